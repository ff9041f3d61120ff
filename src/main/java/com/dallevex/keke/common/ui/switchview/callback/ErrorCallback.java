package com.dallevex.keke.common.ui.switchview.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dallevex.videozone.R;

/**
 * Error state: the comm_exception view (exception_img, exception_tv, refresh_tv); a tap reloads.
 */
public class ErrorCallback extends Callback {

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.comm_exception, null);
    }
}
