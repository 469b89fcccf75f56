/*
 * Turns a tapped secretary notification into the screen it refers to. start puts a
 * DBSecretaryMessage into the intent, onCreate reads it back, and dispatch picks a per-module
 * method by module type, which then switches on source type to build an intent or a DMListener.
 * Most routes go through runWithLoading, which shows loading and runs checkModulePermission before
 * the listener acts, while unmatched source types mostly fall back to openSystemNotice. The
 * activity finishes itself in onPause, so it lives only until another screen covers it. The
 * handled flag is shared state set here and through prepareAction and cleared by resetState.
 */
package com.dalrinor.im2.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.log.LogUtil2;
import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.BizPermissionActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.BizSecretaryListActivity;
import com.dalrinor.drp.controller.ui.activity.inventory.DRPTransferDetailActivity;
import com.dalrinor.drp.model.bean.DRPExtraBean;
import com.dalrinor.exam.controller.activity.ExamQuestionWebActivity;
import com.dalrinor.exam.controller.activity.ExamScoreActivity;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.LoadingDialog;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.constant.IMConstant;
import com.dalrinor.im2.model.bean.ApprovalMessage;
import com.dalrinor.im2.model.bean.AttendanceMessage;
import com.dalrinor.im2.model.bean.Biz2Message;
import com.dalrinor.im2.model.bean.CRM2Message;
import com.dalrinor.im2.model.bean.CloudDiskMessage;
import com.dalrinor.im2.model.bean.DRPProductImportMessage;
import com.dalrinor.im2.model.bean.HRSalaryMessage;
import com.dalrinor.im2.model.bean.ReportMessage;
import com.dalrinor.im2.model.bean.TaskMessage;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.im2.utils.PushModuleEnum;
import com.dalrinor.permission.common.PermissionConstants;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.workspace.card.controller.activity.CardChatPermissionActivity;
import com.dalrinor.workspace.card.controller.activity.CardPermissionFormActivity;
import com.dalrinor.workspace.card.controller.activity.CardPermissionOrderActivity;
import com.dalrinor.workspace.card.controller.activity.CardPermissionUserActivity;
import com.dalrinor.workspace.card.controller.activity.PermissionMyCardActivity;
import com.dalrinor.workspace.card.model.bean.CardNotificationBean;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.ProjectDetailPermissionActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailPermissionActivity;

public class NotifyPermissionActivity extends BasicActivity {
    /**
     * Becomes true in openReportTypeList, in source type 28301 and in prepareAction; only
     * resetState sets it back to false.
     */
    boolean handled = false;

    // Static entry points used by the listener classes of this activity
    static Activity hostActivity(NotifyPermissionActivity activity) {
        // Callers get the same instance back, typed as a plain Activity.
        activity.thisActivity();
        return activity;
    }

