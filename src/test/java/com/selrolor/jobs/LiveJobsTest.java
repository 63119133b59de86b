/*
 * Exercises the live screens under Robolectric: the live list, a live's detail and purchase gate,
 * the room's stream, pause, tips and products, rankings, replay, preview and presents. Each test
 * starts a server through AppHost, signs in as LIN or SAM, and often seeds server data first, for
 * example with trades that payByCode or markPaid settle. Rooms are opened through openRoom, which
 * keeps each controller so stopStandIn can take the room through pause, stop and destroy before
 * the server stops. The room's media player is reached by reflection so its shadow state can be
 * checked.
 */
package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolor.AppHost;
import com.selrolor.R;
import com.selrolor.resp.LiveChatMsgBean;
import com.selrolor.standin.StandIn;
import com.selrolor.type.TypeId;
import com.selrolor.utils.ConvertType;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.live_package.LiveContributionListActivity;
import com.selrolor.ui.activity.live_package.LivePlaybackActivity;
import com.selrolor.ui.activity.live_package.LivePreviewActivity;
import com.selrolor.ui.activity.live_package.LiveTabListActivity;
import com.selrolor.ui.activity.live_package.LiveUserActivity;
import com.selrolor.ui.activity.present.PresentDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Browsing lives, a live's detail, the room (stream, pause, tips, products), rankings, replay, preview, presents. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * Sign-in numbers in country-code form; tests sign in as SAM when the room's admin pause
     * control is needed and as LIN for an ordinary viewer.
     */
    private static final String LIN = "86-13800000000", SAM = "1-5550000000";
    private StandIn standIn;
    /**
     * Controllers of the rooms opened in this test, kept so the teardown can end each room's
     * lifecycle.
     */
    private final List<ActivityController<LiveUserActivity>> rooms = new ArrayList<>();

    @Before
    public void startStandIn() throws Exception {
        standIn = AppHost.startServer();
    }

    @After
    public void stopStandIn() {
        // Rooms go through pause, stop and destroy in lifecycle order before the server stops.
        for (ActivityController<LiveUserActivity> c : rooms)
            c.pause().stop().destroy();
        standIn.stop();
    }

    private static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Opens the live room as LiveDetailActivity does; the room is closed after the test, which ends its timers. */
    private LiveUserActivity openRoom(int liveId) {
        // The live id is an int extra; setup() takes the room through create, start and resume.
        ActivityController<LiveUserActivity> c = Robolectric.buildActivity(LiveUserActivity.class,
                intent(LiveUserActivity.class).putExtra("liveId", liveId)).setup();
        rooms.add(c);
        return c.get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the list row that holds the view. */
    private static void tapRow(View inRow) {
        View v = inRow;
        // The test climbs until the parent is the RecyclerView, which reaches the row's item view
        // where the adapter listens for clicks.
        while (!(v.getParent() instanceof RecyclerView))
            v = (View) v.getParent();
        v.performClick();
    }

    /** Marks the live bought by the user, as a paid order would. */
    private void payByCode(String userId, String liveId) {
        // The trade is added unpaid (paid 0), with amounts in hundredths: 1200 is the "12.00"
        // price the detail screen shows. Its id is "t" plus the live id, so markPaid can find it.
        standIn.data.getAsJsonArray("trades").add(new JsonParser().parse("{\"id\":\"t" + liveId + "\",\"userId\":\"" + userId
                + "\",\"kind\":\"buy\",\"products\":[{\"productType\":\"course\",\"productId\":\"" + liveId + "\",\"price\":1200,\"quantity\":1}],"
                + "\"totalAmount\":1200,\"payAmount\":1200,\"creditAmount\":0,\"paidAmount\":0,\"state\":2,\"paid\":0}"));
        standIn.markPaid("t" + liveId);
    }

    private static MediaPlayer roomPlayer(Activity room) {
        // The room's mPlayer field holds an object whose own mPlayer field is the MediaPlayer, so
        // two field reads are needed.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(room, "mPlayer"), "mPlayer");
    }

    /**
     * Tests register media info for this URL with ShadowMediaPlayer, so the shadow player can
     * prepare it.
     */
    private String stream() {
        return standIn.base + "/files/video.mp4";
    }

    /**
     * Linear search of the server's courses by id; null when none matches.
     */
    private JsonObject course(String id) {
        for (JsonElement c : standIn.data.getAsJsonArray("courses"))
            if (c.getAsJsonObject().get("id").getAsString().equals(id))
                return c.getAsJsonObject();
        return null;
    }

    /**
     * Walks the whole array to reach the trade appended last; null when there are no trades.
     */
    private JsonObject lastTrade() {
        JsonElement last = null;
        for (JsonElement t : standIn.data.getAsJsonArray("trades"))
            last = t;
        return last == null ? null : last.getAsJsonObject();
    }

    @Test
    public void browseTheLivesAndOpenOne() throws Exception {
        AppHost.signIn(LIN, "123456");
        Activity list = AppHost.open(intent(LiveTabListActivity.class));
        assertTrue(AppHost.runUntil(() -> AppHost.findText(root(list), "Live: Morning show") != null));
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        tapRow(AppHost.findText(root(list), "Live: Morning show"));
        Intent next = AppHost.nextActivity();
        assertEquals(LiveDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the live as a JSON string holding only its id.
        assertEquals("{\"id\":\"9\"}", next.getStringExtra(TypeId.DATA.getContent()));
    }

    @Test
    public void aPricedLiveStaysClosedUntilPaidThenOpensTheRoom() throws Exception {
        AppHost.signIn(LIN, "123456");
        ActivityController<LiveDetailActivity> c = Robolectric.buildActivity(LiveDetailActivity.class,
                intent(LiveDetailActivity.class).putExtra(TypeId.DATA.getContent(), "{\"id\":\"8\"}")).setup();
        LiveDetailActivity detail = c.get();
        // The member level text arrives in a reply, so it is waited for before the other fields
        // are read.
        assertTrue(AppHost.runUntil(() -> "Gold".equals(((TextView) detail.findViewById(R.id.meninfo)).getText().toString())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mem_update_layout).getVisibility());
        assertEquals("12.00", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
        assertEquals(detail.getString(R.string.buyrightnw), ((TextView) detail.findViewById(R.id.go_to_buy)).getText().toString());
        assertTrue(AppHost.runUntil(() -> AppHost.findText(root(detail), "Zhang Min") != null)); // share ranking tab

        detail.findViewById(R.id.go_to_buy).performClick(); // unpaid: the order sheet, not the room
        assertTrue(AppHost.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        // No activity was started: the unpaid tap only opened a popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        payByCode("1", "8");
        // Pausing and resuming the detail screen makes it load again, so it sees the trade paid
        // just above.
        c.pause().resume();
        // Once the live is bought, the same button shows the join label and opens the room.
        assertTrue(AppHost.runUntil(() -> detail.getString(R.string.join_in_live_home).equals(((TextView) detail.findViewById(R.id.go_to_buy)).getText().toString())));
        detail.findViewById(R.id.go_to_buy).performClick();
        Intent next = AppHost.nextActivity();
        assertEquals(LiveUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("liveId", 0));
    }

    @Test
    public void watchTheStreamAndSeeTheAudience() throws Exception {
        // MediaInfo takes a 60000 ms duration and no preparation delay, so the shadow player can
        // start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppHost.signIn(LIN, "123456");
        Activity room = openRoom(9);
        assertTrue(AppHost.runUntil(() -> shadowOf(roomPlayer(room)).getState() == ShadowMediaPlayer.State.STARTED
                && ((TextView) room.findViewById(R.id.id_tv)).length() > 0)); // the count comes in its own reply
        assertEquals(DataSource.toDataSource(stream()), shadowOf(roomPlayer(room)).getDataSource());
        assertEquals("Sam Lee", ((TextView) room.findViewById(R.id.name_tv)).getText().toString());
        // The audience count comes with a unit string from the app's resources.
        assertEquals("30" + room.getString(R.string.looked_person_num), ((TextView) room.findViewById(R.id.id_tv)).getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.puase_iv).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.tv_pause).getVisibility()); // not an admin
    }

    @Test
    public void adminPausesTheLiveAndTheRoomResumes() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppHost.signIn(SAM, "123456");
        Activity room = openRoom(9);
        assertTrue(AppHost.runUntil(() -> room.findViewById(R.id.tv_pause).getVisibility() == View.VISIBLE
                && shadowOf(roomPlayer(room)).getState() == ShadowMediaPlayer.State.STARTED
                && ((java.util.Map<?, ?>) ReflectionHelpers.getField(standIn.liveChat, "rooms")).containsValue("9"))); // the socket has joined the room

        room.findViewById(R.id.tv_pause).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> room.findViewById(R.id.puase_iv).getVisibility() == View.VISIBLE));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(roomPlayer(room)).getState());
        // The pause reached the server: live 9's stored liveState is now 4.
        assertEquals(4, course("9").get("liveState").getAsInt());

        // A resume message is pushed to room 9 over the live chat, as the server would announce
        // it.
        standIn.liveChat.announce("9", new JsonParser().parse("{\"a\":\"resume\",\"p\":{}}").getAsJsonObject());
        assertTrue(AppHost.runUntil(() -> room.findViewById(R.id.puase_iv).getVisibility() == View.GONE
                && shadowOf(roomPlayer(room)).getState() == ShadowMediaPlayer.State.STARTED));
    }

    @Test
    public void tipTheTrainerGoesToWeChatPayWhichIsAbsent() throws Exception {
        AppHost.signIn(LIN, "123456");
        AppCompatActivity room = openRoom(9);
        assertTrue(AppHost.runUntil(() -> "Sam Lee".equals(((TextView) room.findViewById(R.id.name_tv)).getText().toString())));

        room.findViewById(R.id.iv_reward).performClick();
        assertTrue(AppHost.runUntil(() -> room.getSupportFragmentManager().findFragmentByTag("rewardDialog") != null));
        View sheet = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rewardDialog")).getDialog().getWindow().getDecorView();
        assertNotNull(AppHost.findText(sheet, "Sam Lee"));
        // Choosing the amount 5 makes a trade of 500 in hundredths.
        tapRow(AppHost.findText(sheet, "5"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // After the confirm, payment goes to WeChat; with no WeChat installed a toast says so, and
        // the trade stays unpaid.
        assertTrue(AppHost.runUntil(() -> room.getString(R.string.not_install_wx_for_pay).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(500, lastTrade().get("totalAmount").getAsInt());
        assertEquals(0, lastTrade().get("paid").getAsInt());

        room.findViewById(R.id.iv_reward).performClick(); // another amount
        // The reward dialog fragment is reused, so the test waits for its dialog to show again.
        assertTrue(AppHost.runUntil(() -> ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rewardDialog")).getDialog().isShowing()));
        sheet = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("rewardDialog")).getDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.other_money_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.coin_et)).setText("6.6");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // Two confirm taps are needed: the first closes the amount dialog, and the latest dialog
        // after it holds a second confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> lastTrade().get("totalAmount").getAsInt() == 660));
        assertEquals("9", lastTrade().getAsJsonArray("products").get(0).getAsJsonObject().get("productId").getAsString());
    }

    @Test
    public void rewardAndShareRankings() throws Exception {
        // A paid reward of 800 from user "2" for live 9 is seeded, so the room's coin count ends
        // with "8.0".
        standIn.data.getAsJsonArray("trades").add(new JsonParser().parse("{\"id\":\"r1\",\"userId\":\"2\",\"kind\":\"reward\","
                + "\"products\":[{\"productType\":\"reward\",\"productId\":\"9\",\"title\":\"Reward\"}],\"totalAmount\":800,\"payAmount\":800,\"creditAmount\":0,\"paidAmount\":0,\"state\":2,\"paid\":0}"));
        standIn.markPaid("r1");
        AppHost.signIn(LIN, "123456");
        Activity room = openRoom(9);
        assertTrue(AppHost.runUntil(() -> ((TextView) room.findViewById(R.id.coin_number_tv)).getText().toString().endsWith("8.0")));
        room.findViewById(R.id.coin_number_tv).performClick();
        Intent next = AppHost.nextActivity();
        assertEquals(LiveContributionListActivity.class.getName(), next.getComponent().getClassName());

        Activity ranks = AppHost.open(next);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(root(ranks), "Zhang Min") != null && AppHost.findText(root(ranks), "Sam") != null));
        // The ranking shows the contribution with the currency sign and 8.0, and the visit count
        // of 5 people.
        assertNotNull(AppHost.findText(root(ranks), room.getString(R.string.contribution_unit) + ConvertType.getCurrencySimple() + "8.0"));
        assertNotNull(AppHost.findText(root(ranks), room.getString(R.string.visite) + "5" + room.getString(R.string.person)));
    }

    @Test
    public void productsOfTheLiveAndOpeningOne() throws Exception {
        AppHost.signIn(LIN, "123456");
        AppCompatActivity room = openRoom(9);
        // The room shows one product before the product sheet is opened.
        assertTrue(AppHost.runUntil(() -> "1".equals(((TextView) room.findViewById(R.id.product_num_tv)).getText().toString())));
        room.findViewById(R.id.iv_goods).performClick();
        assertTrue(AppHost.runUntil(() -> room.getSupportFragmentManager().findFragmentByTag("liveProDialog") != null));
        View sheet = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("liveProDialog")).getDialog().getWindow().getDecorView();
        View row = AppHost.findText(sheet, "Negotiation basics");
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        // The row's buy button opens the course detail with the course id 2 as JSON.
        row.findViewById(R.id.buy_btn).performClick();
        Intent next = AppHost.nextActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"id\":\"2\"}", next.getStringExtra(TypeId.DATA.getContent()));
    }

    @Test
    public void aReplayAndThePreviewOfALiveNotStarted() throws Exception {
        AppHost.signIn(LIN, "123456");
        // Live 10 has ended, so the replay screen shows its end view.
        AppCompatActivity replay = AppHost.open(intent(LivePlaybackActivity.class).putExtra("liveId", 10));
        assertTrue(AppHost.runUntil(() -> replay.findViewById(R.id.layout_end_view).getVisibility() == View.VISIBLE));
        assertEquals("Zhang Min", ((TextView) replay.findViewById(R.id.tv_name)).getText().toString());
        replay.findViewById(R.id.live_pyq).performClick(); // share the replay to moments
        assertTrue(AppHost.runUntil(() -> replay.getSupportFragmentManager().findFragmentByTag("sharedialog") != null));
        replay.findViewById(R.id.tv_playback).performClick();
        View player = replay.findViewById(R.id.nice_vedio);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player's private mUrl must be the stream file on the server.
        assertEquals(standIn.base + "/files/video.mp4", ReflectionHelpers.getField(player, "mUrl"));

        Activity preview = AppHost.open(intent(LivePreviewActivity.class).putExtra("liveId", 11));
        // Live 11 has not started; the preview shows the trainer and a positive hour count.
        assertTrue(AppHost.runUntil(() -> "Zhang Min".equals(((TextView) preview.findViewById(R.id.tv_interact_name)).getText().toString())));
        assertTrue(Integer.parseInt(((TextView) preview.findViewById(R.id.live_hour)).getText().toString()) > 0);
        assertEquals("Zhang Min", ((TextView) preview.findViewById(R.id.tv_interact_name)).getText().toString());
        WebView intro = ReflectionHelpers.getField(preview.findViewById(R.id.web_view), "webView");
        // The introduction is loaded with loadDataWithBaseURL, so its HTML text is checked.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("Live: Coming soon in detail"));
        ListView chat = preview.findViewById(R.id.chat_msg_lv);
        // The chat history must hold a message bean with that text; other kinds of item are
        // skipped.
        assertTrue(AppHost.runUntil(() -> {
            for (int i = 0; i < chat.getAdapter().getCount(); i++)
                if (chat.getAdapter().getItem(i) instanceof LiveChatMsgBean && "See you soon".equals(((LiveChatMsgBean) chat.getAdapter().getItem(i)).message))
                    return true;
            return false;
        }));
    }

    @Test
    public void aPresentsDetailAndGivingItToAFriend() throws Exception {
        AppHost.signIn(LIN, "123456");
        Activity given = AppHost.open(intent(PresentDetailActivity.class).putExtra(TypeId.DATA.getContent(), "{\"id\":\"1\"}"));
        assertTrue(AppHost.runUntil(() -> AppHost.findText(root(given), "Negotiation basics") != null));
        // Present 1 was already given, so the give button is hidden and the receiver is shown.
        assertEquals(View.GONE, given.findViewById(R.id.donate_friend_btn).getVisibility());
        assertTrue(((TextView) given.findViewById(R.id.reciever_tv)).getText().toString().contains("Sam"));

        Activity present = AppHost.open(intent(PresentDetailActivity.class).putExtra(TypeId.DATA.getContent(), "{\"id\":\"2\"}"));
        assertTrue(AppHost.runUntil(() -> AppHost.findText(root(present), "Video marketing") != null));
        present.findViewById(R.id.donate_friend_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog closes once the present's share link returns, and the screen stays open.
        assertTrue(AppHost.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing())); // the share link of the present came back
        assertFalse(present.isFinishing());
    }
}
