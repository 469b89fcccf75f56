/*
 * Builds and submits a new work report for one report entry passed in the launching Intent.
 * onCreate calls initData, which reads the extras, fills in a title if none was given, registers
 * with the approval and form data managers, then sets the title and a submit action and asks the
 * form data manager for the fields of the report's form id. bindFormFields turns stored fields
 * into form models, adds three fixed fields and hands the list to the fragment. submitReport turns
 * the fragment's key-value map into a create-report request. The listeners registered during
 * onCreate are unregistered in onDestroy.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.report.ReportManager;
import com.dalrinor.workspace.report.controller.fragment.ReportCreateFragment;
import com.dalrinor.workspace.report.model.bean.MyReportAllTypeBean;
import com.dalrinor.workspace.report.model.request.WorkReportCreateRequestModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportCreateActivity extends FormTypeActivity implements FormFieldIncrementListener {

    /**
     * Read from the "reportData" extra and required by initData, loadFormId,
     * onFormFieldIncrementSuccess and submitReport; only loadFormFields and getReportId check it
     * for null.
     */
    MyReportAllTypeBean reportData;
    /**
     * Replaced in initData by the "detailResult" extra, which is null when the extra is absent.
     */
    ApprovalDetailOrCreateBean detailResult = new ApprovalDetailOrCreateBean();
    private String reportTitle;
    /**
     * Holds the "formId" extra, or -1 when the extra is absent.
     */
    private long formId;

    private void registerDataListeners() {
        ApprovalManager.getInstance().getDataManager().register(this);
        FormManager.getInstance().getFormDataManager().register(this);
    }

    private FormFieldModel createSenderField() {
        FormFieldModel sendUserField = new FormFieldModel();
        sendUserField.mTitle = "添加发送人";
        sendUserField.mFieldType = "ccFieldType";
        sendUserField.mFieldName = "reportCCS";
        return sendUserField;
    }

    private FormFieldModel createSeparatorField() {
        FormFieldModel emptyLineField = new FormFieldModel();
        emptyLineField.mFieldName = "empty_line";
        emptyLineField.mFieldType = "separator";
        return emptyLineField;
    }

    private void initData() {
        // 1. 获取传递过来的数据
        reportData = (MyReportAllTypeBean) getIntent().getSerializableExtra("reportData");
        reportTitle = getIntent().getStringExtra("titleName");
        detailResult = (ApprovalDetailOrCreateBean) getIntent().getSerializableExtra("detailResult");
        formId = getIntent().getLongExtra("formId", -1);

        // 2. 确保标题不为空
        if (reportTitle == null || reportTitle.length() == 0) {
            // Needs reportData to be non-null: for example, type 2 gives 周报, and any type outside
            // 1 to 3 gives 汇报.
            reportTitle = getReportTypeName(reportData.getType());
        }

        // 3. 注册数据变化监听
        registerDataListeners();

        // 4. 读取表单id
        loadFormId();

        // 5. 设置标题和右侧按钮
        setupTitleAndActions();
    }


    private FormFieldModel createRelationField() {
        FormFieldModel relationField = new FormFieldModel();
        relationField.mTitle = "关联";
        relationField.mFieldType = "task_relation";
        relationField.mFieldName = "relation";
        return relationField;
    }

    private void loadFormId() {
        reportData.getForm_id();
    }

    private void unregisterDataListeners(){
        ApprovalManager.getInstance().getDataManager().unregister(this);
        FormManager.getInstance().getFormDataManager().unregister(this);
    }

    /**
     * Runs once from initData and again from onFormFieldIncrementSuccess, so the field list is
     * requested again after this report's form changes.
     */
    private void setupTitleAndActions() {
        setTitle(reportTitle);
        addRightItemText("提交", new SubmitClickListener(this));
        loadFormFields(); //重新加载表单数据
    }

    @Override
    protected FormFragment createFormFragment() {
        return new ReportCreateFragment();
    }

    /**
     * Only a positive numeric form id triggers a request. For example, "12" loads form 12. A null
     * reportData, an empty id, or an id of 0 or less loads nothing, and a non-numeric id makes
     * Long.valueOf throw NumberFormatException.
     */
    private void loadFormFields(){
        // 检查是否有表单id
        if (reportData != null) {
            String formId = reportData.getForm_id();
            if (!TextUtils.isEmpty(formId)) {
                long reportFormId = Long.valueOf(formId);
                if (reportFormId > 0L) {
                    loadFieldsByFormId(reportFormId);
                }
            }
        }
    }

    /**
     * Gives 0 when no report data was passed in.
     */
    public long getReportId() {
        return reportData != null ? reportData.getReport_id() : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerDataListeners, which is called from initData.
        unregisterDataListeners();
    }

    @Override
    public void onFormFieldIncrementSuccess(Long formId) {
        // Only an increment for this report's own form reloads the fields; when the report has an
        // empty form id, no increment ever matches.
        if (!TextUtils.isEmpty(reportData.getForm_id()) && formId.equals(Long.valueOf(reportData.getForm_id()))) {
            setupTitleAndActions(); // 表单字段更新后重新设置标题并加载字段
        }
    }

    private void loadFieldsByFormId(long formId) {
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId,new FormFieldsCallback(this,formId));
    }

    /**
     * Keeps the stored order of the fields and always appends three fixed fields after them:
     * separator, relation and sender. For example, three stored fields give six models. The names
     * "relation" and "reportCCS" are the keys that submitReport later reads from the map.
     */
    void bindFormFields(List<DBFormField> formFields) {
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (int i = 0; i < formFields.size(); i++) {
            DBFormField dbFormField = formFields.get(i);
            FormFieldModel fieldModel = FormUtils.fieldModelForFormDetail(dbFormField);
            fieldModels.add(fieldModel);
        }

        fieldModels.add(createSeparatorField());
        fieldModels.add(createRelationField());
        fieldModels.add(createSenderField());

        ((ReportCreateFragment) getFormFragment()).setFieldModels(fieldModels);
    }

    /**
     * Needs a non-empty "reportCCS" list. If it is missing or empty, a toast is shown and no
     * request is sent.
     */
    public void submitReport(Map<String, Object> map) {
        int type = reportData.getType();
        List user = (List) map.get("reportCCS");//发送人
        if (user == null || user.size() == 0) {
            ToastUtils.showToast("发送人不能为空哦");
            return;
        }
        Relation relation = (Relation) map.get("relation");//关联信息
        WorkReportCreateRequestModel submitReportModel = new WorkReportCreateRequestModel();
        submitReportModel.setForm_id(reportData.getForm_id());
        // The numeric report id is sent as text, so 45 becomes "45".
        submitReportModel.setId(reportData.getReport_id() + "");
        submitReportModel.setType(type);
        // The report time is the device clock at the moment of submitting.
        submitReportModel.setReport_time(System.currentTimeMillis());
        submitReportModel.setSend_user(user);
        submitReportModel.setContent(new ArrayList<WorkReportCreateRequestModel.WorkCreateRequestContentBean>());
        submitReportModel.setRelation(relation);
        // Every other non-null entry becomes a content item holding its toString value, so
        // "relation" is sent both here and through setRelation.
        for (String key : map.keySet()) {
            if(key.equals("reportCCS")){
                continue;
            }
            String mValue;
            Object value = map.get(key);
            if(value==null){
                continue;
            }
            // Content items are inner-class instances, so they are created through the request
            // object.
            WorkReportCreateRequestModel.WorkCreateRequestContentBean contentBean = submitReportModel.new WorkCreateRequestContentBean();
            contentBean.setField_name((key));
            mValue = value.toString();
            contentBean.setValue(mValue);
            submitReportModel.getContent().add(contentBean);
        }
        showLoading();
        ReportManager.getInstance().getDataManager().createReport(submitReportModel,new SubmitResponseCallback(this));
    }

    /**
     * Maps the report type to its display name. This is used only when no title extra was passed.
     */
    private String getReportTypeName(int type) {
        String name;
        if (type == 1) {
            name = "日报";
        } else if (type == 2) {
            name = "周报";
        } else if (type == 3) {
            name = "月报";
        } else {
            name = "汇报";
        }
        return name;
    }

}
