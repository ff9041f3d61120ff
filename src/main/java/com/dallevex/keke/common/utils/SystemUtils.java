package com.dallevex.keke.common.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * System pickers.
 */
public class SystemUtils {

    /**
     * Lets the user pick any file; the result arrives in onActivityResult with request code 0.
     */
    public static void openFilePicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 0);
    }
}
