/*
 * Binds a question detail list with two row kinds chosen by the result's type. Type 0 rows show
 * the question with its play controls and answer, and other types show a trainer card with an ask
 * button. Detail rows are filled only when their result id matches the id from setId. Taps are
 * sent out by layout position through the listener from setIOnMeQuesListener. The update methods
 * write play status, progress and remaining time into the row's result and call notifyItemChanged,
 * so convert redraws the row.
 */
package com.selrolor.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.QuestionDetailResp;
import com.selrolor.resp.bean.LabelBean;
import com.selrolor.resp.bean.UserInfoBean;
import com.selrolor.resp.bean.ui.MediaPlayerBean;
import com.selrolor.ui.module.MediaPlayerIns;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;

import java.util.List;

public class AnswerDetailAdapter extends BaseMultiItemQuickAdapter<QuestionDetailResp, BaseViewHolder> {
    private IOnMeQuesListener  mListener;
    private Context context;
    /**
     * The same list passed to super; getDefItemViewType reads it by position to pick each row's
     * kind.
     */
    private List<QuestionDetailResp> data;
    /**
     * Id of the question whose detail row gets bound; each type 0 row's result id is compared with
     * it.
     */
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each row kind is mapped to its layout here, so getDefItemViewType may only return these two
     * constants.
     */
    public AnswerDetailAdapter(Context context, List<QuestionDetailResp> data) {
        super(data);
        this.context = context;
        this.data = data;
        addItemType(TYPE_ANSWERDETAIL,R.layout.item_answer);
        addItemType(TYPE_ANSWERTRAINER,R.layout.item_answertrainer);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Type 0 maps to TYPE_ANSWERDETAIL, and any other value, such as 1 or 2, maps to
        // TYPE_ANSWERTRAINER.
        return data.get(position).getResult().getType()==0 ? TYPE_ANSWERDETAIL : TYPE_ANSWERTRAINER;
    }

    @Override
    protected void convert(final BaseViewHolder holder, QuestionDetailResp itemData) {
        switch (holder.getItemViewType()){
            case TYPE_ANSWERDETAIL:
               // A detail row whose result id differs from id gets none of the bindings below, so
               // its views stay as inflated or last bound. If setId has not been called, id is
               // null and equals returns false, so no detail row is filled.
               if (itemData.getResult().getId().equals(id)){
                   holder.getView(R.id.voice_play_ll).setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           mListener.IOnQuesDeleteListener(holder.getLayoutPosition());
                       }
                   });
                   UserInfoBean userInfoBean = itemData.getResult().getUser();
                   // progress modulo 3 picks one of three bubble images; for example progress 4
                   // gives 1 and the low voice image, while 0 gives the idle play icon.
                   if (itemData.getResult().getProgress()%3 == 0){
                       ((ImageView)holder.getView(R.id.play_gif_iv)).setBackgroundResource(R.mipmap.icon_toplay);
                   }else  if (itemData.getResult().getProgress()%3 ==1){
                       ((ImageView)holder.getView(R.id.play_gif_iv)).setBackgroundResource(R.mipmap.low_voice_play_pic);
                   }else {
                       ((ImageView)holder.getView(R.id.play_gif_iv)).setBackgroundResource(R.mipmap.midle_voice_play_pic);
                   }
                   holder.setText(R.id.trainer_intro_tv,itemData.getResult().getTrainer().getTitle());
                   holder.setText(R.id.listennum__tv,itemData.getResult().getReadNum()+"");
                   holder.setText(R.id.trainer_name_tv,itemData.getResult().getTrainer().getName());
                   // The asker's name is shown when it is not null, otherwise the nick.
                   holder.setText(R.id.name_tv,userInfoBean.getName()==null ? userInfoBean.getNick() : userInfoBean.getName());
                   // askAmount is divided by 100.0 before formatting, so 1999 becomes 19.99 after
                   // the currency sign.
                   holder.setText(R.id.cost_money_tv, ConvertType.getCurrencySimple()+DoubleUtils.formatNum(itemData.getResult().getAskAmount() /100.0));

