package com.dallevex.keke.common.app.ui.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A page's toolbar (title, back button, right icon and right text), driven by a ToolbarDelegate.
 */
public interface IToolbar {

    void setToolbarDelegate(ToolbarDelegate delegate);

    void setTitle(String title);

    void setRightTxt(String text);

    TextView getTxtRight();

    ImageView getImgRight();

    void setLeftVisible(boolean visible);

    void setRightVisible(boolean visible);

    void setRightResId(int resId);

    void setRightClickListener(View.OnClickListener listener);

    void setRightTxtListener(View.OnClickListener listener);
}
