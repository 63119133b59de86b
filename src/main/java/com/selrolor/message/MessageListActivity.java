/*
 * Shows the current user's stored messages. initReView attaches a MsgMutiOrderAdapter and fills it
 * from getLocalMsgData. That method reads the user's rows from DaoManager, keeps the first row for
 * each msgId and deletes later duplicates from the database, converts the rows to
 * MsgOrderDetailBean and sorts them newest first. reView must already be bound when setupViews
 * runs.
 */
package com.selrolor.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 显示消息列表
 */

public class MessageListActivity extends BaseActivity {

    private MsgMutiOrderAdapter mAdapter;

    @Bind(R.id.rv)
    RecyclerView reView;

    public static String ORDERTYPE = "ORDERTYPE";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting_msg);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.message_title));
        initReView();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void initReView() {
        // The adapter starts with an empty list and receives data through setNewData, which can be
        // null when the query returned null.
        mAdapter = new MsgMutiOrderAdapter(new ArrayList<MsgOrderDetailBean>());
        reView.setLayoutManager(new LinearLayoutManager(this));
        reView.setAdapter(mAdapter);
        mAdapter.setNewData(getLocalMsgData());
    }


    /**
     * Returns null when the query returns null, and an empty list when the user has no rows.
     */
    private List<MsgOrderDetailBean> getLocalMsgData() {
        String userId = UserInforUtils.getUserSessionId();
        List<MsgEntity> dbList = DaoManager.instance().queryAllMsg(userId);
        List<MsgOrderDetailBean> uiList = null;

        if (dbList == null) {
            uiList = null;
        } else {
            uiList = new ArrayList<>();

            // Holds the msgIds kept so far, newest first, each followed by a comma.
            String msgIds = "";
            for (int i = 0; i < dbList.size(); i++) {
                MsgEntity msgEntity = dbList.get(i);
                // Prefixing "," wraps every kept id in commas, so a whole id is matched and not a
                // substring. With ids a then b kept, msgIds is "b,a,", and a later a finds ",a,"
                // in ",b,a," and is deleted.
                if (!("," + msgIds).contains("," + msgEntity.getMsgId() + ",")) {//根据msgId去重
                    MsgOrderDetailBean uiItem = new MsgOrderDetailBean();
                    uiItem.setContent(msgEntity.getContent());
                    uiItem.setAvater(msgEntity.getAvater());
                    uiItem.setUserName(msgEntity.getUserName());
                    uiItem.setId(msgEntity.getId() + "");
                    uiItem.setTranerId(msgEntity.getUserid() + "");
                    uiItem.setTitleType(msgEntity.getType());
                    uiItem.setDate(msgEntity.getTime());
                    uiItem.setTitleType(msgEntity.getType());
                    uiItem.setMsgId(msgEntity.getMsgId());
                    uiList.add(uiItem);
                    msgIds = msgEntity.getMsgId() + "," + msgIds;
                } else {
                    DaoManager.instance().deleteMsg(msgEntity);
                }
            }
            //根据时间排序
            sortList(uiList);
        }
        return uiList;
    }

    /**
     * Compares rhs to lhs, so later dates come first; for strings in the yyyy-MM-dd HH:mm:ss form
     * used by the adapters, text order equals time order.
     */
    private void sortList(List<MsgOrderDetailBean> uiList) {
        Collections.sort(uiList, new Comparator<MsgOrderDetailBean>() {
            @Override
            public int compare(MsgOrderDetailBean lhs, MsgOrderDetailBean rhs) {
                return rhs.getDate().compareTo(lhs.getDate());
            }
        });
    }


}
