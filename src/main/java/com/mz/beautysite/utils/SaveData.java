/*
 * Static helpers write user, session, address, sharing and link values into a caller-supplied
 * SharedPreferences. Each helper uses its own editor and a synchronous commit(). Login data
 * arrives through save(), which stores the profile, the senior-member flag and the school ids in
 * separate commits and then identifies the user to the Zhuge analytics SDK. exit() later blanks
 * most of those keys. Nothing here reads a value back, so the key strings are the contract with
 * every reader, such as Signature.getHeader, which reads Access-Token.
 */
package com.mz.beautysite.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mz.beautysite.model.UseInfo;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

/**
 * SharedPreference 保存用户信息
 */
public class SaveData {

    //保存默认地址
    public static void saveDefAdd(SharedPreferences pre, String S_DEF_NAME, String S_DEF_PHONE, String S_DEF_ADD,String addId,int isInAdd,String provinceId) {
        // defAddType is true only when isInAdd is 0. So 0 stores true, and 1 or any other value
        // stores false; the other five values are stored as given.
        pre.edit()
                .putString("defName", S_DEF_NAME)
                .putString("defAdd", S_DEF_ADD)
                .putString("defPhone", S_DEF_PHONE)
                .putString("defAddId", addId)
                .putBoolean("defAddType", isInAdd==0)
                .putString("defAddProvinceId", provinceId)
                .commit();
    }

    /**
     * Overwrites the cash fields in one commit. A null value removes that key rather than storing
     * null. The ID card number is kept only as a mark that the details exist, masked to its last
     * four characters, and the password is not kept: any copy saved earlier is removed.
     */
    public static void saveCashInfo(SharedPreferences pre, String S_NAME, String S_ALIPAY, String S_PASSWD,String S_IDCARD) {
        // The mask regex replaces each character that still has at least four characters after it.
        // For example, 12345678 becomes ****5678, and an input of four or fewer characters is
        // stored unchanged.
        pre.edit()
                .putString("cashInfoAlipay", S_ALIPAY)
                .putString("cashInfoIdcard", S_IDCARD == null ? null : S_IDCARD.replaceAll(".(?=.{4})", "*"))
                .putString("cashInfoName", S_NAME)
                .remove("cashInfoPasswd")
                .commit();
    }

    //清空默认地址
    public static void clearDefAdd(SharedPreferences pre) {
        // Removes only the name, address, id and phone keys; the defAddType and defAddProvinceId
        // values written by saveDefAdd stay stored.
        pre.edit()
                .remove("defName")
                .remove("defAdd")
                .remove("defAddId")
                .remove("defPhone")
                .commit();
    }

    //保存手机号
    public static void saveMobile(SharedPreferences pre, String S_MOBILE) {
        // Shares the phone key with save(), which overwrites it from login data, and with exit(),
        // which sets it to an empty string.
        pre.edit()
                .putString("phone", S_MOBILE)
                .commit();
    }

    //保存邀请短信二维码
    public static void saveImgUrl(SharedPreferences pre, String S_URL) {
        pre.edit()
                .putString("imgUrl", S_URL)
                .commit();
    }

    //保存分享网页
    public static void saveHtml(SharedPreferences pre, String S_URL) {
        pre.edit()
                .putString("html", S_URL)
                .commit();
    }

    //保存分享图标
    public static void saveShareIcon(SharedPreferences pre, String S_URL) {
        pre.edit()
                .putString("shareIcon", S_URL)
                .commit();
    }


    //保存分享标题
    public static void saveShareTitle(SharedPreferences pre, String S_TEXT) {
        pre.edit()
                .putString("shareTitle", S_TEXT)
                .commit();
    }


    //保存分享内容
    public static void saveShareText(SharedPreferences pre, String S_SHARE_TEXT) {
        pre.edit()
                .putString("shareText", S_SHARE_TEXT)
                .commit();
    }

    //保存试用中心URL内容
    public static void saveTryInfo(SharedPreferences pre, String S_TRY_INFO) {
        pre.edit()
                .putString("tryInfo", S_TRY_INFO)
                .commit();
    }

    //保存每日任务URL内容
    public static void saveTaskInfo(SharedPreferences pre, String S_TASK_INFO) {
        pre.edit()
                .putString("taskInfo", S_TASK_INFO)
                .commit();
    }

    //保存高级会员说明
    public static void saveSeniroDesc(SharedPreferences pre, String S_SENIOR_DESC) {
        pre.edit()
                .putString("seniorDesc", S_SENIOR_DESC)
                .commit();
    }

    //保存分享商品
    public static void saveShareProduct(SharedPreferences pre, String S_SHARE_PRODUCT,String S_DETAIL_INTEGRAL) {
        pre.edit()
                .putString("shareProduct", S_SHARE_PRODUCT)
                .putString("detailIntegral", S_DETAIL_INTEGRAL)
                .commit();
    }

