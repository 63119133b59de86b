/*
 * Drives the login, registration, password reset, area picker, agreement page and WeChat and
 * Facebook login screens through Robolectric, against a StandIn server that AppHost starts afresh
 * for each test. The helpers chain together: pickArea opens CityPickerActivity from a screen's
 * area row and feeds its result back. logIn uses pickArea, types the credentials and waits with
 * AppHost.runUntil until either an activity starts or a toast other than the welcome appears.
 * openNext asserts the class of the next started activity and opens it. sentCode waits for the SMS
 * code the server recorded under a key such as "86-13800000000", and UserInforUtils is checked for
 * the stored session.
 */
package com.selrolor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.selrolor.AppHost;
import com.selrolor.HomeMainActivity;
import com.selrolor.R;
import com.selrolor.bean.ui.city.CountrySortModel;
import com.selrolor.standin.StandIn;
import com.selrolor.ui.activity.city.CityPickerActivity;
import com.selrolor.ui.adapter.city.CityListAdapter;
import com.selrolor.ui.activity.login_flow.GetVerifyCodeActivity;
import com.selrolor.ui.activity.login_flow.LoginActivity;
import com.selrolor.ui.activity.login_flow.RegisterActivity;
import com.selrolor.ui.activity.login_flow.SetNewPswActivity;
import com.selrolor.ui.activity.login_flow.UserProtocolActivity;
import com.selrolor.ui.activity.me_center.SettingActivity;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

