package com.dalrinor.crm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 添加下次任务: the next task of a follow-up record, a title with an end time and a remind time.
 * The values come in and go back under TASK_TITLE, TASK_END_TIME and TASK_REMIND_TIME (times in
 * milliseconds, 0 for none); RESULT_OK is returned only with all three set.
 */
public class CRMRecordNextAddTipsActivity extends BaseActionBarActivity implements View.OnClickListener {

    private EditText etTaskTitle;
    private TextView tvTaskEndTime;
    private TextView tvTaskRemindTime;
    private long taskEndTime;
    private long taskRemindTime;

    public static void doStartActivityForResult(Activity activity, int requestCode, String taskTitle, long taskEndTime, long taskRemindTime) {
        Intent intent = new Intent(activity, CRMRecordNextAddTipsActivity.class);
        intent.putExtra("TASK_TITLE", taskTitle);
        intent.putExtra("TASK_END_TIME", taskEndTime);
        intent.putExtra("TASK_REMIND_TIME", taskRemindTime);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_crm_record_next_add_tips);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setActivityTitle("下次任务");
        setBackText("返回");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = etTaskTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastView.toast(CRMRecordNextAddTipsActivity.this, "请输入任务内容", "s");
                    return;
                }
                if (taskEndTime == 0) {
                    ToastView.toast(CRMRecordNextAddTipsActivity.this, "请选择截止时间", "s");
                    return;
                }
                if (taskRemindTime == 0) {
                    ToastView.toast(CRMRecordNextAddTipsActivity.this, "请选择提醒时间", "s");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("TASK_TITLE", title);
                intent.putExtra("TASK_END_TIME", taskEndTime);
                intent.putExtra("TASK_REMIND_TIME", taskRemindTime);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        etTaskTitle = (EditText) findViewById(R.id.et_task_title);
        tvTaskEndTime = (TextView) findViewById(R.id.tv_task_end_time);
        tvTaskRemindTime = (TextView) findViewById(R.id.tv_task_remind_time);
        findViewById(R.id.rl_task_end_time).setOnClickListener(this);
        findViewById(R.id.rl_task_remind_time).setOnClickListener(this);

        // The values of an earlier edit are shown again.
        String title = getIntent().getStringExtra("TASK_TITLE");
        if (title != null) {
            etTaskTitle.setText(title);
        }
        taskEndTime = getIntent().getLongExtra("TASK_END_TIME", 0);
        taskRemindTime = getIntent().getLongExtra("TASK_REMIND_TIME", 0);
        showTime(tvTaskEndTime, taskEndTime);
        showTime(tvTaskRemindTime, taskRemindTime);
    }

    private void showTime(TextView textView, long time) {
        textView.setText(time == 0 ? "" : TimeUtil.getYearAndMonthAndDayMinuteTime(time));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_task_end_time:
                pickTime(taskEndTime, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        taskEndTime = date.getTime();
                        showTime(tvTaskEndTime, taskEndTime);
                    }
                });
                break;
            case R.id.rl_task_remind_time:
                pickTime(taskRemindTime, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        taskRemindTime = date.getTime();
                        showTime(tvTaskRemindTime, taskRemindTime);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void pickTime(long current, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        picker.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 100);
        picker.setTime(current == 0 ? new Date() : new Date(current));
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(listener);
        picker.show();
    }
}
