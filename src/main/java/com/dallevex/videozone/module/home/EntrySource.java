/*
 * Runs on the io scheduler when loadCachedEntries subscribes, and emits the entry stored in
 * HomeEntryCache once. A thrown exception, or a null value that RxJava 2 rejects, reaches
 * ErrorConsumer instead of EntryConsumer.
 */
package com.dallevex.videozone.module.home;

import com.dallevex.videozone.module.home.cache.HomeEntryCache;
import com.dallevex.videozone.zbean.home.HomeEntryInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class EntrySource implements ObservableOnSubscribe<HomeEntryInfo> {

    final HomePresenter presenter;

    EntrySource(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<HomeEntryInfo> e) throws Exception {
        HomeEntryInfo entry = HomeEntryCache.load();
        e.onNext(entry);
    }
}
