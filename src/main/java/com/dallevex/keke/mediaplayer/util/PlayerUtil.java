/*
 * Player helpers: sets a clarity's playback URL, finds the Activity behind a Context, turns
 * vertical swipes into window brightness changes and formats byte sizes in megabytes. When a
 * clarity has several segments, its URL is the path of a generated ffconcat playlist. The
 * brightness methods resolve the Activity through getActivity and leave the window alone when none
 * is found.
 */
package com.dallevex.keke.mediaplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.mediaplayer.clarity.ClarityItem;
import com.dallevex.keke.mediaplayer.clarity.ClarityStream;

import java.util.List;
import java.util.Locale;

/**
 * 工具类
 */
public class PlayerUtil {
    private static final String TAG = "PlayerUtil";

    /**
     * With one stream, its label becomes the URL directly; with several, the URL becomes the path
     * of a generated ffconcat file. A null item, a null list or an empty list leaves the URL
     * untouched.
     */
    public static void applyClarity(ClarityItem clarityItem, String fileMd5) {
        if (clarityItem != null) {
            List<ClarityStream> streams = clarityItem.getStreams();
            if (streams != null && streams.size() == 1) {
                clarityItem.setUrl(streams.get(0).getLabel());
            } else if (streams != null && streams.size() > 1) {
                String contactFile = buildConcatFile(clarityItem, fileMd5);
                clarityItem.setUrl(contactFile);
            }
        }
    }

    /**
     * The file name combines the cache dir, fileMd5 and the clarity tag, so each video and clarity
     * pair maps to its own file.
     */
    private static String buildConcatFile(ClarityItem clarityItem, String fileMd5) {
        String fileUrl = "";
        if (clarityItem == null) {
            return fileUrl;
        }

        fileUrl = AppStorage.getCacheDir() + "ffcontact_" +
                fileMd5 + "_" + clarityItem.getTag() + ".ffconcat";
        FileUtils.prepareFile(fileUrl);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ffconcat version 1.0 \n");

        for (ClarityStream stream : clarityItem.getStreams()) {
            // Entries that are null, have a non-positive size or an empty label are left out. Size
            // is divided by 1000.0, so 65000 is written as "duration 65.0".
            if (stream != null && stream.getSize() > 0 && !StringUtils.isEmpty(stream.getLabel())) {
                stringBuilder.append("file ").append(stream.getLabel()).append("\n");
                double duration = stream.getSize() / 1000.0;
                stringBuilder.append("duration ").append(duration).append("\n");
            }
        }

        String contant = stringBuilder.toString();

        FileUtils.writeFile(fileUrl, contant, false);

        return fileUrl;
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is reached; a chain ending in
     * any other Context yields null.
     */
    public static Activity getActivity(Context context) {
        Activity activity = null;
        if (context == null) {
            activity = null;
        } else if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            activity = getActivity(contextWrapper.getBaseContext());
        } else {
            activity = null;
        }
        return activity;
    }

    /**
     * 调整亮度
     */
    public static int[] adjustBrightness(Context context, float distanceY, int height, float brightness) {
        // A swipe of a third of the height changes brightness by 1.0: height 1200 and distanceY
        // 200 add 0.5 to the passed brightness. The sum is then clamped to 0..1 and applied.
        // Returns {percent, 100}, such as {70, 100}, or {0, 0} when no Activity is found.
        Activity activity = getActivity(context);
        int[] adjustRatio = new int[2];
        if (activity != null) {
            float delta = distanceY * 3 / height;
            brightness += delta;
            if (brightness > 1) {
                brightness = 1;
            } else if (brightness < 0) {
                brightness = 0;
            }

            WindowManager.LayoutParams params = getActivity(context).getWindow().getAttributes();
            params.screenBrightness = brightness;
            activity.getWindow().setAttributes(params);

            adjustRatio[0] = (int) (brightness * 100);
            adjustRatio[1] = (int) (100);
        }
        return adjustRatio;
    }

    /**
     * Returns 0 without an Activity, otherwise the raw window value.
     */
    public static float getBrightness(Context context) {
        Activity activity = getActivity(context);
        float brightness = 0;
        if (activity != null) {
            brightness = activity.getWindow().getAttributes().screenBrightness;
        }
        return brightness;
    }

    public static String formatSize(long size) {
        if(size<=0){
            size = 1;
        }

        String msize;
        // Sizes of zero or less count as one byte. Exact multiples of 1 MiB print as integers, so
        // 5242880 gives "5M". Other sizes get one decimal, and ".0" is turned into ".1", so 1 byte
        // gives "0.1M" and such a size never shows as a whole number.
        if (size % (1024 * 1024) == 0) {
            msize = String.format(Locale.getDefault(), "%dM", size / 1024 / 1024);
        } else {
            String s = String.format(Locale.getDefault(), "%.1f", size / 1024.0 / 1024.0);
            if (s.endsWith(".0")) {
                s = s.replace(".0", ".1");
            }
            msize = s + "M";
        }
        return msize;
    }
}
