/*
 * New-password step widget: reads the entered password, checks it locally and passes it to the
 * delegate, which submits it through the presenter. Every rejected input gets the same tip toast.
 */
package com.dallevex.videozone.module.login.findpwd.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.SoftInputHost;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.PasswordUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.widget.XEditText;

public class FindPwdPwdView extends LinearLayout implements FindPwdView, View.OnClickListener {

    /**
     * Bound in initView from view_find_pwd_pwd by id.
     */
    XEditText pwdInput;
    Button nextButton;
    private FindPwdDelegate delegate;

    private String errorUrl;

    public FindPwdPwdView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public FindPwdPwdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public FindPwdPwdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public FindPwdPwdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates into this view and binds the input and button before setupListeners runs, because
     * setupListeners needs the button.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_find_pwd_pwd, this, true);

        pwdInput = (XEditText) findViewById(R.id.pwd_edt);
        nextButton = (Button) findViewById(R.id.next_btn);

        setupListeners();
    }

    private void setupListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void setFindPwdViewDelegate(FindPwdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindEditText(SoftInputHost binder) {
        // A null host is ignored. Otherwise focus moves to the password input and the host shows
        // the keyboard.
        if (binder != null) {
            pwdInput.requestFocus();
            binder.showSoftInput(pwdInput);
        }
    }

    @Override
    public void setErrorUrl(String url) {
        errorUrl = url;
    }

    private void onNextClicked() {
        if (ActivityUtils.canProceed()) {
            // The text is not trimmed, so leading or trailing spaces count toward the length and
            // reach PasswordUtils.
            String pwd = pwdInput.getText().toString();
            if (StringUtils.isEmpty(pwd)) {
                ToastUtil.show(R.string.text_set_password_tip);
            } else if (pwd.length() < 8 || !PasswordUtils.isPasswordValid(pwd)) {
                ToastUtil.show(R.string.text_set_password_tip);
            } else {
                // With no delegate a valid password goes nowhere.
                if (delegate != null) {
                    delegate.onPasswordReset(pwd);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the next button is wired to this listener.
        if (v != null) {
            if (v == nextButton) {
                onNextClicked();
            }
        }
    }
}
