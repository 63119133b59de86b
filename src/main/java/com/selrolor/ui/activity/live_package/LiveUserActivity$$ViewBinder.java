/*
 * Binds each annotated view field of LiveUserActivity to its view in the inflated layout, and
 * clears those fields again. ButterKnife calls bind with a Finder that resolves each resource id
 * against the source, and calls unbind when the target lets its views go. For every field, bind
 * looks the view up by id and casts it to the field's declared type. unbind sets the same fields
 * back to null. A field added to the activity with a binding needs a matching line in both methods
 * here.
 */
package com.selrolor.ui.activity.live_package;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selrolor.R;

/**
 * The fields written here are package-private in LiveUserActivity, so this binder must stay in the
 * same package; the type parameter lets it serve subclasses too.
 */
public class LiveUserActivity$$ViewBinder<T extends LiveUserActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * Every lookup is required, so if the layout lacks one of these ids the Finder fails during
     * bind and names the field from the description string. The lookups run in order, so no field
     * after the missing one is set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup. castView then narrows it to the type of the field
        // being assigned, e.g. ImageView for shareIv or RoundedImageView for headAvaterIv.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'shareIv'");
        target.shareIv = finder.castView(view, R.id.iv_share, "field 'shareIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_reward, "field 'rewardIv'");
        target.rewardIv = finder.castView(view, R.id.iv_reward, "field 'rewardIv'");
        view = (View) finder.findRequiredView(source, R.id.iv_goods, "field 'goodsIv'");
        target.goodsIv = finder.castView(view, R.id.iv_goods, "field 'goodsIv'");

        view = (View) finder.findRequiredView(source, R.id.start_function_ll, "field 'startFunLl'");
        target.startFunLl = finder.castView(view, R.id.start_function_ll, "field 'startFunLl'");
        view = (View) finder.findRequiredView(source, R.id.menu_ll, "field 'menuLl'");
        target.menuLl = finder.castView(view, R.id.menu_ll, "field 'menuLl'");

        view = (View) finder.findRequiredView(source, R.id.msg_iv, "field 'msgIv'");
        target.msgIv = finder.castView(view, R.id.msg_iv, "field 'msgIv'");
        view = (View) finder.findRequiredView(source, R.id.head_avater_iv, "field 'headAvaterIv'");
        target.headAvaterIv = finder.castView(view, R.id.head_avater_iv, "field 'headAvaterIv'");
        view = (View) finder.findRequiredView(source, R.id.contri_rv, "field 'contriRv'");
        target.contriRv = finder.castView(view, R.id.contri_rv, "field 'contriRv'");
        view = (View) finder.findRequiredView(source, R.id.chat_msg_lv, "field 'chatMsgLv'");
        target.chatMsgLv = finder.castView(view, R.id.chat_msg_lv, "field 'chatMsgLv'");
        view = (View) finder.findRequiredView(source, R.id.send_msg_ll, "field 'sendMsgLl'");
        target.sendMsgLl = finder.castView(view, R.id.send_msg_ll, "field 'sendMsgLl'");
        view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'teacherNameTv'");
        target.teacherNameTv = finder.castView(view, R.id.name_tv, "field 'teacherNameTv'");
        view = (View) finder.findRequiredView(source, R.id.id_tv, "field 'idTv'");
        target.idTv = finder.castView(view, R.id.id_tv, "field 'idTv'");
        // The id and the field name differ here: the view with id coin_number_tv goes into
        // fansNumTv, which the activity fills with the reward amount text.
        view = (View) finder.findRequiredView(source, R.id.coin_number_tv, "field 'fansNumTv'");
        target.fansNumTv = finder.castView(view, R.id.coin_number_tv, "field 'fansNumTv'");
        view = (View) finder.findRequiredView(source, R.id.contri_num_tv, "field 'contriNumTv'");
        target.contriNumTv = finder.castView(view, R.id.contri_num_tv, "field 'contriNumTv'");
        view = (View) finder.findRequiredView(source, R.id.send_msg, "field 'sendMsgTv'");
        target.sendMsgTv = finder.castView(view, R.id.send_msg, "field 'sendMsgTv'");
        // inputEt is the message field whose text the send button reads.
        view = (View) finder.findRequiredView(source, R.id.send_edit, "field 'inputEt'");
        target.inputEt = finder.castView(view, R.id.send_edit, "field 'inputEt'");
        view = (View) finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
        target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");

        view = (View) finder.findRequiredView(source, R.id.gift_show_ll, "field 'giftShowLl'");
        target.giftShowLl = finder.castView(view, R.id.gift_show_ll, "field 'giftShowLl'");
        view = (View) finder.findRequiredView(source, R.id.send_gift_num_tv, "field 'sendGiftNumTv'");
        target.sendGiftNumTv = finder.castView(view, R.id.send_gift_num_tv, "field 'sendGiftNumTv'");
        view = (View) finder.findRequiredView(source, R.id.send_gift_name_tv, "field 'sendGiftNameTv'");
        target.sendGiftNameTv = finder.castView(view, R.id.send_gift_name_tv, "field 'sendGiftNameTv'");
        view = (View) finder.findRequiredView(source, R.id.send_user_name_tv, "field 'sendUserNameTv'");
        target.sendUserNameTv = finder.castView(view, R.id.send_user_name_tv, "field 'sendUserNameTv'");
        view = (View) finder.findRequiredView(source, R.id.send_user_riv, "field 'sendUserRiv'");
        target.sendUserRiv = finder.castView(view, R.id.send_user_riv, "field 'sendUserRiv'");
        view = (View) finder.findRequiredView(source, R.id.user_send_gift_iv, "field 'userSendGiftIv'");
        target.userSendGiftIv = finder.castView(view, R.id.user_send_gift_iv, "field 'userSendGiftIv'");
        // The id is spelled puase_iv while the field is pauseIv; both spellings must stay as they
        // are to match the layout and the activity.
        view = (View) finder.findRequiredView(source, R.id.puase_iv, "field 'pauseIv'");
        target.pauseIv = finder.castView(view, R.id.puase_iv, "field 'pauseIv'");

        view = (View) finder.findRequiredView(source, R.id.toast_cb, "field 'toastCb'");
        target.toastCb = finder.castView(view, R.id.toast_cb, "field 'toastCb'");

        view = (View) finder.findRequiredView(source, R.id.product_num_tv, "field 'productNumTv'");
        target.productNumTv = finder.castView(view, R.id.product_num_tv, "field 'productNumTv'");

        // chat_layout is the bottom chat bar that the activity scrolls when the soft keyboard
        // opens.
        view = (View) finder.findRequiredView(source, R.id.chat_layout, "field 'chat_layout'");
        target.chat_layout = finder.castView(view, R.id.chat_layout, "field 'chat_layout'");

        view = (View) finder.findRequiredView(source, R.id.tv_pause, "field 'pauseTv'");
        target.pauseTv = finder.castView(view, R.id.tv_pause, "field 'pauseTv'");
    }

    /**
     * Clears each field that bind set, so the activity keeps no view references after unbinding.
     * Code that reads these fields afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.shareIv = null;
        target.rewardIv = null;
        target.goodsIv = null;
        target.startFunLl = null;
        target.menuLl = null;
        target.msgIv = null;
        target.headAvaterIv = null;
        target.contriRv = null;
        target.chatMsgLv = null;
        target.sendMsgLl = null;
        target.teacherNameTv = null;
        target.idTv = null;
        target.fansNumTv = null;
        target.contriNumTv = null;
        target.sendMsgTv = null;
        target.inputEt = null;
        target.closeIv = null;
        target.giftShowLl = null;
        target.sendGiftNumTv = null;
        target.sendGiftNameTv = null;
        target.sendUserNameTv = null;
        target.sendUserRiv = null;
        target.userSendGiftIv = null;
        target.pauseIv = null;

        target.toastCb = null;
        target.productNumTv = null;

        target.chat_layout = null;

        target.pauseTv = null;
    }
}
