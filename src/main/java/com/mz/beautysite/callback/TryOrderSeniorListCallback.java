/*
 * Turns a response into a TryOrderSeniorList by reading the whole body as text and letting Gson
 * map the JSON; subclasses handle the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TryOrderSeniorList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TryOrderSeniorListCallback extends Callback<TryOrderSeniorList> {

    @Override
    public TryOrderSeniorList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, TryOrderSeniorList.class);
    }

}
