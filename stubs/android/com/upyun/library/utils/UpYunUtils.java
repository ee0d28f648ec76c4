// Replacement for the UpYun upload SDK (no registry serves it): MD5 helper.
package com.upyun.library.utils;

import java.security.MessageDigest;

public class UpYunUtils {

    // UTF-8 字节的 MD5, 小写十六进制
    public static String md5(String string) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
