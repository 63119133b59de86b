/*
 * initView wires the views and asks the presenter for the coin packages and the balance, which
 * fill the grid in onGoogleSettings and the balance text in onFianceOverall. A purchase runs as a
 * chain: a chosen package starts the purchase flow, the activity hands its result to handleData,
 * IabHelper reports to onIabPurchaseFinished, the presenter posts the receipt, and
 * onRechargeSuccess reloads the balance. mSelected links the grid choice to the buy button.
 */
package com.selrolor.ui.fragment.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;


import com.android.vending.billing.IabHelper;
import com.selrolor.R;
import com.selrolor.presenter.me_center.GoogleAccPresenter;
import com.selrolor.presenter.me_center.GoogleAccView;
import com.selrolor.resp.GoogleCoinSettingResp;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.ui.activity.me_center.BillsHistoryActivity;
import com.selrolor.ui.adapter.GoogleCoinsAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DoubleUtils;
import com.selrolor.widget.dialog.CustomerDialog;

/**
 * 学币账户（我的收益第二页）：学币余额、选择面额经 Google Play 充值、充值记录、联系客服。
 * 购买结果由 MyProfitsActivity 以请求码 10001 转给 handleData；支付凭证交服务器校验后才入账
 */
public class GoogleAccountFragment extends BaseFragment<GoogleAccPresenter> implements GoogleAccView,
        GoogleCoinsAdapter.IOnItemClick, IabHelper.OnIabPurchaseFinishedListener {

    private static final int REQUEST_PURCHASE = 10001;

    TextView balanceTv;
    RecyclerView coinRv;

    private GoogleCoinsAdapter mAdapter;
    private IabHelper mIabHelper = new IabHelper();
    /**
     * -1 means no package is chosen; the buy button checks this before reading from the adapter.
     */
    private int mSelected = -1;

    public static GoogleAccountFragment newInstance() {
        return new GoogleAccountFragment();
    }

    @Override
    protected GoogleAccPresenter createPresenter() {
        return new GoogleAccPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_google_account);
    }

    @Override
    protected void initView() {
        setNoTitle();
        balanceTv = mainView.findViewById(R.id.google_balance_tv);
        coinRv = mainView.findViewById(R.id.coin_rv);
        mAdapter = new GoogleCoinsAdapter();
        mAdapter.setListener(this);
        coinRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        coinRv.setAdapter(mAdapter);
        mainView.findViewById(R.id.google_buy_btn).setOnClickListener(this);
        mainView.findViewById(R.id.bills_history_tv).setOnClickListener(this);
        mainView.findViewById(R.id.contact_tv).setOnClickListener(this);
        getNetData();
    }

    private void getNetData() {
        mPresenter.postUserGoogleSetting();
        mPresenter.postUserStoreCredit();
    }

    @Override
    protected void onNetRefresh(boolean flag) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.google_buy_btn:
                if (mSelected < 0) {
                    CommonToast.showToast(R.string.please_choose);
                } else {
                    // The product id is taken from the adapter item at mSelected, so that index
                    // must match the current list, which onGoogleSettings ensures by clearing it.
                    mIabHelper.launchPurchaseFlow(getActivity(), mAdapter.getItem(mSelected).getProductId(), REQUEST_PURCHASE, this);
                }
                break;
            case R.id.bills_history_tv:
                startActivity(new Intent(getActivity(), BillsHistoryActivity.class));
                break;
            case R.id.contact_tv:
                mPresenter.CsContact();
                break;
        }
    }

    /**
     * 面额单选
     */
    @Override
    public void OnClick(int mPosition) {
        mSelected = mPosition;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Only the tapped item is marked and every other is cleared, so at most one carries
            // the flag; tapping 2 in a list of 4 leaves false, false, true, false.
            mAdapter.getData().get(i).setSelected(i == mPosition);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The host activity must forward its onActivityResult here, or the purchase result never
     * reaches the helper and no recharge is posted.
     */
    public void handleData(int requestCode, int resultCode, Intent data) {
        mIabHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 只有付款成功的购买才交服务器校验入账
     */
    @Override
    public void onIabPurchaseFinished(boolean paid, String purchaseData, String signature) {
        if (paid) {
            mPresenter.postUserRechargeGoogle(purchaseData, signature);
        }
    }

    @Override
    public void onGoogleSettings(GoogleCoinSettingResp model) {
        // A new list may be shorter or in another order, so the old choice is dropped instead of
        // pointing at a different package.
        mSelected = -1;
        mAdapter.setNewData(model.getResult());
    }

    @Override
    public void onFianceOverall(SuccessIntResp model) {
        // The balance comes as an integer in hundredths and is divided by 100.0, so 1234 shows as
        // 12.34 after DoubleUtils.formatNum.
        balanceTv.setText(getString(R.string.learn_moeny_rest) + DoubleUtils.formatNum(model.getResult() / 100.0));
    }

    @Override
    public void onRechargeSuccess(SuccessResp model) {
        // Only the balance is fetched again; the package list and the current choice stay as they
        // are.
        mPresenter.postUserStoreCredit();
    }

    @Override
    public void onContact(final SuccessMobileResp resp) {
        // A missing or empty number shows a toast instead of the dialog.
        if (TextUtils.isEmpty(resp.getResult().getMobile())) {
            CommonToast.showToast(R.string.no_customer);
            return;
        }
        new CustomerDialog(getActivity(), R.style.dialog, getString(R.string.customer_name), resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
            @Override
            public void onCall(Dialog dialog) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + resp.getResult().getMobile())));
            }
        }).show();
    }
}
