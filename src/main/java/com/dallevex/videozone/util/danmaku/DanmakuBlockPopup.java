/*
 * Shows a full-screen popup over the player for blocking danmaku. The window is built on the first
 * show: the layout is inflated, its views are bound, and a two-page pager with tab titles is set
 * up. Tapping the add area blocks the typed text as a keyword or a user id, depending on the page
 * shown. On dismissal, PopupDismissListener sets popupWindow to null, so the next show builds
 * fresh views. popupWindow is package-visible so that both listeners can reach it.
 */
package com.dallevex.videozone.util.danmaku;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dallevex.keke.common.ui.tabindicator.SlidingTabLayout;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.danmaku.DanmakuBlockLayout;
import com.dallevex.videozone.module.danmaku.DanmakuPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DanmakuBlockPopup {

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private CMediaPlayerView mPlayerView;
    PopupWindow popupWindow;

    private ImageView closeButton;
    private EditText inputEdit;
    private LinearLayout addLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The order matches the pages from setupViewPager; addBlock treats index 0 as keywords and any
     * other index as users.
     */
    List<String> tabTitles = Arrays.asList("关键词", "用户");

    public DanmakuBlockPopup(CMediaPlayerView playerView, Context context, FragmentManager fragmentManager) {
        mPlayerView = playerView;
        mContext = context;
        mFragmentManager = fragmentManager;
    }

    private View createContentView(@NonNull Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_danmaku_block_manager, null);
        bindViews(contentView);
        return contentView;
    }

    private void createPopup() {
        View view = createContentView(mContext);
        // The window is full-screen and focusable, so the EditText can receive keyboard input.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // The empty ColorDrawable background lets outside touches and the back key dismiss the
        // window on platform versions that need a background for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.player_info_window_bottom_to_top);
        // Clearing popupWindow on dismiss makes show rebuild everything the next time.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    private void bindViews(View contentView) {
        closeButton = contentView.findViewById(R.id.imgDanmakuBlockClose);
        inputEdit = contentView.findViewById(R.id.etDanmakuBlockLandInput);
        addLayout = contentView.findViewById(R.id.llDanmakuBlockLandAdd);
        tabLayout = contentView.findViewById(R.id.tabLayoutDanmakuBlock);
        viewPager = contentView.findViewById(R.id.viewPagerDanmakuBlock);
        closeButton.setOnClickListener(new CloseClickListener(this));
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBlock();
            }
        });

        setupViewPager();
    }

    private void setupViewPager() {
        List<DanmakuBlockLayout> fragments = new ArrayList<>();
        // Page 0 is the keyword page and page 1 the user page, in the same order as tabTitles.
        fragments.add(new DanmakuBlockLayout(mContext,50));
        fragments.add(new DanmakuBlockLayout(mContext, 10));
        DanmakuPagerAdapter adapter = new DanmakuPagerAdapter(fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // The pager must have its adapter before the tab strip is bound to it.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Blocks the typed text on the page shown: a keyword on the first, a user id on the second.
     * The player's danmaku stop showing matching items at once.
     */
    final void addBlock() {
        String text = inputEdit.getText().toString().trim();
        // Nothing happens, and the typed text stays, when the input is blank after trimming or the
        // player or its danmaku helper is missing.
        if (TextUtils.isEmpty(text) || mPlayerView == null || mPlayerView.getDanmakuHelper() == null) {
            return;
        }
        if (viewPager.getCurrentItem() == 0) {
            mPlayerView.getDanmakuHelper().addKeywordFilter(text);
        } else if (StringUtils.parseLong(text) > 0) {
            mPlayerView.getDanmakuHelper().addBlockedUser(StringUtils.parseLong(text));
        } else {
            return;
        }
        // Only a successful block clears the field and confirms with a toast.
        inputEdit.setText("");
        ToastUtil.show("已屏蔽: " + text);
    }

    public void show(View view) {
        // The window is reused while it exists; after a dismissal it is null and gets rebuilt.
        if (popupWindow == null) {
            createPopup();
        }
        // The anchor view only supplies the window token; the popup is placed at the top of the
        // screen with no offset.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }
}
