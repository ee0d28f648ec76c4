/*
 * Reads the whole response body as one string and maps it with Gson onto IncomeList; the success
 * and error handlers come from subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.IncomeList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class IncomeListCallback extends Callback<IncomeList> {

	@Override
	public IncomeList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, IncomeList.class);
	}
}
