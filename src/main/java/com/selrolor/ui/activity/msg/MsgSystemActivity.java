/*
 * Shows the current session user's locally stored system messages in one vertical list. setupViews
 * sets the title and calls initRv, which attaches a MsgSystemAdapter and fills it once with
 * getDbData. getDbData reads the message entities from DaoManager, parses each entity's JSON
 * content with Gson into a payload, and copies its fields into one MsgOrderDetailBean per row.
 * Pull-to-refresh only stops the spinner, so the list never reloads.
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
import com.selrolor.message.MessageAlertBean;
import com.selrolor.message.MsgOrderDetailBean;
import com.selrolor.message.MsgSystemAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 *
 */
public class MsgSystemActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Created in initRv, so it stays null until setupViews has run.
     */
    private MsgSystemAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binder requires views with ids rv, swip and no_data_tv, so this layout
        // must contain all three.
        setContentView(R.layout.activity_common_rv);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.msg_system_title));
        initRv();
    }

    /**
     * Left empty because all rows come from the local database and nothing is fetched over the
     * network.
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }


    private List<MsgOrderDetailBean> getDbData() {
        String userId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().getMsgSystemList(userId, "2");
        List<MsgOrderDetailBean> list = new ArrayList<MsgOrderDetailBean>();
        Gson gson = new Gson();
        // dbList is used without a null check, so the DAO must return a list, possibly empty, for
        // this loop to run.
        for (int i = 0; i < dbList.size(); i++) {
            MsgOrderDetailBean itemData = new MsgOrderDetailBean();
            MsgEntity dbItem = dbList.get(i);
            MessageAlertBean.PayloadBean payloadBean = gson.fromJson(dbItem.getContent(), MessageAlertBean.PayloadBean.class);
            itemData.setTitle(payloadBean.getTitle());
            itemData.setDate(dbItem.getTime());
            itemData.setId(payloadBean.getId());
            itemData.setAvater(payloadBean.getImg());
            // getTrainer() is dereferenced directly, so every stored payload must carry a trainer
            // object.
            itemData.setUserName(payloadBean.getTrainer().getName());
            // Turns the payload type into its string form by concatenating it with an empty
            // string, because the row stores the type as text.
            itemData.setTitleType(payloadBean.getType() + "");
            list.add(itemData);
        }
        // Shows the empty-state text only when no rows were built, for example zero entities
        // giving VISIBLE and three giving GONE.
        noDataTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);

        return list;
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgSystemAdapter();
        rv.setAdapter(mAdapter);
        // Rows keep the order DaoManager returns them in, because this screen applies no sorting.
        mAdapter.setNewData(getDbData());
        // The listener has an empty body, so tapping a row does nothing.
        mAdapter.setIOnItemClick(new MsgSystemAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClick(int positon) {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the indicator straight away, since no reload happens and it would
                // otherwise keep spinning.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


}
