/*
 * Result listener that ImproveDataFragment gives to TakePhotoImpl when it starts a crop. Each
 * callback only writes a log line under the ImproveDataFragment tag; the fragment reads the
 * cropped file in onActivityResult instead.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.util.Log;

import com.dallevex.keke.common.takephoto.app.TakePhoto;
import com.dallevex.keke.common.takephoto.model.TakeResult;

class FragmentTakeListener implements TakePhoto.TakeResultListener {

    final ImproveDataFragment owner;

    FragmentTakeListener(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void takeSuccess(TakeResult result) {
        Log.i("ImproveDataFragment", "takeSuccess: ");
    }

    @Override
    public void takeFail(TakeResult result, String msg) {
        Log.i("ImproveDataFragment", "takeFail: ");
    }

    @Override
    public void takeCancel() {
        Log.i("ImproveDataFragment", "takeCancel: ");
    }
}
