/*
 * Applies a date chosen in the birthday wheel to ImproveDataFragment, writing its package-private
 * birthday and dateText fields directly.
 */
package com.dallevex.videozone.module.login.improvedata;

import android.view.View;

import com.dallevex.videozone.ui.wheelpicker.TimePickerView;
import com.dallevex.keke.common.utils.DateUtils;

import java.util.Date;

class BirthdayPickedListener implements TimePickerView.OnTimeSelectListener {

    final ImproveDataFragment owner;

    BirthdayPickedListener(ImproveDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Date now = new Date();
        // A date later than now is replaced by today, so a stored birthday is never in the future.
        if(date.compareTo(now)>0){
            owner.birthday = DateUtils.toDateInt(now);
        }else{
            owner.birthday = DateUtils.toDateInt(date);
        }
        // The int is turned into a string and reformatted by formatDate, for example 19940621 into
        // "1994/06/21".
        owner.dateText.setText(ImproveDataFragment.formatDate(owner.birthday + ""));
    }
}
