/*
 * Collects what an outside-work punch-in is linked to (tasks, approvals, sale and kefu customers,
 * reports), up to three photos and a comment, then sends an Outwork request carrying the address
 * passed in by start. onCreate reads the address extras, hides sections the user has no module
 * permission for and sets up the photo grid. initData, run again by onNewIntent, merges any task,
 * approval or report extra into id-keyed maps and redraws the tags. Submitting calls
 * buildRelationList and then uploadPicsAndSubmit, which uploads photos on one background thread or
 * submits at once. Leaving through back or activityDidFinish first shows a confirmation dialog.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppUtils2;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.permission.manager.PermissionManager;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerList4ChooseActivity;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.picker.ImagePickerHelper;
import com.dalrinor.workspace.attendance.controller.adapter.PhotoAdapter;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;
import com.dalrinor.workspace.attendance.model.request.OutWorkPunchInRequestModel;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;
import com.dalrinor.workspace.oa.controller.activity.ShenPiActivity;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.report.controller.activity.ReportMainActivity;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.task2.controller.activity.TaskMainListActivity;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.utils.ClassNameUtils;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;
import com.telnozo.view.AutoHeightGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * //外出工作相关信息
 */
public class OutsideWorkRelateActivity extends BasicBarActivity {
    /**
     * These view fields are package-private because OutsideWorkRelateActivity_ViewBinding assigns
     * them directly; they are null before ButterKnife.bind and after unbind.
     */
    TagFlowLayout llRelateApprova;
    RelativeLayout rlRelateApprove;
    TagFlowLayout llRelateSaleCustomer;
    TextView tvWodekaoqinCount;
    RelativeLayout rlRelateSaleCustomer;
    TagFlowLayout llRelateKefuCustomer;
    RelativeLayout rlRelateKefuCustomer;
    TagFlowLayout llRelateTask;
    RelativeLayout rlRelateTask;
    RelativeLayout rlRelateBeizhu;
    EditText etContent;
    AutoHeightGridView gvGridview;

    TagFlowLayout llRelateReport;
    RelativeLayout rlRelateReport;
    private PhotoAdapter photoAdapter;

    /**
     * Each relation kind keeps a map keyed by id, which rejects duplicates, and a list rebuilt
     * from that map; the tag adapters and buildRelationList read the list.
     */
    List<TaskListBean> taskList = new ArrayList<>();
    Map<Long, TaskListBean> taskMap = new HashMap<>();

    List<DBApprovalList> approvalList = new ArrayList<>();
    Map<Long, DBApprovalList> approvalMap = new HashMap<>();

    /**
     * The customer lists are passed to the multi-select chooser screens in onClick, together with
     * a listener for the chosen result.
     */
    List<BaseCustomerModel> saleCustomerList = new ArrayList<>();
    Map<Long, BaseCustomerModel> saleCustomerMap = new HashMap<>();
    List<BaseCustomerModel> kefuCustomerList = new ArrayList<>();
    Map<Long, BaseCustomerModel> kefuCustomerMap = new HashMap<>();

    List<RelationBeanForReport> reportList = new ArrayList<>();
    /**
     * Reports are keyed by getTargetId, the same value buildRelationList sends as target_id.
     */
    Map<Long, RelationBeanForReport> reportMap = new HashMap<>();

    /**
     * One request object is reused across submissions: buildRelationList sets its relations and
     * submitPunchIn fills in the rest.
     */
    private OutWorkPunchInRequestModel punchInRequest = new OutWorkPunchInRequestModel();

    /**
     * Address data comes only from the launching intent through initIntent and is copied unchanged
     * into each request.
     */
    private List<Double> addressXy;
    private String address;
    private AddressBean addressBean;

    List<String> picPaths = new ArrayList<>();

    /**
     * Cleared at the start of each submission in uploadPicsAndSubmit and passed to setPics in
     * submitPunchIn.
     */
    ArrayList<String> uploadedPics = new ArrayList<>();
    int pendingRequestCount = 0;

    /**
     * Asset URI for the add tile; it stays in picPaths so the grid shows it, and getPicCount
     * leaves it out of the count.
     */
    private final String addPicPath = "file:///android_asset/add_5_normal.png";

