/*
 * Edits the list of items linked to a task, split into five kinds, and a remark with photos. Each
 * incoming relation entry goes into a map for its kind, keyed by target id. Each map is copied
 * into a list, and that list backs a tag layout. Customer pickers return through callbacks, and
 * task, approval and report choices arrive as extras of a later intent in onNewIntent. Saving
 * uploads any local photos on a single-thread executor, rebuilds the entries from the lists,
 * carries over uids from matching incoming entries, then calls the static listener and TaskManager
 * and finishes. The remark grid reads imagePaths, where the add-button placeholder is kept as the
 * last element.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.core.controller.activity.BasicBarActivity;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoDetailActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerList4ChooseActivity;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.upload.UploadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.permission.PermissionManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.DialogUtils;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.workspace.attendance.controller.adapter.PhotoAdapter;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPiActivity;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.report.controller.activity.ReportMainActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.bean.RelationBeanForReport;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.workspace.utils.ClassNameUtils;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;
import com.telnozo.utils.DraftStorage;
import com.telnozo.view.AutoHeightGridView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen for editing a task's relations: tasks, approvals, sale customers, service customers and
 * reports, plus an optional remark with up to 3 photos. Each kind is kept as a map keyed by target
 * id, which removes duplicates, and a list rebuilt from that map, which feeds its tag layout. On
 * save, the result goes back to notifyListener and TaskManager, and the screen closes.
 */
public class TaskRelationActivity extends BasicBarActivity {
    /**
     * Tapping this row opens the multi-choice sale customer picker; see onClick.
     */
    @BindView(R.id.rl_relate_sale_customer)
    RelativeLayout rlRelateSaleCustomer;
    @BindView(R.id.ll_relate_sale_customer)
    TagFlowLayout llRelateSaleCustomer;
    @BindView(R.id.tv_wodekaoqin_count)
    TextView tvWodekaoqinCount;
    @BindView(R.id.rl_relate_kefu_customer)
    RelativeLayout rlRelateKefuCustomer;
    @BindView(R.id.ll_relate_kefu_customer)
    TagFlowLayout llRelateKefuCustomer;
    @BindView(R.id.rl_relate_beizhu)
    RelativeLayout rlRelateBeizhu;
    /**
     * Prefilled from relation.getRemark() in bindRelations and read back into the relation by
     * collectRelations.
     */
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Photo grid whose PhotoAdapter is created over imagePaths in bindRelations.
     */
    @BindView(R.id.gv_gridview)
    AutoHeightGridView gvGridview;
    /**
     * The relation being edited, not null once loadArguments has run; collectRelations overwrites
     * its entries, remark and possibly remark_imgs in place, and this same instance is handed to
     * the listener and TaskManager.
     */
    private Relation relation;
    /**
     * When true, tags whose original entry belongs to another user hide their delete icon; when
     * false, every tag shows it.
     */
    private Boolean isActor;
    /**
     * False hides the remark block, but any existing remark and images are still bound and written
     * back on save.
     */
    private boolean isShowBottom;
    /**
     * The context is cast to Activity, so it must be one. The relation is read back with
     * getSerializableExtra under the same key, and the result request code is 210.
     */
    public static void launch(Context context, Relation relation, Boolean isActor, Boolean isShowBottom) {
        Intent intent = new Intent(context, TaskRelationActivity.class);
        intent.putExtra("relationData", relation);
        intent.putExtra("isActor", isActor);
        intent.putExtra("isShowBottom", isShowBottom);
        ((Activity) context).startActivityForResult(intent, 210);
    }

    /**
     * With no relationData extra, an empty Relation is used so later code can dereference it. The
     * defaults are isShowBottom true and isActor false.
     */
    private void loadArguments() {
        if (getIntent().getSerializableExtra("relationData") == null) {
            relation = new Relation();
        } else {
            relation = (Relation) getIntent().getSerializableExtra("relationData");
        }
        isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
        isActor = getIntent().getBooleanExtra("isActor", false);
    }

