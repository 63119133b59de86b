/*
 * Drives the price area of a course detail screen, choosing between the plain course price, a
 * member price, and an offer to move to a cheaper member grade. The constructor binds widgets from
 * the window and creates a presenter. setCourseData then shows any struck-through original price,
 * works out the lowest member price and, for unpaid courses, asks the presenter for the user's
 * membership. The reply reaches onMemInfo, whose handler merges per-grade prices into the
 * membership grades, decides which labels to show and hands off to one of three display methods.
 * onMemList and a tap on the upgrade area open a grade dialog that can launch the upgrade screen.
 */
package com.selrolor.ui.view;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.selrolor.R;
import com.selrolor.presenter.course.MemberInfoPresenter;
import com.selrolor.presenter.course.MemberInfoView;
import com.selrolor.resp.MemInfoRes;
import com.selrolor.resp.MemListRes;
import com.selrolor.resp.bean.MemUpdateBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.resp.bean.ui.MemSelectUpBean;
import com.selrolor.resp.bean.ui.MemberPriceBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.me_center.MemUpdateActivity;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.DateUtil;
import com.selrolor.widget.dialog.MemberUpdateDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the presenter's callback interface, so membership data and errors come back through
 * the on- and show- methods below.
 */
public class MemPriceView implements MemberInfoView {
    private TextView cheapPriceTv;
    private TextView priceUnitTv;
    private TextView priceTv;
    private TextView oriPriceTv;
    private Button gotoBuyBtn;
    private LinearLayout priceLl;
    private LinearLayout oriPriceLl;
    private TextView memTv;
    private TextView memPriceTv;
    private TextView memInfoTv;
    /**
     * Rebuilt on every open, with the previous instance dismissed first, so at most one dialog is
     * held here.
     */
    private MemberUpdateDialog memberUpdateDialog;
    /**
     * Set by setCourseData and read by every display method and by the dialog, so setCourseData
     * must run before membership data arrives or the upgrade area is tapped.
     */
    private CourseDetailBean courseDetailBean;
    private MemberInfoPresenter mPresenter;
    /**
     * Created lazily in setMemInfoData and handed to the dialog, so it is still null if the dialog
     * opens before membership data has arrived.
     */
    private MemSelectUpBean memSelectUpBean;
    private double shouldUseAmount;
    private AppCompatActivity mContext;
    private LinearLayout memUpdateLl;
    private ImageView horiLineIv;
    private FlexboxLayout updateFl;
    /**
     * Copied from setCourseData: 1 means free for all members, -1 means no member pricing, and it
     * stays 0 when the course is already paid.
     */
    private int freeForAll;
    /**
     * Lowest member price from setCourseData: 0.0 when free for all, -1.0 with no member pricing
     * or no items, and null while the course is paid or setCourseData has not run.
     */
    private Double lowPrice;

    /**
     * initView must run before initEvent, because initEvent attaches a listener to updateFl, which
     * stays null until the views are looked up.
     */
    public MemPriceView(Window view, AppCompatActivity context) {
        mContext = context;
        initView(view);
        initEvent();
        initPresenter();
    }

