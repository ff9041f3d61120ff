/*
 * Tracks activities for the process-wide activity stack: each created activity is added to
 * VZApplication.activityStack and removed again when it is destroyed, so VZApplication.leaveApp
 * can finish whatever is still open. Resume and pause are only logged, and the other callbacks do
 * nothing.
 */
package com.dallevex.videozone.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dallevex.keke.common.log.Logger;

/**
 * ActivityMgr, manage the activities
 * Here we impl the APIs to watch every Activity's status.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final VZApplication owner;
    /**
     * True from construction until the first onActivityCreated call, so the branch that checks it
     * runs at most once per listener.
     */
    private boolean firstCreated;

    ActivityLifecycleListener(VZApplication application) {
        this.owner = application;
        firstCreated = true;
    }

    //==============================================================================================
    //  Activity lifecycle callbacks
    //==============================================================================================

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (firstCreated) {
            firstCreated = false;
            //do sth when app first created.
        }
        // Paired with the remove in onActivityDestroyed, so the stack follows the activities that
        // have been created and not yet destroyed.
        VZApplication.activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.info("VZApplication", "resumed: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info("VZApplication", "paused: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        VZApplication.activityStack.remove(activity);
    }

}
