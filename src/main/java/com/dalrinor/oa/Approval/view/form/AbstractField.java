/*
 * Base class for one field row of an approval create form. The constructor copies the context,
 * field definition, saved detail, and the two output records (formInfo and subforminfo) from the
 * owning ApprovalCustomCreateView, so every subclass can rely on them when build() runs. Each
 * build() inflates a layout, assigns title and optionally more, and then calls the shared helpers.
 * The subclass writes the user's value into formInfo, which isValid later checks. The date helpers
 * turn millisecond strings into text using the field's display format, and getPickerType maps that
 * same format to a picker mode.
 */
package com.dalrinor.oa.Approval.view.form;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;
import com.dalrinor.oa.Approval.view.ApprovalCustomDetailView;
import com.dalrinor.oa.db.bean.DBCustomDetail;
import com.dalrinor.common.bean.FilePath;
import com.telnozo.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class AbstractField {
    protected Context context;
    protected Handler handler;
    protected View view;
    protected View more;
    protected ApprovalCustomCreateView customView;
    protected TextView title;
    /**
     * Field definition taken from the create view; its title, id, is_must, is_readonly and display
     * format drive every helper below.
     */
    protected DBCustomDetail info;
    /**
     * Holds the last validation message; in this class only isValid assigns it.
     */
    protected String error = "";
    /**
     * Turned on by setEdit when the user changes a value; nothing here turns it off again.
     */
    protected boolean isEdit = false;
    protected ApprovalDetailOrCreateBean detailbean;
    /**
     * Output record the field fills with its value, name, id and title; isValid reads its value.
     */
    protected  ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo formInfo;
    /**
     * Second output record, which date ranges use for the end time.
     */
    protected  ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subforminfo;

    protected  FieldListener listener;



    public AbstractField(ApprovalCustomCreateView customView){
        init(customView);
    }

    public abstract void build();

    private void init(ApprovalCustomCreateView customView){
        this.customView = customView;
        this.context = customView.getContext();
        this.info = customView.getInfo();
        this.detailbean = customView.getDetailBean();
        this.formInfo = customView.getForminfo();
        this.subforminfo =customView.getSubforminfo();
        // A plain new Handler() binds to the calling thread's Looper, so the field must be
        // constructed on a thread that has one, such as the main thread.
        handler=new Handler();
    }

    protected void setMoreView(){
        if(more!=null){
            // An is_readonly of 1 hides the more view and any other value shows it; if the
            // subclass never assigned more, nothing happens.
            if(info.getIs_readonly()==1){
               more.setVisibility(View.GONE);
            }else{
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * title must already be found by build; a required field such as "Reason" is shown as
     * "*Reason".
     */
    protected void setTitle(){
        title.setText(info.getTitle());
        if(info.getIs_must()==1){
            title.setText("*"+title.getText().toString());
        }
    }

    protected  String getValue(){
         // Scans the saved form data for the first entry whose id equals this field's id and
         // returns its value; with no detail or no match it returns an empty string.
         if(detailbean!=null&&detailbean.getFormdata()!=null&&detailbean.getFormdata().size()>0){
                for (int i = 0; i < detailbean.getFormdata().size(); i++) {
                    if( info.getId()==detailbean.getFormdata().get(i).getId()){
                        return  detailbean.getFormdata().get(i).getValue();
                    }
                }
         }

        return "";

    }

    /**
     * Parses the string as a double number of milliseconds, rounds it to a long and formats it
     * with the pattern for the display format; null, empty, non-numeric or failed formatting all
     * give "".
     */
    protected String showDate(String timestrap){
        String reDate="";
        double test;
        try{
            if(timestrap==null||timestrap.equals("")){
                return "";
            }
            test = Double.valueOf(timestrap);
            SimpleDateFormat format = new SimpleDateFormat(ApprovalCustomDetailView.getFormat(info.getDisplay_format()));
            reDate=format.format(new Date(Math.round(test)));
        }catch (Exception e){}

        return reDate;
    }

    /**
     * Same formatting as showDate, but for a Date picked in the UI and without the catch.
     */
    protected String dateToString(Date date){
        SimpleDateFormat format = new SimpleDateFormat(ApprovalCustomDetailView.getFormat(info.getDisplay_format()));
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * |YYYY-MM-dd HH:mm|分（YYYY-MM-dd HH:mm）
     * |HH:mm|分（HH:mm）
     * |YYYY.MM|年月（YYYY.MM）
     * |YYYY.MM.dd|年月日（YYYY.MM.dd）
     * |yyyy-MM|年月（yyyy-MM）
     * |yyyy-MM-dd|年月日（yyyy-MM-dd）
     * */
    protected TimePickerView.Type getPickerType(){
        // Starts as ALL, so a format not listed below keeps the full date-and-time picker. A null
        // format makes the String switch throw, and the catch also leaves ALL.
        TimePickerView.Type type= TimePickerView.Type.ALL;
        try {
            // Each group lists YYYY and yyyy spellings with both separators, so any of them
            // selects the same picker mode.
            switch (info.getDisplay_format()){
                case "YYYY-MM-dd HH:mm":
                case "yyyy-MM-dd HH:mm":
                case "YYYY.MM.dd HH:mm":
                case "yyyy.MM.dd HH:mm":
                    type= TimePickerView.Type.ALL;
                    break;
                case "YYYY-MM-dd":
                case "yyyy-MM-dd":
                case "yyyy.MM.dd":
                case "YYYY.MM.dd":
                    type= TimePickerView.Type.YEAR_MONTH_DAY;
                    break;
                case "YYYY-MM":
                case "yyyy-MM":
                case "yyyy.MM":
                case "YYYY.MM":
                    type= TimePickerView.Type.YEAR_MONTH;
                    break;
                case "HH:mm":
                    type= TimePickerView.Type.HOURS_MINS;
                    break;

            }
        }catch (Exception e){}

        return type;
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    protected void addListener(FieldListener listener){
            this.listener=listener;
    }

    /**
     * Only fields with is_must == 1 are checked: a null or whitespace-only value sets error from
     * the title and returns false. Any exception is swallowed and leaves the result true.
     */
    public boolean isValid() {
            boolean isValid=true;
        try {
            if (info.getIs_must() == 1) {
                if (formInfo.getValue() == null || TextUtils.isEmpty(formInfo.getValue().trim())) {
                    error = info.getTitle() + "不能为空";
                    isValid = false;

                }
            }
        }catch (Exception e){}
        return  isValid;
    }

    public String getError(){
        return  error;
    }

    public void setEdit(){
        isEdit=true;
    }
    public boolean getIsEdit(){
        return isEdit;
    }

    /**
     * Does nothing by default; AttachmentField overrides it to receive picked files.
     */
    public void setAttach(ArrayList<FilePath> filePaths){}

    /**表单change监听器**/
    public interface  FieldListener{
        void onChange(String key, String value);
    }

}
