/*
 * Reads the order-log response and renames its numeric JSON keys to names beginning with a letter
 * before Gson maps the text onto OrderLogs, since Java field names cannot start with a digit or
 * contain a minus sign.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.OrderLogs;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class OrderLogsCallback extends Callback<OrderLogs> {

	@Override
	public OrderLogs parseNetworkResponse(Response response) throws IOException {
		// 数字状态键改为可映射到字段的名称（如 "1" -> "S1"，"-1" -> "S_1"）
		String newStr = response.body().string().replaceFirst("\"1\":", "\"S1\":").replaceFirst("\"2\":","\"S2\":")
				.replaceFirst("\"3\":", "\"S3\":").replaceFirst("\"4\":", "\"S4\":").replaceFirst("\"5\":", "\"S5\":")
				.replaceFirst("\"6\":", "\"S6\":").replaceFirst("\"-1\":", "\"S_1\":").replaceFirst("\"-2\":", "\"S_2\":")
				.replaceFirst("\"-3\":", "\"S_3\":").replaceFirst("\"-4\":", "\"S_4\":");
		// Only the first occurrence of each numeric key is renamed, so a repeat of the same key
		// later in the text keeps its numeric name when Gson reads it.
		return new Gson().fromJson(newStr, OrderLogs.class);
	}
}
