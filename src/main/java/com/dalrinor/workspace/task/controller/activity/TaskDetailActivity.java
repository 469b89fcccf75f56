/*
 * Shows one task and lets its creator or principal edit it in place. The task either arrives
 * serialized in the launching intent or is fetched by id. After that, refreshTaskView binds every
 * view and starts the comment and log requests. Each edit (status, follow, principal,
 * participants, title, description, due date, priority, relations, attachments, deletion) goes to
 * the TaskManager data manager and, on success, usually reloads the log list so the latest-log row
 * stays current. Child screens report back through onActivityResult by request code, and unsent
 * comment text is cached as a draft between visits.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.comment.bean.DraftBean;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.relation.AddRelationActivity;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.DateUtils;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.view.EmptyView;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task.helper.TaskUserHelper;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.adapter.TaskListAttacheAdapter;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskCommenList;
import com.dalrinor.workspace.task.model.db.bean.DBTaskLogList;
import com.dalrinor.workspace.task.model.dto.CreateTaskNotifyModel;
import com.dalrinor.workspace.task.model.request.AddTaskCommentRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskAttachmentRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.workspace.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.workspace.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditStatusRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.telnozo.utils.AppUtils;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Read-only state, leader state and the participant list are shared fields that many click
 * handlers read when the click happens, not when the handler is attached. A later change to these
 * fields therefore affects handlers that were already set.
 */
public class TaskDetailActivity extends BasicBarActivity {

    private UserIconImageView headView, commentHeadView;
    private ImageView logHeadView;
    private EmptyView emptyView;
    private TextView latestCommentView, commentCountView, commentTimeView, logTimeView, logView, endTimeView, remindView, logCountView, titleView, descriptionView;
    /**
     * Participant ids as decimal strings. The reminder model, the participant screen and the
     * principal change all read this one list. Participant edits clear it and refill it in place,
     * so every reader sees the new set.
     */
    private ArrayList<String> actorUids = new ArrayList<>();
    private LinearLayout participantsLayout, priorityLayout, ccLayout, relationInfoLayout;
    private CheckBox finishCheckBox, followCheckBox;

    /**
     * Comes from the "data" extra or from the server response. Most handlers dereference it
     * without a null check. bindTaskInfo is only reached through refreshTaskView after this field
     * is set.
     */
    private DBMyTaskList task;

    /**
     * True when the current user is neither the task's creator (uid) nor its principal. It is set
     * before applyEditMode runs, because that method chooses between hiding the finish box and
     * adding the menu.
     */
    private boolean isReadOnly;
    /**
     * Becomes true only when checkLeader's asynchronous lookup finds the current user among the
     * creator's leaders. Until that callback runs it stays false, so an early tap on participants
     * uses the narrower rights.
     */
    private boolean isLeader = false;

    /**
     * Read from the "taskId" extra, 0 when absent. It keys the draft cache, the increment keys of
     * both list requests and most edit requests.
     */
    private long taskId;
    /**
     * Due time in milliseconds, seeded from the task in refreshTaskView. The date picker uses it
     * as its starting value, and it becomes 0 after the due date is removed.
     */
    private long endTime;

    private EditText commentInput, titleEdit;
    private RelativeLayout taskLayout, descriptionLayout, attachmentLayout, relationLayout;
    private ListView fileListView;
    private TaskListAttacheAdapter fileAdapter;
    /**
     * operateTypeFile is the request code for the file list screen and is matched as a case label
     * in onActivityResult.
     */
    private final int operateTypeFile = 10, requestCodeRelation = 210, requestCodeLog = 40;
    /**
     * Set by the relation screen's commit callback. Once it is non-null, showRelations copies it
     * into the task before drawing.
     */
    private Relation relation;
    private long remindTime;

    private void loadTaskId() {
        // Missing extra yields 0, which then goes into every request for this task.
        taskId = getIntent().getLongExtra("taskId", 0);
    }

    /**
     * Puts only the id in the intent, with no "data" extra, so onCreate takes the fetch-by-id
     * path.
     */
    public static void start(Context _this, long task_id) {
        Intent intent = new Intent(_this, TaskDetailActivity.class);
        intent.putExtra("taskId", task_id);
        _this.startActivity(intent);
    }

    /**
     *
     * @param isFromRelation 从相关列表跳转进来的
     */
    public static void startFromRelation(Context _this, long task_id,boolean isFromRelation) {
        // The flag makes the relation section's click do nothing in the opened screen.
        // showRelations passes true when it opens a related task from here.
        Intent intent = new Intent(_this, TaskDetailActivity.class);
        intent.putExtra("taskId", task_id);
        intent.putExtra("isFromRelation",isFromRelation);
        _this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Paired with the unregister call in onDestroy.
        TaskManager.getInstance().register(this);
        setTitle("任务详情");
        loadTaskId();
        // A missing extra gives null, and an extra of another type throws on the cast. The catch
        // leaves task null in that case, and onCreate then fetches the task by id.
        try {
            task = (DBMyTaskList) getIntent().getSerializableExtra("data");
        } catch (Exception e) {
        }

        // TaskUtils.getUserId() must be a numeric string, otherwise parseLong throws
        // here.
        long _uid = Long.parseLong(TaskUtils.getUserId());
        // Must run before either branch, because applyEditMode, refreshTaskView and the fetch
        // callbacks all use the bound views.
        bindViews();
        if (task != null) {
            task.setToModel();
            // Example: current user 5, task uid 7, principal 5 gives editable. Uid 7 with
            // principal 9 gives read-only.
            if(task.getUid()!=_uid&&task.getPrincipal()!=_uid){
                isReadOnly = true;
            }else{
                isReadOnly = false;
            }
            // The leader lookup finishes later; isLeader is only read inside click handlers, so
            // binding does not wait for it.
            checkLeader();
            applyEditMode();
            refreshTaskView();
        }
        else
            fetchTaskDetail();
    }

