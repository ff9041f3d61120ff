/*
 * Logs the errors RxJava hands to its global error handler, unwrapping an UndeliverableException
 * to the cause it carries.
 */
package com.dallevex.videozone.application;

import com.dallevex.keke.common.log.Logger;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

final class UndeliverableErrorHandler implements Consumer<Object> {
    @Override
    public void accept(Object throwable) throws Exception {
        logError((Throwable) throwable);
    }

    public void logError(Throwable throwable) throws Exception{
        // For example, an UndeliverableException wrapping an IOException logs the IOException; any
        // other throwable is logged unchanged.
        Throwable error = throwable instanceof UndeliverableException ? throwable.getCause() : throwable;
        Logger.info("VZCore", "Undeliverable exception received" + error);
    }
}
