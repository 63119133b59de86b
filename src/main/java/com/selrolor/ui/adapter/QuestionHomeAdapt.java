/*
 * Binds trainer rows with the avatar, name, title, and question and live counts, each followed by
 * a localized suffix. The live count is set and then hidden. Tapping the ask button reports the
 * row's layout position to the IOnMeQuesListener, which must be set before any tap.
 */
package com.selrolor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.TrainerBean;

public class QuestionHomeAdapt extends BaseQuickAdapter<TrainerBean, BaseViewHolder> {
    /**
     * The stored Context is used for the string suffixes, and the base class's mContext is used
     * for Glide.
     */
    public QuestionHomeAdapt(Context context) {
        super(R.layout.item_answertrainer);
        this.mcontext = context;
    }

    private Context mcontext;

    public interface IOnMeQuesListener {
        void OnBtnClick(int position);
    }

    private IOnMeQuesListener mListener;

    public void setIOnMeQuesListener(IOnMeQuesListener mListener) {
        this.mListener = mListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, TrainerBean item) {
        Glide.with(mContext).load(item.getAvatar()).into(((ImageView) helper.getView(R.id.avater_civ)));
        helper.setText(R.id.trainernametv, item.getName());
        helper.setText(R.id.trainerinfotv, item.getTitle());
        // The count and suffix are joined directly, so a count of 12 is followed right away by the
        // askquestion string.
        helper.setText(R.id.trainerasknumtv, item.getQuestionNum() + mcontext.getString(R.string.askquestion));
        helper.setText(R.id.trainerlivenumtv, item.getLiveNum() + mcontext.getString(R.string.live));
        helper.setVisible(R.id.trainerlivenumtv,false);
        helper.getView(R.id.asktrainerbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after rows shift.
                mListener.OnBtnClick(helper.getLayoutPosition());
            }
        });
    }
}
