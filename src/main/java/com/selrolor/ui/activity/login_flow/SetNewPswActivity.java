/*
 * Lets a user whose phone number has already been verified choose a new password. The phone number
 * and verification code arrive as intent extras under KEY_PHONENUM and KEY_VERTIFY and are read
 * once in setupViews. A text watcher recolours the next button, and setNewPsw checks the password
 * length before sending all three values to the presenter. The presenter's onSuccess returns the
 * user to the login screen.
 */
package com.selrolor.ui.activity.login_flow;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.presenter.login.FindPswPresenter;
import com.selrolor.presenter.login.FindPswView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;

/**
 * 忘记密码，设置新密码
 */
public class SetNewPswActivity extends BaseActivity<FindPswPresenter> implements FindPswView {

    /**
     * Extra keys that callers must use when starting this activity. If either extra is missing,
     * the matching field is null and is passed to the presenter as it is.
     */
    public static final String KEY_PHONENUM = "phoneNum";
    public static final String KEY_VERTIFY = "vertify";

    @Bind(R.id.set_count_tv)
    TextView setCountTv;
    @Bind(R.id.new_psw_et)
    EditText newPswEt;
    @Bind(R.id.next_step_btn)
    Button nextStepBtn;

    private String phoneNum; //手机号码
    private String code; //验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_psw);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.save_new_psw));
        phoneNum = getIntent().getStringExtra(KEY_PHONENUM);
        code = getIntent().getStringExtra(KEY_VERTIFY);
        setCountTv.setText(String.format(getString(R.string.set_new_psw_for_you)));
        initEvent();
    }


    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initEvent() { //监听
        newPswEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // The button turns red once the text has at least 6 characters, with no upper
                // bound. So a 19-character password shows red here, yet setNewPsw rejects it.
                nextStepBtn.setBackgroundResource(!TextUtils.isEmpty(content) && content.length() >= 6 ? R.drawable
                        .selector_next_step_red : R.drawable.selector_next_gray_step); //选择器,判空

            }
        });
    }

    @Override
    protected FindPswPresenter createPresenter() {
        return new FindPswPresenter(this);
    }

    public void setNewPsw(View view) { //点击下一步
        String newPswNum = newPswEt.getText().toString(); //获取新密码
        if (TextUtils.isEmpty(newPswNum) || newPswNum.length() < 6 || newPswNum.length() > 18) { //密码为空或者小于6， 或者大于18
            CommonToast.showToast(getString(R.string.please_input_num_psw)); //数字密码
        } else {
            showLoading();
            hideSoftInput();
            mPresenter.postUserPassword(phoneNum, newPswNum, code);  //会员密码(手机号， 密码， 验证码)
        }
    }

    @Override
    public void onSuccess(SuccessResp resp) {
        dismissLoading();
        CommonToast.showToast(getString(R.string.new_psw_set_success));
        startActivity(new Intent(SetNewPswActivity.this, LoginActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }

    @Override
    public void onGetVerifyCode(SuccessResp refreshRes) {

    }

    @Override
    public void onGetValidVerifyCode(SuccessResp refreshRes, String mobile, String vcode) {

    }
}
