/*
 * Methods the presenter's callbacks use to push the loaded detail, the related videos and new
 * digg, repin and follow states into the screen.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.zbean.VideoDetail;
import com.dallevex.videozone.zbean.VideoRelateInfo;

import java.util.List;

public interface IntroView extends BaseView {

    void showRelates(List<VideoRelateInfo> relateInfoList);

    void showDetail(VideoDetail detail);

    void setDiggState(int digg);

    void setRepinState(int repin);

    void setRelationState(int state);
}
