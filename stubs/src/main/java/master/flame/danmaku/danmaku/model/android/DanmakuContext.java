// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): the renderer's settings.
// Of them the stand-in applies what decides which danmaku show and for how long: visibility by type,
// the registered filters, the scroll speed factor and the most shown at once.
package master.flame.danmaku.danmaku.model.android;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.controller.DanmakuFilters;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * Setters chain. Read by the renderer on every frame, so changes show at once.
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private float scrollSpeedFactor = 1.0f;
    private int maximumVisibleSize = -1;
    private volatile boolean r2lVisible = true;
    private volatile boolean ftVisible = true;
    private volatile boolean fbVisible = true;
    private final List<DanmakuFilters.BaseDanmakuFilter> filters = new CopyOnWriteArrayList<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    /** Larger is slower: a scroll danmaku stays on screen that many times the common duration. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        if (factor > 0) {
            scrollSpeedFactor = factor;
        }
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        return this;
    }

    /** At most this many danmaku show at once; -1 for no limit. */
    public DanmakuContext setMaximumVisibleSizeInScreen(int size) {
        maximumVisibleSize = size;
        return this;
    }

    public int getMaximumVisibleSizeInScreen() {
        return maximumVisibleSize;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        return this;
    }

    public DanmakuContext setR2LDanmakuVisibility(boolean visible) {
        r2lVisible = visible;
        return this;
    }

    public boolean getR2LDanmakuVisibility() {
        return r2lVisible;
    }

    public DanmakuContext setFTDanmakuVisibility(boolean visible) {
        ftVisible = visible;
        return this;
    }

    public boolean getFTDanmakuVisibility() {
        return ftVisible;
    }

    public DanmakuContext setFBDanmakuVisibility(boolean visible) {
        fbVisible = visible;
        return this;
    }

    public boolean getFBDanmakuVisibility() {
        return fbVisible;
    }

    public DanmakuContext registerFilter(DanmakuFilters.BaseDanmakuFilter filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
        return this;
    }

    public DanmakuContext unregisterFilter(DanmakuFilters.BaseDanmakuFilter filter) {
        filters.remove(filter);
        return this;
    }

    /** On-screen time: scroll danmaku scaled by the scroll speed factor, fixed ones the common time. */
    public long getDanmakuDuration(BaseDanmaku danmaku) {
        if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            return (long) (DanmakuFactory.COMMON_DANMAKU_DURATION * scrollSpeedFactor);
        }
        return DanmakuFactory.COMMON_DANMAKU_DURATION;
    }

    /**
     * @return true when the item must not show: its type is switched off or a filter takes it. An item
     * with priority is never hidden.
     */
    @SuppressWarnings("unchecked")
    public boolean isFiltered(BaseDanmaku danmaku, int index, int totalSizeInScreen, DanmakuTimer timer) {
        if (danmaku.priority > 0) {
            return false;
        }
        int type = danmaku.getType();
        if ((type == BaseDanmaku.TYPE_SCROLL_RL && !r2lVisible) || (type == BaseDanmaku.TYPE_FIX_TOP && !ftVisible)
                || (type == BaseDanmaku.TYPE_FIX_BOTTOM && !fbVisible)) {
            return true;
        }
        for (DanmakuFilters.BaseDanmakuFilter filter : filters) {
            if (filter.filter(danmaku, index, totalSizeInScreen, timer, false, this)) {
                return true;
            }
        }
        return false;
    }
}
