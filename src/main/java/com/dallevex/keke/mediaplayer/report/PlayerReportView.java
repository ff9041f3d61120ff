/*
 * Report form for the player: inflates a layout of six reason check boxes, a free-text field and a
 * submit button, and passes the assembled report text to a CMediaPlayerController. A click on the
 * button goes through ReportClickListener to submitReport, which reads the widgets through
 * getReportContent and then drives the controller. setMediaPlayerController must be called before
 * a submit, and again after each successful submit, because the controller is cleared once a
 * report is sent.
 */
package com.dallevex.keke.mediaplayer.report;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.CMediaPlayerController;
import com.dallevex.keke.mediaplayer.R;

public class PlayerReportView extends FrameLayout {

    private CheckBox reasonBox1;
    private CheckBox reasonBox2;
    private CheckBox reasonBox3;
    private CheckBox reasonBox4;
    private CheckBox reasonBox5;
    private CheckBox reasonBox6;

    private EditText reportInput;
    private Button submitButton;

    /**
     * Set by setMediaPlayerController and cleared after a successful submit, so one attachment
     * allows one report.
     */
    private CMediaPlayerController controller;

    public PlayerReportView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PlayerReportView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayerReportView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerReportView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void setMediaPlayerController(CMediaPlayerController controller) {
        this.controller = controller;
    }

    /**
     * Every constructor ends here, so the child views exist as soon as the view is built;
     * inflating with this view as parent is what lets the findViewById lookups below find the
     * layout's children.
     */
    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_report_layout, this);

        reasonBox1 = (CheckBox) findViewById(R.id.cb_player_report_1);
        reasonBox2 = (CheckBox) findViewById(R.id.cb_player_report_2);
        reasonBox3 = (CheckBox) findViewById(R.id.cb_player_report_3);
        reasonBox4 = (CheckBox) findViewById(R.id.cb_player_report_4);
        reasonBox5 = (CheckBox) findViewById(R.id.cb_player_report_5);
        reasonBox6 = (CheckBox) findViewById(R.id.cb_player_report_6);

        reportInput = (EditText) findViewById(R.id.edit_player_report);
        submitButton = (Button) findViewById(R.id.btn_submit_player);

        bindListeners();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(new ReportClickListener(this));
    }

    /**
     * Does nothing while no controller is attached, or while no box is checked and the text field
     * is empty. The popups are dismissed before the report is sent and the success tip is shown.
     * The controller is then dropped, so further clicks send nothing.
     */
    final void submitReport() {
        if (controller != null && !StringUtils.isEmpty(getReportContent())) {
            controller.dismissPopupWindows(true);
            controller.reportVideo(getReportContent());
            controller.showReportSuccessTip();
            controller = null;
        }
    }

    /**
     * Wraps each checked box's label in '#' in box order, then the typed text. For example, boxes
     * 1 and 3 checked with labels A and C plus typed "lag" give "#A##C##lag#". Nothing checked and
     * nothing typed gives the empty string.
     */
    private String getReportContent() {
        StringBuilder content = new StringBuilder("");
        if (reasonBox1.isChecked()) {
            content.append("#").append(reasonBox1.getText()).append("#");
        }

        if (reasonBox2.isChecked()) {
            content.append("#").append(reasonBox2.getText()).append("#");
        }

        if (reasonBox3.isChecked()) {
            content.append("#").append(reasonBox3.getText()).append("#");
        }

        if (reasonBox4.isChecked()) {
            content.append("#").append(reasonBox4.getText()).append("#");
        }

        if (reasonBox5.isChecked()) {
            content.append("#").append(reasonBox5.getText()).append("#");
        }

        if (reasonBox6.isChecked()) {
            content.append("#").append(reasonBox6.getText()).append("#");
        }

        String input = reportInput.getText().toString();
        if (!StringUtils.isEmpty(input)) {
            content.append("#").append(input).append("#");
        }

        return content.toString();
    }
}
