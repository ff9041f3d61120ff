// Stand-in for DanmakuFlameMaster 0.9.x's DanmakuView (its fork, with getDrawHandler/setDanmaSpeed; not
// served by any registry). A plain view in front of the DrawHandler engine: it keeps the danmaku, their
// times, visibility by type and the filters, and answers getCurrentVisibleDanmakus from its clock; it draws
// nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Everything but prepare() waits for it and does nothing before; release() undoes it.
 */
public class DanmakuView extends View implements IDanmakuView {
    private DrawHandler handler;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private volatile boolean danmakuVisible = true;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
        if (handler != null) {
            handler.setCallback(callback);
        }
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    /** The callback's prepared() follows on the main looper. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        parser.setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return getResources().getDisplayMetrics().density;
            }
        });
        if (handler != null) {
            handler.quit();
        }
        handler = new DrawHandler(Looper.getMainLooper(), config, parser.getDanmakus(), callback);
        if (!danmakuVisible) {
            handler.hideDanmakus();
        }
        handler.prepare();
    }

    public void showFPS(boolean show) {
        // Nothing is counted or cached: the view draws plain text each frame.
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public boolean isPrepared() {
        return handler != null && handler.isPrepared();
    }

    public DanmakuContext getConfig() {
        return handler == null ? null : handler.getConfig();
    }

    public DrawHandler getDrawHandler() {
        return handler;
    }

    public void setDanmaSpeed(float speed) {
        if (handler != null) {
            handler.setSpeed(speed);
        }
    }

    /** Runs the clock from 0. */
    public void start() {
        if (handler != null) {
            handler.start(0);
        }
    }

    public void pause() {
        if (handler != null) {
            handler.pause();
        }
    }

    public void resume() {
        if (handler != null) {
            handler.resume();
        }
    }

    public void seekTo(Long ms) {
        if (handler != null && ms != null) {
            handler.seekTo(ms);
        }
    }

    public void show() {
        danmakuVisible = true;
        if (handler != null) {
            handler.showDanmakus();
        }
    }

    public void hide() {
        danmakuVisible = false;
        if (handler != null) {
            handler.hideDanmakus();
        }
    }

    public void release() {
        if (handler != null) {
            handler.quit();
            handler = null;
        }
    }

    public long getCurrentTime() {
        return handler == null ? 0 : handler.getCurrentTime();
    }

    public IDanmakus getCurrentVisibleDanmakus() {
        return handler == null ? null : handler.getVisibleDanmakus();
    }

    /** May be called from any thread. */
    public void addDanmaku(BaseDanmaku danmaku) {
        DrawHandler current = handler;
        if (current != null && danmaku != null) {
            current.addDanmaku(danmaku);
        }
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        if (handler != null) {
            handler.removeAllDanmakus();
        }
    }

    public void removeAllLiveDanmakus() {
        if (handler != null) {
            handler.removeAllLiveDanmakus();
        }
    }

    /** Shown only while the danmaku are switched on (show/hide) and the view itself is shown. */
    @Override
    public boolean isShown() {
        return danmakuVisible && super.isShown();
    }

    /** A touch goes to the click listener, which keeps it (true) or lets the views below have it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && clickListener != null) {
            return clickListener.onViewClick(this);
        }
        return false;
    }
}
