/*
 * Robolectric tests drive the app's account and profile screens from the user's side. Each test
 * seeds a login in the default SharedPreferences, builds an activity, taps and types into its
 * views, and waits for the server's reply to show. It then checks both what the screens display
 * and the rows in the server's tables that table() returns. The helpers share the preference
 * object and the main looper: click() idles the looper after each tap, waitUntil() polls for
 * results that arrive later, and returnResult() hands a finished screen's result back to the
 * screen that started it. The album and scanner are given PNG files through system properties,
 * which are cleared after every test.
 */
package com.mz.beautysite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.act.AppAboutAct;
import com.mz.beautysite.act.BaseInfoAct;
import com.mz.beautysite.act.BindAct;
import com.mz.beautysite.act.BindListAct;
import com.mz.beautysite.act.DatePickerAct;
import com.mz.beautysite.act.DatePickerYearAct;
import com.mz.beautysite.act.FeedbackAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.MeiWanSecretaryDetailAct;
import com.mz.beautysite.act.MeiWanSecretaryListAct;
import com.mz.beautysite.act.MyInfoAct;
import com.mz.beautysite.act.NewsAct;
import com.mz.beautysite.act.NewsListAct;
import com.mz.beautysite.act.PushAct;
import com.mz.beautysite.act.QRCodeAct;
import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.act.SchoolChooseAct;
import com.mz.beautysite.act.SettingsAct;
import com.mz.beautysite.fragment.MyFragment2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and profile */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends JobTest {

    /**
     * A new folder for each test, deleted afterwards, so the PNG files written by png() never
     * carry over between tests even when they share a name such as head.png.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This is the application's default preference store, the one the screens read. logIn() writes
     * to it and the assertions read from it, for example to check that phone and headimgurl follow
     * the server.
     */
    private final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** seed user 1 logged in, with the phone the app saved at login */
    private void logIn(String phone) {
        // Most tests act as user 1, whose nickname in the users table is checked as "小美"
        // elsewhere.
        logIn(1, phone);
    }

    private void logIn(int user, String phone) {
        // 3600000 ms is one hour, so both expiry stamps stay in the future for the whole test and
        // the app treats the login as current.
        long later = System.currentTimeMillis() + 3600000;
        // The token names the user ("token-user-1" for user 1). commit() writes synchronously, so
        // an activity built on the next line already sees the login.
        pre.edit().putString("loginToken", "token-user-" + user).putLong("expiredTimestampLogin", later)
                .putLong("expiredTimestamp", later).putString("Access-Token", "x").putString("phone", phone).commit();
    }

    /**
     * Runs after every test, so an image path set by one test can't feed the album picker or the
     * QR scanner of the next.
     */
    @After
    public void clearImages() {
        System.clearProperty("album.image");
        System.clearProperty("qr.image");
    }

    /** an image file of the given size, as a user's photo */
    private File png(String name, BufferedImage img) throws Exception {
        File f = tmp.newFile(name);
        // The image is written as PNG. Its pixel size shows up later in the uploaded URL: a 64x48
        // image is expected at headImage/64x48x<32 hex>.png.
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /** the "me" tab of the main screen, once the server's profile has shown */
    private View myTab(String nickname) throws Exception {
        // setup() creates, starts and resumes a new MainAct, so every call starts from a fresh
        // main screen.
        return myTab(Robolectric.buildActivity(MainAct.class).setup().get(), nickname);
    }

    private View myTab(MainAct main, String nickname) throws Exception {
        View my = myTab(main);
        TextView name = (TextView) my.findViewById(R.id.tvName);
        // Waiting for the server's nickname proves the profile request has landed before the
        // caller reads other fields of the tab.
        waitUntil(() -> nickname.equals(name.getText().toString()));
        return my;
    }

    /** taps the "me" tab; its fragment's view */
    private static View myTab(MainAct main) {
        // The tab's fragment is added on the tap, so the fragments are searched only after click()
        // has idled the looper.
        click(main, R.id.llytFooterMy);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment2) return f.getView();
        }
        // This is reached when no MyFragment2 is attached, and callers then fail on the null view.
        return null;
    }

    private static Map<String, Object> user1() {
        // The first row of the users table is user 1. Tests change it before logging in, for
        // example by blanking mobile or zeroing schoolYear, to set up the case they check.
        return table("users").get(0);
    }

    /**
     * The text is set directly rather than typed key by key, so the field ends up holding exactly
     * this string.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** a tap; Butterknife's listeners take the next tap only after the main looper has run */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the looper's queued work here also lets posted results, such as a started
        // activity or a dialog, appear before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the latest code the server sent to the mobile */
    private static String codeFor(String mobile) throws Exception {
        // The codes table may not exist until the first code is sent, hence the null check before
        // streaming it.
        waitUntil(() -> table("codes") != null && table("codes").stream().anyMatch(c -> mobile.equals(c.get("mobile"))));
        List<Map<String, Object>> codes = table("codes");
        // This takes the last row of the whole table, which is the code for mobile as long as no
        // other number requested one afterwards.
        return (String) codes.get(codes.size() - 1).get("code");
    }

    /** taps the button of the dialog shown last that reads text */
    private static void clickDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // This fails at once if the latest dialog has already closed, rather than tapping a hidden
        // button.
        assertTrue(d.isShowing());
        find(d.getWindow().getDecorView(), text).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** drags a picker wheel by rows, as a finger would (positive: later values) */
    private static void drag(View wheel, int rows) {
        // Each row counts as 40 dp, and the finger moves from y=200 to this y. For example, rows=2
        // at density 1 gives y=120, an 80 px drag upward, while rows=-1 gives y=240, a drag
        // downward.
        float y = 200 - rows * 40 * wheel.getResources().getDisplayMetrics().density;
        // The down, move and up events come 0, 10 and 20 ms apart at x=10, and the lift happens
        // where the move ended, so the wheel sees one continuous drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** taps the row of the list rvList that reads text, once the list shows it */
    private static void tapRow(Activity a, String text) throws Exception {
        waitUntil(() -> find(a.findViewById(R.id.rvList), text) != null);
        // The row is looked up again instead of reusing the one found while waiting, and the
        // looper is idled so the next level of the list can load before the next tapRow.
        find(a.findViewById(R.id.rvList), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a screen started for a result has closed: its result goes back to the screen that started it */
    private static void returnResult(Activity caller, Activity done) throws Exception {
        // The result code and intent are final only once the screen is finishing.
        waitUntil(done::isFinishing);
        // Robolectric does not deliver results between activities on its own. This call passes the
        // started screen's intent, result code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** the row of the screen's list rvList that shows text, or null */
    private static View row(Activity a, String text) {
        ViewGroup list = (ViewGroup) a.findViewById(R.id.rvList);
        // Only the list's direct children are searched, so a row counts only once the list has
        // laid it out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** taps the row that shows text, once it shows */
    private static void openRow(Activity a, String text) throws Exception {
        waitUntil(() -> row(a, text) != null);
        // The tap goes to the row's btn child, not the row itself. Unlike tapRow, the looper is
        // not idled here.
        row(a, text).findViewById(R.id.btn).performClick();
    }

    private static int background(Activity a, int id) {
        // This gives the resource id the background drawable was inflated from, which tests
        // compare with the switch_on/switch_off and sex mipmaps.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void toast(String text) throws Exception {
        // Only the latest toast counts, so an earlier toast with the same text does not end the
        // wait early.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** phone binding from the account bindings screen: sends the code, binds, and enters the new phone */
    private Activity sendCodeAndConfirm(String oldPhone, String phone) throws Exception {
        Activity list = Robolectric.buildActivity(BindListAct.class).setup().get();
        // The phone row of the bindings screen opens BindAct.
        click(list, R.id.llPhone);
        Activity bind = next();
        assertTrue(bind instanceof BindAct);
        // With no old phone (first binding) that field is left empty. When changing a number, the
        // current one must be typed to pass the screen's check.
        if (oldPhone != null) type(bind, R.id.etPhoneOld, oldPhone);
        type(bind, R.id.etPhone, phone);
        click(bind, R.id.tvAcquireCode);
        type(bind, R.id.etCode, codeFor(phone));
        // The screen is returned without waiting, so callers wait for it to finish before reading
        // the results.
        click(bind, R.id.btnOK);
        return bind;
    }

    @Test
    public void bindAPhoneThenChangeIt() throws Exception {
        // User 1 starts with no phone on the server and, through logIn(""), none saved on the
        // device either, so this is a first binding.
        user1().put("mobile", "");
        logIn("");
        Activity bind = sendCodeAndConfirm(null, "13900000009");
        waitUntil(bind::isFinishing);
        assertEquals("13900000009", user1().get("mobile"));
        // The new number must reach both the server's row and the phone key the app saved at
        // login.
        assertEquals("13900000009", pre.getString("phone", ""));

        // The second pass passes the now-bound number as the old phone, so it goes through the
        // change path.
        bind = sendCodeAndConfirm("13900000009", "13900000010");
        waitUntil(bind::isFinishing);
        assertEquals("13900000010", user1().get("mobile"));
        assertEquals("13900000010", pre.getString("phone", ""));
    }

    @Test
    public void linkAndUnlinkQQ() throws Exception {
        logIn("13800000001");
        Activity list = Robolectric.buildActivity(BindListAct.class).setup().get();
        String bound = list.getString(R.string.binded);
        TextView qq = (TextView) list.findViewById(R.id.tvBindQQ);
        // The QQ label shows only after the bind list has loaded from the server, so the tap is
        // not made before then.
        waitUntil(() -> qq.isShown());
        click(list, R.id.llQQ);
        waitUntil(() -> bound.equals(qq.getText().toString()));
        assertEquals(1, table("thirdBinds").size());
        // Exactly one link row is stored, with source 2 for this QQ link.
        assertEquals(2L, table("thirdBinds").get(0).get("source"));

        // reopened, the list comes from the server; a tap on a linked account unlinks it after asking
        Activity again = Robolectric.buildActivity(BindListAct.class).setup().get();
        TextView qq2 = (TextView) again.findViewById(R.id.tvBindQQ);
        waitUntil(() -> bound.equals(qq2.getText().toString()));
        click(again, R.id.llQQ);
        // Unlinking is confirmed in a dialog, and the label only returns to the to-bind text after
        // the server removes the row.
        clickDialog("确定");
        waitUntil(() -> again.getString(R.string.to_bind).equals(qq2.getText().toString()));
        assertTrue(table("thirdBinds").isEmpty());
    }

    @Test
    public void wrongCodeOrNumberIsRefused() throws Exception {
        logIn("13800000001");
        Activity list = Robolectric.buildActivity(BindListAct.class).setup().get();
        click(list, R.id.llPhone);
        Activity bind = next();
        // With every field empty, the first check to fail is the old phone.
        click(bind, R.id.btnOK);
        toast(bind.getString(R.string.toast_input_old_phone));
        type(bind, R.id.etPhoneOld, "13800000001");
        // Seven digits are refused before any code is sent; the toast asks for an 11-digit new
        // number.
        type(bind, R.id.etPhone, "1390000");
        click(bind, R.id.tvAcquireCode);
        toast("请输入11位新手机号码");
        type(bind, R.id.etPhone, "13900000010");
        // A valid number without a code is refused next, before any request.
        click(bind, R.id.btnOK);
        toast(bind.getString(R.string.input_identifying_code));
        click(bind, R.id.tvAcquireCode);
        String code = codeFor("13900000010");
        // This picks a code that is guaranteed to differ from the one sent: "1111" when the real
        // one is "0000", otherwise "0000".
        type(bind, R.id.etCode, code.equals("0000") ? "1111" : "0000");
        click(bind, R.id.btnOK);
        toast("验证码错误");
        assertFalse(bind.isFinishing());
        // The refused code leaves the bind screen open and the server's phone unchanged.
        assertEquals("13800000001", user1().get("mobile"));
    }

    @Test
    public void newUserSetsAvatarNameAndSexThenMyPageShowsThem() throws Exception {
        // The album picker will return this 64x48 image as the user's photo.
        System.setProperty("album.image", png("head.png", new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)).getPath());
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.etPhone, "13900000020");
        click(login, R.id.tvAcquireCode);
        type(login, R.id.etCode, codeFor("13900000020"));
        // This number belongs to no seeded user, so logging in creates a user and the app opens
        // BaseInfoAct to fill in the basics.
        click(login, R.id.btnLogin);
        Activity info = next();
        assertTrue(info instanceof BaseInfoAct);

        click(info, R.id.ivHead);
        // llPhotos in the avatar dialog picks from the album, and the image shows in ivHead once
        // loaded.
        ShadowDialog.getLatestDialog().findViewById(R.id.llPhotos).performClick();
        ImageView head = (ImageView) info.findViewById(R.id.ivHead);
        waitUntil(() -> head.getDrawable() != null);
        click(info, R.id.etName);
        type(info, R.id.etName, "新同学");
        // This sex choice must end as sex 1 on the server and as the boy icon on the my tab.
        click(info, R.id.llW);
        click(info, R.id.btnLogin);
        waitUntil(info::isFinishing);

        // The newly created user is the last row of users.
        Map<String, Object> user = table("users").get(table("users").size() - 1);
        assertEquals("13900000020", user.get("mobile"));
        assertEquals("新同学", user.get("nickname"));
        assertEquals(1L, user.get("sex"));
        // The URL is also the failure message, so a mismatch shows what was stored.
        assertTrue((String) user.get("headimgurl"), ((String) user.get("headimgurl")).matches("http://.+/headImage/64x48x[0-9a-f]{32}\\.png"));

        View main = myTab("新同学");
        // Sex 1 is drawn with the my_info_boy mipmap.
        assertEquals(R.mipmap.my_info_boy, shadowOf(main.findViewById(R.id.ivSex).getBackground()).getCreatedFromResId());
        assertEquals(user.get("headimgurl"), pre.getString("headimgurl", ""));
    }

    @Test
    public void editTheProfileAndSeeItAfterReopening() throws Exception {
        logIn("13800000001");
        // The controller is kept so pause().resume() can run the info screen's resume after each
        // picker closes, which is when the picked value is expected on its labels.
        ActivityController<MyInfoAct> ctl = Robolectric.buildActivity(MyInfoAct.class).setup();
        MyInfoAct info = ctl.get();
        // The editable fields are filled only after the server's profile arrives, and typing
        // earlier would be overwritten.
        waitUntil(() -> "小美".equals(text(info, R.id.etName)));
        type(info, R.id.etName, "小美美");
        type(info, R.id.etSub, "每天都要美美的");

        String oldBirthday = text(info, R.id.tvBirthday);
        click(info, R.id.llytBirthday);
        Activity date = next();
        assertTrue(date instanceof DatePickerAct);
        // The date picker's wheels are the children of ll's first child. The first two are dragged
        // by 1 and 2 rows, so the date must differ from the stored one.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) date.findViewById(R.id.ll)).getChildAt(0);
        drag(wheels.getChildAt(0), 1);
        drag(wheels.getChildAt(1), 2);
        date.findViewById(R.id.tvOk).performClick();
        ctl.pause().resume();
        String birthday = text(info, R.id.tvBirthday);
        assertNotEquals(oldBirthday, birthday);

        String oldYear = text(info, R.id.tvYear);
        click(info, R.id.llytYear);
        Activity year = next();
        assertTrue(year instanceof DatePickerYearAct);
        // One row back moves the entry year earlier.
        drag(year.findViewById(R.id.year), -1);
        year.findViewById(R.id.tvOk).performClick();
        ctl.pause().resume();
        String entryYear = text(info, R.id.tvYear);
        assertNotEquals(oldYear, entryYear);

        click(info, R.id.llytSchool);
        Activity school = next();
        assertTrue(school instanceof SchoolChooseAct);
        tapRow(school, "广东");
        tapRow(school, "广州");
        // The school list goes province, city, school, and each tap loads the next level.
        tapRow(school, "华南理工大学");
        returnResult(info, school);
        assertEquals("华南理工大学", text(info, R.id.tvSchool));

        click(info, R.id.llytSex);
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男").getParent()).performClick();
        click(info, R.id.tvActionTxt);
        toast(info.getString(R.string.save_success));
        assertTrue(info.isFinishing());
        assertEquals("小美美", user1().get("nickname"));
        // The server stores the school as its id, "102" for the one picked.
        assertEquals("102", user1().get("school"));

        // reopened, the screen loads what the server kept
        Activity again = Robolectric.buildActivity(MyInfoAct.class).setup().get();
        // A new screen shows the edits only if they were saved on the server.
        waitUntil(() -> "小美美".equals(text(again, R.id.etName)));
        assertEquals(birthday, text(again, R.id.tvBirthday));
        assertEquals(entryYear, text(again, R.id.tvYear));
        assertEquals("华南理工大学", text(again, R.id.tvSchool));
        assertEquals("男", text(again, R.id.tvSex));
        assertEquals("每天都要美美的", text(again, R.id.etSub));
    }

    @Test
    public void yearPickerLeftWithoutAChoiceStillAsksForTheYear() throws Exception {
        // A schoolYear of 0 means user 1 has no entry year.
        user1().put("schoolYear", 0L);
        logIn("13800000001");
        ActivityController<MyInfoAct> ctl = Robolectric.buildActivity(MyInfoAct.class).setup();
        MyInfoAct info = ctl.get();
        waitUntil(() -> "小美".equals(text(info, R.id.etName)));
        click(info, R.id.llytYear);
        Activity year = next();
        assertTrue(year instanceof DatePickerYearAct);
        // Cancelling closes the picker without a year, so the save below must still ask for one
        // and leave 0 on the server.
        click(year, R.id.tvCancel);
        assertTrue(year.isFinishing());
        ctl.pause().resume();
        click(info, R.id.tvActionTxt);
        toast("请选择入学年份");
        assertFalse(info.isFinishing());
        assertEquals(0L, user1().get("schoolYear"));
    }

    @Test
    public void changeTheAvatar() throws Exception {
        // A 32x32 image gives a URL with 32x32 in its name.
        System.setProperty("album.image", png("me.png", new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)).getPath());
        logIn("13800000001");
        Activity info = Robolectric.buildActivity(MyInfoAct.class).setup().get();
        waitUntil(() -> "小美".equals(text(info, R.id.etName)));
        click(info, R.id.llIcon);
        ShadowDialog.getLatestDialog().findViewById(R.id.llPhotos).performClick();
        // headimgurl is saved on the device only after the upload and profile update succeed.
        waitUntil(() -> !pre.getString("headimgurl", "").isEmpty());
        assertTrue(((String) user1().get("headimgurl")).matches("http://.+/headImage/32x32x[0-9a-f]{32}\\.png"));
        assertEquals(user1().get("headimgurl"), pre.getString("headimgurl", ""));
    }

    @Test
    public void bindTheParentByPhone() throws Exception {
        logIn("13800000001");
        Activity info = Robolectric.buildActivity(MyInfoAct.class).setup().get();
        // The parent-binding section shows once the profile loads.
        waitUntil(() -> info.findViewById(R.id.llytBind).isShown());
        // This number belongs to user 2, whose nickname is checked as 美玩大使 and who becomes the
        // parent.
        type(info, R.id.etElcheeMobile, "13800000002");
        click(info, R.id.tvBind);
        waitUntil(() -> "美玩大使".equals(text(info, R.id.tvServerElchee)));
        assertEquals(2L, user1().get("parentId"));
    }

    @Test
    public void bindTheParentByScanningTheirCode() throws Exception {
        // User 2 is given the invite code that the QR image carries.
        table("users").get(1).put("code", "MW2002");
        // ZXing encodes the invite URL as a 200x200 QR bit matrix.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("http://127.0.0.1/web/invite#MW2002", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage qr = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            // Set bits become black pixels (0) and clear bits white (0xFFFFFF), giving an image
            // the scanner can decode.
            for (int y = 0; y < 200; y++) qr.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        // The scanner screen reads this file instead of a camera frame.
        System.setProperty("qr.image", png("qr.png", qr).getPath());
        logIn("13800000001");
        Activity info = Robolectric.buildActivity(MyInfoAct.class).setup().get();
        waitUntil(() -> info.findViewById(R.id.llytBind).isShown());
        click(info, R.id.tvScan);
        Activity scan = next();
        assertTrue(scan instanceof QRCodeAct);
        // The scan's result goes back to the info screen, which binds the parent from the code.
        returnResult(info, scan);
        waitUntil(() -> "美玩大使".equals(text(info, R.id.tvServerElchee)));
        assertEquals(2L, user1().get("parentId"));
        // the profile still saves after the scan
        click(info, R.id.tvActionTxt);
        toast(info.getString(R.string.save_success));
    }

    @Test
    public void emptyNameAndWrongParentsAreRefused() throws Exception {
        logIn("13800000001");
        Activity info = Robolectric.buildActivity(MyInfoAct.class).setup().get();
        waitUntil(() -> "小美".equals(text(info, R.id.etName)));
        // A blank nickname must stop the save with a toast and keep the screen open.
        type(info, R.id.etName, "");
        click(info, R.id.tvActionTxt);
        toast("请输入昵称");
        assertFalse(info.isFinishing());

        // Five digits are refused on the device. The next number is a real user, refused by the
        // server because that user is not an ambassador.
        type(info, R.id.etElcheeMobile, "12345");
        click(info, R.id.tvBind);
        toast(info.getString(R.string.please_input_contact_phone));
        type(info, R.id.etElcheeMobile, "13800000003");
        click(info, R.id.tvBind);
        toast("该用户不是服务大使");
        // Neither refusal may set a parent.
        assertEquals(null, user1().get("parentId"));
    }

    @Test
    public void savingWithoutAvatarAsksFirstAndAFailedUploadSaysSo() throws Exception {
        System.setProperty("album.image", png("head.png", new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)).getPath());
        logIn("13800000001");
        // a key the server no longer signs with: the upload is refused
        pre.edit().putString("upyunKey", "old-key").commit();
        // The basic-info screen is opened directly, as after a first login.
        Activity info = Robolectric.buildActivity(BaseInfoAct.class).setup().get();
        click(info, R.id.tvSettingHead);
        ShadowDialog.getLatestDialog().findViewById(R.id.llPhotos).performClick();
        // The upload refused with the old key shows the network-busy toast and leaves no avatar.
        toast("网络拥堵，请稍后再试");

        String name = text(info, R.id.etName);
        // The default nickname is "meiwan" followed by six digits.
        assertTrue(name.matches("meiwan\\d{6}"));
        click(info, R.id.btnLogin);
        // Saving without an avatar asks first. Choosing the later option saves anyway.
        clickDialog("回头再说");
        waitUntil(info::isFinishing);
        assertEquals(name, user1().get("nickname"));
        assertEquals(2L, user1().get("sex"));
        // With no avatar chosen, the defaults are kept: sex 2 and an empty headimgurl.
        assertEquals("", user1().get("headimgurl"));
    }

    @Test
    public void logoutClearsTheLoginAndTheCartAsksAgain() throws Exception {
        logIn("13800000001");
        // a withdrawal account saved on this device
        pre.edit().putString("cashInfoName", "李美美").putString("cashInfoAlipay", "a@b.com")
                .putString("cashInfoIdcard", "**************0024").commit();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Settings opens from the my tab's gear once the profile has loaded.
        myTab(main, "小美").findViewById(R.id.ivSetting).performClick();
        Activity settings = next();
        assertTrue(settings instanceof SettingsAct);
        click(settings, R.id.btnExit);
        // The exit is confirmed in a dialog, and the settings screen finishes right after.
        clickDialog("退出");
        assertTrue(settings.isFinishing());
        assertEquals("", pre.getString("loginToken", ""));
        // the next user's withdrawal asks the server for their own account
        assertFalse(pre.contains("cashInfoIdcard") || pre.contains("cashInfoName") || pre.contains("cashInfoAlipay"));

        click(main, R.id.llytFooterShopping);
        // Shopping needs a login, so after the logout the tap opens LoginAct.
        assertTrue(next() instanceof LoginAct);
        Activity reopened = Robolectric.buildActivity(SettingsAct.class).setup().get();
        // With no login, the exit button stays hidden.
        assertFalse(reopened.findViewById(R.id.btnExit).isShown());
    }

    @Test
    public void pushSwitchFlipsOnTheServerAndStaysFlipped() throws Exception {
        logIn("13800000001");
        // Fan notices start off and comment notices on, so the screen's first state shows it reads
        // the server.
        user1().put("notifyFans", false);
        Activity settings = Robolectric.buildActivity(SettingsAct.class).setup().get();
        click(settings, R.id.llytPush);
        Activity push = next();
        assertTrue(push instanceof PushAct);
        // The switch icons change only after the server's settings load, so the test waits for the
        // fans switch before reading the comment switch.
        waitUntil(() -> background(push, R.id.ivFens) == R.mipmap.switch_off);
        assertEquals(R.mipmap.switch_on, background(push, R.id.ivComment));
        click(push, R.id.ivComment);
        waitUntil(() -> background(push, R.id.ivComment) == R.mipmap.switch_off);
        // The flip is written to the server, not just drawn.
        assertEquals(false, user1().get("notifyComment"));
        click(push, R.id.ivFens);
        waitUntil(() -> background(push, R.id.ivFens) == R.mipmap.switch_on);

        // A new PushAct shows both flips, so they were saved on the server.
        Activity again = Robolectric.buildActivity(PushAct.class).setup().get();
        waitUntil(() -> background(again, R.id.ivComment) == R.mipmap.switch_off);
        assertEquals(R.mipmap.switch_on, background(again, R.id.ivFens));
    }

    @Test
    public void aboutHotlineOpensTheDialer() throws Exception {
        // No login is needed for About.
        Activity settings = Robolectric.buildActivity(SettingsAct.class).setup().get();
        click(settings, R.id.llytAboutUs);
        Activity about = next();
        assertTrue(about instanceof AppAboutAct);
        click(about, R.id.tvPhone);
        // The hotline tap starts a dial intent, which opens the dialer with the number.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void feedbackIsKeptAndEmptyTextIsNotSent() throws Exception {
        logIn("13800000001");
        Activity feedback = Robolectric.buildActivity(FeedbackAct.class).setup().get();
        click(feedback, R.id.tvOk);
        // Toasts are reset between tests, so null means the empty submit raised none.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // This category is stored as type 2 on the feedback row.
        click(feedback, R.id.tvQOrder);
        type(feedback, R.id.et, "快递太慢了");
        click(feedback, R.id.tvOk);
        toast("提交成功");
        assertTrue(feedback.isFinishing());
        Map<String, Object> kept = table("feedbacks").get(0);
        // The feedback is kept under the logged-in user, user 1.
        assertEquals(1L, kept.get("userId"));
        assertEquals(2L, kept.get("type"));
        assertEquals("快递太慢了", kept.get("content"));
    }

    @Test
    public void unreadNoticesLightTheDotListAndAreReceivedOnceRead() throws Exception {
        logIn("13800000001");
        ActivityController<MainAct> ctl = Robolectric.buildActivity(MainAct.class).setup();
        View my = myTab(ctl.get(), "小美");
        // The dot on the my tab shows that user 1 has unread notices.
        waitUntil(() -> my.findViewById(R.id.point).isShown());
        my.findViewById(R.id.ivNews).performClick();
        // The main screen is paused and stopped as if left behind by NewsAct, so that
        // restart().resume() later runs its refresh.
        ctl.pause().stop();
        Activity news = next();
        assertTrue(news instanceof NewsAct);
        waitUntil(() -> row(news, "新粉丝") != null);
        assertTrue(row(news, "新粉丝").findViewById(R.id.point).isShown());
        assertTrue(row(news, "美玩秘书").findViewById(R.id.point).isShown());
        // The dots follow each type's unread notices: fans and the secretary have some, comments
        // none.
        assertFalse(row(news, "评论").findViewById(R.id.point).isShown());

        openRow(news, "新粉丝");
        Activity fans = next();
        assertTrue(fans instanceof NewsListAct);
        waitUntil(() -> row(fans, "小玩") != null);
        // The news screen is still alive, so the second row is opened from it after the fans list.
        openRow(news, "美玩秘书");
        Activity secretary = next();
        assertTrue(secretary instanceof MeiWanSecretaryListAct);
        openRow(secretary, "【签到提醒】");
        Activity detail = next();
        assertTrue(detail instanceof MeiWanSecretaryDetailAct);
        // The detail screen must show the notice's body text, not only its title.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("每天签到可领颜值"));

        // back on the my tab, the notices read are received: the dot is out
        ctl.restart().resume();
        waitUntil(() -> !my.findViewById(R.id.point).isShown());
        // Each of user 1's notices must be marked read on the server, which is what turns the dot
        // off.
        assertTrue(table("notices").stream().filter(n -> n.get("userId").equals(1L)).allMatch(n -> Boolean.TRUE.equals(n.get("read"))));
    }

    @Test
    public void ambassadorNoticeCountsUntilRead() throws Exception {
        // User 2 is the ambassador, with one unread ambassador notice.
        logIn(2, "13800000002");
        ActivityController<MainAct> ctl = Robolectric.buildActivity(MainAct.class).setup();
        View my = myTab(ctl.get(), "美玩大使");
        TextView count = (TextView) my.findViewById(R.id.tvCountAnnouncement);
        waitUntil(() -> count.isShown());
        assertEquals("1", count.getText().toString());
        my.findViewById(R.id.llAnnouncement).performClick();
        // Main is stopped here so that restart().resume() makes it count again once the notices
        // have been seen.
        ctl.pause().stop();
        Activity notices = next();
        assertTrue(notices instanceof MeiWanSecretaryListAct);
        // The same list screen is used, titled for ambassador notices.
        assertTrue(texts(notices.getWindow().getDecorView()).contains("大使公告"));
        waitUntil(() -> row(notices, "【大使月度培训】") != null);

        ctl.restart().resume();
        // With the notice read, the count hides.
        waitUntil(() -> !count.isShown());
    }

    @Test
    public void aCommentNoticeWithAColonBeforeItsAtIsListed() throws Exception {
        logIn("13800000001");
        // A copy of the third notice serves as a template, so the seeded row stays as it was.
        Map<String, Object> notice = new java.util.HashMap<>(table("notices").get(2));
        notice.put("type", 2L);
        // A type-2 (comment) notice whose remark has a colon before the @ must still appear in the
        // comment list.
        notice.put("remark", "周三:见 @小美");
        notice.put("ref", "1");
        table("notices").add(notice);
        Activity news = Robolectric.buildActivity(NewsAct.class).setup().get();
        openRow(news, "评论");
        Activity comments = next();
        assertTrue(comments instanceof NewsListAct);
        waitUntil(() -> row(comments, "周三:见 @小美") != null);
        // The comment row also shows the commenter's nickname.
        assertTrue(row(comments, "小玩") != null);
    }

    @Test
    public void myPageShowsTheUserAndClaimsTheMonthlyRedPacket() throws Exception {
        logIn("13800000001");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        View my = myTab(main, "小美");
        // The fans figure is the number of follows rows pointing at user 1, turned into a string.
        String fans = "" + table("follows").stream().filter(f -> f.get("followId").equals(1L)).count();
        waitUntil(() -> fans.equals(((TextView) my.findViewById(R.id.tvFansValue)).getText().toString()));
        assertEquals("爱美丽的每一天", ((TextView) my.findViewById(R.id.tvSub)).getText().toString());
        assertEquals("20", ((TextView) my.findViewById(R.id.tvExpValue)).getText().toString());
        assertEquals("100", ((TextView) my.findViewById(R.id.tvFaceValue)).getText().toString());
        assertTrue(my.findViewById(R.id.llLV).isShown());
        // a complete profile is not prompted
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.ivRight) != null));

        // The coupons are counted before the claim, so the check below is relative: claiming must
        // add exactly 2 for member 1.
        long coupons = table("coupons").stream().filter(c -> c.get("memberId").equals(1L)).count();
        my.findViewById(R.id.ivRedPackage).performClick();
        // The red packet panel belongs to MainAct, and its fields are read directly.
        waitUntil(() -> main.llytRedPackage.isShown());
        assertEquals("15", main.tvValueRedPackage.getText().toString());
        assertEquals("每月会员红包", main.tvInfoRedPackage.getText().toString());
        // Once claimed, the icon hides on the my tab.
        assertFalse(my.findViewById(R.id.ivRedPackage).isShown());
        assertEquals(coupons + 2, table("coupons").stream().filter(c -> c.get("memberId").equals(1L)).count());
        main.tvCheck.performClick();
        assertTrue(next() instanceof RedPacketListAct);
    }

    @Test
    public void theRedPacketComesOnceAMonth() throws Exception {
        logIn("13800000001");
        ActivityController<MainAct> first = Robolectric.buildActivity(MainAct.class).setup();
        myTab(first.get(), "小美").findViewById(R.id.ivRedPackage).performClick();
        waitUntil(() -> first.get().llytRedPackage.isShown());
        // The first main screen is destroyed so that the next one starts fresh.
        first.pause().stop().destroy();

        // a new start shows the icon again; the server refuses a second claim this month
        MainAct again = Robolectric.buildActivity(MainAct.class).setup().get();
        myTab(again, "小美").findViewById(R.id.ivRedPackage).performClick();
        // A new main screen shows the icon again, but the server refuses a second claim this
        // month, so no panel shows.
        toast("本月红包已领取");
        assertFalse(again.llytRedPackage.isShown());
        // Only one claim is recorded.
        assertEquals(1, table("presentsTaken").size());
    }

    @Test
    public void anIncompleteProfileIsPromptedToComplete() throws Exception {
        // User 3's profile is incomplete, so the my tab prompts for it.
        logIn(3, "13800000003");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        myTab(main, "小玩");
        // The dialog is taken at once and then waited on, because it may not yet hold its content
        // or be showing.
        Dialog hint = ShadowDialog.getLatestDialog();
        waitUntil(() -> hint.findViewById(R.id.ivRight) != null && hint.isShowing());
        hint.findViewById(R.id.ivRight).performClick();
        Activity info = next();
        assertTrue(info instanceof MyInfoAct);
        assertEquals("小玩", text(info, R.id.etName));
        // The key is read with true as the default, so the check passes only if the app stored
        // false after the prompt was accepted.
        assertFalse(pre.getBoolean("showHintDialog", true));
    }

    @Test
    public void loggedOutMyPageAsksForLogin() throws Exception {
        // No logIn is called, so the tab shows its logged-out state.
        View my = myTab(Robolectric.buildActivity(MainAct.class).setup().get());
        assertEquals(my.getContext().getString(R.string.login_register), ((TextView) my.findViewById(R.id.tvName)).getText().toString());
        assertEquals("0", ((TextView) my.findViewById(R.id.tvFansValue)).getText().toString());
        // Likes need a login, so the tap opens LoginAct.
        my.findViewById(R.id.llLike).performClick();
        assertTrue(next() instanceof LoginAct);
    }
}
