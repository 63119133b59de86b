/*
 * Presenter behind a community member-management screen. Every public method packs its arguments
 * into a string map, subscribes to the matching APIService call through addSubscription, and
 * forwards either the response or the error text to the attached CommunityMemsView. The three
 * paged list queries share the marker, limit and countTotal parameters. Per-member actions send
 * only userId and communityId, plus days for muting, and hand the caller's list position back
 * untouched. Each callback checks getView for null first, and none does work in onFinish.
 */
package com.selrolor.presenter.community;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CommunityMemsRes;
import com.selrolor.resp.CommunityRoleRes;
import com.selrolor.resp.SuccessResp;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own; all request data lives in the local map built by each call, so
 * separate requests share nothing.
 */
public class CommunityMemsPresenter extends BasePresenter<CommunityMemsView> {
	
	public CommunityMemsPresenter(CommunityMemsView view) {
		super();
		// onCreate runs before attachView, the order every presenter in this package follows; keep
		// that order when adding presenters.
		onCreate();
		attachView(view);
	}
	
	/**
	 * 获取群成员列表
	 * @param communityId 社区ID
	 * @param marker 分页标记
	 * @param limit 表示每页返回多少条数据
	 */
	public void postCommunityMems(String communityId, String marker, int limit) {
		// Paging query: marker is stored unchanged, so a null marker becomes a null map value,
		// which HashMap permits.
		Map<String, String> params = new HashMap<>();
		params.put("marker", marker);
		// The map holds only strings, so limit becomes its decimal text, e.g. 20 becomes "20".
		params.put("limit", limit + "");
		// Fixed value: every list request from this presenter sends countTotal=true.
		params.put("countTotal", "true");
		params.put("communityId", communityId);
		
		// On success the whole response model goes to onListCommunity; on failure only the message
		// string reaches showErrorMessage.
		addSubscription(APIService.postCommunityMems(params), new ApiCallback<CommunityMemsRes>() {
			@Override
			public void onSuccess(CommunityMemsRes model) {
				// When getView returns null the result is discarded; nothing queues it for a view
				// attached later.
				if (getView() != null)
					getView().onListCommunity(model);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			// Left empty, so nothing happens after either outcome beyond the two callbacks above.
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 获取群禁言成员列表
	 * @param communityId 社区ID
	 * @param marker 分页标记
	 * @param limit 表示每页返回多少条数据
	 */
	public void postCommunityMutes(String communityId, String marker, int limit) {
		// Same four parameters as postCommunityMems; only the endpoint called differs.
		Map<String, String> params = new HashMap<>();
		params.put("marker", marker);
		params.put("limit", limit + "");
		params.put("countTotal", "true");
		params.put("communityId", communityId);
		
		addSubscription(APIService.postCommunityMutes(params), new ApiCallback<CommunityMemsRes>() {
			@Override
			public void onSuccess(CommunityMemsRes model) {
				if (getView() != null)
					getView().onListBlackCommunity(model);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 获取群黑名单列表
	 * @param communityId 社区ID
	 * @param marker 分页标记
	 * @param limit 表示每页返回多少条数据
	 */
	public void postCommunityBlacks(String communityId, String marker, int limit) {
		// Built exactly like the two list queries above, including countTotal=true; only the
		// APIService method changes.
		Map<String, String> params = new HashMap<>();
		params.put("marker", marker);
		params.put("limit", limit + "");
		params.put("countTotal", "true");
		params.put("communityId", communityId);
		
		addSubscription(APIService.postCommunityBlacks(params), new ApiCallback<CommunityMemsRes>() {
			@Override
			public void onSuccess(CommunityMemsRes model) {
				if (getView() != null)
					getView().onListBlackCommunity(model);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 将某个用户设置为群主
	 * @param userId userid
	 * @param communityId communityId
	 */
	public void postSaveOwner(String userId, String communityId, int position) {
		// position is not put in the request; it is only echoed to onSaveOwner together with the
		// server's SuccessResp.
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		
		addSubscription(APIService.postCommunitySaveOwner(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onSaveOwner(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 将某个用户设置为管理员
	 * @param userId userid
	 * @param communityId communityId
	 */
	public void postSaveAdmin(String userId, String communityId, int position) {
		// Same userId/communityId pair as postSaveOwner; position again stays on the client and
		// returns through onSaveAdmin.
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		
		addSubscription(APIService.postCommunitySaveAdm(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onSaveAdmin(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 移除某个管理员角色
	 * @param userId userid
	 * @param communityId communityId
	 */
	public void postRemoveAdmin(String userId, String communityId, int position) {
		// Mirrors postSaveAdmin against the remove-admin endpoint; the view gets onRemoveAdmin
		// with the same position it passed.
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		
		addSubscription(APIService.postCommunityRemoveAdm(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onRemoveAdmin(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 从群里踢出某个用户
	 * @param userId userid
	 * @param communityId communityId
	 */
	public void postRemoveMems(String userId, String communityId, int position) {
		// The request body matches the role calls above; on success the view receives
		// onRemoveMember with the passed position.
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		
		addSubscription(APIService.postRemoveMems(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onRemoveMember(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 禁言某个成员
	 * @param userId userid
	 * @param communityId communityId
	 * @param days 禁言天数
	 */
	public void postMute(String userId, String communityId, int position, int days) {
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		// days is sent as text, e.g. 7 becomes "7"; the presenter applies no range check, so zero
		// or negative values go to the server as given.
		params.put("days", days + "");
		
		addSubscription(APIService.postMute(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onMuteMember(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 解禁某个成员
	 * @param userId userid
	 * @param communityId communityId
	 */
	public void postUnMute(String userId, String communityId, int position) {
		// Unlike postMute, no days value is sent, only the user and community.
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		
		addSubscription(APIService.postUnMute(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onUnMuteMember(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 将某个用户加入黑名单
	 * @param userId userid
	 * @param communityId communityId
	 */
	public void postBlackMems(String userId, String communityId, int position) {
		// The same two-field request as the other per-member actions; position is kept only for
		// the callback.
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		
		addSubscription(APIService.postBlackMems(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onUnMuteMember(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 解除用户的黑名单状态
	 * @param userId userid
	 * @param communityId communityId
	 */
	public void postRemoveBlack(String userId, String communityId, int position) {
		// Sends the same pair of fields as postBlackMems, against the remove-black endpoint.
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("communityId", communityId);
		
		addSubscription(APIService.postRemoveBlack(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp model) {
				if (getView() != null)
					getView().onUnMuteMember(model, position);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
	
	/**
	 * 社区成员角色
	 * @param communityId communityId
	 */
	public void postCommunityMyRole(String communityId) {
		// Only communityId is sent, with no userId, and the answer arrives as a CommunityRoleRes
		// through onMyRole.
		Map<String, String> params = new HashMap<>();
		params.put("communityId", communityId);
		
		addSubscription(APIService.postCommunityMyRole(params), new ApiCallback<CommunityRoleRes>() {
			@Override
			public void onSuccess(CommunityRoleRes model) {
				if (getView() != null)
					getView().onMyRole(model);
			}
			
			@Override
			public void onFailure(String msg) {
				if (getView() != null)
					getView().showErrorMessage(msg);
			}
			
			@Override
			public void onFinish() {
				
			}
		});
	}
}
