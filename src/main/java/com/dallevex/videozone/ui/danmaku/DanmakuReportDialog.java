/*
 * Shows a right-anchored PopupWindow for reporting one danmaku, with seven reason check boxes and
 * a free-text field, and sends the report through ReportPresenter. A caller constructs it with a
 * Context and the danmaku, then calls postShow. postShow posts a DelayedShowTask to the main
 * looper, and that task calls showAtLocation, which builds the window through show() on first use.
 * The submit button reaches submit through SubmitClickListener, and closing the window reaches
 * hideInput through DismissListener. The presenter reports back through the ReportView callbacks
 * at the end, and each callback shows a toast.
 */
package com.dallevex.videozone.ui.danmaku;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dallevex.keke.bean.local.DanmakuTagBean;
import com.dallevex.keke.common.utils.SystemUiUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.mediaplayer.util.PlayerUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.report.ReportInfo;
import com.dallevex.videozone.module.report.ReportPresenter;
import com.dallevex.videozone.module.report.ReportView;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import com.dallevex.keke.common.utils.KeyboardUtils;

public class DanmakuReportDialog implements ReportView {

    /**
     * Source of the report's target ids. submit reads them from its tag, and the tag must be a
     * DanmakuTagBean for anything to be sent.
     */
    private final BaseDanmaku danmaku;
    PopupWindow popupWindow;
    ReportPresenter reporter;
    private Context context;
    /**
     * Starts empty, is set fluently through setPageSource and is compared only in isVideoPage.
     */
    private String pageSource = "";
    View rootView;

    private CheckBox reportCheckBox1;
    private CheckBox reportCheckBox2;
    private CheckBox reportCheckBox3;
    private CheckBox reportCheckBox4;
    private CheckBox reportCheckBox5;
    private CheckBox reportCheckBox6;
    private CheckBox reportCheckBox7;
    private EditText reportEditText;
    private Button submitButton;


    public DanmakuReportDialog(Context context, BaseDanmaku danmaku) {
        this.context = context;
        this.danmaku = danmaku;
    }


    /**
     * Only builds the window and the presenter; it does not display anything. Calling it again
     * replaces both, which is why showAtLocation calls it only while popupWindow is still null.
     */
    public void show() {

        rootView = LayoutInflater.from(context).inflate(R.layout.view_report_danmaku, null);
        bindViews(rootView);
        // The window is wrap-content wide, full height and focusable from the start, so the text
        // field can take key input.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 点击其他地方取消 PopupWindow
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.player_info_window_right_to_left);

