/*
 * Converts a response into a DelCart object by reading the body once as a string and mapping it
 * with Gson; subclasses handle it.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.DelCart;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class DelCartCallback extends Callback<DelCart> {

	@Override
	public DelCart parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, DelCart.class);
	}
}
