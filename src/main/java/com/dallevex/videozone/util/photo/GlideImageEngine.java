/*
 * Implements the Matisse picker's ImageEngine with Glide: each call builds RequestOptions and runs
 * one Glide load into the given ImageView. Thumbnails are resize-by-resize squares with a
 * placeholder, and full images use the caller's width and height at high priority. The GIF methods
 * force GIF decoding with asGif, loadThumbnail forces a still bitmap, and loadImage leaves the
 * decode type to Glide's default.
 */
package com.dallevex.videozone.util.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/*
 * 使用Glide为Matisse加载图片
 */
@SuppressWarnings("WeakerAccess")
public class GlideImageEngine implements ImageEngine {

	@Override
	public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
		RequestOptions options = new RequestOptions()
				.override(resize, resize)
				.placeholder(placeholder);
		// asBitmap decodes a single still frame, so an animated source appears motionless here.
		Glide.with(context)
				.asBitmap()
				.load(uri)
				.apply(options)
				.into(imageView);
	}

	@Override
	public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
		// Unlike loadThumbnail, this crops the image to fill the square.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.override(resize, resize)
				.placeholder(placeholder);
		Glide.with(context)
				.asGif()
				.load(uri)
				.apply(options)
				.into(imageView);
	}

	@Override
	public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
		// No placeholder is set here; HIGH priority lets Glide start this load ahead of
		// normal-priority thumbnail loads.
		RequestOptions options = new RequestOptions()
				.priority(Priority.HIGH)
				.override(resizeX, resizeY);
		Glide.with(context)
				.load(uri)
				.apply(options)
				.into(imageView);
	}

	@Override
	public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
		RequestOptions options = new RequestOptions()
				.priority(Priority.HIGH)
				.override(resizeX, resizeY);
		Glide.with(context)
				.asGif()
				.load(uri)
				.apply(options)
				.into(imageView);
	}

	@Override
	public boolean supportAnimatedGif() {
		return true;
	}
}