                   if (itemData.getResult().getContents() != null){
                       String content = "\n";
                       for (int i =0; i<itemData.getResult().getContents().size(); i++){
                           LabelBean meAskQuesListContextBean = itemData.getResult().getContents().get(i);
                           String valueStr ="";
                           for (int j =0; j<meAskQuesListContextBean.getValues().size(); j++){
                               // Values are prepended, so a, b, c build c#b#a#, and the cut below
                               // leaves c#b#a; an empty values list keeps an empty string and
                               // skips the cut.
                               valueStr = meAskQuesListContextBean.getValues().get(j) +"#" + valueStr  ;
                           }
                           if (!TextUtils.isEmpty(valueStr)){
                               valueStr = valueStr.substring(0,valueStr.length() - 1);
                           }

                           content = content + "<font color='#4490C7'>" + meAskQuesListContextBean.getLabel() + ":</font> " +
                                   " " + valueStr + "<br />";
                       }
                       TextView contentTv = holder.getView(R.id.temp_content_tv);
                       contentTv.setText(Html.fromHtml(content));
                       contentTv.setBackgroundResource(R.color.commom_divider);
                       holder.setVisible(R.id.temp_content_tv,true);
                       holder.setVisible(R.id.content_tv,false);
                   }else {
                       // Without structured contents, the plain text is shown on white and
                       // temp_content_tv is hidden, undoing the other branch on a reused view.
                       holder.setTextColor(R.id.content_tv,mContext.getResources().getColor(R.color.light_black));
                       holder.setText(R.id.content_tv,itemData.getResult().getContent());
                       holder.setBackgroundRes(R.id.content_tv,R.color.white);
                       holder.setVisible(R.id.temp_content_tv,false);
                       holder.setVisible(R.id.content_tv,true);
                   }
                   if (TextUtils.isEmpty(itemData.getResult().getTrainer().getAvatar())){
                       holder.setBackgroundRes(R.id.traineranswer_civ,R.mipmap.default_avatar);
                       Glide.with(mContext).load(R.mipmap.default_avatar).into(
                               (ImageView) holder.getView(R.id.traineranswer_civ));
                   }else {
                       Glide.with(mContext).load(itemData.getResult().getTrainer().getAvatar()).into(
                               (ImageView) holder.getView(R.id.traineranswer_civ));
                   }
                   // avater_civ is made visible on every detail bind before its image is chosen;
                   // an empty URL falls back to the bundled default image.
                   holder.getView(R.id.avater_civ).setVisibility(View.VISIBLE);
                   if (TextUtils.isEmpty(userInfoBean.getAvatar())) {
                       holder.setBackgroundRes(R.id.avater_civ, R.mipmap.default_avatar);
                       Glide.with(mContext).load(R.mipmap.default_avatar).into((ImageView) holder.getView(R.id.avater_civ));
                   } else {
                       Glide.with(mContext).load(userInfoBean.getAvatar()).into((ImageView) holder.getView(R.id.avater_civ));
                   }
                   // A stored playstatus takes priority. Otherwise paid 1 shows pauseplay, a
                   // readAmount of 0 shows read_limit_time, and any other amount is shown divided
                   // by 100 as a price, so 500 is formatted from 5.0.
                   if (!TextUtils.isEmpty(itemData.getResult().getPlaystatus())) {
                       holder.setText(R.id.play_status_tv, itemData.getResult().getPlaystatus());
                   } else {
                       holder.setText(R.id.play_status_tv, itemData.getResult().getPaid() == 1 ? mContext.getResources().getString(R.string.pauseplay) :
                               (itemData.getResult().getReadAmount() == 0 ? mContext.getString(R.string.read_limit_time) : String.format(mContext.getString(R.string.many_coin_theaf_listen),
                                       ConvertType.getCurrencySimple() + DoubleUtils.formatDecimal(Double.parseDouble(itemData.getResult().getReadAmount() + "") / 100))));
                   }
                   String   strtTime  = itemData.getResult().getRestTime();


