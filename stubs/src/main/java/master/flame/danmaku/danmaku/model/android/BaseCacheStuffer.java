// Stand-in for DanmakuFlameMaster 0.9.x (its fork; not served by any registry): the text drawer type that
// DanmakuContext.setCacheStuffer takes. The stand-in renderer takes it and draws nothing.
package master.flame.danmaku.danmaku.model.android;

public abstract class BaseCacheStuffer {
    public abstract static class Proxy {
    }
}
