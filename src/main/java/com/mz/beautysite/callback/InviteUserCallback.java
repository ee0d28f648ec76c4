/*
 * Turns the HTTP response into an InviteList by reading the body as text and mapping it with Gson;
 * subclasses decide what happens with the list.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.InviteList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class InviteUserCallback extends Callback<InviteList> {

	@Override
	public InviteList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, InviteList.class);
	}
}
