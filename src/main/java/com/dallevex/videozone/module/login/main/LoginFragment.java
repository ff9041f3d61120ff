/*
 * Provides the account/password login screen, plus WeChat and QQ login buttons. A password login
 * shows a loading dialog and hands the trimmed inputs to LoginPresenter. Presenter callbacks then
 * hide the dialog and do one of three things: save the credentials and close the page, show an
 * error, or open the image, SMS, token or hardware-token verification page. The presenter listens
 * to LoginPerformer only while this page is visible. The loggingIn flag carries a third-party
 * login across a visibility change, so the loading dialog comes back when the user returns.
 * onVisible closes the page directly when the login was already finished on another page.
 */
package com.dallevex.videozone.module.login.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.ui.toolbar.IToolbar;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.keke.report.stat.AnalyticsReporter;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.setting.AboutFragment;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginUserManager;
import com.dallevex.videozone.module.login.findpwd.FindPwdFragment;
import com.dallevex.videozone.module.login.hwtoken.HwLoginFragment;
import com.dallevex.videozone.module.login.imageverify.PicVerifyFragment;
import com.dallevex.videozone.module.login.register.RegisterFragment;
import com.dallevex.videozone.module.login.sms.SmsFragment;
import com.dallevex.videozone.module.login.token.TokenFragment;
import com.dallevex.videozone.module.login.widget.XEditText;
import com.dallevex.videozone.util.ActivityUtil;

/**
 * @description: login fragment
 */
