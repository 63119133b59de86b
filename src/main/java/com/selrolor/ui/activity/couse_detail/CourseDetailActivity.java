/*
 * Shows one course and lets the user play, buy, donate, collect and share it: server type 1 is
 * played as audio, 2 as video and 3 shown as an article. setupViews reads the course id and wires
 * the click listeners. Each onResume calls getNetData, whose three presenter requests come back
 * through onVisit, onIsCollect and onCourseDetail. onCourseDetail keeps the result in
 * courseDetailBean, starts the video player or the shared PlayService for audio, loads the HTML
 * body and then calls setDetailDeta for the header and bottom bar. courseDetailBean is null until
 * the first result, so most buttons check it first; audio progress returns through updatePro and
 * countTime, and drags are posted through dragCalculation with onVisit's token.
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
import com.selrolor.ui.activity.me_center.DonateCenterActivity;
import com.selrolor.ui.activity.trainer_hall.TeacherStateActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.module.WxPayModule;
import com.selrolor.ui.view.DeductionView;
import com.selrolor.ui.view.DonateDeductionView;
import com.selrolor.ui.view.MemPriceView;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.CommonUtils;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.GlideRoundTransform;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.utils.WebViewExt;
import com.selrolor.widget.MusicPlayLayout;
import com.selrolor.widget.dialog.CustomerDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

/***
 * 抽象 课程， 音频，资讯
 */


