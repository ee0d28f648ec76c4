/*
 * Robolectric tests for try-out orders, tasks, levels and experience, school and region pickers,
 * the support chat and in-app web pages, each driving screens and then checking the stub server's
 * tables. logIn puts user N's token in the preferences; row reads the newest matching server row,
 * and since those rows are the server's own maps, tests also change server data by putting values
 * into them. open takes the next started activity of a class and builds it with its intent, so a
 * flow across screens is chained one open at a time. Results asked for with startActivityForResult
 * are handed back by hand through receiveResult, and click idles the main looper after every tap.
 */
package com.mz.beautysite;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.ExpListAct;
import com.mz.beautysite.act.GoTryAct;
import com.mz.beautysite.act.InviteGuiMiAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.MyInfoAct;
import com.mz.beautysite.act.MyLVAct;
import com.mz.beautysite.act.MyTryOrderListAct;
import com.mz.beautysite.act.QRCodeAct;
import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.act.SalesCenterAct2;
import com.mz.beautysite.act.SchoolChooseAct;
import com.mz.beautysite.act.SchoolChooseAct2;
import com.mz.beautysite.act.SchoolNoOpenAct;
import com.mz.beautysite.act.SettingsAct;
import com.mz.beautysite.act.SobotServiceAct;
import com.mz.beautysite.act.TaskAct;
import com.mz.beautysite.act.TaskFinishHintAct;
import com.mz.beautysite.act.TaskListAct;
import com.mz.beautysite.act.TryListAct;
import com.mz.beautysite.act.TryOrderDetailsAct;
import com.mz.beautysite.act.WebViewAct;
import com.mz.beautysite.act.WebViewAct2;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Try-outs, tasks, levels, schools, support chat, web pages */
@RunWith(RobolectricTestRunner.class)
public class TryJobsTest extends JobTest {

