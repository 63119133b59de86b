/*
 * Binds CourseDetailBean entries to item_course_list rows. The type field is a string code. For
 * codes "5" and "6" a live status badge appears, and its text and background follow liveState. The
 * same code also picks the cover placeholder through ConvertType and the small type icon. The
 * other views get the title, intro, learner count, price in the price or free colour, currency
 * unit and VIP logo. getItemCount returns itemNum instead of the data size when itemNum is
 * nonzero, and clicks are reported by layout position to the listener from setIOnClickListener.
 */
package com.selrolor.ui.adapter.course_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.GlideRoundTransform;

import static com.selrolor.utils.ConvertDipPx.getWindowWidth;
import static com.selrolor.utils.DateUtil.formatNumUnit;
import static com.selrolor.utils.DoubleUtils.formatNum;

public class TabCoursesAdapter extends BaseQuickAdapter<CourseDetailBean, BaseViewHolder> {

    private IOnItemClick mListener;
    /**
     * Zero defers to the data size; a nonzero value becomes the row count.
     */
    private int itemNum = 0;

    public interface IOnItemClick {
        void onItemCLick(int position);
    }

    public TabCoursesAdapter() {
        super(R.layout.item_course_list);
    }

    public TabCoursesAdapter(int itemNum) {
        super(R.layout.item_course_list);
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
    public CourseDetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean item) {
        // liveState 1 selects the pre-live background and 2 the living one; any other value, such
        // as 0 or 3, selects the back background. The text on the next line follows the same
        // mapping.
        helper.setBackgroundRes(R.id.live_status_tv, item.getLiveState() == 1 ? R.mipmap.live_living_pre_logo_bk : item
                .getLiveState() == 2 ? R.mipmap.live_living_logo_bk : R.mipmap.live_living_back_logo_bk);
        helper.setText(R.id.live_status_tv, mContext.getString(item.getLiveState() == 1 ? R.string.live_pre : item
                .getLiveState() == 2 ? R.string.live_living : R.string.live_back));
        // The badge is visible only for types "5" and "6", but its text and background are set for
        // every row regardless.
        helper.setVisible(R.id.live_status_tv, item.getType() != null && (item.getType().equals("5") || item.getType()
                .equals("6")));

        helper.getView(R.id.divider_line).setLayoutParams(
                new LinearLayout.LayoutParams(getWindowWidth(mContext), 2));
        helper.setText(R.id.title_tv, item.getTitle());
        // Without a type the bundle placeholder is used; otherwise the type string is parsed as an
        // integer and mapped through ConvertType.getDefualtImg.
        Glide.with(mContext).load(item.getImg())
                .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext, 4)).placeholder
                        (item.getType() == null ? R.mipmap.defualt_bundle_bk : ConvertType.getDefualtImg(Integer
                                .parseInt(item.getType()))))
                .into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.intro_tv, item.getIntro());
        helper.setText(R.id.learn_num_tv, formatNumUnit(item.getBuyNum(), mContext) + mContext.getResources().getString
                (R.string.peoplelearn));
        // A price above zero prints the formatted number, and zero or below prints the free text;
        // the colour and unit visibility below repeat this test.
        helper.setText(R.id.price_tv, item.getPrice() > 0 ? formatNum(Double.valueOf(item.getPrice()))
                : mContext.getString(R.string.free));
        helper.setTextColor(R.id.price_tv, item.getPrice() > 0 ? mContext.getResources().getColor(R.color.price) :
                mContext.getResources().getColor(R.color.pricefree));
        helper.setVisible(R.id.price_unit_tv, item.getPrice() > 0);
        helper.setText(R.id.price_unit_tv, ConvertType.getCurrencySimple());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the raw layout position, so any header rows are included in it.
                mListener.onItemCLick(helper.getLayoutPosition());
            }
        });
        // The VIP logo shows whenever a member price object is present.
        helper.setVisible(R.id.vip_logo_iv, item.getMemberPrice() != null);
        // The type icon is hidden for a null or empty type.
        helper.setVisible(R.id.type_icon_iv, TextUtils.isEmpty(item.getType()) ? false : true);
        // Mapping: "1" gives audio, "2" video, "6" live video and "5" live audio; any other
        // non-null code, including an empty string, falls through to the article icon.
        if (item.getType() != null)
            helper.setBackgroundRes(R.id.type_icon_iv, item.getType().equals("1") ? R.mipmap.course_type_audio : item
                    .getType().equals("2") ? R.mipmap.course_type_video : item.getType().equals("6") ? R.mipmap
                    .course_type_live_video : item.getType().equals("5") ? R.mipmap.course_type_live_audio :
                    R.mipmap.course_type_article);
    }

    public void setIOnClickListener(IOnItemClick listener) {
        mListener = listener;
    }
}
