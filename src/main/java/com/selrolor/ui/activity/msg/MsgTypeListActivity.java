/*
 * Hosts a MsgListFragment as the message list page. onCreate sets the common fragment layout, and
 * setupViews sets the title and adds the fragment into container_fg.
 */
package com.selrolor.ui.activity.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.msg.MsgListFragment;

/**
 * 消息列表页面
 */
public class MsgTypeListActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fg);

    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.msg_title));
        // setupViews creates a new fragment instance each time it runs.
        addFragment(R.id.container_fg,new MsgListFragment());
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }
}
