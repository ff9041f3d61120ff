package com.dallevex.keke.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Key derivation for the websocket channel.
 */
public class CodecUtils {

    /**
     * Derives the websocket AES key from the login key text's bytes: the 16-byte MD5 digest of the
     * bytes, used as an AES-128 key (AES/ECB/PKCS5Padding in PacketCodec). The replacement server
     * derives the same key the same way.
     */
    public static byte[] encode(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
