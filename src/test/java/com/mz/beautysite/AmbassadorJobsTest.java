/*
 * Robolectric tests of the ambassador programme: becoming an ambassador by payment or by card key,
 * invites and shares, income and sales screens, team lists, voucher checks by QR scan, and
 * identity checks and withdrawals. Each test logs a seed user in through preferences, opens
 * activities with their intents, taps views by id, and polls the screens, the toasts or the
 * server's tables until the expected state shows. Some tests change seed rows in place before a
 * screen loads them. Children started for a result are finished by the test, and returnResult
 * hands their result back to the caller.
 */
package com.mz.beautysite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.act.AmbassadorPayAddressAct;
import com.mz.beautysite.act.AmbassadorPayHomeAct;
import com.mz.beautysite.act.AmbassadorPaySuccessAct;
import com.mz.beautysite.act.ApointGoodsListAct;
import com.mz.beautysite.act.BindTraAct;
import com.mz.beautysite.act.CashInfoSaveAct;
import com.mz.beautysite.act.DatePickerYearAct;
import com.mz.beautysite.act.IncomeListAct;
import com.mz.beautysite.act.InviteAmbassadorAct;
import com.mz.beautysite.act.InviteFriendAct;
import com.mz.beautysite.act.InviteGuiMiAct;
import com.mz.beautysite.act.InviteLogAct;
import com.mz.beautysite.act.MyAmbassadorListAct;
import com.mz.beautysite.act.MyBalanceListAct;
import com.mz.beautysite.act.MyGuiMiListAct;
import com.mz.beautysite.act.MyInviteUserAct;
import com.mz.beautysite.act.OperationListAct;
import com.mz.beautysite.act.OrderDetailsMyMemberAct;
import com.mz.beautysite.act.PosterAct;
import com.mz.beautysite.act.QRCodeAct;
import com.mz.beautysite.act.SBalanceListAct;
import com.mz.beautysite.act.SIncomeListAct;
import com.mz.beautysite.act.SInfoAct;
import com.mz.beautysite.act.SalePerformanceAct;
import com.mz.beautysite.act.SalesCenterAct2;
import com.mz.beautysite.act.SalesCenterAmbassadorAct;
import com.mz.beautysite.act.SalesCenterLVAct;
import com.mz.beautysite.act.TakeMoneyAct;
import com.mz.beautysite.act.TakeMoneyListAct;
import com.mz.beautysite.act.TryOrderSeniorDetailsAct;
import com.mz.beautysite.act.TryOrderSeniorListAct;
import com.mz.beautysite.act.VerifyAct;
import com.mz.beautysite.config.Url;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ambassador programme and money */
@RunWith(RobolectricTestRunner.class)
public class AmbassadorJobsTest extends JobTest {

    private static SharedPreferences prefs() {
        // Read anew on each call from the current Application, so every test works on its own
        // preference store.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** logs in a seed user as the app keeps it */
    private static void login(int id) {
        // Writes the seed user's token, both expiry stamps one hour (3600000 ms) ahead, and an
        // Access-Token, so a screen that checks either stamp finds the session live.
        long later = System.currentTimeMillis() + 3600000;
        prefs().edit().putString("loginToken", "token-user-" + id).putLong("expiredTimestampLogin", later)
                .putLong("expiredTimestamp", later).putString("Access-Token", "x").commit();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        // A null intent becomes an empty one, so screens that read extras get none rather than a
        // null intent. setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(cls, i == null ? new Intent() : i).setup().get();
    }

    /** a tap; Butterknife's debouncing takes taps again once the main looper has run */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** the digits typed into a SecurityPasswordEditText */
    private static void password(Activity a, String digits) {
        // Sets the digits on every EditText child of the sPasswordET group, so the widget finds
        // them in whichever child it reads.
        ViewGroup box = (ViewGroup) a.findViewById(R.id.sPasswordET);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText(digits);
        }
    }

