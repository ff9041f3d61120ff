/*
 * SMS code step widget: shows the masked number, takes the code and runs a 60-second resend
 * countdown on the send button. The OK button passes the code to the delegate. The send button
 * asks the delegate to send again and starts the countdown. The tips link hands the stored error
 * url to onVerifyFailed. SmsCountDownTimer calls updateCountDown on each tick and stopCountDown at
 * the end.
 */
package com.dallevex.videozone.module.login.findpwd.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.SoftInputHost;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.widget.XEditText;

import java.lang.ref.WeakReference;

public class FindPwdSmsView extends LinearLayout implements FindPwdView, View.OnClickListener {

    /**
     * Bound in initView from view_find_pwd_sms by id.
     */
    TextView maskText;
    XEditText codeInput;
    Button sendSmsButton;
    Button okButton;
    TextView tipsText;

    private FindPwdDelegate delegate;

    private String errorUrl;

    public FindPwdSmsView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public FindPwdSmsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public FindPwdSmsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public FindPwdSmsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_find_pwd_sms, this, true);

        maskText = (TextView) findViewById(R.id.phone_num_mask);
        codeInput = (XEditText) findViewById(R.id.edit_sms);
        sendSmsButton = (Button) findViewById(R.id.btn_sendsms);
        okButton = (Button) findViewById(R.id.btn_ok);
        tipsText = (TextView) findViewById(R.id.tv_tips);

        setupListeners();
    }

    private void setupListeners() {
        sendSmsButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        tipsText.setOnClickListener(this);
    }

    @Override
    public void setFindPwdViewDelegate(FindPwdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindEditText(SoftInputHost binder) {
        if (binder != null) {
            codeInput.requestFocus();
            binder.showSoftInput(codeInput);
        }
    }

    @Override
    public void setErrorUrl(String url) {
        errorUrl = url;
    }

    private void onOkClicked() {
        if (ActivityUtils.canProceed()) {
            // An empty code shows a toast and stays on this step. Otherwise the code goes to the
            // delegate for verification.
            String code = codeInput.getTrimmedString();

            if (StringUtils.isEmpty(code)) {
                ToastUtil.show(R.string.text_input_verify);
            } else {
                if (delegate != null) {
                    delegate.onAccountVerified(code);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v == okButton) {
                onOkClicked();
            } else if (v == sendSmsButton) {
                // Without a delegate the click does nothing, and no countdown starts.
                if (delegate != null) {
                    delegate.onBack();
                    // Disables the send button at once, so it takes no clicks during the
                    // countdown. A later startCountDown from the fragment does nothing while this
                    // timer runs.
                    startCountDown();
                }
            } else if (v == tipsText) {
                onTipsClicked();
            }
        }
    }

    public void setPhoneNumberMask(String mask) {
        this.maskText.setText(mask);
    }

    /**
     * Set by startCountDown and cleared by stopCountDown; its null check is what makes a second
     * start do nothing.
     */
    private SmsCountDownTimer countDownTimer = null;


    public void startCountDown() {
        if (countDownTimer == null) {
            // 60,000 ms in total, with a tick every 1,000 ms.
            countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, this);
            countDownTimer.start();

            sendSmsButton.setEnabled(false);
        }
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            // Cancelled before the reference is dropped, so no further ticks reach this view.
            countDownTimer.cancel();
            countDownTimer = null;

            // Restores the original text and re-enables the button, so the user can ask for
            // another code.
            resetSendButton();
            sendSmsButton.setEnabled(true);
        }
    }

    /**
     * Update button text in countdown.
     */
    public void updateCountDown(long millisUntilFinished) {
        // Integer division truncates to whole seconds, so 45,700 ms left is formatted as 45
        // through text_verify_resend.
        String text = BaseApp.appContext.getString(R.string.text_verify_resend,
                millisUntilFinished / 1000);
        sendSmsButton.setText(text);
    }

    public void resetSendButton() {
        sendSmsButton.setText(BaseApp.appContext.getString(R.string.text_verify_send_ori));
    }

    /**
     * Static, so it holds no hidden reference to the view; it reaches the view only through
     * viewRef.
     */
    private static class SmsCountDownTimer extends CountDownTimer {

        private WeakReference<FindPwdSmsView> viewRef;

        public SmsCountDownTimer(long millisInFuture, long countDownInterval,
                                 FindPwdSmsView view) {
            super(millisInFuture, countDownInterval);

            // A weak reference lets the view be collected while the timer still runs; ticks after
            // that are ignored.
            viewRef = new WeakReference<FindPwdSmsView>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAlive()) {
                viewRef.get().updateCountDown(millisUntilFinished);
            }

        }

        @Override
        public void onFinish() {
            if (isViewAlive()) {
                // stopCountDown also clears countDownTimer, so the next startCountDown builds a
                // new timer.
                viewRef.get().stopCountDown();
            }

        }

        private boolean isViewAlive() {
            return viewRef != null && viewRef.get() != null;
        }

    }

    private void onTipsClicked() {
        // Passes the url stored by setErrorUrl. The fragment opens it, or shows its failed step if
        // it is empty.
        if (delegate != null) {
            delegate.onVerifyFailed(errorUrl);
        }
    }

}
