/*
 * Binds MenusBean entries into grid cells showing the item's name and the large icon that
 * ConvertType.getBigKeyIcon derives from its key. Tapping a cell passes that key, rather than a
 * position, to the IOnItemClick registered through setIOnItemClick, which must be set before the
 * first tap.
 */
package com.selrolor.ui.adapter.personal_center;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.MenusBean;
import com.selrolor.utils.ConvertType;

public class PersonalGridAdapter extends BaseQuickAdapter<MenusBean, BaseViewHolder> {

    private IOnItemClick mListener;

    public PersonalGridAdapter() {
        super(R.layout.item_personal_gride);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenusBean item) {
        Glide.with(mContext).load(ConvertType.getBigKeyIcon(item.getKey())).into((ImageView) helper.getView(R.id.img_iv));
        helper.setText(R.id.content_tv, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu key is the only value handed back, so the receiver decides the action
                // from the key alone.
                mListener.onClickListener(item.getKey());
            }
        });

    }

    public void setIOnItemClick(IOnItemClick listener) {
        this.mListener = listener;
    }

    public interface IOnItemClick {
        void onClickListener(String menuKey);
    }
}
