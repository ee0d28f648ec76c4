/*
 * Reads the body once and hands the raw text to the subclass's getString before Gson maps it onto
 * OrderList, so every subclass must implement getString; if getString throws, no parsing happens.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.OrderList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class OrderListCallback extends Callback<OrderList> {

	@Override
	public OrderList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		getString(string);
		return new Gson().fromJson(string, OrderList.class);
	}

	public abstract void getString(String string);
}
