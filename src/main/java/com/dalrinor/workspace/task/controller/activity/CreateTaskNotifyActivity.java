/*
 * Lets the user pick a reminder time, recipients and optional text for a task, then either returns
 * the choice to the caller or saves it on the server. start launches it for result with a
 * CreateTaskNotifyModel. initData turns that model into a header, one grid cell per
 * TaskNotifyModel and a bottom row, and setNotifyTime, getTaskNotifyModels and refreshAdapter let
 * other code feed selections back in. The right top-bar button runs checkInput, which copies the
 * inputs into notifyModel, then routes to editNotify, addNotify or a local finishWithResult; the
 * two server paths share httpCallback. Results leave through either the static OnNotifyListener or
 * setResult.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.MaterialDialog;
import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.TopBarBuilder;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.DateUtils;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.helper.TaskNotifyHelper;
import com.dalrinor.workspace.task.helper.TaskUserHelper;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.controller.type.DefaultNotifyDelegate;
import com.dalrinor.workspace.task.controller.type.MultiNotifyBottomType;
import com.dalrinor.workspace.task.controller.type.NotifyHeaderDelegate;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.dto.CreateTaskNotifyModel;
import com.dalrinor.workspace.task.model.request.AddTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.request.EditTaskRemindRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.model.vo.MultiNotifyBottomModel;
import com.dalrinor.workspace.task.model.vo.MultiNotifyTopModel;
import com.dalrinor.workspace.task.model.vo.TaskNotifyModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 创建任务->设置提醒内容
 */

public class CreateTaskNotifyActivity extends BaseActionBarActivity {
    /**
     * Used by finishWithResult instead of setResult when registered; it receives the edited model
     * and remindBean, which stays null unless httpCallback has assigned it.
     */
    public static interface OnNotifyListener{
        void onNotify(CreateTaskNotifyModel notifyModel, DBMyTaskList.RemindBean remindBean);
    }


    @BindView(R.id.rv_task_notify_main)
    RecyclerView rv_task_notify_main;

