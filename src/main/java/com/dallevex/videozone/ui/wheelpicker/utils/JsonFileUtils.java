package com.dallevex.videozone.ui.wheelpicker.utils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON file shipped in the app's assets, e.g. area.json for the city picker.
 */
public class JsonFileUtils {

    private static final String TAG = "JsonFileUtils";

    /**
     * Returns the whole file as UTF-8 text, or "" when it cannot be read.
     */
    public static String readJson(String assetName) {
        InputStream in = null;
        try {
            in = BaseApp.appContext.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.error(TAG, "readJson %s failed: %s", assetName, e.getMessage());
            return "";
        } finally {
            FileUtils.closeQuietly(in);
        }
    }
}
