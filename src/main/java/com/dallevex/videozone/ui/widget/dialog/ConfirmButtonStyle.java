package com.dallevex.videozone.ui.widget.dialog;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.mylhyl.circledialog.params.ButtonParams;

final class ConfirmButtonStyle extends com.mylhyl.circledialog.a.a_2 {
    @Override
    public void a(ButtonParams params) {
        params.f = BaseApp.appContext.getResources().getDimensionPixelSize(R.dimen.dp16);
        params.e_3 = Color.parseColor("#3774ff");
    }
}
