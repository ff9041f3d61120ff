package com.dallevex.keke.common.app.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: the attached view and the requests to drop when it detaches.
 */
public class BasePresenter<V> {
    public V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachView() {
        disposables.clear();
    }
}
