/*
 * Robolectric tests that drive the app's account screens against a server whose data the inherited
 * table helper hands out as lists of row maps: the update offer and APK download, push
 * registration, and code, password and third-party logins. Each test builds activities, clicks
 * views by id, lets the main looper run, and polls with waitUntil until the screen or a server row
 * reaches the expected state. Default shared preferences carry the loginToken and nickname that
 * the app writes and the assertions read. Rows are matched by comparing String.valueOf of both
 * sides, so a seeded 1L matches 1 or "1".
 */
package com.mz.beautysite;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.mz.beautysite.act.BaseInfoAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.LoginAct2;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.PwdResetAct;
import com.mz.beautysite.fragment.MyFragment2;
import com.mz.beautysite.utils.DownloadService2;
import com.mz.beautysite.utils.MD5;
import com.mz.beautysite.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update, push, log in */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's own default preference store, so values the screens save are read here directly,
     * and values written here are seen by the next activity built.
     */
    private final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Seeds the session of user 1: its token and an expiry 3600000 ms (one hour) ahead. commit()
     * writes synchronously, so the activity built next already sees them.
     */
    private void logIn() {
        pre.edit().putString("loginToken", "token-user-1")
                .putLong("expiredTimestampLogin", System.currentTimeMillis() + 3600000).commit();
    }

    /**
     * Returns the first row of the table that the predicate accepts, or null when none does. A
     * table that table() gives as null is walked as an empty list, so a missing table also yields
     * null.
     */
    private static Map<String, Object> row(String table, Predicate<Map<String, Object>> which) {
        for (Map<String, Object> r : table(table) == null ? new ArrayList<Map<String, Object>>() : table(table)) {
            if (which.test(r)) return r;
        }
        return null;
    }

    private static Map<String, Object> row(String table, String key, Object value) {
        // Both sides pass through String.valueOf, so a value of 1 matches a stored 1L or "1". A
        // null value turns into "null", so it also matches a row that lacks the key.
        return row(table, r -> String.valueOf(value).equals(String.valueOf(r.get(key))));
    }

    /** the user the app is logged in as, and that user's link to the platform (source) */
    private Map<String, Object> thirdBind(String source) {
        // Finds the user by the token the app saved. When none matches, user is null and the next
        // line throws NullPointerException, failing the test; the nickname check confirms that the
        // app stored the same user's profile.
        Map<String, Object> user = row("users", "loginToken", pre.getString("loginToken", "-"));
        assertEquals(user.get("nickname"), pre.getString("nickname", ""));
        // A binding counts only when its userId equals the user's id as text and its source equals
        // the given code. Null means the sign-in left no binding, which callers assert against.
        return row("thirdBinds", b -> String.valueOf(b.get("userId")).equals(String.valueOf(user.get("id"))) && source.equals(String.valueOf(b.get("source"))));
    }

    /**
     * Walks every dialog Robolectric recorded as shown and takes the first one still showing that
     * holds the view. An earlier, dismissed dialog with the same layout is passed over, and null
     * comes back while none is up.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    @Test
    public void newerVersionOffersTheUpdateDownloadsAndInstalls() throws Exception {
        Map<String, Object> version = new HashMap<>();
        version.put("android", "9.9");
        // The config row's version map now holds android 9.9, the version the update dialog is
        // expected to announce.
        row("settings", "name", "config").put("version", version);
        // the system creates the bound service
        DownloadService2 service = Robolectric.buildService(DownloadService2.class).create().get();
        // Robolectric does not start services for bindService by itself. Registering this
        // instance's binder under its component name makes the app's bind to DownloadService2
        // connect to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService2.class), service.onBind(null));

        Robolectric.buildActivity(MainAct.class).setup();
        // The dialog may come up only after MainAct's startup work, so the test polls for a
        // showing dialog holding tvOk instead of checking once after setup.
        waitUntil(() -> dialogWith(R.id.tvOk) != null);
        Dialog update = dialogWith(R.id.tvOk);
        assertTrue(texts(update.getWindow().getDecorView()).contains("版本：9.9"));
        update.findViewById(R.id.tvOk).performClick();

        // one task at a time: the download notification shows before the download ends in the installer
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Running one task per pass, rather than idle(), lets the test look at the notification
        // between tasks while the download is still going. The loop ends at the install intent or
        // after 10000 ms.
        boolean notified = false;
        Intent install = null;
        long end = System.currentTimeMillis() + 10000;
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Notification n = shadowOf(nm).getNotification(0);
            // Once any pass sees notification 0 with FLAG_ONGOING_EVENT, the |= keeps notified
            // true, even after that notification is cancelled.
            notified |= n != null && (n.flags & Notification.FLAG_ONGOING_EVENT) != 0;
            install = shadowOf(app).getNextStartedActivity();
            // While no activity has started yet, a 5 ms sleep leaves time for work off the main
            // thread before the next task runs.
            if (install == null) Thread.sleep(5);
        }
        assertNotNull(install);
        assertTrue(notified);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void loggedInStartRegistersPushAndHandsTheClientIdToTheServer() throws Exception {
        logIn();
        // Both permissions are granted before setup, so any check MainAct makes while starting
        // already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainAct.class).setup();

        Map<String, Object> user = row("users", "id", 1);
        // User 1's row gains clientId only after the push client registers and the app posts the
        // id, so the test polls for it; 32 characters is the length the id must have.
        waitUntil(() -> user.get("clientId") != null);
        assertEquals(32, String.valueOf(user.get("clientId")).length());

        // a payload reaches the receiver the manifest registers
        app.sendBroadcast(new Intent("com.igexin.sdk.action.payload").setPackage(app.getPackageName()).putExtra("payload", "hello"));
        // setPackage makes the broadcast reach only this app's receivers for the action. idle()
        // runs their onReceive before the static payloadData is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PushDemoReceiver.payloadData.toString().contains("hello"));
    }

    /** MainAct's my tab, then its login prompt */
    private LoginAct openLogin(MainAct main) throws Exception {
        // Tapping the footer makes MainAct show MyFragment2, and idle() lets that fragment settle
        // so myTab can find its view. While logged out, the name label there opens LoginAct.
        main.findViewById(R.id.llytFooterMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        myTab(main).findViewById(R.id.tvName).performClick();
        return (LoginAct) next();
    }

    private static View myTab(MainAct main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment2) return f.getView();
        }
        return null;
    }

    /** a click, then the main looper runs (Butter Knife takes one click per looper turn) */
    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /** types the phone, asks for a code (SMS, or voice) and returns the code the server logged */
    private static String askCode(Activity login, String phone, int button) throws Exception {
        type(login, R.id.etPhone, phone);
        click(login, button);
        // the app has the answer when its countdown has started
        waitUntil(() -> !login.findViewById(R.id.tvAcquireCode).isEnabled());
        // Reads the first codes row for the phone; the cast needs the code to be stored as a
        // String.
        return (String) row("codes", "mobile", phone).get("code");
    }

    @Test
    public void smsCodeLogsInAndTheMyTabShowsTheUser() throws Exception {
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        LoginAct login = openLogin(main.get());
        // MainAct is paused and stopped as LoginAct covers it. The later restart and resume then
        // make the my tab load again, as it would on returning from the login screen.
        main.pause().stop();
        String code = askCode(login, "13800000001", R.id.tvAcquireCode);
        assertEquals(app.getString(R.string.identifying_code_send), ShadowToast.getTextOfLatestToast());
        type(login, R.id.etCode, code);
        login.findViewById(R.id.btnLogin).performClick();

        // LoginAct finishing marks a completed login; by then user 1's token and nickname are in
        // preferences.
        waitUntil(login::isFinishing);
        assertEquals("token-user-1", pre.getString("loginToken", ""));
        assertEquals("小美", pre.getString("nickname", ""));
        main.restart().resume();
        // The my tab may fill in the name some time after resume, so the label's text is polled.
        waitUntil(() -> texts(myTab(main.get()).findViewById(R.id.tvName)).contains("小美"));
    }

    @Test
    public void newPhoneWithVoiceCodeRegistersAndGoesToBaseInfo() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // tvCodePhone asks for a voice code, which the server records in the code row as type "1".
        String code = askCode(login, "13912345678", R.id.tvCodePhone);
        assertEquals("1", row("codes", "mobile", "13912345678").get("type"));
        type(login, R.id.etCode, code);
        login.findViewById(R.id.btnLogin).performClick();

        // An unknown phone registers and goes on to BaseInfoAct, and the saved token is the one on
        // the new user row.
        assertTrue(next() instanceof BaseInfoAct);
        assertEquals(row("users", "mobile", "13912345678").get("loginToken"), pre.getString("loginToken", ""));
    }

    @Test
    public void emptyOrMalformedPhoneAndAWrongCodeAreRefused() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // An empty phone gets the input-phone toast. Seven digits get the right-phone toast, and
        // no code row is made.
        click(login, R.id.tvAcquireCode);
        assertEquals(app.getString(R.string.toast_input_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, "1380000");
        click(login, R.id.tvAcquireCode);
        assertEquals(app.getString(R.string.toast_right_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(null, row("codes", "mobile", "1380000"));

        String code = askCode(login, "13800000001", R.id.tvAcquireCode);
        // Whatever code the server made, the typed one differs from it: "1111" when the code is
        // "0000", and "0000" otherwise.
        type(login, R.id.etCode, code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pre.getString("loginToken", ""));
    }

    /** LoginAct in password mode */
    private LoginAct passwordLogin() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(login, R.id.tvPwdLogin);
        return login;
    }

    @Test
    public void passwordSetWithACodeLogsInThroughPasswordMode() throws Exception {
        LoginAct login = passwordLogin();
        // A second tap on tvPwdLogin, now in password mode, opens PwdResetAct.
        click(login, R.id.tvPwdLogin);
        Activity reset = next();
        assertTrue(reset instanceof PwdResetAct);
        type(reset, R.id.etCode, askCode(reset, "13800000003", R.id.tvAcquireCode));
        type(reset, R.id.etPwd, "abc123");
        click(reset, R.id.btnLogin);
        waitUntil(reset::isFinishing);
        // The server keeps the lowercase hex MD5 of the new password on user 3's row.
        assertEquals(MD5.toMD5("abc123").toLowerCase(), row("users", "id", 3).get("passwd"));

        // Clearing the preferences logs out, so the token read after the password login can only
        // come from that login. The LoginAct opened at the start is still open and is used again.
        pre.edit().clear().commit();
        type(login, R.id.etPhone, "13800000003");
        type(login, R.id.etPwd, "abc123");
        click(login, R.id.btnLogin);
        waitUntil(login::isFinishing);
        assertEquals("token-user-3", pre.getString("loginToken", ""));
        assertEquals("小玩", pre.getString("nickname", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndAShortOneTheCheck() throws Exception {
        LoginAct login = passwordLogin();
        type(login, R.id.etPhone, "13800000001");
        type(login, R.id.etPwd, "654321");
        click(login, R.id.btnLogin);
        // The server's refusal message is shown as a toast, and no token is saved.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pre.getString("loginToken", ""));

        Activity reset = Robolectric.buildActivity(PwdResetAct.class).setup().get();
        type(reset, R.id.etCode, askCode(reset, "13800000001", R.id.tvAcquireCode));
        type(reset, R.id.etPwd, "12345");
        click(reset, R.id.btnLogin);
        // The five-character password is refused on the screen with the length-rule toast, and
        // user 1 keeps the stored hash of 123456.
        assertEquals("密码为6-15位数字或者字母", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5.toMD5("123456").toLowerCase(), row("users", "id", 1).get("passwd"));
    }

    @Test
    public void weChatQqAndWeiboSignInsLogIn() throws Exception {
        // Buttons and sources pair by index: the first button must leave a binding with source
        // "0", the second "2", and the third "1".
        int[] buttons = {R.id.ivBtnWeixin, R.id.ivBtnQQ, R.id.ivBtnXinLang};
        String[] sources = {"0", "2", "1"};
        for (int i = 0; i < 3; i++) {
            // Each round starts logged out, so thirdBind reads the token that this round's sign-in
            // wrote.
            pre.edit().clear().commit();
            LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
            click(login, buttons[i]);
            waitUntil(login::isFinishing);
            assertNotNull(thirdBind(sources[i]));
        }
        // WeChat comes back to the app through its callback screen
        assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0));
    }

    @Test
    public void olderLoginScreenSignsInWithWeChat() throws Exception {
        Activity login = Robolectric.buildActivity(LoginAct2.class).setup().get();
        click(login, R.id.ivBtnWeixin);
        waitUntil(login::isFinishing);
        assertNotNull(thirdBind("0"));
    }

    @Test
    public void olderLoginScreenLogsInWithAnSmsCode() throws Exception {
        // a device has its id (this screen sends it as it is)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity login = Robolectric.buildActivity(LoginAct2.class).setup().get();
        type(login, R.id.etCode, askCode(login, "13800000001", R.id.tvAcquireCode));
        click(login, R.id.btnLogin);
        waitUntil(login::isFinishing);
        assertEquals("token-user-1", pre.getString("loginToken", ""));
        assertEquals("小美", pre.getString("nickname", ""));
    }
}
