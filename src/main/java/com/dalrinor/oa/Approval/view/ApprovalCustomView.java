/*
 * A layout that stands for one field of an approval form. The four-argument constructor stores the
 * field definition (DBCustomDetail) and the detail bean. initView then creates the field's
 * form-data entries, copies the field type and name into the main one, and picks an AbstractField
 * subclass from the field type. That object receives this view and is built at once. Getters
 * expose the definition, the detail bean, the form entry, the selected options and the field
 * object to other code. Views made by the XML constructors have no definition, so no field object
 * is built for them.
 */
package com.dalrinor.oa.Approval.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.oa.Approval.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.view.form.AbstractField;
import com.dalrinor.oa.Approval.view.form.ApplicationField;
import com.dalrinor.oa.Approval.view.form.AttachmentField;
import com.dalrinor.oa.Approval.view.form.AttendanceField;
import com.dalrinor.oa.Approval.view.form.DateTimeField;
import com.dalrinor.oa.Approval.view.form.DepartmentField;
import com.dalrinor.oa.Approval.view.form.LineField;
import com.dalrinor.oa.Approval.view.form.MoneyField;
import com.dalrinor.oa.Approval.view.form.ProvinceCityField;
import com.dalrinor.oa.Approval.view.form.RadioField;
import com.dalrinor.oa.Approval.view.form.SelectField;
import com.dalrinor.oa.Approval.view.form.TextAreaField;
import com.dalrinor.oa.Approval.view.form.TextField;
import com.dalrinor.oa.Approval.view.form.UserField;
import com.dalrinor.oa.db.bean.DBCustomDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 审批自定义view
 */

public class ApprovalCustomView extends RelativeLayout {


    /**
     * Stays -1 unless the four-argument constructor supplies a value.
     */
    private int flag = -1;//是否是修改


    private Context mContext;
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo forminfo;//填写信息
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subforminfo;//二级表单信息
    private Map<Integer, View> saveView;//查重
    private Map<Integer, TextView> mapTextview = new HashMap<>();//判断单选 多选
    private List<DBCustomDetail.ApprovalCustomViewOptions> selectOptionsValues = new ArrayList<>();//单选 多选 保存提交数据

    private DBCustomDetail info;
    private ApprovalDetailOrCreateBean detailbean;
    private String displayformat = null;


    /**
     * Used when inflated from XML: info stays null, so initView only sets up the empty form
     * entries.
     */
    public ApprovalCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ApprovalCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * info and detailbean must be assigned before initView, since it reads both to build the
     * field; a null createresultBean is replaced by a fresh bean there.
     */
    public ApprovalCustomView(Context context, int flag, ApprovalDetailOrCreateBean createresultBean, DBCustomDetail bean) {
        super(context);
        this.flag = flag;
        info = bean;
        detailbean = createresultBean;
        initView(context);
    }

    public ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo getSubforminfo() {
        return subforminfo;
    }

    public void setSubforminfo(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subforminfo) {
        this.subforminfo = subforminfo;
    }


    /**
     * Only fields whose is_must is 1 count as empty, and then only when the form entry's value is
     * null or ""; info must be set, so this suits views from the four-argument constructor.
     */
    public boolean isempty() {
        if (info.getIs_must() == 1) {
            return TextUtils.isEmpty(forminfo.getValue());
        }
        return false;
    }

    /**
     * Reads the type from the definition, not from forminfo, although initView copies the same
     * value there.
     */
    public String getdatatype() {
        return info.getField_type();
    }

    public ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo getForminfo() {
        return forminfo;
    }

    public List<DBCustomDetail.ApprovalCustomViewOptions> getSelectOptionsValues() {
        return selectOptionsValues;
    }

    public DBCustomDetail getInfo() {
        return info;
    }

    public ApprovalDetailOrCreateBean getDetailBean() {
        return detailbean;
    }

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

    /**
     * Province and province-city texts; within this class only the setters change them.
     */
    private String provincestr;
    private String provincecitystr;

    private void initView(Context context) {
        mContext = context;
        if (detailbean == null) {
            detailbean = new ApprovalDetailOrCreateBean();
        }
        // The form entries are inner-class instances and need an enclosing bean, which is why
        // detailbean is defaulted first; both are created even when info is null.
        forminfo = detailbean.new ApprovalDetailOrCreateFromDataInfo();
        subforminfo = detailbean.new ApprovalDetailOrCreateFromDataInfo();
        if (info == null) {
            return;
        }

        // Copying type and name here gives the form entry its field identity before the field
        // object is built.
        forminfo.setFieldType(info.getField_type());
        forminfo.setField_name(info.getField_name());
        // Several field types share one implementation, e.g. text, money, phone, number and float
        // all get TextField; types with no case leave field null.
        ApprovalCustomTypeEnum approvalCustomTypeEnum = ApprovalCustomTypeEnum.getType(info.getField_type());
        switch (approvalCustomTypeEnum) {
            case CUSTOM_TYPE_APPLICANTS:   //申请人
            case CUSTOM_TYPE_DEPARTMENT:  //申请人所在部门
            case CUSTOM_TYPE_APPLICATION_DATE: //申请日期
                field = new ApplicationField(this);
                break;
            case CUSTOM_TYPE_TEXT:  //单行输入
            case CUSTOM_TYPE_MONEY: //金额 小写
            case CUSTOM_TYPE_MOBLIE: //电话
            case CUSTOM_TYPE_NUMBER: //数字
            case CUSTOM_TYPE_FLOATNUMBER: //浮点数
                field = new TextField(this);
                break;
            case CUSTOM_TYPE_TEXT_AREA://多行
                field = new TextAreaField(this);
                break;
            case CUSTOM_TYPE_SELECT_DEPARTMENT://部门
                field = new DepartmentField(this);
                break;
            case CUSTOM_TYPE_EMPLOYEE://员工
                field = new UserField(this);
                break;
            case CUSTOM_TYPE_SPLIT_LINE://分割线
                field = new LineField(this);
                break;
            case CUSTOM_TYPE_UPPERCASE_MONEY://大写金额
                field = new MoneyField(this);
                break;
            case CUSTOM_TYPE_SELECT://复选字段
                field = new SelectField(this);
                break;
            case CUSTOM_TYPE_PROVINCE://省份
            case CUSTOM_TYPE_CITY://城市
                field = new ProvinceCityField(this);
                break;
            case CUSTOM_TYPE_RADIO://单选字段
            case CUSTOM_TYPE_DROPLIST://下拉
                field = new RadioField(this);
                break;
            case CUSTOM_TYPE_DATE_RANGE://日期区间
            case CUSTOM_TYPE_DATETIME://时间到分
            case CUSTOM_TYPE_TIME://时间到天
                field = new DateTimeField(this);
                break;
            case CUSTOM_TYPE_ATTACHMENTS://附件
                field = new AttachmentField(this);
                break;
            case MAKEUP_ATTENDANCE_TYPE://补打卡类型
            case MAKEUP_ATTENDANCE_STEP://正常班次
            case MAKEUP_ATTENDANCE_DATE://补打卡日期
            case ATTENDANCE_STATUS_TYPE://考勤状态
                field = new AttendanceField(this);
                break;
            default:
                break;

        }
        // field is null for unmatched types, so nothing is built and getField() returns null.
        if (field != null) {
            field.build();
        }
    }

    private AbstractField field;

    public AbstractField getField() {
        return field;
    }
}
