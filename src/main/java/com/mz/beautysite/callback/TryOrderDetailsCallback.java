/*
 * Turns an HTTP response into a TryOrderDetails model by reading the complete body as text and
 * having Gson bind it; callers subclass this abstract callback.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TryOrderDetails;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TryOrderDetailsCallback extends Callback<TryOrderDetails> {

    @Override
    public TryOrderDetails parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, TryOrderDetails.class);
    }

}