/** Login, the account and the login screens' own checks, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        // Screens opened through AppHost are closed before the server stops.
        AppHost.closeAll();
        server.stop();
    }

    /**
     * Takes the next started intent from AppHost, fails if there is none or if its class differs
     * from expected, and then opens it.
     */
    private <T extends Activity> T openNext(Class<T> expected) throws ClassNotFoundException {
        Intent next = AppHost.nextActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return AppHost.open(next);
    }

    private LoginActivity openLogin() throws ClassNotFoundException {
        return AppHost.open(new Intent(app, LoginActivity.class));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Finds the view that shows the text and climbs its parents until one has a click listener, so
     * a label inside a clickable row can be tapped; some ancestor must have a listener.
     */
    private static void tap(Activity a, String text) {
        View v = AppHost.findText(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the area row, picks the country by name in CityPickerActivity's common-countries grid and hands its result back. */
    private void pickArea(Activity screen, String country) throws ClassNotFoundException {
        screen.findViewById(R.id.choose_area_ll).performClick();
        // The area row must start CityPickerActivity for a result with request code 1200.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1200, pick.requestCode);
        // Clears the app's queue of started activities, so the picker intent is not taken later by
        // openNext or logIn as the next screen.
        shadowOf(app).clearNextStartedActivities();
        CityPickerActivity picker = AppHost.open(pick.intent);
        ListView list = picker.findViewById(R.id.country_lv);
        GridView common = list.getAdapter().getView(1, null, list).findViewById(R.id.gridview_hot_city); // the common-countries grid
        // Linear scan by countryName; if no name matches, nothing is clicked and the isFinishing
        // assert below fails.
        for (int i = 0; i < common.getAdapter().getCount(); i++)
            if (((CountrySortModel) common.getAdapter().getItem(i)).countryName.equals(country)) {
                common.performItemClick(null, i, i);
                break;
            }
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the original screen, as if the picker
        // had returned to it.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** What the area label shows: its code, or the prompt while it has none. */
    private static String areaLabel(Activity screen) {
        TextView area = screen.findViewById(R.id.choose_area_tv);
        // Before any pick the label is empty, so the hint is returned; this is why logIn can
        // compare it with choose_area_code first.
        return area.length() > 0 ? area.getText().toString() : area.getHint().toString();
    }

    /** Logs in on the login screen; true when the home screen opens. */
    private boolean logIn(String country, String mobile, String password) throws ClassNotFoundException {
        LoginActivity login = openLogin();
        assertEquals(login.getString(R.string.choose_area_code), areaLabel(login));
        pickArea(login, country);
        type(login, R.id.account_et, mobile);
        type(login, R.id.psw_et, password);
        // Snapshot of the toast count, so only toasts shown after the click can end the wait.
        int toasts = ShadowToast.shownToastCount();
        String welcome = login.getString(R.string.login_success);
        login.findViewById(R.id.account_login_btn).performClick();
        // Waits until an activity starts or a new toast appears that is not the login_success
        // welcome; an error toast from the server ends the wait without a started activity.
        AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowToast.shownToastCount() > toasts && !welcome.equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns false after an error toast, and also when a screen other than HomeMainActivity
        // was started.
        return next != null && next.getComponent().getClassName().equals(HomeMainActivity.class.getName());
    }

    private String sentCode(String mobile) {
        // Polls until the server has recorded a code for this key, then reads it once more for the
        // caller.
        AppHost.runUntil(() -> server.sentCode(mobile) != null);
        return server.sentCode(mobile);
    }

    @Test
    public void loginWithAreaCodeMobileAndPasswordOpensHome() throws Exception {
        // Expects the server's seeded account "13800000000" with password "123456", whose profile
        // has the nick "Lin" and the currency "USD".
        assertTrue(logIn("中国", "13800000000", "123456"));
        assertFalse(UserInforUtils.isShouldLogin());
        assertEquals("Lin", UserInforUtils.getUserInfo().getNick());
        assertEquals("USD", UserInforUtils.getMediaDataInfo().getCurrency());
    }

    @Test
    public void pickedAreaCodeReachesLoginRegisterAndReset() throws Exception {
        LoginActivity login = openLogin();
        // The United States is picked on each of the three screens, and each must show "+1"; the
        // reset screen also shows the country name.
        pickArea(login, "美国");
        assertEquals("+1", ((TextView) login.findViewById(R.id.choose_area_tv)).getText().toString());
        type(login, R.id.account_et, "5550000000");
        type(login, R.id.psw_et, "123456");
        login.findViewById(R.id.account_login_btn).performClick();
        // Taking the home intent here keeps it from being mistaken later for a screen that
        // register or reset started.
        openNext(HomeMainActivity.class);

        RegisterActivity register = AppHost.open(new Intent(app, RegisterActivity.class));
        pickArea(register, "美国");
        assertEquals("+1", ((TextView) register.findViewById(R.id.choose_area_tv)).getText().toString());

        GetVerifyCodeActivity reset = AppHost.open(new Intent(app, GetVerifyCodeActivity.class));
        pickArea(reset, "美国");
        assertEquals("+1", ((TextView) reset.findViewById(R.id.country_code_tv)).getText().toString());
        assertEquals("美国", ((TextView) reset.findViewById(R.id.area_name_tv)).getText().toString());
    }

    @Test
    public void countryListHasOneCommonGridThenLetterSectionsWhoseRowsPick() throws Exception {
        CityPickerActivity picker = AppHost.open(new Intent(app, CityPickerActivity.class));
        ListView list = picker.findViewById(R.id.country_lv);
        CityListAdapter adapter = (CityListAdapter) list.getAdapter();
        int grids = 0, usa = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // View type 3 is the common-countries grid and type 0 a country row; only the 美国 row
            // of type 0 is kept, not its cell in the grid.
            grids += adapter.getItemViewType(i) == 3 ? 1 : 0;
            if ("美国".equals(adapter.getItem(i).getText()) && adapter.getItemViewType(i) == 0)
                usa = i;
        }
        assertEquals(1, grids);
        // With the US row at index usa, 马来西亚 sits at usa - 1 and the letter header M at usa - 2.
        assertEquals("M", adapter.getItem(usa - 2).getText()); // 马来西亚 (malaixiya) comes first under M
        adapter.getView(usa, null, list).findViewById(R.id.tv_item_city_listview_name).performClick();
        // Clicking a country name sets the picker's result, with the extra "areaCode" holding
        // "+1".
        assertEquals("+1", shadowOf(picker).getResultIntent().getStringExtra("areaCode"));
    }

    @Test
    public void registerWithSmsCodeThenTheNewAccountLogsIn() throws Exception {
        // The register screen is reached through the "注册账号" link on the login screen.
        tap(openLogin(), "注册账号");
        RegisterActivity register = openNext(RegisterActivity.class);
        assertEquals(register.getString(R.string.choose_area_code), areaLabel(register));
        pickArea(register, "中国");
        type(register, R.id.account_et, "13700000000");
        TextView getCode = register.findViewById(R.id.get_code_tv);
        getCode.performClick();
        // The get-code button turns disabled once the request has been sent.
        assertTrue(AppHost.runUntil(() -> !getCode.isEnabled()));
        // The server keys each code by area code and mobile number joined with "-", so China and
        // 13700000000 give "86-13700000000".
        String code = server.sentCode("86-13700000000");
        String first = getCode.getText().toString();
        // Advancing the main Looper by one second must move the countdown text from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(first.contains("60") && getCode.getText().toString().contains("59"));

        type(register, R.id.vertify_code_et, code);
        type(register, R.id.psw_et, "abc123");
        register.findViewById(R.id.register_btn).performClick();
        // A successful registration returns to LoginActivity with the register_success toast, and
        // the new password then works at login.
        assertEquals(LoginActivity.class.getName(), AppHost.nextActivity().getComponent().getClassName());
        assertEquals(register.getString(R.string.register_success), AppHost.toast());

        assertTrue(logIn("中国", "13700000000", "abc123"));
    }

    @Test
    public void resetForgottenPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        // The reset flow starts from the "忘记密码" link, and no area is picked, yet the code is still
        // keyed with "86".
        tap(openLogin(), "忘记密码");
        GetVerifyCodeActivity getCode = openNext(GetVerifyCodeActivity.class);
        type(getCode, R.id.phone_num_et, "13800000000");
        getCode.findViewById(R.id.get_code_tv).performClick();
        type(getCode, R.id.vertify_code_et, sentCode("86-13800000000"));
        getCode.findViewById(R.id.next_step_btn).performClick();
        SetNewPswActivity setNew = openNext(SetNewPswActivity.class);
        type(setNew, R.id.new_psw_et, "654321");
        setNew.findViewById(R.id.next_step_btn).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextActivity().getComponent().getClassName());

        // After the reset, the old password gets the server's own error message as a toast, and
        // only "654321" opens the home screen.
        assertFalse(logIn("中国", "13800000000", "123456"));
        assertEquals("Wrong mobile number or password", AppHost.toast());
        assertTrue(logIn("中国", "13800000000", "654321"));
    }

    private void assertShowsAgreement(Activity from, String link) throws ClassNotFoundException {
        tap(from, link);
        UserProtocolActivity protocol = openNext(UserProtocolActivity.class);
        // The agreement page is loaded as HTML through loadDataWithBaseURL, so its data is
        // searched for a fixed sentence.
        String page = shadowOf((android.webkit.WebView) protocol.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("请妥善保管您的账号和密码"));
    }

    @Test
    public void userAgreementFromLoginRegisterAndSettings() throws Exception {
        assertShowsAgreement(openLogin(), "《用户协议》");
        assertShowsAgreement(AppHost.open(new Intent(app, RegisterActivity.class)), "《用户协议》");
        // The settings screen is opened only after signing in, and its link to the agreement is
        // "关于我们".
        AppHost.signIn("86-13800000000", "123456");
        assertShowsAgreement(AppHost.open(new Intent(app, SettingActivity.class)), "关于我们");
    }

    @Test
    public void weChatLoginFromWXEntryActivitysCallback() throws Exception {
        LoginActivity login = openLogin();
        // In this test the WeChat tap ends with the not_install_wx toast rather than starting an
        // activity.
        tap(login, "微信登录");
        assertEquals(login.getString(R.string.not_install_wx), AppHost.toast());

        // A response with no code must finish WXEntryActivity and show login_failure.
        SendAuth.Resp denied = new SendAuth.Resp();
        WXEntryActivity wx = AppHost.open(new Intent(app, WXEntryActivity.class));
        wx.onResp(denied);
        assertTrue(wx.isFinishing());
        assertEquals(login.getString(R.string.login_failure), AppHost.toast());

        SendAuth.Resp granted = new SendAuth.Resp();
        // With a code set, WXEntryActivity logs in through the server and opens home; the profile
        // nick "WeChat user" comes from the server.
        granted.code = "wx-code-7";
        wx = AppHost.open(new Intent(app, WXEntryActivity.class));
        wx.onResp(granted);
        assertTrue(wx.isFinishing());
        openNext(HomeMainActivity.class);
        assertEquals("WeChat user", UserInforUtils.getUserInfo().getNick());
    }

    @Test
    public void facebookLoginCallbackWithAnAccessToken() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.fb_login_button).performClick();
        // The Facebook button starts com.facebook.FacebookActivity for a result; the queue is
        // cleared so openNext later sees only the home intent.
        ShadowActivity.IntentForResult toFacebook = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();
        assertEquals("com.facebook.FacebookActivity", toFacebook.intent.getComponent().getClassName());

        // FacebookActivity's answer: the request it was given, with a token
        Parcelable request = toFacebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token uses the app's own facebook_app_id, a user id, the public_profile permission
        // and an expiry one hour ahead, with the other fields left null.
        AccessToken token = new AccessToken("fb-token-9", app.getString(R.string.facebook_app_id), "fb-user-9",
                Collections.singleton("public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600_000), null, null);
        // LoginClient.Result.createTokenResult is not public, so it is reached by reflection and
        // invoked as a static method with a null target.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result is put under the extra key that the Facebook login code reads, and is then
        // returned to LoginActivity with RESULT_OK.
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(login).receiveResult(toFacebook.intent, Activity.RESULT_OK, answer);

        openNext(HomeMainActivity.class);
        assertEquals("Facebook user", UserInforUtils.getUserInfo().getNick());
    }

    @Test
    public void loginScreensOwnChecksAndTheServersMessages() throws Exception {
        LoginActivity login = openLogin();
        pickArea(login, "中国");
        login.findViewById(R.id.account_login_btn).performClick();
        // An empty account is refused on the screen itself, with please_input_account.
        assertEquals(login.getString(R.string.please_input_account), AppHost.toast());
        type(login, R.id.account_et, "13800000000");
        // A 5-character password is refused locally with please_input_num_psw, while the
        // 7-character "1234567" passes that check and is rejected by the server.
        type(login, R.id.psw_et, "12345");
        login.findViewById(R.id.account_login_btn).performClick();
        assertEquals(login.getString(R.string.please_input_num_psw), AppHost.toast());
        type(login, R.id.psw_et, "1234567");
        login.findViewById(R.id.account_login_btn).performClick();
        assertTrue(AppHost.runUntil(() -> "Wrong mobile number or password".equals(AppHost.toast())));
        // A failed login leaves the app still needing a login.
        assertTrue(UserInforUtils.isShouldLogin());

        RegisterActivity register = AppHost.open(new Intent(app, RegisterActivity.class));
        pickArea(register, "中国");
        type(register, R.id.account_et, "13700000000");
        register.findViewById(R.id.get_code_tv).performClick();
        assertNotNull(sentCode("86-13700000000"));
        assertTrue(AppHost.runUntil(() -> register.getString(R.string.vertify_code_send_succss).equals(AppHost.toast()))); // its reply, before the next toast
        // "000000" is not the code the server sent, so both register and reset must show the
        // server's "Wrong verification code" toast.
        type(register, R.id.vertify_code_et, "000000");
        type(register, R.id.psw_et, "abc123");
        register.findViewById(R.id.register_btn).performClick();
        assertTrue(AppHost.runUntil(() -> "Wrong verification code".equals(AppHost.toast())));

        GetVerifyCodeActivity reset = AppHost.open(new Intent(app, GetVerifyCodeActivity.class));
        type(reset, R.id.phone_num_et, "13800000000");
        reset.findViewById(R.id.get_code_tv).performClick();
        assertNotNull(sentCode("86-13800000000"));
        assertTrue(AppHost.runUntil(() -> reset.getString(R.string.vertify_code_send_succss).equals(AppHost.toast())));
        type(reset, R.id.vertify_code_et, "000000");
        reset.findViewById(R.id.next_step_btn).performClick();
        assertTrue(AppHost.runUntil(() -> "Wrong verification code".equals(AppHost.toast())));
    }
}
