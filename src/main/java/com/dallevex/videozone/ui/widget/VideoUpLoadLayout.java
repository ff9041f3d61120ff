/*
 * Displays the state of an upload: a spinning icon while uploading, a percentage label, and fixed
 * failure and success states. Every state method and detaching from the window first cancel any
 * running rotation, so at most one animator exists at a time. The layout intercepts every touch
 * event, so its children never receive touches.
 */
package com.dallevex.videozone.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.videozone.R;

public class VideoUpLoadLayout extends FrameLayout {
    TextView progressText;
    TextView tipsText;
    ImageView uploadIcon;
    ObjectAnimator rotateAnimator;

    public VideoUpLoadLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoUpLoadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VideoUpLoadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_video_loading, this);
        uploadIcon = findViewById(R.id.imgUpLoad);
        progressText = findViewById(R.id.txtProgress);
        tipsText = findViewById(R.id.txtUploadTips);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void startUploading() {
        stopAnimation();
        uploadIcon.setImageResource(R.drawable.ico_upload_progress);
        // The rotation runs from 0 to 359 rather than 360, since 360 looks the same as 0 when the
        // loop restarts.
        rotateAnimator = ObjectAnimator.ofFloat(uploadIcon, "rotation", 0, 359);
        // A repeat count of -1 is ObjectAnimator.INFINITE, so the spin runs until stopAnimation
        // cancels it; each turn takes 2000 ms at constant speed.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(2000);
        rotateAnimator.start();
        tipsText.setVisibility(GONE);
    }

    public void setProgress(int progress) {
        // Appends the number and a percent sign to the upload_progess string, e.g. 45 gives that
        // text followed by "45%"; the value is not clamped.
        progressText.setText(getResources().getString(R.string.upload_progess) + progress + "%");
    }

    private void stopAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            // Dropping the reference makes repeated stops harmless and lets the next start create
            // a fresh animator.
            rotateAnimator = null;
        }
    }

    public void showUploadFailed() {
        stopAnimation();
        uploadIcon.setImageResource(R.drawable.ico_upload_fail);
        // cancel leaves the icon at whatever angle the spin had reached, so the rotation is reset
        // here.
        uploadIcon.setRotation(0);
        progressText.setText("发布失败");
        tipsText.setVisibility(VISIBLE);
    }

    public void showUploadSuccess() {
        stopAnimation();
        uploadIcon.setRotation(0);
        uploadIcon.setImageResource(R.drawable.ico_upload_success);
        progressText.setText("发布成功");
        tipsText.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void resetUpload() {
        // Only stops the spin; the icon, texts and rotation keep their current state.
        stopAnimation();
    }
}
