/*
 * Screen for the user's subscribed bangumi, split into an ongoing tab and a finished tab, each a
 * BangumiListFragment in a ViewPager driven by a SlidingTabLayout. One BangumiPresenter request
 * loads both tabs, and the view callbacks here pass each part to its tab fragment. initViews must
 * run before initData, because initData reads the tab title views to add a red +count from the
 * stored counts before it starts the load. The list fragments set those counts to zero once data
 * arrives.
 */
package com.dallevex.videozone.module.mine.bangumi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.TabFragmentPagerAdapter;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.prefs.PreferenceHelper;
import com.dallevex.keke.common.ui.tabindicator.SlidingTabLayout;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.util.follow.FollowHttpUtils;
import com.dallevex.videozone.zbean.bangumi.BangumiCommInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BangumiTabFragment extends BaseToolbarActivity implements MineBangumiView {

    /**
     * The order matches the fragments list: index 0 is ongoing and index 1 is finished.
     */
    List<String> titles = Arrays.asList(
            "连载中",
            "已完结"
    );

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private TabFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    private BangumiListFragment ongoingFragment;
    private BangumiListFragment finishedFragment;

    public static BangumiTabFragment newInstance() {
        BangumiTabFragment bangumiTabFragment = new BangumiTabFragment();
        return bangumiTabFragment;
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter goes through this method, and refreshData casts getPresenter() back to
     * BangumiPresenter, so any override must return one.
     */
    protected BangumiPresenter newPresenter() {
        return new BangumiPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceSate) {

    }

    @Override
    protected void initViews() {
        tabLayout = (SlidingTabLayout) findView(R.id.tabScroll);
        viewPager = (ViewPager) findView(R.id.viewPager);

        fragments = new ArrayList<>();
        ongoingFragment = BangumiListFragment.newInstance(BangumiListFragment.TAB_ONGOING);
        finishedFragment = BangumiListFragment.newInstance(BangumiListFragment.TAB_FINISHED);

        fragments.add(ongoingFragment);
        fragments.add(finishedFragment);

        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {
        // The counts are read before refreshData; the list fragments reset them to 0 when the
        // result arrives, so these values show only for this opening.
        int unfinishCount = PreferenceHelper.getInstance(BaseApp.appContext).getInt(FollowHttpUtils.getUnfinishCountKey(), 0);
        int finishCount = PreferenceHelper.getInstance(BaseApp.appContext).getInt(FollowHttpUtils.getFinishCountKey(), 0);

        tabLayout.getTitleView(0).setText(buildTitle(tabLayout.getTitleView(0).getText(), unfinishCount));
        tabLayout.getTitleView(1).setText(buildTitle(tabLayout.getTitleView(1).getText(), finishCount));

        refreshData();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_mine_bangumi;
    }

    @Override
    public String getToolbarTitle() {
        return BaseApp.appContext.getString(R.string.mine_bangumi);
    }

    @Override
    public void showOngoing(List<BangumiCommInfo> bangumiCommInfos, int startType) {
        if(ongoingFragment != null) {
            ongoingFragment.showOngoing(bangumiCommInfos, startType);
        }
    }

    @Override
    public void showFinished(List<BangumiCommInfo> bangumiCommInfos, int startType) {
        // The list fragment's showOngoing serves both tabs and branches on the fragment's own
        // type, so the finished list goes through it too.
        if(finishedFragment != null) {
            finishedFragment.showOngoing(bangumiCommInfos, startType);
        }
    }

    public void refreshData() {
        ((BangumiPresenter) getPresenter()).loadData();
    }

    @Override
    public void showError() {
        // One failed request fails both tabs, so both show the error view.
        if(ongoingFragment != null) {
            ongoingFragment.showError();
        }
        if(finishedFragment != null) {
            finishedFragment.showError();
        }
    }

    /**
     * 数量大于0时在标题后追加 " +数量"，并用小号红字显示
     */
    private SpannableString buildTitle(CharSequence title, int count) {
        // For the title "A" and a count of 3 this gives "A +3", with the span over "+3" at indices
        // 2 to 4. A count of 0 or less returns the title unchanged.
        SpannableString spannableString = new SpannableString(title);
        if (count > 0) {
            String pushStr = title.toString();
            if (count > 0) {
                pushStr += " +" + count;
            }
            spannableString = new SpannableString(pushStr);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
            // edges.
            spannableString.setSpan(new PlusCountSpan(12), pushStr.indexOf("+"), pushStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
