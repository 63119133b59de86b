/*
 * Plays back a finished live and shows its details, teacher, visit count and reward total.
 * getInstance packs the live id and bundle id into the fragment arguments, and onCreate reads them
 * back. initView sets up the video player and then sends two presenter requests. The visit answer
 * reaches setData through onVisitLive. If the live carries a playback url, setData shows an end
 * view first and plays only on request; if not, the player is set up at once with the result's
 * url. The reward answer reaches onLiveMuteableRankResponse and may come before or after the end
 * view exists, so the amount and tv_follower_num are kept in fields that both paths check.
 */
package com.selrolor.ui.activity.live_package;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selrolor.R;
import com.selrolor.presenter.traier.LiveUserPresenter;
import com.selrolor.presenter.traier.LiveUserView;
import com.selrolor.resp.LiveGiftsResp;
import com.selrolor.resp.LiveRewardRankResp;
import com.selrolor.resp.LiveVisitResp;
import com.selrolor.resp.LiveVmsgsResp;
import com.selrolor.resp.RewardBankResp;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.UserProfileResp;
import com.selrolor.resp.bean.ui.LiveDetailBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.adapter.MemberAdapter;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.widget.CreatePlaybackDialog;
import com.selrolor.widget.HorizontialListView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class LivePlaybackFragment extends BaseFragment<LiveUserPresenter> implements LiveUserView {

    @Bind(R.id.iv_live_close)
    ImageView ivLiveClose;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.live_state_tv)
    TextView liveStateTv;
    @Bind(R.id.live_title_tv)
    TextView liveTitleTv;
    @Bind(R.id.iv_anchor_icon)
    RoundedImageView ivAnchorIcon;
    @Bind(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @Bind(R.id.tv_visit_num)
    TextView tvVisitNum;
    @Bind(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @Bind(R.id.watcher_list)
    HorizontialListView watcherList;
    @Bind(R.id.ll_live_info)
    LinearLayout llLiveInfo;
    @Bind(R.id.coin_number_tv)
    TextView coinNumberTv;
    @Bind(R.id.ll_contribution)
    LinearLayout llContribution;
    @Bind(R.id.rl_topView)
    RelativeLayout rlTopView;

    @Bind(R.id.tv_shang)
    TextView tvShang;
    @Bind(R.id.tv_hint)
    TextView tvHint;


    private MemberAdapter mMemberAdapter;
    /**
     * Stays 0 if the arguments hold no id. It is sent to the presenter and to the share dialogs as
     * a String.
     */
    private int mLiveId = 0;
    private LiveDetailBean mLiveDetailBean;
    private TrainerBean trainer;
    /**
     * Reward total after division by 100. It is null until onLiveMuteableRankResponse runs, and
     * initEndView checks for that.
     */
    private Double amount;

    @Bind(R.id.nice_vedio)
    NiceVideoPlayer niceVideoPlayer;
    /**
     * Set only in initEndView, and null before that. The reward callback writes to it only when it
     * is set.
     */
    private TextView tv_follower_num;
    private String bundleId;

    /**
     * The ids travel in the argument Bundle, which Fragment restores when it is recreated, so
     * onCreate can read them back.
     */
    public static LivePlaybackFragment getInstance(int liveId, String bundleId) {
        LivePlaybackFragment liveDetailFragment = new LivePlaybackFragment();
        Bundle arg = new Bundle();
        arg.putInt("liveId",liveId);
        arg.putString("bundleId", bundleId);
        liveDetailFragment.setArguments(arg);
        return liveDetailFragment;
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
        // getInt falls back to 0 when no id was packed.
        mLiveId = getArguments().getInt("liveId",0);
        bundleId = getArguments().getString("bundleId");
    }

    @Override
    protected LiveUserPresenter createPresenter() {
        return new LiveUserPresenter(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater,R.layout.fragment_live_playback);
        setNoTitle();

    }

    @Override
    protected void initView() {
        mMemberAdapter = new MemberAdapter(getActivity());
        watcherList.setAdapter(mMemberAdapter);
        // The player and its controller are set up before the requests go out, so the setUp call
        // in setData finds the controller in place.
        initPlaybackPlayer();
        getNetData();
    }

    private void getNetData() {
        getLiveDetailData();
    }


    private void getLiveDetailData() {
        // mLiveId+"" turns the int into text, for example 42 becomes "42". The two answers come
        // back through the LiveUserView callbacks below, where onVisitLive and
        // onLiveMuteableRankResponse are the ones acted on.
        mPresenter.postLiveVisit(mLiveId+"",bundleId);
        mPresenter.postLiveVliveMutable(mLiveId+"",bundleId);
    }


    private void initPlaybackPlayer() {
        niceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController controller = new TxVideoPlayerController(getActivity());
        controller.setTitle("");
        controller.setBuyStatus(true);
        controller.imageView().setBackgroundResource(R.color.black);
        niceVideoPlayer.setController(controller);
    }

    /**
     * info.getLive() is dereferenced with no null check, so a result without a live throws here.
     */
    public void setData(LiveVisitResp.ResultBean info){
        mLiveDetailBean = info.getLive();
        trainer = info.getLive().getTrainer();
        // State 6 shows the play_back string, and any other state shows playbackcontext.
        if (mLiveDetailBean.getLiveState() == 6) {
            liveStateTv.setText(getString(R.string.play_back));
        } else {
            liveStateTv.setText(getString(R.string.playbackcontext));
        }

        // With no trainer, the avatar and the name keep what the layout shows.
        if (trainer != null) {
            Glide.with(getActivity())
                    .load(trainer.getAvatar())
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .apply(new RequestOptions().placeholder(R.mipmap.default_avatar))
                    .into(ivAnchorIcon);
            tvTeacherName.setText(trainer.getName());
        }

        liveTitleTv.setText(mLiveDetailBean.getTitle());
        // The buy count is printed before the suffix string, for example 25 gives "25" followed by
        // looked_person_num.
        tvVisitNum.setText(mLiveDetailBean.getBuyNum()+""+getString(R.string.looked_person_num));

        // With a playback url on the live, show the end screen first; otherwise play right away
        if (!TextUtils.isEmpty(info.getLive().getPlaybackUrl())) {
            niceVideoPlayer.setVisibility(View.GONE);
            initEndView(info);
        } else {
            niceVideoPlayer.setVisibility(View.VISIBLE);
            // In this branch the live's own url is empty, so the url is taken from the result
            // itself.
            niceVideoPlayer.setUp(info.getPlaybackUrl(), null);

        }
    }


    @OnClick({R.id.iv_live_close, R.id.iv_share, R.id.ll_contribution, R.id.rl_teacher,R.id.tv_shang})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_live_close:
                getActivity().finish();
                break;
            case R.id.iv_share:
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setNotShowInvisit(true);
                showShareDialog.show(getActivity().getSupportFragmentManager(),getActivity(),mLiveId+"",ShareType.LIVE);
                break;
            case R.id.ll_contribution:
                Intent intent = new Intent(getActivity(), LiveContributionListActivity.class);
                // Sent as a String, for example 42 becomes "42", because
                // LiveContributionListActivity reads it with getStringExtra.
                intent.putExtra("liveId",mLiveId+"");
                intent.putExtra(TypeId.BUNDLEID.getContent(),bundleId);
                startActivity(intent);
                break;
            case R.id.rl_teacher:
                break;
        }
    }


    /**
     * Shows the end-of-live layout inside contentView and fills it with the teacher, the reward
     * amount and the buy count. It also wires the home, replay and two share buttons. It is
     * reached only from setData, after trainer and mLiveDetailBean are set.
     */
    public void initEndView(LiveVisitResp.ResultBean info) {
        final View endView = contentView.findViewById(R.id.layout_end_view);
        endView.setVisibility(View.VISIBLE);
        RoundedImageView iv_avatar = endView.findViewById(R.id.iv_avatar);
        TextView tv_name = endView.findViewById(R.id.tv_name);
        // Kept in a field so a reward answer that arrives after this point can still update the
        // text.
        tv_follower_num = endView.findViewById(R.id.tv_follower_num);
        TextView tv_people_num = endView.findViewById(R.id.tv_people_num);
        if (trainer != null) {
            String avatar = trainer.getAvatar();
            Glide.with(getActivity())
                    .load(TextUtils.isEmpty(avatar) ? R.mipmap.default_avatar : avatar)
                    .into(iv_avatar);
            tv_name.setText(trainer.getName());
        }

        // amount is still null if the reward response has not arrived, so the layout text stays.
        // onLiveMuteableRankResponse overwrites this text when the response comes.
        if (amount != null) {
            tv_follower_num.setText(getString(R.string.live_gift)+"" +amount);
        }
        // Buy count as text, for example 25 becomes "25".
        tv_people_num.setText(info.getLive().getBuyNum()+"");

        contentView.findViewById(R.id.tv_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        contentView.findViewById(R.id.tv_playback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the end view and reveals the player. The url comes from mLiveDetailBean,
                // which is not empty because this view is only shown in that case.
                endView.setVisibility(View.GONE);
                niceVideoPlayer.setVisibility(View.VISIBLE);
                niceVideoPlayer.setUp(mLiveDetailBean.getPlaybackUrl(), null);
            }
        });

        // Both share buttons in the end view open the same dialog with ShareType.COURSE and use
        // getFragmentManager(). The top share icon uses ShareType.LIVE and the activity's support
        // manager.
        contentView.findViewById(R.id.live_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getFragmentManager(),getActivity(),mLiveId+"",ShareType.COURSE);
            }
        });

        contentView.findViewById(R.id.live_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getFragmentManager(),getActivity(),mLiveId+"",ShareType.COURSE);
            }
        });
    }

    private void showPlayBackDialog() {
        CreatePlaybackDialog createPlaybackDialog = CreatePlaybackDialog.instance();
        createPlaybackDialog.setListener(new CreatePlaybackDialog.OnPlaybackClickListener() {
            @Override
            public void onClick() {
                getActivity().finish();
            }
        });
        createPlaybackDialog.show(getChildFragmentManager(),"createPlaybackDialog");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player held by the NiceVideoPlayerManager singleton when the fragment is
        // destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * LiveUserView callbacks this screen does not use are left with empty bodies.
     */
    @Override
    public void onLiveGifts(LiveGiftsResp model) {

    }

    @Override
    public void onLiveMsgs(LiveVmsgsResp successResp) {

    }

    @Override
    public void onLiveRewardRankResponse(LiveRewardRankResp resp) {

    }

    @Override
    public void onVisitLive(LiveVisitResp resp) {
        // Passes the result on without a check, so a null result makes setData throw.
        setData(resp.getResult());
    }

    @Override
    public void onSendMsg(SuccessResp successResp) {

    }

    @Override
    public void onUserProfil(UserProfileResp resp) {

    }

    @Override
    public void onChatUserProfile(UserProfileResp resp, String avater, String nikeName, String userId) {

    }

    @Override
    public void onFollowUser(SuccessResp resp) {

    }

    @Override
    public void onIsAdmine(SuccessResp resp) {

    }

    @Override
    public void onLiveMuteableRankResponse(RewardBankResp resp) {
        // The reward amount is turned into text, parsed and divided by 100, for example 1250 gives
        // "1250", then 1250.0/100 = 12.5, then live_gift followed by 12.5. A null amount becomes
        // "null", and parseDouble throws NumberFormatException.
        coinNumberTv.setText(getString(R.string.live_gift)+ Double.parseDouble(resp.getResult().getRewardAmount()+"")/100);
        amount = Double.parseDouble(resp.getResult().getRewardAmount()+"")/100;
        // Null if the end view has not been built yet. In that case initEndView later fills the
        // text from amount.
        if (tv_follower_num != null) {
            tv_follower_num.setText(getString(R.string.live_gift)+"" +amount);
        }
    }

    @Override
    public void onUnMuteSuccess(SuccessResp resp) {

    }

    @Override
    public void onMuteSuccess(SuccessResp resp) {

    }
}
