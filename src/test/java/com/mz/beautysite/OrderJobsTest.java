/*
 * Drives the app's screens for checkout, payment, orders, reviews, addresses, coupons and beauty
 * points, using Robolectric and the stub server whose tables JobTest reads. Each test logs a seed
 * user in through shared preferences, builds MainAct, and moves between screens by clicking views
 * and building whatever activity the app started next. Clicks and text checks wait on the main
 * looper, because the server answers on other threads. After acting, the tests read the server's
 * tables to check what was saved. SHOWN keeps each built activity's controller so that a screen
 * can later be brought back through its lifecycle.
 */
package com.mz.beautysite;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mz.beautysite.act.AddCommentAct;
import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.ExchangeAct;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.MyAddressAct;
import com.mz.beautysite.act.MyAddressAddAct;
import com.mz.beautysite.act.MyCommentAct;
import com.mz.beautysite.act.MyFaceListAct;
import com.mz.beautysite.act.MyFaceListAct2;
import com.mz.beautysite.act.MyInfoAct;
import com.mz.beautysite.act.MyOrderListAct;
import com.mz.beautysite.act.OrderAffirmAct;
import com.mz.beautysite.act.OrderDetailsAct;
import com.mz.beautysite.act.OrderPayAct;
import com.mz.beautysite.act.RedPackageShowAct;
import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.act.UseRedPacketAct;
import com.mz.beautysite.act.WebViewAct2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout, pay, orders, reviews, addresses, coupons, beauty points */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")  // a tall screen: the lists show all their rows
public class OrderJobsTest extends JobTest {

    // ---- helpers ----

    static {
        // a spinner tells its listener once, as on a device (not a second time at once)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /** MainAct with seed user n logged in */
    private static Activity main(int user) throws Exception {
        // Both expiry stamps are set one hour (3600000 ms) ahead, so the login still counts as
        // current for the whole test.
        long later = System.currentTimeMillis() + 3600000;
        // commit() writes synchronously, so the token and stamps are stored before MainAct is
        // built two lines below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("loginToken", "token-user-" + user).putLong("expiredTimestampLogin", later)
                .putLong("expiredTimestamp", later).putString("Access-Token", "x").commit();
        // start() both builds and shows the activity and records its controller in SHOWN.
        return start(Robolectric.buildActivity(MainAct.class));
    }

    /** the next started activity of that class (others started meanwhile are passed over), shown */
    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        // The app's shadow holds the queue of intents the app has started; each call to
        // getNextStartedActivity takes one intent off that queue.
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            // Each intent for a different class is taken off the queue and dropped, so a later
            // open() for that class will not find it. If no match arrives within waitUntil's 10
            // seconds, the test fails with "timed out".
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The intent the app sent is passed to the new activity, so its extras (ids, status) reach
        // the screen as they would on a device.
        return start(Robolectric.buildActivity(cls, found[0]));
    }

    /**
     * Maps each activity built through start() to its controller; only these activities can be
     * passed to comeBack().
     */
    private static final Map<Activity, ActivityController<?>> SHOWN = new HashMap<>();

    @After
    public void forgetScreens() {
        // The map is static, so without this clear a test's activities and controllers would stay
        // in it during the next tests.
        SHOWN.clear();
    }

    private static <T extends Activity> T start(ActivityController<T> c) {
        // setup() runs create, start, resume and makes the window visible; the resulting activity
        // becomes the key for its controller.
        SHOWN.put(c.setup().get(), c);
        return c.get();
    }

    /** the user comes back to the screen from the one above it */
    private static void comeBack(Activity a) {
        // Pausing and stopping, then restarting and resuming, lets the screen run its resume-time
        // work again, for example reloading a list after an edit. Requires an activity built
        // through start() in the current test, otherwise get() returns null.
        SHOWN.get(a).pause().stop().restart().resume();
    }

