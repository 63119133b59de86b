/*
 * Shows download rows in a RecyclerView and drives each row's download through the shared
 * DownloadManager. Each row is keyed by its resource url: the url's hashCode as a decimal string
 * is the task id, and each bound holder is tagged with the url. Binding draws the row from the
 * task's current status and attaches a task listener to the holder. That listener updates the row
 * only while the holder's tag still matches the task url, and a finish marks the row done and
 * starts the next row. Row taps go to onItemDownload, which starts, pauses or resumes the task by
 * its status.
 */
package com.selrolor.http_download.down_load;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.http_download.async_down.DownloadManager;
import com.selrolor.http_download.async_down.DownloadTask;
import com.selrolor.http_download.async_down.DownloadTaskListener;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DateUtil;
import com.selmero.library.dmanager.download.TaskEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class DownLoadAdapter extends RecyclerView.Adapter<DownLoadAdapter.CViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so rows removed or marked here also change the
     * caller's list.
     */
    private List<DownloadingBean> mListData;
    private Context mContext;
    private DownloadManager mDownloadManager;
    private IOnItemClickListener mListener;
    /**
     * Every holder passed to onBindViewHolder is appended here, repeats included; startIdle
     * searches it by tag to find the holder showing a url.
     */
    private List<CViewHolder> listViewHolder=new ArrayList<>();

    DownLoadAdapter(Context context, List<DownloadingBean> data) {
        this.mContext = context;
        mListData = data;
        mDownloadManager = DownloadManager.getInstance();
        listViewHolder.clear();
    }

    /**
     * Returns 0 for a null list, unlike getItemCount, which reads the size directly.
     */
    public int getDataCount() {
        int size = 0;
        if (mListData == null) {
            size = 0;
        } else {
            size = mListData.size();
        }
        return size;
    }

    /**
     * Swaps in the given list by reference and redraws every row.
     */
    public void setmListData(List<DownloadingBean> mListData) {
        this.mListData = mListData;
        this.notifyDataSetChanged();
    }

    public DownloadingBean getItemData(int i){
       return mListData.get(i);
    }


    /**
     * Removes the row from the data only and does not notify the adapter, so the caller must
     * follow with a notify call; a null list is ignored and an out-of-range index throws.
     */
    public void removeItemData(int i){
        if (mListData!=null){
            mListData.remove(i);
        }
    }

    /**
     * IOnFunctionClick receives function-area taps with the row's current layout position;
     * IOnComplicate is called when a download finishes or the finish chain finds no row left to
     * start.
     */
    public interface IOnItemClickListener {
        void IOnFunctionClick(int position, View view);
        void IOnComplicate(int position);
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_down_loading, parent, false);
        return new CViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final CViewHolder holder, int position) {
        listViewHolder.add(holder);
        // Reads the row at the holder's adapter position, which equals position during a normal
        // bind.
        final DownloadingBean entity = mListData.get(holder.getAdapterPosition());
        holder.titleView.setText(entity.getTitle());
        if (entity.getResourceBean() != null) {
            // The duration is turned to text and parsed back to a long before formatting; text
            // that is not a whole number makes parseLong throw NumberFormatException.
            String dateTime = DateUtil.formatSecondTime(Long.parseLong(entity.getResourceBean().getDuration() + ""), false);
            holder.durationTv.setText(mContext.getString(R.string.time) + dateTime);
            String size = Formatter.formatFileSize(mContext, entity.getResourceBean().getSize());
            holder.totalSizeTv.setText(size);
        }

        holder.functionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the layout position at tap time, not bind time, so a row that moved since
                // binding reports its current place; mListener must be set before any tap.
                mListener.IOnFunctionClick(holder.getLayoutPosition(), holder.functionLl);
            }
        });
        if (entity.getResourceBean() == null || TextUtils.isEmpty(entity.getResourceBean().getUrl())) {
            // A row with no resource or no url gets a placeholder url that holds its position; row
            // 3, for example, gets "the item of 3 is empty url...". Each such row still gets its
            // own tag and task id.
            ResourceBean resourceBean = new ResourceBean();
            resourceBean.setUrl("the item of " + holder.getAdapterPosition() + " is empty url...");
            entity.setResourceBean(resourceBean);
        }
        //由于RecycleView的缓存绘制，所以此处需要做下tag标记，防止UI错乱
        holder.itemView.setTag(entity.getResourceBean().getUrl());
        //ID最好是使用String类型的hash值(eg:MD5或者hashcode)，不然存储持久化时可能会存在ID存储出错问题
        final String taskId = String.valueOf(entity.getResourceBean().getUrl().hashCode());
        // The id can be negative, such as "-1234". deleteDownLoad, startIdle and onItemDownload
        // derive it the same way, so any change here must be made in all of them.
        final DownloadTask itemTask = mDownloadManager.getTask(taskId);
        // With no task yet, the row shows the start label and gets no listener until
        // onItemDownload creates a task.
        if (itemTask == null) {
            holder.statusTv.setText(R.string.start);
        } else {
            TaskEntity taskEntity = itemTask.getTaskEntity();
            //初始化下载过程中的进度和文案显示
            int status = taskEntity.getTaskStatus();
            // Re-attaches the listener so that later callbacks from this task update this holder,
            // which may have been recycled from another row.
            responseUIListener(itemTask, holder);
            String progress = getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize());
            holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_des));

            // Status picks the label: 1 queue, 2 connecting, 3 pause, 5 resume, 6 and 7 start, 8
            // finish. Status 0 ends by showing the progress number in orange, and any other status
            // keeps the text from an earlier bind.
            switch (status) {
                case 0:
                    boolean isPause = mDownloadManager.isPauseTask(taskEntity.getTaskId());
                    boolean isFinish = mDownloadManager.isFinishTask(taskEntity.getTaskId());
                    holder.statusTv.setText(isFinish ? R.string.delete : isPause ? R.string.resume : R.string.start);
                    holder.statusTv.setText(progress);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                    break;
                case 1:
                    holder.statusTv.setText(R.string.queue);
                    break;
                case 2:
                    holder.statusTv.setText(R.string.connecting);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                    break;
                case 3:
                    holder.statusTv.setText(R.string.pause);
                    break;
                case 5:
                    holder.statusTv.setText(R.string.resume);
                    break;
                case 6:
                    holder.statusTv.setText(R.string.start);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_des));
                    break;
                case 7:
                    holder.statusTv.setText(R.string.start);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_des));
                    break;
                case 8:
                    holder.statusTv.setText(R.string.finish);
                    // downLoadStatus 1 marks the row done, so judgeNextDownLoad skips it when
                    // choosing the next row.
                    mListData.get(holder.getLayoutPosition()).setDownLoadStatus(1);
                    // The position is read now because the holder may be bound to another row by
                    // the time the posted run happens.
                    final int finishedPosition = holder.getLayoutPosition();
                    // After this layout pass: judgeNextDownLoad may rebuild the list, which a bind must not.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            judgeNextDownLoad(finishedPosition);
                        }
                    });
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_red));
                    break;
                default:
                    break;
            }
        }

        //点击单项条目下载
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDownload(holder, entity);
            }
        });
    }

    /**
     * Removes the finished task for a url, deriving the id the same way as everywhere else.
     */
    private void deleteDownLoad(String path) {
        String url = path;
        String taskId = String.valueOf(url.hashCode());
        mDownloadManager.removeDownedTask(taskId);
    }

    /**
     * Starts the first row whose downLoadStatus is not 1 and whose task is not already going. Only
     * when there is none does it report completion for the given position.
     */
    private void judgeNextDownLoad(int position) {
        // For example, take row A done, row B with a task in status 2 and row C with no task. A is
        // skipped, startIdle returns false for B and starts C, and the method returns there.
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).getDownLoadStatus() != 1 && startIdle(mListData.get(i))) {
                return;
            }
        }
        if (mListener!=null){
            mListener.IOnComplicate(position);
        }
    }

    /**
     * Unlike judgeNextDownLoad, this does not check downLoadStatus, so only the task status in
     * startIdle decides which rows start.
     */
    public void downloadAll() {
        for (DownloadingBean entity : mListData) {
            startIdle(entity);
        }
    }

    /**
     * Starts the row unless its task is queued, running (1 to 3) or finished, through the holder that
     * was last bound to its url; a row not on screen is re-pointed when it is bound.
     */
    private boolean startIdle(DownloadingBean entity) {
        String url = entity.getResourceBean().getUrl();
        DownloadTask task = mDownloadManager.getTask(String.valueOf(url.hashCode()));
        // A missing task counts as status 0, so a row never started is eligible.
        int status = task == null ? 0 : task.getTaskEntity().getTaskStatus();
        if (status >= 1 && status <= 3 || status == 8) {
            return false;
        }
        CViewHolder holder;
        // With no bound holder at all, a fresh holder tagged "" stands in, so the task still
        // starts even though no row shows it.
        if (listViewHolder.isEmpty()) {
            holder = onCreateViewHolder(null, 0);
            holder.itemView.setTag("");
        } else {
            holder = listViewHolder.get(0);
        }
        // The last registered holder tagged with this url wins. Otherwise the first registered
        // holder is used, and its listener updates it only once that holder shows this url.
        for (CViewHolder bound : listViewHolder) {
            if (url.equals(bound.itemView.getTag())) {
                holder = bound;
            }
        }
        onItemDownload(holder, entity);
        return true;
    }

    public void onItemDownload(CViewHolder holder, DownloadingBean entity) {
        String url = entity.getResourceBean().getUrl();
        String taskId = String.valueOf(url.hashCode());
        DownloadTask itemTask = mDownloadManager.getTask(taskId);
        Environment.getDownloadCacheDirectory().getPath();
        if (itemTask == null) {
            //第一次创建任务
            itemTask = new DownloadTask(new TaskEntity.Builder().url(url).filePath("").type(entity.getType() + "")
                    .content(new Gson().toJson(entity.getResourceBean())).build());
            // The listener goes on before addTask so the first queue and start callbacks already
            // reach the holder.
            responseUIListener(itemTask, holder);
            mDownloadManager.addTask(itemTask);
        } else {
            //已经存在任务，此时再添加是走恢复任务逻辑
            responseUIListener(itemTask, holder);
            TaskEntity taskEntity = itemTask.getTaskEntity();
            int status = taskEntity.getTaskStatus();
            // Tapping toggles by status: 0, 4, 6 and 7 add the task again, 1 to 3 pause it, 5
            // resumes it, and 8 or any other status does nothing.
            switch (status) {
                case 0:
                    mDownloadManager.addTask(itemTask);
                    break;
                case 1:
                    mDownloadManager.pauseTask(itemTask);
                    break;
                case 2:
                    mDownloadManager.pauseTask(itemTask);
                    break;
                case 3:
                    mDownloadManager.pauseTask(itemTask);
                    break;
                case 4:
                    mDownloadManager.addTask(itemTask);
                    break;
                case 5:
                    mDownloadManager.resumeTask(itemTask);
                    break;
                case 6:
                    mDownloadManager.addTask(itemTask);
                    break;
                case 7:
                    mDownloadManager.addTask(itemTask);
                    break;
                default:
                    break;
            }
        }
    }

    private void responseUIListener(@NonNull DownloadTask itemTask, final CViewHolder holder) {
        // taskEntity is captured once. Every callback compares the holder's current tag with its
        // url, so a holder rebound to another row ignores this task.
        final TaskEntity taskEntity = itemTask.getTaskEntity();
        itemTask.setListener(new DownloadTaskListener() {
            @Override
            public void onQueue(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText(R.string.queue);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_des));
                    // A position of -1 means the holder has no layout position, so there is no row
                    // to mark. Queue, connecting, start, pause and cancel each mark the row not
                    // done with 0.
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }


            }

            @Override
            public void onConnecting(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText(R.string.connecting);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_des));
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }


            }

            @Override
            public void onStart(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
                    // This label adds a '%' sign, while the bind-time progress label shows the
                    // bare number.
                    holder.statusTv.setText(getPercent(taskEntity.getCompletedSize(), taskEntity.getTotalSize()) + "%");
                    if (holder.getLayoutPosition() != -1){
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }

            }

            @Override
            public void onPause(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText(R.string.resume);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_des));
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }

            }

            @Override
            public void onCancel(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    // A cancel shows "0" and leaves the text color as it was.
                    holder.statusTv.setText("0");
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(0);
                    }
                }

            }

            @Override
            public void onFinish(DownloadTask downloadTask) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    CommonToast.showToast(mContext.getString(R.string.downloadsuccess));
                    holder.statusTv.setText(R.string.finish);
                    // Marks the row finished and chains to the next row, as in bind status 8. This
                    // comes before the listener rebuilds the list, while the positions still hold.
                    if (holder.getLayoutPosition() != -1) {
                        mListData.get(holder.getLayoutPosition()).setDownLoadStatus(1);
                        judgeNextDownLoad(holder.getLayoutPosition());
                    }
                    // This passes the current layout position, which is -1 if the holder has no
                    // position.
                    if (mListener != null) {
                        mListener.IOnComplicate(holder.getLayoutPosition());
                    }
                }


            }

            @Override
            public void onError(DownloadTask downloadTask, int codeError) {
                if (holder.itemView.getTag().equals(taskEntity.getUrl())) {
                    holder.statusTv.setText(R.string.retry);
                    holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.common_text_red));
                    // Codes 6 and 7 also show a toast for a request or storage error; any other
                    // code shows only the retry label.
                    switch (codeError) {
                        case 6:
                            Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
                            break;
                        case 7:
                            Toast.makeText(mContext, R.string.storage_error, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }
        });
    }

    /**
     * Returns the whole percent as text: 512 of 2048 gives 25.0 and "25", and 1 of 3 gives 33.33
     * and "33". A total of 0 or less gives "0" without dividing. Multiplying by 100.0 makes the
     * product a double, so large sizes cannot overflow a long.
     */
    private String getPercent(long mReadableCompletedSize, long mReadableTotalSize) {
        String pStr = "0";
        if (mReadableTotalSize > 0) {
            double p = ((double) (mReadableCompletedSize * 100.0) / (mReadableTotalSize));
            DecimalFormat df1 = new DecimalFormat("0");
            pStr = df1.format(p);
        }
        return pStr;
    }

    /**
     * Set this before any function-area tap reaches onClick, which calls the listener directly.
     */
    public void setIOnItemClickListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so the list must be set before the RecyclerView asks for
        // it.
        return mListData.size() ;
    }

    /**
     * The fields stay package-visible because ButterKnife.bind in the constructor runs
     * DownLoadAdapter$CViewHolder$$ViewBinder, which assigns them directly.
     */
    class CViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleView;
        @Bind(R.id.status_tv)
        TextView statusTv;
        @Bind(R.id.duration_tv)
        TextView durationTv;
        @Bind(R.id.size_tv)
        TextView totalSizeTv;
        @Bind(R.id.function_click_ll)
        LinearLayout functionLl;

        CViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
