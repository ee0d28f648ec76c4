/*
 * Converts a response into a ProductList by reading the body once as text and mapping it with
 * Gson; the abstract class leaves result handling to its subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.ProductList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取商品列表
 */
public abstract class ProductListCallback extends Callback<ProductList> {

	@Override
	public ProductList parseNetworkResponse(Response response) throws IOException {
		String string = response.body().string();
		return new Gson().fromJson(string, ProductList.class);
	}
}
