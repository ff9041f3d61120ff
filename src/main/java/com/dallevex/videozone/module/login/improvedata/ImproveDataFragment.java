/*
 * Collects a new user's profile (nickname, gender, birthday and avatar) and submits it through
 * ImproveDataPresenter. Small listener classes in this package call its package-private methods.
 * Tapping the avatar asks for camera and storage permissions, opens a one-image Matisse picker,
 * then crops the chosen image; the crop result arrives in onActivityResult, which stores
 * avatarPath and shows a preview. BirthdayPickedListener writes birthday and dateText directly. On
 * submit, validateInput checks the fields in a fixed order and uploads the avatar. onSubmitSuccess
 * then copies the values into the current UserInfo, posts UserInfoEvent and finishes the activity.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.ui.toolbar.IToolbar;
import com.dallevex.keke.common.takephoto.app.CropOptionsHelper;
import com.dallevex.keke.common.takephoto.app.TakePhotoImpl;
import com.dallevex.keke.common.takephoto.model.TException;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseActivity2;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.login.LoginUserManager;
import com.dallevex.videozone.module.login.widget.toolbar.LoginToolbar;
import com.dallevex.videozone.ui.wheelpicker.TimePickerView;
import com.dallevex.videozone.util.ImageUploader;
import com.dallevex.videozone.util.photo.GlideImageEngine;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;
import com.mylhyl.circledialog.params.TitleParams;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description: 完善用户信息
 */
public class ImproveDataFragment extends BaseActivity2 implements ImproveDataView {


    private static final String TAG = "ImproveDataFragment";

    /**
     * Matisse request code. onActivityResult handles every other request code as a crop result.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 23;

    private LoginToolbar toolbar;
    private ImageView avatarView;
    EditText nickNameEdit;
    TextView dateText;
    private RelativeLayout selectDateLayout;
    TextView sexText;
    private RelativeLayout selectSexLayout;
    private Button submitButton;

    private Dialog dialog;

    /**
     * 格式 如 19940621
     */
    int birthday;
    /**
     * Local path of the cropped avatar, set by handleCropResult. validateInput requires it before
     * any upload.
     */
    private String avatarPath;
    /**
     * Set by validateInput from ImageUploader.uploadImage. It is sent to the presenter and later
     * stored as the user's avatar.
     */
    private String uploadedAvatarUrl;
    private String cachedNickName;
    /**
     * -1 means no gender has been chosen yet. validateInput rejects any negative value.
     */
    int gender = -1;


    @Override
    protected BasePresenter createPresenter() {
        return createImproveDataPresenter();
    }

    /**
     * A protected factory, so a subclass can supply its own presenter. submitProfile casts
     * getPresenter() to ImproveDataPresenter, so the replacement must still be of that type.
     */
    protected ImproveDataPresenter createImproveDataPresenter() {
        return new ImproveDataPresenter(this);
    }


    @Override
    protected IToolbar getToolbar() {
        return (IToolbar) findView(R.id.toolBar);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    protected void initViews() {
        // Views are looked up here before initListeners attaches listeners to them.
        submitButton = (Button) findView(R.id.btnSubmit);
        selectSexLayout = (RelativeLayout) findView(R.id.rlSelectSex);
        sexText = (TextView) findView(R.id.txtSex);
        selectDateLayout = (RelativeLayout) findView(R.id.rlSelectDate);
        dateText = (TextView) findView(R.id.txtDate);
        nickNameEdit = (EditText) findView(R.id.etNickName);
        avatarView = (ImageView) findView(R.id.imgAvatar);
        toolbar = (LoginToolbar) findView(R.id.toolBar);

    }


    @Override
    protected void initListeners() {
        // Each listener keeps a reference to this fragment and calls one of its package-private
        // methods.
        submitButton.setOnClickListener(new SubmitClickListener(this));
        avatarView.setOnClickListener(new RequestPermissionClickListener(this));
        selectSexLayout.setOnClickListener(new PanelClickListener(this));
        selectDateLayout.setOnClickListener(new SecondPanelClickListener(this));
        nickNameEdit.setOnEditorActionListener(new EnterKeyListener(this));

    }

    /**
     * Nothing is sent unless every check passes. The nickname is trimmed, so " Tom " is submitted
     * as "Tom".
     */
    final void submitProfile() {
        if (!validateInput()) {
            return;
        }
        ImproveDataPresenter presenter = (ImproveDataPresenter) getPresenter();
        presenter.submitImproveData(birthday, gender, getNickName().trim(), uploadedAvatarUrl);
    }

    /**
     * Checks run in this order, and only the first failure shows a toast. A nickname of only
     * spaces counts as empty. birthday 0 and gender -1 mean not chosen. The avatar upload runs
     * only after all four checks pass, and the value returned by uploadImage is stored as
     * uploadedAvatarUrl.
     */
    private boolean validateInput() {
        boolean result = true;
        if (TextUtils.isEmpty(getNickName()) || TextUtils.isEmpty(getNickName().trim())) {
            result = false;
            ToastUtil.show(getString(R.string.nick_no_empty));
        } else if (gender < 0) {
            result = false;
            ToastUtil.show(getString(R.string.chose_gender));
        } else if (birthday <= 0) {
            result = false;
            ToastUtil.show(getString(R.string.chose_birthday));
        } else if (TextUtils.isEmpty(avatarPath)) {
            result = false;
            ToastUtil.show(getString(R.string.chose_avatar));
        } else {
            uploadedAvatarUrl = ImageUploader.getInstance().uploadImage(avatarPath, 1);
        }
        return result;
    }

    final void showGenderPicker() {
        // Labels are in the order women, then man. ItemSelectListener receives this same array.
        final String[] sexStrs = new String[]{getString(R.string.women), getString(R.string.man)};
        new com.mylhyl.circledialog.CircleDialog.Builder(getActivity())
                .setGravity(android.view.Gravity.BOTTOM)
                .setItems(sexStrs, new ItemSelectListener(this, sexStrs))
                .setNegative(getString(R.string.cancel), null)
                .configDialog(new EmptyDialogStyle(this))
                .configItems(new BlueItemsStyle(this))
                .configTitle(null)
                .configNegative(new RedButtonStyle(this))
                .show();

    }

    public String getNickName() {
        return nickNameEdit.getText().toString();
    }


    /**
     * Only the year, month and day columns are shown. The last three columns are turned off and
     * given empty labels.
     */
    final void showBirthdayPicker() {
        new TimePickerView.Builder(getActivity(), new BirthdayPickedListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), "", "", "")
                .setCyclic(false)
                .setTextColor(Color.DKGRAY)
                .setTextSize(21)
                .setDecorView((ViewGroup) null)
                .build()
                .show();

    }

