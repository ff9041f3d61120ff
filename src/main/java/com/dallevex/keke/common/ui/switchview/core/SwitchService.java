/*
 * Wraps one target view in a FrameLayout that takes the target's place, index and layout params in
 * its parent, then stacks state views above it. obtainView creates the views lazily from the
 * shared Callback instances and caches them per Callback class, so each class has at most one view
 * per service. showCallback and showSuccess only switch visibility among the cached views and the
 * target. setCallback lets a ViewTransport edit a view, creating it hidden if it has not been
 * shown yet.
 */
package com.dallevex.keke.common.ui.switchview.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevex.keke.common.ui.switchview.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * The state views of one target: a frame put in the target's place holds the target and, over
 * it, the state view being shown. Each state view is created on first use.
 */
public class SwitchService {

    private final Context context;

    private final FrameLayout layout;

    private final View content;

    /**
     * Held by reference from the manager and keyed by each Callback's runtime class.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks;

    /**
     * Holds only the views created so far, so showSuccess hides just these.
     */
    private final Map<Class<? extends Callback>, View> views = new HashMap<>();

    private final Callback.OnReloadListener reloadListener;

    SwitchService(View content, Map<Class<? extends Callback>, Callback> callbacks, Callback.OnReloadListener reloadListener) {
        this.context = content.getContext();
        this.content = content;
        this.callbacks = callbacks;
        this.reloadListener = reloadListener;
        layout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        // Without a parent, the constructor only builds the frame around the target and adds the
        // frame to no view.
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // The target is detached first, because adding a view that still has a parent to the
            // frame throws IllegalStateException.
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        for (View view : views.values()) {
            view.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> callback) {
        View shown = obtainView(callback);
        for (View view : views.values()) {
            // The comparison is by reference, so exactly one cached view ends up visible.
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        // INVISIBLE rather than GONE keeps the target measured and laid out underneath the state
        // view.
        content.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the transport to the callback's view now (creating the view if needed).
     */
    public void setCallback(Class<? extends Callback> callback, ViewTransport transport) {
        transport.apply(context, obtainView(callback));
    }

    private View obtainView(Class<? extends Callback> type) {
        View view = views.get(type);
        if (view == null) {
            Callback callback = callbacks.get(type);
            if (callback == null) {
                // Only classes committed through the Builder are accepted, and an unknown class
                // fails on its first use.
                throw new IllegalArgumentException(type.getSimpleName() + " was not added in SwitchViewManager.beginBuilder()");
            }
            view = callback.onCreateView(context);
            if (callback.reloadOnClick()) {
                view.setOnClickListener(new ReloadClickListener());
            }
            // New views start hidden, so setCallback can prepare a view without showing it.
            view.setVisibility(View.GONE);
            // The view is added after the target, so it is drawn on top of it.
            layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            views.put(type, view);
        }
        return view;
    }

    /**
     * A tap on a reloadable state view calls the listener given at register time.
     */
    private class ReloadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (reloadListener != null) {
                reloadListener.onReload(v);
            }
        }
    }
}
