// Stand-in for SmartRefreshLayout 1.1's OnRefreshListener (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls the list down, or autoRefresh starts a refresh.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
