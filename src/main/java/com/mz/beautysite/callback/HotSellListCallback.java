/*
 * Reads the response body as text and lets Gson map it onto HotSellList; what happens with the
 * parsed list is left to each subclass that extends this one.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.HotSellList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取首页热销商品
 */
public abstract class HotSellListCallback extends Callback<HotSellList> {

	@Override
	public HotSellList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, HotSellList.class);
	}
}
