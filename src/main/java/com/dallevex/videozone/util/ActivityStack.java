/*
 * Tracks activities through weak references in the order they were added, so the app can finish
 * all of them, or everything from a matched activity onward, without holding finished activities
 * in memory. Later entries count as above earlier ones. add skips null and repeats, and remove
 * also prunes entries whose activity was collected.
 */
package com.dallevex.videozone.util;

import android.app.Activity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * activity stack
 */
public class ActivityStack {
    /**
     * Entries whose activity was collected stay here until remove or finishAll runs.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();

    public void finishAll() {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            WeakReference<Activity> activityWeakReference = it.next();
            Activity a = activityWeakReference.get();
            // Activities that are already finishing are skipped, so finish is not called on them
            // twice.
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }

    public void add(Activity activity) {
        if (activity != null) {
            for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
                WeakReference<Activity> activityWeakReference = it.next();
                Activity a = activityWeakReference.get();
                if (a != null) {
                    // Comparing live entries by identity keeps each activity listed at most once.
                    if (a == activity) {
                        return;
                    }
                }
            }
            activities.add(new WeakReference<>(activity));
        }
    }

    public void remove(Activity activity) {
        if (activity != null) {
            for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
                WeakReference<Activity> activityWeakReference = it.next();
                Activity a = activityWeakReference.get();
                // Cleared references are dropped on every call, whichever activity is being
                // removed.
                if (a == null) {
                    it.remove();
                } else {
                    if (a == activity) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Starting from the oldest entry, the first activity the matcher accepts and every live one
     * after it are finished. For example, with A, B, C, D and a matcher for B, only A survives.
     * The list itself is left unchanged.
     */
    public void finishAbove(Matcher matcher) {
        if (matcher != null) {
            boolean matched = false;
            for (int i = 0; i < activities.size(); i++) {
                WeakReference<Activity> activityWeakReference = activities.get(i);
                Activity a = activityWeakReference.get();
                if (a != null) {
                    if (matched) {
                        a.finish();
                    } else {
                        if (matcher.isMatch(a)) {
                            matched = true;
                            a.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * @see #finishAbove(Matcher)
     */
    public abstract static class Matcher implements Serializable {
        /**
         * isMatch
         *
         * @param activity android.app.Activity
         * @return boolean
         */
        public abstract boolean isMatch(Activity activity);
    }

}
