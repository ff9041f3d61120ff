/*
 * Runs the picture-captcha step of a second login check. It shows the captcha image held in the
 * shared session, then either sends the typed code or asks for a new image through the
 * LoginPerformer singleton, and it closes once login succeeds. The presenter listens to login
 * events only while the page is visible and calls back into the view methods here. Sequence, token
 * and ticket are read from the session on each click, so nothing is sent while the session is
 * null. When the presenter reports that SMS verification is needed, the SMS page is opened on top
 * of this one.
 */
package com.dallevex.videozone.module.login.imageverify;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.sms.SmsFragment;
import com.huyaudbunify.util.Sha1Util;

/**
 *
 * 图片验证码二次验证界面
 */

public class PicVerifyFragment extends BaseToolbarActivity implements View.OnClickListener, PicVerifyView {

    private ImageView pictureView;
    private EditText  codeInput;
    private Button    okButton;
    private TextView  refreshView;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own PicVerifyPresenter; every
        // cast of getPresenter in this class expects that type.
        return newPresenter();
    }

    protected PicVerifyPresenter newPresenter() {
        return new PicVerifyPresenter(this);
    }

    @Override
    protected void initData(Bundle state) {

    }

    @Override
    protected void initViews() {
        codeInput = (EditText) findView(R.id.edit_picverify);
        pictureView = (ImageView) findView(R.id.img_pic);
        okButton = (Button) findView(R.id.btn_ok);
        refreshView = (TextView) findView(R.id.btn_refresh);
        // Shows the image already stored in the session straight away, before any refresh event
        // arrives.
        loadPictureCode();
    }

    @Override
    protected void initListeners() {
        refreshView.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_login_pic;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Detaching while hidden means events meant for a page opened on top, such as the SMS page, do
     * not reach this presenter.
     */
    @Override
    protected void onInvisible() {
        ((PicVerifyPresenter) getPresenter()).unregister();
    }

    @Override
    protected void onVisible() {
        ((PicVerifyPresenter) getPresenter()).register();
        if (LoginHelper.isLoggedIn()) {
            // The login was finished on the SMS page opened over this one.
            closePage();
        }
    }

    @Override
    public String getToolbarTitle() {
        return "安全验证";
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
        // A null or empty message falls back to the generic login-failed text.
        ToastUtil.show(StringUtils.isEmpty(msg) ? getString(R.string.text_login_failed) : msg);
    }

    @Override
    public void onLoginFailed() {
        ToastUtil.show(R.string.text_login_failed);
    }

    @Override
    public void showSmsVerify() {
        // Reached after the presenter has stored a strategy-8 next-verify entry in the shared
        // session.
        startFragment(new SmsFragment());

    }

    @Override
    public void showPictureCode(Bitmap bitmap) {
        pictureView.setImageBitmap(bitmap);
    }

    /**
     * 显示会话中已有的图片验证码图片
     */
    private void loadPictureCode() {
        // Both the session and its nextVerify must be present; otherwise the image view keeps what
        // it shows until a refresh event supplies a picture.
        if (((PicVerifyPresenter) getPresenter()).getSession() != null && ((PicVerifyPresenter) getPresenter()).getSession().nextVerify != null) {
            pictureView.setImageBitmap(((PicVerifyPresenter) getPresenter()).getSession().nextVerify.getPictureCodeBitmap());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v == okButton) {
            onSubmitClick();
        } else if (v == refreshView) {
            onRefreshClick();
        }
    }

    /**
     * 确认提交验证码,开始二次验证
     */
    private void onSubmitClick() {
        // Session values are read before the input check; without a session nothing is sent.
        if (((PicVerifyPresenter) getPresenter()).getSession() == null) {
            return;
        }
        long sequence = ((PicVerifyPresenter) getPresenter()).getSession().sequence;
        String token = ((PicVerifyPresenter) getPresenter()).getSession().token;
        // Only the ticket is SHA-1 hashed before sending; sequence and token go as stored.
        String ticket = Sha1Util.SHA1(((PicVerifyPresenter) getPresenter()).getSession().ticket);

        String captcha = codeInput.getText().toString();
        if (StringUtils.isEmpty(captcha)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        // The call's return is not used; the outcome reaches this page through the presenter's
        // onAuthEvent and onAuthResult callbacks.
        LoginPerformer.getInstance().loginSecondAuthPic(sequence, token, ticket, captcha);
    }

    private void onRefreshClick() {
        if (((PicVerifyPresenter) getPresenter()).getSession() == null) {
            return;
        }
        long sequence = ((PicVerifyPresenter) getPresenter()).getSession().sequence;
        String token = ((PicVerifyPresenter) getPresenter()).getSession().token;
        // The new image comes back as a RefreshPicEvent, which the presenter hands to
        // showPictureCode.
        LoginPerformer.getInstance().refreshPicCaptcha(sequence, token);
    }


}
