/*
 * Keeps one websocket session to the push server for the logged-in user: it connects after a
 * successful login, logs in over the socket, sends heartbeats, reconnects after a close or
 * failure, and decodes incoming packets. Socket events arrive through WebSocketListenerProxy, and
 * packets are built and read with PacketCodec. The login reply is read plain, and the key it
 * carries then picks plain or AES bodies for logout, heartbeats and pushes. Pushes are matched to
 * bean classes by MessageDispatcher and posted on the default EventBus. Heartbeat and reconnect
 * timers are messages on a HandlerThread, so init must run before connect, disconnect or any timer
 * call.
 */
package com.dallevex.videozone.security;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.dallevex.keke.common.app.base.AppStorage;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.login.LoginHelper;
import com.dallevex.videozone.module.login.LoginPerformer;
import com.dallevex.videozone.module.login.event.AuthResult;
import com.dallevex.videozone.module.login.event.LoginEventListener;
import com.dallevex.videozone.codes.EncodedText;
import com.dallevex.videozone.websocket.SocketClient;
import com.dallevex.videozone.zbean.websocket.push.LoginTickOutPush;
import com.dallevex.videozone.zbean.websocket.request.HeartbeatRequest;
import com.dallevex.videozone.zbean.websocket.response.HeartbeatResponse;
import com.dallevex.videozone.zbean.websocket.response.LoginOutResponse;
import com.dallevex.videozone.zbean.websocket.response.LoginResponse;
import com.yy.udbauth.AuthEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import okhttp3.Response;

import okio.ByteString;

/**
 *
 * websocket 功能管理类，功能：推送消息数据分发、登录、心跳、超时处理
 *
 */
public class WebSocketManager implements LoginEventListener {
    private static final String TAG = "WebSocketManager";
    private static final int MSG_HEARTBEAT = 1000;       //心跳
    private static final int MSG_TIMEOUT = 1001;         //超时检查
    private static final int MSG_RECONNECT = 1002;       //断线重连
    private static final int HEARTBEAT_INTERVAL = 15000; //心跳间隔
    private static final int TIMEOUT_INTERVAL = 15000;   //超时间隔
    private static final int RECONNECT_DELAY = 1500;       //重连间隔

    /**
     * Chosen once when the class loads: the test URL when AppStorage.isTestEnv() is true,
     * otherwise the live one, so the environment flag must be ready before first use.
     */
    private static final String URL = !AppStorage.isTestEnv()
            ? BaseApp.appContext.getString(R.string.wss_url)
            : BaseApp.appContext.getString(R.string.test_wss_url);     //websocket推送的线上、线下域名

    private static WebSocketManager instance;            //单例模式

    private HandlerThread handlerThread;                 //websocket消息处理线程
    private WebSocketHandler handler;                    //websocket消息处理器
    private SocketClient socketClient;                   //websocket客户端
    private WebSocketListenerProxy listenerProxy;              //websocket消息回调监听代理
    private MessageDispatcher dispatcher;                //websocket消息分发器

    private String url;                         //websocket地址
    /**
     * Set true only in handleOpen and cleared by disconnect and doLogout; connect and
     * checkAndConnect skip work while it is true.
     */
    private boolean connected;                  //socket连接状态
    private boolean reconnecting;               //socket重连状态
    /**
     * Set by doLogout and cleared by doLogin; while it is set, a close or failure does not
     * schedule a reconnect.
     */
    private boolean loggedOut;                  //登录登出状态
    /**
     * Built from the key in a successful login reply; its hasText() picks plain or AES bodies for
     * logout, heartbeat and push packets.
     */
    private EncodedText loginKey;                      //登录密钥

    public static WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    private WebSocketManager() {
        // The proxy holds this manager weakly and is handed to every SocketClient that connect
        // creates.
        listenerProxy = new WebSocketListenerProxy(this);
        initState();
    }

    private void initState() {
    }

