/*
 * Writes the in-memory channel counts to disk off the calling thread, holding the shared lock.
 */
package com.dallevex.videozone.module.mbangumi;

final class SaveChannelNumTask implements Runnable {
    @Override
    public void run() {
        synchronized (MBangumiCacheUtils.LOCK) {
            MBangumiCacheUtils.saveChnlNum();
        }
    }
}