    /**
     * The application whose started activities open reads and whose preferences every helper uses.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app);

    // ---- helpers ----

    private void logIn(int user) {
        // One hour from now; the same value serves as the expiry of both the login and the access
        // token.
        long later = System.currentTimeMillis() + 3600000;
        // The token is "token-user-" plus the user id, so logIn(2) gives "token-user-2";
        // Access-Token is filled in too, so both are set and unexpired.
        pre.edit().putString("loginToken", "token-user-" + user).putLong("expiredTimestampLogin", later)
                .putLong("expiredTimestamp", later).putString("Access-Token", "x").commit();
    }

    /**
     * Both sides go through String.valueOf, so a value of 1 matches an id stored as 1, 1L or "1";
     * with several matches the last, newest row wins, and with none null is returned.
     */
    private static Map<String, Object> row(String table, String key, Object value) {
        List<Map<String, Object>> rows = table(table).stream()
                .filter(r -> String.valueOf(value).equals(String.valueOf(r.get(key)))).collect(Collectors.toList());
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** the next started activity of that class (others started meanwhile are passed over), shown */
    private <T extends Activity> T open(Class<T> cls) throws Exception {
        // A one-element array lets the lambda hand the found intent out to the caller.
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            // Intents for other classes are taken off the queue and dropped; once the queue is
            // empty the lambda returns false, so waitUntil tries again later.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The activity is built with the very intent that was started, so the extras the app sent
        // reach it.
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** a tap; Butterknife takes taps again once the main looper has run */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** the item view at pos of the screen's list, once it is there */
    private static View item(Activity a, int pos) throws Exception {
        // findViewHolderForAdapterPosition gives null until the list has data and a layout pass
        // has placed that row.
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvList);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void waitText(Activity a, String text) throws Exception {
        waitUntil(() -> shown(a).stream().anyMatch(t -> t.contains(text)));
    }

    /** taps the button of the dialog shown last that reads text */
    private static void clickDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The newest dialog must still be showing, or the tap would go to one already closed.
        assertTrue(d.isShowing());
        click(find(d.getWindow().getDecorView(), text));
    }

    // ---- try-outs ----

    @Test
    public void applyForTryOutsThenSeeTheOrderAndItsVoucher() throws Exception {
        // user 1 has earned enough face value and is served by ambassador 2
        Map<String, Object> user = row("users", "id", 1);
        // Writing into the row map changes the server's user directly: 900 face value and parent
        // 2.
        user.put("faceValue", 900L);
        user.put("parentId", 2L);
        logIn(1);
        TryListAct list = Robolectric.buildActivity(TryListAct.class).setup().get();
        click(item(list, 0).findViewById(R.id.llytContent));
        click(item(list, 2).findViewById(R.id.llytContent));
        // After two picks the info line counts two items chosen.
        assertEquals("800颜值最多可选择8件，已经选择2件", ((TextView) list.findViewById(R.id.tvInfo)).getText().toString());
        click(list, R.id.btnGoTry);

        GoTryAct go = open(GoTryAct.class);
        waitText(go, "广东 广州 天河区 天河路100号");
        assertTrue(shown(go).contains("我的颜值: 900"));
        click(go, R.id.btnOk);
        clickDialog("确定");
        MyTryOrderListAct mine = open(MyTryOrderListAct.class);
        Map<String, Object> order = row("tryOrders", "memberId", 1);
        assertEquals(Arrays.asList("102", "103"), order.get("products"));
        // The order holds items 102 and 103 (list rows 0 and 2), and the user's face value falls
        // from 900 to 150.
        assertEquals(150.0, ((Number) user.get("faceValue")).doubleValue(), 0);

        // the first tab's answer first, or it may land after the second's
        waitUntil(() -> ((RecyclerView) mine.findViewById(R.id.rvList)).getAdapter() != null);
        click(mine, R.id.llytTry);
        click(item(mine, 0).findViewById(R.id.tvOrderCheck));
        TryOrderDetailsAct details = open(TryOrderDetailsAct.class);
        waitText(details, "凭证券: " + order.get("code"));
        // Tapping the code makes the screen draw the voucher's QR image into ivCode.
        click(details, R.id.tvCode);
        ImageView qr = (ImageView) details.findViewById(R.id.ivCode);
        waitUntil(() -> qr.getDrawable() != null);

        // the ambassador scans the voucher shown: the try-out is validated
        File shot = File.createTempFile("voucher", ".png");
        // The QR bitmap is saved as a PNG whose path goes in the qr.image property while QRCodeAct
        // runs; the finally block clears it so later tests in the same JVM do not see it.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            ((BitmapDrawable) qr.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("qr.image", shot.getPath());
        // The login becomes user 2, the parent put on user 1's row.
        logIn(2);
        // SalesCenterAct2 is built with lv "1" as the app would pass it.
        SalesCenterAct2 center = Robolectric.buildActivity(SalesCenterAct2.class, new Intent().putExtra("lv", "1")).setup().get();
        try {
            click(center, R.id.tvActionTxt);
            QRCodeAct scan = open(QRCodeAct.class);
            waitUntil(scan::isFinishing);
            Intent asked = shadowOf(center).getNextStartedActivityForResult().intent;
            // The intent center asked for a result with is matched with the code and data
            // QRCodeAct finished with, and both go back to center.
            shadowOf(center).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        } finally {
            System.clearProperty("qr.image");
        }
        // The scan must set the order's status on the server to 2.
        waitUntil(() -> Long.valueOf(2).equals(order.get("status")));
        // tapped again, the chosen tab stays marked
        click(mine, R.id.llytTry);
        // The tab's text must keep the pick colour after a second tap on the tab already chosen.
        assertEquals(mine.getResources().getColor(R.color.pick),
                ((TextView) mine.findViewById(R.id.tvTry)).getCurrentTextColor());
    }

    @Test
    public void noPickANinthPickAndTooLittleFaceValueAreRefused() throws Exception {
        // Six products with ids "90" to "95" are added so the list holds enough rows for nine
        // picks.
        for (int i = 0; i < 6; i++) {
            table("tryProducts").add(new HashMap<>(Map.of("_id", "9" + i, "name", "试用" + i,
                    "images", "/img/product/101-1.jpg", "price", 10.0, "stock", 5)));
        }
        logIn(1);
        TryListAct list = Robolectric.buildActivity(TryListAct.class).setup().get();
        // Only waits for the list's first row, so the tap that follows is made with the list
        // loaded and nothing picked.
        item(list, 0);
        click(list, R.id.btnGoTry);
        assertEquals("请选择你要试用的商品", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvList);
        for (int i = 0; i < 9; i++) {
            // Scrolling first lets rows below the screen get a view holder before item waits for
            // them.
            rv.scrollToPosition(i);
            click(item(list, i).findViewById(R.id.llytContent));
        }
        // The ninth pick is refused with a toast and the count stays at 8.
        assertEquals("最多选择8个商品", ShadowToast.getTextOfLatestToast());
        assertEquals("800颜值最多可选择8件，已经选择8件", ((TextView) list.findViewById(R.id.tvInfo)).getText().toString());

        // user 1 has 100 face value: the dialog sends her to earn more
        click(list, R.id.btnGoTry);
        GoTryAct go = open(GoTryAct.class);
        waitText(go, "广东 广州 天河区 天河路100号");
        click(go, R.id.btnOk);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("颜值不足，完成任务可以赚取颜值哦"));
        clickDialog("去赚颜值");
        // The dialog's button saves typeMainTask under typeMain and then opens MainAct; no try
        // order is made for user 1.
        assertEquals("typeMainTask", pre.getString("typeMain", ""));
        open(MainAct.class);
        assertNull(row("tryOrders", "memberId", 1));
    }

