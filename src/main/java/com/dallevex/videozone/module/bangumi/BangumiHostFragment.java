/*
 * Builds the bangumi detail screen: a three-page ViewPager (detail, around, staff) under a sliding
 * tab strip, with back and share buttons. initData reads the subject id and object type from the
 * arguments, and initViews passes them to the three child fragments. initListeners wires the
 * buttons to BackClickListener and ShareClickListener. Those helpers and PageChangeListener read
 * this fragment's package-visible fields directly. Share data arrives through setShareInfo and is
 * read when the share button is tapped. While the page is visible, the status bar is white in
 * light mode.
 */
package com.dallevex.videozone.module.bangumi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.TabFragmentPagerAdapter;
import com.dallevex.keke.common.ui.tabindicator.SlidingTabLayout;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.bangumi.around.BangumiAroundFragment;
import com.dallevex.videozone.module.bangumi.detail.BangumiDetailFragment;
import com.dallevex.videozone.module.bangumi.staff.StaffFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 番剧详情的主 fragment
 */
public class BangumiHostFragment extends BaseFragment {

    public static final String SUBJECT_ID_KEY = "subjectId";
    // 详情、同人、幕后
    List<String> tabTitles = Arrays.asList("详情", "同人", "幕后");

    private ViewPager viewPager;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Page order must match tabTitles: index 0 is detail, 1 is around and 2 is staff.
     * PageChangeListener relies on those positions.
     */
    private List<Fragment> fragments;
    private AppCompatImageButton backButton, shareButton;
    private SlidingTabLayout tabLayout;

    // 番剧 id
    long subjectId;
    // 番剧类型
    int objectType;
    /**
     * These stay null until setShareInfo is called. ShareClickListener passes whatever values are
     * present at tap time to the share dialog.
     */
    String title, shareUrl, imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangumi;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing key yields Bundle's default of 0, and that value is then passed on to
            // every child fragment.
            subjectId = getArguments().getLong(SUBJECT_ID_KEY);
            objectType = getArguments().getInt("objectType");
        }
    }

    // 设置分享时的信息
    public void setShareInfo(String _title, String _shareUrl, String imageUrl) {
        this.title = _title;
        this.shareUrl = _shareUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void initViews() {
        backButton = (AppCompatImageButton) findView(R.id.toolbar_back);
        shareButton = (AppCompatImageButton) findView(R.id.toolbar_share);
        tabLayout = (SlidingTabLayout) findView(R.id.bangumi_tab);

        viewPager = (ViewPager) findView(R.id.bangumi_pager);
        // With three pages, a limit of 2 keeps every page alive whichever one is selected, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        // first fragment, detail
        final BangumiDetailFragment dFragment = BangumiDetailFragment.newInstance(subjectId, objectType);
        // second fragment, around
        final BangumiAroundFragment aFragment = BangumiAroundFragment.newInstance(subjectId);
        // third fragment, staff
        final StaffFragment mFragment = StaffFragment.newInstance(subjectId);
        fragments.add(dFragment);
        fragments.add(aFragment);
        fragments.add(mFragment);
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    protected void onVisible() {
        // onInvisible restores app_color with light mode off, so leaving this page puts the status
        // bar back to the app's look.
        SystemUiUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        SystemUiUtils.setStatusBarLightMode(getActivity(), true);
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        SystemUiUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_color));
        SystemUiUtils.setStatusBarLightMode(getActivity(), false);
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 动态切换选中的 tab
    public void selectTab(int index) {
        // viewPager is only assigned in initViews, so a call that arrives before then is ignored.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }
}
