/*
 * Binds NavsBean icons and names into item_navs cells. The constructor flag decides once whether
 * names are visible in every cell. A tap reports the cell's layout position rather than an id, so
 * the listener has to look up the bean itself.
 */
package com.selrolor.ui.adapter.tabbar;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.NavsBean;

public class NavsAdapter extends BaseQuickAdapter<NavsBean, BaseViewHolder> {

    private IOnItemClick mListener;
    private boolean hasName;

    public NavsAdapter(boolean hasName) {
        super(R.layout.item_navs);
        this.hasName = hasName;
    }

    @Override
    protected void convert(final BaseViewHolder holder, NavsBean itemData) {
        Glide.with(mContext).load(itemData.getImg())
                .into((ImageView) holder.getView(R.id.img_iv));
        // The name is still written when it is hidden, because the flag only controls visibility.
        holder.setVisible(R.id.content_tv, hasName);
        holder.setText(R.id.content_tv, itemData.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the click happens, which is why holder
                // is final. The value reflects the current layout, not the position at bind time.
                mListener.onClickListener(holder.getLayoutPosition());
            }
        });
    }

    public interface IOnItemClick {
        void onClickListener(int position);
    }

    public void setIOnItemClick(IOnItemClick listener) {
        this.mListener = listener;
    }
}
