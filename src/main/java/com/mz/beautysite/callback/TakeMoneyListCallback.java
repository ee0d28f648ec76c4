/*
 * Parses a response into a TakeMoneyList by reading the full body as a string and letting Gson map
 * it; callers subclass this abstract callback.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TakeMoneyList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TakeMoneyListCallback extends Callback<TakeMoneyList> {

    @Override
    public TakeMoneyList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, TakeMoneyList.class);
    }


}
