/*
 * Runnable carrying one feedback id; running it zips the logs and queues their upload for that id.
 */
package com.dallevex.videozone.module.feedback;

final class UploadLogTask implements Runnable {
    final long fbId;

    UploadLogTask(long fbId) {
        this.fbId = fbId;
    }

    @Override
    public void run() {
        UploadLogHelper.zipAndUpload(fbId);
    }
}
