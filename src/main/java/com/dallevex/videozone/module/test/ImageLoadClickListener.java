/*
 * On click, logs the debug activity's memory state, then loads the image address from a string
 * resource into the ImageView given at construction.
 */
package com.dallevex.videozone.module.test;

import android.view.View;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.glide.ImageLoader;
import com.dallevex.videozone.R;

class ImageLoadClickListener implements View.OnClickListener {

    final DebugAct debugAct;
    final ImageView imageView;

    ImageLoadClickListener(DebugAct debugAct, ImageView imageView) {
        this.debugAct = debugAct;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Memory is logged before the load starts, so the figures show the state from before this
        // image.
        debugAct.logMemoryState();
        String picUrl = debugAct.getString(R.string.debug_image_url);
        ImageLoader.with(imageView).load(picUrl, -1);
    }
}
