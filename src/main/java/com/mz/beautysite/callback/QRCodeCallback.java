/*
 * Parses a response into a QRCode model by reading the complete body as a string and passing it to
 * Gson; the callback is abstract for callers to extend.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.QRCode;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class QRCodeCallback extends Callback<QRCode> {

    @Override
    public QRCode parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, QRCode.class);
    }
}
