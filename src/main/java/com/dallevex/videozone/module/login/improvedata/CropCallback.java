package com.dallevex.videozone.module.login.improvedata;

import android.net.Uri;

import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.ImageUploader;

/**
 * Upload result handler for one cropped image. sourceUri is the local file that gets previewed.
 */
class CropCallback implements ImageUploader.UploadCallback {

    final ChoseImageDelegate owner;

    final Uri sourceUri;

    CropCallback(ChoseImageDelegate owner, Uri sourceUri) {
        this.owner = owner;
        this.sourceUri = sourceUri;
    }

    /**
     * Reports the url the upload ended at. It then loads the local cropped file into
     * imageView, with ic_personal_avastar as the placeholder.
     */
    @Override
    public void onSuccess(String url, int webCode) {
        if (owner.listener != null) {
            owner.listener.onSuccess(url);
        }
        ImageLoader.with(owner.imageView).load(sourceUri.getPath(), R.drawable.ic_personal_avastar);
    }

    /**
     * An upload failure reaches the listener as onCancel.
     */
    @Override
    public void onFailure() {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {

    }
}
