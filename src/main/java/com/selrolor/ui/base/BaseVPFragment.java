package com.selrolor.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * ViewPager 懒加载：页面可见且视图已创建时才调用 onPostData
 */
public abstract class BaseVPFragment extends Fragment {
    private boolean isViewInitiated;
    private boolean isDataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
    }

    private void prepareFetchData() {
        // Runs once per view, when the page first becomes visible with it; the flag tells whether
        // data was requested before, for an earlier view.
        if (isViewInitiated && getUserVisibleHint()) {
            onPostData(isDataInitiated);
            isDataInitiated = true;
            // This view holds its data now; only a re-created view asks again.
            isViewInitiated = false;
        }
    }

    /**
     * 请求页面数据
     *
     * @param isDataInitiated 之前是否已经请求过
     */
    protected void onPostData(boolean isDataInitiated) {
    }
}
