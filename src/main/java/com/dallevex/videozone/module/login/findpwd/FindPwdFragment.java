/*
 * Drives a five-step password recovery screen inside one activity: username, phone, SMS code, new
 * password and a failure page. Each step is a widget in the layout, and only one is visible at a
 * time. Input from a widget arrives through the FindPwdDelegate methods and is handed to
 * FindPwdPresenter. The presenter answers through the FindPwdView methods, which move the screen
 * to another step. Each forward move appends to stepHistory, and back presses pop that history to
 * show the previous widget again. The presenter listens for login events only between onStart and
 * onStop.
 */
package com.dallevex.videozone.module.login.findpwd;

import android.os.Bundle;
import android.view.View;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.findpwd.widget.FindPwdDelegate;
import com.dallevex.videozone.module.login.findpwd.widget.FindPwdFailedView;
import com.dallevex.videozone.module.login.findpwd.widget.FindPwdPhoneView;
import com.dallevex.videozone.module.login.findpwd.widget.FindPwdPwdView;
import com.dallevex.videozone.module.login.findpwd.widget.FindPwdSmsView;
import com.dallevex.videozone.module.login.findpwd.widget.FindPwdUserNameView;
import com.dallevex.videozone.util.ActivityUtil;

import java.util.LinkedList;

public class FindPwdFragment extends BaseToolbarActivity implements FindPwdView, FindPwdDelegate {

    /**
     * These are compared with == in popStep and onBackPressedSupport; the order of the numbers
     * plays no role.
     */
    public static final int STEP_USERNAME = 0;
    public static final int STEP_SMS = 1;
    public static final int STEP_PHONE = 2;
    public static final int STEP_PASSWORD = 3;
    public static final int STEP_FAILED = 4;

    private FindPwdUserNameView userNameView;
    private FindPwdPhoneView phoneView;
    private FindPwdPwdView pwdView;
    private FindPwdSmsView smsView;
    private FindPwdFailedView failedView;

