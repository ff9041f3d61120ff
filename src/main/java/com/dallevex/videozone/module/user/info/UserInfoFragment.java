/*
 * Profile editing screen. It fills rows for avatar, nickname, gender, signature, birthday and city
 * from LoginHelper2's current user, and gives each row a click listener that opens a picker,
 * dialog or sub-page. It passes itself to UserInfoPresenter in four roles, so server results
 * return through showCity, setStringField, setIntField, updateBirthday and the save callbacks.
 * Edits made elsewhere arrive as EventBus events between onActivityCreated and onDestroy.
 */
package com.dallevex.videozone.module.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.videozone.R;
import com.dallevex.videozone.base.BaseToolbarActivity;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.login.improvedata.ChoseImageDelegate;
import com.dallevex.videozone.ui.wheelpicker.TimePickerView;
import com.dallevex.videozone.ui.widget.UserInfoCell;
import com.dallevex.videozone.zbean.UserInfo;
import com.dallevex.videozone.zbean.event.UserInfoEvent;
import com.mylhyl.circledialog.params.TitleParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseToolbarActivity implements
        BirthdayUpdater,UserInfoEditView, ProfileFieldSetter,UserInfoView{

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter cast in the listeners relies on this returning a UserInfoPresenter.
        return createUserInfoPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(Bundle arg0) {

    }

    @Override
    protected void initViews() {
        // fillUserInfo, initListeners and getImagePicker dereference these fields, so they need
        // this lookup done first.
        scrollView=(ScrollView) findView(R.id.scrollView);
        cityCell=(UserInfoCell)findView(R.id.sCity);
        birthdayCell=(UserInfoCell)findView(R.id.iBirthday);
        signCell=(UserInfoCell)findView(R.id.sSign);
        genderCell=(UserInfoCell)findView(R.id.gender);
        nickCell=(UserInfoCell)findView(R.id.nickname);
        avatarLayout=(RelativeLayout)findView(R.id.user_avatar_rl);
        avatarView=(ImageView)findView(R.id.avatar);
    }

    private static final String TAG="UserInfoFragment";
    @Override
    protected void initData() {
        super.initData();
        getToolbar().setTitle(getString(R.string.personal_infp));
        fillUserInfo();
    }

    private int gender=0;

    /**
     * Copies the current user into the rows; with no logged-in user nothing is written. Nick and
     * signature are skipped when empty, gender when 0 and birthday unless positive, so those rows
     * keep what the layout shows.
     */
    private void fillUserInfo() {
        UserInfo userInfo= LoginHelper2.getCurrentUser();
        if(userInfo!=null){
            ImageLoader.with(avatarView).load(userInfo.getAvatar(), R.drawable.ic_user_default_avatar);
            if(!TextUtils.isEmpty(userInfo.getNick())){
                nickCell.setContent(userInfo.getNick());
            }
            if(userInfo.getGender()!=0){
                genderCell.setContent(userInfo.getGenderStr());
            }
            if(!TextUtils.isEmpty(userInfo.getSign())){
                signCell.setContent(userInfo.getSign());
            }
            if(userInfo.getBirthday()>0){
                // The int is turned into a string so formatBirthday can read it as yyyyMMdd; for
                // example, 19900215 shows as 1990/02/15.
                birthdayCell.setContent(formatBirthday(""+userInfo.getBirthday()));
            }

            if(!TextUtils.isEmpty(userInfo.getCity())){
                // Three cases. A city equal to the country shows once. A non-empty, different
                // country is prefixed, so country Japan and city Osaka give "Japan Osaka". A
                // missing country shows the city alone.
                if(userInfo.getCity().equals(userInfo.getCountry())){
                    cityCell.setContent(userInfo.getCity());
                }else if(!TextUtils.isEmpty(userInfo.getCountry())){
                    cityCell.setContent(userInfo.getCountry()+" "+userInfo.getCity());
                }else{
                    cityCell.setContent(userInfo.getCity());
                }
            }
        }
    }

    /**
     * Built lazily by getImagePicker and rebuilt in onActivityCreated, which is where it gets the
     * upload callback.
     */
    private ChoseImageDelegate imagePicker;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        super.onActivityResult(requestCode,resultCode,paramIntent);
        getImagePicker().handleActivityResult(requestCode,resultCode,paramIntent);
    }

    /**
     * Returns the current delegate, creating one bound to avatarView if none exists; a delegate
     * made here has no upload listener until onActivityCreated replaces it.
     */
    public ChoseImageDelegate getImagePicker(){
        if(imagePicker==null) {
            imagePicker = new ChoseImageDelegate(avatarView, this);
        }
        return imagePicker;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and unregistering in onDestroy bound when the three login(...)
        // subscribers can run.
        registerEventBus();
        // This replaces any picker getImagePicker built earlier. Only this instance reports to
        // AvatarUploadCallback, which forwards chosen files to the presenter.
        imagePicker=new ChoseImageDelegate(avatarView,this);
        imagePicker.setListener(new AvatarUploadCallback(this));
    }

    /**
     * Time of the last avatar tap in milliseconds, or 0 before the first tap; AvatarClickListener
     * uses it to drop taps less than a second apart.
     */
    long lastClickTime;
    private RelativeLayout avatarLayout;
    private ImageView avatarView;

    private UserInfoCell signCell;
    private UserInfoCell nickCell;
    private UserInfoCell birthdayCell;
    private UserInfoCell cityCell;
    private UserInfoCell genderCell;

    private ScrollView scrollView;

    /**
     * True between onVisible and onInvisible; avatar taps are ignored while it is false.
     */
    boolean isPageVisible;

    @Override
    protected void onVisible() {
        super.onVisible();
        isPageVisible = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isPageVisible = false;
    }
    @Override
    protected void initListeners() {

        avatarLayout.setOnClickListener(new AvatarClickListener(this));

        nickCell.setOnClickListener(new NickClickListener(this));

        signCell.setOnClickListener(new SignClickListener(this));

        birthdayCell.setOnClickListener(new BirthdayClickListener(this));

        cityCell.setOnClickListener(new CityClickListener(this));

        genderCell.setOnClickListener(new GenderClickListener(this));

    }


    /**
     * Called by SignClickListener, and openNickNameFragment by NickClickListener; each tap starts
     * a fresh sub-page.
     */
    final void openSignatureFragment(){
        SignatureFragment fragment=new SignatureFragment();
        startFragment(fragment);
    }

    final void openNickNameFragment(){
        NickNameFragment fragment=new NickNameFragment();
        startFragment(fragment);
    }

   /**
    * Builds a bottom list of two labels. GenderItemClickListener gets the same array so the picked
    * index maps back to its label. The negative button is given no click listener.
    */
   final void showGenderDialog(){
        final String[] items = new String[]{"女", "男"};
        new com.mylhyl.circledialog.CircleDialog.Builder(getActivity()).setGravity(android.view.Gravity.BOTTOM)
                .setItems(items, new GenderItemClickListener(this, items))

                .setNegative("取消", null)

                .configDialog(new CancelDialogListener(this))

                .configItems(new ItemsStyleListener(this))

                .configTitle(null)
                .configNegative(new ButtonStyleListener(this)).show();

    }

    /**
     * Last date chosen in the birthday picker as an int, written by BirthdayPickListener after
     * clamping to today.
     */
    int selectedBirthday;

    final void showBirthdayPicker(){
        // The type flags show only the year, month and day wheels; the last three columns are off
        // and get empty labels.
        new TimePickerView.Builder(getActivity(),
                new BirthdayPickListener(this))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setCenterLabel(false)
                .setDividerColor(-12303292)
                .setTextSize(21)
                .setDecorView((ViewGroup)null)
                .build()
                .show();

    }

    /**
     * Reformats a yyyyMMdd string as yyyy/MM/dd, so "20011203" gives "2001/12/03". Any parse or
     * format failure is swallowed and the empty string is returned, so a bad value blanks the row
     * instead of throwing.
     */
    public static String formatBirthday(String time){
        String y="";
        try{
            Date date=new SimpleDateFormat("yyyyMMdd").parse(time);
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd");
            y=sdf.format(date);
        }catch (Exception e){

        }
        return y;
    }



    protected UserInfoPresenter createUserInfoPresenter() {
        // The same object serves as edit view, info view, field setter and birthday updater, so
        // all presenter callbacks land in this class.
        return new UserInfoPresenter(this,this,this,
                this);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    public void showToast(String text) {
        super.showToast(text);
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
    }

    @Override
    public void onSaveFailed() {
        hideLoading();
    }

    @Override
    public String getToolbarTitle() {
        return "个人资料";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(UserInfoEvent.SignEvent event) {
        UserInfo userInfo= LoginHelper2.getCurrentUser();
        if(userInfo!=null){
            signCell.setContent(userInfo.getSign());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(UserInfoEvent.NickEvent event) {
        UserInfo userInfo= LoginHelper2.getCurrentUser();
        if(userInfo!=null){
            nickCell.setContent(userInfo.getNick());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(UserInfoEvent.AvatarEvent event) {
        UserInfo userInfo= LoginHelper2.getCurrentUser();
        if(userInfo!=null){
            ImageLoader.with(avatarView).load(userInfo.getAvatar(), R.drawable.ic_user_default_avatar);
        }
    }

    @Override
    public void onCancelled() {
        hideLoading();
    }

    @Override
    public void showCity(String country, String city) {
        if(country.equals(city)){
            cityCell.setContent(city);
        }else{
            cityCell.setContent(country+" "+city);
        }
    }

    @Override
    public void setStringField(String value) {
        hideLoading();
        genderCell.setContent(value);
    }

    @Override
    public void setIntField(int value) {
        this.gender=value;
        UserInfo userInfo=LoginHelper2.getCurrentUser();
        if(userInfo!=null){
            userInfo.setGender(value);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void updateBirthday(int value) {
        birthdayCell.setContent(formatBirthday(""+value));
    }
}
