/*
 * Keeps one process-wide PIM client connection in static fields. imConnect reads the server, port,
 * SSL flag and credentials from UserInforUtils, builds options and connects. getClient reconnects
 * whenever the client is missing or no longer connected. MyPimClientOptions receives the library
 * callbacks and reports outcomes through DBHelper, MsgObserverService and notifications. An ack
 * marks the stored message as sent, an incoming message raises a notification, and a disconnect
 * marks pending messages failed and may signal an invalid login. The callbacks read mContext, so
 * imConnect must have stored it before any packet arrives.
 */
package com.selrolor.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.github.sunnysuperman.commons.utils.ByteUtil;
import com.github.sunnysuperman.commons.utils.DateUtil;
import com.github.sunnysuperman.commons.utils.FormatUtil;
import com.github.sunnysuperman.commons.utils.JSONUtil;
import com.github.sunnysuperman.pimsdk.DisconnectInfo;
import com.github.sunnysuperman.pimsdk.LoginResponse;
import com.github.sunnysuperman.pimsdk.Packet;
import com.github.sunnysuperman.pimsdk.PimClient;
import com.github.sunnysuperman.pimsdk.PimClientOptions;
import com.github.sunnysuperman.pimsdk.PimLogger;
import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicy;
import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicyFactory;
import com.github.sunnysuperman.pimsdk.packet.Message;
import com.github.sunnysuperman.pimsdk.packet.MessageAck;
import com.github.sunnysuperman.pimsdk.util.PimUtil;
import com.selrolor.R;
import com.selrolor.db.master.DBHelper;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.observe.msg_observe.MsgObserverService;
import com.selrolor.type.MsgSendType;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.UserInforUtils;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * 注册IM服务
 */

public class ImConnect {
    /**
     * All state is static, so the instance returned here carries no data of its own.
     */
    private static ImConnect instance;
    
    public static ImConnect getInstance() {
        if (instance == null) {
            instance = new ImConnect();
        }
        return instance;
    }

    /**
     * Overwritten on every imConnect call; loginInvaid and incoming-message notifications use
     * whatever context was stored last.
     */
    private static Context mContext;

    /**
     * Zero-length array used only as a monitor: onDisconnected sets stop and calls notify on it
     * while holding the lock.
     */
    private static byte[] LOCK = new byte[0];
    /**
     * Counts connect attempts for the debug log; it is incremented after being printed, so the
     * first attempt logs 0.
     */
    private static int linkTime = 0;

    /**
     * Replaced by each imConnect that gets past the session check, even when connect then fails,
     * so it can be non-null yet disconnected.
     */
    private static PimClient client = null;
    /**
     * Sends every text level to verbose, which prints to stdout with a timestamp, and prints
     * throwables' stack traces; isInfoEnabled returning true keeps info output on.
     */
    private static PimLogger LOGGER = new PimLogger() {

        @Override
        public boolean isInfoEnabled() {
            return true;
        }
        @Override
        public void info(String s) {
            verbose(s);
        }
        @Override
        public void warn(String s) {
            verbose(s);
        }
        @Override
        public void error(String s) {
            verbose(s);
        }
        @Override
        public void error(Throwable e) {
            e.printStackTrace();
        }
        @Override
        public void error(String s, Throwable e) {
            if (s != null) {
                verbose(s);
            }
            if (e != null) {
                e.printStackTrace();
            }
        }
    };


    private static boolean stop = false;

    /**
     * Does nothing when there is no client or it is already disconnected.
     */
    public static void disConnection() {
        if (client != null && client.isConnected()) {
            client.disconnect();
        }
    }


