/*
 * Converts a response into a CartList by reading the body once as text and mapping it with Gson;
 * subclasses handle the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CartList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CartListCallback extends Callback<CartList> {

	@Override
	public CartList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, CartList.class);
	}
}