    /**
     * Serves both the CRM and the customer-service modules. Biz source types go to dispatchBiz
     * first; for the rest the extra is parsed as CRM2Message and the source type is tried against
     * the Module2RequestType mapping, and only source types without a mapping reach the switch
     * below.
     */
    private void dispatchCrm(final DBSecretaryMessage secretaryMessage) {
        if (isBizSecretaryType(secretaryMessage)) {
            dispatchBiz(secretaryMessage);
        } else {
            CRM2Message crm2Message = JSONUtils.fromJson(secretaryMessage.getExtra(), CRM2Message.class);
            // The source type, not the module type, is what toRequestType maps; a non-null result
            // sends the message to the customer list listener.
            Integer crmModuleType = toRequestType(secretaryMessage.getSourceType());
            // The module type travels on to the list listener as customerCode.
            Integer customerCode = secretaryMessage.getModuleType();
            if (crmModuleType != null) {
                // The key depends on the source type, see resolveCrmKey; e.g. source 9005 passes
                // the message key, other mapped types pass the timestamp as text.
                String uid = resolveCrmKey(secretaryMessage.getSourceType().intValue(), crm2Message);
                runWithLoading(secretaryMessage, new NotifyPermissionCustomerListListener(this, uid, crmModuleType, customerCode));
                return;
            }
            // Each case below hands a different listener to runWithLoading, so all of them wait
            // for the module permission check before acting.
            switch (secretaryMessage.getSourceType()) {
                case 9001:
                    runWithLoading(secretaryMessage, new NotifyPermissionCustomerImportListener(this, crm2Message));
                    return;
                case 9003:
                case 9019:
                case 9046:
                case 9054:
                case 9201:
                    runWithLoading(secretaryMessage, new NotifyPermissionCustomerPermissionListener(this, crm2Message));
                    return;
                case 9012:
                case 9512: {
                    // content_url decides the target: a non-empty URL opens in WebViewActivity
                    // with an empty title, an empty or null one falls back to the notice detail.
                    String url = crm2Message.getExtraObject().content_url;
                    if (TextUtils.isEmpty(url)) {
                        openSystemNotice(secretaryMessage);
                        return;
                    }
                    WebViewActivity.start(this, "", url);
                    return;
                }
                case 9015:
                case 9017:
                case 9032:
                case 9033:
                    runWithLoading(secretaryMessage, new NotifyCustomerUidViewListener(this, crm2Message));
                    return;
                case 9057: {
                    // The import id is the CRM message id; the listener also receives both
                    // messages.
                    Long importId = crm2Message.getId();
                    runWithLoading(secretaryMessage, new NotifyImportResultListener(this, importId, crm2Message, secretaryMessage));
                    return;
                }
                case 9503:
                case 9519:
                case 9546:
                case 9554:
                    runWithLoading(secretaryMessage, new NotifyMessageIdEditListener(this, crm2Message));
                    return;
                case 9515:
                case 9517:
                case 9532:
                case 9533:
                    runWithLoading(secretaryMessage, new NotifyCustomerUidEditListener(this, crm2Message));
                    return;
                case 9520:
                    runWithLoading(secretaryMessage, new NotifyMessageIdEditAckListener(this, crm2Message));
                    return;
                // Source types with neither a request-type mapping nor a case here open the notice
                // detail.
                default:
                    openSystemNotice(secretaryMessage);
                    return;
            }
        }
    }

    /**
     * Reached from dispatchCrm for source types 9058 to 9062 and 9100 to 9112, parsing the extra
     * as Biz2Message. Cases that need an id or extra object and find it null start nothing at all;
     * only 9061 and the default branch fall back to the notice detail.
     */
    private void dispatchBiz(DBSecretaryMessage secretaryMessage) {
        Biz2Message biz2Message = JSONUtils.fromJson(secretaryMessage.getExtra(), Biz2Message.class);
        switch (secretaryMessage.getSourceType()) {
            case 9100:
                // The extra time is turned into a string by concatenation; the last argument is 1
                // here and 2 for 9102.
                BizSecretaryListActivity.start(this, "" + biz2Message.getExtraTime(), 1);
                break;
            case 9102:
                BizSecretaryListActivity.start(this, "" + biz2Message.getExtraTime(), 2);
                break;
            case 9058:
            case 9060:
                if (biz2Message.getId() != null) {
                    // The second argument is 0L for every case except 9109, which passes the
                    // relation id first and the message id second.
                    BizPermissionActivity.start(this, biz2Message.getId(), 0L);
                }
                break;
            case 9111:
            case 9112:
                if (biz2Message.getBusinessId() != null) {
                    BizPermissionActivity.start(this, biz2Message.getBusinessId(), 0L);
                }
                break;
            case 9101:
            case 9103:
            case 9104:
            case 9105:
            case 9106:
            case 9107:
            case 9108:
                // These cases read the business id, not the message id used by 9058 and 9060.
                if (biz2Message.getBusinessId() != null) {
                    BizPermissionActivity.start(this, biz2Message.getBusinessId(), 0L);
                }
                break;
            case 9109:
                if (biz2Message.getExtraObject() != null) {
                    BizPermissionActivity.start(this, biz2Message.getExtraObject().getRelation_id(), biz2Message.getId());
                }
                break;
            case 9061:
                // The biz screen opens only when the message id equals the current user id; e.g.
                // user 42 with id 42 opens it, id 43 shows the notice detail.
                if (biz2Message.getId() != null && UserManager.getInstance().getUserId() == biz2Message.getId().longValue()) {
                    BizPermissionActivity.start(this, biz2Message.getId(), 0L);
                } else {
                    openSystemNotice(secretaryMessage);
                }
                break;
            // In-range codes without a case, such as 9059, 9062 and 9110, end up here.
            default:
                openSystemNotice(secretaryMessage);
                break;
        }
    }

