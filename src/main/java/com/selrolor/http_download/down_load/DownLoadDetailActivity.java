/*
 * Shows one course's finished downloads, read from the local download database. Audio rows are
 * played through the shared play service, and video rows open in a video player. A popup offers
 * share or delete for a single row, and a selection mode deletes several rows at once. The list is
 * rebuilt from the database when it is set up, on pull-to-refresh, on load-more and after a batch
 * delete, while a single delete removes its row in place. originalCount holds the number of
 * selected rows and is kept in step by select-all, per-row toggles, cancel and each delete. The
 * activity registers with the player observer service in onCreate and unregisters in onDestroy,
 * and onChange brings each row's playing flag back in line with the service.
 */
package com.selrolor.http_download.down_load;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.bottom_player.PlayerObserverService;
import com.selrolor.resp.bean.CourseBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.VideoPlayerActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.dialog.CommomDialog;
import com.selmero.library.dmanager.download.TaskEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadDetailActivity extends BaseActivity implements IObserver,
								    BaseQuickAdapter.RequestLoadMoreListener {
	
  @Bind(R.id.rv)
  RecyclerView recyclerView;
  @Bind(R.id.swip_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @Bind(R.id.title_tv)
  TextView titleTv;
  @Bind(R.id.select_delete_iv)
  ImageView deleteIV;
  @Bind(R.id.delete_ll)
  LinearLayout deleteLl;
  @Bind(R.id.select_num_tv)
  TextView selectNumTv;
  @Bind(R.id.cancel_tv)
  TextView cancleTv;
  @Bind(R.id.show_delete_ll)
  LinearLayout showDeleteLl;
  @Bind(R.id.down_load_btn)
  Button downLoadBtn;
  @Bind(R.id.bottom_down_ll)
  LinearLayout bottomLl;
  @Bind(R.id.choose_all_cb)
  CheckBox selectAllCb;
  /**
   * Created on the first popup request and then reused for later ones.
   */
  private PopupWindow popupWindow;
  private BatchDownLoadedAdapter mAdapter;
  /**
   * Row index the popup acts on, written each time the popup is shown and read later when share or
   * delete is tapped.
   */
  private int currentPosition;
  /**
   * Number of selected rows shown in selectNumTv, reset to 0 when selection mode is cancelled.
   */
  private int originalCount = 0;
  /**
   * Intent extra keys; the course id arrives as a string and is parsed to an int where a number is
   * needed.
   */
  public static final String VALUE_COURSE_TRANERAVATER = "tranerAvater";
  public static final String VALUE_COURSE_TITEL = "courseTitle";
  public static final String VALUE_COURSE_TYPE = "courseType";
  public static final String VALUE_COURSE_ID = "courseId";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_down_load_detail);
    // Paired with the unregister call in onDestroy so that onChange stops arriving once the
    // activity is gone.
    PlayerObserverService.getInstance().
	registerObserver(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    PlayerObserverService.getInstance().unRegisterObserver(this);
  }
  /**
   * initRv must run before initShowDeletView's listeners fire, because those listeners use the
   * mAdapter that initRv creates.
   */
  @Override protected void setupViews() {
    setHasFailedFragment(false);
    initTitle();
    initRv();
    initShowDeletView();
  }

  @Override protected void onNetRefresh(boolean fromRefreshBtn) {}
  private void initTitle() {
    String title = getIntent().getStringExtra(VALUE_COURSE_TITEL);
    setTitle(title);
  }
  private void jumpCourseDetail() {
    // A missing extra defaults to 2, which takes the audio branch; that branch does nothing, so
    // only type 1 leaves this screen.
    int type = getIntent().getIntExtra(VALUE_COURSE_TYPE,2);
    switch (type) {
      case 1:
	jumpVedioCourse();
	break;
      case 2:
        jumpAudioCourse();
        break;
    }
  }
  private void jumpAudioCourse() {}
  private void jumpVedioCourse() {
    Intent it = new Intent(this,CourseDetailActivity.class);
    // Integer.parseInt throws NumberFormatException when the course id extra is missing or not
    // numeric.
    it.putExtra("com.cyjx.herowang.EXTRA_COURSE_ID",Integer.parseInt(
	    getIntent().getStringExtra(DownLoadDetailActivity.VALUE_COURSE_ID)));
    startActivity(it);
  }
  private void initShowDeletView() {
    deleteIV.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
	// With an empty list, selection mode is not entered at all.
	if(mAdapter.getItemCount() == 0) {
	  CommonToast.showToast(getString(R.string.please_add_first));
	  return;
	}
	// Shows the delete bar and current count, then reveals every row's checkbox with every row
	// cleared to unselected.
	showDeleFlow(true);
	setSelectNumText();
	showSelectFlow(true,false);
      }
    });
    cancleTv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
	showDeleFlow(false);
	showSelectFlow(false,false);
	// showSelectFlow has just cleared every row's selection, so the count must drop to 0 to match.
	originalCount = 0;
      }
    });

    downLoadBtn.setText(getString(R.string.delete));
    downLoadBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
	// Collects the selected row indices before asking for confirmation, e.g. four rows with rows 1
	// and 3 ticked give [1, 3].
	final List<Integer> list = new ArrayList<Integer>();
	for (int i = 0; i < mAdapter.getItemCount(); i++) {
	  if (mAdapter.getItem(i).isSelected()) {
	    list.add(i);
	  }
	}
	if(list.size() == 0) {
	  CommonToast.showToast(getString(R.string.please_selected_first));
	  return;
	}
	new CommomDialog(DownLoadDetailActivity.this, R.style.dialog,
		getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
	  @Override public void onClick(Dialog dialog, boolean confirm) {
	    if (confirm) {
	      // deleteFlow with false leaves rows in the adapter, so the collected indices stay valid
	      // throughout the loop; the list is then rebuilt from the database.
	      for (int i = 0; i < list.size() && list.size() != 0; i++) {
		deleteFlow(list.get(i),false);
	      }
	      mAdapter.setNewData(getDbDataList());
	      mAdapter.notifyDataSetChanged();
	      showDeleFlow(false);
	      showSelectFlow(false, false);
	      // originalCount has been lowered once for each selected row that deleteFlow removed.
	      setSelectNumText();
	      titleTv.setText(String.format(getString(R.string.down_loaded_num_course),
		      "" + mAdapter.getItemCount()));
	      dialog.dismiss();
	    }
	  }
	}).setTitle(getString(R.string.dialog_remind_title)).show();
      }
    });
    selectAllCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	showAllSelect(isChecked);
      }
    });
  }

  /**
   * Sets every row's selected flag, and the count becomes either all rows or none, e.g. 6 rows
   * checked gives 6 and unchecked gives 0.
   */
  private void showAllSelect(boolean select) {
    for(int i=0;i<mAdapter.getItemCount();i++) {
      mAdapter.getItem(i).
	  setSelected(select);
    }
    mAdapter.notifyDataSetChanged();
    originalCount = select ? mAdapter.getItemCount():0;
    setSelectNumText();
  }

  private void showBottomLl(boolean show) {
    bottomLl.setVisibility(show == true ? View.VISIBLE:View.GONE);
  }

  private void setSelectNumText() {
    selectNumTv.setText(originalCount + getString(R.string.episode));
  }

  /**
   * show controls whether each row's checkbox is visible, and extra sets every row's selected
   * state.
   */
  private void showSelectFlow(boolean show,boolean extra) {
    for(int i=0;i<mAdapter.getData().size();i++) {
      mAdapter.getItem(i).setShowSelect(show);
      mAdapter.getItem(i).setSelected(extra);
    }
    mAdapter.notifyDataSetChanged();
  }

  /**
   * With show true, the normal header is hidden and the delete header and bottom delete bar are
   * shown; with false, the reverse.
   */
  private void showDeleFlow(boolean show) {
    showDeleteLl.setVisibility(show == true ? View.GONE:View.VISIBLE);
    deleteLl.setVisibility(show == true ? View.VISIBLE:View.GONE);
    showBottomLl(show);
  }

  private void initRv() {
    swipeRefreshLayout.setOnRefreshListener(
	new SwipeRefreshLayout.OnRefreshListener() {
	  @Override
	  public void onRefresh() {
	    // Pull-to-refresh rereads the local database through getNetData.
	    getNetData();
	  }
	});
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new BatchDownLoadedAdapter();
    recyclerView.setAdapter(mAdapter);
    mAdapter.setNewData(getDbDataList());
    titleTv.setText(String.format(getString(R.string.down_loaded_num_course),
	      ""+mAdapter.getData().size()));
    mAdapter.setOnAdapterListen(new BatchDownLoadedAdapter.IoAdapterListen() {
      @Override public void onItemClick(int position,boolean isplayNow) {
	// Type 2 opens the video player; any other type plays audio and updates the rows' playing
	// flags.
	if(mAdapter.getData().get(position).getType() == 2) {
	jumpVedio(mAdapter.getData().get(position));
	}else {
	playAudio(mAdapter.getData().get(position));
	  reFreshUI(position,isplayNow);
	}
      }

      @Override public void onFuctionSelect(int position, View view) {
	showPopFunction(position,view);
      }

      @Override public void onAddOrCanSelect(int delta, int postion) {
	// delta is added to the count and the total is capped at the item count, e.g. 5 items with count
	// 5 plus 1 stays 5. Only the upper bound is capped.
	originalCount = originalCount + delta;
        originalCount = originalCount > mAdapter.getItemCount() ? mAdapter.getItemCount():originalCount;
	setSelectNumText();
      }
    });
  }

  /**
   * Clears every row's playing flag, then marks the clicked row as playing only if it was not
   * already playing; if isplayNow is true, every row ends up not playing.
   */
  private void reFreshUI(int clickId, boolean isplayNow) {
    for(int i=0;i<mAdapter.getData().size();i++) {
      mAdapter.getData().get(i).setPlay(false);
    }
    mAdapter.getData().get(clickId).setPlay(!isplayNow?true:false);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * The local file path built in getDbDataList is passed as the video path.
   */
  private void jumpVedio(DownloadingBean downloadingBean) {
     Intent it = new Intent(this,VideoPlayerActivity.class);
     it.putExtra("preVideoPath",downloadingBean.getResourceUrl());
     it.putExtra("titleStr",downloadingBean.getTitle());
     startActivity(it);
  }

  private void playAudio(DownloadingBean adapterItem) {
    // The play service gets the course id, plus the course title and avatar taken from this
    // screen's intent.
    PlayService.getPlayService().setResourceId(adapterItem.getResourceId());
    PlayService.getPlayService().setTitle(getIntent().getStringExtra(VALUE_COURSE_TITEL));
    PlayService.getPlayService().setmAvatar(getIntent().getStringExtra(VALUE_COURSE_TRANERAVATER));
    CourseBean item = convertChapter(adapterItem);
    playMp3audio(item);
  }

  /**
   * Replaces the service queue with just this item at position 0. When nothing is playing, the
   * item starts. When the same id is already loaded, playPause toggles it. Otherwise playback
   * switches to this item.
   */
  private void playMp3audio(CourseBean item) {
    PlayService.getPlayService().getmMusicList().clear();
    PlayService.getPlayService().getmMusicList().add(item);
    PlayService.getPlayService().setCurrentPosition(0);
    if(PlayService.getPlayService().getPlayingMusic() == null) {
      PlayService.getPlayService().play(item);
    }else {
      String playId = PlayService.getPlayService().getPlayingMusic().getId();
      boolean isSamePlay = playId.equals(item.getId()) ? true : false;
      if(!isSamePlay) {
	PlayService.getPlayService().play(item);
      }else {
	PlayService.getPlayService().playPause();
      }
    }
  }

  /**
   * Copies duration, size, local path, title and the task id into a CourseBean, and the play
   * service compares ids of that id type.
   */
  private CourseBean convertChapter(DownloadingBean adapterItem) {
    CourseBean item = new CourseBean();
    ResourceBean resourceBean = new ResourceBean();
    resourceBean.setDuration(adapterItem.getResourceBean().getDuration());
    resourceBean.setSize(adapterItem.getResourceBean().getSize());
    resourceBean.setUrl(adapterItem.getResourceUrl());
    item.setContent(resourceBean);
    item.setTitle(adapterItem.getTitle());
    item.setId(adapterItem.getId());
    return item;
  }

  /**
   * 下载完的课程数据
   */
  private List<DownloadingBean> getDbDataList() {
    // Only downloads belonging to the course id passed in the intent are listed.
    String courseId = getIntent().getStringExtra(DownLoadDetailActivity.VALUE_COURSE_ID);
    List<DownloadingBean> list = new ArrayList<DownloadingBean>();
    List<TaskEntity> dblist = DaoManager.instance().queryDownLoadedAll(courseId);
    Gson gson = new Gson();
    for(int i=0;i<dblist.size();i++) {
      TaskEntity taskEntity = dblist.get(i);
      DownloadingBean entity = new DownloadingBean();
      // The task id becomes the row id; reFreshAdapter and puaseOrDeletePlay match rows to the
      // playing item through this id.
      entity.setId(taskEntity.getTaskId());
      String partJsonstr = taskEntity.getContent();
      // The task content holds the resource as JSON, which is parsed back into a ResourceBean.
      ResourceBean resourceBean = gson.fromJson(partJsonstr,ResourceBean.class);
      entity.setResourceBean(resourceBean);
      // Path and name are joined with no separator, so filePath must already end with one for the
      // result to name the file.
      entity.setResourceUrl(taskEntity.getFilePath()+taskEntity.getFileName());
      entity.setTitle(taskEntity.getName());
      entity.setResourceId(""+taskEntity.getCourseId());
      // The stored type is a string; a non-numeric value makes Integer.parseInt throw.
      entity.setType(Integer.parseInt(taskEntity.getType()));
      list.add(entity);
    }
    return list;
  }
  private void showPopFunction(int locationId,View viewAnchor) {
    View view = LayoutInflater.from(this).inflate(
	    R.layout.item_share_delete, null);
    if (popupWindow == null) {
      popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
	      ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }
    // The index is recorded before the popup is shown so its buttons act on this row.
    currentPosition = locationId;
    initPop(view);
    popupWindow.setFocusable(true);
    popupWindow.setTouchable(true);
    // A background drawable together with outside touch lets a tap outside the popup dismiss it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
      }
    });
    int[] location = new int[2];
    viewAnchor.getLocationOnScreen(location);
    // Measuring with unspecified specs gives the popup's natural size before it is shown.
    view.measure(0,0);
    // Offsets are relative to the anchor's bottom-left corner. For example, a 200x120 popup with
    // 10px spacing gets xoff -200 and yoff -110, so its right edge meets the anchor's left edge
    // and its bottom sits 10px below the anchor's bottom.
    int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
    int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
    int oyOff = (int) getResources().getDimension(R.dimen.spacing_little_larger);
    popupWindow.showAsDropDown(viewAnchor,mShowMorePopupWindowWidth,mShowMorePopupWindowHeight+oyOff);
  }

  private void initPop(View view) {
    // Both buttons read currentPosition when tapped, not when wired.
    view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
	shareFlow(currentPosition);
	dismissPop();
      }
    });

    view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
	new CommomDialog(DownLoadDetailActivity.this, R.style.dialog,
		getString(R.string.is_delete_data), new CommomDialog.OnCloseListener() {
	  @Override public void onClick(Dialog dialog, boolean confirm) {
	    if (confirm) {
	      deleteFlow(currentPosition,true);
	      dismissPop();
	      dialog.dismiss();
	    }
	  }
	}).setTitle(getString(R.string.dialog_remind_title)).show();
      }
    });

  }

  private void dismissPop() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  /**
   * 删除文件和数据库信息
   */
  private void deleteFlow(int position,boolean currentOne) {
    // The task key is the url's hashCode written as a decimal string, e.g. a hash of -123 gives
    // "-123". The lookup finds a task only when it was stored under that same key.
    String url = mAdapter.getItem(position).getResourceBean().getUrl();
    int id = url.hashCode();
    String taskId = String.valueOf(id);
    TaskEntity taskEntity = DaoManager.instance().queryWidthId(taskId);
    // When no task matches, nothing changes: the row, the count and the file all stay.
    if(taskEntity != null) { //delete dataBase
      // Keeps the selection counter in step with each removed selected row.
      if(mAdapter.getItem(position).isSelected()) {
	originalCount--;
      }
      DaoManager.instance().delete(taskEntity);
      // The file is removed only when both path and name are non-empty, and a failed delete just
      // skips the log line.
      if(!TextUtils.isEmpty(taskEntity.getFilePath()) && !TextUtils.isEmpty(taskEntity.getFileName())) {
	File temp = new File(taskEntity.getFilePath(),taskEntity.getFileName());
	if(temp.exists() && temp.delete()) { //delete temp file
	  Log.d("DownloadManager","delete temp file!");
	}
      }
      // 正在播放的条目被删除时暂停播放
      if(mAdapter.getItem(position).isPlay()) {
	puaseOrDeletePlay(mAdapter.getItem(position).getId());
      }
      // A single delete removes the row at once, while a batch delete leaves rows in place so its
      // indices stay valid until the list is reloaded.
      if(currentOne) {
	mAdapter.getData().remove(position);
	mAdapter.notifyItemRemoved(position);
      }
      titleTv.setText(String.format(getString(R.string.down_loaded_num_course),
	      ""+mAdapter.getItemCount()));
    }
  }
  private void puaseOrDeletePlay(String del_id) {
    // Playback is stopped and the queue cleared only when the deleted row is the item the service
    // is playing.
    String playId = PlayService.getPlayService().getPlayingMusic().getId();
    boolean is_same_id = del_id.equals(playId);
    if(is_same_id) {
      PlayService.getPlayService().playPause();
      PlayService.getPlayService().getmMusicList().clear();
      showMusicView(false);
    }
  }

  private void shareFlow(int position) {
    ShowShareDialog showShareDialog = new ShowShareDialog();
    // The share uses the row's resource id, which getDbDataList fills from the task's course id.
    showShareDialog.setNotShowInvisit(true);
    showShareDialog.show(getSupportFragmentManager(), this,
	    "" + mAdapter.getItem(position).getResourceId(), ShareType.COURSE);
  }

  /**
   * Any notification shows the music view, but only a music-play message resyncs the rows' playing
   * flags.
   */
  @Override public void onChange(Object o, int what, int message) {
    showMusicView(true);
    switch (message) {
      case ConstObserver.OBSERVER_MUSIC_PLAY:
	reFreshAdapter();
	break;
    }
  }
  private void reFreshAdapter() {
    // Only the row whose id matches the playing item is marked playing, and only while the service
    // reports that it is playing.
    String playId = PlayService.getPlayService().getPlayingMusic().getId();
    for(int i=0;i<mAdapter.getItemCount();i++) {
      mAdapter.getItem(i).setPlay(false);
      if (!(mAdapter.getItem(i) == null)) {
	boolean is_same_id = mAdapter.getItem(i).getId().equals(playId);
	if (is_same_id) {
	  if (PlayService.getPlayService().isPlaying()) {
	    mAdapter.getItem(i).setPlay(true);
	  }else {
	    mAdapter.getItem(i).setPlay(false);
	  }
	}
      }
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override public void onLoadMoreRequested() {
    getNetData();
  }
  /**
   * Reads from the database rather than the network and stops the refresh spinner right away,
   * since the read is synchronous.
   */
  private void getNetData() {
    swipeRefreshLayout.setRefreshing(false);
    mAdapter.setNewData(getDbDataList());
    mAdapter.notifyDataSetChanged();
  }
}
