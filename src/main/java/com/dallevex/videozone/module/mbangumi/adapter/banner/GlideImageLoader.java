/*
 * Adapts the banner library's image-loading hook to the app's shared image loader, treating each
 * banner item path as a URL string.
 */
package com.dallevex.videozone.module.mbangumi.adapter.banner;

import android.content.Context;
import android.widget.ImageView;

import com.dallevex.videozone.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载类
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path must be a String; any other type throws ClassCastException here.
        final String url = (String) path;
        com.dallevex.keke.common.ui.glide.ImageLoader.with(imageView).load(url, R.color.color_f6);
    }
}