    /**
     * websocket初始化并和业务层关联
     */
    public void init() {
        // Registering here makes onAuthResult call connect after each successful login.
        LoginPerformer.getInstance().addListener(this);

        initDispatcher();          //初始化消息分发
        initHandlerThread();       //初始化消息处理器
        url = URL;
        connected = false;
    }

    private void initHandlerThread() {
        handlerThread = new HandlerThread("webSocketBackground");
        handlerThread.start();

        // Heartbeat and reconnect messages run on this background looper, not on the caller's
        // thread.
        handler = new WebSocketHandler(this, handlerThread.getLooper());
    }

    /**
     * 控制websocket仅单独连接一次，并在连接成功后回调给业务层
     */
    public void checkAndConnect() {
        if (connected) {
            Logger.info(TAG, "checkAndConnect isConnected return");
        } else {
            connect();
        }
    }

    public void connect() {
        if (connected) {
            Logger.info(TAG, "is connected ignore");
        } else {
            // Tears down any previous client first, also clearing pending heartbeat, timeout and
            // reconnect messages, so the old client is closed before a new one is made.
            disconnect();
            connected = false;
            // connected stays false until handleOpen, so a second connect before the open callback
            // closes this client and starts another.
            socketClient = new SocketClient();
            socketClient.connect(this.url, listenerProxy);  //链接websocket操作，并设置回调监听器为listenerProxy（websocket自带）
            Logger.info(TAG, "connect");
        }
    }

    /**
     * websocket断开
     */
    public void disconnect() {
        // Timers are cleared before the client is closed, and the fields are reset even when there
        // was no client.
        stopReconnect();
        stopHeartbeat();
        stopTimeoutCheck();

        if (socketClient != null) {
            socketClient.close();
        }

        /*----------reset state----------------*/
        socketClient = null;
        connected = false;
        reconnecting = false;
        Logger.info(TAG, "disconnect");
    }

    public void loginOut2() {
        Logger.info(TAG, "loginOut");
        doLogout();
    }

    /*-----------send request 报文发送-----------------------------*/

    /**
     * websocket登录
     */
    private void doLogin(boolean optEncrypt) {
        Logger.info(TAG, "doLogin");
        // Clearing loggedOut re-enables automatic reconnects after an earlier logout.
        reconnecting = false;
        loggedOut = false;

        // The login request always goes out plain, whatever loginKey holds, because the key only
        // comes from the reply.
        if (socketClient != null) {
            // 100: 登录请求
            sendBytes(PacketCodec.encodePacket(100,
                    JsonUtils.toJson(PacketCodec.buildLoginRequest(optEncrypt))));
        }
    }

    /**
     * websocket登出
     */
    private void doLogout() {
        // loggedOut is set first so that a later close or failure does not trigger a reconnect.
        loggedOut = true;
        connected = false;
        stopTimeoutCheck();
        stopHeartbeat();
        stopReconnect();
        Logger.info(TAG, "doLogout");

        // The socket is not closed here; connected is false, so the next connect closes it before
        // opening a new one.
        if (socketClient != null) {
            // 102: 登出请求
            sendBytes(PacketCodec.encodePacketWithKey(102,
                    JsonUtils.toJson(PacketCodec.buildLoginOutRequest()),
                    loginKey));
        }
    }

    /**
     * websocket心跳包
     */
    private void doHeartbeat() {
        if (socketClient == null) {
            Logger.info(TAG, "doLogin doHeartbeat null");
        } else {
            // The body is the cached HeartbeatRequest refreshed with the current user ids.
            HeartbeatRequest req = PacketCodec.buildHeartbeatRequest();
            // 104: 心跳请求
            sendBytes(PacketCodec.encodePacketWithKey(104, JsonUtils.toJson(req), loginKey));
        }
    }

    private void sendBytes(byte[] bytes) {
        // Null or empty packets are skipped, and send exceptions are logged instead of being
        // thrown into the handler thread or socket callback.
        if (socketClient != null && (bytes != null && bytes.length > 0)) {
            try {
                socketClient.sendBytes(bytes);
            } catch (Exception e) {
                Logger.info(TAG, "socketSendMsg error");
            }
        }
    }

