// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): the display the danmaku are
// laid out for.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;

    float getDensity();
}
