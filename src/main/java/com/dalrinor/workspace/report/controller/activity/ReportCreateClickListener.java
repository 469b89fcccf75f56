/*
 * Decides what tapping a report-type row does: either it shows one of four explanatory dialogs or
 * it opens ReportCreateActivity. The checks run in order, so the first case that matches wins, and
 * times are compared with NetWortTimeUtils.nowNetWorkTime of the current device time.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;

import java.util.Date;

 class ReportCreateClickListener implements View.OnClickListener {

    final WorkReportAllTypeAcitivity.WorkTypeAdapter.WorkTypeViewHolder holder;
    final MyReportAllTypeBean bean;

    ReportCreateClickListener(WorkReportAllTypeAcitivity.WorkTypeAdapter.WorkTypeViewHolder holder, MyReportAllTypeBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // When all four values are zero, no report is due at all. When only report_id is zero, the
        // next branch treats the report as already written.
        if (bean.getReport_id() == 0 && bean.getReport_time() == 0 && bean.getNormal_end_time() == 0 && bean.getWriteup_end_time() == 0) {
            holder.adapter.activity.showConfirmDialog(true,"您目前不需要写汇报，有可能的原因：\n" + "1.您未到写汇报时间。\n" + "2.管理员没有设置您需要写汇报。\n" + "3.管理员设置您不需要写某一类型汇报。\n" + "4.今天不是工作日，不需要写汇报，工作日由管理员设置。\n" + "5.今天请假整天，系统不生成汇报纪录。\n" + "6.问题请联系管理员。");
        } else if(bean.getReport_id()==0){
            holder.adapter.activity.showConfirmDialog(false,"您已经写过汇报，不需要再写。\n" + "每天一封日报、每周一封周报、每月一封月报。具体请查阅汇报填写规则。");
        } else if (bean.getReport_id() != 0 && ((bean.getReport_time()) > (NetWortTimeUtils.nowNetWorkTime(new Date().getTime())))) {
            holder.adapter.activity.showConfirmDialog(false,"还没有到写汇报时间，具体请参看汇报填写时间规则，有问题请与管理员联系。");
        } else if ((bean.getWriteup_end_time()) < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
            holder.adapter.activity.showConfirmDialog(false,"已经过了汇报填写和最终补写的时间，具体请参看汇报填写和补写时间规则。");
        } else {
            // This is reached only when the current time falls between report_time and
            // writeup_end_time. The row's dayName text becomes the title of the create screen.
            Intent intent = new Intent(holder.adapter.activity, ReportCreateActivity.class);
            intent.putExtra("reportData", bean);
            intent.putExtra("titleName", holder.dayName.getText().toString());
            holder.adapter.activity.startActivityForResult(intent, 0);
        }
    }
}
