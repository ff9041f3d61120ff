/*
 * Compound view for the second registration step: a phone field, an SMS-code field with a
 * send-code button, a password field and a submit button, inflated from view_verify_phone_code.
 * Every text change in the three fields re-runs updateSubmitState. The send-code button starts a
 * 60-second countdown driven by the nested CountDownHelper and asks the VerifyCodeDelegate for a
 * new code. Submit checks the password locally before handing the phone, code and password to the
 * delegate.
 */
package com.dallevex.videozone.module.login.register.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.PasswordUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.widget.XEditText;

import java.lang.ref.WeakReference;
import com.dallevex.keke.common.utils.NetworkUtils;

public class PhoneVerifyCodeView extends LinearLayout
        implements View.OnClickListener, XEditText.OnTextChangeListener
{

    /**
     * Set by the hosting screen; each call to it is null-checked, so taps before
     * setPhoneVerifyCodeDelegate run only the local parts.
     */
    private VerifyCodeDelegate delegate;
    
    private XEditText phoneEdit;

    private XEditText codeEdit;
    
    private TextView sendCodeView;

    private XEditText passwordEdit;

    private Button submitButton;
    
    public PhoneVerifyCodeView(Context context)
    {
        super(context);
        initView(context, null, 0, 0);
    }

    public PhoneVerifyCodeView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public PhoneVerifyCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PhoneVerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }
    
    public void setPhoneVerifyCodeDelegate(VerifyCodeDelegate delegate)
    {
        this.delegate = delegate;
    }
    
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // attachToRoot true makes the layout's views children of this view, which the findViewById
        // calls below need.
        LayoutInflater.from(context).inflate(R.layout.view_verify_phone_code, PhoneVerifyCodeView.this, true);
        
        phoneEdit = (XEditText) findViewById(R.id.edit_phone);
        codeEdit = (XEditText) findViewById(R.id.edit_verify_code);
        sendCodeView = (TextView) findViewById(R.id.tx_verify_code);
        passwordEdit = (XEditText) findViewById(R.id.edit_set_password1);
        submitButton = (Button) findViewById(R.id.btn_submit);
        
        submitButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);

        phoneEdit.setOnXTextChangeListener(this);
        passwordEdit.setOnXTextChangeListener(this);
        codeEdit.setOnXTextChangeListener(this);

        // Runs once at construction so that submit starts disabled while the fields are empty.
        updateSubmitState();
    }

    /**
     * The hosting screen fills the phone from the presenter; the user still types the code and the
     * password.
     */
    public void setPhone(String phone)
    {
        phoneEdit.setText(phone);
    }
    
    /**
     * Nothing happens when no network is available. The password must be non-empty, at least 8
     * characters long and accepted by PasswordUtils.isPasswordValid, so a 5-character password is
     * stopped by the length check before PasswordUtils is consulted. The code gets no check here
     * beyond updateSubmitState's non-empty rule.
     */
    private void submit()
    {
        if (NetworkUtils.isNetworkAvailable(BaseApp.appContext))
        {
            String phone = phoneEdit.getText().toString();
            String code = codeEdit.getText().toString();
            String pwd = passwordEdit.getText().toString();
        
            if (StringUtils.isEmpty(pwd) || pwd.length() < 8 || !PasswordUtils.isPasswordValid(pwd))
            {
                ToastUtil.show(R.string.password_warning_simple);
            }
            else
            {
                if (this.delegate != null)
                {
                    this.delegate.onSubmitRequested(phone, code, pwd);
                }
            }
        }
    }

    /**
     * One listener serves both buttons, which are told apart by identity. A send-code tap starts
     * the countdown before calling the delegate, so when the screen calls startCountDown after the
     * SMS succeeds, it finds a timer already running and does nothing.
     */
    @Override
    public void onClick(View v)
    {
        if (v != null)
        {
            if (v == submitButton)
            {
                submit();
            }
            else if (v == sendCodeView)
            {
                startCountDown();
                if (this.delegate != null)
                {
                    this.delegate.onSendCodeRequested();
                }
            }
        }
    }

    /**
     * Non-null exactly while a countdown runs; startCountDown and cancelCountDown use it as the
     * running flag.
     */
    private CountDownHelper countDownHelper = null;
    
    /**
     * Starts a 60 000 ms countdown with 1 000 ms ticks and puts the send button into its
     * non-clickable resend look. Calls made while a countdown runs are ignored, so only one timer
     * exists at a time.
     */
    public void startCountDown()
    {
        if (countDownHelper == null)
        {
            countDownHelper = new CountDownHelper(60 * 1000, 1000, this);
            countDownHelper.start();

            sendCodeView.setClickable(false);
            sendCodeView.setBackground(
                    ContextCompat.getDrawable(BaseApp.appContext, R.drawable.background_phone_sms_resend));
            sendCodeView.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.white));
        }
    }
    
    /**
     * Stops the timer, clears the running flag and restores the send text, clickability and
     * colours, and does nothing when no countdown runs. CountDownHelper.onFinish also calls it,
     * which is how the button comes back after 60 seconds.
     */
    public void cancelCountDown()
    {
        if (countDownHelper != null)
        {
            countDownHelper.cancel();
            countDownHelper = null;

            resetSendCodeText();
            
            sendCodeView.setClickable(true);
            sendCodeView.setBackground(
                    ContextCompat.getDrawable(BaseApp.appContext, R.drawable.background_phone_sms_send));
            sendCodeView.setTextColor(ContextCompat.getColor(BaseApp.appContext, R.color.color_ff577f));
        }
    }
    
    /**
     * Integer division turns milliseconds into whole seconds, so 59 400 ms left shows 59 and 999
     * ms shows 0.
     */
    public void updateCountDown(long left)
    {
        String content = BaseApp.appContext.getString(R.string.text_verify_resend, left / 1000l);
        sendCodeView.setText(content);
    }

    public void resetSendCodeText()
    {
        sendCodeView.setText(BaseApp.appContext.getString(R.string.text_verify_send));
    }

    /**
     * Holds the view weakly so that a running timer does not keep a detached view alive; each
     * callback checks the reference and skips its work when the view is gone.
     */
    private static class CountDownHelper extends CountDownTimer
    {
        private WeakReference<PhoneVerifyCodeView> viewRef;

        public CountDownHelper(long millisInFuture, long countDownInterval, PhoneVerifyCodeView view)
        {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            if (isViewAlive())
            {
                viewRef.get().updateCountDown(millisUntilFinished);
            }
        }

        @Override
        public void onFinish()
        {
            if (isViewAlive())
            {
                viewRef.get().cancelCountDown();
            }
        }

        private boolean isViewAlive()
        {
            return (viewRef != null && viewRef.get() != null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        updateSubmitState();
    }

    /**
     * Enables submit only when the phone, code and password are all non-empty, leaving the length
     * and password rules to submit.
     */
    private void updateSubmitState()
    {
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();

        if (StringUtils.isEmpty(phone)
                || StringUtils.isEmpty(code)
                || StringUtils.isEmpty(pwd))
        {
            submitButton.setEnabled(false);
        }
        else
        {
            submitButton.setEnabled(true);
        }
    }
}
