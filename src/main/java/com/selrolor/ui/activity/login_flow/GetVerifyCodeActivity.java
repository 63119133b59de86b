/*
 * Second step of recovering a password: the user picks a region, enters a phone number, requests a
 * verification code and then submits it. Both requests go through the FindPswPresenter from
 * createPresenter. It calls back onGetVerifyCode after the send and onGetValidVerifyCode after the
 * check, and both callbacks close the loading indicator the click handlers opened. The region code
 * is set in initData or onActivityResult and kept without a plus sign in areaCode, then joined to
 * the number as areaCode-number. After a successful send, a 60-second Handler countdown disables
 * the get-code text.
 */
package com.selrolor.ui.activity.login_flow;

import android.content.Intent;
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
import com.selrolor.presenter.login.FindPswPresenter;
import com.selrolor.presenter.login.FindPswView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.ui.activity.city.CityPickerActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.LogUtil;

/**
 * Description:获取验证码
 */
public class GetVerifyCodeActivity extends BaseActivity<FindPswPresenter> implements FindPswView {

    /**
     * Extra key ForgetCodeActivity uses when it starts this screen with the entered account.
     */
    public static final String ACCOUNT_NAME = "accountName";
    @Bind(R.id.get_code_tv)
    TextView getCodeTv;
    @Bind(R.id.vertify_code_et)
    EditText verifyCodeEt;
    @Bind(R.id.phone_num_et)
    EditText phoneNumEt;
    @Bind(R.id.area_name_tv)
    TextView areaNameTv;
    @Bind(R.id.country_code_tv)
    TextView areaCodeTv;
    @Bind(R.id.choose_area_ll)
    LinearLayout chooseAreaLl;
    @Bind(R.id.next_step_btn)
    Button nextStepBtn;
    @Bind(R.id.remove_account_iv)
    ImageView removeAccountIv;

    /**
     * initData fills both arrays from resources and reads index 0 of each as the default region,
     * treating them as parallel.
     */
    private String[] areaCodeStrings;
    private String[] areaStrings;

