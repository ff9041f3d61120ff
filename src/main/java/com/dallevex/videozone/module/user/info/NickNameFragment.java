/*
 * Screen for editing the nickname. initData fills the field from the logged-in user and sets the
 * toolbar's right text as the save button. A click goes through SaveClickListener to onSaveClick,
 * which checks the text and asks UserInfoPresenter.updateNick to save it. The presenter reports
 * back through the UserInfoEditView methods: both hide loading, and on success the in-memory user
 * gets the new nick, a NickEvent is posted and the page closes.
 */
package com.dallevex.videozone.module.user.info;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.ui.widget.CommEditText;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;

/**
 *  昵称设置
 */
public class NickNameFragment extends BaseToolbarActivity
        implements UserInfoEditView {


    TextView countText;
    private CommEditText nickEdit;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Passes null for the three other collaborators, which this screen does not supply.
     */
    protected UserInfoPresenter buildPresenter() {
        return new UserInfoPresenter(this, null, null, null);
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_nick_name_change;
    }

    @Override
    protected void initViews() {
        nickEdit = (CommEditText) findView(R.id.user_modify_nick_edt);
        countText = (TextView) findView(R.id.text_count);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.nick);
    }

    @Override
    protected void initData() {
        super.initData();
        getToolbar().setRightTxt(getString(R.string.save));
        getToolbar().getTxtRight().setTextColor(getResources().getColor(R.color.white));
        getToolbar().setRightTxtListener(new SaveClickListener(this));
        final UserInfo userInfo = LoginHelper2.getCurrentUser();
        if (userInfo != null) {
            String nick = userInfo.getNick();
            if (!TextUtils.isEmpty(nick)) {
                nickEdit.setText(nick);
                // Puts the cursor after the existing text, and the counter starts at the text's
                // length; for example, a 5-character nick shows 5/16.
                nickEdit.setSelection(nickEdit.getText().length());
                countText.setText(nickEdit.getText().length() + "/16");
            } else {
                // With no saved nick, the save text starts disabled; when no one is logged in, it
                // is left as it is.
                getToolbar().getTxtRight().setEnabled(false);
            }
        }
    }

    public void onSaveClick() {
        String nick = getInputText();
        // Only the emptiness check uses the trimmed text; the untrimmed input is what gets
        // validated and sent.
        if (!TextUtils.isEmpty(nick.trim())) {
            if (validateNick(nick)) {
                ((UserInfoPresenter) getPresenter()).updateNick(nick);
            }
        } else {
            ToastUtil.show(R.string.login_err_tips_nick_nil);
        }
    }

    @NonNull
    private String getInputText() {
        return nickEdit.getText().toString();
    }

    private boolean validateNick(String nick) {
        // Rejects more than 16 characters, the same limit the counter shows. A 17-character nick
        // shows the length toast, flags the field and returns false.
        if (TextUtils.isEmpty(nick) || nick.length() > 16) {
            ToastUtil.show(R.string.login_err_tips_nick_lenght);
            nickEdit.setError(true);
            return false;
        } else {
            // Loading starts here, before updateNick, and ends in onSaveSuccess, onSaveFailed or
            // onDestroyView.
            showLoading();
            return true;
        }
    }

    @Override
    protected void initListeners() {
        nickEdit.addTextChangedListener(new CountTextWatcher(countText, getToolbar().getTxtRight(), 16));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
        final UserInfo userInfo = LoginHelper2.getCurrentUser();
        userInfo.setNick(getInputText());
        postEvent(new UserInfoEvent.NickEvent());
        closePage();
    }

    @Override
    public void onSaveFailed() {
        hideLoading();
    }

}
