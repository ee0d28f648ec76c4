/*
 * Converts a response into a HotTags object by reading the body once as a string and mapping it
 * with Gson; subclasses handle the result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.HotTags;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取热门关键词
 */
public abstract class HotTagsCallback extends Callback<HotTags> {

	@Override
	public HotTags parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, HotTags.class);
	}
}
