/*
 * Shows the signed-in user's push messages from the local store, filed under the "push" type, each
 * with a title, image, trainer name and numeric type. Tapping a row opens a detail screen chosen
 * by that type. setupViews sets the title and calls initRv, which attaches the adapter, fills it
 * once from getDbData and installs the click handler. The click handler reads each row's titleType
 * and id back from the adapter, so those two fields, set in getDbData, drive navigation. Pulling
 * to refresh only stops the spinner.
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
import com.selrolor.message.MsgPushAdapter;
import com.selrolor.ui.activity.community.CommentDetailActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.JumpClass;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MsgPushListActivity extends BaseActivity {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Also read by the click handler, which looks up the tapped row by its position in this
     * adapter.
     */
    private MsgPushAdapter mAdapter;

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
        setTitle(getString(R.string.msg_push_title));

        initRv();
    }

    /**
     * Builds one row per stored push message in store order, copying the payload's title, id,
     * image, trainer name and type, plus the stored time.
     */
    private List<MsgOrderDetailBean> getDbData() {
        String userId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().getMsgSystemList(userId, "push");
        List<MsgOrderDetailBean> list = new ArrayList<>();
        MsgOrderDetailBean itemData;
        Gson gson = new Gson();
        for (int i = 0; i < dbList.size(); i++) {
            itemData = new MsgOrderDetailBean();
            MsgEntity dbItem = dbList.get(i);
            MessageAlertBean.PayloadBean payloadBean = gson.fromJson(dbItem.getContent(), MessageAlertBean.PayloadBean.class);

            itemData.setTitle(payloadBean.getTitle());

            itemData.setDate(dbItem.getTime());
            // The payload id becomes the target id passed to the detail screen when the row is
            // tapped.
            itemData.setId(payloadBean.getId());
            itemData.setAvater(payloadBean.getImg());
            // Each push payload must carry a trainer object, because its name fills the row's user
            // name.
            itemData.setUserName(payloadBean.getTrainer().getName());
            // The payload type is turned into a string here because the click handler compares
            // titleType with string codes. For example, a type of 21 becomes "21" and opens the
            // bundle detail screen.
            itemData.setTitleType(payloadBean.getType() + "");
            list.add(itemData);
        }

        // The empty-state text is visible only when there are no push messages for this user.
        noDataTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        return list;
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MsgPushAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setNewData(getDbData());
        mAdapter.setIOnItemClick(new MsgPushAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClick(int position) {
                // types 5 and 6 are lives, 21 is a bundle, 22 a community, the rest are courses
                String type = mAdapter.getItem(position).getTitleType();
                // For example, titleType "6" opens LiveDetailActivity with the row's id, while "3"
                // or any code not listed falls through to CourseDetailActivity.
                if (type.equals("5") || type.equals("6")) {
                    JumpClass.jumpAct(mAdapter.getItem(position).getId(), LiveDetailActivity.class, MsgPushListActivity.this);
                } else if (type.equals("21")) {
                    JumpClass.jumpAct(mAdapter.getItem(position).getId(), BundleDetailActivity.class, MsgPushListActivity.this);
                } else if (type.equals("22")) {
                    JumpClass.jumpAct(mAdapter.getItem(position).getId(), CommentDetailActivity.class, MsgPushListActivity.this);
                } else {
                    JumpClass.jumpAct(mAdapter.getItem(position).getId(), CourseDetailActivity.class, MsgPushListActivity.this);
                }

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No reload happens here. The spinner is only cleared, and the rows stay as loaded
                // in initRv.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
