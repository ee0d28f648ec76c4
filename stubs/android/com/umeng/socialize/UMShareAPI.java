// Stand-in for UMeng share and sign-in (not served): shares report success; sign-in returns a platform identity made from the platform and the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 授权和资料: uid / openid / unionid = 平台名 + ANDROID_ID, 昵称同 uid, 头像为空; 结果在主线程回调
 */
public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0, ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The activity is not used and no platform app opens. UMeng's doShare launches the chosen
     * platform's share screen and reports what the user did there.
     */
    public void doShare(Activity activity, final ShareAction shareAction, final UMShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(shareAction.platform);
            }
        });
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(activity, platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(activity, platform, ACTION_GET_PROFILE, listener);
    }

    // 没有平台应用会返回到这里
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void complete(Activity activity, final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        String id = platform.name() + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        // 微信的键和 QQ / 微博的键
        data.put("nickname", id);
        data.put("screen_name", id);
        data.put("headimgurl", "");
        data.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
