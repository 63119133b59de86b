/*
 * Presenter for a post's detail screen: it loads the post with a capped number of comments, sets
 * or cancels a favor, and saves or removes comments. Each method fills a parameter map, subscribes
 * to its APIService call, and passes the response to the matching VisitPostView callback or the
 * error text to showErrorMessage. Both are dropped when getView is null.
 */
package com.selrolor.presenter.community;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.VisitPostResp;

import java.util.HashMap;
import java.util.Map;

public class VisitPostPresenter extends BasePresenter<VisitPostView> {
	public VisitPostPresenter(VisitPostView view) {
		super();
		onCreate();
		attachView(view);
	}
	
	/**
	 * 点击话题时执行操作
	 * @param postId 话题ID
	 * @param commentsLimit 评论条数
	 */
	public void postCommunityVisitPost (String postId, int commentsLimit) {
		// Raw Map like the one in PostContentPresenter, but every value put in it is a string.
		Map params = new HashMap<>();
		params.put("postId", postId);
		// commentsLimit travels as text, e.g. 10 becomes "10"; the presenter does not bound it.
		params.put("commentsLimit", commentsLimit + "");
		
		addSubscription(APIService.postCommunityVisitPost(params), new ApiCallback<VisitPostResp>() {
			@Override
			public void onSuccess(VisitPostResp successResp) {
				if (getView() != null)
		            getView().onSuccess(successResp);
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
	 * 点赞
	 * @param postId 话题ID
	 * @param cancel true为取消
	 */
	public void postCommunityFavor (String postId, boolean cancel) {
		Map params = new HashMap<>();
		params.put("postId", postId);
		// The boolean is sent as the text "true" or "false".
		params.put("cancel", cancel + "");
		
		addSubscription(APIService.postCommunityFavor(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp successResp) {
				// The cancel flag is not passed back here, unlike the favor callback in
				// CommunityDetailView, which receives it along with a position.
				if (getView() != null)
		            getView().onFavorSuccess(successResp);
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
	 * 保存评论
	 * @param comment json数据
	 */
	public void postComSaveComment (String comment) {
		Map<String, String> params = new HashMap<>();
		// The comment JSON string is sent unchanged; building it is left to the caller.
		params.put("comment", comment);
		
		addSubscription(APIService.postComSaveComment(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp successResp) {
				if (getView() != null)
		            getView().onSaveComment(successResp);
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
	 * 删除话题评论-自己的
	 * @param commentId 评论Id
	 */
	public void postComRemoveComment (String commentId) {
		Map<String, String> params = new HashMap<>();
		// Only the comment id is sent; the post it belongs to is not part of the request.
		params.put("commentId", commentId);
		
		addSubscription(APIService.postComRemoveComment(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp successResp) {
				if (getView() != null)
		            getView().onRemoveComment(successResp);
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