    // ---- tasks ----

    /** MainAct with its config saved (the link markers), on the "me" tab */
    private MainAct myTab() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // to_sign appears once the config with the link markers has been saved, so later tests can
        // read those links from the preferences.
        waitUntil(() -> !pre.getString("to_sign", "").isEmpty());
        click(main, R.id.llytFooterMy);
        return main;
    }

    @Test
    public void taskListShowsMyTasksAndOpensTheChosenOne() throws Exception {
        logIn(1);
        click(myTab(), R.id.llTask);
        TaskListAct tasks = open(TaskListAct.class);
        waitText(tasks, "完善个人资料");
        assertEquals("新手报道", ((TextView) item(tasks, 0).findViewById(R.id.tvTitle)).getText().toString());
        // Row 0 is the new-user task, shown as done.
        assertEquals("已完成", ((TextView) item(tasks, 0).findViewById(R.id.tvTaskAll)).getText().toString());
        View sign = item(tasks, 2);
        assertEquals("每日签到", ((TextView) sign.findViewById(R.id.tvName)).getText().toString());
        assertEquals("日常成长", ((TextView) sign.findViewById(R.id.tvTitle)).getText().toString());
        click(sign.findViewById(R.id.btn));
        // The sign task's button opens a dialog that states its reward before it is started.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("( 任务完成后，奖励5颜值+5气质值 )"));
        clickDialog("去完成");
        Activity page = open(WebViewAct2.class);
        // The sign page loads the saved sign URL with "?token=token-user-1" appended.
        assertEquals(pre.getString("sign", "") + "?token=token-user-1", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void taskPageLoadsWithTheTokenAndRoutesItsLinks() throws Exception {
        logIn(1);
        myTab();
        TaskAct task = Robolectric.buildActivity(TaskAct.class).setup().get();
        WebView wv = (WebView) task.findViewById(R.id.wv);
        // TaskAct loads /web/task with the user's token as a query parameter.
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("/web/task?token=token-user-1"));
        // A to_invite link is taken over (true is returned) and opens InviteGuiMiAct instead of
        // loading in the page.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, pre.getString("to_invite", "")));
        open(InviteGuiMiAct.class);
        click(task, R.id.tvActionTxt);
        // The action text opens WebViewAct on the saved taskInfo URL.
        assertEquals(pre.getString("taskInfo", "x"), open(WebViewAct.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void finishingATaskShowsItsReward() throws Exception {
        row("users", "id", 1).put("faceValue", 900L);
        logIn(1);
        // GoTryAct is built with the extras the try list would send: one product, 101, and 900
        // face value.
        Intent i = new Intent(app, GoTryAct.class).putExtra("faceValue", "900")
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList("101")))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("氨基酸洁面乳")))
                .putStringArrayListExtra("prices", new ArrayList<>(Arrays.asList("59.0")))
                .putStringArrayListExtra("icons", new ArrayList<>(Arrays.asList("/img/product/101-1.jpg")));
        GoTryAct go = Robolectric.buildActivity(GoTryAct.class, i).setup().get();
        waitText(go, "广东 广州 天河区 天河路100号");
        click(go, R.id.btnOk);
        clickDialog("确定");
        TaskFinishHintAct hint = open(TaskFinishHintAct.class);
        List<String> shown = shown(hint);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("申请一次试用", "+50", "+20")));
        // Expected exp is 40, a starting 20 plus the +20 the hint screen lists.
        assertEquals(20L + 20L, ((Number) row("users", "id", 1).get("exp")).longValue());
    }

    // ---- level and experience ----

    @Test
    public void myLevelShowsProgressAndPrivileges() throws Exception {
        logIn(1);
        MainAct main = myTab();
        // The "me" tab shows user 1's 20 experience before the level screen is opened.
        waitUntil(() -> ((TextView) main.findViewById(R.id.tvExpValue)).getText().toString().equals("20"));
        click(main, R.id.llExpValue);
        MyLVAct lv = open(MyLVAct.class);
        // 20 now and 30 short puts the next level at 50 points.
        waitText(lv, "当前气质值:20,升级还差30点气质~");
        waitText(lv, "免费试用");
        // level 5 (tag "4") shows its own privileges
        click(lv.getWindow().getDecorView().findViewWithTag("4"));
        waitText(lv, "新品优先");
    }

    @Test
    public void emptyExpLogShowsTheEmptyImage() throws Exception {
        // User 3's log comes back empty, so the empty image must turn visible.
        logIn(3);
        ExpListAct exp = Robolectric.buildActivity(ExpListAct.class).setup().get();
        waitUntil(() -> exp.findViewById(R.id.ivNull).getVisibility() == View.VISIBLE);
    }

    @Test
    public void expListPagesTheLog() throws Exception {
        // Twenty log rows of +1 each are added for user 1.
        for (int i = 0; i < 20; i++) {
            table("expLogs").add(new HashMap<>(Map.of("memberId", 1L, "value", 1L, "remark", "浏览" + i,
                    "createdAt", "2017-05-01 10:00:00")));
        }
        logIn(1);
        ExpListAct exp = Robolectric.buildActivity(ExpListAct.class).setup().get();
        waitText(exp, "+10");
        RecyclerView rv = (RecyclerView) exp.findViewById(R.id.rvList);
        waitUntil(() -> rv.getAdapter().getItemCount() >= 20);
        waitUntil(() -> {
            // Each poll scrolls 5000 px toward the end of the list until at least 23 items are
            // held, three more than the rows added.
            rv.scrollBy(0, 5000);
            return rv.getAdapter().getItemCount() >= 23;
        });
    }

    // ---- schools and regions ----

    /** taps the row of the screen's list that reads text */
    private static void pick(Activity a, int list, String text) throws Exception {
        // find gives null until the row with that text is drawn, so the wait comes before the tap.
        waitUntil(() -> find(a.findViewById(list), text) != null);
        click(find(a.findViewById(list), text));
    }

    @Test
    public void schoolPickedFromProvinceAndCityIsSavedWithTheProfile() throws Exception {
        logIn(1);
        MainAct main = myTab();
        waitUntil(() -> "小美".equals(pre.getString("nickname", "")));
        click(main, R.id.llSettingIcon);
        MyInfoAct info = open(MyInfoAct.class);
        click(info, R.id.llytSchool);
        // MyInfoAct asked for a result; SchoolChooseAct is built with that same intent so its
        // result can be handed back.
        Intent asked = shadowOf(info).getNextStartedActivityForResult().intent;
        SchoolChooseAct choose = Robolectric.buildActivity(SchoolChooseAct.class, asked).setup().get();
        // the school tab waits for a city
        waitUntil(() -> find(choose.findViewById(R.id.rvList), "广东") != null);
        click(choose, R.id.llytChooseSchool);
        // With no city picked, tapping the school tab leaves the province tab marked and the
        // school tab unmarked.
        assertTrue(choose.findViewById(R.id.lineProvince).isShown() && !choose.findViewById(R.id.lineSchool).isShown());
        pick(choose, R.id.rvList, "广东");
        pick(choose, R.id.rvList, "广州");
        pick(choose, R.id.rvList, "华南理工大学");
        waitUntil(choose::isFinishing);
        // The result SchoolChooseAct finished with goes back to MyInfoAct, which then shows the
        // school's name.
        shadowOf(info).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("华南理工大学", ((TextView) info.findViewById(R.id.tvSchool)).getText().toString());

        click(info, R.id.tvActionTxt);
        Map<String, Object> user = row("users", "id", 1);
        waitUntil(() -> "102".equals(String.valueOf(user.get("school"))));
        // Saving the profile must store school 102 and city 11 on the server row.
        assertEquals("11", String.valueOf(user.get("city")));
    }

    @Test
    public void addressModePicksTheDistrict() throws Exception {
        logIn(1);
        SchoolChooseAct choose = Robolectric.buildActivity(SchoolChooseAct.class,
                new Intent(app, SchoolChooseAct.class).putExtra("isAddress", true)).setup().get();
        pick(choose, R.id.rvList, "广东");
        pick(choose, R.id.rvList, "广州");
        pick(choose, R.id.rvList, "海珠区");
        waitUntil(choose::isFinishing);
        Intent result = shadowOf(choose).getResultIntent();
        // The result joins the three names picked, gives the district's id as areaId and the
        // province's id as provinceId.
        assertEquals("广东广州市海珠区", result.getStringExtra("areaName"));
        assertEquals("112", result.getStringExtra("areaId"));
        assertEquals("1", result.getStringExtra("provinceId"));
    }

    /** the suggestions the school search box offers for text, as its list shows them */
    private static View suggestion(SchoolChooseAct2 a, String text) throws Exception {
        AutoCompleteTextView search = (AutoCompleteTextView) a.findViewById(R.id.autoSearch);
        waitUntil(() -> search.getAdapter() != null);
        search.requestFocus();
        search.setText(text);
        // Android's Filter hands the query on as a String copy; Robolectric's shadow passes the box's
        // Editable itself, which the adapter's cast refuses, so the String goes in as Android sends it
        ((Filterable) search.getAdapter()).getFilter().filter(text);
        waitUntil(() -> search.getAdapter().getCount() > 0);
        // getView(0, null, parent) builds the first suggestion's row; its tvName is what the list
        // shows.
        return search.getAdapter().getView(0, null, (ViewGroup) search.getParent()).findViewById(R.id.tvName);
    }

    @Test
    public void olderSchoolSearchSavesAnOpenSchoolOrSaysItIsNotOpen() throws Exception {
        logIn(1);
        SchoolChooseAct2 guangzhou = Robolectric.buildActivity(SchoolChooseAct2.class,
                new Intent(app, SchoolChooseAct2.class).putExtra("id", 11)).setup().get();
        waitText(guangzhou, "华南理工大学");
        View open = suggestion(guangzhou, "华南");
        assertEquals("华南理工大学", ((TextView) open).getText().toString());
        click(open);
        // Tapping an open school saves its name and id in the preferences and finishes the screen.
        assertEquals("华南理工大学", pre.getString("schoolName", ""));
        assertEquals("102", pre.getString("schoolId", ""));
        assertTrue(guangzhou.isFinishing());

        SchoolChooseAct2 shenzhen = Robolectric.buildActivity(SchoolChooseAct2.class,
                new Intent(app, SchoolChooseAct2.class).putExtra("id", 12)).setup().get();
        click(suggestion(shenzhen, "深圳"));
        SchoolNoOpenAct notOpen = open(SchoolNoOpenAct.class);
        click(notOpen, R.id.btnApply);
        // Each button of the not-open screen opens WebViewAct with its own page name.
        assertEquals("报名校园经理or校园大使", open(WebViewAct.class).getIntent().getStringExtra("name"));
        click(notOpen, R.id.btnRecommend);
        assertEquals("推荐领钱", open(WebViewAct.class).getIntent().getStringExtra("name"));
    }

    // ---- support chat ----

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        // setAccessible lets the test read and write private fields.
        f.setAccessible(true);
        return f;
    }

    @Test
    public void supportChatGetsTheUsersIdAndName() throws Exception {
        logIn(1);
        MainAct main = myTab();
        waitUntil(() -> "小美".equals(pre.getString("nickname", "")));
        // SobotApi's static information is cleared first, so the value read after the tap can only
        // have been set by that tap.
        field(SobotApi.class, "information").set(null, null);
        click(main, R.id.llCustomerService);
        Object info = field(SobotApi.class, "information").get(null);
        // The chat gets the user's id as "1" and the nickname saved from the profile.
        assertEquals("1", field(Information.class, "uid").get(info));
        assertEquals("小美", field(Information.class, "uname").get(info));

        Activity page = Robolectric.buildActivity(SobotServiceAct.class).setup().get();
        // SobotServiceAct shows the about_meiwan string.
        assertTrue(shown(page).contains(page.getString(R.string.about_meiwan)));
    }

    // ---- web pages ----

    @Test
    public void webPageLoadsAndRoutesAppLinks() throws Exception {
        logIn(1);
        click(myTab(), R.id.ivSetting);
        click(open(SettingsAct.class), R.id.llytRule);
        WebViewAct web = open(WebViewAct.class);
        WebView wv = (WebView) web.findViewById(R.id.wv);
        // The rule page loads the saved communityRule URL and shows its title.
        assertEquals(pre.getString("communityRule", "x"), shadowOf(wv).getLastLoadedUrl());
        assertTrue(shown(web).contains("示例应用社区管理规定（试行）"));

        WebViewClient client = shadowOf(wv).getWebViewClient();
        // An outside link is not taken over (false), so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(wv, "https://www.example.com/help"));
        // A to_goodsDetail link is taken over: it opens DetailsAct with id "101" and finishes the
        // web page.
        assertTrue(client.shouldOverrideUrlLoading(wv, pre.getString("to_goodsDetail", "") + "/101"));
        assertEquals("101", open(DetailsAct.class).getIntent().getStringExtra("id"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void specialPageSharesWithTheUsersKey() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        ViewGroup specials = (ViewGroup) main.findViewById(R.id.rvSpecialList);
        // Waits for the special list to load before tapping the first entry's icon, which opens
        // /web/special/401.
        waitUntil(() -> specials.getChildCount() > 0);
        click(specials.getChildAt(0).findViewById(R.id.rlltIcon));
        WebViewAct2 web = open(WebViewAct2.class);
        WebView wv = (WebView) web.findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("/web/special/401"));

        // sharing needs a login
        click(web, R.id.llytBtnActionIcon);
        // Logged out, the share button opens LoginAct instead of the share dialog.
        open(LoginAct.class);
        logIn(1);
        click(web, R.id.llytBtnActionIcon);
        // Waits until the share dialog with its ivWeChat icon is up before tapping it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat));
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share recorded on the server targets user 1's shareKey, and the page's share link
        // ends with "401?shareKey=" plus that key.
        assertEquals(row("users", "id", 1).get("shareKey"), row("shares", "memberId", 1).get("target"));
        assertTrue(((String) ReflectionHelpers.getField(web, "urlShare")).endsWith("401?shareKey=" + row("users", "id", 1).get("shareKey")));

        // the page's own links go to native screens too
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, pre.getString("to_bonusList", "")));
        open(RedPacketListAct.class);
    }
}
