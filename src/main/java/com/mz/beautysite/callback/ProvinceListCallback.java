/*
 * Parses a response into a Province model by reading the full body as a string and handing it to
 * Gson; callers subclass this abstract callback.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.Province;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class ProvinceListCallback extends Callback<Province> {

    @Override
    public Province parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, Province.class);
    }
}
