/*
 * Builds the loading state view, starts its frame animation as soon as the view is made, and opts
 * out of tap-to-reload.
 */
package com.dallevex.keke.common.ui.switchview.callback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.videozone.R;

/**
 * Loading state: the comm_loading view with its loading_progress animation running; taps do
 * nothing.
 */
public class LoadingCallback extends Callback {

    @Override
    public View onCreateView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.comm_loading, null);
        ImageView progress = view.findViewById(R.id.loading_progress);
        Drawable drawable = progress != null ? progress.getDrawable() : null;
        // The animation starts only when the ImageView exists and holds an AnimationDrawable; any
        // other drawable is shown still.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        return view;
    }

    @Override
    public boolean reloadOnClick() {
        // Because this returns false, SwitchService attaches no reload click listener to this
        // view.
        return false;
    }
}
