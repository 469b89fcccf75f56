/*
 * Binds secretary messages to list rows and routes each row tap to a screen chosen by the
 * message's module type and then its source type. getView fills a recycled row from the message
 * and stores the message as the row's tag; onClick reads the tag back, dispatches to a per-module
 * handler, and then calls SecretaryDataModel.setRead with the adapter's callback. Most handlers
 * start an activity directly; the report write path first fetches report types over HTTP and then
 * reads a local report record. The CRM customer path sets a CRM module flag and loads sales or
 * service lines before opening customer information. Unrecognised types fall back to a generic
 * detail screen.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.crm.manager.CRMCustomerDataManager;
import com.dalrinor.crm.model.OnLoadDataStatusListener;
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.crm.view.activity.CRMSystemNotificationListActivity;
import com.dalrinor.im2.controller.activity.SystemNoticationDetailActivity;
import com.dalrinor.im2.model.bean.ApprovalMessage;
import com.dalrinor.im2.secretary.bean.AttendanceMessage;
import com.dalrinor.im2.secretary.bean.CRMCustomerMessage;
import com.dalrinor.im2.model.bean.ReportMessage;
import com.dalrinor.im2.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.im2.model.bean.TaskMessage;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.im2.secretary.model.SecretaryDataModel;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.attendance.controller.activity.AttendanceActivity;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;
import com.dalrinor.oa.report.controller.activity.WorkCreateActivity;
import com.dalrinor.oa.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.oa.report.model.ReportDataManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.oa.task.controller.activity.TaskDetailActivity;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter is also the click listener for every row, so a single instance serves all rows and
 * finds which message was tapped through the view tag set in getView.
 */
