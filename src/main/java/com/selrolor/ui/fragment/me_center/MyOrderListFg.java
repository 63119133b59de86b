/*
 * Shows a paged, pull-to-refresh list of store trades of one type, fetched through
 * MyOrderListPresenter with a marker cursor. onOrderList uses the spinner state to choose between
 * replacing and appending rows. Each row callback either opens the order detail, asks the
 * presenter for a contact number to dial, confirms and cancels a trade, or starts payment through
 * DeductionView for the order's first product. onOrderPay either only shows a toast or passes
 * payInfo to WxPayModule, and on success sets that row's state to 6 and redraws it.
 */
package com.selrolor.ui.fragment.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolor.R;
import com.selrolor.presenter.me_center.MyOrderListPresenter;
import com.selrolor.presenter.me_center.MyOrderListView;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.StoreTradeListRes;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TradeDetailRes;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.OrderListBean;
import com.selrolor.resp.bean.ui.LiveProductBean;
import com.selrolor.ui.activity.me_center.order.OrderDetailActivity;
import com.selrolor.ui.adapter.OrderListAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.ui.view.DeductionView;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.dialog.CommomDialog;
import com.selrolor.widget.dialog.CustomerDialog;

public class MyOrderListFg extends BaseFragment<MyOrderListPresenter> implements MyOrderListView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Paging cursor sent with each request. It is reset to empty before any reload from the start,
     * and onOrderList replaces it with the next marker, storing null as empty.
     */
    private String marker = "";
    private int limit = 10;
    private OrderListAdapter mAdapter;
    private String type;
    /**
     * Created on the first payment that needs it and reused after that.
     */
    private WxPayModule wxPayModule;
    /**
     * Created on the first pay tap by initDeDuView and shared by all rows after that.
     */
    private DeductionView deductionView;

    public static MyOrderListFg newInstance(String type) {
        MyOrderListFg fragment = new MyOrderListFg();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        marker = "";
        // The spinner stays off, so the reply is appended by onOrderList to the list that was just
        // emptied.
        mAdapter.setNewData(null);
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_common_re_rv);
    }

    @Override
    protected MyOrderListPresenter createPresenter() {
        return new MyOrderListPresenter(this);
    }

    @Override
    protected void initView() {
        setNoTitle();
        // Depends on newInstance having set the arguments; otherwise getArguments() is null and
        // this line throws.
        type = getArguments().getString("type");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is already on during a pull, so onOrderList replaces the list with
                // the first page.
                marker = "";
                getNetData();
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new OrderListAdapter();
        mAdapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(mAdapter);
        mAdapter.setIOnItemClickListener(new OrderListAdapter.IOnItemClickListener() {
            @Override
            public void OnItemClick(String tradeId) {
                //跳转到订单详情
                Intent it = new Intent(getActivity(), OrderDetailActivity.class);
                // The detail screen receives the trade id under the "trade_id" extra.
                it.putExtra("trade_id", tradeId);
                startActivity(it);
            }

            @Override
            public void OnCSCustomer() {
                // The number comes back through onContact, which shows the dial dialog or a toast.
                mPresenter.CsContact();
            }

            @Override
            public void OnRemoveOrder(final int position, final String tradeId) {
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.is_cancle_order), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The row position goes along with the trade id, so onCancleOrder can
                            // remove the same row.
                            mPresenter.postStorRemoveTrade(tradeId, position);
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }

            @Override
            public void OnPayOrder(final int position, String tradeId) {
                //去支付
                OrderListBean orderListBean=mAdapter.getItem(position);
                // Payment uses only the first product of the order. If that product carries no
                // product bean, the tap does nothing.
                LiveProductBean productBean=orderListBean.getProducts().get(0).getProduct();
                if(productBean!=null){
                    CourseBean courseBean=productBean.getResource();
                    if (deductionView == null) {
                        initDeDuView();
                    }
                    // The listener is set again on every tap, because the same view serves every
                    // row.
                    deductionView.setIOnSuccess(new DeductionView.IOnBuySuccessListener() {
                        @Override
                        public void IOnSuccess() {
                            CommonToast.showToast( getString(R.string.open_success));
                        }
                    });
                    // Passes the resource's id, the product type converted to a string, and the
                    // product's sku id.
                    deductionView.showPreFlowView(courseBean.getId(),""+productBean.getType(),productBean.getSkuId());
                }

            }
        });
    }

    private void initDeDuView(){
        deductionView = new DeductionView(getActivity(), getActivity().getWindow());
    }

    private void getNetData() {
        mPresenter.postStoreTrades(type, marker, limit);
    }

    @Override
    protected void onPostData(boolean isDataInitiated) {
        super.onPostData(isDataInitiated);
        // Turning the spinner on first routes the initial page through the replace branch of
        // onOrderList.
        swipeRefreshLayout.setRefreshing(true);
        getNetData();
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    @Override
    public void onOrderList(StoreTradeListRes successResp) {
        // Runs before the null guard, so the normal view is restored even when the reply arrives
        // after unbind.
        loadNormalView();
        if (swipeRefreshLayout == null) {
            return;
        }
        // After a pull or the initial load the spinner is on, so rows are replaced and the spinner
        // stops. A scroll to the end leaves it off, so rows are appended.
        if (swipeRefreshLayout.isRefreshing()) {
            mAdapter.setNewData(successResp.getResult().getList());
            swipeRefreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(successResp.getResult().getList());
        }
        marker = successResp.getResult().getMarker();
        marker = marker == null ? "" : marker;
        // Without more pages, load-more is ended. Otherwise the current load is marked complete
        // and load-more is switched back on.
        if (!successResp.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
        judgeHasData();
    }

    private void judgeHasData() {
        // Used after both list loads and cancellations, so the empty text appears whenever the
        // adapter reaches zero rows.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onContact(final SuccessMobileResp resp) {
        // TextUtils.isEmpty also covers a null mobile, so both null and empty lead to the
        // no-customer toast.
        if (!TextUtils.isEmpty(resp.getResult().getMobile())) {
            new CustomerDialog(getActivity(), R.style.dialog, getString(R.string.customer_name), resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
                @Override
                public void onCall(Dialog dialog) {
                    //打开拨号盘
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to start the call.
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + resp.getResult().getMobile()));//格式：uri （tel:10086）
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).setTitle().show();
        } else {
            CommonToast.showToast(getString(R.string.no_customer));
        }
    }

    @Override
    public void onCancleOrder(SuccessResp resp, int position) {
        // Removes the row at the position captured when cancellation was confirmed.
        mAdapter.remove(position);
        judgeHasData();
    }

    @Override
    public void onOrderPay(StorePayRes success, final int position) {
        // A paid value of 1 only shows the success toast; any other value hands payInfo to
        // WxPayModule.
        if (success.getResult().getPaid() == 1) {
            CommonToast.showToast(getString(R.string.open_success));
        } else {
            if (wxPayModule == null)
                wxPayModule = new WxPayModule();
            wxPayModule.sendRequest(getActivity(), success.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    // On success the row at the original position gets state 6 and is redrawn
                    // alone. A failure changes nothing.
                    mAdapter.getData().get(position).setState(6);
                    mAdapter.notifyItemChanged(position);
                }

                @Override
                public void IOnFailed() {
                }
            });

        }
    }

    @Override
    public void onTradeDetail(TradeDetailRes success) {
    }
}
