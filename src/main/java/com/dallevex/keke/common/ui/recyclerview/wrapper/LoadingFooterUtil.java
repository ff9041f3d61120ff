/*
 * Finds a LoadingFooter through the RecyclerView's HeaderAndFooterWrapper adapter and reads or
 * changes its state. Every lookup goes through findFooter, which yields null for a null list,
 * another adapter type or a footer of another class. Only the overload taking an activity creates
 * and attaches a footer. The other methods act only on a footer that is already there.
 */
package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reads and sets the LoadingFooter of a list whose adapter is a HeaderAndFooterWrapper; the footer
 * is added the first time a state is set with an activity.
 */
public class LoadingFooterUtil {

    public static LoadingFooter.State getState(RecyclerView recyclerView) {
        LoadingFooter footer = findFooter(recyclerView);
        // Without a footer this reports Normal, so a list that has no footer reads as idle.
        return footer != null ? footer.getState() : LoadingFooter.State.Normal;
    }

    public static void setState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = findFooter(recyclerView);
        if (footer != null) {
            // No footer is created here, so this call does nothing until the activity overload has
            // added one.
            footer.setState(state, null);
        }
    }

    public static void setState(Activity activity, RecyclerView recyclerView, LoadingFooter.State state, View.OnClickListener listener) {
        setState(activity, recyclerView, state, listener, null);
    }

    public static void setState(Activity activity, RecyclerView recyclerView, LoadingFooter.State state,
                                View.OnClickListener listener, String message) {
        if (activity == null || activity.isFinishing() || recyclerView == null
                || !(recyclerView.getAdapter() instanceof HeaderAndFooterWrapper)) {
            return;
        }
        LoadingFooter footer = findFooter(recyclerView);
        // A footer is added only when the adapter has no LoadingFooter yet; later calls reuse it.
        if (footer == null) {
            footer = new LoadingFooter(activity);
            ((HeaderAndFooterWrapper) recyclerView.getAdapter()).addFooterView(footer);
        }
        footer.setState(state, message);
        // A null listener leaves any listener set earlier in place.
        if (listener != null) {
            footer.setOnClickListener(listener);
        }
    }

    private static LoadingFooter findFooter(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() instanceof HeaderAndFooterWrapper) {
            View footer = ((HeaderAndFooterWrapper) recyclerView.getAdapter()).getFooterView();
            // A footer view of another class counts as no footer.
            if (footer instanceof LoadingFooter) {
                return (LoadingFooter) footer;
            }
        }
        return null;
    }
}
