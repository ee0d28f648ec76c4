// Stand-in for UMeng's WeChat callback screen (not served): an empty Activity that wxapi.WXEntryActivity extends.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
