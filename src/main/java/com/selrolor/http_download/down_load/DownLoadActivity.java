/*
 * Shows the download screen as a custom tab strip over a ViewPager. Each page is a
 * DownLoadFragment made for its position, with one page per title in the down_load_title array.
 * setupViews sets the screen title, builds the pager and turns off the failed-page view. The
 * tablayout and viewPager fields are package-private so the generated ViewBinder can assign them.
 */
package com.selrolor.http_download.down_load;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.selrolor.R;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;
import com.selrolor.widget.base.CustomTablayout;

import java.util.List;

public class DownLoadActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    CustomTablayout tablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.down_load));
        setCousTabLayoutView();
        setHasFailedFragment(false);
    }

    /**
     * A network refresh does nothing on this screen.
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }

    private void setCousTabLayoutView() {
        // Titles come from a string array resource, and their order sets the page order.
        final String[] mTitles = getResources().getStringArray(R.array.down_load_title);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // A new fragment is made from the page index, so each tab's content depends only
                // on its position.
                return DownLoadFragment.newInstance(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return null;
            }
        };
        // The pager gets its adapter before the tab layout is linked to it, and tab 0 is selected
        // at the start.
        viewPager.setAdapter(adapter);
        tablayout.setTitles(adapter.getTitles());
        tablayout.setViewPager(viewPager, 0);
    }

}
