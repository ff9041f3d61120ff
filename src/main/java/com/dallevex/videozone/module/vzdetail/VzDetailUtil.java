/*
 * Turns a home-feed video entry into player data stored in the PlayerDataCenter singleton under a
 * fresh scene key, then opens the detail page with that key. goVzDetail calls
 * prepareMediaPlayerData, which builds the key and fills the scene through updatePlayerData.
 * updatePlayerData stores the download URL, builds clarity items whose segments and total time
 * come from fillClaritySubsections, and picks the starting clarity. Only the first page of an
 * entry is ever read.
 */
package com.dallevex.videozone.module.vzdetail;

import android.app.Activity;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.clarity.ClarityItem;
import com.dallevex.keke.mediaplayer.clarity.ClarityStream;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.util.PlayerUtil;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.zbean.home.video.HomeVideoEntry;
import com.dallevex.videozone.zbean.home.video.VideoPageInfo;
import com.dallevex.videozone.zbean.video.VideoClarityEntry;
import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;
import com.dallevex.videozone.zbean.video.VideoPlayUrlEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VzDetailUtil {

    private static final String TAG = "VzDetailUtil";

    /**
     * 启动播放详情页
     *
     * @param dataEntry 视频数据
     */
    public static void goVzDetail(Activity activity, HomeVideoEntry dataEntry) {
        // A null activity or a false ActivityUtils.canProceed ends the call before any player data
        // is written.
        if (activity == null || !ActivityUtils.canProceed()) {
            return;
        }

        String sceneKey = prepareMediaPlayerData(dataEntry);
        // An empty key means the entry failed the checks in prepareMediaPlayerData, so nothing is
        // opened or reported.
        if (!StringUtils.isEmpty(sceneKey)) {
            Logger.info(VzDetailUtil.TAG, "goVzDetail");
            long pageId = getPageId2(dataEntry);
            // Height and bitrate are read back from PlayerDataCenter for the key just filled, so
            // this call must come after prepareMediaPlayerData.
            ActivityUtil.openVideoDetailWithPlayer(activity,
                    dataEntry.getVideoId(),
                    pageId,
                    dataEntry.getOty(),
                    PlayerDataCenter.getInstance().getSceneHeight(sceneKey),
                    PlayerDataCenter.getInstance().getSceneBitrate(sceneKey),
                    sceneKey);
            AnalyticsReporter.getInstance(activity).report("homepage_clickvideo",
                    StatFactory.videoParams(VzDetailUtil.getPageId2(dataEntry)));
        }
    }

    /**
     * 构建视频播放数据集合 key, 播放器播放多个不同视频时, 该 key 必须不同
     *
     * @param pageId 长/短视频 pageId, Page 的 id
     * @return 用于区分哪个视频标志
     */
    public static String buildVideoKey(long pageId) {
        // Adding the current time in milliseconds gives each open of the same page its own key,
        // unless two calls land in the same millisecond; page 42 at time 1000 gives "42_1000".
        return String.format(Locale.getDefault(), "%d_%d", pageId, System.currentTimeMillis());
    }

    public static String prepareMediaPlayerData(HomeVideoEntry dataEntry) {
        String sceneKey = "";
        // The entry needs a positive video id and a first page with a non-null video; otherwise
        // the empty key is returned.
        if (dataEntry != null && dataEntry.getVideoId() > 0 && dataEntry.getPages() != null
                && dataEntry.getPages().size() > 0 && dataEntry.getPages().get(0) != null
                && dataEntry.getPages().get(0).getVideo() != null) {
            Logger.info(VzDetailUtil.TAG, "updateMediaPlayerDataCenter");
            long pageId = getPageId2(dataEntry);
            // A first page whose id is zero or negative also yields the empty key.
            if (pageId <= 0) {
                Logger.error(VzDetailUtil.TAG, "updateMediaPlayerDataCenter no pageId");
                return sceneKey;
            }
            sceneKey = buildVideoKey(pageId);
            if (StringUtils.isEmpty(sceneKey)) {
                Logger.error(VzDetailUtil.TAG, "updateMediaPlayerDataCenter no key");
            } else {
                VideoPageInfo pageInfo = dataEntry.getPages().get(0);
                VideoPlayInfoEntry videoPlayInfo = pageInfo.getVideo();
                updatePlayerData(videoPlayInfo, sceneKey, pageInfo.getPageId());
            }
        } else {
            Logger.info(VzDetailUtil.TAG, "updateMediaPlayerDataCenter return");
        }
        // The key is returned even when updatePlayerData stores no clarities, so goVzDetail still
        // opens the page in that case.
        return sceneKey;
    }

    public static boolean updatePlayerData(VideoPlayInfoEntry playInfo, String sceneKey, long pageId) {
        boolean hasData = false;
        // A null play info skips the URL but still reaches buildPlayerClarityParams, which returns
        // an empty list for it.
        if (playInfo != null) {
            PlayerDataCenter.getInstance().setSceneUrl(sceneKey, playInfo.getDownloadUrl());
        }

        List<ClarityItem> playerClarityParams = buildPlayerClarityParams(playInfo, pageId);
        if (playerClarityParams != null && playerClarityParams.size() > 0) {
            Logger.info(VzDetailUtil.TAG, "updateMediaPlayerDataCenter 2");
            PlayerDataCenter.getInstance().setClarityList(sceneKey, playerClarityParams);
            // On Wi-Fi, or when there is only one choice, the first item's tag is chosen, and
            // otherwise the last item's tag. With three items on mobile data, the third item's tag
            // becomes current.
            if (NetworkUtils.isWifi(BaseApp.appContext) || playerClarityParams.size() == 1) {
                PlayerDataCenter.getInstance().changeClarityTag(sceneKey, playerClarityParams.get(0).getTag());
            } else {
                PlayerDataCenter.getInstance().changeClarityTag(sceneKey, playerClarityParams.get(playerClarityParams.size() - 1).getTag());
            }
            hasData = true;
        } else {
            Logger.info(VzDetailUtil.TAG, "updateMediaPlayerDataCenter return playerClarityParams empty, id:%d", pageId);
        }
        return hasData;
    }

    private static List<ClarityItem> buildPlayerClarityParams(VideoPlayInfoEntry videoPlayInfo, long pageId) {
        // A new list is always returned, empty when the video list is null or empty, so callers
        // never get null.
        List<ClarityItem> clarityItems = new ArrayList<>();

        if (videoPlayInfo == null || videoPlayInfo.getVideoList() == null || videoPlayInfo.getVideoList().size() <= 0) {
            Logger.info(VzDetailUtil.TAG, "buildPlayerClarityParams videoList empty, objectID:%d", pageId);
        } else {
            Logger.info(VzDetailUtil.TAG, "buildPlayerClarityParams");

            for (String clarityString : videoPlayInfo.getAcceptClarityParams()) {
                if (StringUtils.isEmpty(clarityString)) {
                    Logger.info(VzDetailUtil.TAG, "buildPlayerClarityParams Clarity empty, objectID:%d", pageId);
                    continue;
                }

                // Each string is split on commas into prefix, tag and resolution; fields after the
                // third are ignored, and strings with fewer than three are skipped. For example,
                // "HD,720P,720" gives the name "HD 720P", the tag "720P" and the width 720.
                String[] clarityInfo = clarityString.split(",");
                if (clarityInfo == null || clarityInfo.length < 3) {
                    Logger.info(VzDetailUtil.TAG, "buildPlayerClarityParams Clarity String Invalid, objectID:%d", pageId);
                    continue;
                }

                String prefix = clarityInfo[0];
                String tag = clarityInfo[1];
                int resolution = StringUtils.parseInt(clarityInfo[2]);

                // A string is dropped when StringUtils.parseInt gives a resolution of zero or
                // less, or when the prefix or tag is empty.
                if (resolution <= 0 || StringUtils.isEmpty(prefix) || StringUtils.isEmpty(tag)) {
                    Logger.info(VzDetailUtil.TAG, "buildPlayerClarityParams Clarity tag string empty objectID:%d", pageId);
                    continue;
                }

                ClarityItem clarityItem = new ClarityItem();
                clarityItem.setName(prefix + " " + tag);
                clarityItem.setTag(tag);
                clarityItem.setWidth(resolution);
                fillClaritySubsections(clarityItem, videoPlayInfo.getVideoList());
                PlayerUtil.applyClarity(clarityItem, String.format(Locale.getDefault(), "%d", pageId));
                clarityItems.add(clarityItem);
            }
        }
        return clarityItems;
    }

    /**
     * Fills the item's streams and total time from the first entry whose quality equals the item's
     * width and which has at least one URL; with no such entry, the streams stay empty and the
     * size is 0.
     */
    private static void fillClaritySubsections(ClarityItem clarityItem, List<VideoClarityEntry> clarityEntries) {
        if (clarityItem == null || clarityEntries == null) {
            return;
        }

        Logger.info(VzDetailUtil.TAG, "updatePlayerClarityVideoSubsection");
        if (clarityItem.getStreams() == null) {
            clarityItem.setStreams(new ArrayList<>());
        }
        // Cleared first so that a repeated call replaces the streams instead of adding to them.
        clarityItem.getStreams().clear();
        long size = 0;

        for (VideoClarityEntry entry : clarityEntries) {
            if (entry != null && entry.getDurl() != null && entry.getDurl().size() > 0
                    && entry.getQuality() == clarityItem.getWidth()) {

                // Height takes the entry's width, and bitrate takes the entry's height.
                clarityItem.setHeight(entry.getWidth());
                clarityItem.setBitrate(entry.getHeight());

                for (VideoPlayUrlEntry videoPlayUrl : entry.getDurl()) {
                    if (videoPlayUrl != null && !StringUtils.isEmpty(videoPlayUrl.getLengthSize())) {
                        // lengthSize holds the segment's size and then its time, separated by a
                        // comma; a segment with fewer than two fields, or with either value not
                        // above zero, is skipped. Segments "1000,30" and "2000,45" give streams of
                        // size 1000 and 2000 and an item size of 75.
                        String[] lengthSize = videoPlayUrl.getLengthSize().split(",");
                        if (lengthSize == null || lengthSize.length < 2) {
                            continue;
                        }
                        long segmentSize = StringUtils.parseLong(lengthSize[0]);
                        long segmentTime = StringUtils.parseLong(lengthSize[1]);
                        if (segmentSize > 0 && segmentTime > 0) {
                            ClarityStream clarityStream = new ClarityStream();
                            clarityStream.setId(videoPlayUrl.getOrder());
                            // The label joins the entry prefix and the segment URL with no
                            // separator, and the stream id is the segment's order.
                            clarityStream.setLabel(entry.getPrefix() + videoPlayUrl.getUrl());
                            clarityStream.setSize(segmentSize);
                            clarityItem.getStreams().add(clarityStream);
                            size += segmentTime;
                        }
                    }
                }

                // Only the first matching entry is used; later entries with the same quality are
                // ignored.
                break;
            }
        }
        // The item's size is the sum of segment times, while the byte sizes go to each stream.
        clarityItem.setSize(size);
    }

    public static long getVideoDuration(HomeVideoEntry dataEntry) {
        // Duration of the first page's video, or 0 if the entry, its page list, the first page or
        // its video is missing.
        return dataEntry != null
                && dataEntry.getPages() != null
                && dataEntry.getPages().size() > 0
                && dataEntry.getPages().get(0) != null
                && dataEntry.getPages().get(0).getVideo() != null
                ? dataEntry.getPages().get(0).getVideo().getDuration() : 0;
    }

    public static long getPageId2(HomeVideoEntry dataEntry) {
        // Id of the first page, or 0 if the entry, its page list or the first page is missing;
        // prepareMediaPlayerData treats 0 as invalid.
        return dataEntry != null
                && dataEntry.getPages() != null
                && dataEntry.getPages().size() > 0
                && dataEntry.getPages().get(0) != null
                ? dataEntry.getPages().get(0).getPageId() : 0;
    }
}
