/*
 * Confirm button of the upgrade dialog. With no network it shows a toast and closes the dialog;
 * otherwise it announces the download, starts it through UpgradeDialogHelper with the info's
 * download URL, then closes the dialog.
 */
package com.dallevex.videozone.module.upgrade;

import android.app.Activity;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.zbean.UpgradeInfo;

final class UpdateButtonClickListener implements View.OnClickListener {

    final Activity activity;
    final UpgradeInfo info;

    UpdateButtonClickListener(Activity activity, UpgradeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(BaseApp.appContext)) {
            ToastUtil.show(R.string.no_network_state);
            // The dialog is closed on both paths, so the user has to reopen it to try again.
            UpgradeDialogHelper.dialog.dismiss();
            return;
        }
        ToastUtil.show(R.string.upgrade_start_download);
        UpgradeDialogHelper.checkDownloadAndStart(activity, info.getDownloadUrl());
        UpgradeDialogHelper.dialog.dismiss();
    }
}
