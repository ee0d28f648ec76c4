/*
 * Reads the whole response body as a string and maps it with Gson onto ChangeMobile; the success
 * and error handlers are left to subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.ChangeMobile;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class ChangeMobileCallback extends Callback<ChangeMobile> {

	@Override
	public ChangeMobile parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, ChangeMobile.class);
	}
}
