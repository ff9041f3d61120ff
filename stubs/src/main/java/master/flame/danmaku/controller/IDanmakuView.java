// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): the danmaku view type and
// its click listener.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {
    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** A touch on the view; true claims it, false lets it go on to the views below. */
        boolean onViewClick(IDanmakuView view);
    }
}
