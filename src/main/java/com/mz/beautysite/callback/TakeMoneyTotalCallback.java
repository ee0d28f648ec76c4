/*
 * Turns a response into a TakeMoneyTotal model: the whole body is read as text and Gson binds the
 * JSON to the class for subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TakeMoneyTotal;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TakeMoneyTotalCallback extends Callback<TakeMoneyTotal> {

    @Override
    public TakeMoneyTotal parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, TakeMoneyTotal.class);
    }
}
