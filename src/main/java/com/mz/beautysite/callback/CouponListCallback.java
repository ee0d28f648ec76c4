/*
 * Turns the HTTP response into a CouponList by reading the body as one string and mapping it with
 * Gson; subclasses handle the parsed result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CouponList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CouponListCallback extends Callback<CouponList> {

	@Override
	public CouponList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, CouponList.class);
	}
}
