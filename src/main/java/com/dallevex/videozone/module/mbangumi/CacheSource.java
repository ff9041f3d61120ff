/*
 * Reads the cached bangumi entry and emits it once for the presenter's startup load. Under RxJava
 * 2, a null entry becomes an error, so an empty cache is handled by ErrorConsumer.
 */
package com.dallevex.videozone.module.mbangumi;

import com.dallevex.videozone.zbean.mbangumi.MBangumiEntry;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CacheSource implements ObservableOnSubscribe<MBangumiEntry> {

    final MBangumiPresenter presenter;

    CacheSource(MBangumiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<MBangumiEntry> e) throws Exception {
        e.onNext(MBangumiCacheUtils.getCachedEntry());
    }
}
