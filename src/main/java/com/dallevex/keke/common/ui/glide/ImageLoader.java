/*
 * Starts one Glide request per call for a single ImageView: each load method picks RequestOptions,
 * then into adds the placeholder and starts the load. BlurTransformation shrinks the image and
 * box-blurs it. Its equals, hashCode and disk cache key all come from radius and sampling, so
 * cached results match the settings.
 */
package com.dallevex.keke.common.ui.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads an image URL or file path into an ImageView through Glide:
 * {@code ImageLoader.with(imageView).load(url, placeholderRes)}. A placeholder of 0 or -1 means
 * none; it is also shown when loading fails.
 */
public class ImageLoader {

    private final ImageView imageView;

    private ImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static ImageLoader with(ImageView imageView) {
        return new ImageLoader(imageView);
    }

    /**
     * Scaled as the ImageView's scaleType says.
     */
    public void load(String url, int placeholder) {
        into(url, placeholder, new RequestOptions());
    }

    public void loadCircle(String url, int placeholder) {
        into(url, placeholder, new RequestOptions().circleCrop());
    }

    /**
     * Center-cropped, shrunk by sampling and blurred with the given radius (in shrunk pixels).
     */
    public void loadBlur(String url, int placeholder, int radius, int sampling) {
        // CenterCrop runs first, so the blur works on the bitmap already cropped to the target
        // size.
        into(url, placeholder, new RequestOptions().transform(
                new MultiTransformation<>(new CenterCrop(), new BlurTransformation(radius, sampling))));
    }

    private void into(String url, int placeholder, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        // Any value below 1, not only 0 and -1, leaves both the placeholder and the error drawable
        // unset.
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        // Glide.with(view) ties the load to the lifecycle of the view's host.
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * Box blur (two passes per axis) of a shrunk copy of the bitmap.
     */
    static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.dallevex.keke.common.ui.glide.ImageLoader.BlurTransformation";

        private final int radius;

        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            // Both values are clamped to at least 1. Sampling 0 would divide by zero below, and a
            // radius below 1 would give a one-pixel window or a negative divisor.
            this.radius = Math.max(1, radius);
            this.sampling = Math.max(1, sampling);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // For example, a 400 x 300 bitmap with sampling 4 becomes 100 x 75. Math.max keeps a
            // side of 1 when the image is narrower than sampling.
            int width = Math.max(1, toTransform.getWidth() / sampling);
            int height = Math.max(1, toTransform.getHeight() / sampling);
            // Does a filtered downscale, then makes a mutable ARGB_8888 copy so getPixels and
            // setPixels work on packed ARGB ints. The result keeps the shrunk size, not outWidth x
            // outHeight.
            Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[width * height];
            int[] buffer = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Each iteration blurs rows into buffer transposed, then blurs buffer's rows (the
            // original columns) back into pixels. After every iteration pixels is back in its own
            // layout, and two box passes per axis weight pixels more smoothly than one.
            for (int i = 0; i < 2; i++) {
                blurRows(pixels, buffer, width, height, radius);
                blurRows(buffer, pixels, height, width, radius);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }

        /**
         * Averages each row of src (w x h) over 2r+1 pixels and writes it transposed into dst.
         */
        private static void blurRows(int[] src, int[] dst, int w, int h, int r) {
            int div = 2 * r + 1;
            for (int y = 0; y < h; y++) {
                int row = y * w;
                int a = 0, red = 0, green = 0, blue = 0;
                // Primes the window for x = 0 with indexes -r to r clamped to the row, so the edge
                // pixel counts r+1 times. With r = 2 the indexes read are 0, 0, 0, 1, 2.
                for (int i = -r; i <= r; i++) {
                    int c = src[row + Math.min(w - 1, Math.max(0, i))];
                    // Alpha uses >>> so the top byte is read unsigned. Each sum stays below 255 x
                    // div, well inside int.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                for (int x = 0; x < w; x++) {
                    // Writing at x * h + y stores the result transposed, so dst holds h values per
                    // row.
                    dst[x * h + y] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                    // Slides the window from [x-r, x+r] to [x-r+1, x+r+1], both ends clamped. For
                    // r = 1 and the row 0, 30, 60, the sums are 30, 90, 150, giving 10, 30, 50.
                    int out = src[row + Math.max(0, x - r)];
                    int in = src[row + Math.min(w - 1, x + r + 1)];
                    a += (in >>> 24) - (out >>> 24);
                    red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                    green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                    blue += (in & 0xff) - (out & 0xff);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // Glide keys transformed images in memory by equals and hashCode, so instances with
            // equal radius and sampling share an entry.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius * 1000 + sampling * 10;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key bytes are the ID followed by radius and sampling as decimal text, in UTF-8.
            messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
        }
    }
}
