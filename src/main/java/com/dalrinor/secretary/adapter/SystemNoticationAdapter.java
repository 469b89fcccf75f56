/*
 * Binds secretary notification messages to list rows and, when a row is tapped, opens the screen
 * that fits the message. getView fills each row and stores its SecretaryMessage as the row's tag.
 * onClick reads that tag back, converts the message with setToModel, and picks a handler first by
 * module type and then by numeric source type. Each handler opens a module screen using an id from
 * the message's typed extra, opens a rules web page, or falls back to the generic notification
 * detail screen. After the handler returns, the message is marked read through SecretaryDataModel,
 * using the callback given at construction.
 */
package com.dalrinor.secretary.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.attendance.activity.AttendanceActivity;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;
import com.dalrinor.oa.report.activity.WorkCreateActivity;
import com.dalrinor.oa.report.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.oa.task.activity.TaskDetailActivity;
import com.dalrinor.im2.controller.activity.SystemNoticationDetailActivity;
import com.dalrinor.im2.model.bean.ApprovalMessage;
import com.dalrinor.im2.secretary.bean.CRMCustomerMessage;
import com.dalrinor.im2.model.bean.ReportMessage;
import com.dalrinor.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.im2.model.bean.TaskMessage;
import com.dalrinor.secretary.db.bean.SecretaryMessage;
import com.dalrinor.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.secretary.model.SecretaryDataModel;
import com.dalrinor.utils.CircleHeader;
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

