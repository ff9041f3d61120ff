package stubserver;

import com.dallevex.keke.common.utils.CodecUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Part of the stand-in for the app's backend: the push websocket at /ws. Binary frames are a
 * 4-byte big-endian message id and UTF-8 JSON: 100 login answered by 101 {code, key}, 104
 * heartbeat by 105, 102 logout by 103. Once 101 hands out a non-empty {@link #key}, the session's
 * later frames are AES/ECB/PKCS5Padding with the key bytes CodecUtils.encode derives, as the app does.
 * Tests push with {@link #push} / {@link #pushTickOut}.
 */
public class SocketHub {
    public final List<Session> sessions = new CopyOnWriteArrayList<>();
    public final AtomicInteger logins = new AtomicInteger();
    public final AtomicInteger heartbeats = new AtomicInteger();
    public final AtomicInteger logouts = new AtomicInteger();
    /** key handed out by the next logins; "" keeps frames plain */
    public volatile String key = "";

    WebSocketListener newSession() {
        return new Session();
    }

    /** sends a message to every logged-in session */
    public void push(int msgId, JsonObject payload) {
        for (Session session : sessions) {
            if (session.vzUid != null) {
                session.send(msgId, payload);
            }
        }
    }

    /** 400: the account logged in elsewhere */
    public void pushTickOut() {
        push(400, new JsonObject());
    }

    void closeAll() {
        for (Session session : sessions) {
            session.socket.close(1001, "server stop");
        }
    }

    public class Session extends WebSocketListener {
        WebSocket socket;
        /** vzUid of the login request; null before login and after logout */
        public volatile String vzUid;
        public volatile JsonObject lastLogin;
        private byte[] aesKey;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            int msgId = bytes.substring(0, 4).asByteBuffer().getInt();
            byte[] payload = bytes.substring(4).toByteArray();
            JsonObject request = JsonParser.parseString(new String(msgId == 100 ? payload : crypt(payload, false),
                    StubServer.UTF8)).getAsJsonObject();
            if (msgId == 100) {
                logins.incrementAndGet();
                lastLogin = request;
                vzUid = request.has("vzUid") ? request.get("vzUid").getAsString() : "";
                aesKey = null;
                send(101, Store.o("code", 200, "key", key));
                aesKey = key.isEmpty() ? null : CodecUtils.encode(key.getBytes());
            } else if (msgId == 104) {
                heartbeats.incrementAndGet();
                send(105, Store.o("code", 200));
            } else if (msgId == 102) {
                logouts.incrementAndGet();
                send(103, Store.o("code", 200));
                vzUid = null;
            }
        }

        /** the close code the app sent; 0 while open or when the connection broke without one */
        public volatile int closeCode;

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            closeCode = code;
            webSocket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }

        synchronized void send(int msgId, JsonObject payload) {
            byte[] body = crypt(Store.GSON.toJson(payload).getBytes(StubServer.UTF8), true);
            socket.send(ByteString.of(ByteBuffer.allocate(4 + body.length).putInt(msgId).put(body).array()));
        }

        private byte[] crypt(byte[] data, boolean encrypt) {
            if (aesKey == null) {
                return data;
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
                return cipher.doFinal(data);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
