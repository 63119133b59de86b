/*
 * Turns one received IM packet into local storage, observer events and, for alert packets, a
 * system notification. The packet's JSON content is first read as MessageItemBean. When alert is
 * 1, chat types std.txt and std.img are stored as received chat and titled with the sender's
 * cached name. Any other type is parsed as MessageAlertBean, and its title and text are derived
 * from the gift, push or community fields it carries. The alert record is saved and one
 * notification is posted under a fixed id. Packets without the alert flag are stored and broadcast
 * as chat without a notification.
 */
package com.selrolor.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.sunnysuperman.pimsdk.packet.Message;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.ui.MsgReContentBean;
import com.selrolor.db.master.DBHelper;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.observe.msg_observe.MsgObserverService;
import com.selrolor.resp.bean.UserInfoBean;
import com.selrolor.type.MsgSendRecieveType;
import com.selrolor.type.MsgSendType;
import com.selrolor.ui.activity.msg.MsgTypeListActivity;
import com.selrolor.utils.ConvertMsgUserId;
import com.selrolor.utils.UserInforUtils;

/**
 * 作用：接收到的消息处理
 */
public class NotificationUtils {

    /**
     * 接收到的消息处理
     *
     * @param context
     * @param message
     */
    public static void showNotiClick(Context context, Message message) {
        // Default text; the chat path replaces it, and the system path tries gift text first, then
        // push, snapshot and per-type strings while it is still empty.
        String content = "";
        // Default title, kept for chat when the sender is not cached yet.
        String title = context.getString(R.string.infonotification);
        String contetnStr = message.getContentAsString();
        Gson gson = new Gson();
        MessageAlertBean bean;

        // Only the alert flag and the type are read from this first parse; the same JSON is parsed
        // again into the bean each path needs.
        MessageItemBean msgType = gson.fromJson(contetnStr, MessageItemBean.class);
        if (msgType.getAlert() == 1) {//通知消息
            // bean stays null on the chat path; that null later picks the chat screen as the tap
            // target.
            bean = null;
            String msgT = msgType.getType();
            if (msgT.equals("std.txt") || msgT.equals("std.img")) {//聊天消息
                MsgObserverService.getInstance().setData(message);
                String userid = ConvertMsgUserId.getFromUserId(message);
                String content1 = message.getContentAsString();
                MsgReContentBean date = gson.fromJson(content1, MsgReContentBean.class);
                // std.txt maps to the text-received state, and any other chat type, here std.img,
                // maps to the picture-received state.
                String state = date.getType().equals("std.txt") ? MsgSendRecieveType
                        .USERRECIEVE.getTypeValue() + "" : MsgSendRecieveType
                        .USEPICRRECIEVE.getTypeValue() + "";


                com.selrolor.bean.net.UserInfoBean infoBean = DBHelper.getInstance().getUserInfo(userid);
                // When the sender is not cached, its id is published and CHECK_USER_INFO is raised
                // so the user info is fetched, leaving the default title on this notification.
                if (infoBean == null) {
                    LoginObserverService.getInstance().setData(userid);
                    LoginObserverService.getInstance().notifyDataChanged(ConstObserver.CHECK_USER_INFO);//更新用户信息
                } else {
                    title = infoBean.getName();
                }
                content = date.getPayload().getTxt();
                // Stored as already uploaded with the received state chosen above, before
                // observers are notified in the next step.
                DBHelper.getInstance().insertChatRecieveMsg(message, userid, MsgSendType
                        .UPLOADSUCCESS, state);
                MsgObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MSG_RECIEVE);//接收到消息
            } else {//系统消息
                bean = gson.fromJson(contetnStr, MessageAlertBean.class);
                if (bean == null) {
                    return;
                }

                String type = bean.getType();
                // Only a gift with a product yields a title, the product resource's title; every
                // other system message gets an empty title.
                if (bean.getPayload() != null && bean.getPayload().getPresent() != null) {
                    if (bean.getPayload().getPresent().getProduct() != null) {
                        title = bean.getPayload().getPresent().getProduct()
                                .getResource().getTitle();
                    } else title = "";
                } else {
                    title = "";
                }

                // No payload gives empty content here, which the fallback below turns into the
                // snapshot unless the type contains push; a gift gives the recipient's nick plus
                // the received-gift text.
                if (bean.getPayload() == null) {
                    content = "";
                } else if (bean.getPayload().getPresent() != null) {
                    content = bean.getPayload().getPresent().getRecipient().getNick()
                            + context.getString(R.string.receive_gift);//接收到礼物
                }
                if (TextUtils.isEmpty(content)) {
                    // Any type containing push gets the fixed push-course text. A payload without
                    // a trainer is given one named after the current user's media info, and that
                    // changed bean is the one saved below.
                    if (!TextUtils.isEmpty(type) && type.contains("push")) {
                        UserInfoBean trainer = bean.getPayload() != null ? bean.getPayload().getTrainer() : null;
                        if (trainer == null && bean.getPayload() != null) {
                            bean.getPayload().setTrainer(new UserInfoBean(UserInforUtils
                                    .getMediaDataInfo().getName()));
                        }
                        content = context.getString(R.string.push_course);
                    } else if (bean.getPayload() == null) {
                        content = bean.getSnapshot();
                    } else {

                        // Each community or access type puts the nick or name of whoever acted in
                        // front of its fixed phrase; unknown types fall back to the snapshot.
                        switch (type) {
                            case "community_comment":
                                content = bean.getPayload()
                                        .getUser().getNick() + context.getString(R.string
                                        .comment_for_you);
                                break;
                            case "community_favor":
                                content = bean.getPayload()
                                        .getUser().getNick() + context.getString(R.string
                                        .favor_for_you);
                                break;
                            case "customer_access":
                                content = bean.getPayload().getAccess().getCustomer().getNick() +
                                        context.getString(R.string.open_youre_link);
                                break;
                            case "question_answer":
                                content = bean.getPayload()
                                        .getQuestion().getTrainer().getName() + context.getString
                                        (R.string
                                                .answer_your_qa);
                                break;
                            default:
                                content = bean.getSnapshot();
                                break;

                        }


                    }
                }
            }

            // Runs for both alert paths, before the notification is built.
            DBHelper.getInstance().saveAlertMsg(bean);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.app_icon);
            builder.setTicker(context.getString(R.string.receive_newmessage));
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setWhen(System.currentTimeMillis());
            // DEFAULT_ALL applies the default sound, vibration and lights.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            // A chat notification opens the chat with its sender, any other the message centre.
            Intent openRecordIntent = bean == null ? new Intent(context, ChattingMsgActivity.class)
                    .putExtra(ChattingMsgActivity.CHATUSERID, ConvertMsgUserId.getFromUserId(message))
                    : new Intent(context, MsgTypeListActivity.class);
            Bundle bundle = new Bundle();
            // Both tap targets receive the same ORDERTYPE extra.
            bundle.putString(MessageListActivity.ORDERTYPE, "dd");
            openRecordIntent.putExtras(bundle);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras, so a tap always follows the newest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    openRecordIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            context.getApplicationContext();
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 124 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(124, notification);
        } else {
            // Non-alert packets go through the same chat storage and observer steps, without a
            // user lookup or a notification.
            MsgObserverService.getInstance().setData(message);
            String userid = ConvertMsgUserId.getFromUserId(message);
            String content1 = message.getContentAsString();
            MsgReContentBean date = gson.fromJson(content1, MsgReContentBean.class);
            String state = date.getType().equals("std.txt") ? MsgSendRecieveType.USERRECIEVE
                    .getTypeValue() + "" : MsgSendRecieveType.USEPICRRECIEVE
                    .getTypeValue() + "";
            DBHelper.getInstance().insertChatRecieveMsg(message, userid, MsgSendType
                    .UPLOADSUCCESS, state);
            MsgObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MSG_RECIEVE);//接收到消息
        }
    }
}
