/*
 * Parses a response into a Sign model by reading the whole body as text and having Gson map it
 * onto the class for subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.Sign;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SignCallback extends Callback<Sign> {

    @Override
    public Sign parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, Sign.class);
    }

}
