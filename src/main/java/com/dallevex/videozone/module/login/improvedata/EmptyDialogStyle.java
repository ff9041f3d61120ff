package com.dallevex.videozone.module.login.improvedata;

import com.mylhyl.circledialog.params.DialogParams;

class EmptyDialogStyle extends com.mylhyl.circledialog.a.b
{
    final ImproveDataFragment fragment;

    EmptyDialogStyle(ImproveDataFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Leaves every dialog param as it was passed in.
     */
    @Override
    public void a(DialogParams params)
    {
    }
}
