/*
 * Callbacks for the message screen, covering user info and the outcome of a picture upload.
 */
package com.selrolor.presenter.message;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.UploadResp;
import com.selrolor.resp.UserInfoRes;

public interface MessageView extends BaseView {

    void onUserInfoSuccess(UserInfoRes model);
    
    /**
     * path, sequnceId, messageId and isSaveDb are the values given to postUploadPic, returned
     * unchanged.
     */
    void onCoverSuccess(UploadResp model, String path,String sequnceId,String messageId,boolean isSaveDb);
    
    /**
     * msg is the failure text from ApiCallback, paired with the same path and ids as the upload.
     */
    void onConverFailed(String msg, String path,String sequnceId,String messageId);
}
