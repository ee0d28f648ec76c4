/*
 * Accepts signed multipart uploads into the store's files map and serves stored files back by
 * path, with a placeholder picture and a generated zip for the APK.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

/** uploads (the Upyun replacement posts here) and the files it serves back, the APK among them */
class Files {

    static void register(StubServer s) {
        s.route("upload", Files::upload);
    }

    /** served last: a stored file by its path; a picture the seed names and no file has is the placeholder */
    static Object get(Req r) throws Exception {
        if (r.path.equals("files/beautysite.apk")) return apk();
        String path = "/" + r.path.replaceFirst("!.*", "");
        byte[] file = r.store.files.get(path);
        if (file == null && r.store.pictures.contains(path)) {
            file = StubServer.readAll(Files.class.getResourceAsStream("/seed/placeholder.png"));
        }
        return file;
    }

    /** multipart: policy = Base64 JSON of the params, signature = md5(policy + upyunKey), file */
    static Object upload(Req r) throws Exception {
        String type = r.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String policy = null, signature = null, name = "";
        byte[] file = null;
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String value = part.substring(h + 4, part.length() - 2);
            if (head.contains("name=\"policy\"")) policy = value;
            else if (head.contains("name=\"signature\"")) signature = value;
            else if (head.contains("name=\"file\"")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
                name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            }
        }
        if (policy == null || file == null) return map(r, 400, "缺少文件");
        String key = AccountApi.upyunKey(r.store);
        if (!md5(policy + key).equals(signature)) return map(r, 401, "签名错误");
        Map<?, ?> p = StubServer.GSON.fromJson(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8), Map.class);
        // Only {filemd5} and {.suffix} are filled in here, unlike Upyun, which also fills others
        // such as {year} or {random32}; the policy's expiration is not checked either.
        String saveKey = String.valueOf(p.get("save-key"));
        if (!saveKey.startsWith("/")) saveKey = "/" + saveKey;
        // Upyun 的占位符: 文件的 md5 和原文件的后缀
        saveKey = saveKey.replace("{filemd5}", md5(file)).replace("{.suffix}", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        r.store.files.put(saveKey, file);
        StubServer.log("stored " + saveKey + " (" + file.length + " bytes)");
        Map<String, Object> m = map(r, 200, "ok");
        m.put("url", saveKey);
        return m;
    }

    private static Map<String, Object> map(Req r, int code, String msg) {
        r.status = code;
        return StubServer.map("code", code, "message", msg);
    }

    static String md5(String s) throws Exception {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** a small zip standing for the new version's package */
    private static byte[] apk() throws Exception {
        java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(bo)) {
            z.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            z.write(new byte[1024]);
        }
        return bo.toByteArray();
    }
}
