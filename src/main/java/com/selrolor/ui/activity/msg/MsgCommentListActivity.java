/*
 * Lists comment and like notices for the signed-in user from the local message store. It merges
 * the community_comment and community_favor types into one list sorted newest first. setupViews
 * sets the title and calls initReView, which creates the adapter with an empty list, attaches it
 * and then replaces its data with getLocalMsgData. Each row keeps only the actor's nickname, the
 * stored message type and the time, and pulling to refresh only hides the spinner.
 */
package com.selrolor.ui.activity.msg;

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
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Comment and like notices on the user's posts.
 */
public class MsgCommentListActivity extends BaseActivity {
    /**
     * Created in initReView with an empty list, then filled once from the local store.
     */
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

    private void initReView() {
        // The adapter starts empty and gets its real data a few lines below, after it is attached
        // to the RecyclerView.
        mAdapter = new MsgMutiOrderAdapter(new ArrayList<MsgOrderDetailBean>());
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(getLocalMsgData());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private List<MsgOrderDetailBean> getLocalMsgData() {
        String imUserId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().getMsgSystemList(imUserId, "community_comment");
        // Likes are appended after comments in one list, and the sort at the end interleaves them
        // by time.
        dbList.addAll(DaoManager.instance().getMsgSystemList(imUserId, "community_favor"));

        List<MsgOrderDetailBean> uiList = new ArrayList<>();
        Gson gson = new Gson();
        for (MsgEntity msgEntity : dbList) {
            // the payload names the user who commented or liked
            MessageAlertBean.PayloadBean payloadBean = gson.fromJson(msgEntity.getContent(), MessageAlertBean.PayloadBean.class);
            MsgOrderDetailBean uiItem = new MsgOrderDetailBean();
            // The nickname comes from the payload's user object, so each payload must carry a user
            // for this line to work.
            uiItem.setUserName(payloadBean.getUser().getNick());
            // The row's type is the stored message type, community_comment or community_favor, and
            // not a field from the payload.
            uiItem.setTitleType(msgEntity.getType());
            uiItem.setDate(msgEntity.getTime());
            uiList.add(uiItem);
        }

        // The empty-state check runs before sorting, which is fine because sorting does not change
        // the size.
        noDataTv.setVisibility(uiList.size() == 0 ? View.VISIBLE : View.GONE);
        sortList(uiList);
        return uiList;
    }

    /**
     * Sorts the list in place by comparing date strings, so string order matches time order only
     * if every date uses the same fixed-width format.
     */
    private void sortList(List<MsgOrderDetailBean> list) {
        // newest first
        Collections.sort(list, new Comparator<MsgOrderDetailBean>() {
            @Override
            public int compare(MsgOrderDetailBean lhs, MsgOrderDetailBean rhs) {
                // When either date is empty the two entries count as equal, so undated entries get
                // no fixed place among dated ones.
                if (TextUtils.isEmpty(rhs.getDate()) || TextUtils.isEmpty(lhs.getDate())) {
                    return 0;
                } else {
                    // Comparing rhs with lhs reverses natural string order, which gives descending
                    // order with the newest first.
                    return rhs.getDate().compareTo(lhs.getDate());
                }
            }
        });
    }

}
