/*
 * Reads the response body as one string and lets Gson map it onto FaceValueList; subclasses supply
 * what happens with the parsed list and with errors.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.FaceValueList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取门面值
 */
public abstract class FaceValueListCallback extends Callback<FaceValueList> {

	@Override
	public FaceValueList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, FaceValueList.class);
	}
}
