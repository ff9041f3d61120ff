package com.dallevex.keke.common.ui.bottomtab.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a PageNavigationView; shows whether it is the selected tab.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
