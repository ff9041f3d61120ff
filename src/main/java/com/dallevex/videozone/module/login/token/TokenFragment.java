/*
 * Runs the mobile-token step of a second login check. The typed token is submitted through the
 * LoginPerformer singleton together with the session's sequence, token and hashed ticket. The
 * presenter listens only while the page is visible and reports back through the TokenView methods;
 * the page closes on success.
 */
package com.dallevex.videozone.module.login.token;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.huyaudbunify.util.Sha1Util;

/**
 * 手机令牌验证界面
 */

public class TokenFragment extends BaseToolbarActivity implements View.OnClickListener, TokenView {

    private EditText codeInput;
    private Button   submitButton;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected TokenPresenter newPresenter() {
        return new TokenPresenter(this);
    }

    @Override
    protected void initData(Bundle state) {
        // Views are looked up here rather than in initViews, so they must be assigned before
        // initListeners attaches the click handler.
        codeInput = (EditText) findView(R.id.edit_text);
        submitButton = (Button) findView(R.id.btn_hw);
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_login_token;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        ((TokenPresenter) getPresenter()).unregister();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        ((TokenPresenter) getPresenter()).register();
    }

    @Override
    public String getToolbarTitle() {
        return "安全验证";
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v == submitButton) {
                onSubmitClick();
            }
        }
    }

    private void onSubmitClick() {
        // With no session, the click does nothing, not even the empty-input prompt.
        if (((TokenPresenter) getPresenter()).getSession() == null) {
            return;
        }
        long sequence = ((TokenPresenter) getPresenter()).getSession().sequence;
        String token = ((TokenPresenter) getPresenter()).getSession().token;
        // Only the ticket is SHA-1 hashed; the typed value is sent unchanged.
        String ticket = Sha1Util.SHA1(((TokenPresenter) getPresenter()).getSession().ticket);

        // mobile holds whatever was typed into codeInput; an empty value stops with a prompt
        // before any request is made.
        String mobile = codeInput.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机令牌");
            return;
        }
        LoginPerformer.getInstance().loginMobileToken(sequence, token, ticket, mobile);
    }

    @Override
    public void onVerifyBegin() {
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.show(R.string.text_login_success);
        closePage();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(StringUtils.isEmpty(msg) ? getString(R.string.text_login_failed) : msg);
    }

    @Override
    public void onLoginFailed() {
    }
}
