/*
 * Reads the body once, prints the raw text to standard output, gives it to the getJson hook, which
 * is empty unless overridden, and then maps the same text onto MoneyIncomeList with Gson.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.MoneyIncomeList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MoneyIncomeCallback extends Callback<MoneyIncomeList> {

	@Override
	public MoneyIncomeList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		System.out.println(string);
		getJson(string);
		return new Gson().fromJson(string, MoneyIncomeList.class);
	}

	public void getJson(String json) {

	}
}
