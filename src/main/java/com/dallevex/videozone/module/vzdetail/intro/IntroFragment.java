/*
 * Shows the intro part of a video detail screen: a header with like, collect, download, share and
 * follow controls, and a list of related videos. initListeners attaches the header listeners and
 * then sends the first detail request, so the views from initViews must already exist. The loaded
 * VideoDetail lives on IntroPresenter. The fragment reads the digg and repin flags and the
 * relation from it, and the presenter's callbacks write new values back through the IntroView
 * setters before the header is refreshed. Detail display, download and share are also handed to
 * the parent VzDetailFragment when there is one.
 */
package com.dallevex.videozone.module.vzdetail.intro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.DividerItemDecoration;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.vzdetail.VzDetailFragment;
import com.dallevex.videozone.ui.widget.VzIntroHead;
import com.dallevex.videozone.zbean.VideoDetail;
import com.dallevex.videozone.zbean.VideoRelateInfo;
import com.dallevex.videozone.zbean.VideoReqUser;
import com.dallevex.videozone.zbean.VideoUserInfo;

import java.util.ArrayList;
import java.util.List;

public class IntroFragment extends BaseActivity2 implements IntroView {

    private VzIntroHead introHead;

    private TextView relateTitleView;
    private RecyclerView relateRecycler;
    private RelateAdapter relateAdapter;
    private LinearLayout introLayout;

    /**
     * Set from the arguments in initData and replaced by RelatePlayListener when a related video
     * is picked, so later actions and retries target that video.
     */
    long objectId;
    int objectType;

    /**
     * The id and type travel in the argument bundle so that initData can read them back when the
     * fragment is recreated.
     */
    public static IntroFragment newInstance(long objectId, int objectType) {
        Bundle args = new Bundle();
        args.putLong("objectId", objectId);
        args.putInt("objectType", objectType);
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every presenter call in this class casts the presenter created here back to IntroPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return getBackIcon();
    }

