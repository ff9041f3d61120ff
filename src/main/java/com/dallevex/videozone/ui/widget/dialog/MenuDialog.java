/*
 * Builds a sheet in code with two rows of labelled items and a cancel line, each item carrying an
 * integer code. A tap goes through MenuItemClickListener to onMenuItemClick, which dismisses the
 * sheet and either opens the report page or hands the code to a new ShareMenuListener. menuType
 * decides whether bangumi statistics are sent and which report page opens.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.keke.common.utils.share.ShareListener;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.keke.report.stat.StatFactory;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.util.ActivityUtil;
import com.dallevex.videozone.util.share.ShareMenuListener;

/**
 * Share and report sheet of a video (menu type 1) or a bangumi (menu type 2, owner = its subject
 * id): QQ, Qzone, WeChat, Moments and copy link go to ShareMenuListener, with the callbacks passed
 * on to shareListener and a finished share reported for shareId / shareType
 * (ForwardingMenuListener); report opens the report page with the given ReportInfo.
 */
public class MenuDialog extends PopupDialog {

    public static final int MENU_VIDEO = 1;
    public static final int MENU_BANGUMI = 2;

    /**
     * Menu codes as ShareMenuListener takes them, plus report.
     */
    private static final int ITEM_QQ = 0;
    private static final int ITEM_QZONE = 1;
    private static final int ITEM_WEIXIN = 2;
    private static final int ITEM_WEIXIN_CIRCLE = 3;
    private static final int ITEM_COPY_LINK = 5;
    /**
     * ITEM_REPORT is handled in this class and never reaches ShareMenuListener.
     */
    private static final int ITEM_REPORT = 100;

    private final Activity activity;
    private final String title;
    private final String desc;
    private final String shareUrl;
    private final String imageUrl;
    private final ReportInfo reportInfo;
    private final int menuType;
    private final long owner;

    /**
     * shareId and shareType stay 0 unless setObjectId and setObjectType are called before a share.
     */
    ShareListener shareListener;
    long shareId;
    long shareType;

    public MenuDialog(Activity activity, String title, String desc, String shareUrl, String imageUrl,
                      ReportInfo reportInfo, int menuType, long owner, ShareListener shareListener) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.reportInfo = reportInfo;
        this.menuType = menuType;
        this.owner = owner;
        this.shareListener = shareListener;
        // initViews reads activity, so it runs after the fields are set.
        initViews();
    }

    /**
     * The object a finished share is reported for.
     */
    public MenuDialog setObjectId(long objectId) {
        // Returns the dialog so the setters can be chained after the constructor.
        this.shareId = objectId;
        return this;
    }

    public MenuDialog setObjectType(int objectType) {
        this.shareType = objectType;
        return this;
    }

    private void initViews() {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

        TextView head = createText("分享到", R.color.color_86, 13F);
        panel.addView(head);

        LinearLayout shareRow = createRow();
        shareRow.addView(createItem("QQ", ITEM_QQ), itemParams());
        shareRow.addView(createItem("QQ空间", ITEM_QZONE), itemParams());
        shareRow.addView(createItem("微信", ITEM_WEIXIN), itemParams());
        shareRow.addView(createItem("朋友圈", ITEM_WEIXIN_CIRCLE), itemParams());
        panel.addView(shareRow);

        LinearLayout otherRow = createRow();
        otherRow.addView(createItem("复制链接", ITEM_COPY_LINK), itemParams());
        otherRow.addView(createItem("举报", ITEM_REPORT), itemParams());
        // Two empty weighted cells make this row four columns wide like the share row, so its
        // items line up under QQ and QQ空间.
        otherRow.addView(new View(activity), itemParams());
        otherRow.addView(new View(activity), itemParams());
        panel.addView(otherRow);

        View divider = new View(activity);
        divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_e4));
        // The divider is 1 pixel high, not 1 dp.
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView cancel = createText("取消", R.color.color_39, 16F);
        cancel.setOnClickListener(new DismissClickListener(this));
        panel.addView(cancel);

        setContentView(panel);
    }

    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private LinearLayout.LayoutParams itemParams() {
        // Zero width with weight 1 splits the row evenly between its cells, so four cells each get
        // a quarter.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
    }

    private TextView createText(String text, int colorRes, float sizeSp) {
        TextView view = new TextView(activity);
        // 15 dp of padding on every side sets the tap area of each item.
        int padding = DensityUtil.dpToPx(activity, 15);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(ContextCompat.getColor(activity, colorRes));
        return view;
    }

    private TextView createItem(String text, int code) {
        TextView item = createText(text, R.color.color_39, 14F);
        item.setOnClickListener(new MenuItemClickListener(this, code));
        return item;
    }

    @Override
    public void show() {
        // toggleShow is called only while the sheet is not showing, so a second show() call does
        // not toggle it again.
        if (!isShowing()) {
            toggleShow();
        }
    }

    /**
     * The sheet closes first, then the chosen action runs.
     */
    void onMenuItemClick(int code) {
        dismiss();
        // Report returns before any share statistic is sent.
        if (code == ITEM_REPORT) {
            report();
            return;
        }
        // For a bangumi, every share target except copy link sends anipage_share for the subject
        // before sharing.
        if (menuType == MENU_BANGUMI && code != ITEM_COPY_LINK) {
            AnalyticsReporter.getInstance(activity).report("anipage_share", StatFactory.albumParams(owner));
        }
        // A new ShareMenuListener is made on each tap with the sheet's title, description, link
        // and image; ForwardingMenuListener receives its callbacks.
        new ShareMenuListener(title, desc, shareUrl, imageUrl, activity)
                .setCallback(new ForwardingMenuListener(this))
                .onStateChanged(code);
    }

    private void report() {
        // A bangumi report sends anipage_report and opens the report page for the subject owner;
        // any other menu type opens the plain report page.
        if (menuType == MENU_BANGUMI) {
            AnalyticsReporter.getInstance(activity).report("anipage_report", StatFactory.albumParams(owner));
            ActivityUtil.openReportForSubject(activity, reportInfo, owner);
        } else {
            ActivityUtil.openReport(activity, reportInfo);
        }
    }
}
