/*
 * Lists the courses of one bundle and sends each tap either to in-place audio playback through the
 * shared PlayService singleton or to a detail screen. initView reads bundleId from the arguments,
 * builds the adapter and asks BundleDetailPresenter for the courses, and onBundleCourses fills the
 * list. setBundleCourse must supply the bundle detail before a row is tapped, because the
 * navigation and playback paths read bundleCourse's id and trainer. A row's function button
 * records the row in currentPosition and opens a popup whose share and download actions act on
 * that row.
 */
package com.selrolor.ui.fragment.bundle;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.http_download.down_load.AddLocalDownUtil;
import com.selrolor.presenter.bundle.BundleDetailPresenter;
import com.selrolor.presenter.bundle.BundleDetailView;
import com.selrolor.resp.BundleCoursesResp;
import com.selrolor.resp.BundleDetailResp;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.JumpCourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.adapter.CourseListAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.CommonToast;

import java.util.List;

/**
 * @Description 专辑页面课程列表界面
 */

public class BundleCourseFragment extends BaseFragment<BundleDetailPresenter> implements BundleDetailView {
    @Bind(R.id.rv)
    RecyclerView rv;
    CourseListAdapter mAdapter;

    private String bundleId;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private PopupWindow popupWindow;
    /**
     * Row whose function button was tapped last; the popup's click listeners read it when clicked,
     * not when they are attached.
     */
    private int currentPosition;

    private String avater;
    /**
     * Index of the tapped course in PlayService's music list, set by sortPlayPosition; it keeps
     * its previous value when the id is not found.
     */
    private int playPosition;
    private boolean isPay = false;
    /**
     * Bundle detail given by setBundleCourse; it supplies the bundle id, trainer title, name and
     * avatar for navigation, playback and downloads.
     */
    private CourseDetailBean bundleCourse;

    /**
     * required 请求失败，重新点击刷新所需
     */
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

    public static BundleCourseFragment newInstance(String bundleId) {
        BundleCourseFragment fragment = new BundleCourseFragment();
        Bundle args = new Bundle();
        args.putString("bundleId", bundleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BundleDetailPresenter createPresenter() {
        return new BundleDetailPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_bundle_course);
    }

    @Override
    protected void initView() {
        setNoTitle();
        // Without arguments bundleId stays null, and that null is what postBundleCourses receives.
        if (getArguments() != null) {
            bundleId = getArguments().getString("bundleId");
        }
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new CourseListAdapter();
        // isPay is still false here unless setBundleCourse ran before the view was built; a later
        // setBundleCourse pushes the value to the adapter itself.
        mAdapter.setIsPay(isPay);
        rv.setAdapter(mAdapter);

        getNetData();

        mAdapter.setIOnClickListener(new CourseListAdapter.IOnItemClick() {

            @Override
            public void onItemCLick(int position) {
                // Only type 1 courses that are paid (paid == 1) play inline; an unpaid type 1
                // course and every other type open a detail screen.
                if (mAdapter.getItem(position).getCourse().getType() == 1) {
                    CourseBean courseBean = mAdapter.getItem(position).getCourse();

                    if (courseBean.getPaid() == 1) {
                        audioFlow(position);
                    } else {
                        jumpCourseDetail(position);
                    }
                } else {
                    jumpCourseDetail(position);
                }
            }

            @Override
            public void onFunctionClick(int position, View view) {
                currentPosition = position;

                showPopFunction(view);

            }

        });
    }

    /**
     * Picks the target screen: type 6 opens LiveDetailActivity; otherwise a price of 0, paid == 1
     * or the row's free == 1 opens JumpCourseDetailActivity, and anything else opens
     * CourseDetailActivity.
     */
    private void jumpCourseDetail(int position) {
        Intent intent;
        if (mAdapter.getItem(position).getCourse().getType() == 6) {
            intent = new Intent(getActivity(), LiveDetailActivity.class);
        } else {
            if (mAdapter.getItem(position).getCourse().getPrice() == 0) {
                intent = new Intent(getActivity(), JumpCourseDetailActivity.class);
            } else {
                if (mAdapter.getItem(position).getCourse().getPaid() == 1
                        || mAdapter.getItem(position).getFree() == 1) {
                    intent = new Intent(getActivity(), JumpCourseDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), CourseDetailActivity.class);
                }
            }
        }
        // An unpaid course with state 1 shows the has_removed toast and the intent built above is
        // never started.
        if (mAdapter.getItem(position).getCourse().getPaid() == 0 && mAdapter.getItem(position).getCourse().getState() == 1) {
            CommonToast.showToast(getString(R.string.has_removed));
        } else {
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = new TrainerIdBean();
            trainerIdBean.setId(mAdapter.getItem(position).getCourse().getId());
            // The course id travels as JSON of a TrainerIdBean under the TypeId.DATA key.
            bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));

