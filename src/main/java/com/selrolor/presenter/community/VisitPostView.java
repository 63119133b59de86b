/*
 * Callbacks VisitPostPresenter delivers: the loaded post detail, and a bare SuccessResp for each
 * favor, comment save and comment removal.
 */
package com.selrolor.presenter.community;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.VisitPostResp;

//社区-话题-详情
public interface VisitPostView extends BaseView {
    void onSuccess(VisitPostResp visitPostResp);
    
    void onFavorSuccess(SuccessResp successResp);
    
    void onSaveComment(SuccessResp successResp);
    
    void onRemoveComment(SuccessResp successResp);
}
