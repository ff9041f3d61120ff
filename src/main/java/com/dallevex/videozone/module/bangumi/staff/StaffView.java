/*
 * View contract for the staff screen: the base view states plus delivery of the loaded list.
 */
package com.dallevex.videozone.module.bangumi.staff;

import com.dallevex.keke.common.app.base.BaseView;
import com.dallevex.videozone.zbean.bangumi.BangumiStaff;

import java.util.List;

/**
 * bangumi staff view
 */
public interface StaffView extends BaseView {
    /**
     * In the shown code, StaffCallback only calls this with a non-empty list.
     */
    void showStaff(List<BangumiStaff> staffList);
}
