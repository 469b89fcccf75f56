/*
 * Shows one task's details and lets permitted users edit them in place. Each change goes to the
 * server through TaskManager, and on success the log preview (and for comments, the comment
 * preview) is reloaded. onCreate takes the task from a serialized DBMyTaskList extra or fetches it
 * by taskId, and decides isHideEditButton from the creator and principal ids. getData then calls
 * setData, which fills the views and wires the click handlers, and loads the comment and log
 * previews. Child screens return through onActivityResult. dbMyTaskList, canyurenData and the two
 * default picker times are shared state that the handlers read and update.
 */
package com.dalrinor.oa.task.activity;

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
import android.view.LayoutInflater;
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

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.request.task.AddTaskCommentRequestModel;
import com.dalrinor.oa.task.model.request.AddTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskAttachmentRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskRemindRequestModel;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskCommenListRequestModel;
import com.dalrinor.oa.task.model.request.MyTaskLogListRequestModel;
import com.dalrinor.common.http.request.task.TaskEditRequestModel;
import com.dalrinor.common.http.request.task.TaskEditStatusRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.http.response.task.TaskEditResponseModel;
import com.dalrinor.common.http.response.user.IncrementResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.oa.db.DBTaskCommenListMode;
import com.dalrinor.oa.db.DBTaskLogListMode;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.bean.DBTaskCommenList;
import com.dalrinor.oa.db.bean.DBTaskLogList;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.adapter.FootviewAdapter;
import com.dalrinor.oa.task.adapter.TaskListAttacheAdapter;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TaskDetailActivity extends BaseActionBarActivity {

    private TextView tv_task_detail_title;
    /**
     * Task id from the "taskId" extra, defaulting to 0. Most requests use it, while a few handlers
     * read an extra again or use the task object's own id.
     */
    private long taskId;
    private ActionMenuManager actionMenuManager;
    /**
     * The task being shown: either the "data" extra or the server reply from
     * getTaskDetailIfNotData. Handlers read its follow list, principal, reminder and file list,
     * and some of them write back into it.
     */
    private DBMyTaskList dbMyTaskList;
    private CheckBox cb_task_detail;
    private CheckBox cb_task_detail_shoucang;
    private TaskManager taskManager;
    private TextView tv_task_detail_description;
    private TextView tv_task_detail_endtime;
    private TextView tv_task_detail_tixing;
    private LinearLayout ll_task_detail_caosongren;
    private LinearLayout ll_task_detail_canyuren;
    private TextView tv_task_detail_taolun;
    private View circle_image_head;
    private View circle_image_head_commen;
    private TextView tv_task_detail_commen_count;
    private TextView tv_task_detail_commen_time;
    private TextView tv_task_detail_rizhi;
    private TextView tv_task_detail_log_time;
    private TextView tv_task_detail_log_count;
    private ImageView circle_image_head_log;
    private EditText et_task_detail_addcomment;
    private EditText et_task_detail_title;
    private LinearLayout ll_youxianji;
    private RelativeLayout rl_task_detail;
    /**
     * Seed for the end-date picker. It starts as the task's end time and is replaced by each
     * accepted pick.
     */
    private long defaultEndTime;
    /**
     * Seed for the reminder picker. It is 0 when the task has no reminder, and afterwards the last
     * accepted reminder time.
     */
    private long defaultRemindTime;
    private EmptyView mEmptyView;
    /**
     * True when the current user is neither the task's creator (uid) nor its principal. Most edit
     * handlers then show the no-permission toast instead of acting.
     */
    private boolean isHideEditButton;
    private RelativeLayout rl_task_detail_fujian;
    /**
     * Attachment list adapter, created in setData and refilled after the attachment screen
     * returns.
     */
    private TaskListAttacheAdapter mFootviewAdapter;
    private ListView listview;
    private RelativeLayout rl_task_detail_description;
    private NativePlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        actionMenuManager = new ActionMenuManager();
        // The right-hand "more" action is not set here; getData adds it only for users who may
        // edit.
        actionMenuManager.setText("任务详情").setBackText("返回");
        taskId = getIntent().getLongExtra("taskId", 0);
        try{
            dbMyTaskList = (DBMyTaskList) getIntent().getSerializableExtra("data");
        }catch (Exception e){

        }

        // The current user id, parsed to a long so it can be compared with the task's creator and
        // principal ids.
        long uid =  Long.parseLong(Utils.getUserId());
        taskManager = new TaskManager(this);
        initView();
        if (dbMyTaskList != null) {
            //取出后转回model
            dbMyTaskList.setToModel();
            // Example: with user id 42, a task whose uid is 42 or whose principal is 42 stays
            // editable, while a task with uid 7 and principal 9 hides the edit controls.
            if (dbMyTaskList.getUid()!=uid&&dbMyTaskList.getPrincipal()!=uid){
                isHideEditButton =true;
            }else {
                isHideEditButton =false;
            }
            getData();
            addRead();
        } else {
            getTaskDetailIfNotData();
        }
    }

    /**
     * Sends a read log only when the "type" extra is 1 and the task's is_read is exactly 0; a null
     * is_read sends nothing. Both callbacks are empty, so the result never changes the screen.
     */
    private void addRead() {
        if (getIntent().getIntExtra("type", 0) == 1) {
            if (dbMyTaskList.getIs_read() != null && dbMyTaskList.getIs_read() == 0) {
                taskManager.AddReadLog(taskId, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {

                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
            }
        }
    }

    /**
     * Looks up the views once. The empty view wraps the scroll view and is told to call getData on
     * this activity when the user retries.
     */
    private void initView() {
        ScrollView scrollView5 = (ScrollView) findViewById(R.id.scrollView5);
        mEmptyView = (EmptyView) findViewById(R.id.test_emptyview);
        mEmptyView.addExtraView(scrollView5);
        mEmptyView.setRetryListener(this, "getData");

        cb_task_detail = (CheckBox) findViewById(R.id.cb_task_detail);
        cb_task_detail_shoucang = (CheckBox) findViewById(R.id.cb_task_detail_shoucang);
        rl_task_detail = (RelativeLayout) findViewById(R.id.rl_task_detail);
        rl_task_detail_description = (RelativeLayout) findViewById(R.id.rl_task_detail_description);
        tv_task_detail_title = (TextView) findViewById(R.id.tv_task_detail_title);
        tv_task_detail_description = (TextView) findViewById(R.id.tv_task_detail_description);
        tv_task_detail_endtime = (TextView) findViewById(R.id.tv_task_detail_endtime);
        tv_task_detail_tixing = (TextView) findViewById(R.id.tv_task_detail_tixing);
        circle_image_head = findViewById(R.id.circle_image_head);
        ll_task_detail_canyuren = (LinearLayout) findViewById(R.id.ll_task_detail_canyuren);
        ll_task_detail_caosongren = (LinearLayout) findViewById(R.id.ll_task_detail_caosongren);
        tv_task_detail_taolun = (TextView) findViewById(R.id.tv_task_detail_taolun);
        circle_image_head_commen = findViewById(R.id.circle_image_head_commen);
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
     * Also the retry target of the empty view. With no task loaded it falls back to fetching by
     * id. Otherwise it hides the completion checkbox or adds the "more" menu, depending on
     * isHideEditButton. When the network is available it seeds the picker times, fills the views
     * and requests both previews; offline, only the empty view's tips are updated.
     */
    private void getData() {
        if (dbMyTaskList == null) {
            getTaskDetailIfNotData();
            return;
        }
        if (isHideEditButton) {
            cb_task_detail.setVisibility(View.GONE);
        } else {
            actionMenuManager.setRightText("更多", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionSheetDialog(TaskDetailActivity.this);
                }
            });
        }
        boolean flag = com.telnozo.utils.Utils.isNetworkAvailable(getBaseContext());
        if (flag) {
            // A task without a remind bean starts the reminder picker at 0.
            defaultEndTime = dbMyTaskList.getEnd_time();
            if (dbMyTaskList.getRemindBean() == null) {
                defaultRemindTime = 0;
            } else {
                defaultRemindTime = dbMyTaskList.getRemindBean().getRemind_time();
            }
            setData(dbMyTaskList);
            getDBTaskCommenList();
            getDBTaskLogList();
        } else {
            mEmptyView.updateTips();
        }

    }

    /**
     * Loads the task by taskId behind a progress dialog. On success it repeats onCreate's
     * permission check on the fetched task and continues through getData and addRead, so both
     * entry paths end in the same setup. Any other failure code only toasts the server message.
     */
    private void getTaskDetailIfNotData() {
        showProgressDialog();
        taskManager.getTaskDetail(taskId, new HttpInterface<HttpResponse<DBMyTaskList>>() {
            @Override
            public void onSuccess(HttpResponse<DBMyTaskList> data) {
                dismissDialog();
                mEmptyView.hide();
                if (data.isSuccess()) {
                    dbMyTaskList = data.getData();
                    if (dbMyTaskList.getUid()!= Long.parseLong(Utils.getUserId())&&dbMyTaskList.getPrincipal()!=Long.parseLong(Utils.getUserId())){
                        isHideEditButton =true;
                    }else {
                        isHideEditButton =false;
                    }
                    getData();
                    addRead();
                } else if (data.getCode() == 1102106) {
                    // This response code is shown with the deleted-task empty state.
                    mEmptyView.showMessage("当前任务已被删除", R.drawable.no_task);
                } else {
                    ToastView.toast(TaskDetailActivity.this, data.getMsg(), "s");
                }
            }

            @Override
            public void onFail(String error) {
                // A request failure shows the network-error state.
                mEmptyView.updateTips();
                dismissDialog();
            }
        });
    }

    /**
     * Asks the server for the task's log entries incrementally: the identity is the increment time
     * the local log store keeps for this task, with increment type 0 and at most 500 entries. The
     * response body is not read here; the rendered list comes from DBTaskLogListMode.getList, and
     * a null list leaves the row unchanged. Handlers call this after each successful edit.
     */
    private void getDBTaskLogList() {
        MyTaskLogListRequestModel myTaskLogListRequestModel = new MyTaskLogListRequestModel("" + taskId);
        myTaskLogListRequestModel.setIdentity(DBTaskLogListMode.getInstance().getIncrementTime("" + taskId));
        myTaskLogListRequestModel.setIncrement_type(0);
        myTaskLogListRequestModel.setLimit(500);
        taskManager.getTaskLogList(myTaskLogListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskLogList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskLogList>> data) {
                DBTaskLogListMode.getInstance().getList(0, 1, taskId, new DMListener<List<DBTaskLogList>>() {
                    @Override
                    public void onFinish(List<DBTaskLogList> data) {
                        if (data!=null) {
                            setTaskLog(data);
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

    /**
     * Same incremental pattern as getDBTaskLogList, for comments. The request carries the comment
     * store's increment time for this task, and on success the list is read from
     * DBTaskCommenListMode and passed to setCommenData.
     */
    private void getDBTaskCommenList() {
        MyTaskCommenListRequestModel myTaskCommenListRequestModel = new MyTaskCommenListRequestModel("" + taskId);
        myTaskCommenListRequestModel.setIdentity(DBTaskCommenListMode.getInstance().getIncrementTime("" + taskId));
        myTaskCommenListRequestModel.setIncrement_type(0);
        myTaskCommenListRequestModel.setLimit(500);
        taskManager.getTaskCommenList(myTaskCommenListRequestModel, new HttpInterface<HttpResponse<IncrementResponse<DBTaskCommenList>>>() {
            @Override
            public void onSuccess(HttpResponse<IncrementResponse<DBTaskCommenList>> data) {
                DBTaskCommenListMode.getInstance().getList(0, 1, taskId, new DMListener<List<DBTaskCommenList>>() {
                    @Override
                    public void onFinish(List<DBTaskCommenList> data) {
                        if (data!=null) {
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
      /**
       * User ids of the task's participants. Filled from the task in setData, replaced when
       * participants are picked or returned from ParticipantActivity, and extended with the old
       * principal when the principal changes. The participant row and its permission check read
       * it.
       */
      private ArrayList<String> canyurenData = new ArrayList<>();

    /**
     * Fills the views from the task and attaches the edit handlers. The handlers close over data,
     * so they keep using this task object.
     */
    private void setData(final DBMyTaskList data) {
        // The task's actor_uids are appended, not substituted; a null list adds nothing.
        canyurenData.addAll((data.getActor_uids() != null) ? data.getActor_uids() : new ArrayList<String>());
        // Status 2 is shown as done: a checked box and the whole title struck through in grey. Any
        // other status shows an unchecked box and the plain title.
        if (data.getStatus() == 2) {
            cb_task_detail.setChecked(true);
            SpannableString ss = new SpannableString(data.getTitle());
            ss.setSpan(new StrikethroughSpan(), 0, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_task_detail_title.setText(ss);
        } else {
            cb_task_detail.setChecked(false);
            tv_task_detail_title.setText(data.getTitle());

        }

        // The CheckBox toggles itself before this listener runs, so isChecked here is already the
        // new state: checked sends status 2, unchecked sends 1.
        cb_task_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int status = 1;
                if (cb_task_detail.isChecked()) {
                    status = 2;
                }
                // Without permission, the toggle is undone at once and no request is sent.
                if (isHideEditButton) {
                    if (cb_task_detail.isChecked()) {
                        cb_task_detail.setChecked(false);
                    } else {
                        cb_task_detail.setChecked(true);
                    }
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    TaskEditStatusRequestModel taskEditStatusRequestModel = new TaskEditStatusRequestModel(taskId, status);
                    taskManager.editTaskStatus(taskEditStatusRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                            // Only code 0 is applied: the title style follows the new checked
                            // state and a toast names it. Any other code flips the box back to
                            // where it was before the tap.
                            if (data1.getCode() == 0) {
                                if (cb_task_detail.isChecked() && data1.isSuccess()) {
                                    cb_task_detail.setChecked(true);
                                    SpannableString ss = new SpannableString(data.getTitle());
                                    ss.setSpan(new StrikethroughSpan(), 0, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_task_detail_title.setText(ss);
                                    ToastView.toast(TaskDetailActivity.this, "当前任务已完成", "");
                                } else {
                                    cb_task_detail.setChecked(false);
                                    tv_task_detail_title.setText(data.getTitle());
                                    ToastView.toast(TaskDetailActivity.this, "当前任务进行中", "");
                                }
                                getDBTaskLogList();
                            } else {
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
                            // On request failure, the tap is undone by flipping the box again.
                            cb_task_detail.setChecked(!cb_task_detail.isChecked());
                            ToastView.toast(TaskDetailActivity.this, error, "");
                        }
                    });
                }

            }
        });
        // The follow state comes from the "isFollow" extra, not from the task object, so a fetched
        // task with no extra starts unfollowed.
        cb_task_detail_shoucang.setChecked(getIntent().getBooleanExtra("isFollow", false));
        cb_task_detail_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> arrayList = new ArrayList<>();
                // Works on a copy of the follow list, so dbMyTaskList keeps the list it was loaded
                // with. The new checked state decides whether the current user id is removed or
                // added, and both steps skip duplicates: following when already listed sends the
                // list unchanged. The whole list goes out with type 2; the principal and
                // participant edits use types 3 and 1.
                ArrayList<String> followUid = (ArrayList<String>) dbMyTaskList.getFollow_uids().clone();
                if (!cb_task_detail_shoucang.isChecked()) {
                    if (followUid.contains(Utils.getUserId()))
                        followUid.remove(Utils.getUserId());
                } else {
                    if (!followUid.contains(Utils.getUserId()))
                        followUid.add(Utils.getUserId());
                }
                EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(taskId, followUid);
                editTaskUserRequestModel.setType(2);
                taskManager.editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        // A nonzero code leaves the box unchecked, whatever was tapped. Code 0
                        // toasts according to the current state and refreshes the log preview.
                        if (data.getCode() != 0) {
                            ToastView.toast(TaskDetailActivity.this, data.getMsg(), "");
                            cb_task_detail_shoucang.setChecked(false);
                        } else {
                            if (!cb_task_detail_shoucang.isChecked()) {
                                ToastView.toast(TaskDetailActivity.this, "取消关注", "");
                            } else {
                                ToastView.toast(TaskDetailActivity.this, "关注成功", "");
                            }
                            getDBTaskLogList();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A nonzero code arrives here too; the toggle the user made is reversed.
                        cb_task_detail_shoucang.setChecked(!cb_task_detail_shoucang.isChecked());
                        ToastView.toast(TaskDetailActivity.this, error, "");
                    }
                });
            }
        });

        // The description view is shown only for non-null, non-empty text; onActivityResult case 1
        // follows the same rule.
        if (data.getDescription() != null && !data.getDescription().isEmpty()) {
            tv_task_detail_description.setVisibility(View.VISIBLE);
            tv_task_detail_description.setText(data.getDescription());
        } else {
            tv_task_detail_description.setVisibility(View.GONE);
        }
        // An empty result from getExpireTime (the end time against the device clock) gives grey
        // text, and any other result gives red. The date text is the same in both branches.
        if ((com.telnozo.utils.Utils.getExpireTime(data.getEnd_time(), new Date().getTime()).equals(""))) {
            tv_task_detail_endtime.setText(Utils.getDate(data.getEnd_time()));
            tv_task_detail_endtime.setTextColor(Color.parseColor("#939395"));
        } else {
            tv_task_detail_endtime.setText(Utils.getDate(data.getEnd_time()));
            tv_task_detail_endtime.setTextColor(Color.parseColor("#ff3366"));
        }
        // The reminder text is set only for a remind bean with a nonzero id. The reminder handler
        // below uses an empty text to choose between adding and editing.
        if (data.getRemindBean() != null && data.getRemindBean().getId() != 0) {
            tv_task_detail_tixing.setText(Utils.getDateTime(data.getRemindBean().getRemind_time()));
        }
        // The priority number goes straight to addYouXianJiView, so 1 to 3 get labels and anything
        // else, such as 99, shows the no-priority label.
        addYouXianJiView(data.getPriority());
        //头像
        UserInfoManager.getInstance().displayFaceImage(circle_image_head, "" + data.getUid());
        //参与人
        setCanyurenHead(canyurenData);
        //负责人
        setChaoSongRenHead(data.getPrincipal());

        // Changing the principal: a single pick in the contact selector (type 1) is looked up in
        // the local member store and sent as a one-element list with type 3. The avatar changes
        // only after the server answers with success.
        findViewById(R.id.rl_task_detail_chaosong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    ContactOptions selecter = new ContactOptions();
                    selecter.setSelectType(1);
                    selecter.setTitle("选择负责人");
                    UserSelectedManager.getInstance().setListener(new SelecterListener() {
                        @Override
                        public void onSingleResult(UserInfoSelected result) {
                            final DBMember dbMember = DBMemberModel.getInstance().getInfo(result.getId());
                            // The previous principal's id is captured before the request so it can
                            // be added to the participants.
                            final String _principalUid = "" + dbMyTaskList.getPrincipal();
                            ArrayList<String> principalUid = new ArrayList<String>();
                            principalUid.add(dbMember.getUid());
                            // The task id for this request is read again from the "taskId" extra.
                            EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(getIntent().getLongExtra("taskId", 0), principalUid);
                            editTaskUserRequestModel.setType(3);
                            taskManager.editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                    setChaoSongRenHead(Long.parseLong(dbMember.getUid()));
                                    getDBTaskLogList();
                                }
                                @Override
                                public void onFail(String error) {
                                    ToastView.toast(TaskDetailActivity.this, error, "");
                                }
                            });
                            // Runs right after the request is sent, without waiting for its
                            // answer. If the old principal was not a participant, it is added, the
                            // avatar row is redrawn, the log preview reloaded and the task
                            // increment fetched.
                            if (!canyurenData.contains(_principalUid)) {
                                canyurenData.add(_principalUid);
                                setCanyurenHead(canyurenData);
                                //编辑人员重新获取日志
                                getDBTaskLogList();
                                OAIncrementManager.getTaskIncrement(TaskDetailActivity.this);
                            }
                        }

                    }).intent(selecter);

                }
            }

        });


        // With participants, the row opens ParticipantActivity with request code 3, and
        // onActivityResult handles the result. With none, it opens the contact selector (type 2)
        // directly, replaces canyurenData with the picked ids and sends them with type 1.
        findViewById(R.id.rl_task_detail_canyuren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canyurenData.size() > 0) {
                    Intent intent = new Intent(TaskDetailActivity.this, ParticipantActivity.class);
                    intent.putExtra("Uid", canyurenData);
                    intent.putExtra("isActor", 1);
                    // The participant screen is read-only only when the user is neither creator,
                    // principal nor participant; a participant may edit the list without task edit
                    // rights.
                    intent.putExtra("isHideEditButton", isHideEditButton && (!canyurenData.contains(Utils.getUserId())));
                    intent.putExtra("taskId", taskId);
                    if (getIntent().getIntExtra("type", 0) == TaskMainActivity.WOCANYU) {
                        intent.putExtra("isFromCanyu", true);
                    }
                    startActivityForResult(intent, 3);
                } else {
                    if (isHideEditButton && (!canyurenData.contains(Utils.getUserId()))) {
                        ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                    } else {
                        ContactOptions selecter = new ContactOptions();
                        selecter.setSelectType(2);
                        selecter.setTitle("选择参与人");
                        final ArrayList<String> list = new ArrayList<>();
                        UserSelectedManager.getInstance().setListener(new SelecterListener() {
                            @Override
                            public void onResult(List<UserInfoSelected> results) {
                                // The local list and avatar row change before the server answers.
                                // UserSelectedManager.onSuccess is called only once the edit
                                // succeeds.
                                list.clear();
                                for (int i = 0; i < results.size(); i++) {
                                    list.add(results.get(i).getId());
                                }
                                canyurenData.clear();
                                canyurenData.addAll(list);
                                setCanyurenHead(list);

                                EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(getIntent().getLongExtra("taskId", 0), list);
                                editTaskUserRequestModel.setType(1);
                                taskManager.editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                    @Override
                                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                        UserSelectedManager.getInstance().onSuccess();
                                        getDBTaskLogList();
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        ToastView.toast(TaskDetailActivity.this, error, "");
                                    }
                                });
                            }

                        }).intent(selecter);
                    }
                }
            }
        });
        // The log and comment lists both open with request code 100, which has no case in
        // onActivityResult; returning from them only triggers that method's reload of both
        // previews.
        findViewById(R.id.rl_task_detail_rizhi).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TaskDetailActivity.this, TaskLogListActivity.class);
                        intent.putExtra("taskId", taskId);
                        startActivityForResult(intent, 100);
                    }
                });
        findViewById(R.id.rl_task_detail_taolun).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(TaskDetailActivity.this, TaskCommentListActivity.class);
                        intent.putExtra("taskId", taskId);
                        startActivityForResult(intent, 100);
                    }
                });
        findViewById(R.id.send).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The send button is disabled while a comment is in flight and re-enabled
                        // on the empty-text toast, on success and on failure, so one tap sends at
                        // most one comment.
                        findViewById(R.id.send).setEnabled(false);
                        if (et_task_detail_addcomment.getText().toString().equals("")) {
                            ToastView.toast(TaskDetailActivity.this, "评论内容不能为空", "");
                            findViewById(R.id.send).setEnabled(true);
                        } else {
                            AddTaskCommentRequestModel addTaskCommentRequestModel = new AddTaskCommentRequestModel(taskId, et_task_detail_addcomment.getText().toString());
                            taskManager.addTaskComment(addTaskCommentRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                    // On success the input is cleared and both previews reload.
                                    et_task_detail_addcomment.setText("");
                                    getDBTaskCommenList();
                                    getDBTaskLogList();
                                    findViewById(R.id.send).setEnabled(true);
                                }

                                @Override
                                public void onFail(String error) {
                                    ToastView.toast(TaskDetailActivity.this, error, "");
                                    findViewById(R.id.send).setEnabled(true);
                                }
                            });
                        }
                    }
                });

        // The priority row opens the priority sheet for users who may edit.
        rl_task_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {

                    youXianJiActionSheetDialog(TaskDetailActivity.this);
                }
            }
        });
        // Tapping the title swaps it for the edit box, prefilled with the current title and with
        // the cursor at its end; the checkbox is hidden too. onKeyListener swaps them back after a
        // successful save.
        tv_task_detail_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isHideEditButton) {
                    et_task_detail_title.setVisibility(View.VISIBLE);
                    et_task_detail_title.requestFocus();
                    et_task_detail_title.setText(tv_task_detail_title.getText().toString());
                    et_task_detail_title.setSelection(tv_task_detail_title.getText().toString().length());
                    tv_task_detail_title.setVisibility(View.GONE);
                    cb_task_detail.setVisibility(View.GONE);

                }
            }
        });

        et_task_detail_title.setOnKeyListener(onKeyListener);

        // Opens AddTaskDescriptionActivity with request code 1 and the current text. Case 1 in
        // onActivityResult shows or hides the description from the returned content.
        rl_task_detail_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    Intent intent = new Intent(TaskDetailActivity.this, AddTaskDescriptionActivity.class);
                    intent.putExtra("id", data.getTask_id());
                    intent.putExtra("content", tv_task_detail_description.getText().toString());
                    startActivityForResult(intent, 1);
                }
            }
        });
        findViewById(R.id.ll_task_detail_jiezhi).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isHideEditButton) {
                            ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                        } else {
                            // The end-date picker opens at defaultEndTime and shows only year,
                            // month and day.
                            Utils.timePicker(TaskDetailActivity.this, defaultEndTime, TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(java.util.Date date) {
                                    // The chosen day is moved to 23:59:59 before the check, so
                                    // today is accepted until the day ends: picking today sends
                                    // today at 23:59:59. The comparison uses the value
                                    // NetWortTimeUtils.nowNetWorkTime returns for the device time.
                                    date.setHours(23);
                                    date.setMinutes(59);
                                    date.setSeconds(59);
                                    if (date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                                        ToastView.toast(TaskDetailActivity.this, "不能小于当前时间", "");
                                    } else {
                                        // The label, its grey colour and defaultEndTime change
                                        // before the server answers; a failed edit only shows a
                                        // toast.
                                        String strDate = Utils.getDate(date.getTime());
                                        defaultEndTime = date.getTime();
                                        tv_task_detail_endtime.setText(strDate);
                                        tv_task_detail_endtime.setTextColor(Color.parseColor("#939395"));
                                        TaskEditRequestModel taskEditRequestModel = new TaskEditRequestModel(data.getTask_id());
                                        taskEditRequestModel.setEnd_time(defaultEndTime + "");
                                        taskManager.editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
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
                            }).setCenterButtonVisible(false);

                        }
                    }
                });
        findViewById(R.id.rl_task_detail_remind).

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reminder picker shows date and time and opens at defaultRemindTime.
                        // The setCenterButtonVisible call at its end shows the center button only
                        // while a reminder text is displayed.
                        Utils.timePicker(TaskDetailActivity.this, defaultRemindTime, TimePickerView.Type.ALL, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(java.util.Date date) {
                                // A null date removes the existing reminder by its remind bean id
                                // and clears the text, which sends the next pick down the add
                                // path.
                                if (date == null) {
                                    taskManager.deleteTaskRemind("" + data.getRemindBean().getId(), new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                        @Override
                                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                            ToastView.toast(TaskDetailActivity.this, "任务提醒取消成功", "");
                                            tv_task_detail_tixing.setText("");
                                        }
                                        @Override
                                        public void onFail(String error) {
                                            ToastView.toast(TaskDetailActivity.this, error, "");
                                        }
                                    });
                                } else if (date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())) {
                                    ToastView.toast(TaskDetailActivity.this, "不能小于当前时间", "");
                                } else {
                                    // defaultRemindTime is updated before either request, and it
                                    // is the value both success handlers display.
                                    defaultRemindTime = date.getTime();
                                    // An empty reminder text means there is no reminder yet, so a
                                    // new one is added. Otherwise the existing one is edited by
                                    // the remind bean's id.
                                    if (tv_task_detail_tixing.getText().toString().isEmpty()) {
                                        AddTaskRemindRequestModel addTaskRemindRequestModel = new AddTaskRemindRequestModel();
                                        addTaskRemindRequestModel.setRemind_time(defaultRemindTime);
                                        // The task id comes from an "id" extra when present, and
                                        // otherwise from the task itself.
                                        addTaskRemindRequestModel.setTask_id(getIntent().getLongExtra("id", data.getTask_id()));
                                        addTaskRemindRequestModel.setUid(Long.parseLong(Utils.getUserId()));
                                        addTaskRemindRequestModel.setRemind_model(1);
                                        taskManager.addTaskRemind(addTaskRemindRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                            @Override
                                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                                                // On code 0, a new remind bean holding the returned
                                                // id (narrowed to int) is stored on the task so a
                                                // later edit or delete can address it. The log
                                                // preview reloads whatever the code.
                                                if (data1.getCode() == 0) {
                                                    DBMyTaskList.RemindBean remindBean = new DBMyTaskList.RemindBean();
                                                    remindBean.setId((int) data1.getData().getId());
                                                    data.setRemindBean(remindBean);
                                                    tv_task_detail_tixing.setText(Utils.getDateTime(defaultRemindTime));
                                                    ToastView.toast(TaskDetailActivity.this, "新建成功", "");
                                                } else {
                                                    ToastView.toast(TaskDetailActivity.this, data1.getMsg(), "");
                                                }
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
                                        taskManager.editTaskRemind(editTaskRemindRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                            @Override
                                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                                tv_task_detail_tixing.setText(Utils.getDateTime(defaultRemindTime));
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
                        }).setCenterButtonVisible(!tv_task_detail_tixing.getText().toString().equals(""));
                    }
                });
        // The attachment list is shown in download mode, backed by the task's file_path list.
        mFootviewAdapter = new TaskListAttacheAdapter(this, listview);
        listview.setAdapter(mFootviewAdapter);
        mFootviewAdapter.setOperate(FootviewAdapter.OPTERATE_TYPE_DOWNLOAD);
        mFootviewAdapter.setAdapterData(dbMyTaskList.getFile_path());
        rl_task_detail_fujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHideEditButton) {
                    ToastView.toast(TaskDetailActivity.this, "你没有权限修改", "");
                } else {
                    Intent intent = new Intent(TaskDetailActivity.this, AttachmentListActivity.class);
                    // Every file is marked uploaded before the list is handed to the attachment
                    // screen, which returns with ATTACHMENT_RESULT.
                    for (int i = 0; i < dbMyTaskList.getFile_path().size(); i++) {
                        dbMyTaskList.getFile_path().get(i).setUploaded(true);
                    }
                    intent.putExtra("files", dbMyTaskList.getFile_path());
                    startActivityForResult(intent, ATTACHMENT_RESULT);
                }
            }
        });


    }

    /**
     * Clears the principal row and shows one 30dp avatar with a 5dp left margin for the given user
     * id. It is called again after each principal change.
     */
    private void setChaoSongRenHead(long principal) {
        ll_task_detail_caosongren.removeAllViews();
        View headView = LayoutInflater.from(this).inflate(R.layout.circle_image_head_small, null);
        LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30), com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30));
        lytp.setMargins(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 5), 0, 0, 0);
        headView.setLayoutParams(lytp);
        UserInfoManager.getInstance().displayFaceImage(headView, "" + principal);
        ll_task_detail_caosongren.addView(headView);
    }

    /**
     * Shows at most five avatars: indices 0 to 3 get faces, index 4 gets the "more" image, and the
     * loop returns at index 5. Example: seven ids give four faces plus the more image; three ids
     * give three faces. The row is cleared first, so repeated calls do not stack.
     */
    private void setCanyurenHead(ArrayList<String> data) {
        int CAN_YU_COUNT = data.size();
        ll_task_detail_canyuren.removeAllViews();
        for (int i = 0; i < CAN_YU_COUNT; i++) {
            View headView = LayoutInflater.from(this).inflate(R.layout.circle_image_head_small, null);
            LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30), com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30));
            lytp.setMargins(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 5), 0, 0, 0);
            headView.setLayoutParams(lytp);
            if (i == (4)) {
                CircleHeader.display(headView, R.drawable.head_more);
            } else if (i >= 4) {
                return;
            } else {
                UserInfoManager.getInstance().displayFaceImage(headView, "" + data.get(i));
            }
            ll_task_detail_canyuren.addView(headView);
        }
    }

    /**
     * Shows entry 0 of the list with its author's avatar and relative time, and the list size as
     * the count. An empty list hides the preview and sets the count to 0.
     */
    private void setCommenData(List<DBTaskCommenList> data) {
        if (data.size() > 0) {
            circle_image_head_commen.setVisibility(View.VISIBLE);
            tv_task_detail_commen_time.setVisibility(View.VISIBLE);
            tv_task_detail_taolun.setVisibility(View.VISIBLE);
            UserInfoManager.getInstance().displayFaceImage(circle_image_head_commen, "" + data.get(0).getUid());
            tv_task_detail_commen_count.setText(data.size() + "");
            tv_task_detail_commen_time.setText(com.telnozo.utils.Utils.diffTime(data.get(0).getInsert_time() + "", "MM.dd HH:mm"));
            // A nonzero to_uid renders as a reply. The target's name, looked up in the local
            // member store and empty when not found, is coloured. Both name and content are
            // HTML-escaped before Html.fromHtml, so any markup in them shows as text.
            if (data.get(0).getTo_uid() != 0) {
                DBBaseMember reply = DBMemberModel.getInstance().getBaseMemberInfo(data.get(0).getTo_uid()+"");
                tv_task_detail_taolun.setText(Html.fromHtml("回复<font color=\"#218dff\">" + TextUtils.htmlEncode(String.valueOf(reply != null ? reply.getName() : "")) + "</font>" +
                        " :" + TextUtils.htmlEncode(String.valueOf(data.get(0).getContent()))));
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

    /**
     * Same layout as the comment preview, for logs: icon and HTML text for entry 0 from
     * TaskManager, its relative time and the list size. An empty list hides the row and shows 0.
     */
    private void setTaskLog(List<DBTaskLogList> data) {
        if (data.size() > 0) {
            findViewById(R.id.rl_task_detail_log).setVisibility(View.VISIBLE);
            circle_image_head_log.setBackgroundResource(TaskManager.getLogIcon(data, 0));
            tv_task_detail_rizhi.setText(Html.fromHtml(TaskManager.getLog(data, 0)));
            tv_task_detail_log_time.setText(com.telnozo.utils.Utils.diffTime(data.get(0).getInsert_time() + "", "MM.dd HH:mm"));
            tv_task_detail_log_count.setText(data.size() + "");
        } else {
            findViewById(R.id.rl_task_detail_log).setVisibility(View.GONE);
            tv_task_detail_log_count.setText("0");
        }
    }

    /**
     * Receives the "oa.mytaskdetail.error" event bus tag. It closes the progress dialog and puts
     * the empty view into its tips state, the same as a failed detail fetch.
     */
    @Subscriber(tag = "oa.mytaskdetail.error")
    private void requestError(Integer code) {
        dismissDialog();
        mEmptyView.updateTips();
    }

    //回车时收起软键盘并提交标题修改
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Acts only on the key-up of Enter and then returns true, so Enter never reaches the
            // edit box; any other key returns false and is handled normally. The keyboard is
            // hidden first, even when the title is rejected.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                TaskEditRequestModel taskEditRequestModel = new TaskEditRequestModel(taskId);
                taskEditRequestModel.setTitle(et_task_detail_title.getText().toString());
                // Titles over 100 characters are rejected with a toast and no request, and the
                // edit box stays open. Example: 101 characters is refused, 100 is sent.
                if (et_task_detail_title.getText().toString().length() > 100) {
                    ToastView.toast(TaskDetailActivity.this, "标题长度不能大于100个字", "");
                } else {
                    new TaskManager(TaskDetailActivity.this).editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<TaskEditResponseModel> data) {
                            // Only after a successful save is the edit box hidden and the trimmed
                            // text copied back to the title view.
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

    /**
     * Request code for the attachment screen. The switch in onActivityResult uses it as a case
     * label, so it must differ from the other cases 0, 1 and 3.
     */
    private final int ATTACHMENT_RESULT = 10;

    /**
     * Runs for every return, whatever the request or result code, and reloads both previews first.
     * Then, when an intent came back, its "content" extra is read and the request code picks what
     * to update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDBTaskCommenList();
        getDBTaskLogList();
        if (data != null) {
            String content = data.getExtras().getString("content");
            switch (requestCode) {
                case 0:
                    tv_task_detail_title.setText(content);
                    break;
                case 1:
                    if (content.isEmpty()) {
                        tv_task_detail_description.setVisibility(View.GONE);
                    } else {
                        tv_task_detail_description.setVisibility(View.VISIBLE);
                        tv_task_detail_description.setText(content);
                    }
                    break;
                case 3:
                    // The participant screen returns DBMember objects under "result". Their uids
                    // replace canyurenData and redraw the avatar row; no request is sent here.
                    List<DBMember> dataList = (List<DBMember>) data.getExtras().getSerializable("result");
                    final ArrayList<String> strList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        strList.add(dataList.get(i).getUid());
                    }
                    canyurenData.clear();
                    canyurenData.addAll(strList);
                    setCanyurenHead(strList);
                    break;
                case ATTACHMENT_RESULT:
                    if (data != null) {
                        if (data.getSerializableExtra("filePaths") != null) {
                            // The task's file list is cleared and refilled in place, so the
                            // adapter gets the same list object. The whole new list is then sent
                            // as the task's attachments, after the local change.
                            dbMyTaskList.getFile_path().clear();
                            dbMyTaskList.getFile_path().addAll((ArrayList<FilePath>) data.getSerializableExtra("filePaths"));
                            mFootviewAdapter.setAdapterData(dbMyTaskList.getFile_path());
                            EditTaskAttachmentRequestModel editTaskAttachmentRequestModel = new EditTaskAttachmentRequestModel();
                            editTaskAttachmentRequestModel.setFile_path(dbMyTaskList.getFile_path());
                            editTaskAttachmentRequestModel.setTask_id(dbMyTaskList.getTask_id());
                            new TaskManager(this).editTaskFile(editTaskAttachmentRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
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
                    }
                    break;
            }
        }
    }


    /**
     * The "more" menu, offered only to users who may edit. Its single item opens a confirmation
     * whose confirm button sends the delete, and the activity finishes only on code 0. The
     * confirmation is dismissed right after the request is sent.
     */
    public void ActionSheetDialog(Context mcontext) {
        if (dbMyTaskList.getIs_lock()==1){

        }
        String[] stringItems = new String[]{"删除任务"};
        //PS: 从Activity传入Context
        final ActionSheetDialog dialog = new ActionSheetDialog(mcontext, stringItems, null);
                dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();

        //为Dialog设置点击监听
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // The first button of the confirmation only dismisses it; the second performs
                    // the delete.
                    final NormalDialog dialogDelete = Utils.dialog(TaskDetailActivity.this, "确定删除该任务？");
                    dialogDelete.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialogDelete.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            taskManager.deleteTask(taskId, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                    if (data.getCode() == 0) {
                                        ToastView.toast(TaskDetailActivity.this, "删除成功", "");
                                                TaskDetailActivity.this.finish();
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


    /**
     * The sheet offers four items. Positions 0 to 2 send priorities 1 to 3, and position 3 (none)
     * sends 99.
     */
    public void youXianJiActionSheetDialog(Context mcontext) {
        String[] stringItems = new String[]{"优先级高", "优先级中", "优先级低", "无"};
        //PS: 从Activity传入Context
        final ActionSheetDialog dialog = new ActionSheetDialog(mcontext, stringItems, null);
                dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();

        //为Dialog设置点击监听
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, final int position, long id) {
                TaskEditRequestModel taskEditRequestModel = new TaskEditRequestModel(taskId);
                if (position == 3) {
                    taskEditRequestModel.setPriority(99);
                } else {
                    taskEditRequestModel.setPriority(position + 1);
                }
                taskManager.editTask(taskEditRequestModel, new HttpInterface<HttpResponse<TaskEditResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<TaskEditResponseModel> data) {
                        if (data.getCode() == 0) {
                            // The label is drawn from position + 1, not from the sent value:
                            // choosing none gives 4, which addYouXianJiView shows as no priority,
                            // just as it would show 99.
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
     * Replaces the priority label with a new white 10sp TextView. Values 1, 2 and 3 get their text
     * and background; any other value gets the no-priority text and no background.
     */
    private void addYouXianJiView(int position) {
        TextView textView = new TextView(this);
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
        ll_youxianji.removeAllViews();
        ll_youxianji.addView(textView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