    private int chooseIndex = 0;
    /**
     * Region dialling code without a plus sign; it prefixes the phone in both requests and must be
     * non-empty for the red button state.
     */
    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_vertify_code);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.find_code_back));
        // initData runs first, so areaCode already holds the default code when any listener set up
        // in initEvent fires.
        initData();
        initEvent();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected void onDestroy() {
        // Removing pending runs stops the countdown from updating getCodeTv after the activity is
        // destroyed.
        timeHandler.removeCallbacks(timeRun);
        super.onDestroy();
    }

    private void initEvent() {
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNum = phoneNumEt.getText().toString();
                // Only an empty number is rejected here; any other text is sent as typed.
                if (!TextUtils.isEmpty(phoneNum)) {
                    final String time = System.currentTimeMillis() + "";
                    final String devplat = "android";
                    final String deviceId = LogUtil.getIMei(GetVerifyCodeActivity.this);
                    showLoading();
                    // Example: areaCode 12 with number 5550100 gives the phone "12-5550100".
                    String phone = areaCode + "-" + phoneNum;
                    hideSoftInput();
                    // The signature is the MD5 of each part prefixed with its length, with the
                    // phone appended last. For example, a 13-digit time T gives "13" + T +
                    // "7android" + deviceId's length + deviceId + phone.
                    mPresenter.postRePwdCode(phone, time, devplat, deviceId, CommonUtils.getMD5Standard(time.length() + time + devplat.length() + devplat + deviceId.length() + deviceId + phone));
                } else {
                    CommonToast.showToast(getString(R.string.please_input_correct_phone_num));

                }
            }
        });
        chooseAreaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(GetVerifyCodeActivity.this, CityPickerActivity.class);
                // LoginActivity.REQUESTCODE is reused here; onActivityResult accepts a result only
                // when this code and RESULT_OK both match.
                startActivityForResult(it, LoginActivity.REQUESTCODE);
            }
        });
        verifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // judgeStatus only requires all three values to be non-empty, so the order in
                // which the two fields are passed here and below does not change the result.
                judgeStatus(editable.toString(), phoneNumEt.getText().toString(), areaCode);
            }
        });
        phoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judgeStatus(editable.toString(), verifyCodeEt.getText().toString(), areaCode);
                // The clear icon is visible only while the number field has text.
                removeAccountIv.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        removeAccountIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumEt.setText("");
            }
        });
    }

    private void judgeStatus(String phone, String verifyCode, String areaCode) {
        // The red background needs all three values non-empty; otherwise the gray one is set.
        // nextStep does not read the background and repeats its own emptiness checks.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(areaCode)) {
            nextStepBtn.setBackgroundResource(R.drawable.selector_next_step_red);
        } else {
            nextStepBtn.setBackgroundResource(R.drawable.selector_next_gray_step);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == LoginActivity.REQUESTCODE) {
            // The picker returns the chosen code under "areaCode" and the region name under
            // "areaZone".
            areaCode = data.getStringExtra("areaCode");
            String areaName = data.getStringExtra("areaZone");
            // replace removes every plus sign, and the label adds exactly one back: a returned
            // "+12" or "12" both end as areaCode "12" with the label "+12".
            areaCode = areaCode.replace("+", "");
            areaCodeTv.setText("+" + areaCode);
            areaNameTv.setText(areaName);
            judgeStatus(verifyCodeEt.getText().toString(), phoneNumEt.getText().toString(), areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置pickerView风格
     */
    private void initPickerStyle(SinglePicker<String> picker) {
        picker.setCanLoop(true);//不禁用循环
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
        picker.setWheelModeEnable(false);//关闭拟物效果
        LineConfig config = new LineConfig();
        config.setColor(0xFF0000FF);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFe1e1e1);
    }

    /**
     * 初始化地址数据
     */
    private void initData() {
        areaStrings = getResources().getStringArray(R.array.country_tab);
        areaCodeStrings = getResources().getStringArray(R.array.country_num);
        // The label shows the first array entry exactly as stored, while areaCode below keeps it
        // without the plus sign.
        areaNameTv.setText(areaStrings[0]);
        areaCodeTv.setText(areaCodeStrings[0]);
        areaCode = areaCodeStrings[0];
        areaCode = areaCode.replace("+", "");
    }

    /**
     * 创建Presenter
     */
    @Override
    protected FindPswPresenter createPresenter() {
        return new FindPswPresenter(this);
    }


    private Handler timeHandler = new Handler();
    /**
     * Seconds left in the countdown; it is reset to 60 when the countdown ends, so the next send
     * starts over.
     */
    private int timeCount = 60;
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // The count is shown before it is decremented, so the label runs from 60 down to 1.
            getCodeTv.setText(getString(R.string.count_send_time) + timeCount + getString(R.string.miles_unit));
            timeCount--;
            getCodeTv.setSelected(false);
            getCodeTv.setEnabled(false);
            // The next tick is scheduled before the end check, so removeCallbacks below is what
            // cancels it on the last tick. Trace: when timeCount is 1, the label shows 1, the
            // count drops to 0, a run is posted and then removed, and the text is re-enabled with
            // timeCount back at 60.
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) {
                timeHandler.removeCallbacks(timeRun);
                getCodeTv.setText(R.string.getcomfir);
                getCodeTv.setTextColor(getResources().getColor(R.color.blue_little));
                getCodeTv.setSelected(true);
                getCodeTv.setEnabled(true);
                timeCount = 60;
            }
        }
    };

    public void nextStep(View view) {
        String phoneNum = phoneNumEt.getText().toString();
        String verifyCode = verifyCodeEt.getText().toString();
        // The phone is checked before the code, so only the first missing value gets a toast.
        if (TextUtils.isEmpty(phoneNum)) {
            CommonToast.showToast(getString(R.string.please_input_correct_phone_num));
        } else if (TextUtils.isEmpty(verifyCode)) {
            CommonToast.showToast(getString(R.string.please_input_verify_code));
        } else {
            showLoading();
            hideSoftInput();
            // Sends the phone in the same areaCode-number form used when the code was requested,
            // together with the entered code.
            mPresenter.postPwdCode(areaCode + "-" + phoneNum, verifyCode);
        }
    }

    @Override
    public void onSuccess(SuccessResp resp) {

    }

    @Override
    public void onGetVerifyCode(SuccessResp refreshRes) {
        CommonToast.showToast(getString(R.string.vertify_code_send_succss));
        // Starts the countdown at once; it reposts itself every second until timeCount reaches
        // zero.
        timeHandler.post(timeRun);
        getCodeTv.setTextColor(getResources().getColor(R.color.common_text_des));
        getCodeTv.setSelected(false);
        dismissLoading();
    }

    @Override
    public void onGetValidVerifyCode(SuccessResp refreshRes, String mobile, String vcode) {
        dismissLoading();
        // A result of "0" shows the failure toast; any other result opens SetNewPswActivity with
        // the mobile and code the presenter passed back.
        if (refreshRes.getResult().equals("0")) {
            CommonToast.showToast(getString(R.string.vertify_code_failure));
        } else {
            Intent it = new Intent(GetVerifyCodeActivity.this, SetNewPswActivity.class);
            it.putExtra("phoneNum", mobile);
            it.putExtra("vertify", vcode);
            startActivity(it);
        }
    }
}
