/*
 * Shows the app upgrade dialog and starts the APK download. showUpgradeDialog builds the dialog
 * from UpgradeInfo and stores it in the static dialog field, which the button, close and key
 * listeners all dismiss. checkDownloadAndStart first checks that the system download provider is
 * enabled. If it is, it calls UpgradeUtils.startDownload; otherwise it shows a toast and tries to
 * open that provider's app settings page.
 */
package com.dallevex.videozone.module.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.UpgradeInfo;

import java.util.List;

/**
 * 这是一个更新apk的 工具类
 */
public class UpgradeDialogHelper {

    /**
     * Package-visible so the listeners can dismiss it; it holds the last dialog shown, which keeps
     * a reference to its activity.
     */
    static Dialog dialog;

    public static void showUpgradeDialog(final Activity activity, final UpgradeInfo info) {
        if (info == null) {
            return;
        }
        // 避免重复弹出
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The field is replaced only when no dialog is showing, so a second call while one is
        // visible returns early.
        dialog = new Dialog(activity, R.style.customDialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null);
        dialog.setContentView(contentView);
        ((TextView) contentView.findViewById(R.id.update_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
        ((TextView) contentView.findViewById(R.id.update_content)).setText(info.getTips());

        View okBtn = contentView.findViewById(R.id.update_btn);
        View closeBtn = contentView.findViewById(R.id.update_close);
        okBtn.setOnClickListener(new UpdateButtonClickListener(activity, info));

        // Outside touches do not dismiss it; in the non-forced case the close button and the back
        // key still can.
        dialog.setCanceledOnTouchOutside(false);
        // A force value of 1 hides close and adds the key listener; any other value, such as 0,
        // leaves close visible and back behaving normally.
        if (info.getForce() == 1) {
            closeBtn.setVisibility(View.GONE);
        } else {
            closeBtn.setOnClickListener(new UpdateCloseClickListener());
            closeBtn.setVisibility(View.VISIBLE);
        }

        if (info.getForce() == 1) {
            dialog.setOnKeyListener(new UpdateKeyListener());
        }
        dialog.show();

    }

    /**
     * Runs on confirm and passes the app name string as the third argument to
     * UpgradeUtils.startDownload.
     */
    public static void checkDownloadAndStart(final Activity activity, final String apkLink) {
        if (!isDownloadManagerEnabled()) {
            ToastUtil.show(R.string.download_disable_tips);
            openDownloadSettings(activity);
        } else {
            //只选择dowmloadmaanger下载
            UpgradeUtils.startDownload(activity, apkLink, BaseApp.appContext.getResources().getString(R.string.app_name));
        }
    }

    /**
     * open the settings page of the download manager app
     */
    private static void openDownloadSettings(final Activity activity) {
        // Targets the details screen of the download provider package so the user can enable it
        // again; nothing starts if no activity resolves the intent.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (isIntentResolvable(intent)) {
            activity.startActivity(intent);
        }
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, which keeps startActivity
     * from throwing ActivityNotFoundException.
     */
    private static boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = BaseApp.appContext.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * Treats all three disabled states as off, and any other state, including default, as enabled;
     * if the lookup throws, as when the package is not installed, it returns false.
     */
    private static boolean isDownloadManagerEnabled() {
        boolean enabled = false;
        try {
            PackageManager packageManager = BaseApp.appContext.getPackageManager();
            int state = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
            enabled = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

}
