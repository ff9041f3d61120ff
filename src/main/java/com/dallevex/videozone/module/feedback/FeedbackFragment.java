/*
 * Collects a feedback text plus an optional phone and QQ contact, and passes them to
 * FeedbackPresenter. Each edit of the text refreshes a character counter and enables the submit
 * button only while text is present. A click joins the three fields into one string. The presenter
 * answers through FeedbackView, and both outcomes show a toast and close the page.
 */
package com.dallevex.videozone.module.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;

public class FeedbackFragment extends BaseToolbarActivity<FeedbackPresenter>
        implements TextWatcher, View.OnClickListener, FeedbackView {

    private EditText contentEdit;
    private EditText phoneEdit;
    private EditText qqEdit;
    private TextView countText;
    private Button submitButton;

    @Override
    protected FeedbackPresenter createPresenter() {
        // The presenter keeps this screen as its view, which is how onSubmitSuccess and
        // onSubmitFailed get called back.
        return new FeedbackPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.feedback_title);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews() {
        contentEdit = (EditText) findView(R.id.feedback_edit);
        phoneEdit = (EditText) findView(R.id.feedback_phone);
        qqEdit = (EditText) findView(R.id.feedback_qq);
        countText = (TextView) findView(R.id.feedback_count);
        submitButton = (Button) findView(R.id.feedback_btn);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        submitButton.setOnClickListener(this);
        // Watching the content field is what drives updateCount on every edit.
        contentEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCount();
    }

    @Override
    public void onClick(View v) {
        if (v != null && v == submitButton) {
            submit();
        }
    }

    private void submit() {
        String feedback = contentEdit.getText().toString();
        String qq = qqEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // Worked: content "Bad video", phone "123" and an empty QQ give "Bad video Phone:123";
        // empty contact fields add nothing.
        StringBuilder builder = new StringBuilder(feedback);
        if (!StringUtils.isEmpty(phone))
            builder.append(" Phone:").append(phone);
        if (!StringUtils.isEmpty(qq))
            builder.append(" QQ:").append(qq);

        getPresenter().submitFeedback(builder.toString());
    }

    private void updateCount() {
        String content = contentEdit.getText().toString();
        // Empty text disables submit and any character enables it. The state changes only after an
        // edit, so the button's starting state comes from the layout.
        if (content.length() == 0)
            submitButton.setEnabled(false);
        else
            submitButton.setEnabled(true);

        // The counter shows length over 400, so 12 characters read "12/400"; the text itself is
        // not cut here.
        countText.setText(content.length() + "/" + 400);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.show(R.string.feedback_tip_success);
        // Success and failure both close the page after the toast, so the entered text is gone
        // either way.
        closePage();
    }

    @Override
    public void onSubmitFailed() {
        ToastUtil.show(R.string.feedback_tip_failed);
        closePage();
    }
}
