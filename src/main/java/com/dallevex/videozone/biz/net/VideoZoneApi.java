/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method maps to one POST path
 * and returns an RxJava Observable of HttpResult wrapping the typed payload. VideoZoneApiClient
 * then either unwraps that payload or keeps the wrapper. Most methods are form-encoded and take
 * one field map whose entries become form fields. ParamsFactory builds those maps, so the field
 * names live there. getGlobalConfig and getUserConfig take no map and are not form-encoded, so
 * they post no form fields. Every path begins with a slash, so Retrofit resolves it against the
 * host of the base URL and drops any path the base URL carries.
 */
package com.dallevex.videozone.biz.net;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.keke.bean.response.DanmakuBeanResp;
import com.dallevex.keke.bean.response.DanmakuSendResp;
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
import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Several endpoints share one request shape. VideoZoneApiClient sends every profile change
 * (nickname, avatar, gender, signature, location, birthday) to /user/info/update with different
 * maps. It also feeds /reply/comment/addOpt and /reply/comment/delOpt the same comment action map.
 * Methods typed with an Object payload, such as userOperate, updateConfig and reportExpose, map
 * the response data to no model class. Calling a method here only builds an Observable. The
 * request is sent when it is subscribed, and again for every further subscription.
 */
public interface VideoZoneApi {
    /**
     * 获取我的订阅
     */
    @FormUrlEncoded
    @POST(value = "/content/user/cartoon")
    Observable<HttpResult<MineBangumiList>> getMineBangumi(@FieldMap Map<String, Object> params);

    /**
     * 搜索番剧
     */
    @FormUrlEncoded
    @POST(value = "/page/search/anime")
    Observable<HttpResult<BangumiTagList>> searchBangumi(@FieldMap Map<String, Object> params);

    /**
     * 番组商店
     */
    @FormUrlEncoded
    @POST(value = "/page/cartoonStore")
    Observable<HttpResult<MBangumiEntry>> getBangumiStore(@FieldMap Map<String, Object> params);

    /**
     * 获取推荐频道列表
     */
    @FormUrlEncoded
    @POST(value = "/page/chnl/rec")
    Observable<HttpResult<List<MBangumiBgiChannelInfo>>> getRecommendChannels(@FieldMap Map<String, Object> params);

    /***
     * 更新配置
     */
    @FormUrlEncoded
    @POST(value = "/user/conf/update")
    Observable<HttpResult<Object>> updateConfig(@FieldMap Map<String, Object> params);
    /**
     * 内容统计上报
     */
    @FormUrlEncoded
    @POST(value = "/content/subject/stat")
    Observable<HttpResult<Object>> updateSubjectStat(@FieldMap Map<String, Object> params);

    /**
     * 获取全局配置属性
     */
    @POST(value = "/user/global/list")
    Observable<HttpResult<GlobalConfig>> getGlobalConfig();

    /**
     * 第三方登陆授权
     */
    @FormUrlEncoded
    @POST(value = "/user/oauth/login")
    Observable<HttpResult<LoginUserInfo>> oauthLogin(@FieldMap Map<String, Object> params);

    /**
     * 获取所有用户配置
     */
    @POST(value = "/user/conf/detail")
    Observable<HttpResult<UserConfig>> getUserConfig();

    /**
     * 获取视频详情
     */
    @FormUrlEncoded
    @POST(value = "/video/detail")
    Observable<HttpResult<VideoDetail>> getVideoDetail(@FieldMap Map<String, Object> params);

    /**
     * 用户统一操作
     */
    @FormUrlEncoded
    @POST(value = "/user/opt/opt")
    Observable<HttpResult<Object>> userOperate(@FieldMap Map<String, Object> params);

    /**
     * 获取评论信息列表
     */
    @FormUrlEncoded
    @POST(value = "/reply/comment/list")
    Observable<HttpResult<CommentList>> getCommentList(@FieldMap Map<String, Object> params);
    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST(value = "/reply/comment/add")
    Observable<HttpResult<AddComment>> addComment(@FieldMap Map<String, Object> params);
    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST(value = "/reply/comment/addOpt")
    Observable<HttpResult<Object>> likeComment(@FieldMap Map<String, Object> params);
    /**
     * 删除点赞操作
     */
    @FormUrlEncoded
    @POST(value = "/reply/comment/delOpt")
    Observable<HttpResult<Object>> removeCommentAction(@FieldMap Map<String, Object> params);

