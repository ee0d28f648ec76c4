/*
 * Turns the HTTP response into a MoneyBalance object by reading the body as one string and mapping
 * it with Gson; subclasses handle the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.MoneyBalance;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MoneyBalanceCallback extends Callback<MoneyBalance> {

	@Override
	public MoneyBalance parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, MoneyBalance.class);
	}
}
