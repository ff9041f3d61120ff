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

import io.reactivex.w;

import java.util.List;
import java.util.Map;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;

/**
 * Each method maps one endpoint path, and the response body is parsed into an HttpResult that
 * wraps the listed payload type.
 */
public interface VideoZoneApi {
    /**
     * 获取我的订阅
     */
    @e
    @o(a = "/content/user/cartoon")
    w<HttpResult<MineBangumiList>> getMineBangumi(@d Map<String, Object> params);

    /**
     * 搜索番剧
     */
    @e
    @o(a = "/page/search/anime")
    w<HttpResult<BangumiTagList>> searchBangumi(@d Map<String, Object> params);

    /**
     * 番组商店
     */
    @e
    @o(a = "/page/cartoonStore")
    w<HttpResult<MBangumiEntry>> getBangumiStore(@d Map<String, Object> params);

    /**
     * 获取推荐频道列表
     */
    @e
    @o(a = "/page/chnl/rec")
    w<HttpResult<List<MBangumiBgiChannelInfo>>> getRecommendChannels(@d Map<String, Object> params);

    /***
     * 更新配置
     */
    @e
    @o(a = "/user/conf/update")
    w<HttpResult<Object>> updateConfig(@d Map<String, Object> params);
    /**
     * 内容统计上报
     */
    @e
    @o(a = "/content/subject/stat")
    w<HttpResult<Object>> updateSubjectStat(@d Map<String, Object> params);

    /**
     * 获取全局配置属性
     */
    @o(a = "/user/global/list")
    w<HttpResult<GlobalConfig>> getGlobalConfig();

    /**
     * 第三方登陆授权
     */
    @e
    @o(a = "/user/oauth/login")
    w<HttpResult<LoginUserInfo>> oauthLogin(@d Map<String, Object> params);

    /**
     * 获取所有用户配置
     */
    @o(a = "/user/conf/detail")
    w<HttpResult<UserConfig>> getUserConfig();

    /**
     * 获取视频详情
     */
    @e
    @o(a = "/video/detail")
    w<HttpResult<VideoDetail>> getVideoDetail(@d Map<String, Object> params);

    /**
     * 用户统一操作
     */
    @e
    @o(a = "/user/opt/opt")
    w<HttpResult<Object>> userOperate(@d Map<String, Object> params);

    /**
     * 获取评论信息列表
     */
    @e
    @o(a = "/reply/comment/list")
    w<HttpResult<CommentList>> getCommentList(@d Map<String, Object> params);
    /**
     * 添加评论
     */
    @e
    @o(a = "/reply/comment/add")
    w<HttpResult<AddComment>> addComment(@d Map<String, Object> params);
    /**
     * 点赞评论
     */
    @e
    @o(a = "/reply/comment/addOpt")
    w<HttpResult<Object>> likeComment(@d Map<String, Object> params);
    /**
     * 删除点赞操作
     */
    @e
    @o(a = "/reply/comment/delOpt")
    w<HttpResult<Object>> removeCommentAction(@d Map<String, Object> params);

    /**
     * 更新用户关系
     */
    @e
    @o(a = "/user/rela/update")
    w<HttpResult<Object>> updateUserRelation(@d Map<String, Object> params);

    /**
     * 获取视频播放信息
     */
    @e
    @o(a = "/video/playurl/page")
    w<HttpResult<VideoPlayInfoEntry>> getVideoPlayInfo(@d Map<String, Object> params);
    /**
     * 获取某个评论的回复
     */
    @e
    @o(a = "/reply/comment/replies")
    w<HttpResult<CommentReplyList>> getCommentReplies(@d Map<String, Object> params);

    /**
     * 获取历史弹幕列表
     */
    @e
    @o(a = "/danmaku/dm/list")
    w<HttpResult<List<DanmakuBeanResp>>> getDanmakuList(@d Map<String, Object> params);
    /***
     * 发送弹幕
     */
    @e
    @o(a = "/danmaku/dm/add")
    w<HttpResult<DanmakuSendResp>> sendDanmaku(@d Map<String, Object> params);
    /**
     * 获取用户信息(个人中心)
     */
    @e
    @o(a = "/user/info/detail")
    w<HttpResult<UserInfo>> getUserInfo(@d Map<String, Object> params);

    /**
     * 获取首页入口信息
     */
    @e
    @o(a = "/page/list")
    w<HttpResult<HomeEntryInfo>> getHomeEntries(@d Map<String, Object> params);

    /**
     * 推荐页面入口获取视频
     */
    @e
    @o(a = "/page/list/video")
    w<HttpResult<HomeVideoEntryList>> getHomeVideos(@d Map<String, Object> params);

    /**
     * 用户修改信息
     */
    @e
    @o(a = "/user/info/update")
    w<HttpResult<Object>> updateUserInfo(@d Map<String, Object> params);

    /**
     * 番剧基本信息
     */
    @e
    @o(a = "/content/anime/info")
    w<HttpResult<BangumiInfo>> getBangumiInfo(@d Map<String, Object> params);

    /**
     * 番剧相关视频信息
     */
    @e
    @o(a = "/content/anime/relate")
    w<HttpResult<BangumiRelateVideoList>> getBangumiRelateVideos(@d Map<String, Object> params);

    /**
     * 番剧制作信息
     */
    @e
    @o(a = "/content/anime/staff")
    w<HttpResult<List<BangumiStaff>>> getBangumiStaff(@d Map<String, Object> params);

    /**
     * 番剧播放地址
     */
    @e
    @o(a = "/content/episode/playUrl")
    w<HttpResult<List<BangumiPlayUrl>>> getBangumiPlayUrls(@d Map<String, Object> params);

    /**
     * 获取用户操作详情列表
     */
    @e
    @o(a = "/user/opt/detail")
    w<HttpResult<HomeItemList>> getHomeItems(@d Map<String, Object> params);
    /***
     * 收集数据上报
     */
    @e
    @o(a = "/user/expose/add")
    w<HttpResult<Object>> reportExpose(@d Map<String, Object> params);
    /**
     * 番组操作
     */
    @e
    @o(a = "/user/opt/cartoon")
    w<HttpResult<Object>> bangumiOptAction(@d Map<String, Object> params);

    /**
     * 番组列表
     */
    @e
    @o(a = "/page/list/cartoon")
    w<HttpResult<HomeBangumiItemEntry>> getHomeBangumiItems(@d Map<String, Object> params);

    /***
     * 通过标签获取番剧列表
     */
    @e
    @o(a = "/page/AnimesByTag")
    w<HttpResult<BangumiTagList>> getBangumiByTag(@d Map<String, Object> params);

    /***
     * 频道目录信息
     */
    @e
    @o(a = "/page/catalogue")
    w<HttpResult<BangumiChnlList>> getBangumiCatalogue(@d Map<String, Object> params);
}
