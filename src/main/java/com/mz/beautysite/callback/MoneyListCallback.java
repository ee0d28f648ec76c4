/*
 * Converts a response into a MoneyList by reading the body once as text and mapping it with Gson;
 * subclasses decide what to do with it.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.MoneyList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MoneyListCallback extends Callback<MoneyList> {

	@Override
	public MoneyList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, MoneyList.class);
	}
}
