/*
 * Presenter for composing a community post. postUploadPic requests upload details for an image and
 * returns them together with the caller's local path. postSavePost submits the whole post as one
 * JSON string. Both route the result or the error text to the attached PostContentView, and skip
 * delivery when getView is null.
 */
package com.selrolor.presenter.community;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UploadResp;

import java.util.HashMap;
import java.util.Map;

public class PostContentPresenter extends BasePresenter<PostContentView> {
	public PostContentPresenter(PostContentView view) {
		super();
		onCreate();
		attachView(view);
	}
	
	/**
	 * 获取图片地址路径
	 * @param namespace 命名空间
	 * @param fileName 文件名称
	 * @param fileSize 文件大小
	 * @param path 原样回传给 onCoverSuccess 的路径
	 */
	public void postUploadPic (String namespace, String fileName, int fileSize, String path) {
		// Raw Map, so entries are unchecked; fileSize is sent as decimal text, e.g. 2048 becomes
		// "2048".
		Map params = new HashMap<>();
		params.put("namespace", namespace);
		params.put("fileName", fileName + "");
		params.put("fileSize", fileSize + "");
		
		addSubscription(APIService.postDashboardUploadFile(params), new ApiCallback<UploadResp>() {
			@Override
			public void onSuccess(UploadResp model) {
				// path is not part of the request; it is handed back so the view can pair the
				// upload response with its own file.
				if (getView() != null)
		            getView().onCoverSuccess(model, path);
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
	 * 保存话题
	 * @param post json
	 */
	public void postSavePost (String post) {
		Map params = new HashMap<>();
		// The post JSON travels as a single string field; the presenter does not parse or check
		// it.
		params.put("post", post);
		
		addSubscription(APIService.postSavePost(params), new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp successResp) {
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
}
