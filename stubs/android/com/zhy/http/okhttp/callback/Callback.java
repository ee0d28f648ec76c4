// Replacement for the okhttputils library (no registry serves it): the request callback the app extends.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调: parseNetworkResponse 在后台线程解析响应, onError / onResponse 在主线程
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
