/*
 * Builds a work-report form from custom field definitions, lets the user pick recipients, and
 * submits the filled form. onCreate reads the intent extras, initView wires up the tip banner, the
 * horizontal recipient list and the send button, and initdata then asks ApprovalMainPresenter for
 * the field definitions, which upitemview turns into one ApprovalCustomCreateView per field. The
 * presenter listener re-runs initdata when its callback succeeds, so the form can be rebuilt
 * later. On send, onClick validates every field in display order, builds a
 * WorkReportCreateRequestModel and posts it through ReportManager. Attachment picking is split in
 * two: an EventBus event records the target field name, and onActivityResult later hands the
 * chosen file paths to that field.
 */
package com.dalrinor.oa.report.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.workreport.WorkReportCreateRequestModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.ContactSelectInterface;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalCustomViewBean;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.dalrinor.oa.manager.ReportManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 工作汇报
 */
public class WorkCreateActivity extends BaseActionBarActivity implements View.OnClickListener {
    private TextView addusertv;
    private List<ApprovalCustomViewBean> customViewBeenList;
    /**
     * Holds the recipients shown in the list; onClick takes the send_user list straight from this
     * adapter.
     */
    private WorkCopyHeadAapter selectedAdapter;
    private RecyclerView rvImageGroup;
    /**
     * Copy of the selected recipients. upcopyhead refills it, the picker's onResult replaces it,
     * and the "+" click rebuilds it from the adapter before opening the picker.
     */
    private List<UserInfoSelected> copylist = new ArrayList<>();
    private TextView sendtv;
    private long typeid;
    private String titlename;
    private int fromtype;
    /**
     * Only the last field view created by upitemview; each loop pass overwrites it.
     */
    private ApprovalCustomCreateView customTextView;
    /**
     * Replaced in onCreate by the "detailresultbean" extra (null if that extra is absent) and
     * rebuilt by initdata; every field view shares it, and onClick stores the collected form data
     * in it.
     */
    private ApprovalDetailOrCreateBean createresultBean = new ApprovalDetailOrCreateBean();
    /**
     * Passed to the presenter with each lookup: false on the first initdata call, true after the
     * listener reports success.
     */
    private boolean isconfirm;
    /**
     * Report type from the "reportdata" extra; it supplies the form id, report id, report type and
     * default recipients, and onClick dereferences it without a null check.
     */
    private MyReportAllTypeBean workreportbean;
    /**
     * Name of the field waiting for an attachment, set by onIntentAttach and matched in
     * onActivityResult.
     */
    private String fieldName;
    private NativePlugin plugin;
    private LinearLayout llApprovalcustom;
    private ImageView iv_closed;
    private TextView tv_content_tixing;
    private View view_lines;
    private ApprovalCustomViewBean customBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_create);
        EventBus.getDefault().register(this);
        // All extras are read before initView and initdata, because initdata depends on
        // workreportbean.
        titlename = getIntent().getStringExtra("title_name");
        fromtype = getIntent().getIntExtra("fromtype", 0);
        createresultBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("detailresultbean");
        typeid = getIntent().getLongExtra("typeid", -1);
        workreportbean = (MyReportAllTypeBean) getIntent().getSerializableExtra("reportdata");

        // The title falls back to "申请类型" when the "title_name" extra is missing or empty.
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        if (!TextUtils.isEmpty(titlename)) {
            actionMenuManager.setText(titlename).setBack().setBackText("返回");
        } else {
            actionMenuManager.setText("申请类型").setBack().setBackText("返回");
        }

        // Reset here so that the first lookup in initdata passes false.
        isconfirm = false;
        // initView must run before initdata: upitemview adds views to llApprovalcustom and
        // upcopyhead uses selectedAdapter, and both are null until initView assigns them.
        initView();
        initdata();
    }


    /**
     * Builds the form only when the report data has a non-empty form id that parses to a positive
     * number. If the presenter returns nothing, the form stays empty until the listener calls
     * back.
     */
    private void initdata() {
        if (workreportbean != null && !TextUtils.isEmpty(workreportbean.getForm_id())) {
            // Long.valueOf throws NumberFormatException for a non-numeric id; "12" parses to 12
            // and passes the check below, while "0" or "-3" is skipped.
            long reporttypeid=Long.valueOf(workreportbean.getForm_id());
            if (reporttypeid > 0) {
                // An empty or null result renders nothing now. mListener's success callback calls
                // initdata again with isconfirm set to true.
                List<DBCustomDetail> getdata = ApprovalMainPresenter.getmInstance().getCustomDetailList(mListener, isconfirm,reporttypeid);
                if (getdata != null && getdata.size() > 0) {
                    for (DBCustomDetail deail : getdata) {
                        // Each definition is converted with setToModel before any field view is
                        // built from it.
                        deail.setToModel();
                    }
                    // A fresh bean replaces the one from the intent: the current user as uid, the
                    // parsed form id, and status 1.
                    createresultBean = new ApprovalDetailOrCreateBean();
                    createresultBean.setUid(Utils.getUserId());
                    createresultBean.setForm_id(reporttypeid);
                    createresultBean.setStatus(1);
                    // ApprovalDetailRulesInfo is an inner class, so it must be created through the
                    // outer bean instance.
                    ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rules = createresultBean.new ApprovalDetailRulesInfo();
                    rules.setFrom_rules(getdata);
                    createresultBean.setRules(rules);
                    // upitemview sorts this list in place, so the rules stored in createresultBean
                    // end up in display order as well.
                    upitemview(createresultBean.getRules().getFrom_rules());
                    // The report type's common users become the default recipients and replace any
                    // current selection.
                    upcopyhead(workreportbean.getCommon_user());

                }
            }
        }
    }


    /**
     * Clears the container first, so calling this again after a second initdata does not duplicate
     * fields.
     */
    private void upitemview(List<DBCustomDetail> customViewBeenList) {
        llApprovalcustom.removeAllViews();
        // Sorts ascending by getOrder: orders 3, 1, 2 become 1, 2, 3. Collections.sort is stable,
        // so equal orders keep their incoming order.
        Collections.sort(customViewBeenList, new Comparator<DBCustomDetail>() {
            @Override
            public int compare(DBCustomDetail lhs, DBCustomDetail rhs) {

                return lhs.getOrder() - rhs.getOrder();
            }
        });

        // Each view gets its index, the shared createresultBean and its definition. onClick later
        // reads the views back in this same order.
        for (int i = 0; i < customViewBeenList.size(); i++) {
            customTextView = new ApprovalCustomCreateView(this, i, createresultBean, customViewBeenList.get(i));
            llApprovalcustom.addView(customTextView);
        }


    }

    /**
     * 获取组件模型的,监听
     */
    private ApprovalMainPresenter.OAHttpListener mListener = new ApprovalMainPresenter.OAHttpListener() {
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
     * Finds the views and attaches their listeners. initdata depends on llApprovalcustom and
     * selectedAdapter being set here.
     */
    private void initView() {
        view_lines = findViewById(R.id.view_line);
        iv_closed = (ImageView) findViewById(R.id.iv_closed);
        tv_content_tixing = (TextView) findViewById(R.id.tv_content_tixing);
        iv_closed.setVisibility(View.VISIBLE);
        tv_content_tixing.setVisibility(View.VISIBLE);
        tv_content_tixing.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">示例办公的工作汇报是支持自定义设置的，如果当前模板不符合不满足你的使用需求，请联系管理员设置。</font><font color=\"#55a7fe\">查看详情</font>"));
        // Closing the tip hides the close icon, the tip text and the divider line together.
        iv_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_closed.setVisibility(View.GONE);
                tv_content_tixing.setVisibility(View.GONE);
                view_lines.setVisibility(View.GONE);
            }
        });
        // Tapping the tip opens WebViewActivity with a help title and page address passed as the
        // "title" and "url" extras.
        tv_content_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WorkCreateActivity.this, WebViewActivity.class);
                intent.putExtra("title","帮助");
                intent.putExtra("url","http://www.office-help.example/help.html#help-3");
                startActivity(intent);
            }
        });
        llApprovalcustom = (LinearLayout) findViewById(R.id.work_create_view_ll);
        rvImageGroup = (RecyclerView) this.findViewById(R.id.rv_circle_image_group);
        // Starts with an empty member list; only the "+" item is visible until upcopyhead fills
        // it.
        selectedAdapter = new WorkCopyHeadAapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Recipients scroll horizontally in a single row, followed by the "+" item.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageGroup.addItemDecoration(new DividerItemDecoration(this, 1));
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);
        sendtv = (TextView) findViewById(R.id.tv_send_create);
        // The send button goes to the activity's onClick, which checks the view id.
        sendtv.setOnClickListener(this);
    }

    /**
     * Shows one item per recipient (a user or a department) followed by a trailing "+" item that
     * opens the contact picker. The item count is always at least one.
     */
    public class WorkCopyHeadAapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private int formtype = 0;
        private ArrayList<UserInfoSelected> memberList = new ArrayList<>();
        private int size = 0;
        private int itemHeight = 0;

        public WorkCopyHeadAapter(Context context) {
            this.context = context;
        }

        public WorkCopyHeadAapter(Context context, ArrayList<UserInfoSelected> memberList) {
            this.context = context;
            this.memberList = memberList;
        }

        public ArrayList<UserInfoSelected> getMemberList() {
            return memberList;
        }

        /**
         * A null list is ignored. Type 0 replaces the contents and any other type appends, which
         * can produce duplicates. Either way the whole list is redrawn.
         */
        public void setdata(List<UserInfoSelected> list2, int type) {
            if (list2 != null) {
                if (type == 0) {
                    memberList.clear();
                    memberList.addAll(list2);
                } else {
                    memberList.addAll(list2);
                }
                formtype = type;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is type 1, the "+" item. With two members the count is 3, so
            // positions 0 and 1 are members and position 2 is "+".
            return ((position == this.getItemCount() - 1) ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Both view types inflate the same layout; they differ only in how onBindViewHolder
            // fills them.
            if (viewType == 0) {
                holder = new CopyHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));
            } else {
                holder = new PluseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The "+" item reuses the avatar view to show the add icon and hides the department
            // head, the name and the delete icon.
            if (holder instanceof PluseViewHolder) {
                PluseViewHolder pvh = (PluseViewHolder) holder;
                pvh.headview.setVisibility(View.VISIBLE);
                pvh.approval_depart_head.setVisibility(View.GONE);
                CircleHeader.display(pvh.view, R.drawable.selector_add_more);
                pvh.tvName.setText("");
                pvh.ivDelete.setVisibility(View.GONE);
                // On tap, the current recipients are passed to the picker as preselected. The else
                // branch runs only when copylist is empty, and it then copies memberList.
                pvh.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContactOptions selecter = new ContactOptions();
                        copylist.clear();
                        copylist.addAll(selectedAdapter.getMemberList());
                        List<UserInfoSelected> oldcopyidlist = new ArrayList<>();
                        if (copylist != null && copylist.size() > 0) {
                            for (int i = 0; i < copylist.size(); i++) {
                                oldcopyidlist.add(copylist.get(i));
                            }
                        } else if (memberList != null) {
                            oldcopyidlist.addAll(memberList);
                        }

                        UserInfoSelected userInfoSelected = new UserInfoSelected();
                        userInfoSelected.setType(2);
                        selecter.setSelecteds(oldcopyidlist);
                        // The current user's id is handed to the picker through
                        // setHasSelectMembers.
                        List<String> disabled = new ArrayList<>();
                        disabled.add(Utils.getUserId());
                        selecter.setHasSelectMembers(disabled);
                        selecter.setSelectType(2);
                        selecter.setContactType(3);
                        selecter.setSelectDept(true);
                        selecter.setTitle("选择发送人");
                        // The listener must be registered before intent(selecter) launches the
                        // picker. onResult replaces both copylist and the adapter contents with
                        // the picked list, then confirms with onSuccess. onSingleResult only
                        // closes the dialog.
                        UserSelectedManager.getInstance().setListener(new ContactSelectInterface() {
                            @Override
                            public void onResult(List<UserInfoSelected> list) {
                                copylist = new ArrayList<>();
                                copylist.addAll(list);
                                upcopyhead(list);
                                UserSelectedManager.getInstance().onSuccess();
                            }

                            @Override
                            public void onSingleResult(UserInfoSelected userInfoSelected) {
                                dismissDialog();
                            }
                        }).intent(selecter);
                    }
                });
            } else if (position != memberList.size()) {
                final CopyHeadViewHolder chv = (CopyHeadViewHolder) holder;
                // Clears any click listener left on a recycled holder.
                chv.view.setOnClickListener(null);
                chv.ivDelete.setVisibility(View.VISIBLE);
                chv.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // because earlier removals shift rows. NO_POSITION means the holder is
                        // detached, and the click is then ignored.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) onItemDismiss(position);
                    }
                });

                // Type 1 is a user: the avatar comes from UserInfoManager and the name from the
                // local member table, empty if the member is not found. Type 2 is a department.
                // Rows of other types leave the views as they were last bound.
                if (memberList.get(position).getType() == 1) {
                    chv.headview.setVisibility(View.VISIBLE);
                    chv.approval_depart_head.setVisibility(View.GONE);
                    String uid = memberList.get(position).getId();
                    UserInfoManager.getInstance().displayFaceImage(chv.headview, uid);
                    DBMember db = DBMemberModel.getInstance().getInfo(uid);
                    chv.tvName.setText(db != null ? db.getUsername() : "");
                } else if (memberList.get(position).getType() == 2) {
                    DBOrgInfo dbOrgInfo = DBOrgInfoModel.getInstance().getInfo(memberList.get(position).getId());
                    chv.headview.setVisibility(View.GONE);
                    chv.approval_depart_head.setVisibility(View.VISIBLE);
                    chv.tvName.setText("");
                    // Department rows are removed through the img_cancel inside the department
                    // head, using the same position rule as the user delete icon.
                    chv.img_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = holder.getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) onItemDismiss(position);
                        }
                    });
                    TextView textView = (TextView) chv.view.findViewById(R.id.approval_depart_head).findViewById(R.id.tv_dept_name);
                    textView.setText(dbOrgInfo != null ? dbOrgInfo.getOrgName() : "");
                }
            }
        }

        /**
         * Removes a single row and notifies only that removal, so the rest of the list animates
         * instead of being fully rebound.
         */
        public void onItemDismiss(int position) {
            memberList.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            // Adds one to the member count for the "+" item; an empty list still shows "+" alone.
            return (!memberList.isEmpty() ? memberList.size() + 1 : 1);
        }


        /**
         * Looks up the user avatar view and its delete icon, and the department head and its
         * cancel icon. The pre-draw listener copies the row's measured height into the adapter's
         * itemHeight on every frame and returns true so drawing goes on.
         */
        public class CopyHeadViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private View headview;
            private TextView tvName;
            private ImageView ivDelete;
            private View approval_depart_head;
            private ImageView img_cancel;

            public CopyHeadViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                headview = itemView.findViewById(R.id.circle_image_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
                ivDelete = (ImageView) headview.findViewById(R.id.img_cancel);
                ivDelete.setVisibility(View.VISIBLE);
                approval_depart_head = itemView.findViewById(R.id.approval_depart_head);
                img_cancel = (ImageView) approval_depart_head.findViewById(R.id.img_cancel);
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        itemHeight = CopyHeadViewHolder.this.view.getMeasuredHeight();//获取高度
                        return true;
                    }
                });
            }
        }

        /**
         * 点击+号,的holder
         */
        public class PluseViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private View headview;
            private TextView tvName;
            private ImageView ivDelete;
            private View approval_depart_head;
            private ImageView img_cancel;

            public PluseViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                headview = itemView.findViewById(R.id.circle_image_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
                ivDelete = (ImageView) headview.findViewById(R.id.img_cancel);
                ivDelete.setVisibility(View.VISIBLE);
                approval_depart_head = itemView.findViewById(R.id.approval_depart_head);
                img_cancel = (ImageView) approval_depart_head.findViewById(R.id.img_cancel);
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        itemHeight = PluseViewHolder.this.view.getMeasuredHeight();//获取高度
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Keeps copylist and the adapter in step by replacing both with the given list. A null list
     * would fail at addAll before reaching setdata.
     */
    private void upcopyhead(List<UserInfoSelected> testcopylist) {
        copylist.clear();
        copylist.addAll(testcopylist);
        selectedAdapter.setdata(testcopylist, 0);
    }

    /**
     * Send handler. It needs the "reportdata" extra, since workreportbean is used without a check.
     * With no recipients it only shows a toast.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_send_create) {
            int type = workreportbean.getType();
            // Report time is the current epoch time in milliseconds when send is tapped.
            long sendtimes = System.currentTimeMillis();
            List<UserInfoSelected> user = selectedAdapter.getMemberList();
            if (user.size() != 0) {
                List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> creatinfolist = new ArrayList<>();
                WorkReportCreateRequestModel requestModel = new WorkReportCreateRequestModel();
                requestModel.setForm_id(workreportbean.getForm_id());
                // The report id is turned into a string by concatenating it with an empty string.
                requestModel.setId(workreportbean.getReport_id()+"");
                requestModel.setType(type);
                requestModel.setReport_time(sendtimes);
                requestModel.setSend_user(user);
                requestModel.setContent(new ArrayList<WorkReportCreateRequestModel.WorkCreateRequestContentBean>());

                // Fields are read in display order. Every child of the form container is expected
                // to be an ApprovalCustomCreateView.
                for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    WorkReportCreateRequestModel.WorkCreateRequestContentBean requestcontent = requestModel.new WorkCreateRequestContentBean();
                    requestcontent.setField_name(createinfo.getField_name());
                    requestcontent.setValue(createinfo.getValue());
                    creatinfolist.add(createinfo);
                    requestModel.getContent().add(requestcontent);
                    // Stops at the first invalid field: it shows the field's error if there is
                    // one, moves focus to that view, and returns without sending. Content already
                    // gathered for earlier fields is thrown away with the request.
                    if (itemview.getField() != null && !itemview.getField().isValid()) {
                        if (!TextUtils.isEmpty(itemview.getField().getError())) {
                            ToastView.toast(this, itemview.getField().getError(), "s");
                            itemview.requestFocus();
                        }
                        return;
                    }
                }
                // Form data is stored only after every field has passed validation.
                createresultBean.setFormdata(creatinfolist);
                // If the response reports success, it confirms with a toast, refreshes the report
                // increment and closes the screen. Otherwise the server message is shown, and
                // transport failures go to DataManager.toast.
                new ReportManager().createReport(requestModel, new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
                    @Override
                    public void onSuccess(HttpResponse<WorkReportCreateResponse> data) {
                        if (data.isSuccess()) {// 创建工作汇报成功
                            ToastView.toast(WorkCreateActivity.this, "提交成功", "");
                            OAIncrementManager.getReportIncrement(WorkCreateActivity.this);
                            finish();
                        } else {
                            ToastView.toast(WorkCreateActivity.this, data.getMsg(), "");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        DataManager.toast(error);
                    }
                });
            } else {
                ToastView.toast(this, "发送人不能为空哦", "");
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择文件后，记录一下当前上传附件 file的id  fieldName
     */
    @Subscriber(tag = "approval.attach.add")
    public void onIntentAttach(String events) {
        fieldName = events;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 10 carries the picked attachments; a missing result intent is ignored.
        if (requestCode == 10 && intent != null) {//接收上传附件的返回值
            if (intent.getSerializableExtra("filePaths") != null) {
                for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    // Every field whose name equals the recorded fieldName gets the file path
                    // list; all other fields are left alone.
                    if (createinfo.getField_name().equals(fieldName)) {
                        itemview.getField().setAttach((ArrayList) intent.getSerializableExtra("filePaths"));
                    }
                }
            }

        }

    }

}
