package com.dallevex.keke.common.utils;

import com.dallevex.keke.bean.http.HttpResult;
import com.dallevex.keke.common.app.base.BaseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Transformers for requests that answer in HttpResult: the request runs on the io scheduler and
 * the result arrives on the main thread; any code other than 200 becomes a BaseException.
 */
public class RxTransformers {

    /**
     * Emits the payload of a successful result.
     */
    public static <T> ObservableTransformer<HttpResult<T>, T> unwrapResult() {
        return new ObservableTransformer<HttpResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
                return upstream.compose(RxTransformers.<T>keepResult()).flatMap(new Function<HttpResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(HttpResult<T> result) {
                        if (result.data == null) {
                            // RxJava carries no null: a result without data completes at once,
                            // which BaseSubscriber hands on as onSuccess(null).
                            return Observable.empty();
                        }
                        return Observable.just(result.data);
                    }
                });
            }
        };
    }

    /**
     * Emits the whole successful result, message included.
     */
    public static <T> ObservableTransformer<HttpResult<T>, HttpResult<T>> keepResult() {
        return new ObservableTransformer<HttpResult<T>, HttpResult<T>>() {
            @Override
            public ObservableSource<HttpResult<T>> apply(Observable<HttpResult<T>> upstream) {
                return upstream.flatMap(new Function<HttpResult<T>, ObservableSource<HttpResult<T>>>() {
                    @Override
                    public ObservableSource<HttpResult<T>> apply(HttpResult<T> result) {
                        if (result.code != HttpResult.SUCCESS) {
                            return Observable.error(new BaseException(result.code, result.message));
                        }
                        return Observable.just(result);
                    }
                }).compose(RxUtils.<HttpResult<T>>applySchedulers());
            }
        };
    }
}
