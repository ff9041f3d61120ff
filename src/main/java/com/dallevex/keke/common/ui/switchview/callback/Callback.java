package com.dallevex.keke.common.ui.switchview.callback;

import android.content.Context;
import android.view.View;

/**
 * One state view (loading, error, ...) that a SwitchService can show over its target. A tap on
 * it calls the OnReloadListener given at register time, unless reloadOnClick is false.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    public abstract View onCreateView(Context context);

    public boolean reloadOnClick() {
        return true;
    }
}
