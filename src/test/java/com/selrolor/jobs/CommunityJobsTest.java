/*
 * Drives the community screens through real taps under Robolectric: the community detail page, the
 * tabbed post lists, the post composer, the comment thread and the member list. Each check
 * compares what the screen shows with the JSON collections in the local server's `data` object.
 * Every test gets a fresh server from the @Before method and stops it in the @After method. Each
 * test signs in as either the plain member or the owner, opens an activity with an Intent, and
 * polls with AppHost.runUntil until the UI or the server state changes. The helpers at the bottom
 * find tabs, rows, sheets and dialogs, and read the server collections "posts", "trades",
 * "collections", "favors" and "communityMembers".
 */
package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnorix.photopicker.core.Image;
import com.ralnorix.photopicker.core.IImage;
import com.selrolor.AppHost;
import com.selrolor.NumericAddressesOnly;
import com.selrolor.R;
import com.selrolor.resp.bean.CommunityMemsBean;
import com.selrolor.standin.StandIn;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.community.CommentDetailActivity;
import com.selrolor.ui.activity.community.CommuMemsListActivity;
import com.selrolor.ui.activity.community.CommunityDetailActivity;
import com.selrolor.ui.activity.community.PostCommentActivity;
import com.selrolor.ui.activity.community.ZoneDetailActivity;
import com.selrolor.ui.adapter.CommunityMemsAdapter;
import com.selrolor.ui.fragment.community.CommunityDetailFragment;
import com.selrolor.ui.fragment.community.CommunityMemsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Community detail, posts, moderation, writing, comments and members, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    private static final String MEMBER = "86-13800000000"; // user 1: plain member of community 1
    private static final String OWNER = "86-13900000000";  // user 2: owner of community 1

    /**
     * The server for the current test; its `data` JsonObject is read and changed in place, for
     * example to seed posts before a screen loads them.
     */
    private StandIn server;

    @Before
    public void start() throws Exception {
        // A new server per test keeps seeded posts, trades and membership changes from one test
        // out of the next.
        server = AppHost.startServer();
    }

    @After
    public void stop() {
        // Stopping the server here pairs with the start above, so the next test's server begins
        // from a fresh instance.
        server.stop();
    }

    // ---- the entry: type 22 on the home page ----

    @Test
    public void entry_aCommunityOnTheHomePageOpensItsDetail() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        Activity home = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), com.selrolor.HomeMainActivity.class));
        // The home page loads its sections asynchronously, so the test waits for the community's
        // title before looking for the item.
        assertTrue(AppHost.runUntil(() -> text(home, "Sales circle") != null));
        View item = text(home, "Sales circle");
        // The matched label may not carry the click listener itself, so the loop climbs to the
        // nearest ancestor that does, which is the item that reacts to taps.
        while (!item.hasOnClickListeners())
            item = (View) item.getParent();
        item.performClick();
        // nextActivity only returns the started Intent; the detail screen is opened by hand two
        // lines below, so its extras can be checked first.
        Intent next = AppHost.nextActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The home item passes the community id as a JSON string under the TypeId.DATA key, the
        // same shape the detail helper builds.
        assertEquals("{\"id\":\"1\"}", next.getStringExtra(TypeId.DATA.getContent()));
        CommentDetailActivity detail = AppHost.open(next);
        // Either the description or the title is accepted, whichever the detail screen renders
        // first.
        assertTrue(AppHost.runUntil(() -> text(detail, "Talk about selling") != null || text(detail, "Sales circle") != null));
    }

    // ---- the detail screen ----

    @Test
    public void detailJoinsAFreeCommunityAndKeepsAPricedOneClosed() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        CommentDetailActivity joined = detail("1");
        assertTrue(AppHost.runUntil(() -> text(joined, "Sales circle") != null));
        TextView go = joined.findViewById(R.id.go_to_buy);
        // The button text is set only once the join state has loaded from the server, so the test
        // waits for the join label before tapping.
        assertTrue(AppHost.runUntil(() -> go.getText().toString().equals(joined.getString(R.string.join_community))));
        go.performClick();
        Intent next = AppHost.nextActivity();
        assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("communityId"));

        // Community 2 has a price, so tapping the same button opens an order popup instead of the
        // community.
        CommentDetailActivity priced = detail("2");
        assertTrue(AppHost.runUntil(() -> text(priced, "15.00") != null));
        priced.findViewById(R.id.go_to_buy).performClick();
        PopupWindow order = popup();
        assertTrue(order.isShowing());
        // The trade count is taken before paying, so growth proves the order reached the server
        // even though it is never paid.
        int before = trades();
        order.getContentView().findViewById(R.id.pay_btn).performClick();
        assertTrue(AppHost.runUntil(() -> trades() > before));
        // No screen may open and the page must stay up, because the trade stays unpaid.
        assertNull(AppHost.nextActivity());
        assertFalse(priced.isFinishing());
        assertEquals(0, lastTrade().get("paid").getAsInt());
    }

    @Test
    public void upgradeMembershipAndGiveAsPresent() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        CommentDetailActivity priced = detail("2");
        assertTrue(AppHost.runUntil(() -> text(priced, "15.00") != null));
        priced.findViewById(R.id.update_fl).performClick();
        // The upgrade dialog is a DialogFragment added under the tag "memupdata".
        assertTrue(AppHost.runUntil(() -> priced.getSupportFragmentManager().findFragmentByTag("memupdata") != null));
        DialogFragment upgrade = (DialogFragment) priced.getSupportFragmentManager().findFragmentByTag("memupdata");
        // The fragment's view is created a little later than the fragment is added; the wait is
        // not asserted, and the following findViewById would fail if the view never appears.
        AppHost.runUntil(() -> upgrade.getView() != null);
        upgrade.getView().findViewById(R.id.update_mem_btn).performClick();
        assertEquals("com.selrolor.ui.activity.me_center.MemUpdateActivity", AppHost.nextActivity().getComponent().getClassName());

        int before = trades();
        // The present flow uses two popups: the first one, recognised by its img_iv, chooses the
        // item; its pay button then opens a second popup that holds donate_btn.
        priced.findViewById(R.id.donate_tv).performClick();
        assertTrue(AppHost.runUntil(() -> popup() != null
                && popup().getContentView().findViewById(R.id.img_iv) != null));
        popup().getContentView().findViewById(R.id.pay_btn).performClick();
        // popup() returns the latest window shown, so after the first pay tap it is the second,
        // donate popup.
        PopupWindow donate = popup();
        assertNotNull(donate.getContentView().findViewById(R.id.donate_btn));
        donate.getContentView().findViewById(R.id.pay_btn).performClick();
        assertTrue(AppHost.runUntil(() -> trades() > before));
        // A present is recorded with kind "present" and, like a purchase here, stays unpaid.
        assertEquals("present", lastTrade().get("kind").getAsString());
        assertEquals(0, lastTrade().get("paid").getAsInt());
    }

    @Test
    public void collectUncollectAndShare() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        CommentDetailActivity a = detail("1");
        assertTrue(AppHost.runUntil(() -> text(a, "Sales circle") != null));
        TextView state = a.findViewById(R.id.collect_tv);
        a.findViewById(R.id.collect_layout).performClick();
        // Both sides must agree: the server holds a collection entry for community 1 and the label
        // reads collected; the second tap must undo both.
        assertTrue(AppHost.runUntil(() -> collected("1") && state.getText().toString().equals(a.getString(R.string.collected))));
        a.findViewById(R.id.collect_layout).performClick();
        assertTrue(AppHost.runUntil(() -> !collected("1") && state.getText().toString().equals(a.getString(R.string.collect))));
        a.findViewById(R.id.share_layout).performClick();
        // Sharing is checked only as far as the share dialog fragment being added.
        assertTrue(AppHost.runUntil(() -> a.getSupportFragmentManager().findFragmentByTag("sharedialog") != null));
    }

    // ---- the posts ----

    @Test
    public void postsByTabPaged() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        // The 25 posts are seeded before the screen opens, so the first request already sees them.
        for (int i = 0; i < 25; i++)
            server.data.getAsJsonArray("posts").add(post("p" + i, "1", "1", "Post " + i));
        CommunityDetailActivity a = community();
        CommunityDetailFragment latest = tab(a, 0);
        assertTrue(AppHost.runUntil(() -> rv(latest).getAdapter().getItemCount() >= 20));
        int first = posts(latest);
        // The first page holds exactly 20 posts. The earlier wait uses the adapter's item count
        // with >=, because that count can include extra rows beyond the data.
        assertEquals(20, first);
        rv(latest).scrollToPosition(rv(latest).getAdapter().getItemCount() - 1);
        // Scrolling to the last row loads the next page: 28 is the 25 seeded posts plus the three
        // community 1 already holds, the same three that drop to two after a delete in the owner
        // test.
        assertTrue(AppHost.runUntil(() -> posts(latest) == 28));

        ((TextView) a.findViewById(R.id.essence_dynamic)).performClick();
        CommunityDetailFragment essence = tab(a, 1);
        // The essence tab lists only the one highlighted post, and the owner tab lists one post.
        assertTrue(AppHost.runUntil(() -> posts(essence) == 1));
        assertNotNull(AppHost.findText(rv(essence), "Welcome to the circle!"));
        ((TextView) a.findViewById(R.id.owner_dynamic)).performClick();
        CommunityDetailFragment owner = tab(a, 2);
        assertTrue(AppHost.runUntil(() -> posts(owner) == 1));
    }

    @Test
    public void likeUnlikePictureAndVideo() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        CommunityDetailActivity a = community();
        CommunityDetailFragment latest = tab(a, 0);
        assertTrue(AppHost.runUntil(() -> row(latest, "My first deal this week.") != null));
        row(latest, "My first deal this week.").findViewById(R.id.favor_iv).performClick();
        // The like is checked on the server first, then the row's counter must read 1.
        assertTrue(AppHost.runUntil(() -> favored("2")));
        assertTrue(AppHost.runUntil(() -> ((TextView) row(latest, "My first deal this week.").findViewById(R.id.favor_content_tv)).getText().toString().equals("1")));
        row(latest, "My first deal this week.").findViewById(R.id.favor_iv).performClick();
        // A second tap on the same icon removes the like from the server.
        assertTrue(AppHost.runUntil(() -> !favored("2")));

        RecyclerView pics = row(latest, "Welcome to the circle!").findViewById(R.id.pic_rv);
        assertTrue(AppHost.runUntil(() -> pics.getChildCount() == 1));
        pics.getChildAt(0).performClick();
        // Tapping a picture opens a photo browser fragment under the tag "phtoBrower".
        assertTrue(AppHost.runUntil(() -> latest.getFragmentManager().findFragmentByTag("phtoBrower") != null));

        row(latest, "A clip from the meetup.").findViewById(R.id.video_rv).performClick();
        // Tapping a video row shows the fragment's player layout and sets the static play status.
        assertEquals(View.VISIBLE, latest.getView().findViewById(R.id.nice_playerlayout).getVisibility());
        assertTrue(CommunityDetailFragment.getPlayStatus());
    }

    @Test
    public void ownerModeratesAPost() throws Exception {
        AppHost.signIn(OWNER, "123456");
        CommunityDetailFragment latest = tab(community(), 0);
        assertTrue(AppHost.runUntil(() -> row(latest, "My first deal this week.") != null));
        // Each moderation action goes through the post's operate sheet; see moderate.
        moderate(latest, "My first deal this week.", R.id.set_essence_btn);
        assertTrue(AppHost.runUntil(() -> post("2").get("highlight").getAsInt() == 1
                && row(latest, "My first deal this week.").findViewById(R.id.highlight).getVisibility() == View.VISIBLE));
        moderate(latest, "My first deal this week.", R.id.set_public_btn);
        assertTrue(AppHost.runUntil(() -> post("2").get("notice").getAsInt() == 1
                && row(latest, "My first deal this week.").findViewById(R.id.notict).getVisibility() == View.VISIBLE));
        moderate(latest, "My first deal this week.", R.id.delete_btn);
        // After a delete the post is gone from the server and the list drops from three posts to
        // two.
        assertTrue(AppHost.runUntil(() -> post("2") == null && posts(latest) == 2));
    }

    @Test
    public void roles_aPlainMemberCannotModerateOrManage() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        CommunityDetailFragment latest = tab(community(), 0);
        assertTrue(AppHost.runUntil(() -> row(latest, "My first deal this week.") != null));
        moderate(latest, "My first deal this week.", R.id.set_essence_btn);
        // This wait is not asserted; it gives a late change time to land, so the asserts that
        // follow show the highlight really stayed 0.
        AppHost.runUntil(() -> post("2").get("highlight").getAsInt() == 1);
        assertEquals(0, post("2").get("highlight").getAsInt());
        assertEquals(View.GONE, row(latest, "My first deal this week.").findViewById(R.id.highlight).getVisibility());

        CommuMemsListActivity mems = members();
        RecyclerView all = memberList(mems, 0);
        // Community 1 has three members; no row may offer the edit control to a plain member.
        assertTrue(AppHost.runUntil(() -> all.getChildCount() == 3));
        for (int i = 0; i < all.getChildCount(); i++)
            assertNotEquals(View.VISIBLE, all.getChildAt(i).findViewById(R.id.edit_fl).getVisibility());
    }

    // ---- writing a post, comments ----

    @Test
    @Config(shadows = NumericAddressesOnly.class)
    public void writeAPostWithTextAndAPicture() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        // A tiny .png file on disk gives the picker result a real path to point at.
        File png = File.createTempFile("pick", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0});
        PostCommentActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), PostCommentActivity.class)
                .putExtra(TypeId.DATA.getContent(), "{\"id\":\"1\"}"));
        a.findViewById(R.id.add_pic_iv).performClick();
        // The picker is an external library activity; only its class name is checked, and the
        // result is fed in directly instead.
        Intent pick = AppHost.nextActivity();
        assertEquals("com.ralnorix.photopicker.PhotoPickerActivity", pick.getComponent().getClassName());
        ArrayList<IImage> images = new ArrayList<>();
        images.add(new Image(png.getPath(), 1, 1, 0, 0));
        // receiveResult delivers RESULT_OK with the chosen images under the "data" key, as the
        // composer reads them.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", images));
        ((EditText) a.findViewById(R.id.input_content_et)).setText("Hello circle");
        a.findViewById(R.id.post_comment_btn).performClick();
        // Posting finishes the composer with RESULT_OK once the save is done.
        assertTrue(AppHost.runUntil(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject saved = lastOf("posts");
        assertEquals("Hello circle", saved.get("text").getAsString());
        String url = saved.getAsJsonArray("imgs").get(0).getAsJsonObject().get("url").getAsString();
        // The saved image URL must lie under the server's "/oss/post-imgs/" path, which shows the
        // picture was uploaded before the post was saved; the URL is also the assert message.
        assertTrue(url, url.startsWith(server.base + "/oss/post-imgs/"));
    }

    @Test
    public void commentAndReplyOnAPost() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        ZoneDetailActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ZoneDetailActivity.class).putExtra("postId", "2"));
        RecyclerView comments = a.findViewById(R.id.comment_rv);
        // The thread for post 2 already holds one comment from another user.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(comments, "Well done!") != null));
        EditText edit = a.findViewById(R.id.send_edit);
        edit.setText("Thanks");
        a.findViewById(R.id.send_msg).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.findText(comments, "Thanks") != null));
        // The sent text is checked both in the list and as the last stored comment.
        assertEquals("Thanks", lastOf("comments").get("content").getAsString());

        // Tapping an author's name turns the next message into a reply and shows "@name" as the
        // hint.
        AppHost.findText(comments, "Zhang Min").performClick();
        assertEquals("@Zhang Min", edit.getHint().toString());
        edit.setText("See you");
        a.findViewById(R.id.send_msg).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.findText(comments, "See you") != null));
        // The reply is stored with replyTo "2".
        assertEquals("2", lastOf("comments").get("replyTo").getAsString());

        android.app.Dialog before = ShadowDialog.getLatestDialog(); // a long press deletes one's own comment only
        commentRow(comments, "Well done!").performLongClick();
        // A long press on another user's comment must open no dialog, so the latest dialog is
        // still the same object.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        commentRow(comments, "Thanks").performLongClick();
        // A long press on one's own comment opens a confirm dialog; confirming deletes only that
        // comment.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.findText(comments, "Thanks") == null));
        assertNotNull(AppHost.findText(comments, "Well done!"));
    }

    /**
     * Climbs from the matched text to the direct child of the list, the row view that owns the
     * long-press listener.
     */
    private static View commentRow(RecyclerView comments, String text) {
        View v = AppHost.findText(comments, text);
        while (v.getParent() != comments)
            v = (View) v.getParent();
        return v;
    }

    // ---- members ----

    @Test
    public void ownerManagesMembers() throws Exception {
        // The owner sees the edit control on member rows; see manage.
        AppHost.signIn(OWNER, "123456");
        CommuMemsListActivity a = members();
        RecyclerView all = memberList(a, 0);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(all, "Lin") != null));

        // Roles as the server stores them: 1 owner, 2 administrator, 3 plain member. Making the
        // member an administrator sets 2, and the next action sets it back to 3.
        manage(a, all, "Lin", "设为管理员");
        assertTrue(AppHost.runUntil(() -> role("1") == 2 && listedRole(all, "Lin") == 2)); // the sheet reads the listed role
        manage(a, all, "Lin", "取消管理员");
        assertTrue(AppHost.runUntil(() -> role("1") == 3));

        // Muting and blacklisting ask for confirmation in a dialog, so confirm must follow manage.
        manage(a, all, "Lin", "禁言");
        confirm(a);
        assertTrue(AppHost.runUntil(() -> membership("1").has("muted")));
        // Tab 1 lists muted members and tab 2 lists blacklisted ones; each tab is a
        // CommunityMemsFragment told apart by its "pos" argument.
        RecyclerView muted = memberList(a, 1);
        assertTrue(AppHost.runUntil(() -> muted.getAdapter().getItemCount() >= 1 && AppHost.findText(muted, "Lin") != null));
        manage(a, muted, "Lin", "解除禁言");
        assertTrue(AppHost.runUntil(() -> !membership("1").has("muted")));

        manage(a, all, "Lin", "加入黑名单");
        confirm(a);
        assertTrue(AppHost.runUntil(() -> membership("1").has("black")));
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView blacks = memberList(a, 2);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(blacks, "Lin") != null));
        manage(a, blacks, "Lin", "移出黑名单");
        assertTrue(AppHost.runUntil(() -> !membership("1").has("black")));

        // The last two actions run on a newly opened members screen, whose list is loaded from the
        // current server data.
        CommuMemsListActivity b = members();
        RecyclerView all2 = memberList(b, 0);
        manage(b, all2, "Lin", "移出社区");
        confirm(b);
        // Removing a member deletes the membership record, so membership returns null.
        assertTrue(AppHost.runUntil(() -> membership("1") == null));
        manage(b, all2, "Sam", "设为群主");
        // Handing over ownership makes the chosen user (3) the owner with role 1 and moves the
        // previous owner (user 2) down to administrator, role 2.
        assertTrue(AppHost.runUntil(() -> role("3") == 1 && role("2") == 2));
    }

    // ---- helpers ----

    private CommentDetailActivity detail(String id) throws Exception {
        // Builds the same Intent the home page sends: the id as JSON under the TypeId.DATA key.
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra(TypeId.DATA.getContent(), "{\"id\":\"" + id + "\"}"));
    }

    private CommunityDetailActivity community() throws Exception {
        // Opens community 1 with its title, the extras CommunityDetailActivity reads.
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class)
                .putExtra("communityId", "1").putExtra("title", "Sales circle"));
    }

    private CommuMemsListActivity members() throws Exception {
        CommuMemsListActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), CommuMemsListActivity.class).putExtra("communityId", "1"));
        // The member tabs are attached asynchronously; memberList needs at least the first two
        // attached.
        assertTrue(AppHost.runUntil(() -> a.getSupportFragmentManager().getFragments().size() >= 2));
        return a;
    }

    /**
     * Finds the member list of a tab by its fragment's "pos" argument, and throws AssertionError
     * if no attached member fragment has that position.
     */
    private static RecyclerView memberList(CommuMemsListActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CommunityMemsFragment && f.getArguments().getInt("pos") == tab)
                return f.getView().findViewById(R.id.rv);
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Opens the member's manage sheet ("managerPro") from the row's edit control and taps the
     * action with this label. It waits, without asserting, for the sheet to close, because some
     * actions then show a confirm dialog.
     */
    private static void manage(FragmentActivity a, RecyclerView list, String name, String action) {
        assertTrue(AppHost.runUntil(() -> rowOf(list, name) != null));
        rowOf(list, name).findViewById(R.id.edit_fl).performClick();
        // The fragment and its view are awaited together, because the view appears after the
        // fragment is added.
        assertTrue(AppHost.runUntil(() -> a.getSupportFragmentManager().findFragmentByTag("managerPro") != null
                && a.getSupportFragmentManager().findFragmentByTag("managerPro").getView() != null));
        View sheet = a.getSupportFragmentManager().findFragmentByTag("managerPro").getView();
        assertTrue(AppHost.runUntil(() -> AppHost.findText(sheet, action) != null));
        AppHost.findText(sheet, action).performClick();
        AppHost.runUntil(() -> a.getSupportFragmentManager().findFragmentByTag("managerPro") == null);
    }

    private static void confirm(Activity a) {
        // Taps confirm_tv in the latest dialog shown, which is the confirmation the last action
        // opened.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirm_tv).performClick();
    }

    /** The posts tab with this index (0 latest, 1 essence, 2 owner). */
    private static CommunityDetailFragment tab(CommunityDetailActivity a, int index) {
        CommunityDetailFragment[] found = new CommunityDetailFragment[1];
        // Polls the attached fragments until one with a view has the wanted index. The wait result
        // is not asserted, so the method returns null if no match appears.
        AppHost.runUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof CommunityDetailFragment && f.getView() != null && index(f) == index)
                    found[0] = (CommunityDetailFragment) f;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reads the fragment's private "index" field by reflection; any reflection failure becomes an
     * AssertionError, so the test fails instead of throwing a checked exception.
     */
    private static int index(Fragment f) {
        try {
            java.lang.reflect.Field field = CommunityDetailFragment.class.getDeclaredField("index");
            field.setAccessible(true);
            return field.getInt(f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView rv(CommunityDetailFragment f) {
        return f.getView().findViewById(R.id.community_rv);
    }

    private static int posts(CommunityDetailFragment f) {
        // Counts the adapter's data, not the child views, because a RecyclerView only lays out the
        // rows on screen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv(f).getAdapter()).getData().size();
    }

    /** The row of the post with this text, scrolled into view; null if the list does not hold it. */
    private static View row(CommunityDetailFragment f, String text) {
        // Matches the post text exactly against each PostBean; the first match wins.
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv(f).getAdapter()).getData();
        int i = 0;
        while (i < data.size() && !text.equals(((com.selrolor.resp.bean.PostBean) data.get(i)).getText()))
            i++;
        if (i == data.size())
            return null;
        final int pos = i;
        rv(f).scrollToPosition(pos);
        // Scrolling is laid out on a later frame, so the method waits for the holder; if it never
        // binds, the method returns null.
        AppHost.runUntil(() -> rv(f).findViewHolderForAdapterPosition(pos) != null);
        RecyclerView.ViewHolder h = rv(f).findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /**
     * Unlike row, this only looks at the rows currently laid out and never scrolls, so the member
     * list must be short enough to be fully on screen.
     */
    private static View rowOf(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (AppHost.findText(rv.getChildAt(i), text) != null)
                return rv.getChildAt(i);
        return null;
    }

    /**
     * Opens the post's "moreoperate" sheet from its arrow, taps the given button, then waits
     * without asserting for the sheet to go away. For a plain member the tap has no effect on the
     * server.
     */
    private static void moderate(CommunityDetailFragment f, String text, int button) {
        row(f, text).findViewById(R.id.operate_arrow).performClick();
        assertTrue(AppHost.runUntil(() -> f.getFragmentManager().findFragmentByTag("moreoperate") != null
                && f.getFragmentManager().findFragmentByTag("moreoperate").getView() != null));
        f.getFragmentManager().findFragmentByTag("moreoperate").getView().findViewById(button).performClick();
        AppHost.runUntil(() -> f.getFragmentManager().findFragmentByTag("moreoperate") == null);
    }

    private static PopupWindow popup() {
        // The latest popup window shown anywhere in the application, not just in one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static TextView text(Activity a, String text) {
        // Searches the activity's whole window for a TextView with exactly this text, or null.
        return AppHost.findText(a.getWindow().getDecorView(), text);
    }

    private int trades() {
        // The number of trades on the server; tests compare it before and after paying.
        return server.data.getAsJsonArray("trades").size();
    }

    private JsonObject lastTrade() {
        return lastOf("trades");
    }

    /**
     * Builds a post for the "posts" collection by string concatenation, so the text must not
     * contain quotes or backslashes. The post starts with no images and with highlight and notice
     * at 0.
     */
    private static JsonObject post(String id, String communityId, String userId, String text) {
        return json("{\"id\":\"" + id + "\",\"communityId\":\"" + communityId + "\",\"userId\":\"" + userId + "\",\"text\":\"" + text
                + "\",\"imgs\":[],\"highlight\":0,\"notice\":0,\"createdAt\":\"2025-06-04T09:00:00.000Z\"}");
    }

    private static JsonObject json(String s) {
        // Parses JSON text with Gson into a JsonObject.
        return new com.google.gson.JsonParser().parse(s).getAsJsonObject();
    }

    private JsonObject lastOf(String coll) {
        // Returns the most recently added entry of a server collection, and throws if that
        // collection is empty.
        return server.data.getAsJsonArray(coll).get(server.data.getAsJsonArray(coll).size() - 1).getAsJsonObject();
    }

    private boolean collected(String communityId) {
        // True when any entry in "collections" has contentType "community" and this contentId,
        // whoever collected it.
        for (JsonElement e : server.data.getAsJsonArray("collections"))
            if (e.getAsJsonObject().get("contentType").getAsString().equals("community") && e.getAsJsonObject().get("contentId").getAsString().equals(communityId))
                return true;
        return false;
    }

    private boolean favored(String postId) {
        // True when any like on the post exists, from any user.
        for (JsonElement e : server.data.getAsJsonArray("favors"))
            if (e.getAsJsonObject().get("postId").getAsString().equals(postId))
                return true;
        return false;
    }

    /**
     * Returns the stored post, or null once it has been deleted; the moderation tests rely on that
     * null.
     */
    private JsonObject post(String id) {
        for (JsonElement e : server.data.getAsJsonArray("posts"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id))
                return e.getAsJsonObject();
        return null;
    }

    /**
     * The membership record of a user in community 1 only; null once the user has been removed.
     */
    private JsonObject membership(String userId) {
        for (JsonElement e : server.data.getAsJsonArray("communityMembers"))
            if (e.getAsJsonObject().get("communityId").getAsString().equals("1") && e.getAsJsonObject().get("userId").getAsString().equals(userId))
                return e.getAsJsonObject();
        return null;
    }

    /**
     * Reads the role held in the list's adapter, which the manage sheet uses, so a test can see
     * that the list updated as well as the server. It returns 0 when no listed member has that
     * nickname.
     */
    private static int listedRole(RecyclerView list, String nick) {
        for (CommunityMemsBean m : ((CommunityMemsAdapter) list.getAdapter()).getData())
            if (m.getUser() != null && nick.equals(m.getUser().getNick()))
                return m.getRole();
        return 0;
    }

    private int role(String userId) {
        // Expects the membership to exist; a removed member would fail here.
        return membership(userId).get("role").getAsInt();
    }
}
