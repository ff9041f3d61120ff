/*
 * A Runnable that shows the upgrade dialog for the given activity using the info carried by the
 * event, letting MainActivity post the display with a delay.
 */
package com.dallevex.videozone.module.main;

import com.dallevex.videozone.module.upgrade.UpgradeDialogHelper;
import com.dallevex.videozone.zbean.event.HomeEvent;

/**
 * 显示升级对话框任务
 */
class ShowUpgradeDialogTask implements Runnable {
    final MainActivity activity;
    final HomeEvent.ShowUpgradeDialog dialog;

    ShowUpgradeDialogTask(MainActivity activity, HomeEvent.ShowUpgradeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        UpgradeDialogHelper.showUpgradeDialog(activity, dialog.info);
    }
}
