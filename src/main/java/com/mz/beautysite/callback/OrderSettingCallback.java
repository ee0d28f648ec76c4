/*
 * Reads the whole response body as one string and maps it with Gson onto OrderSetting; the success
 * and error handlers are left to subclasses to supply.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.OrderSetting;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 确认订单
 */
public abstract class OrderSettingCallback extends Callback<OrderSetting> {

	@Override
	public OrderSetting parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, OrderSetting.class);
	}
}
