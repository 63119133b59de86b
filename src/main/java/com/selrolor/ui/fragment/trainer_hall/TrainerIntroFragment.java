/*
 * Shows a trainer's introduction as HTML in a web view. A TrainerDetailPresenter fetches the
 * trainer detail for the id in the arguments, and onTrainerDetail either loads that text or
 * reveals an empty-state image and label. The fetch runs in initView and again in onNetRefresh.
 * All other TrainerDetailView callbacks are left empty.
 */
package com.selrolor.ui.fragment.trainer_hall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.presenter.traier.TrainerDetailPresenter;
import com.selrolor.presenter.traier.TrainerDetailView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.QuestionBean;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TrainerDetailRes;
import com.selrolor.resp.TrainerLiveRes;
import com.selrolor.resp.bean.TrainerSettingRes;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.WebViewExt;

public class TrainerIntroFragment extends BaseFragment<TrainerDetailPresenter> implements TrainerDetailView {
    @Bind(R.id.web_view)
    WebViewExt webViewExt;
    @Bind(R.id.no_data_bg)
    ImageView no_data_bgIv;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    private String trainerId;

    /**
     * Retries the same detail request; there is no paging state to reset.
     */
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
        if (getArguments()!=null){
            // Set from newInstance. With no arguments, the request is sent with a null id.
            trainerId=getArguments().getString("trainerId");
        }
    }

    public static TrainerIntroFragment newInstance(String id) {
        TrainerIntroFragment fragment=new TrainerIntroFragment();
        Bundle args=new Bundle();
        args.putString("trainerId",id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater,R.layout.fragment_trianer_intro);
    }

    @Override
    protected void initView() {
        setNoTitle();
        getNetData();

    }

    private void getNetData() {
        // One request per call, and its answer arrives in onTrainerDetail.
        mPresenter.postUsrTrainerTrianer(trainerId);
    }

    @Override
    protected TrainerDetailPresenter createPresenter() {
        return new TrainerDetailPresenter(this);
    }

    @Override
    public void onTrainerDetail(TrainerDetailRes res) {
        // An empty or null detail shows the empty-state image and text, but only while both views
        // are still bound. Nothing here hides them again once a later response has content.
        if (TextUtils.isEmpty(res.getResult().getDetail()) && no_data_bgIv!=null && no_data_tv!=null){
            no_data_bgIv.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.VISIBLE);
        }
        if (webViewExt!=null){
            // The detail is loaded even when it is empty, as long as the web view is still bound.
            webViewExt.loadDataWithBaseURL( res.getResult().getDetail() );
        }
    }

    @Override
    public void onTrainerCourse(TrainerLiveRes res) {

    }

    @Override
    public void onTrainerSetting(TrainerSettingRes res) {

    }

    @Override
    public void onLivesCount(SuccessResp res) {

    }

    @Override
    public void onCoursesCount(SuccessResp res) {

    }

    @Override
    public void onQuestionSetting(QuestionBean res) {

    }

    @Override
    public void onCollectTrainer(SuccessResp resp) {

    }

    @Override
    public void onIsCollect(CollectionResp resp) {

    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    @Override
    public void onCancelCollect(SuccessResp resp) {

    }
}
