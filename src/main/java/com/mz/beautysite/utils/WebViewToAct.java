/*
 * Maps a URL coming from a web page to a native screen. Each branch checks whether the URL
 * contains a marker stored in SharedPreferences under a "to_" key, and the first match decides the
 * screen, often after a login check. toAct returns true when a branch handled the URL and false
 * otherwise. Two static fields carry state between calls: _url holds the last URL seen and
 * suppresses a repeat when isBack is true. mainAct, set through setMainAct, is used once by the
 * community-home branch and then cleared.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mz.beautysite.R;
import com.mz.beautysite.act.AmbassadorPayHomeAct;
import com.mz.beautysite.act.ApointGoodsListAct;
import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.FansListAct;
import com.mz.beautysite.act.InviteGuiMiAct;
import com.mz.beautysite.act.InviteLogAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.OrderDetailsAct;
import com.mz.beautysite.act.PosterAct;
import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.act.SBalanceListAct;
import com.mz.beautysite.act.WebViewAct;
import com.mz.beautysite.act.WebViewAct2;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.widgets.DialogLoading;

//webview跳转页面
public class WebViewToAct {
    /**
     * Set by setMainAct and nulled by the to_communityHome branch, so it acts only on the first
     * such URL after being set.
     */
    public static MainAct mainAct;
    /**
     * The last URL passed to toAct, starting empty and shared by every caller.
     */
    public static String _url = "";

    public static void setMainAct(MainAct act) {
        mainAct = act;
    }

    /**
     * Branch order matters: the first marker found wins, so a URL containing two markers goes to
     * the earlier branch.
     */
    public static boolean toAct(SharedPreferences pre, String url, final Context cxt, String from, DataDown dataDown, DialogLoading dialogLoading, boolean isBack) {
        boolean isToAct = false;
        // A repeated URL is skipped only when isBack is true. Every other call records the URL,
        // even one that matches no branch. Example: toAct with "a" and isBack false, then again
        // with "a" and isBack true, returns false the second time without navigating.
        if (_url.equals(url) && isBack) {
            return false;
        } else {
            _url = url;
        }
        // typeMain is stored before MainAct starts so that screen can read which section was
        // requested.
        if (url.indexOf(pre.getString("to_goodsList", "")) != -1) {
            pre.edit().putString("typeMain", "typeMainBuy").commit();
            isToAct = true;
            Utils.toAct(cxt, MainAct.class, null);
        } else if (url.indexOf(pre.getString("to_integralList", "")) != -1) {
            isToAct = true;
            // When Utils.isTimestempLoginExpired returns false, the user goes to LoginAct. Only a
            // true result continues to the target. The same check guards several branches below.
            if (!Utils.isTimestempLoginExpired(pre)) {
                Utils.toAct(cxt, LoginAct.class, null);
            } else {
                // The target address is fetched asynchronously. toAct has already returned true by
                // the time Credits.toCredits receives it.
                dataDown.getDuibaUrl(cxt, dialogLoading, Url.duibaUrl, dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                    @Override
                    public void duibaUrlCallBack(String url) {
                        Credits.toCredits(cxt, url);
                    }
                });
            }
        } else if (url.indexOf(pre.getString("to_bonusList", "")) != -1) {
            isToAct = true;
            if (!Utils.isTimestempLoginExpired(pre)) {
                Utils.toAct(cxt, LoginAct.class, null);
            } else {
                Utils.toAct(cxt, RedPacketListAct.class, null);
            }
        } else if (url.indexOf(pre.getString("to_cartList", "")) != -1) {
            isToAct = true;
            if (!Utils.isTimestempLoginExpired(pre)) {
                Utils.toAct(cxt, LoginAct.class, null);
            } else {
                pre.edit().putString("typeMain", "typeMainShopping").commit();
                Utils.toAct(cxt, MainAct.class, null);
            }
        } else if (url.indexOf(pre.getString("to_apointGoods", "")) != -1) {
            isToAct = true;
            if (!Utils.isTimestempLoginExpired(pre)) {
                Utils.toAct(cxt, LoginAct.class, null);
            } else {
                Utils.toAct(cxt, ApointGoodsListAct.class, null);
            }
        } else if (url.indexOf(pre.getString("to_taskDesc", "")) != -1) {
            isToAct = true;
            // The localized title is used for both from and name, and the page address comes from
            // the stored taskInfo value.
            String name = cxt.getString(R.string.task_info);
            Intent i = new Intent();
            i.putExtra("from", name);
            i.putExtra("name", name);
            i.putExtra("url", pre.getString("taskInfo", ""));
            i.putExtra("isShowDialog", false);
            Utils.toAct(cxt, WebViewAct.class, i);
        } else if (url.indexOf(pre.getString("to_communityRule", "")) != -1) {
            isToAct = true;
            String name = "示例应用社区管理规定（试行）";
            Intent i = new Intent();
            i.putExtra("from", name);
            i.putExtra("name", name);
            i.putExtra("url", pre.getString("communityRule", ""));
            i.putExtra("isShowDialog", false);
            Utils.toAct(cxt, WebViewAct.class, i);
        } else if (url.indexOf(pre.getString("to_invite", "")) != -1) {
            isToAct = true;
            if (!Utils.isTimestempLoginExpired(pre)) {
                Utils.toAct(cxt, LoginAct.class, null);
            } else {
                Utils.toAct(cxt, InviteGuiMiAct.class, null);
            }
        } else if (url.indexOf(pre.getString("to_goodsDetail", "")) != -1) {
            isToAct = true;
            Intent i = new Intent();
            // The id is everything after the last slash. For example, "…/goods/42" gives "42", and
            // a trailing slash gives an empty id.
            i.putExtra("id", url.substring(url.lastIndexOf("/") + 1));
            Utils.toAct(cxt, DetailsAct.class, i);
        } else if (url.indexOf(pre.getString("to_seniorBuy", "")) != -1) {
            isToAct = true;
            String code = "";
            // Without '=', code stays empty. With it, code is the text after the last '='; for
            // example, "…?code=AB12" gives "AB12".
            if (url.indexOf("=") != -1) {
                code = url.substring(url.lastIndexOf("=") + 1, url.length());
            }
            Intent i = new Intent();
            i.putExtra("code", code);
            Utils.toAct(cxt, AmbassadorPayHomeAct.class, i);
        } else if (url.indexOf(pre.getString("to_seniorPost", "")) != -1) {
            isToAct = true;
            Utils.toAct(cxt, PosterAct.class, null);
        } else if (url.indexOf(pre.getString("to_memberBalance", "")) != -1) {
            isToAct = true;
            Utils.toAct(cxt, SBalanceListAct.class, null);
        } else if (url.indexOf(pre.getString("to_sign", "")) != -1) {
            // The sign-in branch is handed off to toActSign, and its return value, always true,
            // becomes the result.
            isToAct = toActSign(pre, cxt, from);
        } else if (url.indexOf(pre.getString("to_fans", "")) != -1) {
            isToAct = true;
            String id = "";
            // As with orderDetail below, the id is the text after the last '=', or empty when the
            // URL has none.
            if (url.indexOf("=") != -1) {
                id = url.substring(url.lastIndexOf("=") + 1, url.length());
            }
            Intent i = new Intent();
            i.putExtra("memberId", id);
            Utils.toAct(cxt, FansListAct.class, i);
        } else if (url.indexOf(pre.getString("to_orderDetail", "")) != -1) {
            isToAct = true;
            String id = "";
            if (url.indexOf("=") != -1) {
                id = url.substring(url.lastIndexOf("=") + 1, url.length());
            }
            Intent i = new Intent();
            i.putExtra("orderId", id);
            Utils.toAct(cxt, OrderDetailsAct.class, i);
        } else if (url.indexOf(pre.getString("to_cardDetail", "")) != -1) {
            isToAct = true;
            String id = "";
            // Both '=' and '&' must be present. The id runs from just after the first '=' up to
            // the last '&'; for example, "?id=7&x=1" gives "7".
            if (url.indexOf("=") != -1 && url.indexOf("&") != -1) {
                id = url.substring(url.indexOf("=") + 1, url.lastIndexOf("&"));
            }
            Intent i = new Intent();
            i.putExtra("id", id);
            Utils.toAct(cxt, CommunityDetailAct.class, i);
        } else if (url.indexOf(pre.getString("to_initeList", "")) != -1) {
            isToAct = true;
            Utils.toAct(cxt, InviteLogAct.class, null);
        } else if (url.indexOf(pre.getString("to_communityHome", "")) != -1) {
            isToAct = true;
            // A MainAct registered through setMainAct is told directly and then forgotten.
            // Otherwise typeMain is stored and MainAct is started.
            if (mainAct != null) {
                mainAct.meiWanBang();
                mainAct = null;
            } else {
                pre.edit().putString("typeMain", "typeMainCommunity").commit();
                Utils.toAct(cxt, MainAct.class, null);
            }
        }

        // Stays false when no marker matched.
        return isToAct;
    }

    /**
     * Opens WebViewAct2 on the stored sign page with the login token added as a query parameter,
     * and asks for cookies to be cleared. The result is always true.
     */
    public static boolean toActSign(SharedPreferences pre, Context cxt, String from) {
        Intent i = new Intent();
        i.putExtra("name", "每日签到");
        // If sign is S and loginToken is T, the url passed is S?token=T.
        i.putExtra("url", pre.getString("sign", "") + "?token=" + pre.getString("loginToken", ""));
        i.putExtra("isShowActionBtn", "签到\n记录");
        i.putExtra("isShowDialog", false);
        i.putExtra("isClearCookies", true);
        i.putExtra("from", "每日签到");
        Utils.toAct(cxt, WebViewAct2.class, i);
        return true;
    }
}
