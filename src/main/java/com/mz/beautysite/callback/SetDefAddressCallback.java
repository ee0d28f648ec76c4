/*
 * Turns a response into a SetDefAddress model: the body is read as one string and Gson binds that
 * JSON; subclasses of this abstract callback receive the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.SetDefAddress;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SetDefAddressCallback extends Callback<SetDefAddress> {

    @Override
    public SetDefAddress parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, SetDefAddress.class);
    }
}
