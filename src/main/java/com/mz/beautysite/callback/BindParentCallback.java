/*
 * Turns the HTTP response into a BindParent object by reading the body as text and handing it to
 * Gson; subclasses supply the result handling.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.BindParent;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 推荐人回调
 */
public abstract class BindParentCallback extends Callback<BindParent> {

	@Override
	public BindParent parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, BindParent.class);
	}
}