    @Override
    protected void activityDidFinish() {
        // Finishing through the bar is replaced by the confirmation dialog; only its second button
        // calls finish().
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_outside_work_apply);
        // Arguments must be loaded before bindRelations runs, and ButterKnife must bind after
        // setContentView so the view ids exist.
        loadArguments();
        ButterKnife.bind(this);
        setTitle("添加关联信息");
        // Each section is hidden when the user lacks workspace permission for its module; existing
        // entries of a hidden kind are still bound into the maps and written back by
        // collectRelations.
        if (!PermissionManager.getInstance().dataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.OA)) {
            findViewById(R.id.ll_relate_approve_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().dataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.CRM)) {
            findViewById(R.id.ll_relate_sale_customer_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().dataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.SERVICE)) {
            findViewById(R.id.ll_relate_kefu_customer_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().dataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.TASK)) {
            findViewById(R.id.ll_relate_task_).setVisibility(View.GONE);
        }
        if (!PermissionManager.getInstance().dataManager.hasWorkspacePermissionInModuleType(PermissionDataManager.REPORT)) {
            findViewById(R.id.ll_relate_report_).setVisibility(View.GONE);
        }
        if (!isShowBottom) {
            rlRelateBeizhu.setVisibility(View.GONE);
        }
        // Taps within 1000 ms of the last accepted one are ignored. lastClickTime starts at 0, so
        // the first tap passes; with taps at t and t+600 ms the second is dropped, and one at
        // t+1200 ms is accepted.
        addRightItemText("确定", v -> {
            long curMsecTime = Calendar.getInstance().getTimeInMillis();
            if ((curMsecTime - lastClickTime) > 1000) {
                lastClickTime = curMsecTime;
                saveRelations();
            }

        });
        // Runs last, because it needs the bound tag layouts, the grid and the loaded relation.
        bindRelations();
    }
    /**
     * Receives the edited relation during a save, just before TaskManager commits it.
     */
    public interface OnNotifyListener {
        void onNotify(Relation relation);
    }
    /**
     * Static, so whatever is stored here is shared by every instance and outlives this screen;
     * saving skips it when null.
     */
    private static OnNotifyListener notifyListener;

    /**
     * Rebuilt from taskMap values in HashMap iteration order, so tag order need not match the
     * order of adding; the adapter and collectRelations both read this list.
     */
    private List<DBMyTaskList> taskList = new ArrayList<>();
    /**
     * Source of truth for tasks, keyed by task id; putting an existing id replaces the entry
     * rather than adding a second tag.
     */
    private Map<Long, DBMyTaskList> taskMap = new HashMap<Long, DBMyTaskList>();

    @BindView(R.id.rl_relate_task)
    RelativeLayout rlRelateTask;
    @BindView(R.id.ll_relate_task)
    TagFlowLayout llRelateTask;

    /**
     * Same list/map pairing as tasks, keyed by approval id.
     */
    private List<DBApprovalList> approvalList = new ArrayList<>();
    private Map<Long, DBApprovalList> approvalMap = new HashMap<Long, DBApprovalList>();

    @BindView(R.id.rl_relate_approve)
    RelativeLayout rlRelateApprove;
    @BindView(R.id.ll_relate_approve)
    TagFlowLayout llRelateApprova;

    /**
     * Sale and service customers share BaseCustomerModel, so they are kept in separate maps and
     * the delete handler tells them apart by which list a tag belongs to.
     */
    private List<BaseCustomerModel> saleCustomerList = new ArrayList<>();
    private Map<Long, BaseCustomerModel> saleCustomerMap = new HashMap<>();

    private List<BaseCustomerModel> kefuCustomerList = new ArrayList<>();
    private Map<Long, BaseCustomerModel> kefuCustomerMap = new HashMap<>();

    /**
     * Reports keyed by getTargetId().
     */
    private List<RelationBeanForReport> reportList = new ArrayList<>();
    private Map<Long, RelationBeanForReport> reportMap = new HashMap<>();

    private List<String> imagePaths = new ArrayList<>();
    /**
     * Cleared at the start of each save, so it only holds URLs returned by uploads in that save.
     */
    private ArrayList<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Placeholder drawn as the add button; getImageCount subtracts it, and the upload loop skips
     * it by matching "add_5_normal".
     */
    private final String addImageUrl = "file:///android_asset/add_5_normal.png";

    private void bindRelations() {
        if (relation != null) {
            if (relation.getRelation() != null) {
                for (Relation.RelationBean item : relation.getRelation()) {
                    // Entry types map to kinds as follows: 110 task, 111 sale customer, 112
                    // approval, 128 service customer, 130 report. Entries of any other type are
                    // not bound here, and collectRelations rebuilds the list only from these five
                    // kinds.
                    if (item.getTarget_type() == 110) {
                        DBMyTaskList taskItem = new DBMyTaskList();
                        taskItem.setTask_id(item.getTarget_id());
                        taskItem.setTitle(item.getTarget_title());
                        // Two incoming entries of one kind with the same target id collapse into
                        // one, and the later title wins.
                        taskMap.put(item.getTarget_id(),taskItem);
                    } else if (item.getTarget_type() == 111) {
                        BaseCustomerModel baseCustomerModel = new BaseCustomerModel();
                        // The target id is turned into a long through its decimal string.
                        baseCustomerModel.id = Long.parseLong(item.getTarget_id() + "");
                        baseCustomerModel.name = item.getTarget_title();
                        saleCustomerMap.put(item.getTarget_id(),baseCustomerModel);
                    } else if (item.getTarget_type() == 112) {
                        DBApprovalList approvalItem = new DBApprovalList();
                        approvalItem.setTitle(item.getTarget_title());
                        approvalItem.setId(item.getTarget_id());
                        approvalMap.put(item.getTarget_id(),approvalItem);
                    } else if (item.getTarget_type() == 128) {
                        BaseCustomerModel baseCustomerModel = new BaseCustomerModel();
                        baseCustomerModel.id = Long.parseLong(item.getTarget_id() + "");
                        baseCustomerModel.name = item.getTarget_title();
                        kefuCustomerMap.put(item.getTarget_id(),baseCustomerModel);
                    } else if (item.getTarget_type() == 130) {
                        RelationBeanForReport itemReport = new RelationBeanForReport();
                        itemReport.setTargetId(item.getTarget_id());
                        itemReport.setTargetTitle(item.getTarget_title());
                        reportMap.put(item.getTarget_id(), itemReport);
                    }
                }
            }
            // Each list is cleared before it is refilled, so rebuilding from a map never leaves
            // duplicate tags.
            taskList.clear();
            for (Map.Entry<Long, DBMyTaskList> entry :  taskMap.entrySet()) {
                taskList.add(entry.getValue());
            }
            // The adapter holds this same list object; deletes remove from it and call
            // notifyDataChanged, so the list must not be replaced while this adapter is in use.
            llRelateTask.setAdapter(new BaseFlowLayoutAdapter(taskList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return bindItem(parent, position, (DBMyTaskList) o);
                }

                public View bindItem(FlowLayout parent, int position, DBMyTaskList item) {
                    // Passing the layout and its list lets the tag's delete action update the
                    // right map, list and adapter.
                    return createRelationTagView(llRelateTask, taskList, item);
                }

            });
            approvalList.clear();
            for (Map.Entry<Long, DBApprovalList> entry : approvalMap.entrySet()) {
               approvalList.add(entry.getValue());
            }
            llRelateApprova.setAdapter(new BaseFlowLayoutAdapter(approvalList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return bindItem(parent, position, (DBApprovalList) o);
                }

                public View bindItem(FlowLayout parent, int position, DBApprovalList item) {
                    return createRelationTagView(llRelateApprova, approvalList, item);
                }
            });
            // Both customer lists are cleared before either is refilled.
            saleCustomerList.clear();
            kefuCustomerList.clear();
            for ( Map.Entry<Long, BaseCustomerModel> entry : saleCustomerMap.entrySet()) {
               saleCustomerList.add(entry.getValue());
            }
            for (Map.Entry<Long, BaseCustomerModel> entry: kefuCustomerMap.entrySet()) {
                kefuCustomerList.add(entry.getValue());
            }
            llRelateSaleCustomer.setAdapter(new BaseFlowLayoutAdapter(saleCustomerList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return bindItem(parent, position, (BaseCustomerModel) o);
                }
                public View bindItem(FlowLayout parent, int position, BaseCustomerModel item) {
                    return createRelationTagView(llRelateSaleCustomer, saleCustomerList, item);
                }
            });
            llRelateKefuCustomer.setAdapter(new BaseFlowLayoutAdapter(kefuCustomerList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return bindItem(parent, position, (BaseCustomerModel) o);
                }
                public View bindItem(FlowLayout parent, int position, BaseCustomerModel item) {
                    return createRelationTagView(llRelateKefuCustomer,kefuCustomerList, item);
                }
            });
            reportList.clear();
            for (Map.Entry<Long, RelationBeanForReport> entry : reportMap.entrySet()) {
                reportList.add(entry.getValue());
            }
            llRelateReport.setAdapter(new BaseFlowLayoutAdapter(reportList) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return bindItem(parent, position, (RelationBeanForReport) o);
                }

                public View bindItem(FlowLayout parent, int position, RelationBeanForReport item) {
                    return createRelationTagView(llRelateReport,reportList, item);
                }
            });
            // When the remark is null, the edit text keeps its layout default.
            if (relation.getRemark() != null) {
                etContent.setText(relation.getRemark());
            }
            if (relation.getRemark_imgs() != null) {
                // Stored image names become display URLs here; collectRelations later calls
                // getImageUrl again on each name to see which ones are still in the grid.
                for (String imgitem : relation.getRemark_imgs()) {
                    imagePaths.add(FileUtils.getImageUrl(imgitem));
                }
            }
            // The adapter is built over imagePaths itself, so later adds and removes on that list
            // show after notifyDataSetChanged. The placeholder is appended after the remote images
            // so it ends up last.
            photoAdapter = new PhotoAdapter(TaskRelationActivity.this, imagePaths, true);
            imagePaths.add(addImageUrl);
            gvGridview.setAdapter(photoAdapter);
            photoAdapter.setOnAddPhotoListener(new PhotoAdapter.OnAddPhoto() {
                @Override
                public void Add() {
                    // Example: with 2 photos getImageCount() is 2, so the source dialog opens;
                    // with 3 photos a limit toast is shown instead.
                    if (getImageCount() >= 3) {
                        ToastUtils.show("最多只能添加3张照片");
                    } else {
                        showPhotoSourceDialog();
                    }

                }
            });
        }
    }
    private void confirmExit() {
        // Confirms leaving without saving: the first button only dismisses, the second finishes
        // the screen and then dismisses.
        final MaterialDialog dialog = DialogUtils.createConfirmDialog(this, "关联信息已修改未保存，确定返回？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText(new String[]{"取消", "返回"}); // 设置按钮
        dialog.setOnBtnClickL(new OnBtnClickL[]{
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        finish();
                        dialog.dismiss();
                    }
                }
        });
        dialog.show();
    }
    /**
     * Rebuilt from scratch on every collectRelations call and then set on the relation.
     */
    private List<Relation.RelationBean> relationBeans;
    @BindView(R.id.rl_relate_report)
    RelativeLayout rlRelateReport;
    @BindView(R.id.ll_relate_report)
    TagFlowLayout llRelateReport;

    private PhotoAdapter photoAdapter;
    /**
     * Time in ms of the last accepted confirm tap; 0 until the first one.
     */
    private long lastClickTime;
    /**
     * Runs the photo loop of saveRelations off the main thread; it is shut down in onDestroy.
     */
    private ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Number of images handled in the current save; when it equals getImageCount() the save
     * completes, and it is reset to 0 on completion or on an upload error.
     */
    private int uploadedCount = 0;
    /**
     * List handed to the multi-image selector with each album pick.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    public void showPhotoSourceDialog() {
        final String[] operItems = new String[]{"相机", "从相册中选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, operItems, null);
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                //0 相机 1相册
                switch (position) {
                    case 0:
                        // The target file is stored on photoAdapter.file so that the result for
                        // request code 257 can find it after the camera returns.
                        photoAdapter.file = ImageFiles.createImageFile(TaskRelationActivity.this);
                        DialogUtils.openCamera(257, TaskRelationActivity.this, photoAdapter.file);
                        dialog.dismiss();
                        break;
                    case 1:
                        // Storage permission is requested first. On allow, the selector is capped
                        // at 3 - getImageCount() picks (for example 1 photo present allows up to
                        // 2), and request code 100 is matched in onActivityResult; on deny nothing
                        // happens.
                        checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
                            @Override
                            public void permissionAllow() {
                                MultiImageSelectorActivity.startForResultWithList(TaskRelationActivity.this, selectedPaths, 3 - getImageCount(), 1, false, "确认", 100);
                            }

                            @Override
                            public void permissionForbid() {

                            }
                        }, PermissionEnum.EXTERNAL_STORAGE.permission());
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
                // Also dismisses for positions outside the two items.
                dialog.dismiss();

            }
        });

    }

    private void saveRelations() {
        // Clears URLs from an earlier, failed attempt so only this save's uploads are added to
        // remark_imgs.
        uploadedImageUrls.clear();
        showLoading();
        // Without photos the save runs synchronously on the calling thread; otherwise completion
        // happens on the executor thread or in an upload callback.
        if (getImageCount() > 0) {
            uploadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    for (String imgItem : imagePaths) {
                        // only local files are uploaded; the add button is skipped and remote images are just counted
                        if (imgItem.contains("add_5_normal")) {
                            continue;
                        }
                        if (!imgItem.contains("file://")) {
                            // Example: with only two remote images, the count reaches 2 on the
                            // second one, and that iteration collects, notifies, commits and
                            // finishes.
                            uploadedCount++;
                            if (uploadedCount == getImageCount()) {
                                uploadedCount = 0;
                                /** collect relations **/
                                collectRelations();
                                if (notifyListener != null) {
                                    notifyListener.onNotify(relation);
                                }
                                TaskManager.getInstance().taskRelationCommit(relation);
                                finish();
                            }
                        } else {
                            String filePath = imgItem;
                            // The prefix is stripped to get a filesystem path for the upload task.
                            filePath = filePath.replace("file://", "");
                            // Each local file gets its own upload task. The loop does not wait for
                            // it, and completion is counted in the callback.
                            UploadTask task = FileTaskManager.getInstance().createTask(filePath, FileUtils.FileType.FILE_TYPE_IMAGE);
                            task.listener = new FileBaseTask.UpLoadListener() {
                                @Override
                                public void onSuccess(String url) {
                                    uploadedImageUrls.add(url);
                                    uploadedCount++;
                                    // Example: one remote and two local images give
                                    // getImageCount() 3; the remote one counts to 1 in the loop,
                                    // and the two successes bring it to 2 and then 3, which
                                    // triggers the save.
                                    if (uploadedCount == getImageCount()) {
                                        uploadedCount = 0;
                                        /** collect relations **/
                                        collectRelations();
                                        if (notifyListener != null) {
                                            notifyListener.onNotify(relation);
                                        }
                                        TaskManager.getInstance().taskRelationCommit(relation);
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // On any upload error the count is reset, loading is dismissed
                                    // and the screen stays open; the next confirm starts over by
                                    // clearing uploadedImageUrls.
                                    uploadedCount = 0;
                                    dismissLoading();
                                    ToastUtils.show(msg);
                                }
                            };
                            task.start();
                        }

                    }
                }
            });
        } else {
            /** collect relations **/
            collectRelations();
            if (notifyListener != null) {
                notifyListener.onNotify(relation);
            }
            TaskManager.getInstance().taskRelationCommit(relation);
            finish();

        }

    }

    /**
     * The task, approval and report pickers receive only this class's qualified name; chosen items
     * come back as extras of a later intent handled in onNewIntent.
     */
    @OnClick({R.id.rl_relate_approve, R.id.rl_relate_kefu_customer, R.id.rl_relate_report, R.id.rl_relate_sale_customer, R.id.rl_relate_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_relate_task:
                TaskMainActivity.startWithClassName(this, ClassNameUtils.getQualifiedName(TaskRelationActivity.class));
                break;
            case R.id.rl_relate_approve:
                ShenPiActivity.doStartActivity(this, ClassNameUtils.getQualifiedName(TaskRelationActivity.class));
                break;
            case R.id.rl_relate_sale_customer:
                // Current customers are passed as the preselection for the multi-choice picker.
                CRMCustomerList4SelectActivity.start(this, CRMCustomerList4SelectActivity.ChooseType.MULTI, saleCustomerList, new CRMCustomerList4SelectActivity.CustomerChooseListener() {
                    @Override
                    public void onChoose(List<BaseCustomerModel> items) {
                        // The choice replaces the whole sale customer set rather than merging;
                        // chosen items with the same id collapse through the map.
                        saleCustomerList.clear();
                        saleCustomerMap.clear();
                        for (BaseCustomerModel item : items) {
                            saleCustomerMap.put(item.id,item);
                        }
                        for (Map.Entry<Long, BaseCustomerModel> entry : saleCustomerMap.entrySet()) {
                            saleCustomerList.add(entry.getValue());
                        }
                        // A fresh adapter is set over the refilled list so the layout redraws
                        // every tag.
                        llRelateSaleCustomer.setAdapter(new BaseFlowLayoutAdapter(saleCustomerList) {
                            @Override
                            public View getView(FlowLayout parent, int position, Object o) {
                                return bindItem(parent, position, (BaseCustomerModel) o);
                            }
                            public View bindItem(FlowLayout parent, int position, BaseCustomerModel item) {
                                return createRelationTagView(llRelateSaleCustomer, saleCustomerList, item);
                            }
                        });
                    }
                });
                break;
            case R.id.rl_relate_kefu_customer:
                // Current service customers are passed as the preselection.
                ServiceCustomerList4ChooseActivity.choose(this, ServiceCustomerList4ChooseActivity.ChooseType.MULTI, kefuCustomerList, new ServiceCustomerList4ChooseActivity.CustomerChooseListener() {
                    @Override
                    public void onChoose(List<BaseCustomerModel> items) {
                        // Same replace-not-merge handling for service customers.
                        kefuCustomerList.clear();
                        kefuCustomerMap.clear();
                        for (BaseCustomerModel item:items) {
                            kefuCustomerMap.put(item.id,item);
                        }
                        for (Map.Entry<Long, BaseCustomerModel> entry: kefuCustomerMap.entrySet()) {
                            kefuCustomerList.add(entry.getValue());
                        }
                        llRelateKefuCustomer.setAdapter(new BaseFlowLayoutAdapter(kefuCustomerList) {
                            @Override
                            public View getView(FlowLayout parent, int position, Object o) {
                                return bindItem(parent, position, (BaseCustomerModel) o);
                            }

                            public View bindItem(FlowLayout parent, int position, BaseCustomerModel item) {
                                return createRelationTagView(llRelateKefuCustomer, kefuCustomerList,item);
                            }
                        });
                    }
                });
                break;
            case R.id.rl_relate_report:
                ReportMainActivity.doStartActivity(this, ClassNameUtils.getQualifiedName(TaskRelationActivity.class));
                break;
        }

    }

    /**
     * Each of the three extras, when present, is added only if its id is not already in the map;
     * otherwise a toast is shown. Example: a task with id 5 already in taskMap leaves the map
     * unchanged. All three lists and adapters are rebuilt even when no extra is present.
     */
    private void refreshRelationsFromIntent() {
        if (getIntent().getSerializableExtra("task_data") != null) {
            if (!taskMap.containsKey(((DBMyTaskList) getIntent().getSerializableExtra("task_data")).getTask_id())) {
                taskMap.put(((DBMyTaskList) getIntent().getSerializableExtra("task_data")).getTask_id(),(DBMyTaskList) getIntent().getSerializableExtra("task_data"));
            } else {
                ToastUtils.show("该任务已经关联过了");
            }
        }
        taskList.clear();
        for (Map.Entry<Long, DBMyTaskList> entry : taskMap.entrySet()) {
            taskList.add(entry.getValue());
        }
        llRelateTask.setAdapter(new BaseFlowLayoutAdapter(taskList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return bindItem(parent, position, (DBMyTaskList) o);
            }
            public View bindItem(FlowLayout parent, int position, DBMyTaskList item) {
                return createRelationTagView(llRelateTask, taskList, item);
            }
        });
        if (getIntent().getSerializableExtra("approval_data") != null) {
            if (!approvalMap.containsKey(((DBApprovalList) getIntent().getSerializableExtra("approval_data")).getId())) {
                approvalMap.put(((DBApprovalList) getIntent().getSerializableExtra("approval_data")).getId(), (DBApprovalList) getIntent().getSerializableExtra("approval_data"));
            } else {
                ToastUtils.show("该审批已经关联过了");
            }
        }
        approvalList.clear();
        for ( Map.Entry<Long, DBApprovalList> entry : approvalMap.entrySet()) {
            approvalList.add(entry.getValue());
        }
        llRelateApprova.setAdapter(new BaseFlowLayoutAdapter(approvalList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return bindItem(parent, position, (DBApprovalList) o);
            }

            public View bindItem(FlowLayout parent, int position, DBApprovalList item) {
                return createRelationTagView(llRelateApprova, approvalList, item);
            }
        });
        if (getIntent().getSerializableExtra("report_data") != null) {
            if (!reportMap.containsKey(((RelationBeanForReport) getIntent().getSerializableExtra("report_data")).getTargetId())) {
                reportMap.put(((RelationBeanForReport) getIntent().getSerializableExtra("report_data")).getTargetId(), (RelationBeanForReport) getIntent().getSerializableExtra("report_data"));
            } else {
                ToastUtils.show("该汇报已经关联过了");
            }
        }
        reportList.clear();
        for (Map.Entry<Long, RelationBeanForReport> entry : reportMap.entrySet()) {
            reportList.add(entry.getValue());
        }
        llRelateReport.setAdapter(new BaseFlowLayoutAdapter(reportList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return bindItem(parent, position, (RelationBeanForReport) o);
            }

            public View bindItem(FlowLayout parent, int position, RelationBeanForReport item) {
                return createRelationTagView(llRelateReport, reportList, item);
            }
        });
    }
    /**
     * Returns false only when an original relation entry with this target id has a non-null uid
     * that differs from the current user. Ids added in this session, and entries without uid, are
     * removable. The match uses the id alone, across all relation types. TaskUtils.getUserId()
     * must parse as a long.
     */
    private boolean isRelationRemovable(long targetId){
        if (relation != null) {
            if(relation.getRelation() != null){
                for (Relation.RelationBean relation : relation.getRelation()) {
                    if (relation.getTarget_id() == targetId){
                        if(relation.getUid() != null){
                            if (relation.getUid() != Long.parseLong(TaskUtils.getUserId()))
                                return false;
                        }
                    }
                }
            }
        }
        return true;
    }
    private View createRelationTagView(TagFlowLayout mFlowLayout, List list, Object item) {
        View view = getLayoutInflater().inflate(R.layout.item_relation, null);
        // Builds one tag for the given item; mFlowLayout and list are the layout and list the tag
        // belongs to, and the delete action uses both.
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_relation_title);
        final ImageView iv_del = (ImageView) view.findViewById(R.id.iv_relation_delete);
        // Item types not matched below stay deletable.
        boolean canDelete = true;
        if (item instanceof DBMyTaskList) {
            canDelete = isRelationRemovable(((DBMyTaskList)item).getTask_id());
        } else if (item instanceof DBApprovalList) {
            canDelete = isRelationRemovable(((DBApprovalList)item).getId());
        } else if (item instanceof BaseCustomerModel) {
            canDelete = isRelationRemovable(((BaseCustomerModel)item).id);
            if(canDelete)
                canDelete = isRelationRemovable(((BaseCustomerModel)item).id);
        } else if (item instanceof  RelationBeanForReport) {
            canDelete = isRelationRemovable(((RelationBeanForReport)item).getTargetId());
        }
        // Actors lose the delete icon on entries locked by isRelationRemovable; non-actors always
        // get it.
        if (isActor) {
            if (!canDelete) {
                iv_del.setVisibility(View.GONE);
            } else {
                iv_del.setVisibility(View.VISIBLE);
            }
        } else {
            iv_del.setVisibility(View.VISIBLE);
        }

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Tags are spaced with 10 dp above and 5 dp to the right.
        layoutParams.setMargins(0, DraftStorage.Density.dpToPx(this, 10), DraftStorage.Density.dpToPx(this, 5), 0);
        if (item instanceof DBMyTaskList) {
            tv_title.setText(((DBMyTaskList) item).getTitle());
            tv_title.setOnClickListener(v -> TaskDetailActivity.start(this, ((DBMyTaskList) item).getTask_id()));
        } else if ( item instanceof DBApprovalList) {
            tv_title.setText(((DBApprovalList) item).getTitle());
            tv_title.setOnClickListener(v -> ApprovalDetailActivity.startDetail(this, ((DBApprovalList) item).getId()));
        } else if (item instanceof BaseCustomerModel) {
            tv_title.setText(((BaseCustomerModel) item).name);
            tv_title.setOnClickListener(v -> CustomerInfoDetailActivity.start(this, ((BaseCustomerModel) item).id));
        } else if (item instanceof RelationBeanForReport) {
            tv_title.setText(((RelationBeanForReport) item).getTargetTitle());
            // The report id is narrowed to int for the detail screen.
            tv_title.setOnClickListener(v -> WorkReportDetailActivity.start(this,((RelationBeanForReport) item).getTargetId().intValue()));
        }
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting asks first: the first button only dismisses, the second removes the
                // relation.
                final MaterialDialog dialog = DialogUtils.createConfirmDialog(TaskRelationActivity.this, "是否删除关联？");
                dialog.setCanceledOnTouchOutside(false);
                dialog.btnText(new String[]{"取消", "确定"}); // 设置按钮
                dialog.setOnBtnClickL(new OnBtnClickL[]{
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The entry is removed from the map so later rebuilds drop it, and
                                // from the list so the adapter and collectRelations drop it now.
                                if (item instanceof DBMyTaskList) {
                                    taskMap.remove(((DBMyTaskList) item).getTask_id());
                                } else if ( item instanceof DBApprovalList) {
                                    approvalMap.remove(((DBApprovalList) item).getId());
                                } else if (item instanceof BaseCustomerModel) {
                                    // Both customer kinds share one class, so the list reference
                                    // (compared with ==) decides which map to update.
                                    if (list == saleCustomerList) saleCustomerMap.remove(((BaseCustomerModel) item).id);
                                    else kefuCustomerMap.remove(((BaseCustomerModel) item).id);
                                } else if (item instanceof RelationBeanForReport) {
                                    reportMap.remove(((RelationBeanForReport) item).getTargetId());
                                }
                                list.remove(item);
                                // Refreshes the layout's current adapter, which shares this list.
                                mFlowLayout.getAdapter().notifyDataChanged();
                                dialog.dismiss();
                            }
                        }
                });
                dialog.show();
            }
        });
        // The tag root gets a no-op click handler; only the title and the delete icon act.
        view.setOnClickListener(v -> {});
        view.setLayoutParams(layoutParams);

        return view;
    }

    /**
     * Entries are rebuilt in this order: tasks, approvals, sale customers, service customers,
     * reports.
     */
    private void collectRelations() {
        relationBeans = new ArrayList<>();
        for (int k = 0; k< taskList.size();k++) {
            Relation.RelationBean item = new Relation.RelationBean();
            item.setTarget_type(110);
            item.setTarget_id(taskList.get(k).getTask_id());
            item.setTarget_title(taskList.get(k).getTitle());
            relationBeans.add(item);
        }
        for (int k = 0; k < approvalList.size(); k++) {
            Relation.RelationBean item = new Relation.RelationBean();
            item.setTarget_type(112);
            item.setTarget_id(approvalList.get(k).getId());
            item.setTarget_title(approvalList.get(k).getTitle());
            relationBeans.add(item);
        }
        for (int k = 0; k < saleCustomerList.size(); k++) {
            Relation.RelationBean item = new Relation.RelationBean();
            item.setTarget_type(111);
            item.setTarget_id(saleCustomerList.get(k).id);
            item.setTarget_title(saleCustomerList.get(k).name);
            relationBeans.add(item);
        }
        for (int k = 0; k < kefuCustomerList.size(); k++) {
            Relation.RelationBean item = new Relation.RelationBean();
            item.setTarget_type(128);
            item.setTarget_id(kefuCustomerList.get(k).id);
            item.setTarget_title(kefuCustomerList.get(k).name);
            relationBeans.add(item);
        }
        for (int k = 0; k < reportList.size(); k++) {
            Relation.RelationBean item = new Relation.RelationBean();
            RelationBeanForReport theItem = reportList.get(k);
            item.setTarget_type(130);
            item.setTarget_id(theItem.getTargetId());
            item.setTarget_title(theItem.getTargetTitle());
            relationBeans.add(item);
        }
        // Uid carryover: a new entry whose id matches an incoming entry with uid 42 gets 42, a
        // match with a null uid gets the current user id, and ids first added in this session get
        // no uid. Matching is by id alone, across kinds.
        if(relation != null){
            if(relation.getRelation() != null){
                for (Relation.RelationBean item : relation.getRelation()) {
                    for (Relation.RelationBean itb : relationBeans) {
                        if (item.getTarget_id() == itb.getTarget_id())
                            if (item.getUid() == null)
                                itb.setUid(Long.parseLong(TaskUtils.getUserId()));
                            else
                                itb.setUid(item.getUid());
                    }
                }
            }
        }
        // The relation is overwritten in place, so the listener and TaskManager receive this same
        // updated object.
        relation.setRelation(relationBeans);
        relation.setRemark(etContent.getText().toString());
        // remark_imgs is rebuilt from the kept remote photos plus the uploaded ones only when at
        // least one photo was uploaded in this save.
        // Otherwise the list that came with relationData stays as it was.
        if (uploadedImageUrls.size() > 0) {
            ArrayList<String> remarkImgs = new ArrayList<>();
            if (relation.getRemark_imgs() != null) {
                for (String img : relation.getRemark_imgs()) {
                    // A stored image is kept only while its display URL is still in the grid, so
                    // photos deleted there drop out. Example: stored a and b, with only a's URL
                    // left, keeps a.
                    if (imagePaths.contains(FileUtils.getImageUrl(img))) {
                        remarkImgs.add(img);
                    }
                }
            }
            // URLs uploaded in this save are appended after the kept remote images.
            remarkImgs.addAll(uploadedImageUrls);
            relation.setRemark_imgs(remarkImgs);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is accepted when the file at photoAdapter.file exists; resultCode is
        // not consulted.
        if (requestCode == 257) {

            final File picFile = new File(photoAdapter.file.getAbsolutePath());
            if (!picFile.exists())
                return;
            // The placeholder is removed, the new path added, and the placeholder re-added so it
            // stays last.
            imagePaths.remove(addImageUrl);
            // The compressed copy is what the grid shows and what a later save uploads.
            File srcFile = PictureUtil.compressImage(photoAdapter.file.getAbsolutePath());
            imagePaths.add("file://" + srcFile.getAbsolutePath());
            imagePaths.add(addImageUrl);
            photoAdapter.notifyDataSetChanged();
        }
        if (requestCode == 100) {
            if (data != null) {
                // The selector returns a JSON array of paths, which Gson parses into a list of
                // strings.
                String result = data.getStringExtra("result");
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> pathList = gson.fromJson(result, type);
                imagePaths.remove(addImageUrl);
                for (String item : pathList) {
                    // re-master image
                    if (getImageCount() < 3) {
                        File srcFile = PictureUtil.compressImage(item);
                        imagePaths.add("file://" + srcFile.getAbsolutePath());
                    }
                }
                imagePaths.add(addImageUrl);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
    private int getImageCount() {
        // Subtracts one only while the placeholder is in the list.
        int count = imagePaths.contains(addImageUrl) ? imagePaths.size() - 1 : imagePaths.size();
        return count;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() return these extras; without it
        // refreshRelationsFromIntent would reread the launch intent.
        setIntent(intent);
        refreshRelationsFromIntent();
    }

    @Override
    protected void onDestroy() {
        // Accepts no new tasks, while a photo loop already submitted keeps running.
        uploadExecutor.shutdown();
        super.onDestroy();
    }

    //按键的处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press event goes to the confirmation dialog and is consumed; repeat
        // events and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
