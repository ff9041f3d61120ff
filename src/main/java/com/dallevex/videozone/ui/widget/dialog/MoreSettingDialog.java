/*
 * Popup with three text rows: report, play and feedback. Inflation and listener wiring happen in
 * initWindow, which the PopupDialog constructor calls, so the views exist as soon as the
 * constructor returns. Each row gets its own listener holding this dialog.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.dallevex.videozone.R;

import java.lang.ref.WeakReference;

public class MoreSettingDialog extends PopupDialog {

    WeakReference<Activity> activityRef;

    private TextView reportView;
    private TextView playView;
    private TextView feedbackView;

    public MoreSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWindow(Context context) {
        super.initWindow(context);

        // Runs during the superclass constructor. activityRef has no field initialiser, so this
        // assignment is not overwritten afterwards. The context must be an Activity for the cast.
        activityRef = new WeakReference<>((Activity) context);
        setContentView(R.layout.dialog_more_setting);

        reportView = findViewById(R.id.more_setting_report);
        playView = findViewById(R.id.more_setting_play);
        feedbackView = findViewById(R.id.more_setting_feedback);


        reportView.setOnClickListener(new MoreSettingReportListener(this));
        playView.setOnClickListener(new MoreSettingPlayListener(this));
        feedbackView.setOnClickListener(new MoreSettingFeedbackListener(this));
    }

    private void initDefaults() {
        dismiss();
    }

    private void onPlayClicked() {

        dismiss();
    }

    private void onFeedbackClicked() {
        dismiss();
    }
}
