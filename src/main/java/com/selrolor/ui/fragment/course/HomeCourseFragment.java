/*
 * Shows a short, unpaged preview of courses on the home screen. initView converts the type
 * argument with ConvertType.getTypeName and asks CourseListPresenter for the first page of 10.
 * onCourseList then appends at most countNum of the returned items. Item taps are handled by an
 * empty listener.
 */
package com.selrolor.ui.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.presenter.course.CourseListPresenter;
import com.selrolor.presenter.course.CourseListView;
import com.selrolor.resp.CourseListResp;
import com.selrolor.ui.adapter.course_list.TabCoursesAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.ConvertType;

/**
 * 首页，课表model
 */
public class HomeCourseFragment extends BaseFragment<CourseListPresenter> implements CourseListView {
    @Bind(R.id.rv)
    RecyclerView rv;
    private TabCoursesAdapter mAdapter;
    private String type;
    private String ids;
    /**
     * Maximum number of rows shown; when the "num" argument is absent it defaults to 2.
     */
    private int countNum;

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param type 课程类型
     * @param num  显示的课程数量
     * @param ids  课程id
     * @return A new instance of fragment HomeCourseFragment.
     */
    public static HomeCourseFragment newInstance(String type, int num, String ids) {
        HomeCourseFragment fragment = new HomeCourseFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("ids", ids);
        args.putInt("num", num);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_common_rv);
    }

    @Override
    protected void initView() {
        setNoTitle();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        countNum = getArguments().getInt("num", 2);
        mAdapter = new TabCoursesAdapter();
        rv.setAdapter(mAdapter);

        type = getArguments().getString("type");
        // The raw argument is replaced by its converted name before the request uses it.
        type = ConvertType.getTypeName(type);
        getNetData();

        mAdapter.setIOnClickListener(new TabCoursesAdapter.IOnItemClick() {
            @Override
            public void onItemCLick(int position) {

            }
        });

    }

    /**
     * 发送网络请求
     */
    private void getNetData() {
        // 发送网络请求
        mPresenter.postCourseList(type, "", 10);

    }

    @Override
    public void onCourseList(CourseListResp resp) {
        // Stops at the smaller of countNum and the list size: countNum 2 with 10 results adds 2
        // rows, and countNum 3 with 1 result adds 1. Rows are added, not replaced, on every call.
        for (int i = 0; i < countNum && i < resp.getResult().getList().size(); i++) {
            mAdapter.addData(resp.getResult().getList().get(i));
        }
    }
}