    //保存签到
    public static void saveSign(SharedPreferences pre, String S_SIGN,String S_SIGN_LOG) {
        pre.edit()
                .putString("sign", S_SIGN)
                .putString("signLog", S_SIGN_LOG)
                .commit();
    }

    //保存跳转链接
    public static void saveToAct(SharedPreferences pre, String S_BONUS_LIST,String S_GOODS_LIST,String S_INTEGRAL_LIST,String S_CART_LIST,String S_GOODS_DETAIL,String S_INVITE,String S_TASK_DES,String S_APOINT_GOODS,String S_SENIOR_BUY,String S_SENIOR_POST,String S_ORDER_DETAIL,String S_FANS,String S_CARD_DETAIL,String S_MEMBER_BALANCE,String S_SIGN,String S_INTIT_LIST,String S_COMMUNITY,String S_COMMUNITY_RULE) {
        // All eighteen link values go into one commit, each parameter under its own to_ key, so
        // readers never see a mix of old and new links from one call.
        pre.edit()
                .putString("to_bonusList", S_BONUS_LIST)
                .putString("to_goodsList", S_GOODS_LIST)
                .putString("to_integralList", S_INTEGRAL_LIST)
                .putString("to_cartList", S_CART_LIST)
                .putString("to_goodsDetail", S_GOODS_DETAIL)
                .putString("to_invite", S_INVITE)
                .putString("to_taskDesc",S_TASK_DES)
                .putString("to_apointGoods",S_APOINT_GOODS)
                .putString("to_seniorBuy",S_SENIOR_BUY)
                .putString("to_seniorPost",S_SENIOR_POST)
                .putString("to_orderDetail",S_ORDER_DETAIL)
                .putString("to_fans",S_FANS)
                .putString("to_cardDetail",S_CARD_DETAIL)
                .putString("to_memberBalance",S_MEMBER_BALANCE)
                .putString("to_sign",S_SIGN)
                .putString("to_initeList",S_INTIT_LIST)
                .putString("to_communityHome",S_COMMUNITY)
                .putString("to_communityRule",S_COMMUNITY_RULE)
                .commit();
    }

    //保存邀请二维码
    public static void saveShareQRCode(SharedPreferences pre, String S_CODE_URL) {
        pre.edit()
                .putString("qrCode", S_CODE_URL)
                .commit();
    }

    //保存分销佣金比例
    public static void saveCommission(SharedPreferences pre, String S_COMMISSION) {
        pre.edit()
                .putString("commission", S_COMMISSION)
                .commit();
    }

    //保存状态栏高度
    public static void saveHeightTitle(SharedPreferences pre, int I_HEIGHT) {
        pre.edit()
                .putInt("heightTitle", I_HEIGHT)
                .commit();
    }



    //保存accessToken
    public static void saveAccessToken(SharedPreferences pre, String S_TOKEN) {
        // Signature.getHeader reads this key for every request header and falls back to empty text
        // when it was never saved. exit() does not clear it.
        pre.edit()
                .putString("Access-Token", S_TOKEN)
                .commit();
    }

    //数字签名时间戳
    public static void saveTimesTamp(SharedPreferences pre, String S_TIME_STAMP) {
        // Signature.createSignature stores here the local clock time, in milliseconds as decimal
        // text, at which a new token arrived. getHeader does not read this value and sends its own
        // current time instead.
        pre.edit()
                .putString("Timestamp", S_TIME_STAMP)
                .commit();
    }

    //保存Access-Token失效时间
    public static void saveExpiredTimesTamp(SharedPreferences pre, long L_TIME_STAMP) {
        // Holds the expiry value from the token response; createSignature saves it before the
        // token itself.
        pre.edit()
                .putLong("expiredTimestamp", L_TIME_STAMP)
                .commit();
    }

    //保存登录失效时间
    public static void saveLoginExpiredTimesTamp(SharedPreferences pre, long L_TIME_STAMP) {
        // exit() resets this value to 0.
        pre.edit()
                .putLong("expiredTimestampLogin", L_TIME_STAMP)
                .commit();
    }

    //保存购物车数量
    public static void saveCartTotal(SharedPreferences pre, int I_TOTAL) {
        pre.edit()
                .putInt("cartTotal", I_TOTAL)
                .commit();
    }

    //保存登录接口返回token
    public static void saveLoginToken(SharedPreferences pre, String S_TOKEN) {
        // exit() overwrites this with an empty string instead of removing it, so a later read gets
        // empty text rather than the reader's default.
        pre.edit()
                .putString("loginToken", S_TOKEN)
                .commit();
    }

