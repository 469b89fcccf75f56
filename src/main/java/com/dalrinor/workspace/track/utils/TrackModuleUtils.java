/*
 * Maps a track item's module string to an icon resource and to the detail screen that opens for
 * it. Both methods compare the module against fixed strings. getModuleIcon falls back to the
 * report icon, and openModuleDetail shows a toast for modules it does not handle.
 */
package com.dalrinor.workspace.track.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.NormalCustomerDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceNormalCustomerDetailActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.track.model.http.response.TrackOutDetailModel;

public class TrackModuleUtils {


    /**
     * module must be non-null because equals is called on it; any string not listed, including
     * crm_service_customer, keeps the default write_report_2 icon, the same one used for report.
     */
    public static int getModuleIcon(String module) {
        int moduleIconResId = R.drawable.write_report_2;
        if (module.equals("approve")) {
            moduleIconResId = R.drawable.approval_2;
        } else if (module.equals("task")) {
            moduleIconResId = R.drawable.task_waiting_2;
        } else if (module.equals("im")) {
            moduleIconResId = R.drawable.talk;
        } else if (module.equals("team")) {
            moduleIconResId = R.drawable.data_2;
        } else if (module.equals("report")) {
            moduleIconResId = R.drawable.write_report_2;
        } else if (module.equals("crm_sale_customer")) {
            moduleIconResId = R.drawable.crm_2;
        } else if (module.equals("mail")) {
            moduleIconResId = R.drawable.email_no_2;
        }
        return moduleIconResId;
    }

    public static void openModuleDetail(Context context, TrackOutDetailModel.OutTrackItem item) {
        if (item == null) {
            return;
        }
        // A null or empty module does nothing at all, with no toast.
        if (!TextUtils.isEmpty(item.getModule())) {

            String module = item.getModule();

            // Every supported branch parses the item id as a long, so a null or non-numeric id
            // throws NumberFormatException before any screen opens.
            if (module.equals("approve")) {
                ApprovalDetailActivity.startDetail(context, Long.parseLong(item.getId()));
            } else if (module.equals("task")) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra(TaskDetailActivity.taskIdExtraKey, Long.parseLong(item.getId()));
                context.startActivity(intent);
            } else if(module.equals("crm_sale_customer")){
                NormalCustomerDetailActivity.start(context,Long.parseLong(item.getId()));
            } else if (module.equals("crm_service_customer")){
                ServiceNormalCustomerDetailActivity.start3(context,Long.parseLong(item.getId()));
            } else {
                ToastUtils.showToast("暂不支持详情");
            }

        }
    }
}
