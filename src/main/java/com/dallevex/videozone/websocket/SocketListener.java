/*
 * Callbacks that SocketClient forwards from OkHttp. Each carries the SocketClient, and binary
 * frames arrive through onMessageBytes.
 */
package com.dallevex.videozone.websocket;

import okhttp3.Response;

import okio.ByteString;

public interface SocketListener {
  
  void onOpen(SocketClient client, Response response);
  
  void onMessage(SocketClient client, String text);
  
  void onMessageBytes(SocketClient client, ByteString bytes);
  
  void onClosing(SocketClient client, int code, String reason);
  
  void onClosed(SocketClient client, int code, String reason);
  
  void onFailure(SocketClient client, Throwable t, Response response);
}
