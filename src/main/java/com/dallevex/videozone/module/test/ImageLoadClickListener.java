package com.dallevex.videozone.module.test;

import android.view.View;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.glide.ImageLoader;

class ImageLoadClickListener implements View.OnClickListener {

    final DebugAct debugAct;
    final ImageView imageView;

    ImageLoadClickListener(DebugAct debugAct, ImageView imageView) {
        this.debugAct = debugAct;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        debugAct.logMemoryState();
        String picUrl = "http://ww1.sinaimg.cn/large/65e31545gy1fthnn50vkoj21oo28utfe.jpg";
        ImageLoader.with(imageView).load(picUrl, -1);
    }
}
