package com.mirivik.aigame.support.support.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * A loader's result: its status, the data and, on error, a message. Extras tell observers what
 * caused the update.
 */
public class Resource<T> {

    public enum Status {
        SUCCESS, ERROR, LOADING
    }

    public final Status status;
    public final T data;
    public final String message;
    private final Map<String, Object> extras = new HashMap<>();

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The data is what the loader held before the failure, so observers keep something to show.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }
}
