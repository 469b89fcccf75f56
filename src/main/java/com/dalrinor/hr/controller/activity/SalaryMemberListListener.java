/*
 * Receives salary details for the member list and rebuilds the activity's four shared lists and
 * tab titles from them, then sets up the tabs and hides loading. On error it hides loading and
 * calls setupTabs with null.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.hr.model.bean.SalaryDetail;

import app.log.LogUtil2;

import java.util.List;

class SalaryMemberListListener implements DMListener<List<SalaryDetail>> {
    final SalaryMemberListActivity activity;

    SalaryMemberListListener(SalaryMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<SalaryDetail> data) {

        LogUtil2.logWarning(" data -> " + data);

        // 清除之前保存的数据
        activity.allDetails.clear();
        activity.confirmedDetails.clear();
        activity.unconfirmedDetails.clear();
        activity.failedDetails.clear();
        // 重新分配数据
        activity.allDetails.addAll(data);
        // Each detail is tested against all three flags separately, so one detail can be counted
        // in several tabs.
        for (SalaryDetail detail : data) {
            if (detail.isConfirmed()) {
                activity.confirmedDetails.add(detail);
            }
            if (detail.isUnConfirmed()) {
                activity.unconfirmedDetails.add(detail);
            }
            if (detail.isSendError()) {
                activity.failedDetails.add(detail);
            }
        }
        // 设置tab上各类型需要显示的数量
        activity.tabTitles.clear();
        // Each title is a label, a blank line and a count. For example, seven details give the
        // first tab its label, two line breaks and 7.
        activity.tabTitles.add("全部\n\n" + activity.allDetails.size());
        activity.tabTitles.add("已确认\n\n" + activity.confirmedDetails.size());
        activity.tabTitles.add("未确认\n\n" + activity.unconfirmedDetails.size());
        activity.tabTitles.add("发送失败\n\n" + activity.failedDetails.size());

        activity.setupTabs(activity.tabTitles);

        activity.dismissLoading();
    }

    @Override
    public void onError(String msg) {
        activity.dismissLoading();
        activity.setupTabs(null);
    }
}
