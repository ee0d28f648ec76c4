/*
 * Reads the full response body as a string and lets Gson map it onto AddressList; the abstract
 * class leaves what happens with the result to subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.AddressList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class AddressListCallback extends Callback<AddressList> {

	@Override
	public AddressList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, AddressList.class);
	}
}
