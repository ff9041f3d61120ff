/*
 * Turns the result of the staff request into view calls on the presenter's view. A failure shows
 * the error state. A null or empty list hides loading and then shows the empty state. Any other
 * list hides loading and is passed to showStaff.
 */
package com.dallevex.videozone.module.bangumi.staff;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseSubscriber;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;

import java.util.List;

class StaffCallback extends BaseSubscriber<List<BangumiStaff>> {

    final StaffPresenter presenter;

    StaffCallback(StaffPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onFailure(BaseException e) {
        presenter.view.showError();
    }

    @Override
    protected void onSuccess(List<BangumiStaff> staffList) {
        presenter.view.hideLoading();
        // hideLoading runs first and clears the container padding, so the empty state shown next
        // sets the padding back to 20dp.
        if (staffList == null || staffList.size() <= 0) {
            presenter.view.showEmpty();
            return;
        }
        ((StaffView) presenter.view).showStaff(staffList);
    }
}