    //保存cityId
    public static void saveCityId(SharedPreferences pre, String S_CITY_ID) {
        pre.edit()
                .putString("cityId", S_CITY_ID)
                .commit();
    }

    //保存SchoolId
    public static void saveSchoolId(SharedPreferences pre, String S_SCHOOL_ID) {
        pre.edit()
                .putString("schoolId", S_SCHOOL_ID)
                .commit();
    }

    //保存schoolName
    public static void saveSchoolName(SharedPreferences pre, String S_SCHOOL_NAME) {
        pre.edit()
                .putString("schoolName", S_SCHOOL_NAME)
                .commit();
    }

    //保存返回邀请
    public static void saveIsBack(SharedPreferences pre) {
        // Only ever stores true; none of these methods sets isBack back to false.
        pre.edit()
                .putBoolean("isBack", true)
                .commit();
    }

    //保存登录接口用户数据
    public static void save(SharedPreferences pre, UseInfo.DataEntity dataEntity, Context cxt) {
        // The profile fields are committed first. The senior-member and school values follow in
        // their own commits, so a failure partway leaves the profile updated without them.
        pre.edit()
                .putString("nickname", dataEntity.getNickName())
                .putString("headimgurl", dataEntity.getHeadImg())
                .putString("phone", dataEntity.getMobile())
                .putString("userId", dataEntity.getId())
                .putInt("level", dataEntity.getLevel())
                .putInt("adminLevel", dataEntity.getAdminLevel())
                .putInt("sex", dataEntity.getSex())
                .putInt("expValue",dataEntity.getExpValue())
                .commit();

        UseInfo.DataEntity.SeniorMemberEntity seniorMember = dataEntity.getSeniorMember();
        // Without a senior member entry only the flag is cleared, and a lvSeniorMember value from
        // an earlier login stays stored.
        if (seniorMember != null) {
            // The level is stored as decimal text, e.g. level 2 becomes "2".
            pre.edit()
                    .putBoolean("isSeniorMember", true)
                    .putString("lvSeniorMember",seniorMember.getLevel()+"")
                    .commit();
        } else {
            pre.edit()
                    .putBoolean("isSeniorMember", false)
                    .commit();
        }

        UseInfo.DataEntity.SchoolInfoEntity schoolInfo = dataEntity.getSchoolInfo();
        // Without school info both ids are set to empty strings rather than removed, matching
        // exit(); schoolName is not touched here.
        if (schoolInfo != null) {
            saveSchoolId(pre, schoolInfo.getId());
            saveCityId(pre,schoolInfo.getCityId());
        }else {
            pre.edit()
                    .putString("schoolId","")
                    .putString("cityId","")
                    .commit();
        }

        // Runs after every preference write. Any Exception inside zhugeRegister is swallowed
        // there, so it cannot undo or block the stored user data.
        zhugeRegister(cxt, dataEntity);
    }

    /**
     * Sends the user id and a profile object with avatar, name, gender and birthday to
     * ZhugeSDK.identify. Any exception while building or sending it is caught and dropped, so
     * identification can silently not happen.
     */
    public static void zhugeRegister(Context cxt, UseInfo.DataEntity entity) {
        try {
            // Gender maps sex 1 to 男 and every other value, including 0, to 女.
            final JSONObject personObject = new JSONObject();
            //个人信息集成
            //头像
            personObject.put("avatar", entity.getHeadImg());
            //昵称
            personObject.put("name", entity.getNickName());
            //性别
            personObject.put("gender", entity.getSex() == 1 ? "男" : "女");
            // The birthday passes through Utils.getTime with the yyyy/MM/dd pattern; if that
            // throws, the identify call below is skipped.
            personObject.put("birthday", Utils.getTime(entity.getBirthday(), "yyyy/MM/dd"));
            ZhugeSDK.getInstance().identify(cxt, entity.getId(), personObject);
        } catch (Exception e) {
        }
    }

    /**
     * Logs the user out by writing empty strings, false or 0 rather than removing keys, sets
     * showHintDialog to true, and removes the three cash keys that saveCashInfo writes.
     * Access-Token, its timestamps, the default-address keys and the cart total are left as they
     * are.
     */
    public static void exit(SharedPreferences pre) {
        pre.edit()
                .putString("userId", "")
                .putString("phone", "")
                .putString("schoolId", "")
                .putString("cityId", "")
                .putString("headimgurl", "")
                .putString("nickname", "")
                .putString("loginToken", "")
                .putBoolean("showHintDialog",true)
                .putString("schoolName","")
                .putBoolean("isSeniorMember", false)
                .putString("noteJson", "")//退出登录清空笔记id
                .putLong("expiredTimestampLogin", 0)
                .remove("cashInfoAlipay")//退出登录清空提现账号
                .remove("cashInfoIdcard")
                .remove("cashInfoName")
                .commit();
    }
}
