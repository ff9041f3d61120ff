/*
 * Handles the server reply to a follow or unfollow request. On success it shows a toast, changes
 * one of two per-user counters in preferences, gives the action string to the caller's callback,
 * then posts change events through FollowHttpUtils. On failure it passes the error to the callback
 * and posts no event.
 */
package com.dallevex.videozone.util.follow;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;

final class FollowCallback extends BaseSubscriber<Object> {
    final FollowHttpUtils.ResultCallback callback;
    final String action;
    final long videoId;
    /**
     * Holds the catalog id the request was sent with.
     */
    final long videoType;
    /**
     * Chooses the counter: 1 selects the finish count, any other value the unfinish count.
     */
    final int resourceType;

    FollowCallback(FollowHttpUtils.ResultCallback callback, String action, long videoId, long videoType, int resourceType) {
        this.callback = callback;
        this.action = action;
        this.videoId = videoId;
        this.videoType = videoType;
        this.resourceType = resourceType;
    }

    @Override
    protected void onFailure(BaseException e) {
        if(callback != null){
            callback.onError(e);
        }

        if(TextUtils.equals("follow", action)){
            // Called with false, these notify methods post no event; a failure reaches callers
            // only through callback.
            FollowHttpUtils.notifyFollowChanged(videoId, videoType, false);
        } else if(TextUtils.equals("unfollow", action)){
            FollowHttpUtils.notifyUnfollowChanged(videoId, videoType, false);
        }

    }

    @Override
    protected void onSuccess(Object o) {
        // Both counts are read under keys prefixed with the current user's id, so each user keeps
        // separate totals; a missing key reads as 0.
        int finishCount = PreferenceHelper.getInstance(BaseApp.appContext).getInt(FollowHttpUtils.getFinishCountKey(), 0);
        int unfinishCount = PreferenceHelper.getInstance(BaseApp.appContext).getInt(FollowHttpUtils.getUnfinishCountKey(), 0);
        if (TextUtils.equals("follow", action)){
            ToastUtil.show(BaseApp.appContext.getString(R.string.start_follow));
            if (resourceType == 1){
                // For example, a stored finishCount of 3 becomes 4.
                finishCount++;
                PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getFinishCountKey(), finishCount);
            } else {
                PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getUnfinishCountKey(), unfinishCount+1);
            }
        } else {
            // Any action other than "follow" lands here and decrements, e.g. a finishCount of 3
            // with resourceType 1 becomes 2.
            ToastUtil.show(BaseApp.appContext.getString(R.string.cancel_follow));
            if (resourceType == 1){
                finishCount--;
                PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getFinishCountKey(),  finishCount);
            } else {
                PreferenceHelper.getInstance(BaseApp.appContext).putInt(FollowHttpUtils.getUnfinishCountKey(), unfinishCount-1);
            }
        }
        // The callback runs after the counters are saved, so it can read the new values, and
        // before the events are posted.
        if (callback != null){
            callback.onSuccess(action);
        }

        if(TextUtils.equals("follow", action)){
            FollowHttpUtils.notifyFollowChanged(videoId, videoType, true);
        } else if(TextUtils.equals("unfollow", action)){
            FollowHttpUtils.notifyUnfollowChanged(videoId, videoType, true);
        }

    }
}
