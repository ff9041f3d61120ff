/*
 * Supplies empty bodies for every FileDownloader callback, so a subclass overrides only the events
 * it needs; DownloadManager2 attaches a plain instance as its shared listener, so callbacks
 * reaching that instance do nothing.
 */
package com.dallevex.videozone.module.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class DownloadListenerAdapter extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int i, int i1) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int i, int i1) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int i, int i1) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable throwable) {
    }
}
