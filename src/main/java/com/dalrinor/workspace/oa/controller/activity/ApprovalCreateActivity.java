/*
 * Sets up a form for creating or editing an approval, then hands the filled values to
 * ShenPiVerifyActivity. onCreate reads the intent first, then registers with the form and approval
 * data managers, requests the form and its fields, and adds a submit item. buildFormFields turns
 * the displayed fields into models, may append a relation field, and fills defaults from
 * makeup-attendance extras and saved form data. goToVerify packs the values into detailBean and
 * opens the verify screen, whose reply replaces the approvers and cc users; onDestroy unregisters
 * the listeners.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.controller.fragment.ApprovalCreateFragment;
import com.dalrinor.workspace.oa.impl.OnApprovalCreateCompleteListener;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.model.bean.AttendanceApprovalBean;
import com.dalrinor.workspace.oa.model.request.ApprovalCreateValueModel;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApprovalCreateActivity extends FormTypeActivity implements OnApprovalCreateCompleteListener, FormFieldIncrementListener {

    /**
     * Stays -1 when the intent has no form_id and no detail bean supplies one.
     */
    public long getFormId() {
        return formId;
    }

    private long formId;


    /**
     * Returns 0 only when no detail bean exists; for formType 0, readIntent always creates one.
     */
    public long getDetailId() {
        return detailBean != null ? detailBean.getId() : 0;
    }

    private long unionId;



    private int formType;//类型( 新建:0 )
    /**
     * Each is read from an intent extra in setupMakeupDefaults and is null when that extra is
     * absent.
     */
    private AttendanceApprovalBean makeupDate,makeupStep,makeupType,originalStatusType;

    /**
     * Shared state: readIntent creates or receives it, goToVerify writes form values into it, and
     * onActivityResult replaces its approvers and cc users.
     */
    ApprovalDetailOrCreateBean detailBean;
    String name;

    /**
     * Nothing in this class changes it, so the verify screen always receives isExpand as true.
     */
    private boolean expand = true;

    private void registerListeners() {
        FormManager.getInstance().getFormDataManager().register(this);
        ApprovalManager.getInstance().getDataManager().register(this);
    }

    private void loadFormFields() {
        WeakReference<ApprovalCreateActivity> weakActivity = new WeakReference<>(this);
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, new ApprovalCreateRulesListener(this, weakActivity));
    }

    private void initData() {
        initViews();
        // Registration comes before the loads so that data-manager callbacks such as
        // onFormFieldIncrementSuccess can reach this activity.
        registerListeners();
        loadForm();
        loadFormFields();
    }

    private void readIntent() {
        formType = getIntent().getIntExtra("formType", 0);
        detailBean = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("detailResult");
        // -1 marks a missing form_id, so it can be taken from the detail bean below.
        formId = getIntent().getLongExtra("form_id", -1);
        unionId = getIntent().getLongExtra("union_id", 0);

        //获取表单ID
        if (formId == -1 && detailBean != null) {
            formId = detailBean.getForm_id();
        }
        //新建
        if (formType == 0 && detailBean == null) {
            detailBean = new ApprovalDetailOrCreateBean();
            detailBean.setUid(ApprovalUtils.getUserId());
            detailBean.setForm_id(formId);
            detailBean.setStatus(1);
            ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo rulesObject = new ApprovalDetailOrCreateBean.ApprovalDetailRulesInfo();
            detailBean.setRules(rulesObject);
        }
    }

    private void unregisterListeners() {
        FormManager.getInstance().getFormDataManager().unregister(this);
        ApprovalManager.getInstance().getDataManager().unregister(this);
    }

    private void loadForm() {
        FormManager.getInstance().getFormDataManager().getFormByFormId(Long.valueOf(formId), new ApprovalCreateTitleListener(this));
        // The submit item is added right away and does not wait for the form request to return.
        addRightItemText("提交", new ApprovalCreateSubmitClickListener(this));
    }

    private void setupMakeupDefaults() {
        HashMap<String, Object> values = new HashMap<>();
        makeupDate = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_date");
        if (makeupDate != null) {
            // The date's show content must be a decimal number string, because Long.valueOf throws
            // NumberFormatException otherwise.
            values.put("forget_attendance_datetime", Long.valueOf(makeupDate.getShowContent()));
        }
        originalStatusType = (AttendanceApprovalBean) getIntent().getSerializableExtra("original_status_type");
        if (originalStatusType != null) {
            values.put("original_status_type", originalStatusType.getShowContent());
        }
        makeupStep = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_step");
        if (makeupStep != null) {
            values.put("supplement_time", makeupStep.getShowContent());
        }
        makeupType = (AttendanceApprovalBean) getIntent().getSerializableExtra("makeup_attendance_type");
        if (makeupType != null) {
            values.put("supplement_type", makeupType.getShowContent());
        }
        // Stored under "relation", the same name as the relation field appended in
        // buildFormFields.
        if (detailBean.getContent_relation() != null) {
            values.put("relation", detailBean.getContent_relation());
        }
        getFormFragment().setupDefaultValues(values);
    }

    private void setupFormDefaults() {
        if (detailBean == null) {
            return;
        }
        // 将后台返回的字段列表，对应地赋值到后台返回的 字段值列表
        List<ApprovalCreateValueModel> datas = detailBean.getFormdata();
        if (datas != null && datas.size() > 0) {
            HashMap<String, Object> formValues = new HashMap<>();
            // Values are keyed by field name, so a later entry with the same name overwrites an
            // earlier one.
            for (ApprovalCreateValueModel valueModel : datas) {
                formValues.put(valueModel.field_name, valueModel.value);
            }
            removeSerialNumberFields(formValues);
            // Saved form data is applied after the makeup defaults, since buildFormFields calls
            // setupMakeupDefaults first.
            getFormFragment().setupDefaultValues(formValues);
        }
    }

    @Override
    protected FormFragment createFormFragment() {
        return new ApprovalCreateFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with data is handled. The JSON stored under ShenPiVerifyActivity's
        // class name is parsed, and only its approvers and cc users are copied; its other fields
        // are ignored.
        if(resultCode==200&&null!=data){
            //从审批人界面返回，更新审批人和抄送人
            String result = data.getStringExtra(ShenPiVerifyActivity.class.getName());
            Gson gson = new Gson();
            ApprovalDetailOrCreateBean bean = gson.fromJson(result, ApprovalDetailOrCreateBean.class);
            detailBean.setApprove_info(bean.getApprove_info());
            detailBean.setCc_user(bean.getCc_user());
        }
    }

    @Override
    public void onApprovalCreateComplete() {
        getFormFragment().discardDraft();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // readIntent must come before initData, because the form and field loads use formId.
        readIntent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initData.
        unregisterListeners();
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        // Reloads the fields of this screen's own formId.
        loadFormFields();//字段变化后重新加载
    }


    private void initViews() {
    }

    private Map<String, Object> removeSerialNumberFields(Map<String, Object> formValues) {
        //新建时去掉序号字段
        if (formType == 0) {
            detailBean.setInvalid_reason(null);
            List<DBFormField> lst = detailBean.getRules().getFrom_rules();
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).getField_type().equals("serialnumber")) {
                    formValues.remove(lst.get(i).getField_name());
                }
            }
        }
        return formValues;
    }

    void buildFormFields(List<DBFormField> fields) {

        List<FormFieldModel> fieldModels = new ArrayList<>();

        for (DBFormField f : fields) {
            // Fields with is_display 0 get no model.
            if (f.getIs_display() == 0) continue;
            FormFieldModel model = FormUtils.fieldModelForFormDetail(f);
            fieldModels.add(model);
        }

        // The relation field is appended for every form id except the six listed here.
        boolean isShow = formId != 3L
                && formId != 5L
                && formId != 6L
                && formId != 7L
                && formId != 8L
                && formId != 26L;
        if (isShow) {
            FormFieldModel relation = new FormFieldModel();
            relation.mTitle = "关联";
            relation.mFieldType = "task_relation";
            relation.mFieldName = "relation";
            relation.extra = "true";
            fieldModels.add(relation);
        }
        ((ApprovalCreateFragment)getFormFragment()).setFieldModels(fieldModels);
        // Defaults are set only after the field models exist.
        setupMakeupDefaults();
        setupFormDefaults();
    }

    //跳转到ShenPiVerifyActivity界面
    public void goToVerify(Map<String,Object> formValues){
        // Each map entry becomes one value model, in the key iteration order of the caller's map.
        ArrayList<ApprovalCreateValueModel> values = new ArrayList<>();

        Set<String> set = formValues.keySet();
        for (String s:set) {
            Object o = formValues.get(s);
            ApprovalCreateValueModel model = new ApprovalCreateValueModel();
            model.field_name = s;
            model.value = o;
            values.add(model);
        }

        detailBean.setFormdata(values);
        detailBean.setUnion_id(unionId);
        detailBean.setTitle(name);
        // The "relation" value must be a Relation or null; any other type throws
        // ClassCastException.
        detailBean.setContent_relation((Relation) formValues.get("relation"));
        Intent intent = new Intent(this, ShenPiVerifyActivity.class);
        intent.putExtra("create_result_bean",detailBean);
        intent.putExtra("fromType",formType);
        intent.putExtra("isExpand", expand);
        // onActivityResult checks the result code for 200, not this request code.
        startActivityForResult(intent,200);

    }
}
