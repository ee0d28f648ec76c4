/*
 * Signs a request by passing the bytes of "key;url;timestamp" and the app secret to
 * HMAC.encodeHmacSHA256, Base64-encoding the result and prefixing it with "MWAPI:".
 */
package com.zhy.http.okhttp.utils;

public class utils {
    public static final String APP_SECRT = "YOUR_APP_SECRET";
    public static String setSignature(String key,String url,String timestamp){
        String request = "";

        byte[] srcBytes = APP_SECRT.getBytes();
            // Parts are joined with semicolons, so key "k", url "/a" and timestamp "1" give
            // "k;/a;1".
            byte[] methodBuff = (key + ";" + url+ ";" + timestamp).getBytes();
            System.out.println(key + ";" + url + ";" +timestamp);
        try {

            byte[] data = HMAC.encodeHmacSHA256(methodBuff,srcBytes);

                byte[] b64 = org.bouncycastle.util.encoders.Base64.encode(data);

                String signaturestr = new String(b64,"UTF-8");
                request = "MWAPI:" + signaturestr;

        }catch (Exception e)
        {

        }
        // Any exception leaves this as the empty string.
        return request;
    }
}
