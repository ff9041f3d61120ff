package com.dallevex.keke.bean.http;

/**
 * The server's response envelope: code 200 carries data, any other code carries an error message.
 */
public class HttpResult<T> {

    public static final int SUCCESS = 200;

    public int code;
    public String message;
    public T data;
}