    /**
     * Parses the extra as CardNotificationBean and passes its id under idIntentKey to one of four
     * card screens; these start directly, without the permission check in runWithLoading.
     */
    private void dispatchCard(DBSecretaryMessage secretaryMessage) {
        CardNotificationBean notificationBean = JSONUtils.fromJson(secretaryMessage.getExtra(), CardNotificationBean.class);
        switch (secretaryMessage.getSourceType()) {
            case 15002:
            case 15003: {
                Intent intent = new Intent(NotifyPermissionActivity.this, PermissionMyCardActivity.class);
                intent.putExtra("idIntentKey", notificationBean.getId());
                startActivity(intent);
                // overridePendingTransition(0, 0) turns off the transition animation for the first
                // two groups only; 15009 and 15010 keep the default.
                NotifyPermissionActivity.this.overridePendingTransition(0, 0);
                break;
            }
            case 15001:
            case 15004:
            case 15005:
            case 15007: {
                Intent intent = new Intent(NotifyPermissionActivity.this, CardPermissionUserActivity.class);
                intent.putExtra("idIntentKey", notificationBean.getId());
                startActivity(intent);
                NotifyPermissionActivity.this.overridePendingTransition(0, 0);
                break;
            }
            case 15009: {
                Intent intent = new Intent(NotifyPermissionActivity.this, CardPermissionOrderActivity.class);
                intent.putExtra("idIntentKey", notificationBean.getId());
                startActivity(intent);
                break;
            }
            case 15010: {
                Intent intent = new Intent(NotifyPermissionActivity.this, CardPermissionFormActivity.class);
                intent.putExtra("idIntentKey", notificationBean.getId());
                startActivity(intent);
                break;
            }
            default:
                openSystemNotice(secretaryMessage);
                break;
        }
    }

    /**
     * Only 34001 opens the chat permission screen, started directly with the card id; getId() is
     * unboxed with longValue(), so the id has to be present.
     */
    private void dispatchCardChat(DBSecretaryMessage secretaryMessage) {
        switch (secretaryMessage.getSourceType()) {
            case 34001: {
                CardNotificationBean notificationBean = JSONUtils.fromJson(secretaryMessage.getExtra(), CardNotificationBean.class);
                CardChatPermissionActivity.start(NotifyPermissionActivity.this, notificationBean.getId().longValue());
                break;
            }
            default:
                openSystemNotice(secretaryMessage);
                break;
        }
    }

