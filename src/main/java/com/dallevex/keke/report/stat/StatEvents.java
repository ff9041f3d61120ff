/*
 * Defines string constants that name events, plus four small int codes. Every field of an
 * interface is implicitly public, static and final, so callers read them as StatEvents.name and
 * nothing can change them at run time. Most string values are lowercase. They start with a page or
 * area prefix such as anipage, anilib, anichannel, anitag, videopage, homepage, mychase, my or
 * all, followed by an underscore and the action.
 */
package com.dallevex.keke.report.stat;

public interface StatEvents {
    String anipageInfo = "anipage_info";
    String anipageTag = "anipage_tag";
    String anipageBrTeam = "anipage_brteam";
    String anipageTeam = "anipage_team";
    String anipageBrVideo = "anipage_brvideo";
    String anipageVideo = "anipage_video";
    String anipageVideoTag = "anipage_videotag";
    String anipageMore = "anipage_more";
    String anipageShare = "anipage_share";
    String anipageReport = "anipage_report";
    String anipageReportSub = "anipage_reportsub";
    /**
     * The value does not mirror the field name exactly: anipageMhBr maps to "anipagemh_br", with
     * the extra segment fused onto the prefix, and anipageTrBr and anipageTrVideoTag follow the
     * same pattern.
     */
    String anipageMhBr = "anipagemh_br";
    String anipageTrBr = "anipagetr_br";
    String anipageTrVideoTag = "anipagetr_videotag";
    String anipageChase = "anipage_chase";
    String aniLibChannel = "anilib_channel";
    String aniLibBanner = "anilib_banner";
    String aniLibTag = "anilib_tag";
    String aniLibEnterAni = "anilib_enterani";
    String aniLibBrChannel = "anilib_brchannel";
    String aniLibBrTag = "anilib_brtag";
    String aniChannelEnterAni = "anichannel_enterani";
    String aniLibBrChannelAni = "anilib_brchannelani";
    String aniTagEnterAni = "anitag_enterani";
    String aniTagBrAni = "anitag_brani";
    String aniLibChase = "anilib_chase";
    String videoPageViewVideo = "videopage_viewvideo";
    String searchSuccess = "search_searchsuccess";
    String searchEnterAni = "search_enterani";
    String anipageViewVideo = "anipage_viewvideo";
    String videoPlayError = "videoplay_error";

    String anipageChangeVideo = "anipage_changevideo";
    String anipageMoreVideo = "anipage_morevideo";
    String anipageComment = "anipage_comment";
    String anipageBrComment = "anipage_brcomment";

    String anipageBr = "anipage_br";
    String anipagePlay = "anipage_play";
    String anipagePlaySource = "anipage_playsource";

    String videoPageCloseBarrage = "videopage_closebarrage";
    /**
     * stateOne and stateTwo hold 1 and 2, and modeOne and modeTwo repeat the same two values, so
     * the pairs cannot be told apart by value alone. The values 1 and 2 match the codes
     * StatFactory.videoBarrage writes under "barrage": 1 when shown, 2 when not.
     */
    int stateOne = 1;
    int stateTwo = 2;
    int modeOne = 1;
    int modeTwo = 2;

    String videoPageBarrage = "videopage_barrage";
    /**
     * These two values put an underscore between every word, unlike the single prefix separator
     * most other values have.
     */
    String danmaPageVideo = "danma_page_video";
    String danmaPageBangumi = "danma_page_bangumi";
    String videoPageTypeShield = "videopage_typeshield";
    String videoPageBarrageReport = "videopage_barragereport";

    String aniLibUnchase = "anilib_unchase";
    String aniLibBrTagAni = "anilib_brtagani";
    // 频道页追番
    String aniChannelChase = "anichannel_chase";
    // 频道页取消追番
    String aniChannelUnchase = "anichannel_unchase";
    // 标签页追番
    String aniTagChase = "anitag_chase";
    // 标签页取消追番
    String aniTagUnchase = "anitag_unchase";

    String videoPageCommentLike = "videopage_commentlike";
    String videoPageCommentDislike = "videopage_commentdislike";

    String videoPageBrComment = "videopage_brcomment";
    String videoPageCommentReport = "videopage_commentreport";
    String videoPageVideoReport = "videopage_videoreport";
    String videoPageLock = "videopage_lock";
    String videoPageUnlock = "videopage_unlock";
    String videoPageRestart = "videopage_restart";

    String homePageMyChase = "homepage_mychase";
    String homePageAddZeroChase = "homepage_addzerochase";
    String homePageClickChase = "homepage_clickchase";
    String homePageViewPopAni = "homepage_viewpopani";
    String homePageClickVideo = "homepage_clickvideo";

    String myChaseClickChase = "mychase_clickchase";
    String myChaseClickPush = "mychase_clickpush";

    /**
     * The all_ values carry no page prefix, unlike the videopage_ and anipage_ variants of the
     * same valid-view names just below.
     */
    String allChase = "all_chase";
    String allViewVideo = "all_viewvideo";
    String allValidView = "all_validview";
    String allValidPer = "all_validper";
    String videoPageValidView = "videopage_validview";
    String videoPageValidPer = "videopage_validper";
    String anipageValidView = "anipage_validview";
    String anipageValidPer = "anipage_validper";

    String myLogin = "my_login";
    String mySetting = "my_setting";
    String myProfile = "my_profile";
    String myUpload = "my_upload";
    String myLike = "my_like";
    String myMyChase = "my_mychase";

    String videoPageAdjustBar = "videopage_adjustbar";

    String videoPageLike = "videopage_like";
    String videoPageDislike = "videopage_dislike";
    String videoPageDownload = "videopage_download";
    String videoPageShare = "videopage_share";
    String videoPageUser = "videopage_user";
    String videoPageOtherVideo = "videopage_othervideo";
    String videoPageMakeComment = "videopage_makecomment";
}
