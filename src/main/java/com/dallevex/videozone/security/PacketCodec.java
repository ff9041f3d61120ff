/*
 * Builds and parses the websocket's binary packets and the request beans sent in them. Every
 * packet is a 4-byte message id from ByteUtils.intToBytes followed by a body. The body is JSON
 * text in UTF-8, or that text encrypted with AES when a login key is held. The WithKey methods
 * pick the plain or AES form from the key, and the decode methods turn the body back into a bean
 * with JsonUtils, returning null when no text comes out. It also creates the OkHttp client, with
 * an SSL socket factory cached in a static field.
 */
package com.dallevex.videozone.security;

import android.support.annotation.Nullable;

import com.dallevex.keke.common.utils.ByteUtils;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.videozone.biz.net.retrofit.AppTrustManager;
import com.dallevex.videozone.biz.net.retrofit.RequestUtil;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.codes.EncodedText;
import com.dallevex.videozone.zbean.websocket.request.HeartbeatRequest;
import com.dallevex.videozone.zbean.websocket.request.LoginOutRequest;
import com.dallevex.videozone.zbean.websocket.request.LoginRequest;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * websocket二进制报文包封装和解析模块
 *
 */
public class PacketCodec {

    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String AES_ALGORITHM = "AES";

    /**
     * Created on first use and then kept; it stays null if creation fails, so the next call tries
     * again.
     */
    private static SSLSocketFactory sslFactory = null;
    /**
     * One shared instance that buildHeartbeatRequest updates and returns on every call.
     */
    private static HeartbeatRequest heartbeatRequest = null;

    public static OkHttpClient createClient() {
        // Connect, read and write timeouts are all 3 seconds.
        return new OkHttpClient.Builder()
                .sslSocketFactory(getSslSocketFactory(), new AppTrustManager())
                .readTimeout(3L, TimeUnit.SECONDS)
                .writeTimeout(3L, TimeUnit.SECONDS)
                .connectTimeout(3L, TimeUnit.SECONDS)
                .build();
    }

    private static SSLSocketFactory getSslSocketFactory() {
        if (sslFactory == null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // null trust managers: the platform's default certificate checks apply
                sslContext.init(null, null, new SecureRandom());
                sslFactory = sslContext.getSocketFactory();
            } catch (Exception e) {
                //ignore
            }
        }

