/*
 * Collects the results of the two uploads that CoverTask starts and turns them into one
 * VideoInfoCallback notification. Successes fill videoInfo and call onLoaded, the first failure
 * calls onComplete, and progress passes straight through.
 */
package com.dallevex.videozone.util;

import com.dallevex.keke.bean.local.LocalVideoInfo;

 final class CoverCallback implements ImageUploader.UploadCallback {
    private boolean finished;
     private int     count; //记录上传success的数量
     final LocalVideoUtils.VideoInfoCallback callback;
    private String coverPath;
     private String                     thumbPath;

     final   LocalVideoInfo videoInfo;


     CoverCallback(LocalVideoUtils.VideoInfoCallback videoInfoCallback, LocalVideoInfo videoInfo) {
         this.callback = videoInfoCallback;
         this.videoInfo = videoInfo;
     }

     @Override
     public void onSuccess(String uuid, int type) {
         // Every success counts, whatever its type, and counts even when callback is null.
         // onLoaded runs only when the count reaches exactly 2, so a third success does not repeat
         // it.
         count++;
         if(type == 1) {
             coverPath = uuid;
         }else if (type == 0){
             thumbPath = uuid;
         }
         if(count == 2 && callback != null) {
             videoInfo.setVideoUrl(coverPath);
             videoInfo.setCoverUrl(thumbPath);
             callback.onLoaded(videoInfo);
         }

     }

     @Override
     public void onFailure() {
         // onComplete reaches the callback at most once, even if onFailure comes once per upload.
         if(!finished) {
             if (callback != null) {
                 callback.onComplete();
             }
             finished = true;
         }
     }

     @Override
     public void onProgress(long max, long progress2) {
         if (callback != null) {
             callback.onProgress(max, progress2);
         }
     }
 }
