/*
 * Converts a response into a MyMembersOrderList by reading the body once as text and mapping it
 * with Gson; subclasses supply the handling of the parsed result.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.MyMembersOrderList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MembersOrderListCallback extends Callback<MyMembersOrderList> {

	@Override
	public MyMembersOrderList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, MyMembersOrderList.class);
	}
}
