/*
 * Lists the session user's locally stored question and present messages together, newest first,
 * and opens a detail screen when a row is tapped. initReView attaches a MsgMutiOrderAdapter and
 * loads it through getLocalMsgData. That method parses each entity's JSON first as a PresentBean
 * and falls back to a question payload when no product is present, then sorts all rows by their
 * date string. Question taps go to AQDetailActivity and present taps go to PresentDetailActivity.
 * Pull-to-refresh only stops the spinner.
 */
package com.selrolor.ui.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.message.MessageAlertBean;
import com.selrolor.message.MsgMutiOrderAdapter;
import com.selrolor.message.MsgOrderDetailBean;
import com.selrolor.message.PresentBean;
import com.selrolor.resp.bean.QuestionMsgBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.present.PresentDetailActivity;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 新的消息列表
 *
 */
public class MsgSystemListActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Created in initReView with an empty list, and its contents are then replaced by setNewData.
     */
    private MsgMutiOrderAdapter mAdapter;//多种订单类型


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_rv);

    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.msg_system_title));
        initReView();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initReView() {
        mAdapter = new MsgMutiOrderAdapter(new ArrayList<MsgOrderDetailBean>());
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
        // getLocalMsgData returns null when the DAO returns null, and that value is passed here
        // unchanged.
        mAdapter.setNewData(getLocalMsgData());
        mAdapter.setIOnItemClick(new MsgMutiOrderAdapter.IOnItemClickListener() {
            @Override
            public void IOnQADetail(String data) {
                // Forwards the string to jumpQuestionDetail, which sends it as the "id" extra of
                // AQDetailActivity.
                jumpQuestionDetail(data);
            }

            @Override
            public void IOnPresent(String id) {
                Intent it = new Intent(MsgSystemListActivity.this, PresentDetailActivity.class);
                //Json类型 解析的时候定义一个类
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                trainerIdBean.setId(id);
                // Wraps the id in a TrainerIdBean serialized to JSON, stored under the key from
                // TypeId.DATA, so PresentDetailActivity must read and parse that key.
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                it.putExtras(bundle);
                startActivity(it);
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the indicator at once, because refreshing never reloads the data.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void jumpQuestionDetail(String questionId) {
        Intent it = new Intent(this, AQDetailActivity.class);
        // AQDetailActivity must read this exact "id" key to find the question.
        it.putExtra("id", questionId);
        startActivity(it);
    }

    /*
    * 消息按照时间顺序排
      然后在一个列表展示
    * */
    private List<MsgOrderDetailBean> getLocalMsgData() {
        String userId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().getMsgSystemList(userId, "2");
        List<MsgOrderDetailBean> uiList;
        // A null dbList gives a null result and skips all parsing, while an empty dbList gives an
        // empty list.
        uiList = dbList == null ? null : new ArrayList<MsgOrderDetailBean>();
        if (uiList != null) {
            Gson gson = new Gson();
            for (int i = 0; i < dbList.size(); i++) {
                MsgEntity msgEntity = dbList.get(i);
                MsgOrderDetailBean uiItem = new MsgOrderDetailBean();
                // Every entity is parsed as a present first, and a null result or a missing
                // product marks it as a question message instead.
                PresentBean presentBean = gson.fromJson(msgEntity.getContent(), PresentBean.class);
                if (presentBean == null || presentBean.getProduct() == null) {
                    //问答
                    MessageAlertBean.PayloadBean payloadBean = gson.fromJson(msgEntity.getContent(), MessageAlertBean.PayloadBean.class);
                    // getQuestion() and its trainer are dereferenced without checks, so question
                    // messages must carry both objects.
                    QuestionMsgBean questionMsgBean = payloadBean.getQuestion();
                    uiItem.setUserName(questionMsgBean.getTrainer().getName());
                    // The row type comes from the stored entity rather than from the JSON payload,
                    // and this holds in both branches.
                    uiItem.setTitleType(msgEntity.getType());
                    uiItem.setDate(msgEntity.getTime());
                    uiItem.setContent(questionMsgBean.getContent());
                    uiItem.setMsgId(questionMsgBean.getId());
                } else {
                    //转发
                    uiItem.setContent(presentBean.getProduct().getResource().getTitle());
                    uiItem.setAvater("");
                    uiItem.setTitleType(msgEntity.getType());
                    uiItem.setDate(msgEntity.getTime());
                    uiItem.setUserName(presentBean.getRecipient().getNick());
                    uiItem.setMsgId(presentBean.getId());
                }
                uiList.add(uiItem);
            }
            //根据时间排序
            noDataTv.setVisibility(uiList.size() == 0 ? View.VISIBLE : View.GONE);
            // Sorts uiList in place after the visibility check, so the returned list is already
            // ordered.
            sortList(uiList);
        }
        return uiList;
    }

    /**
     * Orders rows newest first by comparing date strings in reverse. The comparison is by
     * character, not by number, so "9" sorts ahead of "10"; the order is correct only when all
     * dates share one fixed-width format. A null or empty date on either side compares as equal to
     * anything. Collections.sort is stable, so such rows keep their relative positions.
     */
    private void sortList(List<MsgOrderDetailBean> uiList) {
        Collections.sort(uiList, new Comparator<MsgOrderDetailBean>() {
            @Override
            public int compare(MsgOrderDetailBean lhs, MsgOrderDetailBean rhs) {
                if (TextUtils.isEmpty(rhs.getDate()) || TextUtils.isEmpty(lhs.getDate())) {
                    return 0;
                }
                return rhs.getDate().compareTo(lhs.getDate());
            }

        });
    }


}
