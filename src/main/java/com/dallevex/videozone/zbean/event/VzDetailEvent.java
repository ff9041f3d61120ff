/*
 * Defines a refresh request carrying an object id, a page id and an object type. The type is an
 * int here, while the follow payloads in the other event classes hold it as a long.
 */
package com.dallevex.videozone.zbean.event;

public class VzDetailEvent {

    public static class RefreshData {
        public long objectId;
        public long pageId;
        public int objectType;

        public RefreshData(long objectId, long pageId, int objectType) {
            this.objectId = objectId;
            this.pageId = pageId;
            this.objectType = objectType;
        }
    }
}
