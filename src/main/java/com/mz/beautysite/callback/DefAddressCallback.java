/*
 * Reads the response body as text and lets Gson map it onto DefAddress; what happens with the
 * parsed object is left to each subclass.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.DefAddress;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class DefAddressCallback extends Callback<DefAddress> {

	@Override
	public DefAddress parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, DefAddress.class);
	}
}
