/*
 * Shows the signed-in user's message categories in a vertical list and opens a matching activity
 * when a row is tapped. initView builds the RecyclerView and its adapter and fills classList once.
 * onResume reloads the rows from DaoManager for the current session id, so it relies on mAdapter
 * having been created in initView. A tap maps the adapter position straight to a classList index,
 * so the row order must match the order the classes are added.
 */
package com.selrolor.ui.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.bean.ui.MsgListUiBean;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.message.MsgTypeAdapter;
import com.selrolor.ui.activity.msg.MsgBalanceActivity;
import com.selrolor.ui.activity.msg.MsgCommentListActivity;
import com.selrolor.ui.activity.msg.MsgPushListActivity;
import com.selrolor.ui.activity.msg.MsgShareListActivity;
import com.selrolor.ui.activity.msg.MsgSystemListActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.UserInforUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MsgListFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView reView;

    /**
     * Activity to open for each row, indexed by adapter position; indexes 2 and 3 both open
     * MsgCommentListActivity.
     */
    private List<Class> classList = new ArrayList<>();
    private MsgTypeAdapter mAdapter;

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
    }

    protected boolean hasFailFrag() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_common_rv);
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initView() {
        setNoTitle();
        initReView();
        // Guarded so a second initView call on the same instance does not append the six classes
        // again and shift every position's target.
        if (classList.size() == 0)
            initClassList();
    }

    private void initClassList() {
        classList.add(MsgSystemListActivity.class);
        classList.add(MsgPushListActivity.class);
        classList.add(MsgCommentListActivity.class);
        classList.add(MsgCommentListActivity.class);
        classList.add(MsgBalanceActivity.class);
        classList.add(MsgShareListActivity.class);
    }


    /**
     * 初始化recycle
     */
    private void initReView() {
        mAdapter = new MsgTypeAdapter();
        reView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        reView.setAdapter(mAdapter);
        mAdapter.setIOnItemClick(new MsgTypeAdapter.IOnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes classList directly; a row beyond its six entries would
                // throw IndexOutOfBoundsException.
                startActivity(new Intent(getActivity(), classList.get(position)));
            }
        });
    }

    private List<MsgListUiBean> getTypeMsgData() {
        List<MsgListUiBean> msgListUiList;
        String userId = UserInforUtils.getUserSessionId();
        // Rows are keyed by the session id, so each user sees only their own message categories.
        msgListUiList = DaoManager.instance().queryTypeMsgs(userId, getActivity());
        return msgListUiList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once, so returning from a message screen shows
        // current data.
        mAdapter.setNewData(getTypeMsgData());
    }
}
