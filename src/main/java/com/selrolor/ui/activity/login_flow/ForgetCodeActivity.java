/*
 * First step of recovering a forgotten password: the user types an account, and a clear icon
 * empties the field. The next-step button's background turns gray while the text is empty.
 * nextStep passes a non-empty account to GetVerifyCodeActivity under its ACCOUNT_NAME extra key.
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
import android.widget.ImageView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;

/**
 * Description:找回密码
 */
public class ForgetCodeActivity extends BaseActivity {
    @Bind(R.id.delete_iv)
    ImageView deleteIv;
    @Bind(R.id.account_et)
    EditText accountEt;
    @Bind(R.id.next_step_btn)
    Button nextStepBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_code);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.find_code_back));
        setHasFailedFragment(false);
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher below, so clearing the field switches
                // the button back to the gray background.
                accountEt.setText("");
            }
        });
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String content = s.toString();
                // Only emptiness is checked, so text made only of spaces already selects the
                // active drawable.
                int id = TextUtils.isEmpty(content) ? R.drawable.selector_next_gray_step : R.drawable.selector_next_step;
                nextStepBtn.setBackground(getResources().getDrawable(id));
            }
        });
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    public void nextStep(View view) {
        final String accountNum = accountEt.getText().toString();
        // The background is only a visual cue; this check is what actually stops an empty account,
        // showing a toast instead of navigating.
        if (TextUtils.isEmpty(accountNum)) {
            CommonToast.showToast(getString(R.string.please_input_account));
        } else {
            Intent it = new Intent(this, GetVerifyCodeActivity.class);
            // The account is passed exactly as typed, without trimming.
            it.putExtra(GetVerifyCodeActivity.ACCOUNT_NAME, accountNum);
            startActivity(it);
        }
    }
}
