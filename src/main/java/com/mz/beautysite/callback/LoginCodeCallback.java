/*
 * Reads the response body as one string and lets Gson map it onto LoginCode; the abstract class
 * leaves result and error handling to subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.LoginCode;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 登录回调
 */
public abstract class LoginCodeCallback extends Callback<LoginCode> {

	@Override
	public LoginCode parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, LoginCode.class);
	}
}
