/*
 * Builds the three-tab main screen. The home, bangumi and mine fragments share one container, with
 * home shown first, and a three-item bottom navigation bar hands tab selection to
 * TabSwitchListener. On a fresh start the fragments are created and loaded. When a home child
 * fragment already exists, as after state restore, the existing instances are looked up instead,
 * so no duplicates are added. The fragments array is shared with TabSwitchListener, which indexes
 * it by tab position.
 */
package com.dallevex.videozone.module.main;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.ui.bottomtab.PageNavigationView;
import com.dallevex.keke.common.ui.bottomtab.item.BaseTabItem;
import com.dallevex.keke.common.ui.bottomtab.item.NormalItemView;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.home.HomeFragment;
import com.dallevex.videozone.module.mbangumi.BangumiFragment;
import com.dallevex.videozone.module.mine.MineFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class MainTabFragment extends BaseFragment {

    /**
     * These values are both slots in the fragments array and tab positions in the navigation bar,
     * so the order of addItem calls below must match them.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_BANGUMI = 1;
    public static final int TAB_MINE = 2;

    private PageNavigationView pageNavigation;
    /**
     * Package-visible so TabSwitchListener can read it; sized for the three tab constants.
     */
    SupportFragment[] fragments = new SupportFragment[3];

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {

        // Whether a home child fragment is found decides between creating fresh fragments and
        // reusing restored ones.
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        if (firstFragment == null) {
            fragments[TAB_HOME] = HomeFragment.newInstance();
            fragments[TAB_BANGUMI] = BangumiFragment.newInstance();
            fragments[TAB_MINE] = MineFragment.newInstance();

            // Passing TAB_HOME as the position to show makes home visible, while the other two
            // fragments are added hidden.
            loadMultipleRootFragment(R.id.fl_container, TAB_HOME, fragments[TAB_HOME],
                    fragments[TAB_BANGUMI],
                    fragments[TAB_MINE]);

        } else {
            // 这里需要拿到已有fragments的引用
            fragments[TAB_HOME] = firstFragment;
            fragments[TAB_BANGUMI] = findChildFragment(BangumiFragment.class);
            fragments[TAB_MINE] = findChildFragment(MineFragment.class);
        }

        pageNavigation = (PageNavigationView) findView(R.id.bottom_tab);
        // Item order home, bangumi, mine must match TAB_HOME, TAB_BANGUMI and TAB_MINE, because
        // the listener uses the tab index directly as an array index.
        pageNavigation.builder().addItem(createTabItem(R.drawable.ic_home_normal, R.drawable.ic_home_press, "首页"))
                .addItem(createTabItem(R.drawable.ic_bangumi_normal, R.drawable.ic_bangumi_press, "番剧"))
                .addItem(createTabItem(R.drawable.ic_mine_normal, R.drawable.ic_mine_press, "我的")).build()
                .addTabSelectedListener(new TabSwitchListener(this));
    }

    @Override
    protected void initListeners() {

    }

    private BaseTabItem createTabItem(int normalIconId, int pressIconId, String title) {
        // Uses the host activity as the context, so this must run while the fragment is attached.
        NormalItemView tabItem = new NormalItemView(_mActivity);
        tabItem.init(normalIconId, pressIconId, title);
        tabItem.setTextDefaultColor(ContextCompat.getColor(_mActivity,R.color.color_aa));
        tabItem.setTextCheckedColor(ContextCompat.getColor(_mActivity,R.color.app_color));
        return tabItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }
}
