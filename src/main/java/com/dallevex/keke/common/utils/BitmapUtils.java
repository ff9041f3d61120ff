package com.dallevex.keke.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap scaling and saving.
 */
public class BitmapUtils {

    private static final int MAX_SIDE = 720;

    /**
     * Scales the bitmap down so that its longer side is at most 720 px; smaller ones stay as they
     * are. Null stays null.
     */
    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Saves the bitmap as a JPEG, making the parent folders.
     */
    public static boolean save(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        FileUtils.ensureDirectory(file.getParentFile());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            FileUtils.closeQuietly(out);
        }
    }
}
