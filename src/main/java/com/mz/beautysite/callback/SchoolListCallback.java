/*
 * Reads the response body into a SchoolList, passing the raw JSON to an overridable hook before
 * Gson binds it to the model.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.SchoolList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SchoolListCallback extends Callback<SchoolList> {

    @Override
    public SchoolList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        // The hook sees the same text Gson parses, because an OkHttp body can be read only once.
        getJson(string);
        return new Gson().fromJson(string, SchoolList.class);
    }

    /**
     * Does nothing by default, so subclasses override it only when they need the raw JSON.
     */
    public void getJson(String json) {

    }
}
