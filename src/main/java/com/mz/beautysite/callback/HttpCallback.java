/*
 * Untyped callback that passes the raw response text along instead of a model: on success it
 * optionally closes the loading dialog, gives the text to Utils.toTaskFinishHintAct and then to
 * the overridable success hook; on failure it defers to OkHttpClientManager.errHttp with the same
 * context and dialog.
 */
package com.mz.beautysite.callback;

import android.content.Context;

import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpCallback extends Callback {

	private Context cxt;
	private DialogLoading dialogLoading;
	private boolean isCloseDialog;

	public HttpCallback(Context cxt, DialogLoading dialogLoading, boolean isCloseDialog) {
		this.cxt = cxt;
		this.dialogLoading = dialogLoading;
		this.isCloseDialog = isCloseDialog;
	}

	@Override
	public Object parseNetworkResponse(Response response) throws Exception {
		return response.body().string();
	}

	@Override
	public void onError(Call call, Exception e) {
		OkHttpClientManager.errHttp(cxt, dialogLoading);
	}

	@Override
	public void onResponse(Object response) {
		try {
			if (isCloseDialog)
				dialogLoading.close();
			if (response != null) {
				String text = response.toString();
				Utils.toTaskFinishHintAct(cxt, text);
				success(text);
			}
		} catch (Exception e) {
			// An exception from the dialog, the hint step or success lands here and closes the
			// dialog even when isCloseDialog was false.
			dialogLoading.close();
			e.printStackTrace();
		}
	}

	public void success(String result) {

	}
}
