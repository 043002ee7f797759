/*
 * Hashes text into a 32-character, lower-case hex MD5 digest.
 */
package com.wellatra.indiana.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null counts as "".
     */
    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff reads the byte as unsigned: -1 gives "ff", not "ffffffff".
                String h = Integer.toHexString(b & 0xff);
                // A single digit is padded, so 0x0a becomes "0a" and the result stays 32
                // characters long.
                if (h.length() == 1) {
                    hex.append('0');
                }
                hex.append(h);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5 and UTF-8, so these are not expected.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
