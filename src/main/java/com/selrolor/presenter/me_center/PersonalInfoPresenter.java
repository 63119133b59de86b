/*
 * Drives the personal info screen: each public method builds a map of form fields, passes the
 * matching APIService request to addSubscription with an ApiCallback, and forwards the reply to
 * the attached PersonalInfoView. Success goes to a view method specific to that request, and every
 * failure goes to showErrorMessage. Each callback checks getView() for null first, so a reply that
 * arrives while no view is returned is dropped. The presenter keeps no request state of its own;
 * the upload method only carries the local path through to the view on success.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UpdatePerInfoRes;
import com.selrolor.resp.UploadResp;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {

    /**
     * onCreate runs before attachView, and the view given here is the one every callback below
     * reports to.
     */
    public PersonalInfoPresenter(PersonalInfoView v) {
        onCreate();
        attachView(v);
    }

    /**
     * Only the namespace, file name and size are sent; path is never sent and is handed back with
     * the UploadResp, so the view knows which local file the result belongs to.
     */
    public void postUploadPic(String nameSpace, String fileName, int fileSize, String path) {
        Map params = new HashMap<>();
        params.put("namespace", nameSpace);
        // Concatenating with "" turns a null fileName into the text "null" rather than a null
        // value, and a fileSize of 2048 becomes "2048".
        params.put("fileName", "" + fileName);
        params.put("fileSize", "" + fileSize);
        addSubscription(APIService.postDashboardUploadFile(params), new ApiCallback<UploadResp>() {
            @Override
            public void onSuccess(UploadResp model) {
                if (getView() != null) {
                    getView().onCoverSuccess(model, path);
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


    public void postUpdateInfo(String key, int fetchUpdated) {
        // key is sent under "kv", and fetchUpdated is sent as its decimal text, so 1 becomes "1".
        Map<String, String> map = new HashMap<>();
        map.put("kv", key);
        map.put("fetchUpdated", fetchUpdated + "");
        addSubscription(APIService.postUpdatePerInfo(map), new ApiCallback<UpdatePerInfoRes>() {
            @Override
            public void onSuccess(UpdatePerInfoRes model) {
                if (getView() != null) {
                    getView().onSuccess(model);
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

    // 获取验证码(修改手机号)
    public void postGetCode(String mobile) {
        // Only the mobile number is sent, and the returned SuccessResp goes to onGetCode.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        addSubscription(APIService.postGetCode(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onGetCode(model);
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


    // 修改手机号（绑定手机号）
    public void postLinePhone(String mobile,String vcode) {
        // The mobile number and the verification code go out in one request, and success is
        // reported through LinePhone.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode",vcode);
        addSubscription(APIService.postLinePhone(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().LinePhone(model);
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
