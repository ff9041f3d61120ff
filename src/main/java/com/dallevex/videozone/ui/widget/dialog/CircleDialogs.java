/*
 * Holds shared button styles and a factory for a circle dialog with a "确认" positive button, styled
 * message text and a styled positive button. The caller adds the message and shows it.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class CircleDialogs {

    /**
     * The static instances are shared by all callers. Because they are public and not final,
     * reassigning one changes the dialogs built afterwards.
     */
    public static com.mylhyl.circledialog.callback.ConfigButton confirmStyle = new ConfirmButtonStyle();

    public static com.mylhyl.circledialog.callback.ConfigButton cancelStyle = new CancelButtonStyle();

    public static com.mylhyl.circledialog.CircleDialog.Builder createConfirmDialog(FragmentActivity activity) {
        return new com.mylhyl.circledialog.CircleDialog.Builder(activity).setPositive("确认", (View.OnClickListener) null).configText(new MessageTextStyle()).configPositive(cancelStyle);
    }
}