    /**
     * 更新用户关系
     */
    @FormUrlEncoded
    @POST(value = "/user/rela/update")
    Observable<HttpResult<Object>> updateUserRelation(@FieldMap Map<String, Object> params);

    /**
     * 获取视频播放信息
     */
    @FormUrlEncoded
    @POST(value = "/video/playurl/page")
    Observable<HttpResult<VideoPlayInfoEntry>> getVideoPlayInfo(@FieldMap Map<String, Object> params);
    /**
     * 获取某个评论的回复
     */
    @FormUrlEncoded
    @POST(value = "/reply/comment/replies")
    Observable<HttpResult<CommentReplyList>> getCommentReplies(@FieldMap Map<String, Object> params);

    /**
     * 获取历史弹幕列表
     */
    @FormUrlEncoded
    @POST(value = "/danmaku/dm/list")
    Observable<HttpResult<List<DanmakuBeanResp>>> getDanmakuList(@FieldMap Map<String, Object> params);
    /***
     * 发送弹幕
     */
    @FormUrlEncoded
    @POST(value = "/danmaku/dm/add")
    Observable<HttpResult<DanmakuSendResp>> sendDanmaku(@FieldMap Map<String, Object> params);
    /**
     * 获取用户信息(个人中心)
     */
    @FormUrlEncoded
    @POST(value = "/user/info/detail")
    Observable<HttpResult<UserInfo>> getUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取首页入口信息
     */
    @FormUrlEncoded
    @POST(value = "/page/list")
    Observable<HttpResult<HomeEntryInfo>> getHomeEntries(@FieldMap Map<String, Object> params);

    /**
     * 推荐页面入口获取视频
     */
    @FormUrlEncoded
    @POST(value = "/page/list/video")
    Observable<HttpResult<HomeVideoEntryList>> getHomeVideos(@FieldMap Map<String, Object> params);

    /**
     * 用户修改信息
     */
    @FormUrlEncoded
    @POST(value = "/user/info/update")
    Observable<HttpResult<Object>> updateUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 番剧基本信息
     */
    @FormUrlEncoded
    @POST(value = "/content/anime/info")
    Observable<HttpResult<BangumiInfo>> getBangumiInfo(@FieldMap Map<String, Object> params);

    /**
     * 番剧相关视频信息
     */
    @FormUrlEncoded
    @POST(value = "/content/anime/relate")
    Observable<HttpResult<BangumiRelateVideoList>> getBangumiRelateVideos(@FieldMap Map<String, Object> params);

    /**
     * 番剧制作信息
     */
    @FormUrlEncoded
    @POST(value = "/content/anime/staff")
    Observable<HttpResult<List<BangumiStaff>>> getBangumiStaff(@FieldMap Map<String, Object> params);

    /**
     * 番剧播放地址
     */
    @FormUrlEncoded
    @POST(value = "/content/episode/playUrl")
    Observable<HttpResult<List<BangumiPlayUrl>>> getBangumiPlayUrls(@FieldMap Map<String, Object> params);

    /**
     * 获取用户操作详情列表
     */
    @FormUrlEncoded
    @POST(value = "/user/opt/detail")
    Observable<HttpResult<HomeItemList>> getHomeItems(@FieldMap Map<String, Object> params);
    /***
     * 收集数据上报
     */
    @FormUrlEncoded
    @POST(value = "/user/expose/add")
    Observable<HttpResult<Object>> reportExpose(@FieldMap Map<String, Object> params);
    /**
     * 番组操作
     */
    @FormUrlEncoded
    @POST(value = "/user/opt/cartoon")
    Observable<HttpResult<Object>> bangumiOptAction(@FieldMap Map<String, Object> params);

    /**
     * 番组列表
     */
    @FormUrlEncoded
    @POST(value = "/page/list/cartoon")
    Observable<HttpResult<HomeBangumiItemEntry>> getHomeBangumiItems(@FieldMap Map<String, Object> params);

    /***
     * 通过标签获取番剧列表
     */
    @FormUrlEncoded
    @POST(value = "/page/AnimesByTag")
    Observable<HttpResult<BangumiTagList>> getBangumiByTag(@FieldMap Map<String, Object> params);

    /***
     * 频道目录信息
     */
    @FormUrlEncoded
    @POST(value = "/page/catalogue")
    Observable<HttpResult<BangumiChnlList>> getBangumiCatalogue(@FieldMap Map<String, Object> params);
}
