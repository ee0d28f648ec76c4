/*
 * Keeps one shared WebView: getInstance creates it lazily with the first caller's context, and
 * clearWebView destroys it so that the next call builds a new one.
 */
package com.sobot.chat.utils;

import android.content.Context;
import android.webkit.WebView;

/**
 * 
 * 单例工具，重复利用WebView
 */
public class WebViewUtil {

	public static WebView mWebView = null;

	
	public static WebView getInstance(Context context){
		if(mWebView == null){
			mWebView = new WebView(context);
		}
		return mWebView;
	}
	
	
	public static void clearWebView(){
		if(mWebView != null){
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
	}
}
