/*
 * Drives the home tab, channel lists, web pages and search under Robolectric, against a server
 * that AppHost starts and that each test seeds by editing server.data before it opens a screen.
 * Most tests call openHome, find a home card by its component key with card, tap text on it with
 * tap, and check which screen was started with assertStarts. setUp clears the static tab cache and
 * signs in before any screen exists, and tearDown closes every screen before the server stops.
 * pull runs a refresh through the layout's own listener, since no drag gesture is performed.
 */
package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolor.AppHost;
import com.selrolor.HomeMainActivity;
import com.selrolor.LinkWebActivity;
import com.selrolor.R;
import com.selrolor.WebViewActivity;
import com.selrolor.standin.StandIn;
import com.selrolor.ui.activity.channel.ChannelListActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseListActivity;
import com.selrolor.ui.activity.couse_detail.JumpCourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.home_search.SearchListDataActivity;
import com.selrolor.ui.activity.live_package.LiveTabListActivity;
import com.selrolor.ui.activity.me_center.QuestionHomeActivity;
import com.selrolor.ui.adapter.home.HomePageAdapter;
import com.selrolor.ui.fragment.linkWebFragment;
import com.selrolor.ui.fragment.search.SearchFragFg;
import com.selrolor.ui.fragment.tabbar.HomeFrag;
import com.selrolor.utils.ConvertType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** The home page, channels, web pages and search, driven against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The data object is edited in place, so the next request the app makes sees a change made
     * here.
     */
    private StandIn server;
    /**
     * These three are set by openHome; card, tapTab and visibleWeb read them, so each of those
     * needs openHome to have run first.
     */
    private HomeMainActivity main;
    private HomeFrag home;
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // a fresh process: the tab fragments are cached statically per process
        Field tabs = ConvertType.class.getDeclaredField("tabbarMap");
        // tabbarMap is a private static field, so access is lifted before get(null) reads it and
        // clear() empties it.
        tabs.setAccessible(true);
        ((Map<?, ?>) tabs.get(null)).clear();
        // Signing in before any activity is built means every screen in these tests loads as that
        // user.
        AppHost.signIn("86-13800000000", "123456");
    }

    @After
    public void tearDown() {
        AppHost.closeAll(); // no screen of this test gets its failure page once the server is gone
        server.stop();
    }

    @Test
    public void homePageShowsEveryCardAndPullsToRefresh() throws Exception {
        openHome();
        // The card count is taken before the refresh, so the later check shows the refresh
        // replaced the cards rather than adding to them.
        int cards = rv.getAdapter().getItemCount();
        // Each pair is a component key and a text its card must show; the key is also the message
        // if the text is missing.
        for (String[] keyText : new String[][]{{"nav", "Picks"}, {"bundle", "Bundles"}, {"live", "Lives"}, {"tabcourses", "Audio"},
                {"activity", "Events"}, {"ad", "Partners"}, {"question", "Q&A"}, {"header", "搜索"}})
            assertNotNull(keyText[0], AppHost.findText(card(keyText[0]), keyText[1]));
        // The banners card is checked by its view id, not by text.
        assertNotNull(card("banners").findViewById(R.id.banner));

        SwipeRefreshLayout refresh = home.getView().findViewById(R.id.refresh);
        pull(refresh);
        // The refresh is over once the spinner stops; the card count and the home fragment are
        // checked only after that.
        assertTrue(AppHost.runUntil(() -> !refresh.isRefreshing()));
        assertTrue(home.isAdded() && !home.isHidden());
        assertEquals(cards, rv.getAdapter().getItemCount());
        assertEquals(16, main.getActList().size());
    }

    @Test
    public void tabCoursesSwitchesTabs() {
        openHome();
        // The course tab's rows arrive in a later reply than the card itself, so the test waits
        // for them before tapping.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(card("tabcourses"), "Negotiation basics") != null));
        tap(card("tabcourses"), "Video");
        assertTrue(AppHost.runUntil(() -> AppHost.findText(card("tabcourses"), "Video marketing") != null));
        // After the switch the first tab's course must be gone from the card, not just joined by
        // the video rows.
        assertNull(AppHost.findText(card("tabcourses"), "Negotiation basics"));
    }

    @Test
    public void itemsOpenTheirDetailScreenAndUnpaidCoursesThePurchasePage() throws Exception {
        openHome();
        ((ViewGroup) ((ViewGroup) card("banners").findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // The banner image clicked just above must start CourseDetailActivity.
        assertStarts(CourseDetailActivity.class);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(card("tabcourses"), "Negotiation basics") != null));
        tap(card("tabcourses"), "Negotiation basics");
        assertStarts(CourseDetailActivity.class);
        tap(card("tabcourses"), "Speaking with confidence");
        // A second course in the same card starts JumpCourseDetailActivity, so the target depends
        // on the course, not on the card.
        assertStarts(JumpCourseDetailActivity.class);
        tap(card("live"), "Live: Q&A evening");
        assertStarts(LiveDetailActivity.class);
        tap(card("bundle"), "Growth bundle");
        assertStarts(BundleDetailActivity.class);

        // once bought, the priced course opens its content page instead of the purchase page
        server.data.getAsJsonArray("trades").add(new JsonParser().parse(
                "{'id':'9','userId':'1','kind':'course','paid':1,'products':[{'productType':'course','productId':'2'}]}"));
        // The refresh reloads the cards so the trade added above is seen; the card is rebuilt, so
        // its text is waited for again before the tap.
        SwipeRefreshLayout refresh = home.getView().findViewById(R.id.refresh);
        pull(refresh);
        assertTrue(AppHost.runUntil(() -> !refresh.isRefreshing() && AppHost.findText(card("tabcourses"), "Negotiation basics") != null));
        tap(card("tabcourses"), "Negotiation basics");
        assertStarts(JumpCourseDetailActivity.class);
    }

    @Test
    public void moreAndNavActsOpenListScreens() throws Exception {
        openHome();
        card("bundle").findViewById(R.id.header_more_tv).performClick();
        Intent bundles = assertStarts(CourseListActivity.class);
        // The bundles card's more button passes type "21" to CourseListActivity.
        assertEquals("21", bundles.getStringExtra("type"));
        // Opening the list from that intent shows the extra is enough for it to load the bundle.
        Activity list = AppHost.open(bundles);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(list.getWindow().getDecorView(), "Growth bundle") != null));
        card("live").findViewById(R.id.header_more_tv).performClick();
        assertStarts(LiveTabListActivity.class);
        card("question").findViewById(R.id.header_more_tv).performClick();
        assertStarts(QuestionHomeActivity.class);
        // The course rows are waited for before the card's more button is used.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(card("tabcourses"), "Negotiation basics") != null));
        card("tabcourses").findViewById(R.id.more_list_tv).performClick();
        Intent courses = assertStarts(CourseListActivity.class);
        // The course card's more button passes type "1", unlike "21" for bundles.
        assertEquals("1", courses.getStringExtra("type"));
        // a nav whose act is a bottom tab switches to that tab
        tap(card("nav"), "Trainers");
        // getTabFg reads the tab cache cleared in setUp; visibility shows the switch happened in
        // this activity.
        assertTrue(AppHost.runUntil(() -> ConvertType.getTabFg("trainer").isVisible()));
    }

    @Test
    public void webPagesLoadTheirLinks() throws Exception {
        // "link" must not be a bottom tab here, or the home act "link" switches to that tab
        JsonArray tabs = server.data.getAsJsonObject("ui").getAsJsonObject("home").getAsJsonObject("bottomComp").getAsJsonArray("navs");
        // The loop runs backwards so removing an entry does not shift the entries still to be
        // checked.
        for (int i = tabs.size() - 1; i >= 0; i--)
            if (tabs.get(i).getAsJsonObject().get("act").getAsString().equals("link"))
                tabs.remove(i);
        openHome();
        ((RecyclerView) card("ad").findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent link = assertStarts(LinkWebActivity.class);
        String url = server.base + "/share/home";
        assertEquals(url, link.getStringExtra("EXTRA_LOAD_URL"));
        LinkWebActivity page = AppHost.open(link);
        // The shadow WebView records the last URL loaded, which must be the one passed in the
        // intent.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.link_web_view)).getLastLoadedUrl());

        tapTab("Quotes");
        // The Quotes tab shows a linkWebFragment; visibleWeb finds it, and its web view must load
        // the same URL.
        assertTrue(AppHost.runUntil(() -> visibleWeb() != null && url.equals(shadowOf(visibleWeb()).getLastLoadedUrl())));

        tapTab("Me");
        // The Promotion row appears only once the Me tab has loaded, hence the wait.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(main.getWindow().getDecorView(), "Promotion") != null));
        tap(main.getWindow().getDecorView(), "Promotion");
        WebViewActivity promotion = AppHost.open(assertStarts(WebViewActivity.class));
        WebView web = promotion.findViewById(R.id.link_web_view);
        // The page loads after the activity opens, so the URL is waited for rather than read at
        // once.
        assertTrue(AppHost.runUntil(() -> (server.base + "/promotion").equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void channelPagesAndRefreshes() throws Exception {
        // The first channel's course ids get eight more entries copied from its first four (i % 4
        // cycles 0 to 3 twice), so it needs at least four ids.
        JsonArray ids = server.data.getAsJsonArray("channels").get(0).getAsJsonObject().getAsJsonArray("courseIds");
        for (int i = 0; i < 8; i++)
            ids.add(ids.get(i % 4));
        openHome();
        tap(card("nav"), "Picks");
        Intent intent = assertStarts(ChannelListActivity.class);
        assertEquals("1", intent.getStringExtra("channelId"));
        ChannelListActivity channel = AppHost.open(intent);
        RecyclerView list = channel.findViewById(R.id.rv);
        // The first page must hold at least ten rows before the test scrolls to its end.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() >= 10));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row loads the next page; the test expects twelve rows in all.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 12));
        list.scrollToPosition(0);
        // The result of this wait is not asserted; it only lets the top row lay out before the
        // refresh.
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        pull(channel.findViewById(R.id.swip));
        // A refresh goes back to the first page, so the count drops from twelve to ten.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 10));
    }

    @Test
    public void adGridExpandsAndFolds() {
        openHome();
        RecyclerView ads = card("ad").findViewById(R.id.rv);
        // Folded, the grid shows two ads; the checkbox expands it to three and changes its label,
        // and a second tap folds it back.
        assertEquals(2, ads.getAdapter().getItemCount());
        CheckBox more = card("ad").findViewById(R.id.click_see_more_cb);
        more.performClick();
        assertEquals(3, ads.getAdapter().getItemCount());
        assertEquals("点击收起", more.getText().toString());
        more.performClick();
        assertEquals(2, ads.getAdapter().getItemCount());
    }

    @Test
    public void recentSearchesRerunAndClear() throws Exception {
        // A search history entry for user '1' is added before the home screen opens, so the search
        // screen's history request returns it.
        server.data.add("searches", new JsonParser().parse("[{'userId':'1','q':'Growth'}]"));
        openHome();
        card("header").findViewById(R.id.search_title_ll).performClick();
        SearchListDataActivity search = AppHost.open(assertStarts(SearchListDataActivity.class));
        View flow = search.findViewById(R.id.flow_ll);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(flow, "Growth") != null));
        tap(flow, "Growth");
        // Tapping a history entry runs that search again, which brings the result pager into view.
        assertTrue(AppHost.runUntil(() -> search.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE));
        assertTrue(AppHost.runUntil(() -> AppHost.findText(search.findViewById(R.id.view_pager), "Growth bundle") != null));
        tap(search.findViewById(R.id.view_pager), "Growth bundle");
        // The bundle id travels in the extra named trainerid.
        assertEquals("21", assertStarts(BundleDetailActivity.class).getStringExtra("trainerid"));

        // A second search screen is built so the history is fetched from the server again.
        SearchListDataActivity again = Robolectric.buildActivity(SearchListDataActivity.class).setup().get();
        View flow2 = again.findViewById(R.id.flow_ll);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(flow2, "Growth") != null));
        flow2.findViewById(R.id.right_iv).performClick();
        // The clear button opens a confirm dialog; only confirming it clears the history.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> AppHost.findText(flow2, "Growth") == null));
        // Clearing reaches the server: its list of searches is empty afterwards.
        assertEquals(0, server.data.getAsJsonArray("searches").size());
    }

    @Test
    public void searchByTypeLoadsMoreAndOpensAResult() throws Exception {
        JsonArray courses = server.data.getAsJsonArray("courses");
        // Twelve copies of the first course get ids x1 to x12 and titles Extra 1 to Extra 12, so a
        // search for Extra finds twelve courses.
        for (int i = 1; i <= 12; i++) {
            JsonObject c = courses.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", "x" + i);
            c.addProperty("title", "Extra " + i);
            courses.add(c);
        }
        SearchListDataActivity search = Robolectric.buildActivity(SearchListDataActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_et);
        box.setText("Extra");
        // The Enter key on the box submits the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ViewPager pager = search.findViewById(R.id.view_pager);
        assertTrue(AppHost.runUntil(() -> pager.getAdapter() != null && AppHost.findText(pager, "Extra 1") != null));
        // The result pager has four tabs.
        assertEquals(4, pager.getAdapter().getCount());

        // Page 1 is the course tab; resultList finds its list only once that fragment has a view,
        // so the lookup is repeated inside the wait.
        pager.setCurrentItem(1);
        // A one-element array lets the lambda store the list it finds, as a local variable used in
        // a lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppHost.runUntil(() -> (list[0] = resultList(search, "course")) != null && AppHost.findText(list[0], "Extra 1") != null));
        list[0].scrollToPosition(list[0].getAdapter().getItemCount() - 1);
        // Scrolling to the end loads more, after which the adapter holds two items.
        assertTrue(AppHost.runUntil(() -> list[0].getAdapter().getItemCount() == 2));
        list[0].scrollToPosition(1);
        // Position 1 is brought into view, where the row for Extra 12 is shown.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(list[0], "Extra 12") != null));
        tap(list[0], "Extra 12");
        Intent detail = assertStarts(CourseDetailActivity.class);
        // The course id x12 travels in the extra named trainerid.
        assertEquals("x12", detail.getStringExtra("trainerid"));

        View page = list[0]; // the kind tabs 音频 (1) and 视频 (2) narrow the results to courses of that type
        // The test climbs from the list until an ancestor's child with id 2 is a RadioButton,
        // which finds the page holding the kind tabs.
        while (!(page.findViewById(2) instanceof android.widget.RadioButton))
            page = (View) page.getParent();
        page.findViewById(2).performClick();
        assertTrue(AppHost.runUntil(() -> "2".equals(kindResults(list[0]).getType())));
        // Kind 2 gives an empty list, and kind 1 gives ten of the twelve matching courses.
        assertTrue(kindResults(list[0]).getData().getList().isEmpty());
        page.findViewById(1).performClick();
        assertTrue(AppHost.runUntil(() -> "1".equals(kindResults(list[0]).getType())));
        assertEquals(10, kindResults(list[0]).getData().getList().size());
    }

    /**
     * The first adapter item is a SearchTypeBean; its type and list show which kind filter the
     * latest reply used.
     */
    private static com.selrolor.resp.bean.SearchTypeBean kindResults(RecyclerView list) {
        return (com.selrolor.resp.bean.SearchTypeBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
    }

    // ---- helpers ----

    private void openHome() {
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // The home fragment comes from the tab cache that setUp cleared, so it belongs to this
        // activity.
        home = (HomeFrag) ConvertType.getTabFg("home");
        // The lambda also stores the list in rv; the wait ends once the fragment has a view and
        // more than one card.
        assertTrue(AppHost.runUntil(() -> home.getView() != null
                && (rv = home.getView().findViewById(R.id.rv)).getAdapter() != null && rv.getAdapter().getItemCount() > 1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The home card of that component key, scrolled into view. */
    private View card(String key) {
        // The scan stops at the first card whose key matches.
        HomePageAdapter adapter = (HomePageAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItem(i).getKey().equals(key)) {
                int position = i;
                // findViewHolderForAdapterPosition returns null for positions not laid out, so the
                // test scrolls first and waits until the holder exists and has no layout pending.
                rv.scrollToPosition(position);
                assertTrue(AppHost.runUntil(() -> rv.findViewHolderForAdapterPosition(position) != null
                        && !rv.findViewHolderForAdapterPosition(position).itemView.isLayoutRequested()));
                return rv.findViewHolderForAdapterPosition(position).itemView;
            }
        throw new AssertionError("no card " + key);
    }

    private void tapTab(String name) {
        // Every child of tabLayout is treated as a TextView, and each child whose text matches is
        // clicked.
        ViewGroup tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(name))
                tabs.getChildAt(i).performClick();
    }

    /** The web view of the bottom tab shown, if that tab is a web page. */
    private WebView visibleWeb() {
        // The first visible linkWebFragment is taken; null when the shown tab is not a web page.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof linkWebFragment && f.isVisible())
                return f.getView().findViewById(R.id.link_web_view);
        return null;
    }

    /** The result list of the search tab of that type. */
    private static RecyclerView resultList(SearchListDataActivity search, String type) {
        // Only a SearchFragFg of that type with a created view counts, so null means not ready
        // yet.
        for (Fragment f : search.getSupportFragmentManager().getFragments())
            if (f instanceof SearchFragFg && type.equals(((SearchFragFg) f).getType()) && f.getView() != null)
                return f.getView().findViewById(R.id.rv);
        return null;
    }

    private static Intent assertStarts(Class<? extends Activity> cls) {
        // When nothing was started, the class's simple name becomes the failure message.
        Intent next = AppHost.nextActivity();
        assertNotNull(cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Pulls the list down: the spinner shows and the refresh listener runs. */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) shows the spinner but does not call the listener, so onRefresh is
        // called by hand right after.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** Taps the view showing that text, as a finger lands on its clickable row. */
    static void tap(View root, String text) {
        View v = AppHost.findText(root, text);
        assertNotNull(text, v);
        // The test climbs to the first ancestor with a click listener, as when a row's TextView
        // has none of its own.
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        v.performClick();
    }
}
