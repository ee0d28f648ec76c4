/*
 * Parses a response into a ServicePersonal model by reading the complete body as text and giving
 * it to Gson; callers extend this abstract callback to use it.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.ServicePersonal;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class ServicePersonalCallback extends Callback<ServicePersonal> {
    @Override
    public ServicePersonal parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, ServicePersonal.class);
    }
}
