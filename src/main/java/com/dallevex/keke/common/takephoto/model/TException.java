package com.dallevex.keke.common.takephoto.model;

/**
 * A take or crop that could not start.
 */
public class TException extends Exception {

    public TException(String message) {
        super(message);
    }
}
