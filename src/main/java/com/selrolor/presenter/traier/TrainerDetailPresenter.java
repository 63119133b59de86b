/*
 * Presenter for the trainer detail screen. Each public method builds a string parameter map and
 * passes the matching APIService request to addSubscription with an ApiCallback. On success, the
 * callback forwards the response unchanged to one TrainerDetailView method. Every failure goes to
 * showErrorMessage with the message. Every callback first checks getView() for null, so a result
 * that arrives while no view is returned is dropped. The methods share no state besides the view,
 * so they can be called in any order; the constructor calls onCreate before attaching the given
 * view.
 */
package com.selrolor.presenter.traier;

import com.selrolor.api.APIService;
import com.selrolor.api.ApiCallback;
import com.selrolor.presenter.base.BasePresenter;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.QuestionBean;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TrainerDetailRes;
import com.selrolor.resp.TrainerLiveRes;
import com.selrolor.resp.bean.TrainerSettingRes;

import java.util.HashMap;
import java.util.Map;

/**
 * 大咖详情
 */
public class TrainerDetailPresenter extends BasePresenter<TrainerDetailView> {
    /**
     * The view given here is the one every callback below reaches through getView().
     */
    public TrainerDetailPresenter(TrainerDetailView trainerDetailView) {
        onCreate();
        attachView(trainerDetailView);
    }

    // 大咖详情
    public void postUsrTrainerTrianer(String trainerId) {
        // trainerId is sent unchanged. A null id is stored as a null value, since HashMap accepts
        // null values.
        Map<String, String> map = new HashMap<>();
        map.put("trainerId", trainerId);
        addSubscription(APIService.postUsrTrainerTrianer(map), new ApiCallback<TrainerDetailRes>() {
            @Override
            public void onSuccess(TrainerDetailRes model) {
                {
                    // The detail is handed to onTrainerDetail only when getView() returns a view;
                    // otherwise the response is discarded.
                    if (getView() != null) {
                        getView().onTrainerDetail(model);
                    }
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

    public void postCourses(String trainerId, String marker) {
        Map<String, String> map = new HashMap<>();
        map.put("trainerId", trainerId);
        // Both keys are always present, even when marker is null, because the map keeps null
        // values. The response goes to onTrainerCourse.
        map.put("marker", marker);
        addSubscription(APIService.postUsrTrainerCourses(map), new ApiCallback<TrainerLiveRes>() {
            @Override
            public void onSuccess(TrainerLiveRes model) {
                if (getView() != null) {
                    getView().onTrainerCourse(model);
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

    public void postSetting() {
        // The map is left empty, so this request carries no parameters and does not depend on any
        // trainer id.
        Map<String, String> map = new HashMap<>();
        addSubscription(APIService.postUrTrainerSetting(map), new ApiCallback<TrainerSettingRes>() {
            @Override
            public void onSuccess(TrainerSettingRes model) {
                if (getView() != null) {
                    getView().onTrainerSetting(model);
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
     * Sends only trainerId. The SuccessResp is forwarded untouched to onCoursesCount, so reading
     * the result is left to the view.
     */
    public void postUsrTrainerCoursesCount(String trainerId) {
        Map<String, String> map = new HashMap<>();
        map.put("trainerId", trainerId);
        addSubscription(APIService.postUsrTrainerCoursesCount(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCoursesCount(model);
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
     * Same request shape as postUsrTrainerCoursesCount, but it goes through
     * postUsrTrainerLivesCount and reports to onLivesCount. Because each callback writes to a
     * different view method, the two requests can run at the same time without overwriting each
     * other.
     */
    public void postUsrTrainerLivesCount(String trainerId) {
        Map<String, String> map = new HashMap<>();
        map.put("trainerId", trainerId);
        addSubscription(APIService.postUsrTrainerLivesCount(map), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onLivesCount(model);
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
     * Unlike every other request here, this one takes no parameter map at all. The QuestionBean is
     * forwarded to onQuestionSetting.
     */
    public void QuestionSetting() {
        addSubscription(APIService.QuestionSetting(), new ApiCallback<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean resp) {
                if (getView() != null) {
                    getView().onQuestionSetting(resp);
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
    public void postCollectTrainer(String trainerId) {  //收藏大咖
        // Only trainerId is sent, with no content type. By contrast, postRemoveCollections and
        // postTrainerIsCollect take a contentType from the caller.
        Map<String, String> params = new HashMap<>();
        params.put("trainerId", trainerId);
        addSubscription(APIService.postCollectTrainer(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCollectTrainer(model);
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

    /** 取消收藏*/
    public void postRemoveCollections(String contentType, String trainerId) {
        // This is a raw Map, so keys and values are unchecked. trainerId is sent under the key
        // contentId, paired with the caller's contentType, rather than under trainerId.
        Map params = new HashMap();
        params.put("contentType", contentType);
        params.put("contentId", trainerId);
        // This is the same APIService.postRemoveCollections call that MyCollectionPresenter makes
        // with a collectionId key. Here the item is named by contentType and contentId instead.
        addSubscription(APIService.postRemoveCollections(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    getView().onCancelCollect(model);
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

    /** 收藏的判断*/
    public void postTrainerIsCollect(String contentType, String trainerId) {

        Map            params = new HashMap();
        params.put("contentType", contentType);
        params.put("contentId", trainerId);
        // The check goes through postBundleIsCollect with whatever contentType the caller passes.
        // The CollectionResp goes to onIsCollect, so the view reads the collected state from it.
        addSubscription(APIService.postBundleIsCollect(params), new ApiCallback<CollectionResp>() {
            @Override
            public void onSuccess(CollectionResp model) {
                if (getView() != null) {
                    getView().onIsCollect(model);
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
     * 足迹
     */
    public void postTrainerVisit( String contentType, String trainerId) {
        Map            params = new HashMap();
        // delay is always sent as the string "0"; only contentType and contentId change between
        // calls.
        params.put("delay", "0");
        params.put("contentType", contentType);
        params.put("contentId", trainerId);
        addSubscription(APIService.postVisit(params), new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp model) {
                if (getView() != null) {
                    // onVisit receives the SuccessResp; a failure goes to showErrorMessage like
                    // every other request here.
                    getView().onVisit(model);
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
