/*
 * Runs the phone-number sign-up screen. The user types a phone number, a password and an SMS
 * verification code, and picks an area code on a separate picker screen whose result arrives in
 * onActivityResult. The three text watchers and the picker result all feed judgeStatus, which only
 * recolours the register button; phoneLoginLl repeats the checks before handing the data to the
 * presenter. Requesting a code sends the area-prefixed number with a timestamp, the platform, the
 * device IMEI and an MD5 signature. The presenter answers through onGetVerifyCode, which starts a
 * sixty-step countdown on timeHandler that onDestroy cancels.
 */
package com.selrolor.ui.activity.login_flow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.picker.SinglePicker;

import com.selrolor.R;
import com.selrolor.presenter.login.RegisterPresenter;
import com.selrolor.presenter.login.RegisterView;
import com.selrolor.resp.RegisterResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.ui.activity.city.CityPickerActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.LogUtil;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {


    @Bind(R.id.get_code_tv)
    TextView getCodeTv;
    @Bind(R.id.account_et)
    EditText accountEt;
    @Bind(R.id.psw_et)
    EditText pswEt;
    @Bind(R.id.vertify_code_et)
    EditText verifyCodeEt;
    @Bind(R.id.user_protocol)
    TextView userProtocol;
    @Bind(R.id.choose_area_ll)
    LinearLayout chooseAreaLl;
    @Bind(R.id.choose_area_tv)
    TextView chooseAreaTv;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.remove_account_iv)
    ImageView removeAccountIv;
    @Bind(R.id.remove_psw_iv)
    ImageView removePswIv;

    /**
     * Holds the selected dialling code with any "+" removed. It stays null until a picker result
     * arrives, and TextUtils.isEmpty treats null as empty, so both the code request and
     * registration refuse to proceed until an area is chosen.
     */
    private String areaCode; //区域码
    private String[] areaStrings; //国家名
    private String[] areaCodeStrings; //国家对应的区号
    private int chooseIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void setupViews() { //初始化界面
        setHasFailedFragment(false);
        setNoTitle();
        userProtocol.getPaint().setFlags(userProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //添加下划线
        initData();
        initEvent();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initData() {
        areaStrings = getResources().getStringArray(R.array.country_tab);
        areaCodeStrings = getResources().getStringArray(R.array.country_num);
    }

    private void initEvent() {
        userProtocol.setOnClickListener(new View.OnClickListener() { //启动用户协议的活动
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, UserProtocolActivity.class);
                startActivity(intent);
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() { //获取验证码
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty phone number first, then a missing area code. Only
                // when both pass is the loading view shown and the request sent; the loading view
                // stays up until onGetVerifyCode dismisses it.
                String phoneNum = accountEt.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    CommonToast.showToast(getString(R.string.please_input_correct_phone_num));
                } else if (TextUtils.isEmpty(areaCode)) {
                    CommonToast.showToast(getString(R.string.choose_area_code));
                } else {
                    // The timestamp is taken once and used both as a request field and inside the
                    // signature, so the two carry the same value.
                    String timeLong = "" + System.currentTimeMillis();
                    String platform = "android";
                    String deviceIm = LogUtil.getIMei(RegisterActivity.this); //获取设备IMEI
                    // The number sent has the form "<areaCode>-<number>". For example, area code
                    // "44" and input "7700" give "44-7700". The signature below is computed over
                    // this prefixed form, not the raw input.
                    phoneNum = areaCode + "-" + phoneNum;
                    showLoading();
                    // The signed string puts each field's length in front of the field itself. A
                    // 13-digit millisecond timestamp contributes "13" and then its digits, the
                    // platform contributes "7android", and the IMEI contributes its length and
                    // then its digits. The prefixed phone number is appended last, with no length
                    // in front of it.
                    mPresenter.postGetVertifyCode(phoneNum, timeLong, platform, deviceIm, CommonUtils
                            .getMD5Standard(timeLong.length() + timeLong + platform.length() + platform +
                                    deviceIm.length() + deviceIm + phoneNum)); //MD5签名
                }
            }
        });
        chooseAreaLl.setOnClickListener(new View.OnClickListener() { //选择地区
            @Override
            public void onClick(View view) {
                Intent it = new Intent(RegisterActivity.this, CityPickerActivity.class);
                // Reuses LoginActivity's request code; onActivityResult checks for that code to
                // recognise the area picker's reply.
                startActivityForResult(it, LoginActivity.REQUESTCODE);
            }
        });
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) { //手机号不为空时显示删除图标
                // Each watcher passes the current text of all three fields plus areaCode, so
                // editing any one field re-evaluates the whole form. Here the button only changes
                // its background; it is not disabled.
                judgeStatus(editable.toString(), pswEt.getText().toString(), areaCode,
                        verifyCodeEt.getText().toString()); //判断按钮状态
                removeAccountIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        pswEt.addTextChangedListener(new TextWatcher() { //密码不为空时显示删除图标
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Account and password are passed in swapped positions here. This changes nothing,
                // because judgeStatus only tests each argument for emptiness.
                judgeStatus(editable.toString(), accountEt.getText().toString(), areaCode, verifyCodeEt.getText()
                        .toString());
                removePswIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        verifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judgeStatus(accountEt.getText().toString(), pswEt.getText().toString(), areaCode,
                        editable.toString());
            }
        });
        removeAccountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the account watcher, which hides this icon again and
                // greys the button.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match. A cancelled picker or any other
        // request leaves areaCode unchanged.
        if (resultCode == RESULT_OK && requestCode == LoginActivity.REQUESTCODE) { //选择地区编码
            areaCode = data.getStringExtra("areaCode");
            // The picker's value may carry a leading "+". Stripping it keeps areaCode as bare
            // digits: "+44" becomes "44", and the label adds one "+" back, so it shows "+44" in
            // either case.
            areaCode = areaCode.replace("+", "");
            chooseAreaTv.setText("+" + areaCode);
            judgeStatus(accountEt.getText().toString(), pswEt.getText().toString(), areaCode, verifyCodeEt.getText()
                    .toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断按钮状态
     */
    private void judgeStatus(String account, String psw, String areaCode, String verifyCode) {
        // The background turns red only when all four values are non-empty. There is no length
        // check here, so a one-character password still turns the button red, while phoneLoginLl
        // rejects it.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psw) || TextUtils.isEmpty(areaCode) || TextUtils.isEmpty
                (verifyCode)) {
            registerBtn.setBackgroundResource(R.drawable.selector_next_gray_step); //有一项为空时显示灰色按钮
        } else {
            registerBtn.setBackgroundResource(R.drawable.selector_next_step_red);
        }
    }

    /**
     * 初始化picker样式
     */
    private void initPickerStyle(SinglePicker<String> picker) {
        picker.setCanLoop(true); //是否允许循环滚动
        // The hex colour literals in this method are ARGB values with a fully opaque alpha byte;
        // the other colours come from colour resources.
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineHeight(0);
        picker.setTitleText(getString(R.string.please_choose));
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.text_content));
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(getResources().getColor(R.color.text_black));
        picker.setSubmitTextSize(14);
        picker.setSelectedTextColor(getResources().getColor(R.color.blue_little));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.text_black));
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Checks run in order: phone number, then password length from 6 to 18 characters inclusive,
     * then verification code, then area code. The first failure shows its toast and stops. For
     * example, a 5-character password fails, while a 6- or 18-character one passes.
     */
    public void phoneLoginLl(View view) { //注册
        String phoneNum = accountEt.getText().toString();
        String verifyCode = verifyCodeEt.getText().toString();
        String pswCode = pswEt.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            CommonToast.showToast(getString(R.string.please_input_correct_phone_num));
        } else if (TextUtils.isEmpty(pswCode) || pswCode.length() < 6 || pswCode.length() > 18) { //密码校验
            CommonToast.showToast(getString(R.string.please_input_num_psw));
        } else if (TextUtils.isEmpty(verifyCode)) {
            CommonToast.showToast(getString(R.string.please_input_verify_code));
        } else if (TextUtils.isEmpty(areaCode)) {
            CommonToast.showToast(R.string.choose_area_code);
        } else {
            // Uses the same "<areaCode>-<number>" format as the code request, so the server
            // receives the same number that was sent the code.
            phoneNum = areaCode + "-" + phoneNum;
            showLoading();
            hideSoftInput();
            // The keyboard is hidden after the loading view is shown. The presenter's reply
            // arrives in onSuccess.
            mPresenter.postRegister(phoneNum, pswCode, verifyCode, CommonUtils.getLocalClient(this));
        }
    }

    public void loginClick(View view) { //已有账号，直接登录
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
    }

    @Override
    public void onSuccess(RegisterResp resp) {
        // Disabling the button stops a second tap from submitting the same registration while
        // LoginActivity starts. This activity is not finished, so it stays in the back stack.
        registerBtn.setEnabled(false); //注册成功后按钮设为不可点击
        CommonToast.showToast(getString(R.string.register_success));
        startActivity(new Intent(this, LoginActivity.class));
        dismissLoading();
        dismissLoading();
    }

    @Override
    public void onGetVerifyCode(SuccessResp successResp) { //获取验证码成功，等待60S点击下一次验证码
        CommonToast.showToast(getString(R.string.vertify_code_send_succss));
        // post runs timeRun at once, so the label shows 60 immediately rather than after one
        // second.
        timeHandler.post(timeRun); //开始倒计时
        getCodeTv.setTextColor(getResources().getColor(R.color.common_text_des)); //文本字体颜色
        getCodeTv.setSelected(false);
        dismissLoading();

    }

    /**
     * The Handler is created while the activity is being built, on the main thread, so timeRun's
     * view updates also run there.
     */
    private Handler timeHandler = new Handler();

    /**
     * Seconds left in the countdown. It is reset to 60 when a countdown ends, so the next code
     * request starts from the full count.
     */
    private int timeCount = 60;

    /**
     * Each run shows the current count, decrements it and schedules itself one second later. When
     * the count reaches zero, the pending run is removed and the label, colour and clickability
     * are restored. Starting at 60, the label shows 60, 59 and so on down to 1; on the run that
     * shows 1 the count drops to 0. That gives sixty labels, about sixty seconds in all.
     */
    private Runnable timeRun = new Runnable() {

        @Override
        public void run() {
            getCodeTv.setText(getString(R.string.count_send_time) + timeCount + getString(R.string
                    .miles_unit));
            timeCount--;
            getCodeTv.setSelected(false);
            getCodeTv.setEnabled(false); //控件不可点击
            // Scheduling before the end check works because removeCallbacks a few lines below
            // cancels this very post once the count is used up.
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) { //倒计时结束
                timeHandler.removeCallbacks(timeRun);
                getCodeTv.setText(R.string.erificationcvode);
                getCodeTv.setTextColor(getResources().getColor(R.color.blue_little));
                getCodeTv.setSelected(true);
                getCodeTv.setEnabled(true);
                timeCount = 60;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels any pending countdown step, so timeRun never touches the views after the
        // activity is destroyed.
        timeHandler.removeCallbacks(timeRun);
        super.onDestroy();
    }

}
