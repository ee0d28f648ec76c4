/*
 * Parses a response into a SaveInfo model by reading the whole body as a string and letting Gson
 * map it; the class is left abstract for callers.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.SaveInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SaveInfoCallback extends Callback<SaveInfo> {

    @Override
    public SaveInfo parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, SaveInfo.class);
    }

}