public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements CourseDetailView {
    @Bind(R.id.share_layout)
    RelativeLayout share_tv;
    @Bind(R.id.donate_tv)
    TextView donateTv;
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
    @Bind(R.id.bottom_item_ll)
    LinearLayout bottomLl;
    @Bind(R.id.go_to_buy)
    Button gotoBuyBtn;
    @Bind(R.id.pay_money_read_tv)
    TextView payMoneyReadTv;
    @Bind(R.id.audio_rl)
    RelativeLayout audioRl;
    @Bind(R.id.audio_img)
    ImageView coverImgIv;
    @Bind(R.id.nice_player_layout)
    FrameLayout nice_player_layout;
    @Bind(R.id.nice_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.audio_controller_ll)
    LinearLayout audioControllerLl;
    @Bind(R.id.current_time_tv)
    TextView currentTimeTv;
    @Bind(R.id.default_tv)
    TextView defaultTv;
    @Bind(R.id.duration_tv)
    TextView durationTv;
    @Bind(R.id.watch_layout)
    RelativeLayout watch_layout;
    @Bind(R.id.watchreplce_layout)
    LinearLayout watchReplaceLl;
    @Bind(R.id.collect_tv)
    TextView collect_tv;
    @Bind(R.id.collect_layout)
    RelativeLayout collect_layout;
    @Bind(R.id.collectreplce_layout)
    LinearLayout collectReplaceLl;
    @Bind(R.id.collect_img)
    ImageView collect_img;
    @Bind(R.id.collectreplce_img)
    ImageView collectReplaceIv;
    @Bind(R.id.collectreplce_tv)
    TextView collectReplaceTv;
    @Bind(R.id.play_song_cb)
    ImageView playSongCb;
    @Bind(R.id.audio_progress)
    AppCompatSeekBar mediaSeekBar;
    @Bind(R.id.last_song_iv)
    ImageView lastIv;
    @Bind(R.id.next_song_iv)
    ImageView nextIv;
    @Bind(R.id.left_back_iv)
    ImageView leftBackIv;
    @Bind(R.id.accelerate_tv)
    TextView ratePlay;
    @Bind(R.id.speed_num_tv)
    TextView speedNumTv;
    @Bind(R.id.speed_fl)
    FrameLayout speedFl;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.bottom_replce)
    LinearLayout bottomReplace;
    @Bind(R.id.sharereplce_layout)
    LinearLayout shareReplaceLl;
    @Bind(R.id.boundle_layout)
    LinearLayout bundleLl;
    @Bind(R.id.under_boundle)
    ImageView underBundleIv;
    @Bind(R.id.connectreplce_layout)
    LinearLayout connectReplace;
    @Bind(R.id.layout_ll)
    LinearLayout layoutLl;
    @Bind(R.id.loading_iv)
    ImageView loadingIv;

    /**
     * Holds the raw extra at first. Once it is non-empty and parsed in setupViews, it holds only
     * the numeric id as text, which every request and share uses.
     */
    private String courseId;
    private TxVideoPlayerController controller;
    /**
     * Audio position in whole seconds, set from PlayService in updatePro and moved by the skip
     * buttons. A value of 0 means nothing has played yet, which audioSingPlay uses to choose a
     * fresh start over resuming.
     */
    private int currentPro = 0;
    /**
     * Audio length in seconds from the resource; it is the seek bar maximum and the upper bound
     * for a forward skip.
     */
    private int contentDuration;
    private int currentSpeed = 1;
    private String bundleId;
    private DeductionView deductionView;
    private MemPriceView memPriceView;
    private DonateDeductionView donateDeductionView;
    /**
     * Stays -1 until setDetailDeta reads a member price. buyCourseFlow treats only 1 as a free
     * purchase for members.
     */
    private int freeForAll = -1;
    private CourseDetailBean courseDetailBean;
    /**
     * Mirrors the collect icons: collectView sets it and cancelCollect clears it. Both collect
     * buttons read it to choose between removing and adding.
     */
    private boolean isCollect = false;
    /**
     * startPro and t2 take the latest dragged position, endPro the position where the previous
     * drag stopped, and t1 that previous stop. duration is the span between them and drag is its
     * direction; dragCalculation sends all of them.
     */
    private int startPro = 0;
    private int endPro = 0;
    private int t1 = 0;
    private int t2 = 0;
    private int drag = 0;
    private int duration;
    private String visitToken;   //拖动播放记录传参
    private List<SimpleDataBean> list_speed;
    private int backSpeedNum = 10;   //拖动音频的时间
    private WxPayModule wxPayModule;
    public static final int BUY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        setToBottomHeight(defaultHeight);
        showMusicView(false);
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    protected void setupViews() {
        initDeductionView();
        initMemPriceView();
        Bundle bundle = this.getIntent().getExtras();
        bundleId = this.getIntent().getStringExtra(TypeId.BUNDLEID.getContent());
        // Without extras courseId stays null, the parse below is skipped, and the requests in
        // getNetData are sent with null.
        if (bundle != null) {
            courseId = bundle.getString(TypeId.DATA.getContent());
        }
        //传入的是 JSON，取出其中的 id
        if (!TextUtils.isEmpty(courseId)) {
            Gson gson = new Gson();
            TrainerIdBean trainerIdBean = gson.fromJson(courseId, TrainerIdBean.class);
            courseId = trainerIdBean.getId() + "";
        }
        // defaultTv and the two watch links follow the same rule: they are shown only when a
        // bundle id came with the intent.
        defaultTv.setVisibility(TextUtils.isEmpty(bundleId) ? View.GONE : View.VISIBLE);
        // Both watch links only close this page.
        watch_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.this.finish();
            }
        });
        watchReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.this.finish();
            }
        });
        // With no detail yet, the tap retries the load. A paid course opens
        // JumpCourseDetailActivity with the id and keeps this page open; otherwise the purchase
        // flow starts.
        gotoBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新获取网络数据
                if (courseDetailBean == null) {
                    getNetData();
                } else {
                    if (courseDetailBean.getPaid() == 1) {
                        Intent intent = new Intent(CourseDetailActivity.this, JumpCourseDetailActivity.class);
                        intent.putExtra("courseId", courseId);
                        startActivity(intent);
                    } else {
                        buyCourseFlow();
                    }
                }
            }
        });
        // Both share entries open the same dialog for the parsed courseId.
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), CourseDetailActivity.this, courseId, ShareType.COURSE);
            }
        });
        shareReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), CourseDetailActivity.this, courseId, ShareType.COURSE);
            }
        });
        // The donate chooser is built on first use and then reused. It needs the loaded detail for
        // id, type, image and price.
        donateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailBean == null) {
                    getNetData();
                } else {
                    if (donateDeductionView == null) {
                        initDonateDeView();
                    }
                    donateDeductionView.showChooseView(courseDetailBean.getId(), courseDetailBean.getType(), courseDetailBean.getImg(), courseDetailBean.getPrice());
                }
            }
        });
        if (TextUtils.isEmpty(bundleId)) {
            watch_layout.setVisibility(View.GONE);
            watchReplaceLl.setVisibility(View.GONE);
        } else {
            watch_layout.setVisibility(View.VISIBLE);
            watchReplaceLl.setVisibility(View.VISIBLE);
        }
        // Both collect entries send a remove or an add depending on isCollect. The icons and flag
        // change only when onCollectCourse or onCancelCollect reports back, so a second tap before
        // that sends the same request again.
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollect) {
                    mPresenter.postRemoveCollections(CollectionType.COURSE.getContent(), courseId);
                } else {
                    mPresenter.postCollectCourse(courseId);
                }
            }
        });
        collectReplaceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollect) {
                    mPresenter.postRemoveCollections(CollectionType.COURSE.getContent(), courseId);
                } else {
                    mPresenter.postCollectCourse(courseId);
                }
            }
        });
        // Requests the service phone number; onContact shows it.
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
                CourseDetailActivity.this.finish();
            }
        });
        // buyCourseFlow reads courseDetailBean directly, so this tap relies on the detail having
        // loaded.
        payMoneyReadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCourseFlow();
            }
        });
        // The title bar's back button also resets the audio position and play icon before closing.
        setTitleLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetProgress();
                finish();
            }
        });
    }

    private void initMemPriceView() {
        memPriceView = new MemPriceView(getWindow(), this);
    }

    private void initDonateDeView() {
        donateDeductionView = new DonateDeductionView(this, getWindow());
    }

    private void initDeductionView() {
        deductionView = new DeductionView(this, getWindow());
    }

    /**
     * Members of a free-for-all course have the purchase request sent directly, and its reply
     * arrives in onBuyFree. Everyone else goes through DeductionView, whose success callback opens
     * the course content and closes this page. courseDetailBean must be set before this is called.
     */
    private void buyCourseFlow() {
        if (freeForAll == 1 && courseDetailBean.isMember()) {
            mPresenter.postCourseBuyCourse(courseDetailBean.getId(), false, "wechat", CommonUtils.getPayInfo(), "", 1);
        } else {
            if (deductionView == null) {
                initDeductionView();
            }
            deductionView.showPreFlowView(courseDetailBean.getId(), courseDetailBean.getType(), "");
            deductionView.setIOnSuccess(new DeductionView.IOnBuySuccessListener() {
                @Override
                public void IOnSuccess() {
                    jumpCourseFree();
                }
            });
        }
    }

    /**
     * Reloads on every return to the page, so a purchase or collect change made elsewhere shows
     * up. Each reload also sends a new visit, which replaces visitToken.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNetData();
    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        getNetData();
    }

    /**
     * The loading indicator shown here is dismissed at the end of setDetailDeta, after the detail
     * reply has been handled.
     */
    private void getNetData() {
        showLoading();
        mPresenter.postCourseVisit(CollectionType.COURSE.getContent(), courseId);
        mPresenter.postCourseIsCollect(CollectionType.COURSE.getContent(), courseId);
        mPresenter.postCourseDetail(courseId, bundleId);
    }

    private void audioSingPlay() {
        //如果单首音频有播放，請不要觸發全局播放器
        if (currentPro > 0) {
            // currentPro above 0 means this course's audio has already played, so the service only
            // toggles. Otherwise the whole course is handed to the service as a single track. The
            // icon is set to playing either way, until countTime reads the real state.
            PlayService.getPlayService().playPause();
        } else {
            PlayService.getPlayService().setSinglePlay(courseDetailBean);
        }
        setState(true);
    }

    /**
     * Every control checks both that the detail has loaded and that the course is bought or free.
     * The null check must come first because judgeBuyOrFree reads courseDetailBean.
     */
    protected void initSelfPlaying() {
        playSongCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailBean == null || !judgeBuyOrFree()) {
                    CommonToast.showToast(getString(R.string.please_buy_first));
                } else {
                    // Toggles on the service's real state rather than on the icon.
                    if (PlayService.getPlayService().isPlaying()) {
                        pauseSong();
                    } else {
                        playSong();
                    }
                }
            }
        });
        lastIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailBean == null || !judgeBuyOrFree()) {
                    CommonToast.showToast(getString(R.string.please_buy_first));
                } else {
                    netSeekLeft();
                }
            }
        });
        nextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailBean == null || !judgeBuyOrFree()) {
                    CommonToast.showToast(getString(R.string.please_buy_first));
                } else {
                    netSeekRight();
                }
            }
        });
        speedFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailBean != null && judgeBuyOrFree()) {
                    speedShow();
                } else {
                    CommonToast.showToast(getString(R.string.please_buy_first));
                }
            }
        });
        // The base activity's music callback drives the progress display; each update goes to
        // updatePro with the observer's request code.
        setIOnMusicUpdate(new MusicPlayLayout.MusicPlayListener() {
            @Override
            public void onMusicUpdate(int requestCode) {
                updatePro(requestCode);
            }
        });
    }

    private void speedShow() {
        // This is an index into list_speed. It starts at 1, so the first tap selects index 2, and
        // stepping past the last index wraps to 0. list_speed is filled only by bindAudioVD, and
        // only when the resource is non-null; without it the tap does nothing.
        if (list_speed == null) {
            return;
        }
        currentSpeed += 1;
        if (currentSpeed == list_speed.size()) {
            currentSpeed = 0;
        }
        // Speed changes need API 23. On older systems the index still advances, but neither the
        // service nor the label changes.
        if (Build.VERSION.SDK_INT >= 23) {
            // The speed goes to the service twice, once as text and once as a float. The label
            // appends an x, so a value of 1.5 shows as 1.5x.
            PlayService.getPlayService().setSpeed(list_speed.get(currentSpeed).getSpeed() + "");
            speedNumTv.setText(list_speed.get(currentSpeed).getSpeed() + "x");
            PlayService.getPlayService().setPlaySpeed(list_speed.get(currentSpeed).getSpeed());
        } else {
            CommonToast.showToast(getString(R.string.current_sys_cannot_speed));
        }
    }

    /**
     * Pairs each label in speed_text with the value at the same index in speed_int. A shorter
     * speed_int throws, extra values are ignored, and a non-numeric value makes parseFloat throw.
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

    private void netSeekRight() {
        // Skips backSpeedNum seconds forward. At 95 s of a 100 s track, 105 exceeds the length, so
        // only a toast shows; landing exactly on the end is allowed. The service takes
        // milliseconds, hence the factor of 1000.
        if (currentPro + backSpeedNum > contentDuration) {
            CommonToast.showToast(getString(R.string.rest_time));
        } else {
            currentPro = currentPro + backSpeedNum;
            PlayService.getPlayService().seekTo(currentPro * 1000);
            currentTimeTv.setText(DateUtil.convertMilToMinit(currentPro * 1000));
        }
    }

    private void netSeekLeft() {
        // At 10 s or less, for example 10 - 10 = 0, nothing moves and a toast shows. At 25 s it
        // seeks to 15000 ms.
        if (currentPro - backSpeedNum <= 0) {
            CommonToast.showToast(getString(R.string.lessthan2seconds));
        } else {
            currentPro = currentPro - backSpeedNum;
            PlayService.getPlayService().seekTo(currentPro * 1000);
            /***
             * 该方法只是更新时间，不会有暂停播放
             */
            currentTimeTv.setText(DateUtil.convertMilToMinit(currentPro * 1000));
        }
    }


    public void pauseSong() {
        PlayService.getPlayService().pause();
    }

    public void playSong() {
        audioSingPlay();
    }

    /**
     * While the position is below the length and the code is not the finish signal, the icon
     * follows the service. Otherwise the position resets to 0, so the next play starts fresh
     * through setSinglePlay.
     */
    private void countTime(int requestCode) {
        if (mediaSeekBar != null) {
            //调整进度
            mediaSeekBar.setProgress(currentPro);
            currentTimeTv.setText(DateUtil.convertMilToMinit(currentPro * 1000));
            if (currentPro < contentDuration && requestCode != ConstObserver.OBSERVER_MUSIC_PLAY_FINISH) {
                setState(PlayService.getPlayService().isPlaying());
            } else {
                //重置进度
                reSetProgress();
            }
        }
    }

    /**
     * Changes only local state; the service is neither stopped nor seeked.
     */
    private void reSetProgress() {
        currentPro = 0;
        setState(false);
    }

    private void setState(boolean isPlaying) {
        playSongCb.setBackgroundResource(isPlaying ? R.mipmap.audio_control_paus : R.mipmap.audio_control_play);
    }

    @Override
    public void onCourseDetail(CourseDetailResp resp) {
        // The type arrives as text, so a non-numeric value throws NumberFormatException. Any type
        // other than 2 or 3 falls into the audio branch.
        String typeStr = resp.getResult().getType();
        int type = Integer.parseInt(typeStr);
        courseDetailBean = resp.getResult();
        mediaSeekBar.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        audioControllerLl.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Donation is offered only for courses with a price above 0.
        donateTv.setVisibility(courseDetailBean.getPrice() > 0 ? View.VISIBLE : View.GONE);
        currentTimeTv.setText("00:00");
        courseDetailBean = resp.getResult();
        String img = resp.getResult().getImg();
        Object o = img;
        // A course without a trainer takes the name and avatar from UserInforUtils' media info,
        // with a null name turned into an empty one. This lets setDetailDeta read getTrainer()
        // without a null check.
        if (courseDetailBean.getTrainer() == null) {
            TrainerBean trainerBean = new TrainerBean();
            trainerBean.setAvatar(UserInforUtils.getMediaDataInfo().getImg());
            String name = UserInforUtils.getMediaDataInfo().getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            trainerBean.setName(name);
            courseDetailBean.setTrainer(trainerBean);
        }
        if (type == 3) {
            setTitle(getString(R.string.article_detail));
        } else {
            // Video and audio content arrive as an untyped object. Round-tripping it through JSON
            // turns it into a ResourceBean, which is stored on the bean that is later handed to
            // PlayService.
            Object object = resp.getResult().getContent();
            //内容
            Gson gson = new Gson();
            String objStr = gson.toJson(object);
            ResourceBean resourceBean = gson.fromJson(objStr, ResourceBean.class);
            courseDetailBean.setResourceBean(resourceBean);
            if (type == 2) {
                setTitle(getString(R.string.videocourse));
                if (resourceBean != null) {
                    initNicePlayer(resourceBean, img);
                    pauseBootMusic();
                }
            } else {
                bindAudioVD(resourceBean, resp);
            }
        }
        // The cover falls back to a bundled image when img is empty. o is the same string typed as
        // Object, so both branches of the conditional pass to load as one type.
        Glide.with(this).load(TextUtils.isEmpty(img) ? R.mipmap.defualt_course_audio : o).into(coverImgIv);
        // The body is chosen in order: for type 3, content when it is present, cast to String;
        // otherwise detail when it is non-empty; otherwise freeContent.
        String detailHtml = resp.getResult().getFreeContent();
        if (type == 3 && (resp.getResult().getContent() != null)) {
            detailHtml = (String) resp.getResult().getContent();
        } else {
            if (!TextUtils.isEmpty(resp.getResult().getDetail())) {
                detailHtml = resp.getResult().getDetail();
            }
        }
        // With no body at all, the empty-state text and a buy-for-more prompt appear. The prompt
        // is not hidden again in the other branch.
        if (TextUtils.isEmpty(detailHtml)) {
            noDataTv.setVisibility(View.VISIBLE);
            payMoneyReadTv.setVisibility(View.VISIBLE);
            payMoneyReadTv.setText(getString(R.string.more_content_please_buy));
            payMoneyReadTv.setTextColor(getResources().getColor(R.color.common_text_des));
        } else {
            noDataTv.setVisibility(View.GONE);
        }
        webViewExt.loadDataWithBaseURL(detailHtml);
        webViewExt.setIOnClickListener(new WebViewExt.IOnPlay() {
            @Override
            public void OnVideoPlay(String url) {
                //防止视频和音频同时播放
                if (niceVideoPlayer != null && niceVideoPlayer.isPlaying()) {
                    niceVideoPlayer.pause();
                }
            }
        });
        // Runs last, after the type-specific setup, and dismisses the loading indicator.
        setDetailDeta(resp.getResult());

    }

    /**
     * The title is always set. Only when there is a resource are the speed list, times and bar
     * prepared. For a bought or free course, playback then starts as soon as the detail loads,
     * with the loading image shown until updatePro sees 1 s.
     */
    private void bindAudioVD(ResourceBean resourceBean, CourseDetailResp resp) {
        //音頻 获取到第一项并播放
        setTitle(getString(R.string.voicecourse));
        if (resourceBean != null) {
            list_speed = getSpeedData();
            contentDuration = resourceBean.getDuration();
            // Seconds are turned into milliseconds for formatting, so 125 becomes 125000.
            durationTv.setText(resp.getResult().getContent() == null ? "00:00" : DateUtil.convertMilToMinit(contentDuration * 1000));
            mediaSeekBar.setMax(contentDuration);
            setSeekBarDrag();
            //如果已购买 继续播放
            if (judgeBuyOrFree()) {
                loadingIv.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.audio_loading).into(loadingIv);
                //需要停止单独控件播放
                pauseBootMusic();
                showMusicView(false);
                playSong();
            }
        }
    }

    private void setSeekBarDrag() {
        mediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int currentProgress, boolean fromUser) {
                if (fromUser) {
                    //获取实时进度
                    startPro = currentProgress;
                    // Example: a first drag to 40 gives t1 0, t2 40 and duration 40. After it
                    // stops, a second drag to 25 gives t1 40, t2 25 and duration -15. Only the
                    // last change of a drag counts.
                    if (endPro == 0) {
                        //endPro 记录的是前一次进度数据
                        t1 = 0;
                        t2 = currentProgress;
                        duration = currentProgress;
                    } else {
                        t1 = endPro;
                        t2 = currentProgress;
                        //视频进度要从练习总时间去掉前一次的进度
                        duration = startPro - endPro;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //进度条停止
                //如果前一次的播放时间大于新的开始时间，说明是往回点了
                endPro = seekBar.getProgress();
                //0 原地踏步  1 快进 -1回退
                if (endPro > startPro) {
                    //前一次落点小于后一次落点--视频前进
                    drag = 1;
                } else if (endPro < startPro) {
                    drag = -1;
                }
                //已经拿到数据 1，减去之前累计的时长。2.t1取值上次落点，t2取值本次落点
                dragCalculation(duration, drag, t1, t2);
                // Seeking happens only while the service is playing. A drag while paused still
                // posts a record and leaves the thumb where it was dropped.
                if (PlayService.getPlayService().isPlaying()) {
                    mediaSeekBar.setProgress(endPro);
                    PlayService.getPlayService().seekTo(endPro * 1000);
                    currentTimeTv.setText(DateUtil.convertMilToMinit(endPro * 1000));
                } else {
                    //未进行播放
                    CommonToast.showToast(getString(R.string.not_play));
                }
            }
        });
    }


    private boolean judgeBuyOrFree() {
        // True when paid is 1 or when the price is 0 or less. It reads courseDetailBean, so
        // callers must make sure it is set.
        return (courseDetailBean.getPaid() == 1 || !(courseDetailBean.getPrice() > 0));
    }

    /**
     * The parameters share names with the fields but receive the drag's t1 and t2 as start and end
     * positions. visitToken is null until onVisit has replied.
     */
    private void dragCalculation(int duration, int drag, int startPro, int endPro) {
        if (mPresenter != null) {
            mPresenter.postBigDatawatch(visitToken, duration, drag, startPro, endPro);
        }
    }

    private void jumpCourseFree() {
        // Unlike the paid path from the buy button, this one also closes this page.
        Intent intent = new Intent(CourseDetailActivity.this, JumpCourseDetailActivity.class);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
        finish();
    }

    /**
     * The controller gets the bought status, and the video starts by itself, only for a bought or
     * free course; others get the controller without that status. Controller events go to
     * dragCalculation in the same way as seek bar drags.
     */
    private void initNicePlayer(final ResourceBean content, String imgUrl) {
        Object o = imgUrl;
        nice_player_layout.setVisibility(View.VISIBLE);
        mediaSeekBar.setVisibility(View.GONE);
        niceVideoPlayer.setPlayerType(111);
        controller = new TxVideoPlayerController(this);
        if (judgeBuyOrFree()) {
            controller.setBuyStatus(true);
        }
        controller.setTitle("");
        Glide.with(this)
                .load(TextUtils.isEmpty(imgUrl) ? R.mipmap.defualt_course_audio : o)
                .into(controller.imageView());
        niceVideoPlayer.setController(controller);
        if (content != null) {
            niceVideoPlayer.setUp(content.getUrl(), null);
        }
        niceVideoPlayer.setVisibility(View.VISIBLE);
        controller.setBigDataWatchListen(new TxVideoPlayerController.BigDataWatchListen() {
            @Override
            public void postBigDataWatch(int duration, int drag, int startpro, int endpro) {
                dragCalculation(duration, drag, startpro, endpro);
            }
        });
        if (judgeBuyOrFree()) {
            if (content != null) {
                niceVideoPlayer.start();
            }
        }
    }

    private void setDetailDeta(CourseDetailBean result) {
        //已购买或免费
        if (result.getPaid() == 1 || courseDetailBean.getPrice() == 0) {
            bundleLl.setVisibility(View.GONE);
            underBundleIv.setVisibility(View.GONE);
            bottomReplace.setVisibility(View.VISIBLE);
        } else {
            gotoBuyBtn.setText(R.string.buyrightnw);
        }
        courseTitleTv.setText(result.getTitle());
        visitNumTv.setVisibility(View.GONE);
        // The server time is parsed with the first pattern and shown in the second.
        createTimeTv.setText(DateUtil.formateGrenLocalData(result.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm"));
        final TrainerBean trainerResBean = result.getTrainer();
        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the trainer page only for a trainer with a non-zero id.
                if (trainerResBean != null && (trainerResBean.getId() != 0)) {
                    Intent it = new Intent(CourseDetailActivity.this, TeacherStateActivity.class);
                    it.putExtra(TypeId.Id.getContent(), trainerResBean.getId() + "");
                    startActivity(it);
                }
            }
        });
        //显示教练信息
        trainerNameTv.setText(result.getTrainer().getName());
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(this, 4));
        String avatar = result.getTrainer().getAvatar();
        Glide.with(this).load(TextUtils.isEmpty(avatar) ? R.mipmap.defualt_retangle_avater : avatar).apply(myOptions).into(avatarCiv);
        orderNumTv.setText(DateUtil.formatNumUnit(result.getBuyNum(), this) + getString(R.string.peoplelearn));
        //暂时不做这个
        afterCourseIv.setVisibility(View.GONE);
        // The bottom buy bar shows whenever paid is not 1, free courses included.
        bottomLl.setVisibility(result.getPaid() != 1 ? View.VISIBLE : View.GONE);
        dismissLoading();
        //可能是网络数据，在网络请求后加载控件信息
        memPriceView.setCourseData(courseDetailBean);
        // freeForAll keeps its last value when there is no member price.
        if (result.getMemberPrice() != null) {
            freeForAll = result.getMemberPrice().getFreeForAll();
        }
    }

    @Override
    protected void onPause() {
        // Only the page's own video player is paused; audio in PlayService is not paused here.
        if (niceVideoPlayer != null && niceVideoPlayer.isPlaying()) {
            niceVideoPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Resets the audio position and icon after the default back handling; the service itself
        // is not stopped.
        super.onBackPressed();
        reSetProgress();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A final all-zero drag record is posted after super.onDestroy. The page's own video
        // player is released, also when onPause has paused it.
        duration = 0;
        drag = 0;
        startPro = 0;
        endPro = 0;
        dragCalculation(duration, drag, startPro, endPro);
        if (niceVideoPlayer != null) {
            niceVideoPlayer.releasePlayer();
        }
    }

    @Override
    public void onCollectCourse(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.collected));
        collectView();
    }

    @Override
    public void onIsCollect(CollectionResp resp) {
        // Only exists == 1 changes anything; any other value leaves the icons and isCollect as
        // they are.
        if (resp.getResult().getExists() == 1) {
            collectView();
        }
    }

    @Override
    public void onVisit(SuccessResp resp) {
        // The token for this visit tags every later drag record, and each reload replaces it.
        visitToken = resp.getResult();
    }

    @Override
    public void onCancelCollect(SuccessResp resp) {
        cancelCollect();
        CommonToast.showCenterToast(getString(R.string.cannelcollect), 500);
    }


    @Override
    public void onWatch(SuccessIntResp resp) {

    }

    @Override
    public void onContact(final SuccessMobileResp resp) {
        // An empty number shows a toast instead of the dialog.
        if (!TextUtils.isEmpty(resp.getResult().getMobile())) {
            // The dialer opens only from the dialog's call button.
            new CustomerDialog(CourseDetailActivity.this, R.style.dialog, getString(R.string.customer_name), resp.getResult().getMobile(), new CustomerDialog.OnCallListener() {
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

    @Override
    public void onBuyFree(StorePayRes storePayRes, int type) {
        // Acts only when the reply says paid is 1. Type 2 is a donation and leads to the donation
        // centre; any other type opens the course content and closes this page.
        if (storePayRes.getResult().getPaid() == 1) {
            if (type == 2) {
                CommonToast.showToast(getString(R.string.donatesuccess));
                Intent intent = new Intent(this, DonateCenterActivity.class);
                startActivity(intent);
            } else {
                CommonToast.showToast(getString(R.string.buy_add_course));
                Intent intent = new Intent(CourseDetailActivity.this, JumpCourseDetailActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                finish();
            }
        }
    }

    private void collectView() {
        // Both copies of the collect control are updated together, so the state is correct
        // whichever row is showing.
        collect_img.setBackgroundResource(R.mipmap.icon_favorited);
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_favorited);
        collect_tv.setText(getString(R.string.collected));
        collectReplaceTv.setText(getString(R.string.collected));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.blue_little));
        collect_tv.setTextColor(getResources().getColor(R.color.blue_little));
        isCollect = true;
    }

    private void cancelCollect() {
        collect_img.setBackgroundResource(R.mipmap.icon_un_favorite);
        collect_tv.setText(getString(R.string.collect));
        collectReplaceIv.setBackgroundResource(R.mipmap.icon_un_favorite);
        collectReplaceTv.setText(getString(R.string.collect));
        collectReplaceTv.setTextColor(getResources().getColor(R.color.gray_title));
        collect_tv.setTextColor(getResources().getColor(R.color.gray_title));
        isCollect = false;
    }

    private void updatePro(int requestCode) {
        // Progress is tracked only for a bought or free course, the ones bindAudioVD plays. The
        // service reports milliseconds, so 83500 becomes 83 seconds.
        if (courseDetailBean != null && currentTimeTv != null && judgeBuyOrFree()) {
            int progress = PlayService.getPlayService().getProgress() / 1000;   //得到进度  流服务器更新
            //音频开始播放，去掉加载标识
            if (loadingIv.getVisibility() == View.VISIBLE && progress >= 1) {
                loadingIv.setVisibility(View.GONE);
            }
            currentPro = progress;
            countTime(requestCode);
        }
    }
}
