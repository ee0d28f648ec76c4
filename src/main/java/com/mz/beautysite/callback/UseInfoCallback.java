/*
 * Parses a response into a UseInfo model by reading the complete body as a string and having Gson
 * bind it for subclasses to use.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.UseInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UseInfoCallback extends Callback<UseInfo> {

    @Override
    public UseInfo parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, UseInfo.class);
    }

}
