/*
 * Shows one course's detail page and plays its media, with the shape of the page chosen by the
 * numeric course type: 2 is video, 3 is an article, and any other value is treated as audio.
 * setupViews first resolves the course id, then asks the presenter for a visit token, the
 * collection state and the details. The presenter's callbacks fill the views and keep
 * courseDetailBean, visitToken and isCollect. Audio goes through the shared PlayService; its
 * position comes back through music updates and is held in whole seconds in currentPro. Seek-bar
 * drags, video controller events and activity teardown all report watch data through
 * dragCalculation.
 */
package com.selrolor.ui.activity.couse_detail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.presenter.course.CourseDetailPresenter;
import com.selrolor.presenter.course.CourseDetailView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.CourseDetailResp;
import com.selrolor.resp.StorePayRes;
import com.selrolor.resp.SuccessIntResp;
import com.selrolor.resp.SuccessMobileResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.bean.SimpleDataBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.resp.bean.ui.ResourceBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.CollectionType;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.adapter.OrderConfirmAdapter;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.ui.view.DonateDeductionView;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.GlideRoundTransform;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.utils.WebViewExt;
import com.selrolor.widget.MusicPlayLayout;
import com.selrolor.widget.dialog.CustomerDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the CourseDetailView for its presenter; each on... method below is a presenter result
 * that updates state or views.
 */
public class JumpCourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements CourseDetailView {

