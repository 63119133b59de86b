/*
 * Shows one trainer's profile: a header with name, title, avatar and counts, a favourite toggle, a
 * share button, an ask button and a tabbed pager whose tabs depend on the trainer's settings.
 * initFirstDataView fires the presenter requests, and the TrainerDetailView callbacks fill the
 * screen as results arrive. onTrainerSetting builds the tabs and requests the course and live
 * counts, onTrainerDetail fills the header, and onQuestionSetting loads the ask templates.
 * fragmentList and templateList are shared across these steps and are cleared before every reload.
 * isCollect mirrors the favourite icon and decides which request a click sends.
 */
package com.selrolor.ui.activity.trainer_hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.selrolor.R;
import com.selrolor.app.ActivityContainers;
import com.selrolor.presenter.traier.TrainerDetailPresenter;
import com.selrolor.presenter.traier.TrainerDetailView;
import com.selrolor.resp.CollectionResp;
import com.selrolor.resp.QuestionBean;
import com.selrolor.resp.SuccessResp;
import com.selrolor.resp.TrainerDetailRes;
import com.selrolor.resp.TrainerLiveRes;
import com.selrolor.resp.bean.TrainerSettingRes;
import com.selrolor.resp.bean.ui.QuestionItemBean;
import com.selrolor.resp.bean.ui.QuestionSettingTemplatesBean;
import com.selrolor.resp.bean.ui.TrainerBean;
import com.selrolor.share.ShowShareDialog;
import com.selrolor.type.CollectionType;
import com.selrolor.type.ShareType;
import com.selrolor.type.TypeId;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.trainer_hall.LiveListFragment;
import com.selrolor.ui.fragment.trainer_hall.TraAskEnabledFragment;
import com.selrolor.ui.fragment.trainer_hall.TrainerCourseFragment;
import com.selrolor.ui.fragment.trainer_hall.TrainerIntroFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.UserInforUtils;
import com.selrolor.widget.CircleImageView;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;
import com.selrolor.widget.dialog.AskTeacherDialog;

import java.util.ArrayList;
import java.util.List;

public class TeacherStateActivity extends BaseActivity<TrainerDetailPresenter> implements TrainerDetailView {

    @Bind(R.id.tl_teacher_state)
    CustomTablayout mTlTeacherState;
    @Bind(R.id.tl_teacher_state_view)
    TextView tl_teacher_state_view;
    @Bind(R.id.vp_teacher_state)
    ViewPager mVpTeacherState;
    @Bind(R.id.collect_iv)
    ImageView attentionIv;
    @Bind(R.id.civ_teacher_state_icon)
    CircleImageView mCivTeacherStateIcon;
    @Bind(R.id.tv_teacher_state_follow_num)
    TextView mTvTeacherStateFollowNum;
    @Bind(R.id.tv_teacher_state_live_num)
    TextView mTvTeacherStateLiveNum;
    @Bind(R.id.tv_teacher_state_course_num)
    TextView mTvTeacherStateCourseNum;
    @Bind(R.id.tv_teacher_state_name)
    TextView mTvTeacherStateName;
    @Bind(R.id.tv_teacher_state_label)
    TextView mTvTeacherStateLabel;
    @Bind(R.id.arrow_left)
    ImageView arrowLeft;
    @Bind(R.id.share_iv)
    ImageView shareIv;

    @Bind(R.id.aftercourse_iv)
    ImageView aftercourseIv;
    @Bind(R.id.afterlive_iv)
    ImageView afterlive_Iv;
    @Bind(R.id.ask_tranier)
    Button askTranier_btn;
    @Bind(R.id.course_layout)
    LinearLayout courseLayout;
    @Bind(R.id.live_layout)
    LinearLayout liveLayout;
    @Bind(R.id.ask_layout)
    LinearLayout askLayout;

