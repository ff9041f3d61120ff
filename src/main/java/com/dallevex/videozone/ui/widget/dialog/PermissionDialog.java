/*
 * Builds and at once shows a permission explanation dialog that the user cannot cancel. Its button
 * hands control to a caller callback.
 */
package com.dallevex.videozone.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dallevex.keke.common.utils.DensityUtil;
import com.dallevex.videozone.R;

/**
 * 权限说明Dialog
 */
public class PermissionDialog {

    public interface PermissionClickListener {
        void onPositiveClick(View view, Dialog dialog);
    }

    /**
     * Returns the dialog already shown. Neither back nor outside taps close it, so the listener
     * has to dismiss it.
     */
    public static Dialog createPermissionDialog(Activity activity, PermissionClickListener listener) {

        final Dialog dialog = new Dialog(activity, R.style.customDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
        dialog.setContentView(view);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Button permissionBtn = view.findViewById(R.id.permission_btn);
        permissionBtn.setOnClickListener(new PermissionButtonListener(listener, dialog));

        // The window attributes are changed after show, when the dialog window has been set up.
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is the screen width minus 40 dp in pixels, which leaves a margin on both sides
        // of the centred dialog.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(activity, 40.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

}
