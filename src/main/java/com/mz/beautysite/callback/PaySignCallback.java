/*
 * Reads the response body as one string and lets Gson map it onto PaySign; what happens with the
 * parsed object is left to each subclass.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.PaySign;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PaySignCallback extends Callback<PaySign> {

	@Override
	public PaySign parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		PaySign user = new Gson().fromJson(string, PaySign.class);
		return user;
	}
}
