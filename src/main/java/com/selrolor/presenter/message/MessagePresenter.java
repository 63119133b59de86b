/*
 * Uploads a picture for a chat message and reports the outcome to MessageView. Only the namespace,
 * file name and size are sent. path, sequnceId, messageId and isSaveDb stay in the callback and
 * are returned with the result, so the view can match it to its message.
 */
package com.selrolor.presenter.message;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.UploadResp;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView v) {
        onCreate();
        attachView(v);
    }
    
    public void postUploadPic(String nameSpace, String fileName, int fileSize, String path,String sequnceId,String messageId,boolean isSaveDb) {
        Map params = new HashMap<>();
        params.put("namespace", nameSpace);
        params.put("fileName", "" + fileName);
        params.put("fileSize", "" + fileSize);
        addSubscription(APIService.postDashboardUploadFile(params), new ApiCallback<UploadResp>() {
            @Override
            public void onSuccess(UploadResp model) {
                if (getView() != null) {
                    getView().onCoverSuccess(model, path,sequnceId,messageId,isSaveDb);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView() != null) {
                    // Unlike PersonalInfoPresenter, a failure does not go to showErrorMessage. It
                    // goes to onConverFailed with the path and both ids, but without isSaveDb.
                    getView().onConverFailed(msg,path,sequnceId,messageId);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
