/*
 * Backs an agent-upgrade screen with five independent server requests: the user's current agent
 * info, the list of grades, a profile update, the basic account balance, and an amount query per
 * agent class. Each method turns its arguments into a string map, passes the matching APIService
 * call to addSubscription, and routes the typed reply to its own AgentUpdateView callback, or the
 * failure message to showErrorMessage. The presenter keeps no state of its own. Values the view
 * needs in order to match a reply to its request, such as a position, travel through the callback
 * closure instead of the request. Replies that arrive while getView() is null are discarded.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.AgentGradesRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UserAgentInfoResp;
import com.selrolor.resp.UserQueryProAmountRes;

import java.util.HashMap;
import java.util.Map;

public class AgentUpdatePresenter extends BasePresenter<AgentUpdateView> {

    /**
     * onCreate runs before the view is attached, the same order that every presenter in this
     * package pair uses.
     */
    public AgentUpdatePresenter(AgentUpdateView agentUpdateView) {
        onCreate();
        attachView(agentUpdateView);
    }


    /**
     * Takes no parameters; the UserAgentInfoResp is passed to onAgentInfo unchanged.
     */
    public void postProAgentInfo() {
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postProAgentInfo(map), new ApiCallback<UserAgentInfoResp>() {
            @Override
            public void onSuccess(UserAgentInfoResp model) {
                if (getView() != null) {
                    getView().onAgentInfo(model);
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
     * Calls postromotionGradesList with an empty map and hands the AgentGradesRes to onAgentList.
     */
    public void postAgentList() {
        Map<String, String> map = new HashMap<>();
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

    /**
     * fetchUpdated is sent as its decimal string, so 1 becomes "1"; kv goes through as given. The
     * reply reaches onPersonalSuccess.
     */
    public void postUpdateInfo(String kv,int fetchUpdated) {
        Map<String, String> map = new HashMap<>();
        map.put("kv",kv);
        map.put("fetchUpdated",""+fetchUpdated);
        addSubscription(APIService.postUpdatePerInfo(map), new ApiCallback<UpdatePerInfoRes>() {
            @Override
            public void onSuccess(UpdatePerInfoRes model) {
                if (getView() != null) {
                    getView().onPersonalSuccess(model);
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
     * Fixes accountType to "basic". GoogleAccPresenter calls the same endpoint with "google", so
     * the two screens read different balances through the same onFianceOverall callback name.
     */
    public void postUserStoreCredit() {
        Map<String, String> map = new HashMap<>();
        map.put("accountType","basic");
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


    /**
     * Only agentClassId is sent; childPostition never reaches the server. It is captured by the
     * anonymous callback and returned with the reply. For example, a query issued with position 2
     * comes back as onUseCreates(model, 2), so the view can match replies that overlap to the
     * request that started each one.
     */
    public void postUserPromotionQueryAmount(String agentClassId,int childPostition) {
        Map<String, String> map = new HashMap<>();
        map.put("agentClassId",agentClassId);
        addSubscription(APIService.postUserPromotionQueryAmount(map), new ApiCallback<UserQueryProAmountRes>() {
            @Override
            public void onSuccess(UserQueryProAmountRes model) {
                if (getView() != null) {
                    getView().onUseCreates(model,childPostition);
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
