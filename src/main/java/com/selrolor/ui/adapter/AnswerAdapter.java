/*
 * Binds question-and-answer rows: trainer name and avatar, asker avatar, time since the question
 * was asked, the question text, listen count, a play bubble, a remaining time and a status line
 * with a price or play state. Row clicks, the play area and the share icon report the row's layout
 * position through the listener from setIOnMeQuesListener. updateData and updateStopData write
 * into the playing row's item and call notifyItemChanged, so convert redraws the row from the
 * progress, playstatus and restTime they stored.
 */
package com.selrolor.ui.adapter;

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
import com.selrolor.utils.DateUtils;
import com.selrolor.utils.DoubleUtils;

public class AnswerAdapter extends BaseQuickAdapter<LeanAskListBean, BaseViewHolder> {
    private IOnMeQuesListener mListener;

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    private String marker;

    public AnswerAdapter() {
        super(R.layout.item_teacherask);
    }
    @Override
    protected void convert(final BaseViewHolder holder, LeanAskListBean itemData) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(holder.getLayoutPosition());
            }
        });
        //播放
        holder.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mListener.IOnQuesDeleteListener(holder.getLayoutPosition());

            }
        });
        holder.setText(R.id.trainer_name_tv,itemData.getTrainer().getName());
        //提问时间
        String date = DateUtil.formateGrenLocalData(itemData.getCreatedAt(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd HH:mm:ss");
        // The created time is first reformatted from the ISO-style pattern to yyyy-MM-dd HH:mm:ss,
        // the same pattern used for the current time, so getCompareIntDay can compare the two
        // strings to build the answer time label.
        String compareDate = DateUtils.getCompareIntDay(mContext,date,DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"),
                "yyyy-MM-dd HH:mm:ss");
        //回答时间
        holder.setText(R.id.answer_time_tv,compareDate);
        UserInfoBean userInfoBean = itemData.getUser();
        //设置播放气泡状态
        if (itemData.getProgress()%3 == 0){
            // progress modulo 3 picks one of three bubble images as playback updates arrive; for
            // example progress 7 gives 1 and the low voice image, while 0 or 3 gives the idle play
            // icon.
            holder.getView(R.id.play_gif_iv).setBackgroundResource(R.mipmap.icon_toplay);
        }else  if (itemData.getProgress()%3 ==1){
            holder.getView(R.id.play_gif_iv).setBackgroundResource(R.mipmap.low_voice_play_pic);
        }else {
            holder.getView(R.id.play_gif_iv).setBackgroundResource(R.mipmap.midle_voice_play_pic);
        }
        // Structured contents take precedence over plain content. When present, they are rendered
        // as HTML into temp_content_tv and content_tv is hidden; otherwise the plain text is shown
        // and temp_content_tv is hidden. Each bind therefore sets both views on a reused holder.
        if (itemData.getContents() != null){
            String content = "\n";
            for (int i =0; i<itemData.getContents().size(); i++){
                LabelBean meAskQuesListContextBean = itemData.getContents().get(i);
                String valueStr ="";
                for (int j =0; j<meAskQuesListContextBean.getValues().size(); j++){
                    // Each value is put in front of the earlier ones, so values a, b become b#a#,
                    // and the cut below removes the trailing # to leave b#a. An empty values list
                    // leaves an empty string and skips the cut.
                    valueStr = meAskQuesListContextBean.getValues().get(j) +"#" + valueStr  ;
                }
                if (!TextUtils.isEmpty(valueStr)){
                    valueStr = valueStr.substring(0,valueStr.length() - 1);
                }

                // Each label is wrapped in a blue font tag and followed by its joined values and a
                // <br />, giving one line per label once Html.fromHtml renders it.
                content = content + "<font color='#4490C7'>" + meAskQuesListContextBean.getLabel() + ":</font>  " + valueStr +
                        "<br />";
            }
            TextView contentTv = holder.getView(R.id.temp_content_tv);
            contentTv.setText(Html.fromHtml(content));
            contentTv.setBackgroundResource(R.color.commom_divider);
            holder.setVisible(R.id.temp_content_tv,true);
            holder.setVisible(R.id.content_tv,false);
        }else {
            holder.setTextColor(R.id.content_tv,mContext.getResources().getColor(R.color.light_black));
            holder.setText(R.id.content_tv,itemData.getContent());
            holder.setBackgroundRes(R.id.content_tv,R.color.white);
            holder.setVisible(R.id.content_tv,true);
            holder.setVisible(R.id.temp_content_tv,false);
        }
        holder.setText(R.id.listennum__tv,itemData.getReadNum()+"");
        // An empty trainer avatar URL loads the bundled default image and also sets it as the
        // background; otherwise Glide loads the URL. The asker avatar below follows the same rule.
        if (TextUtils.isEmpty(itemData.getTrainer().getAvatar())){
            holder.setBackgroundRes(R.id.traineranswer_civ,R.mipmap.default_avatar);
            Glide.with(mContext).load(R.mipmap.default_avatar).into(
                    (ImageView) holder.getView(R.id.traineranswer_civ));
        }else {
            Glide.with(mContext).load(itemData.getTrainer().getAvatar()).into(
                    (ImageView) holder.getView(R.id.traineranswer_civ));
        }
        if (TextUtils.isEmpty(userInfoBean.getAvatar())) {
            holder.setBackgroundRes(R.id.avater_civ, R.mipmap.default_avatar);
            Glide.with(mContext).load(R.mipmap.default_avatar).into((ImageView) holder.getView(R.id.avater_civ));
        } else {
            Glide.with(mContext).load(userInfoBean.getAvatar()).into((ImageView) holder.getView(R.id.avater_civ));
        }

        // A stored playstatus takes priority. Without one, the text depends on payment: paid 1
        // gives pauseplay, unpaid with readAmount 0 gives read_limit_time, and otherwise the price
        // is readAmount divided by 100, so 250 is formatted from 2.5 after the currency sign.
        if (!TextUtils.isEmpty(itemData.getPlaystatus())) {
            holder.setText(R.id.student_content_tv, itemData.getPlaystatus());
        } else {
            holder.setText(R.id.student_content_tv, itemData.getPaid() == 1 ? mContext.getResources().getString(R.string.pauseplay) :
                    (itemData.getReadAmount() == 0 ? mContext.getString(R.string.read_limit_time) : String.format(mContext.getString(R.string.many_coin_theaf_listen),
                            ConvertType.getCurrencySimple() + DoubleUtils.formatDecimal(Double.parseDouble(itemData.getReadAmount() + "") / 100))));
        }
        String   strtTime  = itemData.getRestTime();
        String  minitStr;
        // Until playback sets restTime, the full resource duration is shown; an unanswered or
        // unpaid question has no resource and shows no time.
        if (TextUtils.isEmpty(strtTime)){
            minitStr = itemData.getResource() == null ? "" : DateUtil.convertMilToMinitUnit(itemData.getResource().getDuration());
        }else {
            minitStr = itemData.getRestTime();
        }
        holder.setText(R.id.time_account_tv,minitStr);
        //分享
        holder.getView(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnClickShare(holder.getLayoutPosition());
            }
        });
    }
    public void setIOnMeQuesListener(IOnMeQuesListener listener){
         mListener = listener;
    }

    /**
     * Takes the playing row's position and current playback position from the player. It stores
     * the current position as progress for the bubble and duration minus it as restTime; for
     * example, duration 60000 and current 15000 leave 45000 to format. The status becomes askplay
     * when the formatted remaining time equals the formatted full duration, as at current 0, and
     * askpause otherwise. The strings are compared, so the check uses the formatted units, not raw
     * milliseconds.
     */
    public  void updateData(MediaPlayerBean mediaPlayerBean){
        getItem(mediaPlayerBean.getPlayPosition()).setProgress(mediaPlayerBean.getCurse());
        getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus("点击暂停");
        int stopTime = getItem(mediaPlayerBean.getPlayPosition()).getResource().getDuration() - mediaPlayerBean.getCurse();
        String  stopStr = DateUtil.convertMilToMinitUnit(stopTime);
        String  maxtStr = DateUtil.convertMilToMinitUnit(getItem(mediaPlayerBean.getPlayPosition()).getResource().getDuration());
        getItem(mediaPlayerBean.getPlayPosition()).setRestTime(stopStr);
        if(maxtStr.equals(stopStr)){
            getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.askplay));
        }else {
            getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.askpause));
        }
        notifyItemChanged(mediaPlayerBean.getPlayPosition());

    }
    /**
     * Only the status text changes; progress and restTime keep their last values, so the bubble
     * and time shown stay where playback stopped.
     */
    public  void updateStopData(MediaPlayerBean mediaPlayerBean){
        getItem(mediaPlayerBean.getPlayPosition()).setPlaystatus(mContext.getString(R.string.pauseplay));
        notifyItemChanged(mediaPlayerBean.getPlayPosition());
    }
    public interface IOnMeQuesListener {
         void IOnQuesDeleteListener(int position);
         void OnClickShare(int position);
         void IOnDetailListener(int position);
    }
}
