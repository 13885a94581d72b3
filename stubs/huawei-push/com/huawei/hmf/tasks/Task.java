package com.huawei.hmf.tasks;

/**
 * Stand-in for Huawei's HMF task (com.huawei.hmf:tasks, brought by HMS Push and served only by
 * Huawei's own repository). The stand-in's tasks are complete when created: a listener added
 * later is called at once.
 */
public class Task<T> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
