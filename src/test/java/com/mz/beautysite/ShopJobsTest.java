/*
 * Robolectric tests drive the app's shop screens against server data kept in tables, which each
 * test edits before the screens load: the home tab, the store list and categories, search history,
 * product details, flash sales, favourites, the cart and the quantity editor. Helpers build
 * MainAct with login preferences written, wait for loading to end, find shown text views by their
 * text, and click or touch views. After each click or touch they run the main looper so that
 * handlers and posted work take effect. Navigation pauses and stops MainAct through the shared
 * mainCtl before taking the next screen, and tests that come back restart and resume that same
 * controller. Assertions check both what the views show and the table rows the screens wrote.
 */
package com.mz.beautysite;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.HintHomeAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.ModCountAct;
import com.mz.beautysite.act.OrderAffirmAct;
import com.mz.beautysite.act.PostageInfoAct;
import com.mz.beautysite.act.SeckillAct;
import com.mz.beautysite.act.WebViewAct2;
import com.mz.beautysite.fragment.BaseFragment;
import com.mz.beautysite.fragment.HomeFragment3;
import com.mz.beautysite.fragment.ShoppingFragment;
import com.mz.beautysite.fragment.StoreFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop: home, store, product, flash sale, favourites, cart */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends JobTest {

    /** a screen tall enough for the cart's two lines */
    static final String TALL = "h1000dp";

    /**
     * The application whose default shared preferences hold the login state and whose shadow
     * records the activities started.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by loggedOutHome, so openFromMain and every test that returns to MainAct need home
     * or loggedOutHome to have run first.
     */
    ActivityController<MainAct> mainCtl;

    void login(long user) {
        // One hour ahead (3,600,000 ms), so the session read by the screens has not expired during
        // a test.
        long later = System.currentTimeMillis() + 3600000;
        // The token is built from the user number, so user 1 gives a token ending in 1, which the
        // check-in URL test expects; commit writes at once, so an activity built right after reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("loginToken", "token-user-" + user)
                .putLong("expiredTimestampLogin", later).putLong("expiredTimestamp", later).putString("Access-Token", "x").commit();
    }

    /** MainAct as user 1 (or a logged-out user) reaches it, with the home tab loaded */
    MainAct home() throws Exception {
        // Written before MainAct is built, so the home requests already go out as user 1.
        login(1);
        return loggedOutHome();
    }

    MainAct loggedOutHome() throws Exception {
        // setup takes the activity through create, start, resume and visible in one call.
        mainCtl = Robolectric.buildActivity(MainAct.class).setup();
        MainAct main = mainCtl.get();
        // the five home requests have answered when the loading dialog closes
        waitUntil(() -> !((BaseFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment3.class.getName())).dialogLoading.isShowing());
        // Returned only after the home fragment's loading dialog has closed, so callers can read
        // its sections directly.
        return main;
    }

    /** clicks a button of MainAct and shows the screen it starts, MainAct going to the background */
    Activity openFromMain(View button) throws Exception {
        // MainAct is paused and stopped after the click, as when a started screen covers it;
        // returning tests call restart and resume on mainCtl.
        tap(button);
        mainCtl.pause().stop();
        return next();
    }

    /** the store tab, loaded */
    View store(MainAct main) throws Exception {
        // The buy footer switches to the store tab, whose fragment is found by the tag of its
        // class name, so the wait polls until that fragment exists.
        tap(main.findViewById(R.id.llytFooterBuy));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(StoreFragment.class.getName()) != null);
        View store = main.getSupportFragmentManager().findFragmentByTag(StoreFragment.class.getName()).getView();
        // The first product row being shown marks that the store's list answer has been handled.
        waitUntil(() -> find(store, "【温和清洁不紧绷】 氨基酸洁面乳") != null);
        return store;
    }

    static View root(Activity a) {
        // The decor view is the top of the window's hierarchy, so searches and dispatched touches
        // from it cover the whole screen.
        return a.getWindow().getDecorView();
    }

    /** the shown TextView with this text */
    static TextView find(View v, String text) {
        // A hidden view ends the search for its whole subtree, so text inside a GONE or INVISIBLE
        // parent or a tab not on screen is never matched.
        if (!v.isShown()) return null;
        // Matches on the whole text only, so a row reading "× 1" is not found by searching for
        // "1".
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            // Depth first in child order: the first match wins, and null comes back when no shown
            // view has the text.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** the view with this id in the row that shows the text */
    static View at(View root, String text, int id) {
        // Climbs from the matched text to the nearest ancestor that holds the id, taken as the
        // row; the text must be shown and some ancestor must hold the id, or the climb ends in an
        // exception.
        View v = find(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** DetailsAct of a product as the store list opens it, loaded */
    Activity details(String row) throws Exception {
        // Logs in as user 1, loads the home, opens the store and taps the row's button.
        Activity d = openFromMain(at(store(home()), row, R.id.btn));
        // The buy bar being shown is the sign that the product's details have loaded.
        waitUntil(() -> d.findViewById(R.id.llytBuy).isShown());
        return d;
    }

    /** a user's tap: the click, then the main looper runs (ButterKnife drops a second click until it has) */
    static void tap(View v) {
        // performClick calls the click listener directly, skipping touch dispatch, so a view
        // covered by another still receives it.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a finger's tap on the middle of the view, through the screen's touch handling */
    static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of the view in window coordinates; a view at (100, 400) sized 200 by 80 gives
        // (200, 440).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Sent to the root, so the view on top at that point receives the tap, unlike tap, which
        // targets the view itself.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, well under a long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // String.valueOf turns "no toast yet" (null) into "null", so equals checks inside
        // waitUntil never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** the server's rows of a table that pass the test */
    static List<Map<String, Object>> rows(String table, java.util.function.Predicate<Map<String, Object>> test) {
        // A table with no list gives an empty list, so size checks give 0; the result holds the
        // table's own row maps, not copies.
        return table(table) == null ? new ArrayList<>() : table(table).stream().filter(test).collect(Collectors.toList());
    }

    static boolean is(Map<String, Object> row, String key, Object value) {
        // Compares string forms, so an int 1 in the test matches a Long 1 in a row:
        // "1".equals("1"); a missing key reads as "null".
        return String.valueOf(value).equals(String.valueOf(row.get(key)));
    }

    /** the intent of the activity the app started last */
    Intent started() throws Exception {
        // A one-element array lets the lambda keep the intent it polled.
        final Intent[] i = new Intent[1];
        // getNextStartedActivity takes the intent off the shadow's queue, so successive calls
        // return successive starts.
        waitUntil(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null);
        return i[0];
    }

    @Test
    public void homeShowsServerSectionsAndOpensThem() throws Exception {
        MainAct main = home();
        // Texts of every shown view on the home, collected once for the section check.
        List<String> shown = texts(root(main));
        // channels, flash sale, specials' products, community highlights, recommended grid
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全部商品", "美妆社区", "丝绒哑光口红", "￥89",
                "保湿睡眠面膜", "小美", "【一片喝饱水】 补水保湿面膜")));
        // The recommended row of product 102 opens its details with the id passed as a string
        // extra.
        tap(at(root(main), "【一片喝饱水】 补水保湿面膜", R.id.btn));
        Intent i = started();
        assertEquals(DetailsAct.class.getName(), i.getComponent().getClassName());
        assertEquals("102", i.getStringExtra("id"));

        // The first special's icon opens a web view named after the special, whose URL ends with
        // its id 401.
        tap(((ViewGroup) main.findViewById(R.id.rvSpecialList)).getChildAt(0).findViewById(R.id.rlltIcon));
        i = started();
        assertEquals(WebViewAct2.class.getName(), i.getComponent().getClassName());
        assertEquals("补水季", i.getStringExtra("name"));
        assertTrue(i.getStringExtra("url").endsWith("401"));

        tap(main.findViewById(R.id.rlSeckill));
        assertEquals(SeckillAct.class.getName(), started().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = TALL)
    public void everySpecialIsLaidOutOnATallScreen() throws Exception {
        // Only rows that fit are laid out by the list, which is why this test runs on the TALL
        // screen.
        List<String> shown = texts(home().findViewById(R.id.rvSpecialList));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("保湿睡眠面膜", "丝绒哑光口红")));
    }

    /** n more products on sale: copies of 101 named 新品1..n, recommended or not */
    void moreProducts(int n, boolean recommend) {
        for (int k = 1; k <= n; k++) {
            // A shallow copy of the first product row, so nested values such as its standards list
            // are shared with it.
            Map<String, Object> p = new HashMap<>(table("products").get(0));
            // Ids run from 901 to 900 + n; for n = 21 that is 901 to 921.
            p.put("id", 900 + k);
            p.put("name", "新品" + k);
            p.put("recommend", recommend);
            table("products").add(p);
        }
    }

    @Test
    public void homeGridPagesAsItScrolls() throws Exception {
        // The first page shows 新品15 but not 新品21; scrolling to the content's full height asks for
        // the next page.
        moreProducts(21, true);
        MainAct main = home();
        assertTrue(find(root(main), "【温和清洁不紧绷】 新品15") != null);
        assertTrue(find(root(main), "【温和清洁不紧绷】 新品21") == null);
        ScrollView sv = (ScrollView) main.findViewById(R.id.sv);
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        waitUntil(() -> find(root(main), "【温和清洁不紧绷】 新品21") != null);
        // The first product shows exactly once, so the second page is appended without repeating
        // the first.
        assertEquals(1, texts(root(main)).stream().filter("【温和清洁不紧绷】 氨基酸洁面乳"::equals).count());
    }

    @Test
    public void noRunningFlashSaleHidesItsBlock() throws Exception {
        // Drops every sale whose start time has passed, so only upcoming sales remain and none is
        // running.
        table("events").removeIf(e -> ((Number) e.get("startTime")).longValue() <= System.currentTimeMillis());
        MainAct main = home();
        assertEquals(View.GONE, main.findViewById(R.id.rlSeckill).getVisibility());
    }

    @Test
    public void flashSaleBlockMovesToTheNextSaleWhenItEnds() throws Exception {
        // the sale shown first (丝绒哑光口红) ends 8 s from now, after the home has loaded; 补水保湿面膜's runs on
        table("events").stream().filter(e -> is(e, "id", 302)).forEach(e -> e.put("endTime", System.currentTimeMillis() + 8000L));
        // The sale ending in 8 s is shown first; the wait then outlasts its end, after which the
        // block shows the next running sale.
        MainAct main = home();
        assertEquals("丝绒哑光口红", text(root(main), R.id.tvKillName));
        waitUntil(() -> text(root(main), R.id.tvKillName).equals("补水保湿面膜"));
    }

    @Test
    public void hintHomeOpensCheckInOrLogin() throws Exception {
        // Built directly with a top extra of 100, before any login preference is written, so the
        // user is logged out.
        Activity hint = Robolectric.buildActivity(HintHomeAct.class, new Intent().putExtra("top", 100)).setup().get();
        tap(hint.findViewById(R.id.ivCheck));
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());
        // Logged out, the check-in icon opens LoginAct and the hint screen stays.
        assertTrue(!hint.isFinishing());

        login(1);
        // After login the same icon opens a web view whose URL carries the login token as a query
        // parameter, and the hint screen finishes.
        tap(hint.findViewById(R.id.ivCheck));
        Intent i = started();
        assertEquals(WebViewAct2.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("url").endsWith("?token=token-user-1"));
        assertTrue(hint.isFinishing());
    }

    @Test
    public void storeListsTheCategoryChosen() throws Exception {
        MainAct main = home();
        View store = store(main);
        // The store's category button opens the category screen with MainAct in the background.
        Activity cat = openFromMain(store.findViewById(R.id.llytBtnCategory));
        waitUntil(() -> find(root(cat), "面膜") != null);
        // Choosing a category finishes the category screen, after which MainAct is brought back by
        // hand.
        tap(at(root(cat), "面膜", R.id.btn));
        assertTrue(cat.isFinishing());
        mainCtl.restart().resume();
        // The unfiltered first product vanishing shows that the filtered list has replaced it.
        waitUntil(() -> find(store, "【温和清洁不紧绷】 氨基酸洁面乳") == null);
        // Texts containing 面膜, in screen order: the two products of that category, then the
        // category label.
        assertEquals(Arrays.asList("【一片喝饱水】 补水保湿面膜", "【睡一觉水润透亮】 保湿睡眠面膜", "面膜"),
                texts(store).stream().filter(t -> t.contains("面膜")).collect(Collectors.toList()));
    }

    @Test
    public void aFifthCategoryShowsItsOwnSubCategories() throws Exception {
        // A new top-level category (parentId 0) and its one child, so tapping the parent shows
        // sub-categories rather than a product list.
        table("categories").add(new HashMap<>(Map.of("id", 5L, "parentId", 0L, "name", "香水", "image", "/img/category/5.png")));
        table("categories").add(new HashMap<>(Map.of("id", 51L, "parentId", 5L, "name", "淡香水", "image", "/img/category/51.png")));
        Activity cat = openFromMain(store(home()).findViewById(R.id.llytBtnCategory));
        waitUntil(() -> find(root(cat), "香水") != null);
        // The label's parent row takes the click; the category screen stays open, shows the child
        // and no longer shows 洁面.
        tap((View) find(root(cat), "香水").getParent());
        assertTrue(!cat.isFinishing());
        waitUntil(() -> find(root(cat), "淡香水") != null);
        assertNull(find(root(cat), "洁面"));
        // The all-goods preference stays false when only a category was opened.
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAllGoods", false));
    }

    /** store tab -> categories -> search, where an entry of the user's search history is tapped; back on the store */
    View searchHistory(String history, String entry) throws Exception {
        // History is stored as one string with entries joined by colons; "保湿:控油" gives two
        // entries.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("history", history).commit();
        View store = store(home());
        Activity cat = openFromMain(store.findViewById(R.id.llytBtnCategory));
        // The category screen's action icon opens the search screen, which hot refers to.
        tap(cat.findViewById(R.id.llytBtnActionIcon));
        Activity hot = next();
        tap(find(hot.findViewById(R.id.rvHistoryList), entry));
        // Robolectric does not deliver results between activities, so the search screen's result
        // code and intent are handed to the category screen by hand.
        shadowOf(cat).receiveResult(hot.getIntent(), shadowOf(hot).getResultCode(), shadowOf(hot).getResultIntent());
        assertTrue(hot.isFinishing() && cat.isFinishing());
        // Both screens above have finished, so MainAct comes back with the search applied to the
        // store.
        mainCtl.restart().resume();
        waitUntil(() -> find(store, "【温和清洁不紧绷】 氨基酸洁面乳") == null);
        return store;
    }

    @Test
    public void storeListsAHistoryEntryOrHotTag() throws Exception {
        View store = searchHistory("保湿:控油", "保湿");
        // The chosen history entry stays shown as a tag above the products it matched.
        assertTrue(texts(store).containsAll(Arrays.asList("保湿", "【一片喝饱水】 补水保湿面膜", "【全身滋润】 牛奶身体乳")));

        // the tag strip leads back to the search, where a hot tag is chosen
        touch(store.findViewById(R.id.rlytTags));
        // The tag strip reacts to a real touch, not a bare click; MainAct then goes to the
        // background as in openFromMain.
        mainCtl.pause().stop();
        Activity hot = next();
        waitUntil(() -> find(root(hot), "口红") != null);
        tap(find(root(hot), "口红"));
        assertTrue(hot.isFinishing());
        mainCtl.restart().resume();
        waitUntil(() -> find(store, "【全身滋润】 牛奶身体乳") == null);
        assertTrue(texts(store).contains("【一抹显白】 丝绒哑光口红"));
        // The hot tag chosen is put at the front of the history: "口红" before "保湿:控油" gives
        // "口红:保湿:控油".
        assertEquals("口红:保湿:控油", PreferenceManager.getDefaultSharedPreferences(app).getString("history", ""));
    }

    @Test
    public void searchWithoutMatchesShowsTheEmptyHint() throws Exception {
        View store = searchHistory("睫毛膏", "睫毛膏");
        // A term with no matches shows the empty hint while the term itself stays shown as a tag.
        waitUntil(() -> store.findViewById(R.id.llytNull).isShown());
        assertTrue(find(store, "睫毛膏") != null);
    }

    @Test
    public void storePagesAsItScrolls() throws Exception {
        // Not recommended, so the copies leave the home grid unchanged and only lengthen the store
        // list.
        moreProducts(21, false);
        View store = store(home());
        RecyclerView rv = (RecyclerView) store.findViewById(R.id.rvList);
        // The inner adapter counts products only, leaving out the header and footer rows of the
        // wrapper.
        RecyclerView.Adapter rows = ((HeaderAndFooterRecyclerViewAdapter) rv.getAdapter()).getInnerAdapter();
        // The first page holds 20 products; a scroll far past the end asks for the rest, bringing
        // the count to 29.
        assertEquals(20, rows.getItemCount());
        rv.scrollBy(0, 100000);
        waitUntil(() -> rows.getItemCount() == 29);
    }

    @Test
    public void specAndQuantityAddedToCartRaiseTheCount() throws Exception {
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        // the page's own count first, or it may land after the add's
        waitUntil(() -> "0".equals(((TextView) d.findViewById(R.id.tvCount)).getText().toString()));
        // Add to cart opens the spec panel; the 150ml standard is then chosen.
        tap(d.findViewById(R.id.tvAddShoppingCart));
        tap(find(root(d), "150ml"));
        // Seven taps from 1 would reach 8, but the count stops at the standard's stock of 5.
        for (int k = 0; k < 7; k++) tap(d.findViewById(R.id.ivAdd));
        // the 150ml standard has 5 in stock
        assertEquals("5", ((TextView) d.findViewById(R.id.tvBuyCount)).getText().toString());
        tap(d.findViewById(R.id.btnOk));
        waitUntil(() -> toast().equals(d.getString(R.string.into_shopping_cart)));
        // Exactly one cart row for user 1 with standard 1012 and quantity 5.
        assertEquals(1, rows("carts", c -> is(c, "memberId", 1) && is(c, "standard", 1012) && is(c, "qty", 5)).size());
        waitUntil(() -> "5".equals(((TextView) d.findViewById(R.id.tvCount)).getText().toString()));
    }

    @Test
    public void addingBeyondTheStockIsRefused() throws Exception {
        // User 1 already holds 20 of standard 1011, so adding one more meets the stock limit.
        table("carts").add(new HashMap<>(Map.of("id", 1L, "memberId", 1L, "product", 101L, "standard", 1011L, "qty", 20L)));
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        // Waits for the page's own cart count before adding, so that answer cannot land after the
        // add's.
        waitUntil(() -> ((TextView) d.findViewById(R.id.tvCount)).getText().toString().equals("20"));
        tap(d.findViewById(R.id.tvAddShoppingCart));
        tap(d.findViewById(R.id.btnOk));
        waitUntil(() -> toast().equals("库存不足"));
        // Refused with the 库存不足 toast: neither the row nor the page's count changes.
        assertEquals(20, ((Number) table("carts").get(0).get("qty")).intValue());
        assertEquals("20", ((TextView) d.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void favouriteTogglesOnTheServer() throws Exception {
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        TextView like = (TextView) d.findViewById(R.id.tvLike);
        // Each tap flips the favourite: the first writes one favourite row and the label becomes
        // 已收藏, the second removes the row.
        tap(d.findViewById(R.id.llLike));
        waitUntil(() -> like.getText().toString().equals("已收藏"));
        assertEquals(1, rows("favorites", f -> is(f, "memberId", 1) && is(f, "product", 101)).size());
        tap(d.findViewById(R.id.llLike));
        waitUntil(() -> like.getText().toString().equals("收藏"));
        assertEquals(0, rows("favorites", f -> is(f, "memberId", 1) && is(f, "product", 101)).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void arrivalReminderIsSetOnTheServer() throws Exception {
        // Every standard of the first product is set out of stock, which hides add to cart and
        // shows the arrival reminder.
        for (Object st : (List<?>) table("products").get(0).get("standards")) ((Map<String, Object>) st).put("inventory", 0);
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        assertTrue(!d.findViewById(R.id.tvAddShoppingCart).isShown());
        tap(d.findViewById(R.id.llRemind));
        waitUntil(() -> toast().equals("设置成功！"));
        assertEquals(1, rows("arrivalNotices", n -> is(n, "memberId", 1) && is(n, "product", 101)).size());
        assertEquals("已设置到货提醒", ((TextView) d.findViewById(R.id.tvRemind)).getText().toString());
        // Once set, the reminder button reads 已设置到货提醒 and is disabled, so it cannot be set twice.
        assertTrue(!d.findViewById(R.id.llRemind).isEnabled());
    }

    /** a finger's tap at a point of the window: the view on top there takes it */
    static void touch(Activity a, float x, float y) {
        // Down and up at the same point, both dispatched from the decor view, so the view on top
        // there receives them.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root(a).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int[] at(View v) {
        // Top-left corner of the view in window coordinates.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void outOfStockKeepsFavouriteWithinReach() throws Exception {
        // Out of stock brings up the reminder bar; a real touch at the favourite button's centre
        // proves the bar does not cover it.
        for (Object st : (List<?>) table("products").get(0).get("standards")) ((Map<String, Object>) st).put("inventory", 0);
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        View like = d.findViewById(R.id.llLike);
        touch(d, at(like)[0] + like.getWidth() / 2f, at(like)[1] + like.getHeight() / 2f);
        waitUntil(() -> ((TextView) d.findViewById(R.id.tvLike)).getText().toString().equals("已收藏"));
        // The favourite is set and no arrival reminder is written, so the touch reached only the
        // favourite button.
        assertTrue(rows("arrivalNotices", n -> true).isEmpty());
    }

    @Test
    public void tapAboveTheSpecPanelClosesIt() throws Exception {
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        tap(d.findViewById(R.id.tvAddShoppingCart));
        // A second of looper time lets the panel's opening animation end before its position is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View panel = ((ViewGroup) d.findViewById(R.id.flytChoose)).getChildAt(0);
        // Touches 20 px above the panel's top edge, at x = 20.
        touch(d, 20, at(panel)[1] - 20);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The panel's top at or below the window's bottom means it has slid off.
        assertTrue(at(panel)[1] >= root(d).getHeight());
    }

    @Test
    public void shareIsRewardedByTheServer() throws Exception {
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        // Sharing opens a dialog; the wait also checks that it holds the WeChat button, so the tap
        // lands on the share dialog.
        tap(d.findViewById(R.id.ivShare));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat));
        waitUntil(() -> toast().equals("分享成功，获得5颜值"));
        // The share writes two rows: one for the product 101 and one of kind link.
        assertEquals(1, rows("shares", x -> is(x, "memberId", 1) && is(x, "kind", "product") && is(x, "target", 101)).size());
        assertEquals(1, rows("shares", x -> is(x, "memberId", 1) && is(x, "kind", "link")).size());

        // the points earned count toward 累积颜值 (300) too
        mainCtl.restart().resume();
        // MainAct was backgrounded when the details opened; the controller brings it back to read
        // the user's points.
        MainAct main = mainCtl.get();
        tap(main.findViewById(R.id.llytFooterMy));
        // 105 counts the 5 points earned by the share.
        waitUntil(() -> "105".equals(text(main.getWindow().getDecorView(), R.id.tvFaceValue)));
        Activity points = openFromMain(main.findViewById(R.id.llFaceValue));
        waitUntil(() -> find(root(points), "累积颜值：305") != null);
    }

    @Test
    public void buyNowGoesToCheckout() throws Exception {
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        // Buy now opens the spec panel with the first standard; one plus tap makes 2.
        tap(d.findViewById(R.id.tvBuy));
        tap(d.findViewById(R.id.ivAdd));
        tap(d.findViewById(R.id.btnOk));
        Activity o = next();
        assertEquals(OrderAffirmAct.class, o.getClass());
        // 2 × 59.00 for the 100ml standard gives the 118.00 total.
        waitUntil(() -> find(root(o), "共计118.00元") != null);
        assertTrue(texts(root(o)).containsAll(Arrays.asList("氨基酸洁面乳", "规格：100ml", "×2")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLaterSpecInStockIsChosenForCartAndBuyNow() throws Exception {
        ((Map<String, Object>) ((List<?>) table("products").get(0).get("standards")).get(0)).put("inventory", 0);
        // Only the first standard is out of stock, so add to cart stays shown and buy now falls to
        // 150ml.
        Activity d = details("【温和清洁不紧绷】 氨基酸洁面乳");
        assertTrue(d.findViewById(R.id.tvAddShoppingCart).isShown());
        tap(d.findViewById(R.id.tvBuy));
        tap(d.findViewById(R.id.btnOk));
        Activity o = next();
        assertEquals(OrderAffirmAct.class, o.getClass());
        waitUntil(() -> find(root(o), "规格：150ml") != null);
        assertTrue(texts(root(o)).containsAll(Arrays.asList("氨基酸洁面乳", "×1")));
    }

    /** SeckillAct as the home's flash-sale block opens it, loaded */
    Activity seckill(MainAct main) throws Exception {
        // The block opens SeckillAct; the upcoming sale's product being shown marks it as loaded.
        Activity k = openFromMain(main.findViewById(R.id.rlSeckill));
        waitUntil(() -> find(root(k), "补水保湿面膜") != null);
        return k;
    }

    @Test
    public void flashSaleListsRemindsAndOpensAProduct() throws Exception {
        Activity k = seckill(home());
        // The running tab lists the running sale with its buy label; the upcoming 牛奶身体乳 is not
        // shown yet.
        assertTrue(texts(root(k)).containsAll(Arrays.asList("丝绒哑光口红", "马上抢")));
        assertTrue(find(root(k), "牛奶身体乳") == null);
        // tvBtn2 switches to the upcoming tab.
        tap(k.findViewById(R.id.tvBtn2));
        waitUntil(() -> find(root(k), "牛奶身体乳") != null);
        // The reminder button takes a real touch; the notice row is written for event 303 and the
        // button turns disabled and relabelled.
        touch(at(root(k), "牛奶身体乳", R.id.tvRemind));
        waitUntil(() -> toast().equals("设置成功！开抢前5分钟会收到提醒~"));
        assertEquals(1, rows("eventNotices", n -> is(n, "memberId", 1) && is(n, "eventId", 303)).size());
        assertTrue(!at(root(k), "牛奶身体乳", R.id.tvRemind).isEnabled());
        assertEquals("已设提醒", ((TextView) at(root(k), "牛奶身体乳", R.id.tvRemind)).getText().toString());

        // The row's button opens the product details with id 106.
        tap(at(root(k), "牛奶身体乳", R.id.btn));
        Intent i = started();
        assertEquals(DetailsAct.class.getName(), i.getComponent().getClassName());
        assertEquals("106", i.getStringExtra("id"));
    }

    @Test
    public void remindAndShareAskALoginFirst() throws Exception {
        // Logged out: both the reminder and share open LoginAct, and no event notice is written.
        Activity k = seckill(loggedOutHome());
        tap(k.findViewById(R.id.tvBtn2));
        waitUntil(() -> find(root(k), "牛奶身体乳") != null);
        tap(at(root(k), "牛奶身体乳", R.id.tvRemind));
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());
        tap(k.findViewById(R.id.llShare));
        assertEquals(LoginAct.class.getName(), started().getComponent().getClassName());
        assertTrue(rows("eventNotices", n -> true).isEmpty());
    }

    @Test
    public void aTabTappedBeforeTheListAnswersShowsOnlyThatTab() throws Exception {
        tap(home().findViewById(R.id.rlSeckill));
        mainCtl.pause().stop();
        // the screen is created and its first page asked for; the tab is tapped before the answer is handled
        ActivityController<SeckillAct> ctl = Robolectric.buildActivity(SeckillAct.class, started()).create();
        // The tab is tapped after create only, before the first page's answer is handled.
        tap(ctl.get().findViewById(R.id.tvBtn2));
        // The lifecycle is then finished; postCreate takes no saved state.
        Activity k = ctl.start().postCreate(null).resume().visible().get();
        waitUntil(() -> find(root(k), "牛奶身体乳") != null);
        // the first tab's late answer, a sale already running, stays out of the upcoming list
        idleLooper();
        // After the looper runs the late answer, the running sale's product is still not shown in
        // the upcoming tab.
        assertNull(find(root(k), "丝绒哑光口红"));
    }

    @Test
    public void favouritesListAndRemove() throws Exception {
        // User 1's one favourite row for product 101; the list also shows 丝绒哑光口红, which is removed
        // through its delete button.
        table("favorites").add(new HashMap<>(Map.of("id", 1L, "memberId", 1L, "product", 101L, "createdAt", "2017-04-06 09:30:00")));
        MainAct main = home();
        tap(main.findViewById(R.id.llytFooterMy));
        waitUntil(() -> main.findViewById(R.id.llLike) != null && main.findViewById(R.id.llLike).isShown());
        Activity f = openFromMain(main.findViewById(R.id.llLike));
        waitUntil(() -> find(root(f), "丝绒哑光口红") != null);
        assertTrue(texts(root(f)).containsAll(Arrays.asList("氨基酸洁面乳", "美玩价: 129.0", "市场价: 199.0", "2017-04-06 09:30:00")));
        tap(at(root(f), "丝绒哑光口红", R.id.tvDel));
        waitUntil(() -> find(root(f), "丝绒哑光口红") == null);
        // Only product 101 is left in user 1's favourites, and the empty hint stays hidden.
        assertEquals(Arrays.asList(101L), rows("favorites", x -> is(x, "memberId", 1)).stream().map(x -> x.get("product")).collect(Collectors.toList()));
        assertTrue(!f.findViewById(R.id.tvHint).isShown());
        // the last one removed elsewhere (the product page), the list empties when the user comes back
        table("favorites").clear();
        // onRestart runs without a full restart, as when the user comes back; the list reloads
        // and, finding no rows, shows the hint.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(f);
        waitUntil(() -> f.findViewById(R.id.tvHint).isShown());
        assertNull(find(root(f), "氨基酸洁面乳"));
    }

    /** the cart tab of user 1 holding 2 x 氨基酸洁面乳 100ml and 1 x 补水保湿面膜 5片装, loaded */
    View cart(MainAct main) throws Exception {
        // The shopping footer switches to the cart fragment, found by its class-name tag like the
        // store.
        tap(main.findViewById(R.id.llytFooterShopping));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(ShoppingFragment.class.getName()) != null);
        View cart = main.getSupportFragmentManager().findFragmentByTag(ShoppingFragment.class.getName()).getView();
        waitUntil(() -> find(cart, "氨基酸洁面乳") != null && find(cart, "补水保湿面膜") != null);
        return cart;
    }

    void cartRows() {
        // Cart ids 1 and 2 of user 1: 2 of standard 1011 and 1 of standard 1021.
        table("carts").add(new HashMap<>(Map.of("id", 1L, "memberId", 1L, "product", 101L, "standard", 1011L, "qty", 2L)));
        table("carts").add(new HashMap<>(Map.of("id", 2L, "memberId", 1L, "product", 102L, "standard", 1021L, "qty", 1L)));
    }

    static String text(View root, int id) {
        // Casts to TextView, so the id must name a text view inside root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = TALL)
    public void cartSelectsChangesAQuantityAndChecksOut() throws Exception {
        cartRows();
        MainAct main = home();
        View cart = cart(main);
        tap(at(cart, "氨基酸洁面乳", R.id.llytCarChoose));
        // One line selected: 2 × 59.00 gives the 118.00 total.
        assertEquals("(1)", text(cart, R.id.tvBugSum));
        assertEquals("合计: ￥118.00", text(cart, R.id.tvSum));
        tap(at(cart, "氨基酸洁面乳", R.id.ivAdd));
        // Plus raises the line to 3: 3 × 59.00 = 177.00, and the row's quantity becomes 3.
        waitUntil(() -> text(cart, R.id.tvSum).equals("合计: ￥177.00"));
        assertEquals("3", ((TextView) at(cart, "氨基酸洁面乳", R.id.tvBuyCount)).getText().toString());
        // Compared with 3L, so the stored quantity must be a Long.
        assertEquals(3L, table("carts").get(0).get("qty"));

        // The postage hint opens PostageInfoAct.
        tap(cart.findViewById(R.id.llytHintPostage));
        Intent i = started();
        assertEquals(PostageInfoAct.class.getName(), i.getComponent().getClassName());

        // Checkout passes only the selected line: product, count, cart id and unit price, each as
        // a string in parallel lists.
        tap(cart.findViewById(R.id.llytOk));
        i = started();
        assertEquals(OrderAffirmAct.class.getName(), i.getComponent().getClassName());
        assertEquals(Arrays.asList("101"), i.getStringArrayListExtra("productIds"));
        assertEquals(Arrays.asList("3"), i.getStringArrayListExtra("counts"));
        assertEquals(Arrays.asList("1"), i.getStringArrayListExtra("cartIds"));
        assertEquals(Arrays.asList("59.0"), i.getStringArrayListExtra("prices"));
    }

    @Test
    @Config(qualifiers = TALL)
    public void redemptionLineCountsDownToItsExpiryAndTheCartStays() throws Exception {
        cartRows();
        // A redemption line expiring one hour ahead; after three seconds of countdown all three
        // lines are still shown.
        table("carts").add(new HashMap<>(Map.of("id", 3L, "memberId", 1L, "product", 201L, "standard", 2011L, "qty", 1L,
                "expireDate", System.currentTimeMillis() + 3600000L)));
        View cart = cart(home());
        waitUntil(() -> find(cart, "定制化妆包") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(find(cart, "氨基酸洁面乳") != null && find(cart, "补水保湿面膜") != null && find(cart, "定制化妆包") != null);
    }

    @Test
    @Config(qualifiers = "h1600dp")  // all four lines laid out
    public void redemptionLinesLeaveAsEachExpiresAndTheOthersStay() throws Exception {
        // The home loads first and the rows are added afterwards; the cart tab's own request, made
        // later, reads them.
        MainAct main = home();
        // a redemption line, the two ordinary ones, then a second redemption line ending 3 s after the first
        long now = System.currentTimeMillis();
        table("carts").add(new HashMap<>(Map.of("id", 3L, "memberId", 1L, "product", 201L, "standard", 2011L, "qty", 1L,
                "expireDate", now + 4000L)));
        cartRows();
        table("carts").add(new HashMap<>(Map.of("id", 4L, "memberId", 1L, "product", 201L, "standard", 2011L, "qty", 2L,
                "expireDate", now + 7000L)));
        View cart = cart(main);
        // The two redemption lines' quantities are both shown before either expires.
        assertTrue(find(cart, "× 1") != null && find(cart, "× 2") != null);
        // Once no line shows the 兑换 label, both redemption lines have left; three more seconds
        // pass and the ordinary lines remain.
        waitUntil(() -> find(cart, "兑换") == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(find(cart, "氨基酸洁面乳") != null && find(cart, "补水保湿面膜") != null);
    }

    @Test
    @Config(qualifiers = TALL)
    public void cartMovesToFavouritesAndDeletes() throws Exception {
        cartRows();
        View cart = cart(home());
        // The action text enters edit mode, showing the move and delete bar.
        tap(cart.findViewById(R.id.tvActionTxt));
        assertTrue(cart.findViewById(R.id.rlytEdit).isShown());
        tap(at(cart, "补水保湿面膜", R.id.llytCarChoose));
        // Moving to favourites takes the line out of the cart and writes a favourite row for
        // product 102.
        tap(cart.findViewById(R.id.btnEditAdd));
        waitUntil(() -> find(cart, "补水保湿面膜") == null);
        assertEquals(1, rows("favorites", f -> is(f, "memberId", 1) && is(f, "product", 102)).size());
        tap(at(cart, "氨基酸洁面乳", R.id.llytCarChoose));
        // Deleting the last line empties user 1's rows and shows the empty-cart view.
        tap(cart.findViewById(R.id.btnEditDel));
        waitUntil(() -> find(cart, "氨基酸洁面乳") == null);
        assertTrue(rows("carts", c -> is(c, "memberId", 1)).isEmpty());
        assertTrue(cart.findViewById(R.id.llytCarNull).isShown());
    }

    @Test
    @Config(qualifiers = TALL)
    public void cartEditsNeedASelectionAndLastUnitAsksFirst() throws Exception {
        cartRows();
        View cart = cart(home());
        tap(cart.findViewById(R.id.tvActionTxt));
        // With nothing selected, both edit buttons refuse with the same toast.
        tap(cart.findViewById(R.id.btnEditDel));
        assertEquals("请先选择商品", toast());
        tap(cart.findViewById(R.id.btnEditAdd));
        assertEquals("请先选择商品", toast());
        // minus on a single unit asks before it deletes the line
        tap(at(cart, "补水保湿面膜", R.id.ivMinus));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(2, rows("carts", c -> true).size());
    }

    @Test
    public void modCountKeepsTheQuantityWithin55() throws Exception {
        // nothing in the app opens it: started by its own intent
        Activity m = Robolectric.buildActivity(ModCountAct.class, new Intent().putExtra("count", 3).putExtra("pos", 1)).setup().get();
        // Plus raises 3 to 4; 60 is refused with a toast and the screen stays; 55 is accepted and
        // returns count and pos.
        tap(m.findViewById(R.id.ivAdd));
        EditText count = (EditText) m.findViewById(R.id.etBuyCount);
        assertEquals("4", count.getText().toString());
        count.setText("60");
        tap(m.findViewById(R.id.tvOk));
        assertEquals("超出商品的数量范围，最多55", toast());
        assertTrue(!m.isFinishing());
        count.setText("55");
        tap(m.findViewById(R.id.tvOk));
        assertTrue(m.isFinishing());
        // The result carries the accepted count and the position passed in, so the caller knows
        // which line to update.
        assertEquals(55, shadowOf(m).getResultIntent().getIntExtra("count", 0));
        assertEquals(1, shadowOf(m).getResultIntent().getIntExtra("pos", 0));
    }

    @Test
    public void modCountTurnsAnEmptyOrZeroQuantityIntoAValidOne() throws Exception {
        Activity m = Robolectric.buildActivity(ModCountAct.class, new Intent().putExtra("count", 3).putExtra("pos", 1)).setup().get();
        EditText count = (EditText) m.findViewById(R.id.etBuyCount);
        // An empty count keeps the screen open and puts back the count it was opened with, 3.
        count.setText("");
        tap(m.findViewById(R.id.tvOk));
        assertTrue(!m.isFinishing());
        assertEquals("3", count.getText().toString());
        count.setText("0");
        // After 0 and a minus tap, OK keeps the screen open and the field reads 1; a second OK
        // returns 1.
        tap(m.findViewById(R.id.ivMinus));
        tap(m.findViewById(R.id.tvOk));
        assertTrue(!m.isFinishing());
        assertEquals("1", count.getText().toString());
        tap(m.findViewById(R.id.tvOk));
        assertEquals(1, shadowOf(m).getResultIntent().getIntExtra("count", 0));
    }
}