    /** taps the view that shows the text */
    private static boolean clickText(View v, String text) {
        // Searches depth first and taps the first TextView whose whole text equals the given one.
        // A match whose performClick returns false (no listener) lets the search go on. A result
        // of false means nothing was tapped, which waitUntil treats as not yet.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void waitToast(String text) throws Exception {
        try {
            // On timeout waitUntil throws AssertionError. The catch turns that into an
            // assertEquals failure that names the expected toast and the latest one, and it passes
            // if the toast arrived in the meantime.
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /** hands the finished child's result back to its caller, as Android would */
    private static void returnResult(Activity caller, Activity child) {
        // The intent the caller started for a result, together with the code and data the child
        // set, is delivered to the caller's onActivityResult. The child must have set its result
        // first, so callers wait for it to finish.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /** waits until the screen shows the text; else fails with what it shows */
    private static void waitShows(Activity a, String text) throws Exception {
        try {
            waitUntil(() -> shows(a, text));
        } catch (AssertionError e) {
            // The failure message lists every text on the screen, to show what it held instead.
            throw new AssertionError(text + " not in " + texts(a.getWindow().getDecorView()));
        }
    }

    /** a QR code PNG of the text, as a camera would see it */
    private static File qrPng(String text) throws Exception {
        // A 300 by 300 bit matrix becomes an RGB image, black for set modules and white (0xFFFFFF)
        // otherwise. It is written as a PNG to a temp file that is removed when the JVM exits.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        File f = File.createTempFile("voucher", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** the server's rows whose key has the value (none while the table is not made yet) */
    private static List<Map<String, Object>> rows(String table, String key, Object value) {
        // Returns every matching row, compared as text through String.valueOf, and an empty list
        // while the table does not exist.
        if (table(table) == null) return new ArrayList<>();
        return table(table).stream().filter(r -> String.valueOf(value).equals(String.valueOf(r.get(key)))).collect(Collectors.toList());
    }

    @Test
    public void bindPhoneOrderUnpaidThenCardKeyMakesPartner() throws Exception {
        login(1);
        AmbassadorPayHomeAct home = open(AmbassadorPayHomeAct.class, null);
        // ivBuy gets its listener only after the home screen has loaded, so the test waits for it
        // before tapping.
        waitUntil(() -> home.findViewById(R.id.ivBuy).hasOnClickListeners());
        click(home, R.id.ivBuy);
        // no phone kept yet: bind one first
        Activity bind = next();
        assertTrue(bind instanceof BindTraAct);
        type(bind, R.id.etPhone, "13900000009");
        click(bind, R.id.tvAcquireCode);
        // The code row appears once the request reaches the server; its code is typed back to bind
        // the phone to user 1.
        waitUntil(() -> !rows("codes", "mobile", "13900000009").isEmpty());
        type(bind, R.id.etCode, (String) rows("codes", "mobile", "13900000009").get(0).get("code"));
        click(bind, R.id.btnOK);
        waitUntil(bind::isFinishing);
        assertEquals("13900000009", rows("users", "id", 1).get(0).get("mobile"));
        // Handing the bind result back lets the home screen go on to AmbassadorPayAddressAct.
        returnResult(home, bind);

        Activity pay = next();
        assertTrue(pay instanceof AmbassadorPayAddressAct);
        click(pay, R.id.llChoose2);
        type(pay, R.id.etCode, "MW2002");
        click(pay, R.id.tvToPay);
        // WeChat through the Ping++ stand-in stays unpaid
        waitToast("网络不稳定请稍后再试！");
        // The unpaid attempt still leaves an ambassador order for member 1 with status 0.
        Map<String, Object> order = rows("orders", "isSenior", true).get(0);
        assertEquals(1L, order.get("memberId"));
        assertEquals(0L, order.get("status"));

        // the seed has no unused key: the card sold comes with one
        table("cardKeys").add(new HashMap<>(Map.of("key", "MWK7E6D5C4B")));
        // The key row added above is wrapped in a HashMap because Map.of is immutable and
        // redeeming writes usedBy into it. llMiYao switches the payment to a card key.
        click(pay, R.id.llMiYao);
        type(pay, R.id.etMiYao, "MWK7E6D5C4B");
        click(pay, R.id.tvToPay);
        Activity done = next();
        assertTrue(done instanceof AmbassadorPaySuccessAct);
        // Redeeming the key makes user 1 an ambassador and marks the key as used by member 1.
        assertEquals(true, rows("users", "id", 1).get(0).get("isSenior"));
        assertEquals(1L, rows("cardKeys", "key", "MWK7E6D5C4B").get(0).get("usedBy"));
    }

    @Test
    public void bindAndPartnerOrderChecks() throws Exception {
        login(1);
        Activity bind = open(BindTraAct.class, null);
        type(bind, R.id.etPhone, "1390000");
        click(bind, R.id.tvAcquireCode);
        // Seven digits are refused on the screen before any code is requested.
        waitToast("请输入11位手机号码");
        type(bind, R.id.etPhone, "13900000009");
        click(bind, R.id.tvAcquireCode);
        waitUntil(() -> !rows("codes", "mobile", "13900000009").isEmpty());
        int sent = Integer.parseInt((String) rows("codes", "mobile", "13900000009").get(0).get("code"));
        // Adding one modulo 10000 and padding to four digits always gives a different code; for
        // example, 0042 becomes 0043 and 9999 becomes 0000.
        type(bind, R.id.etCode, String.format("%04d", (sent + 1) % 10000));
        click(bind, R.id.btnOK);
        waitToast("验证码错误");

        // With the code extra "undefined", the first tap asks for an invite code.
        Activity pay = open(AmbassadorPayAddressAct.class, new Intent().putExtra("code", "undefined"));
        click(pay, R.id.tvToPay);
        waitToast("请输入邀请码！");
        type(pay, R.id.etCode, "MW2002");
        click(pay, R.id.tvToPay);
        waitToast("请输入收货人！");
        // The checks come in turn: the consignee first, then, with llChoose2 and card-key mode
        // chosen, an empty key, a used key, an invite code that is not an ambassador's, and a key
        // never sold.
        click(pay, R.id.llChoose2);
        click(pay, R.id.llMiYao);
        click(pay, R.id.tvToPay);
        waitToast("请输入密钥");
        type(pay, R.id.etMiYao, "MWK1A2B3C4D");
        click(pay, R.id.tvToPay);
        waitToast("该密钥已被使用");
        // only an ambassador's code invites
        type(pay, R.id.etCode, "MW1001");
        type(pay, R.id.etMiYao, "MWK8F3D2A71");
        click(pay, R.id.tvToPay);
        waitToast("邀请码不存在");
        // nor does a key nobody sold
        type(pay, R.id.etCode, "MW2002");
        click(pay, R.id.tvToPay);
        waitToast("密钥无效");
        // None of the refused attempts made user 1 an ambassador or left an ambassador order.
        assertEquals(false, rows("users", "id", 1).get(0).get("isSenior"));
        assertTrue(rows("orders", "isSenior", true).isEmpty());
    }

    @Test
    public void goodsOrderCarriesTheStreetAddressAndAnUnpaidOrderIsPaidAgain() throws Exception {
        login(1);
        rows("users", "id", 3).get(0).put("isSenior", true);
        Activity pay = open(AmbassadorPayAddressAct.class, new Intent().putExtra("code", "MW2002"));
        type(pay, R.id.etName, "小美");
        type(pay, R.id.etMobile, "13900000009");
        type(pay, R.id.etAddressDetail, "天河路100号");
        click(pay, R.id.tvAddress);
        Activity area = next();
        // Each tap loads the next level of the area list, so every name is waited for and tapped,
        // and the looper is idled before the next one.
        for (String t : new String[]{"广东", "广州", "天河区"}) {
            waitUntil(() -> find(area.findViewById(R.id.rvList), t) != null);
            find(area.findViewById(R.id.rvList), t).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The area screen finishes after the district is picked, and its result goes back to the
        // pay screen.
        waitUntil(area::isFinishing);
        returnResult(pay, area);
        // unpaid twice: the second tap pays the order made by the first
        for (int i = 0; i < 2; i++) {
            // Resetting the toasts makes each waitToast wait for this tap's toast instead of
            // passing on the previous one.
            ShadowToast.reset();
            click(pay, R.id.tvToPay);
            waitToast("网络不稳定请稍后再试！");
        }
        List<Map<String, Object>> orders = rows("orders", "isSenior", true);
        // The second tap paid the first tap's order again, so only one ambassador order exists.
        // Its address joins province, city (stored as 广州市), district and the typed street:
        // 广东广州市天河区天河路100号.
        assertEquals(1, orders.size());
        assertEquals("广东广州市天河区天河路100号", orders.get(0).get("address"));
        // another ambassador's invite code makes a new order
        type(pay, R.id.etCode, "MW3003");
        ShadowToast.reset();
        click(pay, R.id.tvToPay);
        waitToast("网络不稳定请稍后再试！");
        // Changing the invite code to MW3003 makes a second order instead of reusing the unpaid
        // one.
        assertEquals(2, rows("orders", "isSenior", true).size());
    }

    @Test
    public void inviteCodeQrShareRecordsAndPoster() throws Exception {
        login(2);
        InviteFriendAct friend = open(InviteFriendAct.class, null);
        click(friend, R.id.ivQRCode);
        ImageView qr = (ImageView) friend.findViewById(R.id.ivCode);
        // The QR image loads asynchronously. Once it is a bitmap, the code panel must be visible
        // and the bitmap 400 px wide.
        waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertTrue(friend.findViewById(R.id.flytCode).isShown());
        // the server's QR image of the user's code (400 px)
        assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        click(friend, R.id.ivWeixinFriend);
        waitToast("分享成功");
        click(friend, R.id.tvActionTxt);
        Activity log = next();
        assertTrue(log instanceof InviteLogAct);
        // The invite log shows the invited user and the accumulated rebate taken from the seed.
        waitShows(log, "小玩");
        waitShows(log, "累计邀请返利: 55.00元");

        // the girlfriend and ambassador invites share through the share sheet
        for (Class<? extends Activity> c : Arrays.asList(InviteGuiMiAct.class, InviteAmbassadorAct.class)) {
            // tvBtn on both invite screens opens a share dialog. The test waits for the dialog
            // that holds ivWeChat and taps it; toasts are reset first so the previous share's
            // toast does not count.
            ShadowToast.reset();
            click(open(c, null), R.id.tvBtn);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat).performClick();
            waitToast("分享成功");
        }

        prefs().edit().putString("imgUrl", Url.HOST.replaceAll("/$", "")).commit();
        PosterAct poster = open(PosterAct.class, null);
        // tvSave gets its listener only once the poster is ready, so the save waits for it.
        waitUntil(() -> poster.findViewById(R.id.tvSave).hasOnClickListeners());
        click(poster, R.id.tvSave);
        waitToast("海报已存入手机相册！");
    }

    @Test
    public void hubStatsIncomeListAndMemberOrderWithLogs() throws Exception {
        login(2);
        // Money log 601's updatedAt is set so that the income list's month-day date can be
        // asserted below.
        rows("moneyLogs", "id", 601).get(0).put("updatedAt", "2016-11-27 10:00:00");
        SInfoAct hub = open(SInfoAct.class, null);
        waitShows(hub, "904.00");
        assertTrue(shows(hub, "248.50") && shows(hub, "200.00"));
        click(hub, R.id.llIncome);
        Activity centre = next();
        assertTrue(centre instanceof SalesCenterAmbassadorAct);
        waitShows(centre, "本人收益");
        waitShows(centre, "20.50");
        click(centre, R.id.llDirectIncome);
        Activity list = next();
        assertTrue(list instanceof SIncomeListAct);
        // tvCheck exists only once a row is bound, so the wait checks that it is both present and
        // shown.
        waitUntil(() -> list.findViewById(R.id.tvCheck) != null && list.findViewById(R.id.tvCheck).isShown());
        assertTrue(shows(list, "会员订单返利"));
        assertTrue(shows(list, "11-27"));
        click(list, R.id.tvCheck);
        Activity order = next();
        assertTrue(order instanceof OrderDetailsMyMemberAct);
        assertTrue(shows(order, "补水保湿面膜") && shows(order, "提成: ￥12.0"));
        // the dates of the order's logs: done (status 6) a day ago
        String done = (String) rows("orderLogs", "orderId", "9001").get(3).get("updatedAt");
        // The order screen shows the date part (the first ten characters) of the fourth log row's
        // updatedAt.
        waitShows(order, done.substring(0, 10));
    }

    @Test
    public void olderSalesScreensWorkByTheirIntent() throws Exception {
        login(2);
        // commission holds #-separated rates. With lv "2", the level screen shows S2 with 8%, the
        // second of those rates.
        prefs().edit().putString("commission", "0.05#0.08#0.10#0.12").commit();
        Activity old = open(SalesCenterAct2.class, new Intent().putExtra("lv", "2"));
        click(old, R.id.llytLv);
        Activity lv = next();
        assertTrue(lv instanceof SalesCenterLVAct);
        waitShows(lv, "S2 销售提成8%");
        click(old, R.id.llytSaleIncome);
        Activity income = next();
        assertTrue(income instanceof IncomeListAct);
        waitShows(income, "间接收益");
        Activity sales = open(SalePerformanceAct.class, null);
        waitShows(sales, "下单人: 小玩");
        // The next check's message prints the screen's texts if the count or total is missing;
        // order 9001's total is 2 × 60.0 = 120.0.
        assertTrue(shows(sales, "提成￥12.00"));
        // order 9001: two masks at 60.0
        assertTrue(texts(sales.getWindow().getDecorView()).toString(), shows(sales, "共2件") && shows(sales, "共计:￥120.0"));
    }

    @Test
    public void teamListsUnbindUserLogAndGoodsToShare() throws Exception {
        login(2);
        // User 1 becomes an ambassador whose parent is user 2, so user 2's ambassador list has
        // exactly one entry.
        Map<String, Object> one = rows("users", "id", 1).get(0);
        one.put("isSenior", true);
        one.put("parentId", 2L);
        Activity seniors = open(MyAmbassadorListAct.class, null);
        waitShows(seniors, "小美");
        assertTrue(((TextView) seniors.findViewById(R.id.tvCount)).getText().toString().equals("1"));

        // lastLogin is set so that the invited-user screen's time, cut to minutes, can be checked.
        rows("users", "id", 3).get(0).put("lastLogin", "2017-05-06 08:30:00");
        Activity old = open(MyInviteUserAct.class, null);
        waitShows(old, "小玩");
        assertTrue(shows(old, "2017-05-06 08:30"));
        click(old, R.id.tvOperation);
        Activity log = next();
        assertTrue(log instanceof OperationListAct);
        waitShows(log, "补水保湿面膜 x2");

        Activity users = open(MyGuiMiListAct.class, null);
        waitShows(users, "小玩");
        TextView left = (TextView) users.findViewById(R.id.tvSumValue);
        // tvSumValue starts at 49 and rises by one to 50 after the only member is unbound. The
        // member count falls to 0, and the server clears that user's parentId.
        assertEquals("49", left.getText().toString());
        click(users, R.id.tvUnbind);
        waitUntil(() -> "50".equals(left.getText().toString()));
        assertEquals("0", ((TextView) users.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(null, rows("users", "id", 3).get(0).get("parentId"));

        Activity goods = open(ApointGoodsListAct.class, null);
        waitShows(goods, "补水保湿面膜");
        // Sharing with nothing chosen is refused; llytChoose selects the goods, so the second try
        // shares.
        click(goods, R.id.btnToShare);
        waitToast("亲，您还未选择要分享的商品~");
        click(goods, R.id.llytChoose);
        click(goods, R.id.btnToShare);
        waitToast("分享成功");
    }

    @Test
    public void tryOrdersDetailAndVoucherValidatedByQr() throws Exception {
        login(2);
        Activity list = open(TryOrderSeniorListAct.class, null);
        waitShows(list, "地址: 示范大学 3号宿舍楼 302");
        // the tab it opens on is marked
        assertEquals(list.getResources().getColor(R.color.pick),
                ((TextView) list.findViewById(R.id.tvTry)).getCurrentTextColor());
        // The list opens on the try tab, whose text is coloured R.color.pick; tvOrderCheck opens
        // that order's details.
        click(list, R.id.tvOrderCheck);
        Activity detail = next();
        assertTrue(detail instanceof TryOrderSeniorDetailsAct);
        waitShows(detail, "补水保湿面膜");

        // the voucher of try order 501, read by the camera stand-in from an image file
        Activity old = open(SalesCenterAct2.class, new Intent().putExtra("lv", "1"));
        // The qr.image property points QRCodeAct's scanner at the generated PNG. The finally
        // clears it, so a failing step cannot carry it into later tests.
        System.setProperty("qr.image", qrPng("CILVesQOPWgxUXj5#38475612").getPath());
        try {
            click(old, R.id.tvActionTxt);
            Activity scan = next();
            assertTrue(scan instanceof QRCodeAct);
            waitUntil(scan::isFinishing);
            returnResult(old, scan);
        } finally {
            System.clearProperty("qr.image");
        }
        waitToast("绑定成功");
        // The scanned text ends in the try order's code 38475612, and that row's status becomes 2
        // once the voucher is bound.
        assertEquals(2L, rows("tryOrders", "code", "38475612").get(0).get("status"));
    }

    @Test
    public void validatedVoucherIsRefused() throws Exception {
        login(2);
        Activity old = open(SalesCenterAct2.class, new Intent().putExtra("lv", "1"));
        System.setProperty("qr.image", qrPng("CILVesQOPWgxUXj5#59174630").getPath());
        try {
            click(old, R.id.tvActionTxt);
            Activity scan = next();
            waitUntil(scan::isFinishing);
            returnResult(old, scan);
        } finally {
            System.clearProperty("qr.image");
        }
        waitToast("该凭证已验证过了");
    }

    @Test
    public void accountWithdrawRecordsCancelAndBalance() throws Exception {
        login(2);
        prefs().edit().putBoolean("isSeniorMember", true).commit();
        Activity balance = open(SBalanceListAct.class, null);
        waitShows(balance, "冻结余额(元): 8.50");
        click(balance, R.id.tvExtract);
        // verified, but no withdrawal account yet
        Activity account = next();
        assertTrue(account instanceof CashInfoSaveAct);
        type(account, R.id.etName, "李美美");
        type(account, R.id.etIdentityCard, "110105199901010024");
        type(account, R.id.etAlipay, "a@b.com");
        type(account, R.id.etPassword, "123456");
        type(account, R.id.etRePassword, "123456");
        click(account, R.id.btnOk);
        Activity take = next();
        assertTrue(take instanceof TakeMoneyAct);
        assertTrue(shows(take, "李美美(a@b.com)"));
        // the password and the whole ID card number are not kept on the device
        assertFalse(prefs().contains("cashInfoPasswd"));
        // Only the last four ID digits are kept: the 18 characters become 14 asterisks followed by
        // 0024.
        assertEquals("**************0024", prefs().getString("cashInfoIdcard", ""));
        type(take, R.id.etPrice, "10");
        password(take, "123456");
        click(take, R.id.btnOk);
        // The regex accepts the amount as 10, 10.0 or 10.00 in the success toast.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("申请10(\\.0+)?元提现成功"));
        // The balance drops by the amount, from 200 to 190. Cancelling the request below restores
        // 200 as available, which the ledger shows.
        assertEquals(190.0, ((Number) rows("users", "id", 2).get(0).get("balance")).doubleValue(), 0.001);

        click(take, R.id.tvActionTxt);
        Activity records = next();
        assertTrue(records instanceof TakeMoneyListAct);
        waitShows(records, "待审核");
        click(records, R.id.tvCancel);
        waitToast("取消提现成功");
        Activity ledger = open(MyBalanceListAct.class, null);
        waitShows(ledger, "可提现: 200.00元");
    }

    @Test
    public void rejectedVerificationResubmittedThenUnderReview() throws Exception {
        login(1);
        prefs().edit().putBoolean("isSeniorMember", true).commit();
        // A copy of user 2's verification row is given to user 1 with status "2" and a remark, the
        // state of a rejected check. It is a new HashMap, so the seed row stays as it was.
        Map<String, Object> rejected = new HashMap<>(rows("idcards", "memberId", 2).get(0));
        rejected.put("memberId", 1L);
        rejected.put("status", "2");
        rejected.put("remark", "照片不清晰");
        table("idcards").add(rejected);
        Activity balance = open(SBalanceListAct.class, null);
        click(balance, R.id.tvExtract);
        // clickText runs inside waitUntil, so the tap happens as soon as a dialog with the 去修改
        // button is up.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去修改"));
        Activity verify = next();
        assertTrue(verify instanceof VerifyAct);
        waitShows(verify, "非常抱歉，认证未通过审核。原因：照片不清晰");
        // The ID field is et2 inside the second child of llTop. The number typed differs from the
        // accepted one only in its last character and is refused.
        EditText id = (EditText) ((ViewGroup) verify.findViewById(R.id.llTop)).getChildAt(1).findViewById(R.id.et2);
        id.setText("110105199901010025");
        click(verify, R.id.tvActionTxt);
        waitToast("身份证无效，不是合法的身份证号码");
        // the year row still opens its picker after the refused submit
        ((ViewGroup) verify.findViewById(R.id.llTop)).getChildAt(3).findViewById(R.id.tv).performClick();
        Activity year = next();
        assertTrue(year instanceof DatePickerYearAct);
        // The year picker is cancelled without a choice, and the form stays open for the corrected
        // submit.
        click(year, R.id.tvCancel);
        id.setText("110105199901010024");
        ((EditText) ((ViewGroup) verify.findViewById(R.id.llBottom)).getChildAt(1).findViewById(R.id.et)).setText("meimei_wx");
        click(verify, R.id.tvActionTxt);
        waitToast("成功提交申请,请耐心等待审核");
        // The server updated the very map the test added, so the row itself now shows status "0",
        // the new idCard and the weixin value.
        assertEquals("0", rejected.get("status"));
        assertEquals("110105199901010024", rejected.get("idCard"));
        assertEquals("meimei_wx", rejected.get("weixin"));
        click(balance, R.id.tvExtract);
        // With the check now pending, the withdraw tap shows the under-review toast instead of
        // opening a screen.
        waitToast("同学，你的实名认证正在审核中，请耐心等待!");
    }

    @Test
    public void accountAndWithdrawalChecks() throws Exception {
        login(2);
        Activity account = open(CashInfoSaveAct.class, null);
        type(account, R.id.etName, "李美美");
        type(account, R.id.etIdentityCard, "11010519990101002");
        type(account, R.id.etAlipay, "a@b.com");
        type(account, R.id.etPassword, "123456");
        // The ID has 17 digits and the repeated password differs, so the errors are found one at a
        // time: length first, then the mismatch.
        type(account, R.id.etRePassword, "123465");
        click(account, R.id.btnOk);
        waitToast("身份证号码长度应该为18位");
        type(account, R.id.etIdentityCard, "110105199901010024");
        click(account, R.id.btnOk);
        waitToast("两次密码不同，请重新输入");
        type(account, R.id.etRePassword, "123456");
        click(account, R.id.btnOk);
        Activity take = next();

        // The withdrawal checks run in turn: an empty amount, a five-digit password, a wrong
        // password, then 500, more than the balance.
        click(take, R.id.btnOk);
        waitToast("请输入金额");
        type(take, R.id.etPrice, "10");
        password(take, "12345");
        click(take, R.id.btnOk);
        waitToast("请输入6位密码");
        password(take, "654321");
        click(take, R.id.btnOk);
        waitToast("提现密码错误");
        type(take, R.id.etPrice, "500");
        password(take, "123456");
        click(take, R.id.btnOk);
        waitToast("余额不足");
        // None of the refused attempts added a withdrawal row, so member 2 still has exactly one.
        assertEquals(1, rows("takeMoneys", "memberId", 2).size());
    }
}
