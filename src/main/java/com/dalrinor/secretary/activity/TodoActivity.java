package com.dalrinor.secretary.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.core.utils.jsonutil.JsonUtils;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.oa.db.DBMyAttendanceListMode;
import com.dalrinor.oa.db.DBMyReportListMode;
import com.dalrinor.oa.db.DBMyTaskListMode;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.bean.DBMyAttendanceList;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.model.DBApprovalMainModel;
import com.dalrinor.oa.manager.OAIncrementManager;
import com.dalrinor.secretary.adapter.ToDoAdapter;
import com.dalrinor.im2.model.bean.SecretaryBox;
import com.dalrinor.secretary.model.ToDoBageModel;
import com.dalrinor.utils.NetWortTimeUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.EmptyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 小秘书里面的待办事项
 */
public class TodoActivity extends BaseActionBarActivity implements Observer{
    private RecyclerView recyclerView;
    private ToDoAdapter adapter;
    private EmptyView emptyView;
    /**
     * Counts onResume calls. 0 marks the first resume, which follows onCreate, and onCreate has
     * already started initData.
     */
    private int isResume = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);
        initAction();
        initView();
        initData();
        WApplication.getObservable().attachObserver(ObserverTags.ToDoActivity, this);
    }

    private void initAction(){
        actionMenuManager.setBack().setText("待办事项");
    }

    private void initView(){
        List<SecretaryBox> list = new ArrayList<>();
        adapter = new ToDoAdapter(this, list);
        recyclerView = (RecyclerView) findViewById(R.id.list_todo);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        emptyView = (EmptyView)findViewById(R.id.emptyview);
        emptyView.addExtraView(recyclerView);
        // The retry target is named by the string "initData", not by a method reference, so
        // renaming initData means changing this string too.
        emptyView.setRetryListener(this, "initData");
    }

    /**
     * The asset is parsed again on every call, so each refresh starts from new SecretaryBox
     * objects rather than the previous run's values. The config must hold at least four entries,
     * because the steps read indices 0 to 3.
     */
    private void initData(){
        String config = Utils.readAssetsFile("config/todobox.json");
        final List<SecretaryBox> list = JsonUtils.deserialize(config, new TypeToken<List<SecretaryBox>>(){}.getType());
        initTask(list);
    }

    private void initTask(final List<SecretaryBox> list){
        final SecretaryBox box = list.get(0);
        long number = ToDoBageModel.getInstance().getTaskNumber();
        if (number > 0) {
            // The long is converted through its decimal string, so a count beyond
            // Integer.MAX_VALUE would make parseInt throw NumberFormatException.
            box.setUnread(Integer.parseInt(String.valueOf(number)));
            DBMyTaskListMode.getInstance().getLastToDoList(new DMListener<List<DBMyTaskList>>() {
                @Override
                public void onFinish(List<DBMyTaskList> data) {
                    if (data.size() > 0 && data.size() > 0){
                        DBMyTaskList task = data.get(0);
                        box.setDescribe(task.getTitle());
                    }
                    // Called inside the callback so that the next slot is filled only after this
                    // query returns.
                    initApproval(list);
                }
            });
        }else{
            initApproval(list);
        }
    }

    private void initApproval(final List<SecretaryBox> list){
        final SecretaryBox box = list.get(1);
        DBApprovalMainModel.getInstance().getCountOfIcon(new DMListener<Map<String, Long>>() {
            @Override
            public void onFinish(Map<String, Long> data) {
                // The map must contain the "daiwoshenpi" key. A missing value unboxes null and
                // throws NullPointerException.
                if (data.get("daiwoshenpi")>0){

                    box.setUnread(Integer.parseInt(String.valueOf(data.get("daiwoshenpi"))));
                    DBApprovalMainModel.getInstance().getLatestNeedMeToApproval(new DMListener<DBApprovalMain>() {
                        @Override
                        public void onFinish(DBApprovalMain dbApprovalMain) {
                            if (dbApprovalMain != null){
                                // The describe text changes only when both the approval and its
                                // sender's member record exist. Otherwise the slot shows the new
                                // count with the config's original text.
                                DBMember member = DBMemberModel.getInstance().getInfo(dbApprovalMain.getUid());
                                if (member != null){
                                    box.setDescribe(member.getUsername()+"发来的审批\""+dbApprovalMain.getTitle()+"\"");
                                }
                            }
                            initAttendance(list);
                        }
                    });
                }else{
                    initAttendance(list);
                }
            }
        });
    }

    private void initAttendance(final List<SecretaryBox> list){
        final SecretaryBox box = list.get(2);
        long number = ToDoBageModel.getInstance().getAttendanceNumber();
        if (number > 0) {
            box.setUnread(Integer.parseInt(String.valueOf(number)));
            DBMyAttendanceListMode.getInstance().getCanApprovalAttendanceList(new DMListener<List<DBMyAttendanceList>>() {
                @Override
                public void onFinish(List<DBMyAttendanceList> data) {

                    if (data.size() > 0){
                        DBMyAttendanceList attendanceList = data.get(0);
                        String type = "";
                        // Type 1 picks the first label, and every other type value falls to the
                        // second.
                        if (attendanceList.getType()==1){
                            type = "签到";
                        }else{
                            type = "签退";
                        }
                        int hour = Utils.getHour(attendanceList.getRule_handle_time());
                        // getFetrueTime 返回空时显示完整日期
                        String time = com.telnozo.utils.Utils.getFetrueTime(attendanceList.getRule_handle_time());
                        // An empty result from getFetrueTime falls back to Utils.getFullDate for
                        // the same timestamp.
                        if (time.equals("")){
                            time = Utils.getFullDate(attendanceList.getRule_handle_time());
                        }
                        // Builds the time text, a space, the hour number with its unit, the type
                        // label and the suffix; an hour of 9 puts "9时" after the time.
                        String describe = time+" "+hour+"时"+type+"异常";
                        box.setDescribe(describe);
                    }

                    initReport(list);
                }
            });
        }else{
            initReport(list);
        }
    }

    /**
     * Slot 3 covers reports. Its callback, or the zero-count branch, ends the chain by calling
     * setData.
     */
    private void initReport(final List<SecretaryBox> list){
        final SecretaryBox box = list.get(3);
        long number = ToDoBageModel.getInstance().getReportNumer();
        if (number > 0) {
            box.setUnread(Integer.parseInt(String.valueOf(number)));
            DBMyReportListMode.getInstance().getPenddingReportList(new DMListener<List<DBMyReport>>() {
                @Override
                public void onFinish(List<DBMyReport> data) {
                    if (data.size()>0){
                        DBMyReport report = data.get(0);
                        String time = com.telnozo.utils.Utils.getFetrueTime(report.getReport_time());

                        report.getStatus();
                        int type = report.getType();
                        String type_str = "";
                        // Types 1 and 2 have their own labels, and any other value, including 0,
                        // gets the third.
                        if (type == 1){
                            type_str = "日报";
                        }else if(type == 2){
                            type_str = "周报";
                        }else{
                            type_str = "月报";
                        }
                        String status = "";
                        // The current time is the device time passed through
                        // NetWortTimeUtils.nowNetWorkTime. A time strictly between report_time and
                        // normal_end_time gives the first status, and anything else gives the
                        // second. Example: with report_time 1000 and normal_end_time 2000, a time
                        // of 1500 gives the first status, while 2000 or 2500 gives the second.
                        if (NetWortTimeUtils.nowNetWorkTime(new Date().getTime())>report.getReport_time()&&
                                NetWortTimeUtils.nowNetWorkTime(new Date().getTime())<report.getNormal_end_time()){
                            status = "未提交";
                        }else{
                            status = "未补写";
                        }


                        String describe = time+"的"+type_str+status;
                        box.setDescribe(describe);
                    }
                    setData(list);
                }
            });
        }else{
            setData(list);
        }
    }

    /**
     * Keeps entries with an unread count above zero, in config order. The adapter is updated even
     * with an empty result, so rows from an earlier run are cleared before the empty message
     * shows.
     */
    private void setData(List<SecretaryBox> list){
        List<SecretaryBox> data = new ArrayList<SecretaryBox>();
        for (SecretaryBox item:list){
            if (item.getUnread()>0){
                data.add(item);
            }
        }

        adapter.update(data);
        if (data.size()>0){
            emptyView.hide();
        }else{
            emptyView.showMessage("您的待办任务都处理完啦!", R.drawable.no_task);
        }
    }

    /**
     * Task and report increments are given this activity, while attendance and approval increments
     * take no argument.
     */
    private void increment(){
            OAIncrementManager.getAttendanceIncrement();
            OAIncrementManager.getTaskIncrement(this);
            OAIncrementManager.getReportIncrement(this);
            OAIncrementManager.getApprovalIncrement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WApplication.getObservable().detachObserver(ObserverTags.ToDoActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, which directly follows onCreate's own load.
        if (isResume > 0){
            increment();
        }
        isResume++;
    }

    @Override
    public void update(Object... data) {
        initData();
    }
}
