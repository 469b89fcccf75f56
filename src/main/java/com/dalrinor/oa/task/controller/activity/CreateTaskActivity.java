/*
 * Builds a new task and submits it, reusing the task-detail layout with its detail-only parts
 * hidden. doTurnToTask starts the screen with a starting title and a source code. onCreate reads
 * both, creates the AddTaskRequestModel, and only then calls initView, which writes a default end
 * time and principal into that model. Each picker and sub-screen then overwrites one field of the
 * same model. The action-bar save button checks the title, adds the attachment list and posts the
 * model through TaskManager. Description and attachment results come back through
 * onActivityResult, keyed by request codes 1 and ATTACHMENT_RESULT.
 */
package com.dalrinor.oa.task.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.controller.adapter.TaskListAttacheAdapter;
import com.dalrinor.oa.task.model.TaskDataManager;
import com.dalrinor.workspace.task.model.request.AddTaskRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateTaskActivity extends BaseActionBarActivity {

    /** 新建任务入口
     */
    public static void doTurnToTask(Context context,String content,int source){
        // Puts the starting title under "TASK" and the source code under "SOURCE". onCreate reads
        // these same keys, so renaming one side alone makes the title blank or the source fall
        // back to SOURCE_TASK.
        Intent intent=new Intent(context,CreateTaskActivity.class);

        intent.putExtra("TASK",content);
        intent.putExtra("SOURCE",source);

        context.startActivity(intent);

    }

    /** 任务来源 */
    public final static int SOURCE_IM = 1;        //指令来源里面 1:im
    /**
     * These codes are sent unchanged as the request's source on save. When the launching intent
     * carries no source, onCreate uses SOURCE_TASK.
     */
    public final static int SOURCE_MAIL = 2;        //指令来源里面 2:邮件
    public final static int SOURCE_MEET = 3;        //指令来源里面 3:会议
    public final static int SOURCE_REPORT = 4;        //指令来源里面 4:报告
    public final static int SOURCE_TASK = 5;        //指令来源里面 5:直接增加

    private RoundImageView circle_image_head;
    private View circle_image_head_commen,circle_image_head_log;
    private TextView tv_task_detail_taolun,tv_task_detail_title,tv_task_detail_description,tv_task_detail_endtime,tv_task_detail_tixing,tv_task_detail_commen_count,tv_task_detail_commen_time,tv_task_detail_rizhi,tv_task_detail_log_time,tv_task_detail_log_count;
    /**
     * Typed as TextView but used as the editable title. The save handler reads its text, so
     * initView must assign it before a save tap can arrive.
     */
    private TextView et_task_detail_title;
    private EditText et_task_detail_addcomment;
    private CheckBox cb_task_detail,cb_task_detail_shoucang;
    private LinearLayout ll_task_detail_canyuren,ll_task_detail_caosongren,ll_youxianji;
    private RelativeLayout rl_task_detail,rl_task_detail_description;

    private TaskDataManager taskDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // A missing "TASK" extra gives null here. initView checks it with TextUtils.isEmpty, so
        // null and empty both leave the title blank.
        taskContent = getIntent().getStringExtra("TASK");
        taskSource = getIntent().getIntExtra("SOURCE",SOURCE_TASK);
        // The save click checks the length before checking for emptiness. A 101-character title
        // shows the length toast and sends nothing. An empty title shows the empty-title toast. A
        // title of only spaces is not empty, so it passes both checks.
        new ActionMenuManager().setText("创建任务").setBackText("返回").setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                String title = et_task_detail_title.getText().toString();
                if(title.length() > 100){
                    ToastView.toast(CreateTaskActivity.this,"标题长度不能大于100个字","");
                    return;
                }
                if(!title.isEmpty()){

                    // The progress dialog opens before the request, and both callbacks below
                    // dismiss it, so it never outlives the call.
                    showProgressDialog();
                    addTaskRequestModel.setTitle(title);
                    addTaskRequestModel.setSource(taskSource);
                    //添加任务附件
                    if(fileList.size() > 0) {
                        // With no attachments the model's file path is left as it was. Attachments
                        // are only ever added here, never removed from the model.
                        addTaskRequestModel.setFile_path(fileList);
                    }
                    // The same model instance is sent on every save attempt. A failed attempt
                    // keeps all chosen fields, so a retry resends them.
                    TaskManager.getInstance().dataManager.addTask(addTaskRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                        @Override
                        public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                            //关闭加载框
                            dismissDialog();
                            // Code 0 counts as success and closes the screen. Any other code shows
                            // the server's message and keeps the screen open for another try.
                            if(data.getCode() == 0){
                                ToastView.toast(CreateTaskActivity.this,"任务创建成功","");
                                finish();
                            }else {
                                ToastView.toast(CreateTaskActivity.this,data.getMsg(),"");
                                return;
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // A transport failure shows the error text and keeps the screen, so
                            // the user can press save again.
                            ToastView.toast(CreateTaskActivity.this, error, "");
                            //关闭加载框
                            dismissDialog();
                        }
                    });
                }else {
                    ToastView.toast(CreateTaskActivity.this,"标题不能放空哦","");
                    return;
                }
            }
        });
        // Must run before initView, which writes the default end time and principal into this
        // model. Reversing the two lines would dereference null.
        addTaskRequestModel = new AddTaskRequestModel();
        initView();
        // Created after initView because listview is looked up there. The adapter gets the same
        // fileList object that onActivityResult later refills in place.
        mFootviewAdapter = new TaskListAttacheAdapter(this,listview);
        listview.setAdapter(mFootviewAdapter);
        mFootviewAdapter.setOperate(2);
        mFootviewAdapter.setAdapterData(fileList);
    }

    private void initView() {
        cb_task_detail = (CheckBox) findViewById(R.id.cb_task_detail);
        // Hides the parts that only make sense for an existing task: the two checkboxes, comments,
        // log, discussion and the separator lines. It then swaps the title text view for the
        // editable one.
        cb_task_detail.setVisibility(View.GONE);
        cb_task_detail_shoucang = (CheckBox) findViewById(R.id.cb_task_detail_shoucang);
        cb_task_detail_shoucang.setVisibility(View.GONE);
        findViewById(R.id.ll_task_detail_pinglun).setVisibility(View.GONE);
        findViewById(R.id.rl_task_detail_rizhi).setVisibility(View.GONE);
        findViewById(R.id.line1).setVisibility(View.GONE);
        findViewById(R.id.line2).setVisibility(View.GONE);
        findViewById(R.id.rl_task_detail_taolun).setVisibility(View.GONE);
        tv_task_detail_title = (TextView) findViewById(R.id.tv_task_detail_title);
        tv_task_detail_title.setVisibility(View.GONE);
        et_task_detail_title = (TextView) findViewById(R.id.et_task_detail_title);
        et_task_detail_title.setVisibility(View.VISIBLE);
        // Fills in the starting title only when the caller passed one.
        if(!TextUtils.isEmpty(taskContent)){
            et_task_detail_title.setText(taskContent);
        }
        tv_task_detail_description = (TextView) findViewById(R.id.tv_task_detail_description);
        tv_task_detail_description.setVisibility(View.GONE);
        rl_task_detail = (RelativeLayout) findViewById(R.id.rl_task_detail);
        rl_task_detail_description = (RelativeLayout) findViewById(R.id.rl_task_detail_description);
        tv_task_detail_endtime = (TextView) findViewById(R.id.tv_task_detail_endtime);
        tv_task_detail_tixing = (TextView) findViewById(R.id.tv_task_detail_tixing);
        circle_image_head = (RoundImageView) findViewById(R.id.circle_image_head);
        ll_task_detail_canyuren = (LinearLayout) findViewById(R.id.ll_task_detail_canyuren);
        ll_task_detail_caosongren = (LinearLayout) findViewById(R.id.ll_task_detail_caosongren);
        tv_task_detail_taolun = (TextView) findViewById(R.id.tv_task_detail_taolun);
        circle_image_head_commen = findViewById(R.id.circle_image_head_commen);
        tv_task_detail_commen_count = (TextView) findViewById(R.id.tv_task_detail_commen_count);
        tv_task_detail_commen_time = (TextView) findViewById(R.id.tv_task_detail_commen_time);
        circle_image_head_log = findViewById(R.id.circle_image_head_log);
        tv_task_detail_rizhi = (TextView) findViewById(R.id.tv_task_detail_rizhi);
        tv_task_detail_log_time = (TextView) findViewById(R.id.tv_task_detail_log_time);
        tv_task_detail_log_count = (TextView) findViewById(R.id.tv_task_detail_log_count);
        et_task_detail_addcomment = (EditText) findViewById(R.id.et_task_detail_addcomment);
        listview = (ListView) findViewById(R.id.listview);
        ll_youxianji = (LinearLayout) findViewById(R.id.ll_youxianji);

        // Opens the description editor with the current text, under request code 1.
        // onActivityResult handles that code and writes the returned text to both the label and
        // the model.
        rl_task_detail_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 描述
                Intent intent = new Intent(CreateTaskActivity.this,AddTaskDescriptionActivity.class);
                intent.putExtra("content", tv_task_detail_description.getText().toString());
                startActivityForResult(intent, 1);
            }
        });
        // Shows the current user's head image. The id is parsed as a long, so a non-numeric id
        // throws here.
        TaskUtils.displayHeadImage(circle_image_head, Long.parseLong(TaskUtils.getUserId()));
        findViewById(R.id.ll_task_detail_jiezhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the picker covers the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                IMTools.timePicker(CreateTaskActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Moves the picked day to 23:59:59 so the deadline covers that whole day.
                        // It is then checked against network-adjusted now. Picking today at any
                        // hour gives today 23:59:59, which passes. Picking yesterday shows the
                        // toast and keeps the old end time.
                        date.setHours(23);
                        date.setMinutes(59);
                        date.setSeconds(59);
                        if(date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())){
                            ToastView.toast(CreateTaskActivity.this,"不能小于当前时间","");
                            return;
                        }
                        // The end time is stored as a millisecond string, the same form as the
                        // default set at the bottom of initView.
                        long l = date.getTime();
                        tv_task_detail_endtime.setText(Utils.getDate(l));
                        addTaskRequestModel.setEnd_time(l+"");
                    }
                }, TimePickerView.Type.YEAR_MONTH_DAY, null
                );
            }
        });
        findViewById(R.id.rl_task_detail_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The picker's center button shows only when a reminder is already set. This is
                // read from whether the reminder label is non-empty.
                Utils.timePicker(CreateTaskActivity.this,null,TimePickerView.Type.ALL, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A null date clears the reminder: the model gets an empty list and the
                        // label is blanked.
                        if(date == null){
                            ArrayList<Map<String,Object>> mapList = new ArrayList<>();
                            addTaskRequestModel.setRemind(mapList);
                            tv_task_detail_tixing.setText("");
                            return ;
                        }
                        // A time in the past shows the toast and keeps any earlier reminder
                        // unchanged.
                        if(date.getTime() < NetWortTimeUtils.nowNetWorkTime(new Date().getTime())){
                            ToastView.toast(CreateTaskActivity.this,"不能小于当前时间","");
                            return;
                        }
                        long l = date.getTime();
                        String m = String.valueOf(l);
                        log.e(m);
                        tv_task_detail_tixing.setText(Utils.getDateTime(l));
                        // Builds a single reminder for the current user with the time as a
                        // millisecond string and model "1". A new list replaces the old one, so at
                        // most one reminder is ever sent.
                        Map<String,Object> map = new HashMap<>();
                        map.put("remind_uid",TaskUtils.getUserId());
                        map.put("remind_time",m);
                        map.put("remind_model", "1");
                        ArrayList<Map<String,Object>> mapList = new ArrayList<>();
                        mapList.add(map);
                        addTaskRequestModel.setRemind(mapList);
                    }
                }).setCenterButtonVisible(!tv_task_detail_tixing.getText().toString().equals(""));
            }
        });
        // Single-choice picker for the principal. Only a first item of type 1 is looked up and
        // applied; any other type just closes the picker and keeps the current principal.
        findViewById(R.id.rl_task_detail_chaosong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOptions userOptions = new UserOptions();
                userOptions.setSingle(true);
                userOptions.setTitle("选择负责人");
                UserManager.getInstance().intentToChecked(CreateTaskActivity.this, userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> userInfos, Context checkedContext) {
                        if(userInfos.get(0).getType() == 1){
                            //人的ID
                            TaskUtils.getMember(Long.parseLong(userInfos.get(0).getId()), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo dbMember) {
                                    // Removes the current head, which starts as the current
                                    // user's, so the row always shows exactly the chosen
                                    // principal. The model's principal is updated at the same
                                    // time.
                                    ll_task_detail_caosongren.removeAllViews();
                                    RoundImageView headView = new RoundImageView(CreateTaskActivity.this);
                                    LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(
                                            com.telnozo.utils.Utils.DensityUtil.dip2px(CreateTaskActivity.this, 30),
                                            com.telnozo.utils.Utils.DensityUtil.dip2px(CreateTaskActivity.this, 30));
                                    lytp.setMargins(com.telnozo.utils.Utils.DensityUtil.dip2px(CreateTaskActivity.this, 5), 0, 0, 0);
                                    headView.setLayoutParams(lytp);
                                    TaskUtils.displayHeadImage(headView, Long.parseLong(dbMember.getId()+""));
                                    ll_task_detail_caosongren.addView(headView);
                                    addTaskRequestModel.setPrincipal(Long.parseLong(dbMember.getId() + ""));
                                }
                            });
                        }
                        // Called for every selection, whatever its type, so the picker is always
                        // completed.
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });
        // Multi-choice picker for actors. Ids chosen earlier are passed back as preselected, so
        // reopening the picker shows the current set.
        findViewById(R.id.rl_task_detail_canyuren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOptions userOptions = new UserOptions();
                userOptions.setTitle("选择参与人");
                List<UserItem> userItems = new ArrayList<UserItem>();
                if (canyuRenList.size()>0){
                    for (String s : canyuRenList) {
                        UserItem userItem = UserItem.createContact(s);
                        userItems.add(userItem);
                    }
                    userOptions.setSelecteds(userItems);
                }

                UserManager.getInstance().intentToChecked(CreateTaskActivity.this, userOptions, new UserCheckedListener() {
                    @Override
                    public void onChecked(List<UserItem> userInfoSelecteds, Context checkedContext) {
                        // Collects the chosen ids in picker order. canyuRenList and the model's
                        // actor ids are both replaced by this same list, so the next preselection
                        // matches what will be sent.
                        try {
                            ArrayList<String> userIds = new ArrayList<>();
                            for(UserItem userInfoSelected : userInfoSelecteds){
                                userIds.add(userInfoSelected.getId());
                            }
                            log.e(userIds.toString());
                            canyuRenList.clear();
                            canyuRenList.addAll(userIds);
                            addTaskRequestModel.setActor_uids(userIds);
                            ll_task_detail_canyuren.removeAllViews();
                            // Shows at most four faces, and the fifth slot becomes the "more"
                            // icon. Six actors give faces for indexes 0–3 plus the icon, five
                            // views in all. Exactly five actors also give four faces plus the
                            // icon. Four or fewer give only faces.
                            for (int i = 0; i < userIds.size(); i++) {
                                RoundImageView headView = new RoundImageView(CreateTaskActivity.this);
                                LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(
                                        com.telnozo.utils.Utils.DensityUtil.dip2px(CreateTaskActivity.this, 30),
                                        com.telnozo.utils.Utils.DensityUtil.dip2px(CreateTaskActivity.this, 30));
                                lytp.setMargins(com.telnozo.utils.Utils.DensityUtil.dip2px(CreateTaskActivity.this, 5), 0, 0, 0);
                                headView.setLayoutParams(lytp);
                                if(i==4){
                                    // 超过四人时以“更多”图标结尾
                                    headView.setImageResource(R.drawable.head_more);
                                    ll_task_detail_canyuren.addView(headView);
                                    break;
                                }
                                TaskUtils.displayHeadImage(headView, Long.parseLong(userIds.get(i)));
                                ll_task_detail_canyuren.addView(headView);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        UserManager.getInstance().checkedComplete();
                    }
                });
            }
        });
        findViewById(R.id.rl_task_detail_fujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current attachments to the list screen. The result returns under
                // ATTACHMENT_RESULT and replaces fileList in onActivityResult.
                Intent intent = new Intent(CreateTaskActivity.this,AttachmentListActivity.class);
                intent.putExtra("files",fileList);
                startActivityForResult(intent,ATTACHMENT_RESULT);
            }
        });
        // Tapping the priority row opens the four-item sheet. The choice is shown as a label and
        // saved to the model.
        rl_task_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youXianJiActionSheetDialog(CreateTaskActivity.this);
            }
        });
        //设置截止时间23:59:59
        Calendar calendar = new GregorianCalendar();
        // The default deadline is today at 23:59:59 by the device clock. The label shows today's
        // date from the current time, which is the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        tv_task_detail_endtime.setText(Utils.getDate(new Date().getTime()));
        addTaskRequestModel.setEnd_time(calendar.getTimeInMillis()+"");

        // The default principal is the current user: their head image is shown in the principal
        // row, and their id goes into the model. This makes a save without picking a principal
        // still send one.
        RoundImageView headView = new RoundImageView(this);
        LinearLayout.LayoutParams lytp = new LinearLayout.LayoutParams(
                com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30),
                com.telnozo.utils.Utils.DensityUtil.dip2px(this, 30));
        lytp.setMargins(com.telnozo.utils.Utils.DensityUtil.dip2px(this, 5), 0, 0, 0);
        headView.setLayoutParams(lytp);
        ll_task_detail_caosongren.addView(headView);
        TaskUtils.displayHeadImage(headView, Long.parseLong(TaskUtils.getUserId()));
        addTaskRequestModel.setPrincipal(Long.parseLong(TaskUtils.getUserId()));
    }

    public void youXianJiActionSheetDialog(Context mcontext) {
        // The sheet's index is shifted by one before use. Index 0 becomes priority 1, and the last
        // item, at index 3, becomes 4.
        final String[] stringItems = {"优先级高","优先级中","优先级低","优先级无"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mcontext, stringItems, null);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                addYouXianJiView(position+1);
                dialog.dismiss();
            }
        });
    }

    /**
     * Only 1, 2 and 3 get a colored background. Any other value, such as 4, shows the plain "none"
     * text. The number itself is still stored as the priority, so "none" is sent as 4.
     */
    private void addYouXianJiView(int position) {
        TextView textView = new TextView(this);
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
                textView.setText("优先级无");
                break;
        }

        textView.setTextColor(Color.WHITE);
        // Clears the old label so only the latest choice is shown.
        ll_youxianji.removeAllViews();
        ll_youxianji.addView(textView);
        addTaskRequestModel.setPriority(position);
    }


    /**
     * Must stay different from 1, the description request code, because onActivityResult tells the
     * two results apart by request code alone.
     */
    private final  int ATTACHMENT_RESULT = 10;

    private TaskListAttacheAdapter mFootviewAdapter;
    private ListView listview;


    private AddTaskRequestModel addTaskRequestModel;
    /**
     * Holds the chosen actor ids as strings. It is read to preselect the picker and refilled after
     * each choice.
     */
    private List<String> canyuRenList = new ArrayList<>();
    private List<String> chaosongRenList = new ArrayList<>();
    private int taskSource = SOURCE_TASK;

    /**
     * One instance is shared by the adapter, the attachment screen's intent and the save request.
     * It is only ever cleared and refilled, never replaced, so all three keep seeing the same
     * list.
     */
    private ArrayList<FilePath> fileList = new ArrayList<>();
    private NativePlugin plugin;
    private String taskContent = "";
    private Long taskId;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 1:
                if(data != null) {
                    String content = data.getExtras().getString("content");
                    // An empty description hides the label but is still stored, so clearing the
                    // text also clears an earlier description in the model.
                    if(content.isEmpty()) {
                        tv_task_detail_description.setVisibility(View.GONE);
                        tv_task_detail_description.setText(content);
                        addTaskRequestModel.setDescription(content);
                    } else {
                        tv_task_detail_description.setVisibility(View.VISIBLE);
                        tv_task_detail_description.setText(content);
                        addTaskRequestModel.setDescription(content);
                    }
                }
                break;
            case  ATTACHMENT_RESULT:
                if(data!=null){
                    // A missing "filePaths" extra keeps the current list. Otherwise the list is
                    // refilled in place, the list view is shown only when something is attached,
                    // and the adapter is given the list again.
                    if(data.getSerializableExtra("filePaths") != null) {
                        fileList.clear();
                        fileList.addAll((ArrayList<FilePath>) data.getSerializableExtra("filePaths"));
                        if (fileList.size()>0){
                            listview.setVisibility(View.VISIBLE);
                        }else {
                            listview.setVisibility(View.GONE);
                        }
                        mFootviewAdapter.setAdapterData(fileList);
                    }
                }
                break;
            default:
                break;
        }
    }
}
