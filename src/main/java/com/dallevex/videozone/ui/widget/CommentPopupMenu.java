/*
 * Shows a popup with reply, copy and report entries positioned relative to an anchor view. show()
 * stores the anchor and listener, then builds the window from view_pop_func, sized popupWidth by
 * popupHeight, with reply hidden if setReplyVisible(false) was called. The chainable setters for
 * offsets, reply visibility and anchor parent are read only when the popup is shown, so they must
 * be called before show(). Each tap on an entry forwards that entry's view id to the listener and
 * then dismisses the popup.
 */
package com.dallevex.videozone.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallevex.keke.common.utils.screen.ScreenUtils;
import com.dallevex.videozone.R;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class CommentPopupMenu implements View.OnClickListener {
    private PopupWindow popupWindow;
    private int screenWidth;
    /**
     * The default size of 219 by 80 dp is converted to pixels when the menu is created. The
     * three-argument constructor replaces both values, which are then used directly as pixels by
     * the PopupWindow.
     */
    private int popupWidth = SmartUtil.dp2px(219);
    private int popupHeight = SmartUtil.dp2px(80);
    private OnPopupItemClickListener itemListener;
    private View anchorView;
    private boolean replyVisible = true;
    /**
     * -1 means no custom offset, so the default offset is computed instead; as a result an
     * explicit offset of -1 px cannot be set.
     */
    private int offsetX = -1;
    private int offsetY = -1;
    /**
     * When set, the popup is attached through this view's window instead of the anchor's; the
     * position still comes from the anchor.
     */
    private View parentView;
    private Context context;

    public CommentPopupMenu(Context context) {
        this.context = context;
        ensureScreenWidth(context);
    }

    public CommentPopupMenu(Context context, int popupWidth, int popupHeight) {
        this.context = context;
        ensureScreenWidth(context);
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;
    }

    public CommentPopupMenu setAnchorParent(View targetParent) {
        this.parentView = targetParent;
        return this;
    }

    /**
     * Measures only while the width is still 0; both constructors call it before any popup is
     * shown.
     */
    private void ensureScreenWidth(Context context) {
        if (this.screenWidth == 0) {
            this.screenWidth = ScreenUtils.getScreenWidth(context);
        }
    }

    public void show(View targetView, OnPopupItemClickListener listener) {
        anchorView = targetView;
        itemListener = listener;
        if (popupWindow != null) {
            popupWindow = null;
        }
        showPopup();
    }

    private void showPopup() {
        // Nothing is shown while the hosting Activity is finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_pop_func, null);
            TextView reply = view.findViewById(R.id.pop_reply);
            TextView copy = view.findViewById(R.id.pop_copy);
            TextView report = view.findViewById(R.id.pop_report);
            if (!replyVisible) {
                reply.setVisibility(View.GONE);
            }
            reply.setOnClickListener(this);
            copy.setOnClickListener(this);
            report.setOnClickListener(this);
            // The final true makes the popup focusable, so it takes focus while shown.
            popupWindow = new PopupWindow(view, popupWidth, popupHeight, true);
            popupWindow.setTouchable(true);
            // Color 0 is fully transparent, so only the inflated layout is visible.
            ColorDrawable cd = new ColorDrawable(0);
            popupWindow.setBackgroundDrawable(cd);
        }
        // A popup that is already showing is left where it is.
        if (!popupWindow.isShowing()) {
            int[] loc = new int[2];
            anchorView.getLocationOnScreen(loc);
            int x = loc[0];
            int y = loc[1];
            View container = anchorView;
            if (parentView != null) {
                container = parentView;
            }
            // Both offsets are added to the anchor's screen position. For example, screenWidth
            // 1080 and popupWidth 600 give 240 px right of the anchor's x. The y offset is
            // negative when popupHeight exceeds SmartUtil.dp2px(40), which lifts the popup above the anchor's
            // top.
            int defaultX = (screenWidth - popupWidth) / 2;
            int defaultY = SmartUtil.dp2px(40) - popupHeight;
            // A custom offset replaces the default instead of adding to it, and is still measured
            // from the anchor's screen position.
            if (offsetX != -1) {
                defaultX = offsetX;
            }
            if (offsetY != -1) {
                defaultY = offsetY;
            }
            // With NO_GRAVITY, x and y place the popup's top-left corner in screen coordinates.
            popupWindow.showAtLocation(container, Gravity.NO_GRAVITY, x + defaultX, y + defaultY);
        }
    }

    public void dismiss() {
        // A showing popup is dismissed even while the Activity is finishing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three entry views have this class as click listener.
        switch (v.getId()) {
            case R.id.pop_reply:
                if (itemListener != null) {
                    itemListener.onMenuItemSelected(R.id.pop_reply);
                }
                break;
            case R.id.pop_copy:
                if (itemListener != null) {
                    itemListener.onMenuItemSelected(R.id.pop_copy);
                }
                break;
            case R.id.pop_report:
                if (itemListener != null) {
                    itemListener.onMenuItemSelected(R.id.pop_report);
                }
                break;
        }
        // The popup closes after every tap, whether or not a listener was set.
        dismiss();
    }

    public CommentPopupMenu setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CommentPopupMenu setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public boolean isReplyVisible() {
        return replyVisible;
    }

    public CommentPopupMenu setReplyVisible(boolean replyVisible) {
        this.replyVisible = replyVisible;
        return this;
    }

    /**
     * itemId is R.id.pop_reply, R.id.pop_copy or R.id.pop_report.
     */
    public interface OnPopupItemClickListener {
        void onMenuItemSelected(int itemId);
    }

}
