// Stand-in for DanmakuFlameMaster 0.9.x (its project-specific fork; not served by any registry): one danmaku
// item as the renderer stand-in keeps it, with the fields the player code sets.
package master.flame.danmaku.danmaku.model;

/**
 * A danmaku of one type (scroll, fixed top, fixed bottom) due at a time on the danmaku clock.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public Object tag;
    public int userId;
    public int padding;
    /** Above 0 the item is always shown: no filter or type switch hides it. */
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    /** Bits set by the filters that hid this item. */
    public int mFilterParam;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
