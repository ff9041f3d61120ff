/*
 * Sends follow, unfollow and video-stat requests as RxJava streams and keeps every subscription in
 * one shared CompositeDisposable. Follow and unfollow go through reportAndSendFollowRequest, which
 * logs an analytics event and then calls the API with a FollowCallback. On success that callback
 * posts EventBus events through notifyFollowChanged or notifyUnfollowChanged. Share, play and
 * download go through sendVideoAction, and reportAction sends an expose report; both use callbacks
 * that ignore the outcome.
 */
package com.dallevex.videozone.util.follow;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.zbean.event.HomeEvent;
import com.dallevex.videozone.zbean.event.MBangumiEvent;

public class FollowHttpUtils {

    public static String getFinishCountKey() {
        // The key is the user id string plus a suffix, e.g. user "42" gives "42finishCount", so a
        // different login reads a different counter.
        return LoginHelper2.getUserIdString() + "finishCount";
    }


    public static String getUnfinishCountKey() {
        return LoginHelper2.getUserIdString() + "unfinishCount";
    }

    private static final String TAG = "CommonHttpUtils";
    /**
     * Holds every subscription started here; it is shared by all callers and rebuilt by
     * addDisposable.
     */
    private static io.reactivex.disposables.CompositeDisposable compositeDisposable;

    private FollowHttpUtils() {

    }

    public static void reportAction(String action){
        // The report carries the current user, the given action, type 1, status 200 and the
        // player's current position.
        addDisposable(VideoZoneApiClient.reportExpose(new ReportInfo.ReportInfoBuilder()
                .optUserId(LoginHelper2.getUserId())
                .action(action)
                .type(1)
                .position(PlayerDataCenter.getInstance().getCurrentPosition())
                .status(200).build())
                .subscribeWith(new ReportCallback()));
    }

    /**
     * The fourth argument is passed on as the resource type that FollowCallback uses to choose a
     * counter.
     */
    public static void sendFollowRequest(long videoId, long catalogId, String action, int isSuccess, ResultCallback<String> callback) {
        reportAndSendFollowRequest(videoId, catalogId, action, isSuccess, callback);
    }

    public static void reportAndSendFollowRequest(long videoId, long catalogId,
                                                  final String action, final int resourceType,
                                                  final ResultCallback<String> callback) {
        // The analytics status code is 1 for "follow" and 0 for any other action; action must not
        // be null here.
        AnalyticsReporter.getInstance(BaseApp.appContext).report("all_chase",
                StatFactory.albumStatusCode(videoId, action.equals("follow") ? 1 : 0));

        // catalogId reaches FollowCallback as its videoType.
        addDisposable(VideoZoneApiClient.bangumiAction(videoId, catalogId, action).subscribeWith(new FollowCallback(callback, action, videoId, catalogId, resourceType)));
    }


    static void notifyFollowChanged(long videoId,long catelogId,boolean isSuccess){
        // Only a successful result posts events, and each change is posted as both a home event
        // and a bangumi event.
        if(isSuccess){
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeEvent.BangumiFollow(videoId, catelogId));
            org.greenrobot.eventbus.EventBus.getDefault().post(new MBangumiEvent.BangumiFollow(videoId, catelogId));
        }
    }

    static void notifyUnfollowChanged(long videoId,long catelogId,boolean isSuccess){
        if(isSuccess){
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeEvent.BangumiUnFollow(videoId, catelogId));
            org.greenrobot.eventbus.EventBus.getDefault().post(new MBangumiEvent.BangumiUnFollow(videoId, catelogId));
        }
    }



    public static void follow(long videoId, long catalogId, int isSuccess, ResultCallback<String> callback) {
        reportAndSendFollowRequest(videoId, catalogId, "follow", isSuccess, callback);
    }

    public static void unfollow(long videoId, long catalogId, int isSuccess, ResultCallback<String> callback) {
        reportAndSendFollowRequest(videoId, catalogId, "unfollow", isSuccess, callback);
    }

    public static void reportShare(long videoId, long catalogId) {
        sendVideoAction(videoId, catalogId, "share");
    }

    public static void reportPlay(long videoId, long catalogId) {
        sendVideoAction(videoId, catalogId, "play");
        Logger.debug(TAG, "doVideoPlay id:%d, type:%d", videoId, catalogId);
    }

    public static void reportDownload(long videoId, long catalogId) {
        sendVideoAction(videoId, catalogId, "download");
    }

    private static void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // A disposed composite does not accept new items, so a fresh one is made before adding.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    private static void disposeAll() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * VideoActionCallback ignores the result.
     */
    private static void sendVideoAction(long videoId, long catalogId, String action) {
        addDisposable(VideoZoneApiClient.updateSubjectStat(videoId, catalogId, action).subscribeWith(new VideoActionCallback()));
    }


    /**
     * Callback for follow requests; onSuccess receives the action string.
     */
    public interface ResultCallback<T> {
        void onError(BaseException e);

        void onSuccess(T data);
    }



}