    private void initEvent() {
        // Each tap rebuilds the grade dialog from the latest course and membership data.
        updateFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberUpdate();
            }
        });
    }


    private void initPresenter() {
        // The guard keeps a single presenter even if this runs again.
        if (mPresenter == null)
            mPresenter = new MemberInfoPresenter(this);
    }

    private void initView(Window view) {
        gotoBuyBtn = view.findViewById(R.id.go_to_buy);
        oriPriceLl = view.findViewById(R.id.oriprice_layout);
        memInfoTv = view.findViewById(R.id.meninfo);
        memPriceTv = view.findViewById(R.id.men_price);
        memUpdateLl = view.findViewById(R.id.mem_update_layout);
        horiLineIv = view.findViewById(R.id.horizontal_line_iv);
        updateFl = view.findViewById(R.id.update_fl);
        memTv = view.findViewById(R.id.mem_tv);
        priceUnitTv = view.findViewById(R.id.price_img);
        cheapPriceTv = view.findViewById(R.id.price);
        priceTv = view.findViewById(R.id.price_tv);
        oriPriceTv = view.findViewById(R.id.oriprice_tv);
        priceLl = view.findViewById(R.id.price_layout);
    }


    public void setCourseData(CourseDetailBean bean) {
        courseDetailBean = bean;
        // The original price is struck through only when both prices are positive; otherwise the
        // original-price row keeps its layout visibility.
        if (bean.getOriPrice() > 0 && bean.getPrice() > 0) {
            oriPriceLl.setVisibility(View.VISIBLE);
            oriPriceTv.setText(ConvertType.getCurrencySimple() + bean.getOriPrice());
            oriPriceTv.getPaint().setFlags(oriPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Courses already paid (paid == 1) skip member pricing entirely: no membership request is
        // sent and the fields keep their defaults.
        if (bean.getPaid() != 1) {
            // These locals shadow the fields of the same names and are copied into them only at
            // the end of this branch.
            int freeForAll = -1;
            Double lowPrice = -1.0;
            if (bean.getMemberPrice() != null) {
                freeForAll = bean.getMemberPrice().getFreeForAll();
                if (freeForAll == 1) {
                    lowPrice = 0.0;
                } else {
                    if (bean.getMemberPrice().getItems() != null) {
                        // A linear scan for the minimum in which ties take the later item.
                        // Example: item prices 50, 30, 40 give lowPrice 50, then 30, then stay at
                        // 30.
                        for (int j = 0; j < bean.getMemberPrice().getItems().size(); j++) {
                            Double nowPrice = bean.getMemberPrice().getItems().get(j).getPrice();
                            if (j == 0) {
                                lowPrice = nowPrice;
                            } else {
                                if (nowPrice <= lowPrice) {
                                    lowPrice = nowPrice;
                                }
                            }
                        }
                    }
                }
            }
            this.freeForAll = freeForAll;
            this.lowPrice = lowPrice;
            // setMemInfoData reads the two fields just set, so they are stored before the request
            // is made.
            mPresenter.postUserMemInfo();
        }
    }

    @Override
    public void onMemList(MemListRes success) {
        showMemberUpdate();
    }

    private void showMemberUpdate() {
        if (memberUpdateDialog != null) {
            memberUpdateDialog.dismiss();
            memberUpdateDialog = null;
        }
        memberUpdateDialog = new MemberUpdateDialog();
        memberUpdateDialog.setMemBuyPrice(courseDetailBean.getMemberPrice());
        memberUpdateDialog.setMemUpData(memSelectUpBean);
        memberUpdateDialog.setIOnClick(new MemberUpdateDialog.IOnClick() {
            @Override
            public void update() {
                // The upgrade action opens MemUpdateActivity with the DATA key set to "1".
                Intent it = new Intent(mContext, MemUpdateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(TypeId.DATA.getContent(), "1");
                it.putExtras(bundle);
                mContext.startActivity(it);
            }

            @Override
            public void buy(Double buyPrice) {

            }

        });
        memberUpdateDialog.show(mContext.getSupportFragmentManager(), "memupdata");

    }

    @Override
    public void onMemInfo(MemInfoRes success) {
        setMemInfoData(success);
    }

    /**
     * 根据会员信息和课程详情里面的会员是否免费和是否开通，来确定是展示会员价格还是价格，如果展示会员，那么会员与非会员之间是否能够更高
     *
     * @param success 整个会员系统的详情
     */
    private void setMemInfoData(MemInfoRes success) {
        if (memSelectUpBean == null)
            memSelectUpBean = new MemSelectUpBean();
        Boolean validThru = false;
        // An empty expiry leaves validThru false. The user is then not a current member, and the
        // upgrade row is forced on near the end.
        if (!TextUtils.isEmpty(success.getResult().getValidThru())) {
            validThru = DateUtil.compareBeforeGreen(success.getResult().getValidThru(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        }

        memSelectUpBean.setGradId(success.getResult().getGradeId());
//        isShowMemUpdate 在会员价格免费、比普通购买价格低、或课程状态免费的情况下 为true
//        isShowMember 校验购买到期时间、并通过课程数据计算出的 会员-true 非会员 不展示会员标识
        boolean isShowMember = false;
        boolean isShowCurrentMem = false;
        boolean isShowMemUpdate = false;
        Double cheapPrice = 0.0;
//        cheapPrice 课程的基础售价
        cheapPrice = Double.valueOf(courseDetailBean.getPrice());
        priceUnitTv.setText(ConvertType.getCurrencySimple());
        MemberPriceBean memberPrice = courseDetailBean.getMemberPrice();
        DecimalFormat myformat = new DecimalFormat("0.00");
        List<MemUpdateBean> enableList = new ArrayList<>();
        // Unboxes lowPrice. The -1.0 case (no items) never exceeds the price, so such courses
        // still go through grade matching. Example: lowPrice 120 against a course price of 100
        // shows only the plain price.
        if (memberPrice == null || lowPrice > cheapPrice) {
//            没有会员价格或会员最低价格高于课程价格 展示普通课程价格
            showCheapPrice(myformat);
            return;
        } else {
            // With free-for-all, every grade is priced 0.0, added in grade order, and the upgrade
            // flag starts true.
            if (memberPrice.getFreeForAll() == 1) {
//                全员免费 所有会员等级的价格为0
                isShowMemUpdate = true;
                for (int x = 0; x < success.getResult().getGrades().size(); x++) {
                    success.getResult().getGrades().get(x).setMemBuyPrice(0.0);
                    enableList.add(success.getResult().getGrades().get(x));
                }
            } else {
                // Each item gives its price to the first grade with the same id, and that grade
                // joins the list in item order. Items with no matching grade are dropped, and
                // grades without an item are left out.
                for (int i = 0; memberPrice.getItems() != null && i < memberPrice.getItems().size(); i++) {
                    String memberGradId = memberPrice.getItems().get(i).getGradeId();
                    for (int j = 0; j < success.getResult().getGrades().size(); j++) {
                        if (memberGradId.equals(success.getResult().getGrades().get(j).getId())) {
                            success.getResult().getGrades().get(j).setMemBuyPrice(memberPrice.getItems().get(i).getPrice());
                            enableList.add(success.getResult().getGrades().get(j));
                            break;
                        }
                    }
                }
            }

            //        会员各等级页面
            memSelectUpBean.setList(enableList);
//          memberGradId为个人会员等级的id
            String memberGradId = memSelectUpBean.getGradId();
            // The user counts as a current member only with a grade id and an unexpired validThru.
            if (!TextUtils.isEmpty(memberGradId) && validThru) {
                isShowCurrentMem = true;
            }
            courseDetailBean.setMember(isShowCurrentMem);
            //        gotoBuy  非限免 按钮为 立即购买 限免主页按钮展示立即观看
            if (freeForAll == 1 && isShowCurrentMem && validThru) {
                gotoBuyBtn.setText(mContext.getString(R.string.learn_right_now));
            }
//        currMemPrice  当前会员等级的价格
//        不是会员时 为课程基础价格
            double currMemPrice = courseDetailBean.getPrice();
//        current memberName
            String currMemName = null;
//        下一个升级的会员名字
            String nextMemName = null;
            // Defaults to the first enabled grade's price, taken before grades with state 1 are
            // removed below.
            double nextMemPirce = 0.0;
//            有可以升级的会员，nextMemPirce 为 可以升级的下一个会员价格
            if (memSelectUpBean.getList() != null && memSelectUpBean.getList().size() != 0)
                nextMemPirce = memSelectUpBean.getList().get(0).getMemBuyPrice();
            boolean isLowPrice = false;
            // For a current member, this picks up the member's own grade price and name. It also
            // looks for a purchasable grade (state not 1) priced exactly at lowPrice; if that
            // grade is not the member's own, it becomes the upgrade target. With free-for-all
            // every price is 0, so any other purchasable grade qualifies, and the last one in the
            // list wins.
            if (!TextUtils.isEmpty(memberGradId) && validThru) {
                for (int i = 0; i < memSelectUpBean.getList().size(); i++) {
                    if (memSelectUpBean.getList().get(i).getId().equals(memberGradId)) {
                        isShowMember = true;
                        currMemPrice = memSelectUpBean.getList().get(i).getMemBuyPrice();
                        currMemName = memSelectUpBean.getList().get(i).getName();
                    }
                    if (lowPrice.doubleValue() == memSelectUpBean.getList().get(i).getMemBuyPrice() && memSelectUpBean.getList().get(i).getState() != 1) {
                        isLowPrice = true;
                        if (!memSelectUpBean.getList().get(i).getId().equals(memberGradId)) {
                            isShowMemUpdate = true;
                            nextMemName = memSelectUpBean.getList().get(i).getName();
                            nextMemPirce = memSelectUpBean.getList().get(i).getMemBuyPrice();
                        }
                    }
                }
            }
//            剔除掉不可以购买的会员数据
            for (Iterator<MemUpdateBean> it = memSelectUpBean.getList().iterator(); it.hasNext(); ) {
                if (it.next().getState() == 1) {
                    it.remove();
                }
            }

            // A member whose own grade was just removed still has isShowMember true, so that
            // member skips this fallback.
            if (memSelectUpBean.getList().size() == 0 && !isShowMember) {
//            普通课程默认价格
                showCheapPrice(myformat);
                return;
            }

//            storeMem 为列表中价格最低的会员等级id
            String storeMem = "";
            // Without an exact lowPrice match, this scans for the cheapest remaining grade, with
            // ties going to the later one. Example: a starting price of 80 with grades priced 80
            // then 60 ends at the 60 grade. The upgrade is offered only if that grade differs from
            // the member's own and costs no more than currMemPrice.
            if (!isLowPrice) {
                for (int k = 0; k < memSelectUpBean.getList().size(); k++) {
                    if (nextMemPirce >= memSelectUpBean.getList().get(k).getMemBuyPrice()) {
                        nextMemPirce = memSelectUpBean.getList().get(k).getMemBuyPrice();
                        nextMemName = memSelectUpBean.getList().get(k).getName();
                        storeMem = memSelectUpBean.getList().get(k).getId();
                    }
                }
                if (!TextUtils.isEmpty(storeMem) && !storeMem.equals(memberGradId) && nextMemPirce <= currMemPrice) {
                    isShowMemUpdate = true;
                }
            }

            // && binds before ||. The upgrade is hidden when a current member already pays no more
            // than the next price, or when the course price itself is not above it. Example:
            // course 100 and next 60 for a non-member meet neither condition, so the flag stays.
            if (currMemPrice <= nextMemPirce && isShowCurrentMem || courseDetailBean.getPrice() <= nextMemPirce) {
                isShowMemUpdate = false;
            }

            // This runs last, so an expired or missing membership always shows the upgrade row,
            // whatever the checks above decided.
            if (!validThru)
                isShowMemUpdate = true;

            // isShowMember is true only for a valid member whose grade was among the enabled
            // grades.
            if (isShowMember) {
//                是否有可以升级的 isShowMemUpdate 会员价格
                showMemIcon(currMemPrice, isShowCurrentMem, currMemName, myformat, isShowMemUpdate, nextMemName, nextMemPirce);
            } else {
                showMemberPrice(myformat, isShowMember, isShowMemUpdate, nextMemName, nextMemPirce);
            }
        }
    }

    /**
     * Fills the price area for a member: a member-price label, the member's grade price, an
     * optional grade badge and an optional upgrade row.
     */
    private void showMemIcon(double currMemPrice, boolean isShowCurrectMem, String currMemName, DecimalFormat myformat, boolean isShowMemUpdate, String nextMemName, double nextMemPirce) {
        //        curr是会员
        priceLl.setVisibility(View.VISIBLE);
        cheapPriceTv.setText(mContext.getString(R.string.memberprice));
        // The member amount is kept in shouldUseAmount.
        shouldUseAmount = currMemPrice;
        if (isShowCurrectMem) {
            memTv.setVisibility(View.VISIBLE);
        } else {
            memTv.setVisibility(View.GONE);
        }
        memTv.setText(currMemName);
        // An exact comparison with 0 catches the 0.0 set for free grades. In that case the
        // currency unit is hidden and the upgrade row's visibility is left unchanged.
        if (currMemPrice == 0) {
            priceUnitTv.setVisibility(View.GONE);
            priceTv.setText(R.string.free);
            priceTv.setTextColor(priceTv.getResources().getColor(R.color.pricefree));
        } else {
            priceTv.setText(myformat.format(currMemPrice));
            if (isShowMemUpdate) {
                horiLineIv.setVisibility(View.VISIBLE);
                memUpdateLl.setVisibility(View.VISIBLE);
                memInfoTv.setText(nextMemName);
                if (nextMemPirce == 0) {
                    memPriceTv.setText(R.string.free);
                } else
                    memPriceTv.setText(ConvertType.getCurrencySimple() + myformat.format(nextMemPirce));
            } else {
                horiLineIv.setVisibility(View.GONE);
                memUpdateLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 非会员-是否可以升级会员
     *
     * @param myformat          价格格式
     * @param isShowMember      是否为会员
     * @param isShowMemUpdate   是否可以升级
     * @param nextMemName       下一个等级的名字
     * @param nextMemPirce      下一等级的价格
     */
    private void showMemberPrice(DecimalFormat myformat, boolean isShowMember, boolean isShowMemUpdate, String nextMemName, double nextMemPirce) {
        priceLl.setVisibility(View.VISIBLE);
        // Uses the price label when an original price exists, and the oriprice label otherwise.
        if (courseDetailBean.getOriPrice() != 0) {
            cheapPriceTv.setText(mContext.getString(R.string.price));
        } else cheapPriceTv.setText(mContext.getString(R.string.oriprice));

        Double memBuyPrice;
        // memBuyPrice is shown only when isShowMember is true. The one caller, setMemInfoData,
        // passes false, so the course price is displayed.
        if (memSelectUpBean.getList().size() == 0) {
            memBuyPrice = 0.0;
        } else memBuyPrice = memSelectUpBean.getList().get(0).getMemBuyPrice();

        priceTv.setText(myformat.format(isShowMember ? memBuyPrice : courseDetailBean.getPrice()));
        memTv.setVisibility(View.GONE);
        // The upgrade row is only ever turned on here, never hidden, so it keeps its earlier
        // visibility when the flag is false.
        if (isShowMemUpdate) {
            horiLineIv.setVisibility(View.VISIBLE);
            memUpdateLl.setVisibility(View.VISIBLE);
            memInfoTv.setText(nextMemName);
            if (nextMemPirce == 0) {
                memPriceTv.setText(R.string.free);
            } else
                memPriceTv.setText(ConvertType.getCurrencySimple() + myformat.format(nextMemPirce));
        }

    }

    //                普通课程默认价格
    private void showCheapPrice(DecimalFormat myformat) {
        // Nothing is shown unless the course price is positive.
        if (courseDetailBean.getPrice() > 0) {
            // Uses the same label rule as showMemberPrice, hides the member badge and leaves the
            // upgrade row as it was.
            priceLl.setVisibility(View.VISIBLE);
            if (courseDetailBean.getOriPrice() != 0) {
                cheapPriceTv.setText(mContext.getString(R.string.price));
            } else cheapPriceTv.setText(mContext.getString(R.string.oriprice));
            priceTv.setText(myformat.format(courseDetailBean.getPrice()));
            memTv.setVisibility(View.GONE);
        }
    }

    /**
     * The network-error, loading and empty-view callbacks have empty bodies, so they change
     * nothing on screen; among the presenter callbacks below, only showErrorMessage reacts, with a
     * toast.
     */
    @Override
    public void showNetWorkError() {

    }

    @Override
    public void showErrorMessage(String message) {
        CommonToast.showToast(message);
    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showEmptyView(int resImgId, int resContentId, int resbtnId) {

    }
}
