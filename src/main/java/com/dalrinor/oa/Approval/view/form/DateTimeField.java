/*
 * Date field shown either as one time or as a begin/end range. build sets the title and more view,
 * then setTime picks the mode and copies metadata into formInfo, and into subforminfo from the
 * first subfield, for the end time. setDefault then loads saved values. Every stored value is a
 * millisecond string: formInfo holds the single or start time and subforminfo holds the end. Both
 * pickers go through pickDate, whose mode comes from getPickerType. In range mode each listener
 * refuses a choice that would put the start after the end.
 */
package com.dalrinor.oa.Approval.view.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class DateTimeField extends AbstractField{
        private TextView singleTime;
        private TextView beginTime;
        private TextView endTime;
        private LinearLayout layoutDateRange;
        private View cutline;

    public DateTimeField(ApprovalCustomCreateView customView) {
        super(customView);
    }

    @Override
    public void build() {
        view= LayoutInflater.from(context).inflate(R.layout.view_approval_time_text,customView);
        title=(TextView) view.findViewById(R.id.tv_title);
        singleTime=(TextView) view.findViewById(R.id.tv_single_time);
        layoutDateRange=(LinearLayout) view.findViewById(R.id.layout_date_range);
        beginTime=(TextView) view.findViewById(R.id.tv_begin_time);
        endTime=(TextView) view.findViewById(R.id.tv_end_time);
        cutline=view.findViewById(R.id.cut_line);
        more=view.findViewById(R.id.more_view);
        setTitle();
        setMoreView();
        setTime();
        setDefault();
    }

    private void setTime(){
        // Only the date-range type gets two pickers; any other type goes to single mode.
        if(info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATE_RANGE.getVaule())){
            setMuliTime();
        }else{
            setSingleTime();
        }

        formInfo.setField_name(info.getField_name());
        formInfo.setId(info.getId());
        formInfo.setTitle(info.getTitle());
        formInfo.setDisplayFormat(info.getDisplay_format());

        // Only the first subfield is used, and it describes the end time; any further subfields
        // are ignored.
        if(info.getSubfields()!=null&&info.getSubfields().size()>0){
            subforminfo.setTitle(info.getSubfields().get(0).getTitle());
            subforminfo.setField_name(info.getSubfields().get(0).getField_name());
            subforminfo.setFieldType(info.getSubfields().get(0).getField_type());
        }

    }

    /***s设置默认时间***/
    /**
     * 1
     * a、 例如： YYYY-MM-DD HH:mm 2015-04-25 15:48
     * b、 例如： YYYY.MM.DD HH:mm2015.04.25 15.48
     *
     2
     三、 【HH:mm】编辑态表现形式<时:分>例如：15:48
     *
     3
     .YYYY.MM例如：2015.04
     *
     4
     a、- YYYY.MM.DD例如：2015.04.25
     b、 - yyyy-MM-dd例如：2015-04-25
     *
     * **/
    private void setDefault(){
        // Matches saved entries by field name rather than by id as getValue does, and overwrites
        // on each match.
        if(detailbean!=null&&detailbean.getFormdata()!=null&&detailbean.getFormdata().size()>0){
            for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                 if(info.getField_name().equals(detailbean.getFormdata().get(i).getField_name())){
                      String timestrap=detailbean.getFormdata().get(i).getValue();
                     // Datetime and time types write to the single text; every other type,
                     // including ranges, writes to beginTime.
                     if(info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_DATETIME.getVaule())
                             ||info.getField_type().equals(ApprovalCustomTypeEnum.CUSTOM_TYPE_TIME.getVaule())){
                         singleTime.setText(showDate(timestrap));
                         formInfo.setValue(timestrap);
                     }else{
                         beginTime.setText(showDate(timestrap));
                         formInfo.setValue(timestrap);
                     }
                 }

                // The end value comes from the saved entry whose name equals the first subfield's
                // name.
                if(info.getSubfields()!=null&&info.getSubfields().size()>0&&info.getSubfields().get(0).getField_name().equals(detailbean.getFormdata().get(i).getField_name())){
                    String time=detailbean.getFormdata().get(i).getValue();
                    endTime.setText(showDate(time));
                    subforminfo.setValue(time);
                }

            }
        }

    }



    /**单个时间**/
    private void setSingleTime(){
        layoutDateRange.setVisibility(View.GONE);
        singleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current value, or at the current time when none is set.
                pickDate(formInfo.getValue(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String dateString=dateToString(date);

                        // The stored value is the millisecond count as a string, matching what
                        // setDefault and showDate expect.
                        String timestrap=String.valueOf(date.getTime());

                        singleTime.setText(dateString);
                        formInfo.setValue(timestrap);
                        setEdit();

                    }
                });
            }
        });
        // Runs during setTime, before setDefault loads saved data, so it only shows a value that
        // formInfo already had.
        if(formInfo.getValue()!=null){
            singleTime.setText(dateToString(new Date(formInfo.getValue())));
        }
    }

    /**时间范围**/
    private void setMuliTime(){
        ((ImageView)view.findViewById(R.id.img_more)).setVisibility(View.INVISIBLE);
        beginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(formInfo.getValue(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String dateString=dateToString(date);
                        String timestrap=String.valueOf(date.getTime());

                        // Rejects a start later than the end but allows equal times. For example,
                        // start 1000 with end 900 shows the toast and leaves both unchanged. With
                        // no end yet, any start is accepted.
                        if(!TextUtils.isEmpty(subforminfo.getValue())&&Long.parseLong(timestrap)>Long.parseLong(subforminfo.getValue())){
                            ToastView.toast(context,"截止时间必须大于开始时间","s");
                        }else{
                            beginTime.setText(dateString);
                            formInfo.setValue(timestrap);
                            setEdit();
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
                        String dateString=dateToString(date);
                        String timestrap=String.valueOf(date.getTime());
                        // Mirror of the start check: an end earlier than a set start is refused,
                        // and an equal end is accepted.
                        if(!TextUtils.isEmpty(formInfo.getValue())&&Long.parseLong(formInfo.getValue())>Long.parseLong(timestrap)){
                            ToastView.toast(context,"截止时间必须大于开始时间","s");
                        }else{
                            endTime.setText(dateString);
                            subforminfo.setValue(timestrap);
                            setEdit();
                        }
                    }
                });
            }
        });
    }

    /**
     * 时间选择
     */
    public void pickDate(String defaultValue,TimePickerView.OnTimeSelectListener listener){
        Date date=new Date();
        // A null or empty default opens at now; a non-numeric string makes parseLong throw
        // NumberFormatException.
        if (defaultValue!=null&&!defaultValue.equals("")) {
            date=new Date(Long.parseLong(defaultValue));
        }
        TimePickerView pvTime = new TimePickerView(context, getPickerType());
        Calendar cal = Calendar.getInstance();
        // For current year Y, the selectable years run from Y-40 to Y+1.
        pvTime.setRange(cal.get(Calendar.YEAR)-40, cal.get(Calendar.YEAR) + 1);
        pvTime.setTime(date);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(listener);
        pvTime.show();

    }



}
