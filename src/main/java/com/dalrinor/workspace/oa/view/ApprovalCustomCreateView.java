/*
 * Holds one field of a custom approval form inside a RelativeLayout. Given a field definition and
 * a detail/create bean, it picks an AbstractField subclass from the definition's field type and
 * builds that field with this view as its host. The forminfo record starts with the field's type
 * and name. isempty later reads its value to check required fields. Subforminfo, the province
 * strings and the select options are stored here and exposed through getters and setters. Only the
 * three-argument constructor supplies a definition, so it is the only constructor that can create
 * a field.
 */
package com.dalrinor.workspace.oa.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalrinor.workspace.oa.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.db.bean.DBFormDetail;
import com.dalrinor.workspace.oa.view.form.AbstractField;
import com.dalrinor.workspace.oa.view.form.ApplicationField;
import com.dalrinor.workspace.oa.view.form.AttachmentField;
import com.dalrinor.workspace.oa.view.form.AttendanceField;
import com.dalrinor.workspace.oa.view.form.DateTimeField;
import com.dalrinor.workspace.oa.view.form.DepartmentField;
import com.dalrinor.workspace.oa.view.form.LineField;
import com.dalrinor.workspace.oa.view.form.MoneyField;
import com.dalrinor.workspace.oa.view.form.ProvinceCityField;
import com.dalrinor.workspace.oa.view.form.RadioField;
import com.dalrinor.workspace.oa.view.form.SelectField;
import com.dalrinor.workspace.oa.view.form.TextAreaField;
import com.dalrinor.workspace.oa.view.form.TextField;
import com.dalrinor.workspace.oa.view.form.UserField;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCustomCreateView extends RelativeLayout {

    /**
     * Field definition. It stays null for the two layout-inflation constructors, which makes
     * initView return before any field is chosen.
     */
    private DBFormDetail info = null;
    private ApprovalDetailOrCreateBean detailbean;
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo forminfo;
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subforminfo;
    private String displayformat = null;
    /**
     * Starts as an empty list and is never reassigned here, so getSelectOptionsValues hands out
     * this same list.
     */
    private List<DBFormDetail.ApprovalCustomViewOptions> selectOptionsValues = new ArrayList<>();
    /**
     * Stays null when there is no definition or when the type matches none of the switch cases.
     */
    private AbstractField field ;

    public String getProvincestr() {
        return provincestr;
    }

    public void setProvincestr(String provincestr) {
        this.provincestr = provincestr;
    }

    public String getProvincecitystr() {
        return provincecitystr;
    }

    public void setProvincecitystr(String provincecitystr) {
        this.provincecitystr = provincecitystr;
    }

    private String provincestr;
    private String provincecitystr;

    public ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo getSubforminfo() {
        return subforminfo;
    }

    public void setSubforminfo(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subforminfo) {
        this.subforminfo = subforminfo;
    }

    /**
     * Returns true only when the definition marks the field mandatory (is_must == 1) and
     * forminfo's value is null or "". For example, is_must 0 gives false whatever the value. It
     * reads info, so it needs a definition to have been supplied.
     */
    public boolean isempty(){
        if(info.getIs_must() == 1){
            if(TextUtils.isEmpty(forminfo.getValue())){
                return true;
            }else{
                return false;
            }
        }else{
            return  false;
        }
    }
    /**
     * Returns the definition's raw field-type string, the same value copied into forminfo during
     * initView.
     */
    public String getdatatype(){
        return info.getField_type();
    }

    /**
     * Inflation path: info is null, so initView only creates the empty beans and no field.
     */
    public ApprovalCustomCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ApprovalCustomCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * info and detailbean are assigned before initView because initView reads both.
     */
    public ApprovalCustomCreateView(Context context, ApprovalDetailOrCreateBean createresultBean, DBFormDetail bean) {
        super(context);
        info = bean;
        detailbean = createresultBean;
        initView(context);
    }

    public ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo getForminfo() {
        return forminfo;
    }

    public List<DBFormDetail.ApprovalCustomViewOptions> getSelectOptionsValues() {
        return selectOptionsValues;
    }

    public DBFormDetail getInfo() {
        return info;
    }

    public ApprovalDetailOrCreateBean getDetailBean() {
        return detailbean;
    }

    private void initView(Context context) {
        // A missing bean is replaced by a new one, so getDetailBean returns non-null after
        // construction.
        if(detailbean==null){
            detailbean = new ApprovalDetailOrCreateBean();
        }
        // Both records are created before the definition check, so their getters return objects
        // even when no definition was given.
        forminfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
        subforminfo = new ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo();
        if (info == null) {
            return;
        }
        // Type and name are copied first so the field built below can find them in forminfo.
        forminfo.setFieldType(info.getField_type());
        forminfo.setField_name(info.getField_name());
        ApprovalCustomTypeEnum approvalCustomTypeEnum = ApprovalCustomTypeEnum.getType(info.getField_type());
        // Several types share one field class. For example, province and city both get
        // ProvinceCityField, and the three applicant-header types all get ApplicationField. Any
        // type not listed leaves field null.
        switch(approvalCustomTypeEnum){
            case CUSTOM_TYPE_APPLICANTS://申请人
            case CUSTOM_TYPE_DEPARTMENT://申请部门
            case CUSTOM_TYPE_APPLICATION_DATE://申请日期
                field = new ApplicationField(this);
                break;
            case CUSTOM_TYPE_TEXT: //文本
            case CUSTOM_TYPE_MONEY: //金额
            case CUSTOM_TYPE_MOBLIE: //电话
            case CUSTOM_TYPE_NUMBER: //数字
            case CUSTOM_TYPE_FLOATNUMBER://浮点
                field = new TextField(this);
                break;
            case CUSTOM_TYPE_TEXT_AREA: //多行文本
                field = new TextAreaField(this);
                break;
            case CUSTOM_TYPE_SELECT_DEPARTMENT: //选择部门
                field = new DepartmentField(this);
                break;
            case CUSTOM_TYPE_EMPLOYEE: //选择联系人
                field = new UserField(this);
                break;
            case CUSTOM_TYPE_SPLIT_LINE: //分割线
                field = new LineField(this);
                break;
            case CUSTOM_TYPE_UPPERCASE_MONEY://大写金额
                field = new MoneyField(this);
                break;
            case CUSTOM_TYPE_SELECT://下拉单选
                field = new SelectField(this);
                break;
            case CUSTOM_TYPE_PROVINCE: //省
            case CUSTOM_TYPE_CITY: //市
                field = new ProvinceCityField(this);
                break;
            case CUSTOM_TYPE_RADIO://单选
            case CUSTOM_TYPE_DROPLIST://多选
                field = new RadioField(this);
                break;
            case CUSTOM_TYPE_DATE_RANGE://日期范围
            case CUSTOM_TYPE_DATETIME: //日期
            case CUSTOM_TYPE_TIME: //时间
                field = new DateTimeField(this);
                break;
            case CUSTOM_TYPE_ATTACHMENTS: //附件
                field = new AttachmentField(this);
                break;
            case MAKEUP_ATTENDANCE_TYPE: //补签类型
            case MAKEUP_ATTENDANCE_STEP: //补签时间
            case MAKEUP_ATTENDANCE_DATE: //补签日期
            case ATTENDANCE_STATUS_TYPE: //考勤状态
                field = new AttendanceField(this);
                break;
        }
        // build runs once, right after the field is constructed around this view. The null check
        // skips it for unmatched types.
        if(field!=null){
            field.build();
        }
    }

    /**
     * May return null, as noted on the field.
     */
    public AbstractField getField() {
        return field;
    }
}
