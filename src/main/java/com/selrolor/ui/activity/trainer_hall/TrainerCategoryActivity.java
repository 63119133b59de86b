/*
 * Hosts the trainer category fragment in the shared container layout. setupViews sets the title,
 * registers the activity with ActivityContainers and puts a new TrainerCategoryFg into
 * container_fg.
 */
package com.selrolor.ui.activity.trainer_hall;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.selrolor.R;
import com.selrolor.app.ActivityContainers;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.ui.fragment.trainer_hall.TrainerCategoryFg;

public class TrainerCategoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fg);
    }

    @Override
    protected void setupViews() {

        setHasFailedFragment(false);
        setTitle(R.string.specials);
        ActivityContainers.getInstance().addActivityByClass(this, TrainerCategoryActivity.class);
        TrainerCategoryFg trainerCategoryFg = new TrainerCategoryFg();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace rather than add leaves exactly one fragment in the container.
        ft.replace(R.id.container_fg, trainerCategoryFg);
        ft.commit();

    }

    /**
     * A network refresh leaves this screen unchanged.
     */
    @Override
    protected void onNetRefresh(boolean isBtnClick) {

    }
}
