// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): makes danmaku of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /** How long a danmaku stays on screen at scroll factor 1, in ms. */
    public static final long COMMON_DANMAKU_DURATION = 3800;

    /**
     * @return a new item of type 1 (scroll), 4 (bottom) or 5 (top); null for any other type
     */
    public BaseDanmaku createDanmaku(int type) {
        if (type == BaseDanmaku.TYPE_SCROLL_RL || type == BaseDanmaku.TYPE_FIX_BOTTOM || type == BaseDanmaku.TYPE_FIX_TOP) {
            return new BaseDanmaku(type);
        }
        return null;
    }
}
