/*
 * Screen for creating a candidate. start() passes the initial process stage as an int extra,
 * initIntent reads it (defaulting to 1), and initData pre-fills process_status with it. When the
 * form fields arrive in onFinish, a required process_status dropdown is placed first and every
 * field becomes a FormFieldModel for the fragment. Save in the title bar goes to
 * CandidateAddSaveClickListener. submitCandidate turns the collected map into a
 * CandidateAddRequest and sends it through HRDataManager with CandidateAddCallback.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.controller.fragment.CandidateAddFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.request.CandidateAddRequest;
import com.dalrinor.hr.utils.HRDataHandler;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateAddActivity extends BaseHRFormTypeActivity {

    /**
     * Extra key written by start() and read back by initIntent(); both sides must use this same
     * key.
     */
    public static String processStatusExtra = "PROCESS_STATUS";
    protected int processStatus;
    protected List<DBFormField> fields = new ArrayList<>();
    protected CandidateAddFragment fragment;
    protected HashMap<String, Object> defaultValues = new HashMap<>();

    /**
     * Created by a field initializer during construction, before onCreate runs, with this activity
     * passed in.
     */
    protected View.OnClickListener saveClickListener = new CandidateAddSaveClickListener(this);

    public static void start(Context context, int processStatus) {
        Intent intent = new Intent(context, CandidateAddActivity.class);
        intent.putExtra(processStatusExtra, processStatus);
        context.startActivity(intent);
    }

    @Override
    public void onFinish(List<DBFormField> fields) {
        // When ListUtils reports the result as empty, the stored fields and the fragment are left
        // unchanged.
        if (ListUtils.isEmpty(fields)) {
            return;
        }
        this.fields = fields;
        // The extra field is inserted into the received list itself, and that list is also stored
        // in this.fields, so setupFieldModels sees the stage selector as the first item.
        addProcessStatusField(fields);
        setupFieldModels();
    }

    @Override
    protected FormFragment createFormFragment() {
        return new CandidateAddFragment();
    }

    protected void setupFieldModels() {
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField field : this.fields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            // mFieldName is dereferenced here, so a field without a name would throw. Only
            // process_status gets its radio options from HRDataHandler.
            if (model.mFieldName.equals("process_status")) {
                model.mRadios = HRDataHandler.getRadioOptions();
            }
            formFieldModels.add(model);
        }
        this.fragment.setFieldModels(formFieldModels);
    }

    @Override
    protected long getFormId() {
        return 15L;
    }

    @Override
    protected void initData() {
        // The base onCreate runs this after initIntent and initFragment, so processStatus and
        // this.fragment are both set; with no extra, the default stage is 1.
        this.defaultValues.put("process_status", processStatus);
        this.fragment.setupDefaultValues(this.defaultValues);
    }

    @Override
    protected void initFragment() {
        this.fragment = (CandidateAddFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        processStatus = getIntent().getIntExtra(processStatusExtra, 1);
    }

    @Override
    protected void initTitle() {
        setTitle("新建候选人");
        addRightItemText("保存", saveClickListener);
    }

    protected void addProcessStatusField(List<DBFormField> fields) {
        DBFormField formField = new DBFormField();
        formField.setField_name("process_status");
        formField.setField_type("droplist");
        formField.setIs_system(1);
        formField.setIs_must(1);
        formField.setTitle("选择阶段");
        formField.setInput_tips("请选择阶段");
        // Index 0 puts the stage selector above every field loaded for the form.
        fields.add(0, formField);
    }

    protected void submitCandidate(HashMap<String, Object> param) {
        CandidateAddRequest request = CommonUtils.mapToObject(param, CandidateAddRequest.class);
        // CommonUtils.mapToObject builds the request from the map's entries, and the loading
        // indicator is shown before the add call is made.
        showLoading();
        HRDataManager.getInstance().addCandidate(request, new CandidateAddCallback(this));
    }
}
