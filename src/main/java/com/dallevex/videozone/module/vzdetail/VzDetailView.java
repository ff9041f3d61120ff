/*
 * Interface with a single method that requests a video by page id, object id and object type.
 */
package com.dallevex.videozone.module.vzdetail;

public interface VzDetailView {

    void requestVideo(long pageId, long objectId, int objectType);
}
