/*
 * Runs the SMS step of a second login check. The user requests a text-message code, waits out a
 * 60-second resend countdown, then submits the code through the LoginPerformer singleton.
 * Sequence, token, ticket and the masked number are read from the presenter's shared session on
 * every use, and no request is sent while the session is null. The presenter reports outcomes back
 * through the SmsView methods, and the page closes on success. The countdown timer holds the page
 * only through a weak reference and re-enables the send button when it ends.
 */
package com.dallevex.videozone.module.login.sms;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.huyaudbunify.util.Sha1Util;

import java.lang.ref.WeakReference;

/**
 * 短信验证界面
 */
public class SmsFragment extends BaseToolbarActivity implements View.OnClickListener, SmsView {
    private EditText codeInput;
    private Button   sendButton;
    private Button   okButton;
    private TextView phoneMaskView;

    /**
     * Null whenever no countdown is running; startCountDown and cancelCountDown rely on this to
     * avoid overlapping timers.
     */
    private SmsCountDownTimer countDownTimer = null;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SmsPresenter newPresenter() {
        return new SmsPresenter(this);
    }

    @Override
    protected void initData(Bundle state) {

    }

    @Override
    protected void initViews() {
        codeInput = (EditText) findView(R.id.edit_sms);
        sendButton = (Button) findView(R.id.btn_sendsms);
        okButton = (Button) findView(R.id.btn_ok);
        phoneMaskView = (TextView) findView(R.id.phone_num_mask);
        // The session's code field is shown as the masked phone number; without a session the
        // field stays empty.
        if (((SmsPresenter) getPresenter()).getSession() != null) {
            phoneMaskView.setText(((SmsPresenter) getPresenter()).getSession().code);
        }
    }

    @Override
    protected void initListeners() {
        okButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        ((SmsPresenter) getPresenter()).unregister();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        ((SmsPresenter) getPresenter()).register();
    }

    @Override
    public String getToolbarTitle() {
        return "安全验证";
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == sendButton) {
            onSendClick();
        } else if (v == okButton) {
            onSubmitClick();
        }

    }

    /**
     * 拉取短信验证码
     */
    private void onSendClick() {
        // Without a session, neither the SMS request nor the countdown starts.
        if (((SmsPresenter) getPresenter()).getSession() == null) {
            return;
        }
        long seq = ((SmsPresenter) getPresenter()).getSession().sequence;
        String token = ((SmsPresenter) getPresenter()).getSession().token;

        // The countdown starts right after this call, whatever the outcome of the request turns
        // out to be.
        LoginPerformer.getInstance().loginSecondAuthSendSms(seq, token);

        //短信验证码倒计时
        startCountDown();
    }

    private void onSubmitClick() {
        if (((SmsPresenter) getPresenter()).getSession() == null) {
            return;
        }
        long sequence = ((SmsPresenter) getPresenter()).getSession().sequence;
        String token = ((SmsPresenter) getPresenter()).getSession().token;
        // As on the picture page, only the ticket is SHA-1 hashed. The typed code is sent as
        // entered, and an empty code stops with a prompt before anything is sent.
        String ticket = Sha1Util.SHA1(((SmsPresenter) getPresenter()).getSession().ticket);

        String captcha = codeInput.getText().toString();
        if (StringUtils.isEmpty(captcha)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        LoginPerformer.getInstance().loginSecondAuthSms(sequence, token, ticket, captcha);
    }


    public void startCountDown() {
        // Only one timer runs at a time: a call while one is running does nothing. The send button
        // stays disabled for the 60 000 ms run, with a tick every 1 000 ms.
        if (countDownTimer == null) {
            countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, this);
            countDownTimer.start();
            sendButton.setEnabled(false);
        }
    }

    public void cancelCountDown() {
        // Does nothing when no timer is running. Otherwise it stops the timer, clears the field so
        // a later send can start a new one, and restores the send label and the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            resetSendButton();
            sendButton.setEnabled(true);
        }
    }

    public void updateCountDown(long millisUntilFinished) {
        // Seconds are truncated, not rounded: 59 400 ms left shows 59, and 999 ms shows 0.
        String text = BaseApp.appContext.getString(R.string.text_verify_resend, millisUntilFinished / 1000);
        sendButton.setText(text);
    }

    public void resetSendButton() {
        sendButton.setText(BaseApp.appContext.getString(R.string.text_verify_send));
    }

    @Override
    public void onCodeRequested() {
        // do nothing
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.show(R.string.text_login_success);
        closePage();
    }

    @Override
    public void onLoginFailed() {
        ToastUtil.show(R.string.text_login_failed);
    }

    @Override
    public void showError(String errMsg) {
        ToastUtil.show(StringUtils.isEmpty(errMsg) ? getString(R.string.text_login_failed) : errMsg);
    }

    /**
     * Static, so it keeps no implicit reference to the page. The page is reached only through
     * ownerRef, which lets the page be garbage collected while the timer still runs.
     */
    private static class SmsCountDownTimer extends CountDownTimer {

        private WeakReference<SmsFragment> ownerRef;

        public SmsCountDownTimer(long millisInFuture, long countDownInterval, SmsFragment owner) {
            super(millisInFuture, countDownInterval);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isOwnerAlive()) {
                ownerRef.get().updateCountDown(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // Finishing goes through cancelCountDown so the field is cleared and the button
            // re-enabled; if the page has been collected, nothing happens.
            if (isOwnerAlive()) {
                ownerRef.get().cancelCountDown();
            }
        }

        /**
         * ownerRef is set in the constructor; the get() check covers a page that has already been
         * collected.
         */
        private boolean isOwnerAlive() {
            return ownerRef != null && ownerRef.get() != null;
        }
    }
}
