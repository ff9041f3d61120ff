/*
 * Screen for editing the signature, built like the nickname screen but with a 15-character counter
 * and a ReloadClickListener on the toolbar's save text. initData fills the field from the
 * logged-in user. onSaveClick shows loading and calls UserInfoPresenter.updateSign for non-blank
 * text. The presenter's callbacks end in onSaveSuccess, which stores the text on the in-memory
 * user, posts a SignEvent and closes the page, or in onSaveFailed, which only hides loading.
 */
package com.dallevex.videozone.module.user.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

public class SignatureFragment extends BaseToolbarActivity implements UserInfoEditView {


    TextView countText;
    private EditText signEdit;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(this, null, null,null);
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_userinfo_sign;
    }

    @Override
    protected void initViews() {
        countText = (TextView) findView(R.id.text_count);
        signEdit = (EditText) findView(R.id.user_modify_nick_edt);
    }

    @Override
    protected void initListeners() {
        signEdit.addTextChangedListener(new CountTextWatcher(countText, getToolbar().getTxtRight(), 15));
        // EnterKeyListener consumes Enter key events, so pressing Enter does not run the default
        // editor handling.
        signEdit.setOnEditorActionListener(new EnterKeyListener(this));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.sign);
    }

    @Override
    protected void initData() {
        super.initData();
        getToolbar().setRightTxt(getString(R.string.save));
        getToolbar().getTxtRight().setTextColor(getResources().getColor(R.color.white));
        getToolbar().setRightTxtListener(new ReloadClickListener(this));
        final UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            String sign = userInfo.getSign();
            if (!TextUtils.isEmpty(sign)) {
                signEdit.setText(sign);
                signEdit.setSelection(signEdit.getText().length());
                // For example, a 12-character saved signature leaves the cursor at the end and the
                // counter at 12/15.
                countText.setText(signEdit.getText().length() + "/15");
            } else {
                // With no saved signature, the save text starts disabled.
                getToolbar().getTxtRight().setEnabled(false);
            }
        }
    }

    public void onSaveClick() {
        String sign = getInputText();
        // Blank or whitespace-only input only shows a toast; the text that is sent keeps any
        // leading or trailing spaces.
        if (!TextUtils.isEmpty(sign.trim())) {
            // Loading is shown here rather than in a validation step as on the nickname screen,
            // and it ends in onSaveSuccess or onSaveFailed.
            showLoading();
            ((UserInfoPresenter) getPresenter()).updateSign(sign);
        } else {
            ToastUtil.show(getString(R.string.sign_empty));
        }
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    private String getInputText() {
        return signEdit.getText().toString();
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
        final UserInfo userInfo = LoginHelper2.getCurrentUser();
        userInfo.setSign(getInputText());
        postEvent(new UserInfoEvent.SignEvent());
        closePage();
    }

    @Override
    public void onSaveFailed() {
        hideLoading();
    }

}
