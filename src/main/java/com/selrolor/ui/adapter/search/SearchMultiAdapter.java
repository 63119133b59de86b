/*
 * Lists search results of two kinds, courses and trainers, in one RecyclerView using
 * BaseMultiItemQuickAdapter. getItemViewType picks the kind from whether the item has a creation
 * date, and convert dispatches to initCourse or initTrainer to fill the matching layout. Row count
 * can be capped by the num passed to the constructor. Clicks report the item id and a type string
 * to the IOnItemClick set through setIOnClickListener, which must be set before any tap.
 */
package com.selrolor.ui.adapter.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.utils.ConvertDipPx;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.DoubleUtils;
import com.selrolor.utils.GlideRoundTransform;

import java.util.List;

public class SearchMultiAdapter extends BaseMultiItemQuickAdapter<CourseDetailBean, BaseViewHolder> {

    private IOnItemClick mListener;
    private static final int COURSE = 0;
    private static final int TRAINER = 1;
    /**
     * Caps the rows shown when nonzero; 0 means every item in the data is shown.
     */
    private int itemNum=0;

    public SearchMultiAdapter(List<CourseDetailBean> data, int num) {
        super(data);
        itemNum=num;
        // Registers the layout for each type constant; getItemViewType returns the literals 1 and
        // 0, which match TRAINER and COURSE.
        addItemType(COURSE, R.layout.item_course_list);
        addItemType(TRAINER, R.layout.item_search_trainer_list);

    }

    // Items without a creation date are trainers, the rest are courses
    @Override
    public int getItemViewType(int position) {
        // An empty or null createdAt yields 1 (TRAINER); anything else yields 0 (COURSE).
        return TextUtils.isEmpty(getItem(position).getCreatedAt()) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With 10 items and num 3, only 3 rows are laid out; with num 0, all 10 are.
        return itemNum==0 ? super.getItemCount() : itemNum;
    }

    @Override
    public CourseDetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        // The holder's view type was set from getItemViewType, so it selects the binder for the
        // matching layout.
        switch (helper.getItemViewType()) {
            case COURSE:
                initCourse(helper, item);
                break;
            case TRAINER:
                initTrainer(helper, item);
                break;
        }
    }

    private void initTrainer(BaseViewHolder helper, CourseDetailBean item) {
        Glide.with(mContext).load(item.getAvatar()).into((ImageView)helper.getView(R.id.img_iv));
        helper.setText(R.id.title_tv,item.getName());
        helper.setText(R.id.intro_tv,item.getTitle());
        helper.getView(R.id.divider_line).setLayoutParams(new LinearLayout.LayoutParams(ConvertDipPx.getWindowWidth(mContext),2));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trainer rows always report the fixed string "trainer", while course rows report
                // the item's own type.
                mListener.onItemCLick(item.getId(), "trainer");
            }
        });
    }

    private void initCourse(BaseViewHolder helper, CourseDetailBean item) {
        helper.getView(R.id.divider_line).setLayoutParams(new LinearLayout.LayoutParams(ConvertDipPx.getWindowWidth(mContext),2));
        helper.setText(R.id.title_tv, item.getTitle());
        // Shows the default course placeholder while loading, then applies centerCrop and the
        // GlideRoundTransform to the cover.
        Glide.with(mContext).load(item.getImg())
                .apply(new RequestOptions().placeholder(R.mipmap.defualt_course_audio).centerCrop().transform(new GlideRoundTransform(mContext, 4)))
                .into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.intro_tv,item.getIntro());
        helper.setText(R.id.learn_num_tv,
                DateUtil.formatNumUnit(item.getBuyNum(),mContext)+mContext.getResources().getString(R.string.peoplelearn));
        // A price above 0 shows the formatted number in the price colour with the unit visible; 0
        // or less shows the free string in the pricefree colour and hides the unit.
        helper.setText(R.id.price_tv, item.getPrice() > 0 ? DoubleUtils.formatNum(item.getPrice()) : mContext.getString(R.string.free));
        helper.setTextColor(R.id.price_tv,
                item.getPrice()>0 ? mContext.getResources().getColor(R.color.price)
                        : mContext.getResources().getColor(R.color.pricefree));
        helper.setVisible(R.id.price_unit_tv, item.getPrice() > 0);
        // The currency text is set even when the unit view is hidden, so it is ready if a recycled
        // row later shows it.
        helper.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemCLick(item.getId(), item.getType());
            }
        });
    }

    public void setIOnClickListener(IOnItemClick listener) {
        this.mListener = listener;
    }

    public interface IOnItemClick {
        void onItemCLick(String id, String dialogType);
    }
}
