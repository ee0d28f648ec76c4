/*
 * Turns the HTTP response into a DormitoryList by reading the body as text and mapping it with
 * Gson; the abstract class leaves result handling to subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.DormitoryList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取宿舍楼callback
 */
public abstract class DormitoryCallback extends Callback<DormitoryList> {

	@Override
	public DormitoryList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, DormitoryList.class);
	}
}
