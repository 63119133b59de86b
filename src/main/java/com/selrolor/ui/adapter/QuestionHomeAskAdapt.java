/*
 * Binds question rows that carry an audio answer: asker and trainer details, the question text or
 * its labeled fields, the price, the listen count, a play-state label and the remaining time.
 * updateData and updateStopData take the playing position and current value from a
 * MediaPlayerBean, write progress, remaining time and play status into that item, and refresh only
 * that row. convert then reads those fields back. Taps on the row, the play area, the trainer
 * avatar and the share icon report the layout position or trainer id to the IOnMeQuesListener,
 * which must be set before any tap.
 */
package com.selrolor.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.bean.net.LeanAskListBean;
import com.selrolor.resp.bean.LabelBean;
import com.selrolor.resp.bean.UserInfoBean;
import com.selrolor.resp.bean.ui.MediaPlayerBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;

public class QuestionHomeAskAdapt extends BaseQuickAdapter<LeanAskListBean, BaseViewHolder> {
    public QuestionHomeAskAdapt(Context context) {
        super(R.layout.item_questionhome);
        this.mcontext = context;
    }

    private Context mcontext;


    /**
     * Remaining time is the duration minus the current value, and both are multiplied by 1000
     * before formatting, so they are treated as seconds: a duration of 90 with a current value of
     * 30 leaves 60.
     */
    public void updateData(MediaPlayerBean mediaPlayerBean) {
        getItem(mediaPlayerBean.getPlayPosition()).setProgress(mediaPlayerBean.getCurse());
        int restTime = getItem(mediaPlayerBean.getPlayPosition()).getResource().getDuration()-mediaPlayerBean.getCurse();
        String askTime = DateUtil.convertMilToMinit(restTime*1000);
        String audioTime = DateUtil.convertMilToMinit(getItem(mediaPlayerBean.getPlayPosition()).getResource().getDuration()*1000);
        getItem(mediaPlayerBean.getPlayPosition()).setRestTime(askTime);
        // The comparison uses the formatted text, so any position that still formats like the full
        // duration gets the askplay label, and any other position gets askpause.
        if(audioTime.equals(askTime)){
            getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.askplay));
        }else{
            getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.askpause));
        }
        // Only this row is rebound, and convert picks up the new progress, status and remaining
        // time.
        notifyItemChanged(mediaPlayerBean.getPlayPosition());
    }

    /**
     * Only the status label is reset; progress and remaining time keep their last values, so the
     * row still shows the last remaining time.
     */
    public void updateStopData(MediaPlayerBean mediaPlayerBean) {
        getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mcontext.getString(R.string.askplay));
        notifyItemChanged(mediaPlayerBean.getPlayPosition());
    }

    public interface IOnMeQuesListener {
        void IOnDetailListener(int position);

        void IOnQuesDeleteListener(int position);
        void OnTrainerDetail(String trainerId);
        public void OnClickShare(int position);
    }

    private IOnMeQuesListener mListener;

    public void setIOnMeQuesListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, LeanAskListBean itemData) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(holder.getLayoutPosition());
            }
        });
        // Taps on the play area go to IOnQuesDeleteListener with the row position.
        holder.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnQuesDeleteListener(holder.getLayoutPosition());
            }
        });
        UserInfoBean userInfoBean = itemData.getUser();
        // Progress modulo 3 cycles the icon through three frames: 7 gives 1, which shows
        // low_voice_play_pic, and 0, 3 and 6 show icon_toplay. Negative values fall into the last
        // branch.
        if (itemData.getProgress() % 3 == 0) {
            ((ImageView) holder.getView(R.id.play_gif_iv)).setBackgroundResource(R.mipmap.icon_toplay);
        } else if (itemData.getProgress() % 3 == 1) {
            ((ImageView) holder.getView(R.id.play_gif_iv)).setBackgroundResource(R.mipmap.low_voice_play_pic);
        } else {
            ((ImageView) holder.getView(R.id.play_gif_iv)).setBackgroundResource(R.mipmap.midle_voice_play_pic);
        }
        // Without a trainer, both texts are cleared so a recycled row shows nothing stale.
        if(itemData.getTrainer()!=null) {
            holder.setText(R.id.trainer_name_tv, itemData.getTrainer().getName());
            holder.setText(R.id.trainer_intro_tv, itemData.getTrainer().getTitle());
        } else {
            holder.setText(R.id.trainer_name_tv, "");
            holder.setText(R.id.trainer_intro_tv, "");
        }
        holder.setText(R.id.listennum__tv, itemData.getReadNum() + "");
        holder.setText(R.id.name_tv, userInfoBean.getName());
        // Plain double concatenation is used here, so 500 is shown as the currency symbol followed
        // by 5.0.
        holder.setText(R.id.cost_money_tv, ConvertType.getCurrencySimple() + itemData.getAskAmount() / 100d);
        if (itemData.getContents() != null) {
            String content = "\n";
            for (int i = 0; i < itemData.getContents().size(); i++) {
                LabelBean drugAskQuesListContextBean = itemData.getContents().get(i);
                String valueStr = "";
                // Each value is prepended, so the joined string lists the values in reverse order:
                // [a, b, c] builds "c#b#a#", and the trim below removes the trailing "#".
                for (int j = 0; j < drugAskQuesListContextBean.getValues().size(); j++) {
                    valueStr = drugAskQuesListContextBean.getValues().get(j) + "#" + valueStr;
                }
                // An empty values list leaves the string empty and skips the trim, which would
                // otherwise call substring with an end of -1.
                if (!TextUtils.isEmpty(valueStr)) {
                    valueStr = valueStr.substring(0, valueStr.length() - 1);
                }
                // Each label appears in a colored font tag followed by its values, and a <br />
                // ends each entry.
                content += "<font color='#4490C7'>" + drugAskQuesListContextBean.getLabel() + ":</font>  " + valueStr + "<br />";
            }
            TextView contentTv = holder.getView(R.id.content_tv);
            contentTv.setText(Html.fromHtml(content));
            contentTv.setBackgroundResource(R.color.commom_divider);
        } else {
            // Text color and a white background are set here because the labeled branch changes
            // the background, and recycled rows would keep it.
            holder.setTextColor(R.id.content_tv, mContext.getResources().getColor(R.color.light_black));
            holder.setText(R.id.content_tv, itemData.getContent());
            holder.setBackgroundRes(R.id.content_tv, R.color.white);
        }
        if(itemData.getTrainer() != null) {
            // When the avatar is empty, the drawable is cleared and the default avatar is set as
            // the background, so it shows through.
            if (TextUtils.isEmpty(itemData.getTrainer().getAvatar())) {
                ((ImageView) holder.getView(R.id.traineranswer_civ)).setImageDrawable(null);
                holder.setBackgroundRes(R.id.traineranswer_civ, R.mipmap.default_avatar);
            } else {
                Glide.with(mContext).load(itemData.getTrainer().getAvatar()).into(((ImageView) holder.getView(R.id.traineranswer_civ)));
            }
        }
        holder.getView(R.id.traineranswer_civ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trainer id is passed as a string, or as an empty string when there is no
                // trainer.
                mListener.OnTrainerDetail(itemData.getTrainer()==null?"":(""+itemData.getTrainer().getId()));
            }
        });
        if (TextUtils.isEmpty(userInfoBean.getAvatar())) {
            ((ImageView) holder.getView(R.id.avater_civ)).setImageDrawable(null);
            holder.setBackgroundRes(R.id.avater_civ, R.mipmap.default_avatar);
        } else {
            Glide.with(mContext).load(userInfoBean.getAvatar()).into(((ImageView) holder.getView(R.id.avater_civ)));
        }
        // A status written by updateData or updateStopData takes precedence. Otherwise paid == 1
        // gives pauseplay, a readAmount of 0 gives read_limit_time, and any other amount fills
        // many_coin_theaf_listen, so 300 becomes 3.0 before DoubleUtils.formatDecimal formats it.
        if (!TextUtils.isEmpty(itemData.getPlaystatus())) {
            holder.setText(R.id.student_content_tv, itemData.getPlaystatus());
        } else {
            holder.setText(R.id.student_content_tv, itemData.getPaid() == 1 ? mContext.getResources().getString(R.string.pauseplay) : itemData.getReadAmount() == 0 ? mContext.getString(R.string.read_limit_time) : String.format(mContext.getString(R.string.many_coin_theaf_listen), ConvertType.getCurrencySimple() + DoubleUtils.formatDecimal(Double.parseDouble("" + itemData.getReadAmount()) / 100d)));
        }
        String minitStr = "";
        String restTime = itemData.getRestTime();
        // A remaining time from updateData is shown if one exists; otherwise the raw duration goes
        // to convertMilToMinitUnit without the multiplication by 1000. With no resource, the time
        // text is left unchanged.
        if(itemData.getResource()!=null) {
            if (TextUtils.isEmpty(restTime)) {
                minitStr = DateUtil.convertMilToMinitUnit(itemData.getResource().getDuration());
            } else {
                minitStr = itemData.getRestTime();
            }
            holder.setText(R.id.time_account_tv, minitStr);
        }

        holder.getView(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share tap reports the position that the row holds at click time.
                mListener.OnClickShare(holder.getLayoutPosition());
            }
        });
    }
}
