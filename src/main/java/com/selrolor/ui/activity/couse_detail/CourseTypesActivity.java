/*
 * Hosts the course category tabs: setupViews turns off the failed-state fragment, sets the title
 * and adds a CourseTypeTabFragment to the shared container layout. The activity makes no requests
 * of its own, so its network refresh callback does nothing.
 */
package com.selrolor.ui.activity.couse_detail;

import android.os.Bundle;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.course.CourseTypeTabFragment;

/**
 * 课程分类界面
 */
public class CourseTypesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fg);
    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        setTitle(getString(R.string.course_types_title));
        addFragment(R.id.container_fg,new CourseTypeTabFragment());
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }
}
