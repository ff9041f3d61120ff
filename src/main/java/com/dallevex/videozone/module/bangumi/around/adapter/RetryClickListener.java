/*
 * Forwards a tap on the error row's retry control to the adapter's listener, doing nothing while
 * no listener is set.
 */
package com.dallevex.videozone.module.bangumi.around.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RetryDelegate retryDelegate;

    RetryClickListener(RetryDelegate retryDelegate) {
        this.retryDelegate = retryDelegate;
    }

    @Override
    public void onClick(View v) {
        if (null != retryDelegate.adapter.listener) {
            retryDelegate.adapter.listener.onRetry();
        }
    }
}