    private void initDispatcher() {
        dispatcher = new MessageDispatcher();
        dispatcher.registerMessages();
    }

    /**
     * 报文接收数据处理
     */
    protected void handleOpen(SocketClient webSocket, Response response) {
        // Login is sent before connected is set; the heartbeat starts only once a successful login
        // reply arrives.
        doLogin(false);

        connected = true;
        StringBuilder sb = new StringBuilder();
        sb.append("handleWebSocketOpen ");
        if (response != null && !StringUtils.isEmpty(response.message())) {
            sb.append("msg:( ").append(response.message()).append(" )");
        } else {
            sb.append("msg:(null)");
        }
        Logger.info(TAG, sb.toString());
    }

    protected void handleMessage2(SocketClient webSocket, ByteString packet) {
        if (packet != null) {
            byte[] bytes = packet.toByteArray();
            int msgId = PacketCodec.getMsgId(bytes);
            // 105: 心跳回包
            if (msgId != 105) {
                Logger.info(TAG, "handleWebSocketMessage (%d)", msgId);
            }else{
                Logger.debug(TAG, "handleWebSocketMessage (%d)", msgId);
            }
            //login response
            if (msgId == 101) {
                // The login reply is decoded without a key because loginKey is only set from this
                // reply.
                handleLoginResponse(PacketCodec.decodeMessage(bytes, LoginResponse.class));
            }else if (msgId == 103) {
                //登出回包不做处理
            }else if (msgId == 105) {
                handleHeartbeatResponse(PacketCodec.decodeWithKey(bytes, HeartbeatResponse.class, loginKey));
            }else {
                //other
                Class clazz = dispatcher.getMsgClass(msgId);
                if (clazz == null) {
                    Logger.info(TAG, "handleWebSocketMessage %d not find", msgId);
                } else {
                    Object obj = PacketCodec.decodeWithKey(bytes, clazz, loginKey);
                    // handlePush sees the decoded object before the EventBus post, so a tick-out
                    // push logs out first; a null result from a failed decode is not posted.
                    handlePush(obj);
                    if (obj != null) {
                        EventBus.getDefault().post(obj);
                    }
                }
            }
        }
    }

    protected void handleText(SocketClient webSocket, String msg) {
        //nothing
    }

    protected void handleClosing(SocketClient webSocket, int code, String reason) {
        //nothing
    }

    protected void handleClosed(SocketClient webSocket, int code, String reason) {
        Logger.info(TAG, "handleWebSocketClosed (%d, %s), loginOut(%b)",
                code, reason, loggedOut);
        // disconnect clears connected before the reconnect check, so the MSG_RECONNECT message
        // later finds connected false and connect goes ahead.
        disconnect();
        if (!loggedOut) {
            scheduleReconnect(false);
        }
    }

    protected void handleFailure(SocketClient webSocket, Throwable t, Response response) {
        if (t == null || StringUtils.isEmpty(t.getMessage())) {
            Logger.info(TAG, "handleWebSocketFailure, loginOut(%b)", loggedOut);
        } else {
            Logger.info(TAG, "handleWebSocketFailure, loginOut(%b, %s)", loggedOut, t.getMessage());
        }
        // Handled the same way as a close: tear down, then reconnect after RECONNECT_DELAY (1500
        // ms) unless logged out.
        disconnect();
        if (!loggedOut) {
            scheduleReconnect(false);
        }
    }

    @Override
    public void onAuthEvent(AuthEvent.AuthBaseEvent authEvent) {
        //nothing
    }

    /**
     * 监听登录的操作并对应是否链接websocket连接成功
     */
    @Override
    public void onAuthResult(AuthResult authResult) {
        // Only a non-null successful result connects, and connect ignores the call while already
        // connected.
        if (authResult != null && authResult.success) {
            connect();
        }
    }

