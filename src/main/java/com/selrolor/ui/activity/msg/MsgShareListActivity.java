/*
 * Lists customer-access messages for the signed-in user from the local store, filed under
 * "customer_access". Each row shows the visiting customer's nickname, avatar and id. setupViews
 * sets the title and calls initRv, which attaches the adapter and fills it once from getDbData.
 * Tapping a row does nothing, and pulling to refresh only stops the spinner.
 */
package com.selrolor.ui.activity.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.message.AccessBean;
import com.selrolor.message.MessageAlertBean;
import com.selrolor.message.MsgOrderDetailBean;
import com.selrolor.message.MsgShareAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MsgShareListActivity extends BaseActivity {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    private MsgShareAdapter mAdapter;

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
        setTitle(getString(R.string.msg_share_title));

        initRv();
    }

    /**
     * Builds one row per stored access message in store order, taking every field except the time
     * from the payload's access and customer objects.
     */
    private List<MsgOrderDetailBean> getDbData() {
        String userId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().getMsgSystemList(userId, "customer_access");
        List<MsgOrderDetailBean> list = new ArrayList<>();
        MsgOrderDetailBean itemData;
        Gson gson = new Gson();
        AccessBean accessBean;
        for (int i = 0; i < dbList.size(); i++) {
            itemData = new MsgOrderDetailBean();
            MsgEntity dbItem = dbList.get(i);
            MessageAlertBean.PayloadBean payloadBean = gson.fromJson(dbItem.getContent(), MessageAlertBean.PayloadBean.class);
            // Each payload must carry an access object with a customer, because every field below
            // reads from them.
            accessBean = payloadBean.getAccess();

            // The customer's nickname is used both as the row title and as its user name.
            itemData.setTitle(accessBean.getCustomer().getNick());

            itemData.setDate(dbItem.getTime());
            // The row id is the customer's id and not the message's id, unlike the balance and
            // push lists.
            itemData.setId(accessBean.getCustomer().getId());
            itemData.setAvater(accessBean.getCustomer().getAvatar());
            itemData.setUserName(accessBean.getCustomer().getNick());
            list.add(itemData);
        }

        // The empty-state text shows only when no access messages are stored for this user.
        noDataTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        return list;
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MsgShareAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(getDbData());
        // The listener is set but has an empty body, so taps have no effect.
        mAdapter.setIOnItemClick(new MsgShareAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClick(int position) {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is only turned off, and the list is not read again from the store.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
