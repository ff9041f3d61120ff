/*
 * Defines follow and unfollow payloads, each holding an object id and type, as classes distinct
 * from HomeEvent's same-named ones. Code typed against one pair does not accept the other.
 */
package com.dallevex.videozone.zbean.event;

public class MBangumiEvent {
    public static class BangumiUnFollow {
        public long objectId;
        public long objectType;

        public BangumiUnFollow(long objectId, long objectType) {
            this.objectId = objectId;
            this.objectType = objectType;
        }
    }

    public static class BangumiFollow {
        public long objectId;
        public long objectType;

        public BangumiFollow(long objectId, long objectType) {
            this.objectId = objectId;
            this.objectType = objectType;
        }
    }
}
