/*
 * Converts a response into a CategoryList by reading the body once as text and mapping it with
 * Gson; subclasses decide what to do next.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.CategoryList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CategoryListCallback extends Callback<CategoryList> {

	@Override
	public CategoryList parseNetworkResponse(Response response) throws IOException {

		String string = response.body().string();
		return new Gson().fromJson(string, CategoryList.class);
	}

}
