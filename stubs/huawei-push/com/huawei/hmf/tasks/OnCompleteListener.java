package com.huawei.hmf.tasks;

/** Stand-in for Huawei's HMF task listener (see {@link Task}). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
