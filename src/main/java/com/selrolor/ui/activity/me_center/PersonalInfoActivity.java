/*
 * Shows and edits the signed-in user's profile. refreshUserInfo fills the form from the stored
 * session user, and the avatar, gender and birth views open a photo picker, a choice dialog or a
 * date picker. The save button or a successful phone binding sends the form. With no newly picked
 * image the form goes out with the existing avatar; otherwise the presenter uploads the image
 * first, onCoverSuccess pushes the file to OSS on a worker thread, and the returned URL is posted
 * with the form. onSuccess stores the returned user and closes the screen. The fields user,
 * imgPath and the date values are shared across these steps.
 */
package com.selrolor.ui.activity.me_center;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralnorix.photopicker.PhotoPicker;
import com.ralnorix.photopicker.core.IImage;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.net.UserDetailBean;
import com.selrolor.bean.net.UserSessionBean;
import com.selrolor.bean.net.UserUploadBean;
import com.selrolor.presenter.me_center.PersonalInfoPresenter;
import com.selrolor.presenter.me_center.PersonalInfoView;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UploadResp;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.BitmapUtil;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.FileSizeUtil;
import com.selrolor.utils.OSSClientUtil;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.CircleImageView;
import com.selrolor.widget.dialog.BindPhoneDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoView {

    /**
     * Request code handed to the photo picker when getAlbum creates it.
     */
    private static final int REQ_IMAGE = 1;

    /**
     * Number reported by the bind-phone dialog; stays null until a binding succeeds.
     */
    private String successPhone;

    @Bind(R.id.avater_civ)
    CircleImageView avatarCiv;
    @Bind(R.id.nick_et)
    EditText nickEt;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.companny_et)
    EditText companyEt;
    @Bind(R.id.occupation_et)
    EditText occupationEt;
    @Bind(R.id.gender_tv)
    TextView genderTv;
    @Bind(R.id.birth_tv)
    TextView birthTv;
    @Bind(R.id.phonenum_tv)
    TextView phoneNumberTv;
    @Bind(R.id.save_btn)
    Button saveBtn;
    /**
     * Session user read in refreshUserInfo. Its avatar is sent whenever no new image was picked,
     * so it must be loaded before saveFlow or a phone binding runs.
     */
    private UserSessionBean user;
    private UserDetailBean userDetailBean;
    /**
     * Gender code for the choice dialog: 1 for the man string, 2 for the other item. These are the
     * same codes uploadData sends.
     */
    private int mChoseGender = 1;

    /**
     * Date the birth picker opens on, in DatePicker convention: the month is zero-based, so June
     * is 5.
     */
    private int mYear, mMonthOfYear, mDayOfMonth;
    private int mDatePickDialogTheme = 3;
    /**
     * Local path of a newly picked avatar. It is null until onActivityResult sets it, and saveFlow
     * uses it to choose the save path.
     */
    private String imgPath;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // The scaled height is cast to int, which drops any fraction.
        setToBottomHeight((int) (defaultHeight * 1.6));
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter(this);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.personinfo));
        refreshUserInfo();
        // Save goes through saveFlow, which takes the image-upload path only when imgPath holds a
        // picked image.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFlow();
            }
        });
        phoneNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
                bindPhoneDialog.show(getSupportFragmentManager(), "");
                // The current number is passed to the dialog after show is called.
                bindPhoneDialog.setPhoneNum(phoneNumberTv.getText().toString());
                bindPhoneDialog.setBindListen(new BindPhoneDialog.BindListen() {
                    @Override
                    public void bindSuccess(String phone) {
                        successPhone = phone;
                        phoneNumberTv.setText(successPhone);
                        // Saves at once with the session avatar, so a picked but unsaved image is
                        // not uploaded by this path.
                        uploadData(user.getAvatar());
                    }
                });
            }
        });
        // The custom filter runs before the 30-character cap, and either one can reject or trim an
        // insertion.
        nameEt.setFilters(new InputFilter[] {inputFilter, new InputFilter.LengthFilter(30)});// 最大输入长度
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    /**
     * An empty or null imgPath means no image was picked, so the form is posted right away.
     * Otherwise the image is uploaded first and the save continues in onCoverSuccess.
     */
    private void saveFlow() {
        if (TextUtils.isEmpty(imgPath)) {
            uploadData(user.getAvatar());
        } else {
            postAliAvater(imgPath);
        }
    }

    private void postAliAvater(String imgPath) {
        // BitmapUtil.putFilePath receives the file URI form of the path, and its result becomes
        // the upload name. The size and the raw path go to the presenter.
        String filePath = "file://" + imgPath;
        String fileName = BitmapUtil.putFilePath(filePath);
        // The size is the util result cast to int, in whatever unit its second argument selects.
        int size = (int) FileSizeUtil.getFileOrFilesSize(imgPath, 1);
        mPresenter.postUploadPic("img", fileName, size, imgPath);
        showLoadingDialog(getString(R.string.uploading));
    }



    /**
     * Posts the form with the given avatar value. If nick is empty, or else name is empty, it only
     * shows a toast and sends nothing.
     */
    private void uploadData(String avatarStr) {
        String name = nameEt.getText().toString();
        String nick = nickEt.getText().toString();
        String birth = birthTv.getText().toString();
        String phone = phoneNumberTv.getText().toString();
        // An empty birth label falls back to a fixed date. Slashes are then stripped, so
        // 2001/03/09 becomes 20010309, which parseInt turns into the number sent.
        if (TextUtils.isEmpty(birth)) {
            birth = "1992/01/01";
        }
        birth = birth.replaceAll("/", "");
        String gender = genderTv.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            CommonToast.showToast(getString(R.string.please_input_user_nick));
        } else if (TextUtils.isEmpty(name)) {
            CommonToast.showToast(getString(R.string.please_input_user_name));
        } else {
            UserUploadBean uploadBean = new UserUploadBean();
            uploadBean.setAvatar(avatarStr);
            uploadBean.setName(name);
            uploadBean.setNick(nick);
            // The mobile sent is the number currently shown, which bindSuccess has already
            // updated.
            if (!TextUtils.isEmpty(successPhone)) {
                uploadBean.setMobile(phone);
            } else {
                uploadBean.setMobile(phone);
            }
            UserDetailBean detailBean = new UserDetailBean();
            detailBean.setBirth(Integer.parseInt(birth));
            detailBean.setCompany(companyEt.getText().toString());
            // Gender is 1 when the label ends with the man string and 2 otherwise, so an empty
            // label sends 2.
            detailBean.setGender(gender.endsWith(getString(R.string.man)) ? 1 : 2);
            detailBean.setOccupation(occupationEt.getText().toString());
            uploadBean.setDetail(detailBean);
            // The bean is serialized to JSON with Gson and posted. The loading view shown here is
            // closed in onSuccess.
            Gson gson = new Gson();
            showLoading();
            mPresenter.postUpdateInfo(gson.toJson(uploadBean), 1);
        }
    }

    /**
     * Loads the stored session user into the form and sets the start values for the date picker.
     */
    private void refreshUserInfo() {
        user = UserInforUtils.getUserInfo();
        nameEt.setText(user.getName());
        nickEt.setText(user.getNick());
        if (!TextUtils.isEmpty(nickEt.getText().toString()))
            nickEt.setSelection(nickEt.getText().length());//光标移到末尾
        phoneNumberTv.setText(user.getMobile());
        userDetailBean = user.getDetail();
        String birth = "";
        if (userDetailBean != null) {// eg:19960612
            // Birth is held as an int, so appending an empty string yields its digits; once detail
            // exists this string is never empty.
            birth = userDetailBean.getBirth() + "";
            companyEt.setText(userDetailBean.getCompany());
            occupationEt.setText(userDetailBean.getOccupation());
            // Any gender code other than 1 shows the other label.
            if (userDetailBean.getGender() == 1) {
                genderTv.setText(getString(R.string.man));
            } else {
                genderTv.setText(R.string.weman);
            }
            if (!TextUtils.isEmpty(userDetailBean.getBirth() + "")) {
                String birthDay = DateUtil.getFormateDateBirth(userDetailBean.getBirth() + "",
                        "yyyyMMdd", "yyyy/MM/dd");
                birthTv.setText(birthDay);
            }
        }
        // 展示用户头像
        String avatar = user.getAvatar();
        // Falls back to the bundled default image when the avatar is empty.
        Glide.with(this).load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : avatar)
                .into(avatarCiv);
        // Without detail, the picker starts on today's date. Otherwise it starts on the stored
        // birth: 19960612 gives year 1996, month 6 - 1 = 5 and day 12, because DatePickerDialog
        // months are zero-based.
        if (TextUtils.isEmpty(birth)) {
            Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            mMonthOfYear = calendar.get(Calendar.MONTH);
            mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            mYear = Integer.parseInt(DateUtil.getFormateDateBirth(birth,
                    "yyyyMMdd", "yyyy"));
            mMonthOfYear = Integer.parseInt(DateUtil.getFormateDateBirth(birth,
                    "yyyyMMdd", "MM")) - 1;
            mDayOfMonth = Integer.parseInt(DateUtil.getFormateDateBirth(birth,
                    "yyyyMMdd", "dd"));
        }
    }

    /**
     * Rejects any insertion whose source text contains a match of the pattern. Returning an empty
     * string drops the whole insertion and shows a toast, while returning null keeps the input as
     * typed.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            String dataStr = null;
            if (emojiMatcher.find()) {
                CommonToast.showToast(getString(R.string.nosupport));
                dataStr = "";
            }
            return dataStr;
        }
    };

    /**
     * Reached through the view binder's debouncing listeners; dispatches on the clicked view's id
     * to the matching chooser.
     */
    @OnClick({R.id.avater_civ, R.id.gender_tv, R.id.birth_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avater_civ:
                showAvatarChoose();
                break;
            case R.id.gender_tv:
                choseGender();
                break;
            case R.id.birth_tv:
                setBirthDate();
                break;
        }
    }

    public void showAvatarChoose() {
        getAlbum();
    }

    /**
     * 相册
     */
    private void getAlbum() {
        // Opens the picker for a single image with a 1:1 circular crop and the camera allowed. The
        // result arrives in onActivityResult.
        new PhotoPicker.Builder(this)
                .setMaxCount(1)
                .setAspect(1, 1)
                .hideCamera(false)
                .circleCrop(true)
                .create(REQ_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the first entry of the data extra list becomes imgPath and is previewed.
        // The upload itself waits until save.
        if (resultCode == RESULT_OK) {
            ArrayList<IImage> photos = data.getParcelableArrayListExtra("data");
            IImage image = photos.get(0);
            imgPath = image.getPath();
            Glide.with(this).load(imgPath).into(avatarCiv);
        }
    }

    /**
     * The dialog opens on mYear, mMonthOfYear and mDayOfMonth. Its buttons are replaced, and the
     * one labelled with the determine string is the one that reads the picker and writes the
     * label.
     */
    private void setBirthDate() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                mDatePickDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
            }
        }, mYear, mMonthOfYear, mDayOfMonth);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.cannel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.determine),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen date is read straight from the picker when this button is
                        // pressed.
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        mYear = datePicker.getYear();
                        mMonthOfYear = datePicker.getMonth();
                        mDayOfMonth = datePicker.getDayOfMonth();
                        String sY = mYear + "";
                        // The month is bumped to 1-based for display and zero-padded, then
                        // restored by the decrement below so the next open starts on the same
                        // month. For example, March reads as 2, shows as 03 and is stored back as
                        // 2.
                        String sM = ++mMonthOfYear < 10 ? "0" + mMonthOfYear : mMonthOfYear
                                + "";
                        // Day is zero-padded too, so 9 becomes 09 and the label keeps the
                        // yyyy/MM/dd shape that uploadData strips.
                        String sD = mDayOfMonth < 10 ? "0" + mDayOfMonth : mDayOfMonth + "";
                        String birth = sY + sM + sD;
                        if (TextUtils.isEmpty(birth)) {
                            showToast(getString(R.string.birthdaynull));
                        } else {
                            birthTv.setText(sY + "/" + sM + "/" + sD);
                            --mMonthOfYear;
                        }
                    }
                });
        datePickerDialog.setTitle(getString(R.string.choosebirthday));
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        datePickerDialog.show();
    }

    /**
     * Shows a two-item gender choice, preselected from the current label.
     */
    private void choseGender() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.choosesex);
        final String[] gender = new String[]{
                getString(R.string.man), getString(R.string.weman)
        };
        // The first item is the default selection; any non-empty label other than the man string
        // selects the second.
        int checkedItem = 0;
        String genderName = genderTv.getText().toString();
        if (!TextUtils.isEmpty(genderName)) {
            if (!genderName.equals(getString(R.string.man))) {
                checkedItem = 1;
            }
        }
        // mChoseGender is reset from the preselection, so confirming without tapping an item keeps
        // the current value.
        mChoseGender = checkedItem == 0 ? 1 : 2;
        builder.setSingleChoiceItems(gender, checkedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("--------------", "which:" + which);
                        if (which == 0) {
                            mChoseGender = 1;
                        } else {
                            mChoseGender = 2;
                        }
                    }
                });
        builder.setPositiveButton(getString(R.string.determine),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("--------------", " onClick which:" + which);
                        // Confirm writes the chosen label; the cancel button leaves it unchanged.
                        genderTv.setText(mChoseGender == 1 ? getString(R.string.man)
                                : getString(R.string.weman));
                    }
                });
        builder.setNegativeButton(getString(R.string.cannel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    @Override
    public void onSuccess(UpdatePerInfoRes success) {
        // Writes the returned user into the current login result and persists it before closing
        // the screen.
        LoginResp.ResultBean result = UserInforUtils.getCurrentLoginResult();
        result.setUser(success.getResult());
        UserInforUtils.storeChangedUserInformation(result);
        CommonToast.showToast(getString(R.string.personal_update_success));
        finish();
        dismissLoading();
    }

    @Override
    public void onGetCode(SuccessResp success) {

    }

    @Override
    public void onCoverSuccess(final UploadResp model, final String path) {
        // The OSS upload blocks, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty or null result from the OSS helper counts as failure. Otherwise the URL
                // in the presenter's upload model is saved as the avatar.
                final String string = OSSClientUtil.postAvater(model, path, PersonalInfoActivity.this);
                // The outcome is handled back on the main thread because uploadData reads views
                // and shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (!TextUtils.isEmpty(string)) {
                            uploadData(model.getResult().getUrl());
                        } else {
                            CommonToast.showToast(getString(R.string.upload_faild));
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void LinePhone(SuccessResp success) {

    }

}
