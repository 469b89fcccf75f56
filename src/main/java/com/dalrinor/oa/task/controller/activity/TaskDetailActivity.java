/*
 * Shows one task's details and lets its creator or principal change the status, principal,
 * participants, title, description, priority, due date and attachments, while any viewer may
 * follow the task, comment on it and set a reminder. onCreate takes the task from the intent or
 * fetches it by id. applyEditRights then sets isHideEditButton, and getData renders the task
 * through setData before loading the comment and log summaries. Each edit is sent through
 * TaskManager's dataManager, and a successful edit usually re-runs getDBTaskLogList so the newest
 * log entry appears. Child screens report back through onActivityResult, keyed by request code.
 * The activity's state lives in dbMyTaskList, canyurenData, isHideEditButton and the two default
 * picker times.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.db.DBTaskCommenListMode;
import com.dalrinor.oa.db.DBTaskLogListMode;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.controller.adapter.TaskListAttacheAdapter;
import com.dalrinor.workspace.task.model.request.AddTaskCommentRequestModel;
import com.dalrinor.oa.task.model.request.AddTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskAttachmentRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskRemindRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditStatusRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TaskDetailActivity extends BaseActionBarActivity {
    /**
     * Task id from the launching intent, or 0 when the extra is missing; every request and both
     * incremental list queries are keyed by it.
     */
    private long taskId;
    /**
     * Initial value for the due-date picker: the task's end time when it loads, then whatever date
     * was last accepted.
     */
    private long defaultEndTime;
    /**
     * Initial value for the reminder picker: 0 when the task has no reminder bean, then the last
     * reminder time accepted.
     */
    private long defaultRemindTime;
    private LinearLayout ll_task_detail_canyuren;
    private LinearLayout ll_task_detail_caosongren;
    private RelativeLayout rl_task_detail;
    private CheckBox cb_task_detail;
    private CheckBox cb_task_detail_shoucang;
    private RoundImageView circle_image_head;
    private RoundImageView circle_image_head_commen;
    /**
     * True when the current user is neither the task's uid nor its principal. Most edit handlers
     * read it at click time and stop with a toast.
     */
    private boolean isHideEditButton;
    private RelativeLayout rl_task_detail_description;
    private NativePlugin plugin;
    private TextView tv_task_detail_title;
    private TextView tv_task_detail_description;
    private TextView tv_task_detail_endtime;
    private TextView tv_task_detail_tixing;
    private TextView tv_task_detail_commen_count;
    private TextView tv_task_detail_commen_time;
    private ImageView circle_image_head_log;
    private ListView listview;
    private RelativeLayout rl_task_detail_fujian;
    private TaskListAttacheAdapter mFootviewAdapter;
    private TextView tv_task_detail_taolun;
    private TextView tv_task_detail_rizhi;
    private TextView tv_task_detail_log_time;
    private TextView tv_task_detail_log_count;
    private EditText et_task_detail_addcomment;
    private LinearLayout ll_youxianji;
    private EditText et_task_detail_title;
    private ActionMenuManager actionMenuManager;

    /**
     * Participant ids as strings. They drive the head row and are converted to longs for
     * ParticipantActivity, so each entry must parse as a long.
     */
    private ArrayList<String> canyurenData = new ArrayList<>();
    /**
     * The task being shown. It comes from the "data" intent extra or from getTaskDetail. setData
     * and the attachment code read it directly, so it must be set before setData runs.
     */
    private DBMyTaskList dbMyTaskList;
    private EmptyView mEmptyView;
    /**
     * Request code for AttachmentListActivity, matched by the ATTACHMENT_RESULT case in
     * onActivityResult.
     */
    private final int ATTACHMENT_RESULT = 10;

    /**
     * Passes only the task id. A caller using this entry point gives no "data" extra, so onCreate
     * takes the fetch path, and no "isFollow" extra, so the follow box starts unchecked.
     */
    public static void doStartActivity(Context context, long taskId) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    private void initIntent() {
        // A missing extra yields 0, which is then sent as the task id in every request.
        taskId = getIntent().getLongExtra("taskId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before either branch below, because setData and the empty view use the
        // views it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("任务详情").
                setBackText("返回");
        initIntent();
        try {
            // If the extra is absent or the read throws, dbMyTaskList stays null and the else
            // branch fetches the task from the server.
            dbMyTaskList = (DBMyTaskList) getIntent().getSerializableExtra("data");
        } catch (Exception e) {

        }
        initView();
        if (dbMyTaskList != null) {
            dbMyTaskList.setToModel();

            // Edit rights are applied before getData so the status box is hidden and the menu set
            // before the task is drawn.
            applyEditRights();
            getData();
        } else {
            // The fetch calls applyEditRights and getData itself once the task arrives.
            getTaskDetailIfNotData();
        }
        // Records a read for this task. It runs on both branches, and its result is ignored in
        // both callbacks.
        addRead();

    }

    private void addRead() {
        TaskManager.getInstance().dataManager.AddReadLog(taskId, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void initView() {
        ScrollView scrollView5 = (ScrollView) findViewById(R.id.scrollView5);
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        // The scroll view is handed to the empty view as an extra view, alongside the empty view's
        // own states.
        mEmptyView.addExtraView(scrollView5);
        // The retry hook names getData as a string, so renaming that method means updating this
        // string too.
        mEmptyView.setRetryListener(this, "getData");
        cb_task_detail = (CheckBox) findViewById(R.id.cb_task_detail);
        cb_task_detail_shoucang = (CheckBox) findViewById(R.id.cb_task_detail_shoucang);
        rl_task_detail = (RelativeLayout) findViewById(R.id.rl_task_detail);
        rl_task_detail_description = (RelativeLayout) findViewById(R.id.rl_task_detail_description);
        tv_task_detail_title = (TextView) findViewById(R.id.tv_task_detail_title);
        tv_task_detail_description = (TextView) findViewById(R.id.tv_task_detail_description);
        tv_task_detail_endtime = (TextView) findViewById(R.id.tv_task_detail_endtime);
        tv_task_detail_tixing = (TextView) findViewById(R.id.tv_task_detail_tixing);
        circle_image_head = (RoundImageView) findViewById(R.id.circle_image_head);
        ll_task_detail_canyuren = (LinearLayout) findViewById(R.id.ll_task_detail_canyuren);
        ll_task_detail_caosongren = (LinearLayout) findViewById(R.id.ll_task_detail_caosongren);
        tv_task_detail_taolun = (TextView) findViewById(R.id.tv_task_detail_taolun);
        circle_image_head_commen = (RoundImageView) findViewById(R.id.circle_image_head_commen);
        tv_task_detail_commen_count = (TextView) findViewById(R.id.tv_task_detail_commen_count);
        tv_task_detail_commen_time = (TextView) findViewById(R.id.tv_task_detail_commen_time);
        circle_image_head_log = (ImageView) findViewById(R.id.circle_image_head_log);
        tv_task_detail_rizhi = (TextView) findViewById(R.id.tv_task_detail_rizhi);
        tv_task_detail_log_time = (TextView) findViewById(R.id.tv_task_detail_log_time);
        tv_task_detail_log_count = (TextView) findViewById(R.id.tv_task_detail_log_count);
        et_task_detail_addcomment = (EditText) findViewById(R.id.et_task_detail_addcomment);
        et_task_detail_title = (EditText) findViewById(R.id.et_task_detail_title);
        ll_youxianji = (LinearLayout) findViewById(R.id.ll_youxianji);
        rl_task_detail_fujian = (RelativeLayout) findViewById(R.id.rl_task_detail_fujian);
        listview = (ListView) findViewById(R.id.listview);

    }

    /**
     * With no task yet, fetches it by id first. When offline, nothing is rendered and the net-error
     * state is shown instead.
     */
    private void getData() {
        // Checked on every call, including retries from the empty view, so a retry while still
        // offline just refreshes the tips again.
        boolean flag = Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            if (dbMyTaskList == null) {
                getTaskDetailIfNotData();
                return;
            }
            defaultEndTime = dbMyTaskList.getEnd_time();
            // A task with no reminder bean starts the reminder picker at time 0.
            if (dbMyTaskList.getRemindBean() == null) {
                defaultRemindTime = 0L;
            } else {
                defaultRemindTime = dbMyTaskList.getRemindBean().getRemind_time();
            }
            // setData attaches every click listener, and the two calls after it fill the comment
            // and log summaries from local tables once their incremental requests return.
            setData(dbMyTaskList);
            getDBTaskCommenList();
            getDBTaskLogList();
        } else {
            mEmptyView.updateTips();
        }
    }

    private void applyEditRights() {
        // The current user id is parsed as a long and compared with the task's uid and principal;
        // a match on either one grants edit rights.
        long uid = Long.parseLong(TaskUtils.getUserId());
        if (dbMyTaskList.getUid() == uid || dbMyTaskList.getPrincipal() == uid) {
            isHideEditButton = false;
        } else {
            isHideEditButton = true;
        }
        if (isHideEditButton) {
            // Users without rights lose the status checkbox and get no right-hand menu. The click
            // handlers still check the flag as well.
            cb_task_detail.setVisibility(View.GONE);
        } else {
            // The menu only opens the action sheet, whose single entry deletes the task.
            actionMenuManager.setRightText("更多", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dbMyTaskList != null) {
                        ActionSheetDialog(TaskDetailActivity.this);
                    }
                }
            });
        }
    }

    private void getTaskDetailIfNotData() {
        // The progress dialog is dismissed on both success and failure below.
        showProgressDialog();
        TaskManager.getInstance().dataManager.getTaskDetail(taskId, new HttpInterface<HttpResponse<DBMyTaskList>>() {
            @Override
            public void onSuccess(HttpResponse<DBMyTaskList> data) {
                dismissDialog();
                // The empty view is hidden before the body is checked, so a failure code still
                // clears it before showing its own message or toast.
                mEmptyView.hide();
                if (data.isSuccess()) {
                    // On success the fetched task replaces dbMyTaskList, and getData then takes
                    // its normal path because the field is no longer null.
                    dbMyTaskList = data.getData();
                    applyEditRights();
                    getData();
                } else {
                    // This one server code shows a message with the no_task image in the empty
                    // view instead of a toast.
                    if (data.getCode() == 1102106) {
                        mEmptyView.showMessage("当前任务已被删除", R.drawable.no_task);
                    } else {
                        ToastView.toast(TaskDetailActivity.this, data.getMsg(), "s");
                    }
                }

            }

            @Override
            public void onFail(String error) {
                // A transport failure shows the network-error state.
                mEmptyView.updateTips();
                dismissDialog();
            }
        });
    }

    private void getDBTaskLogList() {
        // The id is sent as a string. The identity is the local increment time for this task, so
        // the server only needs to return newer log entries.
        MyTaskLogListRequestModel myTaskLogListRequestModel = new MyTaskLogListRequestModel(taskId + "");
        myTaskLogListRequestModel.setIdentity(DBTaskLogListMode.getInstance().getIncrementTime(taskId + ""));
        myTaskLogListRequestModel.setIncrement_type(0);
        // Up to 500 entries are asked for in one request.
        myTaskLogListRequestModel.setLimit(500);
        TaskManager.getInstance().dataManager.getTaskLogList(myTaskLogListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskLogList>> data) {


                // The response body is not read here. The summary comes from
                // DBTaskLogListMode.getList after the request returns, and a null list leaves the
                // summary as it was.
                DBTaskLogListMode.getInstance().getList(0, 1, taskId, new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> data) {
                        if (data != null) {
                            setTaskLog(data);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                // A failed request shows the error but leaves the old summary in place.
                ToastView.toast(TaskDetailActivity.this, error, "");
            }
        });
    }

    private void getDBTaskCommenList() {
        MyTaskCommenListRequestModel myTaskCommenListRequestModel = new MyTaskCommenListRequestModel(taskId + "");
        // Same incremental pattern as the log request, using the comment table's increment time
        // for this task id.
        myTaskCommenListRequestModel.setIdentity(DBTaskCommenListMode.getInstance().getIncrementTime(taskId + ""));
        myTaskCommenListRequestModel.setIncrement_type(0);
        myTaskCommenListRequestModel.setLimit(500);
        TaskManager.getInstance().dataManager.getTaskCommenList(myTaskCommenListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskCommenList>> data) {
                // The comment summary is read back from the local comment table, not from the
                // response; null skips the update.
                DBTaskCommenListMode.getInstance().getList(0, 1, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> data) {
                        if (data != null) {
                            setCommenData(data);
                        }
                    }
                });
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(TaskDetailActivity.this, error, "");
            }
        });
    }

    private void setData(DBMyTaskList data) {
        // A null actor list adds nothing. The list is appended to, not replaced, so its contents
        // depend on how often setData runs.
        canyurenData.addAll(data.getActor_uids() == null ? new ArrayList<String>() : data.getActor_uids());
        // Status 2 draws the title struck through and grey with the box checked; any other status
        // draws plain text with the box unchecked.
        if (data.getStatus() == 2) {
            cb_task_detail.setChecked(true);
            SpannableString ss = new SpannableString(data.getTitle());
            ss.setSpan(new StrikethroughSpan(), 0, data.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_task_detail_title.setText(ss);
        } else {
            cb_task_detail.setChecked(false);
            tv_task_detail_title.setText(data.getTitle());
        }
        cb_task_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles before onClick runs, so isChecked is already the new state.
                // For example, tapping an unchecked box sends status 2, and tapping a checked box
                // sends status 1.
                int status = 1;
                if (cb_task_detail.isChecked()) {
                    status = 2;
                }
                // Without rights the toggle is flipped back and nothing is sent. The box is
                // already hidden for such users by applyEditRights.
                if (isHideEditButton) {
                    if (cb_task_detail.isChecked()) {
                        cb_task_detail.setChecked(false);
                    } else {
                        cb_task_detail.setChecked(true);
                    }
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    TaskEditStatusRequestModel taskEditStatusRequestModel = new TaskEditStatusRequestModel(taskId, status);
                    TaskManager.getInstance().dataManager.editTaskStatus(taskEditStatusRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                            // Both code 0 and isSuccess must hold to draw the done style. Code 0
                            // with the box unchecked, or with isSuccess false, draws the
                            // in-progress style.
                            if (data1.getCode() == 0) {
                                if (cb_task_detail.isChecked() && data1.isSuccess()) {
                                    cb_task_detail.setChecked(true);
                                    SpannableString ss = new SpannableString(data.getTitle());
                                    ss.setSpan(new StrikethroughSpan(), 0, data.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_task_detail_title.setText(ss);
                                    ToastView.toast(TaskDetailActivity.this, "当前任务已完成", "");
                                } else {
                                    cb_task_detail.setChecked(false);
                                    tv_task_detail_title.setText(data.getTitle());
                                    ToastView.toast(TaskDetailActivity.this, "当前任务进行中", "");
                                }
                                getDBTaskLogList();
                            } else {
                                // A nonzero code undoes the click's toggle, so the box shows the
                                // server's unchanged status.
                                if (cb_task_detail.isChecked()) {
                                    cb_task_detail.setChecked(false);
                                } else {
                                    cb_task_detail.setChecked(true);
                                }
                                ToastView.toast(TaskDetailActivity.this, data1.getMsg(), "");
                            }

                        }

                        @Override
                        public void onFail(String error) {
                            // A failed request also flips the box back to where it was before the
                            // click.
                            if (cb_task_detail.isChecked()) {
                                cb_task_detail.setChecked(false);
                            } else {
                                cb_task_detail.setChecked(true);
                            }
                            ToastView.toast(TaskDetailActivity.this, error, "");
                        }
                    });
                }

            }
        });
        // The follow state comes only from the "isFollow" intent extra, not from the task's follow
        // list.
        cb_task_detail_shoucang.setChecked(getIntent().getBooleanExtra("isFollow", false));
        cb_task_detail_shoucang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> tempList = new ArrayList<>();
                // The follow list is cloned so the task's own list is not changed before the
                // server accepts the edit. The current user id is added only if absent and removed
                // only if present.
                @SuppressWarnings("unchecked")
                ArrayList<String> followUid = (ArrayList<String>) dbMyTaskList.getFollow_uids().clone();
                if (cb_task_detail_shoucang.isChecked()) {
                    if (!followUid.contains(TaskUtils.getUserId())) {
                        followUid.add(TaskUtils.getUserId());
                    }
                } else {
                    if (followUid.contains(TaskUtils.getUserId())) {
                        followUid.remove(TaskUtils.getUserId());
                    }
                }
                EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(taskId, followUid);
                // Type 2 marks this user-list edit as the follow list. Type 1 is used for
                // participants and type 3 for the principal elsewhere in this class.
                editTaskUserRequestModel.setType(2);
                TaskManager.getInstance().dataManager.editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        if (data.getCode() == 0) {
                            if (!cb_task_detail_shoucang.isChecked()) {
                                ToastView.toast(TaskDetailActivity.this, "取消关注", "");
                            } else {
                                ToastView.toast(TaskDetailActivity.this, "关注成功", "");
                            }
                            getDBTaskLogList();
                        } else {
                            ToastView.toast(TaskDetailActivity.this, data.getMsg(), "");
                            // A nonzero code always leaves the box unchecked, whichever way the
                            // user toggled it.
                            cb_task_detail_shoucang.setChecked(false);

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A server error code arrives here too; the toggle the click made is undone.
                        cb_task_detail_shoucang.setChecked(!cb_task_detail_shoucang.isChecked());
                        ToastView.toast(TaskDetailActivity.this, error, "");
                    }
                });
            }
        });

        // Both null and empty descriptions hide the description text.
        if (data.getDescription() == null || data.getDescription().isEmpty()) {
            tv_task_detail_description.setVisibility(View.GONE);
        } else {
            tv_task_detail_description.setVisibility(View.VISIBLE);
            tv_task_detail_description.setText(data.getDescription());
        }

        // Both branches show the same date text. An empty string from getExpireTime selects the
        // first colour, which is the same one used after picking a valid due date, and any other
        // result selects the second colour.
        if (Utils.getExpireTime(data.getEnd_time(), new Date().getTime()).equals("")) {
            tv_task_detail_endtime.setText(com.dalrinor.utils.Utils.getDate(data.getEnd_time()));
            tv_task_detail_endtime.setTextColor(Color.parseColor("#939395"));
        } else {
            tv_task_detail_endtime.setText(com.dalrinor.utils.Utils.getDate(data.getEnd_time()));
            tv_task_detail_endtime.setTextColor(Color.parseColor("#ff3366"));
        }
        // A reminder with id 0 is treated as no reminder, leaving the field's text empty. That
        // empty text is what later makes the picker add a new reminder instead of editing one.
        if (data.getRemindBean() != null && data.getRemindBean().getId() != 0) {
            tv_task_detail_tixing.setText(com.dalrinor.utils.Utils.getDateTime(data.getRemindBean().getRemind_time()));
        }
        // The priority value maps to a label in addYouXianJiView. Any value other than 1, 2 or 3,
        // such as 99, shows the default label.
        addYouXianJiView(data.getPriority());
        TaskUtils.displayHeadImage(circle_image_head, data.getUid());
        setCanyurenHead(canyurenData);
        // This row shows the principal's head.
        setChaoSongRenHead(data.getPrincipal());
        //负责人
        findViewById(R.id.rl_task_detail_chaosong).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The principal picker is guarded by edit rights.
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                    return;
                }
                UserOptions userOptions = new UserOptions();
                // Single selection, so only the first selected user is used below.
                userOptions.setSingle(true);
                userOptions.setCanCheckAll(false);
                userOptions.setTitle("选择负责人");
                UserManager.getInstance().intentToChecked(TaskDetailActivity.this, userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> userInfoSelected, Context checkedContext) {
                        // The selected id is parsed as a long and looked up locally before the
                        // request is built.
                        TaskUtils.getMember(Long.parseLong(userInfoSelected.get(0).getId()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(final DBUserInfo dbMember) {
                                // Captured before the request, this is the principal already on
                                // dbMyTaskList. On success it is added to the participant row if
                                // it is not there yet.
                                final String _principalUid = "" + dbMyTaskList.getPrincipal();
                                ArrayList<String> principalUid = new ArrayList<>();
                                principalUid.add("" + dbMember.getId());
                                EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(getIntent().getLongExtra("taskId", 0), principalUid);
                                // Type 3 sends the one-element list as the new principal.
                                editTaskUserRequestModel.setType(3);
                                TaskManager.getInstance().dataManager.editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                    @Override
                                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                        // On success the principal head shows the chosen user and
                                        // a task increment sync is started. The success callback
                                        // does not check the response code.
                                        setChaoSongRenHead(dbMember.getId());
                                        OAIncrementManager.getTaskIncrement(TaskDetailActivity.this);
                                        if (!canyurenData.contains(_principalUid)) {
                                            canyurenData.add(_principalUid);
                                            setCanyurenHead(canyurenData);
                                        }
                                        getDBTaskLogList();
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        ToastView.toast(TaskDetailActivity.this, error, "");
                                    }
                                });
                                // Runs as soon as the request is sent, not when it finishes, so
                                // the picker is closed whatever the outcome.
                                UserManager.getInstance().checkedComplete();
                            }
                        });


                    }
                });
            }
        });
        //参与人
        findViewById(R.id.rl_task_detail_canyuren).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With participants, tapping opens ParticipantActivity for result with request
                // code 3. With none, it opens the user picker directly.
                if (canyurenData.size() > 0) {
                    Intent intent = new Intent(TaskDetailActivity.this, ParticipantActivity.class);
                    ArrayList<Long> uidList = new ArrayList<>();
                    for (String uid : canyurenData) {
                        uidList.add(Long.parseLong(uid));
                    }
                    intent.putExtra("Uid", uidList);
                    intent.putExtra("isActor", 1);
                    // The child screen is read-only only when the user lacks edit rights and is
                    // not a participant, so participants can manage the list too.
                    intent.putExtra("isHideEditButton", isHideEditButton && !canyurenData.contains(TaskUtils.getUserId()));
                    intent.putExtra("taskId", taskId);
                    if (getIntent().getIntExtra("type", 0) == TaskMainActivity.WOCANYU) {
                        intent.putExtra("isFromCanyu", true);
                    }
                    // Request code 3 matches the case in onActivityResult that replaces
                    // canyurenData from the returned "result" list.
                    startActivityForResult(intent, 3);
                } else {
                    // Same rule as above: a participant or an editor may pick participants.
                    if (isHideEditButton && !canyurenData.contains(TaskUtils.getUserId())) {
                        ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                        return;
                    }
                    UserOptions userOptions = new UserOptions();
                    userOptions.setTitle("选择参与人");
                    final ArrayList<String> list = new ArrayList<String>();
                    UserManager.getInstance().intentToChecked(TaskDetailActivity.this, userOptions, new UserCheckedListener() {
                        @Override
                        public void onChecked(List<UserItem> userInfoSelected, Context checkedContext) {
                            list.clear();
                            for (int i = 0; i < userInfoSelected.size(); i++) {
                                list.add(userInfoSelected.get(i).getId());
                            }
                            // The local list and the heads are replaced before the request is
                            // sent. A failed request only shows a toast and does not restore the
                            // previous list.
                            canyurenData.clear();
                            canyurenData.addAll(list);
                            setCanyurenHead(list);

                            EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(getIntent().getLongExtra("taskId", 0), list);
                            // Type 1 sends the whole selection as the participant list.
                            editTaskUserRequestModel.setType(1);
                            TaskManager.getInstance().dataManager.editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                    getDBTaskLogList();
                                }

                                @Override
                                public void onFail(String error) {
                                    ToastView.toast(TaskDetailActivity.this, error, "");
                                }
                            });
                            UserManager.getInstance().checkedComplete();
                        }
                    });

                }

            }
        });
        //日志
        findViewById(R.id.rl_task_detail_rizhi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailActivity.this, TaskLogListActivity.class);
                intent.putExtra("taskId", taskId);
                // Both the log and comment screens use request code 100, which has no case in
                // onActivityResult; their return still triggers the summary refresh there.
                startActivityForResult(intent, 100);
            }
        });
        //讨论
        findViewById(R.id.rl_task_detail_taolun).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TaskDetailActivity.this, TaskCommentListActivity.class);
                intent.putExtra("taskId", taskId);
                startActivityForResult(intent, 100);
            }
        });
        //发送

        findViewById(R.id.send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.send).setEnabled(false);//屏蔽，防止多次点击
                // Only an exactly empty string is rejected; a comment of only spaces is sent.
                if (et_task_detail_addcomment.getText().toString().equals("")) {
                    ToastView.toast(TaskDetailActivity.this, "评论内容不能为空", "");
                    findViewById(R.id.send).setEnabled(true);//恢复
                } else {
                    AddTaskCommentRequestModel addTaskCommentRequestModel = new AddTaskCommentRequestModel(taskId, et_task_detail_addcomment.getText().toString());
                    TaskManager.getInstance().dataManager.addTaskComment(addTaskCommentRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                            // The input is cleared and the comment and log summaries are both
                            // reloaded, then the button is enabled again on either outcome.
                            et_task_detail_addcomment.setText("");
                            getDBTaskCommenList();
                            getDBTaskLogList();
                            findViewById(R.id.send).setEnabled(true);//恢复
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(TaskDetailActivity.this, error, "");
                            findViewById(R.id.send).setEnabled(true);//恢复
                        }
                    });

                }
            }
        });

        rl_task_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Priority changes need edit rights.
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                    return;
                }
                youXianJiActionSheetDialog(TaskDetailActivity.this);
            }
        });
        // 任务编辑单击事件
        tv_task_detail_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without edit rights a tap on the title does nothing, with no toast.
                if (isHideEditButton) {
                } else {
                    et_task_detail_title.setVisibility(View.VISIBLE);
                    et_task_detail_title.requestFocus();
                    // The edit box takes the title's plain text, so the strikethrough styling is
                    // dropped, and the cursor is placed at the end. The box is saved by
                    // onKeyListener when Enter is released.
                    et_task_detail_title.setText(tv_task_detail_title
                            .getText().toString());
                    et_task_detail_title.setSelection(tv_task_detail_title
                            .getText().toString().length());
                    tv_task_detail_title.setVisibility(View.GONE);
                    cb_task_detail.setVisibility(View.GONE);
                }
            }
        });
        //任务标题按下事件
        et_task_detail_title.setOnKeyListener(onKeyListener);
        //描述
        rl_task_detail_description.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    Intent intent = new Intent(TaskDetailActivity.this, AddTaskDescriptionActivity.class);
                    // Request code 1 matches the description case in onActivityResult, which reads
                    // the "content" extra.
                    intent.putExtra("id", data.getTask_id());
                    intent.putExtra("content", tv_task_detail_description.getText().toString());
                    startActivityForResult(intent, 1);
                }
            }
        });
        //截至日期
        findViewById(R.id.ll_task_detail_jiezhi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    // The picker starts at defaultEndTime and offers only year, month and day.
                    TimePickerView timePickerView = com.dalrinor.utils.Utils.timePicker(TaskDetailActivity.this, defaultEndTime, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // The chosen day is set to its last second, so today is still a valid
                            // due date. For example, picking today at 10:00 network time gives
                            // today at 23:59:59, which is not before the current time and is
                            // accepted.
                            date.setHours(23);
                            date.setMinutes(59);
                            date.setSeconds(59);
                            // The comparison uses network time from NetWortTimeUtils, not just the
                            // device clock.
                            if (date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                                ToastView.toast(TaskDetailActivity.this, "不能小于当前时间", "");
                            } else {
                                String strDate = com.dalrinor.utils.Utils.getDate(date.getTime());
                                // The field and text change before the request is sent. A failed
                                // request leaves the new date shown and only shows a toast.
                                defaultEndTime = date.getTime();
                                tv_task_detail_endtime.setText(strDate);
                                tv_task_detail_endtime.setTextColor(Color.parseColor("#939395"));
                                TaskEditRequestModel taskEditRequestModel = new TaskEditRequestModel(data.getTask_id());
                                // The end time is sent as a millisecond string.
                                taskEditRequestModel.setEnd_time(defaultEndTime + "");
                                TaskManager.getInstance().dataManager.editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                                    @Override
                                    public void onSuccess(HttpResponse<TaskEditResponseModel> data) {
                                        getDBTaskLogList();
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        ToastView.toast(TaskDetailActivity.this, error, "");
                                    }
                                });
                            }
                        }
                    });
                    // The due-date picker hides its center button, so only the reminder picker can
                    // deliver a null date.
                    timePickerView.setCenterButtonVisible(false);
                }
            }
        });
        findViewById(R.id.rl_task_detail_remind).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reminder editor performs no edit-rights check. The picker starts at
                // defaultRemindTime and offers the full date and time.
                TimePickerView timePickerView = com.dalrinor.utils.Utils.timePicker(TaskDetailActivity.this, defaultRemindTime, TimePickerView.Type.ALL, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A null date is handled as deleting the current reminder, using the id
                        // held on the task's reminder bean.
                        if (date == null) {

                            TaskManager.getInstance().dataManager.deleteTaskRemind(data.getRemindBean().getId() + "", new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                    ToastView.toast(TaskDetailActivity.this, "任务提醒取消成功", "");
                                    // After a delete the text is empty again, so the next pick
                                    // adds a new reminder.
                                    tv_task_detail_tixing.setText("");
                                }

                                @Override
                                public void onFail(String error) {
                                    ToastView.toast(TaskDetailActivity.this, error, "");
                                }
                            });
                        } else {
                            // Unlike the due date, the reminder time is checked as picked, with no
                            // rounding.
                            if (date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                                ToastView.toast(TaskDetailActivity.this, "不能小于当前时间", "");
                            } else {
                                defaultRemindTime = date.getTime();
                                // An empty reminder text means there is no reminder yet, so one is
                                // added. Otherwise the existing reminder is edited by the bean's
                                // id.
                                if (tv_task_detail_tixing.getText().toString().isEmpty()) {

                                    AddTaskRemindRequestModel addTaskRemindRequestModel = new AddTaskRemindRequestModel();
                                    addTaskRemindRequestModel.setRemind_time(defaultRemindTime);
                                    // The intent has no "id" key under doStartActivity, so this
                                    // falls back to the task's own id.
                                    addTaskRemindRequestModel.setTask_id(getIntent().getLongExtra("id", data.getTask_id()));
                                    addTaskRemindRequestModel.setUid(Long.parseLong(TaskUtils.getUserId()));
                                    addTaskRemindRequestModel.setRemind_model(1);
                                    TaskManager.getInstance().dataManager.addTaskRemind(addTaskRemindRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                                            if (data1.getCode() == 0) {
                                                // The new reminder's id from the response is stored
                                                // on the task, so later edits and deletes from this
                                                // screen can address it.
                                                DBMyTaskList.RemindBean bean = new DBMyTaskList.RemindBean();
                                                bean.setId(data1.getData().getId());
                                                data.setRemindBean(bean);
                                                tv_task_detail_tixing.setText(com.dalrinor.utils.Utils.getDateTime(defaultRemindTime));
                                                ToastView.toast(TaskDetailActivity.this, "新建成功", "");
                                            } else {
                                                ToastView.toast(TaskDetailActivity.this, data1.getMsg(), "");
                                            }
                                            // The log summary is reloaded even when the add
                                            // returned a nonzero code.
                                            getDBTaskLogList();
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            ToastView.toast(TaskDetailActivity.this, error, "");
                                        }
                                    });

                                } else {
                                    EditTaskRemindRequestModel editTaskRemindRequestModel = new EditTaskRemindRequestModel();
                                    editTaskRemindRequestModel.setRemind_time(defaultRemindTime);
                                    editTaskRemindRequestModel.setId(data.getRemindBean().getId());
                                    editTaskRemindRequestModel.setRemind_type(1);
                                    editTaskRemindRequestModel.setRemind_model(1);
                                    TaskManager.getInstance().dataManager.editTaskRemind(editTaskRemindRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                            tv_task_detail_tixing.setText(com.dalrinor.utils.Utils.getDateTime(defaultRemindTime));
                                            getDBTaskLogList();
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            ToastView.toast(TaskDetailActivity.this, error, "");
                                        }
                                    });
                                }

                            }
                        }
                    }
                });
                // The center button is shown only when a reminder time is displayed, so it appears
                // only when there is something to delete.
                timePickerView.setCenterButtonVisible(!tv_task_detail_tixing.getText().toString().equals("") ? true : false);

            }
        });
        //附件
        mFootviewAdapter = new TaskListAttacheAdapter(this, listview);
        listview.setAdapter(mFootviewAdapter);
        // The attachment list is read from dbMyTaskList, not the data parameter, and must be
        // non-null. Operate mode 1 is set before the data is given to the adapter.
        if (dbMyTaskList.getFile_path().size() > 0) {
            listview.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.GONE);
        }
        mFootviewAdapter.setOperate(1);
        mFootviewAdapter.setAdapterData(dbMyTaskList.getFile_path());


        rl_task_detail_fujian.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opening the attachment editor needs edit rights.
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    Intent intent = new Intent(TaskDetailActivity.this, AttachmentListActivity.class);
                    // Every current file is marked as uploaded before the list goes to
                    // AttachmentListActivity.
                    for (int i = 0; i < dbMyTaskList.getFile_path().size(); i++) {
                        dbMyTaskList.getFile_path().get(i).setUploaded(true);
                    }
                    intent.putExtra("files", dbMyTaskList.getFile_path());
                    startActivityForResult(intent, ATTACHMENT_RESULT);
                }
            }
        });


    }

    private void setChaoSongRenHead(long principal) {
        // The row is cleared first, so it always holds exactly one head.
        ll_task_detail_caosongren.removeAllViews();
        RoundImageView headView = new RoundImageView(this);
        // The head is 30dp square with a 5dp left margin, converted to pixels for this screen.
        LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30), com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30));
        lytp.setMargins(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 5), 0, 0, 0);
        headView.setLayoutParams(lytp);
        TaskUtils.displayHeadImage(headView, principal);
        ll_task_detail_caosongren.addView(headView);
    }

    /**
     * Each id must parse as a long. At most five views are drawn: for example, 7 ids give heads
     * for the first four, the head_more icon at index 4, and a break at index 5. Exactly 5 ids
     * also show the icon in fifth place.
     */
    private void setCanyurenHead(ArrayList<String> data) {
        int canYuCount = data.size();
        ll_task_detail_canyuren.removeAllViews();
        for (int i = 0; i < canYuCount; i++) {
            RoundImageView headView = new RoundImageView(this);
            LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30), com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30));
            lytp.setMargins(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 5), 0, 0, 0);
            headView.setLayoutParams(lytp);
            if (i == 4) {
                headView.img_circle_view.setImageResource(R.drawable.head_more);
            } else if (i < 4) {
                TaskUtils.displayHeadImage(headView, Long.parseLong(data.get(i)));
            } else {
                break;
            }
            ll_task_detail_canyuren.addView(headView);
        }
    }

    private void setCommenData(final List<DBTaskCommenList> data) {
        // Only the first item is shown, while the count shows the size of the list that was read.
        // An empty list hides the comment head, time and text and sets the count to "0".
        if (data.size() > 0) {
            circle_image_head_commen.setVisibility(View.VISIBLE);
            tv_task_detail_commen_time.setVisibility(View.VISIBLE);
            tv_task_detail_taolun.setVisibility(View.VISIBLE);
            TaskUtils.displayHeadImage(circle_image_head_commen, data.get(0).getUid());
            tv_task_detail_commen_count.setText(data.size() + "");
            tv_task_detail_commen_time.setText(Utils.diffTime(data.get(0).getInsert_time() + "", "MM.dd HH:mm"));
            // A nonzero to_uid marks a reply. The target user is looked up, and a null result
            // shows an empty name.
            if (data.get(0).getTo_uid() != 0) {
                TaskUtils.getMember(data.get(0).getTo_uid(), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo reply) {
                        // The username and content are HTML-escaped, so the font tag added here is
                        // the only markup Html.fromHtml renders.
                        tv_task_detail_taolun.setText(Html.fromHtml("回复<font color=\"#218dff\">" + TextUtils.htmlEncode(String.valueOf(reply != null ? reply.getUsername() : "")) + "</font> :" + TextUtils.htmlEncode(String.valueOf(data.get(0).getContent()))));
                    }
                });
            } else {
                tv_task_detail_taolun.setText(data.get(0).getContent());
            }
        } else {
            circle_image_head_commen.setVisibility(View.GONE);
            tv_task_detail_commen_time.setVisibility(View.GONE);
            tv_task_detail_taolun.setVisibility(View.GONE);
            tv_task_detail_commen_count.setText("0");
        }
    }

    private void setTaskLog(List<DBTaskLogList> data) {
        // An empty list hides the whole log row and sets the count to "0"; otherwise the first
        // entry's icon, text and time are shown.
        if (data.size() > 0) {
            findViewById(R.id.rl_task_detail_log).setVisibility(View.VISIBLE);
            circle_image_head_log.setBackgroundResource(TaskManager.getInstance().dataManager.getLogIcon(data, 0));
            // getLog's result is parsed as HTML without escaping here.
            tv_task_detail_rizhi.setText(Html.fromHtml(TaskManager.getInstance().dataManager.getLog(data, 0)));
            tv_task_detail_log_time.setText(Utils.diffTime(data.get(0).getInsert_time() + "", "MM.dd HH:mm"));
            tv_task_detail_log_count.setText(data.size() + "");
        } else {
            findViewById(R.id.rl_task_detail_log).setVisibility(View.GONE);
            tv_task_detail_log_count.setText("0");
        }
    }

    /**
     * Called through the event bus for this tag, not directly. It clears the progress dialog and
     * shows the network-error tips; the code is not read.
     */
    @Subscriber(tag = "oa.mytaskdetail.error")
    private void requestError(Integer code) {
        dismissDialog();
        mEmptyView.updateTips();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both summaries reload on every return, whatever the request code, result code, or
        // whether data came back.
        getDBTaskCommenList();
        getDBTaskLogList();
        if (data != null) {
            Bundle b = data.getExtras();
            // Every returned intent is expected to carry extras, and "content" is read before the
            // request code is checked.
            String content = b.getString("content");
            switch (requestCode) {
                case 0:
                    tv_task_detail_title.setText(content);
                    break;
                case 1:
                    // An empty returned description hides the text, matching setData.
                    if (content.isEmpty()) {
                        tv_task_detail_description.setVisibility(View.GONE);
                    } else {
                        tv_task_detail_description.setVisibility(View.VISIBLE);
                        tv_task_detail_description.setText(content);
                    }
                    break;
                case 3:
                    // The participant screen returns user records under "result"; their ids
                    // replace canyurenData as strings.
                    List<DBUserInfo> dataList = (List<DBUserInfo>) data.getExtras().getSerializable("result");
                    final ArrayList<String> strList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        strList.add(dataList.get(i).getId() + "");
                    }
                    canyurenData.clear();
                    canyurenData.addAll(strList);
                    setCanyurenHead(strList);
                    break;
                case ATTACHMENT_RESULT:
                    // Without a "filePaths" extra the attachment list and server stay as they
                    // were.
                    if (data != null && data.getSerializableExtra("filePaths") != null) {
                        // The task's list is changed in place, so the adapter and later reads of
                        // dbMyTaskList see the new files before the server answers. A failed edit
                        // only shows a toast.
                        dbMyTaskList.getFile_path().clear();
                        dbMyTaskList.getFile_path().addAll(
                                (ArrayList<FilePath>) data
                                        .getSerializableExtra("filePaths"));
                        mFootviewAdapter.setAdapterData(dbMyTaskList
                                .getFile_path());
                        listview.setVisibility(dbMyTaskList.getFile_path().size() > 0 ? View.VISIBLE : View.GONE);
                        EditTaskAttachmentRequestModel editTaskAttachmentRequestModel = new EditTaskAttachmentRequestModel();
                        editTaskAttachmentRequestModel.setFile_path(dbMyTaskList.getFile_path());
                        editTaskAttachmentRequestModel.setTask_id(dbMyTaskList.getTask_id());
                        TaskManager.getInstance().dataManager.editTaskFile(editTaskAttachmentRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                if (data.getCode() == 0) {
                                    ToastView.toast(TaskDetailActivity.this, "附件修改成功", "");
                                    getDBTaskLogList();
                                } else {
                                    ToastView.toast(TaskDetailActivity.this, "附件修改失败", "");
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                ToastView.toast(TaskDetailActivity.this, error, "");
                            }
                        });

                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void ActionSheetDialog(Context mcontext) {
        // This block has no statements, so the lock flag does not change the menu.
        if (dbMyTaskList.getIs_lock() == 1) {
        }
        String[] stringItems = {"删除任务"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mcontext, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(16.0f).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, the only entry, opens a confirm dialog. The outer sheet is dismissed
                // for any item.
                if (position == 0) {
                    final NormalDialog dialogDelete = com.dalrinor.utils.Utils.dialog(TaskDetailActivity.this, "确定删除该任务？");
                    dialogDelete.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The first button listener only closes the confirmation.
                                    dialogDelete.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The second button sends the delete. Code 0 shows a toast and
                                    // finishes the activity; any other code shows the server
                                    // message and stays on the screen.
                                    TaskManager.getInstance().dataManager.deleteTask(taskId, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                            if (data.getCode() == 0) {
                                                ToastView.toast(TaskDetailActivity.this, "删除成功", "");
                                                finish();
                                            } else {
                                                ToastView.toast(TaskDetailActivity.this, data.getMsg(), "");
                                            }
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            ToastView.toast(TaskDetailActivity.this, error, "");
                                        }
                                    });
                                    dialogDelete.dismiss();
                                }
                            });
                    dialogDelete.show();

                }
                dialog.dismiss();
            }
        });

    }

    public void youXianJiActionSheetDialog(Context mcontext) {
        final String[] stringItems = {"优先级高", "优先级中", "优先级低", "无"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mcontext, stringItems, null);
        dialog.title("请选择").titleTextSize_SP(16.0f).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {
                TaskEditRequestModel taskEditRequestModel = new TaskEditRequestModel(taskId);
                // Positions map to priorities 1, 2 and 3, and the fourth entry sends 99. For
                // example, position 0 sends 1.
                if (position == 3) {
                    taskEditRequestModel.setPriority(99);
                } else {
                    taskEditRequestModel.setPriority(position + 1);
                }
                TaskManager.getInstance().dataManager.editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<TaskEditResponseModel> data) {
                        if (data.getCode() == 0) {
                            // position + 1 drives the label. The fourth entry gives 4, which falls
                            // to addYouXianJiView's default, the same label a stored 99 shows.
                            addYouXianJiView(position + 1);
                            getDBTaskLogList();
                        } else {
                            ToastView.toast(TaskDetailActivity.this, data.getMsg(), "");
                        }

                    }

                    @Override
                    public void onFail(String error) {
                        ToastView.toast(TaskDetailActivity.this, error, "");
                    }
                });
                dialog.dismiss();
            }
        });

    }

    /**
     * Takes a priority value, not a sheet position. Values 1 to 3 get a label and background, and
     * any other value gets the default label with no background.
     */
    private void addYouXianJiView(int position) {
        TextView textView = new TextView(TaskDetailActivity.this);
        textView.setTextSize(10);
        switch (position) {
            case 1:
                textView.setText("优先级高");
                textView.setBackgroundResource(R.drawable.lab_height);
                break;
            case 2:
                textView.setText("优先级中");
                textView.setBackgroundResource(R.drawable.lab_middle);
                break;
            case 3:
                textView.setText("优先级低");
                textView.setBackgroundResource(R.drawable.lab_low);
                break;
            default:
                textView.setText("无优先级");
                break;

        }
        textView.setTextColor(Color.WHITE);
        // The row is cleared first, so only one label is shown at a time.
        ll_youxianji.removeAllViews();
        ll_youxianji.addView(textView);
    }

    /**
     * Saves the title edit started by tapping the title. It acts only on Enter key-up, and returns
     * true there to consume the key; all other keys and Enter key-down return false.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_ENTER)
                    && (event.getAction() == KeyEvent.ACTION_UP)) {
                InputMethodManager imm = (InputMethodManager) TaskDetailActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before validation, so it closes even when the title is
                // then rejected.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                            0);
                }
                TaskEditRequestModel taskEditRequestModel = new TaskEditRequestModel(taskId);
                taskEditRequestModel.setTitle(et_task_detail_title.getText().toString());
                // Titles longer than 100 characters only get a toast; the edit box stays open with
                // the text still in it.
                if (et_task_detail_title.getText().toString().length() > 100) {
                    ToastView.toast(TaskDetailActivity.this, "标题长度不能大于100个字", "");
                } else {
                    TaskManager.getInstance().dataManager.editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<TaskEditResponseModel> data) {
                            // On success the edit box closes and the title and checkbox return.
                            // The title is drawn trimmed as plain text, though the untrimmed text
                            // was sent.
                            et_task_detail_title.setVisibility(View.GONE);
                            tv_task_detail_title.setVisibility(View.VISIBLE);
                            cb_task_detail.setVisibility(View.VISIBLE);
                            tv_task_detail_title.setText(et_task_detail_title.getText().toString().trim());
                            getDBTaskLogList();
                        }

                        @Override
                        public void onFail(String error) {
                            ToastView.toast(TaskDetailActivity.this, error, "");
                        }
                    });
                }
                return true;
            }
            return false;

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
