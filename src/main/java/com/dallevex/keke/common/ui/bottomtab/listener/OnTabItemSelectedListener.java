package com.dallevex.keke.common.ui.bottomtab.listener;

/**
 * Tab selection of a PageNavigationView: a new tab (with the one left), or the current tab again.
 */
public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    void onRepeat(int index);
}
