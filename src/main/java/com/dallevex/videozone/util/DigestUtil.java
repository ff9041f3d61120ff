/*
 * Static helpers that return a CRC32 checksum, a message digest or an HMAC of a byte array.
 * Algorithm names are kept as string constants in the form the JCA MessageDigest and Mac lookups
 * accept. Lookup failures are rethrown as unchecked IllegalArgumentException, so callers need no
 * checked-exception handling.
 */
package com.dallevex.videozone.util;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DigestUtil {

    private DigestUtil() {
        // preventing instantiation.
    }

    public static long crc32(byte[] input) {
        CRC32 crc = new CRC32();
        crc.update(input);
        // getValue holds the unsigned 32-bit checksum in the low bits of the long, so the result
        // is never negative.
        return crc.getValue();
    }

    public static final String ALGORITHM_MD2         = "MD2";
    public static final String ALGORITHM_MD5         = "MD5";
    public static final String ALGORITHM_SHA1        = "SHA-1";
    public static final String ALGORITHM_SHA224      = "SHA-224";
    public static final String ALGORITHM_SHA256      = "SHA-256";
    public static final String ALGORITHM_SHA384      = "SHA-384";
    public static final String ALGORITHM_SHA512      = "SHA-512";

    public static final String ALGORITHM_HMAC_MD5    = "HmacMD5";
    public static final String ALGORITHM_HMAC_SHA1   = "HmacSHA1";
    public static final String ALGORITHM_HMAC_SHA224 = "HmacSHA224";
    public static final String ALGORITHM_HMAC_SHA256 = "HmacSHA256";
    public static final String ALGORITHM_HMAC_SHA384 = "HmacSHA384";
    public static final String ALGORITHM_HMAC_SHA512 = "HmacSHA512";

    public static byte[] md5(byte[] input) {
        return digest2(input, ALGORITHM_MD5);
    }

    /**
     * Takes one of the ALGORITHM_ digest names. A fresh MessageDigest is created per call, so no
     * digest state is shared between calls.
     */
    public static byte[] digest2(byte[] input, String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            return messageDigest.digest(input);
        }
        catch (NoSuchAlgorithmException e) {
            // Any name the runtime's providers do not offer as a digest lands here, including the
            // Hmac names.
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] hmac(byte[] data, String algorithm, byte[] key) {
        try {
            // The key's algorithm name is the one Mac.getInstance looks up, so the key and the MAC
            // always use the same name.
            SecretKey secretKey = new SecretKeySpec(key, algorithm);
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            return mac.doFinal(data);
        }
        catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
