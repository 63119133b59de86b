/*
 * Binds DownloadingBean rows for a downloaded-items list, showing the title, formatted size and
 * duration, plus either a play icon or a selection checkbox. convert fills in the text first, then
 * wires click handlers that report to the IoAdapterListen given through setOnAdapterListen. Each
 * handler calls that listener without a check, so it must be set before rows are clicked.
 * Selection state lives on each bean and is flipped in place when its checkbox is tapped.
 */
package com.selrolor.http_download.down_load;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.utils.DateUtil;

public class BatchDownLoadedAdapter  extends BaseQuickAdapter<DownloadingBean, BaseViewHolder> {

    private IoAdapterListen mListen;

    public BatchDownLoadedAdapter() {
        super(R.layout.item_batch_downloaded_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DownloadingBean item) {
        initUI(helper,item);
        initEvent(helper,item);
    }

    private void initEvent(final BaseViewHolder helper, final DownloadingBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, through getLayoutPosition, rather
                // than being captured at bind time.
                mListen.onItemClick(helper.getLayoutPosition(),item.isPlay());
            }
        });
        helper.getView(R.id.function_click_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListen.onFuctionSelect(helper.getLayoutPosition(),helper.getView(R.id.function_click_ll));
            }
        });
        // The checkbox background is set on every bind, because a recycled holder would otherwise
        // show the previous bean's state.
        helper.setBackgroundRes(R.id.select_cb,item.isSelected()?R.mipmap.icon_pay_select:R.mipmap.not_selected_icon);
        helper.getView(R.id.select_cb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelected(!item.isSelected());
                // Sends 1 when the item becomes selected and -1 when it is cleared, so a listener
                // can add the value to a running count.
                mListen.onAddOrCanSelect(item.isSelected()?1:-1,helper.getLayoutPosition());
                helper.setBackgroundRes(R.id.select_cb,item.isSelected()?R.mipmap.icon_pay_select:R.mipmap.not_selected_icon);
            }
        });
        // A playing item loads an animated GIF into play_iv, and any other item gets a static
        // icon.
        if(item.isPlay()){
            Glide.with(mContext).load(R.drawable.listen_play_gif).into((ImageView) helper.getView(R.id.play_iv));
        }else {
            Glide.with(mContext).load(R.mipmap.new_play_audio_icon).into((ImageView) helper.getView(R.id.play_iv));
        }
    }

    private void initUI(BaseViewHolder helper, DownloadingBean item) {
        helper.setText(R.id.title_tv,item.getTitle());
        String size = Formatter.formatFileSize(mContext, item.getResourceBean().getSize());
        // The duration is turned into a string and parsed to a long before going to
        // DateUtil.formatSecondTime.
        String timeStr = DateUtil.formatSecondTime(Long.parseLong(item.getResourceBean().getDuration()+""), false);
        helper.setText(R.id.duration_tv,mContext.getString(R.string.time)+timeStr);
        helper.setText(R.id.size_tv,size);
        // In select mode the play icon hides and the checkbox shows, and outside it the reverse.
        helper.setVisible(R.id.play_iv,!item.isShowSelect());
        helper.setVisible(R.id.select_cb,item.isShowSelect());
    }

    public void setOnAdapterListen(IoAdapterListen mListen){
        this.mListen = mListen;
    }
    public interface IoAdapterListen {
        void onItemClick(int position, boolean isPlay);
        /**
         * i is 1 or -1, as sent by the checkbox handler.
         */
        void onAddOrCanSelect(int i, int position);
        void onFuctionSelect(int position, View view);
    }
}
