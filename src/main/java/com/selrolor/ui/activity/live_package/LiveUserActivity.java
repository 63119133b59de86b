/*
 * Shows a live broadcast: plays the room's stream with AliVcMediaPlayer, shows chat, rewards,
 * ranking and products, and lets an admin suspend the live. onCreate builds the player and the
 * chat list, then asks LiveUserPresenter for room data, history, admin status and ranking, which
 * come back through the LiveUserView callbacks. onVisitLive supplies the play URL and, when chat
 * is enabled, opens the chat WebSocket two seconds later; socket packets reach the views through
 * uiHandle. Two Timers poll ranking and send heartbeats every five seconds. isDestory and
 * destroyFlow stop this work, close the socket and destroy the player.
 */
package com.selrolor.ui.activity.live_package;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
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
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.adapter.ChatMsgAdapter;
import com.selrolor.ui.adapter.ContriIconListAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.trainer_hall.UserDetailFragment;
import com.selrolor.utils.CleanLeakUtils;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.SystemUiUtils;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.utils.WebssUtils;
import com.selrolor.widget.dialog.CommomDialog;
import com.selrolor.widget.dialog.LiveProductDialog;
import com.selrolor.widget.dialog.OtherCoinDialog;
import com.selrolor.widget.dialog.RewardDialog;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Implements LiveUserView so that the LiveUserPresenter built in createPresenter, reached here as
 * mPresenter, can deliver each response to the matching on* method.
 */
public class LiveUserActivity extends BaseActivity<LiveUserPresenter> implements LiveUserView {

    private static final String TAG = LiveUserActivity.class.getSimpleName();

    /**
     * Adapter of chatMsgLv. Every setList call here passes the messages list, so adding to
     * messages and calling setList again refreshes the chat.
     */
    private ChatMsgAdapter chatMsgAdapter;

    @Bind(R.id.iv_share)
    ImageView shareIv;//分享
    @Bind(R.id.iv_reward)
    ImageView rewardIv;//打赏
    @Bind(R.id.iv_goods)
    ImageView goodsIv;//购物车
    @Bind(R.id.start_function_ll)
    LinearLayout startFunLl;//播放界面上方的试图
    @Bind(R.id.menu_ll)
    LinearLayout menuLl;//底部的图标区
    @Bind(R.id.msg_iv)
    ImageView msgIv;//发送消息按钮
    @Bind(R.id.head_avater_iv)
    RoundedImageView headAvaterIv;//主播头像
    @Bind(R.id.contri_rv)
    RecyclerView contriRv;//贡献列表
    @Bind(R.id.chat_msg_lv)
    ListView chatMsgLv;//聊天列表
    @Bind(R.id.send_msg_ll)
    LinearLayout sendMsgLl;//消息输入部分
    @Bind(R.id.name_tv)
    TextView teacherNameTv;//主播名字
    @Bind(R.id.id_tv)
    TextView idTv;//观看人数
    @Bind(R.id.coin_number_tv)
    TextView fansNumTv;//打赏金额
    @Bind(R.id.contri_num_tv)
    TextView contriNumTv;//购买人数
    @Bind(R.id.send_msg)
    TextView sendMsgTv;//发送消息
    @Bind(R.id.send_edit)
    EditText inputEt;//输入消息
    @Bind(R.id.close_iv)
    ImageView closeIv;//页面关闭按钮
    @Bind(R.id.gift_show_ll)
    LinearLayout giftShowLl;//赠送礼物提示
    @Bind(R.id.send_gift_num_tv)
    TextView sendGiftNumTv;//礼物数量
    @Bind(R.id.send_gift_name_tv)
    TextView sendGiftNameTv;//礼物名
    @Bind(R.id.send_user_name_tv)
    TextView sendUserNameTv;//赠送者名字
    @Bind(R.id.send_user_riv)
    RoundedImageView sendUserRiv;//赠送者头像
    @Bind(R.id.user_send_gift_iv)
    ImageView userSendGiftIv;//赠送者礼物图标
    @Bind(R.id.puase_iv)
    ImageView pauseIv;//暂停试图

    @Bind(R.id.toast_cb)
    CheckBox toastCb;//选择/不选择聊天消息

    @Bind(R.id.product_num_tv)
    TextView productNumTv;//购物车商品数量

    @Bind(R.id.chat_layout)
    RelativeLayout chat_layout;//消息底部栏，弹出软键盘时滚动

    @Bind(R.id.tv_pause)
    TextView pauseTv;//暂停按钮

    /**
     * True while the live is suspended. puaseOrResumeFlow writes it and posts to uiHandle, and
     * showOrPuasView reads it when that message is handled, so if two events arrive close together
     * the latest value wins.
     */
    private boolean isShow; // 是否暂停
    /**
     * Prefix for every logStrings entry: hour, minute, second, then milliseconds, e.g.
     * 14:03:07.250.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");
    /**
     * Last rotation chosen in rotateGroup. It starts at 0 degrees and is pushed to the player on
     * each change.
     */
    private MediaPlayer.VideoRotate roate = MediaPlayer.VideoRotate.ROTATE_0;
    /**
     * Last mirror mode chosen in mirrorGroup. It starts at none and is applied the same way as the
     * rotation.
     */
    private MediaPlayer.VideoMirrorMode mirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
    private SeekBar brightnessBar;
    private SeekBar volumeBar;
    private TextView videoWidthTxt;
    private TextView videoHeightTxt;
    private RadioGroup scaleModeGroup;
    private RadioButton scaleModeFit;
    private RadioButton scaleModeFill;
    private Button playBtn;
    private Button stopBtn;
    private RadioGroup rotateGroup;
    private RadioButton rotate0;
    private RadioButton rotate90;
    private RadioButton rotate180;
    private RadioButton rotate270;
    private RadioGroup mirrorGroup;
    private RadioButton mirrorN;
    private RadioButton mirrorH;
    private RadioButton mirrorV;

