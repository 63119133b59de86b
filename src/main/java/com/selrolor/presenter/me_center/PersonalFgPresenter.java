/*
 * Feeds the personal center page: it re-signs the login and loads the user profile, the agent
 * grade list, the member grade list, the balance and the customer count. Every method has the same
 * shape. It builds a parameter map and hands the APIService call and an ApiCallback to
 * addSubscription. A success goes to one PersonalFgView method and a failure message to
 * showErrorMessage, and both are skipped when getView() returns null. The presenter has no fields,
 * so the six requests share no state and the view may issue them in any order.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.BalanceOverAllResp;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UserProfilesResp;

import java.util.HashMap;
import java.util.Map;

public class PersonalFgPresenter extends BasePresenter<PersonalFgView> {

    /**
     * Calls onCreate first and then binds the view that every callback below reports to.
     */
    public PersonalFgPresenter(PersonalFgView view) {
        onCreate();
        attachView(view);
    }

    // 设置接口
    public void postDashReSiginLogin() {
        // The re-sign request sends an empty map, and its LoginResp is handed to onSettingRes.
        Map<String, String> map = new HashMap<>(); // 创建map

        addSubscription(APIService.postDashReSiginLogin(map), new ApiCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp model) {
                if (getView() != null) {
                    getView().onSettingRes(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed re-sign only shows the message; nothing else is changed here.
                if (getView() != null) {
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 获取用户资料
    public void postUserProfiles(String agent, String member) {
        Map<String, String> map = new HashMap<>(); // 创建map
        map.put("withAgent", agent);
        // agent and member are sent as given under the keys withAgent and withMember; the strings
        // are not checked or converted here.
        map.put("withMember", member);
        addSubscription(APIService.postUserProfiles(map), new ApiCallback<UserProfilesResp>() {
            @Override
            public void onSuccess(UserProfilesResp model) {
                if (getView() != null) {
                    getView().onProfiles(model);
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

    /**
     * Loads the agent grade list with an empty parameter map and passes it to onAgentList.
     */
    public void postProAgentList() {
        Map<String, String> map = new HashMap<>(); // 创建map

        addSubscription(APIService.postromotionGradesList(map), new ApiCallback<AgentGradesRes>() {
            @Override
            public void onSuccess(AgentGradesRes model) {
                if (getView() != null) {
                    getView().onAgentList(model);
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

    // 获取会员等级列表接口
    public void postUserMemList() {
        Map<String, String> map = new HashMap<>(); // 创建map

        // Same endpoint and response type as MemUpdatePresenter.postUserMemList, but reported to
        // this page's view.
        addSubscription(APIService.postUserMemList(map), new ApiCallback<MemListRes>() {
            @Override
            public void onSuccess(MemListRes model) {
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

    // 获取用户店铺余额接口
    public void postUserStoreCredit() {
        Map<String, String> map = new HashMap<>(); // 创建map

        // Uses postUserNewOverall with BalanceOverAllResp, the same pair MyProfitsPresenter uses,
        // rather than the SuccessIntResp endpoint in MemUpdatePresenter.
        addSubscription(APIService.postUserNewOverall(map), new ApiCallback<BalanceOverAllResp>() {
            @Override
            public void onSuccess(BalanceOverAllResp model) {
                if (getView() != null) {
                    getView().onFianceOverall(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    // Balance failures use the same error path as every other request, so this
                    // callback alone does not tell the view which call failed.
                    getView().showErrorMessage(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 获取客户数量
    public void postUserBigCountCus() {
        Map<String, String> map = new HashMap<>(); // 创建map

        // The customer count arrives as a plain SuccessResp and goes to onCountCus untouched.
        addSubscription(APIService.postUserBigCountCus(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCountCus(model);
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
