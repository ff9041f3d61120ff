/*
 * Defines one payload that reports a follow-status change for an object identified by its id and
 * type.
 */
package com.dallevex.videozone.zbean.event;

public class CommonEvent {


    public static class FollowStatusChange {
        public int isFollow;
        public long objectId;
        public long objectType;

        /**
         * Arguments come as id, type, then isFollow, which is not the field order.
         */
        public FollowStatusChange(long objectId, long objectType, int isFollow) {
            this.objectId = objectId;
            this.objectType = objectType;
            this.isFollow = isFollow;
        }
    }
}
