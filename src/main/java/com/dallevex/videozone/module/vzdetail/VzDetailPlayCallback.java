/*
 * Implemented to receive video play info, with a scroll-to-top flag, or to clear it.
 */
package com.dallevex.videozone.module.vzdetail;

import com.dallevex.videozone.zbean.video.VideoPlayInfoEntry;

public interface VzDetailPlayCallback {

    void setPlayInfo(final VideoPlayInfoEntry info, final boolean needScrollToTop);

    void clearPlayInfo();
}