            // Needs bundleCourse to be set already, because getId() is called on it here.
            intent.putExtra(TypeId.BUNDLEID.getContent(), bundleCourse.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The steps run in a set order: flip the row's play flag for the list UI, rebuild the service
     * playlist if the course changed, set service metadata, find the course's index in the
     * playlist, then play or pause it.
     */
    private void audioFlow(int position) {
        mAdapter.getItem(position).getCourse().setPlay(!mAdapter.getItem(position).getCourse().isPlay());
        mAdapter.notifyDataSetChanged();

        // Must run before initServiceData, which sets the service course id to this id;
        // initMusicList rebuilds the list only while that id still differs, so swapping the two
        // calls would never rebuild it.
        initMusicList(mAdapter.getItem(position).getCourse().getId());

        initServiceData(mAdapter.getItem(position).getCourse());

        PlayService.getPlayService().setCourseId(mAdapter.getItem(position).getCourse().getId());

        sortPlayPosition(mAdapter.getItem(position).getCourse().getId());

        playMusic(mAdapter.getItem(position).getCourse(), playPosition);

        PlayService.getPlayService().setTitle(mAdapter.getItem(position).getCourse().getTitle());

        PlayService.getPlayService().setBundleTitle(bundleCourse.getTrainer()!=null?bundleCourse.getTrainer().getTitle():"");
        PlayService.getPlayService().setBundleId(bundleCourse.getId());

        PlayService.getPlayService().setTrainerName(bundleCourse.getTrainer()!=null?bundleCourse.getTrainer().getName():"");

    }

    /**
     * Linear search by id. For a playlist [a, b, c] and currentId b, playPosition becomes 1. An
     * empty id or no match leaves playPosition unchanged.
     */
    private void sortPlayPosition(String currentId) {
        if (!TextUtils.isEmpty(currentId)) {
            List<CourseBean> playList = PlayService.getPlayService().getmMusicList();
            for (int i = 0; i < playList.size(); i++) {
                if (currentId.equals(playList.get(i).getId())) {
                    playPosition = i;
                    return;
                }
            }
        }
    }

    /**
     * paid == 1 makes isPay true. The adapter is updated only once initView has created it;
     * otherwise initView applies the stored value.
     */
    public void setBundleCourse(CourseDetailBean result) {
        isPay = result.getPaid() == 1;

        if (mAdapter != null) {
            mAdapter.setIsPay(isPay);
        }
        bundleCourse = result;
    }

    private void showPopFunction(View parentView) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_share_down, null);

        // The window is created once with the first inflated view and reused afterwards; its
        // listeners read currentPosition, so they act on the latest row.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        initPop(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The background drawable goes with setOutsideTouchable so a touch outside the popup can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        int[] location = new int[2];
        parentView.getLocationOnScreen(location);

        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        int yOffset = (int) getResources().getDimension(R.dimen.spacing_little_larger);

