/*
 * Parses a response into a TakeMoney model by reading the body as one string and passing it to
 * Gson; callers extend this abstract callback.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TakeMoney;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TaskMoneyCallback extends Callback<TakeMoney> {

    @Override
    public TakeMoney parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, TakeMoney.class);
    }
}
