/*
 * Exercises the activity list, the detail page, the sign-up form and the my-tickets screen against
 * a StandIn server, signed in as the seeded account before each test. Assertions read the server's
 * state through server.data, a JsonObject of named arrays: coll gives an empty array for a missing
 * name, has scans one array for a key and value, and lastTrade takes its newest trade. signForm,
 * fill and pickSeat use AppHost.row to fill in the form for term 1 of activity 1, and runUntil
 * waits for the asynchronous replies.
 */
package com.selrolor.jobs;

import static com.selrolor.AppHost.findText;
import static com.selrolor.AppHost.nextActivity;
import static com.selrolor.AppHost.open;
import static com.selrolor.AppHost.runUntil;
import static com.selrolor.AppHost.row;
import static com.selrolor.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrolor.AppHost;
import com.selrolor.R;
import com.selrolor.standin.StandIn;
import com.selrolor.ui.activity.activities.ActivitiesListActivity;
import com.selrolor.ui.activity.activities.ActivityDetailActivity;
import com.selrolor.ui.activity.activities.ActivitySignActivity;
import com.selrolor.ui.activity.me_center.MyActivityActivity;
import com.selrolor.ui.activity.me_center.order.MyOrderActivity;
import com.selrolor.widget.dialog.ShowDeCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activities, their detail, sign-up and tickets, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
    private StandIn server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Every test starts signed in as "86-13800000000", the account that the tickets and trades
        // below belong to.
        AppHost.signIn("86-13800000000", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonArray coll(String name) {
        // A missing name yields a new empty array, so has and size checks work before the server
        // has written anything to that array.
        return server.data.has(name) ? server.data.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * True when any element has the key and its string value equals value; elements without the
     * key are skipped.
     */
    private boolean has(String coll, String key, String value) {
        for (JsonElement e : coll(coll))
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value))
                return true;
        return false;
    }

    private JsonObject lastTrade() {
        JsonArray t = coll("trades");
        // The newest trade is the last element, so at least one trade must exist before this is
        // called.
        return t.get(t.size() - 1).getAsJsonObject();
    }

    @Test
    public void browseByTabInBothStylesAndOpenOne() throws Exception {
        AppCompatActivity list = open(new Intent(app, ActivitiesListActivity.class));
        // the first tab's list; each tab asks on its own
        assertTrue(runUntil(() -> list.findViewById(R.id.rv) != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv)).getAdapter()).getData().size() == 2));
        // The first tab's list must hold exactly two items, and its first row opens the detail
        // page with activity_id "1".
        RecyclerView rv = list.findViewById(R.id.rv);
        row(rv, 0).performClick();
        Intent next = nextActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("activity_id"));

        ((CheckBox) list.findViewById(R.id.switch_cb)).setChecked(true);
        // Switching the style checkbox rebinds the list, so rv is looked up again, and the wait
        // lasts until position 1 is laid out; that row carries activity_id "2".
        RecyclerView big = list.findViewById(R.id.rv);
        assertTrue(runUntil(() -> big.getAdapter() != null && big.getAdapter().getItemCount() > 1 && big.findViewHolderForAdapterPosition(1) != null));
        row(big, 1).performClick();
        assertEquals("2", nextActivity().getStringExtra("activity_id"));
    }

    @Test
    public void detailAndTermsCollectUncollectShareAndVisit() throws Exception {
        AppCompatActivity page = open(new Intent(app, ActivityDetailActivity.class).putExtra("activity_id", "1"));
        assertTrue(runUntil(() -> findText(page.getWindow().getDecorView(), "Spring meetup") != null));
        // Opening the detail page alone records a visit with contentType "activity" on the server.
        assertTrue(runUntil(() -> has("visits", "contentType", "activity")));

        // The collect button toggles: the first click adds a collection and shows collected, and
        // the second removes it and shows collect again.
        page.findViewById(R.id.collect_layout).performClick();
        assertTrue(runUntil(() -> has("collections", "contentType", "activity")
                && page.getString(R.string.collected).equals(((android.widget.TextView) page.findViewById(R.id.collect_tv)).getText().toString())));
        page.findViewById(R.id.collect_layout).performClick();
        assertTrue(runUntil(() -> !has("collections", "contentType", "activity")
                && page.getString(R.string.collect).equals(((android.widget.TextView) page.findViewById(R.id.collect_tv)).getText().toString())));

        ((android.support.v4.view.ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager holds the terms, and one of them shows "Sunday".
        assertTrue(runUntil(() -> findText(page.getWindow().getDecorView(), "Sunday") != null));

        // Share opens a dialog fragment tagged "sharedialog".
        page.findViewById(R.id.share_layout).performClick();
        assertTrue(runUntil(() -> page.getSupportFragmentManager().findFragmentByTag("sharedialog") != null));
    }

    /** Opens the sign-up form of term 1 of activity 1 and waits for its first follower card. */
    private AppCompatActivity signForm() throws Exception {
        AppCompatActivity sign = open(new Intent(app, ActivitySignActivity.class).putExtra("activity_id", "1").putExtra("term_id", "1"));
        RecyclerView cards = sign.findViewById(R.id.model_rv);
        // Waits until the form has exactly one card and that card is bound at position 0.
        assertTrue(runUntil(() -> cards.getAdapter().getItemCount() == 1 && cards.findViewHolderForAdapterPosition(0) != null));
        return sign;
    }

    /** Fills follower card pos: name, phone and the required "Company" item. */
    private static void fill(AppCompatActivity sign, int pos, String name, String phone, String company) {
        View card = row(sign.findViewById(R.id.model_rv), pos);
        ((EditText) card.findViewById(R.id.user_name_et)).setText(name);
        ((EditText) card.findViewById(R.id.user_phone_et)).setText(phone);
        View item = row(card.findViewById(R.id.rv), 0);
        ((EditText) item.findViewById(R.id.input_et)).setText(company);
    }

    private static void pickSeat(AppCompatActivity sign, int pos) {
        // Clicks the select button of the seat row at pos in the seats list.
        row(sign.findViewById(R.id.seats_rv), pos).findViewById(R.id.seat_select_tv).performClick();
    }

    @Test
    public void freeTermSignsUpAtOncePricedOneStaysUnpaid() throws Exception {
        AppCompatActivity sign = signForm();
        // The seat at position 1 is stored as seatId "2"; its trade is paid at once and
        // MyOrderActivity opens without a payment step.
        pickSeat(sign, 1);
        fill(sign, 0, "Lin Wei", "13800000000", "Acme");
        ((CheckBox) sign.findViewById(R.id.agree_cb)).setChecked(true);
        sign.findViewById(R.id.comfirm_order_btn).performClick();
        Intent next = nextActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, lastTrade().get("paid").getAsInt());
        assertTrue(has("tickets", "seatId", "2"));

        // No seat is picked on this second form; the trade that results stays unpaid, the WeChat
        // payment path shows not_install_wx_for_pay, and the form stays open.
        AppCompatActivity priced = signForm();
        fill(priced, 0, "Lin Wei", "13800000000", "Acme");
        ((CheckBox) priced.findViewById(R.id.agree_cb)).setChecked(true);
        // The trade count is taken before the click, so the wait ends only when the new trade
        // exists.
        int before = coll("trades").size();
        priced.findViewById(R.id.comfirm_order_btn).performClick();
        assertTrue(runUntil(() -> coll("trades").size() > before));
        assertEquals(0, lastTrade().get("paid").getAsInt());
        assertTrue(runUntil(() -> priced.getString(R.string.not_install_wx_for_pay).equals(toast())));
        assertFalse(priced.isFinishing());
    }

    @Test
    public void formRulesRequiredFieldsAndOneSetOfDataPerFollower() throws Exception {
        // Setting requireIdentity to 1 on the first activity's settings before the form opens
        // makes an identity number part of what is stored for the first follower.
        server.data.getAsJsonArray("activities").get(0).getAsJsonObject().getAsJsonObject("settings").addProperty("requireIdentity", 1);
        AppCompatActivity sign = signForm();
        pickSeat(sign, 1);
        ((CheckBox) sign.findViewById(R.id.agree_cb)).setChecked(true);
        sign.findViewById(R.id.comfirm_order_btn).performClick();
        // With no name filled in, the form names follower "1" in please_add_num_follow_name; with
        // an empty company it uses please_add_num_follow_info with "1" and "1".
        assertEquals(String.format(sign.getString(R.string.please_add_num_follow_name), "1"), toast());
        fill(sign, 0, "Lin Wei", "13800000000", "");
        sign.findViewById(R.id.comfirm_order_btn).performClick();
        assertEquals(String.format(sign.getString(R.string.please_add_num_follow_info), "1", "1"), toast());

        fill(sign, 0, "Lin Wei", "13800000000", "Acme");
        ((EditText) row(sign.findViewById(R.id.model_rv), 0).findViewById(R.id.user_identify_et)).setText("310101199001011234");
        // add_follower_ll on the first card adds a second card, which gets its own name, phone and
        // company.
        row(sign.findViewById(R.id.model_rv), 0).findViewById(R.id.add_follower_ll).performClick();
        RecyclerView cards = sign.findViewById(R.id.model_rv);
        assertTrue(runUntil(() -> cards.getAdapter().getItemCount() == 2));
        fill(sign, 1, "Zhang Min", "13900000000", "Selrolor");
        sign.findViewById(R.id.comfirm_order_btn).performClick();
        // Each follower becomes one ticket, stored in card order, and each holder keeps its own
        // info values.
        assertTrue(runUntil(() -> coll("tickets").size() == 2));
        JsonObject first = coll("tickets").get(0).getAsJsonObject().getAsJsonObject("holder");
        JsonObject second = coll("tickets").get(1).getAsJsonObject().getAsJsonObject("holder");
        assertEquals("Lin Wei", first.get("name").getAsString());
        assertEquals("13800000000", first.get("mobile").getAsString());
        assertEquals("310101199001011234", first.get("identity").getAsString());
        assertEquals("Acme", first.getAsJsonArray("info").get(0).getAsJsonObject().getAsJsonArray("values").get(0).getAsString());
        assertEquals("Zhang Min", second.get("name").getAsString());
        assertEquals("Selrolor", second.getAsJsonArray("info").get(0).getAsJsonObject().getAsJsonArray("values").get(0).getAsString());
    }

    @Test
    public void myTicketsShowTheCheckInCode() throws Exception {
        AppCompatActivity sign = signForm();
        pickSeat(sign, 1);
        fill(sign, 0, "Lin Wei", "13800000000", "Acme");
        ((CheckBox) sign.findViewById(R.id.agree_cb)).setChecked(true);
        sign.findViewById(R.id.comfirm_order_btn).performClick();
        // The MyOrderActivity intent is taken so that it does not linger in the queue of started
        // activities.
        nextActivity();

        AppCompatActivity mine = open(new Intent(app, MyActivityActivity.class));
        // The ticket just bought appears in my activities under the "Free seat" label.
        assertTrue(runUntil(() -> findText(mine.getWindow().getDecorView(), "Free seat") != null));
        RecyclerView rv = mine.findViewById(R.id.rv);
        row(rv, 0).findViewById(R.id.show_detail_btn).performClick();
        // The row's detail button opens a dialog fragment tagged "deCodeDialog".
        assertTrue(runUntil(() -> mine.getSupportFragmentManager().findFragmentByTag("deCodeDialog") != null));
        DialogFragment code = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("deCodeDialog");
        assertTrue(code instanceof ShowDeCodeDialog);
        assertTrue(runUntil(() -> code.getView() != null));
        // The dialog's view is an ImageView, and it must hold a drawable with the check-in code.
        assertNotNull(((ImageView) code.getView()).getDrawable());
    }
}