                   //时间
                   if (itemData.getResult().getResource() != null){
                       String  minitStr;
                       if (TextUtils.isEmpty(strtTime)){
                           minitStr = DateUtil.convertMilToMinitUnit(itemData.getResult().getResource().getDuration());
                       }else {
                           minitStr = itemData.getResult().getRestTime();
                       }
                       holder.setText(R.id.time_account_tv,minitStr);
                       holder.getView(R.id.trainer_name_tv).setVisibility(View.VISIBLE);
                       holder.getView(R.id.answer_info).setVisibility(View.VISIBLE);
                       holder.getView(R.id.traineranswer_civ).setVisibility(View.VISIBLE);
                       holder.getView(R.id.mpl_item_learn_ask).setVisibility(View.VISIBLE);
                   }else {
                       holder.getView(R.id.trainer_name_tv).setVisibility(View.GONE);
                       holder.getView(R.id.answer_info).setVisibility(View.GONE);
                       holder.getView(R.id.traineranswer_civ).setVisibility(View.GONE);
                       holder.getView(R.id.mpl_item_learn_ask).setVisibility(View.GONE);
                   }
                   //分享
                   holder.getView(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           mListener.OnClickShare(holder.getLayoutPosition());
                       }
                   });
               }

                break;
            case TYPE_ANSWERTRAINER:
                // Trainer rows have no id check. Each one binds the avatar, name, title and
                // question count from its own result, and the ask button reports its position
                // through OnBtnClick.
                Glide.with(mContext).load(itemData.getResult().getTrainer().getAvatar()).into(
                        (ImageView) holder.getView(R.id.avater_civ));
                holder.setText(R.id.trainernametv,itemData.getResult().getTrainer().getName());
                holder.setText(R.id.trainerinfotv,itemData.getResult().getTrainer().getTitle());
                holder.setText(R.id.trainerasknumtv,itemData.getResult().getTrainer().getQuestionNum()+context.getString(R.string.askquestion));
                holder.setText(R.id.trainerlivenumtv,itemData.getResult().getTrainer().getLiveNum()+context.getString(R.string.live));
                // The live count text is set and then hidden, so only the question count is
                // visible.
                holder.setVisible(R.id.trainerlivenumtv,false);

                holder.getView(R.id.asktrainerbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         mListener.OnBtnClick(holder.getLayoutPosition());
                    }
                });
                break;

        }

    }
    /**
     * Sets the pause_play status text on the given row and redraws it; progress and restTime keep
     * their last values.
     */
    public  void updateStopData(MediaPlayerBean mediaPlayerBean){
        getItem(mediaPlayerBean.getPlayPosition()).getResult().setPlaystatus(mContext.getString(R.string.pause_play));
        notifyItemChanged(mediaPlayerBean.getPlayPosition());
    }
    /**
     * Shows a loading status on the row until updateData or updateStopData replaces it with
     * another status.
     */
    public  void updateDataSource(int position){
        getItem(position).getResult().setPlaystatus("加载中...");
        notifyItemChanged(position);
    }
    /**
     * Stores the current position as progress and duration minus it as restTime; for example,
     * duration 30000 and current 10000 leave 20000 to format. When the formatted remaining time
     * equals the formatted full duration, as at current 0, the status becomes askplay and
     * MediaPlayerIns.remove(0, 2) is called. Otherwise the status becomes askpause.
     */
    public  void updateData(MediaPlayerBean mediaPlayerBean){
        getItem(mediaPlayerBean.getPlayPosition()).getResult().setProgress(mediaPlayerBean.getCurse());
        int cursetime =  getItem(mediaPlayerBean.getPlayPosition()).getResult().getResource().getDuration() - mediaPlayerBean.getCurse();
        String  stopStr = DateUtil.convertMilToMinitUnit(cursetime);
        String  maxtStr = DateUtil.convertMilToMinitUnit(getItem(mediaPlayerBean.getPlayPosition()).getResult().getResource().getDuration());
        getItem(mediaPlayerBean.getPlayPosition()).getResult().setRestTime(stopStr);
        if(maxtStr.equals(stopStr)){
            getItem(mediaPlayerBean.getPlayPosition()).getResult().setPlaystatus(mContext.getString(R.string.askplay));
            MediaPlayerIns.remove(0,2);
        }else {
            getItem(mediaPlayerBean.getPlayPosition()).getResult().setPlaystatus(mContext.getString(R.string.askpause));
        }
        notifyItemChanged(mediaPlayerBean.getPlayPosition());

    }
    public void setIOnMeQuesListener(IOnMeQuesListener listener){
        this.mListener = listener;
    }

    /**
     * These values are the keys passed to addItemType and returned by getDefItemViewType, tying
     * each row kind to its layout.
     */
    public static final int TYPE_ANSWERDETAIL = 0;
    public static final int TYPE_ANSWERTRAINER= 1;
    public interface IOnMeQuesListener {
        void IOnQuesDeleteListener(int position);
        void OnClickShare(int position);
        void OnBtnClick(int position);
    }

}
