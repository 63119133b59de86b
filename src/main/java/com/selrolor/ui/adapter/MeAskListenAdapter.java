/*
 * Lists asked questions that have voice answers. A row shows either its text content or, when the
 * content is empty, a nested list of content items. The play icon, remaining time and play status
 * come from fields on each item. updateData writes progress, remaining time and status for the
 * playing position and refreshes that row, and updateStopData resets the status. Taps on the voice
 * area go to IOnDetailListener with the layout position.
 */
package com.selrolor.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.net.LeanAskListBean;
import com.selrolor.resp.bean.ui.MediaPlayerBean;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DateUtils;

public class MeAskListenAdapter extends BaseQuickAdapter<LeanAskListBean, BaseViewHolder> {

  private IOnMeQuesListener mListener;
  /**
   * Holds only the nested adapter made by the latest bind of an empty-content row.
   */
  private MeAskQuesitemAdapter meAskQuesitemAdapter;

  public MeAskListenAdapter() {
    super(R.layout.item_me_listen_list);
  }

  @Override
  protected void convert(final BaseViewHolder holder, LeanAskListBean itemData) {

    // Text content wins. The nested list shows only when the content string is null or empty.
    if (!TextUtils.isEmpty(itemData.getContent())) {
      holder.getView(R.id.intro_tv).setVisibility(View.VISIBLE);
      holder.getView(R.id.rv).setVisibility(View.GONE);
      holder.setText(R.id.intro_tv, itemData.getContent());
    } else {
      holder.getView(R.id.rv).setVisibility(View.VISIBLE);
      RecyclerView recyclerView = holder.getView(R.id.rv);
      holder.getView(R.id.intro_tv).setVisibility(View.GONE);
      // A new nested adapter is built on every bind, so the inner list is rebuilt whenever the row
      // is rebound.
      meAskQuesitemAdapter = new MeAskQuesitemAdapter();
      recyclerView.setLayoutManager(new LinearLayoutManager(null));
      recyclerView.setAdapter(meAskQuesitemAdapter);
      meAskQuesitemAdapter.setNewData(itemData.getContents());
    }

    // Trainer name and avatar are set only when a trainer exists, so rows without one keep
    // whatever the holder last showed.
    if (itemData.getTrainer() != null) {
      holder.setText(R.id.name_tv, itemData.getTrainer().getName());
      Glide.with(mContext)
          .load(itemData.getTrainer().getAvatar())
          .into((ImageView) holder.getView(R.id.avater_civ));
    }
    // Runs in both branches. In the nested-list branch intro_tv is hidden, so it has no visible
    // effect.
    holder.setText(R.id.intro_tv, itemData.getContent());

    // The icon cycles with progress modulo 3: 0 is the play icon, 1 the low icon, 2 the middle
    // icon. Progress 7 gives 1, the low icon. A negative progress gives a negative remainder and
    // falls to the middle icon.
    if (itemData.getProgress() % 3 == 0) {
      ((ImageView) holder.getView(R.id.play_gif_iv)).setBackgroundResource(
          R.mipmap.icon_toplay);
    } else if (itemData.getProgress() % 3 == 1) {
      ((ImageView) holder.getView(R.id.play_gif_iv)).setBackgroundResource(
          R.mipmap.low_voice_play_pic);
    } else {
      ((ImageView) holder.getView(R.id.play_gif_iv)).setBackgroundResource(
          R.mipmap.midle_voice_play_pic);
    }

    holder.setText(R.id.listen_num_tv,
        String.format(mContext.getString(R.string.heard_man_num), itemData.getReadNum() + ""));

    String minitStr;
    // With no rest time stored yet, the full resource duration is shown. After updateData runs,
    // the stored remaining-time string is used.
    if (TextUtils.isEmpty(itemData.getRestTime())) {
      minitStr = DateUtil.convertMilToMinitUnit(itemData.getResource().getDuration());
    } else {
      minitStr = itemData.getRestTime();
    }

    holder.setText(R.id.time_account_tv, minitStr);
    if (itemData.getTrainer() != null) {
      holder.setText(R.id.profession_tv, itemData.getTrainer().getTitle());
    }
    // createdAt is reformatted, then compared with the current time in the same pattern, and
    // DateUtils returns the day label shown.
    String date = DateUtil.getConvertDateString(itemData.getCreatedAt(),
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
    String compareDate = DateUtils.getCompareIntDay(mContext, date,
        DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
    holder.setText(R.id.date_tv, compareDate);
    // The delete button is always hidden, and nothing here calls IOnQuesDeleteListener.
    holder.setVisible(R.id.delete_btn, false);

    if (!TextUtils.isEmpty(itemData.getPlaystatus())) {
      holder.setText(R.id.play_status_tv, itemData.getPlaystatus());
    } else {
      holder.setText(R.id.play_status_tv, mContext.getString(R.string.defaultstatus));
    }
    holder.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mListener.IOnDetailListener(holder.getLayoutPosition());
      }
    });
  }

  /**
   * Duration and getCurse are subtracted in one unit and both are multiplied by 1000 before
   * formatting. Duration 90 and curse 30 give restTime 60, so 60000 is passed. The position must
   * index an existing item.
   */
  public void updateData(MediaPlayerBean bean) {
    getItem(bean.getPlayPosition()).setProgress(bean.getCurse());
    int restTime = getItem(bean.getPlayPosition()).getResource().getDuration() - bean.getCurse();
    String minitStr = DateUtil.convertMilToMinit(restTime * 1000);
    String maxtStr =
        DateUtil.convertMilToMinit(getItem(bean.getPlayPosition()).getResource().getDuration() * 1000);
    getItem(bean.getPlayPosition()).setRestTime(minitStr);

    // If the remaining time formats the same as the full duration, as when curse is 0, the row
    // shows the default status; otherwise it shows the paused status.
    if (maxtStr.equals(minitStr)) {
      getItem(bean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.defaultstatus));
    } else {
      getItem(bean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.askpause));
    }
    // Rebinding the row lets convert pick up the new progress, rest time and status.
    notifyItemChanged(bean.getPlayPosition());
  }

  /**
   * Only the statuses are reset. Progress and rest time keep their last values, so the icon and
   * remaining time stay where playback stopped.
   */
  public void updateStopData(MediaPlayerBean bean) {
    getItem(bean.getPlayPosition()).setDefaultStatus(null);
    getItem(bean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.defaultstatus));
    notifyItemChanged(bean.getPlayPosition());
  }

  public void setIOnMeQuesListener(IOnMeQuesListener mListener) {
    this.mListener = mListener;
  }

  public interface IOnMeQuesListener {
    void IOnQuesDeleteListener(int position);

    void IOnDetailListener(int position);
  }
}
