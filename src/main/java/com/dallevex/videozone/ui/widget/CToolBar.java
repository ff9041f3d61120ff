/*
 * A toolbar with a back icon, a title, a right icon, a right text and a bottom divider, driven by
 * a ToolbarDelegate. updateViews pulls the title, the toolbar visibility, both icons and the
 * divider from the delegate whenever one is set. With no delegate, it hides the back and right
 * icons and the divider. Taps on the two icons pass through onClick to the delegate. The direct
 * setters for title, icon visibility and right image are overwritten by the next
 * setToolbarDelegate call.
 */
package com.dallevex.videozone.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.ui.toolbar.IToolbar;
import com.dallevex.keke.common.app.ui.toolbar.ToolbarDelegate;
import com.dallevex.videozone.R;

public class CToolBar extends LinearLayout implements View.OnClickListener, IToolbar {

    private ImageView backButton, rightButton;
    private TextView titleView, rightTextView;
    private View divider;

    private ToolbarDelegate delegate;

    public CToolBar(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public CToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public CToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_common_toolbar, this, true);
        backButton = findViewById(R.id.img_common_toolbar_back);
        rightButton = findViewById(R.id.img_common_toolbar_right);
        titleView = findViewById(R.id.tx_common_toolbar_title);
        rightTextView = findViewById(R.id.comm_right_more);
        divider = findViewById(R.id.comm_line);

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Runs before any delegate is set, so the toolbar starts with both icons invisible and the
        // divider gone.
        updateViews();
    }

    @Override
    public ImageView getImgRight() {
        return rightButton;
    }

    @Override
    public void setToolbarDelegate(ToolbarDelegate delegate) {
        this.delegate = delegate;
        updateViews();
    }

    private void updateViews() {
        if (delegate != null) {
            titleView.setText(delegate.getToolbarTitle());
            // GONE removes the whole toolbar's space from the layout when the delegate hides it.
            setVisibility(delegate.isToolbarVisible() ? View.VISIBLE : View.GONE);
        }

        if (delegate != null && delegate.isBackVisible()) {
            backButton.setVisibility(View.VISIBLE);
            // A resource id of 0 or less keeps the icon from the inflated layout.
            if (delegate.getBackIconResId() > 0) {
                backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), delegate.getBackIconResId()));
            }
        } else {
            // INVISIBLE rather than GONE keeps the back icon's space in the layout.
            backButton.setVisibility(View.INVISIBLE);
        }

        if (delegate != null && delegate.getRightIconResId() > 0) {
            rightButton.setImageDrawable(ContextCompat.getDrawable(getContext(), delegate.getRightIconResId()));
            rightButton.setVisibility(View.VISIBLE);
        } else {
            // The right icon is shown only when the delegate gives a positive resource id;
            // otherwise it keeps its space but is hidden.
            rightButton.setVisibility(View.INVISIBLE);
        }

        if (delegate != null && delegate.isLineVisible()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two icons register this listener. Taps are dropped while no delegate is set.
        if (v != null) {
            if (v == backButton) {
                if (delegate != null) {
                    delegate.onBackClick();
                }
            } else if (v == rightButton) {
                if (delegate != null) {
                    delegate.onRightClick(rightButton);
                }
            }
        }
    }

    @Override
    public void setTitle(String titleVal) {
        if (titleView != null) {
            titleView.setText(titleVal);
        }
    }

    @Override
    public void setRightTxt(String value){
        if (rightTextView != null){
            // Setting the text also forces the right text visible; nothing in this class hides it
            // again.
            rightTextView.setText(value);
            rightTextView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setRightTxtListener(OnClickListener listener){
        if (rightTextView != null){
            rightTextView.setOnClickListener(listener);
        }
    }

    @Override
    public TextView getTxtRight() {
        return rightTextView;
    }

    @Override
    public void setLeftVisible(boolean value) {
        if (backButton != null) {
            backButton.setVisibility(value ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setRightVisible(boolean value) {
        if (rightButton != null){
            rightButton.setVisibility(value ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setRightResId(int resId) {
        // Ids of 0 or less are ignored, and the current image stays.
        if (rightButton != null && resId > 0){
            rightButton.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    @Override
    public void setRightClickListener(OnClickListener listener){
        if (rightButton != null){
            // Replaces this view as the right icon's click listener, so delegate.onRightClick no
            // longer fires after this call.
            rightButton.setOnClickListener(listener);
        }
    }
}
