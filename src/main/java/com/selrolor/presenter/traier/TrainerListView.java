/*
 * Receives the trainer category response and the trainer list response from TrainerListPresenter.
 */
package com.selrolor.presenter.traier;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.TrainerCatsRes;
import com.selrolor.resp.TrainerListRes;

public interface TrainerListView extends BaseView {
    void onTrainerSort(TrainerCatsRes output);

    void onTrainerList(TrainerListRes model);
}
