/*
 * Turns the HTTP response into a CashInfo object: the body is read as a string and mapped by Gson,
 * and subclasses handle the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CashInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CashInfoCallback extends Callback<CashInfo> {

	@Override
	public CashInfo parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, CashInfo.class);
	}
}
