/*
 * A checked exception that carries only a caller-supplied message.
 */
package com.dallevex.videozone.biz.net.retrofit;

public class NoNetworkException extends Exception {
    public NoNetworkException(String message) {
        super(message);
    }
}
