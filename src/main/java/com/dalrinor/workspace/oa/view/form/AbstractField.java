/*
 * Base for form fields on the approval create screen. The constructor copies the context, field
 * rule, existing detail and form-data objects from the owning ApprovalCustomCreateView, so that
 * view must have them ready before any subclass is constructed. Subclasses inflate their own
 * layout in build and write the field's value into formInfo. The shared helpers add a
 * required-field asterisk to titles, read a saved value by field name, format epoch milliseconds
 * in the rule's display format and choose a picker mode. isValid checks formInfo against the
 * required flag.
 */
package com.dalrinor.workspace.oa.view.form;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.view.ApprovalCustomCreateView;
import com.dalrinor.workspace.oa.view.ApprovalCustomDetailView;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.telnozo.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class AbstractField {

    /**
     * 公用视图view
     */
    protected View view;

    protected TextView title;

    protected ApprovalCustomCreateView customView;

    protected View more;

    protected Context context;

    /**
     * The rule for this field. It supplies the title, the required and read-only flags, and the
     * display format.
     */
    protected DBFormDetail info;

    /**
     * formInfo receives this field's current value for submission, and isValid reads it.
     */
    protected ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo formInfo,subforminfo;

    protected ApprovalDetailOrCreateBean detailbean;

    /**
     * Stays empty until isValid fails. A later passing call does not reset it.
     */
    protected String error = "";

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so fields must be
     * constructed on a thread that has one, such as the main thread.
     */
    protected Handler handler;

    protected boolean isEdit = false;

    public AbstractField(ApprovalCustomCreateView customView){
        init(customView);
    }

    private void init(ApprovalCustomCreateView customView){
        this.customView = customView;
        this.context = customView.getContext();
        this.info = customView.getInfo();
        this.detailbean = customView.getDetailBean();
        this.formInfo = customView.getForminfo();
        this.subforminfo = customView.getSubforminfo();

        handler = new Handler();
    }

    public abstract void build();

    /**
     * Does nothing until a subclass assigns more. Read-only fields (is_readonly == 1) hide it, and
     * all others show it.
     */
    protected void setMoreView(){
        if(more != null){
            if(info.getIs_readonly().intValue() == 1){
                more.setVisibility(View.GONE);
            }else{
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The subclass must assign title before calling this. A required field titled "Amount" shows
     * "*Amount".
     */
    protected void setTitle(){
        title.setText(info.getTitle());

        if(info.getIs_must().intValue()==1){
            title.setText("*"+title.getText().toString());
        }
    }

    /**
     * 获取历史内容，返回fieldName相应的值，如果是新建，则返回空字符串；
     */
    protected String getValue(){
        // The first formdata entry with a matching field_name wins. Returns "" when there is no
        // detail or no entry matches.
        if(detailbean != null&&detailbean.getFormdata()!=null&&detailbean.getFormdata().size() > 0){
            for(int i = 0 ;i < detailbean.getFormdata().size();i++){
                if(TextUtils.equals(info.getField_name(), detailbean.getFormdata().get(i).field_name)){
                    return  ApprovalUtils.valueText(detailbean.getFormdata().get(i));
                }
            }
        }

        return "";
    }

    protected String showDate(String timestrap){
        String result = "";

        if(timestrap == null||timestrap.equals("")){
            return  result;
        }else{
            try {
                // Parsing as a double and rounding accepts both "1700000000000" and "1.7E12".
                // Unparsable text is caught and gives "".
                double time = Double.valueOf(timestrap);
                SimpleDateFormat formatter = new SimpleDateFormat(ApprovalCustomDetailView.getFormat(info.getDisplay_format()));
                result = formatter.format(new Date(Math.round(time)));
            }catch (Exception e){}
        }

        return result;
    }

    protected String dateToString(Date date){

        // Uses the same pattern as showDate, but with no catch, so a bad format or a null date
        // propagates.
        SimpleDateFormat formatter = new SimpleDateFormat(ApprovalCustomDetailView.getFormat(info.getDisplay_format()));
        String dateString = formatter.format(date);
        return dateString;
    };

    protected TimePickerView.Type getPickerType(){
        TimePickerView.Type type = TimePickerView.Type.ALL;
        try {
            // Both YYYY and yyyy spellings are accepted. Unlisted formats, and a null format
            // (which throws on the switch and is caught), leave ALL.
            switch (info.getDisplay_format()) {
                case "YYYY.MM.dd":
                case "yyyy.MM.dd":
                case "YYYY-MM-dd":
                case "yyyy-MM-dd":
                    type = TimePickerView.Type.YEAR_MONTH_DAY;
                    break;
                case "HH:mm":
                    type = TimePickerView.Type.HOURS_MINS;
                    break;
                case "YYYY.MM":
                case "yyyy.MM":
                case "yyyy-MM":
                case "YYYY-MM":
                    type = TimePickerView.Type.YEAR_MONTH;
                    break;
                case "YYYY.MM.dd HH:mm":
                case "yyyy.MM.dd HH:mm":
                case "YYYY-MM-dd HH:mm":
                case "yyyy-MM-dd HH:mm":
                    type = TimePickerView.Type.ALL;
                    break;
                default:
                    break;
            }
        }catch (Exception e){

        }

        return type;
    }

    /**
     * Holds only one listener, so addListener replaces any earlier one.
     */
    protected FieldListener listener;

    protected void addListener(FieldListener listener){
        this.listener = listener;
    }

    /*
    判断字段是否正确填写，必填字段为空时记录错误信息
     */
    public boolean isValid(){
        boolean valid = true;
        try{
            // A required field "Amount" with value "  " fails, with error "Amount不能为空". If any
            // step throws, such as a null is_must, the field counts as valid.
            if(info.getIs_must().intValue() == 1
                    && (formInfo.getValue() == null || TextUtils.isEmpty(formInfo.getValue().trim()))){
                error = info.getTitle()+"不能为空";
                valid = false;
            }
        }catch (Exception e){
        }

        return valid;
    }

    public String getError(){
        return error;
    }

    public interface FieldListener{
        void onChange(String oldValue, String newValue);
    }

    /**
     * A no-op here, so it has an effect only through a subclass override.
     */
    public void setAttach(ArrayList<FilePath>filePaths){}

    /**
     * One-way, because nothing here clears isEdit.
     */
    public void setEdit() {
        this.isEdit = true;
    }

    public boolean getIsEdit() {
        return this.isEdit;
    }
}