    /**
     * For 10002, 10004 and 10005 the directory id goes under "id" to CloudDiskActivity through
     * launchIfPermitted; with a null extra those cases start nothing.
     */
    private void dispatchCloudDisk(DBSecretaryMessage secretaryMessage) {
        LogUtil2.logWarning(" DRPSalesItem ==> " + secretaryMessage);
        switch (secretaryMessage.getSourceType()) {
            case 10002:
            case 10004:
            case 10005:
                if (secretaryMessage.getExtra() != null) {
                    CloudDiskMessage cloudDiskMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), CloudDiskMessage.class);
                    Intent intent = new Intent(NotifyPermissionActivity.this, CloudDiskActivity.class);
                    intent.putExtra("id", cloudDiskMessage.dirId);
                    launchIfPermitted(secretaryMessage, intent);
                }
                break;
            default:
                openSystemNotice(secretaryMessage);
                break;
        }
    }

    /**
     * Transfer cases 16001 to 16004 start the detail screen directly with the parsed id, while
     * 16005 waits for the permission check before the product import listener runs. Other source
     * types leave the switch without starting any screen.
     */
    private void dispatchDrp(DBSecretaryMessage secretaryMessage) {
        DRPExtraBean drpExtraBean = JSONUtils.fromJson(secretaryMessage.getExtra(), DRPExtraBean.class);
        switch (secretaryMessage.getSourceType()) {
            case 16001:
            case 16002:
            case 16003:
            case 16004: {
                Intent intent = new Intent(NotifyPermissionActivity.this, DRPTransferDetailActivity.class);
                intent.putExtra(DRPTransferDetailActivity.transferIdKey, drpExtraBean.id);
                NotifyPermissionActivity.this.startActivity(intent);
                break;
            }
            case 16005:
                String message = secretaryMessage.getExtra();
                DRPProductImportMessage productImportMessage = JSONUtils.fromJson(message, DRPProductImportMessage.class);
                runWithLoading(secretaryMessage, new NotifyImportProductListener(this, productImportMessage));
                break;
        }
    }

    private void dispatchAttendance(DBSecretaryMessage secretaryMessage) {
        switch (secretaryMessage.getSourceType()) {
            case 8001:
            case 8002:
                // Both attendance groups go through launchIfPermitted, so the screen is started by
                // its listener after the module check.
                NotifyPermissionActivity.this.launchIfPermitted(secretaryMessage, new Intent(NotifyPermissionActivity.this.thisActivity(), AttendanceActivity.class));
                break;
            case 8005:
            case 8006:
            case 8007:
            case 8008:
            case 8009: {
                Intent intent = new Intent(NotifyPermissionActivity.this.thisActivity(), RuleActivity.class);
                AttendanceMessage attendanceMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), AttendanceMessage.class);
                // Rule types 1 and 2 add a type parameter; e.g. base R, token T and rule type 2
                // give R?token=T&type=2, any other rule type gives R?token=T.
                String type = "";
                if (attendanceMessage.getRuleType() == 1 || attendanceMessage.getRuleType() == 2) {
                    type = "&type=2";
                }
                String url = CommonUtils.getCurrentUser().getOther_config().getRule_url_attendance()
                        + "?token=" + CommonUtils.getCurrentUser().getToken() + type;
                intent.putExtra("url", url);
                NotifyPermissionActivity.this.launchIfPermitted(secretaryMessage, intent);
                break;
            }
            default:
                openSystemNotice(secretaryMessage);
                break;
        }

    }
    /**
     * Wraps the intent in NotifyPermissionStartListener and sends it through runWithLoading, so
     * the screen is started by that listener after the module permission check rather than here.
     */
    private void launchIfPermitted(DBSecretaryMessage secretaryMessage, Intent intent) {
        runWithLoading(secretaryMessage, new NotifyPermissionStartListener(this, intent));
    }

    /**
     * 6010 and 6012 to 6014 open the report detail by work_id, 6000 and 6003 to 6005 load the
     * report type list, and 6016 opens the report rule page; all routes except the type list pass
     * through launchIfPermitted.
     */
    private void dispatchReport(DBSecretaryMessage secretaryMessage) {
        switch (secretaryMessage.getSourceType()) {
            case 6012:
            case 6013:
            case 6014: {
                ReportMessage reportMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), ReportMessage.class);
                Intent intent = new Intent(thisActivity(), WorkReportDetailActivity.class);
                intent.putExtra("work_id", reportMessage.getId());
                launchIfPermitted(secretaryMessage, intent);
                break;
            }
            // These cases skip runWithLoading and its module check; see openReportTypeList.
            case 6003:
            case 6004:
            case 6005:
            case 6000:
                openReportTypeList(secretaryMessage);
                break;
            case 6016:
                // Both the other config and its report rule URL must be non-null, otherwise 6016
                // starts nothing. The URL is the rule URL followed by ?token= and the user token.
                if (CommonUtils.getCurrentUser().getOther_config() != null && CommonUtils.getCurrentUser().getOther_config().getRule_url_report() != null) {
                    Intent intent = new Intent(thisActivity(), RuleActivity.class);
                    String url = CommonUtils.getCurrentUser().getOther_config().getRule_url_report()
                            + "?token=" + CommonUtils.getCurrentUser().getToken();
                    intent.putExtra("url", url);
                    this.launchIfPermitted(secretaryMessage, intent);
                }
                break;
            case 6010:
                // Same target as 6012 to 6014, built from a separately parsed ReportMessage.
                ReportMessage reportMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), ReportMessage.class);
                Intent intent2 = new Intent(thisActivity(), WorkReportDetailActivity.class);
                intent2.putExtra("work_id", reportMessage.getId());
                launchIfPermitted(secretaryMessage, intent2);
                break;
            default:
                openSystemNotice(secretaryMessage);
                break;
        }
    }

    /**
     * Does not run checkModulePermission: it marks the message handled, shows a cancelable loading
     * dialog and asks the report data manager for all report types, handing the message and the
     * dialog to ReportQueryCallback.
     */
    private void openReportTypeList(DBSecretaryMessage secretaryMessage) {
        handled = true;
        LoadingDialog CircledDialog = new LoadingDialog(thisActivity());
        CircledDialog.showLoadingCancelable();
        ReportManager.getInstance().getDataManager().getReportAllTypeList(new ReportQueryCallback(this, secretaryMessage, CircledDialog));
    }

    /**
     * Parsing and id conversion share one try block: a malformed extra or a non-numeric id
     * (Long.parseLong throws NumberFormatException) shows a data format error toast and closes the
     * activity.
     */
    private void dispatchTask(DBSecretaryMessage secretaryMessage) {
        try {
            TaskMessage taskMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), TaskMessage.class);
            // A task whose own extra equals "delete" always shows the notice detail, whatever its
            // source type.
            if (taskMessage != null && taskMessage.getExtra() != null && taskMessage.getExtra().equals("delete")) {
                openSystemNotice(secretaryMessage);
                return;
            }

            switch (secretaryMessage.getSourceType()) {
                case 7001:
                case 7003:
                case 7005:
                case 7015:
                case 7051:
                case 7017:
                case 7018:
                case 7060:
                case 7062:
                case 7063: {
                    Intent intent = new Intent(thisActivity(), TaskDetailPermissionActivity.class);
                    // With a null TaskMessage the intent carries no taskId but is still passed to
                    // launchIfPermitted.
                    if (taskMessage != null) {
                        intent.putExtra("taskId", Long.parseLong(taskMessage.getId()));
                    }
                    launchIfPermitted(secretaryMessage, intent);
                    break;
                }
                case 7055:
                case 7058:
                case 7059:
                case 7064:
                case 7065:
                case 7066: {
                    // Project cases use ProjectDetailPermissionActivity and the projectId key,
                    // parsed the same way as taskId.
                    Intent intent = new Intent(thisActivity(), ProjectDetailPermissionActivity.class);
                    if (taskMessage != null) {
                        intent.putExtra("projectId", Long.parseLong(taskMessage.getId()));
                    }
                    this.launchIfPermitted(secretaryMessage, intent);
                    break;
                }
                default:
                    openSystemNotice(secretaryMessage);
                    break;
            }
        } catch (Exception e) {
            ToastUtils.showToast("数据格式错误");
            finish();
        }
    }

    /**
     * Opens the notice detail screen by secretary id under "id", with no permission check; the
     * dispatchers use it as their common fallback screen.
     */
    final void openSystemNotice(DBSecretaryMessage secretaryMessage) {
        Intent intent = new Intent(thisActivity(), SystemNoticationDetailActivity.class);
        intent.putExtra("id", secretaryMessage.getSecretaryId());
        startActivity(intent);
    }

    /**
     * For the listed source types the extra must parse to an ApprovalMessage: a null result shows
     * a data format error and finishes, otherwise ApprovalOpenListener runs after the permission
     * check.
     */
    private void dispatchApproval(DBSecretaryMessage secretaryMessage) {
        switch (secretaryMessage.getSourceType()) {
            case 6501:
            case 6502:
            case 6503:
            case 6504:
            case 6505:
            case 6507:
            case 6506:
            case 6509:
            case 6517:
            case 6515: {
                ApprovalMessage approvalMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), ApprovalMessage.class);
                if (approvalMessage != null) {
                    runWithLoading(secretaryMessage, new ApprovalOpenListener(this, approvalMessage));
                } else {
                    ToastUtils.showToast("数据格式错误");
                    finish();
                }
                break;
            }
            default:
                openSystemNotice(secretaryMessage);
                break;
        }
    }

    // These source types are keyed by the message key, all others by the timestamp
    private String resolveCrmKey(int type, CRM2Message crm2Message) {
        // E.g. type 9521 returns the message key, while type 9030 returns a timestamp such as
        // 12345 as the string "12345".
        boolean handleType = type == 9055
                || type == 9555
                || type == 9021
                || type == 9521
                || type == 9005
                || type == 9505;

        if (handleType) {
            return crm2Message.getKey();
        } else {
            return String.valueOf(crm2Message.getTimestamp());
        }
    }

    /**
     * Null in gives null out; valueOf yields null for codes with no mapping, and dispatchCrm then
     * falls through to its own switch.
     */
    private Integer toRequestType(Integer moduleType) {
        if (moduleType != null) {
            IMConstant.Module2RequestType module2RequestType = IMConstant.Module2RequestType.valueOf(moduleType.intValue());
            if (module2RequestType != null) {
                return module2RequestType.getRequestType();
            }
        }
        return null;
    }

    /**
     * Four groups need a non-null extra and otherwise start nothing; one group opens content_url
     * like the CRM web cases; 28301 to 28303 first check operation permission 7295 synchronously
     * and, when it is not allowed, show a no-permission toast and finish.
     */
    private void dispatchStaffing(DBSecretaryMessage secretaryMessage) {
        switch (secretaryMessage.getSourceType()) {
            case 28208:
            case 28209:
            case 28210:
            case 28211: {
                if (secretaryMessage.getExtra() != null) {
                    runWithLoading(secretaryMessage, new NotifyPermissionSalaryListener(this, secretaryMessage));
                }
                break;
            }
            case 28213:
            case 28214:
            case 28215:
            case 28216: {
                if (secretaryMessage.getExtra() != null) {
                    HRSalaryMessage hrSalaryMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), HRSalaryMessage.class);
                    // An empty or null URL falls back to the notice detail; the return skips the
                    // break, which has the same effect.
                    String url = hrSalaryMessage.getExtraObject().content_url;
                    if (TextUtils.isEmpty(url)) {
                        openSystemNotice(secretaryMessage);
                        return;
                    }
                    WebViewActivity.start(this, "", url);
                }
                break;
            }
            case 28220:
            case 28221:
            case 28217:
            case 28225: {
                if (secretaryMessage.getExtra() != null) {
                    runWithLoading(secretaryMessage, new NotifyPermissionCandidateListener(this, secretaryMessage));
                }
                break;
            }
            case 28218:
            case 28219:
            case 28222:
            case 28223:
            case 28226:
            case 28227:
            case 28224: {
                if (secretaryMessage.getExtra() != null) {
                    runWithLoading(secretaryMessage, new NotifyPermissionInterviewListener(this, secretaryMessage));
                }
                break;
            }
            case 28301: {
                if (secretaryMessage.getExtra() != null) {
                    // Only 28301 sets handled, and it does so before the permission result is
                    // known.
                    handled = true;
                    // This overload returns the result directly and is compared with
                    // sPermissionAllow; when it passes, runWithLoading still runs the module check
                    // as well.
                    if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7295L)) ==
                            PermissionDataManager.sPermissionAllow.intValue()) {
                        runWithLoading(secretaryMessage, new SecretaryMessageAcceptListener(NotifyPermissionActivity.this, secretaryMessage));
                    } else {
                        ToastUtils.showToast("没有权限，请联系管理员添加");
                        finish();
                    }
                }
                break;
            }
            case 28302: {
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7295L)) ==
                        PermissionDataManager.sPermissionAllow.intValue()) {
                    runWithLoading(secretaryMessage, new SecretaryMessageRejectListener(NotifyPermissionActivity.this, secretaryMessage));
                } else {
                    ToastUtils.showToast("没有权限，请联系管理员添加");
                    finish();
                }
                break;
            }
            case 28303: {
                if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7295L)) ==
                        PermissionDataManager.sPermissionAllow.intValue()) {
                    runWithLoading(secretaryMessage, new SecretaryMessagePermissionListener(NotifyPermissionActivity.this, secretaryMessage));
                } else {
                    ToastUtils.showToast("没有权限，请联系管理员添加");
                    finish();
                }
                break;
            }
            default:
                openSystemNotice(secretaryMessage);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        Intent intent = getIntent();
        // Read under the same "SecretaryMessage" key that start writes; the layout is set before
        // dispatching.
        DBSecretaryMessage secretaryMessage = (DBSecretaryMessage) intent.getSerializableExtra("SecretaryMessage");
        dispatch(secretaryMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause keeps this routing screen off the back stack once the target
        // screen covers it.
        finish();
    }

    static void runWithLoadingFor(NotifyPermissionActivity activity, DBSecretaryMessage secretaryMessage, DMListener callback) {
        // The raw DMListener is passed where a DMListener<Boolean> is expected, an unchecked
        // conversion.
        activity.runWithLoading(secretaryMessage, callback);
    }

    private void runWithLoading(DBSecretaryMessage secretaryMessage, DMListener<Boolean> callback) {
        // Loading is shown before the permission check starts; the callback is wrapped in
        // NotifyPermissionFinishListener, and that wrapper is what checkModulePermission reports
        // to.
        showLoading();
        checkModulePermission(secretaryMessage, new NotifyPermissionFinishListener(this, callback));
    }

    static void launchIfPermittedFor(NotifyPermissionActivity activity, DBSecretaryMessage secretaryMessage, Intent intent) {
        // Lets the listener classes reach the private launchIfPermitted route.
        activity.launchIfPermitted(secretaryMessage, intent);
    }

    final Activity thisActivity() {
        // Used as the intent context in the dispatchers and by hostActivity.
        return this;
    }

    /**
     * Marks the message as handled before a listener starts its own screen, as openReportTypeList
     * does before its asynchronous work.
     */
    final void prepareAction() {
        handled = true;
    }

    /**
     * Clears the pending (handled) state once a listener's asynchronous work has ended.
     */
    final void resetState() {
        handled = false;
    }
    private boolean isBizSecretaryType(DBSecretaryMessage secretaryMessage) {
        // Two inclusive ranges: e.g. 9061 and 9105 count as biz, while 9057 and 9113 do not and
        // stay in dispatchCrm.
        if (secretaryMessage.getSourceType() >= 9100 && secretaryMessage.getSourceType() <= 9112) {
            return true;
        }
        return secretaryMessage.getSourceType() >= 9058 && secretaryMessage.getSourceType() <= 9062;
    }

    public void openExamScore(DBSecretaryMessage secretaryMessage, Boolean success) {
        // Does not read the success flag; the exam id goes in as parsed, whereas openExamQuestion
        // passes it as a string.
        HRSalaryMessage hrSalaryMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), HRSalaryMessage.class);
        Intent intent = new Intent(thisActivity(), ExamScoreActivity.class);
        intent.putExtra("exam_id", hrSalaryMessage.id);
        thisActivity().startActivity(intent);
    }
    public void openExamQuestion(DBSecretaryMessage secretaryMessage, Boolean success) {
        HRSalaryMessage hrSalaryMessage = JSONUtils.fromJson(secretaryMessage.getExtra(), HRSalaryMessage.class);
        Intent intent = new Intent(thisActivity(), ExamQuestionWebActivity.class);
        intent.putExtra("exam_id", String.valueOf(hrSalaryMessage.id));
        thisActivity().startActivity(intent);
    }
    public void openExamDetail(DBSecretaryMessage secretaryMessage, Boolean success) {
        // Acts only when success is true: it shows loading again and asks the exam manager for
        // permission on the exam id, with ExamHttpCallback holding the parsed message.
        if (success) {
            HRSalaryMessage message = JSONUtils.fromJson(secretaryMessage.getExtra(), HRSalaryMessage.class);
            showLoading();
            ExamManager.getInstance().getExamPermission(message.id, new ExamHttpCallback(this, message));
        }
    }
    public static void start(Context context, DBSecretaryMessage secretaryMessage) {
        Intent intent = new Intent(context, NotifyPermissionActivity.class);
        // The message goes in through the Serializable overload under the key onCreate reads.
        intent.putExtra("SecretaryMessage", secretaryMessage);
        context.startActivity(intent);
    }
    void checkModulePermission(final DBSecretaryMessage message, final DMListener<Boolean> callback) {
        // Maps the module type to a permission code, with card and card message sharing code 93,
        // and asks the permission manager asynchronously through NotifyPermissionResultListener.
        // Enum values with no case here leave permissionId null and skip the request, so a
        // non-null callback gets onFinish(true) at once.
        PushModuleEnum moduleName = PushModuleEnum.codeOf(message.getModuleType());
        Long permissionId = null;
        switch (moduleName) {
            case MODULE_TYPE_REPORT:
                permissionId = PermissionConstants.PERMISSION_CODE_81;
                break;
            case MODULE_TYPE_TASK:
                permissionId = PermissionConstants.PERMISSION_CODE_82;
                break;
            case MODULE_TYPE_ATTENDANCE:
                permissionId = PermissionConstants.PERMISSION_CODE_84;
                break;
            case MODULE_TYPE_APPROVAL:
                permissionId = PermissionConstants.PERMISSION_CODE_83;
                break;
            case MODULE_TYPE_CRM:
                permissionId = PermissionConstants.PERMISSION_CODE_85;
                break;
            case MODULE_TYPE_CUSTOMER_SERVICE:
                permissionId = PermissionConstants.PERMISSION_CODE_86;
                break;
            case MODULE_TYPE_STAFFING:
                permissionId = PermissionConstants.PERMISSION_CODE_90;
                break;
            case MODULE_TYPE_ENTERPRISE_CLOUD_DISK:
                permissionId = PermissionConstants.PERMISSION_CODE_91;
                break;
            case MODULE_TYPE_CARD_MESSAGE:
                permissionId = PermissionConstants.PERMISSION_CODE_93;
                break;
            case MODULE_TYPE_CARD:
                permissionId = PermissionConstants.PERMISSION_CODE_93;
                break;
            case MODULE_TYPE_DRP:
                permissionId = PermissionConstants.PERMISSION_CODE_92;
                break;
        }
        if (permissionId != null) {
            PermissionDataManager.getInstance().hasOperationPermissionForId(permissionId, new NotifyPermissionResultListener(this, callback));
        } else if (callback != null) {
            callback.onFinish(true);
        }
    }

    public void dispatch(DBSecretaryMessage message) {
        // Public routing entry; CRM and customer service share dispatchCrm, and enum values not
        // listed here open the notice detail.
        PushModuleEnum moduleName = PushModuleEnum.codeOf(message.getModuleType());
        switch (moduleName) {
            case MODULE_TYPE_REPORT:
                dispatchReport(message);
                break;
            case MODULE_TYPE_TASK:
                dispatchTask(message);
                break;
            case MODULE_TYPE_ATTENDANCE:
                dispatchAttendance(message);
                break;
            case MODULE_TYPE_APPROVAL:
                dispatchApproval(message);
                break;
            case MODULE_TYPE_CUSTOMER_SERVICE:
            case MODULE_TYPE_CRM:
                dispatchCrm(message);
                break;
            case MODULE_TYPE_STAFFING:
                dispatchStaffing(message);
                break;
            case MODULE_TYPE_ENTERPRISE_CLOUD_DISK:
                dispatchCloudDisk(message);
                break;
            case MODULE_TYPE_CARD_MESSAGE:
                dispatchCardChat(message);
                break;
            case MODULE_TYPE_CARD:
                dispatchCard(message);
                break;
            case MODULE_TYPE_DRP:
                dispatchDrp(message);
                break;
            default:
                openSystemNotice(message);
                break;
        }
    }
}
