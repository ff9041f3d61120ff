/*
 * Dialog configuration hook for the gender dialog; its onConfig leaves the DialogParams exactly as
 * the builder set them.
 */
package com.dallevex.videozone.module.user.info;

import com.mylhyl.circledialog.params.DialogParams;

class CancelDialogListener extends com.mylhyl.circledialog.callback.ConfigDialog{
    final UserInfoFragment fragment;

    CancelDialogListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(DialogParams params) {

    }
}
