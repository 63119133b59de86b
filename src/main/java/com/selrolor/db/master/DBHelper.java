/*
 * Persists chat messages, system alerts and contact profiles in local greenDAO tables and maps
 * stored rows back into UI beans. Outgoing messages are parsed from their JSON content and written
 * again as a type plus a payload that keeps only the text or only the image. Incoming messages
 * keep their raw content string. Reads parse the content again, fill in the peer's stored name and
 * avatar, and choose text or image by the "std.txt" type. Every method shares the static session,
 * the context saved by init and the lastId counter that supplies row keys, and read state is kept
 * as a "0" or "1" string.
 */
package com.selrolor.db.master;

import android.content.Context;
import android.text.TextUtils;

import com.github.sunnysuperman.pimsdk.packet.Message;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.net.UserInfoBean;
import com.selrolor.bean.ui.ChatInfoBean;
import com.selrolor.bean.ui.MsgContentTypeBean;
import com.selrolor.bean.ui.MsgPayloadBean;
import com.selrolor.bean.ui.MsgReContentBean;
import com.selrolor.bean.ui.MsgTextBean;
import com.selrolor.message.ConvertMsgType;
import com.selrolor.message.MessageAlertBean;
import com.selrolor.message.TextMessage;
import com.selrolor.type.MsgListType;
import com.selrolor.type.MsgSendRecieveType;
import com.selrolor.type.MsgSendType;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.UserInforUtils;
import com.selmero.library.dmanager.Msg.MsgEntity;
import com.selmero.library.dmanager.Msg.MsgEntityDao;
import com.selmero.library.dmanager.Msg.UserInfoEntity;
import com.selmero.library.dmanager.Msg.UserInfoEntityDao;
import com.selmero.library.dmanager.download.DaoMaster;
import com.selmero.library.dmanager.download.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;


/**
 * Static wrapper around one greenDAO session on "selrolor.db". init must run before getInstance or
 * any instance method, or daoSession is null. Chat rows are keyed by peer id plus the current
 * mediaId, and most reads return empty when there is no mediaId.
 */
public class DBHelper {

    /**
     * Set by init; getInstance returns null until init has run.
     */
    private static DBHelper instance;
    /**
     * Context saved by init, which later reads it only to load the image label in
     * getChatLastItemContent.
     */
    private static Context mContext;
    /**
     * Used by every query; set by init, or built lazily by getDaoSession.
     */
    private static DaoSession daoSession;
    private static DaoMaster daoMaster;
    /**
     * Last row key issued by nextId; it starts at zero, so the first key is simply the current
     * time.
     */
    private static long lastId;


    /**
     * Opens the database once, through greenDAO's DevOpenHelper, which drops and recreates all
     * tables when the schema version rises. If opening throws, the exception is swallowed and null
     * is returned, so a later call tries again.
     */
    public static DaoMaster getDaoMaster(Context mContext) {
        if (daoMaster == null) {
            try {
                DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(mContext, "selrolor.db", null);

                daoMaster = new DaoMaster(helper.getWritableDatabase());
            } catch (Exception e) {

            }
        }
        return daoMaster;
    }

    /**
     * Builds the session once from the master. If the master is still null, newSession throws;
     * init catches that and leaves daoSession null.
     */
    public static DaoSession getDaoSession(Context mContext) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(mContext);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    private DBHelper() {
    }

    /**
     * Calling init again replaces the instance and the context but keeps any session already
     * built, because getDaoSession only builds one when none exists.
     */
    public static void init(Context context) {
        mContext = context;
        instance = new DBHelper();
        try {
            daoSession = getDaoSession(mContext);
        } catch (Exception e) {

        }
    }

    public static DBHelper getInstance() {
        return instance;
    }

    /**
     * Returns the current time in milliseconds, or lastId + 1 when the clock has not moved past
     * the last key. For example, two calls within millisecond 1000 give 1000 and then 1001. It is
     * synchronized so that concurrent inserts get distinct keys. Uniqueness comes only from lastId
     * and the clock, and lastId starts again from zero when the process restarts.
     */
    private static synchronized long nextId() {
        long now = System.currentTimeMillis();
        lastId = now > lastId ? now : lastId + 1;
        return lastId;
    }


