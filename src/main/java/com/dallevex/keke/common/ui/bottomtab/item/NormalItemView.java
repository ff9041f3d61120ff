package com.dallevex.keke.common.ui.bottomtab.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab with an icon over a title; icon and title colour switch with the checked state.
 */
public class NormalItemView extends BaseTabItem {

    private final ImageView iconView;

    private final TextView titleView;

    private int defaultIcon;

    private int checkedIcon;

    private int textDefaultColor = 0xFF56595C;

    private int textCheckedColor = 0xFF009688;

    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        int iconSize = Math.round(24 * density);
        content.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void init(int defaultIcon, int checkedIcon, String title) {
        this.defaultIcon = defaultIcon;
        this.checkedIcon = checkedIcon;
        titleView.setText(title);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    private void refresh() {
        int icon = checked ? checkedIcon : defaultIcon;
        if (icon != 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
        }
        titleView.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }
}
