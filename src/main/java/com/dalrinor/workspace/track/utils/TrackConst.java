/*
 * Maps tracked-activity module keys to icons and opens the detail screen for a tracked item. Both
 * methods compare against the same module string constants. getDetailItemResId picks a drawable
 * for a key. doStartToTargetModule dispatches on the item's module to an approval, task or
 * customer-info screen, passing the item's id parsed as a number. Keys without their own branch
 * fall back to a default icon or a toast.
 */
package com.dalrinor.workspace.track.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.crm.CRMManager;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.task.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.track.model.http.response.TrackOutworkModel;

public class TrackConst {

    /**
     * Module keys are matched with equals, so matching is exact and case-sensitive.
     */
    public static final String BEHAVIOR_MODULE_APPROVE = "approve";
    public static final String BEHAVIOR_MODULE_TASK = "task";
    public static final String BEHAVIOR_MODULE_IM = "im";
    public static final String BEHAVIOR_MODULE_TEAM = "team";
    public static final String BEHAVIOR_MODULE_REPORT = "report";
    public static final String BEHAVIOR_MODULE_CRM = "crm_sale_customer";
    public static final String BEHAVIOR_MODULE_SERVICE = "crm_service_customer";
    public static final String BEHAVIOR_MODULE_MAIL = "mail";


    public static int getDetailItemResId(String key){
        // The report icon is the default, so BEHAVIOR_MODULE_SERVICE and any unknown key get it;
        // key must be non-null because equals is called on it.
        int resId = R.drawable.write_report_2 ;
        if(key.equals(BEHAVIOR_MODULE_APPROVE)){
            resId = R.drawable.approval_2 ;
        } else if(key.equals(BEHAVIOR_MODULE_TASK)){
            resId = R.drawable.task_waiting_2 ;
        } else if (key.equals(BEHAVIOR_MODULE_IM)) {
            resId = R.drawable.talk ;
        } else if (key.equals(BEHAVIOR_MODULE_TEAM)) {
            resId = R.drawable.data_2 ;
        } else if (key.equals(BEHAVIOR_MODULE_REPORT)) {
            resId = R.drawable.write_report_2 ;
        } else if (key.equals(BEHAVIOR_MODULE_CRM)) {
            resId = R.drawable.crm_2 ;
        }else if (key.equals(BEHAVIOR_MODULE_MAIL)){
            resId = R.drawable.email_no_2;
        }
        return resId ;
    }

    public static void doStartToTargetModule(Context mType , TrackOutworkModel.OutTrackItem mData){
        // Returns silently when the item or its module is missing; TextUtils.isEmpty covers both
        // null and an empty string.
        if(mData == null || TextUtils.isEmpty(mData.getModule()))return;
        String module = mData.getModule() ;
        if(module.equals(BEHAVIOR_MODULE_APPROVE)){
            // Approval and task ids are parsed as long and customer ids as int; a non-numeric id
            // makes the parse throw NumberFormatException.
            ApprovalDetailActivity.startDetail(mType , Long.parseLong(mData.getId()));
        } else if(module.equals(BEHAVIOR_MODULE_TASK)){
            TaskDetailActivity.start(mType , Long.parseLong(mData.getId()));
        } else if (module.equals(BEHAVIOR_MODULE_CRM)) {
            // Sale and service customers open the same page, differing only in the customer-type
            // constant, and both pass FROM_TRACK as the origin.
            CRMManager.getInstance().jumpToCustomerInfoPage(mType, CRMConstant.SALE_CUSTOMER, CRMConstant.FROM_TRACK, Integer.parseInt(mData.getId()));
        } else if (module.equals(BEHAVIOR_MODULE_SERVICE)) {
            CRMManager.getInstance().jumpToCustomerInfoPage(mType, CRMConstant.SERVICE_CUSTOMER, CRMConstant.FROM_TRACK, Integer.parseInt(mData.getId()));
        }else {
            // Any other module, such as im, team, report or mail, shows a toast instead of
            // navigating.
            ToastView.toast(mType, "暂不支持详情");
        }
    }

}