    ArrayList<String> extraPicPaths = new ArrayList<>();

    private long lastTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_outside_work_apply);
        initIntent();
        // initData must run after bind because it sets adapters on the bound TagFlowLayouts.
        ButterKnife.bind(this);
        checkHasSelfPermissions(new PermissionCallback(this), PermissionEnum.CAMERA.permission());
        setTitle("添加关联信息");
        addRightItemText("提交", new SubmitClickListener(this));

        // Each relation section is hidden when the user lacks workspace permission for its module
        // (OA, CRM, SERVICE, TASK, REPORT).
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
        // The adapter is built on picPaths before the add tile is appended, and every later change
        // to picPaths is followed by notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(this, picPaths, true);
        picPaths.add(addPicPath);
        gvGridview.setAdapter(photoAdapter);
        // AddPhotoListener applies the three-photo cap before the camera is opened.
        photoAdapter.setOnAddPhotoListener(new AddPhotoListener(this));
        initData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must replace the old one before initData, which reads extras through
        // getIntent; without setIntent the previous extras would be merged again.
        setIntent(intent);
        initData();
    }


    @Override
    protected void onResume() {

        super.onResume();
    }

    private void initIntent() {
        address = getIntent().getStringExtra("address");
        // The cast is unchecked; start stores this extra as a Serializable list of Double.
        addressXy = (List<Double>) getIntent().getSerializableExtra("address_xy");
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
    }

    /**
     * Tasks, approvals and reports are handled in turn. An extra whose id is not yet in the map is
     * added, while a repeated id only shows a toast. The list is then rebuilt from the map and a
     * fresh tag adapter is set. Because the maps are HashMaps, tag order is not insertion order.
     * Example: with task 7 already linked, a second task 7 leaves taskMap with one entry.
     */
    private void initData() {
        if (getIntent().getSerializableExtra("task_data") != null) {
            if (!taskMap.containsKey(((TaskListBean) getIntent().getSerializableExtra("task_data")).getId())) {
                taskMap.put(((TaskListBean) getIntent().getSerializableExtra("task_data")).getId(), (TaskListBean) getIntent().getSerializableExtra("task_data"));
            } else ToastUtils.showToast("该任务已经关联过了");
        }

        taskList.clear();
        for (Map.Entry<Long, TaskListBean> entry : taskMap.entrySet()) {
            taskList.add(entry.getValue());
        }


        llRelateTask.setAdapter(new TaskTagAdapter2(this, taskList));


        if (getIntent().getSerializableExtra("approval_data") != null) {
            if (!approvalMap.containsKey(((DBApprovalList) getIntent().getSerializableExtra("approval_data")).getId())) {
                approvalMap.put(((DBApprovalList) getIntent().getSerializableExtra("approval_data")).getId(), (DBApprovalList) getIntent().getSerializableExtra("approval_data"));
            } else ToastUtils.showToast("该审批已经关联过了");
        }
        approvalList.clear();
        for (Map.Entry<Long, DBApprovalList> entry : approvalMap.entrySet()) {
            approvalList.add(entry.getValue());
        }
        llRelateApprova.setAdapter(new ApprovalTagAdapter(this, approvalList));

        if (getIntent().getSerializableExtra("report_data") != null) {
            if (!reportMap.containsKey(((RelationBeanForReport) getIntent().getSerializableExtra("report_data")).getTargetId())) {
                reportMap.put(((RelationBeanForReport) getIntent().getSerializableExtra("report_data")).getTargetId(),
                        (RelationBeanForReport) getIntent().getSerializableExtra("report_data"));
            } else {
                ToastUtils.showToast("该汇报已经关联过了");
            }
        }
        reportList.clear();
        for (Map.Entry<Long, RelationBeanForReport> entry : reportMap.entrySet()) {
            reportList.add(entry.getValue());
        }
        llRelateReport.setAdapter(new ReportTagAdapter(this, reportList));
    }


    @Override
    protected void activityDidFinish() {
        showExitConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 257: photo taken with the camera
        if (requestCode == 257) {
            // photoAdapter.file was set by takePhoto before the camera opened, and the photo is
            // added only if that file exists. The add tile is removed and re-appended so it stays
            // last.
            File file = new File(photoAdapter.file.getAbsolutePath());
            if (file.exists()) {
                picPaths.remove(addPicPath);
                // The compressed copy is preferred; the original file is used when compressImage
                // returns null.
                File newFile = PictureUtil.compressImage(photoAdapter.file.getAbsolutePath());
                if (newFile != null) {
                    picPaths.add("file://" + newFile.getAbsolutePath());
                } else {
                    picPaths.add("file://" + file.getAbsolutePath());
                }
                picPaths.add(addPicPath);
                photoAdapter.notifyDataSetChanged();
            }
        }
        // 100: pictures chosen from the picker
        if (requestCode == 100 && data != null) {
            List<String> paths = ImagePickerHelper.getResultPaths(data);
            // Removing the add tile first makes getPicCount equal picPaths.size(), so the check
            // below counts only real photos. Example: with two photos held and three picked, the
            // first pick is added (count 3) and the other two are skipped.
            picPaths.remove(addPicPath);
            for (String p : paths) {
                if (getPicCount() >= 3) {
                    continue;
                }
                File f = PictureUtil.compressImage(p);
                if (f == null) {
                    // If compression returns null, the picked picture is used uncompressed.
                    f = new File(p);
                }
                picPaths.add("file://" + f.getAbsolutePath());
            }
            picPaths.add(addPicPath);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Click handler for the five relation rows. Approvals, tasks and reports pass this class's
     * qualified name to their chooser; the customer choosers get the current list and a result
     * listener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_relate_approve:
                ShenPiActivity.doStartActivity(this, ClassNameUtils.getQualifiedName(OutsideWorkRelateActivity.class));
                break;
            case R.id.rl_relate_sale_customer:
                CRMCustomerList4SelectActivity.start(this, CRMCustomerList4SelectActivity.ChooseType.MULTI, saleCustomerList, new SaleCustomerChooseListener(this));
                break;
            case R.id.rl_relate_kefu_customer:
                ServiceCustomerList4ChooseActivity.choose(this, CRMCustomerList4SelectActivity.ChooseType.MULTI, kefuCustomerList, new KefuCustomerChooseListener(this));
                break;
            case R.id.rl_relate_task:
                TaskMainListActivity.launchWithClassName(this, ClassNameUtils.getQualifiedName(OutsideWorkRelateActivity.class), 1);
                break;
            case R.id.rl_relate_report:
                ReportMainActivity.doStartActivity(this, ClassNameUtils.getQualifiedName(OutsideWorkRelateActivity.class));
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press shows the dialog and is consumed; repeat events
        // from a held key, and all other keys, go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: [a, b, addPicPath] gives 3 - 1 = 2. When the add tile has been removed, as during
     * picker handling, the size is returned as it is.
     */
    final int getPicCount() {
        return picPaths.contains(addPicPath) ? picPaths.size() - 1 : picPaths.size();
    }

    /**
     * Flattens all five relation lists into RelationBeans in the order tasks, approvals, sale
     * customers, kefu customers, reports, and tags each kind with its own target type constant.
     * Example: two tasks and one report give three beans. It replaces the request's relations each
     * time, so it must run before submitPunchIn, which does not set them itself.
     */
    final void buildRelationList() {
        List<OutWorkPunchInRequestModel.RelationBean> list = new ArrayList<>();
        OutWorkPunchInRequestModel.RelationBean bean;
        RelationBeanForReport relationBean;
        for (int i = 0; i < taskList.size(); i++) {
            bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(110L);
            bean.setTarget_id(taskList.get(i).getId());
            list.add(bean);
        }

        for (int i = 0; i < approvalList.size(); i++) {
            bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(112L);
            bean.setTarget_id(approvalList.get(i).getId());
            list.add(bean);
        }

        for (int i = 0; i < saleCustomerList.size(); i++) {
            bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(111L);
            bean.setTarget_id(saleCustomerList.get(i).id);
            list.add(bean);
        }

        for (int i = 0; i < kefuCustomerList.size(); i++) {
            bean = new OutWorkPunchInRequestModel.RelationBean();
            bean.setTarget_type(128L);
            bean.setTarget_id(kefuCustomerList.get(i).id);
            list.add(bean);
        }

        for (int i = 0; i < reportList.size(); i++) {
            bean = new OutWorkPunchInRequestModel.RelationBean();
            relationBean = reportList.get(i);
            bean.setTarget_type(130L);
            bean.setTarget_id(relationBean.getTargetId());
            list.add(bean);
        }

        punchInRequest.setRelation(list);

    }

    private void showExitConfirm() {
        // The buttons are labelled cancel then confirm, and the listener array follows the same
        // order, so index 0 only dismisses and index 1 finishes the activity; touching outside
        // does not close the dialog.
        final com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, "关联信息已修改未保存，确认返回？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText(new String[]{"取消", "确认"});
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new CancelExitListener(this, dialog),
                new ConfirmExitListener(this, dialog)});
        dialog.show();
    }

    /**
     * A single worker thread, so upload tasks run one after another off the main thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Shows loading and clears results from any earlier upload. It then either hands the photos to
     * UploadFilesTask on the executor or, when no photo is held, submits straight away with
     * isClearAll false.
     */
    final void uploadPicsAndSubmit() {
        showLoading();
        uploadedPics.clear();
        if (getPicCount() > 0) {
            executor.submit(new UploadFilesTask(this));
        } else {
            submitPunchIn(false);
        }
    }


    public void takePhoto() {
        // The target file is stored on the adapter so onActivityResult can find it when request
        // code 257 returns.
        photoAdapter.file = ImageFiles.createImageFile(this);
        CommonUtils.takePhotoWithPermission(257, this, photoAdapter.file);
    }

    /**
     * addressXy must be a Serializable List such as ArrayList, or the cast throws
     * ClassCastException; initIntent reads addressBean back as a Serializable extra.
     */
    public static void start(Context context, String address, List<Double> addressXy, AddressBean addressBean) {
        Intent intent = new Intent(context, OutsideWorkRelateActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("address_xy", (Serializable) addressXy);
        intent.putExtra("addressBean", addressBean);
        context.startActivity(intent);
    }

    /**
     * Copies the uploaded pics, address, addressBean as JSON, coordinates and comment into the
     * shared request. With isClearAll true, the comment, pics and relations are nulled so that
     * only address data is sent. The result goes to SignInCallback.
     */
    final void submitPunchIn(boolean isClearAll) {
        punchInRequest.setPics(uploadedPics);
        punchInRequest.setAddress(address);
        punchInRequest.setAddress_json(new Gson().toJson(addressBean, AddressBean.class));
        punchInRequest.setAddress_xy(addressXy);
        punchInRequest.setComment(etContent.getText().toString());
        if (isClearAll) {
            punchInRequest.setComment(null);
            punchInRequest.setPics(null);
            punchInRequest.setRelation(null);
        }
        AttendanceCountManager.getInstance().getDataManager().Outwork(punchInRequest, new SignInCallback(this));
    }

    /**
     * Builds one tag view for a relation object. The label comes from the object's type (task
     * name, approval title, customer name, report target title); any other type leaves the text as
     * inflated. Margins are 10dp top and 5dp right. The delete icon gets a
     * RemoveRelationClickListener holding the object, its list and the flow layout.
     */
    final View createRelationView(final TagFlowLayout flowLayout, final List list, Object object) {
        View view = getLayoutInflater().inflate(R.layout.item_relation, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_relation_title);
        ImageView deImageView = (ImageView) view.findViewById(R.id.iv_relation_delete);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.setMargins(0, AppUtils2.DensityUtils.dipToPx(this, 10), AppUtils2.DensityUtils.dipToPx(this, 5), 0);
        if (object instanceof TaskListBean) {
            tv_content.setText(((TaskListBean) object).getName());
        } else if (object instanceof DBApprovalList) {
            tv_content.setText(((DBApprovalList) object).getTitle());
        } else if (object instanceof BaseCustomerModel) {
            tv_content.setText(((BaseCustomerModel) object).name);
        } else if (object instanceof RelationBeanForReport) {
            tv_content.setText(((RelationBeanForReport) object).getTargetTitle());
        }
        deImageView.setOnClickListener(new RemoveRelationClickListener(this, object, list, flowLayout));
        view.setLayoutParams(mlp);
        return view;
    }
}
