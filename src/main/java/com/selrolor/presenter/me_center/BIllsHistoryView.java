/*
 * Receives the bills-history reply from BillsHistoryPresenter; errors arrive through
 * showErrorMessage.
 */
package com.selrolor.presenter.me_center;

import com.selrolor.presenter.base.BaseView;
import com.selrolor.resp.BillsHistoryResp;

public interface BIllsHistoryView extends BaseView {
    void onBillsHistory(BillsHistoryResp model);
}
