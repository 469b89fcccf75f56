/*
 * Lets the user pick a single time, or a start and end time for a range field. The start or single
 * value lives in formInfo, and the end value lives in subforminfo, which takes its name and type
 * from the first subfield. build calls setTime to wire the pickers and copy field metadata, then
 * setDefault to fill values from detailbean's form data by matching field names. Both pickers open
 * through pickDate at the current value. Every value is stored as epoch milliseconds in text form.
 */
package com.dalrinor.workspace.oa.view.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/** 时间选择框
 */

public class DateTimeField extends AbstractField {

    /**
     * Used for any type other than the range type.
     */
    private TextView singleTime;
    private LinearLayout layoutDateRange;
    private TextView beginTime;
    private TextView endTime;
    private View cutline;

    public DateTimeField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view = LayoutInflater.from(context).inflate(R.layout.view_approval_time_text, customView);
        title = (TextView) view.findViewById(R.id.tv_title);
        singleTime = (TextView) view.findViewById(R.id.tv_single_time);
        layoutDateRange = (LinearLayout) view.findViewById(R.id.layout_date_range);
        beginTime = (TextView) view.findViewById(R.id.tv_begin_time);
        endTime = (TextView) view.findViewById(R.id.tv_end_time);
        cutline = view.findViewById(R.id.cut_line);
        more = view.findViewById(R.id.more_view);
        setTitle();
        setMoreView();
        // setTime runs first so subforminfo already has its field name when setDefault matches the
        // end value.
        setTime();
        setDefault();
    }

    private void setTime() {
        // Only the range type gets the two-time layout; every other type falls back to a single
        // time.
        if (info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE.getVaule())) {
            setMuliTime();
        } else {
            setSingleTime();
        }
        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        formInfo.setDisplayFormat(info.getDisplay_format());
        // Only the first subfield is used, as the end of the range.
        if(info.getSubfields()!=null && info.getSubfields().size()>0){
            subforminfo.setTitle(info.getSubfields().get(0).getTitle());
            subforminfo.setField_name(info.getSubfields().get(0).getField_name());
            subforminfo.setFieldType(info.getSubfields().get(0).getField_type());
        }
    }

    private void setDefault(){
        if(detailbean!=null && detailbean.getFormdata()!=null && detailbean.getFormdata().size()>0){
            // The loop never breaks, so if several entries match the same name, the last one wins.
            for (int i=0;i<detailbean.getFormdata().size();i++){
                if(info.getField_name().equals(detailbean.getFormdata().get(i).field_name)){
                    String timestrap = ApprovalUtils.valueText(detailbean.getFormdata().get(i));
                    // DATETIME and TIME types fill the single text; any other type, including the
                    // range, fills the start text.
                    if(info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATETIME.getVaule())
                            ||info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_TIME.getVaule())){
                        singleTime.setText(showDate(timestrap));
                        formInfo.setValue(timestrap);
                    }else{
                        beginTime.setText(showDate(timestrap));
                        formInfo.setValue(timestrap);
                    }
                }
                // The end time is matched by the first subfield's name, in the same pass as the
                // start.
                if(info.getSubfields()!=null && info.getSubfields().size()>0 && info.getSubfields().get(0).getField_name().equals(detailbean.getFormdata().get(i).field_name)){
                    String time = ApprovalUtils.valueText(detailbean.getFormdata().get(i));
                    endTime.setText(showDate(time));
                    subforminfo.setValue(time);
                }
            }
        }
    }

    private void setSingleTime() {
        // Hides the range layout so only the single text shows.
        layoutDateRange.setVisibility(View.GONE);
        singleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(formInfo.getValue(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String dateString = dateToString(date);
                        // Stores milliseconds as text, the form pickDate and the range checks read
                        // back with Long.parseLong.
                        String timestrap = String.valueOf(date.getTime());
                        singleTime.setText(dateString);
                        formInfo.setValue(timestrap);
                        setEdit();
                    }
                });
            }
        });

        // At this point formInfo holds only what was set before build, because setDefault runs
        // after this.
        if (formInfo.getValue() != null) {
            singleTime.setText(dateToString(new Date(Long.parseLong(formInfo.getValue()))));
        }
    }

    //时间范围
    private void setMuliTime() {
        ((ImageView) view.findViewById(R.id.img_more)).setVisibility(View.INVISIBLE);
        // The start picker opens at the current start, or at now if there is none.
        beginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(formInfo.getValue(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String dateString = dateToString(date);
                        String timestrap = String.valueOf(date.getTime());
                        // The start is accepted if no end is set yet or it is not later than the
                        // end; equal times pass. With an end of "5000", a start of 6000 is
                        // rejected with a toast and 5000 is kept.
                        if (TextUtils.isEmpty(subforminfo.getValue()) || Long.parseLong(timestrap) <= Long.parseLong(subforminfo.getValue())) {
                            beginTime.setText(dateString);
                            formInfo.setValue(timestrap);
                            setEdit();
                        } else {
                            ToastView.toast(context, "截止时间必须大于开始时间", "s");
                        }

                    }
                });
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(subforminfo.getValue(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String dateString = dateToString(date);
                        String timestrap = String.valueOf(date.getTime());
                        // Mirror of the start check: the end must not be earlier than the start,
                        // and an empty start accepts any end.
                        if(TextUtils.isEmpty(formInfo.getValue()) || Long.parseLong(formInfo.getValue()) <= Long.parseLong(timestrap)){
                            endTime.setText(dateString);
                            subforminfo.setValue(timestrap);
                            setEdit();
                        }else {
                            ToastView.toast(context, "截止时间必须大于开始时间", "s");
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens a TimePickerView at the given milliseconds, with the mode from getPickerType(), and
     * hands the choice to listener.
     */
    public void pickDate(String defaultValue, TimePickerView.OnTimeSelectListener listener) {
        Date date = new Date();
        // A null or empty default opens the picker at the current time.
        if (defaultValue != null && !defaultValue.equals("")) {
            date = new Date(Long.parseLong(defaultValue));
        }
        TimePickerView pickerView = new TimePickerView(context, getPickerType());
        Calendar calendar = Calendar.getInstance();
        // The year range runs from 40 years before the current year to one year after, e.g. Y-40
        // through Y+1.
        pickerView.setRange(calendar.get(Calendar.YEAR) - 40, calendar.get(Calendar.YEAR) + 1);
        pickerView.setTime(date);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(listener);
        pickerView.show();
    }

}