    private CheckBox muteOnBtn;
    /**
     * Remembered mute choice; startPullUrl applies it again after restarting the stream.
     */
    private boolean mMute = false;
    /**
     * In-memory trace of player events; each entry is a timestamp from format followed by an event
     * key.
     */
    private List<String> logStrings = new ArrayList<String>();
    private AliVcMediaPlayer mPlayer;
    private SurfaceView mSurfaceView;
    /**
     * Set by onCompleted when the player reports the end of playback.
     */
    private boolean isCompleted = false;

    /**
     * Created on the first reward tap and reused afterwards. liveProDialog follows the same
     * pattern for the product list.
     */
    private RewardDialog rewardDialog;//打赏弹出框
    private LiveProductDialog liveProDialog;//商品列表弹出框

    /**
     * Read from the intent in getNetData and sent with liveId on every room request.
     */
    private String bundleId;

    /**
     * The one list shown in the chat. onLiveMsgs replaces its contents with the history, and
     * uiHandle appends live lines to it on the main thread.
     */
    private ArrayList<LiveChatMsgBean> messages;

    /**
     * True when onIsAdmine receives "1". It controls whether the pause button is shown and is
     * passed to the chat user dialog.
     */
    private boolean isAdmine;//是否是管理员

    /**
     * Room data from onVisitLive. It is null until that response arrives, or when the response has
     * no live, so the reward and goods handlers check it before use.
     */
    private LiveDetailBean liveBean;//直播间数据包

    /**
     * Adapter of the horizontal contributor list, refilled from each ranking response.
     */
    private ContriIconListAdapter contriAdapter;//贡献者

    /**
     * Chat server addresses from onVisitLive. startWss connects to the entry at index 1, so the
     * list needs at least two entries.
     */
    private List<String> websockets;//ws地址

    /**
     * Current chat connection. startWss replaces it; the socket callbacks reset it to null only
     * when they belong to the current client; readers copy it to a local before use.
     */
    private WebSocketClient webSocketClient = null;
    /**
     * Play URL from onVisitLive. While it is empty, start() reloads the room data instead of
     * playing.
     */
    private String mUrl = null;

    /**
     * Join packet for the room, built in setLiveFlow. It is sent when the socket opens and again
     * as the heartbeat.
     */
    private String pingPackStr;

    /**
     * Runs the one-shot heartbeat and reconnect tasks, while rankTimer runs the repeating ranking
     * poll. destroyFlow cancels both.
     */
    private Timer timer = new Timer();
    private Timer rankTimer = new Timer();
    /**
     * Text form of the int intent extra "liveId"; a missing extra gives "0".
     */
    private String liveId;//直播间ID

    /**
     * Current user's id as text, compared with the id in mute and unmute packets.
     */
    private String userId;
    /**
     * Once true, uiHandle drops its messages, timer tasks skip their work and sendImMessage closes
     * the socket instead of sending.
     */
    private boolean isDestory;//是否要销毁

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is shown, so the screen does not sleep during the
        // live.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_mode);