        // The presenter is given this dialog as its ReportView, so results arrive in
        // onReportSuccess and onReportFail.
        reporter = new ReportPresenter(this);
    }


    /**
     * Posts to the main looper, so it can be called from any thread. The window appears about 100
     * ms later, and a dismiss before then does not cancel the post.
     */
    public void postShow(View showView) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedShowTask(this, showView), 100);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Package-private entry used by DelayedShowTask. These settings are reapplied on every show,
     * including a fresh DismissListener.
     */
    final void showAtLocation(View showView) {
        if (popupWindow == null) {
            show();
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the window may extend past the screen bounds instead of being moved
        // inside them.
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new DismissListener(this));
        popupWindow.showAtLocation(showView, Gravity.RIGHT, 0, 0);
    }

    /**
     * The inflated layout must contain all of these ids. A missing button would throw in
     * bindListeners right away, and a missing check box or text field would throw later in
     * buildReportContent.
     */
    private void bindViews(View view) {
        reportCheckBox1 = (CheckBox) view.findViewById(R.id.cb_player_report_1);
        reportCheckBox2 = (CheckBox) view.findViewById(R.id.cb_player_report_2);
        reportCheckBox3 = (CheckBox) view.findViewById(R.id.cb_player_report_3);
        reportCheckBox4 = (CheckBox) view.findViewById(R.id.cb_player_report_4);
        reportCheckBox5 = (CheckBox) view.findViewById(R.id.cb_player_report_5);
        reportCheckBox6 = (CheckBox) view.findViewById(R.id.cb_player_report_6);
        reportCheckBox7 = (CheckBox) view.findViewById(R.id.cb_player_report_7);

        reportEditText = (EditText) view.findViewById(R.id.edit_player_report);
        submitButton = (Button) view.findViewById(R.id.btn_submit_player);

        bindListeners();

    }

    private void bindListeners() {
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }


    /**
     * When no reason is chosen, it only shows a toast and returns, leaving the window open.
     */
    final void submit() {
        String content = buildReportContent();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("\u4e3e\u62a5\u5185\u5bb9\u4e3a\u7a7a");
            return;
        }

        // Both ids default to 0 and are filled from the danmaku's tag: getId() becomes damId and
        // getUserId() becomes the reported user.
        long videoId = 0;
        long danmakuUserId = 0;
        if (danmaku.tag != null) {
            if (danmaku.tag instanceof DanmakuTagBean) {
                videoId = ((DanmakuTagBean) danmaku.tag).getId();
                danmakuUserId = ((DanmakuTagBean) danmaku.tag).getUserId();
            }
        }

        if (danmaku.tag != null && danmaku.tag instanceof DanmakuTagBean) {
            // The type is the fixed code 3, and optUserId is the logged-in user from LoginHelper2.
            // When the tag is not a DanmakuTagBean, this block is skipped, so nothing is sent and
            // the window stays open.
            ReportInfo reportInfo = new ReportInfo.ReportInfoBuilder()
                    .text(content)
                    .type(3)
                    .damId(videoId)
                    .userId(danmakuUserId)
                    .optUserId(LoginHelper2.getUserId())
                    .build();
            if (reporter != null) {
                reporter.submitReport(reportInfo);
            }


            // Closes right after handing off the report, without waiting for the result. The
            // outcome toast comes later from the ReportView callbacks, and closing the window
            // triggers hideInput through DismissListener.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }


    }

    /**
     * Concatenates each checked box's label in box order, then the typed text, each wrapped in
     * '#'. For example, boxes 2 and 5 checked with labels A and E plus typed text x gives
     * #A##E##x#. The result is empty only when no box is checked and the field is empty.
     */
    private String buildReportContent() {
        StringBuilder builder = new StringBuilder("");
        if (reportCheckBox1.isChecked()) {
            builder.append("#").append(reportCheckBox1.getText()).append("#");
        }
        if (reportCheckBox2.isChecked()) {
            builder.append("#").append(reportCheckBox2.getText()).append("#");
        }
        if (reportCheckBox3.isChecked()) {
            builder.append("#").append(reportCheckBox3.getText()).append("#");
        }
        if (reportCheckBox4.isChecked()) {
            builder.append("#").append(reportCheckBox4.getText()).append("#");
        }
        if (reportCheckBox5.isChecked()) {
            builder.append("#").append(reportCheckBox5.getText()).append("#");
        }
        if (reportCheckBox6.isChecked()) {
            builder.append("#").append(reportCheckBox6.getText()).append("#");
        }
        if (reportCheckBox7.isChecked()) {
            builder.append("#").append(reportCheckBox7.getText()).append("#");
        }
        String reportText = reportEditText.getText().toString();
        if (!StringUtils.isEmpty(reportText)) {
            builder.append("#").append(reportText).append("#");

        }
        return builder.toString();
    }

    /**
     * Resolves the hosting Activity from the stored Context and hides its soft keyboard. Nothing
     * happens when no Activity can be resolved.
     */
    final void hideInput() {
        Activity activity = PlayerUtil.getActivity(context);
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity);

        }
    }


    /**
     * Returns this for chaining. Passing null here would make isVideoPage throw at equals.
     */
    public DanmakuReportDialog setPageSource(String pageSource) {
        this.pageSource = pageSource;
        return this;
    }

    private boolean isVideoPage() {
        return pageSource.equals("danma_page_video");
    }

    /**
     * ReportView callbacks: each one shows a fixed toast message.
     */
    @Override
    public void onReportSuccess() {
        ToastUtil.show("\u4e3e\u62a5\u6210\u529f");
    }

    @Override
    public void onReportFail() {
        ToastUtil.show("\u4e3e\u62a5\u5931\u8d25");
    }
}
