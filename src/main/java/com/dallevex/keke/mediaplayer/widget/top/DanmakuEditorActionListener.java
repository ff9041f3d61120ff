/*
 * Handles editor actions from a danmaku input field. Releasing Enter with non-empty text and a
 * working network offers the text to each of the view's interceptors. Each interceptor that
 * accepts the text triggers the send listener, clears the field and hides the keyboard.
 */
package com.dallevex.keke.mediaplayer.widget.top;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.toast.ToastUtil;

class DanmakuEditorActionListener implements TextView.OnEditorActionListener {
    final TopInputDanmakuView danmakuView;

    DanmakuEditorActionListener(TopInputDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event, such as one from an IME action button rather than a key, skips all sending
        // and yields false.
        if (event != null) {
            boolean isEnterKey = event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            boolean isActionUp = event.getAction() == KeyEvent.ACTION_UP;
            // An Enter press arrives as a down event then an up event; consuming the down without
            // acting sends the text once, on release.
            if (isEnterKey && !isActionUp) {
                return true;
            }
            if (isEnterKey) {
                if (TextUtils.isEmpty(danmakuView.getSendContent())) {
                    ToastUtil.show("弹幕为空");
                } else {
                    synchronized (danmakuView.interceptors) {
                        if (!NetworkUtils.isNetworkAvailable(BaseApp.appContext)) {
                            ToastUtil.show("网络异常，请检查网络后重试");
                        } else {
                            // The text is read once, before the loop, so clearing the field for
                            // one accepting interceptor does not change what later interceptors
                            // receive.
                            final String content = danmakuView.getSendContent();
                            for (TopInputDanmakuView.InputInterceptor iterceptor : danmakuView.interceptors) {
                                if (iterceptor == null) {
                                    continue;
                                }
                                // Every interceptor that returns true repeats the send, clear and
                                // hide steps, so two accepting interceptors call onSend twice with
                                // the same text.
                                if (iterceptor.onSendContent(content)) {
                                    if (danmakuView.sendListener != null) {
                                        danmakuView.sendListener.onSend(content);
                                    }
                                    danmakuView.inputEdit.setText("");
                                    cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(danmakuView.inputEdit);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only Enter key events are reported as consumed; other keys and null events return false.
        return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }
}
