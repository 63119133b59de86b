/*
 * Renders the home page as a RecyclerView of cards, one per ComponentsBean, picking each card's
 * layout from the bean's string key and then filling it with a nested RecyclerView, a banner or a
 * tab bar. getItemViewType maps the key to a view type, and convert sends that type to one bind
 * method. Each bind method builds a fresh inner adapter and wires its clicks. Navigation that
 * needs host logic goes out through the IOnItemClick callback, while detail screens that only need
 * an id are started directly from mContext. The tab-course card also asks the host to load its
 * course list through IOnRQCourse and keeps per-position tab state in two maps, so the listener
 * must be set before the first bind.
 */
package com.selrolor.ui.adapter.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selrolor.R;
import com.selrolor.bean.net.PayloadBean;
import com.selrolor.resp.bean.AdsBean;
import com.selrolor.resp.bean.BannersBean;
import com.selrolor.resp.bean.ComponentsBean;
import com.selrolor.resp.bean.ContentsBean;
import com.selrolor.resp.bean.NavsBean;
import com.selrolor.resp.bean.SnapshotsBean;
import com.selrolor.resp.bean.ui.CourseDetailBean;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;
import com.selrolor.ui.activity.activities.ActivityDetailActivity;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.CourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.JumpCourseDetailActivity;
import com.selrolor.ui.activity.couse_detail.LiveDetailActivity;
import com.selrolor.ui.activity.home_search.SearchListDataActivity;
import com.selrolor.ui.activity.trainer_hall.AQDetailActivity;
import com.selrolor.ui.adapter.course_list.CoursesTwoAdapter;
import com.selrolor.ui.adapter.course_list.HomeBundleAdapter;
import com.selrolor.ui.adapter.course_list.TabCoursesAdapter;
import com.selrolor.ui.adapter.tabbar.BundleTwoAdapter;
import com.selrolor.ui.adapter.tabbar.NavsAdapter;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.JumpClass;
import com.selrolor.widget.NetworkImageHolderView;
import com.selrolor.widget.base.CustomTablayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each card type constant is registered to a layout in the constructor, and the layout for a row
 * is chosen by the value getItemViewType returns.
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<ComponentsBean, BaseViewHolder> {

    /**
     * These values must match the numbers written in getItemViewType, which returns literals
     * rather than these constants. Changing one without the other sends a key to the wrong layout
     * and bind method.
     */
    private final static int BANNER = 0;
    private final static int NAV_S = 1;
    private final static int LIVE = 2;
    private final static int BUNDLE = 3;
    private final static int ACTIVITY = 4;
    private final static int ADS = 5;
    private final static int TAB_COURSES = 6;
    private final static int QUESTION = 7;
    private final static int HEADER_SEARCH = 8;
    /**
     * Host callback, read while binding tab-course cards and in most click handlers, so it has to
     * be set through setIOnItemClickListener before data is shown.
     */
    private IOnItemClick mListener;
    /**
     * Keyed by layout position rather than by item, so the stored converted type belongs to the
     * row. It is written on the first bind of a tab card and on every tab click, and read by the
     * more link.
     */
    private Map<Integer, String> mapPositionKey = new HashMap<>(); //记录卡片的位置以及课程类型
    /**
     * Holds the selected tab index for each layout position. It starts at 0 on first bind, and the
     * more link uses it to pick the title from getContents().
     */
    private Map<Integer, Integer> mapPositionTitle = new HashMap<>(); //记录卡片的位置以及标题位置
    private FragmentManager supportFragmentManager;

    /**
     * Starts with an empty list, and data is supplied later through the base adapter. LIVE and
     * QUESTION share the same common title layout and differ only in how they are bound.
     */
    public HomePageAdapter(FragmentManager supportFragmentManager) {
        super(new ArrayList<>());
        this.supportFragmentManager = supportFragmentManager;
        addItemType(BANNER, R.layout.item_banner);
        addItemType(NAV_S, R.layout.item_navs_rv);
        addItemType(BUNDLE, R.layout.item_home_bundle);
        addItemType(LIVE, R.layout.item_common_title_rv);
        addItemType(ACTIVITY, R.layout.item_home_act_title_rv);
        addItemType(ADS, R.layout.item_ads_title_rv);
        addItemType(TAB_COURSES, R.layout.item_tabbar_rv);
        addItemType(QUESTION, R.layout.item_common_title_rv);
        addItemType(HEADER_SEARCH, R.layout.item_home_search_header);
    }

    /**
     * Maps the component key string to a view type. Any key not listed keeps the initial 0, so an
     * unknown key is laid out and bound as a banner card. Example: key "tabcourses" gives 6, which
     * convert sends to bindTabBarVD.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (getItem(position).getKey()) {
            case "banners":
                type = 0;
                break;
            case "nav":
                type = 1;
                break;
            case "bundle":
                type = 3;
                break;
            case "activity":
                type = 4;
                break;
            case "ad":
                type = 5;
                break;
            case "live":
                type = 2;
                break;
            case "tabcourses":
                type = 6;
                break;
            case "question":
                type = 7;
                break;
            case "header":
                type = 8;
                break;
        }
        return type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponentsBean item) {
        switch (helper.getItemViewType()) {
            case BANNER:
                bindBannerVD(helper, item);
                break;
            case NAV_S:
                bindNavVD(helper, item);
                break;
            case LIVE:
                bindLiveVD(helper, item);
                break;
            case BUNDLE:
                bindBundleVD(helper, item);
                break;
            case ACTIVITY:
                bindActivityVD(helper, item);
                break;
            case ADS:
                bindADs(helper, item);
                break;
            case TAB_COURSES:
                bindTabBarVD(helper, item);
                break;
            case QUESTION:
                bindQuestionVD(helper, item);
                break;
            case HEADER_SEARCH:
                bindSearchVD(helper);
                break;
        }
    }

    /**
     * Only wires a tap on the header to open the search list. The header shows no data from the
     * bean.
     */
    private void bindSearchVD(BaseViewHolder helper) {
        helper.getView(R.id.search_title_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SearchListDataActivity.class));
            }
        });
    }

    /**
     * Question card: the more link passes the key and title to the host with no payload. Tapping
     * an entry opens the answer detail screen with the entry id under the "id" extra.
     */
    private void bindQuestionVD(BaseViewHolder helper, ComponentsBean item) {
        helper.setText(R.id.header_title_tv, item.getTitle());
        helper.getView(R.id.header_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnItemClick(item.getKey(), "", item.getTitle(), null);
            }
        });
        RecyclerView rv = helper.getView(R.id.rv);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        rv.setLayoutManager(lm);
        HomeQAAdapter adapter = new HomeQAAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(item.getList());
        adapter.setIOnMeQuesListener(new HomeQAAdapter.IOnListener() {
            @Override
            public void IOnDetailListener(String qaId) {
                Intent it = new Intent(mContext, AQDetailActivity.class);
                it.putExtra("id", qaId);
                mContext.startActivity(it);
            }
        });
    }

    /**
     * Ads card shows the first getColumns() ads as one grid row and can expand to show all ads.
     * Example: with 3 columns and 5 ads, the checkbox and arrow are visible and 3 ads show;
     * checking shows all 5, and unchecking goes back to 3. With 3 or fewer ads the toggle is
     * hidden.
     */
    private void bindADs(BaseViewHolder helper, ComponentsBean item) {
        helper.setText(R.id.header_title_tv, item.getTitle());
        helper.setVisible(R.id.header_more_tv, false);
        RecyclerView rv = helper.getView(R.id.rv);
        // The span count is the component's column count, so it must be at least 1 for
        // GridLayoutManager.
        GridLayoutManager lm = new GridLayoutManager(mContext, item.getColumns());
        helper.setVisible(R.id.click_see_more_cb, item.getAds().size() > item.getColumns());
        helper.setVisible(R.id.arrow_iv, item.getAds().size() > item.getColumns());
        HomeAdsAdapter adapter = new HomeAdsAdapter();
        CheckBox checkBox = helper.getView(R.id.click_see_more_cb);
        adapter.setShowNum(item.getColumns());
        adapter.setColumns(item.getColumns());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBox.setText(isChecked ? mContext.getString(R.string.click_fold_more) : mContext.getString(R.string.click_see_more_str));
                helper.setBackgroundRes(R.id.arrow_iv, isChecked ? R.mipmap.double_arrow_up : R.mipmap.double_arrow_down);
                adapter.setShowNum(isChecked ? item.getAds().size() : item.getColumns());
                adapter.notifyDataSetChanged();
            }
        });
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);
        adapter.setNewData(item.getAds());
        // Runs after the listener is attached, so a holder reused while expanded fires the
        // listener and returns the text, arrow and show count to the folded state. An already
        // unchecked box fires no callback, and the folded count comes from the setShowNum call
        // above.
        checkBox.setChecked(false);
        adapter.setIOnItemClick(new HomeAdsAdapter.IOnItemClick() {
            @Override
            public void onClickListener(int position) {
                // The act string is sent raw and also as its ConvertType name, so the host
                // receives both forms plus the ad's payload.
                AdsBean adsBean = adapter.getData().get(position);
                String type = ConvertType.getTypeName(adsBean.getAct());
                mListener.IOnItemClick(adsBean.getAct(), type, "", adsBean.getPayload());
            }
        });
    }

    /**
     * Tab-course card: a custom tab bar over one course list. The first content entry drives the
     * first request, later tab taps request the chosen entry's courses, and the list is read from
     * item.getCourseList(). getContents() must hold at least one entry, since index 0 is read
     * unconditionally.
     */
    private void bindTabBarVD(BaseViewHolder helper, ComponentsBean item) {

        CustomTablayout customTablayout = helper.getView(R.id.custom_tab);
        List<String> titles = new ArrayList<>();
        int i;
        for (i = 0; i < item.getContents().size(); i++) {
            titles.add(item.getContents().get(i).getTitle());
        }
        String type = item.getContents().get(0).getType();
        // Titles and the initial tab state are set only the first time a layout position is bound.
        // Rebinding the same row therefore keeps the tab bar's current selection instead of
        // resetting it to the first tab.
        if (!mapPositionKey.containsKey(helper.getLayoutPosition())) {
            mapPositionKey.put(helper.getLayoutPosition(), ConvertType.getTypeName(type));
            mapPositionTitle.put(helper.getLayoutPosition(), 0);
            customTablayout.setTitles(titles);
        }
        type = ConvertType.getTypeName(type);
        ContentsBean contentsBean = item.getContents().get(0);
        // The count sent to the host is the snapshot count when snapshots exist, otherwise the
        // entry's own getItemsNum(). Example: three snapshots give 3 whatever getItemsNum() holds.
        int itemNum;
        if (contentsBean.getSnapshots() == null) {
            itemNum = contentsBean.getItemsNum();
        } else {
            itemNum = contentsBean.getSnapshots().size();
        }
        // A course request goes out only while this card has no reply yet. After the list is
        // filled (even empty) and the card rebinds, no second request is fired on every bind.
        if (item.getCourseList() == null) {
            String ids = "";
            // Each id is prepended, so the string comes out in reverse order with a trailing
            // comma. Example: snapshot ids 11 then 12 give "11," and then "12,11,". Without
            // snapshots, ids stays empty.
            if (contentsBean.getSnapshots() != null && contentsBean.getSnapshots().size() != 0) {
                for (i = 0; i < contentsBean.getSnapshots().size(); i++) {
                    ids = contentsBean.getSnapshots().get(i).getId() + "," + ids;
                }
            }
            mListener.IOnRQCourse(helper.getLayoutPosition(), type, itemNum, ids);
        }
        RecyclerView rv = helper.getView(R.id.rv);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager lm = new GridLayoutManager(mContext, 1);
        rv.setLayoutManager(lm);

        // Style "simple" uses CoursesTwoAdapter and any other style uses TabCoursesAdapter. Both
        // branches wire the same click routing and the same tab logic.
        if (item.getStyle().equals("simple")) {
            CoursesTwoAdapter coursesTwoAdapter = new CoursesTwoAdapter();
            rv.setAdapter(coursesTwoAdapter);
            coursesTwoAdapter.setNewData(item.getCourseList());
            coursesTwoAdapter.setIOnClickListener(new CoursesTwoAdapter.IOnItemClick() {
                @Override
                public void onItemCLick(int position) {
                    CourseDetailBean itemData = coursesTwoAdapter.getItem(position);
                    String type = itemData.getType();
                    if(type.equals("6") || type.equals("5")){
                        JumpClass.jumpAct(itemData.getId(),LiveDetailActivity.class,mContext);
                    }else{
                        if(itemData.getPrice() > 0 && itemData.getPaid() == 0){
                            JumpClass.jumpAct(itemData.getId(), CourseDetailActivity.class,mContext);
                        }else{
                            JumpClass.jumpAct(itemData.getId(), JumpCourseDetailActivity.class,mContext);
                        }
                    }
                }
            });
            customTablayout.setTabSelectedListener(new CustomTablayout.TabSelectedListener() {
                @Override
                public void tabClicked(int position) {
                    ContentsBean contentsBean = item.getContents().get(position);
                    int itemNum;
                    if (contentsBean.getSnapshots() == null) {
                        itemNum = contentsBean.getItemsNum();
                    } else {
                        itemNum = contentsBean.getSnapshots().size();
                    }
                    String ids = "";
                    if (contentsBean.getSnapshots() != null && contentsBean.getSnapshots().size() != 0) {
                        for (int i = 0; i < contentsBean.getSnapshots().size(); i++) {
                            ids = contentsBean.getSnapshots().get(i).getId() + "," + ids;
                        }
                    }
                    String type = item.getContents().get(position).getType();
                    type = ConvertType.getTypeName(type);
                    mListener.IOnRQCourse(helper.getLayoutPosition(), type, itemNum, ids);
                    mapPositionKey.put(helper.getLayoutPosition(), type);
                    mapPositionTitle.put(helper.getLayoutPosition(), position);
                    coursesTwoAdapter.notifyDataSetChanged();
                }
            });
        } else {
            TabCoursesAdapter adapter = new TabCoursesAdapter();
            rv.setAdapter(adapter);
            adapter.setNewData(item.getCourseList());
            adapter.setIOnClickListener(new TabCoursesAdapter.IOnItemClick() {
                @Override
                public void onItemCLick(int position) {
                    CourseDetailBean itemData = adapter.getItem(position);
                    String type = itemData.getType();
                    if(type.equals("6") || type.equals("5")){
                        JumpClass.jumpAct(itemData.getId(),LiveDetailActivity.class,mContext);
                    }else{
                        if(itemData.getPrice() > 0 && itemData.getPaid() == 0){
                            JumpClass.jumpAct(itemData.getId(), CourseDetailActivity.class,mContext);
                        }else{
                            JumpClass.jumpAct(itemData.getId(), JumpCourseDetailActivity.class,mContext);
                        }
                    }
                }
            });
            customTablayout.setTabSelectedListener(new CustomTablayout.TabSelectedListener() {
                @Override
                public void tabClicked(int position) {
                    ContentsBean contentsBean = item.getContents().get(position);
                    int itemNum;
                    if (contentsBean.getSnapshots() == null) {
                        itemNum = contentsBean.getItemsNum();
                    } else {
                        itemNum = contentsBean.getSnapshots().size();
                    }
                    String type = item.getContents().get(position).getType();
                    type = ConvertType.getTypeName(type);
                    String ids = "";
                    if (contentsBean.getSnapshots() != null && contentsBean.getSnapshots().size() != 0) {
                        for (int i = 0; i < contentsBean.getSnapshots().size(); i++) {
                            ids = contentsBean.getSnapshots().get(i).getId() + "," + ids;
                        }
                    }
                    mListener.IOnRQCourse(helper.getLayoutPosition(), type, itemNum, ids);
                    mapPositionKey.put(helper.getLayoutPosition(), type);
                    mapPositionTitle.put(helper.getLayoutPosition(), position);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        helper.getView(R.id.more_list_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tab state at click time, not at bind time, so it reflects the latest
                // tab tap. When no type is recorded for this position, the host gets the act
                // "courselist" with a null type. Otherwise it gets an empty act with the stored
                // type and the selected tab's title.
                String type = mapPositionKey.get(helper.getLayoutPosition());
                String title = item.getContents().get(mapPositionTitle.get(helper.getLayoutPosition())).getTitle();
                if (type == null) {
                    mListener.IOnItemClick("courselist", type, title, null);
                } else {
                    mListener.IOnItemClick("", type, title, null);
                }
            }
        });
    }

    /**
     * Activity card: the more link sends "activitylist" with no other data. Style "1" uses
     * HomeActivityAdapter and any other style uses ActStyleCoursesAdapter. Both open the activity
     * detail with the id under "activity_id".
     */
    private void bindActivityVD(BaseViewHolder helper, ComponentsBean item) {
        helper.setText(R.id.header_title_tv, item.getTitle());
        RecyclerView rv = helper.getView(R.id.rv);
        helper.getView(R.id.header_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnItemClick("activitylist", "", "", null);
            }
        });
        GridLayoutManager lm = new GridLayoutManager(mContext, 1);
        rv.setLayoutManager(lm);
        if (item.getStyle().equals("1")) {
            HomeActivityAdapter adapter = new HomeActivityAdapter();
            rv.setAdapter(adapter);
            adapter.setNewData(item.getList());
            adapter.setIOnItemClick(new HomeActivityAdapter.IOnItemClick() {
                @Override
                public void onClickListener(String id) {
                    Intent it = new Intent(mContext, ActivityDetailActivity.class);
                    it.putExtra("activity_id", id);
                    mContext.startActivity(it);
                }
            });
        } else {
            ActStyleCoursesAdapter adapter = new ActStyleCoursesAdapter();
            rv.setAdapter(adapter);
            adapter.setNewData(item.getList());
            adapter.setIOnClickListener(new ActStyleCoursesAdapter.IOnItemClick() {
                @Override
                public void onItemCLick(String id) {
                    Intent it = new Intent(mContext, ActivityDetailActivity.class);
                    it.putExtra("activity_id", id);
                    mContext.startActivity(it);
                }
            });
        }
    }

    /**
     * Live card: the more link always sends "live" with its ConvertType name and the card title.
     * Only style "0" sets up the list; for other styles only the title and more link are bound.
     */
    private void bindLiveVD(BaseViewHolder helper, ComponentsBean item) {
        helper.setText(R.id.header_title_tv, item.getTitle());
        helper.getView(R.id.header_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = ConvertType.getTypeName("live");
                mListener.IOnItemClick("live", type, item.getTitle(), null);
            }
        });
        RecyclerView rv = helper.getView(R.id.rv);
        if (item.getStyle().equals("0")) {
            GridLayoutManager lm = new GridLayoutManager(mContext, 1);
            rv.setLayoutManager(lm);
            HomeLiveAdapter adapter = new HomeLiveAdapter();
            rv.setAdapter(adapter);
            adapter.setNewData(item.getList());
            adapter.setIOnItemClick(new HomeLiveAdapter.IOnItemClick() {
                @Override
                public void onClickListener(String id, int type) {
                    Intent it = new Intent(mContext, LiveDetailActivity.class);
                    Bundle bundle = formatBundle(id);
                    it.putExtras(bundle);
                    mContext.startActivity(it);
                }
            });
        }
    }

    /**
     * Wraps the id in a TrainerIdBean and stores it as a Gson JSON string under the key from
     * TypeId.DATA. This is the extra the live and bundle detail intents in this adapter carry.
     */
    private Bundle formatBundle(String id) {
        Gson gson = new Gson();
        TrainerIdBean trainerIdBean = new TrainerIdBean();
        trainerIdBean.setId(id);
        Bundle bundle = new Bundle();
        bundle.putString(TypeId.DATA.getContent(), gson.toJson(trainerIdBean));
        return bundle;
    }


    /**
     * Bundle card: style "1" lays bundles out two per row with BundleTwoAdapter, and any other
     * style uses one column with HomeBundleAdapter. Both open BundleDetailActivity with the id
     * packed by formatBundle.
     */
    private void bindBundleVD(BaseViewHolder helper, ComponentsBean item) {
        helper.setText(R.id.header_title_tv, item.getTitle());
        helper.getView(R.id.header_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = ConvertType.getTypeName("bundle");
                mListener.IOnItemClick("bundle", type, item.getTitle(), null);
            }
        });
        RecyclerView rv = helper.getView(R.id.rv);
        if (item.getStyle().equals("1")) {
            GridLayoutManager lm = new GridLayoutManager(mContext, 2);
            rv.setLayoutManager(lm);
            BundleTwoAdapter adapter = new BundleTwoAdapter();
            rv.setAdapter(adapter);
            adapter.setNewData(item.getList());
            adapter.setIOnItemClick(new BundleTwoAdapter.IOnItemClick() {
                @Override
                public void onClickListener(String id) {
                    Intent it = new Intent(mContext, BundleDetailActivity.class);
                    Bundle bundle = formatBundle(id);
                    it.putExtras(bundle);
                    mContext.startActivity(it);
                }
            });
        } else {
            GridLayoutManager lm = new GridLayoutManager(mContext, 1);
            rv.setLayoutManager(lm);
            HomeBundleAdapter adapter = new HomeBundleAdapter();
            rv.setAdapter(adapter);
            adapter.setNewData(item.getList());
            adapter.setIOnClickListener(new HomeBundleAdapter.IOnItemClick() {
                @Override
                public void onItemCLick(int position) {
                    Intent it = new Intent(mContext, BundleDetailActivity.class);
                    Bundle bundle = formatBundle(adapter.getItem(position).getId());
                    it.putExtras(bundle);
                    mContext.startActivity(it);
                }
            });
        }
    }

    /**
     * The navigation card puts every nav in a single row, since the span count equals the number
     * of navs. The list must not be empty, because GridLayoutManager needs a span count of at
     * least 1. Whether getWithName() equals 1 is passed to NavsAdapter as a flag.
     */
    private void bindNavVD(BaseViewHolder helper, ComponentsBean item) {
        RecyclerView rv = helper.getView(R.id.rv);
        GridLayoutManager lm = new GridLayoutManager(mContext, item.getNavs().size());
        rv.setLayoutManager(lm);
        NavsAdapter navsAdapter = new NavsAdapter(item.getWithName() == 1);
        rv.setAdapter(navsAdapter);
        navsAdapter.setNewData(item.getNavs());
        navsAdapter.setIOnItemClick(new NavsAdapter.IOnItemClick() {

            @Override
            public void onClickListener(int position) {
                // As with banners and ads, the raw act and its converted type go to the host
                // together with the nav name and payload.
                String act = navsAdapter.getData().get(position).getAct();
                String type = ConvertType.getTypeName(act);
                NavsBean navsBean = navsAdapter.getData().get(position);
                mListener.IOnItemClick(act, type, navsBean.getName(), navsBean.getPayload());
            }
        });
    }

    /**
     * Banner pages loop and turn every 20000 ms, that is every 20 seconds. A tap reads the banner
     * at that position from the bean's list and sends its act, converted type and payload to the
     * host with an empty title.
     */
    private void bindBannerVD(BaseViewHolder helper, ComponentsBean item) {
        ConvenientBanner bannerView = helper.getView(R.id.banner);
        bannerView.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, item.getBanners())
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String act = item.getBanners().get(position).getAct();
                        String type = ConvertType.getTypeName(act);
                        BannersBean bannersBean = item.getBanners().get(position);
                        mListener.IOnItemClick(act, type, "", bannersBean.getPayload());
                    }
                });
        bannerView.setCanLoop(true);
        bannerView.startTurning(20000);
    }


    /**
     * Must be called before the adapter gets data, since binding a tab-course card calls
     * IOnRQCourse right away.
     */
    public void setIOnItemClickListener(IOnItemClick mListener) {
        this.mListener = mListener;
    }

    /**
     * Clears only the position-to-type map. After this, the more link of an already bound tab card
     * finds no type and sends "courselist". The next bind of a position sets its titles again and
     * resets its tab index to 0.
     */
    public void clearData() {
        mapPositionKey.clear();
    }

    /**
     * The host side of the adapter. IOnItemClick carries the act, its ConvertType name, a title
     * and an optional payload. IOnRQCourse carries the card's layout position, the converted type,
     * the item count and the reversed comma list of snapshot ids; the position identifies which
     * card sent the request.
     */
    public interface IOnItemClick {
        void IOnItemClick(String act, String type, String title, PayloadBean payload);

        void IOnRQCourse(int position, String type, int itemNum, String ids);
    }
}
