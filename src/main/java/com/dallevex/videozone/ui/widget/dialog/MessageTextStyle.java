package com.dallevex.videozone.ui.widget.dialog;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.videozone.R;
import com.mylhyl.circledialog.params.TextParams;

final class MessageTextStyle extends com.mylhyl.circledialog.a.f {
    @Override
    public void a(TextParams params) {
        params.a = new int[]{50, 80, 50, 60};
        params.f = BaseApp.appContext.getResources().getDimensionPixelSize(R.dimen.dp15);
        params.e = Color.parseColor("#212121");
    }
}
