/*
 * Parses a response into a TryList model by reading the whole body as a string and letting Gson
 * bind it; the callback stays abstract.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TryList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TryListCallback extends Callback<TryList> {

    @Override
    public TryList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, TryList.class);
    }
}
