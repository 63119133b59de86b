package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnorix.photopicker.core.IImage;
import com.ralnorix.photopicker.core.Image;
import com.selrolor.AppHost;
import com.selrolor.NumericAddressesOnly;
import com.selrolor.HomeMainActivity;
import com.selrolor.R;
import com.selrolor.api.APIService;
import com.selrolor.db.master.DBHelper;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.message.ChattingMsgActivity;
import com.selrolor.observe.msg_observe.MsgObserverService;
import com.selrolor.message.ImConnect;
import com.selrolor.standin.StandIn;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.me_center.MyProfitsActivity;
import com.selrolor.ui.activity.msg.MsgTypeListActivity;
import com.selrolor.ui.activity.present.PresentDetailActivity;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The message centre, the notices of each category and one-to-one chat, fed through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
// tall enough for all six categories on one screen
@Config(qualifiers = "h1000dp", shadows = NumericAddressesOnly.class)
public class MsgJobsTest {

    /**
     * Robolectric's application, used to build intents and to reach the NotificationManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StandIn server;
    /**
     * Session id of the second account, which Peer sends as its IM password; start sets it before
     * any test can build a Peer.
     */
    private String peerSession;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        // Clears stored messages so unread counts from an earlier test cannot add to this one.
        DBHelper.getInstance().msgClearData();
        Map<String, String> other = new HashMap<>();
        other.put("username", "86-13900000000");
        other.put("password", "123456");
        // Logs the second account in through the dashboard API, blocking on the first emission and
        // keeping only the session id.
        peerSession = APIService.postDashboardLogin(other).toBlocking().first().getResult().getSession().getId();
        // Signs the app in last, so the app runs as the first account while the second exists only
        // as a session id.
        AppHost.signIn("86-13800000000", "123456");
    }

    @After
    public void stop() {
        // Closes the app's IM connection before messages are cleared and the server stops.
        ImConnect.disConnection();
        DBHelper.getInstance().msgClearData();
        server.stop();
    }

    // ---- the message centre ----

    @Test
    public void noticesAreCountedPerCategoryAndTheNotificationOpensTheCentre() throws Exception {
        // online empties the store after the seeded notices arrive, so every count below comes
        // from notices this test queues.
        online();
        queueOnePerCategory();
        // A second comment on top of the nine per-category notices, making ten, the number awaited
        // next.
        server.im.queueNotice("1", "community_comment", "", json("{'user':{'nick':'Sam'}}"));
        RecyclerView types = centreFromNotification(10);

        // Rows in order are system, pushes, comments, likes, balance and visits: answer plus
        // present gives 2, three pushes give 3, Zhang Min's and Sam's comments give 2, and one
        // each for the rest, totalling 10.
        String[] unread = {"2", "3", "2", "1", "1", "1"};
        for (int row = 0; row < 6; row++) {
            TextView badge = types.getChildAt(row).findViewById(R.id.un_read_num_tv);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(unread[row], badge.getText().toString());
        }
        // The comment summary names Sam, whose comment was queued last.
        assertNotNull(AppHost.findText(types.getChildAt(2), "Sam等人评论了您"));
        assertNotNull(AppHost.findText(types.getChildAt(3), "Sam等人给您点了赞"));
    }

    // ---- each category's notices, marked read when shown ----

    @Test
    public void eachCategoryListsItsNoticesOpensTheirItemAndMarksThemRead() throws Exception {
        online();
        queueOnePerCategory();
        // Nine notices, one per queueNotice call in queueOnePerCategory.
        RecyclerView types = centreFromNotification(9);

        Activity system = openRow(types, 0);
        assertEquals(AQDetailActivity.class.getName(), tap(system, "How do I open a negotiation?").getComponent().getClassName());
        // The present row joins the recipient's nick with the product title; tapping it passes the
        // present's id as JSON under the DATA extra.
        Intent present = tap(system, "Sam 领取了你赠送的《Negotiation basics》");
        assertEquals(PresentDetailActivity.class.getName(), present.getComponent().getClassName());
        assertEquals("{\"id\":\"1\"}", present.getStringExtra(TypeId.DATA.getContent()));

        Activity pushes = openRow(types, 1);
        // The push's type picks the screen: type 1 opens a course, 21 a bundle, and 5 a live
        // session.
        assertEquals(CourseDetailActivity.class.getName(), tap(pushes, "Negotiation basics").getComponent().getClassName());
        assertEquals(BundleDetailActivity.class.getName(), tap(pushes, "Growth bundle").getComponent().getClassName());
        Intent live = tap(pushes, "Live: Q&A evening");
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        // The live push was queued with id 7, and that value arrives here as the trainerid extra.
        assertEquals("7", live.getStringExtra("trainerid"));

        Activity comments = openRow(types, 2);
        assertNotNull(AppHost.findText(comments.findViewById(R.id.rv), "Zhang Min评论了你的帖子"));
        assertNotNull(AppHost.findText(comments.findViewById(R.id.rv), "Sam赞了你的帖子"));

        Activity balance = openRow(types, 4);
        assertNotNull(AppHost.findText(balance.findViewById(R.id.rv), "系统调整"));
        // The balance row shows the queued amount 1250 as 12.5, and tapping it opens the profits
        // screen.
        assertEquals(MyProfitsActivity.class.getName(), tap(balance, "12.5").getComponent().getClassName());

        assertNotNull(AppHost.findText(openRow(types, 5).findViewById(R.id.rv), "Sam"));

        // Reopened from a new intent, so every badge is rebuilt from stored state after the rows
        // above were viewed.
        RecyclerView after = centre(AppHost.open(new Intent(app, MsgTypeListActivity.class)));
        for (int row = 0; row < 6; row++)
            assertTrue(after.getChildAt(row).findViewById(R.id.un_read_num_tv).getVisibility() != View.VISIBLE);
    }

    // ---- chat one to one ----

    @Test
    public void chatFromANotificationWithTextEmojiAndReplies() throws Exception {
        // User 2 connects before the app goes online, so its messages have a live recipient.
        Peer zhang = new Peer();
        online();
        server.im.queueNotice("1", "community_favor", "", json("{'user':{'nick':'Sam'}}"));
        // Once this notice is stored, the app's IM connection is known to be up before user 2
        // sends.
        assertTrue(AppHost.runUntil(() -> DaoManager.instance().queryUnreadMsgNum("1").getUnReadNum() == 1));
        zhang.send("Hi Lin");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until the first posted notification carries the chat text.
        assertTrue(AppHost.runUntil(() -> shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals("Hi Lin")));
        ChattingMsgActivity chat = AppHost.open(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // The notification opens the chat with user 2.
        assertEquals("2", chat.getIntent().getStringExtra(ChattingMsgActivity.CHATUSERID));
        RecyclerView rv = chat.findViewById(R.id.rv);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(rv, "Hi Lin") != null));

        chat.findViewById(R.id.chat_emo_btn).performClick();
        // The emoji panel fills in later; grid returns null until some GridView inside it has
        // children.
        assertTrue(AppHost.runUntil(() -> grid(chat.findViewById(R.id.chat_emojicons)) != null));
        GridView emojis = grid(chat.findViewById(R.id.chat_emojicons));
        // Tapping the first emoji writes it into the input; the test checks only that the text is
        // non-empty, not which emoji it is.
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        EditText input = chat.findViewById(R.id.input_content_et);
        String emoji = input.getText().toString();
        assertTrue(emoji.length() > 0);
        input.append(" Hello");
        // sendMsg is a click handler taking a View; null is enough here.
        chat.sendMsg(null);
        JsonObject sent = zhang.nextPayload();
        assertEquals(emoji + " Hello", sent.get("txt").getAsString());
        // The row's progress view is hidden once the send completes.
        assertTrue(AppHost.runUntil(() -> AppHost.findText(rv, emoji + " Hello") != null
                && !shown(row(rv, emoji + " Hello").findViewById(R.id.progress))));

        // a message that arrives while the chat is open shows once, from a sender whose info is not stored
        zhang.send("How are you?");
        zhang.send("Bye");
        assertTrue(AppHost.runUntil(() -> AppHost.findText(rv, "Bye") != null));
        // Four rows: Hi Lin, the emoji message, How are you? and Bye, each shown once.
        assertEquals(4, rv.getAdapter().getItemCount());

        // a chat left behind no longer hears the messages
        AppHost.destroy(chat);
        // Reads the observer service's private observers list by reflection; a destroyed chat must
        // have removed itself from it.
        assertFalse(((List<?>) ReflectionHelpers.getField(MsgObserverService.getInstance(), "observers")).contains(chat));
    }

    @Test
    public void aPictureIsUploadedAndSent() throws Exception {
        Peer zhang = new Peer();
        ChattingMsgActivity chat = chatWithZhang();
        RecyclerView rv = chat.findViewById(R.id.rv);

        File png = File.createTempFile("chat", ".png");
        // A small file starting with the PNG signature bytes, followed by four zero bytes.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 0, 0, 0});
        chat.addPic(null);
        // addPic starts the photo picker; nextActivity returns the intent it started.
        Intent pick = AppHost.nextActivity();
        assertEquals("com.ralnorix.photopicker.PhotoPickerActivity", pick.getComponent().getClassName());
        ArrayList<IImage> images = new ArrayList<>();
        images.add(new Image(png.getPath(), 1, 1, 0, 0));
        // Delivers a result to the chat as the picker would, with the picked images under the data
        // extra.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", images));
        JsonObject pic = zhang.nextPayload();
        assertTrue(pic.toString(), pic.get("img").getAsString().startsWith(server.base + "/oss/course-img/"));
        // Exactly one row, because the chat with user 2 has no stored history in this test.
        assertTrue(AppHost.runUntil(() -> rv.getChildCount() == 1 && !shown(rv.getChildAt(0).findViewById(R.id.progress))));
        assertTrue(shown(rv.getChildAt(0).findViewById(R.id.pic_iv)));
    }

    @Test
    public void aMessageThatFailedIsResent() throws Exception {
        ChattingMsgActivity chat = chatWithZhang();
        RecyclerView rv = chat.findViewById(R.id.rv);
        // With the IM endpoint stopped, the send below must fail and show the failed icon.
        server.im.stop();
        ((EditText) chat.findViewById(R.id.input_content_et)).setText("Are you there?");
        chat.sendMsg(null);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(rv, "Are you there?") != null
                && shown(row(rv, "Are you there?").findViewById(R.id.failed_iv))));
        server.im.start();
        // The peer connects only after the IM restarts, so it can receive the resent message.
        Peer back = new Peer();
        // Tapping the failed icon resends the same text.
        row(rv, "Are you there?").findViewById(R.id.failed_iv).performClick();
        assertEquals("Are you there?", back.nextPayload().get("txt").getAsString());
        assertTrue(AppHost.runUntil(() -> !shown(row(rv, "Are you there?").findViewById(R.id.failed_iv))));
    }

    // ---- helpers ----

    /** Notices of every category for user 1: an answer and a present, three pushes, a comment, a like, a balance change, a visit. */
    private void queueOnePerCategory() {
        // Each call takes the user id, the notice type, a title and a JSON data object; only the
        // balance notice has a title.
        server.im.queueNotice("1", "question_answer", "", json("{'question':{'id':'1','content':'How do I open a negotiation?','trainer':{'name':'Zhang Min'}}}"));
        // createdAt is epoch milliseconds.
        server.im.queueNotice("1", "present_received", "", json("{'present':{'id':'1','createdAt':1770624000000,"
                + "'product':{'type':1,'resource':{'title':'Negotiation basics'}},'recipient':{'nick':'Sam'}}}"));
        server.im.queueNotice("1", "course_push", "", json("{'id':'2','title':'Negotiation basics','type':1,'trainer':{'name':'Zhang Min'}}"));
        server.im.queueNotice("1", "course_push", "", json("{'id':'21','title':'Growth bundle','type':21,'trainer':{'name':'Zhang Min'}}"));
        server.im.queueNotice("1", "course_push", "", json("{'id':'7','title':'Live: Q&A evening','type':5,'trainer':{'name':'Zhang Min'}}"));
        server.im.queueNotice("1", "community_comment", "", json("{'user':{'nick':'Zhang Min'}}"));
        server.im.queueNotice("1", "community_favor", "", json("{'user':{'nick':'Sam'}}"));
        server.im.queueNotice("1", "balance", "Balance changed", json("{'id':'5','bill':{'amount':1250,'type':'99'}}"));
        server.im.queueNotice("1", "customer_access", "", json("{'access':{'customer':{'id':'3','nick':'Sam','avatar':''}}}"));
    }

    /** Opens the home screen, which connects the IM, and clears the seeded notices it receives, so that only the test's own count. */
    private void online() throws Exception {
        AppHost.open(new Intent(app, HomeMainActivity.class));
        int seeded = 0;
        for (JsonElement n : server.data.getAsJsonArray("notices"))
            seeded += n.getAsJsonObject().get("userId").getAsString().equals("1") ? 1 : 0;
        // Copied into an effectively final local so the lambda can read it.
        int all = seeded;
        assertTrue(AppHost.runUntil(() -> DaoManager.instance().queryUnreadMsgNum("1").getUnReadNum() == all));
        // Cleared only after all seeded notices have arrived; clearing earlier would let late
        // arrivals add to the test's counts.
        DBHelper.getInstance().msgClearData();
    }

    /** Waits for the test's notices and opens what the notification opens. */
    private RecyclerView centreFromNotification(int notices) throws Exception {
        assertTrue(AppHost.runUntil(() -> DaoManager.instance().queryUnreadMsgNum("1").getUnReadNum() == notices));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 0's content intent, read back through its shadow as the intent it would
        // start.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MsgTypeListActivity.class.getName(), tap.getComponent().getClassName());
        return centre(AppHost.open(tap));
    }

    private ChattingMsgActivity chatWithZhang() throws Exception {
        ChattingMsgActivity chat = AppHost.open(new Intent(app, ChattingMsgActivity.class).putExtra(ChattingMsgActivity.CHATUSERID, "2"));
        AppHost.settle(); // the stored history loads on its own thread and replaces the list
        return chat;
    }

    private static RecyclerView centre(Activity a) {
        RecyclerView types = a.findViewById(R.id.rv);
        // Waits for all six category rows to be laid out; the h1000dp qualifier leaves room for
        // every one of them.
        assertTrue(AppHost.runUntil(() -> types.getChildCount() == 6));
        return types;
    }

    private static Activity openRow(RecyclerView types, int row) throws Exception {
        types.getChildAt(row).performClick();
        // Opens the activity that the row click started.
        return AppHost.open(AppHost.nextActivity());
    }

    /** Taps the list row showing the text and returns the intent it starts. */
    private static Intent tap(Activity list, String text) {
        RecyclerView rv = list.findViewById(R.id.rv);
        assertTrue(text, AppHost.runUntil(() -> AppHost.findText(rv, text) != null));
        row(rv, text).performClick();
        return AppHost.nextActivity();
    }

    private static View row(RecyclerView rv, String text) {
        View v = AppHost.findText(rv, text);
        // Climbs from the text view to the direct child of the list; callers wait for the text
        // first, because a missing text leaves v null here.
        while (v.getParent() != rv)
            v = (View) v.getParent();
        return v;
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private static GridView grid(View v) {
        // A depth-first search that returns the first GridView that already has children, or null.
        if (v instanceof GridView && ((GridView) v).getChildCount() > 0)
            return (GridView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null)
                    return g;
            }
        return null;
    }

    private static JsonObject json(String s) {
        // Gson's JsonParser is lenient, which is why the test strings can use single quotes.
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /** User 2 on a raw connection to the IM stand-in, in the pimsdk replacement's framing. */
    private class Peer {
        final Writer out;
        /**
         * Filled by the reader thread and drained by nextPayload.
         */
        final BlockingQueue<JsonObject> payloads = new LinkedBlockingQueue<>();

        Peer() throws Exception {
            Socket socket = new Socket("127.0.0.1", server.port + 1);
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            JsonObject auth = new JsonObject();
            auth.addProperty("u", "u.2_1/android");
            auth.addProperty("p", peerSession);
            JsonObject login = new JsonObject();
            login.addProperty("t", "login");
            // The login body is itself a JSON string nested in the packet.
            login.addProperty("body", auth.toString());
            write(login);
            // The reply's body is escaped JSON inside the packet, so err 0 is matched with escaped
            // quotes.
            assertTrue(in.readLine().contains("\\\"err\\\":0"));
            // Background reader that stops when the socket closes; the resulting exception is
            // swallowed.
            new Thread(() -> {
                try {
                    for (String line; (line = in.readLine()) != null; ) {
                        JsonObject p = json(line);
                        // Only msg packets are kept; their content is a JSON string whose payload
                        // object is queued.
                        if (p.get("t").getAsString().equals("msg"))
                            payloads.add(json(p.get("content").getAsString()).getAsJsonObject("payload"));
                    }
                } catch (Exception closed) {
                }
            }).start();
        }

        void send(String text) {
            JsonObject content = new JsonObject();
            content.addProperty("type", "std.txt");
            // The payload is built by concatenation, so text must hold no quote or backslash;
            // every text the tests send meets this.
            content.addProperty("payload", "{\"txt\":\"" + text + "\"}");
            JsonObject msg = new JsonObject();
            msg.addProperty("t", "msg");
            // A unique sequence id for each packet, taken from nanoTime.
            msg.addProperty("seq", "p" + System.nanoTime());
            msg.addProperty("from", "u.2_1/android");
            msg.addProperty("to", "u.1_1/android");
            msg.addProperty("time", System.currentTimeMillis());
            msg.addProperty("content", content.toString());
            write(msg);
        }

        /** The payload of the next chat message relayed to user 2, while the app runs. */
        JsonObject nextPayload() {
            // runUntil keeps the app running while waiting, so the app's sends actually happen;
            // after it succeeds, poll returns a payload.
            assertTrue(AppHost.runUntil(() -> !payloads.isEmpty()));
            return payloads.poll();
        }

        private void write(JsonObject packet) {
            try {
                // Newline-delimited framing, matching the reader's readLine.
                out.write(packet + "\n");
                out.flush();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
