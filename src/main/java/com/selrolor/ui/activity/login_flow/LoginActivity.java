/*
 * Login screen offering phone-and-password login, Facebook login and WeChat login, each of which
 * ends in a request sent through the presenter. Phone login joins the chosen area code to the
 * number before sending it. Facebook and WeChat both go through postLoginWx, with the Facebook
 * token or the WeChat code serialized to JSON in one of its first two arguments and the other left
 * empty. WeChat results reach onChange because initLoginFlow registers this activity with the
 * login observer service, and onDestroy removes it. Success replies lead either to the media
 * profile request or to a re-sign-in. onMediaProfile and onRefreshSuccess both open the home
 * screen and finish this one.
 */
package com.selrolor.ui.activity.login_flow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.picker.SinglePicker;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrolor.HomeMainActivity;
import com.selrolor.R;
import com.selrolor.api.APIService;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.bean.media.SessionBean;
import com.selrolor.bean.net.FB;
import com.selrolor.bean.net.WX;
import com.selrolor.local_setting.LocalConstants;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.presenter.login.LoginPresenter;
import com.selrolor.presenter.login.LoginView;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.RefreshRes;
import com.selrolor.resp.ShareSettingResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.WxLoginResp;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.city.CityPickerActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.UserInforUtils;

import java.util.Arrays;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView,IObserver {

    @Bind(R.id.account_et)   EditText accountEt;
    @Bind(R.id.psw_et)  EditText pswEt;
    @Bind(R.id.user_protocol) TextView userProtocol;//用户协议
    @Bind(R.id.fb_login_button) Button fb_login_btn;//facebook授权登录

    /**
     * Static, so it is shared by every instance and visible outside this class; it is set true
     * only on a confirmed double back press and reset to false in setupViews.
     */
    public static  boolean isExit = false;//是否退出当前APP

    /**
     * Two back presses closer together than this many milliseconds exit the app; see
     * onBackPressed.
     */
    private static final long EXIT_WAITING_TIME = 2000L;//退出等待时间/ms
    /**
     * Request code for the country picker; onActivityResult uses it to tell the picker's result
     * apart from results meant for the Facebook SDK.
     */
    public static final int REQUESTCODE = 1200;//国家选择码

    private String[] areaStrings;//由资源文件读取，返回国家名称
    private int chooseIndex =0;
    private String[] areaCodeStrings;//由资源文件读取，返回国家代码
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint and never exits.
     */
    private long backPressedTime = 0;//作为判断双击退出条件
    /**
     * Null until the country picker returns, and stored without any '+'. While it is null,
     * judgeStatus keeps the button gray and phoneLoginLl refuses to send a login.
     */
    private String areaCode;//区号

    @Bind(R.id.choose_area_ll) LinearLayout chooseAreaLl;
    @Bind(R.id.choose_area_tv) TextView chooseAreaTv;//区号
    @Bind(R.id.account_login_btn) Button loginBtn;//手机号码登录

    @Bind(R.id.remove_account_iv) ImageView removeAccountIv;//清除手机号码输入
    @Bind(R.id.remove_psw_iv) ImageView removePswIv;

    /**
     * Created on the first WeChat login tap and reused after that.
     */
    private IWXAPI mIwxapi;//初始化微信登录

    //facebook授权登录
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is initialised and the callback manager created before the layout is
        // set, so both exist by the time initEvent registers the login callback.
        super.onCreate(savedInstanceState);
        //初始化facebook相关信息
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void setupViews() {
        // Pauses any playing audio before the login flow runs. initLoginFlow may clear user data
        // or schedule the jump home, initEvent then hooks listeners onto the bound views, and
        // initData loads the country arrays.
        setHasFailedFragment(false);
        showMusicView(false);
        PlayService.getPlayService().pause();
        //去除标题栏
        setNoTitle();
        initLoginFlow();
        isExit = false;
        initEvent();
        initData();
    }

    /**
     * Left empty: this screen does nothing on a network refresh request.
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    /**
     初始化数据
     */
    private void initData() {
        // The name and code arrays are loaded here, but the area code actually used comes from the
        // picker's result in onActivityResult.
        areaStrings = getResources().getStringArray(R.array.country_tab);
        areaCodeStrings = getResources().getStringArray(R.array.country_num);

    }

    /**
     初始化点击事件
     */
    private void initEvent() {
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                judgeStatus(content,pswEt.getText().toString(),areaCode);
                removeAccountIv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE );
            }
        });
        pswEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                judgeStatus(content,accountEt.getText().toString(),areaCode);
                removePswIv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE );
            }
        });
        //跳入到用户协议页面
        userProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UserProtocolActivity.class);
                startActivity(intent);
            }
        });

        fb_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests only the public_profile permission. The outcome returns through
                // onActivityResult into callbackManager, which invokes the callback registered
                // below.
                LoginManager.getInstance().logInWithReadPermissions(
                        LoginActivity.this, Arrays.asList("public_profile"));
            }
        });

        // On success the access token is passed to getFacebookInfo; a cancel does nothing and an
        // error is only logged, so the user stays on this screen.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        getFacebookInfo(loginResult.getAccessToken());
                        Log.e("LoginManager", "token received");
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("LoginManager", "onError: " + exception);
                    }
                });
        //选择国家
        chooseAreaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(LoginActivity.this, CityPickerActivity.class);
                // The picker's reply is read in onActivityResult under REQUESTCODE.
                startActivityForResult(it, REQUESTCODE);
            }
        });

        removeAccountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher above, which hides this icon and turns the
                // login button gray.
                accountEt.setText("");
            }
        });
        removePswIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pswEt.setText("");
            }
        });

    }
    /**
     根据输入内容切换登录按钮的背景
     @param accountStr   手机号码字符串
     @param pswStr       密码
     @param areaCodeStr  区号
     */
    private void judgeStatus(String accountStr, String pswStr, String areaCodeStr) {
        // Only the background changes; the button stays clickable either way and phoneLoginLl runs
        // its own checks. Example: account "12345", password "abcdef" and a null area code give
        // the gray background.
        if(!TextUtils.isEmpty(accountStr) && !TextUtils.isEmpty(pswStr) && !TextUtils.isEmpty(areaCodeStr)){
            loginBtn.setBackgroundResource(R.drawable.selector_next_step_red);
        }else {
            loginBtn.setBackgroundResource(R.drawable.selector_next_gray_step);
        }

    }
    /**
     * Applies a fixed look to a single-choice picker: colors, text sizes, line style and item
     * width, with looping on and wheel mode off.
     */
    private void initPickerStyle(SinglePicker<String> picker){
        picker.setTopBackgroundColor(0xFFEEEEEE);    //顶部条
        picker.setTopHeight(50);                     //顶部条高度
        picker.setTopLineHeight(0);                 //顶部分割线高度
        picker.setTitleText(getString(R.string.please_choose));        //标题
        picker.setCanLoop(true);                     //不禁用循环
        picker.setTitleTextColor(0xFF999999);       //标题颜色
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.text_content));  //取消按钮颜色
        picker.setCancelTextSize(14);       //取消字体大小
        picker.setSubmitTextColor(getResources().getColor(R.color.text_black));    //确定按钮颜色
        picker.setSubmitTextSize(14);       //确定字体大小
        picker.setSelectedTextColor(getResources().getColor(R.color.blue_little));    //中间文字颜色
        picker.setUnSelectedTextColor(getResources().getColor(R.color.text_black));
        picker.setWheelModeEnable(false);               //是否启用滚轮模式
        LineConfig config = new LineConfig();        //线的配置
        config.setColor(Color.BLUE);                   //线颜色
        config.setAlpha(120);                        //线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);                    //中间项宽度
        picker.setBackgroundColor(0xFFe1e1e1);       //背景色
    }

    //利用accessToken获取facebook信息
    private void getFacebookInfo(AccessToken accessToken) {
        // The token is wrapped in an FB object and sent as JSON in postLoginWx's second argument,
        // with the first left empty; onChange fills the first argument instead for WeChat.
        FB fb =new FB();
        fb.setAccessToken(accessToken.getToken());
        Gson gson = new Gson();
        String fbStr = gson.toJson(fb);
        // Creates the presenter first if it is still null, so the call below always has a target.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        String clientStr = CommonUtils.getLocalClient(this);
        Log.i("fb", clientStr+"//"+APIService.SHOP_MEDIA_ID);
        mPresenter.postLoginWx("",fbStr,clientStr,APIService.SHOP_MEDIA_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying the picker's request code counts as a country choice.
        // Any other result, including a cancelled picker, is handed to the Facebook callback
        // manager.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE) {
            areaCode = data.getStringExtra("areaCode");
            // Every '+' is stripped so the stored code is bare and displayed with exactly one.
            // Example: "+86" is stored as "86", shown as "+86" and later sent as "86-12345".
            areaCode = areaCode.replace("+","");
            chooseAreaTv.setText("+"+areaCode);
            judgeStatus(accountEt.getText().toString(),pswEt.getText().toString(),areaCode);
        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断调用该页面时是否带有值，带值就是做退出操作，清除用户数据
     */
    private void initLoginFlow() {
        // Registration happens before either return path, so WeChat results always reach onChange.
        LoginObserverService.getInstance().registerObserver(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any non-empty value under the DATA key marks a logout. The stored user data is
            // cleared and the screen waits for a new login, skipping the automatic jump below.
            String logout = bundle.getString(TypeId.DATA.getContent());
            if(!TextUtils.isEmpty(logout)){
                UserInforUtils.clearData();
                // Underlines the protocol text by adding the underline flag to its existing paint
                // flags; the normal path below does the same.
                userProtocol.getPaint().setFlags(userProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                return;
            }
        }
        // With no logout flag and a user who need not log in, home opens after 200 ms and this
        // activity finishes after 500 ms.
        if (!UserInforUtils.isShouldLogin()) {
            jumpMain();
            delayFinish();
        }
        userProtocol.getPaint().setFlags(userProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    public void onBackPressed() {
        boolean goBack = false;
        if (!goBack) {
            // Exits only when the previous hint was shown less than EXIT_WAITING_TIME ago.
            // Example: presses at 10000 and 11500 ms differ by 1500, under 2000, so the app exits.
            // A gap of 2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - backPressedTime < EXIT_WAITING_TIME) {
                isExit = true;
                onExit();
            } else {
                backPressedTime = System.currentTimeMillis();
                CommonToast.showToast(R.string.click_again_exit_app);
            }
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * 延时进入主页面
     */
    private void jumpMain() {
        // Starts home after 200 ms on a new Handler; callers pair this with delayFinish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(LoginActivity.this, HomeMainActivity.class));
            }
        }, 200);
    }


    /**
     * 登录
     * @param view
     */
    public void phoneLoginLl(View view) {
        String account = accountEt.getText().toString();
        String psw = pswEt.getText().toString();

        if (TextUtils.isEmpty(account)) {
            CommonToast.showToast(getString(R.string.please_input_account));
        } else if (TextUtils.isEmpty(psw) || psw.length()<6 || psw.length()>18) {
            CommonToast.showToast(getString(R.string.please_input_num_psw));
        } else {
            // The area code is checked only after the account and password pass.
            if (TextUtils.isEmpty(areaCode)) {
                CommonToast.showToast(getString(R.string.choose_area_code));
            } else {
                String clientStr = CommonUtils.getLocalClient(this);
                // The loading indicator stays up until a later handler, such as onMediaProfile or
                // onRefreshSuccess, dismisses it.
                showLoading();
                // The account sent is the area code, a hyphen, then the number; code "86" and
                // number "12345" become "86-12345".
                account = areaCode + "-" + account;

                hideSoftInput();
                mPresenter.postLoginPhone(account, psw, clientStr,APIService.SHOP_MEDIA_ID);
            }
        }
    }

    /**
     * 忘记密码
     *
     * @param view
     */
    public void forgetBtn(View view) {

        startActivity(new Intent(this, GetVerifyCodeActivity.class));

    }
    /**
     * 注册
     *
     * @param view
     */
    public void registerBtn(View view) {

        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void wxLoginLl(View view) {
        if (mIwxapi == null) {
            mIwxapi = WXAPIFactory.createWXAPI(this, LocalConstants.WX_APP_ID, true);
        }
        // If the WeChat app is not installed, only a toast is shown and no request is sent.
        boolean isWXAppInstalled = mIwxapi.isWXAppInstalled();
        if (!isWXAppInstalled) {
            showToast(getString(R.string.not_install_wx));
        } else {
            // Registers the app ID, then sends an auth request with the user-info scope. onChange
            // handles the LOGIN_SUCCESS or LOGIN_FAILED notices from the observer service, and the
            // loading shown here stays up meanwhile.
            mIwxapi.registerApp(LocalConstants.WX_APP_ID);

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIwxapi.sendReq(req);

            showLoading(getString(R.string.login_ing));
        }
    }


    @Override
    public void onChange(Object obj, int actionCode, int statusCode) {
        // actionCode is not read; only statusCode decides, and any other status is ignored. On
        // success obj must be a String, which is paired with the app ID in a WX object and sent as
        // JSON in postLoginWx's first argument.
        if (statusCode == ConstObserver.LOGIN_SUCCESS) {
            WX wx =new WX(LocalConstants.WX_APP_ID,(String) obj);
            Gson gson = new Gson();
            String wxStr = gson.toJson(wx);
            if (mPresenter == null) {
                mPresenter = createPresenter();
            }
            String clientStr = CommonUtils.getLocalClient(this);
            Log.i("wx", wx + "//" + clientStr);
            mPresenter.postLoginWx(wxStr,"",clientStr,APIService.SHOP_MEDIA_ID);
        } else if (statusCode == ConstObserver.LOGIN_FAILED) {

            //获取token失败
            CommonToast.showToast(getString(R.string.login_failure));
            // Dismissing loading here ends the wait started in wxLoginLl.
            dismissLoading();
        }
    }

    /**
     * 登录
     * @param loginResp
     */
    @Override
    public void onSuccess(LoginResp loginResp) {
        // A null response is ignored and loading stays shown. Otherwise the permissions from the
        // result are stored and the media profile is requested.
        if (loginResp != null) {
            CommonToast.showToast(getString(R.string.login_success));
            UserInforUtils.initPermissions(loginResp.getResult());
            //获取媒体配置
            mPresenter.postDMProfile();
        }
    }

    private void delayFinish() {
        // Finishes after 500 ms, later than jumpMain's 200 ms, so home has already been started
        // when this screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
    @Override
    public void onRefreshSuccess(RefreshRes refreshRes) {
        // Shows the session toast, dismisses loading, opens home and finishes this screen, the
        // same ending as onMediaProfile.
        CommonToast.showToast(getString(R.string.flash_session));
        dismissLoading();
        jumpMain();
        delayFinish();
    }
    @Override
    public void onWxSuccess(WxLoginResp wxResp) {

        SessionBean sessionBean = new SessionBean();
        // Only the third-party token from the reply is kept: it becomes the session ID of an
        // otherwise empty result, which is stored before the re-sign-in request is sent.
        sessionBean.setId(wxResp.getResult().getWeixin().getThirdpartyToken());

        LoginResp.ResultBean resultBean = new LoginResp.ResultBean();
        resultBean.setSession(sessionBean);
        //把刷新的session写入到内存
        UserInforUtils.storeChangedUserInformation(resultBean);
        //重新登录
        mPresenter.postDashReSiginLogin();

    }
    /**
     * Nothing happens on this screen when a log upload succeeds.
     */
    @Override
    public void onUploadLogSuccess(SuccessResp logSuccess) {

    }
    @Override
    public void onMediaProfile(ShareSettingResp success) {
        dismissLoading();
        //保存媒体配置
        UserInforUtils.storeChangedMediaInfo(success.getResult());
        jumpMain();
        dismissLoading();
        delayFinish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the observer service holds no reference to this destroyed activity and
        // delivers it no further changes.
        LoginObserverService.getInstance().unRegisterObserver(this);
    }
}
