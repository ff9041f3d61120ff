/*
 * Wraps one OkHttp WebSocket and relays each of its events to a single SocketListener, passing
 * itself instead of the raw socket. connect builds the OkHttpClient lazily through
 * PacketCodec.createClient and opens the socket. send and sendBytes write text or binary frames.
 * close tears everything down so that a later connect starts from a fresh client.
 */
package com.dallevex.videozone.websocket;

import com.dallevex.videozone.security.PacketCodec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class SocketClient extends WebSocketListener {
  public static final int    NORMAL_CLOSE_CODE    = 1000;
  public static final int    GOING_AWAY_CODE      = 1001;
  public static final String NORMAL_CLOSE_REASON  = "normal close";
  public static final String ABNORMAL_CLOSE_REASON  = "abnormal close";
  private   OkHttpClient      client;
  private   WebSocket         webSocket;
  private   SocketListener    listener;
  
  /**
   * Does nothing while a socket is held, and the listener passed to such a call is dropped. A
   * failure or a remote close leaves webSocket set, so close() must run before connecting again.
   */
  public void connect(String url, SocketListener l) {
    if (null == client) {
      client = PacketCodec.createClient();
    }
    if (null == webSocket) {
      final Request request = new Request.Builder().url(url).build();
      webSocket = client.newWebSocket(request, this);
      listener = l;
    }
  }
  
  /**
   * Frames are dropped silently when no socket is held.
   */
  public void send(String data) {
    if (null != webSocket) {
      webSocket.send(data);
    }
  }
  
  public void sendBytes(byte[] bytes) {
    if (null != webSocket) {
      webSocket.send(ByteString.of(bytes));
    }
  }
  
  /**
   * Clearing the listener first stops the onClosing and onClosed callbacks of this shutdown from
   * reaching it. Nulling both fields at the end makes the next connect build a new client.
   */
  public void close() {
    listener = null;
    // With a client but no socket, pending dispatcher calls are cancelled instead.
    if (client != null && null == webSocket) {
      client.dispatcher().cancelAll();
    }
    if (null != webSocket) {
      webSocket.close(NORMAL_CLOSE_CODE, NORMAL_CLOSE_REASON);
    }
    client = null;
    webSocket = null;
  }
  
  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    if (null != listener) {
      listener.onOpen(this, response);
    }
  }
  
  @Override
  public void onMessage(WebSocket webSocket, String data) {
    if (null != listener) {
      listener.onMessage(this, data);
    }
  }
  
  @Override
  public void onMessage(WebSocket webSocket, ByteString bytes) {
    if (null != listener) {
      listener.onMessageBytes(this, bytes);
    }
  }
  
  @Override
  public void onClosing(WebSocket webSocket, int code, String reason) {
    if (null != listener) {
      listener.onClosing(this, code, reason);
    }
  }
  
  @Override
  public void onClosed(WebSocket webSocket, int code, String reason) {
    if (null != listener) {
      listener.onClosed(this, code, reason);
    }
  }
  
  @Override
  public void onFailure(WebSocket webSocket, Throwable t, Response response) {
    if (null != listener) {
      listener.onFailure(this, t, response);
    }
  }
}
