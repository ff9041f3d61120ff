/*
 * Dialog configuration callback whose onConfig leaves the passed DialogParams unchanged, so the
 * dialog keeps whatever settings it already had.
 */
package com.dallevex.videozone.module.login.improvedata;

import com.mylhyl.circledialog.params.DialogParams;

class EmptyDialogStyle extends com.mylhyl.circledialog.callback.ConfigDialog
{
    final ImproveDataFragment fragment;

    EmptyDialogStyle(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConfig(DialogParams params)
    {
    }
}
