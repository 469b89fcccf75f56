/*
 * Lets the user edit a Relation: links to tasks, approvals, sales customers, service customers and
 * reports, plus a remark text and up to three remark images. The Relation from the launching
 * intent is split by target type into per-kind maps keyed by target id. Each map is copied into a
 * list that a TagFlowLayout adapter displays. Picks come back through new intents or chooser
 * listeners and are merged into the same maps. On confirm, the lists are flattened back into
 * RelationBeans, original owner uids are carried over, and the result goes to the static commit
 * listener before the activity finishes; when images exist, an AttachmentUploadTask runs on a
 * single-thread executor instead.
 */
package com.dalrinor.common.relation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoDetailActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerList4ChooseActivity;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.manager.PermissionManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.workspace.attendance.controller.adapter.PhotoAdapter;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPiActivity;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.report.controller.activity.ReportMainActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.utils.AppUtils2;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;
import com.telnozo.view.AutoHeightGridView;

import app.log.DimensionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddRelationActivity extends BasicBarActivity {

    /**
     * Sentinel entry kept as the last element of imagePaths so the photo grid shows an add tile.
     * getImageCount subtracts it, and code that appends images removes it first and re-adds it so
     * it stays at the end.
     */
    private final String addButtonImage = "file:///android_asset/add_5_normal.png";
    @BindView(R.id.gv_gridview)
    AutoHeightGridView gvGridview;
    @BindView(R.id.tv_wodekaoqin_count)
    TextView tvWodekaoqinCount;
    @BindView(R.id.rl_relate_task)
    RelativeLayout rlRelateTask;
    @BindView(R.id.rl_relate_approve)
    RelativeLayout rlRelateApprove;
    @BindView(R.id.rl_relate_report)
    RelativeLayout rlRelateReport;
    @BindView(R.id.ll_relate_task)
    TagFlowLayout llRelateTask;
    @BindView(R.id.ll_relate_apprpve)
    TagFlowLayout llRelateApprova;
    @BindView(R.id.rl_relate_sale_customer)
    RelativeLayout rlRelateSaleCustomer;
    @BindView(R.id.ll_relate_sale_customer)
    TagFlowLayout llRelateSaleCustomer;
    @BindView(R.id.rl_relate_kefu_customer)
    RelativeLayout rlRelateKefuCustomer;
    @BindView(R.id.ll_relate_kefu_customer)
    TagFlowLayout llRelateKefuCustomer;
    @BindView(R.id.rl_relate_beizhu)
    RelativeLayout rlRelateBeizhu;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_relate_report)
    TagFlowLayout llRelateReport;
    /**
     * Rebuilt from scratch by buildRelationList on every submit and then stored into relation.
     */
    private List<Relation.RelationBean> relationBeans;
    /**
     * Read from the "isShowBottom" extra, default true; false hides the remark section in
     * onCreate.
     */
    private boolean showBottom;

    List<TaskListBean> taskList = new ArrayList<>();
    /**
     * Each kind keeps a map keyed by target id, which keeps duplicate ids out, and a list rebuilt
     * from the map that the flow adapter shows. Because the list is rebuilt from a HashMap, its
     * order follows hash iteration, not the order items were added.
     */
    Map<Long, TaskListBean> taskMap = new HashMap<>();
    List<DBApprovalList> approvalList = new ArrayList<>();
    Map<Long, DBApprovalList> approvalMap = new HashMap<>();
    List<BaseCustomerModel> customerList = new ArrayList<>();
    Map<Long, BaseCustomerModel> customerMap = new HashMap<>();
    /**
     * Sales customer ids whose relation uid is another user's, collected only when isActor is true
     * and handed to the customer picker.
     */
    private Set<Long> otherCustomerIds = new HashSet<>();
    List<BaseCustomerModel> kefuCustomerList = new ArrayList<>();
    Map<Long, BaseCustomerModel> kefuCustomerMap = new HashMap<>();
    /**
     * Same as otherCustomerIds, but for service customers and their picker.
     */
    private Set<Long> kefuCustomerIds = new HashSet<>();
    List<RelationBeanForReport> reportList = new ArrayList<>();
    Map<Long, RelationBeanForReport> reportMap = new HashMap<>();
    List<String> imagePaths = new ArrayList<>();
    /**
     * Cleared at the start of each submit; buildRelationList appends these after the original
     * attachments that are still shown.
     */
    ArrayList<String> remarkImages = new ArrayList<>();
    Relation relation;
    /**
     * currentUser是否为Actor
     */
    private Boolean isActor;

    /**
     * Sorts relation.getRelation() into the maps by target type: 110 tasks, 111 sales customers,
     * 112 approvals, 128 service customers, 130 reports; beans with other types are skipped. It
     * then fills the lists, attaches the flow adapters, and loads the remark text and images. Must
     * run after ButterKnife.bind, because it touches the bound views.
     */
    private void initData() {
        if (relation != null) {
            if (relation.getRelation() != null) {
                for (Relation.RelationBean bean : relation.getRelation()) {
                    if (bean.getTarget_type() == 110) {
                        TaskListBean task = new TaskListBean();
                        task.setId(bean.getTarget_id());
                        task.setName(bean.getTarget_title());
                        taskMap.put(bean.getTarget_id(), task);
                    } else if (bean.getTarget_type() == 111) {
                        BaseCustomerModel customer = new BaseCustomerModel();
                        customer.id = Long.parseLong(bean.getTarget_id() + "");
                        customer.name = bean.getTarget_title();
                        customerMap.put(bean.getTarget_id(), customer);
                        // A null uid counts as the current user's. Example: current user 42, bean
                        // uid 7 → id goes into otherCustomerIds; bean uid 42 or null → not added.
                        if (isActor && bean.getUid() != null && bean.getUid() != Long.parseLong(getUserIdString())) {
                            otherCustomerIds.add(customer.id);
                        }
                    } else if (bean.getTarget_type() == 112) {
                        DBApprovalList list = new DBApprovalList();
                        list.setTitle(bean.getTarget_title());
                        list.setId(bean.getTarget_id());
                        // Approval owner comes from target_extend, not from the bean uid, and is
                        // kept as a string. buildRelationList and createTagView parse it back to a
                        // long.
                        list.setUid(bean.getTarget_extend().getUid() + "");
                        approvalMap.put(bean.getTarget_id(), list);
                    } else if (bean.getTarget_type() == 128) {
                        BaseCustomerModel customer = new BaseCustomerModel();
                        customer.id = Long.parseLong(bean.getTarget_id() + "");
                        customer.name = bean.getTarget_title();
                        kefuCustomerMap.put(bean.getTarget_id(), customer);
                        if (isActor && bean.getUid() != null && bean.getUid() != Long.parseLong(getUserIdString())) {
                            kefuCustomerIds.add(customer.id);
                        }
                    } else if (bean.getTarget_type() == 130) {
                        RelationBeanForReport report = new RelationBeanForReport();
                        report.setTargetId(bean.getTarget_id());
                        report.setTargetTitle(bean.getTarget_title());
                        reportMap.put(bean.getTarget_id(), report);
                    }
                }
            }

            // Lists are cleared and refilled from the maps so each id shows once.
            taskList.clear();
            for (Map.Entry<Long, TaskListBean> entry : taskMap.entrySet()) {
                taskList.add(entry.getValue());
            }
            llRelateTask.setAdapter(new RelateTaskFlowAdapter(this, taskList));

            approvalList.clear();
            for (Map.Entry<Long, DBApprovalList> entry : approvalMap.entrySet()) {
                approvalList.add(entry.getValue());
            }
            llRelateApprova.setAdapter(new RelateApprovalFlowAdapter(this, approvalList));

            customerList.clear();
            kefuCustomerList.clear();
            for (Map.Entry<Long, BaseCustomerModel> entry : customerMap.entrySet()) {
                customerList.add(entry.getValue());
            }
            for (Map.Entry<Long, BaseCustomerModel> entry : kefuCustomerMap.entrySet()) {
                kefuCustomerList.add(entry.getValue());
            }
            llRelateSaleCustomer.setAdapter(new RelateSaleCustomerFlowAdapter(this, customerList));
            llRelateKefuCustomer.setAdapter(new RelateKefuCustomerFlowAdapter(this, kefuCustomerList));

            reportList.clear();
            for (Map.Entry<Long, RelationBeanForReport> entry : reportMap.entrySet()) {
                reportList.add(entry.getValue());
            }
            llRelateReport.setAdapter(new RelationReportAdapter(this, reportList));

            if (relation.getRemark() != null) {
                etContent.setText(relation.getRemark());
            }
            // Existing attachments are shown through their image URL. buildRelationList later
            // matches against that same URL form to decide which originals to keep.
            if (relation.getRemark_imgs() != null) {
                for (String attachment : relation.getRemark_imgs()) {
                    imagePaths.add(FileUtils.getImageUrl(attachment));
                }
            }
            photoAdapter = new PhotoAdapter(this, imagePaths, true);
            // The add tile is appended after the existing images, so it is the last grid entry.
            imagePaths.add(addButtonImage);

            gvGridview.setAdapter(photoAdapter);
            // Taps on the add tile go to RelationPhotoAddListener.
            photoAdapter.setOnAddPhotoListener(new RelationPhotoAddListener(this));
        }
    }

    /**
     * A missing "relationData" extra yields an empty Relation, so relation is non-null for the
     * rest of the activity. isActor defaults to false.
     */
    private void initIntent() {
        if (getIntent().getSerializableExtra("relationData") == null) {
            relation = new Relation();
        } else {
            relation = (Relation) getIntent().getSerializableExtra("relationData");
        }
        showBottom = getIntent().getBooleanExtra("isShowBottom", true);
        isActor = getIntent().getBooleanExtra("isActor", false);
    }

    @Override
    protected void activityDidFinish() {
        // Bar-driven exits go through the same unsaved-changes dialog as the back key.
        showExitConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 257 reads the file that photoAdapter.file points at. If nothing was written
        // there, the grid is left unchanged. Otherwise the add tile is removed and FileAddAction
        // receives the processed image asynchronously.
        if (requestCode == 257) {
            File f = new File(photoAdapter.file.getAbsolutePath());
            if (f.exists()) {
                imagePaths.remove(addButtonImage);
                PictureUtil.processImageAsync(photoAdapter.file.getAbsolutePath(), new FileAddAction(this));
            }
        }

        // Request 100 expects a JSON array of path strings under "result", decoded with Gson
        // through StringListTypeToken.
        if (requestCode == 100 && data != null) {
            String json = data.getStringExtra("result");
            List<String> paths = new Gson().fromJson(json, new StringListTypeToken(this).getType());
            imagePaths.remove(addButtonImage);
            for (String path : paths) {
                // Caps the grid at three images. Example: 2 existing images and 3 picked → the
                // first pick is added (count 3), and the other two are skipped.
                if (getImageCount() >= 3) {
                    continue;
                }
                File outputFile = PictureUtil.processImage(path);
                imagePaths.add("file://"+outputFile.getAbsolutePath());
            }
            imagePaths.add(addButtonImage);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Task, approval and report pickers get this class's qualified name; their picks are read by
     * refreshFromIntent from a later intent. The customer pickers get the current list, the ids
     * owned by other users and a listener that applies the choice.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_relate_task:
                TaskMainListActivity.launchWithClassName(this, AppUtils2.getQualifiedName(AddRelationActivity.class), 1);
                break;
            case R.id.rl_relate_approve:
                ShenPiActivity.doStartActivity(this, AppUtils2.getQualifiedName(AddRelationActivity.class));
                break;
            case R.id.rl_relate_sale_customer:
                CRMCustomerList4SelectActivity.start(this, CRMCustomerList4SelectActivity.ChooseType.MULTI, customerList, new ArrayList<>(otherCustomerIds), new SaleCustomerChooseListener(this));
                break;
            case R.id.rl_relate_kefu_customer:
                ServiceCustomerList4ChooseActivity.choose(this, CRMCustomerList4SelectActivity.ChooseType.MULTI, kefuCustomerList, new ArrayList<>(kefuCustomerIds), new KefuCustomerChooseListener(this));
                break;
            case R.id.rl_relate_report:
                ReportMainActivity.doStartActivity(this, AppUtils2.getQualifiedName(AddRelationActivity.class));
                break;
        }
    }

    /**
     * Time of the last accepted confirm tap, used for the one-second debounce.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_outside_work_apply);
        // initIntent must precede initData, and bind must precede any use of the @BindView fields.
        initIntent();
        ButterKnife.bind(this);
        setTitle("添加关联信息");
        // Each module without workspace permission has its whole section container hidden; the
        // stored relations of that kind are still loaded.
        if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.OA)) {
            findViewById(R.id.ll_relate_approve_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.CRM)) {
            findViewById(R.id.ll_relate_sale_customer_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.SERVICE)) {
            findViewById(R.id.ll_relate_kefu_customer_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.TASK)) {
            findViewById(R.id.ll_relate_task_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().permissionDataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.REPORT)) {
            findViewById(R.id.ll_relate_report_).setVisibility(View.GONE);
        }
        if (!showBottom) {
            rlRelateBeizhu.setVisibility(View.GONE);
        }
        // Only taps more than 1000 ms after the last accepted tap submit. Example: accepted at
        // t=5000, tap at 5800 ignored, tap at 6001 accepted. Ignored taps do not move
        // lastClickTime.
        addRightItemText("确定", view -> {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                submitRelation();
            }
        });
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first event of a held back key opens the dialog and is consumed. Repeat
                // events fall through to the default handling.
                if (event.getRepeatCount() == 0) {
                    showExitConfirm();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent() in refreshFromIntent sees the new extras and not
        // the launching intent.
        setIntent(intent);
        refreshFromIntent();
    }

    /**
     * Callers parse this back to a long to compare it with relation uids.
     */
    private String getUserIdString() {
        return "" + UserManager.getInstance().getUserId();
    }

    /**
     * Example: ["a", "b", add tile] → 2; ["a"] → 1.
     */
    final int getImageCount() {
        if (imagePaths.contains(addButtonImage)) {
            return imagePaths.size() - 1;
        }
        return imagePaths.size();
    }

    /**
     * Uploads run one at a time off the main thread. shutdown in onDestroy stops new submissions
     * but does not interrupt a task already running.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    int counter = 0;

    PhotoAdapter photoAdapter;
    ArrayList<String> pendingImages = new ArrayList<>();

    /**
     * Rebuilds the flat list in a fixed order: tasks (110), approvals (112), sales customers
     * (111), service customers (128), reports (130). Only approvals set a uid from their own data;
     * the others get one only from the matching step below.
     */
    final void buildRelationList() {
        relationBeans = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {
            Relation.RelationBean bean = new Relation.RelationBean();
            bean.setTarget_type(110);
            bean.setTarget_id(taskList.get(i).getId());
            bean.setTarget_title(taskList.get(i).getName());
            relationBeans.add(bean);
        }
        for (int i = 0; i < approvalList.size(); i++) {
            Relation.RelationBean bean = new Relation.RelationBean();
            bean.setTarget_type(112);
            bean.setTarget_id(approvalList.get(i).getId());
            bean.setTarget_title(approvalList.get(i).getTitle());
            // A null approval uid stays null; otherwise the stored string is parsed back to a
            // Long.
            bean.setUid(approvalList.get(i).getUid() == null ? null : Long.parseLong(approvalList.get(i).getUid()));
            relationBeans.add(bean);
        }
        for (int i = 0; i < customerList.size(); i++) {
            Relation.RelationBean bean = new Relation.RelationBean();
            bean.setTarget_type(111);
            bean.setTarget_id(customerList.get(i).id);
            bean.setTarget_title(customerList.get(i).name);
            relationBeans.add(bean);
        }
        for (int i = 0; i < kefuCustomerList.size(); i++) {
            Relation.RelationBean bean = new Relation.RelationBean();
            bean.setTarget_type(128);
            bean.setTarget_id(kefuCustomerList.get(i).id);
            bean.setTarget_title(kefuCustomerList.get(i).name);
            relationBeans.add(bean);
        }
        for (int i = 0; i < reportList.size(); i++) {
            Relation.RelationBean bean = new Relation.RelationBean();
            RelationBeanForReport relationBeanFormReport = reportList.get(i);
            bean.setTarget_type(130);
            bean.setTarget_id(relationBeanFormReport.getTargetId());
            bean.setTarget_title(relationBeanFormReport.getTargetTitle());
            relationBeans.add(bean);
        }
        // Matching is by target id and type. An original relation without a uid is
        // assigned to the current user; new ones keep no uid.
        if (relation != null && relation.getRelation() != null) {
            for (Relation.RelationBean bean : relation.getRelation()) {
                // 为已有关联添加uid信息
                for (Relation.RelationBean tmpBean : relationBeans) {
                    if (bean.getTarget_id() == tmpBean.getTarget_id() && bean.getTarget_type() == tmpBean.getTarget_type()) {
                        // Example: original bean type 111, id 5, uid null, current user 42 → the
                        // rebuilt bean gets uid 42. Original uid 7 → the rebuilt bean keeps 7.
                        if (bean.getUid() == null) {
                            //设置为当前用户
                            tmpBean.setUid(Long.parseLong(getUserIdString()));
                        } else {
                            tmpBean.setUid(bean.getUid());
                        }
                    }
                }
            }
        }

        // relation is changed in place, and the same object is passed to commitListener.
        relation.setRelation(relationBeans);
        relation.setRemark(etContent.getText().toString());
        // The remark images still shown stay, the deleted ones go, and the uploaded ones follow.
        ArrayList<String> images = new ArrayList<>();
        if (relation.getRemark_imgs() != null) {
            for (String attachment : relation.getRemark_imgs()) {
                // Originals are matched by their converted URL, because that form is what
                // imagePaths holds. An attachment whose tile was deleted from the grid has no
                // match, so it is dropped.
                if (imagePaths.contains(FileUtils.getImageUrl(attachment))) {
                    images.add(attachment);
                }
            }
        }
        images.addAll(remarkImages);
        relation.setRemark_imgs(images);
    }

    /**
     * 将Intent中选中的任务、审批、汇报加入关联并刷新列表
     */
    private void refreshFromIntent() {
        // For each of task, approval and report, a new pick is added by id; an id already present
        // keeps the existing entry and shows a toast. The lists are rebuilt and their adapters
        // reset even when the extra is absent.
        if (getIntent().getSerializableExtra("task_data") != null) {
            if (!taskMap.containsKey(((TaskListBean) getIntent().getSerializableExtra("task_data")).getId())) {
                taskMap.put(((TaskListBean) getIntent().getSerializableExtra("task_data")).getId(), (TaskListBean) getIntent().getSerializableExtra("task_data"));
            } else {
                ToastUtils.showToast("该任务已经关联过了");
            }
        }
        taskList.clear();
        for (Map.Entry<Long, TaskListBean> entry : taskMap.entrySet()) {
            taskList.add(entry.getValue());
        }
        llRelateTask.setAdapter(new TaskFlowAdapter(this, taskList));

        if (getIntent().getSerializableExtra("approval_data") != null) {
            if (!approvalMap.containsKey(((DBApprovalList) getIntent().getSerializableExtra("approval_data")).getId())) {
                approvalMap.put(((DBApprovalList) getIntent().getSerializableExtra("approval_data")).getId(), (DBApprovalList) getIntent().getSerializableExtra("approval_data"));
            } else {
                ToastUtils.showToast("该审批已经关联过了");
            }
        }
        approvalList.clear();
        for (Map.Entry<Long, DBApprovalList> entry : approvalMap.entrySet()) {
            approvalList.add(entry.getValue());
        }
        llRelateApprova.setAdapter(new ApprovalFlowAdapter(this, approvalList));

        if (getIntent().getSerializableExtra("report_data") != null) {
            if (!reportMap.containsKey(((RelationBeanForReport) getIntent().getSerializableExtra("report_data")).getTargetId())) {
                reportMap.put(((RelationBeanForReport) getIntent().getSerializableExtra("report_data")).getTargetId(), (RelationBeanForReport) getIntent().getSerializableExtra("report_data"));
            } else {
                ToastUtils.showToast("该汇报已经关联过了");
            }
        }
        reportList.clear();
        for (Map.Entry<Long, RelationBeanForReport> entry : reportMap.entrySet()) {
            reportList.add(entry.getValue());
        }
        llRelateReport.setAdapter(new ReportFlowAdapter(this, reportList));
    }

    /**
     * Shown on every back or exit, whether or not anything was edited. Tapping outside does not
     * close it. The first button ("取消") only dismisses; the second ("返回") is handled by
     * ActivityCommitListener.
     */
    private void showExitConfirm() {
        NormalDialog dialog = CommonUtils.showMessageDialog(this, "关联信息已修改未保存，确定返回？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText(new String[]{"取消", "返回"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                new DismissClickListener(this, dialog),
                new ActivityCommitListener(this, dialog)
        });
        dialog.show();
    }

    private void submitRelation() {
        // Clears uploads from an earlier attempt so they are not appended twice.
        remarkImages.clear();
        showLoading();
        // With images, the upload task takes over the rest of the submit. Without images, the
        // relation is built, reported to the static listener if one is set, and the activity
        // finishes at once.
        if (getImageCount() > 0) {
            executor.submit(new AttachmentUploadTask(this));
        } else {
            buildRelationList();
            if(commitListener != null){
                commitListener.onCommit(relation);
            }
            finish();
        }
    }

    /**
     * Offers two choices in an action sheet; the chosen index is handled by ShareOptionListener.
     */
    public void showPhotoChooser() {
        String[] mItems = {"相机", "从相册中选择"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, mItems, null);
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new ShareOptionListener(this, dialog));
    }

    /**
     * Starts the editor with request code 210. context must be an Activity, because of the cast.
     * The last argument becomes the "isShowBottom" extra, which controls the remark section.
     */
    public static void start(Context context, Relation relation, Boolean isActor, Boolean showToast) {
        Intent intent = new Intent(context, AddRelationActivity.class);
        intent.putExtra("relationData", relation);
        intent.putExtra("isActor", isActor);
        intent.putExtra("isShowBottom", showToast);
        ((Activity) context).startActivityForResult(intent, 210);
    }

    /**
     * Returns false only if some original relation with this target id has a non-null uid
     * different from the current user's. Matching is by id alone, across all target types. Items
     * added in this session are not in the original list, so they return true. Example: original
     * id 9 with uid 7, current user 42 → false.
     */
    private boolean isTargetAvailable(long targetId) {
        if (relation != null && relation.getRelation() != null) {
            for (Relation.RelationBean bean : relation.getRelation()) {
                if (bean.getTarget_id() == targetId) {
                    if (bean.getUid() != null && bean.getUid() != Long.parseLong(getUserIdString())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds one tag chip for item. items and tagFlowLayout are passed on so the delete listener
     * can remove the entry and refresh the layout.
     */
    final View createTagView(TagFlowLayout tagFlowLayout, List items, Object item) {
        View view = this.getLayoutInflater().inflate(R.layout.item_relation, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_relation_title);
        final ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_relation_delete);
        // 检验用户是否有权限编辑已有关联
        boolean isAvailable = true;
        if (item instanceof TaskListBean) {
            isAvailable = isTargetAvailable(((TaskListBean) item).getId());
        } else if (item instanceof DBApprovalList) {
            isAvailable = isTargetAvailable(((DBApprovalList) item).getId());
        } else if (item instanceof BaseCustomerModel) {
            isAvailable = isTargetAvailable(((BaseCustomerModel) item).id);
            if (isAvailable) {
                isAvailable = isTargetAvailable(((BaseCustomerModel) item).id);
            }
        } else if (item instanceof RelationBeanForReport) {
            isAvailable = isTargetAvailable(((RelationBeanForReport) item).getTargetId());
        }

        //若非创建者,并且不是自己添加的关联项目则不显示删除按钮
        if (isActor) {
            if (!isAvailable) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
            }
        } else {
            ivIcon.setVisibility(View.VISIBLE);
        }

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives each chip a 10dp top margin and a 5dp right margin.
        layoutParams.setMargins(0, DimensionUtils.dipToPx(this, 10), DimensionUtils.dipToPx(this, 5), 0);
        if (item instanceof TaskListBean) {
            tvTitle.setText(((TaskListBean) item).getName());
            tvTitle.setOnClickListener(v -> {
                        Intent intent2 = new Intent(this, TaskDetailActivity.class);
                        intent2.putExtra(TaskDetailActivity.taskIdExtraKey, ((TaskListBean) item).getId());
                        startActivity(intent2);
                    }
            );
        } else if (item instanceof DBApprovalList) {
            DBApprovalList approval = ((DBApprovalList) item);
            if (approval.getUid() == null) {
                tvTitle.setText(approval.getTitle());
            } else {
                // An approval with an owner is labelled "<member name>的<title>", with the name
                // looked up from the owner uid.
                tvTitle.setText(UserManager.getInstance().getUserDataManager().getMemberName(Long.parseLong(approval.getUid())) + "的" + approval.getTitle());
            }
            tvTitle.setOnClickListener(v -> ApprovalDetailActivity.startDetail(this, ((DBApprovalList) item).getId()));
        } else if (item instanceof BaseCustomerModel) {
            tvTitle.setText(((BaseCustomerModel) item).name);
            tvTitle.setOnClickListener(v -> CustomerInfoDetailActivity.start(this, ((BaseCustomerModel) item).id));
        } else if (item instanceof RelationBeanForReport) {
            tvTitle.setText(((RelationBeanForReport) item).getTargetTitle());
            // The report detail screen takes an int id, so the Long target id is narrowed with
            // intValue().
            tvTitle.setOnClickListener(v -> WorkReportDetailActivity.start(this, ((RelationBeanForReport) item).getTargetId().intValue()));
        }
        ivIcon.setOnClickListener(new DeleteRelationClickListener(this, item, items, tagFlowLayout));
        view.setOnClickListener(v -> {
        });
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Static, so it is shared by all instances and stays set after the activity finishes. When
     * null, a submit just finishes without a callback.
     */
    static OnRelationCommit commitListener;

    public static void setOnRelationCommit(OnRelationCommit listener){
        commitListener = listener;
    }

    public interface OnRelationCommit{
        void onCommit(Relation relation);
    }
}
