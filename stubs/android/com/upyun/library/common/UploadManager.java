// Replacement for the UpYun form-upload SDK (no registry serves it): posts the file to the stub API server's "upload" endpoint.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.SignatureListener;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 表单上传: policy = params 的 JSON 的 Base64, signature = 签名监听对 policy 的签名, file = 文件.
 * 进度和结果 (HTTP 200 为成功, 附响应正文) 都在主线程回调
 */
public class UploadManager {

    private static UploadManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void formUpload(final File file, Map<String, Object> params, SignatureListener signatureListener,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        final Handler main = new Handler(Looper.getMainLooper());
        String policy = Base64.encodeToString(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                long sent = 0;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.emit();
                        final long bytes = sent += n;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onRequestProgress(bytes, total);
                            }
                        });
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signatureListener.getSignature(policy))
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // The params are only packed into the policy, and nothing picks the host from them.
        // UpYun's SDK posts to its own API host under the bucket named in the params.
        Request request = new Request.Builder()
                .url(System.getProperty("api.base", "http://127.0.0.1:18080/") + "upload")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        completeListener.onComplete(false, e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.code() == 200;
                final String result = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        completeListener.onComplete(ok, result);
                    }
                });
            }
        });
    }
}
