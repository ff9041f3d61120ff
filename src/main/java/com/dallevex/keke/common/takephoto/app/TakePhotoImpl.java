package com.dallevex.keke.common.takephoto.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.dallevex.keke.common.takephoto.model.CropOptions;
import com.dallevex.keke.common.takephoto.model.TException;
import com.dallevex.keke.common.takephoto.model.TakeResult;

/**
 * Starts the crop from a fragment, which gets the result in its onActivityResult: the system
 * crop when asked for and installed, else CropImageActivity.
 */
public class TakePhotoImpl implements TakePhoto {

    public static final int RC_CROP = 1008;

    private final Fragment fragment;

    private final TakeResultListener listener;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onCrop(Uri imageUri, Uri outPutUri, CropOptions options) throws TException {
        if (imageUri == null || outPutUri == null || options == null || fragment.getActivity() == null) {
            String message = "crop needs a picture, an output file, options and an activity";
            if (listener != null) {
                listener.takeFail(new TakeResult(), message);
            }
            throw new TException(message);
        }
        Intent intent = null;
        if (!options.isWithOwnCrop()) {
            intent = systemCropIntent(imageUri, outPutUri, options);
            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = CropImageActivity.createIntent(fragment.getActivity(), imageUri, outPutUri, options);
        }
        fragment.startActivityForResult(intent, RC_CROP);
    }

    private static Intent systemCropIntent(Uri imageUri, Uri outPutUri, CropOptions options) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", options.getAspectX());
        intent.putExtra("aspectY", options.getAspectY());
        intent.putExtra("outputX", options.getOutputX());
        intent.putExtra("outputY", options.getOutputY());
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }
}
