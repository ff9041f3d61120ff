package stubserver;

import com.dallevex.videozone.util.HexUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend (API, feedback, log and image upload, media, h5 pages and the
 * websocket), which no one can reach from here: one MockWebServer on 127.0.0.1:18080, the address
 * the resource strings gz_url, wss_url, feedback_url, upload_log_url and upload_url name. API
 * calls are form POSTs answered as {code, message, data} after the "_s" signature check that
 * SignInterceptor's requests carry. Tests: {@code new StubServer().start()}, read {@link #store}
 * and {@link #socket}, {@link #stop()}. Alone: run {@link #main}.
 */
public class StubServer extends Dispatcher {
    public static final int PORT = 18080;
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset BYTES = Charset.forName("ISO-8859-1");
    static final byte[] MEDIA = new byte[4096];
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAFElEQVR42mOI7r1JEmIY1TAoNAAAUZj8kZdBTNAAAAAASUVORK5CYII=");
    /** held so the quieter level stays: MockWebServer logs every request at INFO */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    public final Store store = new Store("http://127.0.0.1:" + PORT + "/");
    public final SocketHub socket = new SocketHub();
    /** bodies the crash reporter posted */
    public final List<byte[]> crashReports = new CopyOnWriteArrayList<>();
    private final Api api = new Api(store);
    private MockWebServer server;

    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer().start();
        System.out.println("stub server on " + stub.store.base);
        Thread.currentThread().join();
    }

    public StubServer start() throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
        return this;
    }

    public void stop() throws IOException {
        socket.closeAll();
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        byte[] body = request.getBody().readByteArray();
        Map<String, String> query = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            query.put(name, url.queryParameter(name));
        }
        if (path.equals("/ws")) {
            return new MockResponse().withWebSocketUpgrade(socket.newSession());
        } else if (path.equals("/feedback/addFeedBack")) {
            return addFeedback(query);
        } else if (path.equals("/crash")) {
            crashReports.add(body); // crash reporter uploads (R.string.crash_report_url), kept as sent
            return new MockResponse();
        } else if (path.equals("/uploadLog")) {
            return uploadLog(query, multipart(request, body).get("file"));
        } else if (path.startsWith("/upload/image/")) {
            return upload(request, path, body);
        } else if (path.startsWith("/media/")) {
            return media(path.split("/"));
        } else if (path.startsWith("/download/")) {
            return new MockResponse().setHeader("Content-Type", path.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : "video/mp4").setBody(new Buffer().write(MEDIA));
        } else if (path.startsWith("/img/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        } else if (path.startsWith("/h5/")) {
            return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8")
                    .setBody("<html><head><title>" + path + "</title></head><body><h1>" + path.substring(4) + "</h1></body></html>");
        }
        return callApi(request, path, body, query);
    }

    /** a segment /media/<pageId>/<quality>/<n>.mp4: half of the page's length, its size in the headers */
    private MockResponse media(String[] parts) {
        JsonObject video = parts.length == 5 && parts[2].matches("\\d+") && parts[3].matches("\\d+")
                ? store.videoOfPage(Long.parseLong(parts[2])) : null;
        for (JsonElement e : video == null ? new JsonArray() : video.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("pageId").getAsString().equals(parts[2])) {
                int q = Integer.parseInt(parts[3]);
                return new MockResponse().setHeader("Content-Type", "video/mp4")
                        .setHeader("X-Duration-Ms", page.get("duration").getAsLong() / 2)
                        .setHeader("X-Video-Size", q * 16 / 9 + "x" + q).setBody(new Buffer().write(MEDIA));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse callApi(RecordedRequest request, String path, byte[] body, Map<String, String> params) {
        try {
            for (String pair : new String(body, UTF8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Map<String, String> cookies = new HashMap<>();
        String cookie = request.getHeader("Cookie");
        for (String item : cookie == null ? new String[0] : cookie.split(";")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                cookies.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
            }
        }
        String sign = params.remove("_s");
        if (sign == null || !sign.equals(sign(params, cookies.get("vz_did")))) {
            return envelope(403, "签名校验失败", null);
        }
        params.remove("_t");
        try {
            JsonElement data = api.handle(path, params, store.userByUid(cookies.get("vz_uid")));
            return data == null ? new MockResponse().setResponseCode(404) : envelope(200, "成功", data);
        } catch (Api.Fail fail) {
            return envelope(fail.code, fail.getMessage(), null);
        }
    }

    /**
     * SignInterceptor's rule: HMAC-SHA256 keyed with the device id over "k=v&..." of the non-empty
     * fields (with _t) in key order, as lower-case hex.
     */
    static String sign(Map<String, String> params, String deviceId) {
        if (deviceId == null) {
            return null;
        }
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                base.append(base.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(deviceId.getBytes(UTF8), "HmacSHA256"));
            return HexUtil.encode(mac.doFinal(base.toString().getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse envelope(int code, String message, JsonElement data) {
        JsonObject result = Store.o("code", code, "message", message);
        result.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(Store.GSON.toJson(result));
    }

    private MockResponse addFeedback(Map<String, String> query) {
        synchronized (store) {
            String fbId = String.valueOf(70001 + store.feedback.size());
            JsonObject item = Store.GSON.toJsonTree(query).getAsJsonObject();
            item.addProperty("fbId", fbId);
            store.feedback.add(item);
            store.logs.put(Long.parseLong(fbId), new ByteArrayOutputStream());
            return new MockResponse().setBody(Store.GSON.toJson(Store.o("fbId", fbId)));
        }
    }

    /** appends one chunk at beginPos: result 1 ok, 0 unknown feedback, 2 chunk out of order */
    private MockResponse uploadLog(Map<String, String> query, byte[] chunk) {
        synchronized (store) {
            ByteArrayOutputStream log = store.logs.get(Long.parseLong(query.get("fbId")));
            int result = log == null || chunk == null ? 0 : log.size() != Long.parseLong(query.get("beginPos")) ? 2 : 1;
            if (result == 1) {
                log.write(chunk, 0, chunk.length);
            }
            return new MockResponse().setBody(Store.GSON.toJson(Store.o("result", result)));
        }
    }

    private MockResponse upload(RecordedRequest request, String path, byte[] body) {
        synchronized (store) {
            if ("GET".equals(request.getMethod())) {
                byte[] file = store.uploads.get(path);
                return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
            }
            byte[] file = multipart(request, body).get("file");
            if (file == null || file.length == 0) {
                return new MockResponse().setResponseCode(400);
            }
            store.uploads.put(path, file);
            return envelope(200, "上传成功", Store.o("url", store.base + path.substring(1)));
        }
    }

    /** the parts of a multipart/form-data body by field name */
    static Map<String, byte[]> multipart(RecordedRequest request, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, BYTES).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(split + 4, part.length() - 2).getBytes(BYTES));
            }
        }
        return parts;
    }
}
