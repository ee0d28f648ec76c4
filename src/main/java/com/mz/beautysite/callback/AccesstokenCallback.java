/*
 * Reads the whole HTTP response body as one string and maps it with Gson onto an Accesstoken
 * object; subclasses still supply the result and error handlers.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.Accesstoken;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 返回AccessToken
 */
public abstract class AccesstokenCallback extends Callback<Accesstoken> {

	@Override
	public Accesstoken parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		Accesstoken user = new Gson().fromJson(string, Accesstoken.class);
		return user;
	}
}
