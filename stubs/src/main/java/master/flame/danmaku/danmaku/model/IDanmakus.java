// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): a set of danmaku.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    Collection<BaseDanmaku> getCollection();

    int size();
}
