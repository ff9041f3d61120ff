/*
 * Phone step widget: shows the masked number the account is bound to and takes the full number
 * from the user. It checks the number locally and passes it to the delegate, which sends the SMS
 * code. The tips link hands the stored error url to the delegate's onVerifyFailed.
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
import android.widget.TextView;

import com.dallevex.keke.common.app.base.SoftInputHost;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.widget.XEditText;

public class FindPwdPhoneView extends LinearLayout implements FindPwdView, View.OnClickListener {

    /**
     * Bound in initView from view_find_pwd_phone. The ids must exist in that layout, or the
     * setText and setOnClickListener calls hit null.
     */
    TextView maskText;
    XEditText phoneInput;
    Button nextButton;
    TextView tipsText;

    private FindPwdDelegate delegate;

    /**
     * Url from the username check, passed on unchanged when the tips link is clicked.
     */
    private String errorUrl;

    public FindPwdPhoneView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public FindPwdPhoneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public FindPwdPhoneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public FindPwdPhoneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_find_pwd_phone, this, true);

        maskText = (TextView) findViewById(R.id.phone_num_mask);
        phoneInput = (XEditText) findViewById(R.id.edit_phone_number);
        nextButton = (Button) findViewById(R.id.btn_next);
        tipsText = (TextView) findViewById(R.id.tv_tips);

        // Cleared here, so no layout text shows before setPhoneMask is called.
        maskText.setText("");

        setupListeners();
    }

    private void setupListeners() {
        nextButton.setOnClickListener(this);
        tipsText.setOnClickListener(this);
    }

    @Override
    public void setFindPwdViewDelegate(FindPwdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindEditText(SoftInputHost binder) {
        // A null host is ignored. Otherwise the input gets focus and the host shows the soft
        // keyboard for it.
        if (binder != null) {
            phoneInput.requestFocus();
            binder.showSoftInput(phoneInput);
        }
    }

    @Override
    public void setErrorUrl(String url) {
        errorUrl = url;
    }

    public void setPhoneMask(String phoneMask) {
        maskText.setText(phoneMask);
    }

    private void onNextClicked() {
        // Nothing happens unless ActivityUtils.canProceed() returns true. The number is checked in
        // order, first for empty and then with StringUtils.isMobileNumber, each with its own
        // toast. Only a number that passes both reaches the delegate.
        if (ActivityUtils.canProceed()) {
            String phone = phoneInput.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.show(R.string.tip_input_pwd_phone);
            } else if (!StringUtils.isMobileNumber(phone)) {
                ToastUtil.show(R.string.tip_input_valid_phone);
            } else {
                if (delegate != null) {
                    delegate.onVerifyCodeSent(phone);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The button and the tips text share this listener, so clicks are told apart by identity.
        if (v != null) {
            if (v == nextButton) {
                onNextClicked();
            } else if (v == tipsText) {
                onTipsClicked();
            }
        }
    }

    private void onTipsClicked() {
        // A null or empty url is passed on as it is; FindPwdFragment then shows its failed step.
        if (delegate != null) {
            delegate.onVerifyFailed(errorUrl);
        }
    }


}
