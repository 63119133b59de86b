/*
 * Shows one of two download lists, chosen by the "pos" argument: 0 lists finished courses built
 * from the local database, and 1 lists tasks still in progress taken from the download manager.
 * setupViews reads pos and registers with the player observer service, and onDestroy unregisters.
 * initView then installs the matching adapter, and onResume, onHiddenChanged and pull-to-refresh
 * rebuild its data. Deleting removes the database rows and files of a finished course, or cancels
 * a running task and drops its row after a short delay. Every rebuild or removal updates the
 * empty-state text.
 */
package com.selrolor.http_download.down_load;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.http_download.async_down.DownloadManager;
import com.selrolor.http_download.async_down.DownloadTask;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.bottom_player.PlayerObserverService;
import com.selrolor.resp.bean.ui.DownLoadedBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.dialog.CommomDialog;
import com.selmero.library.dmanager.download.CoursesEntity;
import com.selmero.library.dmanager.download.TaskEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadFragment extends BaseFragment implements IObserver, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 0 selects the finished list and 1 the in-progress list; it is read from the arguments in
     * setupViews.
     */
    private int mPos;
    /**
     * Per instance: downLoadedView or downLoadingView fills only the adapter matching mPos.
     */
    private FinishDownLoadAdapter downLoadedAdapter;
    private DownLoadAdapter downLoadingAdapter;
    private LinearLayoutManager mManager;

    @Bind(R.id.rv_common_fragment)
    RecyclerView mRecyclerView;
    @Bind(R.id.swip_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.header_ll)
    LinearLayout headerLl;
    @Bind(R.id.all_down_rl)
    RelativeLayout allDownRl;
    @Bind(R.id.all_clear_rl)
    RelativeLayout allClearRl;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private PopupWindow popupWindow;
    /**
     * Adapter position of the item whose function button last opened the popup; the popup's share
     * and delete handlers read this field rather than a captured position.
     */
    private int currentionPositon=0;

    /**
     * Puts pos in the arguments bundle instead of a constructor parameter, so the value travels
     * with the fragment's saved arguments.
     */
    public static DownLoadFragment newInstance(int pos) {
        DownLoadFragment fragment = new DownLoadFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected boolean hasFailFrag() {
        return false;
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        mPos = getArguments().getInt("pos");
        setContentView(inflater, R.layout.fragment_down_load);
        // Registration with the player observer service is undone in onDestroy; the onChange
        // callback it triggers is empty.
        PlayerObserverService.getInstance().registerObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerObserverService.getInstance().unRegisterObserver(this);
    }

    @Override
    protected void initView() {
        setNoTitle();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both refresh paths rebuild the list from local data and also stop the spinner.
                switch (mPos) {
                    case 0:
                        getNetDownLoadedData();
                        break;
                    case 1:
                        getNetDownLoadingData();
                        break;
                }
            }
        });
        // The layout manager is installed before either helper sets an adapter.
        mManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mManager);
        switch (mPos) {
            case 0:
                downLoadedView();
                break;
            case 1:
                downLoadingView();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the finished list is reloaded when the fragment is shown again; the in-progress
        // list reloads in onResume and on refresh.
        if(hidden==false&&mPos == 0){
            getCourseDbData();
        }
    }

    /**
     * Builds the in-progress adapter from the current manager tasks, sends the function button to
     * the popup, and sends completion to a refresh of both lists.
     */
    private void downLoadingView() {
        downLoadingAdapter = new DownLoadAdapter(getActivity(), getDbLoadingList());
        downLoadingAdapter.setIOnItemClickListener(new DownLoadAdapter.IOnItemClickListener() {
            @Override
            public void IOnFunctionClick(int position,View view) {
                // Saved before the popup opens, because the share and delete buttons act on this
                // field.
                currentionPositon=position;
                showPopFunction(view);
            }

            @Override
            public void IOnComplicate(int position) {
                // When a download completes, both lists are rebuilt so the item can leave the
                // in-progress list and show under its course in the pos-0 fragment of the same pager.
                if (downLoadingAdapter != null) {
                    getNetDownLoadingData();
                }
                if (getFragmentManager() != null) {
                    for (Fragment f : getFragmentManager().getFragments()) {
                        if (f instanceof DownLoadFragment && ((DownLoadFragment) f).mPos == 0) {
                            ((DownLoadFragment) f).getNetDownLoadedData();
                        }
                    }
                }
            }
        });
        mRecyclerView.setAdapter(downLoadingAdapter);
        allDownRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "download all" button hands every in-progress item to the adapter's
                // downloadAll.
                downLoadingAdapter.downloadAll();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds whichever list this instance owns each time the fragment resumes.
        getCourseDbData();
    }
    /**
     * Chooses the adapter by mPos. Unlike the refresh methods, it leaves the swipe spinner
     * untouched.
     */
    private void getCourseDbData(){
        if (mPos == 0) {
            downLoadedAdapter.setNewData(getDownLoadedData());
        } else {
            downLoadingAdapter.setmListData(getDbLoadingList());
        }
    }
    private void downLoadedView() {
        downLoadedAdapter = new FinishDownLoadAdapter();
        mRecyclerView.setAdapter(downLoadedAdapter);
        downLoadedAdapter.setIOnItemClickListener(new FinishDownLoadAdapter.IOnItemClickListener() {
            @Override
            public void IOnDelete(final int position) {
                removeDownItems(position);
            }

            @Override
            public void IOnDetailListener(int position) {
                // Opens the detail screen with the course id, title, type and trainer avatar of
                // the tapped row.
                DownLoadedBean itemDownBean = downLoadedAdapter.getItem(position);
                Intent it = new Intent(getActivity(), DownLoadDetailActivity.class);
                it.putExtra("courseId", itemDownBean.getCourseId());
                it.putExtra("courseTitle", itemDownBean.getTitle());
                it.putExtra("courseType",itemDownBean.getType());
                it.putExtra("tranerAvater",itemDownBean.getTrianerAvater());//获取头像
                startActivity(it);
            }
        });


    }

    /**
     * Asks for confirmation first; if the user does not confirm, this listener does nothing.
     */
    private void removeDownItems(final int position) {
        new CommomDialog(getActivity(), R.style.dialog, getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Both item reads happen before remove(position), which shifts later rows up.
                    // The course record is deleted by its creat id, then every finished task of
                    // the course is deleted by course id.
                    DaoManager.instance().removeCourseId(downLoadedAdapter.getItem(position).getCreatId());
                    deleteAllItems(downLoadedAdapter.getItem(position).getCourseId());
                    downLoadedAdapter.remove(position);
                    // Recomputes the empty-state text from the data count after removal.
                    judgeIsNodata(downLoadedAdapter.getData().size());
                    downLoadedAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        }).setTitle(getString(R.string.dialog_remind_title)).show();
    }

    /**
     * Deletes every finished task stored for the course, together with its file, one at a time.
     */
    private void deleteAllItems(String courseId) {
        List<TaskEntity> dbItemList = DaoManager.instance().queryDownLoadedAll(courseId);
        for (int i = 0; i < dbItemList.size(); i++) {
            deleteItemDb(dbItemList.get(i));
        }

    }

    /**
     * A null entity is ignored. The row is deleted before the file, and the file is touched only
     * when both path and name are non-empty; a failed file delete just skips the log line.
     */
    private void deleteItemDb(TaskEntity taskEntity) {
        if (taskEntity != null) {
            DaoManager.instance().delete(taskEntity);
            if (!TextUtils.isEmpty(taskEntity.getFilePath()) && !TextUtils.isEmpty(taskEntity.getFileName())) {
                File temp = new File(taskEntity.getFilePath(), taskEntity.getFileName());
                if (temp.exists()) {
                    if (temp.delete())
                        Log.d("DownloadManager", "delete temp file!");
                }
            }
        }
    }

    /**
     * Builds one bean per course the database holds for the current user; the user id becomes a
     * string by concatenation. For example, a course with 3 finished tasks gets downloadNum 3 and
     * the course's stored total size, while a course with none gets 0 and "0". As a side effect,
     * it also sets the empty-state text.
     */
    private List<DownLoadedBean> getDownLoadedData() {
        String userId = "" + UserInforUtils.getUserSession().getId();
        List<CoursesEntity> dbList = DaoManager.instance().queryAllCourses(userId);
        List<DownLoadedBean> list = new ArrayList<>();
        for (int i = 0; i < dbList.size(); i++) {
            CoursesEntity downloadEntity = dbList.get(i);
            List<TaskEntity> itemList = DaoManager.instance().queryDownLoadedAll(downloadEntity.getCourseId());
            DownLoadedBean entity = new DownLoadedBean();
            entity.setCreatId(downloadEntity.getId());
            entity.setTitle(downloadEntity.getTitleName());
            entity.setTrainerName(downloadEntity.getTranerName());
            entity.setCourseId(downloadEntity.getCourseId());
            entity.setCourseImg(downloadEntity.getImg());
            entity.setCreatTime(downloadEntity.getCreatTime());
            entity.setType(downloadEntity.getType());
            // Kept as a numeric string because FinishDownLoadAdapter parses it with
            // Long.parseLong.
            String totalSize = "0";
            if (itemList != null && itemList.size() != 0) {
                totalSize = "" + downloadEntity.getTotalSize();
            }
            entity.setTotalSize(totalSize);
            entity.setDownloadNum(itemList == null ? 0 : itemList.size());
            entity.setTrianerAvater(downloadEntity.getTrainerAvater());
            list.add(entity);
        }
        judgeIsNodata(list.size());
        return list;
    }

    /**
     * Reads only the local database. It does nothing while swipeRefreshLayout is null, that is,
     * before the views are bound.
     */
    private void getNetDownLoadedData() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            downLoadedAdapter.setNewData(getDownLoadedData());
            downLoadedAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds the in-progress list from the manager's tasks under the same null guard.
     */
    private void getNetDownLoadingData() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            downLoadingAdapter.setmListData(getDbLoadingList());
            downLoadingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onChange(Object o, int actionCode, int statusCode) {

    }

    /**
     * Opens the share/delete popup beside the tapped button. The PopupWindow is created only on
     * the first call and reused afterwards.
     */
    private void showPopFunction(View parentView) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_share_delete, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        initPop(view);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Passing 0 for both measure specs measures the content without limits, giving its natural
        // size.
        view.measure(0, 0);
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        int x = (int) this.getResources().getDimension(R.dimen.spacing_little_larger);
        // showAsDropDown places the popup at the anchor's bottom-left plus the offsets. Negative
        // width and height shift a 200x100 popup 200 pixels left and 100 pixels up, so it sits
        // left of the anchor and its bottom lines up with the anchor's bottom.
        popupWindow.showAsDropDown(parentView, mShowMorePopupWindowWidth, mShowMorePopupWindowHeight);
    }

    /**
     * Both buttons act on currentionPositon and then close the popup if it exists.
     */
    private void initPop(View view) {
        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFlow(currentionPositon);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFlow(currentionPositon);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void deleteFlow(final int position) {
        final List<DownloadTask> downloadList = DownloadManager.getInstance().getDbList();
        // When the manager holds no tasks, nothing is cancelled or removed.
        if (downloadList.size() == 0) {
            return;
        } else {
            String url = downLoadingAdapter.getItemData(position).getResourceBean().getUrl();
            // The task is looked up by the string form of the url's hashCode, so the same url
            // always gives the same id.
            String taskId = "" + url.hashCode();
            final DownloadTask itemTask = DownloadManager.getInstance().getTask(taskId);
            DownloadManager.getInstance().cancelTask(itemTask);
            // The Handler posts to the looper of the calling thread. The row deletion and list
            // removal run 50 ms after cancelTask, using the position captured when delete was
            // tapped.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (itemTask.getTaskEntity() != null) {
                        DaoManager.instance().delete(itemTask.getTaskEntity());
                    }
                    downLoadingAdapter.removeItemData(position);
                    judgeIsNodata(downLoadingAdapter.getDataCount());
                    downLoadingAdapter.notifyDataSetChanged();
                }
            }, 50);
        }
    }

    /**
     * Shows the "no data" text only when the count is zero; otherwise the view is GONE.
     */
    private void judgeIsNodata(int num) {
        noDataTv.setVisibility(num == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shares the course id of the in-progress item as a COURSE share, with the invite option
     * hidden.
     */
    private void shareFlow(int position) {
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.setNotShowInvisit(true);
        showShareDialog.show(getActivity().getSupportFragmentManager(),
                getActivity(),
                downLoadingAdapter.getItemData(position).getResourceId(),
                ShareType.COURSE);
    }


    /**
     * Converts each manager task whose status is not 8 into a row bean. The task content is JSON
     * that Gson turns into a ResourceBean, which supplies the name and the url that deleteFlow
     * uses. The type string goes through Integer.parseInt, so a non-numeric type throws
     * NumberFormatException. Each bean starts at status 0, and the empty-state text is updated.
     */
    private List<DownloadingBean> getDbLoadingList() {
        List<DownloadingBean> list = new ArrayList<>();
        List<DownloadTask> downloadList = DownloadManager.getInstance().getDbList();
        Gson gson = new Gson();
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadTask downloadTask = downloadList.get(i);
            if (downloadTask.getTaskEntity().getTaskStatus() != 8) {
                DownloadingBean entity = new DownloadingBean();
                entity.setId(downloadTask.getTaskEntity().getTaskId());
                String partJsonstr = downloadTask.getTaskEntity().getContent();
                ResourceBean resourceBean = gson.fromJson(partJsonstr,ResourceBean.class);
                entity.setResourceBean(resourceBean);
                entity.setTitle(resourceBean.getName());
                entity.setDownLoadStatus(0);
                entity.setResourceId("" + downloadTask.getTaskEntity().getCourseId());//获取id
                entity.setType(Integer.parseInt(downloadTask.getTaskEntity().getType()));
                list.add(entity);
            }
        }
        judgeIsNodata(list.size());
        return list;
    }


}
