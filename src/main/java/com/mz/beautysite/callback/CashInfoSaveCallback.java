/*
 * Reads the response body as one string and lets Gson map it onto CashInfoSave; the abstract class
 * leaves result handling to its subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CashInfoSave;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CashInfoSaveCallback extends Callback<CashInfoSave> {

	@Override
	public CashInfoSave parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, CashInfoSave.class);
	}
}
