/*
 * Turns a response into a ThirdLogin model: the full body is read as text and Gson maps the JSON
 * onto the class for subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.ThirdLogin;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class ThirdLoginCallback extends Callback<ThirdLogin> {

    @Override
    public ThirdLogin parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, ThirdLogin.class);
    }
}