    protected IntroPresenter getBackIcon() {
        return new IntroPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            objectId = getArguments().getLong("objectId");
            objectType = getArguments().getInt("objectType");

        }
    }

    @Override
    protected void initViews() {
        introLayout = (LinearLayout) findView(R.id.intro_ly);
        introHead = (VzIntroHead) findView(R.id.intro_head);
        relateTitleView = (TextView) findView(R.id.intro_relate_tv);
        relateRecycler = (RecyclerView) findView(R.id.intro_rv);
        relateRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        relateRecycler.addItemDecoration(new DividerItemDecoration(_mActivity,
                LinearLayoutManager.VERTICAL));
        // The adapter starts with an empty list; showRelates fills it once a detail arrives.
        relateAdapter = new RelateAdapter(_mActivity, R.layout.item_detail_video, new ArrayList<>());
        relateRecycler.setAdapter(relateAdapter);
        bindStatusView(introLayout);
    }

    @Override
    protected void initListeners() {
        introHead.setLikeListener(new LikeClickListener(this));
        introHead.setCollectListener(new CollectClickListener(this));
        introHead.setDownloadListener(new DownloadClickListener(this));
        introHead.setShareListener(new ShareClickListener(this));
        introHead.setFocusListener(new FocusClickListener(this));

        relateAdapter.setPlayListener(new RelatePlayListener(this));

        // The first detail request is sent only after the views and listeners are in place.
        loadDetail();
    }

    private VideoDetail getDetail() {
        return ((IntroPresenter) getPresenter()).getDetail();
    }

    private VideoReqUser getReqUser() {
        return ((IntroPresenter) getPresenter()).getReqUser();
    }

    private VideoUserInfo getUser() {
        return ((IntroPresenter) getPresenter()).getUser();
    }

    /**
     * Sends undigg when the stored digg flag is 1 and digg otherwise, each after an analytics
     * event carrying the player position. Nothing is sent when LoginHelper.ensureLoggedIn returns
     * true. With no detail loaded, isDigged is false, so a digg is sent.
     */
    final void onLikeClick() {
        if (!LoginHelper.ensureLoggedIn(_mActivity)) {
            if (isDigged()) {
                AnalyticsReporter.getInstance((Context) _mActivity).report("videopage_dislike",
                        StatFactory.videoParams(PlayerDataCenter.getInstance().getCurrentPosition()));
                ((IntroPresenter) getPresenter()).submitAction(objectId, objectType, "undigg");
            } else {
                AnalyticsReporter.getInstance((Context) _mActivity).report("videopage_like",
                        StatFactory.videoParams(PlayerDataCenter.getInstance().getCurrentPosition()));
                ((IntroPresenter) getPresenter()).submitAction(objectId, objectType, "digg");
            }
        }
    }

    /**
     * Works like onLikeClick for collecting: a repinned video sends unrepin, otherwise repin, with
     * no analytics event.
     */
    final void onCollectClick() {
        if (!LoginHelper.ensureLoggedIn(_mActivity)) {
            if (isRepinned()) {

                ((IntroPresenter) getPresenter()).submitAction(objectId, objectType, "unrepin");
            } else {
                ((IntroPresenter) getPresenter()).submitAction(objectId, objectType, "repin");
            }
        }
    }

    /**
     * upId stays 0 when no detail or user is loaded, and the relation request is still sent with
     * that id.
     */
    final void onFocusClick() {
        if (!LoginHelper.ensureLoggedIn(_mActivity)) {
            long upId = 0;
            if (getUser() != null) {
                upId = getUser().getUserId();
            }
            // relation 4 unfollows, 3 follows
            if (isFollowing()) {
                ((IntroPresenter) getPresenter()).updateRelation(upId, 4);
            } else {
                ((IntroPresenter) getPresenter()).updateRelation(upId, 3);
            }
        }
    }

    /**
     * These flags read false when no detail or request user is loaded; only the exact value 1 (3
     * for relation) counts as set.
     */
    private boolean isRepinned() {
        return getReqUser() != null && getReqUser().getRepin() == 1;
    }

    private boolean isDigged() {
        return getReqUser() != null && getReqUser().getDigg() == 1;
    }

    private boolean isFollowing() {
        return getDetail() != null && getDetail().getRelation() == 3;
    }

    /**
     * Rereads the stored flag, so it must run after setDiggState has written the flag.
     */
    private void updateLikeState() {
        if (isDigged()) {
            introHead.setLikeTvSelected(true);
        } else {
            introHead.setLikeTvSelected(false);
        }
    }

    private void updateCollectState() {
        if (isRepinned()) {
            introHead.setCollectTvSelected(true);
        } else {
            introHead.setCollectTvSelected(false);
        }
    }

    private void loadDetail() {
        ((IntroPresenter) getPresenter()).loadDetail(objectId, objectType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vz_detail_intro;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    /**
     * When CollectionUtils.isEmpty reports the list empty, only the title is hidden; the adapter
     * keeps its earlier items.
     */
    @Override
    public void showRelates(List<VideoRelateInfo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            relateTitleView.setVisibility(View.VISIBLE);
            // Clearing first makes a reload replace the rows rather than append to them.
            relateAdapter.clear();
            relateAdapter.addData(list);
        } else {
            relateTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetail(VideoDetail detail) {
        // The same detail is also passed to the parent VzDetailFragment, if there is one.
        introHead.setData(detail);
        VzDetailFragment parentFragment = (VzDetailFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.showVideoDetail(detail);
        }
    }

    @Override
    public void setDiggState(int digg) {
        if (getReqUser() != null) {
            getReqUser().setDigg(digg);
        }
        updateLikeState();
    }

    @Override
    public void setRepinState(int repin) {
        if (getReqUser() != null) {
            getReqUser().setRepin(repin);
        }
        updateCollectState();
    }

    /**
     * Unlike the digg and repin setters, the follow button is updated from the given state
     * directly, not reread from the detail.
     */
    @Override
    public void setRelationState(int state) {
        if (getDetail() != null) {
            getDetail().setRelation(state);
        }
        introHead.updateFocusButton(state);
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showEmpty() {
        super.showEmpty(BaseApp.appContext.getString(R.string.vz_video_delete));
    }

    @Override
    public void showError() {
        super.showError();
    }

    /**
     * Retry reloads whatever objectId currently holds, which may be a related video picked
     * earlier.
     */
    @Override
    protected void onRetryClick(View retryView) {
        showLoading();
        loadDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