        mSurfaceView = findViewById(R.id.surfaceView);
        playBtn = findViewById(R.id.play);
        stopBtn = findViewById(R.id.stop);
        // Hides the controls in the layout that this screen does not use: pause, replay, snapshot,
        // progress, auto play, quality and speed.
        findViewById(R.id.pause).setVisibility(View.GONE);
        findViewById(R.id.replay).setVisibility(View.GONE);
        findViewById(R.id.snapshot).setVisibility(View.GONE);
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        findViewById(R.id.auto_play_layout).setVisibility(View.GONE);
        findViewById(R.id.change_quality_layout).setVisibility(View.GONE);
        findViewById(R.id.speed_layout).setVisibility(View.GONE);
        muteOnBtn = findViewById(R.id.muteOn);
        // Checking mute silences the player and drops the volume bar to 0. Unchecking unmutes it
        // and moves the bar back to the player's current volume.
        muteOnBtn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    mMute = true;
                    if (mPlayer != null) {
                        mPlayer.setMuteMode(mMute);
                    }
                    volumeBar.setProgress(0);
                } else {
                    mMute = false;
                    if (mPlayer != null) {
                        mPlayer.setMuteMode(mMute);
                    }
                    volumeBar.setProgress(mPlayer.getVolume());
                }
            }
        });

        scaleModeGroup = findViewById(R.id.scalingMode);
        scaleModeFit = findViewById(R.id.fit);
        scaleModeFill = findViewById(R.id.fill);
        scaleModeFit.setChecked(true);
        // Fit scales the video inside the surface and fill scales it with cropping. Nothing is
        // applied until the selection changes, and onCreate later sets cropping directly on the
        // player.
        scaleModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == scaleModeFit.getId()) {
                    if (mPlayer != null) {
                        mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    }
                } else if(checkedId == scaleModeFill.getId()) {
                    if (mPlayer != null) {
                        mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                }
            }
        });

        rotateGroup = findViewById(R.id.rotationgroup);
        rotate0 = findViewById(R.id.rotate0);
        rotate90 = findViewById(R.id.rotate90);
        rotate180 = findViewById(R.id.rotate180);
        rotate270 = findViewById(R.id.rotate270);
        rotate0.setChecked(true);
        // Each choice is stored in roate first and then applied, so the choice is kept even while
        // mPlayer is null.
        rotateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if(checkedId == R.id.rotate0) {
                    roate = MediaPlayer.VideoRotate.ROTATE_0;
                } else if(checkedId == R.id.rotate90) {
                    roate = MediaPlayer.VideoRotate.ROTATE_90;
                } else if(checkedId == R.id.rotate180) {
                    roate = MediaPlayer.VideoRotate.ROTATE_180;
                } else if(checkedId == R.id.rotate270) {
                    roate = MediaPlayer.VideoRotate.ROTATE_270;
                }
                if (mPlayer != null) {
                    mPlayer.setRenderRotate(roate);
                }
            }
        });

        mirrorGroup = findViewById(R.id.mirrorroup);
        mirrorN = findViewById(R.id.mirrornormal);
        mirrorH = findViewById(R.id.mirrorh);
        mirrorV = findViewById(R.id.mirrorv);
        mirrorN.setChecked(true);
        // Same pattern as rotation: the chosen mode is kept in mirrorMode and applied when a
        // player exists.
        mirrorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if(checkedId == R.id.mirrornormal) {
                    mirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
                } else if(checkedId == R.id.mirrorh) {
                    mirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL;
                } else if(checkedId == R.id.mirrorv) {
                    mirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL;
                }
                if (mPlayer != null) {
                    mPlayer.setRenderMirrorMode(mirrorMode);
                }
            }
        });

        brightnessBar = findViewById(R.id.brightnessProgress);
        volumeBar = findViewById(R.id.volumeProgress);

        videoWidthTxt = findViewById(R.id.width);
        videoHeightTxt = findViewById(R.id.height);

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPullUrl();
            }
        });

        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // Only the user's own drags set the volume. setProgress calls from the mute logic
                // arrive with fromUser false and are ignored. A drag also unchecks mute, and the
                // mute listener then turns mute off on the player.
                if (fromUser) {
                    if (mPlayer != null) {
                        mPlayer.setVolume(progress);
                        muteOnBtn.setChecked(false);
                    }
                }
            }
        });

        // Tapping the video closes the chat input bar and the keyboard.
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSendLayout();
            }
        });

        // Gives the surface to the player once it exists and tells the player when the surface
        // changes. Nothing is released when the surface is destroyed.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                holder.setKeepScreenOn(true);
                Log.d(TAG, "AlivcPlayer onSurfaceCreated." + mPlayer);
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                }
                Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "onSurfaceDestroy.");
            }
        });
        // Set before the chat socket can open, because setSocketRsp compares mute targets with
        // this id.
        userId = UserInforUtils.getUserSession().getId() + "";
        // The player must exist before the scaling mode is set below, and before startPullUrl or
        // the surface callbacks use it.
        initVodPlayer();

        // The surface gets the display's full height in pixels and the parent's width, with no top
        // or bottom margin.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.topMargin = 0;
        params.bottomMargin = 0;
        mSurfaceView.setLayoutParams(params);
        mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        pauseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only admins see this button (see onIsAdmine). After confirmation the presenter
                // is asked to suspend the live. This handler does not pause the player itself;
                // pausing happens through puaseOrResumeFlow.
                new CommomDialog(LiveUserActivity.this, R.style.dialog, getString(R.string.is_pause_live), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mPresenter.postLiveSuspend(liveId);
                            dialog.dismiss();
                        }
                    }
                }).setTitle(getString(R.string.dialog_remind_title)).show();
            }
        });
        // The chat list and messages must exist before getNetData, because the history response
        // writes into them.
        initChatMsgRv();//初始化聊天界面
        getNetData();//加载数据
        // Starts the five-second ranking poll on rankTimer.
        pingRanckData();//请求排名数据
        showMusicView(false);//隐藏播放音乐控件
        // Pauses any audio already playing through PlayService, so it does not mix with the live
        // sound.
        PlayService.getPlayService().pause();//如果当前正在播放声音，暂停播放
    }

    /**
     * 初始化聊天列表
     */
    private void initChatMsgRv() {
        // The header is added right after the adapter and before any data, so the message rows
        // follow it.
        chatMsgAdapter = new ChatMsgAdapter();
        chatMsgLv.setAdapter(chatMsgAdapter);
        addChatHeaderView();
        messages = new ArrayList<>();
        chatMsgAdapter.setList(messages);
        // Tapping a message requests that sender's profile. The avatar and name travel with the
        // request and come back in onChatUserProfile for the dialog.
        chatMsgAdapter.setIOnItemClick(new ChatMsgAdapter.IOnClickListener() {
            @Override
            public void onClick(int position) {
                chatMsgAdapter.getItem(position);
                mPresenter.postChatUserProfile(chatMsgAdapter.getItem(position).getId() + "", liveId, chatMsgAdapter.getItem(position).getAvatar(), chatMsgAdapter.getItem(position).getName());
            }
        });
        chatMsgAdapter.setWhite(true);
    }

    /**
     * 显示聊天用户信息弹框
     */
    private void showUserDialog(UserProfileResp resp, String avater, String name, String userId) {
        // Fills the dialog with the fetched profile plus the avatar and name taken from the chat
        // line; isAdmine is passed along with them.
        UserDetailFragment detailFragment = UserDetailFragment.instance();
        detailFragment.setUserData(resp.getResult(), avater, name, isAdmine, userId);
        detailFragment.setIOnSelect(new UserDetailFragment.IOnSelect() {
            @Override
            public void onUnOrMuteUser(final String userId, int mute) {
                // A mute value of 0 asks for confirmation and then mutes the user; any other value
                // unmutes at once.
                if (mute == 0) {
                    new CommomDialog(LiveUserActivity.this, R.style.dialog, getString(R.string.mute_description), new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                mPresenter.postLiveMute(userId, liveId);
                                dialog.dismiss();
                            }
                        }
                    }).setTitle(getString(R.string.dialog_remind_title)).show();

                } else {
                    mPresenter.postLiveUnMute(userId, liveId);
                }
            }
        });
        detailFragment.show(LiveUserActivity.this.getSupportFragmentManager(), "userDetailFg");
    }

    private void addChatHeaderView() {
        // Inflated without a parent and added as a first row of the chat list that holds no data.
        View headView = getLayoutInflater().inflate(R.layout.item_chat_header_view, null);
        chatMsgLv.addHeaderView(headView);
    }

    /**
     * 获取数据
     */
    private void getNetData() {
        // The loading indicator stays up until onVisitLive dismisses it.
        showLoading("");
        liveId = "" + getIntent().getIntExtra("liveId", 0);
        bundleId = getIntent().getStringExtra(TypeId.BUNDLEID.getContent());
        getVisitData();
    }

    /**
     * 获取直播间数据
     */
    private void getVisitData() {
        // The four requests are sent together and answered separately through the on* callbacks,
        // in whatever order they return. None of them waits for another.
        mPresenter.postLiveVisit(liveId, bundleId);
        mPresenter.postLiveMsg(liveId, bundleId);
        mPresenter.postLiveIsAdmine(liveId, bundleId);
        getGiftRankData();//获取打赏排名数据
    }

    /**
     * 请求打赏排名数据
     */
    private void getGiftRankData() {
        // The answer arrives in onLiveMuteableRankResponse. Besides the main thread, the tasks of
        // rankTimer and timer also call this from their own threads.
        mPresenter.postLiveVliveMutable(liveId, bundleId);
    }

    @Override
    protected LiveUserPresenter createPresenter() {
        return new LiveUserPresenter(this);
    }


    //开始拉去视频流
    private void startPullUrl() {
        // Applies the buffer limit, restarts the stream, then restores mute and syncs both bars
        // from the player. Runs from the play button and whenever the live is not suspended.
        setMaxBufferDuration();
        replay();
        if (mMute) {
            mPlayer.setMuteMode(mMute);
        }
        brightnessBar.setProgress(mPlayer.getScreenBrightness());
        volumeBar.setProgress(mPlayer.getVolume());

    }

    @Override
    protected void setupViews() {
        // The title-bar back button only tears down the stream, the timers and the socket; it does
        // not finish the activity here.
        setTitleLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyFlow();
            }
        });

        setNoTitle();
        initContriRv();
        shareIv.setVisibility(View.VISIBLE);
        initEvent();
        // Lets chat_layout move up when the keyboard opens over inputEt.
        buttonBeyondKeyboardLayout(chat_layout, inputEt);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // A retry reloads everything, starting from the room request.
        getNetData();
    }

    /**
     * 软键盘弹出时滚动根布局，避免输入栏被遮挡
     */
    private void buttonBeyondKeyboardLayout(final View root, final View button) {
        //监听根布局的视图变化
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on every layout pass, so no new Rect is made each time.
            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                root.getWindowVisibleDisplayFrame(r);
                int height = root.getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDiff = height - r.bottom;
                // Example: a root 1920 px tall whose visible frame ends at 1100 while the keyboard
                // is open gives 820, above 100, so the root scrolls. With the keyboard closed the
                // frame ends near 1920, and the root returns to 0.
                if (heightDiff > 100) {//超过100像素就认为是软键盘显示出来了
                    int button_location[] = new int[2];
                    button.getLocationInWindow(button_location);
                    // The scroll amount is a fixed 853 px, not the measured keyboard height.
                    int scrollHeight = 853;
                    root.scrollTo(0, scrollHeight);
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * 初始化贡献列表
     */
    private void initContriRv() {
        // Horizontal row of contributor avatars; tapping any item opens the full contribution
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contriRv.setLayoutManager(linearLayoutManager);
        contriAdapter = new ContriIconListAdapter(getApplicationContext());
        contriRv.setAdapter(contriAdapter);
        contriAdapter.setIOnItemClick(new ContriIconListAdapter.IOnItemClick() {
            @Override
            public void onItemClick() {
                startContri();
            }
        });
    }

    /**
     * 初始化触发事件
     */
    private void initEvent() {
        // When checked, the chat list is hidden and the label turns white. When unchecked, the
        // list is shown and the label uses the divider colour.
        toastCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chatMsgLv.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                toastCb.setTextColor(isChecked ? getResources().getColor(R.color.white) : getResources().getColor(R.color.fund_detail_divider_line_color));
            }
        });

        // Shows the host's profile from liveBean; the mute callback given to this dialog does
        // nothing.
        headAvaterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailFragment detailFragment = UserDetailFragment.instance();
                detailFragment.setUserData(liveBean);
                detailFragment.setIOnSelect(new UserDetailFragment.IOnSelect() {
                    @Override
                    public void onUnOrMuteUser(String userId, int mute) {

                    }
                });
                detailFragment.show(LiveUserActivity.this.getSupportFragmentManager(), "userDetailFg");
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares this live by liveId with the share type LIVE.
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setNotShowInvisit(false);
                showShareDialog.setSendBigDataShare(false);
                showShareDialog.show(getSupportFragmentManager(), LiveUserActivity.this, liveId, ShareType.LIVE);

            }
        });

        rewardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is reused across taps. The trainer is set only once room data has
                // arrived, and the other-amount listener is attached again on each open.
                if (rewardDialog == null) {
                    rewardDialog = new RewardDialog();
                }
                if (liveBean != null) {
                    rewardDialog.setTrainerBean(liveBean.getTrainer(), liveId);
                }
                rewardDialog.show(getSupportFragmentManager(), "rewardDialog");
                rewardDialog.setIOnClick(new RewardDialog.IOnClick() {
                    @Override
                    public void otherCoin() {
                        //显示设置打赏金额
                        new OtherCoinDialog(LiveUserActivity.this, R.style.dialog, new OtherCoinDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, String amout, boolean confirm) {
                                if (confirm) {
                                    // An empty amount shows a hint. Otherwise the text is parsed
                                    // as a double, e.g. "12.5" gives a custom reward of 12.5. In
                                    // both cases the dialog closes after confirm.
                                    if (!TextUtils.isEmpty(amout)) {
                                        rewardDialog.getOtherReward(Double.parseDouble(amout));
                                    } else {
                                        CommonToast.showToast(getString(R.string.input_coin));
                                    }
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle(getString(R.string.setothercoin)).show();
                    }
                });
            }
        });

        goodsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reused like the reward dialog; the products are set only once liveBean is known.
                if (liveProDialog == null) {
                    liveProDialog = new LiveProductDialog();
                }
                if (liveBean != null) {
                    liveProDialog.setData(liveBean.getProducts(), liveId);
                }
                liveProDialog.show(LiveUserActivity.this.getSupportFragmentManager(), "liveProDialog");
            }
        });

        msgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the input bar; hideSendLayout closes it.
                sendMsgLl.setVisibility(View.VISIBLE);
            }
        });

        sendMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before hideSendLayout clears the field, so what is sent is what
                // the user typed. An empty field keeps the bar open and shows a hint.
                String content = inputEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    CommonToast.showToast(getString(R.string.please_input_chat_msg));
                } else {
                    hideSendLayout();
                    sendMsgData(content);
                }
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the screen as ending before finish, so handler messages and timer tasks
                // stop at once; onDestroy then runs destroyFlow.
                isDestory = true;
                finish();
            }
        });

        fansNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContri();
            }
        });
    }

    private void hideSendLayout() {
        // Hides the bar, clears any unsent text and closes the keyboard.
        sendMsgLl.setVisibility(View.GONE);
        inputEt.setText("");
        hideSoftInput();
    }

    /**
     * 打开贡献列表页面
     */
    private void startContri() {
        // liveId is passed as a String extra, together with bundleId.
        Intent it = new Intent(LiveUserActivity.this, LiveContributionListActivity.class);
        it.putExtra("liveId", liveId);
        it.putExtra(TypeId.BUNDLEID.getContent(),bundleId);
        startActivity(it);
    }

    private void sendMsgData(String content) {
        // Chat text goes out through the presenter; the chat socket is not used for sending it.
        mPresenter.postSendMsg(liveId, content);
    }

    /**
     * 设置缓冲大小
     */
    private void setMaxBufferDuration() {
        // Sets the player's maximum buffer duration to 8000, in the unit AliVcMediaPlayer uses for
        // it.
        int maxBD = 0;
        try {
            maxBD = Integer.valueOf(8000);
        } catch (Exception e) {
        }
        if (maxBD < 0) {
            Toast.makeText(getApplicationContext(), "max_buffer_duration_nagtive", Toast.LENGTH_SHORT).show();
        } else {
            if (mPlayer != null) {
                mPlayer.setMaxBufferDuration(maxBD);
            }
        }
    }

    private void initVodPlayer() {
        // Each listener holds the activity only through a WeakReference, so the player's callbacks
        // cannot keep a finished activity alive. Each one forwards to the matching method here.
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        mPlayer.setPreparedListener(new LiveUserActivity.MyPreparedListener(this));
        mPlayer.setFrameInfoListener(new LiveUserActivity.MyFrameInfoListener(this));
        mPlayer.setCompletedListener(new LiveUserActivity.MyPlayerCompletedListener(this));
        mPlayer.setSeekCompleteListener(new LiveUserActivity.MySeekCompleteListener(this));
        mPlayer.setStoppedListener(new LiveUserActivity.MyStoppedListener(this));
        mPlayer.enableNativeLog();
    }

    @Override
    public void onLiveGifts(LiveGiftsResp model) {
    }

    @Override
    public void onLiveMsgs(LiveVmsgsResp model) {
        List<LiveChatMsgBean> list = new ArrayList<>();
        // Walks the history from the last element to the first, so the chat ends with the server's
        // first element, and the view then scrolls to that last row.
        for (int i = model.getResult().size() - 1; i >= 0; i--) {
            VliveMsgBean msgPacket = model.getResult().get(i);
            LiveChatMsgBean chatMsgBean = new LiveChatMsgBean();
            // A "text" message gets type 1; any other kind is shown as a reward with type 0.
            chatMsgBean.setType(msgPacket.getType().equals("text") ? 1 : 0);
            chatMsgBean.setAvatar(msgPacket.getSender().getAvatar());
            chatMsgBean.setName(msgPacket.getSender().getNick());
            // Division binds before concatenation, so an amount of 1250 yields the currency symbol
            // followed by 12.5, which is placed into the contri_money format.
            chatMsgBean.setMessage(msgPacket.getType().equals("text") ? msgPacket.getPayload().getText() : String.format(getString(R.string.contri_money), ConvertType.getCurrencySimple() + Double.parseDouble("" + msgPacket.getPayload().getAmount()) / 100));
            chatMsgBean.setId(msgPacket.getSender().getUid() + "");
            list.add(chatMsgBean);
        }
        // The same list object is refilled rather than replaced, so uiHandle keeps appending to
        // the list the adapter shows.
        messages.clear();
        messages.addAll(list);
        chatMsgAdapter.setList(messages);
        chatMsgLv.setSelection(chatMsgAdapter.getList().size() - 1);
    }

    @Override
    public void onLiveRewardRankResponse(LiveRewardRankResp rewardRankResp) {

    }

    @Override
    public void onVisitLive(LiveVisitResp resp) {
        dismissLoading();
        mUrl = resp.getResult().getRtmpPlayUrl();
        setLiveFlow(resp);
        // The live counts as suspended when there is no live or its state is not 2. For example,
        // state 2 plays the stream and state 1 shows the pause image. The choice is applied on the
        // main thread through uiHandle.
        puaseOrResumeFlow(resp.getResult().getLive() == null || resp.getResult().getLive().getLiveState() != 2);
    }

    @Override
    public void onSendMsg(SuccessResp resp) {

    }

    @Override
    public void onUserProfil(UserProfileResp resp) {

    }

    @Override
    public void onChatUserProfile(UserProfileResp resp, String avater, String name, String userId) {
        showUserDialog(resp, avater, name, userId);
    }

    @Override
    public void onFollowUser(SuccessResp resp) {

    }

    @Override
    public void onIsAdmine(SuccessResp resp) {
        // Only the exact string "1" grants admin. Any other result, including null, hides the
        // pause button.
        isAdmine = "1".equals(resp.getResult()) ? true : false;
        pauseTv.setVisibility(isAdmine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLiveMuteableRankResponse(RewardBankResp model) {
        // Refreshed by every ranking poll. The reward total is divided by 100, so 500 shows as 5.0
        // after the live_gift label.
        contriAdapter.setNewData(model.getResult().getRewardRank().getList());
        idTv.setText(model.getResult().getBuyNum() + getString(R.string.looked_person_num));
        fansNumTv.setText(getString(R.string.live_gift) + Double.parseDouble("" + model.getResult().getRewardAmount()) / 100);
    }

    @Override
    public void onUnMuteSuccess(SuccessResp resp) {
        CommonToast.showToast(getString(R.string.unmute_sucess));
    }

    @Override
    public void onMuteSuccess(SuccessResp resp) {
        CommonToast.showToast(getString(R.string.mute_sucess));

    }

    private void setLiveFlow(LiveVisitResp model) {
        // liveBean stays null when the response has no live; that skips the header fields and the
        // chat connection.
        liveBean = model.getResult().getLive();
        if (liveBean != null) {
            liveBean.setRewardAccount(model.getResult().getRewardAmount());
            // Fills the header from the room data; a missing product list shows a product count of
            // 0.
            Glide.with(this).load(liveBean.getTrainer().getAvatar()).into(headAvaterIv);
            teacherNameTv.setText(liveBean.getTrainer().getName());
            contriNumTv.setText("" + liveBean.getBuyNum());
            productNumTv.setText(liveBean.getProducts() == null ? "0" : "" + liveBean.getProducts().size());
            productNumTv.setText(liveBean.getProducts() == null ? "0" : "" + liveBean.getProducts().size());
        }

        // Chat connects only when chatEnabled is 1 and a live exists. The join packet names the
        // room by liveBean's id, and startWss runs 2000 ms later.
        if (model.getResult().getChatEnabled() == 1 && liveBean != null) {
            websockets = model.getResult().getWebsockets();
            pingPackStr = "{ \"a\": \"join\",\"p\": {\"room\": \"" + liveBean.getId() + "\"}}";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startWss();
                }
            }, 2000);
        }

    }

    void onPrepared() {
        // Logged when the player is ready; this also updates the width and height labels.
        logStrings.add(format.format(new Date()) + "log_prepare_success");
        showVideoSizeInfo();
    }

    void onStopped() {
        logStrings.add(format.format(new Date()) + "log_play_stopped");
    }

    void onSeekCompleted() {
        logStrings.add(format.format(new Date()) + "log_seek_completed");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground; onResume resumes it.
        savePlayerState();
    }

    private void onCompleted() {
        Log.d(TAG, "onCompleted--- ");
        isCompleted = true;
    }

    /**
     * 统计播放流程
     */
    private void onFrameInfoListener() {
        // create_player is used as an absolute time in ms, and the later stages as offsets from
        // it: create 1000000 and open-url 350 log 1000350. Without create_player, the offsets are
        // added to 0. Values are parsed as doubles and then truncated.
        Map<String, String> debugInfo = mPlayer.getAllDebugInfo();
        long createPts = 0;
        if (debugInfo.get("create_player") != null) {
            String time = debugInfo.get("create_player");
            createPts = (long) Double.parseDouble(time);
            logStrings.add(format.format(new Date(createPts)) + "log_player_create_success");
        }
        if (debugInfo.get("open-url") != null) {
            String time = debugInfo.get("open-url");
            long openPts = (long) Double.parseDouble(time) + createPts;
            logStrings.add(format.format(new Date(openPts)) + "log_open_url_success");
        }
        if (debugInfo.get("find-stream") != null) {
            String time = debugInfo.get("find-stream");
            Log.d(TAG + "lfj0914", "find-Stream time =" + time + " , createpts = " + createPts);
            long findPts = (long) Double.parseDouble(time) + createPts;
            logStrings.add(format.format(new Date(findPts)) + "log_request_stream_success");
        }
        if (debugInfo.get("open-stream") != null) {
            String time = debugInfo.get("open-stream");
            Log.d(TAG + "lfj0914", "open-Stream time =" + time + " , createpts = " + createPts);
            long openPts = (long) Double.parseDouble(time) + createPts;
            logStrings.add(format.format(new Date(openPts)) + "log_start_open_stream");
        }
        // The last entry uses the current time, so it marks when the first frame was reported.
        logStrings.add(format.format(new Date()) + "log_first_frame_played");
    }

    private void showVideoSizeInfo() {
        videoWidthTxt.setText("(R.string.video_width)" + mPlayer.getVideoWidth() + " , ");
        videoHeightTxt.setText("video_height)" + mPlayer.getVideoHeight() + "   ");
    }

    private void start() {
        // With no URL yet, the room data is reloaded, and onVisitLive then sets mUrl and triggers
        // playback again. Exceptions from prepareAndPlay are only logged.
        if (TextUtils.isEmpty(mUrl)) {
            getNetData();
        } else {
            if (mPlayer != null) {
                try {
                    mPlayer.prepareAndPlay(mUrl);
                } catch (Exception e) {
                    Log.d("Exception", e.getMessage());
                }
            }
        }
    }

    private void pause() {
        // Only a player that is playing gets paused.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void resume() {
        if (mPlayer != null) {
            mPlayer.resume();
        }
    }

    private void destroy_2() {
        // Stops the player before destroying it; destroyFlow also calls stop() just before this.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }

    private void replay() {
        // Stop followed by start means every startPullUrl call prepares mUrl afresh.
        stop();
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player on every return to the foreground, including the first start.
        resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses again on stop. savePlayerState acts only while the player is playing, so this
        // call does nothing if onPause already paused it.
        savePlayerState();
    }

    private void savePlayerState() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            pause();
        }
    }

    /**
     * 连接聊天服务器
     */
    private void startWss() {
        // Does nothing until setLiveFlow has stored the addresses.
        if (websockets != null) {
            // The session id is appended after the first log call, so only the username part of
            // the URL is logged.
            String url = websockets.get(1) + "?username=u." + UserInforUtils.getSession().getUserId() + "_" + UserInforUtils.getMediaId() + "/android&password=";
            Log.i("wss", url);
            url = url + UserInforUtils.getSessionId();
            Log.i("wss", "start Connect wss");
            // Any earlier client is closed before the new one is created.
            WebSocketClient oldClient = webSocketClient;
            if (oldClient != null) {
                oldClient.close();
            }
            try {
                // The callbacks run on the WebSocket library's own thread, not the main thread;
                // chat lines from them reach the views through uiHandle.
                webSocketClient = new WebSocketClient(new URI(url), new Draft_17()) {
                    @Override
                    public void onOpen(ServerHandshake serverHandshake) {
                        Log.i("wss", "onOpen: ");
                        // Joins the room as soon as the connection opens.
                        sendImMessage(pingPackStr);
                    }

                    @Override
                    public void onMessage(String payload) {
                        Log.i("wss", "onTextMessage: " + payload);
                        // Each incoming packet schedules one heartbeat 5 s later, so the heartbeat
                        // keeps going only while the server keeps sending.
                        setSocketRsp(payload);
                        pingPackage();
                    }

                    @Override
                    public void onClose(int i, String reason, boolean b) {
                        // Only the current client clears the field, so a late close from a
                        // replaced client leaves the new connection in place.
                        if (webSocketClient == this) {
                            webSocketClient = null;
                        }
                        Log.i("wss", "onClose: " + reason);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (webSocketClient == this) {
                            webSocketClient = null;
                        }
                        Log.i("wss", "onError: " + e.getMessage());
                        // An error schedules reConnetWs; a normal close does not.
                        reConnetWs();
                    }
                };
                WebssUtils.sSUrlFactory(url, webSocketClient);
                webSocketClient.connect();
            } catch (URISyntaxException e) {
                // A malformed address is only logged. No client is created, and webSocketClient
                // keeps its previous value.
                Log.i("WebSocketConnection", "URISyntaxException: " + e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and destroyFlow later runs again from
        // onDestroy.
        super.onBackPressed();
        destroyFlow();
    }


    /**
     * 5秒后执行的重连任务，目前任务为空
     */
    private void reConnetWs() {
        // Returns at once after destroy, by which point timer has been cancelled.
        if (isDestory) {
            return;
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isDestory) {
                }
            }
        };
        // The task runs once, 5000 ms later, on timer's thread.
        timer.schedule(task, 5000);
    }

    /**
     * Forwards the prepared event to the activity if the activity has not been collected.
     */
    private static class MyPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<LiveUserActivity> activityWeakReference;

        public MyPreparedListener(LiveUserActivity liveUserActivity) {
            activityWeakReference = new WeakReference<>(liveUserActivity);
        }

        @Override
        public void onPrepared() {
            LiveUserActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Same weak forwarding, for the stopped event.
     */
    private static class MyStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {

        private WeakReference<LiveUserActivity> activityWeakReference;

        public MyStoppedListener(LiveUserActivity liveUserActivity) {
            activityWeakReference = new WeakReference<>(liveUserActivity);
        }

        @Override
        public void onStopped() {
            LiveUserActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    /**
     * Same weak forwarding, for the seek-complete event.
     */
    private static class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<LiveUserActivity> activityWeakReference;

        public MySeekCompleteListener(LiveUserActivity liveUserActivity) {
            activityWeakReference = new WeakReference<>(liveUserActivity);
        }

        @Override
        public void onSeekCompleted() {
            LiveUserActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekCompleted();
            }
        }
    }

    /**
     * Same weak forwarding, for the completion event.
     */
    private static class MyPlayerCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<LiveUserActivity> activityWeakReference;

        public MyPlayerCompletedListener(LiveUserActivity liveUserActivity) {
            activityWeakReference = new WeakReference<>(liveUserActivity);
        }

        @Override
        public void onCompleted() {
            LiveUserActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompleted();
            }
        }
    }

    /**
     * Same weak forwarding, for frame info, which leads to the debug timing entries.
     */
    private static class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {

        private WeakReference<LiveUserActivity> activityWeakReference;

        public MyFrameInfoListener(LiveUserActivity liveUserActivity) {
            activityWeakReference = new WeakReference<>(liveUserActivity);
        }

        @Override
        public void onFrameInfoListener() {
            LiveUserActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFrameInfoListener();
            }
        }
    }

    private void setSocketRsp(String payload) {
        int type = 1;
        Gson gson = new Gson();
        // The packet's "a" field selects the action, and "p" carries its data.
        ImSendMsgBean payLoadBean = gson.fromJson(payload, ImSendMsgBean.class);
        // A null result, a missing action or join_ack only logs.
        if (payLoadBean == null || payLoadBean.getA() == null || payLoadBean.getA().equals("join_ack")) {
            Log.i("wss", "joinack");
        } else if (payLoadBean.getA().equals("suspend") || payLoadBean.getA().equals("resume")) {
            // suspend pauses the player and shows the pause image; resume restarts the stream.
            puaseOrResumeFlow(payLoadBean.getA().equals("suspend") ? true : false);
        } else {

            type = payLoadBean.getA().equals("joined") ? 2 : 1;
            Log.i("wss", payload);
            LiveChatMsgBean chatMsgBean = new LiveChatMsgBean();
            chatMsgBean.setType(type);
            chatMsgBean.setDetail(payLoadBean.getP().getText());
            chatMsgBean.setAvatar(payLoadBean.getP().getUser() == null ? "" : payLoadBean.getP().getUser().getAvatar());
            // This later call sets the final type: 0 for a reward (a is "r") and 1 for everything
            // else, joins included.
            chatMsgBean.setType(payLoadBean.getA().equals("r") ? 0 : 1);
            // Reward amounts are divided by 100 as in onLiveMsgs, e.g. 300 becomes 3.0.
            chatMsgBean.setMessage(payLoadBean.getA().equals("r") ? String.format(getString(R.string.contri_money), ConvertType.getCurrencySimple() + Double.parseDouble("" + payLoadBean.getP().getAmount()) / 100) : payLoadBean.getP().getText());
            // A join shows the joiner's nick, a fixed join text and a blue content colour.
            if (payLoadBean.getA().equals("joined")) {
                chatMsgBean.setName(payLoadBean.getP().getNick());
                chatMsgBean.setMessage(getString(R.string.user_join_room));
                chatMsgBean.setContentColor(getResources().getColor(R.color.blue_little));
                // Lines are handed to uiHandle, so the list changes only on the main thread.
                uiHandle.obtainMessage(0, chatMsgBean).sendToTarget();
            } else if (payLoadBean.getA().equals("mute") && userId.equals(payLoadBean.getP().getId())) {
                CommonToast.showToast(getString(R.string.muted));
            } else if (payLoadBean.getA().equals("unmute") && userId.equals(payLoadBean.getP().getId())) {
                CommonToast.showToast(getString(R.string.unmuted));
            } else {
                chatMsgBean.setName(payLoadBean.getP().getUser() == null ? "" : payLoadBean.getP().getUser().getNick());
                uiHandle.obtainMessage(0, chatMsgBean).sendToTarget();
            }
        }
    }

    private void puaseOrResumeFlow(boolean isShow) {
        this.isShow = isShow;
        // Handled by uiHandle as what 1, which calls showOrPuasView on the main thread.
        uiHandle.sendEmptyMessage(1);
    }

    /**
     * Created when the activity is constructed, so it runs on the main thread. what 0 appends the
     * chat line in obj and refreshes the chat list; what 1 applies isShow. Both are ignored after
     * isDestory is set.
     */
    Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDestory) {
                switch (msg.what) {
                    case 0:
                        messages.add((LiveChatMsgBean) msg.obj);
                        updageMsgView();
                        break;
                    case 1:
                        showOrPuasView();
                        break;
                }
            }
        }
    };

    /**
     * 更新消息列表
     */
    private void updageMsgView() {
        if (chatMsgLv != null && chatMsgAdapter != null) {
            // uiHandle already runs on the main thread, so this Runnable runs straight away. It
            // sets the list on the adapter again and scrolls to the newest line.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatMsgAdapter.setList(messages);
                    chatMsgLv.setSelection(chatMsgAdapter.getList().size() - 1);
                }
            });
        }
    }

    /**
     * 设置暂停控件的显示
     */
    private void showOrPuasView() {
        // When suspended, the player pauses and the image shows. Otherwise the stream restarts,
        // and if no URL is known yet the room data is reloaded first.
        if (isShow) {
            pause();
        } else {
            startPullUrl();
        }
        pauseIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 每5秒刷新打赏排名数据
     */
    private void pingRanckData() {
        // First run after 5000 ms, then every 5000 ms on rankTimer's thread until destroyFlow
        // cancels it. Ticks after destroy skip the request.
        rankTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isDestory) {
                    getGiftRankData();
                }
            }
        }, 5000, 5000);
    }

    /**
     * 5秒后发送一次心跳
     */
    private void pingPackage() {
        // Nothing is scheduled after destroy. The task refreshes ranking and also resends the join
        // packet, so while chat is active ranking is requested after each socket message as well
        // as by the poll.
        if (isDestory) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isDestory) {
                    getGiftRankData();
                    sendImMessage(pingPackStr);
                }
            }
        }, 5000);
    }


    /**
     * 发送消息给聊天服务器
     */
    private void sendImMessage(String chatMsg) {
        // Empty text is not sent. After destroy the socket is closed instead.
        if (!TextUtils.isEmpty(chatMsg)) {
            if (isDestory) {
                if (webSocketClient != null) {
                    webSocketClient.close();
                }
            } else {
                // Copied to a local, so a callback that resets the field on another thread cannot
                // make it null between the check and the send.
                final WebSocketClient client = webSocketClient;
                if (client != null) {
                    Log.i("wss", client.getConnection().getReadyState().name());
                    try {
                        client.send(chatMsg);
                    } catch (Exception e) {
                        // Send errors are only logged; no reconnect starts from here.
                        Log.i("wss", "reStart: ");
                    }
                } else {
                    Log.i("wss", "reStart: ");
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs destroyFlow also when the screen ends without going through the back paths.
        destroyFlow();
    }

    /**
     * Can run more than once, e.g. back press and then onDestroy; a second Timer.cancel has no
     * effect.
     */
    private void destroyFlow() {
        // Set first, so any handler message or timer task already queued skips its work.
        isDestory = true;
        timer.cancel();
        rankTimer.cancel();
        // Read into a local before closing, since the socket callbacks may reset the field.
        WebSocketClient client = webSocketClient;
        if (client != null) {
            client.close();
        }
        // stop() and destroy_2 both stop the player, and destroy_2 then destroys it.
        stop();
        destroy_2();
        // Calls the CleanLeakUtils helpers with this activity; the second one runs only when
        // SystemUiUtils.getSystem() returns "sys_emui".
        CleanLeakUtils.fixInputMethodManagerLeak(LiveUserActivity.this);
        if (SystemUiUtils.getSystem() != null && SystemUiUtils.getSystem().equals("sys_emui")) {
            CleanLeakUtils.fixHuaWeiMemoryLeak(this);
        }
        CleanLeakUtils.fixTextLineCacheLeak();
    }
}
