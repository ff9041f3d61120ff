/*
 * Wraps the FileDownloader library behind a lazily created singleton. Construction sets up the
 * library and creates one shared no-op listener, the listener map and the download directory.
 * startDownload then enqueues a URL into that directory and starts the queue under the shared
 * listener, returning the library's task id for pauseTask. Registered VideoDownloadListeners sit
 * in a tag-keyed map that the private notify helpers walk.
 */
package com.dallevex.videozone.module.download;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.videozone.zbean.VideoInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.io.File;

public class DownloadManager2 {

    public static final int INVALID_ID = 0;

    private static DownloadManager2 instance;

    private DownloadListenerAdapter downloadListener;

    private List<BaseDownloadTask> pendingTasks;

    private Map<String, VideoDownloadListener> listeners = null;
    private static String TAG = "VzDownloadManager";

    private DownloadManager2() {
        init();
    }

    /**
     * The outer check skips locking once the instance exists; the inner one stops two threads that
     * both saw null from building two managers.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null)
                    instance = new DownloadManager2();
            }
        }
        return instance;
    }

    private void init() {
        FileDownloader.setup(BaseApp.appContext);
        FileDownloader.setGlobalPost2UIInterval(200);

        if (downloadListener == null)
            downloadListener = new DownloadListenerAdapter();

        if (pendingTasks == null)
            pendingTasks = new ArrayList<>();

        if (listeners == null)
            listeners = new HashMap<>();

        // Creates the download directory up front, so tasks writing there find it present.
        FileUtils.ensureDirectory(new File(DownloadUtils.getDownloadPath()));
    }

    public void addListener(String tag, VideoDownloadListener listener) {
        // The map holds one value per key, so a second listener under the same tag replaces the
        // first.
        this.listeners.put(tag, listener);
    }

    public void removeListener(int id) {
        // Keys are strings, so this removes only a listener registered under the decimal text of
        // id: id 7 removes tag "7".
        listeners.remove(String.valueOf(id));
    }

    /**
     * @param url:下载地址
     * @return downId
     */

    public int startDownload(String url) {
        // The path is passed as a directory (second argument true). The task gets five automatic
        // retries and is enqueued rather than started, and its id is returned.
        int downId = FileDownloader.getImpl().create(url)
                .setPath(DownloadUtils.getDownloadPath(), true).setListener(downloadListener)
                .setAutoRetryTimes(5)
                .asInQueueTask().enqueue();
        // Starts the queued tasks bound to downloadListener; until this call the enqueued task
        // only waits in the queue.
        FileDownloader.getImpl().start(downloadListener, false);
        return downId;
    }

    public void pauseTask(int id) {
        FileDownloader.getImpl().pause(id);
    }

    public void resumeTask(BaseDownloadTask task) {
        FileDownloader.getImpl().replaceListener(task.getId(), task.getListener());
        if (!task.isRunning()) {
            // A task that has already run must be reset with reuse() before start() can run it
            // again; a running task is left alone.
            task.reuse();
            task.start();
        }
    }

    public void unregisterListener() {
        FileDownloader.getImpl().start(downloadListener, false);
    }

    public void stopAll() {
        FileDownloader.getImpl().pauseAll();
    }

    private void release() {

    }

    private void notifyProgress(VideoInfo videoInfo, int progress, int total) {
        Iterator<VideoDownloadListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            VideoDownloadListener next = iterator.next();
            // HashMap allows null values, so null entries are skipped instead of called.
            if (next != null)
                next.onProgress(videoInfo, progress, total);
        }
    }

    private void notifyComplete(VideoInfo videoInfo) {
        Iterator<VideoDownloadListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            VideoDownloadListener next = iterator.next();
            if (next != null)
                next.onComplete(videoInfo);
        }
    }


}
