/*
 * Close button handler that dismisses the shared upgrade dialog held in UpgradeDialogHelper.
 */
package com.dallevex.videozone.module.upgrade;

import android.view.View;

final class UpdateCloseClickListener implements View.OnClickListener {

    UpdateCloseClickListener() {
    }

    @Override
    public void onClick(View v) {
        UpgradeDialogHelper.dialog.dismiss();
    }
}
