// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): the spanned-text drawer.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
