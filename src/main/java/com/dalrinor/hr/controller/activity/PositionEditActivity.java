/*
 * Edits one existing position. initIntent reads the position id from the launch Intent, and
 * initData asks HRDataManager to load that position over HTTP. onFinish turns the received form
 * definition into field models, adds fixed template and interview-process fields, and hands the
 * models to the fragment. On save, savePosition maps the form values onto a PositionEditRequest,
 * tags it with the same id and submits it, with PositionEditSubmitCallback receiving the result.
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
import com.dalrinor.hr.controller.fragment.PositionEditFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBPosition;
import com.dalrinor.hr.model.request.PositionEditRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 编辑职位
 */
public class PositionEditActivity extends BaseHRFormTypeActivity {

    /**
     * Intent extra key; start() writes the id under it and initIntent reads it back.
     */
    public static String EXTRA_POSITION_ID = "POSITION_ID";
    /**
     * Holds -1 when the launch Intent carries no id, because of the default in initIntent.
     */
    private long positionId;
    PositionEditFragment positionFragment;
    DBPosition position;
    List<DBFormField> formFields;
    HashMap<String, Object> formValues;
    @Override
    protected FormFragment createFormFragment(){
        return new PositionEditFragment();
    }
    /**
     * Built as a field initializer, so the listener holds this activity before any init hook runs;
     * initTitle attaches it to the right-hand bar item.
     */
    protected View.OnClickListener saveClickListener = new PositionEditSaveClickListener(this);
    @Override
    protected void initData() {
        super.initData();
        // Uses positionId, which is only set in initIntent, so initIntent has to run before this
        // request.
        HRDataManager.getInstance().getPositionFromHttp(positionId, new PositionEditDataListener(this));
    }

    @Override
    protected void initFragment() {
        // The cast matches the concrete type that createFormFragment creates.
        positionFragment = (PositionEditFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        positionId = getIntent().getLongExtra(EXTRA_POSITION_ID,-1);
    }

    @Override
    protected void initTitle() {
        setTitle("职位编辑");
        addRightItemText("保存", saveClickListener);
    }

    @Override
    protected long getFormId() {
        // Fixed form id that selects which form definition this screen uses.
        return 14L;
    }

    public static void start(Context context,long positionId){
        Intent intent = new Intent(context,PositionEditActivity.class);
        intent.putExtra(EXTRA_POSITION_ID,positionId);
        context.startActivity(intent);
    }

    @Override
    public void onFinish(List<DBFormField> formFields) {
        // An empty list returns early, leaving formFields unchanged and the fragment without field
        // models.
        if(ListUtils.isEmpty(formFields))return;
        this.formFields = formFields;
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (DBFormField field : this.formFields) {
            fieldModels.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
        // The built-in fields are appended after the converted ones, so they always appear last.
        // This also adds two entries to the list stored in formFields.
        addBuiltinFields(this.formFields, fieldModels);
        positionFragment.setFieldModels(fieldModels);

    }

    /**
     * Adds two system-flagged entries to the database field list and four models to the view list:
     * two separators, each followed by a special-type field. For example, 5 loaded fields give 7
     * database fields and 9 models.
     */
    protected void addBuiltinFields(List<DBFormField> dbFormFields, List<FormFieldModel> fieldModels) {

        DBFormField templateField = new DBFormField();
        templateField.setField_name("template_id");
        templateField.setIs_system(1);
        DBFormField processField = new DBFormField();
        processField.setField_name("interview_process");
        processField.setIs_system(1);
        dbFormFields.add(templateField);
        dbFormFields.add(processField);

        fieldModels.add(new FormFieldModel("", "separator_1", "separator"));
        fieldModels.add(new FormFieldModel("应聘模板", "template_id", "position_template"));
        fieldModels.add(new FormFieldModel("", "separator_2", "separator"));
        fieldModels.add(new FormFieldModel("面试流程", "interview_process", "position_process"));

    }

    final void savePosition(HashMap<String, Object> values){
        // setId runs after the mapping, so the activity's positionId replaces any id taken from
        // the form values.
        PositionEditRequest positionEditRequest = CommonUtils.mapToObject(values, PositionEditRequest.class);
        positionEditRequest.setId(positionId);
        // The loading indicator is shown before the asynchronous edit call starts.
        showLoading();
        HRDataManager.getInstance().editPosition(positionEditRequest, new PositionEditSubmitCallback(this));
    }
}
