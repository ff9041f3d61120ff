/*
 * Emits one true and then completes once the presenter's area data is ready, parsing it only while
 * isAreaLoaded is still false; a failed parse emits an error instead.
 */
package com.dallevex.videozone.module.user.info;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AreaLoadSource implements ObservableOnSubscribe<Boolean> {
    final UserInfoPresenter presenter;

    AreaLoadSource(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        if (presenter.isAreaLoaded) {
            e.onNext(true);
            e.onComplete();
            return;
        }
        if (presenter.parseAreaJson()) {
            e.onNext(true);
            e.onComplete();
            // Set only after a successful parse, so after a failed parse the next subscription
            // parses again.
            presenter.isAreaLoaded = true;
        } else {
            e.onError(new Exception("加载数据失败"));
        }
    }
}
