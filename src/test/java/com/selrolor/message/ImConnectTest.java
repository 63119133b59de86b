/*
 * Exercises the IM socket the app opens once signed in, against the IM server that
 * AppHost.startServer brings up inside StandIn. Each test starts a fresh server first. Afterwards
 * it drops the app's IM connection and then stops the server, so no socket or queued notice
 * carries into the next test. One test queues a notice before sign-in and expects the home screen
 * to raise it as a system notification and store an unread count. The other logs a second client
 * in over a raw socket and expects a message typed in the app to reach that socket and to be
 * stored as sent.
 */
package com.selrolor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolor.AppHost;
import com.selrolor.HomeMainActivity;
import com.selrolor.R;
import com.selrolor.api.APIService;
import com.selrolor.db.master.DBHelper;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.standin.StandIn;
import com.selrolor.type.MsgSendType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IM connection opened after login, against the backend stand-in's IM server. */
@RunWith(RobolectricTestRunner.class)
public class ImConnectTest {
    /**
     * Robolectric's application context, used here for intents, string lookups and the
     * notification service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = AppHost.startServer();
    }

    @After
    public void stopStandIn() {
        // The app's connection is closed while the server is still running, before stop() shuts it
        // down.
        ImConnect.disConnection();
        standIn.stop();
    }

    @Test
    public void noticeQueuedBeforeLoginIsStoredCountedAndNotified() throws Exception {
        // The notice is queued before sign-in, so it can only be delivered after the app logs in
        // and connects; the JSON body carries the nick that the notification text must start with.
        standIn.im.queueNotice("3", "community_comment", "", new JsonParser().parse("{\"user\":{\"nick\":\"Zhang Min\"}}").getAsJsonObject());
        AppHost.signIn("1-5550000000", "123456");
        AppHost.open(new Intent(app, HomeMainActivity.class));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // runUntil returns whether the condition became true, so the test fails if no notification
        // is ever posted.
        assertTrue(AppHost.runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty()));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Zhang Min" + app.getString(R.string.comment_for_you), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The test expects the notice to be counted once, in the third entry that queryTypeMsgs
        // returns for type "3".
        assertEquals(1, DaoManager.instance().queryTypeMsgs("3", app).get(2).getUnReadNum());
    }

    @Test
    public void chatMessageIsAckedAndReachesTheOtherUser() throws Exception {
        // The peer account logs in over the HTTP API first; the session id it gets back is used as
        // the password in the IM login frame.
        Map<String, String> other = new HashMap<>();
        other.put("username", "86-13900000000");
        other.put("password", "123456");
        JsonObject auth = new JsonObject();
        auth.addProperty("u", "u.2_1/android");
        auth.addProperty("p", APIService.postDashboardLogin(other).toBlocking().first().getResult().getSession().getId());
        JsonObject login = new JsonObject();
        login.addProperty("t", "login");
        login.addProperty("body", auth.toString());
        // The IM server listens on the port one above the one StandIn reports.
        Socket peer = new Socket("127.0.0.1", standIn.port + 1);
        Writer out = new OutputStreamWriter(peer.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
        // Frames are newline-terminated JSON, and the login frame carries the auth object
        // serialized as a string under "body".
        out.write(login + "\n");
        out.flush();
        // The reply's body is itself an escaped JSON string, so a successful login shows up as a
        // backslash-quoted err of 0.
        assertTrue(in.readLine().contains("\\\"err\\\":0"));

        AppHost.signIn("86-13800000000", "123456");
        ChattingMsgActivity chat = AppHost.open(new Intent(app, ChattingMsgActivity.class).putExtra(ChattingMsgActivity.CHATUSERID, "2"));
        ((EditText) chat.findViewById(R.id.input_content_et)).setText("Hello");
        // The send handler is called directly with a null view instead of through a click.
        chat.sendMsg(null);

        // The next frame the peer reads is the app's message; "content" is another JSON string
        // whose payload.txt holds the typed text.
        JsonObject msg = new JsonParser().parse(in.readLine()).getAsJsonObject();
        assertEquals("u.1_1/android", msg.get("from").getAsString());
        JsonObject content = new JsonParser().parse(msg.get("content").getAsString()).getAsJsonObject();
        assertEquals("Hello", content.getAsJsonObject("payload").get("txt").getAsString());
        // It waits for exactly one stored row for user "2" with send type UPLOADSUCCESS, which
        // means the message was saved once and then marked sent.
        assertTrue(AppHost.runUntil(() -> DBHelper.getInstance().getChattingList("2").size() == 1
                && DBHelper.getInstance().getChattingList("2").get(0).getSendType() == MsgSendType.UPLOADSUCCESS));
        peer.close();
    }
}
