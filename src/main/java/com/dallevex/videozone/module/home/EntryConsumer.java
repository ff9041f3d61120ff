/*
 * Handles, on the main thread, the cached entry that EntrySource emits. It shows the cache as a
 * clean list, then always asks the network for page one with reset, and that reply replaces the
 * cached list.
 */
package com.dallevex.videozone.module.home;

import com.dallevex.videozone.zbean.home.HomeEntryInfo;

import io.reactivex.functions.Consumer;

class EntryConsumer implements Consumer {

    final HomePresenter presenter;

    EntryConsumer(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        onEntryReceived((HomeEntryInfo) o);
    }

    public void onEntryReceived(HomeEntryInfo entryInfo) throws Exception {
        presenter.onEntryLoaded(entryInfo, 0, true);
        presenter.requestEntryPage(0, true);
    }
}
