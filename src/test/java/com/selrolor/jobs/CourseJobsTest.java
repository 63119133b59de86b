/*
 * Drives the course, bundle and live screens and the PlayService audio player under Robolectric,
 * checking screens, started Intents and the server's JSON data. setUp starts a fresh server, makes
 * every media source report a 20-second track that is prepared after 100 ms, and signs in as user
 * 1. tearDown stops PlayService and clears its course id, because the player is reached through a
 * static getter and would otherwise carry one test's queue into the next. Tests change the server
 * data in place, for example copying courses or adding a course to a bundle, and payByCode adds a
 * trade and marks it paid so that paid-only screens open without a checkout. Helpers find rows,
 * lists, dialogs and texts, and supply the video surface Robolectric never creates.
 */
package com.selrolor.jobs;

import static com.selrolor.AppHost.findText;
import static com.selrolor.AppHost.nextActivity;
import static com.selrolor.AppHost.open;
import static com.selrolor.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolor.AppHost;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.standin.StandIn;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseListActivity;
import com.selrolor.ui.activity.couse_detail.CourseTypesActivity;
import com.selrolor.ui.activity.couse_detail.JumpBundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.JumpCourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.couse_detail.MusicListActivity;
import com.selrolor.ui.activity.couse_detail.MusicMp3Activity;
import com.selrolor.ui.activity.couse_detail.VideoPlayerActivity;
import com.selrolor.ui.activity.live_package.LiveTabListActivity;
import com.selrolor.ui.activity.me_center.MyCoursesActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.utils.WebViewExt;
import com.selrolor.widget.dialog.CustomerDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Courses, bundles and the audio player against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    /**
     * The server for the current test; its `data` holds "courses" (bundles included), "trades" and
     * "collections".
     */
    private StandIn standIn;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        standIn = AppHost.startServer();
        // The media device: every stand-in audio/video URL plays 20 s, prepared after 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 100));
        // All tests start as user 1, the user that payByCode and collections assume.
        AppHost.signIn("86-13800000000", "123456");
    }

    @After
    public void tearDown() {
        // Both calls reset the shared player, so one test's playback or course id cannot leak into
        // the next.
        PlayService.getPlayService().stop(true);
        PlayService.getPlayService().setCourseId(null);
        standIn.stop();
    }

    private JsonObject course(String id) {
        // Looks up an entry of "courses" by id; bundle 21 is stored in the same collection.
        // Returns null when none matches.
        for (JsonElement c : standIn.data.getAsJsonArray("courses"))
            if (c.getAsJsonObject().get("id").getAsString().equals(id))
                return c.getAsJsonObject();
        return null;
    }

    /** Scrolls the list to the row whose title is given and taps it. */
    private static void tapRow(RecyclerView rv, String title) {
        // Matches only CourseDetailBean rows by exact title. The loop does not stop at a match, so
        // the last matching row is tapped, and the title is the assert message when none matches.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int pos = -1;
        for (int i = 0; i < adapter.getData().size(); i++)
            if (adapter.getData().get(i) instanceof CourseDetailBean && ((CourseDetailBean) adapter.getData().get(i)).getTitle().equals(title))
                pos = i;
        assertTrue(title, pos >= 0);
        tapRow(rv, pos);
    }

    private static void tapRow(RecyclerView rv, int p) {
        // Scrolls first, because a holder exists only for rows that are laid out; the click is
        // then sent to the row's item view.
        rv.scrollToPosition(p);
        assertTrue(runUntil(() -> rv.findViewHolderForAdapterPosition(p) != null));
        rv.findViewHolderForAdapterPosition(p).itemView.performClick();
    }

    private static int rows(RecyclerView rv) {
        // The adapter's data size, which excludes any extra rows the adapter adds around its data.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private Intent detail(Class<?> cls, String id) {
        // The id is passed as JSON text under the "data" key, as the detail screens read it.
        return new Intent(app, cls).putExtra("data", "{\"id\":\"" + id + "\"}");
    }

    @Test
    public void courseListOfOneTypePagesAndOpensAnItem() throws Exception {
        JsonArray courses = standIn.data.getAsJsonArray("courses");
        // Twelve copies of course 1 with ids 900 to 911 and new titles share its type, so the list
        // has more than one page.
        for (int i = 0; i < 12; i++) {
            JsonObject extra = course("1").deepCopy();
            extra.addProperty("id", String.valueOf(900 + i));
            extra.addProperty("title", "Extra " + i);
            courses.add(extra);
        }
        Activity list = open(new Intent(app, CourseListActivity.class).putExtra("type", "1").putExtra("title", "Audio"));
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(runUntil(() -> rows(rv) == 10));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The first page holds 10 rows; scrolling to the end loads the rest: 12 copies plus the
        // two type-1 courses already stored make 14.
        assertTrue(runUntil(() -> rows(rv) == 14));

        tapRow(rv, "Negotiation basics");
        Intent next = nextActivity();
        // Course 2 is not paid, so the tap opens the purchase page, not the content page.
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity page = open(next);
        assertTrue(runUntil(() -> findText(page.getWindow().getDecorView(), "Negotiation basics") != null));
    }

    @Test
    public void coursesByCategoryTabsAndLiveTabs() throws Exception {
        Activity types = open(new Intent(app, CourseTypesActivity.class));
        ViewPager pager = types.findViewById(R.id.type_view_pager);
        // Four category tabs; the fourth (index 3) lists bundles.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(runUntil(() -> findText(root(types), "Speaking with confidence") != null));
        pager.setCurrentItem(3);
        assertTrue(runUntil(() -> findText(root(types), "Growth bundle") != null));

        Activity lives = open(new Intent(app, LiveTabListActivity.class));
        assertTrue(runUntil(() -> findText(root(lives), "Live: Q&A evening") != null));
        ((ViewPager) lives.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(runUntil(() -> findText(root(lives), "Live: Camera workshop") != null));
    }

    @Test
    public void aCourseBeforePurchaseShowsPriceMemberPriceAndUpgradeHint() throws Exception {
        Activity page = open(detail(CourseDetailActivity.class, "2"));
        // The member-price block and the price fill in from the server reply, so both are awaited
        // before reading any field.
        assertTrue(runUntil(() -> page.findViewById(R.id.mem_update_layout).getVisibility() == View.VISIBLE && !text(page, R.id.price_tv).isEmpty()));
        assertEquals("Negotiation basics", text(page, R.id.title_tv));
        assertEquals("9.90", text(page, R.id.price_tv));
        assertEquals("Gold", text(page, R.id.meninfo));
        // For this course the Gold member price is shown as the "free" label, while a non-member
        // still sees the 9.90 price and the buy label.
        assertEquals(page.getString(R.string.free), text(page, R.id.men_price));
        assertEquals(page.getString(R.string.buyrightnw), text(page, R.id.go_to_buy));

        page.findViewById(R.id.update_fl).performClick();
        assertTrue(runUntil(() -> ((AppCompatActivity) page).getSupportFragmentManager().findFragmentByTag("memupdata") != null));
    }

    @Test
    public void buyingStaysUnpaidAndAMemberTakesAFreeCourse() throws Exception {
        Activity page = open(detail(CourseDetailActivity.class, "2"));
        assertTrue(runUntil(() -> "Negotiation basics".equals(text(page, R.id.title_tv))));
        page.findViewById(R.id.go_to_buy).performClick();
        assertTrue(runUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        // The popup's contents are allowed to finish settling before its pay button is tapped.
        AppHost.settle();
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.pay_btn).performClick();
        // Paying shows a dialog with the charge_google_money text instead of completing the
        // purchase.
        assertTrue(runUntil(() -> dialogSays(page.getString(R.string.charge_google_money))));
        page.findViewById(R.id.play_song_cb).performClick();
        // Playing an unpaid course is refused with a toast, and no screen is started.
        assertTrue(runUntil(() -> page.getString(R.string.please_buy_first).equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(app).getNextStartedActivity());

        // With freeForAll set to 1 on the member price, a member can take the course without
        // paying; the second signed-in user is one such member.
        course("2").getAsJsonObject("memberPrice").addProperty("freeForAll", 1);
        AppHost.signIn("86-13900000000", "123456");
        Activity member = open(detail(CourseDetailActivity.class, "2"));
        assertTrue(runUntil(() -> member.getString(R.string.learn_right_now).equals(text(member, R.id.go_to_buy))));
        member.findViewById(R.id.go_to_buy).performClick();
        Intent next = nextActivity();
        assertEquals(JumpCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("courseId"));
        // The free path opens the content page with the course id and closes the detail page.
        assertTrue(member.isFinishing());
    }

    @Test
    public void playACoursesAudioInItsPage() throws Exception {
        Activity page = open(detail(JumpCourseDetailActivity.class, "1"));
        PlayService player = PlayService.getPlayService();
        // The content page starts playback on its own; at least 2 seconds must have played, and
        // the time label then reads 00:02.
        assertTrue(runUntil(() -> player.isPlaying() && player.getCurrentPlayPosition() >= 2000));
        assertEquals("Speaking with confidence", player.getPlayingMusic().getTitle());
        assertTrue(runUntil(() -> text(page, R.id.current_time_tv).equals("00:02")));

        page.findViewById(R.id.next_song_iv).performClick(); // +10 s
        assertTrue(runUntil(() -> player.getCurrentPlayPosition() >= 12000));
        int before = player.getCurrentPlayPosition();
        page.findViewById(R.id.last_song_iv).performClick(); // -10 s
        // The check leaves a 1-second margin below a full 10-second step back, because playback
        // keeps moving during the wait.
        assertTrue(runUntil(() -> player.getCurrentPlayPosition() < before - 9000));

        page.findViewById(R.id.speed_fl).performClick();
        assertEquals("1.25x", text(page, R.id.speed_num_tv));
        // One tap on speed moves from normal to 1.25, shown as "1.25x" and passed to the player as
        // "1.25".
        assertEquals("1.25", player.getSpeed());

        SeekBar bar = page.findViewById(R.id.audio_progress);
        // The listener is driven by hand in the order a real drag produces: start, a change with
        // fromUser true, then stop.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(15);
        drag.onProgressChanged(bar, 15, true);
        drag.onStopTrackingTouch(bar);
        // Progress counts seconds: 15 on the bar becomes a position of at least 15000 ms in the
        // 20-second track.
        assertTrue(runUntil(() -> player.getCurrentPlayPosition() >= 15000));

        page.findViewById(R.id.play_song_cb).performClick();
        assertFalse(player.isPlaying());
        page.findViewById(R.id.play_song_cb).performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void anAudioCourseWithoutContentIgnoresTheSpeedTap() throws Exception {
        // Without a "resource", course 1 has nothing to play; both the content page and the detail
        // page are checked.
        course("1").remove("resource");
        for (Class<?> screen : new Class<?>[]{JumpCourseDetailActivity.class, CourseDetailActivity.class}) {
            Activity page = open(detail(screen, "1"));
            assertTrue(runUntil(() -> findText(root(page), page.getString(R.string.voicecourse)) != null));
            String speed = text(page, R.id.speed_num_tv);
            page.findViewById(R.id.speed_fl).performClick();
            // The speed label must not change when there is nothing to play.
            assertEquals(speed, text(page, R.id.speed_num_tv));
        }
    }

    @Test
    public void leavingAVideoCoursePageReleasesItsPausedPlayer() throws Exception {
        // ActivityController is used instead of AppHost.open so the test can drive pause, stop and
        // destroy itself.
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class, detail(CourseDetailActivity.class, "4")).setup();
        NiceVideoPlayer player = screen.get().findViewById(R.id.nice_player);
        assertTrue(runUntil(() -> surfaceShown(player)));
        assertTrue(runUntil(player::isPlaying));
        screen.pause().stop().destroy();
        // After destroy the video player's private mMediaPlayer field is empty, read by
        // reflection.
        assertNull(ReflectionHelpers.getField(player, "mMediaPlayer"));
    }

    /** The paid gate: an unpaid priced course opens its purchase page, one paid (by test code) its content page. */
    @Test
    public void paidGateSendsUnpaidToPurchaseAndPaidToContent() throws Exception {
        Activity list = open(new Intent(app, CourseListActivity.class).putExtra("type", "1").putExtra("title", "Audio"));
        RecyclerView rv = list.findViewById(R.id.rv);
        // Type 1 has two courses; course 2 is priced and unpaid.
        assertTrue(runUntil(() -> rows(rv) == 2));
        tapRow(rv, "Negotiation basics");
        assertEquals(CourseDetailActivity.class.getName(), nextActivity().getComponent().getClassName());

        payByCode("course", "2");
        // A new list is opened after the payment, so it is built from the updated data.
        Activity again = open(new Intent(app, CourseListActivity.class).putExtra("type", "1").putExtra("title", "Audio"));
        RecyclerView rv2 = again.findViewById(R.id.rv);
        assertTrue(runUntil(() -> rows(rv2) == 2));
        tapRow(rv2, "Negotiation basics");
        Intent next = nextActivity();
        assertEquals(JumpCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        open(next);
        // Opening the content page starts playback of the paid course.
        assertTrue(runUntil(() -> PlayService.getPlayService().isPlaying()));
        assertEquals("Negotiation basics", PlayService.getPlayService().getPlayingMusic().getTitle());
    }

    @Test
    public void watchACourseVideoAndFullScreen() throws Exception {
        Activity page = open(detail(JumpCourseDetailActivity.class, "4"));
        NiceVideoPlayer player = page.findViewById(R.id.nice_player);
        // The video starts only after a surface is available; surfaceShown supplies one on each
        // poll until the TextureView exists.
        assertTrue(runUntil(() -> surfaceShown(player)));
        assertTrue(runUntil(player::isPlaying));

        String url = standIn.base + "/files/video.mp4";
        // The full-screen player takes the video path and title as extras.
        Activity full = open(new Intent(app, VideoPlayerActivity.class).putExtra("preVideoPath", url).putExtra("titleStr", "Filming"));
        NiceVideoPlayer fullPlayer = full.findViewById(R.id.nice_vedio);
        assertEquals("Filming", text(full, R.id.title_tv));
        assertTrue(runUntil(() -> surfaceShown(fullPlayer)));
        assertTrue(runUntil(fullPlayer::isPlaying));
    }

    @Test
    public void readAnArticleAndStartItsEmbeddedVideo() throws Exception {
        String url = standIn.base + "/files/video.mp4";
        // Course 5's article gets an embedded video tag pointing at the server's video file.
        course("5").addProperty("content", "<h3>Writing a good email</h3><p>An article.</p><video src=\"" + url + "\"></video>");
        Activity page = open(detail(JumpCourseDetailActivity.class, "5"));
        WebView web = ((WebViewExt) page.findViewById(R.id.web_view)).getWebView();
        assertTrue(runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("An article."));
        // The loaded page keeps the article text but holds the video address in a data-src
        // attribute.
        assertTrue(html.contains("data-src=\"" + url + "\""));

        ((BridgeWebView.Bridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge")).send(url); // the page's playVedio
        Intent next = nextActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("preVideoPath"));
    }

    @Test
    public void aBoughtCourseOpensItsContentPage() throws Exception {
        Activity page = open(detail(CourseDetailActivity.class, "6"));
        assertTrue(runUntil(() -> "Pricing your work".equals(text(page, R.id.title_tv))));
        WebView web = ((WebViewExt) page.findViewById(R.id.web_view)).getWebView();
        // Before purchase the page's web view holds no article text.
        assertFalse(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("An article."));

        payByCode("course", "6");
        Activity bought = open(detail(CourseDetailActivity.class, "6"));
        // Once paid, the purchase block (bottom_item_ll) is hidden, and the button leads to the
        // content page that shows the article.
        assertTrue(runUntil(() -> bought.findViewById(R.id.bottom_item_ll).getVisibility() == View.GONE));
        bought.findViewById(R.id.go_to_buy).performClick();
        Intent next = nextActivity();
        assertEquals(JumpCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity content = open(next);
        WebView article = ((WebViewExt) content.findViewById(R.id.web_view)).getWebView();
        assertTrue(runUntil(() -> shadowOf(article).getLastLoadDataWithBaseURL() != null
                && shadowOf(article).getLastLoadDataWithBaseURL().data.contains("An article.")));
    }

    @Test
    public void collectAndUncollectACourseABundleALive() throws Exception {
        collectFlow(open(detail(CourseDetailActivity.class, "2")), "2");
        // The bundle page gets its id both as bundleId and inside the JSON data extra.
        collectFlow(open(new Intent(app, BundleDetailActivity.class).putExtra("bundleId", "21").putExtra("data", "{\"id\":\"21\"}")), "21");
        collectFlow(open(detail(LiveDetailActivity.class, "8")), "8");
    }

    private void collectFlow(Activity page, String id) {
        // Waits for the collect label, then toggles twice; the server must hold one entry for user
        // 1 after the first tap and none after the second.
        assertTrue(runUntil(() -> findText(root(page), page.getString(R.string.collect)) != null));
        page.findViewById(R.id.collect_layout).performClick();
        assertTrue(runUntil(() -> page.getString(R.string.collected).equals(text(page, R.id.collect_tv))));
        assertEquals(1, collections(id));
        page.findViewById(R.id.collect_layout).performClick();
        assertTrue(runUntil(() -> page.getString(R.string.collect).equals(text(page, R.id.collect_tv))));
        assertEquals(0, collections(id));
    }

    private int collections(String id) {
        // Counts user 1's collection entries for this content id, whatever the content type.
        int n = 0;
        for (JsonElement c : standIn.data.getAsJsonArray("collections"))
            if (c.getAsJsonObject().get("contentId").getAsString().equals(id) && c.getAsJsonObject().get("userId").getAsString().equals("1"))
                n++;
        return n;
    }

    @Test
    public void giveACourseABundleALiveAsAPresentStaysUnpaid() throws Exception {
        // Prices are matched as substrings, so "9.9" also accepts a label such as "9.90".
        presentFlow(open(detail(CourseDetailActivity.class, "2")), "Negotiation basics", "9.9");
        presentFlow(open(new Intent(app, BundleDetailActivity.class).putExtra("data", "{\"id\":\"21\"}")), "Growth bundle", "29");
        presentFlow(open(detail(LiveDetailActivity.class, "8")), "Live: Camera workshop", "12");
        // No present, for any product, may end up paid.
        for (JsonElement t : standIn.data.getAsJsonArray("trades"))
            assertEquals(0, t.getAsJsonObject().get("paid").getAsInt());
    }

    private void presentFlow(Activity page, String title, String price) {
        // The present button appears only after the product has loaded, so the title and the
        // button are awaited together.
        assertTrue(runUntil(() -> title.equals(text(page, R.id.title_tv)) && page.findViewById(R.id.donate_tv).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.donate_tv).performClick();
        assertTrue(runUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        PopupWindow choose = shadowOf(app).getLatestPopupWindow();
        TextView pay = choose.getContentView().findViewById(R.id.pay_btn);
        // The choose popup's pay label carries the price once it has loaded.
        assertTrue(runUntil(() -> pay.getText().toString().contains(price)));
        pay.performClick();
        // the pay sheet itself
        PopupWindow payWay = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "donateDeductionView"), "payWayWindow");
        assertTrue(runUntil(() -> payWay.isShowing()));
        View sheet = payWay.getContentView();
        assertTrue(runUntil(() -> ((TextView) sheet.findViewById(R.id.should_pay_money_tv)).getText().toString().contains(price))); // the pre-trade answer
        sheet.findViewById(R.id.pay_btn).performClick();
        // The pay tap ends at the charge_google_money dialog, as a purchase does.
        assertTrue(runUntil(() -> dialogSays(page.getString(R.string.charge_google_money))));
        // Dismissing every dialog keeps this one from answering dialogSays in the next flow, since
        // dialogSays accepts any dialog on screen.
        for (Dialog d : ShadowDialog.getShownDialogs())
            d.dismiss();
    }

    @Test
    public void aBundleIntroListBuyOpenAndPlayInside() throws Exception {
        Activity page = open(new Intent(app, BundleDetailActivity.class).putExtra("data", "{\"id\":\"21\"}"));
        assertTrue(runUntil(() -> findText(root(page), "Negotiation basics") != null));
        WebView intro = ((WebViewExt) root(page).findViewById(R.id.web_view)).getWebView();
        // The bundle's introduction is loaded as HTML into the web view.
        assertTrue(runUntil(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null
                && shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("Growth bundle in detail.")));
        // no member price for the bundle: a non-member sees its plain price
        assertTrue(runUntil(() -> !text(page, R.id.price_tv).isEmpty()));
        // A non-member sees the bundle's plain price, 29.00.
        assertEquals("29.00", text(page, R.id.price_tv));
        page.findViewById(R.id.go_to_buy).performClick();
        assertTrue(runUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pay_btn).performClick();
        assertTrue(runUntil(() -> dialogSays(page.getString(R.string.charge_google_money))));
        // The unpaid buy attempt must not open any screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        payByCode("bundle", "21");
        // Once paid, the bundle's content page lists its three courses.
        Activity bought = open(new Intent(app, JumpBundleDetailActivity.class).putExtra("bundleId", "21"));
        RecyclerView rv = bought.findViewById(R.id.rv);
        assertTrue(runUntil(() -> rv.getAdapter() != null && rows(rv) == 3 && findText(root(bought), "Growth bundle") != null)); // rows and the bundle come in two replies
        tapRow(rv, 0);
        assertTrue(runUntil(() -> PlayService.getPlayService().isPlaying()));
        assertEquals("Negotiation basics", PlayService.getPlayService().getPlayingMusic().getTitle());
        // Playing from a bundle records the bundle id in the player.
        assertEquals("21", PlayService.getPlayService().getBundleId());
    }

    /** Plays bundle 21 (bought by test code, with course 1 added) from its course list: a queue of two audio courses. */
    private Activity playBundleQueue() throws Exception {
        // Adds course 1 to bundle 21, so the bundle lists four rows; only two of them are audio
        // courses, so the play queue holds two tracks.
        standIn.data.getAsJsonArray("courses").forEach(c -> {
            if (c.getAsJsonObject().get("id").getAsString().equals("21"))
                c.getAsJsonObject().getAsJsonArray("courseIds").add("1");
        });
        payByCode("bundle", "21");
        Activity bundle = open(new Intent(app, JumpBundleDetailActivity.class).putExtra("bundleId", "21"));
        RecyclerView rv = bundle.findViewById(R.id.rv);
        assertTrue(runUntil(() -> rv.getAdapter() != null && rows(rv) == 4 && findText(root(bundle), "Growth bundle") != null)); // rows and the bundle come in two replies
        tapRow(rv, 0);
        assertTrue(runUntil(() -> PlayService.getPlayService().isPlaying()));
        assertEquals(2, PlayService.getPlayService().getmMusicList().size());
        return bundle;
    }

    @Test
    public void fullScreenPlayerAndMiniBar() throws Exception {
        Activity bundle = playBundleQueue();
        PlayService player = PlayService.getPlayService();
        View bar = bundle.findViewById(R.id.music_play_ll);
        // The mini player bar shows while music plays, naming the current track.
        assertTrue(runUntil(() -> bar.getVisibility() == View.VISIBLE && "Negotiation basics".equals(text(bundle, R.id.audio_name))));
        View playFl = bundle.findViewById(R.id.music_player_ll).findViewById(R.id.play_fl);
        playFl.performClick();
        assertFalse(player.isPlaying());
        playFl.performClick();
        assertTrue(player.isPlaying());
        bar.performClick();
        Intent next = nextActivity();
        assertEquals(MusicMp3Activity.class.getName(), next.getComponent().getClassName());

        Activity mp3 = open(next);
        // The title ends with the queue position and size, here the first of two.
        assertTrue(text(mp3, R.id.title_tv).endsWith("1/2"));
        // tap is used on this screen so the debounced buttons accept the next tap.
        tap(mp3.findViewById(R.id.play_pause));
        assertFalse(player.isPlaying());
        tap(mp3.findViewById(R.id.play_pause));

        assertTrue(player.isPlaying());
        tap(mp3.findViewById(R.id.next_play));
        // Next moves to the second track, "2/2"; last goes back to "1/2".
        assertTrue(runUntil(() -> player.isPlaying() && text(mp3, R.id.title_tv).endsWith("2/2")));
        assertEquals("Speaking with confidence", player.getPlayingMusic().getTitle());
        tap(mp3.findViewById(R.id.last_play));
        assertTrue(runUntil(() -> player.isPlaying() && text(mp3, R.id.title_tv).endsWith("1/2")));
        assertEquals("Negotiation basics", player.getPlayingMusic().getTitle());

        SeekBar seek = mp3.findViewById(R.id.seek_bar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(10);
        // Here only start and stop are sent; the stop alone moves playback to 10 s.
        drag.onStopTrackingTouch(seek);
        assertTrue(runUntil(() -> player.getCurrentPlayPosition() >= 10000));

        mp3.findViewById(R.id.speed_fl).performClick();
        assertEquals("1.25x", text(mp3, R.id.speed_num_tv));

        mp3.findViewById(R.id.set_up_timer_tv).performClick();
        RecyclerView times = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        assertTrue(runUntil(() -> times.findViewHolderForAdapterPosition(2) != null));
        // The timer popup's third row sets 15 minutes; the label then counts down from just under
        // 15:00, so it starts with "14:5".
        times.findViewHolderForAdapterPosition(2).itemView.performClick(); // 15 minutes
        assertTrue(runUntil(() -> text(mp3, R.id.set_up_timer_tv).startsWith("14:5")));

        mp3.findViewById(R.id.play_list_tv).performClick();
        Intent queue = nextActivity();
        assertEquals(MusicListActivity.class.getName(), queue.getComponent().getClassName());
        Activity list = open(queue);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The queue screen lists the two queued tracks, and tapping the second one plays it.
        assertEquals(2, rows(rv));
        tapRow(rv, 1);
        assertTrue(runUntil(() -> player.isPlaying() && "Speaking with confidence".equals(player.getPlayingMusic().getTitle())));
    }

    @Test
    public void myCoursesAndBundles() throws Exception {
        payByCode("course", "2");
        payByCode("bundle", "21");
        Activity mine = open(new Intent(app, MyCoursesActivity.class));
        // Paid products show up in My Courses: courses on the first tab, bundles on the second.
        assertTrue(runUntil(() -> findText(root(mine), "Negotiation basics") != null));
        ViewPager pager = mine.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertTrue(runUntil(() -> findText(root(mine), "Growth bundle") != null));
        // listHolding finds the list that holds the bundle's row, wherever the tab puts it.
        tapRow(listHolding(root(mine), "Growth bundle"), "Growth bundle");
        Intent next = nextActivity();
        assertEquals(JumpBundleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("bundleId"));
    }

    @Test
    public void callCustomerServiceFromADetailPage() throws Exception {
        Activity page = open(detail(CourseDetailActivity.class, "2"));
        assertTrue(runUntil(() -> "Negotiation basics".equals(text(page, R.id.title_tv))));
        page.findViewById(R.id.connectreplce_layout).performClick();
        // The contact button opens a CustomerDialog that shows the service number.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomerDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("86-4000000000", ((TextView) dialog.findViewById(R.id.customer_num)).getText().toString());
        dialog.findViewById(R.id.call_img).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // Tapping call starts a dial Intent with a tel: URI of the same number.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:86-4000000000", call.getDataString());
    }

    @Test
    public void openTheTrainersProfileFromADetailPage() throws Exception {
        Activity page = open(detail(CourseDetailActivity.class, "2"));
        assertTrue(runUntil(() -> "Zhang Min".equals(text(page, R.id.trainer_name_tv))));
        page.findViewById(R.id.ava_civ).performClick();
        Intent next = nextActivity();
        assertEquals(TeacherStateActivity.class.getName(), next.getComponent().getClassName());
        // The trainer's avatar opens the trainer's profile with the trainer id: 1 for course 2 and
        // 2 for live 8.
        assertEquals("1", next.getStringExtra("id"));

        Activity live = open(detail(LiveDetailActivity.class, "8"));
        assertTrue(runUntil(() -> "Sam Lee".equals(text(live, R.id.trainer_name_tv))));
        live.findViewById(R.id.ava_civ).performClick();
        Intent profile = nextActivity();
        assertEquals("2", profile.getStringExtra("id"));
        Activity teacher = open(profile);
        // The profile loads the trainer's details from the server.
        assertTrue(runUntil(() -> findText(root(teacher), "Video maker") != null));
    }

    /** PlayService: next and prev move along the queue; past the end playback stops. */
    @Test
    public void playServiceNextPrevAndEndOfQueue() throws Exception {
        playBundleQueue();
        PlayService player = PlayService.getPlayService();
        player.next();
        assertTrue(runUntil(() -> player.isPlaying() && player.getPlayingPosition() == 1));
        player.prev();
        // next and prev step through the two-track queue by position.
        assertTrue(runUntil(() -> player.isPlaying() && player.getPlayingPosition() == 0));
        player.next();
        assertTrue(runUntil(() -> player.isPlaying() && player.getPlayingPosition() == 1));
        assertTrue(runUntil(player::isIdle)); // the last track ends: the queue stops, it does not wrap
        assertEquals(0, player.getPlayingPosition());
    }

    /** A track without a URL is refused with a toast (PlayService has no Context of its own). */
    @Test
    public void aTrackWithoutUrlIsRefusedWithAToast() throws Exception {
        // An empty URL on course 1's resource leaves the track nothing to play.
        course("1").getAsJsonObject("resource").addProperty("url", "");
        open(detail(JumpCourseDetailActivity.class, "1"));
        // The toast text comes from the application's resources.
        assertTrue(runUntil(() -> app.getString(R.string.sourcenull).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(PlayService.getPlayService().isIdle());
    }

    /** The sleep timer stops playback when it runs out. */
    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        // Hour-long tracks here keep playback from ending on its own before the timer fires.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 100));
        playBundleQueue();
        Activity mp3 = open(new Intent(app, MusicMp3Activity.class));
        mp3.findViewById(R.id.set_up_timer_tv).performClick();
        RecyclerView times = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        assertTrue(runUntil(() -> times.findViewHolderForAdapterPosition(2) != null));
        times.findViewHolderForAdapterPosition(2).itemView.performClick(); // 15 minutes
        // After 14 minutes the 15-minute timer has not run out, so playback continues.
        for (int i = 0; i < 14; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(PlayService.getPlayService().isPlaying());
        // Another 90 seconds takes the clock to 15.5 minutes, past the timer, so playback has
        // stopped and the player is idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertFalse(PlayService.getPlayService().isPlaying());
        assertTrue(PlayService.getPlayService().isIdle());
    }

    private static boolean surfaceShown(NiceVideoPlayer player) {
        // Looks for the player's TextureView and calls its listener as if the surface had just
        // become available, at 320 by 180. It returns true once it has done so and false while no
        // TextureView has been added yet.
        for (int i = 0; i < player.getChildCount(); i++)
            if (player.getChildAt(i) instanceof TextureView) {
                TextureView view = (TextureView) player.getChildAt(i);
                view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180); // the system's surface
                return true;
            }
        return false;
    }

    /** The list among the screen's views that holds a row with this title. */
    private static RecyclerView listHolding(View v, String title) {
        // Searches the view tree depth first and returns the first list whose BaseQuickAdapter
        // data holds a CourseDetailBean with this title; null when none does.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter)
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData())
                if (row instanceof CourseDetailBean && ((CourseDetailBean) row).getTitle().equals(title))
                    return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = listHolding(((ViewGroup) v).getChildAt(i), title);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Marks a product bought by the signed-in user (1), as a paid order would. */
    private void payByCode(String productType, String id) {
        // Gson's JsonParser accepts the single-quoted text. The trade id is "t" plus the product
        // id, and markPaid is then called on that trade id.
        standIn.data.getAsJsonArray("trades").add(new JsonParser().parse("{'id':'t" + id + "','userId':'1','kind':'buy','paid':0,'state':2,"
                + "'payAmount':0,'products':[{'productType':'" + productType + "','productId':'" + id + "'}]}"));
        standIn.markPaid("t" + id);
    }

    /** Whether a dialog on screen shows this text. */
    private static boolean dialogSays(String text) {
        // Only dialogs still showing count; dismissed ones are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null)
                return true;
        return false;
    }

    /** A tap, then the frame in which ButterKnife's debounced clicks are enabled again. */
    private static void tap(View v) {
        v.performClick();
        // Runs the main looper's pending tasks, so the click's debounce ends before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity a) {
        // The activity's decor view, the root that findText and listHolding search.
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        // Reads the text of a TextView found by id in the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