    /**
     * Asks for camera and both storage permissions. A grant opens the photo picker, and a refusal
     * shows the settings dialog.
     */
    final void requestImagePermission() {
        com.yanzhenjie.permission.AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new ImproveDataGrantedAction(this))
                .onDenied(new ImproveDataDeniedAction(this))
                .start();

    }


    final void showPermissionDeniedDialog() {
        // Nothing is shown when the fragment has no activity.
        if (getActivity() != null) {
            new com.mylhyl.circledialog.CircleDialog.Builder(getActivity())
                    .setCanceledOnTouchOutside(false)
                    .setTitle(getString(R.string.permission_tips))
                    .setText(getString(R.string.permission_lack_tip))
                    .setPositive(getString(R.string.sure),new ImproveDataSettingsListener(this))
                    .setNegative(getString(R.string.cancel),null)
                    .show();

        }
    }

    /**
     * Any dialog still open is dismissed after the superclass has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * The field is cleared only when the dialog was showing.
     */
    private void dismissDialog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }

    }


    /**
     * Starts Matisse from this fragment with REQUEST_CODE_CHOOSE_IMAGE, one selectable image,
     * camera capture through the package-name FileProvider authority, and a 120dp grid cell size.
     */
    final void openPhotoPicker() {
        com.zhihu.matisse.Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(false)
                .capture(true)
                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, BaseApp.appContext.getPackageName() + ".picture.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(1)
                .thumbnailScale(0.55f)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_CODE_CHOOSE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An intent of null, for example after cancelling, is ignored for both the picker and the
        // crop.
        if(data==null){
            return;
        }
        if(requestCode==REQUEST_CODE_CHOOSE_IMAGE){
            handleMatisseResult(data);
        }else{
            handleCropResult(data);
        }

    }

    /**
     * Reads the crop output Uri from EXTRA_OUTPUT. It keeps the Uri's path as avatarPath and
     * previews it, with ic_personal_avastar as the placeholder.
     */
    private void handleCropResult(Intent data){
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        Uri resultUri = bundle.getParcelable(MediaStore.EXTRA_OUTPUT);
        if (resultUri == null) {
            return;
        }
        avatarPath = resultUri.getPath();
        ImageLoader.with(avatarView)
                .load(resultUri.getPath(),R.drawable.ic_personal_avastar);
    }

    private void handleMatisseResult(Intent data){
        List<Uri> uris =  com.zhihu.matisse.Matisse.obtainResult(data);
        List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
        // The result is checked by its path list, but the crop uses the first Uri from the Uri
        // list.
        if(paths==null||paths.size()==0){
            return;
        }
        cropImage(uris.get(0));
    }

    private void cropImage(Uri uri){
        File file = new File(AppStorage.getImageDir());
        // The crop target is the image directory plus the current milliseconds and ".jpg", for
        // example dir + "1700000000000.jpg". The directory is created first if it is missing.
        String filePath = AppStorage.getImageDir()+ System.currentTimeMillis()+".jpg";
        File mCropPhoto = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri output = Uri.fromFile(mCropPhoto);
        boolean isCrop = true;
        TakePhotoImpl mTakePhoto = new TakePhotoImpl(this, new FragmentTakeListener(this));
        try {
            // A TException is only printed. avatarPath then stays unchanged, so validateInput can
            // still require an avatar.
            mTakePhoto.onCrop(uri, output, CropOptionsHelper.getCropOptions(isCrop));
        } catch (TException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reformats an eight-digit yyyyMMdd string as yyyy/MM/dd, for example "19940621" to
     * "1994/06/21". If parsing fails, it returns an empty string.
     */
    public static String formatDate(String date) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date1 = sdf.parse(date);
            SimpleDateFormat sfd2 = new SimpleDateFormat("yyyy/MM/dd");
            result = sfd2.format(date1);
        } catch (Exception ignore) {
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_improve_data;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    /**
     * If there is no current user, the activity only finishes. Otherwise the submitted values are
     * written into UserInfo and saved through LoginUserManager, and UserInfoEvent is posted before
     * finishing. The nickname is read from the field again and trimmed.
     */
    @Override
    public void onSubmitSuccess() {
        UserInfo info = LoginHelper2.getCurrentUser();
        if(info==null){
            getActivity().finish();
            return;
        }
        info.setAvatar(uploadedAvatarUrl);
        info.setBirthday(birthday);
        info.setNick(getNickName().trim());
        info.setGender(gender);
        LoginUserManager.getInstance().setUserInfo(info);
        postEvent(new UserInfoEvent());
        getActivity().finish();
    }
}
