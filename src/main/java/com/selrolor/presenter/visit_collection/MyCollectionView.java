/*
 * Receives the collection list, the list position of a removed collection, and a course detail
 * together with its courseId.
 */
package com.selrolor.presenter.visit_collection;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.CollectionListResp;
import com.selrolor.resp.CourseDetailResp;

public interface MyCollectionView extends BaseView {
    void onSuccess(CollectionListResp model);

    void onCancelCollect(int position);

    void onCourseDetail(CourseDetailResp output, String courseId);
}
