/*
 * Dialog for binding or changing the user's phone number. The user picks a country, which sets the
 * area code; requests a verification code; then submits the number with that code. Both requests
 * go through PersonalInfoPresenter, which answers on onGetCode and LinePhone. On a successful
 * bind, LinePhone hands the full "code-number" string to BindListen, hides the keyboard and
 * dismisses. setBindListen must be called before showing, and setPhoneNum is optional.
 */
package com.selrolor.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolor.R;
import com.selrolor.bean.ui.CountryBean;
import com.selrolor.presenter.me_center.PersonalInfoPresenter;
import com.selrolor.presenter.me_center.PersonalInfoView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UploadResp;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.ChooseCountry;

/**
 * 个人信息页面绑定手机号码的dialog
 */
public class BindPhoneDialog extends DialogFragment implements PersonalInfoView {

    private TextView codetv;// 验证码
    private Button completedbtn;// 提交按钮
    private TextView title;// 顶部的title
    private EditText phonenumet;// 手机号
    private TextView phonenum_86tv;// 区号
    private Button getcode;// 获取验证码
    private ImageView close_iv;
    /**
     * Created once in initBodyView; the null check keeps the same presenter if the view is built
     * again.
     */
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Existing number in "areacode-number" form; when set, the title becomes the change-number
     * text and the field shows only the part after the dash.
     */
    private String phonenum;
    private BindListen bindListen;
    private Button mBtn_country;// 国家

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost its listener and closes.
        if (bindListen == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.dialog_bindphone,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Pixel padding on the decor view insets the dialog content from the screen's left and
        // right edges.
        window.getDecorView().setPadding(40,10,40,0);
        initBodyView(v);
        return v;
    }


    public void setPhoneNum(String phonenum){
        this.phonenum = phonenum;
    }

    private void initBodyView(View v){
        if(personalInfoPresenter == null){
            personalInfoPresenter = new PersonalInfoPresenter(this);
        }
        mBtn_country = v.findViewById(R.id.btn_country);
        getcode = v.findViewById(R.id.getcode);
        completedbtn = v.findViewById(R.id.completedbtn);
        phonenumet = v.findViewById(R.id.phonenumet);
        title = v.findViewById(R.id.title);

        close_iv = v.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if(!TextUtils.isEmpty(phonenum)){
            title.setText(R.string.changephonenum);
        }else {
            title.setText(R.string.bingphonenum);
        }

        if(!TextUtils.isEmpty(phonenum)){
            // Takes the text after the first dash: "86-12345" gives "12345"; with no dash indexOf
            // returns -1, so the whole string is kept.
            phonenumet.setText(phonenum.substring(phonenum.indexOf("-")+1, phonenum.length()));
        }
        phonenum_86tv = v.findViewById(R.id.phonenum_86tv);
        codetv = v.findViewById(R.id.codetv);

        mBtn_country.setOnClickListener(new View.OnClickListener() {// 点击选个国家
            @Override
            public void onClick(View v) {
                // The current country name is passed in so the chooser can start from it.
                choseRegion(mBtn_country.getText().toString().trim());
            }
        });

        getcode.setOnClickListener(new View.OnClickListener() {//获取验证码
            @Override
            public void onClick(View v) {
                // An empty number shows a prompt and sends nothing; otherwise the request goes out
                // as area code plus number, e.g. "86-" + "12345".
                if(!TextUtils.isEmpty(phonenumet.getText().toString())){
                    String areaCode = getAreaCode();
                    if(isMobileNum(phonenumet.getText().toString())){
                        personalInfoPresenter.postGetCode(areaCode+phonenumet.getText().toString());
                    }else {
                        CommonToast.showToast(getString(R.string.inputcurrphone));
                    }
                }else{
                    CommonToast.showToast(getString(R.string.inputphone));
                }
            }
        });

        completedbtn.setOnClickListener(new View.OnClickListener() {// 完成绑定手机号
            @Override
            public void onClick(View v) {
                // Only the code field is checked before submitting; the number is sent as typed,
                // with the same area-code prefix used for the code request.
                if(!TextUtils.isEmpty(codetv.getText().toString())){
                    String areaCode = getAreaCode();
                    personalInfoPresenter.postLinePhone(areaCode+(phonenumet.getText().toString()),codetv.getText().toString());
                }else {
                    CommonToast.showToast(getString(R.string.getcode));
                }
            }
        });
    }

    /**
     * Strips the plus sign and appends a dash: "+86" becomes "86-", the same form setPhoneNum
     * splits on.
     */
    private String getAreaCode() {
        String areaCode = phonenum_86tv.getText().toString().replace("+","");
        return areaCode+"-";
    }

    /**
     * 验证手机号不为空
     */
    private boolean isMobileNum(String mobiles){
        // Rejects only null or empty text; the number's format is not checked.
        if (TextUtils.isEmpty(mobiles))
            return false;
        return true;
    }

    /**
     * 选择国家
     * @param erriesName
     */
    private void choseRegion(String erriesName){
        // The chosen country updates both the button label and the area code view that getAreaCode
        // reads.
        ChooseCountry.getInstance().getCountry(erriesName, getActivity(), new ChooseCountry.IOnComfirmListener() {
            @Override
            public void IOnCountryListener(CountryBean countryBean) {
                mBtn_country.setText(countryBean.getCountryName());
                phonenum_86tv.setText(countryBean.getCountryCode());
            }
        });
    }

    @Override
    public void onGetCode(SuccessResp success) {
        // Any result other than exactly "success" is shown as a failed request.
        if(!success.getResult().equals("success")){
            CommonToast.showToast(getString(R.string.binderror));
        }else {
            CommonToast.showToast(getString(R.string.codesend));
        }
    }

    @Override
    public void showNetWorkError() {

    }

    @Override
    public void showErrorMessage(String msg) {
        CommonToast.showToast(msg);
    }

    /**
     * Members of PersonalInfoView that this dialog has no use for are left empty.
     */
    @Override
    public void onSuccess(UpdatePerInfoRes success) {

    }

    @Override
    public void onCoverSuccess(UploadResp success, String path) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showEmptyView(int iconResId, int contentResId, int btnResId) {

    }

    /**
     * The presenter's answer to postLinePhone; a failure shows a toast and leaves the dialog open
     * so the user can retry.
     */
    @Override
    public void LinePhone(SuccessResp success) {
        if(success.getResult().equals("success")) {
            // The listener receives the same "code-number" string that was submitted, read before
            // dismissal while the field still holds it.
            bindListen.bindSuccess(getAreaCode()+(phonenumet.getText().toString()));
            CommonToast.showToast(getString(R.string.bindsuccess));
            // The keyboard is hidden before dismiss, while phonenumet is still attached and still
            // has a window token.
            hintKbOne();
            dismiss();
        }else{
            CommonToast.showToast(getString(R.string.bindfailure));
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hintKbOne() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        if (imm.isActive()) {
            //如果开启
            imm.hideSoftInputFromWindow(phonenumet.getWindowToken(), 0);
            //关闭软键盘，键盘已关闭时不会再打开
        }
    }

    /**
     * dialog的监听
     */
    public interface BindListen{
        void bindSuccess(String phoneNum);//绑定手机号成功
    }
    /**
     * dialog的监听
     * @param bindListen
     */
    public void setBindListen(BindListen bindListen){
        this.bindListen = bindListen;
    }
}
