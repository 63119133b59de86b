/*
 * Binds the seventeen views of the order detail screen into its target. bind fills each field in
 * turn by looking up a required view by id in source and casting it, and unbind nulls the same
 * fields. The activity's bound fields and this class must change together: a field added to one
 * side needs a lookup in bind and a matching null in unbind.
 */
package com.selrolor.ui.activity.me_center.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.selrolor.R;

public class OrderDetailActivity$$ViewBinder<T extends com.selrolor.ui.activity.me_center.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of calls binds one field. The quoted text only names the field in the error raised
    // when the id is missing from source, so it should match the field name. Ids and field names
    // do not always match; for example, cancle_order_tv is stored in canOrderTv.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    // The explicit cast fixes the field type, so a view of another class under this id fails with
    // ClassCastException during binding rather than later.
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pay_money_tv, "field 'payMoneyTv'");
    target.payMoneyTv = (TextView) finder.castView(view, R.id.pay_money_tv, "field 'payMoneyTv'");
    view = finder.findRequiredView(source, R.id.cancle_order_tv, "field 'canOrderTv'");
    target.canOrderTv = (TextView) finder.castView(view, R.id.cancle_order_tv, "field 'canOrderTv'");
    view = finder.findRequiredView(source, R.id.contact_tv, "field 'contactTv'");
    target.contactTv = (TextView) finder.castView(view, R.id.contact_tv, "field 'contactTv'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = (TextView) finder.castView(view, R.id.order_status_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderNumTv = (TextView) finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.creat_at_tv, "field 'createAtTv'");
    target.createAtTv = (TextView) finder.castView(view, R.id.creat_at_tv, "field 'createAtTv'");
    view = finder.findRequiredView(source, R.id.order_pay_tv, "field 'orderPayTv'");
    target.orderPayTv = (TextView) finder.castView(view, R.id.order_pay_tv, "field 'orderPayTv'");
    view = finder.findRequiredView(source, R.id.pay_time_tv, "field 'payTimeTv'");
    target.payTimeTv = (TextView) finder.castView(view, R.id.pay_time_tv, "field 'payTimeTv'");
    view = finder.findRequiredView(source, R.id.amount_product_tv, "field 'amountProNumTv'");
    target.amountProNumTv = (TextView) finder.castView(view, R.id.amount_product_tv, "field 'amountProNumTv'");
    view = finder.findRequiredView(source, R.id.payed_money_tv, "field 'payedMoneyTv'");
    target.payedMoneyTv = (TextView) finder.castView(view, R.id.payed_money_tv, "field 'payedMoneyTv'");
    view = finder.findRequiredView(source, R.id.real_pay_money_tv, "field 'realPayMoneyTv'");
    target.realPayMoneyTv = (TextView) finder.castView(view, R.id.real_pay_money_tv, "field 'realPayMoneyTv'");
    view = finder.findRequiredView(source, R.id.order_amount_money_tv, "field 'orderAmountTv'");
    target.orderAmountTv = (TextView) finder.castView(view, R.id.order_amount_money_tv, "field 'orderAmountTv'");
    view = finder.findRequiredView(source, R.id.rest_money_tv, "field 'restMoneyTv'");
    target.restMoneyTv = (TextView) finder.castView(view, R.id.rest_money_tv, "field 'restMoneyTv'");
    view = finder.findRequiredView(source, R.id.product_money_tv, "field 'productMoneyTv'");
    target.productMoneyTv = (TextView) finder.castView(view, R.id.product_money_tv, "field 'productMoneyTv'");
    // The only FlexboxLayout binding; the activity shows or hides this row depending on whether
    // the trade has credit.
    view = finder.findRequiredView(source, R.id.use_coin_fl, "field 'useCoinFl'");
    target.useCoinFl = (FlexboxLayout) finder.castView(view, R.id.use_coin_fl, "field 'useCoinFl'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seventeen fields that bind set, in the same order, so the activity holds no
    // view references after unbinding.
    target.rv = null;
    target.swipeRefreshLayout = null;
    target.payMoneyTv = null;
    target.canOrderTv = null;
    target.contactTv = null;
    target.orderStatusTv = null;
    target.orderNumTv = null;
    target.createAtTv = null;
    target.orderPayTv = null;
    target.payTimeTv = null;
    target.amountProNumTv = null;
    target.payedMoneyTv = null;
    target.realPayMoneyTv = null;
    target.orderAmountTv = null;
    target.restMoneyTv = null;
    target.productMoneyTv = null;
    target.useCoinFl = null;
  }
}
