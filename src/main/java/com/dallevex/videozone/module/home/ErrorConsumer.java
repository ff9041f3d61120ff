/*
 * Handles a failed cache read. Whatever went wrong, it still requests page one from the network
 * with reset, so the screen gets data even without a cache.
 */
package com.dallevex.videozone.module.home;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer {

    final HomePresenter presenter;

    ErrorConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        onEntryError((Throwable) o);
    }

    public void onEntryError(Throwable throwable) throws Exception {
        presenter.requestEntryPage(0, true);
    }
}