    /**
     * 登录成功返回包
     */
    private void handleLoginResponse(@Nullable LoginResponse res) {
        if (res != null && PacketCodec.isSuccess(res.getCode())) {
            // A success reply replaces loginKey whatever the key holds; the logs below record
            // whether hasText() sees it.
            loginKey = new EncodedText(res.getKey());
            // Each successful login reply schedules one heartbeat 15 seconds out; after that the
            // handler re-posts it after every send.
            startHeartbeat();
            if (StringUtils.isEmpty(res.getKey())) {
                Logger.info(TAG, "handleLoginResponse success, no encrypt(%b)", loginKey.hasText());
            } else {
                Logger.info(TAG, "handleLoginResponse success, encrypt(%b)", loginKey.hasText());
            }
        } else {
            // A failed or undecodable reply replaces the key with one built from an empty string.
            loginKey = new EncodedText("");
            Logger.info(TAG, "handleLoginResponse failed");
        }
    }

    /**
     * 心跳成功返回包
     */
    private void handleHeartbeatResponse(@Nullable HeartbeatResponse res) {
        if (res != null && PacketCodec.isSuccess(res.getCode())) {
            Logger.debug(TAG, "handleHeartbeatResponse success");
        } else {
            Logger.info(TAG, "handleHeartbeatResponse failed");
        }
    }

    /**
     * 缔出成功返回包
     */
    private void handleLoginOutResponse(@Nullable LoginOutResponse res) {
    }

    /**
     * 被顶号时退出登录
     */
    private void handlePush(Object push) {
        // LoginTickOutPush, registered as id 400 in MessageDispatcher, triggers
        // LoginHelper.logoutAll; other pushes only reach EventBus.
        if (push instanceof LoginTickOutPush) {
            LoginHelper.logoutAll();
        }
    }

    private boolean isLoggedIn() {
        return loginKey != null && loginKey.hasText();
    }

    /**
     * 开始心跳关联，每隔15s对websocket进行心跳链接通信操作
     */
    private void startHeartbeat() {
        // 当前定时15秒.无论用户是否切出APP
        handler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_INTERVAL);
    }

    private void stopHeartbeat() {
        handler.removeMessages(MSG_HEARTBEAT);
    }

    /**
     * 开启15s超时检查
     */
    private void startTimeoutCheck() {
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_INTERVAL);
    }

    private void stopTimeoutCheck() {
        handler.removeMessages(MSG_TIMEOUT);
    }

    private void onTimeout() {
    }

    /**
     * 开启重连
     */
    private void scheduleReconnect(boolean immediately) {
        // Removing any pending reconnect first keeps at most one queued; with immediately false,
        // connect runs 1500 ms later on the handler thread.
        handler.removeMessages(MSG_RECONNECT);
        if (immediately) {
            handler.sendEmptyMessage(MSG_RECONNECT);
        } else {
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, RECONNECT_DELAY);
        }
    }

    private void stopReconnect() {
        handler.removeMessages(MSG_RECONNECT);
    }

    /**
     * websocket通信类
     * 主要完成心跳、超时、重连
     */
    private static class WebSocketHandler extends Handler {
        /**
         * Weak, so queued messages do not by themselves keep the manager reachable.
         */
        private WeakReference<WebSocketManager> ownerRef;

        public WebSocketHandler(WebSocketManager owner, Looper looper) {
            super(looper);
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_HEARTBEAT) {
                if (isRefAlive()) {
                    ownerRef.get().doHeartbeat();
                    // Sending and then re-posting makes the heartbeat repeat every
                    // HEARTBEAT_INTERVAL (15 s) after each send, until stopHeartbeat removes the
                    // pending message.
                    ownerRef.get().startHeartbeat();
                }
            } else if (msg.what == MSG_TIMEOUT) {
                if (isRefAlive()) {
                    ownerRef.get().onTimeout();
                }
            } else if (msg.what == MSG_RECONNECT) {
                if (isRefAlive()) {
                    ownerRef.get().connect();
                }
            }
        }

        private boolean isRefAlive() {
            if (ownerRef != null && ownerRef.get() != null) {
                return true;
            }
            return false;
        }
    }
}
