/*
 * Binds HomeListBean entries to item_home_bundle_list rows. convert shows a type icon for nonzero
 * types and loads the cover through Glide with a centre crop and a rounded transform of 4. It
 * builds a line that joins a course progress count with the learner count. It then shows the
 * price, currency unit and VIP logo depending on the price and the member price. getItemCount
 * returns itemNum instead of the data size when itemNum is nonzero. Clicks are forwarded by layout
 * position to the listener set through setIOnClickListener.
 */
package com.selrolor.ui.adapter.course_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.HomeListBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.GlideRoundTransform;

import static com.selrolor.utils.ConvertDipPx.getWindowWidth;
import static com.selrolor.utils.DateUtil.formatNumUnit;
import static com.selrolor.utils.DoubleUtils.formatNum;

public class HomeBundleAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {

    private IOnItemClick mListener;
    /**
     * 0 leaves the row count to the data list; a nonzero value from the constructor or setItemNum
     * is returned as the count.
     */
    private int itemNum = 0;

    public interface IOnItemClick {
        void onItemCLick(int position);
    }

    public HomeBundleAdapter() {
        super(R.layout.item_home_bundle_list);
    }

    public HomeBundleAdapter(int itemNum) {
        super(R.layout.item_home_bundle_list);
        this.itemNum = itemNum;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    @Override
    public int getItemCount() {
        return itemNum == 0 ? super.getItemCount() : itemNum;
    }

    @Override
    public HomeListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        helper.getView(R.id.divider_line).setLayoutParams(
                new LinearLayout.LayoutParams(getWindowWidth(mContext), 2));
        // The type icon shows for any type other than 0.
        helper.setVisible(R.id.type_icon_iv, item.getType() != 0);
        helper.setText(R.id.title_tv, item.getTitle());
        // The placeholder shows while the cover loads, and the rounded-corner transform is applied
        // after the centre crop.
        Glide.with(mContext).load(item.getImg())
                .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 4)).placeholder
                        (R.mipmap.defualt_bundle_bk))
                .into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.intro_tv, item.getIntro());
        // Example: 3 of 10 courses gives "3/10", then the course_unit string, then four spaces
        // that separate it from the learner count appended on the next line.
        String couseNum = item.getCoursesNum() + "/" + item.getTotalCoursesNum() + mContext.getString(R.string
                .course_unit) + "    ";
        helper.setText(R.id.learn_num_tv, couseNum + formatNumUnit(item.getBuyNum(), mContext) + mContext
                .getResources().getString(R.string.peoplelearn));
        // A price of zero or less displays the free text; the colour and unit visibility below use
        // the same test.
        helper.setText(R.id.price_tv, item.getPrice() > 0 ? formatNum(Double.valueOf(item.getPrice())) : mContext
                .getString(R.string.free));
        helper.setTextColor(R.id.price_tv, item.getPrice() > 0 ? mContext.getResources().getColor(R.color.price) :
                mContext.getResources().getColor(R.color.pricefree));
        helper.setVisible(R.id.price_unit_tv, item.getPrice() > 0);
        helper.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the layout position, so any header rows are counted in it.
                mListener.onItemCLick(helper.getLayoutPosition());
            }
        });

        // The VIP logo shows whenever a member price is present, whatever its value.
        helper.setVisible(R.id.vip_logo_iv, item.getMemberPrice() == null ? false : true);
    }

    public void setIOnClickListener(IOnItemClick listener) {
        mListener = listener;
    }
}
