/*
 * Turns the HTTP response into a FlushToken object by reading the body as one string and mapping
 * it with Gson; subclasses handle the result and any error.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.FlushToken;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 刷新token
 */
public abstract class FlushTokenCallback extends Callback<FlushToken> {

	@Override
	public FlushToken parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		FlushToken user = new Gson().fromJson(string, FlushToken.class);
		return user;
	}
}