public class SystemNoticationAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<SecretaryMessage> list = new ArrayList<>();
    /**
     * The adapter never calls this callback itself; it is passed to SecretaryDataModel.setRead on
     * every click.
     */
    private SecretaryMessageModel.Callback callback;

    private int isRead = -1;

    public SystemNoticationAdapter(Context context, int isRead, List<SecretaryMessage> list, SecretaryMessageModel.Callback callback) {
        this.context = context;
        // The caller's list object is kept, not copied, so changes the caller makes to it appear
        // at the next notifyDataSetChanged.
        this.list = list;
        this.callback = callback;
        this.isRead = isRead;
    }

    public List<SecretaryMessage> getList() {
        return list;
    }

    /**
     * Replaces the backing list and redraws. The raw List must hold SecretaryMessage items,
     * because getView and onClick cast each item to that type.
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
    public Object getItem(int i) {

        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows carry no stable id; every position returns 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row is reused as it is, so every field below is set again on each call and a
        // reused row keeps nothing from its previous message.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_company_broadcast, null);
        }
        SecretaryMessage message = (SecretaryMessage) getItem(i);

        TextView tv_broadcast_time = (TextView) view.findViewById(R.id.tv_broadcast_time);
        // The same insert time is shown twice: here it is formatted by TimeUtil.getItemTime, and
        // in the name field below by Utils.getGroupTimeTitle2.
        tv_broadcast_time.setText(TimeUtil.getItemTime(message.getInsertTime()));
        View circle_image_head_commen = view.findViewById(R.id.circle_image_head_commen);
        // The round avatar drawable is chosen by the message's module type.
        CircleHeader.display(circle_image_head_commen, SecretaryModuleEnum.getDrawable(message.getModuleType()));
        Log.e("ddd", "module type = " + message.getModuleType() + " title = " + message.getTitle());
        TextView tv_broadcast_title = (TextView) view.findViewById(R.id.tv_broadcast_title);

        tv_broadcast_title.setText(message.getTitle());
        TextView tv_broadcast_name = (TextView) view.findViewById(R.id.tv_broadcast_name);
        tv_broadcast_name.setText(Utils.getGroupTimeTitle2(message.getInsertTime()));

        //是否已读
        TextView tv_broadcast_weidu = (TextView) view.findViewById(R.id.tv_broadcast_weidu);
        // The text badge is always hidden. Unread state is shown only by imageView4, which is
        // visible while the message is unread and gone once it is read.
        tv_broadcast_weidu.setVisibility(View.GONE);
        ImageView ivRead =(ImageView)  view.findViewById(R.id.imageView4);
        if (message.isRead()){
            ivRead.setVisibility(View.GONE);
        }else {
            ivRead.setVisibility(View.VISIBLE);
        }

        ImageView tv_broadcast_image = (ImageView) view.findViewById(R.id.tv_broadcast_image);
        // The row image is always hidden, whatever the message holds.
        tv_broadcast_image.setVisibility(View.GONE);
        TextView tv_broadcast_content = (TextView) view.findViewById(R.id.tv_broadcast_content);
        tv_broadcast_content.setText(message.getContent());
        // onClick finds the message only through this tag, so the tag must be reset on every bind,
        // reused rows included. The adapter itself is the click listener for every row.
        view.setTag(message);
        view.setOnClickListener(this);

        // Runs last, so the action label on textView8 is set after the common fields.
        setSpecialView(view,message);
        return view;
    }

    /**
     * 个性化相关 - 汇报
     *
     * @param view
     */
    private void setSpecialView(View view,SecretaryMessage message) {

        // Only the report module gets a different label. Source types 6000 and 6003–6005 read
        // "马上写汇报", and these also go to intentToReport in clickReport, so the two lists must be
        // edited together.
        SecretaryModuleEnum moduleType =SecretaryModuleEnum.codeOf(message.getModuleType());
        TextView tvClick = (TextView) view.findViewById(R.id.textView8);
        switch (moduleType){
            case MODULE_TYPE_REPORT:
                if(message.getSourceType() == 6000
                        ||  message.getSourceType() == 6003
                        ||  message.getSourceType() == 6004
                        ||  message.getSourceType() == 6005
                        ){
                    tvClick.setText("马上写汇报");
                }else {
                    tvClick.setText("阅读全文");
                }

                break;
            default:
                // Every module except reports shows the same read-full-text label.
                tvClick.setText("阅读全文");
                break;
        }

    }

    @Override
    public void onClick(View view) {
        //点击详情
        SecretaryMessage message = (SecretaryMessage) view.getTag();
        SecretaryModuleEnum moduleType = SecretaryModuleEnum.codeOf(message.getModuleType());
        log.w("SecretaryMessage moduleType--> "+message.getModuleType());
        //实例化具体类型到源msg
        message.setToModel();

        // The handlers cast getExtra() to TaskMessage, ApprovalMessage, ReportMessage or
        // CRMCustomerMessage, which is why the message is converted before this switch. A module
        // type not listed goes to the generic detail screen. Whatever branch runs, the message is
        // marked read afterwards, even when the branch only showed an error toast or opened
        // nothing.
        switch (moduleType){
            case MODULE_TYPE_REPORT:
                clickReport(message);
                break;
            case MODULE_TYPE_ATTENDANCE:
                clickAttendance(message);
                break;
            case MODULE_TYPE_TASK:
                clickTask(message);
                break;
            case MODULE_TYPE_APPROVAL:
                clickApproval(message);
                break;
            case MODULE_TYPE_CRM:
                clickCRM(message);
                break;
            default:
                intentToDetail(message);
                break;


        }

        //已读
        SecretaryDataModel.setRead(message,callback);
    }

    /**
     * This is the generic fallback used by each handler's default branch. It opens
     * SystemNoticationDetailActivity with the secretary id under the extra "id".
     */
    private void intentToDetail(SecretaryMessage message){
        Intent intent = new Intent(context, SystemNoticationDetailActivity.class);
        intent.putExtra("id",message.getSecretaryId());
        context.startActivity(intent);
    }
    /**
     * 个性化 相关 - 考勤
     * @param message
     */
    private void clickAttendance(SecretaryMessage message) {
        // Source types 8001 and 8002 open the attendance screen with no extras. Types 8005 to 8009
        // open the attendance rules page. Any other value goes to the generic detail screen.
        switch ( message.getSourceType()){
            case 8001:
            case 8002:
                Intent intent = new Intent(context,AttendanceActivity.class);
                context.startActivity(intent);
                break;
            case 8005:
            case 8006:
            case 8007:
            case 8008:
            case 8009:
                Intent intent2 = new Intent(context, RuleActivity.class);
                // When the user's other_config is null, nothing opens and no toast is shown.
                // Otherwise the URL is the attendance rule URL with the token appended; for
                // example, rule URL "r" and token "t" give "r?token=t".
                if (Utils.getUser().getOther_config() != null){
                    intent2.putExtra("url",Utils.getUser().getOther_config().getRule_url_attendance()+"?token="+Utils.getUser().getToken());
                    context.startActivity(intent2);
                }
                break;
            default:
                intentToDetail(message);
                break;
        }
    }
    /**
     * 任务 - 个性化sourcetype
     * @param message
     */
    private void clickTask(SecretaryMessage message) {
        // A null extra, an extra that is not a TaskMessage (ClassCastException) and an id that is
        // not a whole number (NumberFormatException) all end in the same toast. An id of "42"
        // opens the task with taskId 42L.
        try {
            Intent intent = new Intent(context,TaskDetailActivity.class);
            TaskMessage taskMessage = (TaskMessage) message.getExtra();
            if (taskMessage != null){
                intent.putExtra("taskId", Long.parseLong(taskMessage.getId()));
                context.startActivity(intent);
            }else {
                ToastView.toast(context,"数据格式错误", "s");
            }
        }catch (Exception e){
            ToastView.toast(context,"数据格式错误", "s");
        }
    }
    /**
     * 审批 - 个性化sourcetype
     * @param message
     */
    private void clickApproval(SecretaryMessage message) {
        // Source types 6501 to 6504, 6506 and 6507 open the approval detail for the approval id
        // carried in the extra. 6505 and every other value use the generic detail screen.
        switch ( message.getSourceType()){
            case 6501:
            case 6502:
            case 6503:
            case 6504:
            case 6506:
            case 6507:
                Intent intent = new Intent(context, ApprovalDetailActivity.class);
                ApprovalMessage approval = (ApprovalMessage) message.getExtra();
                if(approval!= null){
                    intent.putExtra("childid", approval.getId());
                    // The flag value and the is_from_notication extra are passed to
                    // ApprovalDetailActivity as given.
                    intent.setFlags(1);
                    intent.putExtra("is_from_notication", true);
                    context.startActivity(intent);
                }else {
                    ToastView.toast(context,"数据格式错误", "s");
                }
                break;

            default:
                intentToDetail(message);
                break;
        }
    }


    /**
     * 汇报 - 个性化sourcetype
     * @param message
     */
    private void clickReport(SecretaryMessage message) {
        // These case lists must match the ones in setSpecialView, so that a row labelled "马上写汇报"
        // leads to intentToReport.
        switch ( message.getSourceType()){
            case 6000:
            case 6003:
            case 6004:
            case 6005:
                intentToReport(message);
                break;
            case 6010:
            case 6012:
            case 6013:
            case 6014:
                // For these types the report id in the extra opens WorkReportDetailActivity
                // directly. A null extra shows a toast and leaves the switch early through its own
                // break.
                ReportMessage reportMessage = (ReportMessage) message.getExtra();
                if (reportMessage == null) {
                    ToastView.toast(context,"数据格式错误", "s");
                    break;
                }
                Intent intent = new Intent(context, WorkReportDetailActivity.class);
                intent.putExtra("work_id",reportMessage.getId());
                context.startActivity(intent);
                break;
            case 6015:
            case 6016:
                // Same pattern as the attendance rule page, but with the report rule URL. With no
                // other_config, nothing happens.
                if (Utils.getUser().getOther_config() != null){
                    Intent intent2 = new Intent(context, RuleActivity.class);
                    intent2.putExtra("url", Utils.getUser().getOther_config().getRule_url_report()+"?token="+Utils.getUser().getToken());
                    context.startActivity(intent2);
                }
                break;
            default:
                intentToDetail(message);
                break;
        }
    }

    /**
     * Works asynchronously. It shows a loading dialog on the current activity, fetches all report
     * types from the server, looks up the local DBMyReport stored for the message's report id, and
     * matches the two by type. From there it either opens the report writing screen with a
     * computed title or opens the report detail. The result arrives in callbacks, so the click
     * handler and setRead have already returned before any screen opens.
     */
    private void intentToReport(SecretaryMessage msg){
        final NativePlugin plugin = new NativePlugin(WActivityManager.getInstance().currentActivity());
        plugin.showDialog(WActivityManager.getInstance().currentActivity(), "");
        ReportManager manager = new ReportManager(context);
        manager.getReportAllTypeList(new HttpInterface<HttpResponse<List<MyReportAllTypeBean>>>() {
            @Override
            public void onSuccess(HttpResponse<List<MyReportAllTypeBean>> data) {
                try{
                    // The dialog is dismissed first, so it closes even when a later step throws.
                    // An exception raised here, such as a null extra at getId(), is caught below
                    // and only printed.
                    plugin.dimissDialog();
                    if(data.isSuccess()){
                        ReportMessage reportMessage = (ReportMessage) msg.getExtra();
                        // The local record decides which screen opens. When no record is stored
                        // for this id, the user gets the "汇报规则已变更" toast instead.
                        DBMyReportListMode.getInstance().getInfo(reportMessage.getId(), new DMListener<DBMyReport>() {
                            @Override
                            public void onFinish(DBMyReport mBean) {
                                if(mBean != null){
                                    // Only the first type bean whose type equals the record's type
                                    // is used; if none matches, nothing opens and no message is
                                    // shown.
                                    for (MyReportAllTypeBean typeBean : data.getData()) {
                                        if(typeBean.getType() == mBean.getType()){
                                            String title = "";
                                            // Both ends of the window are exclusive, and the
                                            // record's type decides which title is used. With
                                            // report_time 1000, normal_end_time 2000 and type 1, a
                                            // network time of 1500 gives "写日报". A time of 2500, or
                                            // exactly 1000, gives "补写日报". Any type other than 1 or
                                            // 2 gets the monthly title.
                                            if(NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) > mBean.getReport_time() && NetWortTimeUtils.nowNetWorkTime(new Date().getTime()) < mBean.getNormal_end_time()){//正常时间
                                                if(mBean.getType() == 1){
                                                    //写日报
                                                    title = "写日报";
                                                }else if(mBean.getType() == 2){
                                                    //写周报
                                                    title = "写周报";
                                                }else{
                                                    //写月报
                                                    title = "写月报";
                                                }
                                            }else{//补报时间内
                                                if(mBean.getType() == 1){
                                                    //补写日报
                                                    title = "补写日报";
                                                }else if(mBean.getType() == 2){
                                                    //补写周报
                                                    title = "补写周报";
                                                }else{
                                                    //补写月报
                                                    title = "补写月报";
                                                }
                                            }
                                            // The creation screen receives the report id through
                                            // the type bean it is given.
                                            typeBean.setReport_id(reportMessage.getId());
                                            // Only status 3 can open the writing screen. When
                                            // writeup_end_time is already before the current
                                            // network time, a toast is shown instead. Any other
                                            // status opens the report detail.
                                            if(mBean.getStatus() == 3){
                                                if(mBean.getWriteup_end_time() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())){
                                                    ToastView.toast(context,"已过写汇报时间","");
                                                }else{
                                                    Intent intent = new Intent(context, WorkCreateActivity.class);
                                                    intent.putExtra("reportdata", typeBean);
                                                    intent.putExtra("title_name", title);
                                                    context.startActivity(intent);
                                                }
                                            }else{
                                                Intent intent = new Intent(context,WorkReportDetailActivity.class);
                                                intent.putExtra("work_id",reportMessage.getId());
                                                context.startActivity(intent);
                                            }
                                            break;
                                        }
                                    }
                                }else{
                                    ToastView.toast(context,"汇报规则已变更","s");
                                }
                            }
                        });
                    }else{
                        // A server reply that is not a success shows the server's own message.
                        ToastView.toast(context,data.getMsg(),"s");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // On network failure the dialog is closed and the error text is toasted, and no
                // screen opens.
                plugin.dimissDialog();
                ToastView.toast(context,errorMsg,"s");
            }
        });
    }

    /**
     * CRM  - 个性化sourcetype
     * @param message
     */
    private void clickCRM(SecretaryMessage message) {
        log.w("message sourceType--> "+message.getSourceType());
        // Source type 9002 opens the customer screen only when the extra asks for it through
        // isToDetail. 9003, 9015, 9017 and 9019 open it whenever the extra is present, and a null
        // extra opens nothing. 9005 and all other values use the generic detail screen.
        switch ( message.getSourceType()) {
            case 9002:
                CRMCustomerMessage customer02 = (CRMCustomerMessage) message.getExtra();
                if (customer02 != null){
                    log.w(" to other message-->"+customer02.toString());
                    if(customer02.isToDetail()){
                        toCMInfoView(customer02);
                    }
                }
                break;
            case 9003:
                CRMCustomerMessage customer03 = (CRMCustomerMessage) message.getExtra();
                if (customer03 != null){
                    log.w("message-->"+customer03.toString());
                    toCMInfoView(customer03);
                }
                break;
            case 9015:
            case 9017:
            case 9019:
                CRMCustomerMessage customer15 = (CRMCustomerMessage) message.getExtra();
                if (customer15 != null){
                    log.w("message-->"+customer15.toString());
                    toCMInfoView(customer15);
                }
                break;
            case 9005:
                intentToDetail(message);
                break;
            default:
                intentToDetail(message);
                break;
        }
    }




    /**
     * Type 0 sets the shared CRMConstant module flag to true, and any other type sets it to false.
     * The flag lives outside this adapter.
     */
    private void setCRMState(int type) {
        if(type ==0){
            CRMConstant.setModule(true);
        }else{
            CRMConstant.setModule(false);
        }
    }
    /**
     * 通知跳转详情界面 - CMR
     *
     */
    private void intentToCrmDetail(SecretaryMessage srcMsg){
        // Opens the same notification detail screen and "id" extra as intentToDetail.
        Intent customerIntent = new Intent(context,SystemNoticationDetailActivity.class);
        customerIntent.putExtra("id",srcMsg.getSecretaryId());
        context.startActivity(customerIntent);
    }

    private void toCMInfoView(CRMCustomerMessage customerMessage) {
        // The module flag is set before the customer screen is started.
        setCRMState(customerMessage.getType());

        Intent intent = new Intent(context, CRMCustomerInformationActivity.class);
        intent.putExtra("Secretary",true);
        // For a transferred customer only the first entry of getIds() is sent, so that list must
        // hold at least one element, or get(0) throws. Otherwise the single id and its channel are
        // sent.
        if (customerMessage.isTransCM()){
            intent.putExtra("id",(Serializable) customerMessage.getIds().get(0));
        }else {
            intent.putExtra("id",customerMessage.getId());
            intent.putExtra("channel",customerMessage.getChannelId());
        }
        context.startActivity(intent);
    }
}
