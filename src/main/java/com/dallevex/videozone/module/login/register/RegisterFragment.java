/*
 * Screen that registers a new account by phone in two stages: a phone-entry panel, then a
 * verification panel holding the SMS code and password, with only one visible at a time. It
 * forwards panel callbacks to RegisterPresenter and turns the presenter's RegisterView callbacks
 * into panel switches and toasts. The presenter stores the phone number from the availability
 * check, and later steps read it back from there, so the check must run before the code panel or
 * registration. On success it opens the improve-data screen.
 */
package com.dallevex.videozone.module.login.register;

import android.os.Bundle;
import android.view.View;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.ui.toolbar.IToolbar;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.login.register.widget.InputPhoneView;
import com.dallevex.videozone.module.login.register.widget.PhoneInputListener;
import com.dallevex.videozone.module.login.register.widget.PhoneVerifyCodeView;
import com.dallevex.videozone.module.login.register.widget.VerifyCodeDelegate;
import com.dallevex.videozone.module.login.widget.toolbar.LoginToolbar;
import com.dallevex.videozone.util.ActivityUtil;

public class RegisterFragment extends BaseActivity2 implements RegisterView, PhoneInputListener, VerifyCodeDelegate
{
    /**
     * Step identifiers for showStep; any other value falls back to the phone panel.
     */
    private static final int STEP_PHONE = 1;
    private static final int STEP_VERIFY = 2;

    private LoginToolbar toolbar;
    private InputPhoneView phoneInputView;
    private PhoneVerifyCodeView verifyCodeView;
    
    private int step = STEP_PHONE;

    @Override
    protected BasePresenter createPresenter()
    {
        // Goes through newPresenter so a subclass can supply its own RegisterPresenter; the casts
        // in this class assume the presenter is one.
        return newPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // getToolbar returns this field, so it stays null until this lookup runs.
        toolbar = (LoginToolbar) findView(R.id.view_login_toolbar);
    }

    @Override
    protected void initViews()
    {
        // Both panels come from the fragment_register layout, and the next lines make this screen
        // the delegate of each.
        phoneInputView = (InputPhoneView) findView(R.id.view_input_phone);
        verifyCodeView = (PhoneVerifyCodeView) findView(R.id.view_verify_phone_code);
        
        phoneInputView.setPhoneInputDelegate(RegisterFragment.this);
        verifyCodeView.setPhoneVerifyCodeDelegate(RegisterFragment.this);

        // Starts on the phone panel with the verification panel gone.
        showStep(STEP_PHONE);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_register;
    }

    @Override
    protected View getEmptyView()
    {
        return null;
    }

    protected RegisterPresenter newPresenter()
    {
        return new RegisterPresenter(this);
    }

    @Override
    protected IToolbar getToolbar()
    {
        return toolbar;
    }

    /**
     * The presenter is added as a LoginPerformer listener on start and removed on stop, so auth
     * events reach this screen only while it is started.
     */
    @Override
    public void onStart()
    {
        ((RegisterPresenter) getPresenter()).registerListener();
        super.onStart();
    }

    @Override
    public void onStop()
    {
        ((RegisterPresenter) getPresenter()).unregisterListener();
        super.onStop();
    }
    
    /**
     * Records the step and shows its panel; STEP_VERIFY goes through showVerifyCode without
     * starting the countdown, so it still needs a stored phone.
     */
    private void showStep(int newStep)
    {
        this.step = newStep;
        
        if (this.step == STEP_PHONE)
        {
            showPhoneInput();
        }
        else if (this.step == STEP_VERIFY)
        {
            showVerifyCode(false);
        }
        else
        {
            showPhoneInput();
        }
    }

    private void showPhoneInput()
    {
        phoneInputView.setVisibility(View.VISIBLE);
        verifyCodeView.setVisibility(View.GONE);
    }
    
    /**
     * Switches to the code panel only when the presenter holds a phone from checkRegister;
     * otherwise it stays on the current panel and shows the invalid-phone toast.
     * needStartCountDown is true when an SMS was just sent, but startCountDown ignores calls while
     * a countdown runs, so a resend tapped from the code panel does not restart it.
     */
    private void showVerifyCode(boolean needStartCountDown)
    {
        if (!StringUtils.isEmpty(((RegisterPresenter) getPresenter()).getPhone()))
        {
            verifyCodeView.setPhone(((RegisterPresenter) getPresenter()).getPhone());
            
            phoneInputView.setVisibility(View.GONE);
            verifyCodeView.setVisibility(View.VISIBLE);
            
            if (needStartCountDown)
            {
                verifyCodeView.startCountDown();
            }
        }
        else
        {
            ToastUtil.show(R.string.text_check_phone_valid);
        }
    }
    
    /**
     * VerifyCodeDelegate
     */
    @Override
    public void onSubmitRequested(String phone, String code, String password)
    {
        ((RegisterPresenter) getPresenter()).register(code, password);
    }

    /**
     * A resend from the code panel reuses the phone stored by the last checkRegister, and success
     * comes back through onSmsSent.
     */
    @Override
    public void onSendCodeRequested()
    {
        ((RegisterPresenter) getPresenter()).requestSmsCode();
    }
    
    /**
     * PhoneInputListener
     */
    @Override
    public void onPhoneEntered(String phone)
    {
        ((RegisterPresenter) getPresenter()).checkRegister(phone);
    }

    /**
     * A non-empty server description is shown as it is; an empty one falls back to the generic
     * phone-registered text.
     */
    @Override
    public void showPhoneRegisteredError(String msg)
    {
        if (!StringUtils.isEmpty(msg))
        {
            ToastUtil.show(msg);
        }
        else
        {
            ToastUtil.show(R.string.text_phone_has_register);
        }
    }

    /**
     * Nothing to do here: the presenter has already requested the SMS code, and the panel switch
     * waits for onSmsSent.
     */
    @Override
    public void onPhoneAvailable()
    {
    }

    @Override
    public void onSmsSent()
    {
        // True starts the resend countdown, since a code was just sent.
        showVerifyCode(true);
    }

    @Override
    public void showSmsSendError(String msg)
    {
        if (!StringUtils.isEmpty(msg))
        {
            ToastUtil.show(R.string.text_verify_send_failed);
        }
        else
        {
            ToastUtil.show(R.string.text_send_sms_failed);
        }
    }

    /**
     * Reached from the presenter's onAuthResult; it toasts, hides the loading dialog and moves on
     * to the improve-data screen.
     */
    @Override
    public void onRegisterSuccess()
    {
        ToastUtil.show(R.string.text_register_success);
        onRegisterDone();
    }

    private void onRegisterDone()
    {
        hideLoadingDialog();
        ActivityUtil.openImproveData(getActivity());
    }

    /**
     * RegisterPresenter passes an empty string for a failed AuthResult, which ends on the generic
     * register-failed text; failed login events pass the server description, which is shown as it
     * is.
     */
    @Override
    public void showRegisterError(String msg)
    {
        if (!StringUtils.isEmpty(msg))
        {
            ToastUtil.show(msg);
        }
        else
        {
            ToastUtil.show(R.string.text_register_failed);
        }
    }

    @Override
    public void onNetworkTimeout()
    {
        // Any auth timeout ends here with the common error toast, and the current panel is left
        // unchanged.
        ToastUtil.show(R.string.java_error_common_simple);
    }

}
