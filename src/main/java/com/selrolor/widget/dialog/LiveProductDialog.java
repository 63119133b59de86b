/*
 * Shows, in a full-width dialog, the products linked to a live session, and opens the matching
 * detail screen when one is tapped. The caller passes the initial products and the live id through
 * setData before showing, and initBodyView loads that list into the adapter. A pull-to-refresh
 * asks LiveProductPresenter to post a visit for liveId, and the presenter answers through the
 * LiveProductView callbacks. onVisitLive replaces the list, while the two error callbacks stop the
 * refresh spinner.
 */
package com.selrolor.widget.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.presenter.live.LiveProductPresenter;
import com.selrolor.presenter.live.LiveProductView;
import com.selrolor.resp.LiveVisitResp;
import com.selrolor.resp.bean.ui.LiveProductBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.community.CommentDetailActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.adapter.LiveProductAdapter;
import com.selrolor.utils.CommonToast;

import java.util.List;

/**
 * Description  : 直播关联产品弹窗
 */

public class LiveProductDialog extends DialogFragment implements LiveProductView {
    private LiveProductAdapter adapter;
    private SwipeRefreshLayout swipRL;
    /**
     * Products on screen. They start as the list from setData and are replaced on each successful
     * refresh. The list may be null, which the no-data text treats as empty.
     */
    private List<LiveProductBean> list;
    private TextView noDataTv;
    private LiveProductPresenter mPresenter;
    /**
     * Live session id sent with every refresh; it is set only through setData.
     */
    private String liveId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.dialog_live_product, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initBodyView(v);
        return v;
    }

    private void initBodyView(View v) {
        // Created once per instance and kept across view recreation, as the adapter is.
        if (mPresenter == null) {
            mPresenter = new LiveProductPresenter(this);
        }
        v.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        noDataTv = v.findViewById(R.id.no_data_tv);
        swipRL = v.findViewById(R.id.swip_refresh);
        if (adapter == null) {
            adapter = new LiveProductAdapter();
        }
        adapter.setIOnClick(new LiveProductAdapter.IOnItemClick() {
            @Override
            public void onClick(int posotion) {
                // Whatever the target, the screen receives the tapped product's resource id as
                // TrainerIdBean JSON under the TypeId.DATA key, and each branch starts it as a new
                // task.
                Gson gson = new Gson();
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                trainerIdBean.setId(adapter.getItem(posotion).getResource().getId());
                Bundle bundle = new Bundle();
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                int type = adapter.getItem(posotion).getType();
                // Routing by type: up to 3 opens course detail, 21 opens bundle detail, 5 opens
                // live detail, 22 opens community detail. Any other type, such as 4, does nothing.
                if (type <= 3) {
                    Intent it = new Intent(getActivity(), CourseDetailActivity.class);
                    it.putExtras(bundle);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } else if (type == 21) {
                    Intent it = new Intent(getActivity(), BundleDetailActivity.class);
                    it.putExtras(bundle);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } else if (type == 22) {
                    Intent it = new Intent(getActivity(), CommentDetailActivity.class);
                    it.putExtras(bundle);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } else if (type == 5) {
                    Intent it = new Intent(getActivity(), LiveDetailActivity.class);
                    it.putExtras(bundle);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }

            }
        });
        swipRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
        RecyclerView recyclerView = v.findViewById(R.id.rv);
        // A grid with one span lays the items out as a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        // Shows the empty text when list is null or empty, e.g. when setData was never called.
        noDataTv.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void getNetData() {
        // Relies on liveId from setData. The answer arrives later through onVisitLive or an error
        // callback.
        mPresenter.postLiveVisit(liveId);
    }

    public void setData(List<LiveProductBean> list, String liveId) {
        this.list = list;
        this.liveId = liveId;
    }

    @Override
    public void showNetWorkError() {
        // Stops the spinner only if a refresh is running; the shown list stays as it was.
        if (swipRL.isRefreshing()) {
            swipRL.setRefreshing(false);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (swipRL.isRefreshing()) {
            swipRL.setRefreshing(false);
        }
        CommonToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showEmptyView(int img, int content, int btnText) {

    }

    @Override
    public void onVisitLive(LiveVisitResp model) {
        // The fresh product list replaces the old one entirely. Then the spinner stops and the
        // empty text is updated for the new list.
        list = model.getResult().getLive().getProducts();
        if (swipRL.isRefreshing()) {
            swipRL.setRefreshing(false);
        }
        adapter.setNewData(list);
        noDataTv.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
    }

}
