/*
 * Robolectric tests of the launch flow and of MainAct's footer tabs, run against the stub server.
 * logIn writes a login token and an expiry into the app's default preferences before a screen is
 * built, so each test chooses logged-in or logged-out state. shown runs the main looper until idle
 * and then returns the visible BaseFragment, which is how tab switches are checked. Started
 * activities are checked through next() from JobTest, and server data through table().
 */
package com.mz.beautysite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.LaunchAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.POPicAct;
import com.mz.beautysite.fragment.BaseFragment;
import com.mz.beautysite.fragment.CommunityFragment;
import com.mz.beautysite.fragment.HomeFragment3;
import com.mz.beautysite.fragment.MyFragment2;
import com.mz.beautysite.fragment.ShoppingFragment;
import com.mz.beautysite.fragment.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and main tabs */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends JobTest {

    /**
     * The app's default preferences, the same store the activities read, so writes made here
     * change what the screens see.
     */
    private final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private void logIn() {
        // The login expiry is set 3600000 ms (one hour) after now, so it lies in the future for
        // the whole test.
        pre.edit().putString("loginToken", "token-user-1")
                .putLong("expiredTimestampLogin", System.currentTimeMillis() + 3600000).commit();
    }

    @Test
    public void firstRunShowsTheGuideThenSignsAndOpensMain() throws Exception {
        // setup() runs the activity through create, start and resume before its views are looked
        // up.
        Activity launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        ViewPager guide = (ViewPager) launch.findViewById(R.id.viewpager);
        waitUntil(() -> guide.getAdapter() != null);
        // Jumps to the last guide page; the start button is waited for because it may only exist
        // once that page's view is built.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        waitUntil(() -> launch.findViewById(R.id.start_btn) != null);
        launch.findViewById(R.id.start_btn).performClick();

        assertTrue(next() instanceof MainAct);
        // The token saved while starting must be the first one the server put in accessTokens.
        assertEquals(table("accessTokens").get(0).get("token"), pre.getString("Access-Token", ""));
    }

    @Test
    public void loggedInStartRefreshesTheLoginAndReloadsTheProfile() throws Exception {
        logIn();
        // With isFst false, unlike the first test, MainAct is expected straight from LaunchAct
        // with no guide taps.
        pre.edit().putBoolean("isFst", false).commit();
        Robolectric.buildActivity(LaunchAct.class).setup();

        assertTrue(next() instanceof MainAct);
        Map<String, Object> user = table("users").get(0);
        waitUntil(() -> "小美".equals(pre.getString("nickname", "")));
        // The one-hour expiry logIn wrote must be replaced by the loginExpire of the server's user
        // row, which shows the login was refreshed.
        waitUntil(() -> ((Number) user.get("loginExpire")).longValue() == pre.getLong("expiredTimestampLogin", 0));
    }

    @Test
    public void tabsSwitchAndTheCartAsksForLogin() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Logged out, the home, store, community and "my" tabs each show their own fragment.
        assertTrue(shown(main) instanceof HomeFragment3);
        main.findViewById(R.id.llytFooterBuy).performClick();
        assertTrue(shown(main) instanceof StoreFragment);
        main.findViewById(R.id.llytFooterMeiWanBang).performClick();
        assertTrue(shown(main) instanceof CommunityFragment);
        main.findViewById(R.id.llytFooterMy).performClick();
        assertTrue(shown(main) instanceof MyFragment2);

        main.findViewById(R.id.llytFooterShopping).performClick();
        // Logged out, the cart tab starts LoginAct instead of showing its fragment.
        assertTrue(next() instanceof LoginAct);
        logIn();
        // The same MainAct, not rebuilt, shows ShoppingFragment once a login is in the
        // preferences.
        main.findViewById(R.id.llytFooterShopping).performClick();
        assertTrue(shown(main) instanceof ShoppingFragment);
    }

    @Test
    public void secondTapOnCommunityOpensPhotoPost() throws Exception {
        logIn();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.llytFooterMeiWanBang).performClick();
        // shown idles the looper so the first tap's fragment change has settled before the second
        // tap on the same tab.
        shown(main);
        main.findViewById(R.id.llytFooterMeiWanBang).performClick();
        assertTrue(next() instanceof POPicAct);
    }

    @Test
    public void meiwanLinkOpensTheProduct() throws Exception {
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        // to_goodsDetail is a link prefix the app saves from its config; the test needs it before
        // it can build a product link.
        waitUntil(() -> !pre.getString("to_goodsDetail", "").isEmpty());
        // Drops the activities started during setup, so next() returns the one the link opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Delivers an ACTION_VIEW intent for prefix + "/101" to the running MainAct, as a link
        // tapped outside the app would.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(pre.getString("to_goodsDetail", "") + "/101")));

        Activity details = next();
        assertTrue(details instanceof DetailsAct);
        assertEquals("101", details.getIntent().getStringExtra("id"));
    }

    @Test
    public void enterOnTheHomeCartOrMyTabDoesNotCrash() throws Exception {
        logIn();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(shown(main) instanceof HomeFragment3);
        // An Enter key is sent on each of the home, cart and "my" tabs; the test passes if nothing
        // throws and MainAct is not finishing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.findViewById(R.id.llytFooterShopping).performClick();
        assertTrue(shown(main) instanceof ShoppingFragment);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.findViewById(R.id.llytFooterMy).performClick();
        assertTrue(shown(main) instanceof MyFragment2);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(!main.isFinishing());
    }

    /**
     * Idles the main looper so pending fragment transactions commit, then returns the first
     * non-hidden BaseFragment, or null if none is shown, which makes the callers' instanceof
     * checks fail.
     */
    private static Object shown(MainAct main) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) return f;
        }
        return null;
    }
}
