/*
 * A LinearLayout that shows the first find-password step, where the user enters a user name or
 * email and taps next. It inflates view_find_pwd_user_name into itself and reads the name field
 * and next button from that layout. A tap on next runs submitUserName, which passes non-empty text
 * to the FindPwdDelegate. The host should call setFindPwdViewDelegate before the user can tap
 * next, and may call bindEditText to open the keyboard on the name field.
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

import com.dallevex.keke.common.app.base.SoftInputHost;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.widget.XEditText;

public class FindPwdUserNameView extends LinearLayout implements View.OnClickListener,FindPwdView {

    XEditText userNameEdit;
    Button nextButton;

    private FindPwdDelegate delegate;

    private String errorUrl;

    /**
     * Every constructor ends in initView, so the layout is inflated and the listener is bound
     * whether the view is built in code or from XML.
     */
    public FindPwdUserNameView(Context context) {
        super(context);
        initView(context, null,0,0);
    }

    public FindPwdUserNameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs,0,0);
    }

    public FindPwdUserNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs,defStyleAttr,0);
    }

    @TargetApi(21)
    public FindPwdUserNameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs,defStyleAttr,defStyleRes);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout.
     * findViewById can only find pwd_edt and next_btn after that.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        LayoutInflater.from(context).inflate(R.layout.view_find_pwd_user_name,this,true);

        userNameEdit = (XEditText)findViewById(R.id.pwd_edt);
        nextButton = (Button)findViewById(R.id.next_btn);

        // Runs after both lookups, because bindListeners dereferences nextButton.
        bindListeners();
    }

    private void bindListeners(){
        nextButton.setOnClickListener(this);
    }

    @Override
    public void setFindPwdViewDelegate(FindPwdDelegate delegate){
        this.delegate = delegate;
    }

    /**
     * Focus is requested before showSoftInput so the keyboard opens on the name field. A null
     * binder does nothing.
     */
    @Override
    public void bindEditText(SoftInputHost binder) {
        if(binder!=null){
            userNameEdit.requestFocus();
            binder.showSoftInput(userNameEdit);
        }
    }

    @Override
    public void setErrorUrl(String url) {
        this.errorUrl = url;
    }

    @Override
    public void onClick(View view) {
        // Guards against a null view before comparing it with nextButton.
        if(view==null){
            return;
        }
        // Compares by reference, so clicks from any other view are ignored.
        if(nextButton==view){
            submitUserName();
        }
    }

    /**
     * Stops silently when ActivityUtils.canProceed() fails. An empty name shows a toast and is
     * not submitted. If no delegate is set, the text is read and dropped.
     */
    private void submitUserName(){
        if(!ActivityUtils.canProceed()){
            return;
        }
        String user = userNameEdit.getText().toString();
        if(StringUtils.isEmpty(user)){
            ToastUtil.show(R.string.tip_input_phone_user_name);
            return;
        }

        if(delegate!=null){
            delegate.onUserNameSubmitted(user);
        }
    }
}
