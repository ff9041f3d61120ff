/*
 * A single process-wide manager holds Callback instances keyed by class and an optional default
 * class, both filled by Builder.commit. register wraps a target in a SwitchService that shares the
 * same callbacks map, so callbacks committed later are also visible to services that already
 * exist. commit must run before register for the default state view to appear.
 */
package com.dallevex.keke.common.ui.switchview.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.ui.switchview.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the app's state views (set up once with beginBuilder()...commit()) and puts them over a
 * target view or activity content: {@code getDefault().register(target, reloadListener)}.
 */
public class SwitchViewManager {

    private static volatile SwitchViewManager defaultManager;

    final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

    Class<? extends Callback> defaultCallback;

    public static SwitchViewManager getDefault() {
        // Double-checked locking; because the field is volatile, other threads see a fully
        // constructed manager.
        if (defaultManager == null) {
            synchronized (SwitchViewManager.class) {
                if (defaultManager == null) {
                    defaultManager = new SwitchViewManager();
                }
            }
        }
        return defaultManager;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target (a View, or an Activity's content view) and shows the default state view.
     */
    public SwitchService register(Object target, Callback.OnReloadListener listener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            // The activity's layout root is the first child of android.R.id.content, so
            // setContentView must have run before register.
            content = contentParent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("register needs a View or an Activity, not " + target);
        }
        SwitchService service = new SwitchService(content, callbacks, listener);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        }
        return service;
    }

    public static class Builder {

        private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            // The key is the runtime class, so a second instance of the same class replaces the
            // first.
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            SwitchViewManager manager = getDefault();
            // putAll merges the maps, so classes from earlier commits stay and matching classes
            // are replaced, while the default is overwritten even when it is null.
            manager.callbacks.putAll(callbacks);
            manager.defaultCallback = defaultCallback;
        }
    }
}
