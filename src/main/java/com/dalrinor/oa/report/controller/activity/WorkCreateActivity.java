/*
 * Lets the user fill in and send a work report. onCreate reads the report and an optional draft
 * bean from the intent, then initdata builds the form either from a draft file stored under the
 * key "REPORT_" plus the report id or from field definitions loaded through ApprovalDataManager.
 * Each field becomes an ApprovalCustomCreateView inside one LinearLayout, and the recipients
 * appear in a horizontal RecyclerView whose adapter member list is what gets sent. Sending
 * validates every field, writes the draft, posts the request and deletes the draft on success.
 * Leaving asks whether to save a draft, and attachment results are routed back to the field named
 * by an event-bus message.
 */
package com.dalrinor.oa.report.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalCustomViewBean;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.report.ReportManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.request.WorkReportCreateRequestModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WorkCreateActivity extends BaseActionBarActivity implements View.OnClickListener{
    private RecyclerView rvImageGroup;
    private WorkCopyHeadAapter selectedAdapter;
    /**
     * Holds only the most recently created field view; the full set of field views lives as
     * children of llApprovalcustom.
     */
    private ApprovalCustomCreateView customTextView;
    private List<ApprovalCustomViewBean> customViewBeenList;
    /**
     * Passed to getCustomDetailList; false on the first load and set true by mListener before it
     * re-runs initdata.
     */
    private boolean isconfirm;
    private ApprovalCustomViewBean customBean;
    private LinearLayout llApprovalcustom;
    /**
     * Kept in step with the adapter's member list, but the request is built from
     * selectedAdapter.getMemberList(), not from this list.
     */
    private List<UserItem> copylist = new ArrayList<>();
    private int fromtype;
    private String titlename;
    /**
     * Replaced in onCreate by the intent extra, which leaves it null when the extra is absent, and
     * again in initdata once a draft or field list is found.
     */
    private ApprovalDetailOrCreateBean createresultBean = new ApprovalDetailOrCreateBean();
    private NativePlugin plugin;
    private TextView addusertv;
    private TextView sendtv;
    /**
     * Supplies the form id, report id, report type and default recipients; onClick, savaDraft and
     * the draft key all dereference it.
     */
    private MyReportAllTypeBean workreportbean;
    private long typeid;
    private View view_lines;
    private ImageView iv_closed;
    private TextView tv_content_tixing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_create);
        EventBus.getDefault().register(this);
        titlename = getIntent().getStringExtra("title_name");
        fromtype =getIntent().getIntExtra("fromtype",0);
        // This cast overrides the field's default instance, which is why savaDraft checks
        // createresultBean for null before writing.
        createresultBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("detailresultbean");
        typeid = getIntent().getLongExtra("typeid",-1);
        workreportbean = (MyReportAllTypeBean) getIntent().getSerializableExtra("reportdata");
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        // With a title, the toolbar back arrow goes through the save-draft prompt; without one,
        // the plain back button is used and no prompt is shown.
        if(!TextUtils.isEmpty(titlename)){
            actionMenuManager.setText(titlename).setBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savaDraft();
                }
            });
        }else{
            actionMenuManager.setText("申请类型").setBack().setBackText("返回");
        }
        // Must be false before initdata so the first getCustomDetailList call differs from the one
        // made after mListener reports success.
        isconfirm = false;
        initView();
        initdata();
    }

    /**
     * Builds the form only when the report has a positive numeric form id. A saved draft wins over
     * the field definitions, and in both branches the recipients are rebuilt from the report's
     * common users, so a draft never restores recipients. If no draft exists and the definitions
     * come back empty, nothing is shown until mListener calls this method again.
     */
    private void initdata(){
        if(workreportbean!=null && !TextUtils.isEmpty(workreportbean.getForm_id())){
            // Long.valueOf throws NumberFormatException for a non-numeric form id, so such a
            // report crashes here rather than showing an empty form.
            long reporttypeid = Long.valueOf(workreportbean.getForm_id());
            if(reporttypeid >0){
                // The draft file is read twice: once to test for its existence and once to load
                // it.
                if(Utils.readObject(DBMyTaskListMode.getInstance().getPath(),"REPORT_"+workreportbean.getReport_id(),ApprovalDetailOrCreateBean.class)!=null){
                    createresultBean = Utils.readObject(DBMyTaskListMode.getInstance().getPath(),"REPORT_"+workreportbean.getReport_id(),ApprovalDetailOrCreateBean.class);
                    upitemview(createresultBean.getRules().getFrom_rules());
                    List<UserItem> list = new ArrayList<>();
                    // Only id and type are copied into each UserItem; names and avatars are looked
                    // up later by the adapter.
                    for(UserInfoSelected bean : workreportbean.getCommon_user()){
                        UserItem item = new UserItem();
                        item.setId(bean.getId());
                        item.setType(bean.getType());
                        list.add(item);
                    }
                    upcopyhead(list);
                }else {
                    // mListener is handed over so that a later successful load re-enters initdata
                    // with isconfirm set to true and rebuilds the form from the fresh list.
                    List<DBCustomDetail> getdata = ApprovalDataManager.getInstance().getCustomDetailList(mListener, isconfirm, reporttypeid);
                    if (getdata != null && getdata.size() > 0) {
                        for (DBCustomDetail deail : getdata) {
                            deail.setToModel();
                        }
                        // A fresh bean for a new report: current user id, this form id and status
                        // 1, with the loaded definitions as its form rules.
                        createresultBean = new ApprovalDetailOrCreateBean();
                        createresultBean.setUid(ReportUtils.getUserId());
                        createresultBean.setForm_id(reporttypeid);
                        createresultBean.setStatus(1);
                        ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rules = createresultBean.new ApprovalDetailRulesInfo();
                        rules.setFrom_rules(getdata);
                        createresultBean.setRules(rules);
                        upitemview(createresultBean.getRules().getFrom_rules());
                        List<UserItem> list = new ArrayList<>();
                        for(UserInfoSelected bean : workreportbean.getCommon_user()){
                            UserItem item = new UserItem();
                            item.setId(bean.getId());
                            item.setType(bean.getType());
                            list.add(item);
                        }
                        upcopyhead(list);
                    }
                }
            }
        }
    }

    /**
     * Callback for the field-definition load; success triggers a second pass through initdata.
     */
    private ApprovalDataManager.OAHttpListener  mListener = new ApprovalDataManager.OAHttpListener() {
        @Override
        public void onSucess(Object data) {
            isconfirm = true;
            initdata();
        }
        @Override
        public void onFail(String error) {
        }
    };
    /**
     * Sorts the definitions in place by ascending order value, for example orders 3, 1, 2 become
     * 1, 2, 3. It then replaces all children with one view per definition, passing its index after
     * sorting and the shared createresultBean.
     */
    private void upitemview(List<DBCustomDetail> customViewBeenList){
        llApprovalcustom.removeAllViews();
        // The sort mutates the caller's list, so the bean's stored rules end up in display order
        // too.
        Collections.sort(customViewBeenList, new Comparator<DBCustomDetail>() {
            @Override
            public int compare(DBCustomDetail lhs, DBCustomDetail rhs) {
                return lhs.getOrder() - rhs.getOrder();
            }
        });
        for(int i = 0;i<customViewBeenList.size();i++){
            customTextView = new ApprovalCustomCreateView(this,i,createresultBean,customViewBeenList.get(i));
            llApprovalcustom.addView(customTextView);
        }
    }
    /**
     * Binds the dismissible tip banner, the field container, the recipient strip and the send
     * button. The close icon hides the tip, the icon itself and the divider line, and tapping the
     * tip opens a help page in WebViewActivity.
     */
    private void initView(){
        view_lines = findViewById(R.id.view_line);
        iv_closed = (ImageView) findViewById(R.id.iv_closed);
        tv_content_tixing = (TextView) findViewById(R.id.tv_content_tixing);
        iv_closed.setVisibility(View.VISIBLE);
        tv_content_tixing.setVisibility(View.VISIBLE);
        tv_content_tixing.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">星河协同的工作汇报是支持自定义设置的，如果当前模板不符合不满足你的使用需求，请联系管理员设置。</font><font color=\"#55a7fe\">查看详情</font>"));
        iv_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_closed.setVisibility(View.GONE);
                tv_content_tixing.setVisibility(View.GONE);
                view_lines.setVisibility(View.GONE);
            }
        });
        tv_content_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkCreateActivity.this, WebViewActivity.class);
                intent.putExtra("title", "帮助");
                intent.putExtra("url", "http://www.help-center.example/help.html#help-3");
                startActivity(intent);
            }
        });

        llApprovalcustom = (LinearLayout) findViewById(R.id.work_create_view_ll);
        rvImageGroup = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        // One adapter instance lives for the activity; its member list is the single source of
        // recipients read by onClick.
        selectedAdapter = new WorkCopyHeadAapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal layout manager makes the recipient heads scroll sideways with the add
        // button last.
        rvImageGroup.addItemDecoration(new DividerItemDecoration(this, 1));
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);
        sendtv = (TextView) findViewById(R.id.tv_send_create);
        sendtv.setOnClickListener(this);
    }
    /**
     * Replaces both copylist and the adapter's members; type 0 tells setdata to clear before
     * adding rather than append.
     */
    private void  upcopyhead(List<UserItem> testcopylist){
        copylist.clear();
        copylist.addAll(testcopylist);
        selectedAdapter.setdata(testcopylist,0);
    }
    @Override
    public void onClick(View v) {
        // Checks that at least one recipient is chosen, then walks the field views in display
        // order. Each value is copied into the request before that field is validated, and the
        // first invalid field aborts with nothing saved or sent.
        if (v.getId() == R.id.tv_send_create) {
           int type = workreportbean.getType();
            System.currentTimeMillis();
            List<UserItem> user = selectedAdapter.getMemberList();
            // An empty recipient list stops the send with a toast before any request is built.
            if(user.size()==0){
                ToastView.toast(this,"发送人不能为空哦","");
                return;
            }
            List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> creatinfolist = new ArrayList<>();
            final WorkReportCreateRequestModel requestModel = new WorkReportCreateRequestModel();
            requestModel.setForm_id(workreportbean.getForm_id());
            requestModel.setId(workreportbean.getReport_id()+"");
            requestModel.setType(type);
            // The report time is the device clock at the moment of sending, in milliseconds.
            requestModel.setReport_time(System.currentTimeMillis());//日期时间戳
            requestModel.setSend_user(user);
            requestModel.setContent(new ArrayList<WorkReportCreateRequestModel.WorkCreateRequestContentBean>());
            for(int i=0;i<llApprovalcustom.getChildCount();i++){
                ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                WorkReportCreateRequestModel.WorkCreateRequestContentBean requestcontent =requestModel.new  WorkCreateRequestContentBean();
                requestcontent.setField_name(createinfo.getField_name());
                requestcontent.setValue(createinfo.getValue());
                creatinfolist.add(createinfo);
                requestModel.getContent().add(requestcontent);
                // A field without a validator (getField() null) is always accepted. An invalid one
                // shows its error only when the message is non-empty, but the return happens
                // either way.
                if(itemview.getField()!=null && !itemview.getField().isValid()){
                    if(!TextUtils.isEmpty(itemview.getField().getError())){
                        ToastView.toast(this,itemview.getField().getError(),"s");
                        itemview.requestFocus();
                    }
                    return;
                }
            }
            // The draft is written before the request so that a failed or rejected send leaves the
            // user's input on disk.
            createresultBean.setFormdata(creatinfolist);
            Utils.writeObject(DBMyTaskListMode.getInstance().getPath(),"REPORT_"+workreportbean.getReport_id(),createresultBean);
            ReportManager.getInstance().dataManager.createReport(requestModel, new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
                @Override
                public void onSuccess(HttpResponse<WorkReportCreateResponse> data) {
                    // The draft is removed only when the server reports success; a response that
                    // is not a success shows the server message and keeps the draft and the screen
                    // open.
                    if(data.isSuccess()){
                        if(Utils.readObject(DBMyTaskListMode.getInstance().getPath(),"REPORT_"+workreportbean.getReport_id(),ApprovalDetailOrCreateBean.class)!=null){
                            // Deletion uses the storage path joined with "/" and the same
                            // "REPORT_" key used by readObject and writeObject.
                            Utils.deleteFile(DBMyTaskListMode.getInstance().getPath()+"/"+"REPORT_"+workreportbean.getReport_id());
                        }
                        ToastView.toast(WorkCreateActivity.this,"提交成功","");
                        // Refreshes the report counters before closing the screen.
                        OAIncrementManager.getReportIncrement(WorkCreateActivity.this);
                        finish();
                    }else {
                        ToastView.toast(WorkCreateActivity.this,data.getMsg(),"");
                    }
                }

                @Override
                public void onFail(String error) {
                    // Transport failure only toasts; the draft written above remains for the next
                    // visit.
                    DataManager.toast(error);
                }
            });
        }
    }
    /**
     * Two-button prompt shown when leaving. The first listener closes without saving and leaves
     * any earlier draft file as it was. The second listener gathers every field's current form
     * info, without validation, into createresultBean and writes it under the report's draft key,
     * then closes.
     */
    private void savaDraft(){
        final NormalDialog dialogDelete = com.dalrinor.utils.Utils.dialog(this, "是否保存汇报草稿？");
        dialogDelete.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialogDelete.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> creatinfolist = new ArrayList<>();
                for(int i=0;i<llApprovalcustom.getChildCount();i++){
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    creatinfolist.add(createinfo);
                }
                // When no bean came from the intent or from initdata, nothing is written but the
                // activity still finishes.
                if (createresultBean != null) {
                    createresultBean.setFormdata(creatinfolist);
                    Utils.writeObject(DBMyTaskListMode.getInstance().getPath(),"REPORT_"+workreportbean.getReport_id(),createresultBean);
                }
                dialogDelete.dismiss();
                finish();
            }
        });
        dialogDelete.show();
    }
    /**
     * Shows the chosen recipients followed by one extra add item that opens the user picker. Users
     * (type 1) show an avatar and name, and departments (type 2) show a department header. Each
     * head has a remove icon that deletes it from memberList.
     */
    public class WorkCopyHeadAapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private int formtype = 0;
        /**
         * Returns the live list, not a copy, so callers see later removals and additions.
         */
        public ArrayList<UserItem> getMemberList() {
            return memberList;
        }
        private ArrayList<UserItem> memberList = new ArrayList<>();

        public WorkCopyHeadAapter(Context context) {
            this.context = context;
        }

        public WorkCopyHeadAapter(Context context, ArrayList<UserItem> memberList) {
            this.context = context;
            this.memberList = memberList;
        }
        /**
         * A null list is ignored. Type 0 replaces the members and any other type appends, so
         * appending the same user twice produces duplicate heads.
         */
        public void setdata(List<UserItem> list, int type){
            if(list != null){
                if(type == 0){
                    memberList.clear();
                    memberList.addAll(list);
                }else {
                    memberList.addAll(list);
                }
                formtype = type;
                notifyDataSetChanged();
            }
        }
        private int size = 0;

        // the last item is the add button
        @Override
        public int getItemViewType(int position) {
            // The last position is always the add button: for example two members give a count of
            // 3, with heads at 0 and 1 and the add button at 2. An empty list gives a count of 1,
            // the add button alone.
            if(position == getItemCount()-1){
                return 1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types inflate the same item layout; they differ only in which holder class
            // wraps it and how it is bound.
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
                holder = new CopyHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));
            } else {
                holder = new PluseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The add item shows the add icon with no name and no delete icon, and hides the
            // department header.
            if (holder instanceof PluseViewHolder) {
                PluseViewHolder pvh = (PluseViewHolder) holder;
                pvh.headview.setVisibility(View.VISIBLE);
                pvh.approval_depart_head.setVisibility(View.GONE);
                pvh.headview.setImageResource(R.drawable.selector_add_more);
                pvh.tvName.setText("");
                pvh.ivDelete.setVisibility(View.GONE);
                pvh.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserOptions userOptions = new UserOptions();
                        // copylist is synced from the adapter first, so the picker opens with the
                        // current heads preselected. The memberList fallback applies only when
                        // copylist is empty, and memberList is then empty as well.
                        copylist.clear();
                        copylist.addAll(selectedAdapter.getMemberList());
                        List<UserItem> oldcopyidlist = new ArrayList<>();
                        if(copylist!=null &&  copylist.size() >0) {
                            for (int i = 0; i < copylist.size(); i++) {
                                oldcopyidlist.add(copylist.get(i));
                            }
                        }else {
                            if (memberList != null) oldcopyidlist.addAll(memberList);
                        }
                        userOptions.setSelecteds(oldcopyidlist);
                        List<String> disabled = new ArrayList<>();
                        List<UserItem> list = new ArrayList<>();
                        for (String id : disabled) {
                            UserItem item = new UserItem();
                            item.setId(id);
                            list.add(item);
                        }
                        userOptions.setDisabled(list);
                        // Departments can be picked as well as users, which is what produces type
                        // 2 members.
                        userOptions.setCheckDept(true);
                        userOptions.setTitle("选择发送人");
                        UserManager.getInstance().intentToChecked(WorkCreateActivity.this, userOptions, new UserCheckedListener() {
                            @Override
                            public void onChecked(List<UserItem> list, Context checkedContext) {
                                copylist = new ArrayList<>();
                                copylist.addAll(list);
                                upcopyhead(list);
                                UserManager.getInstance().checkedComplete();
                            }
                        });

                    }
                });
            } else {
                // Head items always sit at positions below memberList.size(), so this guard only
                // excludes the add-button slot.
                if (position != memberList.size()) {
                    final CopyHeadViewHolder chv = (CopyHeadViewHolder) holder;
                    // A recycled holder may have come from a different binding, so its click
                    // handler is cleared before the new one is set.
                    chv.view.setOnClickListener(null);
                    chv.ivDelete.setVisibility(View.VISIBLE);
                    chv.ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because notifyItemRemoved does
                            // not rebind the remaining items. After item 0 is removed, the old
                            // item 1 sits at 0 while its bound position is still 1.
                            final int position = holder.getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) onItemDismiss(position);
                        }
                    });
                    if (memberList.get(position).getType() == 1) {
                        chv.rl_head_view.setVisibility(View.VISIBLE);
                        chv.approval_depart_head.setVisibility(View.GONE);
                        String uid = memberList.get(position).getId();
                        // User ids must parse as long; a non-numeric id throws
                        // NumberFormatException during binding.
                        ReportUtils.displayHeadImage(chv.headview, Long.parseLong(uid));
                        ReportUtils.getMember(Long.parseLong(uid), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo data) {
                                if(data!=null){
                                    // The name fills in asynchronously; when the lookup returns
                                    // null the previous text of a recycled view stays.
                                    chv.tvName.setText(data.getUsername());
                                }
                            }
                        });
                    } else if(memberList.get(position).getType() == 2){
                        // For departments the views are switched inside the callback, so until the
                        // lookup finishes a recycled holder shows whatever it displayed before.
                        ReportUtils.getInfo(memberList.get(position).getId(), new DMListener<DBDepartment>() {
                            @Override
                            public void onFinish(DBDepartment dbOrgInfo) {
                                chv.rl_head_view.setVisibility(View.GONE);
                                chv.approval_depart_head.setVisibility(View.VISIBLE);
                                chv.tvName.setText("");
                                // Departments use the cancel icon inside their own header, with
                                // the same adapter-position lookup as the user delete icon.
                                chv.img_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        final int position = holder.getAdapterPosition();
                                        if (position != RecyclerView.NO_POSITION) onItemDismiss(position);
                                    }
                                });
                                TextView textView = (TextView) chv.view.findViewById(R.id.approval_depart_head).findViewById(R.id.tv_dept_name);
                                // A missing department record shows an empty name instead of
                                // failing.
                                textView.setText(dbOrgInfo != null ? dbOrgInfo.getDept_name() : "");
                            }
                        });
                    }
                }
            }
        }

        /**
         * Removes one member and animates only that removal; the caller must pass a current
         * adapter position inside memberList.
         */
        public void onItemDismiss(int position) {
            memberList.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Written by every holder's pre-draw listener with that item's measured height, so it
         * holds whichever item drew last.
         */
        private int itemHeight = 0;

        @Override
        public int getItemCount() {
            return !memberList.isEmpty() ? memberList.size() + 1 : 1;
        }

        /**
         * Holder for the add-button item. It binds the same views as a head item so that
         * onBindViewHolder can hide the ones it doesn't need.
         */
        public class PluseViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private RoundImageView headview;
            private TextView tvName;
            private ImageView ivDelete;
            private View approval_depart_head;
            private ImageView img_cancel;

            public PluseViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                headview = (RoundImageView) itemView.findViewById(R.id.circle_image_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
                ivDelete = (ImageView) itemView.findViewById(R.id.img_cancel);
                ivDelete.setVisibility(View.VISIBLE);
                approval_depart_head = itemView.findViewById(R.id.approval_depart_head);
                img_cancel = (ImageView) approval_depart_head.findViewById(R.id.img_cancel);
                // Runs before every draw of this item; returning true lets the draw go ahead.
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        itemHeight = PluseViewHolder.this.view.getMeasuredHeight();
                        return true;
                    }
                });
            }
        }

        /**
         * Holder for one recipient head. It keeps both the avatar block (rl_head_view) and the
         * department header so that binding can switch between the user and department layouts.
         */
        public class CopyHeadViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private RoundImageView headview;
            private TextView tvName;
            private ImageView ivDelete;
            private RelativeLayout rl_head_view;
            private View approval_depart_head;
            private ImageView img_cancel;

            public CopyHeadViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                headview = (RoundImageView) itemView.findViewById(R.id.circle_image_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
                ivDelete = (ImageView) itemView.findViewById(R.id.img_cancel);
                rl_head_view = (RelativeLayout) itemView.findViewById(R.id.rl_head_view);
                ivDelete.setVisibility(View.VISIBLE);
                approval_depart_head = itemView.findViewById(R.id.approval_depart_head);
                // This cancel icon is looked up inside the department header and is the one wired
                // up for department items.
                img_cancel = (ImageView) approval_depart_head.findViewById(R.id.img_cancel);
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        itemHeight = CopyHeadViewHolder.this.view.getMeasuredHeight();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Pairs with the register call in onCreate; without it the event bus would keep delivering to
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     * The back key opens the save-draft prompt. The method returns false for every key and does
     * not call the superclass, which leaves finishing the activity to the dialog's buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            savaDraft();
        }
        return false;
    }
    /**
     * Records which field asked for attachments, so the result arriving in onActivityResult can be
     * handed to that field.
     */
    @Subscriber(tag = "approval.attach.add")
    public void onIntentAttach(String events){
        fieldName = events;
    }
    /**
     * For request code 10 with a file-path list, every field view whose field name equals the
     * recorded fieldName receives the whole list. If no event arrived, fieldName is null, equals
     * returns false and nothing is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10 && intent != null) {
            if(intent.getSerializableExtra("filePaths")!=null){
                for(int i=0;i<llApprovalcustom.getChildCount();i++){
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    if(createinfo.getField_name().equals(fieldName)){
                        itemview.getField().setAttach((ArrayList)intent.getSerializableExtra("filePaths"));
                    }
                }
            }
        }
    }
    /**
     * Set only by onIntentAttach and read only by onActivityResult; it keeps the last value
     * received.
     */
    private String fieldName;
}