    /**
     * Holds the pager pages in tab order. onTrainerSetting appends to it, so it must be emptied
     * before that callback runs again, or pages would repeat.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Starts empty and is overwritten from intent extras by setupViews and onActivityResult. Every
     * request and child fragment uses this value.
     */
    private String trainerId = ""; // 老师ID
    /**
     * A value of 0 makes onTrainerDetail open the ask dialog by itself. -1 and any other value do
     * not.
     */
    private int fromAskDetail = -1;
    /**
     * onActivityResult never compares requestCode with this value, so any RESULT_OK result reloads
     * the screen.
     */
    public static final int REQUEST_CODE = 400;
    /**
     * True while the icon shows the collected state. It is set only through collectView and
     * cancelCollect.
     */
    private boolean isCollect = false;
    /**
     * Holds the templates passed to AskTeacherDialog. onQuestionSetting replaces this with the
     * server list plus one local default entry.
     */
    private List<QuestionSettingTemplatesBean> templateList = new ArrayList<>();
    /**
     * Takes the first entry of the server's read-revenue list. It keeps its previous value, 0 at
     * start, when that list is empty.
     */
    private int readRevenues;
    /**
     * Holds the minimum ask amount from the trainer's settings, set in onTrainerDetail and read by
     * askTrainer.
     */
    private int defaultMoney;
    private String invalidTime;

