/*
 * Converts a response into a FavoriteList by reading the body once as text and mapping it with
 * Gson; subclasses decide what to do with it.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.FavoriteList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class FavoriteListCallback extends Callback<FavoriteList> {

	@Override
	public FavoriteList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, FavoriteList.class);
	}
}