    /**
     * The entity must already carry the key of an existing row, because update writes that row
     * back by its key.
     */
    public void updateReadMsg(MsgEntity msgEntity) {
        msgEntity.setReaded("1");
        daoSession.getMsgEntityDao().update(msgEntity);
    }


    /**
     * Stores a message the user sent to peer chatUserId under the current mediaId, tagged with a
     * send status and whoseSend. When no mediaId is set it returns without writing anything.
     */
    public void insertChatMsg(TextMessage textMessage, String chatUserId, MsgSendType msgSendStatus, String whoseSend) {
        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId))
            return;
        String sequnceId = textMessage.getSequenceID();
        // 处理消息
        // 1，存消息类型
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setSendStatus("" + msgSendStatus.getTypeValue());
        // 2，消息主体
        Gson gson = new Gson();

        // The content is nested: an outer object carrying a type and a payload, and gson then
        // parses that payload again into a text/image bean.
        MsgContentTypeBean typeBean = gson.fromJson(textMessage.getContentAsString(), MsgContentTypeBean.class);
        MsgReContentBean msgReContentBean = new MsgReContentBean();
        MsgTextBean msgTextBean = gson.fromJson(typeBean.getPayload(), MsgTextBean.class);
        msgReContentBean.setType(typeBean.getType());
        MsgPayloadBean payloadBean = new MsgPayloadBean();
        // Only "std.txt" keeps the txt field; every other type keeps the img field instead. The
        // type must not be null here.
        if (typeBean.getType().equals("std.txt")) {
            payloadBean.setTxt(msgTextBean.getTxt());
        } else {
            payloadBean.setImg(msgTextBean.getImg());
        }
        msgReContentBean.setPayload(payloadBean);
        msgEntity.setContent(gson.toJson(msgReContentBean));
        msgEntity.setSendStatus("" + msgSendStatus.getTypeValue());
        msgEntity.setType(whoseSend);
        msgEntity.setReaded("1");
        msgEntity.setMediaid(mediaId);
        msgEntity.setSequenceId(sequnceId);
        // The peer id and the mediaId are joined with no separator, so peer "12" with mediaId "34"
        // gives "1234". Every conversation query rebuilds the key in the same way.
        msgEntity.setUserid(chatUserId + mediaId);//更改userid为对方id_自己mediaid
        // Only month, day, hour and minute are stored; the year and the seconds are dropped.
        msgEntity.setTime(DateUtil.getDateStr(textMessage.getTime(), "MM-dd HH:mm"));
        // The row key comes from the clock, raised past the last key issued so that it stays
        // unique.
        msgEntity.setId(nextId());
        msgEntity.setUserName("");
        daoSession.getMsgEntityDao().insert(msgEntity);
    }


    /**
     * Stores a message received from chatUserId, keeping its content string exactly as it arrived
     * and setting no send status.
     */
    public void insertChatRecieveMsg(Message textMessage, String chatUserId, MsgSendType msgSendStatus, String whoseSend) {
        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId))
            return;

        MsgEntity msgEntity = new MsgEntity();
        // 消息主体

        msgEntity.setContent(textMessage.getContentAsString());
        msgEntity.setType(whoseSend);
        // Received messages start unread, so getAllMsgUnreadNum and setChattingRead pick them up.
        msgEntity.setReaded("0");
        msgEntity.setMediaid(mediaId);
        msgEntity.setSequenceId(textMessage.getSequenceID());
        msgEntity.setUserid(chatUserId + mediaId);//更改userid为对方id_自己mediaid
        msgEntity.setTime(DateUtil.getDateStr(textMessage.getTime(), "MM-dd HH:mm"));
        msgEntity.setId(nextId());
        msgEntity.setUserName("");
        daoSession.getMsgEntityDao().insert(msgEntity);
    }

    /**
     * Returns one conversation as UI items. No sort order is requested, so the rows come back in
     * whatever order the query yields.
     */
    public List<ChatInfoBean> getChattingList(String chattingUserId) {

        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId))
            return new ArrayList();


        QueryBuilder qb = daoSession.getMsgEntityDao().queryBuilder();

        qb.list();
        // With an empty peer id no filter is added, so the messages of every peer and every
        // account are returned.
        if (!TextUtils.isEmpty(chattingUserId)) {
            qb.where(MsgEntityDao.Properties.Userid.eq(chattingUserId + mediaId));
        }

        List<MsgEntity> dbList = qb.list();

        // The profile is looked up once, and its avatar and name are copied onto every item; both
        // become "" when no profile exists.
        UserInfoBean userInfoBean = getUserInfo(chattingUserId);

        List<ChatInfoBean> uiList = new ArrayList();
        ChatInfoBean uiItem;
        MsgEntity dbItem;
        for (int i = 0; i < dbList.size(); i++) {
            uiItem = new ChatInfoBean();
            dbItem = dbList.get(i);
            uiItem.setMessageId(dbItem.getMediaid());
            uiItem.setSequenceId(dbItem.getSequenceId());
            uiItem.setSendType(getSendType(dbItem.getSendStatus()));
            uiItem.setMsgSendRecieveType(getWhoseSendType(dbItem.getType()));
            String contentAsStr = dbItem.getContent();
            Gson gson = new Gson();
            // Each row's content must parse to an object with a non-null type and a payload, in
            // the shape that insertChatMsg writes.
            MsgReContentBean msgContentTypeBean = gson.fromJson(contentAsStr, MsgReContentBean.class);
            MsgPayloadBean payloadBean = msgContentTypeBean.getPayload();
            if (msgContentTypeBean.getType().equals("std.txt")) {
                uiItem.setSendContent(payloadBean.getTxt());
            } else {
                uiItem.setSendContent(payloadBean.getImg());
            }

            uiItem.setAvater(userInfoBean != null ? userInfoBean.getAvatar() : "");
            uiItem.setUserName(userInfoBean != null ? userInfoBean.getName() : "");
            uiItem.setSendTime(dbItem.getTime());
            uiList.add(uiItem);

        }
        return uiList;

    }


    /**
     * Builds a preview for one conversation from the last row the unordered query returns, or ""
     * when that conversation has no rows.
     */
    public String getChatLastItemContent(String chattingUserId) {
        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(chattingUserId)) {
            return "";
        }
        QueryBuilder qb = daoSession.getMsgEntityDao().queryBuilder();
        qb.where(MsgEntityDao.Properties.Userid.eq(chattingUserId + mediaId));
        List<MsgEntity> dbList = qb.list();
        if (dbList == null || dbList.size() == 0)
            return "";


        MsgEntity lastDbItem = dbList.get(dbList.size() - 1);

        String lastItemConent = "";

        // Types "0" and "1" are treated as text and yield the payload's txt, or "" when there is
        // no payload. Any other type yields the localized image label.
        if (lastDbItem.getType().equals("1") || lastDbItem.getType().equals("0")) {
            String contentAsStr = lastDbItem.getContent();
            Gson gson = new Gson();
            MsgReContentBean msgReContentBean = gson.fromJson(contentAsStr, MsgReContentBean.class);
            lastItemConent = msgReContentBean.getPayload() == null ? "" : msgReContentBean.getPayload().getTxt();
        } else {
            lastItemConent = mContext.getString(R.string.image);
        }
        return lastItemConent;
    }

    /**
     * Runs the same lookup as getChatLastItemContent but returns the stored MM-dd HH:mm time of
     * the last row.
     */
    public String getChatLastTime(String chattingUserId) {
        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(chattingUserId)) {
            return "";
        }
        QueryBuilder qb = daoSession.getMsgEntityDao().queryBuilder();
        qb.where(MsgEntityDao.Properties.Userid.eq(chattingUserId + mediaId));
        List<MsgEntity> dbList = qb.list();
        if (dbList == null || dbList.size() == 0)
            return "";


        MsgEntity lastDbItem = dbList.get(dbList.size() - 1);


        return lastDbItem.getTime();
    }


    /**
     * Builds the conversation list from every stored profile, with no mediaId filter on the
     * profiles, and attaches each peer's last preview and time.
     */
    public List<ChatInfoBean> getChatUserList() {
        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId))
            return new ArrayList();


        QueryBuilder qb = daoSession.getUserInfoEntityDao().queryBuilder();

        List<UserInfoEntity> dbList = qb.list();
        List<ChatInfoBean> uiList = new ArrayList();
        ChatInfoBean uiItem;
        UserInfoEntity dbItem;
        for (int i = 0; i < dbList.size(); i++) {
            uiItem = new ChatInfoBean();
            dbItem = dbList.get(i);
            uiItem.setAvater(dbItem.getAvatar());
            uiItem.setUserName(dbItem.getName());
            String chatId = TextUtils.isEmpty(dbItem.getUserName()) ? "" : dbItem.getUserName();
            // The pattern "u." is a regex whose dot matches any character, so every "u" is removed
            // together with the character after it; "u.42" becomes "42".
            chatId = chatId.replaceAll("u.", "");
            // parseInt throws NumberFormatException when what remains is empty or not numeric, for
            // example for a profile with no username.
            uiItem.setChatId(Integer.parseInt(chatId));
            uiItem.setSendContent(getChatLastItemContent(chatId));
            uiItem.setReceiveTime(getChatLastTime(chatId));
            uiList.add(uiItem);

        }
        return uiList;
    }

    /**
     * Maps the stored status string to the enum through ConvertMsgType.
     */
    private MsgSendType getSendType(String sendStatus) {
        return ConvertMsgType.getSendStatusMap(sendStatus);
    }


    /**
     * Maps the stored type string ("whose send") to the enum through ConvertMsgType.
     */
    private MsgSendRecieveType getWhoseSendType(String type) {
        return ConvertMsgType.getWhoseType(type);
    }


    /**
     * Sets the send status of the row found by sequence id. It does nothing when no row is found
     * or when no mediaId is set.
     */
    public void updateSendMsg(String sequenceID, String type) {
        MsgEntity msgEntity = findSequnIdDbItem(sequenceID);
        if (msgEntity != null) {
            msgEntity.setSendStatus(type);
            daoSession.getMsgEntityDao().update(msgEntity);
        }

    }

    /**
     * 消息数据 删除所有
     */
    public void msgClearData() {
        // Deletes message rows of every account, including system alerts, not just the current
        // mediaId.
        daoSession.getMsgEntityDao().deleteAll();
    }


    /**
     * The mediaId is used only to decide whether the search runs; the query itself filters by
     * sequence id alone and takes the first match.
     */
    private MsgEntity findSequnIdDbItem(String sequenceID) {
        MsgEntity entity = null;
        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(sequenceID))
            return null;
        QueryBuilder<MsgEntity> qb = daoSession.getMsgEntityDao().queryBuilder();
        List<MsgEntity> dbList = qb.where(MsgEntityDao.Properties.SequenceId.eq(sequenceID)).list();
        if (dbList != null && dbList.size() != 0) {
            entity = dbList.get(0);
        }
        return entity;


    }

    /**
     * Runs one query and one update for each sequence id, marking each row with the IMFAILED
     * status value.
     */
    public void setSendFailedList(List<String> failedSeList) {

        for (int i = 0; i < failedSeList.size(); i++) {
            updateSendMsg(failedSeList.get(i), "" + MsgSendType.IMFAILED.getTypeValue());
        }

    }

    /**
     * Returns the first profile stored for this peer under the current mediaId, or null when the
     * id is empty or no profile matches.
     */
    public UserInfoBean getUserInfo(String chatUserId) {
        UserInfoBean userInfoBean = null;
        if (TextUtils.isEmpty(chatUserId)) {
            return userInfoBean;
        }
        List<UserInfoEntity> userInfoEntityList = getUserInfoList(chatUserId);
        if (userInfoEntityList == null || userInfoEntityList.size() == 0)
            return null;

        UserInfoEntity dbItem = userInfoEntityList.get(0);
        userInfoBean = new UserInfoBean();
        userInfoBean.setAvatar(dbItem.getAvatar());
        userInfoBean.setName(dbItem.getName());
        userInfoBean.setUsername(dbItem.getUserName());
        // readOnly is kept as a string; an empty value maps to 0, and a non-numeric value makes
        // parseInt throw.
        userInfoBean.setReadOnly(!TextUtils.isEmpty(dbItem.getReadOnly()) ? Integer.parseInt(dbItem.getReadOnly()) : 0);

        return userInfoBean;
    }

    /**
     * Adds the "u." prefix here, so callers pass the bare peer id.
     */
    private List<UserInfoEntity> getUserInfoList(String chatUserId) {
        String mediaId = UserInforUtils.getMediaId();
        QueryBuilder qb = daoSession.getUserInfoEntityDao().queryBuilder();
        List<UserInfoEntity> userInfoEntityList = qb.where(qb.and(UserInfoEntityDao.Properties.UserName.eq("u." + chatUserId),
                UserInfoEntityDao.Properties.Mediaid.eq(mediaId))).list();
        return userInfoEntityList;
    }

    /**
     * Inserts only users with no row for the same username and mediaId. Existing rows are never
     * updated. Keys come from the clock and are raised past the last key issued, so several users
     * in one loop still get distinct keys.
     */
    public void insertUserInfo(List<UserInfoBean> result) {

        String mediaId = UserInforUtils.getMediaId();
        for (int i = 0; i < result.size(); i++) {
            UserInfoEntity dbItem = new UserInfoEntity();
            UserInfoBean userInfoBean = result.get(i);
            dbItem.setAvatar(userInfoBean.getAvatar());
            dbItem.setName(userInfoBean.getName());
            dbItem.setUserName(userInfoBean.getUsername());
            dbItem.setReadOnly("" + userInfoBean.getReadOnly());
            dbItem.setId(nextId());
            dbItem.setMediaid(mediaId);

            // The duplicate check compares the username exactly as given, without adding the "u."
            // prefix that getUserInfoList adds.
            QueryBuilder<UserInfoEntity> qb = daoSession.getUserInfoEntityDao().queryBuilder();
            qb.where(qb.and(UserInfoEntityDao.Properties.UserName.eq(userInfoBean.getUsername()), UserInfoEntityDao.Properties
                    .Mediaid.eq
                    (mediaId)));
            if (qb.list() == null || qb.list().size() == 0) {
                daoSession.getUserInfoEntityDao().insert(dbItem);
            }

        }


    }

    /**
     * Stores a system alert as an unread row keyed by the session user id instead of a
     * peer-plus-mediaId key. A null alert or payload stores nothing.
     */
    public void saveAlertMsg(MessageAlertBean messageAlertBean) {
        MsgEntity msgEntity = new MsgEntity();
        if (messageAlertBean != null && messageAlertBean.getPayload() != null) {
            msgEntity.setReaded("0");
            // The current time is the fallback; the present branch and the apply branch replace it
            // with their own createdAt.
            String date = DateUtil.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Gson gson = new Gson();
            // A present alert stores the present as JSON; an apply alert stores no content and
            // only takes its time; any other alert stores the whole payload.
            if (messageAlertBean.getPayload().getPresent() != null) {
                msgEntity.setContent(gson.toJson(messageAlertBean.getPayload().getPresent()));
                date = DateUtil.long2str(messageAlertBean.getPayload().getPresent().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                date = DateUtil.formateGrenLocalData(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            } else if (messageAlertBean.getPayload().getApply() != null) {
                date = messageAlertBean.getPayload().getApply().getCreatedAt();
            } else {
                msgEntity.setContent(gson.toJson(messageAlertBean.getPayload()));
            }
            msgEntity.setId(nextId());
            msgEntity.setType(messageAlertBean.getType());
            msgEntity.setUserid(UserInforUtils.getUserSessionId());

            // Whatever its source, the date must match the ISO pattern here before it is rewritten
            // as yyyy-MM-dd HH:mm:ss.
            date = DateUtil.getConvertDateString(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
            msgEntity.setTime(date);
            daoSession.getMsgEntityDao().insert(msgEntity);
        }

    }

    /**
     * Matches userId exactly, so the caller passes the full stored key, such as the session id
     * that saveAlertMsg uses.
     */
    public List<MsgEntity> getMsgList(String userId) {

        QueryBuilder<MsgEntity> qb = daoSession.getMsgEntityDao().queryBuilder();
        qb.list();
        return qb.where(MsgEntityDao.Properties.Userid.eq(userId))
                .list();
    }

    /**
     * Returns the unread rows themselves rather than a count.
     */
    public List<MsgEntity> getAllMsgUnreadNum(String userId) {

        QueryBuilder<MsgEntity> qb = daoSession.getMsgEntityDao().queryBuilder();
        return qb.where(qb.and(MsgEntityDao.Properties.Userid
                .eq(userId), MsgEntityDao.Properties
                .Readed.eq("0")))
                .list();
    }

    /**
     * "push" matches any type containing "push". "2" also matches "question_answer" and
     * "present_received". Any other value must match exactly.
     */
    public List<MsgEntity> getMsgSystemList(String userId, String type) {
        QueryBuilder<MsgEntity> qb = daoSession.getMsgEntityDao().queryBuilder();
        // type must not be null, because equals is called on it.
        if (type.equals("push")) {
            return qb.where(qb.and(MsgEntityDao.Properties.Userid
                    .eq(userId), MsgEntityDao.Properties
                    .Type.like("%push%")))
                    .list();
        } else if (type.equals("2")) {
            return qb.where(qb.and(MsgEntityDao.Properties.Userid
                    .eq(userId), qb.or(MsgEntityDao.Properties
                    .Type.eq(type), MsgEntityDao.Properties.Type.eq("question_answer"),
                    MsgEntityDao.Properties.Type.eq("present_received"))))
                    .list();
        } else {
            return qb.where(qb.and(MsgEntityDao.Properties.Userid
                    .eq(userId), MsgEntityDao.Properties
                    .Type.eq(type)))
                    .list();
        }
    }

    /**
     * Marks every unread message in one conversation as read, updating the rows one by one.
     */
    public void setChattingRead(String chatUserId) {
        String mediaId = UserInforUtils.getMediaId();
        if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(chatUserId)) {
            return;
        }
        QueryBuilder qb = daoSession.getMsgEntityDao().queryBuilder();

        qb.where(qb.and(MsgEntityDao.Properties.Userid.eq(chatUserId + mediaId),
                MsgEntityDao.Properties.Readed.eq("0")));
        List<MsgEntity> dbList = qb.list();
        if (dbList == null || dbList.size() == 0)
            return;

        for (int i = 0; i < dbList.size(); i++) {
            dbList.get(i).setReaded("1");
            daoSession.getMsgEntityDao().update(dbList.get(i));
        }
    }

    /**
     * Returns the current account's rows whose type matches ORDERTYPE or ORDERDIVERY.
     */
    public List<MsgEntity> getOrderMsgList() {
        QueryBuilder<MsgEntity> qb = daoSession.getMsgEntityDao().queryBuilder();
        String mediaid = UserInforUtils.getMediaId();
        qb.where(qb.and(MsgEntityDao.Properties.Mediaid
                        .eq(mediaid), qb.or(MsgEntityDao.Properties
                        .Type.eq(MsgListType.ORDERTYPE.getType()),
                MsgEntityDao.Properties.Type.eq(MsgListType.ORDERDIVERY.getType()))));
        // Time is sorted as text. For rows written by saveAlertMsg, in yyyy-MM-dd HH:mm:ss, text
        // order matches time order.
        return qb.orderDesc(MsgEntityDao.Properties.Time).list();
    }

    /**
     * Looks the row up by primary key within the current mediaId and marks it read; it does
     * nothing when no such row exists.
     */
    public void setReadMsg(Long creatId) {
        QueryBuilder<MsgEntity> qb = daoSession.getMsgEntityDao().queryBuilder();
        String mediaid = UserInforUtils.getMediaId();
        qb.where(qb.and(MsgEntityDao.Properties.Mediaid.eq(mediaid), MsgEntityDao.Properties.Id.eq(creatId)));
        List<MsgEntity> list = qb.list();
        if (list.size() == 0) {
            return;
        } else {
            MsgEntity msgEntity = list.get(0);
            msgEntity.setReaded("1");
            daoSession.getMsgEntityDao().update(msgEntity);
        }
    }

}
