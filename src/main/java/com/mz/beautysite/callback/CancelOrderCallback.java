/*
 * Reads the response body as one string and maps it with Gson onto CancelOrder; what happens with
 * the parsed object is left to subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CancelOrder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CancelOrderCallback extends Callback<CancelOrder> {

	@Override
	public CancelOrder parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, CancelOrder.class);
	}
}
