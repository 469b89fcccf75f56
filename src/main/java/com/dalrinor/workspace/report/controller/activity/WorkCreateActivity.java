/*
 * Builds and submits a work report from a form template, with a horizontal list of selected
 * recipients and a draft kept in shared storage. onCreate reads the report data from the intent
 * and asks for a form-field increment; initdata then rebuilds the form from a saved draft when its
 * form id still matches, or from the database fields. Each field becomes an
 * ApprovalCustomCreateView child of llApprovalcustom. On send, the children are read in order,
 * validated, saved as a draft and posted. The draft is removed only after a successful reply. Back
 * navigation asks whether to keep the draft. Attachment results reach the field named by the last
 * "approval.attach.add" event.
 */
package com.dalrinor.workspace.report.controller.activity;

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
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.impl.OnFormDetailIncrementCompleteListener;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalCustomViewBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.request.WorkReportCreateRequestModel;
import com.dalrinor.common.http.response.workreport.report.WorkReportCreateResponse;
import com.dalrinor.workspace.report.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Also listens for form-detail increments through the approval data manager, which calls
 * onFormDetailIncrementComplete to reload the form.
 */
public class WorkCreateActivity extends BaseActionBarActivity implements View.OnClickListener, OnFormDetailIncrementCompleteListener {

    private RecyclerView rvImageGroup;
    /**
     * Holds the recipient list that send reads; upcopyhead and the picker callback keep it in step
     * with copylist.
     */
    private WorkCopyHeadAapter selectedAdapter;
    private TextView sendtv;