    /** the first shown view with the id, or null */
    private static View shownView(View v, int id) {
        // isShown also requires every ancestor to be visible, so a hidden branch is pruned whole
        // and its children are never searched. The walk goes depth-first, parent before children.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the first shown text view reading text, or null */
    private static View shownText(View v, String text) {
        if (!v.isShown()) return null;
        // Requires an exact match of the whole text, while waitText accepts a substring.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the view with the id in the list row that shows the text */
    private static View inRow(Activity a, String text, int id) throws Exception {
        // waitText matches substrings, but shownText below needs the whole text, so the text
        // passed here must be a view's full text, or row is null.
        waitText(a, text);
        // Climbs from the text view through its parents until one contains a view with the id,
        // which limits the search to the row holding the text. Example: in the address list, the
        // row reading "中山大学 东区1栋 302" gives that row's own tvMod, not the first row's.
        View row = shownText(a.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private static void click(Activity a, int id) throws Exception {
        // Waits until a shown view with the id exists, then looks it up again to press it, because
        // the lambda cannot hand back the view.
        View root = a.getWindow().getDecorView();
        waitUntil(() -> shownView(root, id) != null);
        press(shownView(root, id));
    }

    /**
     * Clicks and then runs the posted work on the main looper, so that an immediate second press
     * is not swallowed by the click guard.
     */
    private static void press(View v) {
        v.performClick();
        // butterknife's click guard stays shut until the main looper runs its post
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the confirm button of the dialog showing */
    private static void confirm() throws Exception {
        // Uses the dialog opened last, so confirm() must follow the click that opens the dialog
        // and come before any other dialog appears.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> shownText(root, "确定") != null);
        press(shownText(root, "确定"));
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** the list of the screen scrolled to its end, where the footer shows */
    private static void toEnd(Activity a) throws Exception {
        // Scrolling makes the list bind its last rows, the footer with postage and discount lines,
        // so their texts become shown.
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvList);
        waitUntil(() -> rv.getAdapter() != null);
        // With itemCount n the position is n - 1; the wait just above makes sure an adapter exists
        // before getItemCount is called.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
    }

    private static void waitText(Activity a, String text) throws Exception {
        // Looks at shown texts only and matches substrings, so "0.0元" is also found inside
        // "10.0元"; tests pick texts that are distinctive enough.
        waitUntil(() -> shown(a).stream().anyMatch(t -> t.contains(text)));
    }

    private static List<Map<String, Object>> rowsOf(String table, int user) {
        List<Map<String, Object>> out = new ArrayList<>();
        // memberId is compared as a string, so a row matches whether it stores the id as a number
        // or as text; a row without memberId gives "null" and never matches.
        for (Map<String, Object> r : table(table)) if (String.valueOf(r.get("memberId")).equals("" + user)) out.add(r);
        return out;
    }

    private static void putInCart(int user, long product, long standard, long qty) {
        Map<String, Object> c = new HashMap<>();
        // The id depends on the table size: with three rows the new row gets 5003. Numbers are
        // stored as longs, as the rows' other fields are read back through Number.
        c.put("id", 5000L + table("carts").size());
        c.put("memberId", (long) user);
        c.put("product", product);
        c.put("standard", standard);
        c.put("qty", qty);
        table("carts").add(c);
    }

    /** cart tab, select all, settle: the checkout screen */
    private static OrderAffirmAct checkout(Activity main) throws Exception {
        // The order matters: the cart tab has to be open before its select-all box and its settle
        // button exist.
        click(main, R.id.llytFooterShopping);
        click(main, R.id.ivCarChoose);
        click(main, R.id.llytOk);
        return open(OrderAffirmAct.class);
    }

    /** MainAct on the me tab, with the profile loaded */
    private static Activity me(int user) throws Exception {
        Activity main = main(user);
        click(main, R.id.llytFooterMy);
        // The users table is in seed order, so user n sits at index n - 1. Waiting for the
        // nickname means the profile has loaded before the caller goes on.
        waitText(main, String.valueOf(table("users").get(user - 1).get("nickname")));
        return main;
    }

    /** a copy of a seed order, unpaid and made now for the user; its orderId */
    private static String unpaid(int user, long seedOrder) {
        Map<String, Object> o = new HashMap<>();
        // Copies every field of the seed row with that id; when no row matches, the copy holds
        // only the fields set below.
        for (Map<String, Object> r : table("orders")) if (((Number) r.get("id")).longValue() == seedOrder) o.putAll(r);
        // For seed order 901 and user 1 this gives "20999011"; the id becomes 7000 + 1 = 7001.
        // Calling this twice for the same user and seed order gives two rows with the same
        // orderId.
        String orderId = "2099" + seedOrder + user;
        o.put("id", 7000L + user);
        o.put("orderId", orderId);
        o.put("memberId", (long) user);
        o.put("userId", (long) user);
        o.put("status", 0L);
        // Stamped with the current time in the format of the seed rows, so the order counts as
        // made now.
        o.put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        table("orders").add(o);
        return orderId;
    }

    private static Map<String, Object> order(String orderId) {
        // Returns the table's own row map, so a caller sees later changes to that map; returns
        // null when no row has the orderId.
        for (Map<String, Object> r : table("orders")) if (orderId.equals(r.get("orderId"))) return r;
        return null;
    }

    /** hands the result the called screen set back to its caller */
    private static void result(Activity caller, Activity called) {
        // Robolectric does not pass results back by itself: the called screen's starting intent,
        // result code and result intent are handed to the caller's onActivityResult.
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** me tab, unpaid orders: the list once loaded */
    private static MyOrderListAct orders(Activity me) throws Exception {
        click(me, R.id.flBuy);
        MyOrderListAct list = open(MyOrderListAct.class);
        // The adapter is only set once the server's list has come, so callers can click row
        // buttons straight away.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rvList)).getAdapter() != null);
        return list;
    }

    /** me tab, unpaid orders, pay */
    private static OrderPayAct payScreen(int user) throws Exception {
        // Presses the pay button of the first shown unpaid row, so the order under test must be
        // the one listed first.
        click(orders(me(user)), R.id.btnPay);
        return open(OrderPayAct.class);
    }

    // ---- checkout ----

    @Test
    public void checkoutShowsAddressAndPostageCreatesOrderAndClearsCart() throws Exception {
        // User 1 gets one of product 101 in standard 1011, priced 59.
        putInCart(1, 101, 1011, 1);
        OrderAffirmAct affirm = checkout(main(1));
        // 59 under the free-postage line of 99: the server's default rule adds 10
        waitText(affirm, "共计69.00元");
        assertTrue(shown(affirm).contains("广东 广州 天河区 天河路100号"));
        toEnd(affirm);
        waitText(affirm, "￥10.00");

        click(affirm, R.id.btnOk);
        open(OrderPayAct.class);
        List<Map<String, Object>> orders = rowsOf("orders", 1);
        // Rows are appended, so the user's last order is the new one.
        Map<String, Object> o = orders.get(orders.size() - 1);
        assertEquals(0L, ((Number) o.get("status")).longValue());
        // currPrice holds the goods total, 59, without the 10 postage.
        assertEquals(59.0, ((Number) o.get("currPrice")).doubleValue(), 0.001);
        waitUntil(() -> rowsOf("carts", 1).isEmpty());
    }

    @Test
    public void seniorSeesTheirDiscount() throws Exception {
        // Two items at 59 make 118.
        putInCart(2, 101, 1011, 2);
        // the me tab loads the profile, which marks the senior member and their level
        OrderAffirmAct affirm = checkout(me(2));
        // level 1 takes 5% off 118; in school no postage
        waitText(affirm, "共计112.10元");
        toEnd(affirm);
        waitText(affirm, "(9.50折) -￥5.90");
    }

    @Test
    public void noAddressAsksForOne() throws Exception {
        putInCart(3, 101, 1011, 1);
        int orders = rowsOf("orders", 3).size();
        OrderAffirmAct affirm = checkout(main(3));
        click(affirm, R.id.btnOk);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, rowsOf("orders", 3).size());
    }

    // ---- pay ----

    @Test
    public void couponThenWeChatLeavesOrderUnpaid() throws Exception {
        // Copies seed order 901 as unpaid for user 1, so it is listed on the unpaid tab.
        String orderId = unpaid(1, 901);
        OrderPayAct pay = payScreen(1);
        toEnd(pay);
        // the balance (none) and the coupons have come
        waitText(pay, "0.0元");
        waitText(pay, "有可用红包");
        click(pay, R.id.rlytUseRedPacket);
        UseRedPacketAct use = open(UseRedPacketAct.class);
        waitText(use, "新人红包");
        click(use, R.id.flyt);
        // The coupon screen's choice only reaches the pay screen through this hand-back.
        result(pay, use);
        // 79 and 10 postage, less the 10 coupon
        waitText(pay, "(已优惠￥10.00)");
        assertTrue(shown(pay).contains("￥79.00"));

        click(pay, R.id.btnOk);
        // WeChat is not set up in the test, so the charge fails and the order stays unpaid.
        waitUntil(() -> "网络不稳定请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        MyOrderListAct list = open(MyOrderListAct.class);
        // The list opens on status 1 after a failed payment, against 2 after a successful one
        // below.
        assertEquals(1, list.getIntent().getIntExtra("status", 0));
        Map<String, Object> o = order(orderId);
        assertEquals(0L, ((Number) o.get("status")).longValue());
        // The coupon and pay type are saved on the order even though it is still unpaid.
        assertEquals("601", String.valueOf(o.get("couponId")));
        assertEquals(1L, ((Number) o.get("payType")).longValue());

        // paying again keeps the coupon: the list, the pay screen and the charge say 79
        waitText(list, "共计:￥79.00");
        click(list, R.id.btnPay);
        OrderPayAct again = open(OrderPayAct.class);
        toEnd(again);
        waitText(again, "-￥10.00");
        waitUntil(() -> "￥79.00".equals(((TextView) again.findViewById(R.id.tvSum)).getText().toString()));
        click(again, R.id.btnOk);
        // The first attempt already made one charge, so the second gives a count of 2.
        waitUntil(() -> table("charges").size() == 2);
        // The amount is in cents: 79.00 → 7900.
        assertEquals(7900L, ((Number) table("charges").get(1).get("amount")).longValue());
        // o is the row map found before the second payment, so this checks that paying again left
        // its coupon in place.
        assertEquals("601", String.valueOf(o.get("couponId")));
    }

    @Test
    public void balanceThatCoversTheOrderPaysIt() throws Exception {
        // User 2 is the senior member, and their profile is loaded by me(2) before checkout.
        putInCart(2, 101, 1011, 2);
        OrderAffirmAct affirm = checkout(me(2));
        waitText(affirm, "共计112.10元");
        click(affirm, R.id.btnOk);
        OrderPayAct pay = open(OrderPayAct.class);
        toEnd(pay);
        // 118 less the senior 5%, from a balance of 200
        waitText(pay, "87.90元 (使用余额112.10元)");
        assertTrue(shown(pay).contains("(9.50折) -￥5.90"));
        click(pay, R.id.btnOk);
        // Status 2 is the list the app opens after a successful payment.
        assertEquals(2, open(MyOrderListAct.class).getIntent().getIntExtra("status", 0));
        List<Map<String, Object>> orders = rowsOf("orders", 2);
        assertEquals(1L, ((Number) orders.get(orders.size() - 1).get("status")).longValue());
        // Users index 1 is user 2; the balance went down by 112.10.
        assertEquals(87.9, ((Number) table("users").get(1).get("balance")).doubleValue(), 0.001);
    }

    // ---- orders ----

    @Test
    public void ordersByStatusDetailsLogsAndVoucher() throws Exception {
        MyOrderListAct list = orders(me(1));
        // Seed user 1 has no unpaid order, so the unpaid tab shows its empty hint.
        waitUntil(() -> list.findViewById(R.id.tvHint).isShown());
        click(list, R.id.llytOrderReceive);
        // Seed order 901 is waiting for receipt; 902 is in another state and must not be listed.
        waitText(list, "20170501100000901");
        assertTrue(shown(list).stream().noneMatch(t -> t.contains("20170420100000902")));
        // the paid in-school order: its track dates come from the logs
        click(list, R.id.tvOrderCheck);
        OrderDetailsAct details = open(OrderDetailsAct.class);
        // paid at 10:03 by the log; the order was made at 10:00
        waitText(details, "10:03:00");
        assertTrue(shown(details).contains("凭证券: 83726154"));
        click(details, R.id.tvCode);
        ImageView code = (ImageView) details.findViewById(R.id.ivCode);
        // The voucher code image is drawn off the main thread, so the wait ends when a bitmap
        // drawable is set.
        waitUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getHeight() > 0);
        // tapped again, the chosen tab stays marked
        click(list, R.id.llytOrderReceive);
        assertEquals(list.getResources().getColor(R.color.pick),
                ((TextView) list.findViewById(R.id.tvOrderReceive)).getCurrentTextColor());
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        // The unpaid copy is the only unpaid order of user 1, so its row holds the cancel button.
        String orderId = unpaid(1, 901);
        MyOrderListAct list = orders(me(1));
        click(list, R.id.btnCancelPay);
        confirm();
        // Status −2 marks a cancelled order.
        waitUntil(() -> ((Number) order(orderId).get("status")).longValue() == -2);
        // The hint shows again once the only unpaid row has gone.
        waitUntil(() -> list.findViewById(R.id.tvHint).isShown());
    }

    @Test
    public void confirmReceiptFinishesTheOrder() throws Exception {
        MyOrderListAct list = orders(me(1));
        click(list, R.id.llytOrderReceive);
        click(list, R.id.btnSure);
        // Status 6 marks a received order, which then leaves the tab.
        waitUntil(() -> ((Number) order("20170501100000901").get("status")).longValue() == 6);
        waitUntil(() -> shown(list).stream().noneMatch(t -> t.contains("20170501100000901")));
    }

    // ---- reviews ----

    @Test
    public void reviewAReceivedOrderThenSeeIt() throws Exception {
        Activity main = me(1);
        MyOrderListAct list = orders(main);
        click(list, R.id.llytOrderFinish);
        click(list, R.id.btnComment);
        AddCommentAct add = open(AddCommentAct.class);
        waitText(add, "牛奶身体乳");
        click(add, R.id.tvSubmit);
        // Submitting with no stars is refused with a toast, and nothing is saved.
        assertEquals("请评价商品后提交！", ShadowToast.getTextOfLatestToast());
        click(add, R.id.ivComment4);
        ((EditText) add.findViewById(R.id.et)).setText("很滋润");
        click(add, R.id.tvSubmit);
        // The screen finishes only after the server has stored the review.
        waitUntil(add::isFinishing);
        Map<String, Object> c = rowsOf("productComments", 1).get(0);
        // The product id is saved as a string, "106".
        assertEquals("106", c.get("product"));
        assertEquals(4L, ((Number) c.get("stars")).longValue());
        assertEquals("很滋润", c.get("textComment"));

        // The me tab of the same MainAct opens the user's own reviews.
        click(main, R.id.llComment);
        MyCommentAct mine = open(MyCommentAct.class);
        waitText(mine, "很滋润");
        assertTrue(shown(mine).contains("亲，当前您共发表1个评论"));
    }

    @Test
    public void aStarOnlyReviewIsSavedWithANeutralText() throws Exception {
        Activity main = me(1);
        MyOrderListAct list = orders(main);
        click(list, R.id.llytOrderFinish);
        click(list, R.id.btnComment);
        AddCommentAct add = open(AddCommentAct.class);
        waitText(add, "牛奶身体乳");
        click(add, R.id.ivComment5);
        click(add, R.id.tvSubmit);
        waitUntil(add::isFinishing);
        // With only stars given, the saved text is the app's default text.
        assertEquals("此用户没有填写评价", rowsOf("productComments", 1).get(0).get("textComment"));
    }

    // ---- addresses ----

    /** me tab, profile, addresses */
    private static MyAddressAct addresses(Activity main) throws Exception {
        // Addresses are reached through the profile screen.
        click(main, R.id.llSettingIcon);
        click(open(MyInfoAct.class), R.id.llytAddress);
        return open(MyAddressAct.class);
    }

    /** picks the spinner's entry once the server's list has filled it */
    private static void pick(Activity a, int spinner, String name) throws Exception {
        Spinner s = (Spinner) a.findViewById(spinner);
        waitUntil(() -> {
            for (int i = 0; i < s.getCount(); i++) {
                // Items are compared with equals, so the spinner's entries must be plain strings.
                if (name.equals(s.getItemAtPosition(i))) {
                    s.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        // Running the main looper delivers the selection to the spinner's listener, so the next
        // spinner's list can be requested before the following pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Map<String, Object> lastAddress() {
        // New rows are appended, so the last row is the address just added.
        return table("addresses").get(table("addresses").size() - 1);
    }

    @Test
    public void addAnInSchoolAddressWithTheServersPickers() throws Exception {
        MyAddressAct list = addresses(me(1));
        // User 1's in-school seed address is listed.
        waitText(list, "中山大学 东区1栋 302");
        click(list, R.id.tvAddAddress);
        MyAddressAddAct add = open(MyAddressAddAct.class);
        click(add, R.id.tvActionTxt);
        // Saving before any city is chosen is refused with a toast.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.sCity, "广州");
        pick(add, R.id.sSchool, "华南理工大学");
        pick(add, R.id.sDormitoryBuilding, "北区3栋");
        type(add, R.id.etDormitory, "508");
        type(add, R.id.etConsignee, "李同学");
        type(add, R.id.etContactPhone, "13800000009");
        click(add, R.id.tvActionTxt);
        waitUntil(add::isFinishing);
        assertEquals("华南理工大学 北区3栋 508", lastAddress().get("addressStr"));
        comeBack(list);
        waitText(list, "华南理工大学 北区3栋 508");
    }

    @Test
    public void addAnOutOfSchoolAddressNeedsItsDetail() throws Exception {
        // User 3 has no addresses.
        click(addresses(me(3)), R.id.tvAddAddress);
        MyAddressAddAct add = open(MyAddressAddAct.class);
        click(add, R.id.llytAddOut);
        pick(add, R.id.sProvince, "北京");
        pick(add, R.id.sCityOut, "北京");
        pick(add, R.id.sArea, "海淀区");
        type(add, R.id.etConsignee, "小玩");
        type(add, R.id.etContactPhone, "13800000003");
        click(add, R.id.tvActionTxt);
        // An out-of-school address needs its detail line before it can be saved.
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etDetail, "中关村大街1号");
        click(add, R.id.tvActionTxt);
        waitUntil(add::isFinishing);
        Map<String, Object> a = lastAddress();
        assertEquals("北京 北京 海淀区 中关村大街1号", a.get("addressStr"));
        assertEquals(3L, ((Number) a.get("memberId")).longValue());
    }

    @Test
    public void editAnAddressKeepsItsPickedPlaces() throws Exception {
        MyAddressAct list = addresses(me(1));
        press(inRow(list, "中山大学 东区1栋 302", R.id.tvMod));
        MyAddressAddAct edit = open(MyAddressAddAct.class);
        // The building spinner is filled last, so a selection there means the saved places have
        // been restored.
        waitUntil(() -> ((Spinner) edit.findViewById(R.id.sDormitoryBuilding)).getSelectedItemPosition() > 0);
        assertEquals("中山大学", ((Spinner) edit.findViewById(R.id.sSchool)).getSelectedItem());
        type(edit, R.id.etDormitory, "303");
        click(edit, R.id.tvActionTxt);
        waitUntil(edit::isFinishing);
        // Index 1 is the in-school seed address, and the edit changed its room only.
        assertEquals("中山大学 东区1栋 303", table("addresses").get(1).get("addressStr"));

        comeBack(list);
        // Index 0 is user 1's out-of-school seed address.
        press(inRow(list, "广东 广州 天河区 天河路100号", R.id.tvMod));
        MyAddressAddAct editOut = open(MyAddressAddAct.class);
        waitUntil(() -> ((Spinner) editOut.findViewById(R.id.sArea)).getSelectedItemPosition() > 0);
        assertEquals("天河区", ((Spinner) editOut.findViewById(R.id.sArea)).getSelectedItem());
        type(editOut, R.id.etDetail, "天河路200号");
        click(editOut, R.id.tvActionTxt);
        waitUntil(editOut::isFinishing);
        assertEquals("广东 广州 天河区 天河路200号", table("addresses").get(0).get("addressStr"));
    }

    @Test
    public void editingAnAddressKeepsAllOfItsDetail() throws Exception {
        // A detail containing spaces checks that all of it, and not only its first part, returns
        // to the edit field.
        table("addresses").get(0).put("address", "天河路100号 3栋 201");
        table("addresses").get(0).put("addressStr", "广东 广州 天河区 天河路100号 3栋 201");
        MyAddressAct list = addresses(me(1));
        press(inRow(list, "广东 广州 天河区 天河路100号 3栋 201", R.id.tvMod));
        MyAddressAddAct edit = open(MyAddressAddAct.class);
        waitUntil(() -> ((Spinner) edit.findViewById(R.id.sArea)).getSelectedItemPosition() > 0);
        assertEquals("天河路100号 3栋 201", ((EditText) edit.findViewById(R.id.etDetail)).getText().toString());
        click(edit, R.id.tvActionTxt);
        waitUntil(edit::isFinishing);
        assertEquals("广东 广州 天河区 天河路100号 3栋 201", table("addresses").get(0).get("addressStr"));
    }

    @Test
    public void setDefaultShowsAtCheckout() throws Exception {
        Activity main = me(1);
        MyAddressAct list = addresses(main);
        TextView def = (TextView) inRow(list, "中山大学 东区1栋 302", R.id.tvSettingDef);
        press(def);
        waitUntil(() -> def.getText().toString().equals("已默认"));
        // Setting one default clears it on the other address.
        assertEquals(true, table("addresses").get(1).get("isDefault"));
        assertEquals(false, table("addresses").get(0).get("isDefault"));

        putInCart(1, 101, 1011, 1);
        OrderAffirmAct affirm = checkout(main);
        // in school: no postage
        waitText(affirm, "共计59.00元");
        assertTrue(shown(affirm).contains("中山大学 东区1栋 302"));
    }

    // ---- coupons ----

    @Test
    public void couponsByStatusAndRedeemACode() throws Exception {
        click(me(1), R.id.llRedPacket);
        RedPacketListAct list = open(RedPacketListAct.class);
        waitText(list, "满50元可用");
        click(list, R.id.llytUsed);
        waitText(list, "好友笔记分享的红包");
        // The used tab hides usable coupons.
        assertTrue(shown(list).stream().noneMatch(t -> t.contains("满50元可用")));

        click(list, R.id.tvActionTxt);
        ExchangeAct exchange = open(ExchangeAct.class);
        type(exchange, R.id.et, "WRONG1");
        click(exchange, R.id.tvOk);
        // A wrong code is refused by the server with a toast.
        waitUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        type(exchange, R.id.et, "save30");
        click(exchange, R.id.tvOk);
        waitUntil(exchange::isFinishing);
        // The exchange screen's result reaches the list only through this hand-back.
        result(list, exchange);
        // back on the usable tab, with the new coupon
        waitText(list, "满199元可用");
        // The coupon just added for user 1 is of type 502.
        assertEquals(502L, ((Number) rowsOf("coupons", 1).get(rowsOf("coupons", 1).size() - 1).get("couponType")).longValue());
    }

    @Test
    public void claimAPostsRedPacketOnce() throws Exception {
        main(1);
        // The post screen is built with post id "3" in its intent, which makes the red packet's
        // card id 3.
        CommunityDetailAct post = start(Robolectric.buildActivity(CommunityDetailAct.class, new Intent().putExtra("id", "3")));
        click(post, R.id.tvRedPackage);
        RedPackageShowAct shown = open(RedPackageShowAct.class);
        assertEquals("5", ((TextView) shown.findViewById(R.id.ivPrice)).getText().toString());
        assertEquals("3", String.valueOf(rowsOf("coupons", 1).get(rowsOf("coupons", 1).size() - 1).get("cardId")));
        click(shown, R.id.ivUse);
        // Using the packet opens product 101.
        assertEquals("101", open(DetailsAct.class).getIntent().getStringExtra("id"));

        click(post, R.id.tvRedPackage);
        // Claiming a second time is refused by the server with a toast.
        waitUntil(() -> "已经领取过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- beauty points and the mall ----

    @Test
    public void pointsLogThenMallAndRecordsFromTheServer() throws Exception {
        Activity main = me(1);
        click(main, R.id.llFaceValue);
        MyFaceListAct2 points = open(MyFaceListAct2.class);
        waitText(points, "注册赠送");
        // a row without a remark is named by its type
        assertTrue(shown(points).contains("签到"));
        assertTrue(shown(points).contains("100"));

        click(points, R.id.tvActionTxt);
        String mall = open(WebViewAct2.class).getIntent().getStringExtra("url");
        // The mall link carries user 1's id and 100 points.
        assertTrue(mall, mall.endsWith("/web/duiba?uid=1&credits=100"));
        click(main, R.id.flExchange);
        String records = open(WebViewAct2.class).getIntent().getStringExtra("url");
        // The records link adds dbredirect=record to the same query.
        assertTrue(records, records.endsWith("/web/duiba?uid=1&credits=100&dbredirect=record"));
    }

    @Test
    public void olderPointsScreenListsTheLog() throws Exception {
        main(1);
        // The old screen reads its two totals from the intent extras, while the log rows come from
        // the server.
        MyFaceListAct points = start(Robolectric.buildActivity(MyFaceListAct.class,
                new Intent().putExtra("curValue", "100").putExtra("allValue", "300")));
        waitText(points, "完善信息");
        assertTrue(shown(points).contains("当前颜值: 100"));
        assertTrue(shown(points).contains("累计颜值: 300"));
    }
}
