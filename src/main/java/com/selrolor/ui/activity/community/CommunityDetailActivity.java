/*
 * Shows one community's header and a three-page feed, all driven by values passed in the launching
 * intent. setupViews fills the header from intent extras, wires the member list, back and post
 * buttons, and builds three CommunityDetailFragment pages for the community id. The radio group
 * and the pager are kept in step both ways: checking a button moves the pager, and swiping
 * restyles the buttons. A result from the post screen sends the user to the first page and is
 * handed to that page's fragment. The back key is refused while the fragment class reports
 * playback.
 */
package com.selrolor.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.community.CommunityDetailFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<社区详情>
 */
public class CommunityDetailActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.community_group)
    RadioGroup communityGroup;
    @Bind(R.id.community_iV)
    ImageView communityIv;
    @Bind(R.id.community_title_tv)
    TextView communityTitletv;
    @Bind(R.id.community_joni_tv)
    TextView communityJoniTv;
    @Bind(R.id.community_date_tv)
    TextView communityDateTv;
    @Bind(R.id.community_post_tv)
    TextView communityPostTv;
    @Bind(R.id.asktrainerbtn)
    Button asktrainerbtn; //返回
    @Bind(R.id.all_dynamic)
    RadioButton allDynamicbtn;
    @Bind(R.id.essence_dynamic)
    RadioButton essenceDynamicbtn;
    @Bind(R.id.owner_dynamic)
    RadioButton ownerDynamicbtn;
    @Bind(R.id.community_mem)
    RelativeLayout communityMem;
    @Bind(R.id.community_post_iv)
    ImageView communityPostIv; //发表动态


    /**
     * Holds the three pages in order (all, essence, owner). The adapter reads them by position, so
     * index 0 is the page that receives activity results.
     */
    private List<BaseFragment> askfragmentList = new ArrayList<>();
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private String communityId;
    /**
     * Header values copied from the intent extras of the same names; any of them is null when the
     * caller omits it.
     */
    private String title, createtime, coverImg, orderNum, postNum; //社区标题，时间，封面url,加入人数,与发布总数
    /**
     * Request code used when opening the post screen. onActivityResult does not check it and
     * reacts to every result.
     */
    public static final int CommunityCode = 400;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);

    }

    @Override
    protected void setupViews() {
        setHasFailedFragment(false);

        // The community id is passed on to the member list, the post screen and all three
        // fragments, so the caller must supply it.
        communityId = getIntent().getStringExtra("communityId");
        title = getIntent().getStringExtra("title");

        setTitle(title);
        createtime = getIntent().getStringExtra("createtime");
        orderNum = getIntent().getStringExtra("orderNum");
        postNum = getIntent().getStringExtra("postNum");
        coverImg = getIntent().getStringExtra("coverImg");

        // An empty or missing cover url falls back to the bundled default image instead of loading
        // nothing.
        Glide.with(this).load(TextUtils.isEmpty(coverImg) ? R.mipmap.defualt_course_audio : coverImg).into(communityIv); //封面
        communityTitletv.setText(title);
        // Count and label are joined by string concatenation, so a missing extra is shown as the
        // text null before the label.
        communityJoniTv.setText(orderNum + getString(R.string.joined)); //加入
        communityDateTv.setText(createtime);
        communityPostTv.setText(postNum + getString(R.string.post)); //贴子

        // Opens the member list for this community; the id is the only extra sent.
        communityMem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommunityDetailActivity.this, CommuMemsListActivity.class);
                intent.putExtra("communityId", communityId);
                startActivity(intent);
            }
        });

        asktrainerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        communityPostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post screen receives the community id wrapped in a TrainerIdBean, serialized
                // to JSON under the TypeId.DATA key. It is started for a result so that a new post
                // can reach the first page.
                Intent intent = new Intent(CommunityDetailActivity.this, PostCommentActivity.class);
                TrainerIdBean trainerIdBean = new TrainerIdBean();
                Gson gson = new Gson();
                trainerIdBean.setId(communityId);
                Bundle bundle = new Bundle();
                bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
                intent.putExtras(bundle);
                startActivityForResult(intent, CommunityCode);
            }
        });


        // Restyles the three buttons when the page changes by swipe: the selected one gets the
        // filled background and white text, and the others get the outline background and blue
        // text. For example, swiping to position 1 fills the middle button, and any position other
        // than 0 or 1 is treated as the owner page. This only changes styling and does not check
        // the radio button.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    allDynamicbtn.setBackgroundResource(R.drawable.item_btn_leftcorner);
                    essenceDynamicbtn.setBackgroundResource(R.drawable.shape_topbar_nom);
                    ownerDynamicbtn.setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                    allDynamicbtn.setTextColor(getResources().getColor(R.color.white));
                    essenceDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                    ownerDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                } else if (position == 1) {
                    allDynamicbtn.setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                    essenceDynamicbtn.setBackgroundResource(R.drawable.sharp_topbar_button);
                    ownerDynamicbtn.setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                    allDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                    essenceDynamicbtn.setTextColor(getResources().getColor(R.color.white));
                    ownerDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                } else {
                    allDynamicbtn.setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                    essenceDynamicbtn.setBackgroundResource(R.drawable.shape_topbar_nom);
                    ownerDynamicbtn.setBackgroundResource(R.drawable.item_btn_rightcorner);
                    allDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                    essenceDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                    ownerDynamicbtn.setTextColor(getResources().getColor(R.color.white));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Moves the pager to the page matching the checked button and applies the same styling as
        // onPageSelected. Moving to a new page also fires onPageSelected, which repeats that
        // styling with identical values. Checked ids outside the three buttons are ignored.
        communityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.all_dynamic:
                        viewPager.setCurrentItem(0);
                        allDynamicbtn.setBackgroundResource(R.drawable.item_btn_leftcorner);
                        essenceDynamicbtn.setBackgroundResource(R.drawable.shape_topbar_nom);
                        ownerDynamicbtn.setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                        allDynamicbtn.setTextColor(getResources().getColor(R.color.white));
                        essenceDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                        ownerDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                        break;
                    case R.id.essence_dynamic:
                        viewPager.setCurrentItem(1);
                        allDynamicbtn.setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                        essenceDynamicbtn.setBackgroundResource(R.drawable.sharp_topbar_button);
                        ownerDynamicbtn.setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                        allDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                        essenceDynamicbtn.setTextColor(getResources().getColor(R.color.white));
                        ownerDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                        break;
                    case R.id.owner_dynamic:

                        viewPager.setCurrentItem(2);
                        allDynamicbtn.setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                        essenceDynamicbtn.setBackgroundResource(R.drawable.shape_topbar_nom);
                        ownerDynamicbtn.setBackgroundResource(R.drawable.item_btn_rightcorner);
                        allDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                        essenceDynamicbtn.setTextColor(getResources().getColor(R.color.bttom_blue));
                        ownerDynamicbtn.setTextColor(getResources().getColor(R.color.white));
                        break;
                    default:
                        break;
                }
            }
        });

        // Builds exactly three pages, one per button, each given its index i (0 to 2) along with
        // the community id. The titles are just those indices as text.
        final List<String> list = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            CommunityDetailFragment communityDetailFragment = CommunityDetailFragment.newInstance(communityId, i);
            askfragmentList.add(communityDetailFragment);
            list.add("" + i);
        }

        // The adapter serves the prebuilt fragments by position and supplies the index list as
        // titles, while returning null for the other title source.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            protected Fragment getItemFragment(int position) {
                return askfragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return null;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return list;
            }

        };

        viewPager.setAdapter(baseFragmentPagerAdapter);

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result, whatever its request or result code, switches to the first page.
        // It is then forwarded to the fragment the adapter gives for position 0, because the
        // activity, not that fragment, started the post screen.
        viewPager.setCurrentItem(0);
        baseFragmentPagerAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        // While the static play status of CommunityDetailFragment is true, back only shows a toast
        // and returns false without calling super, so the default back handling does not start.
        // Other keys, and back when nothing is playing, go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && CommunityDetailFragment.getPlayStatus()) {
            CommonToast.showToast(getString(R.string.close_play));
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);

        }

        return flag;
    }


}
