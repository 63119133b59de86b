package com.selrolor.presenter.community;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CommunityMemsRes;
import com.selrolor.resp.CommunityRoleRes;
import com.selrolor.resp.SuccessResp;

/**
 * Callbacks for member management. onListBlackCommunity receives both the mute list and the
 * blacklist. onUnMuteMember receives unmute, add-to-blacklist and remove-from-blacklist results.
 */
public interface CommunityMemsView extends BaseView {
	void onListCommunity (CommunityMemsRes model);
	
	void onListBlackCommunity (CommunityMemsRes model);
	
	/**
	 * Position is the index the caller passed to the presenter, returned unchanged.
	 */
	void onSaveOwner (SuccessResp model, int position);
	
	void onSaveAdmin (SuccessResp model, int position);
	
	void onRemoveAdmin (SuccessResp model, int position);
	
	void onRemoveMember (SuccessResp model, int position);
	
	void onMuteMember (SuccessResp model, int position);
	
	void onUnMuteMember (SuccessResp model, int position);
	
	void onMyRole (CommunityRoleRes model);
}
