/*
 * Home screen that builds its bottom tab bar from the settings response and swaps the matching
 * fragments into one container. setupViews starts a request through the presenter. onSettingRes
 * reads the bottom navigation list, and initView fills three index-aligned lists before showing
 * tab 0. Tab selection goes through showFrag, which hides the current fragment, adds or shows the
 * chosen one and records it in curFrag. The activity also listens for login events so it can
 * return to login, and it exits on a second back press within two seconds.
 */
package com.selrolor;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selrolor.bean.ui.TabEntity;
import com.selrolor.message.ImConnect;
import com.selrolor.observe.base_observe.ConstObserver;
import com.selrolor.observe.base_observe.IObserver;
import com.selrolor.observe.login_observe.LoginObserverService;
import com.selrolor.presenter.tabbar.HomeListPresenter;
import com.selrolor.presenter.tabbar.HomeView;
import com.selrolor.resp.CourseByidsListResp;
import com.selrolor.resp.CourseListResp;
import com.selrolor.resp.HomePageResp;
import com.selrolor.resp.LoginResp;
import com.selrolor.resp.bean.BottomCompBean;
import com.selrolor.resp.bean.NavsBean;
import com.selrolor.type.TabBarSetting;
import com.selrolor.ui.activity.login_flow.LoginActivity;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.linkWebFragment;
import com.selrolor.utils.CommonToast;
import com.selrolor.utils.ConvertType;
import com.selrolor.utils.UserInforUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeMainActivity extends BaseActivity<HomeListPresenter> implements IObserver, HomeView {
    /**
     * Window, in milliseconds, in which a second back press exits; see onBackPressed.
     */
    private static final long EXIT_WAITING_TIME = 2000;
    @Bind(R.id.tabLayout)
    CommonTabLayout tabLayout;
    /**
     * mFragments, mTabEntities and actList are filled together in initView, so index i in each
     * refers to the same nav entry and tab position i maps to mFragments.get(i).
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //fragment管理类
    private FragmentManager fragmentManager;
    //当前显示Fragment
    private Fragment curFrag;
    //底部导航栏任务
    private List<String> actList = new ArrayList<>();
    /**
     * Time of the last back press that only showed the toast; 0 until the first press.
     */
    private long backPressedTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tab fragments of an earlier home screen (before a re-login) must not be reused.
        ConvertType.clearTabFg();
        setContentView(R.layout.activity_home_main);
        setSwipeBackEnable(false);
        setToBottomHeight((int) (defaultHeight * 1.5));
        // Paired with unRegisterObserver in onDestroy, so onChange stops once the activity is
        // gone.
        LoginObserverService.getInstance().registerObserver(this);
        // The IM connection is started on its own thread rather than inside onCreate on the main
        // thread.
        new Thread(){
            public void run() {
                ImConnect.imConnect(HomeMainActivity.this);
            }
        }.start();
    }

    /**
     * Returns the live list, not a copy; initView clears and refills it, so callers see the acts
     * of the current tab bar in tab order.
     */
    public List<String> getActList() {
        return actList;
    }

    @Override
    protected HomeListPresenter createPresenter() {
        return new HomeListPresenter(this);
    }

    @Override
    protected void setupViews() {
        setNoTitle();
        fragmentManager = getSupportFragmentManager();
        getNetData();
        initLocaleLanguage();

    }

    @Override
    protected void onResume() {
        super.onResume();
        showMusicView(true);
    }
    /**
     * 切换语言
     */
    private void initLocaleLanguage() {
        // 获取当前系统语言
        String language = Locale.getDefault().getLanguage();
        // 从数组中拿出所有支持语言
        String[] languages = getResources().getStringArray(R.array.languages);
        // Fallback when no supported entry matches. The loop takes the first entry of
        // R.array.languages that is a substring of the system language code: with system "en" and
        // entries {"zh","en"} the result is "en", while "fr" with no "fr" entry stays "ar".
        String defaultLang = "ar";
        for (String itemLanguage : languages) {
            if (language.contains(itemLanguage)) {
                defaultLang = itemLanguage;
                break;
            }
        }
        //切换语言  两步骤
        // 1.更新配置
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // The locale carries only a language, with no country, and updateConfiguration applies it
        // to this app's resources.
        configuration.locale = new Locale(defaultLang, "");
        //裸存本地
        UserInforUtils.setDefualtLanguage(defaultLang);
        // 2.更新应用资源配置(覆盖)
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }

    @Override
    public void onNetRefresh(boolean isBtnClick) {
        // A refresh rebuilds the tabs from scratch, since initView clears all three lists first.
        getNetData();
    }

    public void getNetData() {
        // The loading shown here is dismissed in onSettingRes after the tabs are built.
        showLoading();
        mPresenter.postDashReSiginLogin();

    }


    /**
     * If withName is false, every tab title is empty. Acts "link" and "quotes" get a web fragment
     * for the nav's payload URL; any other act gets whatever ConvertType.getTabFg returns for it,
     * and TabBarSetting supplies both icons. Tab 0 is shown at the end, so an empty nav list makes
     * mFragments.get(0) throw.
     */
    private void initView(List<NavsBean> navs, boolean withName) {
        mFragments.clear();
        mTabEntities.clear();
        actList.clear();
        for (int i = 0; i < navs.size(); i++) {
            String act = navs.get(i).getAct();
            String name = "";
            if (withName)
                name = navs.get(i).getName();
            actList.add(act);
            if (act.equals("link") || act.equals("quotes")) {
                //如果开启三方
                mFragments.add(linkWebFragment.newInstance(navs.get(i).getPayload().getUrl()));
            } else {
                mFragments.add(ConvertType.getTabFg(act));
            }
            mTabEntities.add(new TabEntity(name, TabBarSetting.getSelectedRes(act, this), TabBarSetting.getUnSelectedRes(act, this)));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabSelect(position);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
        setCurrentTab(0);


    }

    /**
     * Each call commits one back-stack transaction, using the fragment's class name as both tag
     * and back-stack name. A fragment not yet added replaces the container content when nothing is
     * current; otherwise it is added beside the hidden current one. An added fragment is simply
     * shown while the current one is hidden, so tab fragments keep their state.
     * commitAllowingStateLoss allows the switch even after state is saved.
     */
    private void showFrag(Fragment to) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // curFrag is updated only when the back stack changes, which this transaction's
        // addToBackStack triggers. The listener removes itself on its first call, so no listener
        // is left over from earlier switches.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                fragmentManager.removeOnBackStackChangedListener(this);
                curFrag = to;
            }
        });

        String toNameStr = to.getClass().getName();
        if (!to.isAdded()) {    // 判断此碎片是否被add过
            // 先隐藏当前Fragment
            if (curFrag == null) {
                ft.replace(R.id.main_fl_content, to, toNameStr).addToBackStack(toNameStr).commitAllowingStateLoss();
            } else {
                ft.hide(curFrag).add(R.id.main_fl_content, to, toNameStr).addToBackStack(toNameStr).commitAllowingStateLoss();
            }
        } else {
            ft.hide(curFrag).show(to).addToBackStack(toNameStr).commitAllowingStateLoss();
        }
        // Running the transaction now triggers the listener above, so curFrag points at to before
        // the next switch needs to hide it.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void setTabSelect(int position) {
        showFrag(mFragments.get(position));
    }

    /**
     * setTabSelect is called from the tab listener, after the tab bar has already moved. This
     * method also moves the tab bar, for calls made from code.
     */
    public void setCurrentTab(int position) {
        tabLayout.setCurrentTab(position);
        showFrag(mFragments.get(position));

    }

    @Override
    public void onChange(Object o, int actionCode, int statusCode) {
        // Status code 2500 from the login observer: clear the user data, disconnect IM and go
        // back to login.
        if (statusCode == ConstObserver.LOGIN_INVIAD_TOKEN) {
            // finish() after startActivity removes the home screen. Status codes other than the
            // invalid-token one are ignored.
            UserInforUtils.clearData();
            ImConnect.disConnection();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }

    /**
     * The other HomeView callbacks have empty bodies here; only onSettingRes acts.
     */
    @Override
    public void onHomeListSuccess(HomePageResp resp) {

    }


    @Override
    public void onSettingRes(LoginResp resp) {
        //初始化tab 页面
        LoginResp loginResp = resp;
        // Each getter in the chain runs on the previous result, so a response missing result, ui,
        // home or bottomComp throws a NullPointerException here, before dismissLoading runs.
        BottomCompBean bottomComp = loginResp.getResult().getUi().getHome().getBottomComp();
        // withName 1 shows the tab titles; any other value hides them.
        initView(bottomComp.getNavs(), bottomComp.getWithName() == 1);
        dismissLoading();
    }

    @Override
    public void onCourseList(CourseListResp model, int position) {

    }

    @Override
    public void onCourseByIds(CourseByidsListResp resp, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginObserverService.getInstance().unRegisterObserver(this);
    }

    @Override
    public void showErrorMessage(String message) {
        super.showErrorMessage(message);
    }
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores the time and shows the toast; a second press at
        // 11500 ms is 1500 ms later, under 2000, and exits. super.onBackPressed is never called,
        // so the default back handling, including popping the fragment back stack, is skipped.
        if (System.currentTimeMillis() - backPressedTime < EXIT_WAITING_TIME) {
            onExit();
        } else {
            backPressedTime = System.currentTimeMillis();
            CommonToast.showToast(R.string.click_again_exit_app);
        }
    }

}
