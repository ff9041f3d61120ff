/*
 * One-method callback that passes a tag string.
 */
package com.dallevex.videozone.module.bangumi.detail;

public interface QueryListener {
    void onQuery(String tag);
}
