/*
 * Groups home-screen event payloads: two empty markers that only their types can tell apart,
 * follow and unfollow records keyed by object id and type, and a wrapper around an UpgradeInfo.
 */
package com.dallevex.videozone.zbean.event;

import com.dallevex.videozone.zbean.UpgradeInfo;

public class HomeEvent {

    public static class BgiRefresh {
    }

    public static class BangumiUnFollow {
        public long objectId;
        public long objectType;

        public BangumiUnFollow(long objectId, long objectType) {
            this.objectId = objectId;
            this.objectType = objectType;
        }
    }

    /**
     * It has the same fields as BangumiUnFollow but is a separate class, so code typed against one
     * does not accept the other.
     */
    public static class BangumiFollow {
        public long objectId;
        public long objectType;

        public BangumiFollow(long objectId, long objectType) {
            this.objectId = objectId;
            this.objectType = objectType;
        }
    }

    public static class ShowUpgradeDialog {

        public UpgradeInfo info;

        public ShowUpgradeDialog(UpgradeInfo info) {
            this.info = info;
        }
    }

    public static class RefreshHome {}
}
