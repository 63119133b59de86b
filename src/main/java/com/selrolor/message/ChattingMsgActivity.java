/*
 * Shows a one-to-one chat with the user whose id arrives in the intent, backed by a local database
 * and an IM client. Outgoing text is added to the list as uploading, then stored and sent on a
 * worker thread. A picture is first uploaded through the presenter and object storage, and the
 * resulting URL is then sent as an image payload. Worker threads and the IM observer hand their
 * results to mHandler, which runs on the main thread and updates items in the adapter by sequence
 * id. The screen registers as an observer in onCreate, unregisters in onDestroy, and forwards IM
 * events to the list only while resumed.
 */
package com.selrolor.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.library.PhotoView;
import com.github.sunnysuperman.pimsdk.ClientID;
import com.github.sunnysuperman.pimsdk.packet.MessageAck;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ralnorix.photopicker.PhotoPicker;
import com.ralnorix.photopicker.core.IImage;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.selrolor.R;
import com.selrolor.bean.net.UserInfoBean;
import com.selrolor.bean.ui.ChatInfoBean;
import com.selrolor.db.master.DBHelper;
import com.selrolor.local_setting.LocalConstants;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.msg_observe.MsgObserverService;
import com.selrolor.presenter.message.MessagePresenter;
import com.selrolor.presenter.message.MessageView;
import com.selrolor.resp.UploadResp;
import com.selrolor.resp.UserInfoRes;
import com.selrolor.type.MsgSendRecieveType;
import com.selrolor.type.MsgSendType;
import com.selrolor.ui.adapter.MsgChattingAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.BitmapUtil;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertMsgUserId;
import com.selrolor.utils.EdittextSetting;
import com.selrolor.utils.FileSizeUtil;
import com.selrolor.utils.OSSClientUtil;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.ChatRecyclerView;
import com.selrolor.widget.dialog.PicBrowerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Serves as the presenter's view for picture uploads and user info, as an IM observer, and as the
 * listener for emoji taps and backspace in the emoji panel.
 */
public class ChattingMsgActivity extends BaseActivity<MessagePresenter> implements MessageView,IObserver,EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener{

    private ChatRecyclerView mReView;
    private MsgChattingAdapter mAdapter;
    private EditText inputContent;
    /**
     * Peer user id read from the intent in setupViews. It filters incoming messages, forms the
     * recipient address and scopes every database query.
     */
    private String chatUserId;

    public static final String CHATUSERID = "chatUserId";

    /**
     * Type tags written into outgoing messages and compared with the type of incoming ones. Any
     * incoming type other than the text tag is shown as a picture.
     */
    public static final String SEND_TYPE_TEXT = "std.txt";
    public static final String SEND_TYPE_PIC = "std.img";

