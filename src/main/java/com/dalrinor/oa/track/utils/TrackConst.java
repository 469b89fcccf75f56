/*
 * Maps behavior-track module keys to list icons and opens the detail screen that matches an
 * outwork track item. Both methods branch on the same module string constants. Icon lookup falls
 * back to a default drawable, while navigation shows a toast for modules it cannot open. Only
 * approval, task and the two CRM customer modules lead to a screen.
 */
package com.dalrinor.oa.track.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.crm.CRMCustomerManager;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.task.controller.activity.TaskDetailActivity;
import com.dalrinor.oa.track.model.http.response.TrackOutworkModel;
import com.dalrinor.view.toast.ToastView;

public class TrackConst {

    public static final String BEHAVIOR_MODULE_APPROVE = "approve";
    public static final String BEHAVIOR_MODULE_TASK = "task";
    public static final String BEHAVIOR_MODULE_IM = "im";
    public static final String BEHAVIOR_MODULE_TEAM = "team";
    public static final String BEHAVIOR_MODULE_REPORT = "report";
    public static final String BEHAVIOR_MODULE_CRM = "crm_sale_customer";
    public static final String BEHAVIOR_MODULE_SERVICE = "crm_service_customer";
    public static final String BEHAVIOR_MODULE_MAIL = "mail";

    /**
     * The module must be non-null, because it is the receiver of equals. Keys with no branch, such
     * as crm_service_customer, get write_report_2, which is the same icon the report module gets.
     */
    public static int getDetailItemResId(String module){
        int resId = R.drawable.write_report_2;
        if (module.equals(BEHAVIOR_MODULE_APPROVE)) { // 审批
            resId = R.drawable.approval_2;
        } else if (module.equals(BEHAVIOR_MODULE_TASK)) { // 任务
            resId = R.drawable.task_waiting_2;
        } else if (module.equals(BEHAVIOR_MODULE_IM)) { // 会话
            resId = R.drawable.talk;
        } else if (module.equals(BEHAVIOR_MODULE_TEAM)) { // 通讯录
            resId = R.drawable.data_2;
        } else if (module.equals(BEHAVIOR_MODULE_REPORT)) { // 报告
            resId = R.drawable.write_report_2;
        } else if (module.equals(BEHAVIOR_MODULE_CRM)) { // CRM
            resId = R.drawable.crm_2;
        } else if (module.equals(BEHAVIOR_MODULE_MAIL)) { // 邮件
            resId = R.drawable.email_no_2;
        }
        return resId;
    }


    /**
     * The item id is parsed differently per module: as a long for approval and task, and as an int
     * for the two CRM customer kinds. An id that is not numeric throws NumberFormatException. The
     * im, team, report and mail modules fall through to the toast.
     */
    public static void doStartToTargetModule(Context context, TrackOutworkModel.OutTrackItem detailItem){
        // A null item or an empty module returns silently without a toast, unlike an unknown
        // module.
        if (detailItem == null || TextUtils.isEmpty(detailItem.getModule())){
            return;
        }
        String module = detailItem.getModule();
        if (module.equals(BEHAVIOR_MODULE_APPROVE)) { // 审批
            ApprovalDetailActivity.doStartActivity(context, Long.parseLong(detailItem.getId()));

        } else if (module.equals(BEHAVIOR_MODULE_TASK)) { // 任务
            TaskDetailActivity.doStartActivity(context, Long.parseLong(detailItem.getId()));
        } else if (module.equals(BEHAVIOR_MODULE_CRM)) { // CRM 销售客户
            CRMCustomerManager.getInstance().jumpToCustomerInfoPage(context, CRMConstant.SALE_CUSTOMER, CRMConstant.FROM_TRACK, Integer.parseInt(detailItem.getId()));
        }  else if (module.equals(BEHAVIOR_MODULE_SERVICE)){// CRM 服务客户
            CRMCustomerManager.getInstance().jumpToCustomerInfoPage(context, CRMConstant.SERVICE_CUSTOMER, CRMConstant.FROM_TRACK, Integer.parseInt(detailItem.getId()));
        } else {
            ToastView.toast(context, "暂不支持详情");
        }
    }
}
