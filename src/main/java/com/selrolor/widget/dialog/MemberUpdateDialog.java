/*
 * Shows a membership dialog with a list of grades and two buttons, one to open or upgrade a
 * membership and one to buy. The caller sets the listener, the grade data and the price table
 * through setters before showing it. initButton reads the current grade id to choose open or
 * upgrade mode, and the buy handler uses that mode and the price table to pick the price it hands
 * to the listener. onMemList merges the price table into a fresh grade list and puts a fixed
 * original-price row in front. Both buttons close the dialog before they call the listener.
 */
package com.selrolor.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.selrolor.R;
import com.selrolor.presenter.me_center.MemUpdatePresenter;
import com.selrolor.presenter.me_center.MemUpdateView;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.UserQueryAmountRes;
import com.selrolor.resp.bean.MemUpdateBean;
import com.selrolor.resp.bean.ui.MemSelectUpBean;
import com.selrolor.resp.bean.ui.MemberPriceBean;
import com.selrolor.ui.adapter.MemUpdateAdapter;
import com.selrolor.utils.CommonToast;

import java.util.ArrayList;
import java.util.List;

public class MemberUpdateDialog extends DialogFragment implements MemUpdateView {

    private Button updateBtn;
    private Button buyBtn;
    private MemUpdateAdapter adapter;
    private MemSelectUpBean memSelectUpBean;
    private MemberPriceBean memberPrice;
    private MemUpdatePresenter mPresenter;
    private IOnClick mListener;
    private int memAction;//0:开通,1:升级
    private int price;
    private String updateMem;
    private String buyContent;
    /**
     * Copied from memSelectUpBean by initButton. Null means the user has no membership; otherwise
     * the buy handler uses it as the key into the price table.
     */
    private String currentGradId;

    public String getUpdateMem() {
        return updateMem;
    }

    public void setUpdateMem(String updateMem) {
        this.updateMem = updateMem;
    }

    public String getBuyContent() {
        return buyContent;
    }

    public void setBuyContent(String buyContent) {
        this.buyContent = buyContent;
    }