        return sslFactory;
    }

    /**
     * 构建登录请求包
     *
     * @param userEncryptKey 是否使用用户加密密钥
     */
    public static LoginRequest buildLoginRequest(boolean userEncryptKey) {
        // The last argument is 1 when userEncryptKey is true and 0 otherwise.
        LoginRequest loginRequest = new LoginRequest(
                LoginHelper2.getVzUid2(),
                RequestUtil.getDeviceId(),
                RequestUtil.getUserAgent(),
                userEncryptKey ? 1 : 0);
        return loginRequest;
    }

    /**
     * 构建缔出请求包
     */
    public static LoginOutRequest buildLoginOutRequest() {
        LoginOutRequest loginOutRequest = new LoginOutRequest(LoginHelper2.getUserIdString(),
                LoginHelper2.getVzUid2());
        return loginOutRequest;
    }

    /**
     * 构建心跳请求包
     */
    public static HeartbeatRequest buildHeartbeatRequest() {
        // Locale.US keeps the user id in ASCII digits whatever the device locale, e.g. 12345
        // becomes 12345.
        java.lang.String jkUidStr = String.format(Locale.US, "%d", LoginHelper2.getUserId());
        java.lang.String jkDidStr = LoginHelper2.getVzUid2();
        // Later calls overwrite the ids on the cached object instead of building a new one, so an
        // earlier result changes when this is called again.
        if (heartbeatRequest == null) {
            heartbeatRequest = new HeartbeatRequest(jkUidStr, jkDidStr);
        } else {
            heartbeatRequest.setJkDid(jkDidStr);
            heartbeatRequest.setJkUid(jkUidStr);
        }
        return heartbeatRequest;
    }

    public static byte[] encodePacket(int msgId, String sText) {
        byte[] msgIds = ByteUtils.intToBytes(msgId);
        byte[] texts = sText.getBytes(Charset.forName("utf-8"));

        // Example: msgId 104 with body {} gives 2 text bytes, so a 6-byte packet with the id in
        // bytes 0 to 3 and the text in bytes 4 and 5.
        byte[] bytes = new byte[texts.length + 4];
        System.arraycopy(msgIds, 0, bytes, 0, 4);
        System.arraycopy(texts, 0, bytes, 4, texts.length);

        return bytes;
    }

    public static byte[] encryptPacket(int msgId, String sText, byte[] key) {
        byte[] msgIds = ByteUtils.intToBytes(msgId);
        byte[] sTextBytes = sText.getBytes(Charset.forName("utf-8"));
        byte[] encryptBytes = encrypt(sTextBytes, key);

        // encrypt returns null for an empty text, a null or empty key, or a cipher failure; the
        // packet is then just the 4 id bytes.
        int len = encryptBytes != null ? 4 + encryptBytes.length : 4;
        byte[] bytes = new byte[len];
        System.arraycopy(msgIds, 0, bytes, 0, 4);

        if (encryptBytes != null) {
            // AES with PKCS5 padding fills whole 16-byte blocks, e.g. a 20-byte body encrypts to
            // 32 bytes and gives a 36-byte packet.
            System.arraycopy(encryptBytes, 0, bytes, 4, encryptBytes.length);
        }

        return bytes;
    }

    public static byte[] encodePacketWithKey(int msgId, String sText, EncodedText key) {
        // The AES path is taken only when key is non-null and hasText() is true; otherwise the
        // body goes out as plain UTF-8.
        if (key != null && key.hasText()) {
            //use encrypt
            return encryptPacket(msgId, sText, key.getBytes());
        } else {
            //use normal
            return encodePacket(msgId, sText);
        }
    }

    public static int getMsgId(byte[] packet) {
        // A null packet or one shorter than 4 bytes gives -1, which the manager passes to the
        // dispatcher and logs as not found.
        if (packet != null && packet.length >= 4) {
            return ByteUtils.bytesToInt(packet);
        }

        return -1;
    }

    public static String decodeText(byte[] packet) {
        String sText = "";
        // A packet of exactly 4 bytes has no body and yields the empty string, which decodeMessage
        // turns into null.
        if (packet != null && packet.length > 4) {
            sText = new String(packet, 4, packet.length - 4);
        }

        return sText;
    }

    public static String decryptText(byte[] packet, byte[] key) {
        String sText = "";

        if (packet != null && packet.length > 4) {
            // Copies the body after the 4 id bytes and decrypts it; a failed decrypt leaves the
            // result as the empty string.
            byte[] encryptBytes = new byte[packet.length - 4];
            System.arraycopy(packet, 4, encryptBytes, 0, encryptBytes.length);
            byte[] decryptBytes = decrypt(encryptBytes, key);
            if (decryptBytes != null) {
                sText = new String(decryptBytes);
            }
        }

        return sText;
    }

    /**
     * 解析消息
     */
    @Nullable
    public static <T> T decodeMessage(byte[] packet, Class<T> clazz) {
        String sText = decodeText(packet);

        // Empty text, from a short packet, is returned as null without calling JsonUtils.
        return StringUtils.isEmpty(sText)
                ? null
                : JsonUtils.fromJson(sText, clazz);
    }

    @Nullable
    public static <T> T decodeEncrypted(byte[] packet, Class<T> clazz, byte[] key) {
        String sText = decryptText(packet, key);
        // Same null rule as decodeMessage, but the body is AES-decrypted first, so a failed
        // decrypt also gives null.
        return StringUtils.isEmpty(sText)
                ? null
                : JsonUtils.fromJson(sText, clazz);
    }

    @Nullable
    public static <T> T decodeWithKey(byte[] packet, Class<T> clazz, EncodedText key) {
        // Uses the same key rule as encodePacketWithKey, so both sides choose plain or AES from
        // the same loginKey.
        if (key != null && key.hasText()) {
            //use encrypt
            return decodeEncrypted(packet, clazz, key.getBytes());
        } else {
            //use normal
            return decodeMessage(packet, clazz);
        }
    }

    public static boolean isSuccess(int code) {
        // 200 is the only code the response handlers treat as success.
        return code == 200;
    }

    private static byte[] decrypt(byte[] encryptBytes, byte[] key) {
        return crypt(encryptBytes, key, AES_ALGORITHM, AES_TRANSFORMATION, false);
    }

    private static byte[] encrypt(byte[] originBytes, byte[] key) {
        return crypt(originBytes, key, AES_ALGORITHM, AES_TRANSFORMATION, true);
    }

    /**
     * @param inputBytes 输入的待加密或解密数组
     * @param keyBytes   密钥
     * @param algName    AES
     * @param encMethod  AES/ECB/PKCS5Padding
     * @param isEnc      true-加密，false-解密
     * @return 加密或解密后的字节数组(失败时为空)
     */
    private static byte[] crypt(@Nullable byte[] inputBytes, @Nullable byte[] keyBytes, String algName, String encMethod, boolean isEnc) {
        byte[] resultBytes = null;

        // A null or empty input or key returns null before any cipher is created.
        if (inputBytes == null || inputBytes.length == 0 || keyBytes == null || keyBytes.length == 0) {
            return resultBytes;
        }

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, algName);

            Cipher cipher = Cipher.getInstance(encMethod);
            cipher.init(isEnc ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, skeySpec, new SecureRandom());    // 密钥和加密/解密
            // Any failure, such as a key length AES rejects or bad padding on decrypt, is printed
            // and gives null.
            resultBytes = cipher.doFinal(inputBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return resultBytes;
    }

}
