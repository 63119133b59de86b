/*
 * Binds each question the user has asked to a list row: trainer name and avatar, question text or
 * labeled fields, status, amounts, date and a voice-playback area. Playback state is kept on the
 * row beans. updateData and updateStopData write progress, remaining time and a status string into
 * the bean at the player's position, then call notifyItemChanged. convert then re-reads those
 * fields to redraw the play icon and texts. Taps are forwarded by row position to an
 * IOnMeQuesListener, which must be registered through setIOnMeQuesListener before any row is
 * tapped, because the handlers call it without a null check.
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
import com.selrolor.local_setting.AnswerTypeName;
import com.selrolor.resp.bean.ui.MediaPlayerBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DateUtils;
import com.selrolor.utils.DoubleUtils;

public class MeAskQuesAdapter extends BaseQuickAdapter<LeanAskListBean, BaseViewHolder> {
    /**
     * Receives row taps; null until setIOnMeQuesListener is called.
     */
    private IOnMeQuesListener mListener;
    /**
     * Holds only the nested adapter created by the most recent bind of a row without plain
     * content; each such bind replaces it.
     */
    private MeAskQuesitemAdapter meAskQuesitemAdapter;

    public MeAskQuesAdapter() {
        super(R.layout.item_me_question_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LeanAskListBean itemData) {
        // Uses getLayoutPosition at click time rather than a captured index, so the reported
        // position stays correct after rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.IOnDetailListener(holder.getLayoutPosition());
            }
        });
        // A tap on the voice-play area is reported through IOnQuesDeleteListener with the row's
        // current position.
        holder.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnQuesDeleteListener(holder.getLayoutPosition());
            }
        });
        // Progress modulo 3 picks one of three icons, so successive progress values from
        // updateData cycle the image; for example progress 7 gives 7 % 3 = 1 and shows
        // low_voice_play_pic.
        if (itemData.getProgress() % 3 == 0) {
            holder.getView(R.id.play_gif_iv).setBackgroundResource(R.mipmap.icon_toplay);
        } else {
            if (itemData.getProgress() % 3 == 1) {
                holder.getView(R.id.play_gif_iv).setBackgroundResource(R.mipmap.low_voice_play_pic);
            } else {
                holder.getView(R.id.play_gif_iv).setBackgroundResource(R.mipmap.midle_voice_play_pic);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(holder.getLayoutPosition());
            }
        });
        holder.setText(R.id.name_tv, itemData.getTrainer().getName());

        //问题类型
        if (!TextUtils.isEmpty(itemData.getContent())) {
            // Non-empty content is shown as plain text and the nested list is hidden; otherwise
            // the labeled fields from getContents fill the nested list.
            holder.getView(R.id.nocontent_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.rv).setVisibility(View.GONE);
            holder.setText(R.id.nocontent_tv, itemData.getContent());
        } else {
            holder.getView(R.id.nocontent_tv).setVisibility(View.GONE);
            holder.getView(R.id.rv).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.getView(R.id.rv);
            // A fresh nested adapter is built on every bind, so a recycled row never keeps another
            // item's fields.
            meAskQuesitemAdapter = new MeAskQuesitemAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(null));
            recyclerView.setAdapter(meAskQuesitemAdapter);
            meAskQuesitemAdapter.setNewData(itemData.getContents());
            recyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        Glide.with(mContext).load(itemData.getTrainer().getAvatar()).into(((ImageView) holder.getView(R.id.avater_civ)));
        // Income and listener count are filled for every row but made visible below only when the
        // state isn't 1.
        holder.setText(R.id.income_tv, String.format(mContext.getString(R.string.total_income_money), ConvertType.getCurrencySimple() + itemData.getIncome()));
        holder.setText(R.id.listen_num_tv, String.format(mContext.getString(R.string.heard_man_num), "" + itemData.getReadNum()));
        holder.setText(R.id.answer_type_tv, itemData.getState() == 1 ? mContext.getString(R.string.wait_answer) : mContext.getString(R.string.already__answer));

        // State 1 is treated as waiting for an answer, so income and listen count are hidden.
        if (itemData.getState() == 1) {
            holder.getView(R.id.income_tv).setVisibility(View.GONE);
            holder.getView(R.id.listen_num_tv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.income_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.listen_num_tv).setVisibility(View.VISIBLE);
        }

        holder.setTextColor(R.id.answer_type_tv, itemData.getState() == 1 ? mContext.getResources().getColor(R.color.common_text_green) : mContext.getResources().getColor(R.color.light_blue));
        // Amounts are divided by 100 before formatting; a paid value of 250 becomes 2.5.
        holder.setText(R.id.cost_money_tv, ConvertType.getCurrencySimple() + DoubleUtils.formatDecimal(Double.parseDouble(itemData.getPaid() + "") / 100));

        // createdAt is read with the ISO-8601 UTC pattern and handed with the plain date-time
        // pattern to DateUtils.getBeforeDay; the same result is set again at the end of convert.
        String hourStr = DateUtils.getBeforeDay(mContext, itemData.getCreatedAt()
                , "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                , "yyyy-MM-dd HH:mm:ss");
        holder.setText(R.id.date_tv, hourStr);

        holder.setVisible(R.id.delete_btn, false);
        // The answer-type text, its color and the cost text set earlier are replaced from here on,
        // so the row shows AnswerTypeName's label and the ask amount; for example an ask amount of
        // 1000 shows the currency symbol followed by formatDecimal of 10.0.
        holder.setText(R.id.answer_type_tv, AnswerTypeName.getAnswerName(itemData.getState()));
        holder.setTextColor(R.id.answer_type_tv, itemData.getState() == 1 ? mContext.getResources().getColor(R.color.common_text_green) : mContext.getResources().getColor(R.color.common_text_des));
        holder.setText(R.id.cost_money_tv, ConvertType.getCurrencySimple() + DoubleUtils.formatDecimal(Double.parseDouble(itemData.getAskAmount() + "") / 100));

        // A status string written by updateData or updateStopData takes precedence; without one
        // the text depends on payment.
        if (!TextUtils.isEmpty(itemData.getPlaystatus())) {
            holder.setText(R.id.play_status_tv, itemData.getPlaystatus());
        } else {
            // A paid value of 1 shows pauseplay, a read amount of 0 shows read_limit_time,
            // otherwise the listen price is shown, so a read amount of 150 formats 1.5.
            holder.setText(R.id.play_status_tv, itemData.getPaid() == 1 ? mContext.getResources().getString(R.string.pauseplay) : itemData.getReadAmount() == 0 ? mContext.getString(R.string.read_limit_time) : String.format(mContext.getString(R.string.many_coin_theaf_listen), ConvertType.getCurrencySimple() + DoubleUtils.formatDecimal(Double.parseDouble(itemData.getReadAmount() + "") / 100)));
        }

        // States 3 and 1 hide the play area entirely.
        if (itemData.getState() == 3 || itemData.getState() == 1) {
            holder.getView(R.id.play_rl).setVisibility(View.GONE);
        } else {
            String minitStr = "";
            // Before any playback update restTime is empty, so the full resource duration is
            // shown; after updateData it holds the remaining time.
            if (TextUtils.isEmpty(itemData.getRestTime())) {
                minitStr = DateUtil.convertMilToMinitUnit(itemData.getResource().getDuration());
            } else {
                minitStr = itemData.getRestTime();
            }
            holder.setText(R.id.time_account_tv, minitStr);

            holder.getView(R.id.play_rl).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.date_tv, hourStr);
        holder.setVisible(R.id.divider_iv, true);
    }

    public void setIOnMeQuesListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The player position must be a valid index and that item's getResource must be non-null,
     * since both are dereferenced here.
     */
    public void updateData(MediaPlayerBean mediaPlayerBean) {
        //修改成正在播放
        getItem(mediaPlayerBean.getPlayPosition()).setProgress(mediaPlayerBean.getCurse());
        //减去当前播放的时间
        int restTime = getItem(mediaPlayerBean.getPlayPosition()).getResource().getDuration() - mediaPlayerBean.getCurse();
        // Remaining time is duration minus the current point, scaled by 1000 before conversion;
        // with duration 60 and current point 15 this passes 45000, while the full duration passes
        // 60000.
        String minitStr = DateUtil.convertMilToMinit(restTime * 1000);
        String maxtStr = DateUtil.convertMilToMinit(getItem(mediaPlayerBean.getPlayPosition()).getResource().getDuration() * 1000);
        getItem(mediaPlayerBean.getPlayPosition()).setRestTime(minitStr);

        // Equal strings mean the remaining time still formats as the full duration, so the status
        // becomes askplay; otherwise askpause.
        if (maxtStr.equals(minitStr)) {
            getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.askplay));
        } else {
            getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.askpause));
        }

        // Rebinding the row lets convert pick up the new progress icon, restTime and playstatus.
        notifyItemChanged(mediaPlayerBean.getPlayPosition());
    }

    /**
     * Only the status text changes; progress and restTime keep their last values, so the icon and
     * time stay where playback left them.
     */
    public void updateStopData(MediaPlayerBean mediaPlayerBean) {
        getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.pause_play));
        notifyItemChanged(mediaPlayerBean.getPlayPosition());
    }

    /**
     * Positions passed to both callbacks are layout positions taken when the tap happens.
     */
    public interface IOnMeQuesListener {
        void IOnQuesDeleteListener(int position);

        void IOnDetailListener(int position);
    }
}
