// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): the filter types a
// DanmakuContext runs on each danmaku before it shows.
package master.flame.danmaku.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuFilters {
    /** Set in BaseDanmaku.mFilterParam by UserIdFilter. */
    public static final int FILTER_TYPE_USER_ID = 0x200;

    public abstract static class BaseDanmakuFilter<T> {
        public abstract void setData(T data);

        public abstract void reset();

        /**
         * @return true to hide the danmaku
         */
        public abstract boolean filter(BaseDanmaku danmaku, int index, int totalSizeInScreen, DanmakuTimer timer, boolean fromCachingTask, DanmakuContext config);
    }

    /**
     * Hides the danmaku of the users in mBlackList (read while the renderer runs, so changes show at once).
     */
    public abstract static class UserFilter<T> extends BaseDanmakuFilter<List<T>> {
        public List<T> mBlackList = new CopyOnWriteArrayList<>();

        /** The black list becomes the given ids (the given list may be mBlackList itself). */
        @Override
        public void setData(List<T> data) {
            List<T> ids = data == null ? new ArrayList<T>() : new ArrayList<>(data);
            mBlackList.clear();
            mBlackList.addAll(ids);
        }

        @Override
        public void reset() {
            mBlackList.clear();
        }
    }

    public static class UserIdFilter extends UserFilter<Integer> {
        @Override
        public boolean filter(BaseDanmaku danmaku, int index, int totalSizeInScreen, DanmakuTimer timer, boolean fromCachingTask, DanmakuContext config) {
            boolean blocked = danmaku != null && mBlackList.contains(danmaku.userId);
            if (blocked) {
                danmaku.mFilterParam |= FILTER_TYPE_USER_ID;
            }
            return blocked;
        }
    }
}
