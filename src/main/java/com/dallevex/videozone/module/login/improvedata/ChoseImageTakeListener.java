/*
 * Result listener that ChoseImageDelegate gives to TakePhotoImpl when it starts a crop. Each
 * callback only writes a log line under the ChoseImageDelegate tag; the delegate reads the cropped
 * file from the activity result instead.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.util.Log;

import com.dallevex.keke.common.takephoto.app.TakePhoto;
import com.dallevex.keke.common.takephoto.model.TakeResult;

class ChoseImageTakeListener implements TakePhoto.TakeResultListener {

    final ChoseImageDelegate owner;

    ChoseImageTakeListener(ChoseImageDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void takeSuccess(TakeResult result) {
        Log.i("ChoseImageDelegate", "takeSuccess: ");
    }

    @Override
    public void takeFail(TakeResult result, String msg) {
        Log.i("ChoseImageDelegate", "takeFail: ");
    }

    @Override
    public void takeCancel() {
        Log.i("ChoseImageDelegate", "takeCancel: ");
    }
}
