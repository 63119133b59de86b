/*
 * Robolectric tests for the share sheet, the WeChat pay result and the picture browser, run
 * against a local server. setUp starts the server and grants every permission the manifest
 * requests, and tearDown stops the server. chooser opens a screen's share sheet and taps one
 * choice. payAndReturn confirms a payment and then delivers WeChat's answer through the SDK's
 * message channel, and row and playButton locate the answer row it acts on. put and png upload
 * generated pictures to the server, and shownPhoto finds the pager page currently shown.
 */
package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selrolor.AppHost;
import com.selrolor.R;
import com.selrolor.bean.net.LeanAskListBean;
import com.selrolor.bean.ui.ShareInfo;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.standin.StandIn;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.community.ZoneDetailActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.invisit.InviteCardActivity;
import com.selrolor.ui.activity.me_center.QuestionHomeActivity;
import com.selrolor.ui.module.MediaPlayerIns;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

/** Sharing, the WeChat Pay result and the picture browser, driven against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * A new server for each test, replaced in setUp and stopped in tearDown.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // as at install: the system grants the permissions the manifest asks for
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions from the manifest, and all of them are
        // granted before the test starts.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void copyLinkAndInviteCardShareTheBundle() throws Exception {
        AppHost.signIn("86-13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BundleDetailActivity.class);
        intent.putExtra(TypeId.DATA.getContent(), "{\"id\":\"21\"}");
        BundleDetailActivity bundle = AppHost.open(intent);
        String url = server.base + "/share/courses/21";

        DialogFragment sheet = chooser(bundle, R.id.copy_tv);
        ClipboardManager clipboard = (ClipboardManager) bundle.getSystemService(Context.CLIPBOARD_SERVICE);
        // The sheet must be removed as well as the text copied, so the next chooser call opens a
        // new sheet.
        assertTrue(AppHost.runUntil(() -> clipboard.getText() != null && url.equals(clipboard.getText().toString()) && !sheet.isAdded()));

        DialogFragment wx = chooser(bundle, R.id.wx_talk_tv);
        assertTrue(AppHost.runUntil(() -> bundle.getString(R.string.not_install_wx_for_share).equals(ShadowToast.getTextOfLatestToast())));
        // The WeChat attempt leaves the sheet open, so it is closed with its cancel button.
        wx.getDialog().findViewById(R.id.share_cancle_btn).performClick();

        // after a Facebook attempt (Facebook is absent), the invite card still opens the invite card
        DialogFragment facebook = chooser(bundle, R.id.facebook_tv);
        // The latest toast is the assertion message, so a failure shows what the attempt reported.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppHost.runUntil(() -> !facebook.isAdded()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        chooser(bundle, R.id.in_visite_tv);
        Intent card = AppHost.nextActivity();
        assertNotNull(card);
        assertEquals(InviteCardActivity.class.getName(), card.getComponent().getClassName());
        // The invite card receives the same share URL that the copy choice put on the clipboard.
        assertEquals(url, ((ShareInfo) card.getSerializableExtra("shareData")).getUrl());
        Activity invite = AppHost.open(card);
        assertNotNull(AppHost.findText(invite.getWindow().getDecorView(), "Growth bundle"));
    }

    @Test
    public void eachShareTypeCopiesTheLinkOfItsShareData() throws Exception {
        AppHost.signIn("86-13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BundleDetailActivity.class);
        intent.putExtra(TypeId.DATA.getContent(), "{\"id\":\"21\"}");
        BundleDetailActivity screen = AppHost.open(intent);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        Object[][] cases = {{ShareType.COURSE, "2", "/share/courses/2"}, {ShareType.BUNDLE, "21", "/share/courses/21"},
                {ShareType.TRIANER, "1", "/share/trainers/1"}, {ShareType.LIVE, "7", "/share/courses/7"}, {ShareType.PRESENT, "2", "/present/2"},
                {ShareType.ACTIVITY, "1", "/share/activities/1"}, {ShareType.MEMUPDATE, "", "/members"}, {ShareType.COMMUNITY, "1", "/share/communities/1"}};
        for (Object[] c : cases) {
            new ShowShareDialog().show(screen.getSupportFragmentManager(), screen, (String) c[1], (ShareType) c[0]);
            DialogFragment sheet = AppHost.shareSheet(screen);
            sheet.getDialog().findViewById(R.id.copy_tv).performClick();
            String url = server.base + c[2];
            // String.valueOf turns a null clipboard text into "null", which never matches, so an
            // empty clipboard keeps the wait going.
            assertTrue(c[0] + " " + clipboard.getText(), AppHost.runUntil(() -> url.equals(String.valueOf(clipboard.getText())) && !sheet.isAdded()));
        }
    }

    @Test
    public void weChatPayResultReachesTheWaitingScreen() throws Exception {
        AppHost.signIn("1-5550000000", "123456");
        QuestionHomeActivity questions = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), QuestionHomeActivity.class));
        RecyclerView list = questions.findViewById(R.id.detail_coureserv);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(list, "Zhang Min") != null));
        // WeChat counts as installed: a com.tencent.mm package signed with the certificate the SDK checks
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(questions.getPackageManager()).installPackage(weChat);

        // WeChat reports a cancelled payment: the failure path, and the answer stays locked
        payAndReturn(list, -2);
        assertTrue(AppHost.runUntil(() -> questions.getString(R.string.wx_pay_failed).equals(ShadowToast.getTextOfLatestToast())));
        // WeChat reports success: the list comes again with the unlocked answer, which the next tap plays without payment
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        Dialog paid = payAndReturn(list, 0);
        assertTrue(AppHost.runUntil(() -> AppHost.findText(list, "Zhang Min") != null
                && !TextUtils.isEmpty(((LeanAskListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(list.getChildAdapterPosition(row(list)))).getResource().getUrl())));
        playButton(list).performClick();
        assertTrue(MediaPlayerIns.list.get(0).getMediaPlayer().isPlaying());
        // The newest dialog is still the pay dialog, now closed, so the tap played the answer
        // without asking for payment again.
        assertTrue(ShadowDialog.getLatestDialog() == paid && !paid.isShowing());
        // MediaPlayerIns.list is static, so it is cleared to keep players from reaching other
        // tests.
        MediaPlayerIns.clearData();
    }

    /** Taps the locked answer, confirms the price, and WeChat answers with that errCode; on success the backend has been told first. */
    private Dialog payAndReturn(RecyclerView list, int errCode) throws Exception {
        // The dialog shown before the tap is remembered, so the wait below accepts only a new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        playButton(list).performClick();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.confirm_tv).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // Waits until a String subscriber is registered on the default EventBus, before WeChat's
        // answer is sent.
        assertTrue(AppHost.runUntil(() -> EventBus.getDefault().hasSubscriberForEvent(String.class)));
        if (errCode == 0) {
            JsonArray trades = server.data.getAsJsonArray("trades");
            // The newest trade is taken to be the one this confirmation created, and it is marked
            // paid before the success answer.
            server.markPaid(trades.get(trades.size() - 1).getAsJsonObject().get("id").getAsString());
        }

        // what WeChat sends back: its result to <package>.wxapi.WXPayEntryActivity through the served SDK's channel
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = extras;
        // The wrapper reports WeChat's package name, so the message appears to come from WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The send starts the pay entry activity; once opened, it must finish itself after
        // handling the answer.
        Activity entry = AppHost.open(AppHost.nextActivity());
        assertTrue(entry.isFinishing());
        return pay;
    }

    private static View playButton(RecyclerView list) {
        // Both the play tap and the check for a new pay dialog act on this view of the answer row.
        return row(list).findViewById(R.id.voice_play_ll);
    }

    /** The row of Zhang Min's locked answer. */
    private static View row(RecyclerView list) {
        // Climbs from the name's text to the list's direct child; if the text is not found, row is
        // null and the loop throws.
        View row = AppHost.findText(list, "Zhang Min");
        while (row.getParent() != list)
            row = (View) row.getParent();
        return row;
    }

    @Test
    public void pictureBrowserSavesThePictureShown() throws Exception {
        AppHost.signIn("86-13800000000", "123456");
        int[] sizes = {8, 16, 24};
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < sizes.length; i++) {
            put("files/pic" + i + ".png", png(sizes[i]));
            // Gson's JsonParser is lenient and accepts the single quotes; each entry declares 8 by
            // 8 whatever the file's real size.
            imgs.append(i == 0 ? "" : ",").append("{'url':'").append(server.base).append("/files/pic").append(i).append(".png','width':8,'height':8}");
        }
        server.data.getAsJsonArray("posts").get(0).getAsJsonObject().add("imgs", new JsonParser().parse("[" + imgs + "]"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneDetailActivity.class);
        intent.putExtra("postId", "1");
        ZoneDetailActivity post = AppHost.open(intent);
        RecyclerView pics = post.findViewById(R.id.pic_rv);
        // Waits until position 2 has a bound view holder, so all three pictures are bound.
        assertTrue(AppHost.runUntil(() -> pics.getAdapter() != null && pics.findViewHolderForAdapterPosition(2) != null));
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // One-element arrays let the lambdas store the found fragment for use after the wait.
        DialogFragment[] browser = new DialogFragment[1];
        assertTrue(AppHost.runUntil(() -> (browser[0] = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("phtoBrower")) != null
                && browser[0].getView() != null));
        ViewPager pager = browser[0].getView().findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // The shown photo must have a drawable and a laid-out width before the long press.
        assertTrue(AppHost.runUntil(() -> shownPhoto(pager) != null && shownPhoto(pager).getDrawable() != null && shownPhoto(pager).getWidth() > 0));

        PhotoView shown = shownPhoto(pager);
        shown.performLongClick();
        DialogFragment[] sheet = new DialogFragment[1];
        assertTrue(AppHost.runUntil(() -> (sheet[0] = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("visitCard")) != null
                && sheet[0].getDialog() != null));
        // Share and save take their bitmap from the browser's photoView: it must be the page shown.
        Field photoView = browser[0].getClass().getDeclaredField("photoView");
        photoView.setAccessible(true);
        // The browser's private photoView field must point at the page being shown, not at a
        // neighbouring page the pager keeps.
        assertSame(shown, photoView.get(browser[0]));
    }

    /** The photo of the page the pager shows. */
    private static PhotoView shownPhoto(ViewPager pager) {
        // The pager also keeps neighbouring pages as children, so the child index does not give
        // the current page; for item 1 the matching counter text starts with "2/". Returns null
        // while no such page is bound.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.account_tv)).getText().toString().startsWith((pager.getCurrentItem() + 1) + "/"))
                return page.findViewById(R.id.photo_view);
        }
        return null;
    }

    private static byte[] png(int size) throws Exception {
        // A new RGB image is all black; only its size differs between the pictures.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void put(String path, byte[] body) throws Exception {
        // Uploads the bytes with an HTTP PUT to the given path on the server, and only a 200
        // answer counts as stored.
        HttpURLConnection c = (HttpURLConnection) new URL(server.base + "/" + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Opens the share sheet of the screen and taps one choice. */
    private static DialogFragment chooser(FragmentActivity screen, int choice) {
        // Returns the sheet, so callers can check it was closed after the tap.
        screen.findViewById(R.id.share_layout).performClick();
        DialogFragment sheet = AppHost.shareSheet(screen);
        sheet.getDialog().findViewById(choice).performClick();
        return sheet;
    }
}
