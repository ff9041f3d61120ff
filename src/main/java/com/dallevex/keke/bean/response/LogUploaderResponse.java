package com.dallevex.keke.bean.response;

/**
 * Answer of the log upload server for one chunk: 1 stored, 0 or 2 failed.
 */
public class LogUploaderResponse {

    private int result;

    public int getResult() {
        return result;
    }
}
