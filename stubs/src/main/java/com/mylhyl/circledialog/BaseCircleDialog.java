// Stand-in for CircleDialog 2.x's BaseCircleDialog (not served by any registry): a DialogFragment
// that shows the view its subclass creates, on a white card with rounded corners.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of a dialog with its own content. Subclasses set the window with the protected setters
 * before it shows: back key, touch outside, gravity, width as a share of the screen, corner radius.
 */
public abstract class BaseCircleDialog extends DialogFragment {

    private boolean canceledBack = true;
    private boolean canceledOnTouchOutside = true;
    private int gravity = android.view.Gravity.CENTER;
    private float width = 0.9f;
    private int radius = 0;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    protected void setCanceledBack(boolean cancel) {
        canceledBack = cancel;
    }

    protected void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    protected void setGravity(int gravity) {
        this.gravity = gravity;
    }

    protected void setWidth(float width) {
        this.width = width;
    }

    protected void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledBack && canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(getContext(), inflater, container);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(radius);
        view.setBackground(card);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
            window.setAttributes(params);
        }
    }
}
