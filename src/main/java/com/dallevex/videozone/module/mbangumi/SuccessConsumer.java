/*
 * Shows the cached entry as page 0 on the main thread, then requests page 0 from the network,
 * whose result replaces the cached rows.
 */
package com.dallevex.videozone.module.mbangumi;

import com.dallevex.videozone.zbean.mbangumi.MBangumiEntry;

import io.reactivex.functions.Consumer;

class SuccessConsumer implements Consumer<MBangumiEntry> {

    final MBangumiPresenter presenter;

    SuccessConsumer(MBangumiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MBangumiEntry entry) throws Exception {
        presenter.handleResult(entry, 0);
        presenter.loadPage(0);
    }
}
