/*
 * Shows the detail of one activity. getNetData asks the presenter for the activity id taken from
 * the arguments, and onActivityDetail fills the web view, image, title, sign-up count and a price
 * range from the response. A failed or button-triggered refresh repeats the same request, and the
 * other view callbacks are left empty.
 */
package com.selrolor.ui.fragment.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.selrolor.R;
import com.selrolor.presenter.activity.AcDetailPresenter;
import com.selrolor.presenter.activity.AcDetailView;
import com.selrolor.resp.ActivityDetailResp;
import com.selrolor.resp.ActivityTermsResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.ActivityBean;
import com.selrolor.resp.bean.SeatsBean;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.WebViewExt;

public class ActivityDetailFragment extends BaseFragment<AcDetailPresenter> implements AcDetailView {
    @Bind(R.id.html_wb)
    WebViewExt htmlWb;
    @Bind(R.id.img_iv)
    ImageView imgIV;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.sign_num_tv)
    TextView signNumTv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    private String activityId;
    /**
     * The last detail received; each response replaces it.
     */
    private ActivityBean activityBean;

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AcDetailPresenter createPresenter() {
        return new AcDetailPresenter(this);
    }

    public static ActivityDetailFragment newInstance(String activityId) {
        ActivityDetailFragment fragment = new ActivityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_activity_detail);
    }

    @Override
    protected void initView() {
        activityId = getArguments().getString("activityId");
        setNoTitle();
        getNetData();
    }

    private void getNetData() {
        mPresenter.postActivityDetail(activityId);
    }

    @Override
    public void onActivityDetail(ActivityDetailResp resp) {
        activityBean = resp.getResult();
        // A missing detail becomes empty, which both shows the no-data text and loads an empty
        // page into the web view.
        String mHtml = TextUtils.isEmpty(activityBean.getDetail()) ? "" :
                activityBean.getDetail();
        noDataTv.setVisibility(TextUtils.isEmpty(mHtml)? View.VISIBLE:View.GONE);
        htmlWb.loadDataWithBaseURL(mHtml);
        Glide.with(getActivity()).load(activityBean.getImg()).into(imgIV);
        titleTv.setText(activityBean.getTitle());
        // The buy count is followed by a localized suffix string.
        signNumTv.setText(activityBean.getBuyNum() + getString(R.string.num_sign_in));
        // After the loop, upPrice holds the lowest seat price and downPrice the highest. With no
        // seats, both stay 0.0.
        Double upPrice = 0d;
        Double downPrice = 0d;
        // Worked example: prices 30.0, 10.0 and 50.0 give 30.0 for both values at i=0, upPrice
        // 10.0 at i=1 and downPrice 50.0 at i=2, so the text shows currency 10.0, the separator,
        // then currency 50.0.
        for (int i = 0; i < resp.getResult().getSeats().size(); i++) {
            SeatsBean seatsBean = resp.getResult().getSeats().get(i);
            if (i == 0) {
                upPrice = seatsBean.getPrice();
                downPrice = seatsBean.getPrice();
            } else {
                if (upPrice > seatsBean.getPrice()) {
                    upPrice = seatsBean.getPrice();
                }
                if (downPrice < seatsBean.getPrice()) {
                    downPrice = seatsBean.getPrice();
                }
            }
        }
        // Doubles are appended in their default string form, so a whole price shows as, for
        // instance, 10.0.
        priceTv.setText(ConvertType.getCurrencySimple() + upPrice + "一" + ConvertType.getCurrencySimple() + downPrice);
    }

    @Override
    public void onActivityTermList(ActivityTermsResp resp) {

    }

    @Override
    public void onIsCollect(CollectionResp resp) {

    }

    @Override
    public void onCollectCourse(SuccessResp resp) {

    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    @Override
    public void onCannelCollect(SuccessResp resp) {

    }
}
