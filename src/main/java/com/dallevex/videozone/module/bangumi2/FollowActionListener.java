/*
 * Receives a row's follow tap: position, season id, oty, finish flag, action.
 */
package com.dallevex.videozone.module.bangumi2;

public interface FollowActionListener {

    void onFollowAction(int position, long id, int type, int isFinish, String follow);
}
