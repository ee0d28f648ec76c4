/*
 * Turns an HTTP response into an AddCart object by reading the body as text and mapping it with
 * Gson; result handling is left to subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.AddCart;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class AddCartCallback extends Callback<AddCart> {

	@Override
	public AddCart parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, AddCart.class);
	}
}
