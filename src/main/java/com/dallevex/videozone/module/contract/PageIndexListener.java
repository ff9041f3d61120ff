/*
 * Single-method callback that receives a changed index as an int.
 */
package com.dallevex.videozone.module.contract;

public interface PageIndexListener {

    void onIndexChanged(int index);

}
