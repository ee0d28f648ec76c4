/*
 * Each construction overwrites a static field with the application context.
 */
package com.sobot.chat.utils;

import android.content.Context;

public class ZhiChiBitmapUtils {

	public static Context context;

	public ZhiChiBitmapUtils(Context context) {
		ZhiChiBitmapUtils.context = context.getApplicationContext();
	}

}
