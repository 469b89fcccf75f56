/*
 * Composes a new task by filling one AddTaskRequestModel from pickers for deadline, reminder,
 * relation, principal, participants, attachments, priority and description, then submits it
 * through the task data manager when the right bar item is tapped. Each picker writes its part
 * into requestModel and redraws only its own row, so the model and the screen stay in step field
 * by field. Results from child screens return through onActivityResult, told apart by request
 * code. onCreate must create requestModel before initViews, because initViews writes the default
 * end time and principal into it. The activity registers with TaskManager in onCreate and
 * unregisters in onDestroy.
 */
package com.dalrinor.workspace.task.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.relation.AddRelationActivity;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.PermissionManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.DateUtils;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.task.helper.TaskUserHelper;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.adapter.TaskListAttacheAdapter;
import com.dalrinor.workspace.task.model.dto.CreateTaskNotifyModel;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.telnozo.util.DebugLog;
import com.telnozo.util.display.DensityUtils;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateTaskActivity extends BasicBarActivity {
    /**
     * Packs the initial title under "TASK" and the source under "SOURCE"; onCreate reads both keys
     * back and falls back to 5 for the source when the extra is absent.
     */
    public static void launch(Context context, String initialTitle, int source) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra("TASK", initialTitle);
        intent.putExtra("SOURCE", source);
        context.startActivity(intent);
    }

    /**
     * Last Relation committed from AddRelationActivity; it stays null until the user commits one,
     * and it is handed back to that screen as the current value each time the relation row is
     * opened.
     */
    Relation relation;

    /**
     * Shows the same unsaved-input confirmation as the back key instead of closing the screen
     * directly.
     */
    @Override
    protected void activityDidFinish() {
        confirmExit();
    }

    private TextView titleLabel;
    private TextView titleInput;
    private TextView descriptionText;
    private RelativeLayout taskDetailLayout;
    private RelativeLayout descriptionLayout;
    private TextView endTimeText;
    private TextView remindText;
    private UserIconImageView headIcon;
    private CheckBox taskCheckBox;
    private CheckBox favoriteCheckBox;
    private LinearLayout participantsLayout;
    private LinearLayout priorityLayout;
    private LinearLayout ccLayout;
    /**
     * Participant ids from the latest pick, kept so the picker reopens with them preselected; each
     * pick clears and replaces the whole list.
     */
    private List<String> selectedUserIds = new ArrayList<>();
    /**
     * The single request that gathers every field the pickers set; it is read only when the submit
     * action runs.
     */
    private AddTaskRequestModel requestModel;
    private ListView attachmentList;
    /**
     * Chosen attachments; onActivityResult clears and refills this same list object instead of
     * replacing it, and the adapter and requestModel are given this list.
     */
    private ArrayList<FilePath> attachedFiles = new ArrayList<>();
    private TaskListAttacheAdapter attachmentAdapter;
    private LinearLayout relationInfoLayout;
    private RelativeLayout relationLayout;
    private final int maxAttachmentCount = 10;
    private int source = 5;
    /**
     * Replaced in onCreate by getStringExtra, which yields null when "TASK" is missing, so later
     * checks must accept null.
     */
    private String initialTitle = "";
    private final int timeoutValue = 210;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_task_detail);
        // Paired with the unregister call in onDestroy.
        TaskManager.getInstance().register(this);

        // May set initialTitle to null; initViews guards with TextUtils.isEmpty, which treats null
        // and "" alike.
        initialTitle = getIntent().getStringExtra("TASK");
        source = getIntent().getIntExtra("SOURCE", 5);

        setTitle("");
        // Submit action: length is checked before emptiness, so only titles of 1 to 100 characters
        // reach the network; a 101-character title shows the length toast and sends nothing.
        addRightItemText("", view -> {
            String title = titleInput.getText().toString();
            if (title.length() > 100) {
                ToastUtils.show("标题长度不能大于100个字");
                return;
            }

            if (!title.isEmpty()) {
                // The loading indicator is shown before the call, and both callbacks dismiss it.
                showLoading();
                requestModel.setTitle(title);
                requestModel.setSource(source);
                // File paths are written only when at least one file is attached; with none, the
                // model's file field is left untouched.
                if (attachedFiles.size() > 0) {
                    requestModel.setFile_path(attachedFiles);
                }
                TaskManager.getInstance().getDataManager().addTask(requestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        dismissLoading();
                        // Code 0 is the only success: the screen finishes; any other code shows
                        // the server message and leaves the screen open for another try.
                        if (data.getCode() == 0) {
                            ToastUtils.show("任务创建成功");
                            finish();
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.show(error);
                        dismissLoading();
                    }
                });
            } else {
                ToastUtils.show("标题不能放空哦");
            }
        });
        // Creating the model after the lambda is registered works because the lambda reads the
        // field at click time, not at registration; it must still come before initViews.
        requestModel = new AddTaskRequestModel();
        initViews();

        //附件
        attachmentAdapter = new TaskListAttacheAdapter(this, attachmentList);
        attachmentList.setAdapter(attachmentAdapter);
        attachmentAdapter.setOperate(2);
        attachmentAdapter.setAdapterData(attachedFiles);

    }

    /**
     * Reuses the task-detail layout as a create form: it hides detail-only widgets (checkboxes,
     * comment, log and discussion sections, dividers, the static title), shows the editable title,
     * wires each row's click handler, and finally seeds defaults for deadline, principal and its
     * avatar.
     */
    private void initViews() {
        taskCheckBox = (CheckBox) findViewById(R.id.cb_task_detail);
        taskCheckBox.setVisibility(View.GONE);

        favoriteCheckBox = (CheckBox) findViewById(R.id.cb_task_detail_shoucang);
        favoriteCheckBox.setVisibility(View.GONE);


        findViewById(R.id.ll_task_detail_pinglun).setVisibility(View.GONE);
        findViewById(R.id.rl_task_detail_rizhi).setVisibility(View.GONE);
        findViewById(R.id.line1).setVisibility(View.GONE);
        findViewById(R.id.line2).setVisibility(View.GONE);
        findViewById(R.id.rl_task_detail_taolun).setVisibility(View.GONE);
        titleLabel = (TextView) findViewById(R.id.tv_task_detail_title);
        titleLabel.setVisibility(View.GONE);

        titleInput = (TextView) findViewById(R.id.et_task_detail_title);
        titleInput.setVisibility(View.VISIBLE);

        // Prefills the title only when launch supplied a non-empty one.
        if (!TextUtils.isEmpty(initialTitle)) {
            titleInput.setText(initialTitle);
        }

        descriptionText = (TextView) findViewById(R.id.tv_task_detail_description);
        descriptionText.setVisibility(View.GONE);

        taskDetailLayout = (RelativeLayout) findViewById(R.id.rl_task_detail);

        descriptionLayout = (RelativeLayout) findViewById(R.id.rl_task_detail_description);

        endTimeText = (TextView) findViewById(R.id.tv_task_detail_endtime);

        remindText = (TextView) findViewById(R.id.tv_task_detail_tixing);

        headIcon = (UserIconImageView) findViewById(R.id.circle_image_head);

        participantsLayout = (LinearLayout) findViewById(R.id.ll_task_detail_canyuren);

        ccLayout = (LinearLayout) findViewById(R.id.ll_task_detail_caosongren);

        attachmentList = (ListView) findViewById(R.id.listview);

        priorityLayout = (LinearLayout) findViewById(R.id.ll_youxianji);

        relationLayout = (RelativeLayout) findViewById(R.id.rl_task_detail_relation);

        relationInfoLayout = (LinearLayout) findViewById(R.id.ll_relate_info);

        // Sends the current description as "defaultValue" so the editor opens with it; the edited
        // text comes back under request code 1.
        descriptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateTaskActivity.this, AddTaskDescriptionActivity.class);
                intent.putExtra("defaultValue", descriptionText.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        headIcon.setShowUserName(true);

        // The top avatar always shows the signed-in user, with the name taken from the member
        // directory.
        TaskUtils.displayHeadImage(headIcon, Long.parseLong(TaskUtils.getUserId()));

        String userName = UserDataManager.getInstance().getMemberName(UserManager.getInstance().getUserId());
        headIcon.setUserName(userName);

        findViewById(R.id.ll_task_detail_jiezhi).setOnClickListener(new View.OnClickListener() {//任务截止日期
            @Override
            public void onClick(View view) {
                //截止时间
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before the picker opens so it does not cover the picker.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                DateUtils2.showTimePicker(CreateTaskActivity.this,null,TimePickerView.Type.YEAR_MONTH_DAY,new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A null date is how the clear option reports removal: the deadline is
                        // reset to the same empty text and "0" that initViews sets as the default.
                        if (date==null){
                            endTimeText.setText("");
                            requestModel.setEnd_time("0");
                        }else {
                            // The chosen day is first converted by toDeadlineTime, then compared
                            // with the start of today; a converted time before today's start is
                            // rejected with a toast and leaves the model unchanged.
                            Date curDate = new Date(DateUtils2.toDeadlineTime(date.getTime()));
                            if (curDate.getTime() < DateUtils.getDayStart(new Date().getTime())) {
                                ToastUtils.show("不能小于当前时间");
                            } else {
                                long time = curDate.getTime();
                                endTimeText.setText(DateUtils2.formatDate(time));
                                // The deadline is stored as epoch milliseconds in string form, for
                                // example "1700000000000".
                                requestModel.setEnd_time(time + "");
                            }
                        }
                    }
                }).showClearOption(!endTimeText.getText().toString().equals(""), "移除截止日期");
            }
        });

        findViewById(R.id.rl_task_detail_remind).setOnClickListener(new View.OnClickListener() {//任务提醒
            @Override
            public void onClick(View view) {
                // The reminder screen is seeded from the current requestModel, so reopening it
                // shows the settings chosen so far.
                CreateTaskNotifyActivity.start(CreateTaskActivity.this, TaskUserHelper.buildNotifyModel(requestModel));
            }
        });

        relationLayout.setOnClickListener(new View.OnClickListener() {//选择关联事物
            @Override
            public void onClick(View view) {
                // The current relation is passed in, and the commit listener is set through a
                // static setter right after start; on commit the relation is stored and redrawn,
                // which also copies it into requestModel.
                AddRelationActivity.start(CreateTaskActivity.this, relation,
                        false,
                        false);
                AddRelationActivity.setOnRelationCommit(new AddRelationActivity.OnRelationCommit() {
                    @Override
                    public void onCommit(Relation r) {
                        relation = r;
                        refreshRelations();
                    }
                });
            }
        });

        // Single-person picker without departments or groups; the chosen member replaces the
        // avatar in ccLayout and becomes the task principal.
        findViewById(R.id.rl_task_detail_chaosong).setOnClickListener(new View.OnClickListener() {//添加抄送人
            @Override
            public void onClick(View view) {
                UserOptions options = new UserOptions();
                options.setSingle(true);
                options.setCheckDept(false);
                options.setCheckGroup(false);
                options.setTitle("");
                UserManager.getInstance().intentToChecked(CreateTaskActivity.this, options, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> list, Context context) {
                        // Only an item of type 1 is looked up; for any other type nothing changes,
                        // but checkedComplete is still called.
                        if (list.get(0).getType() == 1) {//成员类，
                            TaskUtils.getMember(Long.parseLong(list.get(0).getId()), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo dbUserInfo) {
                                    // Clearing first keeps exactly one avatar in the row,
                                    // replacing the signed-in user shown by default.
                                    ccLayout.removeAllViews();
                                    UserIconImageView imageView = new UserIconImageView(CreateTaskActivity.this);
                                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                                            DensityUtils.dip2px(CreateTaskActivity.this, 30),
                                            DensityUtils.dip2px(CreateTaskActivity.this, 40));
                                    lp2.setMargins(DensityUtils.dip2px(CreateTaskActivity.this, 5), 0, 0, 0);
                                    imageView.setLayoutParams(lp2);
                                    TaskUtils.displayHeadImage(imageView, Long.parseLong(dbUserInfo.getId() + ""));
                                    imageView.setUserName(dbUserInfo.getUsername());
                                    imageView.setShowUserName(true);
                                    ccLayout.addView(imageView);

                                    // The principal set here overrides the default of the
                                    // signed-in user written at the end of initViews.
                                    requestModel.setPrincipal(Long.parseLong(dbUserInfo.getId() + ""));
                                }
                            });
                        }
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });

        // Multi-person picker that can select all; earlier picks are passed as preselected
        // contacts so the user edits the list rather than starting over.
        findViewById(R.id.rl_task_detail_canyuren).setOnClickListener(new View.OnClickListener() {//选择参与人
            @Override
            public void onClick(View view) {
                UserOptions options = new UserOptions();
                options.setCheckGroup(false);
                options.setCanCheckAll(true);
                options.setTitle("");
                List<UserItem> prepareds = new ArrayList<>();
                if(selectedUserIds.size()>0){
                    for (String id:selectedUserIds) {
                         prepareds.add(UserItem.createContact(id));
                    }
                    options.setSelecteds(prepareds);
                }

                UserManager.getInstance().intentToChecked(CreateTaskActivity.this, options, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> list, Context context) {
                        // A non-numeric id makes parseLong throw; the catch stops drawing the
                        // remaining avatars, but selectedUserIds and requestModel have already
                        // been updated by then.
                        try {
                            ArrayList<String> userIds = new ArrayList<>();
                            for (UserItem item : list) {
                                userIds.add(item.getId());
                            }
                            DebugLog.e(userIds.toString());
                            selectedUserIds.clear();
                            selectedUserIds.addAll(userIds);
                            // The participant ids go to the request exactly as the picker returned
                            // them, before any drawing happens.
                            requestModel.setActor_uids(userIds);
                            participantsLayout.removeAllViews();

                            // Display cap: indexes 0 to 3 get a named avatar, index 4 gets the
                            // head_more image at 30dp with no name, and the loop breaks from index
                            // 5 onward; 7 ids draw four avatars plus the more icon, 3 ids draw
                            // three avatars.
                            for (int i = 0; i < userIds.size(); i++) {
                                UserIconImageView imageView = new UserIconImageView(CreateTaskActivity.this);
                                boolean flag = true;
                                int heigth = 40;
                                if (i == 4) {
                                    imageView.setImageResource(R.drawable.head_more);
                                    heigth = 30;
                                    flag = false;
                                } else if (i < 4) {
                                    TaskUtils.displayHeadImage(imageView, Long.parseLong(userIds.get(i).trim()));
                                    imageView.setUserName(UserDataManager.getInstance().getMemberName(Long.parseLong(userIds.get(i).trim())));
                                } else {
                                    break;
                                }

                                imageView.setShowUserName(flag);

                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        DensityUtils.dip2px(CreateTaskActivity.this, 30),
                                        DensityUtils.dip2px(CreateTaskActivity.this, heigth));
                                lp.setMargins(DensityUtils.dip2px(CreateTaskActivity.this, 5), 0, 0, 0);
                                imageView.setLayoutParams(lp);
                                participantsLayout.addView(imageView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after the try block, so the picker is closed even when drawing
                        // failed.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });

        // Opens the file list with the current attachments; the new selection returns under
        // request code 10 as "filePaths".
        findViewById(R.id.rl_task_detail_fujian).setOnClickListener(view -> {
            Intent intent1 = new Intent(this, FileListActivity.class);
            intent1.putExtra("files", attachedFiles);
            startActivityForResult(intent1, 10);
        });

        taskDetailLayout.setOnClickListener(new View.OnClickListener() {//选择优先级
            @Override
            public void onClick(View view) {
                //弹出选择框
                showPriorityDialog(CreateTaskActivity.this);
            }
        });


        // Deadline defaults to none: empty text and "0" in the model, the same values the clear
        // option writes.
        Calendar calendar=new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        endTimeText.setText("");
        requestModel.setEnd_time("0");

        // Default principal avatar for the signed-in user; the principal picker removes it when a
        // member is chosen.
        UserIconImageView head = new UserIconImageView(CreateTaskActivity.this);
        head.setShowUserName(true);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(this, 30),
                DensityUtils.dip2px(this, 40));
        lp.setMargins(DensityUtils.dip2px(CreateTaskActivity.this, 5), 0, 0, 0);
        head.setLayoutParams(lp);

        TaskUtils.displayHeadImage(head, Long.parseLong(TaskUtils.getUserId()));
        head.setUserName(UserDataManager.getInstance().getMemberName(UserManager.getInstance().getUserId()));
        head.setShowUserName(true);
        ccLayout.addView(head);


        // The principal defaults to the signed-in user, so a task submitted without opening the
        // picker still has one.
        requestModel.setPrincipal(Long.parseLong(TaskUtils.getUserId()));
    }

    /**
     * Rebuilds one row per RelationBean from scratch; a null relation clears the rows and returns
     * without writing to requestModel.
     */
    private void refreshRelations() {
        relationInfoLayout.removeAllViews();

        if (relation == null) {
            return;
        }

        List<Relation.RelationBean> relations = relation.getRelation();

        if (relations != null) {
            for (int i = 0; i < relations.size(); i++) {
                final Relation.RelationBean relationBean = relations.get(i);
                View newLayout = getLayoutInflater().inflate(R.layout.item_relate_info, null);


                ImageView imageView = (ImageView) newLayout.findViewById(R.id.iv_relate_head);
                TextView tv_relate_title = (TextView) newLayout.findViewById(R.id.tv_relate_title);
                TextView tv_relate_info_content = (TextView) newLayout.findViewById(R.id.tv_relate_info_content);
                // The icon and label depend only on target_type; the content line shows the
                // related item's title.
                imageView.setImageResource(TaskUtils.getRelationIcon(relationBean.getTarget_type()));
                tv_relate_title.setText(TaskUtils.getRelationName(relationBean.getTarget_type()));
                tv_relate_info_content.setText(relationBean.getTarget_title());

                newLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //权限判断
                        if (!PermissionManager.getInstance().dataManager.hasWorkspacePermissionInModuleType(toPermissionModule(relationBean.getTarget_type()))) {
                            return;
                        }
                        // Only types 111, 128, 130, 110 and 112 open a screen; any other type does
                        // nothing after the permission check.
                        switch (relationBean.getTarget_type()) {

                            case 111:
                                // Types 111 and 128 open the same activity and differ only in the
                                // last argument, 1 or 2.
                                CustomerPermissionActivity.startPermission(CreateTaskActivity.this, Long.parseLong(relationBean.getTarget_id() + ""), 1);
                                break;
                            case 128:
                                CustomerPermissionActivity.startPermission(CreateTaskActivity.this, Long.parseLong(relationBean.getTarget_id() + ""), 2);
                                break;
                            case 130:
                                WorkReportDetailActivity.start(CreateTaskActivity.this, Integer.parseInt(relationBean.getTarget_id() + ""));
                                break;
                            case 110:
                                TaskDetailActivity.start(CreateTaskActivity.this, relationBean.getTarget_id());
                                break;
                            case 112:
                                ApprovalDetailActivity.startDetail(CreateTaskActivity.this, relationBean.getTarget_id());
                                break;
                        }
                    }
                });

                relationInfoLayout.addView(newLayout);
            }
        }
        // The relation goes into the request after its rows are drawn.
        requestModel.setRelation(relation);
    }

    /**
     * Maps a relation target type to a permission module constant; for example 112 gives OA and
     * 116 gives ATTENDANCE, while unlisted types such as 130 keep the default 0.
     */
    private int toPermissionModule(int target_type) {
        int module = 0;
        switch (target_type) {
            case 110:
                module = PermissionDataManager.TASK;
                break;
            case 111:
                module = PermissionDataManager.CRM;
                break;
            case 128:
                module = PermissionDataManager.SERVICE;
                break;

            case 112:
                module = PermissionDataManager.OA;
                break;
            case 116:
                module = PermissionDataManager.ATTENDANCE;
                break;
        }

        return module;
    }

    /**
     * Four-item sheet; the 0-based tap position is shifted by one, so the first item sets priority
     * 1 and the fourth sets 4.
     */
    public void showPriorityDialog(Context context) {
        String[] items = {"", "", "",
                ""};
        final com.flyco.dialog.widget.ActionSheetDialog addMeidaDialog = new com.flyco.dialog.widget.ActionSheetDialog(context, items, null);
        addMeidaDialog.show();
        addMeidaDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                setPriority(position + 1);
                addMeidaDialog.dismiss();
            }
        });
    }

    /**
     * Priorities 1, 2 and 3 get the lab_height, lab_middle and lab_low backgrounds; any other
     * value, such as 4, gets text only. The new chip replaces the previous one, and the priority
     * is then written to requestModel.
     */
    private void setPriority(int priority) {
        TextView textView = new TextView(this);

        switch (priority) {
            case 1:
                textView.setText("");
                textView.setBackgroundResource(R.drawable.lab_height);
                break;
            case 2:
                textView.setText("");
                textView.setBackgroundResource(R.drawable.lab_middle);
                break;
            case 3:
                textView.setText("");
                textView.setBackgroundResource(R.drawable.lab_low);
                break;
            default:
                textView.setText("");
                break;
        }
        textView.setTextColor(Color.WHITE);
        priorityLayout.removeAllViews();
        priorityLayout.addView(textView);
        requestModel.setPriority(priority);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://设置描述
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("responseValue");
                    // An empty result hides the text view but still stores the empty string, so a
                    // cleared description reaches the request as empty.
                    if (result.isEmpty()) {
                        descriptionText.setVisibility(View.GONE);
                        descriptionText.setText(result);
                        requestModel.setDescription(result);
                    } else {
                        descriptionText.setVisibility(View.VISIBLE);
                        descriptionText.setText(result);
                        requestModel.setDescription(result);
                    }
                }
                break;
            case 10://选择文件
                // The list is replaced only when the "filePaths" extra is present; an empty list
                // hides the attachment view.
                if (data != null && data.getSerializableExtra("filePaths") != null) {
                    attachedFiles.clear();
                    attachedFiles.addAll((ArrayList<FilePath>) data.getSerializableExtra("filePaths"));
                    if (attachedFiles.size() > 0) {
                        attachmentList.setVisibility(View.VISIBLE);
                    } else {
                        attachmentList.setVisibility(View.GONE);
                    }
                    attachmentAdapter.setAdapterData(attachedFiles);
                }

                break;
            case 1001:
                // Only a RESULT_OK result is read; the model is then applied to the request, and
                // its summary text is shown in the reminder row.
                if (resultCode == Activity.RESULT_OK) {
                    CreateTaskNotifyModel notifyModel = data.getParcelableExtra("CreateTaskNotifyActivity");
                    setRemind(notifyModel);
                    remindText.setText(notifyModel.getResult());
                }
                break;
        }
    }

    /**
     * Tapping outside the dialog does not close it, so only the dialog's own controls can close
     * it.
     */
    private void confirmExit() {
        MaterialDialog dialog = DateUtils2.createTipDialog(this, "有内容输入还未保存，确定退出？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText(new String[]{});
        dialog.setOnBtnClickL(new OnBtnClickL[]{});
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is intercepted and consumed; repeated key
        // events fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        } //拦截事件
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the register call in onCreate.
        TaskManager.getInstance().unregister(this);
        super.onDestroy();

    }


    /**
     * Turns the reminder screen's result into the remind field: null input is ignored, cancel
     * clears the field to null, and anything else becomes one map of users, time, mode and
     * content.
     */
    private void setRemind(CreateTaskNotifyModel model) {
        if (model == null) {
            return;
        }

        if (model.isCancelNotify()) {
            requestModel.setRemind(null);
        } else {
            Map<String, Object> json = new HashMap<>();
            json.put("remind_uids", model.getNotifyUsers());
            json.put("remind_time", model.getTime());
            json.put("remind_model", "1"); //remind_model固定为"1"
            json.put("remind_content", model.getContent());

            // The request takes a list, so the single reminder is wrapped as its only entry.
            ArrayList<Map<String, Object>> list = new ArrayList<>();
            list.add(json);

            requestModel.setRemind(list);
        }
    }

}
