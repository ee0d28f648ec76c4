/*
 * Turns an HTTP response into a PromotionsList by reading the whole body as text and letting Gson
 * bind that JSON; the class stays abstract so callers subclass it.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.PromotionsList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PromotionsListCallback extends Callback<PromotionsList> {

    @Override
    public PromotionsList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, PromotionsList.class);
    }

}
