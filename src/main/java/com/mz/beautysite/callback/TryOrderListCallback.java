/*
 * Reads the body into a TryOrderList, first giving the raw JSON to a required subclass hook and
 * then binding the same text with Gson.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TryOrderList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TryOrderListCallback extends Callback<TryOrderList> {

    @Override
    public TryOrderList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        // The hook gets the string before parsing, so it still runs when Gson then fails on bad
        // JSON.
        getString(string);
        return new Gson().fromJson(string, TryOrderList.class);
    }

    /**
     * Every concrete subclass must implement this.
     */
    public abstract void getString(String json);

}
