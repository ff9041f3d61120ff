/*
 * Handles a failed or empty cache read in the startup load by going straight to a network request
 * for page 0.
 */
package com.dallevex.videozone.module.mbangumi;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {

    final MBangumiPresenter presenter;

    ErrorConsumer(MBangumiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        presenter.loadPage(0);
    }
}
