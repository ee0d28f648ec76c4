/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.mz.beautysite.utils;

import java.security.MessageDigest;

public class MD5 {

    // 32位小写 md5
    public static String toMD5(String str) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
                // Masking with 0xff keeps negative bytes positive and %02x pads to two digits,
                // e.g. -1 gives ff and 10 gives 0a, so 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null str, returns "".
            return "";
        }
    }
}
