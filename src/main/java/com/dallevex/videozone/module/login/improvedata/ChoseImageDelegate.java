/*
 * Lets a fragment pick one image, crop it, upload it and show it in an ImageView.
 * checkPermissionAndChosePhoto asks for camera and storage permissions. When they are granted,
 * openGallery starts a single-image Matisse picker. When they are denied, showPermissionDialog
 * offers a route to the app settings. The host must pass its activity results to
 * handleActivityResult: a gallery result starts a TakePhotoImpl crop, and any other result is read
 * as a crop output, which is uploaded with CropCallback. The package-level helper classes read
 * host, imageView and listener.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.takephoto.app.CropOptionsHelper;
import com.dallevex.keke.common.takephoto.app.TakePhotoImpl;
import com.dallevex.keke.common.takephoto.model.TException;
import com.dallevex.videozone.R;
import com.dallevex.videozone.util.ImageUploader;
import com.dallevex.videozone.util.photo.GlideImageEngine;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * Description: 选择图片
 */
public class ChoseImageDelegate {

    private static final String TAG = "ChoseImageDelegate";


    /**
     * Receives the upload outcome from CropCallback. onSuccess carries the url it reports, and
     * onCancel is called when the upload fails.
     */
    public interface ChoseCallback {
        void onCancel();

        void onSuccess(String url);
    }

    /**
     * Request code for the Matisse picker. handleActivityResult uses it to tell gallery results
     * from crop results.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 23;

    BaseFragment host;
    ImageView imageView;
    /**
     * Holds the value returned by uploadImageWithCallback in handleCropResult.
     */
    String uploadedUrl;
    ChoseCallback listener;
    /**
     * Local path of the last cropped file, taken from EXTRA_OUTPUT in handleCropResult.
     */
    private String photoPath;

    public ChoseImageDelegate(ImageView imageView, BaseFragment host) {
        this.imageView = imageView;
        this.host = host;
    }

    /**
     * The permission request runs inside a try block that catches Throwable and only logs it. In
     * that case neither the granted action nor the denied action runs, and the caller is not told.
     */
    public void checkPermissionAndChosePhoto() {
        try {
            AndPermission.with(host)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(new ChoseImageGrantedAction(this))
                    .onDenied(new ChoseImageDeniedAction(this))
                    .start();
        } catch (Throwable  e) {
            e.printStackTrace();
            Log.i(TAG, "checkPermissionAndChosePhoto: " + e.getMessage());
        }
    }

    /**
     * Returns without showing anything when host or its activity is null. Otherwise it shows a
     * dialog that can't be dismissed by an outside touch; the positive button opens settings
     * through ChoseImageSettingsListener.
     */
    final void showPermissionDialog() {
        if (host == null || host.getActivity() == null) {
            return;
        }
        new com.mylhyl.circledialog.CircleDialog.Builder(host.getActivity())
                .setCanceledOnTouchOutside(false)
                .setTitle(host.getActivity().getString(R.string.permission_tips))
                .setText(host.getActivity().getString(R.string.permission_lack_tip))
                .setPositive(host.getActivity().getString(R.string.sure), new ChoseImageSettingsListener(this))
                .setNegative(host.getActivity().getString(R.string.cancel), null)
                .show();

    }

    /**
     * The picker is limited to one image, and it can also take a photo. The photo is saved through
     * a FileProvider whose authority is the package name plus ".picture.fileprovider".
     */
    final void openGallery() {
        com.zhihu.matisse.Matisse.from(host.getActivity())
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(false)
                .capture(true)
                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, BaseApp.appContext.getPackageName() + ".picture.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(host.getActivity().getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(1)
                .thumbnailScale(0.55f)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_CODE_CHOOSE_IMAGE);
    }

    /**
     * Returns false for a null intent. Any request code other than REQUEST_CODE_CHOOSE_IMAGE is
     * handled as a crop result. A true result means a crop or an upload was started.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if(data==null){
            return false;
        }
        if(requestCode==REQUEST_CODE_CHOOSE_IMAGE){
            return handleGalleryResult(data);
        }

        return handleCropResult(data);

    }

    /**
     * Only the first Uri is used. An empty or null list returns false.
     */
    private boolean handleGalleryResult(Intent data){
        List<Uri> uris =  com.zhihu.matisse.Matisse.obtainResult(data);
        if(uris==null||uris.size()==0){
            return false;
        }
        return cropImage(uris.get(0));
    }

    private boolean cropImage(Uri uri){
        File file = new File(AppStorage.getImageDir());
        // The crop target is the image directory plus the current milliseconds, for example
        // getImageDir() + "1700000000000.jpg". No separator is added between the directory and the
        // name.
        String filePath = AppStorage.getImageDir()+ System.currentTimeMillis()+".jpg";
        File mCropPhoto = new File(filePath);
        // The directory is created only if it is missing, before the crop writes to it.
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri output = Uri.fromFile(mCropPhoto);
        boolean isCrop = true;
        TakePhotoImpl mTakePhoto = new TakePhotoImpl(host, new ChoseImageTakeListener(this));
        // Returns false only when onCrop throws TException.
        try {
            mTakePhoto.onCrop(uri, output, CropOptionsHelper.getCropOptions(isCrop));
        } catch (TException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public String getUploadedUrl(){
        return uploadedUrl;
    }

    public String getPhotoPath(){
        return photoPath;
    }

    /**
     * Fails with false when there are no extras or no EXTRA_OUTPUT Uri. Otherwise it records
     * photoPath and starts the upload.
     */
    private boolean handleCropResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return false;
        }
        Uri resultUri = bundle.getParcelable(MediaStore.EXTRA_OUTPUT);
        if (resultUri == null) {
            return false;
        }
        photoPath = resultUri.getPath();
        CropCallback cropCallback = new CropCallback(this, resultUri);
        // Loading is shown before the upload starts. CropCallback then reports success or failure
        // to listener.
        host.showLoading();
        uploadedUrl = ImageUploader.getInstance().uploadImageWithCallback(photoPath, 1, cropCallback);
        return true;
    }

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public ChoseImageDelegate setListener(ChoseCallback listener) {
        this.listener = listener;
        return this;
    }
}
