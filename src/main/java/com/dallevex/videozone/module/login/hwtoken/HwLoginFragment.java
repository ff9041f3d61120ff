/*
 * Shows the hardware-token step of a login, as a toolbar screen with one code field and a submit
 * button. On submit it reads the token and ticket from the presenter's login model, which is the
 * VerifyParams kept by LoginPerformer. It hashes the ticket with SHA1 and calls
 * LoginPerformer.loginHuawei. The presenter is registered with LoginPerformer only while the page
 * is visible, and the result comes back through the HwLoginView callbacks. Success shows a toast
 * and closes the page, and an error shows its message.
 */
package com.dallevex.videozone.module.login.hwtoken;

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
 * @description: view that represents Hardware token login
 */
public class HwLoginFragment extends BaseToolbarActivity implements View.OnClickListener, HwLoginView {

    private EditText codeInput;
    private Button submitButton;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter calls this factory. Every cast to HwLoginPresenter in this class depends on
     * it returning that type.
     */
    protected HwLoginPresenter newPresenter() {
        return new HwLoginPresenter(this);
    }

    @Override
    protected void initViews() {
        codeInput = (EditText) findView(R.id.edit_text);
        submitButton = (Button) findView(R.id.btn_hw);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_login_hw;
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
        // Removing the presenter here and adding it back in onVisible means LoginPerformer events
        // reach this page only while it is shown, so the two calls must stay paired.
        super.onInvisible();
        ((HwLoginPresenter) getPresenter()).unregister();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        ((HwLoginPresenter) getPresenter()).register();
    }

    @Override
    public String getToolbarTitle() {
        return "安全验证";
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view == submitButton) {
            submitToken();
        }
    }

    private void submitToken() {
        long sequence = ((HwLoginPresenter) getPresenter()).getLoginModel().sequence;
        String token = ((HwLoginPresenter) getPresenter()).getLoginModel().token;
        // The model's ticket is stored unhashed (see LoginPresenter), so it is hashed here before
        // being sent.
        String ticket = Sha1Util.SHA1(((HwLoginPresenter) getPresenter()).getLoginModel().ticket);
        String hwToken = codeInput.getText().toString();
        // An empty code shows a prompt toast and sends nothing, so the request is never made
        // without a code.
        if (StringUtils.isEmpty(hwToken)) {
            ToastUtil.show("请输入硬件令牌");
            return;
        }
        // The answer arrives asynchronously through the presenter's onAuthResult and onAuthEvent,
        // not as a return value.
        LoginPerformer.getInstance().loginHuawei(token, ticket, hwToken);
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLoginSuccess() {
        // Called by the presenter when AuthResult.success is true; closing the page returns to the
        // screen beneath it.
        ToastUtil.show(R.string.text_login_success);
        HwLoginFragment.this.closePage();
    }

    @Override
    public void showError(String errorMsg) {
        // A null or empty message falls back to the generic login-failed string.
        ToastUtil.show(StringUtils.isEmpty(errorMsg) ? getString(R.string.text_login_failed) : errorMsg);
    }

    /**
     * Left empty, so a failed or cancelled result leaves the page open and the user can enter the
     * code again.
     */
    @Override
    public void onLoginEnd() {
    }
}
