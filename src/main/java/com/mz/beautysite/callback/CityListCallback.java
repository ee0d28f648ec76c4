/*
 * Reads the response body once as text, passes that raw JSON to the getJson hook, which does
 * nothing unless a subclass overrides it, then maps the same text onto CityList with Gson.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CityList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 返回cityList
 */
public abstract class CityListCallback extends Callback<CityList> {

	@Override
	public CityList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		getJson(string);
		return new Gson().fromJson(string, CityList.class);
	}

	public void getJson(String json) {

	}
}
