/*
 * Shows the signed-in user's balance messages from the local message store, filed under the
 * "balance" type, as a list of amounts with a bill-type label. setupViews sets the title and calls
 * initRv, which attaches the adapter, fills it once from getDbData and sends every item tap to
 * MyProfitsActivity. getDbData decodes each stored message's JSON content with Gson and also shows
 * or hides the empty-state text, so it must run after the views are bound. Pulling to refresh only
 * stops the spinner and does not reload the list.
 */
package com.selrolor.ui.activity.msg;

import android.content.Intent;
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
import com.selrolor.message.BillBean;
import com.selrolor.message.MessageAlertBean;
import com.selrolor.message.MsgBalanceAdapter;
import com.selrolor.message.MsgOrderDetailBean;
import com.selrolor.ui.activity.me_center.MyProfitsActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MsgBalanceActivity extends BaseActivity {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Created in initRv and kept so the adapter's data can be replaced with setNewData.
     */
    private MsgBalanceAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared activity_common_rv layout must contain the rv, swip and no_data_tv ids that
        // the view binder requires.
        setContentView(R.layout.activity_common_rv);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.msg_balance_title));

        initRv();
    }

    /**
     * Turns each stored balance message into one row in store order: the amount becomes the title,
     * the bill type becomes a label, and the stored time and payload id are copied across.
     */
    private List<MsgOrderDetailBean> getDbData() {
        String userId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().getMsgSystemList(userId, "balance");
        List<MsgOrderDetailBean> list = new ArrayList<>();
        double amount_format;
        MsgOrderDetailBean itemData;
        Gson gson = new Gson();
        for (int i = 0; i < dbList.size(); i++) {
            itemData = new MsgOrderDetailBean();
            MsgEntity dbItem = dbList.get(i);
            MessageAlertBean.PayloadBean payloadBean = gson.fromJson(dbItem.getContent(), MessageAlertBean.PayloadBean.class);
            BillBean billBean = payloadBean.getBill();
            // amount is stored in cents
            amount_format = Double.parseDouble("" + billBean.getAmount()) / 100.0;
            itemData.setTitle("" + amount_format);

            itemData.setDate(dbItem.getTime());
            itemData.setId(payloadBean.getId());
            itemData.setTitleType(getBillType(billBean.getType()));
            list.add(itemData);
        }

        // The empty-state text appears only when the store has no balance messages for this user.
        noDataTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        return list;
    }

    /**
     * Maps a bill type code to a label: "99" gives the system-adjust string, "12" gives the
     * retirement string, and any other code gives an empty label.
     */
    private String getBillType(String type) {
        String typeStr = "";
        if (type.equals("99")) {
            typeStr = getString(R.string.system_adjust);
        } else if (type.equals("12")) {
            typeStr = getString(R.string.retirement);
        }
        return typeStr;
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MsgBalanceAdapter();
        rv.setAdapter(mAdapter);
        // The adapter is attached first and then receives the rows, which getDbData reads from the
        // local store on the calling thread.
        mAdapter.setNewData(getDbData());
        mAdapter.setIOnItemClick(new MsgBalanceAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClick(int position) {
                // The tapped position is ignored, so every row opens the same profits screen.
                startActivity(new Intent(MsgBalanceActivity.this, MyProfitsActivity.class));
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is fetched here. The spinner is only turned off, so the list stays as it
                // was loaded in initRv.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
