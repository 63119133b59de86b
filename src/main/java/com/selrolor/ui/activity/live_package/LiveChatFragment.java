/*
 * Shows the chat of a live room. It loads the room details and message history through the
 * presenter, and when chat is enabled it keeps a WebSocket open that streams new messages into the
 * list. initView wires up the list and the send button and calls getNetData; onVisitLive leads to
 * setLiveFlow and startWss, and onLiveMsgs fills the shared messages list. Socket callbacks run
 * off the UI thread, so setSocketRsp parses each packet and hands it to uiHandle, which appends it
 * and scrolls the ListView. The isDestory flag set in onDestroy stops timer tasks, sends and list
 * updates.
 */
package com.selrolor.ui.activity.live_package;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.net.VliveMsgBean;
import com.selrolor.presenter.traier.LiveUserPresenter;
import com.selrolor.presenter.traier.LiveUserView;
import com.selrolor.resp.ImSendMsgBean;
import com.selrolor.resp.LiveChatMsgBean;
import com.selrolor.resp.LiveGiftsResp;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveVisitResp;
import com.selrolor.resp.LiveVmsgsResp;
import com.selrolor.resp.RewardBankResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UserProfileResp;
import com.selrolor.resp.bean.ui.LiveDetailBean;
import com.selrolor.ui.adapter.ChatMsgAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.utils.WebssUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class LiveChatFragment extends BaseFragment<LiveUserPresenter>  implements LiveUserView {
    @Bind(R.id.chat_msg_lv)
    ListView chatMsgLv;
    @Bind(R.id.send_msg)
    TextView sendMsgTv;
    @Bind(R.id.send_edit)
    EditText inputEt;
    @Bind(R.id.send_msg_ll)
    LinearLayout sendMsgLl;
    @Bind(R.id.chat_layout)
    RelativeLayout chat_layout;
    private String mLiveId;
    private String bundleId;
    private ChatMsgAdapter chatMsgAdapter;
    private LiveDetailBean liveBean;
    /**
     * Replaced by startWss; its own onClose or onError sets it to null only while it is still the
     * current client.
     */
    private WebSocketClient webSocketClient = null;
    /**
     * A single Timer thread runs the delayed ping and reconnect tasks. onDestroy cancels it, and
     * schedule on a cancelled Timer throws IllegalStateException, so callers check isDestory
     * first.
     */
    private Timer timer = new Timer();
    private List<String>		webSockets;
    /**
     * The same list object is handed to chatMsgAdapter; history and live messages are added to
     * this instance, and setList is called again to refresh the view.
     */
    private ArrayList<LiveChatMsgBean> messages;
    /**
     * Join packet for the current room, built in setLiveFlow and sent both on open and as the
     * periodic ping.
     */
    private String pingPackStr;
    /**
     * Read by timer tasks, socket callbacks and uiHandle so that no work continues once onDestroy
     * has run.
     */
    private boolean isDestory;
    @Override
    protected LiveUserPresenter createPresenter() {
        return new LiveUserPresenter(this);
    }

    /**
     * onCreate calls getString on getArguments(), so a fragment created without these arguments
     * fails there.
     */
    public static LiveChatFragment getInstance(String liveId,String bundleId) {
        LiveChatFragment liveChatFragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        bundle.putString("bundleId", bundleId);
        liveChatFragment.setArguments(bundle);
        return liveChatFragment;
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    @Override
    protected boolean hasFailFrag() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mLiveId = bundle.getString("liveId");
        bundleId=bundle.getString("bundleId");
        isDestory=false;
    }


    /**
     * Results come back through onVisitLive and onLiveMsgs; onNetRefresh runs this again.
     */
    private void getNetData() {
        mPresenter.postLiveVisit(mLiveId, bundleId);
        mPresenter.postLiveMsg(mLiveId,bundleId);
    }

    @Override
    protected void initView() {
        initChatMsgRv();
        sendMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a hint toast and sends nothing. Otherwise the field is cleared
                // and the keyboard hidden, and the text goes to the presenter, not to the socket.
                String content = inputEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    CommonToast.showToast(getString(R.string.please_input_chat_msg));
                } else {
                    hideSendLayout();
                    sendMsgData(content);
                }
            }
        });
        getNetData();
        buttonBeyondKeyboardLayout(chat_layout, sendMsgLl);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_chat);
        setNoTitle();
    }

    /**
     * When root's visible window frame ends more than 100 px above root's height, root scrolls to
     * a fixed y offset of 853; a smaller gap resets the scroll to 0. For example, height 1920 with
     * visible bottom 1100 gives a gap of 820 and scrolls, while bottom 1900 gives 20 and resets.
     */
    private void buttonBeyondKeyboardLayout(final View root, final View button) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        int screenHeight = root.getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        if (heightDifference > 100) {
                            int[] location = new int[2];
                            button.getLocationInWindow(location);
                            int buttonHeight = 853;
                            root.scrollTo(0, buttonHeight);
                        } else {
                            root.scrollTo(0, 0);
                        }
                    }
                }
        );
    }

    private void hideSendLayout() {
        inputEt.setText("");
        hideSoftInput();
    }
    /**
     * 隐藏输入法
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    private void initChatMsgRv() {
        chatMsgAdapter = new ChatMsgAdapter();
        chatMsgLv.setAdapter(chatMsgAdapter);
        messages = new ArrayList<>();
        chatMsgAdapter.setList(messages);
        chatMsgAdapter.setIOnItemClick(new ChatMsgAdapter.IOnClickListener() {
            @Override
            public void onClick(int position) {

                // Asks the presenter for the tapped sender's profile, passing the id, avatar and
                // name stored on that row along with the live id.
                mPresenter.postChatUserProfile(chatMsgAdapter.getItem(position).getId()+"",mLiveId,chatMsgAdapter.getItem(position).getAvatar(),chatMsgAdapter.getItem(position).getName());

            }
        });
    }

    @Override
    public void onUserProfil(UserProfileResp resp) {

    }

    @Override
    public void onChatUserProfile(UserProfileResp resp,String avater,String name,String userId) {

    }

    @Override
    public void onFollowUser(SuccessResp resp) {

    }

    @Override
    public void onIsAdmine(SuccessResp resp) {

    }

    @Override
    public void onSendMsg(SuccessResp successResp) {

    }

    @Override
    public void onLiveGifts(LiveGiftsResp model) {

    }

    @Override
    public void onLiveMsgs(LiveVmsgsResp successResp) {
        List<LiveChatMsgBean> list = new ArrayList<>();
        // Walks the result from last to first, so the list shows the server's order reversed: [m3,
        // m2, m1] becomes [m1, m2, m3].
        for (int i = successResp.getResult().size() - 1; i >= 0; i--) {
            VliveMsgBean msgPacket = successResp.getResult().get(i);
            LiveChatMsgBean chatMsgBean = new LiveChatMsgBean();
            // Type 1 marks a text message; any other type gets 0 and is shown as a reward amount.
            chatMsgBean.setType(msgPacket.getType().equals("text") ? 1 : 0);
            chatMsgBean.setAvatar(msgPacket.getSender().getAvatar());
            chatMsgBean.setName(msgPacket.getSender().getNick());
            // The amount is divided by 100 and placed after the string from
            // ConvertType.getCurrencySimple() inside the contri_money text, so an amount of 1250
            // shows as 12.5.
            chatMsgBean.setMessage(
                    msgPacket.getType().equals("text") ? msgPacket.getPayload().getText() : String.format(getString(R.string.contri_money),
                         ConvertType.getCurrencySimple()+Double.parseDouble((msgPacket.getPayload().getAmount()+""))/ 100));
            chatMsgBean.setId(msgPacket.getSender().getUid() + "");
            list.add(chatMsgBean);
        }
        // Each call replaces the list contents with the loaded history.
        messages.clear();
        messages.addAll(list);
        chatMsgAdapter.setList(messages);
    }

    @Override
    public void onVisitLive(LiveVisitResp resp) {
        dismissLoading();
       setLiveFlow(resp);
    }

    @Override
    public void onLiveMuteableRankResponse(RewardBankResp resp) {

    }

    @Override
    public void onMuteSuccess(SuccessResp resp) {

    }

    @Override
    public void onUnMuteSuccess(SuccessResp resp) {

    }


    private void addChatHeaderView(LayoutInflater inflater) {
        View headView = inflater.inflate(R.layout.item_chat_header_view, null);
        chatMsgLv.addHeaderView(headView);
    }


    private void setLiveFlow(LiveVisitResp resp) {
        this.liveBean = resp.getResult().getLive();
        this.liveBean.setRewardAccount(resp.getResult().getRewardAmount());
        // The socket opens only when chatEnabled is 1; otherwise only the loaded history is shown.
        if (resp.getResult().getChatEnabled()==1) {
            webSockets=resp.getResult().getWebsockets();
            // For a live id of 42 this yields {"a": "join","p": {"room": "42"}}.
            pingPackStr="{ \"a\": \"join\",\"p\": {\"room\": \"" + liveBean.getId() + "\"}}";
            startWss();
        }
    }

    private void startWss() {
        // Uses the second entry of the websocket list, so the list must hold at least two URLs or
        // get(1) throws IndexOutOfBoundsException. The user name joins the user id and media id
        // with an underscore and ends in /android.
        if (webSockets!=null) {
            String url = webSockets.get(1)+"?username=u." + UserInforUtils.getSession().getUserId() + "_" + UserInforUtils.getMediaId() + "/android&password=";
            // logged before the session id is appended
            Log.i("wss", url);
            url += UserInforUtils.getSessionId();
            Log.i("wss", "start Connect wss");
            // The old client's onClose and onError clear webSocketClient only while it still
            // points to that client, so a late callback cannot null the replacement.
            if (webSocketClient != null) {
                webSocketClient.close();
            }
            try {
                webSocketClient = new WebSocketClient(new URI(url), new Draft_17()) {

                    @Override
                    public void onOpen(ServerHandshake serverHandshake) {
                        Log.i("wss", "onOpen: ");

                        sendImMessage(pingPackStr);
                    }

                    @Override
                    public void onMessage(String s) {
                        Log.i("wss", "onTextMessage: " + s);
                        // Runs on the client's own thread; setSocketRsp passes list updates to
                        // uiHandle, and each received message schedules the next ping.
                        setSocketRsp(s);
                        pingPackage();
                    }

                    @Override
                    public void onClose(int i, String s, boolean b) {
                        if (webSocketClient == this) {
                            webSocketClient = null;
                        }
                        Log.i("wss", "onClose: " + s);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (webSocketClient == this) {
                            webSocketClient = null;
                        }
                        Log.i("wss", "onError: " + e.getMessage());
                        reConnetWs();
                    }
                };
                WebssUtils.sSUrlFactory(url,webSocketClient);
                webSocketClient.connect();
            } catch (URISyntaxException e) {
                Log.i("WebSocketConnection", "URISyntaxException: " + e.getMessage());
            }
        }
    }
    /**
     * 发送心跳包
     */
    private void pingPackage() {
        // Pings depend on incoming messages: each message schedules one resend of the join packet
        // 5000 ms later, so nothing is sent while the server is silent.
        if (isDestory) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked again because the fragment may be destroyed during the five-second
                // delay.
                if (!isDestory) {
                    sendImMessage(pingPackStr);
                }
            }
        }, 5 * 1000);

    }

    private void reConnetWs() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
            }
        };
        if (isDestory) {
            return;
        }
        timer.schedule(task, 5 * 1000);
    }



    private void setSocketRsp(String payLoad) {
        //接收数据处理
        Gson gson = new Gson();
        // Parses the packet into its action a and payload p; a null result and join_ack are only
        // logged.
        ImSendMsgBean payLoadBean = gson.fromJson(payLoad, ImSendMsgBean.class);
        if (payLoadBean != null && !payLoadBean.getA().equals("join_ack")) {
                // suspend and resume reload the visit, and onVisitLive then reopens the socket if
                // chat is still enabled.
                if (payLoadBean.getA().equals("suspend") || payLoadBean.getA().equals("resume")) {
                    //pull payload page view;
                    mPresenter.postLiveVisit(mLiveId, bundleId);
                } else {
                    int liveMsgType;
                    if (payLoadBean.getA().equals("joined")) {
                        liveMsgType = 2;
                    } else {
                        liveMsgType = 1;
                    }
                    Log.i("wss", payLoad);
                        LiveChatMsgBean chatMsgBean = new LiveChatMsgBean();
                        chatMsgBean.setType(liveMsgType);
                        chatMsgBean.setDetail(payLoadBean.getP().getText());
                        chatMsgBean.setAvatar(payLoadBean.getP().getUser()==null?"":payLoadBean.getP().getUser().getAvatar());
                        chatMsgBean.setType(payLoadBean.getA().equals("r") ? 0 : 1);
                        // Action r is a reward, and its amount is divided by 100 as in onLiveMsgs,
                        // so 500 shows as 5.0 after the currency string; other actions keep the
                        // payload text.
                        chatMsgBean.setMessage(payLoadBean.getA().equals("r") ? String.format(getString(R.string.contri_money),
                                ConvertType.getCurrencySimple() + Double.parseDouble((payLoadBean.getP().getAmount() + "")) / 100) : payLoadBean.getP().getText());
                        // joined takes the nick from p and a fixed join text. mute and unmute only
                        // show a toast and add nothing. Every other action takes the nick from
                        // p.user and is posted to the list.
                        if (payLoadBean.getA().equals("joined")) {
                            chatMsgBean.setName(payLoadBean.getP().getNick());
                            chatMsgBean.setMessage(getString(R.string.user_join_room));
                            // Message code 0 carries the bean to uiHandle because this runs on the
                            // socket thread, while the list and ListView are changed on the
                            // handler's thread.
                            uiHandle.obtainMessage(0, chatMsgBean).sendToTarget();
                        } else if (payLoadBean.getA().equals("mute")) {
                            CommonToast.showToast(getString(R.string.muted));
                        } else if (payLoadBean.getA().equals("unmute")) {
                            CommonToast.showToast(getString(R.string.unmuted));
                        } else {
                            chatMsgBean.setName(payLoadBean.getP().getUser().getNick());
                            uiHandle.obtainMessage(0, chatMsgBean).sendToTarget();
                        }

                }
        } else {
            Log.i("wss", "joinack");
        }
    }

    /**
     * 聊天信息发送
     *
     * @param chatMsg
     */
    private void sendImMessage(String chatMsg) {
        if (!TextUtils.isEmpty(chatMsg)) {
            // Reads the field once into a local, so onClose or onError nulling it between the
            // check and the send cannot cause a NullPointerException.
            WebSocketClient client = webSocketClient;
            if (isDestory) {
                if (client != null) {
                    client.close();
                }
                return;
            }
            if (client != null) {
                Log.i("wss", client.getConnection().getReadyState().name());
                try {
                    client.send(chatMsg);
                } catch (Exception e) {
                    Log.i("wss", "reStart: ");
                }
            } else {
                Log.i("wss", "reStart: ");
            }
        }
    }
    /**
     * Created with the looper of the thread that constructs the fragment; socket messages are
     * applied to the list on that thread.
     */
    Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestory) {
                return;
            }
            if (msg.what == 0) {
                if (msg.obj != null) {
                    messages.add((LiveChatMsgBean) msg.obj);
                }
                if (chatMsgLv == null) {
                    return;
                }
                if (chatMsgAdapter != null) {
                    chatMsgAdapter.setList(messages);
                    // Scrolls to the newest row; with 5 messages it selects position 4.
                    chatMsgLv.setSelection(chatMsgAdapter.getList().size() - 1);
                }
            }
        }
    };

    @Override
    public void onLiveRewardRankResponse(LiveRewardRankResp resp) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the flag that the timer tasks, sendImMessage and uiHandle check, then closes the
        // socket and cancels the timer.
        isDestory = true;
        WebSocketClient client = webSocketClient;
        if (client != null) {
            client.close();
        }
        timer.cancel();
    }
    private void sendMsgData(String content) {
        mPresenter.postSendMsg(mLiveId, content);
    }
}
