package com.tencent.tauth;

/** Stand-in for the QQ Connect SDK's error (see {@link Tencent}). */
public class UiError {
    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
