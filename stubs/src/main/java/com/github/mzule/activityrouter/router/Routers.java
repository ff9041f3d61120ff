// Stand-in for ActivityRouter (com.github.mzule.activityrouter, not served by any registry): opens
// the activity whose @Router value matches a URL's host, found among the manifest's activities.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * Opens scheme://host?k=v URLs: the query parameters go to the activity as String extras and the
 * whole URL under KEY_RAW_URL.
 */
public class Routers {
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    /**
     * @return false when no activity of the app declares the URL's host.
     */
    public static boolean open(Context context, String url) {
        Uri uri = Uri.parse(url);
        Class<?> target = findActivity(context, uri.getHost());
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        intent.putExtra(KEY_RAW_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static Class<?> findActivity(Context context, String host) {
        if (host == null) {
            return null;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> type;
            try {
                type = Class.forName(activity.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Router router = type.getAnnotation(Router.class);
            if (router == null) {
                continue;
            }
            for (String value : router.value()) {
                if (value.equals(host)) {
                    return type;
                }
            }
        }
        return null;
    }
}
