/*
 * Reads the whole response body as text and maps it with Gson onto CartTotal; the success and
 * error handlers come from subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CartTotal;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CartTotalCallback extends Callback<CartTotal> {

	@Override
	public CartTotal parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, CartTotal.class);
	}
}
