/*
 * Drives the membership upgrade screen: it fetches the grade list, the user's current grade
 * details and the store balance, prices a chosen grade and SKU, and creates the purchase trade.
 * Every method follows one pattern. It builds a string map of request parameters and passes the
 * APIService call and an ApiCallback to addSubscription. A success goes to the matching
 * MemUpdateView method and a failure message to showErrorMessage, and each is skipped when
 * getView() returns null. The presenter keeps no fields of its own, so the five requests are
 * independent and the view chooses their order.
 */
package com.selrolor.presenter.me_center;

import android.util.Log;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.UserQueryAmountRes;
import com.selrolor.resp.bean.MemUpdateBean;

import java.util.HashMap;
import java.util.Map;

public class MemUpdatePresenter extends BasePresenter<MemUpdateView> {

    /**
     * Sets up the base presenter with onCreate, then binds the view that every callback below
     * reports to.
     */
    public MemUpdatePresenter(MemUpdateView view) {
        onCreate();
        attachView(view);
    }

    // 获取会员等级列表接口
    public void postUserMemList() {
        // The grade list needs no parameters, so an empty map is sent.
        Map<String, String> map = new HashMap<>(); // 创建map

        addSubscription(APIService.postUserMemList(map), new ApiCallback<MemListRes>() {
            @Override
            public void onSuccess(MemListRes model) {
                // The view may be gone by the time the response arrives; a null view drops the
                // result instead of throwing a NullPointerException.
                if (getView() != null) {
                    getView().onMemList(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 用户等级会员详情-升级用
    public void postUserMemInfo() {
        Map<String, String> map = new HashMap<>(); // 创建map

        addSubscription(APIService.postUserMemInfo(map), new ApiCallback<MemInfoRes>() {
            @Override
            public void onSuccess(MemInfoRes model) {
                if (getView() != null) {
                    getView().onMemInfo(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 获取用户店铺余额接口
    public void postUserStoreCredit() {
        Map<String, String> map = new HashMap<>(); // 创建map

        // Uses the finance overall endpoint and reports through onFianceOverall as a
        // SuccessIntResp; PersonalFgPresenter's method of the same name calls a different endpoint
        // and response type.
        addSubscription(APIService.postUserFinaceOverall(map), new ApiCallback<SuccessIntResp>() {
            @Override
            public void onSuccess(SuccessIntResp model) {
                if (getView() != null) {
                    getView().onFianceOverall(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 获取用户要购买的信息
    public void postUserMemberQueryAmount(String gradeId, String skuId, MemUpdateBean memUpdateBean, int childPostition) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("gradeId", gradeId);
        map.put("skuId", skuId);
        // gradeId and skuId go out as request parameters, while memUpdateBean and childPostition
        // never leave the device: the callback captures them and hands them back with the answer,
        // so the view knows which item the price belongs to.
        addSubscription(APIService.postUserMemberQueryAmount(map), new ApiCallback<UserQueryAmountRes>() {
            @Override
            public void onSuccess(UserQueryAmountRes model) {
                if (getView() != null) {
                    getView().onUseCreates(model, memUpdateBean, childPostition);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 店铺购买交易
    public void postStorCreateTrade(String mediaId, String payType, String payInfo, String input) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("mediaId", mediaId);
        map.put("payType", payType);
        map.put("payInfo", payInfo);
        map.put("input", input);
        // Logs the input value under the tag "input" before the trade request is sent.
        Log.i("input", input);

        addSubscription(APIService.postStoreCreateTrade(map), new ApiCallback<StorePayRes>() {
            @Override
            public void onSuccess(StorePayRes model) {
                if (getView() != null) {
                    getView().onCreateOrder(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