public class LoginFragment extends BaseActivity2
        implements View.OnClickListener, LoginView, XEditText.OnTextChangeListener {

    /**
     * UI components
     */
    private ImageView closeButton;
    private XEditText accountInput;
    private XEditText passwordInput;
    private Button loginButton;
    private TextView forgetPasswordView;
    private TextView registerView;
    private View wechatLoginView;
    private View qqLoginView;
    private View readmeView;

    /**
     * login with wechat or qq
     */
    private boolean loggingIn = false;

    @Override
    protected BasePresenter createPresenter() {
        // getBackIcon builds the LoginPresenter. The casts in onInvisible, onVisible and
        // doPasswordLogin rely on it being that type.
        return getBackIcon();
    }

    protected LoginPresenter getBackIcon() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected View getEmptyView() {
        // No empty-state view is supplied for this page.
        return null;
    }

    @Override
    protected void initData(Bundle args) {
        // Each init starts with no third-party login pending, so the first onVisible never
        // re-shows the dialog.
        loggingIn = false;
    }

    @Override
    protected void initViews() {
        closeButton = (ImageView) findView(R.id.img_login_close);
        accountInput = (XEditText) findView(R.id.view_account);
        passwordInput = (XEditText) findView(R.id.view_password);
        loginButton = (Button) findView(R.id.btn_login);
        forgetPasswordView = (TextView) findView(R.id.tx_forget_password);
        registerView = (TextView) findView(R.id.tx_register);
        wechatLoginView = findView(R.id.view_login_wechat);
        qqLoginView = findView(R.id.view_login_qq);
        readmeView = findView(R.id.view_login_readme);

        /**
         * Restore the account saved from a previous login (if exist)
         */
        restoreAccount();
        // This runs after restoreAccount, so the button state reflects the restored account.
        // Example: saved name "abc" with an empty password gives everyInputFull false, and the
        // button stays disabled.
        updateLoginButton();
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        wechatLoginView.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
        readmeView.setOnClickListener(this);

        // Both inputs report edits to this class, whose afterTextChanged recomputes the button
        // state on every change.
        accountInput.setOnXTextChangeListener(this);
        passwordInput.setOnXTextChangeListener(this);
    }

    @Override
    protected IToolbar getToolbar() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if(view == null) {
            return;
        }
        int viewId = view.getId();
        // Clicks are matched by view ID against the bound views.
        if (viewId == closeButton.getId()) {
            hideSoftInput();
            closePage();

        } else if (viewId == loginButton.getId()) {
            AnalyticsReporter.getInstance(BaseApp.appContext).onEvent("my_login");
            // A password login is not a third-party login, so the flag is cleared and onVisible
            // will not re-show the third-party loading dialog.
            loggingIn = false;
            hideSoftInput();
            doPasswordLogin();

        } else if (viewId == forgetPasswordView.getId()) {
            //forget password, to jump to the fragment
            startFragment(new FindPwdFragment());

        } else if (viewId == registerView.getId()) {
            //sign up, to jump to the fragment
            hideSoftInput();
            startFragment(new RegisterFragment());

        } else if (viewId == wechatLoginView.getId()) {
            // Without the WeChat client, a toast is shown and no dialog or login starts. The flag
            // is cleared so onVisible does nothing extra.
            if (!LoginHelper.isWeChatInstalled(getActivity())) {
                ToastUtil.show("未安装微信客户端，请安装后登录");
                loggingIn = false;
                return;
            }
            // The flag is set before the external app is launched. If this page is hidden
            // meanwhile, onVisible sees the flag and shows the loading dialog again.
            loggingIn = true;
            showLoadingDialog(getString(R.string.logining_tips));
            hideSoftInput();
            LoginHelper.loginWithWeChat((BaseActivity) getActivity());

        } else if (viewId == qqLoginView.getId()) {
            if (!LoginHelper.isQQInstalled(getActivity())) {
                ToastUtil.show("未安装QQ客户端，请安装后登录");
                loggingIn = false;
                return;
            }
            loggingIn = true;
            showLoadingDialog(getString(R.string.logining_tips));
            hideSoftInput();
            // The QQ helper takes an AppCompatActivity, reached here through a cast to
            // BaseActivity.
            LoginHelper.loginWithQQ((AppCompatActivity) (BaseActivity) getActivity());

        } else if (viewId == readmeView.getId()) {
            hideSoftInput();
            // Opens the service terms page at AboutFragment.serviceUrl, with the service title
            // string.
            ActivityUtil.openBrowser(_mActivity,
                    BaseApp.appContext.getString(R.string.service_title),
                    AboutFragment.serviceUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onInvisible() {
        // Hiding the dialog and unregistering together means no presenter callback reaches this
        // page while another page, such as a verification page, is on top.
        hideLoadingDialog();

        ((LoginPresenter) getPresenter()).unregister();
    }

    @Override
    protected void onVisible() {
        ((LoginPresenter) getPresenter()).register();
        // Checked first: a login completed on a page opened over this one is treated as this
        // page's success, which saves the inputs and closes the page.
        if (LoginHelper.isLoggedIn()) {
            // The login was finished on a verification page opened over this one.
            onLoginSuccess();
            return;
        }
        // Reached only when not logged in. A pending WeChat or QQ login gets its loading dialog
        // back.
        if (loggingIn) {
            if (!LoginHelper.isLoggedIn()) {
                /**
                 * Still logging in with wechat or qq,
                 * show the tips again to notify user
                 */
                showLoadingDialog(getString(R.string.logining_tips));
            }
        }
        // Cleared on every return, so the dialog is re-shown at most once per third-party attempt.
        loggingIn = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * to initiate loggin
     */
    private void doPasswordLogin() {
        // When ActivityUtils.canProceed() is false, no dialog is shown and no request is made.
        if (!ActivityUtils.canProceed()) {
            return;
        }

        showLoadingDialog(getString(R.string.tips_logining));
        // The account goes as the first argument to LoginPresenter.login, and the password as the
        // second.
        String account = accountInput.getTrimmedString();
        String password = passwordInput.getTrimmedString();
        ((LoginPresenter) getPresenter()).login(account, password);
    }

    @Override
    public void onLoginSuccess() {
        hideLoadingDialog();

        // The inputs are read again at success time rather than reusing the values sent. This also
        // happens when success is reached from onVisible after a verification page.
        String username = accountInput.getTrimmedString();
        String password = passwordInput.getTrimmedString();
        //save user info
        LoginUserManager.getInstance().saveUserName(username, password);
        closePage();
    }

    @Override
    public void onLoginCancelled() {
        // Cancelling only hides the dialog; the inputs stay as typed.
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        hideLoadingDialog();
        // A null or empty message falls back to the generic login-failed string.
        ToastUtil.show(StringUtils.isEmpty(errorMsg) ? getString(R.string.text_login_failed) : errorMsg);
    }

    /**
     * to showcase image verify fragment
     */
    @Override
    public void onImageVerifyRequired() {
        // Each verification callback hides the dialog before opening its page. Opening that page
        // hides this one, so onInvisible unregisters the presenter.
        hideLoadingDialog();
        ToastUtil.show("需要进行图片验证");
        startFragment(new PicVerifyFragment());
    }

    /**
     * to showcase sms verify fragment
     */
    @Override
    public void onSmsVerifyRequired() {
        hideLoadingDialog();
        ToastUtil.show("需要进行短信验证");
        startFragment(new SmsFragment());
    }

    /**
     * to showcase token verify fragment
     */
    @Override
    public void onTokenVerifyRequired() {
        hideLoadingDialog();
        ToastUtil.show("需要进行手机令牌验证");
        startFragment(new TokenFragment());
    }

    @Override
    public void onHardwareTokenRequired() {
        hideLoadingDialog();
        ToastUtil.show("需要进行硬件令牌验证");
        // Opens the hardware-token page, which reads the VerifyParams that LoginPresenter just
        // stored in LoginPerformer.
        startFragment(new HwLoginFragment());
    }

    /**
     * fill in the saved account if exist
     */
    private void restoreAccount() {
        // When a saved name exists, it fills the account and moves focus and the keyboard to the
        // password field. A null or empty name leaves both fields untouched.
        String name = LoginUserManager.getInstance().getSavedUserName();
        if (!TextUtils.isEmpty(name)) {
            accountInput.setText(name);
            passwordInput.requestFocus();
            showSoftInput(passwordInput);
        }
    }

    /**
     * enable login button if both account and password are OK
     */
    private void updateLoginButton() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        //确保输入框不为空
        boolean everyInputFull = !StringUtils.isEmpty(account)
                && !StringUtils.isEmpty(password);
        boolean loginEnabled = everyInputFull;
        // The button is enabled only when both fields are non-empty. Example: account "abc" and
        // password "" leaves it disabled.
        loginButton.setEnabled(loginEnabled);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * enable login button if both account and password are OK
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit in either field, so the button tracks the current input.
        updateLoginButton();
    }
}
