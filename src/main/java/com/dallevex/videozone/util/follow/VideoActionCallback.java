/*
 * Subscriber for share, play and download stats that does nothing on either outcome; the requests
 * are fire-and-forget.
 */
package com.dallevex.videozone.util.follow;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;

final class VideoActionCallback extends BaseSubscriber<Object> {
    @Override
    protected void onFailure(BaseException e) {

    }

    @Override
    protected void onSuccess(Object o) {

    }
}
