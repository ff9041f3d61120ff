package com.dallevex.keke.common.takephoto.app;

import android.net.Uri;

import com.dallevex.keke.common.takephoto.model.CropOptions;
import com.dallevex.keke.common.takephoto.model.TException;
import com.dallevex.keke.common.takephoto.model.TakeResult;

/**
 * Crops a picked picture into an output file.
 */
public interface TakePhoto {

    /**
     * Starts the crop of imageUri into outPutUri; the host gets the result in onActivityResult
     * with MediaStore.EXTRA_OUTPUT set to outPutUri.
     */
    void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException;

    interface TakeResultListener {

        void takeSuccess(TakeResult result);

        void takeFail(TakeResult result, String msg);

        void takeCancel();
    }
}