    /**
     * Returns null when there is no session id or connect returns a non-zero code; otherwise
     * returns the newly connected client.
     */
    public static PimClient imConnect(Context context) {
           mContext = context;

        // This early return leaves the previous client untouched.
        if (TextUtils.isEmpty(UserInforUtils.getSessionId())) {
            return null;
        }

        final String LOCALHOST = UserInforUtils.getIMServer();
        // The login name is "u." + user session id + "_" + media id + "/android", and the session
        // id doubles as the password.
        final String USERNAME = "u." + UserInforUtils.getUserSessionId() + "_" + UserInforUtils.getMediaId() + "/android"; //登录账号
        final String USER_PSW = UserInforUtils.getSessionId();

        // Port and SSL flag both come from the first entry of the login result's IM server list,
        // so that list must not be empty.
        final int PORT = UserInforUtils.getCurrentLoginResult().getImServers().get(0).getPort();

        LOGGER.info("USERNAME..." + USERNAME);

        PimClientOptions options = new MyPimClientOptions();
        options.setServerHost(LOCALHOST);
        options.setServerPort(PORT);
        options.setSsl(UserInforUtils.getCurrentLoginResult().getImServers().get(0).getSsl() == 1);
        // If building the TLS context throws, the error is only printed and the options keep no
        // custom socket factory.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            options.setSslSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        options.setUsername(USERNAME);
        options.setPassword(USER_PSW);

        options.setSendTimeoutCheck(true); //启用发送超时监测
        options.setSendTimeoutSeconds(20); //20秒发送超时（超时回调在onSendMessageTimeout）
        options.setSendReceipt(true); //让服务器回执消息是否发送成功
        options.setCompressEnabled(true); //启用消息压缩
        options.setConnectTimeoutSeconds(30); //连接超时30秒

        options.setLogger(LOGGER);

        // The keep-alive read timeout is given in milliseconds, so 180000 is 180 seconds without
        // incoming data.
        options.setKeepAlivePolicyFactory(new DefaultKeepAlivePolicyFactory(new DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions().setReadTimeout(180000)));

        //连接
        client = new PimClient(options);
        LOGGER.info("连接中...");
        Log.d("IMConnect", "connet" + linkTime++);
        // connect reports success as 0; any other code broadcasts OBSERVER_MSG_IM_BROKEN so
        // listeners learn the link is down.
        int error = client.connect();
        if (error != 0) {
            LOGGER.error("连接失败，error code: " + error);
            MsgObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MSG_IM_BROKEN);
            return null;
        } else {
            LOGGER.info("连接成功");
            return client;
        }
    }

    /**
     * Needs mContext from a prior imConnect call to load the toast text before telling login
     * observers the token is invalid.
     */
    private static void loginInvaid() {
        CommonToast.showToast(mContext.getString(R.string.AlreadyLogin));
        LoginObserverService.getInstance().notifyDataChanged(ConstObserver.LOGIN_INVIAD_TOKEN);
    }

    private static void verbose(String s) {
        System.out.println(FormatUtil.formatISO8601Date(new Date()) + ": " + s);
    }

    /**
     * Formats in a UTC+8 time zone; a null date stays null, so the log shows "null".
     */
    private static String formatTime(Date t) {
        return t == null ? null : FormatUtil.formatISO8601Date(t, DateUtil.getTimezone(8f));
    }

    /**
     * Tries one reconnect when needed but still returns the field, which can be null or
     * disconnected if that attempt failed.
     */
    public static PimClient getClient(Context context) {
        if (client == null || !client.isConnected()) {
            imConnect(context);
        }
        return client;
    }


    private static class MyPimClientOptions extends PimClientOptions {

        @Override
        protected boolean onPacket(Packet packet) {
            // The ack's sequence ID finds the stored outgoing message, whose status becomes the
            // UPLOADSUCCESS value as a string; setData runs before notify so observers can read
            // the ack.
            if (packet instanceof MessageAck) {//消息发送成功
                MessageAck ack = (MessageAck) packet;
                LOGGER.info("消息发送成功：" + ack.getSequenceID() + ", " + ack.getMsgID());
                DBHelper.getInstance().updateSendMsg(ack.getSequenceID(), MsgSendType.UPLOADSUCCESS.getTypeValue() + "");
                MsgObserverService.getInstance().setData(ack);
                MsgObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MSG_SEND_SUCCESS);
            } else if (packet instanceof Message) {//收到消息
                Message msg = (Message) packet;
                Log.i("imMsg", msg.getContentAsString());
                // Depends on mContext having been stored by imConnect.
                NotificationUtils.showNotiClick(mContext, msg);
                LOGGER.info("收到消息：" + msg.getContentAsString() + ", from: " + msg.getFrom() + ", time: " + formatTime(msg.getTime()) + ", to: " + msg.getTo()
                        + ",sequenceID: " + msg.getSequenceID()
                        + ",msgID: " + msg.getMsgID()
                        + ",extra: " + ByteUtil.bytes2string(msg.getExtra()));
            }
            return true; //如果返回true，表示消息会构建回执返回给服务器，否则消息将不被回执
        }

        @Override
        protected void onSendMessageTimeout(List<Message> timeoutMessages) {
            for (Message msg : timeoutMessages) {
                LOGGER.info("发送消息超时: " + msg.getContentAsString());
            }
        }

        @Override
        protected void onDisconnected(DisconnectInfo disconnectInfo) {
            LOGGER.error("连接已断开，原因: " + disconnectInfo.getReason());
            // Reason code 1 is treated as the login being rejected elsewhere, which triggers the
            // toast and the invalid-token notice.
            if (disconnectInfo.getReason() == 1) {
                loginInvaid();
            }
            // Each unsent message is marked IMFAILED in the database and announced separately, so
            // observers get one failure notice per message.
            if (disconnectInfo.getPendingMessages() != null) {
                for (Message msg : disconnectInfo.getPendingMessages()) {
                    LOGGER.error("未发送成功消息: " + msg.getContentAsString());
                    DBHelper.getInstance().updateSendMsg(msg.getSequenceID(), MsgSendType.IMFAILED.getTypeValue() + "");
                    MsgObserverService.getInstance().setData(msg);
                    MsgObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MSG_SEND_FAILED);
                }
            }
            // stop is written while holding LOCK so that a thread waiting on LOCK sees it when
            // woken.
            synchronized (LOCK) {
                stop = true;
                LOCK.notify();
            }
        }

        @Override
        protected byte[] makeLoginRequest() {
            Map<String, Object> auth = new HashMap<>(2);
            auth.put("u", getUsername());
            auth.put("p", getPassword());
            Map<String, Object> loginOptions = new HashMap<>(0);
            if (getLoginOptions() != null) {
                loginOptions.putAll(getLoginOptions());
            }
            loginOptions.put("c", isCompressEnabled() ? 1 : 0);
            auth.put("o", loginOptions);
            String s = JSONUtil.toJSONString(auth);
            return PimUtil.wrapBytes(s);
        }

        @Override
        protected LoginResponse parseLoginResponse(byte[] body) {
            LoginResponse resp = new LoginResponse();
            resp.setErrorCode(3);
            String retAsStr = PimUtil.wrapString(body);
            Map<String, Object> retAsMap = JSONUtil.parseJSONObject(retAsStr);
            if (retAsMap != null) {
                resp.setErrorCode(PimUtil.parseIntValue(retAsMap.get("err"), 3));
                resp.setCompressThreshold(PimUtil.parseIntValue(retAsMap.get("cThreshold"), 0)); //用于激活消息压缩用
            }

            return resp;
        }
    }
}