    /**
     * Steps shown, oldest first. showUserNameStep seeds it, each goTo method appends, and popStep
     * never removes the last entry, so it is never empty after initViews.
     */
    private LinkedList<Integer> stepHistory = new LinkedList<>();
    /**
     * Set only on forward moves; popStep leaves it unchanged.
     */
    private int currentStep = STEP_USERNAME;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newFindPwdPresenter, so a subclass can return a different presenter.
        return newFindPwdPresenter();
    }

    protected FindPwdPresenter newFindPwdPresenter() {
        return new FindPwdPresenter(this);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        // All five widgets must exist in fragment_content_find_pwd_main. Each one gets this screen
        // as its delegate before the first step is shown.
        userNameView = (FindPwdUserNameView) findView(R.id.view_find_pwd_user_name);
        phoneView = (FindPwdPhoneView) findView(R.id.view_find_pwd_phone);
        pwdView = (FindPwdPwdView) findView(R.id.view_find_pwd_pwd);
        smsView = (FindPwdSmsView) findView(R.id.view_find_pwd_sms);
        failedView = (FindPwdFailedView) findView(R.id.view_find_pwd_failed);

        userNameView.setFindPwdViewDelegate(this);
        phoneView.setFindPwdViewDelegate(this);
        pwdView.setFindPwdViewDelegate(this);
        smsView.setFindPwdViewDelegate(this);
        failedView.setFindPwdViewDelegate(this);

        // Seeds stepHistory with the username step and focuses its input.
        showUserNameStep();
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.find_pwd_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_content_find_pwd_main;
    }

    /**
     * Starts the flow: the presenter stores the username and asks LoginPerformer to check it. The
     * reply comes back as onUsernameFound, onSmsSent, onVerifyFailed or showUsernameError.
     */
    @Override
    public void onUserNameSubmitted(String username) {
        ((FindPwdPresenter) getPresenter()).checkUsername(username);
    }

    /**
     * The phone step gets the mask, and the url for its tips link.
     */
    @Override
    public void onUsernameFound(String phoneMask, String url) {
        phoneView.setErrorUrl(url);
        showPhone(phoneMask);
    }

    /**
     * Called by the phone widget with a number it has already checked. The presenter sends the
     * SMS, and on success the reply comes back as onSmsSent.
     */
    @Override
    public void onVerifyCodeSent(String phoneNumber) {
        ((FindPwdPresenter) getPresenter()).requestSmsCode(phoneNumber);
    }

    /**
     * Called by the SMS widget with the entered code. Success comes back as onPhoneVerified.
     */
    @Override
    public void onAccountVerified(String code) {
        ((FindPwdPresenter) getPresenter()).verifySmsCode(code);
    }

    /**
     * The presenter submits only the SHA-1 digest of the password. Success comes back as
     * onPasswordChanged.
     */
    @Override
    public void onPasswordReset(String password) {
        ((FindPwdPresenter) getPresenter()).submitNewPassword(password);
    }

    @Override
    public void showToast(String message) {
        // Empty messages are not shown, so no blank toast appears.
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    /**
     * fromServer decides whether the resend countdown starts. verifyUrl is for the SMS step's tips
     * link.
     */
    @Override
    public void onSmsSent(String phoneNumber, boolean fromServer, String verifyUrl) {
        smsView.setErrorUrl(verifyUrl);
        showSms(phoneNumber, fromServer);
    }

    /**
     * Called by the SMS widget's send button. It asks the presenter to send the code again to the
     * stored number.
     */
    @Override
    public void onBack() {
        ((FindPwdPresenter) getPresenter()).resendSms();
    }

    @Override
    public void onPhoneVerified(String verifiedPhoneNumber) {
        // The number passed in is not used; the only effect is the move to the password step.
        goToPwdStep();
    }

    @Override
    public void onVerifyFailed(String verifyUrl) {
        // With no url, the failed step is shown inside this screen. Otherwise the url opens in a
        // browser and the current step stays.
        if (StringUtils.isEmpty(verifyUrl)) {
            goToFailedStep();
        } else {
            ActivityUtil.openBrowser(getActivity(),
                    getString(R.string.find_pwd_title), verifyUrl);
        }
    }

    @Override
    public void onPasswordChanged() {
        // Closes the whole screen after success, so there is no step history left to go back
        // through.
        ToastUtil.show("修改密码成功，去登录吧~");
        closePage();
    }

    /**
     * Every show*Error variant only shows a toast and leaves the current step unchanged.
     */
    @Override
    public void showUsernameError(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void showPhoneError(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void showPasswordError(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void showSmsError(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void showFailedStep() {
        goToFailedStep();
    }


    @Override
    public void showModifyError(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    /**
     * The show*Step and goTo*Step methods record the step and then call the matching show*View.
     * The show*View methods only change visibility and focus, which lets popStep show a step again
     * without pushing it.
     */
    private void showUserNameStep() {
        currentStep = STEP_USERNAME;
        stepHistory.add(currentStep);
        showUserNameView();
    }

    private void showUserNameView() {
        userNameView.setVisibility(View.VISIBLE);
        phoneView.setVisibility(View.GONE);
        pwdView.setVisibility(View.GONE);
        smsView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);

        // Focuses the widget's input and asks this host to show the soft keyboard.
        userNameView.bindEditText(this);
    }

    private void showPhone(String phoneMask) {
        goToPhoneStep();
        phoneView.setPhoneMask(phoneMask);
    }

    private void goToPhoneStep() {
        currentStep = STEP_PHONE;
        stepHistory.add(currentStep);
        showPhoneView();
    }

    private void showPhoneView() {
        userNameView.setVisibility(View.GONE);
        phoneView.setVisibility(View.VISIBLE);
        pwdView.setVisibility(View.GONE);
        smsView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);

        phoneView.bindEditText(this);
    }

    private void showSms(String phoneMask, boolean startCountDown) {
        goToSmsStep();
        // The countdown starts only when the caller asks for it. startCountDown does nothing if a
        // timer is already running.
        if (startCountDown) {
            smsView.startCountDown();
        }
        smsView.setPhoneNumberMask(phoneMask);
    }

    private void goToSmsStep() {
        currentStep = STEP_SMS;
        stepHistory.add(currentStep);
        showSmsView();
    }

    private void showSmsView() {
        userNameView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        pwdView.setVisibility(View.GONE);
        smsView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);

        smsView.bindEditText(this);
    }

    private void goToPwdStep() {
        currentStep = STEP_PASSWORD;
        stepHistory.add(currentStep);
        showPwdView();
    }

    private void showPwdView() {
        userNameView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        pwdView.setVisibility(View.VISIBLE);
        smsView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);

        pwdView.bindEditText(this);
    }

    private void goToFailedStep() {
        currentStep = STEP_FAILED;
        stepHistory.add(currentStep);
        showFailedView();
    }

    private void showFailedView() {
        userNameView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        pwdView.setVisibility(View.GONE);
        smsView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);

        failedView.bindEditText(this);
    }

    /**
     * Used by popStep before it shows the previous step.
     */
    private void hideAllViews() {
        userNameView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        pwdView.setVisibility(View.GONE);
        smsView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        // The listener is added here and removed in onStop, so events that arrive while the screen
        // is stopped never reach this presenter.
        super.onStart();
        ((FindPwdPresenter) getPresenter()).registerListener();
    }

    @Override
    public void onStop() {
        ((FindPwdPresenter) getPresenter()).unregisterListener();
        super.onStop();
    }

    @Override
    public boolean onBackPressedSupport() {
        // On the username step, or when nothing can be popped, back goes to the default handling.
        // Otherwise the press is consumed.
        if (currentStep == STEP_USERNAME) {
            return super.onBackPressedSupport();
        } else if (!popStep()) {
            return super.onBackPressedSupport();
        }
        return true;
    }

    /**
     * Returns true when stepHistory has more than one entry: it drops the top entry and shows the
     * one below. Example: [USERNAME, PHONE, SMS] becomes [USERNAME, PHONE], and the phone widget
     * is shown with its input focused. With a single entry nothing changes and the method returns
     * false.
     */
    private boolean popStep() {
        boolean isPushed = false;

        isPushed = stepHistory.size() > 1;

        if (isPushed) {
            int topStep = stepHistory.removeLast();
            int afterPopStep = stepHistory.getLast();

            hideAllViews();

            // This value is overwritten below whenever afterPopStep matches one of the five steps,
            // and every value pushed onto the history is one of them.
            isPushed = topStep == STEP_FAILED || topStep == STEP_PHONE || topStep == STEP_PASSWORD ||
                    topStep == STEP_SMS;

            if (afterPopStep == STEP_FAILED) {
                showFailedView();
                isPushed = true;
            } else if (afterPopStep == STEP_PHONE) {
                showPhoneView();
                isPushed = true;
            } else if (afterPopStep == STEP_PASSWORD) {
                showPwdView();
                isPushed = true;
            } else if (afterPopStep == STEP_SMS) {
                showSmsView();
                isPushed = true;
            } else if (afterPopStep == STEP_USERNAME) {
                showUserNameView();
                isPushed = true;
            }
        }
        return isPushed;
    }

}