    /**
     * A read-only task hides the finish box; an editable one gets the "更多" menu.
     */
    private void applyEditMode() {
        // Read-only screens lose the finish box entirely; editable ones get the "更多" (more)
        // button, which leads to deletion.
        if (isReadOnly) {
            finishCheckBox.setVisibility(View.GONE);
        }
        else{
            addRightItemText("更多", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (task != null)
                        showDeleteMenu(TaskDetailActivity.this);
                }
            });
        }
    }

    private void checkLeader(){
        // Asks for the leaders of the task's creator and compares each id with the current user.
        // The loop does not stop at a match, but any match sets the flag. An empty list leaves it
        // false.
        UserManager.getInstance().getUserDataManager().getLeaderWithUserID(task.getUid(), new DMListener<List<DBUserInfo>>() {
            @Override
            public void onFinish(List<DBUserInfo> returnValue) {
                for(int i=0;i<returnValue.size();i++){
                    if(returnValue.get(i).getId()==Long.parseLong(TaskUtils.getUserId())){
                        isLeader = true;
                    }
                }
            }
        });
    }

    private void bindViews() {
        // The scroll view is given to the empty view as an extra view, so both are driven together
        // when the empty state is shown or hidden.
        ScrollView sv = (ScrollView) findViewById(R.id.scrollView5);

        emptyView = (EmptyView) findViewById(R.id.test_emptyview);
        emptyView.addExtraView(sv);
        emptyView.setRetryListener(this, "getData");
        finishCheckBox = (CheckBox) findViewById(R.id.cb_task_detail);
        followCheckBox = (CheckBox) findViewById(R.id.cb_task_detail_shoucang);
        taskLayout = (RelativeLayout) findViewById(R.id.rl_task_detail);
        descriptionLayout = (RelativeLayout) findViewById(R.id.rl_task_detail_description);
        titleView = (TextView) findViewById(R.id.tv_task_detail_title);
        descriptionView = (TextView) findViewById(R.id.tv_task_detail_description);
        endTimeView = (TextView) findViewById(R.id.tv_task_detail_endtime);
        remindView = (TextView) findViewById(R.id.tv_task_detail_tixing);
        headView = (UserIconImageView) findViewById(R.id.circle_image_head);
        participantsLayout = (LinearLayout) findViewById(R.id.ll_task_detail_canyuren);
        ccLayout = (LinearLayout) findViewById(R.id.ll_task_detail_caosongren);
        latestCommentView = (TextView) findViewById(R.id.tv_task_detail_taolun);
        commentHeadView = (UserIconImageView) findViewById(R.id.circle_image_head_commen);
        commentCountView = (TextView) findViewById(R.id.tv_task_detail_commen_count);
        commentTimeView = (TextView) findViewById(R.id.tv_task_detail_commen_time);
        logHeadView = (ImageView) findViewById(R.id.circle_image_head_log);
        logView = (TextView) findViewById(R.id.tv_task_detail_rizhi);
        logTimeView = (TextView) findViewById(R.id.tv_task_detail_log_time);
        logCountView = (TextView) findViewById(R.id.tv_task_detail_log_count);
        commentInput = (EditText) findViewById(R.id.et_task_detail_addcomment);
        titleEdit = (EditText) findViewById(R.id.et_task_detail_title);
        priorityLayout = (LinearLayout) findViewById(R.id.ll_youxianji);
        attachmentLayout = (RelativeLayout) findViewById(R.id.rl_task_detail_fujian);
        fileListView = (ListView) findViewById(R.id.listview);
        relationLayout = (RelativeLayout) findViewById(R.id.rl_task_detail_relation);
        relationInfoLayout = (LinearLayout) findViewById(R.id.ll_relate_info);
    }

    private void refreshTaskView() {
        // Without network no task views are bound and no requests go out. Only the empty view's
        // tips are updated.
        if (AppUtils.isNetworkAvailable(getBaseContext())) {
            // The due and remind times are copied from the task before binding, so the date picker
            // opens on the stored due date.
            endTime = task.getEnd_time();
            if (task.getRemindBean() == null)
                remindTime = 0;
            else remindTime = task.getRemindBean().getRemind_time();
            bindTaskInfo(task);
            // The loading indicator is dismissed when the log request ends, not by the comment
            // request.
            showLoading();
            loadTaskComments();
            loadTaskLogs();
        }
        else {
            emptyView.updateTips();
        }
    }

    /**
     * 判断发送请求的人,知否和本地的uid 一致
     */
    private void fetchTaskDetail() {
        // The indicator is dismissed in both callbacks. On success, refreshTaskView shows it again
        // until the log request finishes.
        showLoading();
        TaskManager.getInstance().getDataManager().getTaskDetail(taskId, new HttpInterface<HttpResponse<DBMyTaskList>>() {
            @Override
            public void onSuccess(HttpResponse<DBMyTaskList> response) {
                dismissLoading();
                // The empty view is hidden before the result is checked, so the deleted-task
                // message set below can replace it.
                emptyView.hide();
                if (response.isSuccess()) {

                    task = response.getData();
                    // Same ownership rule as in onCreate, applied to the fetched task.
                    if(task.getUid()!=Long.parseLong(TaskUtils.getUserId())&&task.getPrincipal()!=Long.parseLong(TaskUtils.getUserId())){
                        isReadOnly = true;
                    }else{
                        isReadOnly = false;
                    }
                    applyEditMode();
                    // 检测是不是领导
                    checkLeader();
                    refreshTaskView();
                }
                else {
                    // 1102106: 任务已被删除
                    if (response.getCode() == 1102106){
                        emptyView.showMessage("当前任务已被删除", R.drawable.no_task);
                    }else{
                        // Any other failure code only shows the server message, and the task views
                        // stay unbound.
                        ToastUtils.show(response.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                // A transport failure puts the message into the empty view so the page is not left
                // blank.
                emptyView.showMessage(msg, R.drawable.no_task);
                dismissLoading();
            }
        });
    }

    private void loadTaskLogs() {
        // Asks the server for up to 500 log entries since the stored increment identity for this
        // task, with increment type 0. The response body is not read. On success, the list shown
        // is read back from the local store through the DMListener overload.
        MyTaskLogListRequestModel model = new MyTaskLogListRequestModel(taskId + "");
        model.setIdentity(TaskUtils.getIncrementTimes("TASK_LOG_LIST_INCREMENT_" + taskId));
        model.setIncrement_type(0);
        model.setLimit(500);
        TaskManager.getInstance().getDataManager().getTaskLogList(model, new HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskLogList>> response) {
                // This ends the loading indicator that refreshTaskView started.
                dismissLoading();
                TaskManager.getInstance().getDataManager().getTaskLogList(0, 1, taskId, new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> returnValue) {
                        // A null list leaves the log row unchanged; an empty list hides it inside
                        // showLatestLog.
                        if (returnValue != null)
                            showLatestLog(returnValue);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
                dismissLoading();
            }
        });
    }

    private void loadTaskComments() {
        // Same request pattern as the log list under its own increment key. It does not touch the
        // loading indicator, and a failure only shows a toast.
        MyTaskCommenListRequestModel model = new MyTaskCommenListRequestModel(taskId + "");
        model.setIdentity(TaskUtils.getIncrementTimes("TASK_COMMENT_LIST_INCREMENT_" + taskId));
        model.setIncrement_type(0);
        model.setLimit(500);
        TaskManager.getInstance().getDataManager().getTaskCommenList(model, new HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskCommenList>> response) {
                TaskManager.getInstance().getDataManager().getTaskCommenList(0, 1, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> returnValue) {
                        if (returnValue != null)
                            showLatestComment(returnValue);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 任务详情的界面绑定
     *
     * @param taskInfo
     */
    private void bindTaskInfo(final DBMyTaskList taskInfo) {
        // Appends rather than replaces, so the list collects the actors of each bind. A null actor
        // list adds nothing.
        if (taskInfo.getActor_uids() != null)
            actorUids.addAll(taskInfo.getActor_uids());
        else actorUids.addAll(new ArrayList<String>());
        // 2: 已完成
        if (taskInfo.getStatus() == 2) {
            finishCheckBox.setChecked(true);
            // The full title length gets a strikethrough and a grey colour. Both spans are
            // exclusive at each end, so text typed at the edges would not inherit them.
            SpannableString spannableString = new SpannableString(taskInfo.getTitle());
            spannableString.setSpan(new StrikethroughSpan(), 0, taskInfo.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, taskInfo.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            finishCheckBox.setChecked(false);
            titleView.setText(taskInfo.getTitle());
        }

        // Copies the title's plain text. Returning false leaves the long press unconsumed, so the
        // title's click listener can still run when the finger lifts.
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(v.getContext().CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, titleView.getText().toString()));
                ToastUtils.show("复制成功！");
                return false;
            }
        });

        finishCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2: 已完成, 1: 进行中
                int status = finishCheckBox.isChecked() ? 2 : 1;
                // The tap has already toggled the box, so status reflects the new state. Example:
                // an unchecked box tapped becomes checked and gives status 2. A read-only user
                // gets the toggle undone locally and no request is sent.
                if (isReadOnly) {
                    if (finishCheckBox.isChecked()) {
                        finishCheckBox.setChecked(false);
                    } else {
                        finishCheckBox.setChecked(true);
                    }
                    ToastUtils.show("你没有权限修改");
                } else {
                    TaskEditStatusRequestModel model = new TaskEditStatusRequestModel(taskId, status);
                    TaskManager.getInstance().getDataManager().editTaskStatus(model, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> response) {
                            // Code 0 is needed before the UI follows the new state. The completed
                            // look also needs isSuccess. Otherwise the box is cleared and the
                            // title is reset through toString, which drops the strikethrough and
                            // grey spans.
                            if (response.getCode() == 0) {
                                if (finishCheckBox.isChecked() && response.isSuccess()) {
                                    finishCheckBox.setChecked(true);
                                    SpannableString spannableString = new SpannableString(titleView.getText().toString());
                                    spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    titleView.setText(spannableString);
                                    ToastUtils.show("当前任务已完成");
                                } else {
                                    finishCheckBox.setChecked(false);
                                    titleView.setText(titleView.getText().toString());
                                    ToastUtils.show("当前任务进行中");
                                }
                                loadTaskLogs();
                            } else {
                                // A non-zero code undoes the tap by flipping the box back to its
                                // earlier state.
                                if (finishCheckBox.isChecked()) {
                                    finishCheckBox.setChecked(false);
                                } else {
                                    finishCheckBox.setChecked(true);
                                }
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            // On transport failure the box is flipped back, restoring the state
                            // before the tap.
                            finishCheckBox.setChecked(!finishCheckBox.isChecked());
                            ToastUtils.show(msg);
                        }
                    });
                }
            }
        });

        // The initial follow state comes only from the "isFollow" intent extra, default false, not
        // from the task's follow list.
        followCheckBox.setChecked(getIntent().getBooleanExtra("isFollow", false));
        followCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> followUids = new ArrayList<>();
                // Works on a copy, so the task's own list is untouched. The user is added only if
                // absent and removed only if present, so no duplicates arise. Example: the list
                // ["3","8"] with current user "8" unticked sends ["3"].
                followUids = (ArrayList<String>) task.getFollow_uids().clone();
                if (!followCheckBox.isChecked()) {
                    if(followUids.contains(TaskUtils.getUserId())){
                        followUids.remove(TaskUtils.getUserId());
                    }
                } else {
                    if(!followUids.contains(TaskUtils.getUserId()))
                        followUids.add(TaskUtils.getUserId());
                }
                EditTaskUserRequestModel model = new EditTaskUserRequestModel(taskId, followUids);
                // 2: 关注人
                model.setType(2);
                TaskManager.getInstance().getDataManager().editTaskUser(model, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> response) {
                        // Any non-zero code unticks the box, whichever way it was tapped.
                        if (response.getCode() != 0) {
                            ToastUtils.show(response.getMsg());
                            followCheckBox.setChecked(false);
                        } else {
                            if (!followCheckBox.isChecked()) {
                                ToastUtils.show("取消关注");
                            } else {
                                ToastUtils.show("关注成功");
                            }
                            loadTaskLogs();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        followCheckBox.setChecked(!followCheckBox.isChecked());
                        ToastUtils.show(msg);
                    }
                });

            }
        });
        // A null or empty description hides the view, so no blank line is left.
        if (taskInfo.getDescription() == null || taskInfo.getDescription().isEmpty()) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(taskInfo.getDescription());
        }
        // The date is shown in grey only when AppUtils.getTimeDiffText gives an empty string for
        // the due time against now and the due time is non-zero. Every other case shows "未设置" (not
        // set) in red.
        if (AppUtils.getTimeDiffText(taskInfo.getEnd_time(), new Date().getTime()).equals("") && taskInfo.getEnd_time() != 0) {
            endTimeView.setText(DateUtils2.formatDate(taskInfo.getEnd_time()));
            endTimeView.setTextColor(Color.parseColor("#939395"));
        } else {
            endTimeView.setText("未设置");
            endTimeView.setTextColor(Color.parseColor("#ff3366"));
        }
        if (taskInfo.getRemindBean() != null && taskInfo.getRemindBean().getId() != 0) {

            // The notify model is built from the current actors and the task. Only its first
            // notify user is resolved, to produce the summary text.
            final CreateTaskNotifyModel model = TaskUserHelper.createNotifyModel(actorUids, taskInfo);

            if (model.getNotifyUsers() != null && model.getNotifyUsers().size() > 0) {

                TaskUtils.getMember(Long.valueOf(Long.parseLong(model.getNotifyUsers().get(0))), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo returnValue) {
                        String showInfo = model.getResultInfo(returnValue);
                        // The model's time is parsed as milliseconds. Once now is at or past it, a
                        // red "重新设置" (set again) suffix is appended through Html.fromHtml.
                        if (new Date().getTime() >= Long.parseLong(model.getTime())) {
                            remindView.setText(Html.fromHtml(showInfo + " <font color=\"#FF0000\"> 重新设置</font>"));
                        } else {
                            remindView.setText(showInfo);
                        }
                    }
                });
            }
        }
        // Draws the priority tag and the creator's head with name. The principal is drawn into the
        // layout held in ccLayout.
        showPriorityTag(taskInfo.getPriority());
        headView.setShowUserName(true);
        TaskUtils.displayHeadImage(headView, taskInfo.getUid());
        showParticipants(actorUids);
        addCcUserIcon(taskInfo.getPrincipal());

        showRelations();
        //增加相关阅读
        relationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the screen was opened from a relation, tapping the relation section does
                // nothing.
                if (getIntent().getBooleanExtra("isFromRelation",false)) {
                }else{
                    AddRelationActivity.start(TaskDetailActivity.this, task.getRelation(), isReadOnly, false);
                    // The commit callback is set statically on AddRelationActivity right after the
                    // start call. On commit the relation is stored and redrawn (showRelations also
                    // writes it into the task), then sent to the server. A failed request only
                    // shows a toast, and the new relation stays on screen.
                    AddRelationActivity.setOnRelationCommit(new AddRelationActivity.OnRelationCommit() {
                        @Override
                        public void onCommit(Relation relation) {
                            TaskDetailActivity.this.relation = relation;
                            showRelations();
                            TaskEditRequestModel model = new TaskEditRequestModel(task.getTask_id());
                            model.setRelation(TaskDetailActivity.this.relation);
                            TaskManager.getInstance().getDataManager().editTask(model, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<TaskEditResponseModel> response) {
                                    loadTaskLogs();
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });
                }
            }
        });

        findViewById(R.id.rl_task_detail_chaosong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReadOnly) {
                    ToastUtils.show("你没有权限修改");
                }
                else {
                    UserOptions options = new UserOptions();
                    // Single selection, so onChecked reads only items.get(0).
                    options.setSingle(true);
                    options.setCanCheckAll(false);
                    options.setTitle("选择负责人");
                    UserManager.getInstance().intentToChecked(TaskDetailActivity.this, options, new UserCheckedListener() {
                        @Override
                        public void onChecked(final List<UserItem> items, Context _this) {
                            TaskUtils.getMember(Long.valueOf(Long.parseLong(items.get(0).getId())), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(final DBUserInfo returnValue) {
                                    // The old principal is captured before the request. After
                                    // success it joins the participants unless already there.
                                    // Example: principal 12 with actors ["4"], choosing 20 gives
                                    // actors ["4","12"] and the icon of 20.
                                    final String oldPrincipalUid = task.getPrincipal() + "";
                                    ArrayList<String> beSendedUids = new ArrayList<String>();
                                    beSendedUids.add(returnValue.getId() + "");
                                    // Reads the task id from the intent again; it holds the same
                                    // value that loadTaskId put in taskId.
                                    EditTaskUserRequestModel model = new EditTaskUserRequestModel(getIntent().getLongExtra
                                            ("taskId", 0), beSendedUids);
                                    // 3: 负责人
                                    model.setType(3);
                                    TaskManager.getInstance().getDataManager().editTaskUser(model, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> response) {
                                            addCcUserIcon(returnValue.getId());
                                            if (!actorUids.contains(oldPrincipalUid)) {
                                                actorUids.add(oldPrincipalUid);
                                                showParticipants(actorUids);
                                            }
                                            loadTaskLogs();
                                            // The task's principal changes only after the server
                                            // accepts, and after the icons are redrawn.
                                            task.setPrincipal(returnValue.getId());
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            ToastUtils.show(msg);
                                        }
                                    });
                                    // Called as soon as the request is sent, not after its
                                    // response arrives.
                                    UserManager.getInstance().checkedComplete();
                                }
                            });
                        }
                    });

                }
            }
        });

        findViewById(R.id.rl_task_detail_canyuren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With participants present, opens ParticipantActivity; its result comes back as
                // request code 3. Each id must be numeric, because parseLong throws otherwise.
                if (actorUids.size() > 0) {
                    Intent intent = new Intent(TaskDetailActivity.this, ParticipantActivity.class);
                    ArrayList<Long> actorId = new ArrayList<Long>();
                    for (String uid : actorUids) {
                        actorId.add(Long.parseLong(uid));
                    }
                    intent.putExtra("Uid", actorId);
                    intent.putExtra("isActor", 1);
                    // The edit button is hidden only when all three hold: not a leader, read-only,
                    // and not among the actors. A read-only viewer who is an actor still sees it.
                    intent.putExtra("isHideEditButton", ((!isLeader&&isReadOnly)&&!actorUids.contains(TaskUtils.getUserId())));
                    intent.putExtra("taskId", taskId);
                    // A "type" extra of 1 on the launching intent adds the isFromCanyu flag for
                    // the participant screen.
                    if(getIntent().getIntExtra("type",0)==1){
                        intent.putExtra("isFromCanyu",true);
                    }
                    startActivityForResult(intent, 3);
                }
                else {
                    // With no participants yet, the same three-part rule decides whether the user
                    // may pick some.
                    if ((!isLeader&&isReadOnly)&&!actorUids.contains(TaskUtils.getUserId())) {

                        ToastUtils.show("你没有权限修改");
                    }
                    else {
                        UserOptions options = new UserOptions();
                        options.setTitle("选择参与人");
                        final ArrayList<String> users = new ArrayList<>();
                        UserManager.getInstance().intentToChecked(TaskDetailActivity.this, options, new UserCheckedListener() {
                            @Override
                            public void onChecked(List<UserItem> items, Context _this) {
                                // The picked ids replace actorUids and are drawn before the
                                // request returns. A failure only shows a toast, so the screen
                                // keeps the new set.
                                users.clear();
                                for(int i=0;i<items.size();i++){
                                    users.add(items.get(i).getId());
                                }
                                actorUids.clear();
                                actorUids.addAll(users);
                                showParticipants(users);
                                EditTaskUserRequestModel model = new EditTaskUserRequestModel(getIntent().getLongExtra
                                        ("taskId", 0), users);
                                // 1: 参与人
                                model.setType(1);
                                TaskManager.getInstance().getDataManager().editTaskUser(model, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                    @Override
                                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> response) {
                                        loadTaskLogs();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        ToastUtils.show(msg);
                                    }
                                });
                                UserManager.getInstance().checkedComplete();
                            }

                        });
                    }
                }
            }

        });

        findViewById(R.id.rl_task_detail_rizhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The log and comment screens share request code 100. onActivityResult reloads
                // both lists for any result, so either screen refreshes both rows.
                Intent intent = new Intent(TaskDetailActivity.this, TaskLogListActivity.class);
                intent.putExtra("taskId", taskId);
                startActivityForResult(intent, 100);
            }
        });

        findViewById(R.id.rl_task_detail_taolun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskDetailActivity.this, TaskCommentListActivity.class);
                intent.putExtra("taskId", taskId);
                startActivityForResult(intent, 100);
            }
        });
        // Restores the draft that onDestroy saved under the same "TASK_" plus id key.
        DraftBean draft = AppUtils.readCache(this, "TASK_" + taskId, DraftBean.class);
        if (draft != null && draft.getContent() != null) {
            commentInput.setText(draft.getContent());
        }
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled while the request is in flight, which blocks a second
                // send. Every path below enables it again.
                findViewById(R.id.send).setEnabled(false);
                // Only the exact empty string is rejected; whitespace-only text is sent.
                if (!commentInput.getText().toString().equals("")) {
                    AddTaskCommentRequestModel commentModel = new AddTaskCommentRequestModel(taskId, commentInput.getText().toString());
                    TaskManager.getInstance().getDataManager().addTaskComment(commentModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> response) {
                            // Clearing focus first makes isFocused false, so the keyboard is
                            // hidden.
                            commentInput.clearFocus();
                            AppUtils.setSoftInputVisible(commentInput, commentInput.isFocused());
                            // The input is cleared only on success. After a failure the text stays
                            // for a retry, and onDestroy would keep it as a draft.
                            commentInput.setText("");
                            loadTaskComments();
                            loadTaskLogs();
                            findViewById(R.id.send).setEnabled(true);

                        }

                        @Override
                        public void onFail(String msg) {
                            commentInput.clearFocus();
                            AppUtils.setSoftInputVisible(commentInput, commentInput.isFocused());
                            ToastUtils.show(msg);
                            findViewById(R.id.send).setEnabled(true);
                        }
                    });
                } else {
                    ToastUtils.show("评论内容不能为空");
                    findViewById(R.id.send).setEnabled(true);
                }

            }
        });
        taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header block opens the priority menu for editable tasks.
                if (isReadOnly) {
                    ToastUtils.show("你没有权限修改");
                }
                else
                    showPriorityMenu(TaskDetailActivity.this);
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the title for an EditText filled with the current text, cursor at the end.
                // The finish box is hidden until a save succeeds.
                if (!isReadOnly) {
                    titleEdit.setVisibility(View.VISIBLE);
                    titleEdit.requestFocus();
                    titleEdit.setText(titleView.getText().toString());
                    titleEdit.setSelection(titleView.getText().toString().length());
                    titleView.setVisibility(View.GONE);
                    finishCheckBox.setVisibility(View.GONE);
                }
            }
        });

        // The shared key listener below saves the title when Enter is pressed.
        titleEdit.setOnKeyListener(titleKeyListener);

        descriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReadOnly) {
                    ToastUtils.show("你没有权限修改");
                }
                else {
                    // Opens the description editor with the task id and the current text. Its
                    // result returns as request code 1.
                    Intent intent = new Intent(TaskDetailActivity.this, AddTaskDescriptionActivity.class);
                    intent.putExtra("id", taskInfo.getTask_id());
                    intent.putExtra("defaultValue", descriptionView.getText().toString());
                    startActivityForResult(intent, 1);
                }
            }
        });

        findViewById(R.id.ll_task_detail_jiezhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReadOnly) {
                    ToastUtils.show("你没有权限修改");
                }
                else
                    DateUtils2.showDatePicker(TaskDetailActivity.this, Long.valueOf(endTime), TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(final Date date) {

                            // A null date means removal. The view shows "无", endTime becomes 0,
                            // and the edit is still sent, with "0".
                            if (date == null) {
                                endTimeView.setText("无");
                                endTime = 0;
                            }
                            else {
                                // Moves the chosen day to 23:59:59 in the device time zone, so the
                                // whole day counts as before the deadline.
                                date.setHours(23);
                                date.setMinutes(59);
                                date.setSeconds(59);
                                // A day earlier than DateUtils.normalizeTime of now is rejected
                                // with a toast, and no request is sent.
                                if (date.getTime() < DateUtils.normalizeTime(new Date().getTime())) {
                                    ToastUtils.show("不能小于当前时间");
                                    return;
                                }
                                String showDate = DateUtils2.formatDate(date.getTime());
                                endTime = (date.getTime());
                                endTimeView.setText(showDate);
                                endTimeView.setTextColor(Color.parseColor("#939395"));
                            }
                            TaskEditRequestModel model = new TaskEditRequestModel(taskInfo.getTask_id());
                            // The due time is sent as a decimal string of milliseconds.
                            model.setEnd_time(endTime + "");
                            TaskManager.getInstance().getDataManager().editTask(model, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<TaskEditResponseModel> response) {
                                    loadTaskLogs();
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });

                        }

                    }).showRemoveButton(!endTimeView.getText().toString().equals("无"), "移除截止日期");
            }
        });

        findViewById(R.id.rl_task_detail_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reminder model is rebuilt from the current actors on each tap, so
                // participant edits made here are included.
                CreateTaskNotifyModel _model = TaskUserHelper.createNotifyModel(actorUids, task);
                CreateTaskNotifyActivity.start(TaskDetailActivity.this, _model);
            }
        });

        // Adapter mode 4 is set before the data. The list is shown only when the task has at least
        // one file path, and the path list must be non-null here.
        fileAdapter = new TaskListAttacheAdapter(this, fileListView);
        fileListView.setAdapter(fileAdapter);
        if (task.getFile_path().size() > 0) {
            fileListView.setVisibility(View.VISIBLE);
        }
        else {
            fileListView.setVisibility(View.GONE);
        }
        fileAdapter.setOperate(4);
        fileAdapter.setAdapterData(task.getFile_path());
        attachmentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the current paths to FileListActivity. The edited list returns under
                // "filePaths" with request code operateTypeFile.
                Intent intent = new Intent(TaskDetailActivity.this, FileListActivity.class);
                intent.putExtra("files", task.getFile_path());
                startActivityForResult(intent, operateTypeFile);
            }
        });
    }

    private  void showRelations() {
        // Removes the old rows first, so repeated calls do not stack duplicates.
        relationInfoLayout.removeAllViews();
        // A relation committed on this screen overrides the task's own, and the task keeps it from
        // then on.
        if (this.relation != null) {
            task.setRelation(this.relation);
        }
        // task.getRelation() must be non-null. A null inner list draws nothing.
        final List<Relation.RelationBean> relations = task.getRelation().getRelation();
        if (relations != null) {
            for (int i = 0; i < relations.size(); i++) {
                final Relation.RelationBean relationBean = relations.get(i);
                View view = getLayoutInflater().inflate(R.layout.item_relate_info, null);
                ImageView iv_relate_head = (ImageView) view.findViewById(R.id.iv_relate_head);
                TextView tv_relate_title = (TextView) view.findViewById(R.id.tv_relate_title);
                TextView tv_relate_info_content = (TextView) view.findViewById(R.id.tv_relate_info_content);
                iv_relate_head.setImageResource(TaskUtils.getRelationIcon(relationBean.getTarget_type()));
                tv_relate_title.setText(TaskUtils.getRelationName(relationBean.getTarget_type()));
                tv_relate_info_content.setText(relationBean.getTarget_title());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target type chooses the screen to open. Types not listed here do
                        // nothing on tap.
                        switch (relationBean.getTarget_type()){
                            case 112:{
                                ApprovalDetailActivity.startDetailHideMenu(TaskDetailActivity.this,relationBean.getTarget_id(), true);
                                break;
                            }
                            case 130:{
                                // The target id goes through a string to become an int for the
                                // report screen.
                                WorkReportDetailActivity.start(TaskDetailActivity.this,Integer.parseInt(relationBean.getTarget_id()+""));
                                break;
                            }
                            case 110:{
                                // A related task opens a new detail screen in relation mode, where
                                // its own relation section does not react to taps.
                                TaskDetailActivity.startFromRelation(TaskDetailActivity.this, relationBean.getTarget_id(),true);
                                break;
                            }
                            case 128:{
                                // Types 128 and 111 both open CustomerPermissionActivity, with the
                                // final argument 2 and 1 respectively.
                                CustomerPermissionActivity.startPermission(TaskDetailActivity.this, Long.parseLong(relationBean.getTarget_id()+""),2);
                                break;
                            }
                            case 111:{
                                CustomerPermissionActivity.startPermission(TaskDetailActivity.this, Long.parseLong(relationBean.getTarget_id()+""),1);
                                break;
                            }
                        }
                    }
                });
                this.relationInfoLayout.addView(view);
            }
        }
    }

    private View.OnKeyListener titleKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of Enter is handled. The keyboard is hidden first, when the input
            // method is active.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                TaskEditRequestModel editModel = new TaskEditRequestModel(taskId);
                editModel.setTitle(titleEdit.getText().toString());
                // Titles longer than 100 UTF-16 characters are rejected with a toast, and the
                // editor stays open for changes.
                if(titleEdit.getText().toString().length()>100){
                    ToastUtils.show("标题长度不能大于100个字");
                }
                else {
                    TaskManager.getInstance().getDataManager().editTask(editModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<TaskEditResponseModel> response) {
                            // The views are swapped back only on success, and the title shows the
                            // trimmed text. On failure the editor stays open.
                            titleEdit.setVisibility(View.GONE);
                            titleView.setVisibility(View.VISIBLE);
                            finishCheckBox.setVisibility(View.VISIBLE);
                            titleView.setText(titleEdit.getText().toString().trim());
                            loadTaskLogs();
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
                // Returning true consumes the Enter key-up. Key-down and other keys return false
                // and pass on.
                return true;
            }
            return false;
        }
    };


    private void addCcUserIcon(long uid) {
        // Clears the layout and adds a single named head, 30 dp wide and 40 dp tall with a 5 dp
        // left margin.
        ccLayout.removeAllViews();
        UserIconImageView headView = new UserIconImageView(this);
        headView.setShowUserName(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.DensityUtils.dp2px(this, 30), AppUtils
                .DensityUtils.dp2px(this,
                        40));
        params.setMargins(AppUtils.DensityUtils.dp2px(this, 5), 0, 0, 0);
        headView.setLayoutParams(params);
        TaskUtils.displayHeadImage(headView, uid);
        ccLayout.addView(headView);
    }

    private void showParticipants(ArrayList<String> actors) {
        // Draws at most four named heads, then a "more" icon 30 dp tall in the fifth slot.
        // Example: 7 actors give 4 heads plus more; 4 actors give 4 heads; 5 give 4 heads plus
        // more.
        int count = actors.size();
        participantsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            UserIconImageView imageView = new UserIconImageView(this);
            boolean isShowName = false;
            int height = 40;
            if (i == 4) {
                // more
                imageView.img_circle_view.setImageResource(R.drawable.head_more);
                isShowName = false;
                height = 30;
            }
            else {
                // Index 4 is handled by the branch above, so this break is first reached at index
                // 5.
                if (i >= 4) {
                    break;
                }
                // uid
                TaskUtils.displayHeadImage(imageView, Long.parseLong(actors.get(i)));
                isShowName = true;
                height = 40;
            }

            imageView.setShowUserName(isShowName);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.DensityUtils.dp2px(this, 30), AppUtils
                    .DensityUtils.dp2px(this, height));
            params.setMargins(AppUtils.DensityUtils.dp2px(this, 5), 0, 0, 0);
            imageView.setLayoutParams(params);
            participantsLayout.addView(imageView);
        }
    }

    private void showLatestComment(final List<DBTaskCommenList> datas) {
        // Entry 0 is treated as the latest comment, and the count shown is the size of the local
        // query result.
        if (datas.size() > 0) {
            commentHeadView.setVisibility(View.VISIBLE);
            commentTimeView.setVisibility(View.VISIBLE);
            latestCommentView.setVisibility(View.VISIBLE);
            TaskUtils.displayHeadImage(commentHeadView, datas.get(0).getUid());
            commentCountView.setText(datas.size() + "");
            commentTimeView.setText(AppUtils.formatTime(datas.get(0).getInsert_time() + "", "MM.dd HH:mm"));
            // A reply reads "回复" (reply) plus the name plus the content. Both are HTML-encoded
            // before Html.fromHtml, so markup in them shows as text. An unresolved user appears as
            // "null".
            if (datas.get(0).getTo_uid() != null) {
                TaskUtils.getMember(datas.get(0).getTo_uid(), new DMListener<DBUserInfo>() {

                    @Override
                    public void onFinish(DBUserInfo returnValue) {
                        latestCommentView.setText(Html.fromHtml("回复" + "<font color=\"#00A0FF\">" + TextUtils.htmlEncode(String.valueOf(returnValue == null ? null : returnValue
                                .getUsername())) + "</font>" +" :" + TextUtils.htmlEncode(String.valueOf(datas.get(0).getContent()))));
                    }
                });
            }
            else {
                // A comment that is not a reply is shown as plain text.
                latestCommentView.setText(datas.get(0).getContent());
            }
        }
        else {
            // An empty list hides the head, time and text, and the count reads "0".
            commentHeadView.setVisibility(View.GONE);
            commentTimeView.setVisibility(View.GONE);
            latestCommentView.setVisibility(View.GONE);
            commentCountView.setText("0");
        }
    }

    private void showLatestLog(List<DBTaskLogList> datas) {
        if (datas.size() > 0) {
            findViewById(R.id.rl_task_detail_log).setVisibility(View.VISIBLE);
            // The icon and the HTML text for entry 0 both come from the data manager. Entry 0 is
            // treated as the latest log.
            logHeadView.setBackgroundResource(TaskManager.getInstance().getDataManager().getLogIcon(datas, 0));
            logView.setText(Html.fromHtml(TaskManager.getInstance().getDataManager().getLog(datas, 0)));
            logTimeView.setText(AppUtils.formatTime(datas.get(0).getInsert_time() + "", "MM.dd HH:mm"));
            logCountView.setText(datas.size() + "");
        }
        else {
            findViewById(R.id.rl_task_detail_log).setVisibility(View.GONE);
            logCountView.setText("0");
        }
    }

    /**
     * Handles the "oa.mytaskdetail.error" event: it ends the loading indicator and updates the
     * empty view's tips. The Integer payload is not read.
     */
    @Subscriber(tag = "oa.mytaskdetail.error")
    private void requestError(Integer msg) {
        dismissLoading();
        emptyView.updateTips();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Comments and logs reload for every result, including cancelled ones with no data.
        super.onActivityResult(requestCode, resultCode, data);
        loadTaskComments();
        loadTaskLogs();
        if (data != null) {
            // When data is non-null its extras must be too. The value is only used by cases 0 and
            // 1.
            String result = data.getExtras().getString("responseValue");
            switch (requestCode) {
                case 0:
                    titleView.setText(result);
                    break;
                case 1:
                    // An empty description hides the view. The result must be non-null here.
                    if (result.isEmpty()) {
                        descriptionView.setVisibility(View.GONE);
                    } else {
                        descriptionView.setVisibility(View.VISIBLE);
                        descriptionView.setText(result);
                    }
                    break;
            case 3:
                // The participant screen returns DBUserInfo objects under "result". Their ids
                // become strings and replace actorUids in place.
                List<DBUserInfo> users = (List<DBUserInfo>) data.getExtras().getSerializable("result");
                ArrayList<String> ids = new ArrayList<>();
                for(int i=0;i<users.size();i++){
                    ids.add(users.get(i).getId()+"");
                }
                actorUids.clear();
                actorUids.addAll(ids);
                showParticipants(ids);
                break;

            case operateTypeFile:
                if (data != null) {
                    if (data.getSerializableExtra("filePaths") != null) {
                        // The task's file list is replaced in place, so the adapter and the next
                        // FileListActivity see the new paths. The full list is then sent to the
                        // server.
                        task.getFile_path().clear();
                        task.getFile_path().addAll((ArrayList) data.getSerializableExtra
                                ("filePaths"));
                        fileAdapter.setAdapterData(task.getFile_path());
                        if (task.getFile_path().size() > 0) {
                            fileListView.setVisibility(View.VISIBLE);
                        }
                        else {
                            fileListView.setVisibility(View.GONE);
                        }
                        EditTaskAttachmentRequestModel model = new EditTaskAttachmentRequestModel();
                        model.setFile_path(task.getFile_path());
                        model.setTask_id(task.getTask_id());
                        TaskManager.getInstance().getDataManager().editTaskFile(model, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> response) {
                                // Code 0 shows a success toast and reloads logs. Any other code
                                // shows a generic failure toast, and the local list keeps the
                                // change.
                                if (response.getCode() == 0) {
                                    ToastUtils.show("附件修改成功");
                                    loadTaskLogs();
                                }
                                else {
                                    ToastUtils.show("附件修改失败");
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                }
                break;
                case 1001:
                    // Only a RESULT_OK result is applied; a cancelled one leaves the reminder as
                    // it was.
                    if( resultCode== Activity.RESULT_OK ){
                        final CreateTaskNotifyModel  _notifyModel=data.getParcelableExtra("CreateTaskNotifyActivity");
                        // Cancelling clears the reminder. Otherwise the bean from "MESSAGE_NOTIFY"
                        // is filled from the model, and if that bean is missing the old reminder
                        // stays.
                        if(_notifyModel.isCancelNotify()){
                            task.setRemindBean(null);
                        } else {

                            DBMyTaskList.RemindBean _remindData=(DBMyTaskList.RemindBean)data.getSerializableExtra("MESSAGE_NOTIFY");
                            if( _remindData!=null){
                                _remindData.setRemind_content(_notifyModel.getContent());
                                _remindData.setRemind_uids(_notifyModel.getNotifyUsers());
                                _remindData.setRemind_time(Long.parseLong(_notifyModel.getTime()));
                                task.setRemindBean(_remindData);
                            }

                        }
                        // The summary comes from the model's result text on both paths.
                        remindView.setText( _notifyModel.getResult());
                        loadTaskLogs();
                    }

                    break;
                default:
                    break;
            }
        }

    }

    public void showDeleteMenu(Context context) {
        if (task.getIs_lock() == 1) {

        }
        // The action sheet offers only "删除任务" (delete task).
        String[] strings = {"删除任务"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, strings, null);
        dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // The first confirm button only closes the dialog. The second sends the delete
                    // and then closes it.
                    final MaterialDialog dialog = DateUtils2.createConfirmDialog(TaskDetailActivity.this, "确定删除该任务？");
                    dialog.setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            TaskManager.getInstance().getDataManager().deleteTask(taskId, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> response) {
                                    // Code 0 closes the screen. Other codes show the server
                                    // message and the screen stays.
                                    if (response.getCode() == 0) {
                                        ToastUtils.show("删除成功");
                                        finish();
                                    } else {
                                        ToastUtils.show(response.getMsg());
                                    }

                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.show(msg);
                                }
                            });
                            dialog.dismiss();
                        }
                    }});
                    dialog.show();

                }
                // This call closes the action sheet. The confirm dialog variable is scoped to the
                // if block above.
                dialog.dismiss();
            }
        });

    }

    public void showPriorityMenu(Context context) {
        String[] strings = {"优先级高", "优先级中", "优先级低", "无"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, strings, null);
        dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {
                TaskEditRequestModel editModel = new TaskEditRequestModel(taskId);
                // Positions map to priorities 0→1, 1→2, 2→3 and 3→99. The tag is drawn with
                // position+1, so "无" draws 4, which reaches the same default label as 99.
                if (position == 3) {
                    editModel.setPriority(99);
                }
                else {
                    editModel.setPriority(position + 1);
                }
                TaskManager.getInstance().getDataManager().editTask(editModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<TaskEditResponseModel> response) {
                        if (response.getCode() == 0) {
                            showPriorityTag(position + 1);
                            loadTaskLogs();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.show(msg);
                    }
                });
                dialog.dismiss();
            }

        });

    }

    private void showPriorityTag(int priority) {

        TextView txt_tag_all = new TextView(this);
        txt_tag_all.setTextSize(10);
        // Values 1 to 3 get a label and a coloured background. Any other value reads "无优先级" (no
        // priority) with no background.
        switch (priority) {
            case 1:
                txt_tag_all.setText("优先级高");
                txt_tag_all.setBackgroundResource(R.drawable.lab_height);
                break;
            case 2:
                txt_tag_all.setText("优先级中");
                txt_tag_all.setBackgroundResource(R.drawable.lab_middle);
                break;
            case 3:
                txt_tag_all.setText("优先级低");
                txt_tag_all.setBackgroundResource(R.drawable.lab_low);
                break;
            default:
                txt_tag_all.setText("无优先级");
                break;
        }
        txt_tag_all.setTextColor(Color.WHITE);
        // The layout is cleared so each call leaves exactly one tag.
        priorityLayout.removeAllViews();
        priorityLayout.addView(txt_tag_all);
    }

    @Override
    protected void onDestroy() {

        // Non-empty input is kept as a draft with reply id 0. Empty input deletes "cache/TASK_"
        // plus the id plus ".txt" under the app directory, so the next open finds no old draft.
        if (!commentInput.getText().toString().isEmpty()) {
            DraftBean draft = new DraftBean();
            draft.setContent(commentInput.getText().toString());
            draft.setReplyCommentId(0L);
            AppUtils.saveCache(draft, this, "TASK_" + taskId);
        }
        else {
            AppUtils.deleteFile(AppUtils.getAppDir(this) + "/cache/TASK_" + taskId + ".txt");
        }

        // Undoes the registration made in onCreate before the activity is torn down.
        TaskManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
