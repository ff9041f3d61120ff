// Stand-in for Matisse 0.5 (not served by any registry): picking is handed on to the system picker
// (ACTION_GET_CONTENT); its result Intent is read back by obtainResult and obtainPathResult.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Starts a pick from an Activity or a Fragment, whose onActivityResult then gets the picked items.
 */
public final class Matisse {

    private static Context appContext;

    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The picked items, in order; empty when nothing came back.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The file paths of the picked items that have one.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<String>();
        for (Uri uri : obtainResult(data)) {
            String path = PathUtils.getPath(appContext, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }
}
