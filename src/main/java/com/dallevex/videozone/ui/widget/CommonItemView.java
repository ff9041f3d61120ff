/*
 * A settings-style row with an optional icon, a title, an arrow and a switch, set up from
 * CommItemView XML attributes. The constructor inflates the layout, reads the attributes into
 * fields and then applies them to the views, so the fields only matter during construction. Later
 * changes go through setText and the switch methods.
 */
package com.dallevex.videozone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.ui.widget.SwitchButton;
import com.dallevex.videozone.R;

public class CommonItemView extends LinearLayout {

    /**
     * Defaults used when no attributes are given: the arrow is shown and the switch is hidden.
     */
    private boolean arrowVisible = true;
    private boolean switchVisible;

    private String titleText;

    private TextView titleView;
    private ImageView arrowView, iconView;

    private SwitchButton switchButton;
    private Drawable iconDrawable;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_comm_item, this);
        // Must run before the view setup below, which applies titleText, arrowVisible,
        // switchVisible and iconDrawable.
        readAttributes(attrs);
        titleView = findViewById(R.id.comm_title);
        arrowView = findViewById(R.id.comm_arrow);
        switchButton = findViewById(R.id.comm_switch);
        iconView = findViewById(R.id.imgCommonItemView);
        switchButton.setVisibility(switchVisible ? VISIBLE : GONE);
        titleView.setText(titleText);
        arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
        // Without an icon attribute, the icon view is removed from the layout rather than left
        // empty.
        if (null != iconDrawable) {
            iconView.setVisibility(VISIBLE);
            iconView.setBackground(iconDrawable);
        }
        else {
            iconView.setVisibility(GONE);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommItemView);
            try {
                // Attributes are read by index within the styleable: 0 is the title, 1 the arrow
                // flag, 2 the switch flag and 3 the icon.
                iconDrawable = typedArray.getDrawable(3);
                titleText = typedArray.getString(0);

                arrowVisible = typedArray.getBoolean(1, true);
                switchVisible = typedArray.getBoolean(2, false);
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setSwitchListener(OnClickListener listener) {
        switchButton.setOnClickListener(listener);
    }

    public void setText(String strText){
        titleView.setText(strText);
    }

    public void setSwitch(boolean status) {
        switchButton.setChecked(status);
    }

    public void setSwitchFast(boolean status){
        switchButton.setCheckedImmediately(status);
    }

    public TextView getTitleTv(){
        return titleView;
    }
}
