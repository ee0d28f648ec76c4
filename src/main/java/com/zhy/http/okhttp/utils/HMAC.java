/*
 * Computes an HMAC-SHA256 tag of data under the given key with the JCA Mac and returns its raw
 * bytes.
 */
package com.zhy.http.okhttp.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMAC {

    // HmacSHA256(data, key)
    public static byte[] encodeHmacSHA256(byte[] data, byte[] key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
