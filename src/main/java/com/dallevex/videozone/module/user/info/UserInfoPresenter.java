/*
 * Each edit method calls VideoZoneApiClient and registers the reply with addSubscription under a
 * per-field callback class, which reaches the screen through the view roles. For the area picker,
 * loadProvinces runs an AreaLoadSource in a created Observable, parseAreaJson fills provinces and
 * cityNames from area.json, and showCityPicker presents them preselected at the current user's
 * area.
 */
package com.dallevex.videozone.module.user.info;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.RxUtils;
import com.dallevex.videozone.biz.net.VideoZoneApiClient;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.login.LoginUserManager;
import com.dallevex.videozone.ui.wheelpicker.OptionsPickerView;
import com.dallevex.videozone.ui.wheelpicker.model.Province;
import com.dallevex.videozone.ui.wheelpicker.utils.JsonFileUtils;
import com.dallevex.videozone.zbean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends profile edits to the server and prepares the area picker. Results reach the screen through
 * view, infoView, fragmentView and pickerView.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoEditView> {
    /**
     * detachView clears only infoView, so showCityPicker needs the presenter still attached.
     */
    UserInfoView infoView;
    ProfileFieldSetter fragmentView;

    BirthdayUpdater pickerView;

    public UserInfoPresenter(UserInfoEditView editView, UserInfoView userInfoView,
                             ProfileFieldSetter fieldSetter, BirthdayUpdater birthdayUpdater) {
        super(editView);
        this.infoView = userInfoView;
        this.fragmentView = fieldSetter;
        this.pickerView = birthdayUpdater;

    }

    @Override
    public void detachView() {
        super.detachView();
        infoView = null;
    }

    /**
     * The same string goes to the server and into UpdateAvatarCallback, which on success writes it
     * into the current user as the avatar URL.
     */
    public void uploadAvatar(final String u) {
        addSubscription(VideoZoneApiClient.updateUserAvatar(u)
                .subscribeWith(new UpdateAvatarCallback(this, u)));
    }

    public void updateNick(final String n) {
        addSubscription(VideoZoneApiClient.updateUserNick(n).subscribeWith(new UpdateNickCallback(this)));
    }

    /**
     * Hands the in-memory current user, including direct edits to it, to
     * LoginUserManager.setUserInfo.
     */
    final void refreshUserCache() {
        UserInfo newUser = LoginHelper2.getCurrentUser();
        LoginUserManager.getInstance().setUserInfo(newUser);
    }

    /**
     * i is the numeric gender code sent to the server; gender is the label passed on to
     * GenderUpdateCallback.
     */
    public void updateGender(final int i, final String gender) {
        addSubscription(VideoZoneApiClient.updateUserGender(i).subscribeWith(
                new GenderUpdateCallback(this, i, gender)));
    }

    public void updateSign(String s) {
        addSubscription(VideoZoneApiClient.updateUserSign(s).subscribeWith(
                new SignatureUpdateCallback(this)));
    }

    /**
     * Receives the int date already clamped by BirthdayPickListener; the callback gets the same
     * value.
     */
    public void updateBirthday(final int selectedBirthday) {
        addSubscription(VideoZoneApiClient.updateUserBirthday(selectedBirthday).subscribeWith(
                new BirthdayUpdateCallback(this, selectedBirthday)));
    }

    public void updateCity(final String country, final String city) {
        addSubscription(VideoZoneApiClient.updateUserLocation(country, city).subscribeWith(
                new AreaUpdateCallback(this)));
    }

    boolean isAreaLoaded;
    String cachedCountry;
    String cachedCity;

    public void loadProvinces() {
        // AreaLoadSource produces the result and CityListCallback receives it, with
        // RxUtils.applySchedulers setting the threads.
        addSubscription(io.reactivex.Observable.create(new AreaLoadSource(this))
                .compose(RxUtils.applySchedulers()).subscribeWith(new CityListCallback(this)));
    }

    /**
     * Parallel lists in which cityNames.get(i) holds the city names of provinces.get(i); setPicker
     * receives them as two linked columns.
     */
    ArrayList<Province> provinces = new ArrayList<Province>();
    ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();

    /**
     * Returns true only when area.json parses to at least one province. It then replaces provinces
     * and appends one city-name list per province to cityNames, so provinces A (cities a, b) and B
     * (city c) give [[a, b], [c]]. On an empty result both lists stay as they were.
     */
    final boolean parseAreaJson() {
        boolean flag = false;
        String content = JsonFileUtils.readJson("area.json");
        ArrayList<Province> items = new ArrayList<Province>();
        List<Province> temp = JSON.parseArray(content, Province.class);
        items.addAll(temp);
        if (items != null && items.size() > 0) {
            flag = true;
            provinces = items;
            for (int i = 0; i < items.size(); i++) {
                ArrayList<String> cities = new ArrayList<String>();
                for (int j = 0; j < items.get(i).getC().size(); j++) {
                    cities.add(items.get(i).getC().get(j).getN());
                }
                cityNames.add(cities);
            }
        }
        return flag;
    }

    private static final int PROVINCE_DEFAULT_INDEX = 4;
    private static final int CITY_DEFAULT_INDEX = 0;

    /**
     * Builds an options picker over provinces and cityNames whose choice goes to
     * AreaSelectListener; it is shown only when there is a current user.
     */
    final void showCityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(
                infoView.getContext(), new AreaSelectListener(this)).setTextColorCenter(-0x1000000).
                setDividerColor(-0x1000000)
                .build();
        pvOptions.setPicker(provinces, cityNames);
        if (LoginHelper2.getCurrentUser() != null) {
            String country = LoginHelper2.getCurrentUser().getCountry();
            String city = LoginHelper2.getCurrentUser().getCity();

            // preselect the user's current area, falling back to the first entry
            if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(city)) {
                int provinceIndex = 0;
                for (int j = 0; j < provinces.size(); j++) {
                    String pr = provinces.get(j).getP();
                    if (pr.contains(country)) {
                        provinceIndex = j;
                        break;
                    }
                }
                List<String> citys = cityNames.get(provinceIndex);
                int cityIndex = 0;
                for (int j = 0; j < citys.size(); j++) {
                    String ci = citys.get(j);
                    if (ci.contains(city)) {
                        cityIndex = j;
                        break;
                    }
                }
                pvOptions.setSelectOptions(provinceIndex, cityIndex);
            } else {
                // Used when the user has no stored country or city.
                pvOptions.setSelectOptions(PROVINCE_DEFAULT_INDEX,
                        CITY_DEFAULT_INDEX);
            }
            pvOptions.show();
        }
    }

}
