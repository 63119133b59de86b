/*
 * Binds MenusBean entries into vertical list rows with the small icon from
 * ConvertType.getSmallKeyIcon and the item's name, and it forwards the key on tap to the
 * IOnItemClick set through setIOnItemClick. Only the row whose key is "member" also shows
 * is_valid_tv, filled with getDesIntro.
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

public class PersonalVerticalAdapter extends BaseQuickAdapter<MenusBean, BaseViewHolder> {

    private IOnItemClick mListener;

    public PersonalVerticalAdapter() {
        super(R.layout.item_personal_vertical);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenusBean item) {
        Glide.with(mContext).load(ConvertType.getSmallKeyIcon(item.getKey())).into((ImageView) helper.getView(R.id.img_iv));
        helper.setText(R.id.content_tv, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickListener(item.getKey());
            }
        });

        // Visibility is set on every bind in both directions so that a recycled row that once held
        // "member" does not keep the label.
        if (item.getKey().equals("member")) {
            helper.setVisible(R.id.is_valid_tv, true);
        } else {
            helper.setVisible(R.id.is_valid_tv, false);
        }
        // The text is filled only for "member"; other rows keep stale text, but it stays hidden.
        if (item.getKey().equals("member")) {
            helper.setText(R.id.is_valid_tv, item.getDesIntro());
        }
    }

    public void setIOnItemClick(IOnItemClick listener) {
        this.mListener = listener;
    }

    public interface IOnItemClick {
        void onClickListener(String menuKey);
    }
}
