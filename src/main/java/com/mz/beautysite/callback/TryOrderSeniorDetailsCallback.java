/*
 * Parses a response into a TryOrderSeniorDetail model by reading the entire body as a string and
 * passing it to Gson; callers extend this abstract callback.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TryOrderSeniorDetail;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TryOrderSeniorDetailsCallback extends Callback<TryOrderSeniorDetail> {

    @Override
    public TryOrderSeniorDetail parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, TryOrderSeniorDetail.class);
    }

}