    protected Context context;
    /**
     * Adapter rows: position 0 is the header, the last position is the bottom row and everything
     * between is a recipient cell, a layout the span lookup in initRecyclerView relies on.
     */
    protected List<Object> items = new ArrayList<>();
    /**
     * Replaced by the helper's list in initData and exposed through getTaskNotifyModels;
     * checkInput and tryExit read the current selection from it through
     * TaskNotifyHelper.getSelectedUserIds.
     */
    protected List<TaskNotifyModel> taskNotifyModels = new ArrayList<>();
    protected CreateTaskNotifyModel notifyModel;
    /**
     * Written only by setNotifyTime; while it is null, checkInput rejects the save.
     */
    protected Date notifyTime;
    /**
     * Assigned only in httpCallback after a successful add or edit, carrying the ID the server
     * returned.
     */
    protected DBMyTaskList.RemindBean remindBean;
    protected MultiNotifyBottomType bottomType;
    protected MultiItemTypeAdapter<Object> adapter;
    /**
     * Static, so it is not tied to one instance; onDestroy clears it, so it has to be set again
     * before each launch that should use it.
     */
    private static OnNotifyListener notifyListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_create4notify);
        setSwipeBackEnable(false);
        // Binding must precede initRecyclerView, which uses rv_task_notify_main.
        ButterKnife.bind(this);
        context = this;
        // initData runs before initRecyclerView because the adapter wraps items and the bottom
        // delegate is built with notifyModel.
        initData();
        initActionBar();
        initRecyclerView();
    }

    private void initData() {
        taskNotifyModels.clear();
        items.clear();
        // Reads the model under the key start writes, so the launching intent must carry this
        // extra.
        notifyModel = (CreateTaskNotifyModel) getIntent().getExtras().get("CreateTaskNotifyActivity");
        items.add(new MultiNotifyTopModel());
        taskNotifyModels = TaskNotifyHelper.buildNotifyModels(notifyModel);
        items.addAll(taskNotifyModels);
        items.add(new MultiNotifyBottomModel());
    }

    private void initActionBar() {
        new TopBarBuilder()
                .setTitle("")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tryExit();
                    }
                })
                .setRightButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // checkInput must pass before any save, and it also writes time, users and
                        // content into notifyModel, which all three branches below read.
                        if (checkInput()) {
                            // A nonzero notify ID means an existing reminder is edited; otherwise
                            // a nonzero task ID means the reminder is added on the server, and
                            // with both IDs zero the model is only handed back to the caller.
                            if (notifyModel.getNotifyID() != 0)
                                //编辑提醒
                                editNotify();
                            else {
                                if (notifyModel.getTaskID() != 0)
                                    //添加提醒
                                    addNotify();
                                else
                                    //创建任务时添加提醒
                                    finishWithResult();
                            }
                        }
                    }
                });
    }

    private void initRecyclerView() {
        adapter = new MultiItemTypeAdapter<>(context, items);
        bottomType = new MultiNotifyBottomType(this, notifyModel);
        adapter.addItemViewDelegate(new NotifyHeaderDelegate(this));
        adapter.addItemViewDelegate(bottomType);
        adapter.addItemViewDelegate(new DefaultNotifyDelegate());
        // Column count is the screen width divided by one cell's width in integer division; for
        // example, a 1080 px screen with 200 px cells gives 5 columns, and the leftover 80 px is
        // dropped.
        int itemDimension = (int)getResources().getDimension(R.dimen.mulity_notify_item);
        int widthDivisor = ScreenUtils.getScreenWidth(this) / itemDimension;
        final GridLayoutManager a = new GridLayoutManager(context, widthDivisor, LinearLayoutManager.VERTICAL, false);
        a.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                // The last row (bottom model) and the first (header) span the whole width, while
                // each recipient cell takes one column.
                if (position == (items.size() - 1)) {
                    return a.getSpanCount();
                } else if(position == 0){
                    return a.getSpanCount();
                } else{
                    return 1;
                }
            }
        });
        rv_task_notify_main.setLayoutManager(a);
        rv_task_notify_main.setAdapter(adapter);
    }

    //Task Notify 入口函数
    public static void start(Activity activity, CreateTaskNotifyModel notifyModel) {
        // A null model launches nothing.
        if (notifyModel == null)
            return;
        Intent intent = new Intent(activity, CreateTaskNotifyActivity.class);
        intent.putExtra("CreateTaskNotifyActivity", notifyModel);
        // With no listener set, the caller gets the result for request code 1001.
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 检测输入
     */
    private boolean checkInput() {
        bottomType.hideKeyboard();
        // Checks run in order: a time is set, it is not in the past, and at least one recipient is
        // selected. The first failure shows a toast and returns false before notifyModel is
        // touched.
        if (notifyTime == null) {
            ToastUtils.showToast("未选择提醒时间");
            return false;
        }
        // Compares milliseconds with the current time as passed through DateUtils.normalizeTime.
        if (notifyTime.getTime() < DateUtils.normalizeTime(new Date().getTime())) {
            ToastUtils.showToast("不能小于当前时间");
            return false;
        }
        List<String> notifyUsers = TaskNotifyHelper.getSelectedUserIds(taskNotifyModels);
        if (notifyUsers.size() == 0) {
            ToastUtils.showToast("未选择提醒对象");
            return false;
        }
        // Empty editor text leaves any content already in the model.
        if (!TextUtils.isEmpty(bottomType.getContent())) {
            notifyModel.setContent(bottomType.getContent().toString());
        }
        notifyModel.setNotifyUsers(notifyUsers);
        // Stored as a millisecond string; addNotify and editNotify parse it back with
        // Long.parseLong.
        notifyModel.setTime(String.valueOf(notifyTime.getTime()));
        // Looks up the first recipient and builds the summary from username, recipient count and
        // formatted time. The summary is set only when onFinish runs, and checkInput returns true
        // regardless.
        TaskUtils.getMember(
                Long.valueOf(Long.parseLong(notifyModel.getNotifyUsers().get(0))),
                new DMListener<DBUserInfo>() {
                    @Override public void onFinish(final DBUserInfo incharge) {
                        String userName = incharge.getUsername() + "";
                        String count = notifyModel.getNotifyUsers().size() + "";
                        String time = DateUtils2.formatTime(Long.parseLong(notifyModel.getTime()), "");
                        String result = userName + count + time;
                        notifyModel.setResult(result);
                    }
                }
        );
        return true;
    }

    public void showTipDialog() {
        final MaterialDialog dialog = DateUtils2.createDialog(context, "");
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[] {});
    }

    //退出确认
    private void tryExit() {
        bottomType.hideKeyboard();
        // With no recipients in the model there is nothing to compare, so the screen closes at
        // once.
        if (notifyModel.getNotifyUsers() == null) {
            finish();
            return;
        }
        boolean isReturn = true;
        // Any difference in time, content or recipients keeps the screen open and shows the
        // unsaved-changes dialog; empty editor content counts as unchanged.
        boolean isSameTime = TextUtils.equals(
                TaskNotifyHelper.getNotifyTime(notifyModel),
                String.valueOf(notifyTime.getTime()));
        boolean isSameContent = TextUtils.isEmpty(bottomType.getContent()) ||
                TextUtils.equals(notifyModel.getContent(), bottomType.getContent());
        boolean isSameUser = TaskUserHelper.isSameUserList(
                notifyModel.getNotifyUsers(),
                TaskNotifyHelper.getSelectedUserIds(taskNotifyModels),
                false);
        if (!isSameTime || !isSameContent || !isSameUser) {
            isReturn = false;
        }
        if (isReturn) {
            finish();
        } else {
            final MaterialDialog dialog = DateUtils2.createDialog(context, "已修改内容未保存");
            dialog.btnText(new String[] {});
            dialog.btnText(new String[] {});
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[] {});
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through tryExit so unsaved edits are checked before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tryExit();
            return false;
        } else {
            return true;
        }
    }

    //返回成功
    public void finishWithResult() {
        // Without a listener, the model and any remindBean go back through setResult under the key
        // start used. With a listener, it receives them directly and no result is set. Either way
        // the activity finishes.
        if(notifyListener == null){
            Intent intent = new Intent();
            intent.putExtra("CreateTaskNotifyActivity", notifyModel);
            if (remindBean != null) {
                intent.putExtra("MESSAGE_NOTIFY", remindBean);
            }
            setResult(RESULT_OK, intent);
        }else{
            notifyListener.onNotify(notifyModel, remindBean);
        }
        finish();
    }

    /**
     * Deletes the server reminder only when it has an ID. On success the screen finishes through
     * finishWithResult; on failure the error is shown and the screen stays.
     */
    protected void cancelNotify() {
        showLoading();
        if (notifyModel.getNotifyID() != 0) {
            //删除提醒
            TaskManager.getInstance().getDataManager()
                    .deleteTaskRemind(String.valueOf(notifyModel.getNotifyID()), new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> res) {
                            dismissLoading();
                            finishWithResult();
                            ToastUtils.showToast("取消通知成功!");
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            dismissLoading();
                            ToastUtils.showToast(errorMsg);
                        }
                    });
        }
    }

    //添加任务提醒
    protected void addNotify() {
        // Sends the time, task ID, recipients and content from notifyModel, so it must run after
        // checkInput has filled them.
        showLoading();
        AddTaskRemindRequestModel requestModel = new AddTaskRemindRequestModel();
        requestModel.setRemind_time(Long.parseLong(notifyModel.getTime()));
        requestModel.setTask_id(getIntent().getLongExtra("",notifyModel.getTaskID()));
        requestModel.setRemind_uids(notifyModel.getNotifyUsers());
        requestModel.setRemind_content(notifyModel.getContent());
        requestModel.setRemind_model(1);
        TaskManager.getInstance().getDataManager().addTaskRemind(requestModel, httpCallback);
    }

    //添加/编辑提醒回调
    protected HttpInterface httpCallback = new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
        @Override
        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> res) {
            dismissLoading();
            // Code 0 means success: the returned ID becomes a new RemindBean that finishWithResult
            // passes out. Any other code shows the server message and keeps the screen open.
            if (res.getCode() == 0) {
                remindBean = new DBMyTaskList.RemindBean();
                remindBean.setId(res.getData().getId());
                finishWithResult();
            } else {
                ToastUtils.showToast(res.getMsg());
            }
        }

        @Override
        public void onFail(String errorMsg) {
            dismissLoading();
            ToastUtils.showToast(errorMsg);
        }
    };

    //编辑任务提醒
    public void editNotify() {
        // Updates the reminder with notifyModel's ID using the same fields addNotify sends, and
        // the shared httpCallback handles the answer.
        showLoading();
        EditTaskRemindRequestModel requestModel = new EditTaskRemindRequestModel();
        requestModel.setRemind_time(Long.parseLong(notifyModel.getTime()));
        requestModel.setRemind_type(1);
        requestModel.setRemind_model(1);
        requestModel.setId(notifyModel.getNotifyID());
        requestModel.setRemind_uids(notifyModel.getNotifyUsers());
        requestModel.setRemind_content(notifyModel.getContent());
        TaskManager.getInstance().getDataManager().editTaskRemind(requestModel, httpCallback);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the static listener so a later launch does not report to one registered for this
        // instance.
        notifyListener = null;
    }

    /**
     * The only writer of notifyTime, which checkInput and tryExit read.
     */
    public void setNotifyTime(Date notifyTime) {
        this.notifyTime = notifyTime;
    }

    /**
     * Redraws every row, for example after the selection in taskNotifyModels changes.
     */
    public void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    public List<TaskNotifyModel> getTaskNotifyModels() {
        return taskNotifyModels;
    }

    public static void setOnNotifyListener(OnNotifyListener listener) {
        notifyListener = listener;
    }

}
