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
 * Message list whose rows open either a question's detail screen or a present's detail screen.
 */
public class MsgCommentListActivity extends BaseActivity {
    private MsgMutiOrderAdapter mAdapter;

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_rv);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.message_title));
        initReView();
    }

    /**
     * The adapter starts with an empty list, and the empty view is shown up front before any rows
     * are added.
     */
    private void initReView() {
        mAdapter = new MsgMutiOrderAdapter(new ArrayList<MsgOrderDetailBean>());
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
        noDataTv.setVisibility(View.VISIBLE);

        mAdapter.setIOnItemClick(new MsgMutiOrderAdapter.IOnItemClickListener() {
            @Override
            public void IOnQADetail(String id) {
                jumpQuestionDetail(id);
            }

            @Override
            public void IOnPresent(String id) {
                // Wraps the present id in a TrainerIdBean and passes it as JSON under the
                // TypeId.DATA key. The receiving screen therefore gets an object, not a bare id
                // string.
                Intent it = new Intent(MsgCommentListActivity.this, PresentDetailActivity.class);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                trainerIdBean.setId(id);
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                it.putExtras(bundle);
                startActivity(it);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded on pull; the spinner is simply stopped.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Opens the question detail screen with the question id as a plain string extra under the key
     * "id".
     */
    private void jumpQuestionDetail(String questionId) {
        Intent it = new Intent(this, AQDetailActivity.class);
        it.putExtra("id", questionId);
        startActivity(it);
    }

    private List<MsgOrderDetailBean> getLocalMsgData() {
        String imUserId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().getMsgSystemList(imUserId, "2");

        List<MsgOrderDetailBean> uiList;
        MsgOrderDetailBean uiItem;

        if (dbList == null) {
            uiList = null;
        } else {
            uiList = new ArrayList<>();
            MsgEntity msgEntity;
            Gson gson = new Gson();
            for (int i = 0; i < dbList.size(); i++) {
                msgEntity = dbList.get(i);
                uiItem = new MsgOrderDetailBean();

                // a message is either a present or a question
                PresentBean presentBean = gson.fromJson(msgEntity.getContent(), PresentBean.class);
                if (presentBean != null && presentBean.getProduct() != null) {
                    uiItem.setContent(presentBean.getProduct().getResource().getTitle());
                    uiItem.setAvater("");
                    uiItem.setTitleType(msgEntity.getType());
                    uiItem.setDate(msgEntity.getTime());
                    uiItem.setUserName(presentBean.getRecipient().getNick());
                    uiItem.setMsgId(presentBean.getId());
                } else {
                    MessageAlertBean.PayloadBean payloadBean = gson.fromJson(msgEntity.getContent(), MessageAlertBean.PayloadBean.class);
                    QuestionMsgBean questionMsgBean = payloadBean.getQuestion();
                    uiItem.setUserName(questionMsgBean.getTrainer().getName());
                    uiItem.setTitleType(msgEntity.getType());
                    uiItem.setDate(msgEntity.getTime());
                    uiItem.setContent(questionMsgBean.getContent());
                    uiItem.setMsgId(questionMsgBean.getId());
                }


                uiList.add(uiItem);
            }

            noDataTv.setVisibility(uiList.size() == 0 ? View.VISIBLE : View.GONE);
            sortList(uiList);
        }

        return uiList;
    }

    private void sortList(List<MsgOrderDetailBean> list) {
        // newest first
        Collections.sort(list, new Comparator<MsgOrderDetailBean>() {
            @Override
            public int compare(MsgOrderDetailBean lhs, MsgOrderDetailBean rhs) {
                if (TextUtils.isEmpty(rhs.getDate()) || TextUtils.isEmpty(lhs.getDate())) {
                    return 0;
                } else {
                    return rhs.getDate().compareTo(lhs.getDate());
                }
            }
        });
    }

}
