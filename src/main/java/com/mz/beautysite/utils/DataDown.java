/*
 * Sends the app's HTTP calls through OkHttpUtils: OkHttpGet and OkHttpPost put a path after
 * Url.HOST and add headers from Signature.getHeader, while httpPostJson posts a JSON body to a
 * full url. Higher-level calls build a token map with getParams, send it through these, then parse
 * the body with Gson and pass results to small callback interfaces. The preferences read in the
 * constructor always supply the headers; methods that take their own pre use it only for the token
 * and the login check. Results arrive asynchronously through HttpCallback subclasses.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CommunityNotify;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.widgets.DialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 网络请求: 地址为 Url.HOST + 路径, 带 Signature.getHeader 的请求头
 */
public class DataDown {

    /**
     * Default preferences of the context given at construction; the headers of every request sent
     * through this class are built from them.
     */
    private SharedPreferences pre;

    /**
     * Receives the raw response body from httpPostJson, unparsed.
     */
    public interface OnHttpCallBack {
        void onHttpCallBack(String json);
    }

    /**
     * Called after a network error in httpPostJson; may be passed as null.
     */
    public interface OnHttpFaileCallBack {
        void onHttpFaileCallBack();
    }

    /**
     * Receives the data string of a getDuibaUrl response that OkHttpResult accepted.
     */
    public interface onDuibaUrlCallBack {
        void duibaUrlCallBack(String url);
    }

    /**
     * Receives communityNotify's data list, which may be null or empty.
     */
    public interface onCommunityNotifyCallBack {
        void onCommunityNotify(List<CommunityNotify.DataBean> data);
    }

    public DataDown(Context cxt) {
        pre = PreferenceManager.getDefaultSharedPreferences(cxt);
    }

    // 公共参数: 登录 token
    public HashMap<String, String> getParams(SharedPreferences pre) {
        // A missing loginToken gives an empty token, not an absent key; callers may add entries to
        // the returned map, as setClientId does.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", pre.getString("loginToken", ""));
        return params;
    }

    public void OkHttpGet(Context cxt, String path, HashMap<String, String> params, DialogLoading dialogLoading, HttpCallback callback) {
        // The url is Url.HOST with path appended directly, and the GET builder adds params to that
        // url.
        OkHttpUtils.get().params(params).url(Url.HOST + path).headers(Signature.getHeader(pre)).build().execute(callback);
    }

    // 表单 POST
    public void OkHttpPost(Context cxt, String path, HashMap<String, String> params, DialogLoading dialogLoading, HttpCallback callback) {
        // Same url and header rules as OkHttpGet, but params are sent as form fields.
        OkHttpUtils.post().params(params).url(Url.HOST + path).headers(Signature.getHeader(pre)).build().execute(callback);
    }

    /**
     * JSON POST 到完整地址; 回调自己关闭 dialogLoading, 网络错误时再通知 faileCallBack
     */
    public void httpPostJson(Context cxt, DialogLoading dialogLoading, String url, String json,
                             final OnHttpCallBack callBack, final OnHttpFaileCallBack faileCallBack) {
        // Unlike the other two senders, url is used as given, without Url.HOST, and json is sent
        // as the raw request body.
        OkHttpUtils.postString().content(json).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .url(url).headers(Signature.getHeader(pre)).build()
                .execute(new HttpCallback(cxt, dialogLoading, false) {
                    @Override
                    public void success(String result) {
                        // The body is passed on unparsed, so checking err is up to the caller.
                        callBack.onHttpCallBack(result);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // super.onError runs first, so HttpCallback's own error handling happens
                        // before faileCallBack is told.
                        super.onError(call, e);
                        if (faileCallBack != null) {
                            faileCallBack.onHttpFaileCallBack();
                        }
                    }
                });
    }

    // 取兑吧商城 (或兑换记录、兑换商品) 的免登录地址
    public void getDuibaUrl(final Context cxt, final DialogLoading dialogLoading, String path, DataDown dataDown,
                            SharedPreferences pre, final onDuibaUrlCallBack callBack) {
        // The dialog is shown before the request starts, and the HttpCallback is given the same
        // dialog.
        dialogLoading.show();
        OkHttpGet(cxt, path, getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                // The body is read as the shared Public envelope, whose data here is the url
                // string.
                Public response = new Gson().fromJson(result, Public.class);
                // OkHttpResult judges the response from err and errMsg; only when it returns true
                // does callBack get the url, so a rejected response gives the caller nothing.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    callBack.duibaUrlCallBack(response.getData());
                }
            }
        });
    }

    /**
     * 未读消息: 有未读时显示红点 point (和 point2), 未登录时不请求
     */
    public void communityNotify(Context cxt, SharedPreferences pre, DataDown dataDown, DialogLoading dialogLoading,
                                final TextView point, final TextView point2, final onCommunityNotifyCallBack callBack) {
        // Both dots are hidden first, so they stay hidden when no request is made, the request
        // fails or err is non-zero.
        point.setVisibility(View.GONE);
        if (point2 != null) {
            point2.setVisibility(View.GONE);
        }
        // When Utils.isTimestempLoginExpired(pre) returns false no request is sent, and callBack
        // is never called.
        if (!Utils.isTimestempLoginExpired(pre)) {
            return;
        }
        OkHttpGet(cxt, Url.communityNotify, getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                CommunityNotify response = new Gson().fromJson(result, CommunityNotify.class);
                // Only err == 0 updates the dots and calls back; any other err leaves them hidden.
                if (response.getErr() == 0) {
                    List<CommunityNotify.DataBean> data = response.getData();
                    // A non-empty list shows the dots, e.g. 3 notices gives VISIBLE; null or an
                    // empty list gives GONE.
                    int visibility = data != null && data.size() > 0 ? View.VISIBLE : View.GONE;
                    point.setVisibility(visibility);
                    if (point2 != null) {
                        point2.setVisibility(visibility);
                    }
                    // Called even for a null or empty list, so callBack must handle both and must
                    // itself be non-null.
                    callBack.onCommunityNotify(data);
                }
            }
        });
    }

    // 上报帖子分享
    public void dataShare(Context cxt, DialogLoading dialogLoading, SharedPreferences pre, String id) {
        // The path is Url.cardShare, then id, then /share; the empty callback means the response
        // is not read.
        OkHttpPost(cxt, Url.cardShare + id + "/share", getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
        });
    }

    // 个推 clientid 交给服务器
    public static void setClientId(DataDown dataDown, SharedPreferences pre, Context cxt, DialogLoading dialogLoading, String clientId) {
        // Starts from the token map and adds clientId, so the server receives both in one form
        // post; being static, it sends through the DataDown passed in.
        HashMap<String, String> params = dataDown.getParams(pre);
        params.put("clientId", clientId);
        dataDown.OkHttpPost(cxt, Url.clientId, params, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
        });
    }
}