    @Bind(R.id.chat_emojicons)
    FrameLayout mEmojiconFl;
    @Bind(R.id.chat_emo_btn)
    Button emoBtn;
    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.input_ll)
    LinearLayout inputLl;
    @Bind(R.id.pic_fl)
    FrameLayout picFl;

    /**
     * Peer profile read from the database, and replaced by the first server result in
     * onUserInfoSuccess. It may stay null, and then received items carry no name or avatar.
     */
    private UserInfoBean userInfoBean;


    /**
     * 从数据库获取列表
     */
    public static final int GETDBLISTSUCCESS = 200;

    AlphaAnimation in = new AlphaAnimation(0, 1);
    /**
     * Played when the full-screen photo view is tapped closed.
     */
    AlphaAnimation out = new AlphaAnimation(1, 0);
    /**
     * True between onResume and onPause. onChange forwards IM events to the list only while it is
     * true, so events that arrive while paused or after destroy are not shown on this screen.
     */
    private boolean isAlive = true;

    /**
     * Registers with the message observer service; the matching unregister is in onDestroy, so
     * onChange stops once the screen is gone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting_msg);
        MsgObserverService.getInstance().registerObserver(this);
    }

    /**
     * The message list and the read flag are handled on worker threads. The peer profile at the
     * end is read from the database synchronously on the calling thread.
     */
    @Override
    protected void setupViews() {
        setHasFailedFragment(false);
        // The peer id must be set before initReView starts the database query for this peer, and
        // before the read-flag update.
        chatUserId = getIntent().getStringExtra(CHATUSERID);
        setTitle(R.string.message_title);
        initReView();
        initEmoView();
        initInputText();
        //修改消息状态为已读
        setReadedMsg();
        //查询用户信息
        userInfoBean = DBHelper.getInstance().getUserInfo(chatUserId);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    /**
     * Marks the peer's messages as read on a worker thread; nothing waits for it to finish.
     */
    private void setReadedMsg(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBHelper.getInstance().setChattingRead(chatUserId);
            }
        }).start();
    }


    /**
     * 查询消息列表
     */
    private void getDbData() {
        // The query runs on a worker thread. Its list reaches the main thread as a
        // GETDBLISTSUCCESS message, where setLocalDbList replaces the adapter data.
        new Thread() {
            public void run() {
                List<ChatInfoBean> l = DBHelper.getInstance().getChattingList(chatUserId);
                Message message = new Message();
                message.what = GETDBLISTSUCCESS;
                message.obj = l;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    private void initInputText() {
        inputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action sends, and the field is cleared after the send
                // starts. Returning false leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendData(inputContent.getText().toString());
                    inputContent.setText("");
                }
                return false;
            }
        });

        inputContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 0 is ACTION_DOWN, so touching the input hides the emoji panel. Returning
                // false lets the field still receive the touch and take focus.
                if (event.getAction() == 0) {
                    mEmojiconFl.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    private void initEmoView() {
        emoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is hidden, the keyboard is hidden first and the panel is shown
                // 100 ms later on the main looper, after the hide request. Otherwise the tap just
                // hides the panel.
                if (mEmojiconFl.getVisibility() == View.GONE) {
                    hideSoftInput();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEmojiconFl.setVisibility(View.VISIBLE);
                            setEmojiconFragment(false);
                        }
                    }, 100);
                } else {
                    mEmojiconFl.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Each call commits a replace with a fresh EmojiconsFragment, so the panel holds one fragment
     * at a time.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.chat_emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * Starts with an empty adapter and binds the input field, then starts the asynchronous
     * database load; stored items arrive later through mHandler.
     */
    private void initReView() {
        initPhotoView();
        mReView = findViewById(R.id.rv);
        mAdapter = new MsgChattingAdapter(new ArrayList<ChatInfoBean>());
        mReView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mReView.setLayoutManager(linearLayoutManager);
        mReView.setAdapter(mAdapter);
        inputContent = findViewById(R.id.input_content_et);
        EdittextSetting.setEdittext(inputContent);
        getDbData();

        mAdapter.setIOnItemListener(new MsgChattingAdapter.IOnItemClickListener() {
            //重新发送
            @Override
            public void IOnReSend(int position) {
                // The item type decides how it is resent: a user text item is resent as text, and
                // every other item as a picture.
                ChatInfoBean chatInfoBean = (ChatInfoBean) mAdapter.getItem(position);
                String sendType = "";
                if(chatInfoBean.getMsgSendRecieveType() == MsgSendRecieveType.USERSEND){
                    sendType = SEND_TYPE_TEXT;
                }else{
                    sendType = SEND_TYPE_PIC;
                }
                // The stored content is wrapped as a text payload in both cases. For pictures,
                // this JSON is only searched for http to tell an uploaded URL from a local path.
                String content = getPayloadStr(chatInfoBean.getSendContent());
                if(sendType.equals(SEND_TYPE_TEXT)){
                    // Text resend reuses the item's sequence and message ids, and passes false so
                    // no new database row is inserted.
                    sendNetData(sendType, content, chatInfoBean.getSequenceId(),
                            chatInfoBean.getMessageId(),false);
                }else{
                    // An http URL means the picture was already uploaded. Only the IM send is
                    // repeated, with an image payload holding that URL.
                    if(content.contains("http")){
                        PayloadBean payloadBean = new PayloadBean();
                        payloadBean.setImg(chatInfoBean.getSendContent());
                        sendNetData(sendType, new Gson().toJson(payloadBean), chatInfoBean.getSequenceId(),
                                chatInfoBean.getMessageId(),false);
                        return;
                    }
                    // Otherwise the local file is uploaded again with the same ids. Sending then
                    // goes on in onCoverSuccess or stops in onConverFailed.
                    String fileName = BitmapUtil.putFilePath(chatInfoBean.getSendContent());
                    int size = (int) FileSizeUtil.getFileOrFilesSize(chatInfoBean.getSendContent(), 1);
                    mPresenter.postUploadPic(LocalConstants.COURSE_IMG ,fileName,size,
                            chatInfoBean.getSendContent(),chatInfoBean.getSequenceId(),
                            chatInfoBean.getMessageId(),true);
                }
            }

            @Override
            public void IOnPicClick(String picResource,int position) {
                PicBrowerDialog picBrowerDialog = PicBrowerDialog.instance();
                // The tapped picture's position in the adapter's picture list becomes the starting
                // page. A picture not found in the list falls back to the first page.
                int index = mAdapter.getPicList().indexOf(picResource);
                if(index == -1){
                    index = 0;
                }
                picBrowerDialog.setCurrentPos(index);
                picBrowerDialog.setUrls(mAdapter.getPicList());
                picBrowerDialog.show(getSupportFragmentManager(), "phtoBrower");
            }
        });
    }

    private void initPhotoView() {
        photoView.enable();
        // A tap plays the fade-out and hides both the photo and its frame.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.startAnimation(out);
                photoView.setVisibility(View.GONE);
                picFl.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Sends one text message. Empty input is rejected with a toast; otherwise an uploading item is
     * added, then the message is sent on a worker thread and gets a new database row.
     */
    private void sendData(String inputContent) {
        if (TextUtils.isEmpty(inputContent)) {
            CommonToast.showToast(R.string.please_input_msg_content);
            return;
        }

        String sequnceId = getSequenceId();
        // The message id is the sequence id plus the item count taken before the new item is
        // added. For example, sequence 1003 with 5 items gives 1003,5.
        String messageId = sequnceId + "," + mAdapter.getItemCount();

        addUiListData(inputContent, sequnceId,messageId);
        String content = getPayloadStr(inputContent);
        sendNetData(SEND_TYPE_TEXT,content,sequnceId,messageId,true);
    }

    /**
     * Puts the text in the txt field of a PayloadBean and serializes it with Gson; the result is
     * the content of an outgoing text message.
     */
    private String getPayloadStr(String inputContent){
        PayloadBean payloadBean = new PayloadBean();
        payloadBean.setTxt(inputContent);
        Gson gson = new Gson();
        return gson.toJson(payloadBean);
    }

    /**
     * Appends a text item in the uploading state, scrolls to the end and redraws the whole list.
     */
    private void addUiListData(String inputContent, String sequnceId,String messageId) {
        ChatInfoBean chatInfoBean = getChattingItem(inputContent);
        chatInfoBean.setSequenceId(sequnceId);
        chatInfoBean.setMessageId(messageId);
        mAdapter.addData(chatInfoBean);
        adjustScroPostion();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs senMsgText on a new worker thread, so the database insert and the IM send stay off the
     * main thread.
     */
    private void sendNetData(final String sendType, final String sendContent,
                             final String sequnceId,final String messageId, final boolean isSaveDb) {
        new Thread() {
            public void run() {
                senMsgText(sendType, sendContent, sequnceId,messageId,isSaveDb);
            }
        }.start();
    }


    /**
     * Builds the IM packet, optionally stores it as uploading, then sends it. Delivery success or
     * failure comes back later through onChange.
     */
    private void senMsgText(final String sendType, String content, String sequnceId,
                            String messageId, boolean isSaveDb) {
        TextMessage textMessage = new TextMessage(sendType, content);
        // The recipient address is u., then the peer id, an underscore and the own media id; for
        // peer 42 and media id 7 it is u.42_7. The sender is the media id alone.
        String toStr = "u." + chatUserId + "_" + UserInforUtils.getMediaId();
        textMessage.setTo(ClientID.wrap(toStr));
        textMessage.setFrom(ClientID.wrap("" + UserInforUtils.getMediaId()));
        textMessage.setMsgID(messageId);
        textMessage.setSequenceID(sequnceId);
        textMessage.setTime(new Date());
        //文本还是图片,存数据库的时候使用
        String whoType;
        if(sendType.equals(SEND_TYPE_TEXT)){
            whoType = MsgSendRecieveType.USERSEND.getTypeValue()+"";
        }else{
            whoType = MsgSendRecieveType.USERPICSEND.getTypeValue()+"";
        }
        //是否需要保存到数据库
        if(isSaveDb){
            DBHelper.getInstance().insertChatMsg(textMessage, chatUserId, MsgSendType.UPLOADDING, whoType);
        }
        // On a send exception the row and, on the main thread, the item are marked failed.
        try {
            ImConnect.getClient(this).sendMessage(textMessage,true);
        } catch (Exception e) {
            e.printStackTrace();
            DBHelper.getInstance().updateSendMsg(sequnceId, MsgSendType.IMFAILED.getTypeValue() + "");
            runOnUiThread(() -> {
                CommonToast.showToast(getString(R.string.send_failed));
                mAdapter.setFailedImItem(sequnceId);
            });
        }
    }


    /**
     * Opens the picker for one picture; the chosen file comes back in onActivityResult.
     */
    public void addPic(View view) {
        showAvatarChoose();
    }

    /**
     * Offers the camera, allows at most one picture and uses request code 1.
     */
    public void showAvatarChoose() {
        new PhotoPicker.Builder(this)
                .setMaxCount(1)
                .hideCamera(false)
                .create(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its list under "data"; one picture is picked at a time.
        if (resultCode == RESULT_OK) {
            ArrayList<IImage> photos = data.getParcelableArrayListExtra(PhotoPicker.EXTRA_DATA);
            sendImPicData(photos.get(0).getPath());
        }
    }

    /**
     * Starts the upload first, then adds the uploading item; both use the same new ids, so later
     * results find the item by sequence id. As with text, the message id counts the items before
     * this one is added.
     */
    private void sendImPicData(String path) {
        String fileName = BitmapUtil.putFilePath(path);
        int size = (int) FileSizeUtil.getFileOrFilesSize(path, 1);
        String sequnceId = getSequenceId();
        String messageId = sequnceId + "," + mAdapter.getItemCount();
        mPresenter.postUploadPic(LocalConstants.COURSE_IMG,fileName,size,
                path,sequnceId,messageId,true);
        sendPicData(path,sequnceId,messageId);
    }

    /**
     * Appends the picture item, scrolls, and refreshes only the last position.
     */
    private void sendPicData(String picPath,String sequnceId,String messgeId){
        mAdapter.addData(getPicItem(picPath, MsgSendRecieveType.USERPICSEND, MsgSendType.UPLOADDING,
                sequnceId,messgeId));
        adjustScroPostion();
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
    }

    private ChatInfoBean getPicItem(String picPath, MsgSendRecieveType whoseSend, MsgSendType loadingType,
                                    String sequnceId,String messageId) {
        ChatInfoBean chatInfoBean = new ChatInfoBean();
        chatInfoBean.setMsgSendRecieveType(whoseSend);
        chatInfoBean.setSendType(loadingType);
        chatInfoBean.setSendContent(picPath);
        chatInfoBean.setSequenceId(sequnceId);
        chatInfoBean.setMessageId(messageId);
        return chatInfoBean;
    }



    /**
     * Send-button path; it does the same as the keyboard's send action.
     */
    public void sendMsg(View view) {
        sendData(inputContent.getText().toString());
        inputContent.setText("");
    }

    /**
     * 当前时间戳加上一个小的随机数
     *
     * @return
     */
    private String getSequenceId() {
        // Adds millisecond time and a random 0 to 4 as numbers before converting to a string. At
        // 1000 ms with 3 drawn, the id is 1003.
        Random random = new Random();
        return System.currentTimeMillis() + random.nextInt(5) + "";
    }

    /**
     * Text item for an outgoing message, marked as sent by the user and still uploading.
     */
    private ChatInfoBean getChattingItem(String content){
        ChatInfoBean chattingItem = new ChatInfoBean();
        chattingItem.setSendContent(content);
        chattingItem.setMsgSendRecieveType(MsgSendRecieveType.USERSEND);
        chattingItem.setSendType(MsgSendType.UPLOADDING);
        return chattingItem;
    }

    /**
     * On success, the uploaded URL is sent as a std.img payload from the same worker thread, with
     * the ids that came with the upload.
     */
    @Override
    public void onCoverSuccess(final UploadResp uploadResp, final String path, final String sequenceId, final String msgId, final boolean isSaveDb) {
        // The OSS upload blocks, so it runs off the main thread. An empty result counts as upload
        // failure, and the item is marked failed by its sequence id.
        new Thread() {
            public void run() {
                String result = OSSClientUtil.postAvater(uploadResp, path, ChattingMsgActivity.this);
                if(!TextUtils.isEmpty(result)){
                    Logger.i("上传成功" + uploadResp.getResult().getUrl());
                    PayloadBean payloadBean = new PayloadBean();
                    payloadBean.setImg(uploadResp.getResult().getUrl());
                    Gson gson = new Gson();
                    String content = gson.toJson(payloadBean);
                    senMsgText(SEND_TYPE_PIC,content,sequenceId,msgId,isSaveDb);
                }else{
                    runOnUiThread(() -> {
                        CommonToast.showToast(getString(R.string.send_failed));
                        mAdapter.setFailedImItem(sequenceId);
                    });
                }
            }
        }.start();
    }

    /**
     * Failure reported by the presenter: shows the network toast and marks the item failed by its
     * sequence id.
     */
    @Override
    public void onConverFailed(String errorMsg, String path, String sequenceId, String msgId) {
        CommonToast.showToast(getString(R.string.net_break));
        mAdapter.setFailedImItem(sequenceId);
    }

    /**
     * Stores every returned profile, then keeps the first one as the peer's profile. A null or
     * empty result keeps the current profile.
     */
    @Override
    public void onUserInfoSuccess(UserInfoRes userInfoRes) {
        DBHelper.getInstance().insertUserInfo(userInfoRes.getResult());
        if(userInfoRes.getResult() != null && userInfoRes.getResult().size() != 0){
            userInfoBean = userInfoRes.getResult().get(0);
        }
    }

    /**
     * IM连接成功或者断开，以及发送成功或者失败
     *
     * @param object      对象
     * @param actionCode  动作
     * @param statusCode 状态code
     */
    @Override
    public void onChange(Object object, int actionCode, int statusCode) {
        //连接断开
        if (statusCode == ConstObserver.OBSERVER_MSG_IM_BROKEN) {
            // On disconnect the failed sequence list is persisted on the main thread, where the
            // adapter is changed, even when the screen is not resumed.
            mHandler.post(new Runnable() {
                // This runnable is queued before the broken message that sendSuccess may add, so
                // the failed list is saved before imBrokenFlow changes the adapter.
                public void run() {
                    DBHelper.getInstance().setSendFailedList(mAdapter.getFailedSeList());
                }
            });
        }
        //只在界面可见时处理消息
        if(isAlive){
            // The status code becomes the message code, so mHandler picks the branch for it and
            // receives the packet as the message object.
            sendSuccess(object, statusCode);
        }
    }

    /**
     * 更新发送消息
     *
     * @param object     收发的消息
     * @param successCOde 消息code
     */
    private void sendSuccess(Object object, int successCOde) {
        Message message = new Message();
        message.what = successCOde;
        message.obj = object;
        mHandler.sendMessage(message);
    }

    /**
     * Created on the main thread along with the activity, so every branch runs there. Worker
     * threads and the observer reach the adapter only through it, and unknown codes are ignored.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //更新发送成功消息
                case ConstObserver.OBSERVER_MSG_SEND_SUCCESS:
                    updateSendSuccess(msg.obj);
                    break;
                //im消息收到成功
                case ConstObserver.OBSERVER_MSG_RECIEVE:
                    recieveMsgSuccess(msg.obj);
                    break;
                //im发送失败
                case ConstObserver.OBSERVER_MSG_SEND_FAILED:
                    imSendFailed(msg.obj);
                    break;
                //im网络中断
                case ConstObserver.OBSERVER_MSG_IM_BROKEN:
                    imBrokenFlow();
                    break;
                //查询消息列表成功
                case GETDBLISTSUCCESS:
                    setLocalDbList(msg.obj);
                    break;
            }
        }
    };

    /**
     * Replaces all items with the database list and scrolls to the last one.
     */
    private void setLocalDbList(Object msg) {
        List<ChatInfoBean> dbList = (List<ChatInfoBean>) msg;
        mAdapter.setNewData(dbList);
        adjustScroPostion();
    }


    private void adjustScroPostion() {
        int position = getItemScro();
        if (position != -1) {
            mReView.scrollToPosition(position);
        }
    }

    /**
     * Index of the last item, or -1 for an empty list, which adjustScroPostion treats as nothing
     * to scroll to.
     */
    private int getItemScro() {
        return mAdapter.getData().size() - 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAlive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        MsgObserverService.getInstance().unRegisterObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAlive = true;
    }

    //接收到消息
    private void recieveMsgSuccess(Object msg) {
        // Packets from anyone other than this screen's peer are ignored.
        com.github.sunnysuperman.pimsdk.packet.Message ack = (com.github.sunnysuperman.pimsdk.packet.Message) msg;
        String sendId = ConvertMsgUserId.getFromUserId(ack);
        if (!sendId.equals(chatUserId)) {
            return;
        }

        ChatInfoBean chattingItem = new ChatInfoBean();
        //解析发送的消息
        Gson gson = new Gson();
        // The content is JSON with a type and a payload. The text tag selects the txt field, and
        // any other type selects the img field.
        MessageItemBean messageItemBean = gson.fromJson(ack.getContentAsString(),
                MessageItemBean.class);
        if(messageItemBean.getType().equals(SEND_TYPE_TEXT)){
            chattingItem.setMsgSendRecieveType(MsgSendRecieveType.USERRECIEVE);
            chattingItem.setSendContent(messageItemBean.getPayload().getTxt());
        }else{
            chattingItem.setMsgSendRecieveType(MsgSendRecieveType.USEPICRRECIEVE);
            chattingItem.setSendContent(messageItemBean.getPayload().getImg());
        }
        // Received items are shown as succeeded and keep the packet's own sequence and message
        // ids.
        chattingItem.setSendType(MsgSendType.UPLOADSUCCESS);
        chattingItem.setSequenceId(ack.getSequenceID());
        chattingItem.setMessageId(ack.getMsgID());
        // The sender's info is stored only once it has been loaded.
        if (userInfoBean != null) {
            chattingItem.setUserName(userInfoBean.getName());
            chattingItem.setAvater(userInfoBean.getAvatar());
        }
        mAdapter.addData(chattingItem);
        adjustScroPostion();
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
    }

    //网络中断
    private void imBrokenFlow() {
        mAdapter.setImBroken();
    }

    //消息记录发送失败
    private void imSendFailed(Object msg) {
        // A send-failure packet's text is shown as the toast, and its sequence id picks the item
        // to mark as failed.
        com.github.sunnysuperman.pimsdk.packet.Message message = (com.github.sunnysuperman.pimsdk.packet.Message) msg;
        CommonToast.showToast(message.getContentAsString());
        mAdapter.setFailedImItem(message.getSequenceID());
    }

    //更新发送成功的消息记录
    private void updateSendSuccess(Object msg) {
        // An ack carries the sequence id of the sent message, which is the key for marking its
        // item as succeeded.
        MessageAck messageAck = (MessageAck) msg;
        mAdapter.setSuccessItem(messageAck.getSequenceID());
    }

    /**
     * Inserts the tapped emoji into the text field; backspace below deletes from the same field.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(inputContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(inputContent);
    }
}