    /**
     * The instance gets no arguments bundle, so its data lives only in fields set by the setters
     * and does not survive the fragment being recreated.
     */
    public static MemberUpdateDialog instance() {
        MemberUpdateDialog fragment = new MemberUpdateDialog();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, or opened before the grades came, the dialog lacks its data and
        // closes.
        if (mListener == null || memSelectUpBean == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        // Passing the content view as parent with attachToRoot false lets the layout's root
        // parameters resolve without adding the view twice.
        View v = inflater.inflate(R.layout.dialog_member_update, (ViewGroup) window.findViewById(android.R.id.content), false);

        // The transparent window background lets the layout's own shape show, and setLayout makes
        // the window full width and as tall as its content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        initBodyView(v);
        return v;
    }

    private void initBodyView(View v) {
        // The presenter is created once per fragment instance and kept when the view is rebuilt.
        if (mPresenter == null) mPresenter = new MemUpdatePresenter(this);
        /*
         *关闭
         */
        v.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        /*
         *激活会员,购买会籍时,以及会籍升级
         */

        adapter = new MemUpdateAdapter();
        updateBtn = v.findViewById(R.id.update_mem_btn);
        buyBtn = v.findViewById(R.id.buy_btn);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.update();
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precondition: setMemBuyPrice must have run before this click, since memberPrice
                // is read without a null check.
                dismiss();
                // Stays 0.0 when currentGradId is null or empty, or when no price item has a
                // matching grade id.
                Double price = 0.0d;
                if (memberPrice.getFreeForAll() == 1) {
                    // When the free-for-all flag is 1, the original price is passed in both modes,
                    // for example "99.0" gives 99.0.
                    mListener.buy(Double.parseDouble(memSelectUpBean.getOriginalPrice()));
                } else {
                    if (!TextUtils.isEmpty(currentGradId)) {
                        // The first item whose grade id equals the current one wins, because of
                        // the break.
                        for (int i = 0; i < memberPrice.getItems().size(); i++) {

                            if (currentGradId.equals(memberPrice.getItems().get(i).getGradeId())) {
                                price = memberPrice.getItems().get(i).getPrice();
                                break;
                            }
                        }
                    }
                    // Example: upgrade mode, currentGradId "3", items {"2": 50.0, "3": 80.0} gives
                    // 80.0; open mode always parses the original price string instead.
                    mListener.buy(memAction == 0 ? Double.parseDouble(memSelectUpBean.getOriginalPrice()) : price);
                }
            }
        });

        RecyclerView recyclerView = v.findViewById(R.id.member_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The adapter gets the grade list and the current grade id; initButton must run after the
        // buttons are found.
        adapter.setNewData(memSelectUpBean.getList());
        adapter.setGradId(memSelectUpBean.getGradId());
        initButton();


    }

    /**
     * A null grade id means no membership yet, which gives open mode (memAction 0) with the
     * original price on the buy button. Any non-null id, empty included, selects upgrade mode. For
     * an empty id the buy handler then skips the lookup and passes 0.0.
     */
    private void initButton() {
        currentGradId = memSelectUpBean.getGradId();
        if (currentGradId == null) {
            updateBtn.setText(R.string.ok_open);
            buyBtn.setText("谢谢，￥" + memSelectUpBean.getOriginalPrice() + "购买");
            memAction = 0;

        } else {

            memAction = 1;

            updateBtn.setText(R.string.ok_update);

            buyBtn.setText(R.string.thankyou_nobuy);
        }
    }

    @Override
    public void showNetWorkError() {

    }

    @Override
    public void showErrorMessage(String msg) {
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
    public void showEmptyView(int iconResId, int contentResId, int btnResId) {

    }


    public void setIOnClick(IOnClick mListener) {
        this.mListener = mListener;
    }

    /**
     * Required before the buy button is pressed or onMemList arrives, since both read it without a
     * null check.
     */
    public void setMemBuyPrice(MemberPriceBean memberPrice) {
        this.memberPrice = memberPrice;


    }

    /**
     * Required before show; without it onCreateView closes the dialog.
     */
    public void setMemUpData(MemSelectUpBean memSelectUpBean) {
        this.memSelectUpBean = memSelectUpBean;
    }

    /**
     * Fills each grade's buy price in place on the response objects, then replaces the adapter
     * data. Example: not free, items {"2": 50.0}, result grades "1" and "2" gives grade "2" price
     * 50.0, and grade "1" keeps whatever price it had.
     */
    @Override
    public void onMemList(MemListRes resp) {

        if (memberPrice.getFreeForAll() == 1) {
            for (int i = 0; i < resp.getResult().size(); i++) {
                // Free-for-all makes every grade's buy price 0.
                resp.getResult().get(i).setMemBuyPrice(0d);

            }
        } else {
            for (int i = 0; i < memberPrice.getItems().size(); i++) {

                for (int j = 0; j < resp.getResult().size(); j++) {
                    if (memberPrice.getItems().get(i).getGradeId().equals(resp.getResult().get(j).getId())) {
                        resp.getResult().get(j).setMemBuyPrice(memberPrice.getItems().get(i).getPrice());
                        break;
                    }
                }
            }
        }

        // A synthetic first row named from the original-price string with id "0" is put before the
        // server grades.
        List<MemUpdateBean> memList = new ArrayList<>();
        MemUpdateBean memUpdateBean = new MemUpdateBean();
        memUpdateBean.setName(getString(R.string.originalprice));
        memUpdateBean.setId("0");
        memList.add(memUpdateBean);
        memList.addAll(resp.getResult());
        adapter.setNewData(memList);

    }

    @Override
    public void onMemInfo(MemInfoRes success) {

    }

    @Override
    public void onCreateOrder(StorePayRes success) {

    }

    @Override
    public void onFianceOverall(SuccessIntResp success) {

    }

    @Override
    public void onUseCreates(UserQueryAmountRes success, MemUpdateBean memUpdateBean, int childPostition) {

    }


    /**
     * buy receives the price the buy handler resolved; update carries no data. Both are called
     * after the dialog is dismissed.
     */
    public interface IOnClick {


        void buy(Double price);

        void update();

    }
}
