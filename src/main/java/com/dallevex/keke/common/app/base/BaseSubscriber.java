package com.dallevex.keke.common.app.base;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Request observer and its own Disposable: each item goes to onSuccess, any error to onFailure
 * as a BaseException, and a stream that completes with no item (a result without data) to
 * onSuccess(null). Pass it to subscribeWith and keep it to dispose.
 */
public abstract class BaseSubscriber<T> implements Observer<T>, Disposable {
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private boolean received;

    @Override
    public final void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public final void onNext(T t) {
        received = true;
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof BaseException) {
            onFailure((BaseException) e);
        } else {
            onFailure(new BaseException(-1, e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
        if (!received) {
            onSuccess(null);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(BaseException e);
}
