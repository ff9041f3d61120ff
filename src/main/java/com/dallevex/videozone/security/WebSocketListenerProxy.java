/*
 * Forwards each SocketClient callback to the matching WebSocketManager handler, holding the
 * manager only through a WeakReference. Once the manager has been collected, each callback does
 * nothing. Binary messages go to handleMessage2, text to handleText, and the open, closing, closed
 * and failure events to their own handlers.
 */
package com.dallevex.videozone.security;

import com.dallevex.videozone.websocket.SocketClient;
import com.dallevex.videozone.websocket.SocketListener;

import java.lang.ref.WeakReference;

import okhttp3.Response;

import okio.ByteString;

public class WebSocketListenerProxy implements SocketListener {
    /**
     * Weak, so this proxy does not by itself keep the manager reachable.
     */
    private WeakReference<WebSocketManager> ownerRef;

    public WebSocketListenerProxy(WebSocketManager owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void onOpen(SocketClient webSocket, Response response) {
        if (isRefAlive()) {
            ownerRef.get().handleOpen(webSocket, response);
        }
    }

    @Override
    public void onMessageBytes(SocketClient webSocket, ByteString bytes) {
        if (isRefAlive()) {
            // Binary frames carry the message id in their first 4 bytes, and handleMessage2 uses
            // it to pick how the body is decoded.
            ownerRef.get().handleMessage2(webSocket, bytes);
        }
    }

    @Override
    public void onMessage(SocketClient webSocket, String text) {
        if (isRefAlive()) {
            ownerRef.get().handleText(webSocket, text);
        }
    }

    @Override
    public void onClosing(SocketClient webSocket, int code, String reason) {
        if (isRefAlive()) {
            ownerRef.get().handleClosing(webSocket, code, reason);
        }
    }

    @Override
    public void onClosed(SocketClient webSocket, int code, String reason) {
        if (isRefAlive()) {
            ownerRef.get().handleClosed(webSocket, code, reason);
        }
    }

    @Override
    public void onFailure(SocketClient webSocket, Throwable t, Response response) {
        if (isRefAlive()) {
            ownerRef.get().handleFailure(webSocket, t, response);
        }
    }

    private boolean isRefAlive() {
        // True only while the reference exists and has not been cleared.
        if (ownerRef != null && ownerRef.get() != null) {
            return true;
        }
        return false;
    }

}
