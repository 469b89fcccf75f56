/*
 * Wraps one custom approval form field in a RelativeLayout: it picks the AbstractField
 * implementation matching the field's type, hands it this view, and holds the form value for that
 * field. The main constructor stores the display flag, bean and field definition before initView
 * runs, because initView reads them; initView creates the forminfo and subforminfo holders from
 * the bean, copies the field type and name into forminfo, then builds the field. The XML
 * constructors leave the definition null, so initView stops after creating the holders and no
 * field is built.
 */
package com.dalrinor.oa.Approval.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.oa.Approval.controller.activity.ApprovalCustomTypeEnum;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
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

public class ApprovalCustomCreateView extends RelativeLayout {
    private Context mContext;

    private Map<Integer, View> saveView;//用于保存view

    private AbstractField field;


    /**
     * Holds displayFlag from the main constructor and stays -1 when the view is inflated from XML.
     */
    private int flag = -1;
    private DBCustomDetail info;
    private Map<Integer, TextView> mapTextview = new HashMap<>();
    /**
     * Starts empty and is handed out by getSelectOptionsValues as the same mutable list object.
     */
    private List<DBCustomDetail.ApprovalCustomViewOptions> selectOptionsValues = new ArrayList<>();
    private ApprovalDetailOrCreateBean detailbean;
    private String provincestr, provincecitystr;
    private String displayformat = null;
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo forminfo;
    private ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subforminfo;

    public ApprovalCustomCreateView(Context context, int displayFlag, ApprovalDetailOrCreateBean bean, DBCustomDetail detail) {
        super(context);
        this.flag = displayFlag;
        this.info = detail;
        this.detailbean = bean;

        initView(context);
    }

    public ApprovalCustomCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }


    public ApprovalCustomCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo getSubforminfo() {
        return subforminfo;
    }

    public void setSubforminfo(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateFromDataInfo subforminfo) {
        this.subforminfo = subforminfo;
    }

    /**
     * Only required fields (is_must equal to 1) can count as empty; a required field whose value
     * is null gives true, while an optional field with no value gives false.
     */
    public boolean isempty() {
        boolean isempty = false;
        if (info.getIs_must() == 1) {
            isempty = TextUtils.isEmpty(forminfo.getValue());
        }
        return isempty;
    }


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

    private void initView(final Context context) {
        mContext = context;
        // The holders below are inner-class instances of the bean, so a bean must exist; a fresh
        // one is made when none was given, as with the XML constructors.
        if (detailbean == null) {
            detailbean = new ApprovalDetailOrCreateBean();
        }

        forminfo = detailbean.new ApprovalDetailOrCreateFromDataInfo();
        subforminfo = detailbean.new ApprovalDetailOrCreateFromDataInfo();


        // Without a field definition there is nothing to build, but forminfo and subforminfo have
        // already been created, so their getters return non-null holders.
        if (info == null) {
            return;
        }
        // Type and name are set before the field is created, so a field that reads getForminfo()
        // while building already sees them.
        forminfo.setFieldType(info.getField_type());
        forminfo.setField_name(info.getField_name());

        ApprovalCustomTypeEnum approvalCustomTypeEnum = ApprovalCustomTypeEnum.getType(info.getField_type());

        // Several enum values share one implementation, such as the text-like inputs all going to
        // TextField; an enum value not listed leaves field null.
        switch (approvalCustomTypeEnum) {
            case CUSTOM_TYPE_APPLICANTS:
            case CUSTOM_TYPE_DEPARTMENT:
            case CUSTOM_TYPE_APPLICATION_DATE:
                field = new ApplicationField(this);
                break;
            case CUSTOM_TYPE_TEXT:
            case CUSTOM_TYPE_MONEY:
            case CUSTOM_TYPE_MOBLIE:
            case CUSTOM_TYPE_NUMBER:
            case CUSTOM_TYPE_FLOATNUMBER:
                field = new TextField(this);
                break;
            case CUSTOM_TYPE_TEXT_AREA:
                field = new TextAreaField(this);
                break;
            case CUSTOM_TYPE_SELECT_DEPARTMENT:
                field = new DepartmentField(this);
                break;
            case CUSTOM_TYPE_EMPLOYEE:
                field = new UserField(this);
                break;
            case CUSTOM_TYPE_SPLIT_LINE:
                field = new LineField(this);
                break;
            case CUSTOM_TYPE_UPPERCASE_MONEY:
                field = new MoneyField(this);
                break;
            case CUSTOM_TYPE_SELECT:
                field = new SelectField(this);
                break;
            case CUSTOM_TYPE_PROVINCE:
            case CUSTOM_TYPE_CITY:
                field = new ProvinceCityField(this);
                break;
            case CUSTOM_TYPE_RADIO:
            case CUSTOM_TYPE_DROPLIST:
                field = new RadioField(this);
                break;
            case CUSTOM_TYPE_DATE_RANGE:
            case CUSTOM_TYPE_DATETIME:
            case CUSTOM_TYPE_TIME:
                field = new DateTimeField(this);
                break;
            case CUSTOM_TYPE_ATTACHMENTS:
                field = new AttachmentField(this);
                break;

            case MAKEUP_ATTENDANCE_TYPE:
            case MAKEUP_ATTENDANCE_STEP:
            case MAKEUP_ATTENDANCE_DATE:
            case ATTENDANCE_STATUS_TYPE:
                field = new AttendanceField(this);
                break;
        }

        // build runs only when one of the cases created a field.
        if (field != null) {
            field.build();
        }
    }

    /**
     * Returns null when no definition was given or the type matched no case.
     */
    public AbstractField getField() {
        return field;
    }
}
