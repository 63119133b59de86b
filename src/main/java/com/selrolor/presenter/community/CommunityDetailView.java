/*
 * Callback interface a community detail screen implements: highlight, notice and favor results
 * return with the flag and list position the caller used, while post lists arrive as
 * CommunityPostResp models.
 */
package com.selrolor.presenter.community;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CommunityPostResp;
import com.selrolor.resp.SuccessResp;

public interface CommunityDetailView extends BaseView {
	void onhighlight(SuccessResp model, boolean highlight, int position);
	
	void onnotice(SuccessResp model, boolean notice, int position);
	
	void onOwnerDynamic(CommunityPostResp model);
	
	void onLatest_posts(CommunityPostResp model);
	
	void onEssenceDynamic (CommunityPostResp model);
	
	void onFavorSuccess (SuccessResp model, boolean cancel, int position);
	
	void onRemovePost (SuccessResp model);
	
}
