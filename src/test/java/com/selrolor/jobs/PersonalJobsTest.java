/*
 * Robolectric tests that drive the personal-centre screens of the app against a local server and
 * then check both the views and the server's JSON data. setUp starts a fresh server for each test
 * and signs in the default account, whose record is user "1". Some tests then switch to the MEMBER
 * account, which the tests read back as user "2". Private helpers read users, trades and other
 * named collections from the server data, wait for the newest dialog or popup, and create orders
 * or recharges through the app's own API client so that screens have rows to show. Each wait goes
 * through AppHost.runUntil, and the test asserts its boolean result, so a condition that never
 * comes true fails the test.
 */
package com.selrolor.jobs;

import static com.selrolor.AppHost.findText;
import static com.selrolor.AppHost.nextActivity;
import static com.selrolor.AppHost.open;
import static com.selrolor.AppHost.runUntil;
import static com.selrolor.AppHost.row;
import static com.selrolor.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralnorix.photopicker.PhotoPickerActivity;
import com.ralnorix.photopicker.core.IImage;
import com.ralnorix.photopicker.core.Image;
import com.selrolor.AppHost;
import com.selrolor.NumericAddressesOnly;
import com.selrolor.R;
import com.selrolor.bean.ui.ShareInfo;
import com.selrolor.ui.activity.login_flow.LoginActivity;
import com.selrolor.resp.bean.MenusBean;
import com.selrolor.standin.StandIn;
import com.selrolor.ui.activity.activities.ActivityDetailActivity;
import com.selrolor.ui.activity.collection.MyCollectionActivity;
import com.selrolor.ui.activity.invisit.InviteCardActivity;
import com.selrolor.ui.activity.me_center.AgentUpdateActivity;
import com.selrolor.ui.activity.me_center.BillsHistoryActivity;
import com.selrolor.ui.activity.me_center.DonateCenterActivity;
import com.selrolor.ui.activity.me_center.MemUpdateActivity;
import com.selrolor.ui.activity.me_center.MyProfitsActivity;
import com.selrolor.ui.activity.me_center.PersonalCenterActivity;
import com.selrolor.ui.activity.me_center.PersonalInfoActivity;
import com.selrolor.ui.activity.me_center.PosterShareActivity;
import com.selrolor.ui.activity.me_center.SettingActivity;
import com.selrolor.ui.activity.me_center.order.MyOrderActivity;
import com.selrolor.ui.activity.me_center.order.OrderDetailActivity;
import com.selrolor.ui.activity.visits.MyVisitsActivity;
import com.selrolor.ui.fragment.me_center.PersonalFragment;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.UserInforUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The personal centre and its screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    /**
     * Second account, used where a test needs the data of a member or trainer; tests sign in with
     * it on top of the default sign-in made in setUp.
     */
    private static final String MEMBER = "86-13900000000";
    /**
     * Replaced in every setUp, so orders, visits, collections and quota changed by one test never
     * reach the next.
     */
    private StandIn server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server is started before the sign-in, and every test begins signed in as the default
        // account.
        server = AppHost.startServer();
        AppHost.signIn("86-13800000000", "123456");
    }

    @After
    public void tearDown() {
        // Stops the server this test's setUp started; without it each test would leave a running
        // server behind.
        server.stop();
    }

    /**
     * Searches the whole decor view, so a match can be text in any view of the window, including
     * dialogs attached to it, not only the content layout.
     */
    private static boolean shows(Activity a, String text) {
        return findText(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Linear scan of the server's users array by id string; returns null when no user matches, so
     * callers that chain .get on the result fail with a NullPointerException.
     */
    private JsonObject user(String id) {
        for (JsonElement u : server.data.getAsJsonArray("users"))
            if (u.getAsJsonObject().get("id").getAsString().equals(id))
                return u.getAsJsonObject();
        return null;
    }

    private JsonArray coll(String name) {
        // An absent collection comes back as a new empty array, so size checks read 0 before the
        // server has created the key; adding to that array does not change the server data.
        return server.data.has(name) ? server.data.getAsJsonArray(name) : new JsonArray();
    }

    private static Dialog confirmDialog() {
        // The newest dialog must both exist and be showing; an older dialog that is still showing
        // also satisfies this, so callers dismiss one before waiting for the next.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private PopupWindow popup() {
        // Same wait as confirmDialog, but for the newest popup window recorded by the application
        // shadow.
        assertTrue(runUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()));
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void personalCentreHeaderAndEveryMenuKeyOpensItsScreen() throws Exception {
        // Re-signs as MEMBER, whose header shows the gold grade; the recharge below then adds the
        // 30 that the balance view must show as "30.0".
        AppHost.signIn(MEMBER, "123456");
        recharge();
        // The "personal" tab key must resolve to the fragment that hosts this centre.
        assertTrue(ConvertType.getTabFg("personal") instanceof PersonalFragment);
        AppCompatActivity page = open(new Intent(app, PersonalCenterActivity.class));
        assertTrue(runUntil(() -> shows(page, "Zhang Min") && shows(page, "Gold")));
        assertTrue(runUntil(() -> "30.0".equals(((TextView) page.findViewById(R.id.rest_acount_tv)).getText().toString())
                && "1".equals(((TextView) page.findViewById(R.id.my_customer_tv)).getText().toString()))); // balance and the users brought in
        assertEquals(View.VISIBLE, page.findViewById(R.id.balance_ll).getVisibility());
        RecyclerView grid = page.findViewById(R.id.grid_rv);
        // Row 0 of the grid is the header view; matching the grid's width shows it fills all
        // columns instead of one cell.
        assertEquals(grid.getWidth(), row(grid, 0).getWidth()); // the header spans the 3-column grid
        // Counts only the menu keys that map to an activity; keys mapped to null must start
        // nothing.
        int opened = 0;
        for (int id : new int[]{R.id.grid_rv, R.id.vertical_rv}) {
            RecyclerView rv = page.findViewById(id);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            // i indexes the adapter's data, but the row position adds the header count, because
            // the adapter's positions place header views before the data.
            for (int i = 0; i < adapter.getData().size(); i++) {
                String key = ((MenusBean) adapter.getData().get(i)).getKey();
                row(rv, i + adapter.getHeaderLayoutCount()).performClick();
                // Reading the next started intent also removes it, so each click is checked only
                // against the intent it produced; it is null when the click started nothing.
                Intent next = shadowOf(app).getNextStartedActivity();
                Class<?> target = ConvertType.jumpKeyActivity(key);
                if (target == null) {
                    // The key is the assertion message, so a failure names the menu entry that
                    // misbehaved.
                    assertNull(key, next);
                } else {
                    assertEquals(key, target.getName(), next.getComponent().getClassName());
                    opened++;
                }
            }
        }
        // Across both lists exactly 16 entries open a screen.
        assertEquals(16, opened);
    }

    @Test
    public void editMyProfileAndSave() throws Exception {
        // Edits nick and company, saves, and expects the page to close once the server has both
        // values, nick on the user and company inside its detail object.
        Activity page = open(new Intent(app, PersonalInfoActivity.class));
        ((EditText) page.findViewById(R.id.nick_et)).setText("Linnie");
        ((EditText) page.findViewById(R.id.companny_et)).setText("Globex");
        page.findViewById(R.id.save_btn).performClick();
        assertTrue(runUntil(page::isFinishing));
        assertEquals("Linnie", user("1").get("nick").getAsString());
        assertEquals("Globex", user("1").getAsJsonObject("detail").get("company").getAsString());
        // The local session must carry the new nick as well as the server.
        assertEquals("Linnie", UserInforUtils.getUserSession().getNick());
    }

    @Test
    public void genderDialogOkWithoutATapKeepsTheGender() throws Exception {
        // Signs in as MEMBER, whose current gender is shown as the weman string.
        AppHost.signIn(MEMBER, "123456");
        Activity page = open(new Intent(app, PersonalInfoActivity.class));
        TextView gender = page.findViewById(R.id.gender_tv);
        assertEquals(page.getString(R.string.weman), gender.getText().toString());
        gender.performClick();
        ((AlertDialog) confirmDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's buttons answer through a posted message
        assertEquals(page.getString(R.string.weman), gender.getText().toString());
        page.findViewById(R.id.save_btn).performClick();
        assertTrue(runUntil(page::isFinishing));
        // After saving, the MEMBER record (user "2") holds gender 2 in its detail object.
        assertEquals(2, user("2").getAsJsonObject("detail").get("gender").getAsInt());
    }

    /**
     * The avatar tap must start the photo picker for a result with circle_crop set; the test then
     * answers that request with a small file of its own, saves, and checks the avatar URL on the
     * server and in the session.
     */
    @Test
    @Config(shadows = NumericAddressesOnly.class)
    public void changeMyAvatar() throws Exception {
        AppCompatActivity page = open(new Intent(app, PersonalInfoActivity.class));
        page.findViewById(R.id.avater_civ).performClick();
        // The result request is kept because receiveResult below must answer that exact intent.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("circle_crop", false));

        // A file in the activity's cache directory serves as the picked and cropped image.
        File img = new File(page.getCacheDir(), "crop_1.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        }
        ArrayList<IImage> images = new ArrayList<>();
        images.add(new Image(img.getAbsolutePath(), 1, 1, 0, 0));
        // The picker's answer carries the image list under the "data" key with RESULT_OK, as the
        // screen reads it.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", images));
        page.findViewById(R.id.save_btn).performClick();
        assertTrue(runUntil(page::isFinishing));
        String avatar = user("1").get("avatar").getAsString();
        // The avatar value is the assertion message, so a failure shows the path the server
        // stored.
        assertTrue(avatar, avatar.contains("oss/img/"));
        assertEquals(avatar, UserInforUtils.getUserSession().getAvatar());
    }

    @Test
    public void bindANewMobile() throws Exception {
        AppCompatActivity page = open(new Intent(app, PersonalInfoActivity.class));
        page.findViewById(R.id.phonenum_tv).performClick();
        assertTrue(runUntil(() -> page.getSupportFragmentManager().findFragmentByTag("") != null
                && page.getSupportFragmentManager().findFragmentByTag("").getView() != null));
        View dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.phonenumet)).setText("13700000000");
        dialog.findViewById(R.id.getcode).performClick();
        // The server keys sent codes by the country-prefixed number, "86-" plus the digits typed,
        // so the code can be read back and entered.
        assertTrue(runUntil(() -> server.sentCode("86-13700000000") != null));
        ((TextView) dialog.findViewById(R.id.codetv)).setText(server.sentCode("86-13700000000"));
        dialog.findViewById(R.id.completedbtn).performClick();
        // The binding is checked on the server record of the signed-in account before the page is
        // expected to close.
        assertTrue(runUntil(() -> "86-13700000000".equals(user("1").get("mobile").getAsString())));
        assertTrue(runUntil(page::isFinishing));
    }

    @Test
    public void settingsVersionAboutAndLogOut() throws Exception {
        Activity page = open(new Intent(app, SettingActivity.class));
        assertTrue(((TextView) page.findViewById(R.id.current_version_tv)).getText().length() > 0);
        ((View) findText(page.getWindow().getDecorView(), "关于").getParent()).performClick();
        assertEquals("com.selrolor.ui.activity.login_flow.UserProtocolActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        findText(page.getWindow().getDecorView(), "退出登录").performClick();
        confirmDialog().findViewById(R.id.confirm_tv).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(UserInforUtils.isShouldLogin());
        assertTrue(page.isFinishing());
    }

    @Test
    public void membershipCentreGradesExpiryAndBuyingStaysUnpaid() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        Activity member = open(new Intent(app, MemUpdateActivity.class));
        assertTrue(runUntil(() -> "Gold".equals(((TextView) member.findViewById(R.id.grade_name_tv)).getText().toString())));
        assertTrue(((TextView) member.findViewById(R.id.date_tv)).getText().toString().startsWith("2027-12-31"));

        // Switches account mid-test; only the page opened after this line shows the default
        // account's data.
        AppHost.signIn("86-13800000000", "123456");
        Activity page = open(new Intent(app, MemUpdateActivity.class));
        RecyclerView rv = page.findViewById(R.id.rv);
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 2 && shows(page, "Silver")));
        // Each grade row holds its own nested list of prices; the first price of the first grade
        // is bought.
        RecyclerView prices = row(rv, 0).findViewById(R.id.items_rv);
        row(prices, 0).findViewById(R.id.open_member_btn).performClick();
        popup().getContentView().findViewById(R.id.pay_btn).performClick();
        assertNotNull(findText(confirmDialog().getWindow().getDecorView(), page.getString(R.string.charge_google_money)));
        // Gson returns null for a member that is absent, so this shows the user record gained no
        // grade after the pay dialog opened.
        assertTrue(user("1").get("memberGradeId") == null);
    }

    @Test
    public void agentCentreAndPosterWithQrCodeShares() throws Exception {
        AppHost.signIn(MEMBER, "123456");
        Activity page = open(new Intent(app, AgentUpdateActivity.class));
        assertTrue(runUntil(() -> shows(page, "Partner")));
        page.findViewById(R.id.visit_card_tv).performClick();
        Intent next = nextActivity();
        assertEquals(PosterShareActivity.class.getName(), next.getComponent().getClassName());
        AppCompatActivity poster = open(next);
        android.widget.ImageView code = poster.findViewById(R.id.code_iv);
        // The QR code image is set asynchronously, so the test waits for a drawable before
        // sharing.
        assertTrue(runUntil(() -> code.getDrawable() != null));
        // A long press on the poster opens the share sheet, tagged "visitCard"; the send button
        // reports that the share app is not installed.
        poster.findViewById(R.id.bk_iv).performLongClick();
        assertTrue(runUntil(() -> poster.getSupportFragmentManager().findFragmentByTag("visitCard") != null
                && poster.getSupportFragmentManager().findFragmentByTag("visitCard").getView() != null));
        poster.getSupportFragmentManager().findFragmentByTag("visitCard").getView().findViewById(R.id.send_friend_btn).performClick();
        assertEquals(poster.getString(R.string.not_install_wx_for_share), toast());
    }

    @Test
    public void invitationCardPicksABackgroundAndShares() throws Exception {
        // ShareInfo is built by Gson from JSON whose URL points at this test's server.
        ShareInfo info = new com.google.gson.Gson().fromJson("{\"url\":\"" + server.base + "/share/courses/1\",\"title\":\"Speaking with confidence\","
                + "\"startAtTime\":\"2026-01-05T08:00:00.000Z\",\"trainerName\":\"Zhang Min\"}", ShareInfo.class);
        AppCompatActivity card = open(new Intent(app, InviteCardActivity.class).putExtra("shareData", info));
        assertTrue(shows(card, "Speaking with confidence"));
        assertTrue(shows(card, "Zhang Min"));
        assertTrue(shows(card, "2026-01-05"));
        View bk = card.findViewById(R.id.bk_iv);
        // Tapping background row 2 must give the card view the third background resource, checked
        // through the resource id its drawable was created from.
        row(card.findViewById(R.id.rv), 2).performClick();
        assertEquals(R.mipmap.visite_card_bk_three, shadowOf(bk.getBackground()).getCreatedFromResId());
        bk.performLongClick();
        assertTrue(runUntil(() -> card.getSupportFragmentManager().findFragmentByTag("visitCard") != null
                && card.getSupportFragmentManager().findFragmentByTag("visitCard").getView() != null));
        card.getSupportFragmentManager().findFragmentByTag("visitCard").getView().findViewById(R.id.send_friend_btn).performClick();
        assertEquals(card.getString(R.string.not_install_wx_for_share), toast());
    }
    /** An unpaid order of the signed-in user for "Negotiation basics", made through the app's own API. */
    private String unpaidOrder() {
        // Course "2" with product type "1" are the defaults used by most order tests.
        return unpaidOrder("2", "1");
    }

    private String unpaidOrder(String courseId, String type) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        // The ids are concatenated into the JSON text unescaped, so they must not contain quotes.
        map.put("input", "{\"type\":1,\"products\":[{\"productId\":\"" + courseId + "\",\"productType\":\"" + type + "\",\"quantity\":\"1\",\"skuId\":\"\"}]}");
        map.put("payType", "");
        map.put("payInfo", "");
        // Blocks on the first emission of the create-trade call and returns its trade id as a
        // string.
        return String.valueOf(com.selrolor.api.APIService.postStoreCreateTrade(map).toBlocking().first().getResult().getTradeId());
    }

    /** A paid coin_30 recharge of the signed-in user, made through the app's own API: 30.00 on the balance. */
    private void recharge() {
        // Posts a purchase of product coin_30, then marks the trade it created as paid so the
        // 30.00 reaches the balance.
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("purchaseData", "{\"productId\":\"coin_30\"}");
        com.selrolor.api.APIService.postUserRechargeGoogle(map).toBlocking().first();
        // Takes the last trade in the list as the one the recharge just created; with no trades at
        // all, get(-1) throws.
        server.markPaid(coll("trades").get(coll("trades").size() - 1).getAsJsonObject().get("id").getAsString());
    }

    private JsonObject trade(String id) {
        // Linear scan of the trades by id; null when the trade is absent, which tradeExists relies
        // on after a cancel.
        for (JsonElement t : coll("trades"))
            if (t.getAsJsonObject().get("id").getAsString().equals(id))
                return t.getAsJsonObject();
        return null;
    }

    private boolean tradeExists(String id) {
        return trade(id) != null;
    }

    @Test
    public void myOrdersCancelPayContactAndDetail() throws Exception {
        // Two unpaid orders; the one created second becomes row 0, the first row the cancel below
        // acts on.
        String keep = unpaidOrder(), cancel = unpaidOrder("6", "3");
        AppCompatActivity page = open(new Intent(app, MyOrderActivity.class));
        // Each order row shows the order_name string followed by the trade id.
        assertTrue(runUntil(() -> findText(page.getWindow().getDecorView(), page.getString(R.string.order_name) + cancel) != null));
        RecyclerView rv = (RecyclerView) findParentRv(findText(page.getWindow().getDecorView(), page.getString(R.string.order_name) + cancel));
        View first = row(rv, 0);
        first.findViewById(R.id.cancle_order_tv).performClick();
        confirmDialog().findViewById(R.id.confirm_tv).performClick();
        // The cancel must remove the trade on the server and its row from the list.
        assertTrue(runUntil(() -> !tradeExists(cancel) && findText(rv, page.getString(R.string.order_name) + cancel) == null));

        View kept = row(rv, 0);
        kept.findViewById(R.id.contact_tv).performClick();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), server.data.get("csMobile").getAsString()) != null));
        // Closed here so that confirmDialog below waits for the pay dialog and not for this one.
        ShadowDialog.getLatestDialog().dismiss();
        kept.findViewById(R.id.pay_money_tv).performClick();
        popup().getContentView().findViewById(R.id.pay_btn).performClick();
        assertNotNull(findText(confirmDialog().getWindow().getDecorView(), page.getString(R.string.charge_google_money)));

        // Tapping the row itself opens the order detail, with the kept trade's id as the trade_id
        // extra.
        kept.performClick();
        Intent next = nextActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keep, next.getStringExtra("trade_id"));
        Activity detail = open(next);
        assertTrue(runUntil(() -> ((TextView) detail.findViewById(R.id.order_num_tv)).getText().toString().contains(keep)));
    }

    @Test
    public void aPaidOrderShowsNoPayOrCancel() throws Exception {
        // One of the two orders is paid before the page opens; its row must hide both pay and
        // cancel.
        String unpaid = unpaidOrder(), paid = unpaidOrder("6", "3");
        server.markPaid(paid);
        AppCompatActivity page = open(new Intent(app, MyOrderActivity.class));
        assertTrue(runUntil(() -> findText(page.getWindow().getDecorView(), page.getString(R.string.order_name) + paid) != null));
        RecyclerView rv = (RecyclerView) findParentRv(findText(page.getWindow().getDecorView(), page.getString(R.string.order_name) + paid));
        View paidRow = row(rv, 0), unpaidRow = row(rv, 1); // newest first
        assertNotNull(findText(unpaidRow, page.getString(R.string.order_name) + unpaid));
        assertEquals(View.VISIBLE, unpaidRow.findViewById(R.id.pay_money_tv).getVisibility());
        assertEquals(View.VISIBLE, unpaidRow.findViewById(R.id.cancle_order_tv).getVisibility());
        assertTrue(paidRow.findViewById(R.id.pay_money_tv).getVisibility() != View.VISIBLE);
        assertTrue(paidRow.findViewById(R.id.cancle_order_tv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void payingAnUnpaidSeatOrderFromTheBalancePaysThatOrder() throws Exception {
        // The 30.00 from the recharge is the balance that pays the seat order.
        recharge();
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("apply", "{\"activityId\":\"1\",\"termId\":\"1\",\"items\":[{\"seatId\":\"1\"}]}");
        // Applying for seat "1" of the activity's first term creates an unpaid seat order through
        // the API.
        String seat = String.valueOf(com.selrolor.api.APIService.postActivityApply(map).toBlocking().first().getResult().getTradeId());
        AppCompatActivity page = open(new Intent(app, MyOrderActivity.class));
        assertTrue(runUntil(() -> findText(page.getWindow().getDecorView(), page.getString(R.string.order_name) + seat) != null));
        RecyclerView rv = (RecyclerView) findParentRv(findText(page.getWindow().getDecorView(), page.getString(R.string.order_name) + seat));
        row(rv, 0).findViewById(R.id.pay_money_tv).performClick();
        PopupWindow pay = popup();
        // The balance section of the pay popup loads asynchronously; the popup must also name the
        // activity.
        assertTrue(runUntil(() -> pay.getContentView().findViewById(R.id.rest_google_ll).getVisibility() == View.VISIBLE));
        assertNotNull(findText(pay.getContentView(), "Spring meetup"));
        pay.getContentView().findViewById(R.id.pay_btn).performClick();
        assertTrue(runUntil(() -> trade(seat).get("paid").getAsInt() == 1));
        // Paying from the balance adds no trade; it marks the seat's existing trade as paid.
        assertEquals(2, coll("trades").size()); // the recharge and the seat's own order
        assertEquals(2000, trade(seat).get("creditAmount").getAsInt());
    }

    @Test
    public void giftCentreAndGivingWithAFreeQuota() throws Exception {
        // Quota is set in the server data directly, before the course page loads, so the gift flow
        // offers a free gift.
        user("1").addProperty("quota", 1);
        AppCompatActivity course = open(new Intent(app, com.selrolor.ui.activity.couse_detail.CourseDetailActivity.class).putExtra("data", "{\"id\":\"2\"}"));
        assertTrue(runUntil(() -> "Negotiation basics".equals(((TextView) course.findViewById(R.id.title_tv)).getText().toString())));
        course.findViewById(R.id.donate_tv).performClick();
        PopupWindow choose = popup();
        android.widget.ImageView img = choose.getContentView().findViewById(R.id.img_iv);
        // A new target over the same view returns the request Glide attached to that view, and its
        // private model field holds the loaded URL; the check depends on that Glide field name.
        Object request = new com.bumptech.glide.request.target.DrawableImageViewTarget(img).getRequest();
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(server.base + "/files/course.png", model.get(request));
        // The choice popup's button must read as a gift before it is tapped.
        assertTrue(runUntil(() -> ((TextView) choose.getContentView().findViewById(R.id.pay_btn)).getText().toString().startsWith(course.getString(R.string.donate))));
        AppHost.settle();
        choose.getContentView().findViewById(R.id.pay_btn).performClick();
        PopupWindow pay = popup();
        // The pay popup shows the quota section with its box already checked.
        assertTrue(runUntil(() -> pay.getContentView().findViewById(R.id.quota_ll).getVisibility() == View.VISIBLE));
        assertTrue(((android.widget.CheckBox) pay.getContentView().findViewById(R.id.quota_cb)).isChecked());
        pay.getContentView().findViewById(R.id.pay_btn).performClick();
        Intent next = nextActivity();
        assertEquals(DonateCenterActivity.class.getName(), next.getComponent().getClassName());
        // Giving with the quota starts the gift centre and uses up the quota, from 1 to 0.
        assertEquals(0, user("1").get("quota").getAsInt());

        AppCompatActivity centre = open(next);
        assertTrue(runUntil(() -> shows(centre, "Negotiation basics") && shows(centre, "Video marketing")));
        ((ViewPager) centre.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The gift centre pager must accept a move to its second tab.
        assertTrue(runUntil(() -> ((ViewPager) centre.findViewById(R.id.view_pager)).getCurrentItem() == 1));
    }

    @Test
    public void myEarningsBillsAndTheCoinAccount() throws Exception {
        // Three paid orders of the same course; the first is moved to another day, so the bill
        // list has a day change.
        String older = unpaidOrder();
        server.markPaid(older);
        // The payment time is moved after markPaid, so the paid state and the new time are both
        // kept.
        trade(older).addProperty("paidAt", "2026-10-01T08:00:00.000Z");
        server.markPaid(unpaidOrder());
        server.markPaid(unpaidOrder());
        AppCompatActivity page = open(new Intent(app, MyProfitsActivity.class));
        assertTrue(runUntil(() -> findText(page.getWindow().getDecorView(), "Negotiation basics") != null));
        RecyclerView rv = (RecyclerView) findParentRv(findText(page.getWindow().getDecorView(), "Negotiation basics"));
        // Three bills are in the data, shown as rows 1 to 3, because row 0 is the header holding
        // today's amount.
        assertTrue(runUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 3));
        // a date header on the first bill and where the day changes, none between bills of one day
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.time_ll).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 2).findViewById(R.id.time_ll).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 3).findViewById(R.id.time_ll).getVisibility());
        assertNotNull(row(rv, 0).findViewById(R.id.today_amount_tv));

        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The second tab's views exist only once its page is built, so the test waits for the buy
        // button.
        assertTrue("buy", runUntil(() -> page.findViewById(R.id.google_buy_btn) != null));
        RecyclerView coins = page.findViewById(R.id.coin_rv);
        assertTrue("coins " + coins.getAdapter(), runUntil(() -> coins.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) coins.getAdapter()).getData().size() == 2));
        row(coins, 0).performClick();
        page.findViewById(R.id.google_buy_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still three trades, the three orders above, so the buy tap added none.
        assertEquals(3, coll("trades").size());
        page.findViewById(R.id.bills_history_tv).performClick();
        Intent next = nextActivity();
        assertEquals(BillsHistoryActivity.class.getName(), next.getComponent().getClassName());
        open(next);

        AppHost.signIn(MEMBER, "123456"); // the course's trainer earned 9.90 on each order, two of them today
        AppCompatActivity trainer = open(new Intent(app, MyProfitsActivity.class));
        assertTrue(runUntil(() -> trainer.findViewById(R.id.total_amount_tv) != null
                && ((TextView) trainer.findViewById(R.id.total_amount_tv)).getText().toString().equals(com.selrolor.utils.DoubleUtils.formatNum(29.7))));
        assertEquals(com.selrolor.utils.DoubleUtils.formatNum(19.8), ((TextView) trainer.findViewById(R.id.today_amount_tv)).getText().toString());
    }

    @Test
    public void browsingHistoryByTypeOpenAndDelete() throws Exception {
        open(new Intent(app, ActivityDetailActivity.class).putExtra("activity_id", "1"));
        // The visit is counted on the server before the list page is opened.
        assertTrue(runUntil(() -> coll("visits").size() == 1));
        AppCompatActivity page = open(new Intent(app, MyVisitsActivity.class));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(3);
        assertTrue(runUntil(() -> shows(page, "Spring meetup")));
        View item = findText(page.getWindow().getDecorView(), "Spring meetup");
        RecyclerView rv = (RecyclerView) findParentRv(item);
        row(rv, 0).performClick();
        Intent next = nextActivity();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is reopened with the same activity id it was visited with.
        assertEquals("1", next.getStringExtra("activity_id"));
        row(rv, 0).performLongClick();
        confirmDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(runUntil(() -> coll("visits").size() == 0));
    }

    @Test
    public void myCollectionsListOpenAndRemove() throws Exception {
        // Collecting from the detail page creates one collection entry; the collections page lists
        // it on tab 3, and a confirmed long press removes it.
        Activity detail = open(new Intent(app, ActivityDetailActivity.class).putExtra("activity_id", "1"));
        detail.findViewById(R.id.collect_layout).performClick();
        assertTrue(runUntil(() -> coll("collections").size() == 1));
        AppCompatActivity page = open(new Intent(app, MyCollectionActivity.class));
        ViewPager pager = page.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        assertTrue(runUntil(() -> shows(page, "Spring meetup")));
        RecyclerView rv = (RecyclerView) findParentRv(findText(page.getWindow().getDecorView(), "Spring meetup"));
        pager.setCurrentItem(2);
        pager.setCurrentItem(3); // a tab shown again keeps its rows, with no request that could empty them
        // Only the refresh wait goes through runUntil; the row text is checked once, after the
        // refresh has ended, and the cast assumes the list sits directly inside a
        // SwipeRefreshLayout.
        assertTrue(runUntil(() -> !((SwipeRefreshLayout) rv.getParent()).isRefreshing()) && findText(rv, "Spring meetup") != null);
        row(rv, 0).performClick();
        assertEquals("1", nextActivity().getStringExtra("activity_id"));
        // A long press asks for confirmation before the collection is removed on the server.
        row(rv, 0).performLongClick();
        confirmDialog().findViewById(R.id.confirm_tv).performClick();
        assertTrue(runUntil(() -> coll("collections").size() == 0));
    }

    /**
     * Climbs the parents until it reaches a RecyclerView; call it only with a view inside a list,
     * or the climb leaves the view tree and throws.
     */
    private static View findParentRv(View v) {
        while (!(v instanceof RecyclerView))
            v = (View) v.getParent();
        return v;
    }
}
