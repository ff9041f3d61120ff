// Stand-in for the sign-in SDK's Sha1Util (proprietary, served by no registry): the SHA-1 digest
// of a text, as the hash the SDK takes for a password.
package com.huyaudbunify.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of the UTF-8 bytes of a text, as 40 lower-case hex digits.
 */
public class Sha1Util {

    public static String SHA1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
