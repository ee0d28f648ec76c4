/*
 * Reads the response body as a string and maps it with Gson onto BannerList; the success and error
 * handlers are left to each subclass.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.BannerList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class BannerListCallback extends Callback<BannerList> {

	@Override
	public BannerList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, BannerList.class);
	}
}