    /**
     * Stays null until onActivityResult sets it. Any non-null value makes the tab bar open on the
     * last tab.
     */
    private String fragmentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_detail);
    }

    @Override
    protected TrainerDetailPresenter createPresenter() {
        return new TrainerDetailPresenter(this);
    }

    @Override
    protected void setupViews() {
        ActivityContainers.getInstance().addActivityByClass(this, TeacherStateActivity.class);
        // The id extra takes priority. The fallback keys "type" and "trainerid" are read only when
        // it is missing or empty, so fromAskDetail stays -1 for callers that send the id key.
        trainerId = getIntent().getStringExtra(TypeId.Id.getContent());
        if(TextUtils.isEmpty(trainerId)){
            fromAskDetail = getIntent().getIntExtra("type",-1);  //  0 时直接弹出提问对话框
            trainerId = getIntent().getStringExtra("trainerid");
        }

        initFirstDataView();
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {
        // Both lists are cleared first. onTrainerSetting appends pages, and initFirstDataView
        // requests templates only for an empty list, so skipping this step would duplicate tabs
        // and keep stale templates.
        templateList.clear();
        fragmentList.clear();
        initFirstDataView();
    }

    private void initFirstDataView() {
        // The loading state is dismissed only in onTrainerDetail, so it stays up until the header
        // data arrives.
        showLoading();
        mPresenter.postTrainerVisit(CollectionType.TRAINER.getContent(), trainerId);
        // Listeners are set again on every reload. Each call replaces the previous listener, so
        // clicks are not handled twice.
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherStateActivity.this.finish();
            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.setNotShowInvisit(false);
                showShareDialog.show(getSupportFragmentManager(),TeacherStateActivity.this,trainerId,ShareType.TRIANER);
            }
        });

        askTranier_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askTrainer();
            }
        });

        attentionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on isCollect, which onIsCollect, onCollectTrainer and onCancelCollect
                // keep in step with the icon.
                if(isCollect){
                    mPresenter.postRemoveCollections(CollectionType.TRAINER.getContent(), trainerId);
                }else {
                    mPresenter.postCollectTrainer(trainerId);
                }
            }
        });

        mPresenter.postSetting();
        // 查询是否收藏过该老师
        mPresenter.postTrainerIsCollect(CollectionType.TRAINER.getContent(), trainerId);
        // Every caller reaches this point with an empty list, either at first load or after a
        // clear, so templates are requested on each load.
        if(templateList.size() == 0){
            mPresenter.QuestionSetting();
        }
    }

    /**
     * Passes the values current at the moment of the call. Before onQuestionSetting and
     * onTrainerDetail have run, the dialog gets an empty template list and zero amounts. The
     * setters run after show(), on the same dialog instance.
     */
    private void askTrainer(){
        AskTeacherDialog askTeacherDialog =new AskTeacherDialog();
        askTeacherDialog.show(getSupportFragmentManager(),"");
        askTeacherDialog.setTemplatelist(templateList);
        askTeacherDialog.setTrainerId(trainerId);
        askTeacherDialog.setReadRevenues(readRevenues);
        askTeacherDialog.setDefaultMoney(defaultMoney);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result switches the screen to the trainer, tab type and ask flag carried
        // in the returned data. It then rebuilds everything the same way onNetRefresh does.
        if (resultCode == RESULT_OK) {
            trainerId = data.getStringExtra("trainerid");
            fragmentType = data.getStringExtra("fragmentType");
            fromAskDetail = data.getIntExtra("type",-1);
            templateList.clear();
            fragmentList.clear();
            initFirstDataView();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivityByClass in setupViews.
        ActivityContainers.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onTrainerCourse(TrainerLiveRes resp) {
    }

    // 获得老师所拥有的标签
    @Override
    public void onTrainerSetting(TrainerSettingRes res) {
        // Title index 1 goes with the course page, 2 with the live list and 3 with the ask page.
        // Only enabled titles are copied to mAutoTitles, in the order their fragments are added,
        // so page i and title i always match.
        final String[] mTitles = getResources().getStringArray(R.array.teacher_state_tab);
        final List<String> mAutoTitles = new ArrayList<>();
        mAutoTitles.add(mTitles[0]);
        // The intro page always comes first, so the pager has at least one page.
        fragmentList.add(TrainerIntroFragment.newInstance(trainerId));
        // The tab strip is hidden only when all three flags are exactly "0". A null or other value
        // keeps it visible but still adds no tab for that flag. Example: courses "0", lives "1"
        // and ask "1" give the pages intro, lives and asks, with titles 0, 2 and 3.
        if("0".equals(res.getResult().getDisplayCourses()) && "0".equals(res.getResult().getDisplayLives())
               && "0".equals(res.getResult().getAskEnabled())){
            mTlTeacherState.setVisibility(View.GONE);
            tl_teacher_state_view.setVisibility(View.GONE);
        }
        if("1".equals(res.getResult().getDisplayCourses())){
            fragmentList.add(TrainerCourseFragment.newInstance(trainerId));
            // The course count is requested only when the course section is enabled.
            mPresenter.postUsrTrainerCoursesCount(trainerId);
            courseLayout.setVisibility(View.VISIBLE);
            mAutoTitles.add(mTitles[1]);
        }
        if("1".equals(res.getResult().getDisplayLives())){
            mPresenter.postUsrTrainerLivesCount(trainerId);
            fragmentList.add(LiveListFragment.getInstance(trainerId));
            liveLayout.setVisibility(View.VISIBLE);
            aftercourseIv.setVisibility(View.VISIBLE);
            mAutoTitles.add(mTitles[2]);
        }
        if("1".equals(res.getResult().getAskEnabled())){
            askTranier_btn.setVisibility(View.VISIBLE);
            mTvTeacherStateFollowNum.setVisibility(View.VISIBLE);
            askLayout.setVisibility(View.VISIBLE);
            afterlive_Iv.setVisibility(View.VISIBLE);
            fragmentList.add(TraAskEnabledFragment.newInstance(trainerId));
            mAutoTitles.add(mTitles[3]);
        }

        // The adapter reads fragmentList on every getItemFragment call. A new adapter is built on
        // each settings response.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return mAutoTitles;
            }
        };
        mVpTeacherState.setAdapter(baseFragmentPagerAdapter);
        mTlTeacherState.setTitles(baseFragmentPagerAdapter.getAutoTitles());
        // When fragmentType is set, the last tab opens, for example index 2 in the three-page case
        // above. Otherwise the caller's "index" extra picks the tab, defaulting to 0.
        int index = getIntent().getIntExtra("index", 0);
        if(fragmentType != null){
            mTlTeacherState.setViewPager(mVpTeacherState, mAutoTitles.size() - 1);
        }else {
            mTlTeacherState.setViewPager(mVpTeacherState, index);
        }
        mPresenter.postUsrTrainerTrianer(trainerId);
    }

    // 获取老师头部信息
    @Override
    public void onTrainerDetail(TrainerDetailRes res) {
        dismissLoading();
        // Stored for the ask dialog before it may open automatically below, so that dialog gets
        // the real minimum amount.
        defaultMoney = res.getResult().getSettings().getAskMinAmount();
        setHeaderData(res.getResult());
        // Opens the ask dialog when the screen was started with "type" 0 or the last result
        // returned 0. fromAskDetail is never reset, so a later details response, such as one after
        // a refresh, opens it again.
        if(fromAskDetail == 0){
            askTrainer();
        }
    }

    @Override
    public void onLivesCount(SuccessResp res) {
        // The result string is shown as it arrives.
        mTvTeacherStateLiveNum.setText(res.getResult());
    }

    @Override
    public void onCoursesCount(SuccessResp res) {
        mTvTeacherStateCourseNum.setText(res.getResult());
    }


    // 模板列表
    @Override
    public void onQuestionSetting(QuestionBean res) {
        if(res != null){
            // The server list replaces the current one and then gets the local default appended,
            // so the default entry is always last.
            templateList = res.getResult().getTemplates();
            if(res.getResult().getReadRevenues().size() != 0){
                readRevenues = res.getResult().getReadRevenues().get(0);
            }
            addDefaultTemplate();
            invalidTime = res.getResult().getExpireIn();
            if(TextUtils.isEmpty(invalidTime)){
                invalidTime = getResources().getString(R.string.defult_return_timme);
            }else {
                // The last character is the unit and the rest is the number. For example, "3D"
                // gives num "3" and unit "D", then the day string. A letter not in the switch is
                // kept as it is, so "5X" shows as "5X".
                String unit = invalidTime.substring(invalidTime.length() -1, invalidTime.length());
                String num = invalidTime.substring(0, invalidTime.length() -1);
                switch (unit){
                    case "Y":
                        unit = getResources().getString(R.string.year);
                        break;
                    case "D":
                        unit = getResources().getString(R.string.day);
                        break;
                    case "M":
                        unit = getResources().getString(R.string.month);
                        break;
                    case "W":
                        unit = getResources().getString(R.string.week);
                        break;
                    case "H":
                        unit = getResources().getString(R.string.hour);
                        break;
                    case "I":
                        unit = getResources().getString(R.string.minite);
                        break;
                }
                invalidTime = num + unit;
                // Only a parsed server value is saved through UserInforUtils. The fallback string
                // from the empty branch stays in invalidTime alone.
                UserInforUtils.setQAInvidTime(invalidTime);
            }
        }
    }

    /**
     * Builds a template named by R.string.ordinaryask, with an empty id and a single item of type
     * "default".
     */
    private void addDefaultTemplate(){
        List<QuestionItemBean> newItemList = new ArrayList<>();
        QuestionItemBean newQuestionItemBean = new QuestionItemBean();
        newQuestionItemBean.setType("default");
        newItemList.add(newQuestionItemBean);
        QuestionSettingTemplatesBean defaultItemBean = new QuestionSettingTemplatesBean();
        defaultItemBean.setName(getString(R.string.ordinaryask));
        defaultItemBean.setId("");
        defaultItemBean.setItems(newItemList);
        templateList.add(defaultItemBean);
    }

    @Override
    public void onCollectTrainer(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.collected));
        collectView();
    }

    @Override
    public void onIsCollect(CollectionResp resp) {
        // Any value other than 1 counts as not collected.
        if(resp.getResult().getExists() == 1){
            collectView();
        }else {
            cancelCollect();
        }
    }

    /**
     * The icon and isCollect change together, so the next click sends the matching request.
     */
    private void collectView(){
        attentionIv.setBackgroundResource(R.mipmap.collect_select);
        isCollect = true;
        isCollect = true;
    }

    @Override
    public void onVisit(SuccessResp resp) {
    }

    @Override
    public void onCancelCollect(SuccessResp resp) {
        CommonToast.showCenterToast(getString(R.string.cannelcollect),500);
        cancelCollect();
    }

    private void cancelCollect(){
        attentionIv.setBackgroundResource(R.mipmap.collect);
        isCollect = false;
        isCollect = false;
    }

    private void setHeaderData(TrainerBean result) {
        setTitle(result.getName());
        mTvTeacherStateName.setText(result.getName());
        // Concatenating with an empty string passes a String to setText, because an int argument
        // would be read as a resource id. The follow-number field shows the question count.
        mTvTeacherStateFollowNum.setText(result.getQuestionNum() + "");
        mTvTeacherStateLabel.setText(result.getTitle());
        Glide.with(this).load(result.getAvatar()).into(mCivTeacherStateIcon);
    }
}
