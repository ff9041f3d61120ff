// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): the danmaku clock.
package master.flame.danmaku.danmaku.model;

/**
 * The renderer's clock in ms; the draw callback may set it to the player's position.
 */
public class DanmakuTimer {
    public long currMillisecond;
    private long lastInterval;

    public long update(long curr) {
        lastInterval = curr - currMillisecond;
        currMillisecond = curr;
        return lastInterval;
    }

    public long add(long mills) {
        return update(currMillisecond + mills);
    }

    public long lastInterval() {
        return lastInterval;
    }
}
