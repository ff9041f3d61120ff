/*
 * Callback that receives a changed item count or a changed title string.
 */
package com.dallevex.videozone.module.contract;

public interface ItemCountCallback {

    void onCountChanged(int count);

    void onTitleChanged(String title);
}
