/*
 * Reads the whole response body as one string and maps it with Gson onto Details; the success and
 * error handlers come from subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.Details;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class DetailsCallback extends Callback<Details> {

	@Override
	public Details parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, Details.class);
	}
}
