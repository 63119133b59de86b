/*
 * Robolectric tests covering trainer browsing, a trainer's page, Q&A playback, paying to listen,
 * the ask form and the user's own question lists, run against a StandIn server. Two accounts are
 * used: ASKER owns question 1, and LISTENER has not bought it. Audio runs on Robolectric's shadow
 * MediaPlayer, which is set up so that every source reports a 20 s length. MediaPlayerIns.list
 * holds the app's player beans, and playing() scans it. Results the app writes are checked in the
 * server's JSON arrays (trades, questions, collections), where last() takes the newest entry.
 * Helpers wait for fragments, found recursively through child managers, and for list rows matched
 * by their text.
 */
package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrolor.AppHost;
import com.selrolor.R;
import com.selrolor.standin.StandIn;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.me_center.MeAQListActivity;
import com.selrolor.ui.activity.me_center.QuestionHomeActivity;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.activity.trainer_hall.TrainerCategoryActivity;
import com.selrolor.ui.fragment.trainer_hall.TraAskEnabledFragment;
import com.selrolor.ui.fragment.trainer_hall.TrainerAskTypeFragment;
import com.selrolor.ui.fragment.trainer_hall.TrainerListFg;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.widget.dialog.AskTeacherDialog;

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

import java.io.IOException;
import java.time.Duration;

