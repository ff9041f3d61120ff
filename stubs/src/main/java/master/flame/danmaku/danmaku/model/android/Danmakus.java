// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): danmaku kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Safe to fill from one thread while another reads: the collection handed out is a copy.
 */
public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    /** Inserted after the items due at the same time or earlier. */
    public synchronized void addItem(BaseDanmaku item) {
        int index = items.size();
        while (index > 0 && items.get(index - 1).getTime() > item.getTime()) {
            index--;
        }
        items.add(index, item);
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized void removeLive() {
        Iterator<BaseDanmaku> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isLive) {
                iterator.remove();
            }
        }
    }

    @Override
    public synchronized Collection<BaseDanmaku> getCollection() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }
}
