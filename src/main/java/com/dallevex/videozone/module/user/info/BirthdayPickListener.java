/*
 * Receives the date chosen in the birthday picker and clamps it to today. It then stores it on the
 * fragment as selectedBirthday and sends that same int to UserInfoPresenter.updateBirthday.
 */
package com.dallevex.videozone.module.user.info;

import android.view.View;

import com.dallevex.videozone.ui.wheelpicker.TimePickerView;
import com.dallevex.keke.common.utils.DateUtils;

import java.util.Date;

class BirthdayPickListener implements TimePickerView.OnTimeSelectListener {
    final UserInfoFragment fragment;

    BirthdayPickListener(final UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Date today = new Date();
        // a date in the future is replaced by today
        if (date.compareTo(today) > 0) {
            fragment.selectedBirthday = DateUtils.toDateInt(today);
        } else {
            fragment.selectedBirthday = DateUtils.toDateInt(date);
        }

        UserInfoPresenter presenter = (UserInfoPresenter) fragment
                .getPresenter();
        presenter.updateBirthday(fragment.selectedBirthday);
    }
}
