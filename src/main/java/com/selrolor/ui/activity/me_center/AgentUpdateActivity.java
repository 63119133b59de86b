/*
 * Shows the user's current agent grade and a list of grades they can buy. Each resume, swipe
 * refresh, network retry or successful purchase calls getNetData, which asks the presenter for the
 * current agent info. onAgentInfo stores gradeName, fills the header and sets the adapter's
 * upgrade flag, then requests the grade list. The list request is issued only from onAgentInfo, so
 * onAgentList can use the fresh gradeName to highlight the matching row. Tapping a row hands that
 * grade's id to a DeductionView, which is created once and reused for payment.
 */
package com.selrolor.ui.activity.me_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.net.UserSessionBean;
import com.selrolor.bean.net.UserUploadBean;
import com.selrolor.presenter.me_center.AgentUpdatePresenter;
import com.selrolor.presenter.me_center.AgentUpdateView;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UserAgentInfoResp;
import com.selrolor.resp.UserQueryProAmountRes;
import com.selrolor.resp.bean.AgentGradesBean;
import com.selrolor.resp.bean.ui.SPosterDataBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.adapter.AgentUpdateAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.ui.view.DeductionView;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.CircleImageView;

/**
 * 代理情况
 */
public class AgentUpdateActivity extends BaseActivity<AgentUpdatePresenter> implements AgentUpdateView {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.grade_name_tv)
    TextView gradeNameTv;
    @Bind(R.id.avater_civ)
    CircleImageView avatarCiv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.visit_card_tv)
    TextView visitCardTv;

    private AgentUpdateAdapter adapter;
    private DeductionView deductionView;
    private String gradeName;

    //其他参数
    private String productId;
    private WxPayModule wxPayModule;

    /**
     * Index of the current grade in the grade list, or -1 when no grade matched. It is reset
     * before each match, so a later load with no match gives -1.
     */
    private int mPriority = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_center);

    }

    /**
     * Reloads on every resume, so the grade shown is current again after the user comes back from
     * the poster or payment flow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNetData();
    }

    @Override
    protected AgentUpdatePresenter createPresenter() {
        return new AgentUpdatePresenter(this);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.agent_center));

        initRvView();

        // 头像更新...
        String avater = UserInforUtils.getUserInfo().getAvatar();
        Glide.with(this)//使用Glide工具加载图片
                .load(TextUtils.isEmpty(avater) ? R.mipmap.default_avatar :avater)
                .into(avatarCiv);


        setTitleLeftButton(new android.view.View.OnClickListener(){

            @Override
            public void onClick(View v) {
                backFlow();
            }
        });

        // The poster screen receives a Gson-serialised SPosterDataBean with type "agent" under the
        // TypeId.DATA key. The receiving side must read that same key and parse that same bean
        // type.
        visitCardTv.setOnClickListener(new View.OnClickListener() {  //点击访问海报
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                SPosterDataBean bean = new SPosterDataBean();
                bean.setType("agent");

                Bundle bundle = new Bundle();
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(bean));
                Intent intent = new Intent(AgentUpdateActivity.this, PosterShareActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void backFlow(){
        finish();
    }

    @Override
    public void onBackPressed() {
        backFlow();
    }

    /**
     * Only the agent-info request starts here. The grade list follows from onAgentInfo, so
     * gradeName is set before rows are matched against it.
     */
    private void getNetData() {
        getCurrentAgent();
    }

    //获取当前代理信息
    private void getCurrentAgent(){
        mPresenter.postProAgentInfo();
    }

    //获取代理商列表
    private void getGradList(){
        mPresenter.postAgentList();
    }


    private void initRvView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgentUpdateAdapter();
        rv.setAdapter(adapter);
        // The tapped row's id is kept in productId. The DeductionView is built on first use and
        // then reused, and its success listener is set again on each tap.
        adapter.setIOnItemClick(new AgentUpdateAdapter.IOnItemClick() {
            @Override
            public void onClickListener(int position) {
                AgentGradesBean bean = adapter.getData().get(position);
                productId = bean.getId();

                if(deductionView == null){
                    initDeductionView();
                }

                deductionView.showPreFlowView(productId,  "26", "");
                deductionView.setIOnSuccess(new DeductionView.IOnBuySuccessListener() {
                    @Override
                    public void IOnSuccess() {    //购买成功
                        openSuccess();
                        getNetData();
                    }
                });

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
    }

    private void initDeductionView() {
        deductionView = new DeductionView(this, getWindow());
    }


    //获取代理列表
    @Override
    public void onAgentList(AgentGradesRes success) {
        // The list arrives last in the info-then-list chain, so the swipe-refresh spinner is
        // stopped here rather than in onAgentInfo.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // mPriority is reset before each scan, then set to the index whose name equals gradeName.
        // If several names match, the last index wins. Example: for names [A, B, C] with gradeName
        // "B", mPriority becomes 1. If gradeName is the "not opened" text and no name matches, it
        // stays -1. The default index is set before the new data is handed to the adapter.
        mPriority = -1;
        for(int i = 0;i < success.getResult().size();i ++){
            if(success.getResult().get(i).getName().equals(gradeName))
                mPriority = i;
        }

        adapter.setDefualtIndex(mPriority);
        adapter.setNewData(success.getResult());
    }

    //获取当前代理商
    @Override
    public void onAgentInfo(UserAgentInfoResp success) {
        // An empty or null grade name is replaced by the mem_un_open string. The header shows that
        // grade name only when getAgent() is 1; for any other value it shows the agency string.
        gradeName = success.getResult().getGradeName();

        gradeName = TextUtils.isEmpty(gradeName) ?  getString(R.string.mem_un_open) : gradeName;
        gradeNameTv.setText(success.getResult().getAgent() == 1 ? gradeName : getString(R.string.agency));

        // An upgradable value of 1 passes false to the adapter; any other value passes true.
        // notifyDataSetChanged then redraws the rows already shown with that flag.
        adapter.setIsUpgradale(success.getResult().getUpgradable() == 1 ? false: true);
        adapter.notifyDataSetChanged();
        getGradList();
    }

    //购买成功
    private void openSuccess() {
        CommonToast.showToast(getString(R.string.open_success));
    }

    @Override
    public void onFianceOverall(SuccessIntResp success) {

    }

    @Override
    public void onUseCreates(UserQueryProAmountRes success, int position) {

    }

    /**
     * Shows the new grade name at once. It then copies avatar, creation time, detail, mobile and
     * nick from the cached login user into a UserUploadBean, with realName as the name. The bean
     * is sent as JSON with flag 1, and the screen data is reloaded.
     */
    private void updateOpenInfo(String realName, String gradeName) {
        gradeNameTv.setText(gradeName);

        UserSessionBean bumUserInfoBean = UserInforUtils.getCurrentLoginResult().getUser();

        UserUploadBean userBean = new UserUploadBean();
        userBean.setName(realName);
        userBean.setAvatar(bumUserInfoBean.getAvatar());
        userBean.setCreatedAt(bumUserInfoBean.getCreatedAt());
        userBean.setDetail(bumUserInfoBean.getDetail());
        userBean.setMobile(bumUserInfoBean.getMobile());
        userBean.setNick(bumUserInfoBean.getNick());

        Gson gson = new Gson();
        mPresenter.postUpdateInfo( gson.toJson(userBean),1);

        getNetData();

    }

    // 个人信息更新
    @Override
    public void onPersonalSuccess(UpdatePerInfoRes success) {
        // Replaces the user inside the cached login result and stores it. Later reads through
        // UserInforUtils, such as the avatar lookup in setupViews, then see the updated profile.
        LoginResp.ResultBean bean = UserInforUtils.getCurrentLoginResult();
        bean.setUser(success.getResult());
        UserInforUtils.storeChangedUserInformation(bean);
    }

}
