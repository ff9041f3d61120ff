/*
 * Builds and shows the danmaku settings panel as a right-side PopupWindow. Its header holds the
 * type checkboxes, the block switch and the block links, and its list shows the danmakus visible
 * when the panel was built. The window is inflated on the first show and kept until a dismiss
 * releases it. Toggles and block clicks go out through the DanmakuSettingListener set from
 * outside, and taps on listed danmakus open a copy/report menu. The small listener classes in this
 * package read and change the package-private fields directly; dismissEnabled decides whether a
 * dismiss drops the window.
 */
package com.dallevex.videozone.ui.danmaku;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.keke.bean.local.DanmakuTagBean;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.ui.widget.SwitchButton;
import com.dallevex.keke.common.utils.screen.ScreenUtils;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerView;
import com.dallevex.keke.mediaplayer.data.PlayerDataCenter;
import com.dallevex.keke.mediaplayer.util.PlayerPrefs;
import com.dallevex.keke.mediaplayer.util.PlayerUtil;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.danmaku.DanmakuBlockPopup;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.ui.widget.CommentPopupMenu;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuSettingPopup {
    
    /**
     * Row of block links. BlockSwitchListener shows it while the switch is on and sets it GONE
     * while the switch is off.
     */
    LinearLayout blockContainer;
    
    TextView noDanmakuView;
    TextView manageView;
    TextView blockUserView;
    TextView blockKeywordView;
    SwitchButton switchButton;
    RecyclerView recyclerView;
    DanmakuListAdapter adapter;
    
    private final Context context;
    private final CMediaPlayerView playerView;
    /**
     * Null until the first show, and again after a released dismiss; show inflates a new panel
     * whenever this is null.
     */
    PopupWindow popupWindow;
    CheckBox topCheckBox;
    CheckBox scrollCheckBox;
    CheckBox bottomCheckBox;
    /**
     * Receives type toggles and block clicks. Every notify method and both block click listeners
     * check it for null, so with none set those events do nothing.
     */
    DanmakuSettingListener listener;
    View contentView;
    /**
     * Latest copy/report menu. Each danmaku tap builds a new one, and dismiss closes only the most
     * recent.
     */
    CommentPopupMenu tipWindow;
    DanmakuReportDialog reportWindow;
    /**
     * Starts empty, so no shield event is reported until setPageType names the danmaku video page.
     * It must not be null, since isDanmakuPage calls equals on it.
     */
    private String pageType = "";
    
    public DanmakuSettingPopup(Context context, CMediaPlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }
    
    /**
     * Inflates the panel and its list, then inflates the header separately. The header is not part
     * of the panel layout; bindHeaderViews adds it to the list as its first row.
     */
    private void createPopup() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.view_player_danmaku_setting, null);
        // The window is content width, full height and focusable. The empty ColorDrawable
        // background, together with the touch flags set in show, lets it close on outside touches.
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.player_info_window_right_to_left);
        // The list must be found before bindHeaderViews runs, because that method sets the list's
        // layout manager and adapter.
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        View header = LayoutInflater.from(context).inflate(R.layout.view_player_danmaku_setting_head, null, false);
        bindHeaderViews(header);
        this.contentView = contentView;
    }
    
    private void bindHeaderViews(View headerView) {
        noDanmakuView = (TextView) headerView.findViewById(R.id.txtNoDanmaku);
        switchButton = (SwitchButton) headerView.findViewById(R.id.comm_switch);
        blockKeywordView = (TextView) headerView.findViewById(R.id.txtBlockKeyword);
        blockUserView = (TextView) headerView.findViewById(R.id.txtBlockUser);
        manageView = (TextView) headerView.findViewById(R.id.txtManageDanmaku);
        blockContainer = (LinearLayout) headerView.findViewById(R.id.llBlockDanmaku);
        
        topCheckBox = (CheckBox) headerView.findViewById(R.id.checkboxTop);
        scrollCheckBox = (CheckBox) headerView.findViewById(R.id.checkboxScroll);
        bottomCheckBox = (CheckBox) headerView.findViewById(R.id.checkboxBottom);
        
        // A checked box means the type is hidden, as the stored flag says: the inverse of shown.
        // The boxes are set before their listeners are attached, so restoring them sends no toggle
        // and no report.
        topCheckBox.setChecked(!PlayerPrefs.isDanmakuTopShown());
        scrollCheckBox.setChecked(!PlayerPrefs.isDanmakuScrollShown());
        bottomCheckBox.setChecked(!PlayerPrefs.isDanmakuBottomShown());
        
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new DanmakuTypeCheckListener(this);
        
        topCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        scrollCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        bottomCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        
        blockKeywordView.setOnClickListener(new BlockKeywordClickListener(this));
        blockUserView.setOnClickListener(new BlockUserClickListener(this));
        manageView.setOnClickListener(new ManageClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        
        // Takes the helper's visible danmakus at the time the panel is built. An empty or missing
        // list shows the placeholder text, and null is replaced by an empty list so the adapter
        // always gets one. Example: 3 visible danmakus hide the placeholder and give 3 rows under
        // the header.
        List<BaseDanmaku> list = null;
        if (playerView != null && playerView.getDanmakuHelper() != null) {
            list = playerView.getDanmakuHelper().getVisibleDanmakus();
        }
        if (list != null && list.size() != 0) {
            noDanmakuView.setVisibility(View.GONE);
        }
        else {
            noDanmakuView.setVisibility(View.VISIBLE);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        
        adapter = new DanmakuListAdapter(context, list);
        // Wraps the adapter so the header is the first list position and the danmaku rows follow
        // it.
        com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterWrapper wrapper = new com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterWrapper(adapter);
        wrapper.addHeaderView(headerView);
        recyclerView.setAdapter(wrapper);
        adapter.setClickListener(new PopupDanmakuClickListener(this));
        switchButton.setOnCheckedChangeListener(new BlockSwitchListener(this));
    }
    
    /**
     * Sends the type-shield event only on the danmaku video page, with the playback position and
     * the type code chosen by DanmakuTypeCheckListener.
     */
    void reportShield(int type) {
        if (isDanmakuPage()) {
            long currentPosition = PlayerDataCenter.getInstance().getCurrentPosition();
            AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_typeshield", StatFactory.typeParams(currentPosition, type));
        }
    }
    
    public DanmakuSettingPopup setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }
    
    private boolean isDanmakuPage() {
        return pageType.equals("danma_page_video");
    }
    
    void onPlaceholderClick(View v) {
        new DanmakuBlockPopup(playerView, context, null).show(v);
    }
    
    /**
     * Opens the copy/report menu beside the tapped row. A missing item or empty text closes the
     * whole panel instead, and so does a finishing activity, since no menu can be shown on it.
     */
    final void showMenu(final BaseDanmaku item, final View parentView) {
        if (item == null || TextUtils.isEmpty(item.text)) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }
        
        Activity activity = PlayerUtil.getActivity(context);
        if (activity.isFinishing()) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }
        
        // The menu is 146 by 80 dp, shifted 73 dp right and 68 dp up from the row, and anchored to
        // the activity's decor view; its reply entry is hidden.
        tipWindow = new CommentPopupMenu(activity, com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(146.0F), com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(80.0F));
        tipWindow.setOffsetX(com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(73.0F));
        tipWindow.setOffsetY(-com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(68.0F));
        tipWindow.setReplyVisible(false);
        tipWindow.setAnchorParent(activity.getWindow().getDecorView());
        tipWindow.show(parentView, new DanmakuMenuListener(this, item));
    }
    
    /**
     * Closes the panel first, then logs the report event, then opens the report dialog, posted
     * onto the player view.
     */
    void reportDanmaku(BaseDanmaku item) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        
        reportBarrage(item);
        
        reportWindow = new DanmakuReportDialog(context, item);
        reportWindow.postShow(playerView);
    }
    
    /**
     * True for the signed-in user's own danmaku or for any danmaku with no sender id. Example:
     * signed-in user 42 and sender 42 gives true, and sender 7 gives false. A danmaku without a
     * DanmakuTagBean tag has id 0 and gives true, so the report entry does nothing for it.
     */
    boolean isMineOrAnonymous(BaseDanmaku item) {
        long userId = getDanmakuUserId(item);
        long uid = LoginHelper2.getUserId();
        return (uid != 0 && uid == userId) || userId == 0;
    }
    
    /**
     * Reads the sender id from the tag when the tag is a DanmakuTagBean; any other tag, or none,
     * yields 0.
     */
    private long getDanmakuUserId(BaseDanmaku item) {
        long userId = 0;
        if (item.tag != null && item.tag instanceof DanmakuTagBean) {
            DanmakuTagBean bean = (DanmakuTagBean) item.tag;
            userId = bean.getUserId();
        }
        return userId;
    }
    
    /**
     * Logs the report only for a tagged danmaku with a nonzero sender and non-empty text, sending
     * the playback position, sender id and text.
     */
    private void reportBarrage(BaseDanmaku danmaku) {
        if (danmaku.tag != null && danmaku.tag instanceof DanmakuTagBean) {
            DanmakuTagBean bean = (DanmakuTagBean) danmaku.tag;
            if (bean.getUserId() != 0 && danmaku.text != null && !TextUtils.isEmpty(danmaku.text.toString())) {
                long position = PlayerDataCenter.getInstance().getCurrentPosition();
                AnalyticsReporter.getInstance(BaseApp.appContext).report("videopage_barragereport", StatFactory.contentText(position, bean.getUserId(), danmaku.text.toString()));
            }
        }
    }
    
    /**
     * The three notify methods forward a checkbox change to the listener, where true means that
     * type is now hidden.
     */
    void notifyBottomToggled(boolean b) {
        if (listener != null) {
            listener.onBottomToggled(b);
        }
    }
    
    void notifyScrollToggled(boolean b) {
        if (listener != null) {
            listener.onScrollToggled(b);
        }
    }
    
    void notifyTopToggled(boolean b) {
        if (listener != null) {
            listener.onTopToggled(b);
        }
    }
    
    /**
     * Reuses the kept window or builds one, and sets dismissEnabled again so the next dismiss
     * releases the window. It then places the window on the right edge of the screen.
     */
    public void show(View parent) {
        if (popupWindow == null) {
            createPopup();
        }
        dismissEnabled = true;
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // The x offset from the right edge defaults to the navigation bar height, and the player
        // controller's offset replaces it when that controller exists.
        int offsetX = ScreenUtils.getNavigationBarHeight(context);
        if (playerView != null && playerView.getMediaPlayerController() != null) {
            offsetX = playerView.getMediaPlayerController().getPopupWindowOffset();
        }
        popupWindow.showAtLocation(parent, Gravity.RIGHT, offsetX, 0);
    }
    
    /**
     * Forgets the window so the next show inflates a fresh panel, and hides the system UI again on
     * the player's activity.
     */
    final void releaseWindow() {
        popupWindow = null;
        Activity eventActivity = PlayerUtil.getActivity(context);
        if (eventActivity != null) {
            SystemUiUtils.hideSystemUi(eventActivity);
        }
    }
    
    /**
     * PopupDanmakuClickListener clears this while a row menu opens. While it is false, a dismiss
     * keeps the window object and skips hiding the system UI. show sets it back to true.
     */
    boolean dismissEnabled = true;
    
    /**
     * Closes the panel, the row menu and the report dialog, each only if present. The panel
     * reference is cleared here, and also by the dismiss callback when dismissEnabled is true.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (tipWindow != null) {
            tipWindow.dismiss();
        }
        if (reportWindow != null) {
            reportWindow.dismiss();
        }
    }
    
    public DanmakuSettingPopup setListener(DanmakuSettingListener listener) {
        this.listener = listener;
        return this;
    }
    
    public interface DanmakuSettingListener {
        void onTopToggled(boolean b);
        
        void onScrollToggled(boolean b);
        
        void onBottomToggled(boolean b);
        
        void onBlockKeywordClick();
        
        void onBlockUserClick();
    }
}
