/*
 * Static helpers used across the app's screens. toAct is the common way to open a screen, and
 * toAmbassadorExplain and toTaskFinishHintAct build an Intent and go through it. The showPic and
 * setPic overloads hand image loading to Glide, and several resize the ImageView to the picture's
 * aspect ratio once the bitmap arrives. State lives in the SharedPreferences the caller passes in,
 * under keys such as loginToken, expiredTimestampLogin, history and imgUrl. addFollow and
 * cancelFollow share one request path in follow, which posts through DataDown and, on success,
 * flips the button, calls back and notifies the community list.
 */
package com.mz.beautysite.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.TaskFinishHintAct;
import com.mz.beautysite.act.WebViewAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.widgets.DialogLoading;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 常用工具
 */
public class Utils {

    /**
     * Tells the caller whether the member is now followed, and is called only after the server
     * accepts a follow or a cancel.
     */
    public interface OnFollowBack {
        void onFollow(boolean isFollow);
    }

    /**
     * Uses the system display density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /*************************** 跳转 ***************************/

    // 打开页面, extras 为 null 或带参数的 Intent
    public static void toAct(Context cxt, Class<?> cls, Intent extras) {
        // The caller's Intent is reused so its extras travel along; setClass replaces whatever
        // target it had.
        Intent i = extras == null ? new Intent() : extras;
        i.setClass(cxt, cls);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(cxt instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        cxt.startActivity(i);
        // The fade can only be applied to an Activity, so other contexts keep the default
        // transition.
        if (cxt instanceof Activity) {
            overridePendingFadeEnter(cxt);
        }
    }

    public static void overridePendingFadeEnter(Context cxt) {
        ((Activity) cxt).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void overridePendingFadeExit(Context cxt) {
        ((Activity) cxt).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // 大使必读
    public static void toAmbassadorExplain(Context cxt, SharedPreferences pre) {
        Intent i = new Intent();
        i.putExtra("name", "大使必读");
        // The page URL comes from the stored seniorDesc value, which is an empty string when
        // nothing was saved.
        i.putExtra("url", pre.getString("seniorDesc", ""));
        toAct(cxt, WebViewAct.class, i);
    }

    // 拨号
    public static void toPhone(Context cxt, String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        cxt.startActivity(i);
    }

    /**
     * 任务完成提示: 回应里带 "taskFinish": {title, faceValue, exp, isNew} 时打开 TaskFinishHintAct
     */
    public static void toTaskFinishHintAct(Context cxt, String responseJson) {
        try {
            // optJSONObject gives null when the key is absent, so ordinary responses open nothing,
            // and missing fields inside become empty strings or false. Text that is not JSON, or
            // null, is swallowed by the catch and also opens nothing.
            JSONObject task = new JSONObject(responseJson).optJSONObject("taskFinish");
            if (task != null) {
                Intent i = new Intent();
                i.putExtra("title", task.optString("title"));
                i.putExtra("faceValue", task.optString("faceValue"));
                i.putExtra("exp", task.optString("exp"));
                i.putExtra("isNew", task.optBoolean("isNew"));
                toAct(cxt, TaskFinishHintAct.class, i);
            }
        } catch (Exception e) {
        }
    }

    // 智齿客服
    public static void soboService(SharedPreferences pre, Activity act) {
        Information info = new Information();
        info.setAppKey("YOUR_SOBOT_APP_KEY");
        // The user fields come from stored profile values, each empty when not saved; the nickname
        // fills both name fields.
        info.setUid(pre.getString("userId", ""));
        info.setUname(pre.getString("nickname", ""));
        info.setRealname(pre.getString("nickname", ""));
        info.setFace(pre.getString("headimgurl", ""));
        info.setBackOrClose(true);
        SobotApi.startSobotChat(act, info);
    }

    /*************************** 登录 ***************************/

    // true: 已登录且登录未过期
    public static boolean isTimestempLoginExpired(SharedPreferences pre) {
        // Both checks must pass: an empty token means not logged in, and a missing expiry defaults
        // to 0, so the time test fails.
        return !pre.getString("loginToken", "").equals("")
                && System.currentTimeMillis() < pre.getLong("expiredTimestampLogin", 0);
    }

    /*************************** 时间 ***************************/

    // createdAt 等时间 (ISO 8601 UTC 或毫秒数) 转毫秒, 无法解析时为 0
    public static long getTime(String date) {
        try {
            // An all-digit string is taken as milliseconds since the epoch and returned unchanged.
            if (date.matches("\\d+")) {
                return Long.parseLong(date);
            }
            if (!date.contains("T")) {
                // Without a T, the text is read as yyyy-MM-dd HH:mm:ss in the device's time zone.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
            }
            // The ISO form must carry milliseconds and a literal Z and is read as UTC; a T string
            // without milliseconds fails to parse and yields 0.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(date).getTime();
        } catch (Exception e) {
            // Any parse failure ends here, including a null date.
            return 0;
        }
    }

    // 发表时间: 刚刚 / N分钟前 / N小时前 / 日期
    public static String getTime(long ms) {
        // Whole minutes elapsed, rounded down. A time in the future gives a negative count and so
        // also shows 刚刚. For example, 150 minutes gives 150 / 60 = 2, so 2小时前, and from 1440
        // minutes on the date is shown.
        long minutes = (System.currentTimeMillis() - ms) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return getTime(ms, "yyyy-MM-dd");
    }

    // pattern 为 null 时为 yyyy-MM-dd HH:mm
    public static String getTime(long ms, String pattern) {
        // Formats in the device's time zone and default locale.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.getDefault()).format(new Date(ms));
    }

    public static long getTime(String date, String pattern) {
        try {
            // Unparseable text gives 0 instead of an exception.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // 当前时间
    public static String getTimeFormat(String pattern) {
        return getTime(System.currentTimeMillis(), pattern);
    }

    public static String getWeekOfDate(long ms) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 indexes the array
        // that starts with 星期日.
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /*************************** 图片 ***************************/

    public static void showPic(Context cxt, String url, ImageView iv) {
        // The placeholder shows until the download finishes; DiskCacheStrategy.ALL keeps both the
        // original and the resized copies on disk.
        Glide.with(cxt).load(url).placeholder(R.mipmap.def_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    // 宽为 size, 高按图片比例; lpKind "LL" / "RL" 为父布局 LinearLayout / RelativeLayout
    public static void showPic(Context cxt, String url, ImageView iv, int size, String lpKind, int placeholder) {
        showPic(cxt, url, iv, size, lpKind, placeholder, 0, 0, 0, 0);
    }

    // 同上, 另加外边距
    public static void showPic(Context cxt, String url, final ImageView iv, final int size, final String lpKind, int placeholder,
                               final int left, final int top, final int right, final int bottom) {
        Glide.with(cxt).load(url).asBitmap().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Height keeps the picture's aspect ratio at the given width and is
                        // computed in float before truncating: a 400 x 300 picture at size 200
                        // gets 300 / 400 * 200 = 150.
                        int h = (int) (resource.getHeight() * 1f / resource.getWidth() * size);
                        // A fresh LayoutParams of the parent's type replaces the view's current
                        // one, so margins or weights set elsewhere are lost; any lpKind other than
                        // RL gets LinearLayout params.
                        ViewGroup.MarginLayoutParams lp = "RL".equals(lpKind)
                                ? new RelativeLayout.LayoutParams(size, h) : new LinearLayout.LayoutParams(size, h);
                        lp.setMargins(left, top, right, bottom);
                        iv.setLayoutParams(lp);
                        iv.setImageBitmap(resource);
                    }
                });
    }

    /**
     * 性别和等级图标: sex 1 男, 其他女; 等级 L<lv>, 有校园大使等级时 S<sLv>_mini, 否则隐藏.
     * 名字的最大宽度 = 行宽 - 头像 - 右侧按钮 - dp 边距, 算一次后由调用者存着 (getW) 下次传回.
     */
    public static int setSexAndLV(Context cxt, int getW, int w, ImageView ivIcon, View vSide, TextView tvName, int lv, int sex,
                                  String imgUrl, ImageView ivLv, ImageView ivSex, int dp, int sLv, ImageView ivSLv) {
        ivSex.setBackgroundResource(sex == 1 ? R.mipmap.my_info_boy : R.mipmap.my_info_girl);
        // The level icon URL is built from the image base address passed as imgUrl, and the icon
        // is shown 25 dp wide.
        showPic(cxt, imgUrl + "/icon/L" + lv + ".png", ivLv, dpToPx(25), "LL", R.mipmap.null_pic);
        if (sLv < 0) {
            ivSLv.setVisibility(View.GONE);
        } else {
            ivSLv.setVisibility(View.VISIBLE);
            // The school-level badge gets a 2 dp left margin so it sits apart from the level icon.
            showPic(cxt, imgUrl + "/icon/S" + sLv + "_mini.png", ivSLv, dpToPx(20), "LL", R.mipmap.null_pic, dpToPx(2), 0, 0, 0);
        }
        // 0 means the width has not been worked out yet. The icon and side view are measured once,
        // and the result is returned for the caller to pass back, so later rows skip measuring.
        // With w 1080, icon 150, side 200 and dp 10 at density 3, the fixed part is dpToPx(71) =
        // 213 and the name gets 1080 - 150 - 200 - 213 = 517 px.
        if (getW == 0) {
            MeasureView.measureView(ivIcon);
            MeasureView.measureView(vSide);
            getW = w - ivIcon.getMeasuredWidth() - vSide.getMeasuredWidth() - dpToPx(25 + 20 + 16 + dp);
        }
        tvName.setMaxWidth(getW);
        return getW;
    }

    // 广告图
    public static void showAdPic(Context cxt, String url, ImageView iv) {
        Glide.with(cxt).load(url).placeholder(R.mipmap.def_ad_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    // 本地图片
    public static void setPic(Context cxt, int resId, ImageView iv) {
        iv.setImageResource(resId);
    }

    public static void setPic(Context cxt, String url, ImageView iv) {
        Glide.with(cxt).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }

    // target 为 null 时直接显示在 iv 上
    public static void setPic(Context cxt, String url, int placeholder, ImageView iv, BitmapImageViewTarget target) {
        Glide.with(cxt).load(url).asBitmap().placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target != null ? target : new BitmapImageViewTarget(iv));
    }

    // 单张图: 宽 w, 高按图片比例
    public static void setSinglePic(Context cxt, String url, final ImageView iv, final int w) {
        Glide.with(cxt).load(url).asBitmap().placeholder(R.mipmap.def_icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Edits the view's existing layout params, so the ImageView must already
                        // have some, as it does once it is inflated in a layout.
                        ViewGroup.LayoutParams lp = iv.getLayoutParams();
                        lp.width = w;
                        lp.height = (int) (resource.getHeight() * 1f / resource.getWidth() * w);
                        iv.setLayoutParams(lp);
                        iv.setImageBitmap(resource);
                    }
                });
    }

    // 圆形头像
    public static void setHeadIcon(Context cxt, String url, ImageView iv) {
        setHeadIcon(cxt, url, iv, true);
    }

    // 刚换的头像, 不用缓存
    public static void setHeadIcon2(Context cxt, String url, ImageView iv) {
        setHeadIcon(cxt, url, iv, false);
    }

    private static void setHeadIcon(final Context cxt, String url, final ImageView iv, boolean isCache) {
        // With isCache false, both Glide's memory and disk caches are skipped, so a new picture
        // uploaded under the same URL is fetched rather than the old one being shown.
        Glide.with(cxt).load(url).asBitmap().placeholder(R.mipmap.head_def).centerCrop()
                .skipMemoryCache(!isCache).diskCacheStrategy(isCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The center-cropped bitmap is wrapped in a drawable that is drawn as a
                        // circle.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(cxt.getResources(), resource);
                        drawable.setCircular(true);
                        iv.setImageDrawable(drawable);
                    }
                });
    }

    // 图片服务器按宽缩放的后缀
    public static String getPicWidth(int px) {
        // Appended to an image URL: 300 gives !/fw/300.
        return "!/fw/" + px;
    }

    // 图片路径 .../宽x高x名称 拆成 [宽, 高, 名称]
    public static String[] getWAndH(String imagePath) {
        // Takes the text after the last slash and splits it on every x, so a name part that itself
        // contains x yields more than three pieces.
        return imagePath.substring(imagePath.lastIndexOf("/") + 1).split("x");
    }

    public static String getImgUrl(SharedPreferences pre) {
        return pre.getString("imgUrl", "");
    }

    // 二维码 Base64 转图
    public static Bitmap Base642Bitmap(byte[] base64) {
        // The input is Base64 text held as bytes. It is first decoded to raw image bytes, and
        // decodeByteArray returns null when those bytes are not a picture.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // 存为 jpg, 返回文件路径
    public static String saveFile(Bitmap bm, String fileName) throws IOException {
        File dir = new File(getStorageDirectory());
        // mkdirs does nothing if the folder exists. A file of the same name is overwritten,
        // written at full JPEG quality.
        dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file.getPath();
    }

    public static String getStorageDirectory() {
        return Environment.getExternalStorageDirectory().getPath() + "/beautysite";
    }

    /*************************** 界面 ***************************/

    // 标题栏右侧文字按钮
    public static void setBtnActionTxt(LinearLayout llytBtnActionTxt, TextView tvActionTxt, String text) {
        llytBtnActionTxt.setVisibility(View.VISIBLE);
        tvActionTxt.setText(text);
    }

    // 标题栏右侧图标按钮
    public static void setBtnAction(LinearLayout llytBtnActionIcon, ImageView ivActionIcon, int resId) {
        llytBtnActionIcon.setVisibility(View.VISIBLE);
        ivActionIcon.setImageResource(resId);
    }

    public static void hideInputkeyboard(InputMethodManager imm, View v) {
        // Only the window token is used, so any view attached to the same window works.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showInputkeyboard(InputMethodManager imm, View v) {
        // This toggles: if the keyboard is already showing, the call can hide it instead.
        imm.toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    public static void setFocusable(EditText et) {
        // Focusable in touch mode is needed as well, or requestFocus does nothing while the user
        // is touching the screen.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }

    // 光标放到文字末尾
    public static void setEditableSelection(EditText et, String text) {
        // text must be no longer than the field's own content, or setSelection throws.
        et.setSelection(text.length());
    }

    public static void svMoveDOWN(final ScrollView sv) {
        // Posting runs the scroll after the pending layout, so the full height of newly added
        // content is known.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    // 商业还是住宅: 校内 / 校外地址
    public static void setAddressTypeHint(Context cxt, boolean isAddType, TextView tv) {
        tv.setText(isAddType ? "校内" : "校外");
    }

    public static String getStr(Context cxt, int resId) {
        return cxt.getString(resId);
    }

    public static void clearCookies(Context cxt) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /*************************** 数字 ***************************/

    // 两位小数
    public static String getFloatFormat(double value) {
        // Locale.US keeps a dot as the decimal separator whatever the device language, which
        // formatPrice relies on: 12.9 gives 12.90.
        return String.format(Locale.US, "%.2f", value);
    }

    // 返回整数部分, 小数部分 (如 ".90") 放到 tvDecimals
    public static String formatPrice(double price, TextView tvDecimals) {
        String str = getFloatFormat(price);
        int dot = str.indexOf(".");
        // For 12.9, the decimals view gets .90 and 12 is returned.
        tvDecimals.setText(str.substring(dot));
        return str.substring(0, dot);
    }

    // 过万显示为 x.x, 单位 "万" 显示在 tvUnit (为 null 时接在数字后)
    public static String valueFormat(int value, TextView tvUnit) {
        // Values under 10000, negatives included, are returned as plain digits.
        if (value < 10000) {
            return value + "";
        }
        // Gives one decimal in units of ten thousand: 12345 becomes 1.2 and 15678 becomes 1.6.
        String str = String.format(Locale.US, "%.1f", value / 10000f);
        if (tvUnit == null) {
            return str + "万";
        }
        tvUnit.setText("万");
        tvUnit.setVisibility(View.VISIBLE);
        return str;
    }

    public static String valueFormat(int value) {
        return valueFormat(value, null);
    }

    // 11位手机号
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit: a 1, then a digit from 3 to 9, then nine more
        // digits.
        return mobile.matches("1[3-9]\\d{9}");
    }

    // 138****1234
    public static String getMaskedPhone(String phone) {
        // Anything that is not exactly 11 characters comes back unchanged.
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /*************************** 设备 ***************************/

    public static String getUDID(Context cxt) {
        return Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersion(Context cxt) {
        try {
            return cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // 本机版本不低于服务器版本时为 true
    public static boolean isVersionNew(Context cxt, String serverVersion) {
        // Compares the dot-separated parts as numbers from the left, with a missing part counting
        // as 0: 1.10 beats 1.9, and 1.2 equals 1.2.0, which also gives true.
        String[] local = getVersion(cxt).split("\\.");
        String[] server = serverVersion.split("\\.");
        for (int i = 0; i < Math.max(local.length, server.length); i++) {
            int l = i < local.length ? Integer.parseInt(local[i]) : 0;
            int s = i < server.length ? Integer.parseInt(server[i]) : 0;
            if (l != s) {
                return l > s;
            }
        }
        return true;
    }

    /*************************** 数据 ***************************/

    /**
     * 搜索历史: ":" 分隔, 最新在前, 不重复, 最多10条
     */
    public static String getHistory(SharedPreferences pre, String term) {
        // Builds the new list but does not save it; the caller stores the returned string. With
        // history a:b:c and term b, the first b is removed and b is put in front, giving b:a:c;
        // entries past the tenth are dropped.
        String history = pre.getString("history", "");
        List<String> list = new ArrayList<>();
        if (!history.equals("")) {
            list.addAll(Arrays.asList(history.split(":")));
        }
        list.remove(term);
        list.add(0, term);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size() && i < 10; i++) {
            if (i > 0) {
                sb.append(":");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 加关注; 成功后换图标和点击事件, 通知社区列表更新该帖 (cardId) 的关注状态
     */
    public static void addFollow(DialogLoading dialogLoading, SharedPreferences pre, String memberId, Context cxt,
                                 ImageView ivFenAdd, View.OnClickListener onUnFollowClick, int followedRes,
                                 DataDown dataDown, String cardId, OnFollowBack onFollowBack) {
        // The statistics event is logged when following is attempted, before the result is known.
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.follow);
        follow(dialogLoading, pre, memberId, cxt, ivFenAdd, onUnFollowClick, followedRes, dataDown, cardId, onFollowBack, true);
    }

    // 取消关注
    public static void cancelFollow(DialogLoading dialogLoading, SharedPreferences pre, String memberId, Context cxt,
                                    ImageView ivFenAdd, View.OnClickListener onFollowClick,
                                    DataDown dataDown, String cardId, OnFollowBack onFollowBack) {
        // Cancelling always restores the plain add-follow icon.
        follow(dialogLoading, pre, memberId, cxt, ivFenAdd, onFollowClick, R.mipmap.fen_add, dataDown, cardId, onFollowBack, false);
    }

    private static void follow(final DialogLoading dialogLoading, SharedPreferences pre, String memberId, final Context cxt,
                               final ImageView iv, final View.OnClickListener nextClick, final int res,
                               DataDown dataDown, final String cardId, final OnFollowBack onFollowBack, final boolean isFollow) {
        // The loading dialog is shown here and handed to both the request and its callback.
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // parentId names the member being followed or unfollowed; it is added to DataDown's common
        // parameters.
        hashMap.put("parentId", memberId);
        dataDown.OkHttpPost(cxt, isFollow ? Url.followSave : Url.followCancel, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                Public response = new Gson().fromJson(result, Public.class);
                // The UI changes only when OkHttpResult accepts the response's error code and
                // message.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    iv.setBackgroundResource(res);
                    // Swapping the listener makes the next tap run the opposite action.
                    iv.setOnClickListener(nextClick);
                    // onFollowBack is called without a null check, so callers must pass one.
                    onFollowBack.onFollow(isFollow);
                    // When a post id is given, a broadcast on the communityFragment action carries
                    // the post id and the new follow state, so the community list can update that
                    // post. Browse and comment counts are sent as -1.
                    if (cardId != null) {
                        Intent i = new Intent("communityFragment");
                        i.putExtra("type", "from_userCenter");
                        i.putExtra("id", cardId);
                        i.putExtra("isFollow", isFollow);
                        i.putExtra("browseNum", -1);
                        i.putExtra("commentNum", -1);
                        cxt.sendBroadcast(i);
                    }
                }
            }
        });
    }
}