    private int fromtype;
    private MyReportAllTypeBean workReportBean;
    /**
     * Mirror of the recipients, refilled by upcopyhead and when the picker opens; submission reads
     * the adapter's list, not this one.
     */
    private List<UserItem> copylist = new ArrayList<>();
    private ApprovalCustomCreateView customTextView;
    private LinearLayout llApprovalcustom;
    /**
     * Read from the intent with -1 as the default; initdata and the increment request use the form
     * id of workReportBean instead.
     */
    private long formId;
    private TextView tv_content_tixing;
    private ImageView iv_closed;
    private View view_lines;
    private List<ApprovalCustomViewBean> customViewBeenList;
    private NativePlugin plugin;
    private ApprovalCustomViewBean customBean;
    private boolean isconfirm;
    private String titlename;
    private TextView addusertv;
    /**
     * Replaced in onCreate by the intent extra, which can leave it null, and again by the draft or
     * the database load before the form is shown.
     */
    private ApprovalDetailOrCreateBean createResultBean = new ApprovalDetailOrCreateBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is turned off so that leaving goes through the back key or the action-bar
        // back, and both lead to the draft prompt.
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_work_create);
        // Registration is needed for the "approval.attach.add" subscriber below; onDestroy undoes
        // it, along with the approval data manager registration.
        EventBus.getDefault().register(this);
        ApprovalManager.getInstance().getDataManager().register(this);
        titlename = getIntent().getStringExtra("title_name");
        fromtype = getIntent().getIntExtra("fromType", 0);
        // Whatever this extra holds is overwritten once initdata finds a draft or getFormDetail
        // loads fields.
        createResultBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("detailresultbean");
        formId = getIntent().getLongExtra("formId", -1);
        workReportBean = (MyReportAllTypeBean) getIntent().getSerializableExtra("reportdata");
        // Asks for newer field definitions of this form; when the callback reports true the form
        // is rebuilt through onFormDetailIncrementComplete. Because getForm_id is passed to
        // Long.valueOf here, the report data must be present with a numeric form id.
        FormManager.getInstance().getFormDataManager().getFormFieldIncrement(Long.valueOf(workReportBean.getForm_id()), updated -> {
            if (updated) onFormDetailIncrementComplete();
        }, false);
        //视图
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        // With a title, the back button opens the save-draft prompt; without one, the plain back
        // is used and no prompt appears.
        if (!TextUtils.isEmpty(titlename)) {
            actionMenuManager.setText(titlename).setBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savaDraft();
                }
            });
        } else {
            actionMenuManager.setText("申请类型").setBack().setBackText("返回");
        }
        isconfirm = false;
        // initView must run before initdata, because building the form and the recipient heads
        // writes into llApprovalcustom and selectedAdapter.
        initView();
        initdata();
    }

    /**
     * Loads the form for the current report, either from a saved draft or from the database. It
     * runs again after each form-field increment, so it must tolerate being called more than once.
     */
    private void initdata() {

        // Nothing is shown when the report data or its form id is missing, or when the form id is
        // zero or less.
        if (null != workReportBean && !TextUtils.isEmpty(workReportBean.getForm_id())) {
            long formId = Long.valueOf(workReportBean.getForm_id());
            if (formId > 0) {
                // Drafts are keyed by "REPORT_" plus the report id; for a report id of 42 the key
                // is "REPORT_42".
                if (ReportUtils.getSpReportDraft().getObject("REPORT_" + workReportBean.getReport_id(), ApprovalDetailOrCreateBean.class) != null) {
                    //有草稿
                    createResultBean = ReportUtils.getSpReportDraft().getObject("REPORT_" + workReportBean.getReport_id(), ApprovalDetailOrCreateBean.class);
                    // A draft only applies to the form it was saved for. If the template has moved
                    // to another form id, the draft is deleted and fresh fields are loaded.
                    if (formId == createResultBean.getForm_id()) {
                        upitemview(ApprovalUtils.toFormDetails(createResultBean.getRules().getFrom_rules()));
                        List<UserItem> list = new ArrayList<>();
                        // Recipients always come from the report's common users, each reduced to
                        // an id and a type, even when the fields come from a draft.
                        for (UserInfoSelected bean : workReportBean.getCommon_user()) {
                            UserItem item = new UserItem();
                            item.setId(bean.getId());
                            item.setType(bean.getType());
                            list.add(item);
                        }
                        upcopyhead(list);
                    } else {
                        // Removes the stale draft before loading, so a later save stores the new
                        // form's layout under the same key.
                        ReportUtils.getSpReportDraft().remove(this, "REPORT_" + workReportBean.getReport_id());
                        getFormDetail(formId);
                    }
                } else {
                    getFormDetail(formId);
                }
            }
        }
    }

    /**
     * Reads the form's fields from the local database and, if any exist, builds a new create bean
     * for the current user with status 1. It then renders the fields and the default recipients.
     * With no fields, the existing bean and views stay as they were.
     */
    private void getFormDetail(long formId) {
        //读取数据库中详情
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, false, new DMListener<List<DBFormField>>() {
            @Override
            public void onFinish(List<DBFormField> getdata) {
                if (getdata != null && getdata.size() > 0) {
                    createResultBean = new ApprovalDetailOrCreateBean();
                    createResultBean.setUid(ReportUtils.getUserId());
                    createResultBean.setForm_id(formId);
                    createResultBean.setStatus(1);
                    ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rules = new ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo();
                    rules.setFrom_rules(getdata);
                    createResultBean.setRules(rules);
                    // The fields are turned into form details before rendering, so draft and
                    // database paths render through the same upitemview call.
                    upitemview(ApprovalUtils.toFormDetails(createResultBean.getRules().getFrom_rules()));
                    List<UserItem> list = new ArrayList<>();
                    for (UserInfoSelected bean : workReportBean.getCommon_user()) {
                        UserItem item = new UserItem();
                        item.setId(bean.getId());
                        item.setType(bean.getType());
                        list.add(item);
                    }
                    upcopyhead(list);
                }
            }
        });
    }

    /**
     * Replaces every field view with one ApprovalCustomCreateView per detail, shown in the sorted
     * order. The last view created stays in customTextView.
     */
    private void upitemview(List<DBFormDetail> customViewBeenList) {
        // Clearing first stops a repeated initdata call from adding a second copy of each field.
        llApprovalcustom.removeAllViews();
        // This sorts the caller's list in place by ascending order. Every entry must have a
        // non-null order.
        Collections.sort(customViewBeenList, new Comparator<DBFormDetail>() {

            @Override
            public int compare(DBFormDetail lhs, DBFormDetail rhs) {
                return lhs.getOrder().intValue() - rhs.getOrder().intValue();
            }
        });
        for (int i = 0; i < customViewBeenList.size(); i++) {
            // Each view gets the shared createResultBean, so field views built from a draft can
            // show the saved values.
            customTextView = new ApprovalCustomCreateView(this, createResultBean, customViewBeenList.get(i));
            llApprovalcustom.addView(customTextView);
        }
    }


    /**
     * Finds the views, sets up the dismissible hint banner with its help link, and attaches the
     * recipient adapter. The adapter is attached to a horizontal RecyclerView with dividers.
     */
    private void initView() {
        view_lines = findViewById(R.id.view_line);
        iv_closed = (ImageView) findViewById(R.id.iv_closed);
        tv_content_tixing = (TextView) findViewById(R.id.tv_content_tixing);
        // The hint and its close icon start visible; closing hides them together with the divider
        // line, and nothing makes them visible again while the screen is open.
        iv_closed.setVisibility(View.VISIBLE);
        tv_content_tixing.setVisibility(View.VISIBLE);
        tv_content_tixing.setText(Html.fromHtml("<font color=\"#55a7fe\">温馨提醒：</font><font color=\"#939395\">云帆协作的工作汇报是支持自定义设置的，如果当前模板不符合不满足你的使用需求，请联系管理员设置。</font><font color=\"#55a7fe\">查看详情</font>"));
        iv_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_closed.setVisibility(View.GONE);
                tv_content_tixing.setVisibility(View.GONE);
                view_lines.setVisibility(View.GONE);
            }
        });
        // Tapping anywhere on the hint text opens the help page in WebViewActivity with the title
        // and url extras.
        tv_content_tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkCreateActivity.this, WebViewActivity.class);
                intent.putExtra("title", "帮助");
                intent.putExtra("url", "http://www.helpdesk.example/help.html#help-3");
                startActivity(intent);
            }
        });
        llApprovalcustom = (LinearLayout) findViewById(R.id.work_create_view_ll);
        rvImageGroup = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        selectedAdapter = new WorkCopyHeadAapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout makes the recipient heads a single scrolling row, followed by the add
        // button.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageGroup.addItemDecoration(new DividerItemDecoration(this, 1));
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);
        sendtv = (TextView) findViewById(R.id.tv_send_create);
        // The activity is the click listener for send; onClick tells it apart by view id.
        sendtv.setOnClickListener(this);
    }

    /**
     * Replaces both the mirror list and the adapter's members with the given list; type 0 makes
     * setdata clear before adding.
     */
    private void upcopyhead(List<UserItem> testcopylist) {
        copylist.clear();
        copylist.addAll(testcopylist);
        selectedAdapter.setdata(testcopylist, 0);
    }


    @Override
    public void onClick(View v) {
        // Only the send view is handled; other clicks routed here do nothing.
        if (v.getId() == R.id.tv_send_create) {
            //发起申请
            int type = workReportBean.getType();
            long time = System.currentTimeMillis();
            // The adapter's live list is used, so removals made with the delete icons are
            // included.
            List<UserItem> user = selectedAdapter.getMemberList();
            // With no recipients a toast is shown and nothing is validated, saved or sent.
            if (user.size() != 0) {
                List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> creatinfolist = new ArrayList<>();
                WorkReportCreateRequestModel requestModel = new WorkReportCreateRequestModel();
                requestModel.setForm_id(workReportBean.getForm_id());
                // The existing report id is sent as a string, so this request refers to the report
                // the screen was opened for.
                requestModel.setId(workReportBean.getReport_id() + "");  //已存在reportID
                requestModel.setType(type);
                requestModel.setReport_time(System.currentTimeMillis());
                requestModel.setSend_user(user);
                requestModel.setContent(new ArrayList<WorkReportCreateRequestModel.WorkCreateRequestContentBean>());
                // Walks the field views in display order. Each child is cast to
                // ApprovalCustomCreateView, so llApprovalcustom must hold only those.
                for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    WorkReportCreateRequestModel.WorkCreateRequestContentBean requestcontent = requestModel.new WorkCreateRequestContentBean();
                    requestcontent.setField_name(createinfo.getField_name());
                    requestcontent.setValue(createinfo.getValue());
                    creatinfolist.add(createinfo);
                    requestModel.getContent().add(requestcontent);
                    // Validation stops at the first invalid field. Its error, if not empty, is
                    // shown and the field takes focus. The method then returns before the draft is
                    // saved or anything is sent.
                    if (itemview.getField() != null && !itemview.getField().isValid()) {
                        if (!TextUtils.isEmpty(itemview.getField().getError())) {
                            ToastView.toast(this, itemview.getField().getError(), "s");
                            itemview.requestFocus();
                        }
                        return;
                    }
                }
                // The draft is written before the request is made. A failed or rejected send
                // therefore leaves the entered values stored for the next visit.
                createResultBean.setFormdata(ApprovalUtils.toValueModels(creatinfolist));
                ReportUtils.getSpReportDraft().setObject("REPORT_" + workReportBean.getReport_id(), createResultBean);

                // The progress dialog is dismissed in both callbacks, on success and on failure.
                showProgressDialog();
                ReportManager.getInstance().getDataManager().createReport(requestModel, new HttpInterface<HttpResponse<WorkReportCreateResponse>>() {
                    @Override
                    public void onSuccess(HttpResponse<WorkReportCreateResponse> data) {
                        dismissDialog();
                        if (data.isSuccess()) {
                            // A successful reply deletes the draft and closes the screen. A reply
                            // that is not successful shows the server message and keeps both the
                            // screen and the draft.
                            if (null != ReportUtils.getSpReportDraft().getObject("REPORT_" + workReportBean.getReport_id(), ApprovalDetailOrCreateBean.class)) {
                                ReportUtils.getSpReportDraft().remove(    //删除草稿
                                        WorkCreateActivity.this, "REPORT_" + workReportBean.getReport_id());
                            }
                            ToastView.toast(WorkCreateActivity.this, "提交成功", "");
                            finish();
                        } else {
                            ToastView.toast(WorkCreateActivity.this, data.getMsg(), "");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        dismissDialog();
                        // Network or transport failures show the error string as a short toast;
                        // the draft written just before stays in place.
                        ToastUtil.showShort(WorkCreateActivity.this, error);
                    }
                });

            } else {
                ToastView.toast(this, "发送人不能为空哦", "");
            }
        }
    }

    /**
     * Asks whether to keep the report as a draft. The first listener closes the screen without
     * saving. The second collects every field's current value into createResultBean, stores it
     * under the report's draft key, then closes.
     */
    private void savaDraft() {
        final NormalDialog dialogDelete = Utils.dialog(this, "是否保存汇报草稿？");
        dialogDelete.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogDelete.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Values are read without validation, so a partly filled form can still be
                        // saved as a draft.
                        List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo> creatinfolist = new ArrayList<>();
                        for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                            ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                            ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                            creatinfolist.add(createinfo);
                        }
                        createResultBean.setFormdata(ApprovalUtils.toValueModels(creatinfolist));
                        // Overwrites any earlier draft for this report, because the key depends
                        // only on the report id.
                        ReportUtils.getSpReportDraft().setObject("REPORT_" + workReportBean.getReport_id(), createResultBean); //save draft
                        dialogDelete.dismiss();
                        finish();
                    }
                }
        );
        dialogDelete.show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with both registrations in onCreate; without it the bus and the
        // data manager would keep holding this finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ApprovalManager.getInstance().getDataManager().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the draft prompt instead of finishing directly; the return value is
        // false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savaDraft();
        }
        return false;
    }

    /**
     * The field name from the last attachment event; onActivityResult uses it to find which field
     * gets the files.
     */
    private String fieldName;

    /**
     * Receives the field name before the file picker opens. A result arriving without a prior
     * event compares against null and matches no field.
     */
    @Subscriber(tag = "approval.attach.add")
    public void onIntentAttach(String events) {
        fieldName = events;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 10 carries attachment paths in the "filePaths" extra. Every field whose
        // name equals the stored name gets them, and results with no intent or no paths are
        // ignored.
        if (requestCode == 10) {      //添加附件
            if (intent != null && intent.getSerializableExtra("filePaths") != null) {
                for (int i = 0; i < llApprovalcustom.getChildCount(); i++) {
                    ApprovalCustomCreateView itemview = (ApprovalCustomCreateView) llApprovalcustom.getChildAt(i);
                    ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo createinfo = itemview.getForminfo();
                    if (createinfo.getField_name().equals(fieldName)) {
                        itemview.getField().setAttach((ArrayList) intent.getSerializableExtra("filePaths"));
                    }
                }
            }
        }
    }

    /**
     * Triggered by the increment request from onCreate and by the approval data manager; initdata
     * decides again between the draft and the database fields.
     */
    @Override
    public void onFormDetailIncrementComplete() {
        initdata();
    }

    /**
     * Shows the chosen recipients followed by one add button in the last slot. Users and
     * departments are drawn differently, and each can be removed with its own cancel icon.
     */
    public class WorkCopyHeadAapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private int formtype;
        /**
         * The member list owned by this adapter; send reads it directly through getMemberList.
         */
        private ArrayList<UserItem> memberList = new ArrayList<>();    //自己管理成员信息

        private int size = 0;
        /**
         * Set from the measured height of each holder's view before drawing.
         */
        private int itemHeight = 0;

        public WorkCopyHeadAapter(Context context) {
            formtype = 0;
            this.context = context;
        }

        public WorkCopyHeadAapter(Context context, ArrayList<UserItem> memberList) {
            this.context = context;
            this.memberList = memberList;
        }

        public ArrayList<UserItem> getMemberList() {
            return memberList;
        }

        /**
         * Type 0 replaces the members and any other type appends to them; a null list is ignored
         * and leaves formtype unchanged.
         */
        public void setdata(List<UserItem> list, int type) {
            if (list != null) {
                if (type == 0) {
                    memberList.clear();
                    memberList.addAll(list);
                } else {
                    memberList.addAll(list);
                }
                formtype = type;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the add button: with two members the count is 3,
            // positions 0 and 1 are type 0 and position 2 is type 1.
            return position == getItemCount() - 1 ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
                holder = new CopyHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));
            } else {
                // Both view types inflate the same item layout; the add holder hides the
                // department part and shows the add image.
                holder = new PluseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The add slot opens the user picker, with the current members preselected and
            // departments allowed to be chosen.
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
                        // copylist is refilled from the adapter so the preselection matches what
                        // is on screen after deletions.
                        copylist.clear();
                        copylist.addAll(selectedAdapter.getMemberList());
                        List<UserItem> oldcopyidlist = new ArrayList<>();
                        if (copylist != null && copylist.size() > 0) {
                            for (int i = 0; i < copylist.size(); i++) {
                                oldcopyidlist.add(copylist.get(i));
                            }
                        } else {
                            if (memberList != null) {
                                oldcopyidlist.addAll(memberList);
                            }
                        }
                        // If the mirror is empty the adapter's members are used, which gives the
                        // same contents here.
                        userOptions.setSelecteds(oldcopyidlist);
                        List<String> disabled = new ArrayList<>();
                        List<UserItem> list = new ArrayList<>();
                        for (String string : disabled) {
                            UserItem item = new UserItem();
                            item.setId(string);
                            list.add(item);
                        }
                        userOptions.setDisabled(list);
                        userOptions.setCheckDept(true);
                        userOptions.setTitle("选择发送人");
                        // The picked list replaces the recipients through upcopyhead, and
                        // checkedComplete tells the user manager the selection has been used.
                        UserManager.getInstance().intentToChecked(WorkCreateActivity.this, userOptions,new UserCheckedListener() {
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
                // Returns without binding when the position is the slot just past the members.
                if (position == memberList.size()) {
                    return;
                }
                final CopyHeadViewHolder chv = (CopyHeadViewHolder) holder;
                // The click listener is cleared because the view may be recycled from a holder
                // that had one.
                chv.view.setOnClickListener(null);
                chv.ivDelete.setVisibility(View.VISIBLE);
                chv.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so a stale bind position after an
                        // earlier removal is not used; NO_POSITION means the holder is detached.
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onItemDismiss(position);
                    }
                });
                // Type 1 is drawn as a person head with a name. Type 2 is drawn as a department
                // tag. Other types keep whatever the recycled view last showed.
                if (memberList.get(position).getType() == 1) {
                    chv.rl_head_view.setVisibility(View.VISIBLE);
                    chv.approval_depart_head.setVisibility(View.GONE);
                    String uid = memberList.get(position).getId();
                    // User ids must parse as long values; the name is filled in later by the
                    // asynchronous member lookup when one is found.
                    ReportUtils.displayHeadImage(chv.headview, Long.parseLong(uid));
                    ReportUtils.getMember(Long.parseLong(uid), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo data) {
                            if (data != null) {
                                chv.tvName.setText(data.getUsername());
                            }
                        }
                    });
                } else if (memberList.get(position).getType() == 2) {

                    // Department views are switched on only when the lookup returns, and an
                    // unknown department shows an empty name.
                    ReportUtils.getInfo(memberList.get(position).getId(), new DMListener<DBDepartment>() {
                        @Override
                        public void onFinish(DBDepartment dbOrgInfo) {
                            chv.rl_head_view.setVisibility(View.GONE);
                            chv.approval_depart_head.setVisibility(View.VISIBLE);
                            chv.tvName.setText("");
                            chv.img_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int position = holder.getAdapterPosition();
                                    onItemDismiss(position);
                                }
                            });
                            TextView textView = (TextView) chv.view.findViewById(R.id.approval_depart_head).findViewById(R.id.tv_dept_name);
                            textView.setText(dbOrgInfo != null ? dbOrgInfo.getDept_name() : "");
                        }
                    });
                }
            }
        }

        /**
         * Removing from memberList moves every later member one position down; the add button
         * stays last because getItemCount follows the list size.
         */
        public void onItemDismiss(int position) {
            memberList.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            // Both branches give one more than the member count: an empty list yields 1, which is
            // the add button alone.
            return memberList.isEmpty() ? 1 : memberList.size() + 1;
        }

        public class PluseViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private UserIconImageView headview;
            private TextView tvName;
            private ImageView ivDelete;
            private ImageView img_cancel;
            private View approval_depart_head;

            /**
             * Views are looked up once per holder. ivDelete and img_cancel are different views,
             * found in the item root and in the department part.
             */
            public PluseViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                headview = (UserIconImageView) itemView.findViewById(R.id.circle_image_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
                ivDelete = (ImageView) itemView.findViewById(R.id.img_cancel);
                ivDelete.setVisibility(View.VISIBLE);
                approval_depart_head = itemView.findViewById(R.id.approval_depart_head);
                img_cancel = (ImageView) approval_depart_head.findViewById(R.id.img_cancel);
                // Returning true lets each frame draw normally while the listener records the row
                // height into the adapter.
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        itemHeight = view.getMeasuredHeight();
                        return true;
                    }
                });
            }
        }

        /**
         * Holder for a recipient row. It carries both the person-head layout and the department
         * layout, and bind chooses which one is visible.
         */
        public class CopyHeadViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private UserIconImageView headview;
            private TextView tvName;
            private ImageView ivDelete;
            private RelativeLayout rl_head_view;
            private ImageView img_cancel;
            private View approval_depart_head;

            public CopyHeadViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                headview = (UserIconImageView) itemView.findViewById(R.id.circle_image_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
                ivDelete = (ImageView) itemView.findViewById(R.id.img_cancel);
                rl_head_view = (RelativeLayout) itemView.findViewById(R.id.rl_head_view);
                ivDelete.setVisibility(View.VISIBLE);
                approval_depart_head = itemView.findViewById(R.id.approval_depart_head);
                img_cancel = (ImageView) approval_depart_head.findViewById(R.id.img_cancel);
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        itemHeight = view.getMeasuredHeight();
                        return true;
                    }
                });
            }
        }
    }
}
