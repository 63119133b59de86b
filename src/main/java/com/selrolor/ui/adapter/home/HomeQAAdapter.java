/*
 * Binds HomeListBean entries into item_home_qa rows showing the trainer avatar, an optional
 * duration label, a price or paid status line and a content block. The content block is built in
 * one of three ways, chosen by whether the item carries a payload, a contents list or only plain
 * text. Tapping a row hands the item id to the IOnListener given through setIOnMeQuesListener, so
 * that setter has to run before any row is tapped.
 */
package com.selrolor.ui.adapter.home;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.HomeListBean;
import com.selrolor.resp.bean.LabelBean;
import com.selrolor.utils.ConvertDipPx;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;

public class HomeQAAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {

    private IOnListener mListener;
    public HomeQAAdapter() {
        super(R.layout.item_home_qa);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        Glide.with(mContext).load(item.getTrainer().getAvatar()).into((ImageView) helper.getView(R.id.trainer_avatar));

        // The duration label is shown only when a resource exists; the next line falls back to 0
        // so the conversion still gets a value for rows where the label is hidden.
        helper.setVisible(R.id.time_account_tv,item.getResource()!=null);
        String minitStr = DateUtil.convertMilToMinitUnit(item.getResource() == null ? 0 : item.getResource().getDuration());
        helper.setText(R.id.time_account_tv,minitStr);

        // Stretches the bottom divider to the window width with a height of 2 pixels, and this is
        // reapplied on every bind.
        helper.getView(R.id.bottom_iv).setLayoutParams(new LinearLayout.LayoutParams(ConvertDipPx.getWindowWidth(mContext),2));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnDetailListener(item.getId());
            }
        });

        // A read amount of 0 gives the read_limit_time text. Otherwise the amount is divided by
        // 100 and prefixed with the currency symbol, so 250 becomes 2.5 before
        // DoubleUtils.formatDecimal formats it.
        String readTip = item.getReadAmount() == 0 ? mContext.getString(R.string.read_limit_time) :
                String.format(mContext.getString(R.string.many_coin_theaf_listen), ConvertType.getCurrencySimple()
                        + DoubleUtils.formatDecimal(Double.parseDouble("" + item.getReadAmount()) / 100));
        // Paid items (paid == 1) replace the price text with the pauseplay string, whatever the
        // amount.
        if(item.getPaid()==1){
            readTip=mContext.getResources().getString(R.string.pauseplay);
        }
        helper.setText(R.id.play_status_tv, readTip);

        helper.getView(R.id.play_gif_iv).setBackgroundResource(R.mipmap.icon_toplay);

        // A payload is checked first, then the contents list, then plain content, so only one
        // shape is ever rendered.
        if (item.getPayload() != null) {
            String phone = "  " + mContext.getString(R.string.my_phone_num) + item.getPayload().getMobile();
            // Rewrites the birthday from yyyyMMdd to yyyy-MM-dd, for example 19900105 becomes
            // 1990-01-05.
            String birth = DateUtil.getConvertDateString(item.getPayload().getBirthday(), "yyyyMMdd", "yyyy-MM-dd");
            birth = "  " + mContext.getString(R.string.my_birthday) + birth;
            String interest = "   " + mContext.getString(R.string.need_read) + "#" + item.getPayload().getTag();
            String content = "\n" + phone + "\n\n" + birth + "\n\n" + interest + "\n";
            helper.setText(R.id.content_tv, content);
            // Colour and background are set explicitly because a recycled row keeps whatever the
            // previous item's branch applied.
            helper.setTextColor(R.id.content_tv, mContext.getResources().getColor(R.color.common_text_title));
            helper.setBackgroundRes(R.id.content_tv, R.color.commom_divider);
        } else {
            if(item.getContents()!=null){
                String tag = "\n";
                for (int i=0;i<item.getContents().size();i++) {
                    LabelBean labelBean = item.getContents().get(i);
                    String values="";
                    for (int j = 0; j < labelBean.getValues().size(); j++) {
                        values=labelBean.getValues().get(j)+"#"+values;
                    }
                    if(!TextUtils.isEmpty(values)){
                        values=values.substring(0,values.length()-1);
                    }
                    // The label is coloured and followed by a colon, and the empty h3 tag
                    // separates entries once Html.fromHtml renders the string.
                    String color="<font color='#4490C7'>"+labelBean.getLabel()+":</font>  "+values+"<h3></h3>";
                    tag+=color;
                }
                TextView textView=helper.getView(R.id.content_tv);
                textView.setText(Html.fromHtml(tag));
                textView.setBackgroundResource(R.color.commom_divider);
            }else{
                helper.setTextColor(R.id.content_tv, mContext.getResources().getColor(R.color.light_black));
                helper.setText(R.id.content_tv, item.getContent());
                helper.setBackgroundRes(R.id.content_tv, R.color.white);
            }

        }
        // Hides the bottom divider on the last row only.
        helper.setVisible(R.id.bottom_iv, helper.getLayoutPosition() != getItemCount()-1);

    }

    public void setIOnMeQuesListener(IOnListener listener) {
        mListener = listener;
    }

    public interface IOnListener {
        void IOnDetailListener(String id);
    }
}
