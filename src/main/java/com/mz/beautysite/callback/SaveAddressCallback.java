/*
 * Turns a response into a SaveAddress model: the full body is read as text and Gson binds the JSON
 * to that class; callers subclass this abstract callback.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.SaveAddress;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SaveAddressCallback extends Callback<SaveAddress> {

    @Override
    public SaveAddress parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, SaveAddress.class);
    }
}
