/*
 * Turns a response into a Public model: the body is read once as text and Gson maps the JSON onto
 * the class; subclasses handle the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.Public;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PublicCallback extends Callback<Public> {

    @Override
    public Public parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, Public.class);
    }


}