/** Trainers, their pages, Q&A, paying to listen and asking, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainerJobsTest {

    private static final String ASKER = "86-13800000000"; // user 1: asked question 1
    private static final String LISTENER = "1-5550000000"; // user 3: has not bought question 1

    /**
     * A fresh server per test, stopped in teardown.
     */
    private StandIn server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        // MediaInfo(20000, 0) gives every data source a 20 000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    @After
    public void stop() {
        // The player list is static, so it is emptied here; otherwise a player from an earlier
        // test could make playing() true.
        MediaPlayerIns.clearData();
        com.selrolor.app.ActivityContainers.activities.clear(); // activities of earlier tests are never destroyed
        server.stop();
    }

    @Test
    public void trainersByCategory() throws Exception {
        AppHost.signIn(ASKER, "123456");
        TrainerCategoryActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), TrainerCategoryActivity.class));
        assertTrue(AppHost.runUntil(() -> text(a, "Business") != null && text(a, "Media") != null));
        // The list whose categoryId argument is empty is the all-categories list, holding two
        // trainers.
        RecyclerView all = list(a, "");
        assertTrue(AppHost.runUntil(() -> all.getChildCount() == 2));
        text(a, "Business").performClick();
        // After tapping Business, the list for category 1 holds only Zhang Min.
        RecyclerView business = list(a, "1");
        assertTrue(AppHost.runUntil(() -> business.getChildCount() == 1 && AppHost.findText(business, "Zhang Min") != null));
        business.getChildAt(0).performClick();
        Intent next = AppHost.nextActivity();
        assertEquals(TeacherStateActivity.class.getName(), next.getComponent().getClassName());
        // The trainer id travels as a string extra under the TypeId.Id key.
        assertEquals("1", next.getStringExtra(TypeId.Id.getContent()));
    }

    @Test
    public void trainerPageTabsCollectAndShare() throws Exception {
        AppHost.signIn(ASKER, "123456");
        TeacherStateActivity a = trainer("1");
        assertTrue(AppHost.runUntil(() -> ((TextView) a.findViewById(R.id.tv_teacher_state_name)).getText().toString().equals("Zhang Min")));
        // Every label in the teacher_state_tab array must appear on the page; the assert message
        // names the missing one.
        for (String tab : a.getResources().getStringArray(R.array.teacher_state_tab))
            assertNotNull(tab, text(a, tab));
        // The course count text must be all digits once loaded.
        assertTrue(AppHost.runUntil(() -> ((TextView) a.findViewById(R.id.tv_teacher_state_course_num)).getText().toString().matches("\\d+")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ask_tranier).getVisibility());

        a.findViewById(R.id.collect_iv).performClick();
        // The collection is checked on the server, by content type and id, together with the
        // collected toast.
        assertTrue(AppHost.runUntil(() -> collected("trainer", "1") && ShadowToast.showedToast(a.getString(R.string.collected))));
        a.findViewById(R.id.collect_iv).performClick();
        // A second tap removes the collection again.
        assertTrue(AppHost.runUntil(() -> !collected("trainer", "1")));
        a.findViewById(R.id.share_iv).performClick();
        // Sharing shows a fragment tagged sharedialog.
        assertTrue(AppHost.runUntil(() -> a.getSupportFragmentManager().findFragmentByTag("sharedialog") != null));
    }

    @Test
    public void qaHomePlaysAFreeAnswer() throws Exception {
        AppHost.signIn(ASKER, "123456");
        QuestionHomeActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), QuestionHomeActivity.class));
        RecyclerView trainers = a.findViewById(R.id.detailrv);
        RecyclerView questions = a.findViewById(R.id.detail_coureserv);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(trainers, "Sam Lee") != null && AppHost.findText(questions, "Which phone for filming?") != null));
        // The row's voice area starts playback of that answer.
        rowOf(questions, "Which phone for filming?").findViewById(R.id.voice_play_ll).performClick();
        assertTrue(AppHost.runUntil(TrainerJobsTest::playing));
        // The bean's URL is built from the server base plus /files/audio.mp3.
        assertEquals(server.base + "/files/audio.mp3", MediaPlayerIns.list.get(0).getResourceBean().getUrl());

        // paused, then the screen is left: its player is released
        MediaPlayer player = MediaPlayerIns.list.get(0).getMediaPlayer();
        // A second tap on the same row pauses the player.
        rowOf(questions, "Which phone for filming?").findViewById(R.id.voice_play_ll).performClick();
        assertFalse(player.isPlaying());
        AppHost.destroy(a);
        // END is the shadow state after release, so leaving the screen released the paused player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void anAnswerThatCannotLoadSaysSo() throws Exception {
        AppHost.signIn(ASKER, "123456");
        // setDataSource for this URL now throws IOException, so playback fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.base + "/files/audio.mp3"), new IOException("unreachable"));
        QuestionHomeActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), QuestionHomeActivity.class));
        RecyclerView questions = a.findViewById(R.id.detail_coureserv);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(questions, "Which phone for filming?") != null));
        rowOf(questions, "Which phone for filming?").findViewById(R.id.voice_play_ll).performClick();
        assertEquals(a.getString(R.string.net_work_error_msg), AppHost.toast());
        // The failed player is not kept in the list.
        assertTrue(MediaPlayerIns.list.isEmpty());
    }

    @Test
    public void theAskDialogClosesWhenItsScreenIsRecreated() throws Exception {
        AppHost.signIn(ASKER, "123456");
        // Built through an ActivityController so the test can recreate the activity.
        ActivityController<TeacherStateActivity> screen = Robolectric.buildActivity(TeacherStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherStateActivity.class).putExtra(TypeId.Id.getContent(), "1")).setup();
        TeacherStateActivity a = screen.get();
        // templateList is a private field read by reflection; the ask button is only used once
        // templates have arrived.
        assertTrue(AppHost.runUntil(() -> !((java.util.List<?>) ReflectionHelpers.getField(a, "templateList")).isEmpty()));
        a.findViewById(R.id.ask_tranier).performClick();
        assertTrue(AppHost.runUntil(() -> fragment(a, AskTeacherDialog.class) != null));
        screen.recreate();
        AppHost.settle();
        // The search covers the recreated activity's fragments and their children, so a restored
        // dialog would be found.
        assertNull(find(screen.get().getSupportFragmentManager().getFragments(), AskTeacherDialog.class));
        // Destroyed here because this activity was built outside AppHost.
        screen.destroy();
    }

    @Test
    public void qaTabPlaysAFreeAnswer() throws Exception {
        AppHost.signIn(ASKER, "123456");
        RecyclerView questions = qaTab().getView().findViewById(R.id.detail_coureserv);
        assertTrue(AppHost.runUntil(() -> rowOf(questions, "Which phone for filming?") != null));
        rowOf(questions, "Which phone for filming?").findViewById(R.id.voice_play_ll).performClick();
        assertTrue(AppHost.runUntil(TrainerJobsTest::playing));
    }

    @Test
    public void eachQuestionShareIconCopiesTheTrainersLink() throws Exception {
        AppHost.signIn(LISTENER, "123456");
        // This question belongs to trainer 2, so its share link points at trainer 2 wherever it is
        // shown.
        String phone = "Which phone for filming?", trainer2 = server.base + "/share/trainers/2";
        QuestionHomeActivity home = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), QuestionHomeActivity.class));
        RecyclerView questions = home.findViewById(R.id.detail_coureserv);
        assertTrue(AppHost.runUntil(() -> rowOf(questions, phone) != null));
        // Checked in four places: the Q&A home list, the question detail, the home Q&A tab, and
        // trainer 1's ask tab.
        copyShareLink(home, rowOf(questions, phone).findViewById(R.id.share_iv), trainer2);

        rowOf(questions, phone).performClick();
        AQDetailActivity detail = AppHost.open(AppHost.nextActivity());
        RecyclerView answer = detail.findViewById(R.id.detailrv);
        assertTrue(AppHost.runUntil(() -> rowOf(answer, phone) != null));
        copyShareLink(detail, rowOf(answer, phone).findViewById(R.id.share_iv), trainer2);

        Fragment qa = qaTab();
        RecyclerView tabRows = qa.getView().findViewById(R.id.detail_coureserv);
        assertTrue(AppHost.runUntil(() -> rowOf(tabRows, phone) != null));
        copyShareLink(qa.getActivity(), rowOf(tabRows, phone).findViewById(R.id.share_iv), trainer2);

        TeacherStateActivity page = trainer("1");
        RecyclerView asked = askTab(page).getView().findViewById(R.id.rv);
        assertTrue(AppHost.runUntil(() -> rowOf(asked, "Retail") != null));
        // The Retail question on trainer 1's page shares trainer 1's link.
        copyShareLink(page, rowOf(asked, "Retail").findViewById(R.id.share_iv), server.base + "/share/trainers/1");
    }

    /** The home screen's Q&A tab, shown. */
    private static Fragment qaTab() throws Exception {
        Activity home = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), com.selrolor.HomeMainActivity.class));
        assertTrue(AppHost.runUntil(() -> text(home, "Q&A") != null));
        View tab = text(home, "Q&A");
        // Climbs from the label to the first ancestor that has a click listener, which is the tab
        // itself.
        while (!tab.hasOnClickListeners())
            tab = (View) tab.getParent();
        tab.performClick();
        // The Q&A list is searched for recursively, since it may sit inside another fragment.
        return fragment((FragmentActivity) home, com.selrolor.ui.fragment.tabbar.QAListFragment.class);
    }

    /** Taps a share icon, then 复制链接 on the sheet: the toast and the clipboard tell the link copied. */
    private static void copyShareLink(FragmentActivity screen, View icon, String url) {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clipboard and toasts are cleared first, so values left from an earlier call cannot
        // satisfy the wait.
        clipboard.setText("");
        ShadowToast.reset();
        icon.performClick();
        DialogFragment sheet = AppHost.shareSheet(screen);
        sheet.getDialog().findViewById(R.id.copy_tv).performClick();
        // Passes only when the clipboard holds the url, the latest toast is copysucess and the
        // sheet is no longer added. String.valueOf turns a null clip into the text null.
        assertTrue(AppHost.runUntil(() -> url.equals(String.valueOf(clipboard.getText()))
                && screen.getString(R.string.copysucess).equals(ShadowToast.getTextOfLatestToast()) && !sheet.isAdded()));
    }

    @Test
    public void payToListenStaysLockedUntilPaid() throws Exception {
        AppHost.signIn(LISTENER, "123456");
        TeacherStateActivity a = trainer("1");
        TraAskEnabledFragment ask = askTab(a);
        RecyclerView rv = ask.getView().findViewById(R.id.rv);
        assertTrue(AppHost.runUntil(() -> rowOf(rv, "Retail") != null));
        // The trade count is taken first, so a new trade can be detected.
        int before = server.data.getAsJsonArray("trades").size();
        // For this listener the answer is locked, so the tap opens the pay dialog instead of
        // playing.
        rowOf(rv, "Retail").findViewById(R.id.voice_play_ll).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> server.data.getAsJsonArray("trades").size() > before));
        JsonObject trade = last("trades");
        // Confirming creates a trade with paid 0.
        assertEquals(0, trade.get("paid").getAsInt());
        // The wait's result is ignored: it only gives playback a chance to start, and the next
        // line requires that it did not.
        AppHost.runUntil(TrainerJobsTest::playing);
        assertFalse(playing());

        // Once the trade is marked paid, a freshly opened trainer page plays the same answer.
        server.markPaid(trade.get("id").getAsString());
        TeacherStateActivity again = trainer("1");
        RecyclerView rv2 = askTab(again).getView().findViewById(R.id.rv);
        assertTrue(AppHost.runUntil(() -> rowOf(rv2, "Retail") != null));
        rowOf(rv2, "Retail").findViewById(R.id.voice_play_ll).performClick();
        assertTrue(AppHost.runUntil(TrainerJobsTest::playing));
    }

    @Test
    public void anAnswerPlayedToItsEndOnTheQuestionPageReleasesItsPlayer() throws Exception {
        // The media itself runs 30 s, so finishing by 21 s has to come from the answer's stated 20
        // s length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0)); // longer than its stated 20 s
        AppHost.signIn(ASKER, "123456");
        AQDetailActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), AQDetailActivity.class).putExtra("id", "2"));
        RecyclerView rv = a.findViewById(R.id.detailrv);
        assertTrue(AppHost.runUntil(() -> rowOf(rv, "Which phone for filming?") != null));
        rowOf(rv, "Which phone for filming?").findViewById(R.id.voice_play_ll).performClick();
        assertTrue(AppHost.runUntil(TrainerJobsTest::playing));
        MediaPlayer player = MediaPlayerIns.list.get(0).getMediaPlayer();
        // 21 s passes the stated 20 s; by then the bean is gone and the player is in END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(MediaPlayerIns.list.isEmpty());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void questionDetailPaysAndGoesToATrainer() throws Exception {
        AppHost.signIn(LISTENER, "123456");
        AQDetailActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), AQDetailActivity.class).putExtra("id", "1"));
        RecyclerView rv = a.findViewById(R.id.detailrv);
        // Question 1's detail holds three items, and the Retail answer is among them.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(rv, "Retail") != null && rv.getAdapter().getItemCount() == 3));
        rowOf(rv, "Retail").findViewById(R.id.voice_play_ll).performClick();
        // The locked answer opens the pay dialog, which is dismissed without paying.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Scrolling to position 2 lays out the third item, the Sam Lee row, so rowOf can find it.
        rv.scrollToPosition(2);
        assertTrue(AppHost.runUntil(() -> rowOf(rv, "Sam Lee") != null));
        rowOf(rv, "Sam Lee").findViewById(R.id.asktrainerbtn).performClick();
        Intent next = AppHost.nextActivity();
        assertEquals(TeacherStateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void askATrainerPrivatelyThroughTheTemplateForm() throws Exception {
        AppHost.signIn(ASKER, "123456");
        TrainerAskTypeFragment form = openAskForm("2");
        View v = form.getView();
        // The checkbox marks the question private, which is stored as privacy 2.
        v.findViewById(R.id.pri_or_pub_cb).performClick();
        fill(v, "Industry", "Retail");
        pick(v, "Beginner");
        ((EditText) v.findViewById(R.id.input_defualt_money_et)).setText("3");
        int before = server.data.getAsJsonArray("questions").size(), trades = server.data.getAsJsonArray("trades").size();
        v.findViewById(R.id.commit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> server.data.getAsJsonArray("questions").size() > before
                && server.data.getAsJsonArray("trades").size() > trades));
        JsonObject q = last("questions");
        assertEquals("2", q.get("trainerId").getAsString());
        assertEquals(2, q.get("privacy").getAsInt());
        assertEquals(300, q.get("askAmount").getAsInt());
        assertEquals(0, last("trades").get("paid").getAsInt());
        // A paid, still-unpaid question opens no new screen.
        assertNull(AppHost.nextActivity());
    }

    @Test
    public void aFreeQuestionGoesStraightToMyQuestions() throws Exception {
        AppHost.signIn(ASKER, "123456");
        View v = openAskForm("2").getView();
        fill(v, "Industry", "Retail");
        ((EditText) v.findViewById(R.id.input_defualt_money_et)).setText("0");
        v.findViewById(R.id.commit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(MeAQListActivity.class.getName(), AppHost.nextActivity().getComponent().getClassName());
        assertEquals(1, last("trades").get("paid").getAsInt());
    }

    @Test
    public void askFormRules_requiredFieldsAndSingleChoice() throws Exception {
        AppHost.signIn(ASKER, "123456");
        TrainerAskTypeFragment form = openAskForm("2");
        View v = form.getView();
        Dialog before = ShadowDialog.getLatestDialog();
        // Committing with Industry empty shows a toast naming that field.
        v.findViewById(R.id.commit_btn).performClick();
        // The toast text is used as the assert message.
        assertTrue(ShadowToast.getTextOfLatestToast() + "", AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("Industry")));
        // The latest dialog is unchanged, so no confirm dialog opened.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        fill(v, "Industry", "Retail");
        pick(v, "Beginner");
        // Picking Other after Beginner has to replace it in the same group.
        pick(v, "Other");
        v.findViewById(R.id.commit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> last("questions").get("trainerId").getAsString().equals("2")));
        JsonArray contents = last("questions").getAsJsonArray("contents");
        for (JsonElement c : contents)
            if (c.getAsJsonObject().get("label").getAsString().equals("Level"))
                assertEquals("[\"Other\"]", c.getAsJsonObject().get("values").toString());
    }

    @Test
    public void myQuestionsAndMyBoughtAnswers() throws Exception {
        AppHost.signIn(LISTENER, "123456");
        // The purchase goes straight through the API, so only the list screens are under test.
        JsonObject trade = buy("1");
        server.markPaid(trade.get("id").getAsString());
        MeAQListActivity a = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MeAQListActivity.class));
        RecyclerView mine = fragment(a, com.selrolor.ui.fragment.me_center.MeAskQuestionFragment.class).getView().findViewById(R.id.rv);
        // The first page lists the user's own questions, including one still waiting for an
        // answer.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(mine, "Waiting for an answer") != null && AppHost.findText(mine, "Which phone for filming?") != null));
        ((ViewPager) a.findViewById(R.id.ask_learn_state)).setCurrentItem(1);
        RecyclerView bought = fragment(a, com.selrolor.ui.fragment.me_center.MeAskListenFragment.class).getView().findViewById(R.id.rv);
        assertTrue(AppHost.runUntil(() -> bought.getChildCount() == 1));
        bought.getChildAt(0).findViewById(R.id.voice_play_ll).performClick();
        assertTrue(AppHost.runUntil(TrainerJobsTest::playing));
    }

    // ---- helpers ----

    private static boolean playing() {
        // True when any bean has a player that is playing; beans without a player are skipped.
        for (com.selrolor.resp.bean.ui.MediaPlayerBean b : MediaPlayerIns.list)
            if (b.getMediaPlayer() != null && b.getMediaPlayer().isPlaying())
                return true;
        return false;
    }

    private JsonObject buy(String questionId) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("questionId", questionId);
        map.put("payType", "wechat");
        map.put("payInfo", "");
        map.put("credit", "{\"basic\":0}");
        // Blocks until the purchase reply arrives, so the newest trade is the one this call
        // created.
        com.selrolor.api.APIService.postQuestionBuy(map).toBlocking().first();
        return last("trades");
    }

    private TrainerAskTypeFragment openAskForm(String trainerId) throws Exception {
        TeacherStateActivity a = trainer(trainerId);
        assertTrue(AppHost.runUntil(() -> a.findViewById(R.id.ask_tranier).getVisibility() == View.VISIBLE
                && ((TextView) a.findViewById(R.id.tv_teacher_state_name)).getText().length() > 0
                && !((java.util.List<?>) ReflectionHelpers.getField(a, "templateList")).isEmpty())); // the templates come in a third reply
        a.findViewById(R.id.ask_tranier).performClick();
        // A one-element array lets the lambda hand the found fragment out.
        TrainerAskTypeFragment[] form = new TrainerAskTypeFragment[1];
        // Waits for the fragment, its view and the Industry field, since the form is built from
        // the loaded templates.
        assertTrue(AppHost.runUntil(() -> (form[0] = fragment(a, TrainerAskTypeFragment.class)) != null
                && form[0].getView() != null && AppHost.findText(form[0].getView(), "Industry") != null));
        return form[0];
    }

    private static void fill(View form, String label, String value) {
        // A field's input is a sibling of its label inside the same parent row.
        View row = (View) AppHost.findText(form, label).getParent();
        ((EditText) row.findViewById(R.id.editsingle_et)).setText(value);
    }

    private static void pick(View form, String option) {
        View row = (View) AppHost.findText(form, option).getParent();
        // Options use the same layout: the radio button sits beside the option's label.
        row.findViewById(R.id.select_item_radiobtn).performClick();
    }

    private static TraAskEnabledFragment askTab(TeacherStateActivity a) {
        // Waits until the pager holds four pages; index 3 is the ask tab.
        assertTrue(AppHost.runUntil(() -> ((ViewPager) a.findViewById(R.id.vp_teacher_state)).getAdapter() != null
                && ((ViewPager) a.findViewById(R.id.vp_teacher_state)).getAdapter().getCount() == 4));
        ((ViewPager) a.findViewById(R.id.vp_teacher_state)).setCurrentItem(3);
        return fragment(a, TraAskEnabledFragment.class);
    }

    private TeacherStateActivity trainer(String id) throws Exception {
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), TeacherStateActivity.class).putExtra(TypeId.Id.getContent(), id));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        Object[] found = new Object[1];
        AppHost.runUntil(() -> (found[0] = find(a.getSupportFragmentManager().getFragments(), cls)) != null
                && ((Fragment) found[0]).getView() != null);
        return (T) found[0];
    }

    /**
     * Depth first: each fragment is tested before its own children are searched, and the first
     * match wins.
     */
    private static Fragment find(java.util.List<Fragment> list, Class<?> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f))
                return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), cls);
            if (inner != null)
                return inner;
        }
        return null;
    }

    /**
     * Looks two levels deep, at the children of top-level fragments, for a trainer list whose
     * categoryId argument equals categoryId; a later match replaces an earlier one.
     */
    private static RecyclerView list(FragmentActivity a, String categoryId) {
        RecyclerView[] rv = new RecyclerView[1];
        AppHost.runUntil(() -> {
            for (Fragment top : a.getSupportFragmentManager().getFragments())
                for (Fragment f : top.getChildFragmentManager().getFragments())
                    if (f instanceof TrainerListFg && f.getView() != null && categoryId.equals(f.getArguments().getString("categoryId")))
                        rv[0] = f.getView().findViewById(R.id.rv);
            return rv[0] != null;
        });
        return rv[0];
    }

    /**
     * Only children currently laid out are checked, so off-screen rows are not found.
     */
    private static View rowOf(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (AppHost.findText(rv.getChildAt(i), text) != null)
                return rv.getChildAt(i);
        return null;
    }

    /**
     * Searches the whole window, not just the content view.
     */
    private static TextView text(Activity a, String text) {
        return AppHost.findText(a.getWindow().getDecorView(), text);
    }

    private JsonObject last(String coll) {
        JsonArray a = server.data.getAsJsonArray(coll);
        // The newest entry is the last one in the server's array.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /**
     * A collection matches on both contentType and contentId.
     */
    private boolean collected(String type, String id) {
        for (JsonElement e : server.data.getAsJsonArray("collections"))
            if (e.getAsJsonObject().get("contentType").getAsString().equals(type) && e.getAsJsonObject().get("contentId").getAsString().equals(id))
                return true;
        return false;
    }
}