public class SystemNoticationAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Holds whatever list reference the constructor or update() receives, so the caller's list and
     * this field are the same object.
     */
    private List<SecretaryMessage> list = new ArrayList<SecretaryMessage>();
    private int isRead = -1;
    /**
     * Handed to SecretaryDataModel.setRead after every row tap.
     */
    private SecretaryMessageModel.Callback callback;

    /**
     * The list is stored by reference and replaces the empty default list; a null list would make
     * getCount throw.
     */
    public SystemNoticationAdapter(Context context, int isRead, List<SecretaryMessage> list,SecretaryMessageModel.Callback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.isRead = isRead;
    }
    /**
     * Returns the same list the adapter renders, so changes to it appear as soon as the list is
     * redrawn.
     */
    public List<SecretaryMessage> getList() {
        return list;
    }

    /**
     * Takes a raw List, so the compiler cannot check element types; every element must still be a
     * SecretaryMessage because getView and onClick cast to it.
     */
    public void update(List list){
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so an id passed to list callbacks cannot tell rows apart; rows
        // are identified by the message stored as the view tag.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set on each call, visibility included, to
        // overwrite whatever the previous message left in the reused view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company_broadcast, null);
        }
        SecretaryMessage m = (SecretaryMessage) getItem(position);
        TextView tv_broadcast_time = (TextView)convertView.findViewById(R.id.tv_broadcast_time);
        // The same insert time drives two fields: this item time and the group time title set a
        // few lines below.
        tv_broadcast_time.setText(TimeUtil.getItemTime(m.getInsertTime()));
        RoundImageView roundImageView = (RoundImageView)convertView.findViewById(R.id.circle_image_head_commen);
        roundImageView.setImageResource(SecretaryModuleEnum.getDrawable(m.getModuleType()));
        TextView tv_broadcast_title = (TextView)convertView.findViewById(R.id.tv_broadcast_title);
        tv_broadcast_title.setText(m.getTitle());
        TextView tv_broadcast_name = (TextView)convertView.findViewById(R.id.tv_broadcast_name);
        tv_broadcast_name.setText(Utils.getGroupTimeTitle2(m.getInsertTime()));
        TextView tv_broadcast_weidu = (TextView)convertView.findViewById(R.id.tv_broadcast_weidu);
        // Hidden for every row, whatever the message.
        tv_broadcast_weidu.setVisibility(View.GONE);
        ImageView imageView4 = (ImageView)convertView.findViewById(R.id.imageView4);
        // The marker shows only for unread messages; it is set both ways because a recycled row
        // may come from a read message or an unread one.
        if(m.isRead()){
            imageView4.setVisibility(View.GONE);
        }else{
            imageView4.setVisibility(View.VISIBLE);
        }
        ImageView tv_broadcast_image = (ImageView)convertView.findViewById(R.id.tv_broadcast_image);
        tv_broadcast_image.setVisibility(View.GONE);
        TextView tv_broadcast_content = (TextView)convertView.findViewById(R.id.tv_broadcast_content);
        tv_broadcast_content.setText(m.getContent());

        // The tag is replaced on each bind, so a recycled row always hands onClick the message it
        // currently shows.
        convertView.setTag(m);
        convertView.setOnClickListener(this);

        // Runs last so the action label matches the message just bound.
        setSpecialView(convertView,m);
        return convertView;
    }

    /**
     * Sets the action label: report source types 6000 and 6003–6005 get the write-report label, and every
     * other message gets the read-full-text label.
     */
    private void setSpecialView(View convertView,SecretaryMessage msg){
        SecretaryModuleEnum moduleEnum = SecretaryModuleEnum.codeOf(msg.getModuleType());
        TextView tv = (TextView)convertView.findViewById(R.id.textView8);
        switch (moduleEnum){
            case MODULE_TYPE_REPORT:
                // These four source types also route to intentToReport in clickReport, so the
                // label and the click target must list the same types.
                if(msg.getSourceType() == 6000 || msg.getSourceType() == 6003 ||msg.getSourceType() == 6004 || msg.getSourceType() == 6005){
                    tv.setText("马上写汇报");
                }else{
                    tv.setText("阅读全文");
                }
                break;
            default:
                tv.setText("阅读全文");
                break;
        }

    }

    @Override
    public void onClick(View view) {
        // The tag is the SecretaryMessage stored by getView for this row.
        SecretaryMessage msg = (SecretaryMessage) view.getTag();
        SecretaryModuleEnum moduleEnum = SecretaryModuleEnum.codeOf(msg.getModuleType());
        log.w("SecretaryMessage moduleType--> "+msg.getModuleType());
        // Runs before any handler below reads msg.getExtra() and casts it to a module-specific
        // type.
        msg.setToModel();
        switch (moduleEnum){
            case MODULE_TYPE_REPORT:
                clickReport(msg);
                break;
            case MODULE_TYPE_ATTENDANCE:
                clickAttendance(msg);
                break;
            case MODULE_TYPE_TASK:
                clickTask(msg);
                break;
            case MODULE_TYPE_APPROVAL:
                clickApproval(msg);
                break;
            case MODULE_TYPE_CRM:
                clickCRM(msg);
                break;
            default:
                intentToDetail(msg);
                break;
        }

        // Runs after every tap, whichever branch was taken, even when the handler only showed an
        // error toast or started an asynchronous load that has not finished yet.
        SecretaryDataModel.setRead(msg, callback);
    }

    /**
     * The shared fallback for every unmatched module or source type; the detail screen gets only
     * the secretary id under "id".
     */
    private void intentToDetail(SecretaryMessage msg){
        Intent intent = new Intent(context, SystemNoticationDetailActivity.class);
        intent.putExtra("id", msg.getSecretaryId());
        context.startActivity(intent);
    }

    /*******************考勤点击事件*******************/
    private void clickAttendance(SecretaryMessage msg){
        // Source types 8001 and 8002 open the attendance screen with no extras; 8005 to 8009 open
        // the attendance rule page; any other type goes to the generic detail screen.
        switch (msg.getSourceType()){
            case 8001:
            case 8002:
                Intent it = new Intent(context,AttendanceActivity.class);
                context.startActivity(it);
                break;
            case 8005:
            case 8006:
            case 8007:
            case 8008:
            case 8009:
                Intent intent = new Intent(context,RuleActivity.class);
                AttendanceMessage message =(AttendanceMessage) msg.getExtra();
                // Rule types 1 and 2 add a type parameter. For rule type 2 the URL is the rule URL
                // + "?token=" + token + "&type=2"; for rule type 3 it ends after the token.
                String extra = (message.getRuleType() == 1 || message.getRuleType() == 2) ? "&type=2" : "";
                // Without the user's other config nothing opens and no message is shown.
                if(Utils.getUser().getOther_config() != null){
                    intent.putExtra("url",Utils.getUser().getOther_config().getRule_url_attendance()
                            +"?token="+ Utils.getUser().getToken()  +extra) ;
                    context.startActivity(intent);
                }
                break;
            default:
               intentToDetail(msg);
                break;
        }
    }

    /**********************其他点击事件*********************/
    private void clickTask(SecretaryMessage msg){
        // The try block covers the cast, the null check and Long.parseLong. An id of "123" opens
        // the task with taskId 123L; an id of "abc" throws NumberFormatException and shows the
        // same format-error toast as a null extra.
        try{
            Intent it = new Intent(context, TaskDetailActivity.class);
            TaskMessage message =(TaskMessage) msg.getExtra();
            if(message != null){
                it.putExtra("taskId", Long.parseLong(message.getId()));
                context.startActivity(it);
            }else{
                ToastView.toast(context,"数据格式错误","s");
            }
        }catch (Exception e){
            ToastView.toast(context,"数据格式错误","s");
        }

    }
    private void clickApproval(SecretaryMessage msg){
        // Only approval source types 6501 to 6507 open the approval detail screen; every other
        // approval type falls back to the generic detail screen.
        switch (msg.getSourceType()){
            case 6501:
            case 6502:
            case 6503:
            case 6504:
            case 6505:
            case 6506:
            case 6507:
                Intent it = new Intent(context, ApprovalDetailActivity.class);
                ApprovalMessage message =(ApprovalMessage) msg.getExtra();
                if(message != null){
                    it.putExtra("childid", message.getId());
                    // setFlags replaces all intent flags with the literal value given, not adding
                    // to any flags already set.
                    it.setFlags(1);
                    it.putExtra("is_from_notication",true);
                    context.startActivity(it);
                }else {
                    ToastView.toast(context,"数据格式错误","s");
                }

                break;
            default:
                intentToDetail(msg);
                break;
        }


    }
    /**
     * Report taps split four ways: the write-report types go through intentToReport, the detail
     * types open the report directly, 6016 opens the report rule page, and the rest use the
     * generic detail screen.
     */
    private void clickReport(SecretaryMessage msg){
        switch (msg.getSourceType()){
            case 6000:
            case 6003:
            case 6004:
            case 6005:
                intentToReport(msg);
                break;
            case 6010:
            case 6012:
            case 6013:
            case 6014:
                // Source types 6010 and 6012 to 6014 open the report detail screen keyed by the
                // report id in the extra.
                ReportMessage message =(ReportMessage) msg.getExtra();
                if(message != null){
                    Intent intent = new Intent(context, WorkReportDetailActivity.class);
                    intent.putExtra("work_id", message.getId());
                    context.startActivity(intent);
                }else{
                    ToastView.toast(context,"数据格式错误","s");
                }
                break;
            case 6016:
                // As with the attendance rules, a missing other config means nothing opens and no
                // message is shown.
                if(Utils.getUser().getOther_config() != null){
                    Intent it = new Intent(context,RuleActivity.class);
                    it.putExtra("url",Utils.getUser().getOther_config().getRule_url_report()+"?token="+ Utils.getUser().getToken()) ;
                    context.startActivity(it);
                }
                break;
            default:
                intentToDetail(msg);
                break;
        }
    }
    /**
     * Opening the right report screen takes two steps. First the list of all report types is
     * fetched; then the local report with the message's id is read. The report's type picks the
     * matching type bean, and its status and time limits decide between the detail screen, the
     * write screen and an expired dialog.
     */
    private void intentToReport(final SecretaryMessage msg){
        // The loading dialog is bound to the foreground activity from WActivityManager, not to the
        // adapter's context.
        final NativePlugin plugin = new NativePlugin(WActivityManager.getInstance().currentActivity());
        plugin.showDialog(WActivityManager.getInstance().currentActivity(),"");
        new ReportDataManager(context).getReportAllTypeList(new HttpInterface<HttpResponse<List<MyReportAllTypeBean>>>() {
            @Override
            public void onSuccess( final HttpResponse<List<MyReportAllTypeBean>> data) {
                try{
                    // The dialog is dismissed before any branch, so it closes even when the code
                    // below throws or finds nothing to open.
                    plugin.dimissDialog();
                    if (data.isSuccess()) {
                        final ReportMessage message =(ReportMessage) msg.getExtra();
                        // The report is looked up by the id in the message extra, and the result
                        // arrives in onFinish.
                        DBMyReportListMode.getInstance().getInfo(message.getId(), new DMListener<DBMyReport>() {
                            @Override
                            public void onFinish(DBMyReport report) {
                                if(report != null){
                                    // The first type bean whose type equals the report's type is
                                    // used, and the return ends the search after it. If no bean
                                    // matches, nothing opens and no message is shown.
                                    for(MyReportAllTypeBean bean : data.getData()){
                                        if(bean.getType() == report.getType().intValue()){
                                            String reportName = "";
                                            // Current network time is read twice here, once for
                                            // each bound, and both bounds are strict. With
                                            // report_time 1000 and normal_end_time 2000, a time of
                                            // 1500 gives the normal write label and 2500 gives the
                                            // make-up label. Type 1 is daily, 2 is weekly, and any
                                            // other value gets the monthly label.
                                            if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > report.getReport_time()
                                                    && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < report.getNormal_end_time()) {
                                                if (report.getType() == 1) {
                                                    reportName = "写日报";
                                                } else if (report.getType() == 2) {
                                                    reportName = "写周报";
                                                } else {
                                                    reportName = "写月报";
                                                }
                                            } else {
                                                if (report.getType() == 1) {
                                                    reportName = "补写日报";
                                                } else if (report.getType() == 2) {
                                                    reportName = "补写周报";
                                                } else {
                                                    reportName = "补写月报";
                                                }
                                            }

                                            // The report id is stored in the bean before the bean
                                            // is passed to the write screen as "reportdata".
                                            bean.setReport_id(message.getId());
                                            // Only status 3 can reach the write screen or the
                                            // expired dialog; any other status opens the read-only
                                            // report detail.
                                            if ( report.getStatus() != 3){
                                                Intent intent = new Intent(context, WorkReportDetailActivity.class);
                                                intent.putExtra("work_id", message.getId());
                                                context.startActivity(intent);
                                            }else {
                                                // The write window counts as closed only when
                                                // writeup_end_time is strictly earlier than now.
                                                // With writeup_end_time 5000, a time of 5001 shows
                                                // the dialog, and a time of 5000 still opens the
                                                // write screen.
                                                if (report.getWriteup_end_time() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                                                    final NormalDialog dialog = Utils.dialog(context, "已过写汇报时间，具体请查看汇报规则");
                                                    dialog.btnText("查看规则", "确定");
                                                    dialog.setOnBtnClickL(new OnBtnClickL() {
                                                        @Override
                                                        public void onBtnClick() {
                                                            // The rule button opens the report rule page only
                                                            // when the user's other config is present, but it
                                                            // closes the dialog either way.
                                                            if (Utils.getUser().getOther_config() != null) {
                                                                Intent intent = new Intent(context, RuleActivity.class);
                                                                intent.putExtra("url", Utils.getUser().getOther_config().getRule_url_report() + "?token=" + Utils.getUser().getToken());
                                                                context.startActivity(intent);
                                                            }
                                                            dialog.dismiss();
                                                        }
                                                    }, new OnBtnClickL() {
                                                        @Override
                                                        public void onBtnClick() {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    dialog.show();
                                                } else {
                                                    Intent intent = new Intent(context, WorkCreateActivity.class);
                                                    intent.putExtra("reportdata", bean);
                                                    intent.putExtra("title_name", reportName);
                                                    context.startActivity(intent);
                                                }
                                            }
                                            return;
                                        }
                                    }
                                }else{
                                    // No local record for the report id leads to this toast, and
                                    // nothing opens.
                                    ToastView.toast(context,"汇报规则已变更","s");
                                }

                            }
                        });

                    }else{
                        // The server's own message is shown when the type list request reports
                        // failure.
                        ToastView.toast(context,data.getMsg(),"s");
                    }
                }catch (Exception e){
                    // Any exception in this callback is only printed, and because the dialog was
                    // already dismissed the user sees no further feedback.
                    e.printStackTrace();
                }

            }
            @Override
            public void onFail(String error) {
                // On a failed request the loading dialog must be closed here too, since onSuccess
                // never runs.
                plugin.dimissDialog();
                ToastView.toast(context,error,"s");
            }

        });

    }

    /**
     * For 9002, the extra decides between the owner-change notification list and the generic
     * detail screen. For 9003, 9015, 9017, 9019 and 9020 the customer information screen opens.
     * For 9005 and 9021 the notification list opens. A null extra shows an empty-data toast in
     * every case.
     */
    private void clickCRM(SecretaryMessage msg) {
        log.w("message sourceType--> "+ msg.getSourceType());
        switch (msg.getSourceType()) {
            case 9002:
                CRMCustomerMessage message = (CRMCustomerMessage) msg.getExtra();
                if (message != null) {
                    if(message.isToNewOwner()){
                        log.w(" to other message-->"+message.toString());
                        intentToCrmNotifycListAct(msg,message);
                    }else{
                        intentToDetail(msg);
                    }

                }else{
                    ToastView.toast(context,"后台返回数据为空！");
                }
                break;
            case 9003:
            case 9015:
            case 9017:
            case 9019:
                // The variable declared under case 9002 stays in scope for the whole switch, so
                // later cases assign it instead of declaring it again.
                message = (CRMCustomerMessage) msg.getExtra();
                if (message != null) {
                    log.w("message-->"+message.toString());
                    toCMInfoView(msg, message);
                }else{
                    ToastView.toast(context,"后台返回数据为空！");
                }

                break;
            case 9020:
                message = (CRMCustomerMessage) msg.getExtra();
                if (message != null) {
                    // Only source type 9020 makes this call before the customer information screen
                    // is opened.
                    message.initDataInAddOrderSuc(true);
                    log.w("message-->"+message.toString());
                    toCMInfoView(msg, message);
                }else{
                    ToastView.toast(context,"后台返回数据为空！");
                }

                break;
            case 9005:
            case 9021:
                message = (CRMCustomerMessage) msg.getExtra();
                if (message != null) {
                    log.w(" to other message-->"+message.toString());
                    intentToCrmNotifycListAct(msg,message);
                }else{
                    ToastView.toast(context,"后台返回数据为空！");
                }
                break;
            default:
                intentToDetail(msg);
                break;
        }
    }

    /**
     * Type 0 sets the module flag to true, and any other value, for example 1 or 2, sets it to
     * false. toCMInfoView then reads the flag through CRMConstant.isCRMModule() to choose between
     * the sales line and service line paths.
     */
    private void setCRMState(int type){
        if(type == 0){
            CRMConstant.setModule(true);
        }else{
            CRMConstant.setModule(false);
        }
    }
    /**
     * Builds the extras for the CRM notification list. The key is required, and the title and a
     * long "type" value depend on the source type.
     */
    private void intentToCrmNotifycListAct(SecretaryMessage msg, CRMCustomerMessage message) {
        log.e("SecretaryMessage-->"+msg);
        log.e("CRMCustomerMessage-->"+message);
        // The CRM module flag is set before the key check, so it changes even when the message
        // turns out to be expired.
        setCRMState(message.getType());
        Intent intent = new Intent(context, CRMSystemNotificationListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("moduleType",msg.getModuleType());
        bundle.putString("title",msg.getTitle());
        bundle.putLong("insertTime",msg.getInsertTime());
        bundle.putLong("pipeline_id", message.getPipelineId());
        // A null or empty key means the notification has expired: a toast is shown and the bundle
        // built so far is discarded.
        if(message.getKey() != null  && !message.getKey().isEmpty()){
            bundle.putString("key", message.getKey());
            bundle.putInt("msg_source_type",msg.getSourceType());
            switch (msg.getSourceType()) {
                case 9002:
                    bundle.putString("title","客户转交详情");
                    // For 9002, a message type of 1 sends type 3 and any other message type sends
                    // 2. 9005 sends 0, 9021 sends 1, and other source types keep the message title
                    // and send no type.
                    if(message.getType() == 1){
                        bundle.putLong("type",3);
                    }else{
                        bundle.putLong("type",2);
                    }
                    break;
                case 9005:
                    bundle.putString("title","客户退回公海提醒");
                    bundle.putLong("type",0);
                    break;
                case 9021:
                    bundle.putString("title","客户退回公海通知");
                    bundle.putLong("type",1);
                    break;
                default:
                    bundle.putString("title",msg.getTitle());
                    break;
            }
            // The extras are attached only on this path, right before the list screen starts.
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else{
            ToastView.toast(context,"该小秘书消息已过期！");
        }
    }
    /**
     * Sets the CRM module flag from the message type and then branches on it. The sales line path
     * opens customer information once sales lines load. The service line path also checks the
     * pipeline's fetch permission before opening it.
     */
    private void toCMInfoView(SecretaryMessage msg, final CRMCustomerMessage message){
        setCRMState(message.getType());
        final CRMCustomerDataManager cmdm = CRMCustomerDataManager.getInstance();
        // Called without a listener, so the navigation below is not tied to its result.
        cmdm.loadFollowWayIncrement();
        if (CRMConstant.isCRMModule()) {
            cmdm.loadSalesLine(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
                    intent.putExtra("Secretary",true);
                    // A transferred-customer message is identified by the first entry of getIds()
                    // and opens without a pipeline id. Otherwise the single customer id and its
                    // pipeline id are both passed.
                    if(message.isTransCM()){
                        intent.putExtra("id", (Serializable) message.getIds().get(0));
                    }else{
                        intent.putExtra("id", message.getId());
                        intent.putExtra("pipelineId", message.getPipelineId());
                    }
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(String s) {
                    // An empty failure text gives only the generic retry message. Otherwise the
                    // failure text is put in front of it, separated by a comma.
                    if (TextUtils.isEmpty(s)){
                        ToastView.toast(context,"暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }else {
                        ToastView.toast(context, s.toString() + ",暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }
                }
            });
        } else {
            cmdm.loadServiceLineAsync(new OnLoadDataStatusListener() {
                @Override
                public void onSuccess() {
                    boolean isEnterCMInfo = true;
                    // The pipeline is looked up by the message's pipeline id. If no local pipeline
                    // is found, entry is still allowed, because isEnterCMInfo stays true.
                    DBCRMServiceLine dclLine = DBCRMServiceLineModel.getInstance().loadPipeByKey(message.getPipelineId());
                    if (dclLine != null) {
                        PipeLine oneLine = dclLine.toPipeLine();
                        // The fetch permission is stored globally before the check, so it is
                        // updated even when entry is then refused.
                        CRMConstant.setSerPubCmPermission(oneLine.getIs_fetch());
                        // An is_fetch value of 0 blocks the customer screen and shows a toast
                        // instead; any other value lets the intent below start.
                        if (oneLine.getIs_fetch() == 0) {
                            isEnterCMInfo = false;
                            ToastView.toast(context,"只有客服主管可查看/领取分配客服公海的客户！","s");
                        }
                    }
                    if (isEnterCMInfo) {
                        Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
                        intent.putExtra("Secretary",true);
                        if(message.isTransCM()){
                            intent.putExtra("id", (Serializable) message.getIds().get(0));
                        }else{
                            intent.putExtra("id", message.getId());
                            intent.putExtra("pipelineId", message.getPipelineId());
                        }
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onFailure(String s) {
                    // Failure handling here matches the sales line path: an empty text gives the
                    // generic message, and any other text is put in front of it.
                    if (TextUtils.isEmpty(s)){
                        ToastView.toast(context,"暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }else {
                        ToastView.toast(context, s.toString() + ",暂时没有获取到客户，请到工作台查看，或稍后重试！");
                    }
                }
            });
        }
    }
}
