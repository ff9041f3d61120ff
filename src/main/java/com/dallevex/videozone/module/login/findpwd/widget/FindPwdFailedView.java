/*
 * Widget for the failed step of the recovery screen. It inflates view_find_pwd_failed into itself
 * and stores the delegate and error url it is given. It has no input to focus and no clicks are
 * wired to it.
 */
package com.dallevex.videozone.module.login.findpwd.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.SoftInputHost;
import com.dallevex.keke.common.utils.ActivityUtils;
import com.dallevex.videozone.R;

public class FindPwdFailedView extends LinearLayout implements FindPwdView, View.OnClickListener {

    private FindPwdDelegate delegate;

    private String errorUrl;

    /**
     * All four constructors go through initView, so the layout is inflated whether the view is
     * built from code or from XML.
     */
    public FindPwdFailedView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public FindPwdFailedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public FindPwdFailedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    public FindPwdFailedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_find_pwd_failed, this, true);

        setupListeners();
    }

    private void setupListeners() {
    }

    @Override
    public void setFindPwdViewDelegate(FindPwdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindEditText(SoftInputHost binder) {
    }

    @Override
    public void setErrorUrl(String url) {
        errorUrl = url;
    }

    private void validateNetwork() {
        if (!ActivityUtils.canProceed() || delegate == null) {
        }
    }

    @Override
    public void onClick(View v) {
    }

}
