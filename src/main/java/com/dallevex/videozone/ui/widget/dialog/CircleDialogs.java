package com.dallevex.videozone.ui.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class CircleDialogs {

    /**
     * Single shared style instances, reused by every dialog built here.
     */
    public static com.mylhyl.circledialog.a.a_2 confirmStyle = new ConfirmButtonStyle();

    public static com.mylhyl.circledialog.a.a_2 cancelStyle = new CancelButtonStyle();

    /**
     * Button text is the fixed string 确认 with a null click listener.
     */
    public static com.mylhyl.circledialog.e.a_2 createConfirmDialog(FragmentActivity activity) {
        return new com.mylhyl.circledialog.e.a_2(activity).a("确认", (View.OnClickListener) null).a(new MessageTextStyle()).a(cancelStyle);
    }
}
