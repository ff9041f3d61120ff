package com.dallevex.keke.common.app.base;

/**
 * A failed request: the server's error code (or -1 for a local failure) and its message.
 */
public class BaseException extends Exception {
    private final int mErrCode;

    public BaseException(int code, String message) {
        super(message);
        this.mErrCode = code;
    }

    public int getmErrCode() {
        return mErrCode;
    }
}
