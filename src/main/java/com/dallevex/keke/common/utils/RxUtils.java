/*
 * Reusable transformers that set where an Observable's work runs and where its results are
 * delivered; each call builds a new transformer.
 */
package com.dallevex.keke.common.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler transformers: work on the io scheduler, results on the main thread.
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the subscription, and so the upstream work, to the io pool;
                // observeOn then delivers each event on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> ObservableTransformer<T, T> observeOnMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Only delivery moves; the upstream still runs on whatever thread subscribes.
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
