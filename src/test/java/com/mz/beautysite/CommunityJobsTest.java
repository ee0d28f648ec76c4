/*
 * Robolectric tests drive MainAct's community tab and the activities it opens by clicking views,
 * typing into editors and sending Enter key events, then check both the screen and the server rows
 * that the app's requests wrote, read through table, rows and last. Each step that waits on a load
 * or a request polls a condition with waitUntil, so asynchronous work can land before the next
 * step. login seeds the default preferences before an activity is built, so the app starts as that
 * user. The static helpers search shown view trees for text, climb from a text to its row and
 * scroll lists until a text appears. albumPhoto publishes a PNG path as a system property that
 * tidy clears after each test, and tidy also runs the main looper's pending work.
 */
package com.mz.beautysite;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.act.PoAct;
import com.mz.beautysite.act.WowAct;
import com.mz.beautysite.adapter.CommunityListAdapter;
import com.mz.beautysite.fragment.CommunityFragment;
import com.mz.beautysite.model.RecommendList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community: feed, post detail, WOW, follows, topics, photo posts and notes */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommunityJobsTest.ActiveKeyboard.class)
public class CommunityJobsTest extends JobTest {

    /** a device keyboard serves the focused editor (Robolectric's says it serves none), so MainAct's Enter sends */
    @Implements(InputMethodManager.class)
    public static class ActiveKeyboard extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            // The answer is true for every call, whatever the view or state, so any code that
            // checks isActive takes its keyboard-present branch in every test of this class.
            return true;
        }
    }

    /**
     * The application the tests run in; clearing or reading its started-activity queue through
     * shadowOf(app) is how the tests tell whether a tap opened a screen.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests both seed this store (login) and poll it for values the app writes, such as
     * isSeniorMember, level, nickname and noteJson.
     */
    final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Builds the token from the user id, so user 1 gets "token-user-1". commit() writes
     * synchronously, so an activity built on the next line already sees the values. Every test
     * calls this before building its first activity.
     */
    void login(long user) {
        // Both expiry stamps get now plus 3600000 ms, so the tokens count as valid for one hour of
        // wall-clock time.
        long later = System.currentTimeMillis() + 3600000;
        pre.edit().putString("loginToken", "token-user-" + user).putLong("expiredTimestampLogin", later)
                .putLong("expiredTimestamp", later).putString("Access-Token", "x").commit();
    }

    /** MainAct on the community tab, its feed loaded */
    MainAct community() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can be clicked.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The footer tap switches MainAct to the community tab.
        main.findViewById(R.id.llytFooterMeiWanBang).performClick();
        loaded(main);
        return main;
    }

    /** the feed, hot topics and banners are in (a tab tapped before the last of them lands gets its list appended) */
    static void loaded(MainAct main) throws Exception {
        // feed(main) is checked for null first because the fragment or its adapter may not exist
        // yet. The condition then requires feed items, a hot-topic text inside the list and at
        // least one banner child.
        waitUntil(() -> feed(main) != null && feed(main).getItemCount() > 0 && find(fragment(main).rvList, "开学妆容") != null
                && ((ViewGroup) fragment(main).rvList.findViewById(R.id.viewflow)).getChildCount() > 0);
    }

    /** the followed members' posts: user 1 follows user 2 */
    static void followTab(MainAct main) throws Exception {
        // The follow tab lists only posts by members user 1 follows, so the expected ids, newest
        // first, come from the seeded follow and post rows.
        main.findViewById(R.id.tvFollow).performClick();
        waitUntil(() -> cards(main).equals(Arrays.asList("6", "3", "1")));
    }

    /**
     * Returns the first CommunityFragment among the attached fragments, or null while the tab has
     * not created it yet.
     */
    static CommunityFragment fragment(MainAct main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) return (CommunityFragment) f;
        }
        return null;
    }

    /**
     * Returns null while the fragment, its list or the list's adapter is missing. This lets
     * waitUntil conditions poll it without throwing.
     */
    static CommunityListAdapter feed(MainAct main) {
        CommunityFragment cf = fragment(main);
        if (cf == null || cf.rvList == null || cf.rvList.getAdapter() == null) return null;
        // the header-and-footer wrapper holds the list's own adapter
        return (CommunityListAdapter) ((com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter) cf.rvList.getAdapter()).getInnerAdapter();
    }

    /** the ids of the cards in the feed, in order */
    static List<String> cards(MainAct main) {
        List<String> ids = new ArrayList<>();
        // Each row's id comes from its card detail as a string, so the expected lists compare "5"
        // and not 5L.
        for (RecommendList.DataBean.RowsBean r : feed(main).getEntities()) ids.add(r.getCardDetail().get_id());
        return ids;
    }

    /**
     * Searching from the decor view covers the whole activity window. It does not cover dialogs,
     * which tests reach through ShadowDialog.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void feedShowsTabsTopicsAndTakesInlineComments() throws Exception {
        login(1);
        MainAct main = community();
        CommunityFragment cf = fragment(main);
        // recommended: most WOWed first; the header holds the banners and hot topics
        assertEquals(Arrays.asList("5", "1", "3"), cards(main).subList(0, 3));
        // Both hot-topic names must be on screen, which proves the header rendered as well as the
        // cards.
        assertTrue(texts(root(main)).containsAll(Arrays.asList("夏日防晒", "开学妆容")));
        assertEquals(View.VISIBLE, root(main).findViewById(R.id.flBanner).getVisibility());

        // tvNew sorts the feed by newest, so card 8 moves to the top.
        main.findViewById(R.id.tvNew).performClick();
        waitUntil(() -> cards(main).get(0).equals("8"));
        followTab(main);

        // comment on the first followed card (6) with the keyboard's Enter, then delete it from its sheet
        cf.rvList.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        // The inline editor opened by tvEdit sends on Enter, which depends on ActiveKeyboard
        // reporting an active input method.
        cf.etInput.setText("好实用");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> find(root(main), "小美：好实用") != null);
        // The server stores ids as Long, so the expected list uses 6L and 1L; plain ints would
        // never be equal.
        Map<String, Object> c = last("comments");
        assertEquals(Arrays.asList(6L, 1L, "好实用"), Arrays.asList(c.get("cardId"), c.get("memberId"), c.get("content")));
        // A tap on the comment's row container opens its action sheet, whose llDel entry deletes
        // it.
        parent(find(root(main), "小美：好实用"), R.id.ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDel).performClick();
        waitUntil(() -> find(root(main), "小美：好实用") == null);
        // Map equality compares the whole removed row, so this fails if any row with the same
        // fields is still on the server.
        assertTrue(!rows("comments").contains(c));

        // reply to the author's comment on card 3
        parent(scrollTo(cf.rvList, "美玩大使 回复 "), R.id.ll).performClick();
        // The hint names the member being replied to, which shows that the reply target was picked
        // up.
        assertEquals("回复美玩大使", cf.etInput.getHint().toString());
        cf.etInput.setText("谢谢");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        scrollTo(cf.rvList, "小美 回复 美玩大使：谢谢");
        // sourceId 2 records the author being replied to, on the same card 3.
        assertEquals(Arrays.asList(3L, 2L), Arrays.asList(last("comments").get("cardId"), last("comments").get("sourceId")));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Five extra posts by member 3, ids 100 to 104, with the 8 seeded posts give 13, more than
        // one page.
        for (long id = 100; id < 105; id++) {
            Map<String, Object> p = new HashMap<>();
            p.put("id", id);
            p.put("memberId", 3L);
            p.put("type", 0L);
            // Map.of is immutable, so it is copied into a HashMap, which gives the server a row it
            // can modify.
            p.put("content", Arrays.asList(new HashMap<>(Map.of("type", 0L, "data", "旧帖" + id))));
            p.put("image", new ArrayList<>());
            p.put("tags", new ArrayList<>());
            p.put("createdAt", "2017-04-01 10:00:00");
            table("posts").add(p);
        }
        login(1);
        MainAct main = community();
        // The first page holds 10 cards. The remaining 3 of the 13 only arrive when the list
        // reaches its end.
        assertEquals(10, cards(main).size());
        waitUntil(() -> {
            // Scrolling inside the condition moves the list further on each poll, until the
            // load-more request lands and the count reaches 13.
            fragment(main).rvList.scrollBy(0, 5000);
            return cards(main).size() == 13;
        });
    }

    @Test
    public void loggedOutFollowAndCommentAskForLogin() throws Exception {
        // No login here, so the app runs logged out.
        MainAct main = community();
        press(main.findViewById(R.id.tvFollow));
        // The follow tab shows its not-logged-in panel instead of a list.
        assertTrue(main.findViewById(R.id.llNotLogin).isShown());
        press(main.findViewById(R.id.tvRecommend));
        loaded(main);
        // Clears any pending started activities, so the next check sees only what the comment tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        click(scrollTo(fragment(main).rvList, "防晒喷雾随身带"), R.id.tvEdit);
        assertTrue(next() instanceof LoginAct);
        // Seven is the seeded comment count, so an unchanged count means nothing was posted.
        assertTrue(rows("comments").size() == 7);
    }

    @Test
    public void detailTakesCommentsAndRepliesFollowsSharesAndReports() throws Exception {
        login(1);
        MainAct main = community();
        followTab(main);
        // The card whose footer reads "共4条评论" is post 3. Its picture area opens the detail screen.
        click(scrollTo(fragment(main).rvList, "共4条评论"), R.id.rlytPic);
        CommunityDetailAct d = (CommunityDetailAct) next();
        // This text only appears once the detail has loaded from the server.
        waitUntil(() -> find(root(d), "发表时间") != null);
        assertTrue(texts(root(d)).contains("美玩大使"));
        // the comments sit below the note
        RecyclerView comments = (RecyclerView) d.findViewById(R.id.rvList);
        scrollTo(comments, "笔记里有链接哦~");

        // llytNews opens the comment editor. Enter then posts a new comment on the note.
        d.findViewById(R.id.llytNews).performClick();
        ((EditText) d.findViewById(R.id.etInput)).setText("说得对");
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        scrollTo(comments, "说得对");
        // A tap on an existing comment's flyt turns the next send into a reply to its author.
        parent(scrollTo(comments, "笔记里有链接哦~"), R.id.flyt).performClick();
        ((EditText) d.findViewById(R.id.etInput)).setText("找到了");
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        scrollTo(comments, "找到了");
        // The reply belongs to card 3, is written by user 1 and answers member 2.
        assertEquals(Arrays.asList(3L, 1L, 2L), Arrays.asList(last("comments").get("cardId"), last("comments").get("memberId"), last("comments").get("sourceId")));

        // user 1 follows the author (2): the header's button unfollows
        scrollTo(comments, "发表时间");
        // User 1 already follows 2 (see followTab), so the header button removes the follow row.
        d.findViewById(R.id.ivAdd).performClick();
        waitUntil(() -> !follows(1, 2));

        d.findViewById(R.id.llytShare).performClick();
        // The share dialog is built asynchronously, so the test waits until its WeChat entry
        // exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivWeChat).performClick();
        // A share is recorded only once its request reaches the server.
        waitUntil(() -> !rows("cardShares").isEmpty());
        assertEquals(Arrays.asList(3L, 1L), Arrays.asList(last("cardShares").get("cardId"), last("cardShares").get("memberId")));

        d.findViewById(R.id.llytBtnActionIcon).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // On someone else's post the sheet offers exactly two entries, report and cancel, and no
        // delete.
        assertEquals(Arrays.asList("举报", "取消"), texts(sheet));
        sheet.findViewById(R.id.llDel).performClick();
        // The toast is the only visible confirmation, so the test waits for it before reading the
        // reports table.
        waitUntil(() -> "已举报".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(3L, 1L), Arrays.asList(last("reports").get("cardId"), last("reports").get("memberId")));
    }

    @Test
    public void deletingOwnPostDropsItFromServerAndFeed() throws Exception {
        login(1);
        MainAct main = community();
        // "防晒喷雾随身带" is post 5, which belongs to user 1, so its sheet offers delete.
        click(scrollTo(fragment(main).rvList, "防晒喷雾随身带"), R.id.rlytPic);
        CommunityDetailAct d = (CommunityDetailAct) next();
        waitUntil(() -> find(root(d), "发表时间") != null);
        d.findViewById(R.id.llytBtnActionIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDel).performClick();
        // The delete needs a confirmation dialog, which is clicked by its exact button text.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> d.isFinishing());
        // The row is gone from the server before the test checks whether the feed has refreshed.
        assertTrue(rows("posts").stream().noneMatch(p -> p.get("id").equals(5L)));
        // MainAct's feed also drops card 5 once the detail screen closes.
        waitUntil(() -> !cards(main).contains("5"));
    }

    @Test
    public void deletingOwnPostOpenedFromTheHomeHighlightsClosesIt() throws Exception {
        login(1);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // the home tab's highlights, most WOWed first: user 1's post 5
        waitUntil(() -> main.findViewById(R.id.rvListSnapUp) != null && find(main.findViewById(R.id.rvListSnapUp), "小美") != null);
        // The highlight row with user 1's nickname is post 5. Its btn opens the detail screen.
        click(find(main.findViewById(R.id.rvListSnapUp), "小美"), R.id.btn);
        CommunityDetailAct d = (CommunityDetailAct) next();
        // Opened from the home highlights, the detail gets no "from" extra, unlike other entry
        // points.
        assertEquals(null, d.getIntent().getStringExtra("from"));
        waitUntil(() -> find(root(d), "发表时间") != null);
        d.findViewById(R.id.llytBtnActionIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDel).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deleting still closes the screen with no feed to return to.
        waitUntil(() -> d.isFinishing());
        assertTrue(rows("posts").stream().noneMatch(p -> p.get("id").equals(5L)));
    }

    @Test
    public void commentOnAPostGoneMeanwhileShowsTheServersError() throws Exception {
        login(1);
        MainAct main = community();
        click(scrollTo(fragment(main).rvList, "开学第一天的日常妆"), R.id.rlytPic);
        CommunityDetailAct d = (CommunityDetailAct) next();
        waitUntil(() -> find(root(d), "发表时间") != null);
        // The post is removed on the server after the detail loaded, so the app still shows it
        // when the comment is sent.
        table("posts").removeIf(p -> p.get("id").equals(1L));
        d.findViewById(R.id.llytNews).performClick();
        EditText input = (EditText) d.findViewById(R.id.etInput);
        input.setText("还在吗");
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> "帖子不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On the server's refusal the typed text stays in the editor, so it is not lost.
        assertEquals("还在吗", input.getText().toString());
        // Still the seven seeded comments, so the failed send added no row.
        assertEquals(7, rows("comments").size());
    }

    @Test
    public void wowIsKeptListedAndRefusedTheSecondTime() throws Exception {
        login(1);
        MainAct main = community();
        followTab(main);
        // The first card on the follow tab is post 6.
        fragment(main).rvList.getChildAt(0).findViewById(R.id.ivWow).performClick();
        Activity wow = next();
        // drag the arc to 60%: level 3
        View arc = wow.findViewById(R.id.seekArc);
        // The arc angle is measured clockwise from the top. 216 of 360 degrees is 0.6, the 60% the
        // comment gives.
        double a = Math.toRadians(216);
        // The touch point lies 40 px from the centre: x is the centre plus 40·sin 216° ≈ −23.5,
        // and y is the centre minus 40·cos 216° ≈ +32.4, since screen y grows downward.
        float x = arc.getWidth() / 2f + (float) (40 * Math.sin(a)), y = arc.getHeight() / 2f - (float) (40 * Math.cos(a));
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        wow.findViewById(R.id.ivSure).performClick();
        waitUntil(wow::isFinishing);
        // The stored wow value is 3, the level the 60% drag selected.
        assertEquals(Arrays.asList(6L, 1L, 3L), Arrays.asList(last("wows").get("cardId"), last("wows").get("memberId"), last("wows").get("wow")));
        // The post's wowValue on the server is 5 after this WOW.
        assertEquals(5L, rows("posts").stream().filter(p -> p.get("id").equals(6L)).findFirst().get().get("wowValue"));
        // Hands WowAct's result back to MainAct, so the card learns it has been WOWed before the
        // second tap.
        shadowOf(main).receiveResult(wow.getIntent(), Activity.RESULT_OK, shadowOf(wow).getResultIntent());

        fragment(main).rvList.getChildAt(0).findViewById(R.id.ivWow).performClick();
        // The second tap only toasts and opens nothing, as the next line confirms.
        assertEquals("你已经WOW过了哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        // ivFire opens the list of members who WOWed this card. User 1 (nickname 小美) is expected
        // in its first row.
        fragment(main).rvList.getChildAt(0).findViewById(R.id.ivFire).performClick();
        Activity list = next();
        waitUntil(() -> texts(root(list)).contains("小美"));
        assertEquals("小美", texts(((RecyclerView) list.findViewById(R.id.rvList)).getChildAt(0)).get(0));
    }

    @Test
    public void aPostWithNoWowYetShowsTheWowButton() throws Exception {
        login(1);
        MainAct main = community();
        main.findViewById(R.id.tvNew).performClick();
        waitUntil(() -> cards(main).get(0).equals("8"));
        View row = find(root(main), "今天的素颜打卡");
        while (row.findViewById(R.id.ivWow) == null) row = (View) row.getParent();
        // Post "今天的素颜打卡" has no WOW yet, so its button must be visible.
        assertTrue(row.findViewById(R.id.ivWow).isShown());
        row.findViewById(R.id.ivWow).performClick();
        assertTrue(next() instanceof WowAct);
    }

    @Test
    public void followAndFansListsFollowAndUserCenterShowsTheMember() throws Exception {
        login(1);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // The My tab loads the profile. The wait ends when its signature text appears.
        main.findViewById(R.id.llytFooterMy).performClick();
        waitUntil(() -> find(root(main), "爱美丽的每一天") != null);

        main.findViewById(R.id.llFocusValue).performClick();
        Activity follows = next();
        waitUntil(() -> find(root(follows), "美玩大使") != null);
        // In the follow list, user 1 follows 2, so ivAdd unfollows.
        click(find(root(follows), "美玩大使"), R.id.ivAdd);
        waitUntil(() -> !follows(1, 2));

        main.findViewById(R.id.llFansValue).performClick();
        Activity fans = next();
        waitUntil(() -> find(root(fans), "小玩") != null);
        // In the fans list, 3 follows user 1 but not the reverse, so ivAdd follows back.
        click(find(root(fans), "小玩"), R.id.ivAdd);
        waitUntil(() -> follows(1, 3));

        // The avatar opens the member's user center.
        click(find(root(fans), "小玩"), R.id.ivIcon);
        Activity center = next();
        waitUntil(() -> find(root(center), "宿舍收纳小技巧") != null);
        // The user center shows the name, a fan count of 1 and the member's post.
        assertTrue(texts(root(center)).containsAll(Arrays.asList("小玩", "1", "粉丝", "宿舍收纳小技巧，桌面瞬间清爽")));
        // ivFenAdd undoes the follow just made from the fans list.
        center.findViewById(R.id.ivFenAdd).performClick();
        waitUntil(() -> !follows(1, 3));
    }

    @Test
    public void topicsMarkAndTheTopicFeedTakesComments() throws Exception {
        login(1);
        MainAct main = community();
        // The "more" entry in the feed header opens the topic list.
        fragment(main).rvList.findViewById(R.id.llytMore).performClick();
        Activity topics = next();
        waitUntil(() -> find(root(topics), "开学妆容") != null);
        // Each topic row has its own subscribe button, found through the row container.
        TextView mark = (TextView) parent(find(root(topics), "开学妆容"), R.id.ll).findViewById(R.id.tvSubscribe);
        mark.performClick();
        waitUntil(() -> "已Mark".equals(mark.getText().toString()));
        // The subscription is stored with userId as Long and the topic name as tagName.
        assertTrue(rows("subscribes").stream().anyMatch(x -> x.get("userId").equals(1L) && x.get("tagName").equals("开学妆容")));

        // A tap on a topic row opens that topic's feed.
        parent(find(root(topics), "夏日防晒"), R.id.ll).performClick();
        Activity topic = next();
        waitUntil(() -> find(root(topic), "晒出你的防晒秘籍") != null);
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.rvList);
        // The topic feed has its own inline editor, which posts on Enter like the main feed.
        click(scrollTo(list, "防晒喷雾随身带"), R.id.tvEdit);
        ((EditText) topic.findViewById(R.id.etInput)).setText("收藏了");
        topic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        scrollTo(list, "小美：收藏了");
        assertEquals(Arrays.asList(5L, 1L, "收藏了"), Arrays.asList(last("comments").get("cardId"), last("comments").get("memberId"), last("comments").get("content")));
    }

    @Test
    public void albumPhotoIsUploadedAndPostedWithTagsAndShowsInTheFeed() throws Exception {
        // The photo must exist before the picker opens, because the app picks up whatever path the
        // property holds.
        albumPhoto();
        login(1);
        MainAct main = community();
        // A second tap on the already-selected community tab opens the post-type chooser.
        main.findViewById(R.id.llytFooterMeiWanBang).performClick();
        next().findViewById(R.id.ivPO).performClick();
        Activity po = next();
        assertTrue(po instanceof PoAct);

        po.findViewById(R.id.llytToAddLabel).performClick();
        Activity label = next();
        waitUntil(() -> find(root(label), "#护肤#") != null);
        find(root(label), "#护肤#").performClick();
        ((EditText) label.findViewById(R.id.etAdd)).setText("军训");
        press(label.findViewById(R.id.tvAdd));
        press(label.findViewById(R.id.tvActionTxt));
        // Hands the label screen's result back to PoAct as onActivityResult would, so the tags
        // show in the post.
        shadowOf(po).receiveResult(label.getIntent(), Activity.RESULT_OK, shadowOf(label).getResultIntent());

        ((EditText) po.findViewById(R.id.et)).setText("军训也要美美的");
        press(po.findViewById(R.id.tvActionTxt));
        waitUntil(po::isFinishing);
        Map<String, Object> p = last("posts");
        // The tags keep their order: the picked suggestion first, then the typed one.
        assertEquals(Arrays.asList(1L, 0L, Arrays.asList("护肤", "军训")), Arrays.asList(p.get("memberId"), p.get("type"), p.get("tags")));
        String image = ((List<?>) p.get("image")).get(0).toString();
        // The image path embeds the photo's 8x6 size, followed by 32 lowercase hex characters and
        // .png.
        assertTrue(image, image.matches("/community/8x6x[0-9a-f]{32}\\.png"));
        // the feed turns to the newest posts, the new one first
        waitUntil(() -> cards(main).get(0).equals("" + p.get("id")));
        assertTrue(find(root(main), "军训也要美美的") != null);
    }

    @Test
    public void postNeedsTextAndTakesFiveShortTags() throws Exception {
        login(1);
        // as the editor stand-in opens it
        Activity po = Robolectric.buildActivity(PoAct.class, new Intent().putExtra("path", albumPhoto().getPath())).setup().get();
        // Publishing with empty text is refused with a toast, and no request is made.
        press(po.findViewById(R.id.tvActionTxt));
        assertEquals("请输入内容后发布！", ShadowToast.getTextOfLatestToast());

        press(po.findViewById(R.id.llytToAddLabel));
        Activity label = next();
        // Confirming with no tags is refused as well.
        press(label.findViewById(R.id.tvActionTxt));
        assertEquals("标签内容为空哦~", ShadowToast.getTextOfLatestToast());
        EditText add = (EditText) label.findViewById(R.id.etAdd);
        // This tag is 12 characters long, over the 10-character limit.
        add.setText("这是一个超过十个字的标签");
        press(label.findViewById(R.id.tvAdd));
        assertEquals("标签不能超过10个字", ShadowToast.getTextOfLatestToast());
        // Six tags are tried. The sixth is refused, so only the first five are kept.
        for (String t : new String[]{"口红", "唇釉", "面膜", "防晒", "卸妆", "眼影"}) {
            add.setText(t);
            press(label.findViewById(R.id.tvAdd));
        }
        assertEquals("最多添加5个标签", ShadowToast.getTextOfLatestToast());
        press(label.findViewById(R.id.tvActionTxt));
        // Each tag in the result string is followed by "&&", including the last one.
        assertEquals("口红&&唇釉&&面膜&&防晒&&卸妆&&", shadowOf(label).getResultIntent().getStringExtra("str"));
        // Still the 8 seeded posts, so nothing was published.
        assertEquals(8, rows("posts").size());
    }

    @Test
    public void aTagThatIsPartOfAnotherIsAddedButTheSameTagIsNot() throws Exception {
        login(1);
        Activity po = Robolectric.buildActivity(PoAct.class, new Intent().putExtra("path", albumPhoto().getPath())).setup().get();
        press(po.findViewById(R.id.llytToAddLabel));
        Activity label = next();
        EditText add = (EditText) label.findViewById(R.id.etAdd);
        // "防晒" is part of "防晒喷雾" and is still added. Only the exact repeat is dropped.
        for (String t : new String[]{"防晒喷雾", "防晒", "防晒"}) {
            add.setText(t);
            press(label.findViewById(R.id.tvAdd));
        }
        press(label.findViewById(R.id.tvActionTxt));
        assertEquals("防晒喷雾&&防晒&&", shadowOf(label).getResultIntent().getStringExtra("str"));
    }

    @Test
    public void noteWithProductAndTagsKeepsItsDraftAndPosts() throws Exception {
        albumPhoto();
        login(2);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // the My tab learns from the server that user 2 is a senior member
        main.findViewById(R.id.llytFooterMy).performClick();
        // The app stores the senior flag in preferences once the My tab's profile request returns.
        waitUntil(() -> pre.getBoolean("isSeniorMember", false));
        main.findViewById(R.id.llytFooterMeiWanBang).performClick();
        loaded(main);
        Activity note = openNote(main);

        press(note.findViewById(R.id.llItemSingle));
        note.findViewById(R.id.ivAddPicSingle).performClick();
        // the uploaded cover goes into the draft
        waitUntil(() -> pre.getString("noteJson", "").contains("community\\/8x6x"));
        press(note.findViewById(R.id.ivAddGoods));
        Activity goods = next();
        RecyclerView products = (RecyclerView) goods.findViewById(R.id.rvList);
        waitUntil(() -> products.getChildCount() > 0);
        products.getChildAt(0).findViewById(R.id.btn).performClick();
        // The picked product's id comes back in the "id" extra and reappears as the first block of
        // the post's content.
        Intent picked = shadowOf(goods).getResultIntent();
        shadowOf(note).receiveResult(goods.getIntent(), Activity.RESULT_OK, picked);
        press(note.findViewById(R.id.llytToAddLabel));
        Activity label = next();
        ((EditText) label.findViewById(R.id.etAdd)).setText("防晒");
        press(label.findViewById(R.id.tvAdd));
        press(label.findViewById(R.id.tvActionTxt));
        shadowOf(note).receiveResult(label.getIntent(), Activity.RESULT_OK, shadowOf(label).getResultIntent());
        EditText et = (EditText) note.findViewById(R.id.et);
        et.setText("出门前半小时涂防晒");
        // Enter in the body editor ends the text block.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        // leave, keeping the draft, and come back
        note.onBackPressed();
        // The back press opens a dialog. llSave keeps the draft in preferences and closes the
        // editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.llSave).performClick();
        assertTrue(note.isFinishing());
        note = openNote(main);
        List<String> shown = texts(root(note));
        // Reopened, the editor restores both the text and the tag from the draft.
        assertTrue(shown.toString(), shown.contains("出门前半小时涂防晒") && shown.contains("防晒"));

        press(note.findViewById(R.id.tvActionTxt));
        waitUntil(note::isFinishing);
        Map<String, Object> p = last("posts");
        assertEquals(Arrays.asList(2L, 1L, Arrays.asList("防晒")), Arrays.asList(p.get("memberId"), p.get("type"), p.get("tags")));
        // The content keeps the block order: the product (type 2) before the text (type 0).
        assertEquals("[{type=2, data=" + picked.getStringExtra("id") + "}, {type=0, data=出门前半小时涂防晒}]", p.get("content").toString());
        assertEquals(1, ((List<?>) p.get("image")).size());
        waitUntil(() -> cards(main).get(0).equals("" + p.get("id")));
    }

    @Test
    public void notesNeedLevelFourOrSeniorAndACover() throws Exception {
        login(1);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        press(main.findViewById(R.id.llytFooterMy));
        waitUntil(() -> "小美".equals(pre.getString("nickname", "")));
        press(main.findViewById(R.id.llytFooterMeiWanBang));
        loaded(main);
        press(main.findViewById(R.id.llytFooterMeiWanBang));
        Activity choose = next();
        // User 1 is neither senior nor level 4 yet, so the note button shows a hint instead of
        // opening the editor.
        press(choose.findViewById(R.id.ivNote));
        assertTrue(choose.findViewById(R.id.rlHint).isShown());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
        // dismissed, the hint leaves the screen and no longer takes taps
        press(choose.findViewById(R.id.ivBtnKnow));
        waitUntil(() -> !choose.findViewById(R.id.rlHint).isShown());

        // the server raises user 1 to level 4 and the My tab learns it
        rows("users").stream().filter(u -> u.get("id").equals(1L)).findFirst().get().put("level", 4L);
        press(main.findViewById(R.id.llytFooterMy));
        waitUntil(() -> pre.getInt("level", 0) == 4);
        press(main.findViewById(R.id.llytFooterMeiWanBang));
        Activity note = openNote(main);
        press(note.findViewById(R.id.tvActionTxt));
        // A note needs two cover pictures, so publishing without them only toasts and adds no
        // post.
        assertEquals("对比封面需要两张图片哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(8, rows("posts").size());

        // the before-and-after cover and a body picture take the album's photo
        albumPhoto();
        press(note.findViewById(R.id.ivAddPicBefore));
        press(note.findViewById(R.id.ivAddPic));
        ViewGroup body = (ViewGroup) note.findViewById(R.id.llContent);
        // Layout params get a width once each picture has loaded, but the views are only measured
        // later.
        waitUntil(() -> note.findViewById(R.id.ivAddPicBefore).getLayoutParams().width > 0 && body.getChildCount() == 1
                && body.findViewById(R.id.ivPicAdd).getLayoutParams().width > 0);
        // Running the pending main-looper work performs the layout, after which getWidth() returns
        // real sizes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(note.findViewById(R.id.ivAddPicBefore).getWidth() > 0 && body.findViewById(R.id.ivPicAdd).getWidth() > 0);
    }

    /** a second tap on the community tab, then the note button */
    Activity openNote(MainAct main) throws Exception {
        // Clears pending started activities, so the two next() calls return the chooser and then
        // the note editor.
        shadowOf(app).clearNextStartedActivities();
        press(main.findViewById(R.id.llytFooterMeiWanBang));
        press(next().findViewById(R.id.ivNote));
        return next();
    }

    /** clicks a Butterknife-bound view, which takes one click a frame */
    static void press(View v) {
        // Runs everything posted to the main looper first, so an earlier press has been fully
        // handled before this click.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** no album photo for other tests; and the last click's pending work runs (Butterknife takes clicks again only then) */
    @After
    public void tidy() {
        // Clears the photo path, so a later test without albumPhoto gets no album picture.
        System.clearProperty("album.image");
        // Lets the last click's pending work finish while the activities still exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the album stand-in's photo: a small PNG */
    static File albumPhoto() throws Exception {
        // deleteOnExit removes the file when the JVM ends, not after the test.
        File f = File.createTempFile("album", ".png");
        f.deleteOnExit();
        // An 8 by 6 pixel image; that size is what the uploaded path embeds, as in "8x6x".
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", f);
        System.setProperty("album.image", f.getPath());
        return f;
    }

    static boolean follows(long user, long other) {
        // The server holds ids as Long, and the long arguments box to Long, so equals matches.
        // Integer values would never match.
        return rows("follows").stream().anyMatch(f -> f.get("userId").equals(user) && f.get("followId").equals(other));
    }

    /** scrolls the list until a row shows the text */
    static TextView scrollTo(RecyclerView rv, String text) throws Exception {
        // Single-element arrays hold the result and the position because the lambda can only
        // capture effectively final locals.
        TextView[] t = new TextView[1];
        int[] pos = {0};
        waitUntil(() -> {
            // The position wraps modulo the item count, so with 5 items it visits 0, 1, 2, 3, 4,
            // 0, and so on, one step per poll, until the text is on screen.
            rv.scrollToPosition(pos[0]++ % rv.getAdapter().getItemCount());
            return (t[0] = find(rv, text)) != null;
        });
        return t[0];
    }

    /** clicks the shown text that reads exactly this */
    static void tap(View v, String text) {
        // Depth-first, and it clicks every shown TextView whose whole text equals this, not only
        // the first. find, by contrast, matches on contains.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tap(((ViewGroup) v).getChildAt(i), text);
    }

    /** clicks the view with this id in the row that holds v */
    static void click(View v, int id) {
        while (v.findViewById(id) == null) v = (View) v.getParent();
        // Climbing stops at the first ancestor whose subtree has the id, which is the row that
        // holds v.
        v.findViewById(id).performClick();
    }

    /** a copy of the server's rows (the server may be writing them as the app's requests land) */
    static List<Map<String, Object>> rows(String name) {
        List<Map<String, Object>> live = table(name);
        // Copying lets callers stream or index the list while the server appends. A table that
        // does not exist yields an empty list.
        return live == null ? new ArrayList<>() : new ArrayList<>(live);
    }

    static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = rows(table);
        // The last row is the newest one written. An empty table makes get(-1) throw
        // IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    /** the shown TextView whose text holds this */
    static TextView find(View v, String text) {
        // A view that is not shown hides its whole subtree, so text in hidden or collapsed parts
        // is never matched.
        if (!v.isShown()) return null;
        // The match is a substring match, so "小美：好实用" also finds longer texts that contain it. The
        // first one in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** the view's nearest ancestor (or itself) with this id */
    static View parent(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        // v itself is checked before its parents, so passing the container itself returns it
        // unchanged.
        return v;
    }
}
