/*
 * Turns an AppBarLayout's continuous vertical offset into three coarse states and calls the
 * abstract onStateChanged only when the state differs from the last one seen. Subclasses implement
 * onStateChanged. The tracked state starts at IDLE, so a first offset between the two ends
 * produces no callback.
 */
package com.dallevex.videozone.module.vzdetail.view;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE;
    }

    /**
     * Last state reported; it is compared on every offset, so repeated offsets in the same range
     * fire nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // An offset of 0 means fully expanded, and collapsing makes it negative, down to minus the
        // total scroll range. With a range of 200, offsets 0, -50, -120, -200 report EXPANDED,
        // IDLE, nothing, then COLLAPSED.
        if (i == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, i);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, i);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, i);
            }
            currentState = State.IDLE;
        }
    }


    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int i);
}
