/*
 * Lets the user choose a begin time, an optional end time and a granularity of day, week, month or
 * year, and provides a static OnTimeCommitListener for handing the result back. Intent extras
 * drive it: isRange and canChangeType hide the end-time and type rows, typeDate picks the starting
 * granularity, and minDate, maxDate, defaultStartTime and defaultEndTime bound and seed the
 * pickers. Each tap on a row opens a NewTimePickerView or an action sheet, and their listener
 * classes receive the activity. Clearing a picker empties the matching bean and its text view.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.Date;

public class CustomPickerTimeActivity extends BaseActionBarActivity implements View.OnClickListener {

    private RelativeLayout typeLayout;
    private TextView typeText;
    TextView beginTimeText;
    TextView endTimeText;

    boolean isDataCenter;
    boolean isRange;

    /**
     * initView indexes this array with typeDate minus one, so typeDate must be "1" to "4"; "3",
     * for example, shows "按月查看".
     */
    String[] typeOptions = new String[]{
            "按日查看",
            "按周查看",
            "按月查看",
            "按年查看"
    }; //1为日，2为周，3为月，4为年
    NewTimePickerView.Type pickerType = NewTimePickerView.Type.YEAR_MONTH_WEEK ; //默认按周

    /**
     * Starts at "2" to agree with the week picker type above; initView overwrites both from the
     * typeDate extra when that extra is present.
     */
    String typeDate = "2";
    /**
     * Key and value start empty, which is the same state a picker's clear action restores.
     */
    ItemBean beginBean = new ItemBean("", "", false);
    ItemBean endBean = new ItemBean("", "", false);

    /**
     * Static, so one listener is shared by every instance and stays set after the activity
     * finishes.
     */
    static OnTimeCommitListener timeCommitListener;

    public interface OnTimeCommitListener{
        void onTimeCommit(Long beginValue, Long endValue, Long typeValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_picker_time);
        // Both flags default to true, so a launch without these extras shows a range picker.
        isDataCenter = getIntent().getBooleanExtra("isDataCenter", true);
        isRange = getIntent().getBooleanExtra("isRange", true);
        TitleBar titleBar = new TitleBar();
        titleBar.setTitle("自定义时间");
        titleBar.setMessageCount("返回");

        // CustomPickerTimeClickListener receives the activity, so it can read the chosen beans and type.
        titleBar.showRightText("确定", new CustomPickerTimeClickListener(this));

        initView();
    }

    private void initView(){
        // Single-date mode only hides the separator and the end-time view; the end view still gets
        // a click listener below.
        if (!isRange){
            findViewById(R.id.cut_line).setVisibility(View.GONE);
            findViewById(R.id.tv_end_time).setVisibility(View.GONE);
        }
        typeLayout = (RelativeLayout) findViewById(R.id.rl_custon_picker_time_type);
        typeLayout.setOnClickListener(this);
        if (!getIntent().getBooleanExtra("canChangeType", true)){
            typeLayout.setVisibility(View.GONE);
        }
        typeText = (TextView) findViewById(R.id.tv_content);
        // typeDate "1" to "4" selects the day, week, month or year picker; for example, "4" gives
        // temp 3 and Type.YEAR. Any other number leaves pickerType at week.
        if (getIntent().getStringExtra("typeDate") != null){
            typeDate = getIntent().getStringExtra("typeDate");
            int temp = Integer.parseInt(typeDate) - 1;
            if (temp == 0){
                pickerType = NewTimePickerView.Type.YEAR_MONTH_DAY;;
            } else if (temp == 1){
                pickerType = NewTimePickerView.Type.YEAR_MONTH_WEEK;;
            } else if (temp == 2){
                pickerType = NewTimePickerView.Type.YEAR_MONTH;;
            } else if (temp == 3){
                pickerType = NewTimePickerView.Type.YEAR;;
            }
        }
        typeText.setText(typeOptions[Integer.parseInt(typeDate)-1]);
        beginTimeText = (TextView) findViewById(R.id.tv_begin_time);
        beginTimeText.setOnClickListener(this);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        endTimeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a positive minDate extra, the earliest allowed time is now minus 100 years;
        // without a positive maxDate extra, the latest is the current moment.
        Date oldDate = null;
        long minTime = 0;
        if (getIntent().getLongExtra("minDate", 0) > 0) {
            minTime = getIntent().getLongExtra("minDate", 0);
        } else {
            oldDate = new Date();
            oldDate.setYear(oldDate.getYear() - 100);
            minTime = oldDate.getTime();
        }

        long maxTime = 0;
        if (getIntent().getLongExtra("maxDate", 0) > 0) {
            maxTime = getIntent().getLongExtra("maxDate", 0);
        } else {
            Date newDate = new Date();
            maxTime = newDate.getTime();
        }
        switch (v.getId()){
            case R.id.rl_custon_picker_time_type:
                showTypeDialog(typeText, typeOptions);
                break;
            case R.id.tv_begin_time:
                Date startDate;
                // A missing or zero defaultStartTime opens the picker at the current time.
                if (getIntent().getLongExtra("defaultStartTime", 0L) != 0){
                    startDate = new Date(getIntent().getLongExtra("defaultStartTime", 0L));
                } else {
                    startDate = new Date();
                }
                NewTimePickerView beginPicker = NewTimePickerView.show(this, startDate.getTime(), minTime, maxTime, true, pickerType, new CustomPickerTimeSelectListener(this));
                // Clearing empties beginBean and shows its now-empty value in the begin view.
                beginPicker.setOnClearListener(() -> {
                    beginBean.setKey("");
                    beginBean.setValue("");
                    beginTimeText.setText(beginBean.getValue());
                });
                break;
            case R.id.tv_end_time:
                Date endDate;
                if (getIntent().getLongExtra("defaultEndTime", 0L) != 0){
                    endDate = new Date(getIntent().getLongExtra("defaultEndTime", 0L));
                } else {
                    endDate = new Date();
                }
                // End-time picks go to PickerTimeListener, a different class from the begin
                // listener, with the same limits and picker type.
                NewTimePickerView endPicker = NewTimePickerView.show(this, endDate.getTime(), minTime, maxTime, true, pickerType, new PickerTimeListener(this));
                endPicker.setOnClearListener(() -> {
                    endBean.setKey("");
                    endBean.setValue("");
                    endTimeText.setText(endBean.getValue());
                });
                break;
        }
    }

    /**
     * The action sheet lists the given options; PickerTypeItemClickListener gets the activity, the
     * label view, the options and the dialog so it can handle a pick.
     */
    private void showTypeDialog(final TextView tv, final String[] options) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, options, null);
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(0xff000000).show();
        dialog.setOnOperItemClickL(new PickerTypeItemClickListener(this, tv, options, dialog));
    }

    public static void setTimeCommitListener(OnTimeCommitListener timeCommitListener) {
        CustomPickerTimeActivity.timeCommitListener = timeCommitListener;
    }
}
