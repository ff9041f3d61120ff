/*
 * Slides the search history panel in and out by animating its translationY between minus its
 * height and 0 over 500 ms. showHistory and hideHistory share one animator field and the animating
 * flag, which HistoryAnimatorListener maintains during the slide-in. History data is read through
 * the fragment's presenter.
 */
package com.dallevex.videozone.module.search;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.videozone.zbean.search.SearchHistoryBean;

import java.util.List;

public class SearchViewAnimHelper {

    private static final String TAG = "SearchViewAnimHelper";
    private SearchPresenter presenter;
    ObjectAnimator animator;
    /**
     * True while the show animation runs; showHistory does not start another animation while it is
     * set.
     */
    boolean animating;
    LinearLayout historyLayout;
    private RecyclerView recyclerView;
    private SearchHistoryAdapter adapter;
    private final SearchFragment fragment;

    public SearchViewAnimHelper(LinearLayout historyLayout,
                                RecyclerView recyclerView,
                                SearchHistoryAdapter adapter, SearchFragment fragment) {
        this.historyLayout = historyLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.fragment = fragment;

        bindListeners();
    }

    private void bindListeners() {
        historyLayout.setOnClickListener(new HistoryLayoutClickListener(this));
    }

    public void showHistory() {
        Logger.info(TAG, "showHistoryLayout SearchViewAnimHelper");
        List<SearchHistoryBean> historyBeen = fragment.getPresenter().getSearchHistory();
        // With empty history there is nothing to show, so the panel stays as it is.
        if (historyBeen == null || historyBeen.size() == 0 || historyLayout == null) {
            return;
        }

        // Animates only when the panel is hidden or not fully in place; a visible panel at
        // translation 0 is left alone.
        if (historyLayout.getVisibility() != View.VISIBLE || historyLayout.getTranslationY() != 0) {
            if (!animating) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }

                historyLayout.setVisibility(View.VISIBLE);
                int height = historyLayout.getHeight();
                final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(historyLayout, "translationY",
                        -height, 0).setDuration(500);
                ofFloat.addListener(new HistoryAnimatorListener(this));
                ofFloat.start();
                animator = ofFloat;
            }
        }
    }

    /**
     * Reloads the full history list from preferences into the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.setData(getPresenter().getSearchHistory());
        }
    }

    public SearchPresenter getPresenter() {
        return fragment.getPresenter();
    }

    /**
     * Cancels any running animation and slides the panel from its current translation up to minus
     * its height, so a hide during a show starts from the partway position; this method does not
     * change visibility.
     */
    public void hideHistory() {
        Logger.info(TAG, "hideHistoryLayout SearchViewAnimHelper");

        if (AppStorage.isDebug()) {
        }

        if (historyLayout != null) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            animating = false;

            int height = historyLayout.getHeight();
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(historyLayout, "translationY",
                    historyLayout.getTranslationY(), -height).setDuration(500);
            ofFloat.addListener(new HideAnimatorListener(this));
            animating = false;
            ofFloat.start();
            animator = ofFloat;
        }

    }

}
