/*
 * Runnable that uploads path as an image with type 5 and then uploads thumbPath as a video,
 * reporting both to the same callback.
 */
package com.dallevex.videozone.util;

 final class CoverTask implements Runnable {
     final   String                   path;
     final ImageUploader.UploadCallback callback;
     final String                        thumbPath;

     CoverTask(String path, ImageUploader.UploadCallback coverCallback, String fullCover) {
         this.path = path;
         this.callback = coverCallback;
         this.thumbPath = fullCover;
     }
     @Override
     public void run() {
         ImageUploader.getInstance().uploadImageWithCallback(path, 5, callback);
         ImageUploader.getInstance().uploadVideo(thumbPath, callback);
     }
 }
