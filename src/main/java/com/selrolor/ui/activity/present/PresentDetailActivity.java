/*
 * Shows the detail of one gift. An id is read from the launching intent, the presenter is asked
 * for the gift's data, and the screen is filled with a header image, a title and either a donate
 * button or a receiver panel. setupViews decodes the id, installs the donate click handler and
 * sends the first request. The presenter then calls onSuccess, which hands the result bean to
 * OnDetail. presentId is shared by the request, the refresh path and the share dialog.
 */
package com.selrolor.ui.activity.present;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.present.PresentDetailPresenter;
import com.selrolor.presenter.present.PresentDetailView;
import com.selrolor.resp.PresentDetailResp;
import com.selrolor.resp.bean.ui.PresentItemBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.DateUtil;
import com.selrolor.widget.CircleImageView;

public class PresentDetailActivity extends BaseActivity<PresentDetailPresenter> implements PresentDetailView {

    @Bind(R.id.img_iv)
    ImageView bkIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.donate_detail_tv)
    TextView donateDetailTv;
    @Bind(R.id.donate_friend_btn)
    Button donateBtn;
    @Bind(R.id.reciever_rl)
    RelativeLayout receiveRl;
    @Bind(R.id.avatar_iv)
    CircleImageView avatarIv;
    @Bind(R.id.reciever_tv)
    TextView receiveTv;
    @Bind(R.id.date_tv)
    TextView dateTv;
    /**
     * Holds the raw JSON extra at first and, once decoded, only the id as text. It stays null when
     * the intent has no extras.
     */
    private String presentId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_detail);
    }

    @Override
    protected PresentDetailPresenter createPresenter() {
        return new PresentDetailPresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.donate_center_title));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            presentId = bundle.getString(TypeId.DATA.getContent());
        }
        // The extra is JSON, not a bare id. Gson maps it onto TrainerIdBean and only getId is
        // kept, turned into a string by the "" concatenation. A null or empty extra skips decoding
        // and is sent to the presenter as it is.
        if (!TextUtils.isEmpty(presentId)) {
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = gson.fromJson(presentId, TrainerIdBean.class);
            presentId = "" + trainerIdBean.getId();
        }

        donateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator stays up until the share dialog reports finish through the
                // listener below.
                showLoading("");
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setActivity(PresentDetailActivity.this);
                showShareDialog.setmListener(new ShowShareDialog.IOnFinish() {
                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });

                // Shares the decoded id with the PRESENT type; the third argument is null.
                showShareDialog.setShareType(presentId, ShareType.PRESENT, null);

            }
        });

        getNetData();
    }

    private void getNetData() {
        // Requests the detail for the current presentId. The response is delivered through
        // onSuccess.
        mPresenter.postPresentDetail(presentId);
    }


    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // A refresh reruns the same request whether or not it came from a button.
        getNetData();
    }

    @Override
    public void onSuccess(PresentDetailResp presentItemBean) {
        OnDetail(presentItemBean.getResult());
    }

    public void OnDetail(PresentItemBean presentItemBean) {
        String bkUrl = presentItemBean.getProduct().getResource().getImg();
        // A null or empty image URL falls back to the bundled placeholder instead of loading
        // nothing.
        Glide.with(this).load(TextUtils.isEmpty(bkUrl) ? R.mipmap.defualt_course_audio : bkUrl).into(bkIv);
        titleTv.setText(presentItemBean.getProduct().getResource().getTitle());
        // The two visibilities are complementary. State 1 hides the donate button and shows the
        // receiver panel; any other state does the reverse.
        donateBtn.setVisibility(presentItemBean.getState() == 1 ? View.GONE : View.VISIBLE);
        receiveRl.setVisibility(presentItemBean.getState() == 1 ? View.VISIBLE : View.GONE);
        // Recipient data is only read for state 1, so getRecipient is never touched in other
        // states.
        if (presentItemBean.getState() == 1) {
            Glide.with(this).load(presentItemBean.getRecipient().getAvatar()).into(avatarIv);
            receiveTv.setText(String.format(getString(R.string.donate_get),presentItemBean.getRecipient().getNick()));
            // Reformats the received-at timestamp from the ISO pattern, with milliseconds and a
            // literal Z, into a day-and-minute pattern.
            dateTv.setText(DateUtil.formateGrenLocalData(presentItemBean.getReceivedAt(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","yyyy-MM-dd HH:mm"));
        }
    }
}
