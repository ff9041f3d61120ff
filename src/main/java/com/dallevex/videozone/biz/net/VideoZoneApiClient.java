/*
 * Static facade over VideoZoneApi. Each public method turns its arguments into a form map with a
 * ParamsFactory builder and gets the API through createDefaultApi. It then calls one endpoint and
 * composes an RxTransformers step onto the result. unwrapResult turns Observable<HttpResult<T>>
 * into Observable<T>, while keepResult leaves the HttpResult wrapper in place; most of the profile
 * updaters use keepResult. The class holds no per-call state, and baseUrl is the only shared
 * field. The returned Observables send their request once per subscription.
 */
package com.dallevex.videozone.biz.net;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.keke.bean.response.DanmakuBeanResp;
import com.dallevex.keke.bean.response.DanmakuSendResp;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.utils.RxTransformers;
import com.dallevex.videozone.R;
import com.dallevex.videozone.biz.net.retrofit.RetrofitManager;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.zbean.AddComment;
import com.dallevex.videozone.zbean.CommentList;
import com.dallevex.videozone.zbean.CommentReplyList;
import com.dallevex.videozone.zbean.GlobalConfig;
import com.dallevex.videozone.zbean.LoginUserInfo;
import com.dallevex.videozone.zbean.UserConfig;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.VideoDetail;
import com.dallevex.videozone.zbean.bangumi.BangumiChnlList;
import com.dallevex.videozone.zbean.bangumi.BangumiInfo;
import com.dallevex.videozone.zbean.bangumi.BangumiPlayUrl;
import com.dallevex.videozone.zbean.bangumi.BangumiRelateVideoList;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;
import com.dallevex.videozone.zbean.bangumi.BangumiTagList;
import com.dallevex.videozone.zbean.bangumi.mine.MineBangumiList;
import com.dallevex.videozone.zbean.home.HomeBangumiItemEntry;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;
import com.dallevex.videozone.zbean.home.HomeItemList;
import com.dallevex.videozone.zbean.home.HomeVideoEntryList;
import com.dallevex.videozone.zbean.mbangumi.MBangumiBgiChannelInfo;
import com.dallevex.videozone.zbean.mbangumi.MBangumiEntry;
import com.dallevex.videozone.zbean.requestbody.ParamsFactory;
import com.dallevex.videozone.zbean.requestbody.UserOauthLoginBody;
import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class VideoZoneApiClient {
    /**
     * Evaluated once, at class initialization. AppStorage.isTestEnv() picks the test_gz_url or the
     * gz_url string resource, so changing the environment later does not change this field.
     * BaseApp.appContext must already be set at that moment, or class initialization throws.
     */
    public static String baseUrl =
            AppStorage.isTestEnv() ? BaseApp.appContext.getString(R.string.test_gz_url)
                                                                     : BaseApp.appContext.getString(
                                                                                                    R.string.gz_url);

    private static VideoZoneApi createApi(String baseUrl) {
        return RetrofitManager.getInstance(baseUrl).getApi();
    }

    /**
     * Every public method goes through this helper. It passes an empty string, not baseUrl, to
     * RetrofitManager.getInstance, so the host actually used is whatever RetrofitManager supplies
     * for that argument.
     */
    private static VideoZoneApi createDefaultApi() {
        return RetrofitManager.getInstance("").getApi();
    }

    /**
     * A null body means a plain login built from getOauthLoginParam. A non-null body is turned
     * into a register-style login map from its fields. Both cases post to the same endpoint and
     * emit only the LoginUserInfo payload.
     */
    public static Observable<LoginUserInfo> oauthLogin(UserOauthLoginBody info) {
        Map<String, Object> params = null;
        if (info == null) {
            params = ParamsFactory.getOauthLoginParam();
        } else {
            params = ParamsFactory.getOauthLoginRegisterParam(info);
        }
        return createDefaultApi()
                   .oauthLogin(params)
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<VideoDetail> getVideoDetail(long id, int type) {
        return createDefaultApi()
                   .getVideoDetail(ParamsFactory.getDetail(id, type))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Sends the action string with the item id and type to the shared /user/opt/opt endpoint. The
     * emitted Object carries no typed data.
     */
    public static Observable<Object> videoAction(long id, int type, String action) {
        return createDefaultApi()
                   .userOperate(ParamsFactory.getVideoActionParam(id, type, action))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<CommentList> getComments(long id, int pageSize, int topMinId) {
        return createDefaultApi()
                   .getCommentList(ParamsFactory.getComments(id, pageSize, topMinId))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * The argument order differs from the builder's: the comment text is moved last, after
     * commentId and commentType, when calling ParamsFactory.addComment. Keep that mapping in step
     * if either signature changes.
     */
    public static Observable<AddComment> addComment(long content, int videoType, String comment, long commentId, long commentType) {
        return createDefaultApi()
                   .addComment(ParamsFactory.addComment(content, videoType, commentId, commentType, comment))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * likeComment and removeCommentAction build an identical map with getCommentActionParam and
     * differ only in endpoint: addOpt adds the action, delOpt removes it.
     */
    public static Observable<Object> likeComment(long id, String action) {
        return createDefaultApi()
                   .likeComment(ParamsFactory.getCommentActionParam(id, action))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<Object> removeCommentAction(long id, String action) {
        return createDefaultApi()
                   .removeCommentAction(ParamsFactory.getCommentActionParam(id, action))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<Object> updateUserRelation(long id, int videoType) {
        return createDefaultApi()
                   .updateUserRelation(ParamsFactory.getUserActionParam(id, videoType))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * currentVideoId is a String, unlike the long id, and is forwarded unchanged into the
     * play-info map.
     */
    public static Observable<VideoPlayInfoEntry> getVideoPlayInfo(long id, int videoType, String currentVideoId) {
        return createDefaultApi()
                   .getVideoPlayInfo(ParamsFactory.getVideoDataParam(id, videoType, currentVideoId))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * currentPage selects which page of replies to fetch for comment id.
     */
    public static Observable<CommentReplyList> getCommentReplies(long id, int currentPage) {
        return createDefaultApi()
                   .getCommentReplies(ParamsFactory.getReplyParam(id, currentPage))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Asks for the danmaku of videoId between startTime and endTime and emits the list as
     * returned.
     */
    public static Observable<List<DanmakuBeanResp>> getHistoryDanmaku(long videoId, long startTime, long endTime) {
        return createDefaultApi()
                   .getDanmakuList(ParamsFactory.getHistoryDanmakuParam(videoId, startTime,endTime))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * The six values reach getSendDanmakuParam in the same order they are declared here.
     */
    public static Observable<DanmakuSendResp> sendDanmaku(String content,
                                                 String format,
                                                 int feedback,
                                                 long brokerId,
                                                 int fontSize,
                                                 long offsetTime) {
        return createDefaultApi()
                   .sendDanmaku(ParamsFactory.getSendDanmakuParam(content,format,feedback,brokerId,fontSize,offsetTime))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<HomeEntryInfo> getHomeEntries(int type) {
        return createDefaultApi()
                   .getHomeEntries(ParamsFactory.getHomeEntryParam(type))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<HomeVideoEntryList> getHomeVideos(int entryId) {
        return createDefaultApi()
                   .getHomeVideos(ParamsFactory.getHomeVideoParam(entryId))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Posts with no form fields, because the endpoint takes no parameter map. getUserConfig below
     * works the same way.
     */
    public static Observable<GlobalConfig> getGlobalConfig() {
        return createDefaultApi().getGlobalConfig().compose(RxTransformers.unwrapResult());
    }

    public static Observable<UserInfo> getUserInfo(long videoId) {
        return createDefaultApi()
                   .getUserInfo(ParamsFactory.getUserId(videoId))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Returns the whole HttpResult, not just its payload, so subscribers can read the response
     * wrapper. The updaters for nickname, gender, signature, location and birthday do the same.
     */
    public static Observable<HttpResult<Object>> updateUserInfo(int gender,
                                       int birthday,
                                       String city,
                                       String signature) {
        return createDefaultApi()
                   .updateUserInfo(ParamsFactory.updateUser(gender,birthday,city,signature))
                   .compose(RxTransformers.keepResult());
    }

    public static Observable<HttpResult<Object>> updateUserNick(String nick) {
        return createDefaultApi()
                   .updateUserInfo(ParamsFactory.updateUserNick(nick))
                   .compose(RxTransformers.keepResult());
    }

    /**
     * The only profile updater that uses unwrapResult, so it emits the payload Object and not the
     * HttpResult.
     */
    public static Observable<Object> updateUserAvatar(String avatarUrl) {
        return createDefaultApi()
                   .updateUserInfo(ParamsFactory.updateUserAvatar(avatarUrl))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<HttpResult<Object>> updateUserGender(int gender) {
        return createDefaultApi()
                   .updateUserInfo(ParamsFactory.updateUserGender(gender))
                   .compose(RxTransformers.keepResult());
    }

    public static Observable<HttpResult<Object>> updateUserSign(String signature) {
        return createDefaultApi()
                   .updateUserInfo(ParamsFactory.updateUserSign(signature))
                   .compose(RxTransformers.keepResult());
    }

    /**
     * Country and city go into one map, so a single request updates both.
     */
    public static Observable<HttpResult<Object>> updateUserLocation(String country, String city) {
        return createDefaultApi()
                   .updateUserInfo(ParamsFactory.updateUserCityAndCountry(country,city))
                   .compose(RxTransformers.keepResult());
    }

    public static Observable<HttpResult<Object>> updateUserBirthday(int birthday) {
        return createDefaultApi()
                   .updateUserInfo(ParamsFactory.updateUserBirthday(birthday))
                   .compose(RxTransformers.keepResult());
    }

    /**
     * getBangumiInfo and getBangumiStaff send the same getBangumiParam(id) map to different
     * endpoints.
     */
    public static Observable<BangumiInfo> getBangumiInfo(long id) {
        return createDefaultApi()
                   .getBangumiInfo(ParamsFactory.getBangumiParam(id))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<BangumiRelateVideoList> getBangumiRelateVideos(long id, int page, int pageSize, String mode) {
        return createDefaultApi()
                   .getBangumiRelateVideos(ParamsFactory.getBangumiVideoParam(id,page,pageSize,mode))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<List<BangumiStaff>> getBangumiStaff(long id) {
        return createDefaultApi()
                   .getBangumiStaff(ParamsFactory.getBangumiParam(id))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Emits the list of BangumiPlayUrl returned for the id and episodeId pair.
     */
    public static Observable<List<BangumiPlayUrl>> getBangumiPlayUrls(long id, long episodeId) {
        return createDefaultApi()
                   .getBangumiPlayUrls(ParamsFactory.getBangumiUrlParam(id,episodeId))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Sends only the base map from getBaseMap, with no request-specific fields.
     * getHomeBangumiItems does the same.
     */
    public static Observable<MBangumiEntry> getBangumiStore() {
        return createDefaultApi()
                   .getBangumiStore(ParamsFactory.getBaseMap())
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Despite the name, this posts to the user operation detail endpoint, using the map from
     * getUserList.
     */
    public static Observable<HomeItemList> getHomeItems(long id,
                                               int videoType,
                                               int pageSize) {
        return createDefaultApi()
                   .getHomeItems(ParamsFactory.getUserList(id,videoType,pageSize))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * getReportParam converts the ReportInfo into form fields.
     */
    public static Observable<Object> reportExpose(ReportInfo info) {
        return createDefaultApi()
                   .reportExpose(ParamsFactory.getReportParam(info))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<Object> bangumiAction(long id,long subjectId, String action ) {
        return createDefaultApi()
                   .bangumiOptAction(ParamsFactory.getBanguMiActionOptParam(id,subjectId,action))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<HomeBangumiItemEntry> getHomeBangumiItems() {
        return createDefaultApi()
                   .getHomeBangumiItems(ParamsFactory.getBaseMap())
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<BangumiChnlList> getBangumiCatalogue(long chnlId) {
        return createDefaultApi()
                   .getBangumiCatalogue(ParamsFactory.getBangumiChnlParam(chnlId))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * Page comes first here, but searchBangumi takes keyword first. Both keep their own order into
     * ParamsFactory.
     */
    public static Observable<BangumiTagList> getBangumiByTag(int page,String tag) {
        return createDefaultApi()
                   .getBangumiByTag(ParamsFactory.getBangumiTagParam(page, tag))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<MineBangumiList> getMineBangumi() {
        return createDefaultApi()
                   .getMineBangumi(ParamsFactory.getMineBangumiParam())
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<BangumiTagList> searchBangumi(String keyword,int page) {
        return createDefaultApi()
                   .searchBangumi(ParamsFactory.getSearchBangumi(keyword,page))
                   .compose(RxTransformers.unwrapResult());
    }

    /**
     * The map is built by getSearchRecBan from the page number alone.
     */
    public static Observable<List<MBangumiBgiChannelInfo>> getRecommendChannels(int page) {
        return createDefaultApi()
                   .getRecommendChannels(ParamsFactory.getSearchRecBan(page))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<UserConfig> getUserConfig() {
        return createDefaultApi().getUserConfig().compose(RxTransformers.unwrapResult());
    }

    public static Observable<Object> updateConfig(int type) {
        return createDefaultApi()
                   .updateConfig(ParamsFactory.getConfigParams(type))
                   .compose(RxTransformers.unwrapResult());
    }

    public static Observable<Object> updateSubjectStat(long subjectId, long id,String extra) {
        return createDefaultApi()
                   .updateSubjectStat(ParamsFactory.getSubjectStatParams(subjectId,id,extra))
                   .compose(RxTransformers.unwrapResult());
    }
}
