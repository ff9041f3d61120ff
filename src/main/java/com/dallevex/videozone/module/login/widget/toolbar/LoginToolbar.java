/*
 * A horizontal LinearLayout that serves as the login screens' toolbar: it inflates its own layout,
 * listens for clicks on the back image, and passes each back click to the ToolbarDelegate that was
 * last set. Every constructor calls initView, so the back button is wired before any click can
 * arrive. Of the IToolbar methods, only setToolbarDelegate stores anything. The title, right-side
 * text, icon, visibility and listener setters have empty bodies, and both getters return null, so
 * callers get no right-side view from this toolbar.
 */
package com.dallevex.videozone.module.login.widget.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.ui.toolbar.IToolbar;
import com.dallevex.keke.common.app.ui.toolbar.ToolbarDelegate;
import com.dallevex.videozone.R;

public class LoginToolbar extends LinearLayout implements View.OnClickListener, IToolbar {
    /**
     * Set through setToolbarDelegate and may stay null; onClick checks for null before forwarding,
     * so back clicks before a delegate is set are dropped.
     */
    private ToolbarDelegate delegate;
    private ImageView backButton;
    public LoginToolbar(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public LoginToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public LoginToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);

    }

    @TargetApi(21)
    public LoginToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates with this layout as the parent and attaches the result to it, so the
        // findViewById call that follows can find the back image inside it.
        inflate(context, R.layout.view_toolbar_login_layout, this);

        backButton = (ImageView) findViewById(R.id.img_login_back);

        backButton.setOnClickListener(this);
    }


    @Override
    public void setToolbarDelegate(ToolbarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setTitle(String s) {

    }

    @Override
    public void setRightTxt(String s) {

    }

    @Override
    public TextView getTxtRight() {
        return null;
    }

    @Override
    public ImageView getImgRight() {
        return null;
    }

    @Override
    public void setLeftVisible(boolean b) {

    }

    @Override
    public void setRightVisible(boolean b) {

    }

    @Override
    public void setRightResId(int i) {

    }

    @Override
    public void setRightClickListener(OnClickListener onClickListener) {

    }

    @Override
    public void setRightTxtListener(OnClickListener onClickListener) {

    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int viewId = view.getId();

        // Compares view ids rather than references. The back image is the only view given this
        // listener here, so clicks from any other id fall through and do nothing.
        if (viewId == backButton.getId()) {
            if (delegate != null) delegate.onBackClick();
        }
    }
}
