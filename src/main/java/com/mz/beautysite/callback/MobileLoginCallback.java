/*
 * Reads the whole response body as a string and maps it with Gson onto MobileLogin; what happens
 * with the parsed object is left to each subclass.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.MobileLogin;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 手机快捷登录检验
 */
public abstract class MobileLoginCallback extends Callback<MobileLogin> {

	@Override
	public MobileLogin parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, MobileLogin.class);
	}
}
