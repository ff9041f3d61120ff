/*
 * Null-tolerant helpers that read playback data from a BangumiVideo.
 */
package com.dallevex.videozone.module.bangumi.detail;

import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.videozone.zbean.bangumi.BangumiVideo;
import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

public class VideoPlayUtils {
    /**
     * Returns the first page's video only if the video, its page list, page 0 and that page's
     * video are all present; otherwise it returns null.
     */
    public static VideoPlayInfoEntry getPlayInfo(BangumiVideo bangumiVideo) {
        return bangumiVideo != null
                && !CollectionUtils.isEmpty(bangumiVideo.getPages())
                && bangumiVideo.getPages().get(0) != null
                && bangumiVideo.getPages().get(0).getVideo() != null ? bangumiVideo.getPages().get(0).getVideo() : null;
    }

    public static long getVideoId(BangumiVideo bangumiVideo) {
        // A null video gives 0.
        return bangumiVideo != null ? bangumiVideo.getVideoId() : 0;
    }
}
