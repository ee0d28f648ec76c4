/*
 * Turns the HTTP response into an OrderValidate object by reading the body as text and mapping it
 * with Gson; subclasses handle the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.OrderValidate;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class OrderValidateCallback extends Callback<OrderValidate> {

	@Override
	public OrderValidate parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, OrderValidate.class);
	}
}