    @Bind(R.id.web_view)
    WebViewExt webViewExt;
    @Bind(R.id.title_tv)
    TextView courseTitleTv;
    @Bind(R.id.ava_civ)
    ImageView avatarCiv;
    @Bind(R.id.trainer_name_tv)
    TextView trainerNameTv;
    @Bind(R.id.trainer_intro_tv)
    TextView createTimeTv;
    @Bind(R.id.aftercourse_iv)
    ImageView afterCourseIv;
    @Bind(R.id.update_num_tv)
    TextView visitNumTv;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.pay_money_read_tv)
    TextView payMoneyReadTv;
    @Bind(R.id.audio_rl)
    RelativeLayout audioRl;
    @Bind(R.id.audio_img)
    ImageView coverImgIv;
    @Bind(R.id.nice_player)
    NiceVideoPlayer niceVideoPlayer;

    @Bind(R.id.audio_controller_ll)
    LinearLayout audioControllerLl;
    @Bind(R.id.current_time_tv)
    TextView currentTimeTv;
    @Bind(R.id.duration_tv)
    TextView durationTv;
    @Bind(R.id.watchreplce_layout)
    LinearLayout watchReplaceLl;
    @Bind(R.id.collectreplce_layout)
    LinearLayout collectReplaceLl;
    @Bind(R.id.collectreplce_img)
    ImageView collectReplaceIv;
    @Bind(R.id.collectreplce_tv)
    TextView collectReplaceTv;
    @Bind(R.id.play_song_cb)
    ImageView playSongCb;
    /**
     * Progress and max are both in seconds, because onCourseDetail sets the max to
     * contentDuration.
     */
    @Bind(R.id.audio_progress)
    AppCompatSeekBar mediaSeekBar;//progress_bar
    @Bind(R.id.last_song_iv)
    ImageView lastIv;
    @Bind(R.id.next_song_iv)
    ImageView nextIv;
    @Bind(R.id.left_back_iv)
    ImageView leftBackIv;
    @Bind(R.id.accelerate_tv)
    TextView ratePlay;
    @Bind(R.id.speed_num_tv)
    TextView speedNumTv;//1x
    @Bind(R.id.speed_fl)
    FrameLayout speedFl;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.donate_tv)
    TextView donateTv;

    @Bind(R.id.sharereplce_layout)
    LinearLayout shareReplaceLl;
    @Bind(R.id.connectreplce_layout)
    LinearLayout connectReplace;
    @Bind(R.id.layout_ll)
    LinearLayout layoutLl;
    @Bind(R.id.loading_iv)
    ImageView loadingIv;

    /**
     * Holds the playback speeds. It stays null unless an audio course with a resource has loaded,
     * and speedShow relies on that null as its guard.
     */
    private List<SimpleDataBean> list_speed;
    /**
     * Holds the playback position in whole seconds. A value of 0 means nothing has started, which
     * makes audioSingPlay start a new single play instead of toggling.
     */
    private int currentPro = 0;
    /**
     * Stores an index into list_speed, not a speed.
     */
    private int currentSpeed = 1;//default1
    /**
     * Mirrors the collect button. It only changes in collectView and cancelCollect, so taps made
     * before a response arrives resend the same request.
     */
    private boolean isCollect = false;
    private boolean isOpen;
    private OrderConfirmAdapter orderConfirmAdapter;
    private PopupWindow orderConfirm;
    private Button payBtn;
    private TextView restMoneyTv, shouldPayTv;
    private LinearLayout moneyRestLl;
    private ToggleButton toggleButton;
    /**
     * Set to the course price in setDetailData.
     */
    private double shouldUseAmount;
    public static final int BUY = 0x01;
    /**
     * The fields from startPro through drag hold seek-bar bookkeeping that feeds each watch
     * report; t1 and t2 are the from and to positions in seconds.
     */
    private int startPro = 0;
    private int endPro = 0;
    private int t1 = 0;
    private int t2 = 0;
    private int drag = 0;
    /**
     * Stays null until onVisit stores a value; every watch report sends whatever it holds at that
     * moment.
     */
    private String visitToken; // token returned by the visit request
    /**
     * A non-empty value shows the watch button and is sent along with the detail request.
     */
    private String bundleId;
    private WxPayModule wxPayModule;

    /**
     * Starts out as a JSON extra and is replaced with the plain id string during setupViews.
     */
    private String courseId;
    /**
     * Stays null until onCourseDetail runs; the donate and play handlers check it before use.
     */
    private CourseDetailBean courseDetailBean;
    private DonateDeductionView donateDeductionView;    // 选择礼物的bottomSheet
    /**
     * the duration
     */
    private int duration;
    /**
     * seek step in seconds
     */
    private int backSpeedNum = 10;
    /**
     * Only created for video courses.
     */
    private TxVideoPlayerController controller;
    /**
     * 课程的总时间
     */
    private int contentDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jumpcourse_detail);
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        // The presenter gets this activity as its view, which is how the results come back to the
        // on... methods.
        return new CourseDetailPresenter(this);
    }

    @Override
    protected void setupViews() {
        showMusicView(false);
        Bundle bundle = getIntent().getExtras();
        // The bundle id is read straight from the intent, independent of the extras null check
        // below.
        bundleId = getIntent().getStringExtra(TypeId.BUNDLEID.getContent());
        if (null != bundle) {
            courseId = bundle.getString(TypeId.DATA.getContent());
        }
        // A data extra holds JSON with an id, for example {"id":42}, which becomes "42". Malformed
        // JSON makes Gson throw. Without that extra the plain "courseId" extra is used, and it may
        // be null.
        if (!TextUtils.isEmpty(courseId)) {
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = gson.fromJson(courseId, TrainerIdBean.class);
            courseId = trainerIdBean.getId() + "";
        } else {
            courseId = getIntent().getStringExtra("courseId");
        }
        getNetData();
        initEvent();
    }

    private void initEvent() {
        watchReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        donateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the details have not loaded, a tap retries the requests instead of opening
                // the picker. The picker is created once and reused on later taps.
                if (null == courseDetailBean) {
                    getNetData();
                } else {
                    if (null == donateDeductionView) {
                        initDonateDeduView();
                    }

                    donateDeductionView.showChooseView(courseDetailBean.getId(), courseDetailBean.getType(), courseDetailBean.getImg(), courseDetailBean.getPrice());
                }
            }
        });

        shareReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), JumpCourseDetailActivity.this, courseId, ShareType.COURSE);
            }
        });
        // The watch button only appears when a bundle id was passed, and tapping it just closes
        // this page.
        if (!TextUtils.isEmpty(bundleId)) {
            watchReplaceLl.setVisibility(View.VISIBLE);
        } else {
            watchReplaceLl.setVisibility(View.GONE);
        }

        collectReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the course from collections when it is already collected, otherwise adds
                // it; the icon changes only when the matching callback arrives.
                if (isCollect) {
                    mPresenter.postRemoveCollections(CollectionType.COURSE.getContent(), courseId);
                } else {
                    mPresenter.postCollectCourse(courseId);
                }
            }
        });
        connectReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.CsContact();
            }
        });
        initSelfPlaying();
        leftBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payMoneyReadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Resets currentPro and the play icon before closing. This does not stop PlayService.
        setTitleLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetProgress();
                finish();
            }
        });
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    private void initDonateDeduView() {
        // 展示捐赠/打赏底部弹出框
        donateDeductionView = new DonateDeductionView(this, getWindow());
    }

    /**
     * A position above 0 means the track is already loaded, so the service only toggles. Otherwise
     * the whole bean is handed over to start a single play. The icon switches to pause at once,
     * without waiting for the service.
     */
    private void audioSingPlay() {
        if(currentPro > 0) {
            PlayService.getPlayService().playPause();
        }else {
            PlayService.getPlayService().setSinglePlay(courseDetailBean);
        }
        setState(true);
    }

    /**
     * The loading indicator shown here is dismissed at the end of setDetailData, which only runs
     * after the detail response.
     */
    private void getNetData() {
        showLoading();
        mPresenter.postCourseVisit(CollectionType.COURSE.getContent(), courseId);
        mPresenter.postCourseIsCollect(CollectionType.COURSE.getContent(), courseId);
        mPresenter.postCourseDetail(courseId, bundleId);
    }

    protected void initSelfPlaying() {
        playSongCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is allowed only when paid equals 1; any other value, or details that
                // have not loaded, shows the buy-first toast.
                if (courseDetailBean !=null && courseDetailBean.getPaid()==1){
                    if (PlayService.getPlayService().isPlaying()) {
                        pauseSong();
                    } else {
                        playSong();
                    }
                } else {
                    CommonToast.showToast(getString(R.string.please_buy_first));
                }
            }
        });
        lastIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netSeekLeft();
            }
        });
        nextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netSeekRight();
            }
        });
        speedFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedShow();
            }
        });

        // Each music update from the player re-reads the position through updatePro, passing along
        // the update code.
        setIOnMusicUpdate(new MusicPlayLayout.MusicPlayListener() {
            @Override
            public void onMusicUpdate(int requestCode) {
                updatePro(requestCode);
            }
        });

    }

    /**
     * Cycles the speed index and wraps to 0 at the list end, e.g. with 4 speeds index 3 becomes 0.
     * It starts at 1, so the first tap selects index 2. Speed changes are applied only on API 23
     * (M) and above. Without content the list was never filled, and the tap does nothing.
     */
    private void speedShow() {
        if (list_speed == null) {
            return;
        }
        currentSpeed++;
        if (currentSpeed == list_speed.size()) {
            currentSpeed = 0;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The new speed goes both to setSpeed, as a string, and to setPlaySpeed, as a float.
            PlayService.getPlayService().setSpeed("" + list_speed.get(currentSpeed).getSpeed());
            speedNumTv.setText(list_speed.get(currentSpeed).getSpeed() + "x");
            PlayService.getPlayService().setPlaySpeed(list_speed.get(currentSpeed).getSpeed());

        } else {
            CommonToast.showToast(getString(R.string.current_sys_cannot_speed));
        }
    }

    /**
     * Pairs the two string arrays by index, for example title "1.5x" with speed 1.5. The loop
     * follows the title array, so the speed array must be at least as long. A non-numeric speed
     * entry makes parseFloat throw.
     */
    private List<SimpleDataBean> getSpeedData() {
        List<SimpleDataBean> list = new ArrayList<>();
        String[] titleStrs = getResources().getStringArray(R.array.speed_text);
        String[] dataStrs = getResources().getStringArray(R.array.speed_int);
        for (int i = 0; i < titleStrs.length; i++) {
            SimpleDataBean simpleDataBean = new SimpleDataBean();
            simpleDataBean.setSelect(false);
            simpleDataBean.setSpeed(Float.parseFloat(dataStrs[i]));
            simpleDataBean.setTitle(titleStrs[i]);
            list.add(simpleDataBean);
        }
        return list;
    }

    /**
     * With contentDuration 300, a position of 295 would become 305, so the seek is refused; a
     * position of 290 moves to 300. The service takes milliseconds, hence the multiplication by
     * 1000.
     */
    private void netSeekRight() {
        /*** seek forward ***/
        if (currentPro + backSpeedNum > contentDuration) {
            CommonToast.showToast(getString(R.string.rest_time));
        } else {
            currentPro += backSpeedNum;
            PlayService.getPlayService().seekTo(currentPro * 1000);
            currentTimeTv.setText(DateUtil.convertMilToMinit(currentPro * 1000));
        }
    }

    /**
     * A result of 0 or less is refused. At 10 s the result would be 0, so nothing happens; at 11 s
     * the position moves to 1.
     */
    private void netSeekLeft() {
        /*** seek backward ***/
        if (currentPro - backSpeedNum <= 0) {
            CommonToast.showToast(getString(R.string.lessthan2seconds));
        } else {
            currentPro -= backSpeedNum;
            PlayService.getPlayService().seekTo(currentPro * 1000);
            currentTimeTv.setText(DateUtil.convertMilToMinit(currentPro * 1000));
        }
    }

    /**暂停media*/
    public void pauseSong() {
        PlayService.getPlayService().pause();
    }

    public void playSong() {
        audioSingPlay();
    }

    /**
     * Moves the bar and the clock to currentPro. Before the end, and when the code is not the
     * finish code, the icon follows the service's playing state. When currentPro reaches
     * contentDuration (for example 300 of 300), or on finish, the progress is reset.
     */
    private void countTime(int updateCode) {

        if (null != mediaSeekBar) {

            mediaSeekBar.setProgress(currentPro);
            currentTimeTv.setText(DateUtil.convertMilToMinit(currentPro * 1000));
            // update code 5600 resets the progress
            if (currentPro < contentDuration && ConstObserver.OBSERVER_MUSIC_PLAY_FINISH != updateCode) {
                setState(PlayService.getPlayService().isPlaying());

            } else {
                reSetProgress();
            }
        }
    }

    /**复位*/
    private void reSetProgress() {
        // Zeroing the position makes the next play tap start a new single play through
        // audioSingPlay.
        currentPro = 0;
        setState(false);
    }

    private void setState(boolean isPlaying) {
        playSongCb.setBackgroundResource(isPlaying ? R.mipmap.audio_control_paus : R.mipmap.audio_control_play);
    }

    @Override
    public void onCourseDetail(CourseDetailResp resp) {

        // The type arrives as a string; a non-numeric value makes parseInt throw before any view
        // is touched.
        String typeStr = resp.getResult().getType();
        int type = Integer.parseInt(typeStr);
        courseDetailBean = resp.getResult();

        donateTv.setVisibility(courseDetailBean.getPrice() > 0 ? View.VISIBLE : View.GONE); // 免费课程不能捐赠
        // Articles (type 3) hide the media area, and videos (type 2) hide the audio controls.
        audioRl.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        audioControllerLl.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        currentTimeTv.setText("00:00");
        // When the course has no trainer, one is built from the stored media data so later reads
        // of the trainer's name and avatar never see null.
        if (null == courseDetailBean.getTrainer()) { // the upload media data
            TrainerBean tb = new TrainerBean();
            tb.setAvatar(UserInforUtils.getMediaDataInfo().getImg());
            String name = UserInforUtils.getMediaDataInfo().getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            tb.setName(name);

            courseDetailBean.setTrainer(tb);
        }

        String img = resp.getResult().getImg();
        Object imgObj = img;
        if (type != 3) {
            pauseBootMusic();
            // The content is an untyped object, so it goes through a Gson round trip (object to
            // JSON to ResourceBean) to become a resource.
            Object content = resp.getResult().getContent();
            Gson gson = new Gson();
            String objStr = gson.toJson(content);
            ResourceBean resourceBean = gson.fromJson(objStr, ResourceBean.class);
            courseDetailBean.setResourceBean(resourceBean);
            if (type == 2) {
                setTitle(getString(R.string.videocourse));
                initNicePlayer(resourceBean, img);
            } else {
                setTitle(getString(R.string.voicecourse));
                if (null != resourceBean) {
                    // Audio setup happens only when a resource exists: it fills the speeds, sets
                    // the duration and seek range in seconds, shows the loading animation and
                    // starts playing at once, because currentPro is still 0.
                    list_speed = getSpeedData();
                    contentDuration = resourceBean.getDuration();
                    durationTv.setText((null == (resp.getResult().getContent())) ? "00:00" : DateUtil.convertMilToMinit(contentDuration * 1000));

                    mediaSeekBar.setMax(contentDuration);
                    initSeekBarEvent();
                    loadingIv.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.mipmap.audio_loading).into(loadingIv);
                    playSong();
                }
            }

        } else {
            setTitle(getString(R.string.article_detail));
        }

        // Falls back to a default cover when the image URL is empty.
        Glide.with(this).load(TextUtils.isEmpty(img) ? R.mipmap.defualt_course_audio : imgObj).into(coverImgIv);

        // An article with content uses that content as HTML, which must be a String or the cast
        // throws. Otherwise a non-empty detail field wins, and the free content is the last
        // fallback.
        String detailHtml = resp.getResult().getFreeContent();//detail
        if (type == 3 && null != resp.getResult().getContent()) {
            detailHtml = (String) resp.getResult().getContent();
        } else if (!TextUtils.isEmpty(resp.getResult().getDetail())) {
            detailHtml = resp.getResult().getDetail();
        }
        if (TextUtils.isEmpty(detailHtml)) {
            noDataTv.setVisibility(View.VISIBLE);
        } else {
            noDataTv.setVisibility(View.GONE);
        }
        webViewExt.loadDataWithBaseURL(detailHtml);
        // When the web content starts a video, the embedded player is paused so that two videos do
        // not play at once.
        webViewExt.setIOnClickListener(new WebViewExt.IOnPlay() {
            @Override
            public void OnVideoPlay(String url) {
                if (null != niceVideoPlayer && niceVideoPlayer.isPlaying()) {
                    niceVideoPlayer.pause();
                }

            }
        });

        // Runs last; it shows the layout and dismisses the loading indicator.
        setDetailData(resp.getResult());
    }

    private void initSeekBarEvent() {
        mediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int currentProgress, boolean fromUser) {
                // Only drags made by the user are tracked. With no earlier release (endPro 0), the
                // span runs from 0. Otherwise it runs from the last release: released at 40 and
                // dragged to 70 gives t1 40, t2 70 and duration 30.
                if (fromUser) {
                    startPro = currentProgress;
                    if (endPro == 0) {
                        t1 = 0;
                        t2 = currentProgress;
                        duration = currentProgress;
                    } else {
                        t1 = endPro;
                        t2 = currentProgress;
                        duration = startPro - endPro;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // drag becomes 1 or -1 only when the two positions differ; otherwise it keeps its
                // previous value.
                endPro = seekBar.getProgress();

                if (endPro > startPro) {
                    drag = 1;
                } else if (endPro < startPro) {
                    drag = -1;
                }

                // After reporting, the player seeks to the release point in milliseconds and
                // resumes if it was not playing.
                dragCalculation(duration, drag, t1, t2);
                mediaSeekBar.setProgress(endPro);
                PlayService.getPlayService().seekTo(endPro * 1000);

                currentTimeTv.setText(DateUtil.convertMilToMinit(endPro * 1000));
                if (!PlayService.getPlayService().isPlaying()) {
                    PlayService.getPlayService().playPause();
                }

            }
        });
    }

    /**
     * 开始、暂停、快进、跳到某一时间点之后调用这个方法,并实例变量要复位
     */
    private void dragCalculation(int duration, int drag, int startPro, int endPro) {
        // Here the startPro and endPro parameters hide the fields of the same name; callers pass
        // t1 and t2, or zeros. Nothing is sent while there is no presenter.
        if (null != mPresenter) {
            mPresenter.postBigDatawatch(visitToken, duration, drag, startPro, endPro);
        }
    }

    private void initNicePlayer(ResourceBean resourceBean, String viedoImg) {
        Object imgObj = viedoImg;

        // Video courses hide the audio seek bar and drive playback from the video controller.
        mediaSeekBar.setVisibility(View.GONE);
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        controller = new TxVideoPlayerController(this);
        // The controller is marked as bought only when paid equals 1.
        if (courseDetailBean.getPaid() == 1){
            controller.setBuyStatus(true);
        }
        controller.setTitle("");
        Glide.with(this).load(TextUtils.isEmpty(viedoImg) ? R.mipmap.defualt_course_audio : imgObj).into(controller.imageView());
        niceVideoPlayer.setController(controller);
        // A URL is set only when the resource exists, but start is still called after the watch
        // listener is attached.
        if (null != resourceBean) {
            niceVideoPlayer.setUp(resourceBean.getUrl(), null);
        }
        niceVideoPlayer.setVisibility(View.VISIBLE);

        // The controller's watch events go into the same report path as audio drags.
        controller.setBigDataWatchListen(new TxVideoPlayerController.BigDataWatchListen() {
            @Override
            public void postBigDataWatch(int duration, int drag, int startPro, int endPro) {
                dragCalculation(duration, drag, startPro, endPro);
            }
        });
        niceVideoPlayer.start();

    }

    private void setDetailData(CourseDetailBean result) {
        shouldUseAmount = result.getPrice();
        courseTitleTv.setText(result.getTitle());
        visitNumTv.setVisibility(View.GONE);
        // Converts the creation time from a UTC ISO timestamp pattern to the "yyyy-MM-dd HH:mm"
        // form.
        createTimeTv.setText(DateUtil.formateGrenLocalData(result.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm"));


        final TrainerBean trainerResBean = result.getTrainer();
        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trainer page opens only for a trainer with a non-zero id.
                if (trainerResBean != null && trainerResBean.getId() != 0) {
                    Intent it = new Intent(JumpCourseDetailActivity.this, TeacherStateActivity.class);
                    it.putExtra(TypeId.Id.getContent(), trainerResBean.getId() + "");
                    startActivity(it);
                }
            }
        });
        trainerNameTv.setText(result.getTrainer().getName());
        RequestOptions myOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(this, 4));
        String avatar = result.getTrainer().getAvatar();
        Glide.with(this).load(TextUtils.isEmpty(avatar) ? R.mipmap.defualt_retangle_avater : avatar).apply(myOptions).into(avatarCiv);

        // Shows the buy count in the form produced by formatNumUnit, followed by the "people
        // learn" text.
        orderNumTv.setText(DateUtil.formatNumUnit(courseDetailBean.getBuyNum(), this) + getString(R.string.peoplelearn));


        afterCourseIv.setVisibility(View.GONE);
        payMoneyReadTv.setVisibility(View.GONE);

        // The content stays hidden until the details have been applied here.
        layoutLl.setVisibility(View.VISIBLE);
        dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the video player is paused; audio in PlayService keeps playing.
        if (niceVideoPlayer != null && niceVideoPlayer.isPlaying()) {
            niceVideoPlayer.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // The position is reset after the normal back handling.
        super.onBackPressed();
        reSetProgress();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends a final report with zero duration, drag and positions, then releases the shared
        // video player.
        duration = 0;
        drag = 0;
        startPro = 0;
        endPro = 0;
        dragCalculation(duration, drag, startPro, endPro);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onCollectCourse(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.collected));
        collectView();
    }

    @Override
    public void onIsCollect(CollectionResp resp) {
        // Only an exists value of 1 changes the view; any other value leaves the default
        // uncollected state.
        if (resp.getResult().getExists() == 1) {
            collectView();
        }
    }

    @Override
    public void onVisit(SuccessResp resp) { //visit
        visitToken = resp.getResult();

    }

    @Override
    public void onWatch(SuccessIntResp resp) {

    }

    @Override
    public void onCancelCollect(SuccessResp resp) {
        cancelCollect();
        // The cancel toast is shown for 500.
        CommonToast.showCenterToast(getString(R.string.cannelcollect), 500);
    }

    @Override
    public void onContact(final SuccessMobileResp resp) {
        // The dialog is offered only when a number came back. Its call button opens the dialer
        // with the number filled in, using ACTION_DIAL.
        if (!TextUtils.isEmpty(resp.getResult().getMobile())) {
            new CustomerDialog(this, R.style.dialog, getString(R.string.customer_name), resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
                @Override
                public void onCall(Dialog dialog) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + resp.getResult().getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }).setTitle().show();
        } else {
            CommonToast.showToast(getString(R.string.no_customer));
        }

    }


    private void collectView() {
        // Keeps the icon, the text, the color and isCollect in step, so the next tap sends a
        // remove request.
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_favorited);
        collectReplaceTv.setText(getString(R.string.collected));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.blue_little));
        isCollect = true;
    }

    private void cancelCollect() {
        // The reverse of collectView; the next tap sends a collect request.
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_un_favorite);
        collectReplaceTv.setText(getString(R.string.collect));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.gray_title));
        isCollect = false;
    }

    /**
     * update the progress
     */
    private void updatePro(int requestCode) {
        // The null check skips updates that arrive once the views are no longer bound.
        if (null != currentTimeTv) {

            // Integer division truncates the position, so 1999 ms becomes 1 s. The loading image
            // is hidden once at least 1 s has played.
            int progress = PlayService.getPlayService().getProgress() / 1000;

            if (loadingIv.getVisibility() == View.VISIBLE && progress >= 1) {
                loadingIv.setVisibility(View.GONE);
            }
            currentPro = progress;
            countTime(requestCode);
        }

    }

    @Override
    public void onBuyFree(StorePayRes resp, int type) {

    }


}
