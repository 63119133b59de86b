/*
 * Drives the live-room screens against the live-chat server and data store that StandIn exposes,
 * with a fresh server for each test. One test opens the preview room and waits for the stored
 * history and an open chat socket. It then sends a message and has the server push another, and
 * each must appear in the chat list. The other test seeds a chat message and two paid rewards and
 * opens the user room. It then mutes and unmutes that message's sender from the profile sheet,
 * checking the toast and the server's mute list each time. shown() is the probe both tests poll.
 */
package com.selrolor.ui.activity.live_package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.selrolor.AppHost;
import com.selrolor.R;
import com.selrolor.resp.LiveChatMsgBean;
import com.selrolor.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live-room chat over the backend stand-in's live-chat server. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = AppHost.startServer();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /**
     * Collects the text of every LiveChatMsgBean in the chat list and skips adapter items of other
     * types, so assertions can match on text alone.
     */
    private static List<String> shown(AppCompatActivity a) {
        ListView list = a.findViewById(R.id.chat_msg_lv);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof LiveChatMsgBean)
                texts.add(((LiveChatMsgBean) list.getAdapter().getItem(i)).message);
        return texts;
    }

    @Test
    public void historyPushedAndSentMessagesShowInTheChatTab() throws Exception {
        AppHost.signIn("86-13800000000", "123456");
        AppCompatActivity room = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LivePreviewActivity.class)
                .putExtra("liveId", 7).putExtra("index", 1));
        // Both conditions matter: the history text shows the room's messages have loaded, and a
        // non-empty connection list shows the chat socket is open before anything is sent.
        assertTrue(AppHost.runUntil(() -> shown(room).contains("Welcome!") && !standIn.liveChat.connections().isEmpty()));
        Thread.sleep(300); // lets the join frame the socket sends on open arrive

        ((EditText) room.findViewById(R.id.send_edit)).setText("Hi all");
        room.findViewById(R.id.send_msg).performClick();
        assertTrue(AppHost.runUntil(() -> shown(room).contains("Hi all")));

        // announce pushes a "say" frame to room "7"; the text sits at p.text and the sender under
        // p.user.
        standIn.liveChat.announce("7", new JsonParser().parse(
                "{\"a\":\"say\",\"p\":{\"id\":\"3\",\"text\":\"Pushed\",\"user\":{\"nick\":\"Sam\",\"avatar\":\"\"}}}").getAsJsonObject());
        assertTrue(AppHost.runUntil(() -> shown(room).contains("Pushed")));
    }

    @Test
    public void adminMutesAndUnmutesAChatUser() throws Exception {
        // Seeds one stored text message for live 7 from uid 1, which gives the room a row to tap.
        standIn.data.getAsJsonArray("liveMsgs").add(new JsonParser().parse(
                "{\"liveId\":\"7\",\"type\":\"text\",\"sender\":{\"uid\":\"1\",\"nick\":\"Lin\",\"avatar\":\"\"},\"payload\":{\"text\":\"Question\",\"amount\":0}}"));
        for (String[] reward : new String[][]{{"1", "800"}, {"3", "500"}}) { // Lin's and Sam's paid rewards in this live
            // Each trade is a reward for product 7, added unpaid with equal total and pay amounts
            // and no credit.
            standIn.data.getAsJsonArray("trades").add(new JsonParser().parse("{\"id\":\"r" + reward[0] + "\",\"userId\":\"" + reward[0] + "\",\"kind\":\"reward\","
                    + "\"products\":[{\"productType\":\"reward\",\"productId\":\"7\"}],\"totalAmount\":" + reward[1] + ",\"creditAmount\":0,\"payAmount\":" + reward[1] + ",\"paid\":0}"));
            // markPaid turns the trade just added into a paid reward on the server side.
            standIn.markPaid("r" + reward[0]);
        }
        AppHost.signIn("86-13900000000", "123456");
        AppCompatActivity room = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LiveUserActivity.class).putExtra("liveId", 7));
        assertTrue(AppHost.runUntil(() -> shown(room).contains("Question")));

        tapLinAndToggleMute(room);
        // The first toggle opens a confirm dialog, and the mute only happens once it is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(AppHost.runUntil(() -> room.getString(R.string.mute_sucess).equals(ShadowToast.getTextOfLatestToast())));
        // A confirmed mute adds one entry to the server's liveMutes array.
        assertEquals(1, standIn.data.getAsJsonArray("liveMutes").size());

        tapLinAndToggleMute(room);
        // The second toggle is not followed by any confirm tap, and it ends with the unmute toast
        // and an empty liveMutes array.
        assertTrue(AppHost.runUntil(() -> room.getString(R.string.unmute_sucess).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, standIn.data.getAsJsonArray("liveMutes").size());
    }

    /** Taps Lin's line, waits for the profile sheet, presses its mute/unmute button and closes it. */
    private static void tapLinAndToggleMute(AppCompatActivity room) {
        ListView list = room.findViewById(R.id.chat_msg_lv);
        int row = 0;
        // The scan has no upper bound, so a LiveChatMsgBean reading "Question" must be in the
        // list.
        while (!(list.getAdapter().getItem(row) instanceof LiveChatMsgBean) || !"Question".equals(((LiveChatMsgBean) list.getAdapter().getItem(row)).message))
            row++;
        // Builds that row's view and clicks it, and the screen responds by adding the profile
        // sheet under the tag "userDetailFg".
        list.getAdapter().getView(row, null, list).performClick();
        assertTrue(AppHost.runUntil(() -> room.getSupportFragmentManager().findFragmentByTag("userDetailFg") != null));
        DialogFragment sheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("userDetailFg");
        assertTrue(sheet.getDialog().isShowing());
        // 8.0 is uid 1's 800 reward divided by 100; the 500 reward from user 3 is not included.
        assertEquals("8.0", ((TextView) sheet.getDialog().findViewById(R.id.reward_money_tv)).getText().toString());
        sheet.getDialog().findViewById(R.id.mute_btn).performClick();
        sheet.dismiss();
        // Waiting for the tag to clear means the next call's lookup finds its own new sheet and
        // not this one.
        assertTrue(AppHost.runUntil(() -> room.getSupportFragmentManager().findFragmentByTag("userDetailFg") == null));
    }
}
