/*
 * Builds the personal center screen: a header with avatar, nickname, member and agent badges and
 * team balance, above a three-column menu grid and a vertical menu list. Loading starts with
 * postDashReSiginLogin. onSettingRes splits the returned menus, decides whether the balance row
 * and its two extra requests are needed, and then requests user profiles. onProfiles fills the
 * badges and ends the loading shown at the start. The header views are looked up once in
 * addHeaderView and kept in fields that the later callbacks write to, so the header must exist
 * before any response arrives.
 */
package com.selrolor.ui.fragment.me_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrolor.R;
import com.selrolor.bean.net.UserAgentBean;
import com.selrolor.presenter.me_center.PersonalFgPresenter;
import com.selrolor.presenter.me_center.PersonalFgView;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.BalanceOverAllResp;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UserProfilesResp;
import com.selrolor.resp.bean.MenusBean;
import com.selrolor.resp.bean.PersonalBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.ui.activity.me_center.AgentUpdateActivity;
import com.selrolor.ui.activity.me_center.MemUpdateActivity;
import com.selrolor.ui.activity.me_center.PersonalInfoActivity;
import com.selrolor.ui.adapter.personal_center.PersonalGridAdapter;
import com.selrolor.ui.adapter.personal_center.PersonalVerticalAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment<PersonalFgPresenter> implements
        PersonalFgView {
    @Bind(R.id.grid_rv)
    RecyclerView gridRv;
    @Bind(R.id.vertical_rv)
    RecyclerView verticalRv;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This adapter also carries the header view, so the header scrolls with the grid.
     */
    private PersonalGridAdapter mAdapter;
    private PersonalVerticalAdapter verticalAdapter;
    private CircleImageView userAvatar;
    private TextView userNameTv, myCusNumTv;
    private LinearLayout memberLl, horizontalMemLl, agentLl, balanceLl;
    private TextView restMoneyTv, totalMoneyTv;
    private TextView agentNameTv, memberNameTv, horMemNameTv;
    /**
     * Set true only when exactly two menu keys matched promotion or member in the last menu
     * response.
     */
    private boolean isHasBalance;//默认是false
    /**
     * Agent data from the latest profiles response; null when the response has none.
     */
    private UserAgentBean userAgentBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        return fragment;
    }

    @Override
    protected PersonalFgPresenter createPresenter() {
        return new PersonalFgPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_personal_center);
    }

    @Override
    protected void initView() {
        setNoTitle();
        // Three cells per row, and onSettingRes puts at most six menus here, so the grid has at
        // most two rows.
        gridRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        verticalRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        verticalAdapter = new PersonalVerticalAdapter();
        verticalRv.setAdapter(verticalAdapter);
        mAdapter = new PersonalGridAdapter();
        gridRv.setAdapter(mAdapter);
        // Must run before getNetData, since every response callback writes into the header's
        // fields.
        addHeaderView();
        getNetData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
        initEvent();
    }

    private void initEvent() {
        mAdapter.setIOnItemClick(new PersonalGridAdapter.IOnItemClick() {
            @Override
            public void onClickListener(String key) {
                jumpKeyActivity(key);
            }
        });
        verticalAdapter.setIOnItemClick(new PersonalVerticalAdapter.IOnItemClick() {
            @Override
            public void onClickListener(String key) {
                jumpKeyActivity(key);
            }
        });
    }

    private void jumpKeyActivity(String key) {
        // ConvertType maps a menu key to a screen class; a null result means the tap is ignored.
        Class jumpClass = ConvertType.jumpKeyActivity(key);
        if (jumpClass != null) {
            Intent it = new Intent(getActivity(), jumpClass);
            startActivity(it);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // userAvatar stays null until addHeaderView has run; after that, each resume re-reads
        // avatar and nickname from the session so stored changes show on return.
        if (userAvatar != null) {
            Glide.with(getActivity()).load(UserInforUtils.getUserSession().getAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(userAvatar);
            String nameStr = UserInforUtils.getUserSession().getNick();
            userNameTv.setText(nameStr);
        }

    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    private void addHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.item_personal_header, null);
        TextView restMoneyUnitTv = headerView.findViewById(R.id.money_unit_tv);
        TextView totalMoneyUnitTv = headerView.findViewById(R.id.total_money_unit);
        restMoneyUnitTv.setText(getString(R.string.rest_account_money));
        totalMoneyUnitTv.setText(getString(R.string.total_acount_tv));
        headerView.findViewById(R.id.user_info_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
            }
        });
        headerView.findViewById(R.id.spread_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getActivity().getSupportFragmentManager(),
                        getActivity(), "", ShareType.MEMUPDATE);
            }
        });
        userAvatar = headerView.findViewById(R.id.user_avatar);
        memberLl = headerView.findViewById(R.id.member_ll);
        horizontalMemLl = headerView.findViewById(R.id.member_hori_ll);
        agentLl = headerView.findViewById(R.id.agent_ll);
        agentNameTv = headerView.findViewById(R.id.agent_tv);
        agentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AgentUpdateActivity.class));
            }
        });
        memberLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MemUpdateActivity.class));
            }
        });
        horizontalMemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MemUpdateActivity.class));
            }
        });
        memberNameTv = headerView.findViewById(R.id.mem_tv);
        horMemNameTv = headerView.findViewById(R.id.mem_hori_tv);
        balanceLl = headerView.findViewById(R.id.balance_ll);
        myCusNumTv = headerView.findViewById(R.id.my_customer_tv);
        restMoneyTv = headerView.findViewById(R.id.rest_acount_tv);
        totalMoneyTv = headerView.findViewById(R.id.total_acount_tv);
        Glide.with(getActivity()).load(UserInforUtils.getUserSession().getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(userAvatar);
        userNameTv = headerView.findViewById(R.id.user_name_tv);
        String nameStr = UserInforUtils.getUserSession().getNick();
        userNameTv.setText(nameStr);

        mAdapter.addHeaderView(headerView);
    }

    private void getNetData() {
        // The loading shown here is dismissed only at the end of onProfiles, the last step of this
        // request chain.
        showLoading();
        mPresenter.postDashReSiginLogin();
    }

    @Override
    public void onSettingRes(LoginResp resp) {
        // Stops the spinner only when this load came from a pull.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List<MenusBean> gridList = new ArrayList<>();
        List<MenusBean> verticalList = new ArrayList<>();
        PersonalBean personalBean = resp.getResult().getUi().getPersonal();
        int countBalance = 0;
        // Walks the menus in order: each promotion or member key adds to countBalance, salecenter
        // and quota are left out of both lists, and the rest fill the grid up to six before
        // spilling into the vertical list. For example, ten menus with one quota entry give six
        // grid items and three vertical ones.
        for (int i = 0; i < personalBean.getMenus().size(); i++) {
            String key = personalBean.getMenus().get(i).getKey();
            if (key.equals("promotion") || key.equals("member")) {
                countBalance++;
            }
            if (key.equals("salecenter") || key.equals("quota")) {//销售额度
                continue;
            }
            if (gridList.size() < 6) {
                gridList.add(personalBean.getMenus().get(i));
            } else {
                verticalList.add(personalBean.getMenus().get(i));
            }
        }
        // Exactly two matches, for example one promotion key and one member key, show the balance
        // row and also trigger the team balance and customer-count requests.
        isHasBalance = countBalance == 2;
        balanceLl.setVisibility(isHasBalance ? View.VISIBLE : View.GONE);
        if (isHasBalance) {
            // 团队金额总览
            mPresenter.postUserStoreCredit();
            //我的客户
            mPresenter.postUserBigCountCus();
        }
        // Both lists are set before profiles are requested because onProfiles searches the
        // vertical list for the member entry.
        mAdapter.setNewData(gridList);
        verticalAdapter.setNewData(verticalList);
        mPresenter.postUserProfiles("1", "1");
    }

    @Override
    public void onProfiles(UserProfilesResp resp) {
        userAgentBean = resp.getResult().getAgent();
        // The agent badge hides when there is no agent data or its agent value is 0.
        agentLl.setVisibility(userAgentBean == null || userAgentBean.getAgent() == 0 ? View.GONE : View.VISIBLE);
        // Any existing member makes this visible here, but the member block below overrides it
        // with the length-based choice.
        memberLl.setVisibility(resp.getResult().getMember() == null ? View.GONE : View.VISIBLE);
        // An agent value of 2 shows the fixed agency text and leaves gradeName empty; any other
        // non-null agent shows its grade name.
        if (userAgentBean != null && userAgentBean.getAgent() == 2) {
            agentNameTv.setText(getResources().getString(R.string.agency));
        }
        String gradeName = "";
        if (userAgentBean != null) {
            if (userAgentBean.getAgent() != 2) {
                gradeName = resp.getResult().getAgent().getGradeName();
                agentNameTv.setText(gradeName);
            }
        }


        if (resp.getResult().getMember() != null) {
            String memName = resp.getResult().getMember().getGrade().getName();
            if (!TextUtils.isEmpty(resp.getResult().getMember().getValidThru())) {
                // The expiry string is parsed with the ISO-style pattern, and the boolean result
                // picks between the formatted end date with the end_off suffix and the has_end_off
                // text.
                boolean validThru = DateUtil.compareBeforeGreen(resp.getResult().getMember().getValidThru(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
                // Reformats the same expiry into a year-month-day date for display.
                String endTime = DateUtil.formateGrenLocalData(resp.getResult().getMember().getValidThru(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
                // Only the first vertical entry keyed member is updated; a member entry that
                // landed in the grid keeps its text.
                for (int i = 0; i < verticalAdapter.getData().size(); i++) {//刷新会员
                    if (verticalAdapter.getData().get(i).getKey().equals("member")) {
                        verticalAdapter.getData().get(i).setDesIntro(validThru ? endTime + getString(R.string.end_off) : getString(R.string.has_end_off));
                        verticalAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            // The combined length of grade name and member name picks the layout: more than 8
            // characters uses memberLl, otherwise horizontalMemLl. For example, a 3-character
            // grade name and a 4-character member name total 7, so the horizontal block shows;
            // with no agent or agent value 2, gradeName is empty and only the member name counts.
            final int account = gradeName.length() + memName.length();
            // Both labels get the name, so whichever block is visible shows it.
            horMemNameTv.setText(resp.getResult().getMember().getGrade().getName());
            memberNameTv.setText(resp.getResult().getMember().getGrade().getName());
            if (account > 8) {
                memberLl.setVisibility(View.VISIBLE);
                horizontalMemLl.setVisibility(View.GONE);
            } else {
                memberLl.setVisibility(View.GONE);
                horizontalMemLl.setVisibility(View.VISIBLE);
            }
        }

        dismissLoading();
    }

    @Override
    public void onAgentList(AgentGradesRes model) {
        agentNameTv.setText("");
    }

    @Override
    public void onMemList(MemListRes resp) {
        memberNameTv.setText("");
    }

    @Override
    public void onFianceOverall(BalanceOverAllResp model) {
        // Each amount becomes a string, is parsed as a double and divided by 100, so a balance of
        // 12345 shows as "123.45" and 100 shows as "1.0".
        restMoneyTv.setText("" + Double.parseDouble("" + model.getResult().getBalance()) / 100);
        totalMoneyTv.setText("" + Double.parseDouble("" + model.getResult().getTotalIncome()) / 100);
    }

    @Override
    public void onCountCus(SuccessResp successResp) {
        myCusNumTv.setText(successResp.getResult());
    }
}