        // showAsDropDown places the popup below the anchor, so shifting it up by its own height
        // and down by half the spacing sets its bottom near the anchor's bottom. For example, a
        // height of 120 and a spacing of 16 give an offset of -120 + 8 = -112.
        popupWindow.showAsDropDown(parentView, 0, (mShowMorePopupWindowHeight + yOffset / 2));
    }

    private void initPop(View view) {
        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFlow(currentPosition);
            }
        });

        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFlow(currentPosition);
            }
        });
    }

    /**
     * Closes the popup first. Type 3 rows get the can_not_download_article toast, and other rows
     * are queued with AddLocalDownUtil only when paid == 1.
     */
    private void downloadFlow(int position) {
        popupWindow.dismiss();

        if (mAdapter.getItem(position).getCourse().getType() == 3) {
            CommonToast.showToast(getString(R.string.can_not_download_article));
        } else {
            CourseBean courseBean = mAdapter.getItem(position).getCourse();
            if (courseBean.getPaid() == 1) {
                AddLocalDownUtil.addItemDownload(bundleCourse, courseBean, getActivity(), true);
            } else {
                CommonToast.showToast(getString(R.string.buydownload));
            }
        }
    }

    private void shareFlow(int position) {
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.show(getActivity().getSupportFragmentManager(), getActivity(), "" + mAdapter.getItem(position).getCourse().getId(), ShareType.COURSE);
    }

    /**
     * 播放、暂停
     *
     * @param course
     * @param currentPosition
     */
    private void playMusic(CourseBean course, int currentPosition) {
        // The playlist index is set before any play call. Play starts when nothing is playing or
        // another id is playing, and a tap on the course already loaded toggles it through
        // sameIdMp3.
        PlayService.getPlayService().setCurrentPosition(currentPosition);
        if (PlayService.getPlayService().getPlayingMusic() == null) {
            PlayService.getPlayService().play(course);
        } else {
            String currentPlayId = PlayService.getPlayService().getPlayingMusic().getId();
            if (!currentPlayId.equals(course.getId())) {
                PlayService.getPlayService().play(course);
            } else {
                sameIdMp3(course);
            }
        }
    }

    /**
     * Resumes or restarts playback when the service reports closed or pausing, and pauses it
     * otherwise.
     */
    private void sameIdMp3(CourseBean course) {
        if (PlayService.getPlayService().isCloseOrPausing()) {
            PlayService.getPlayService().play(course);
        } else {
            PlayService.getPlayService().pause();
        }
    }

    private void initServiceData(CourseBean item) {
        PlayService.getPlayService().setCourseId(item.getId());
        PlayService.getPlayService().setTitle(item.getTitle());

        // The avatar falls back to an empty string when the bundle has no trainer.
        PlayService.getPlayService().setmAvatar(bundleCourse.getTrainer()!=null?bundleCourse.getTrainer().getAvatar():"");
    }

    /**
     * Rebuilds the shared playlist only when the service holds no course id or a different one, so
     * a repeated tap on the same course keeps the list. Only type 1 rows with non-null content are
     * added, each stamped with the bundle's trainer and id when bundleCourse is set.
     */
    private void initMusicList(String id) {
        String playingCourseId = PlayService.getPlayService().getCourseId();
        if (TextUtils.isEmpty(playingCourseId) || !playingCourseId.equals(id)) {
            PlayService.getPlayService().getmMusicList().clear();

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getItem(i).getCourse().getType() == 1 && mAdapter.getItem(i).getCourse().getContent() != null) {
                    CourseBean courseBean = mAdapter.getItem(i).getCourse();
                    if (bundleCourse != null) {

                        courseBean.setTrainerBean(bundleCourse.getTrainer());
                        courseBean.setBundleId(bundleCourse.getId());
                    }
                    PlayService.getPlayService().getmMusicList().add(courseBean);
                }
            }
        }
    }

    @Override
    public void onBundleDetail(BundleDetailResp resp) {

    }

    @Override
    public void onBundleCourses(BundleCoursesResp resp) {
        loadNormalView();

        mAdapter.setNewData(resp.getResult());

        // The empty-state text is shown when the result list leaves the adapter with no items.
        noDataTv.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCollect(SuccessResp resp) {

    }

    @Override
    public void onIsCollect(CollectionResp resp) {

    }

    @Override
    public void onVisit(SuccessResp resp) {

    }

    @Override
    public void onCancelCollect(SuccessResp resp) {

    }

    @Override
    public void onContact(SuccessMobileResp resp) {

    }

    /**
     * Also called by onNetRefresh, so a retry after a failed request sends the same bundleId
     * again.
     */
    public void getNetData() {
        mPresenter.postBundleCourses(bundleId);
    }
}
