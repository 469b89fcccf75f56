/*
 * Form screen, using form id 17, for creating a resume. initTitle sets the title and a save
 * action, and initFragment keeps the ResumeAddFragment. onFinish turns a received list of field
 * definitions into form models. submitResume maps the collected values onto a ResumeAddRequest and
 * sends it through HRDataManager while the loading indicator shows.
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
import com.dalrinor.hr.controller.fragment.ResumeAddFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.request.ResumeAddRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResumeAddActivity extends BaseHRFormTypeActivity {

    ResumeAddFragment fragment;
    protected List<DBFormField> formFields = new ArrayList<>();

    @Override
    protected long getFormId() {
        return 17L;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initTitle() {
        setTitle("新建简历");
        // saveListener is a field initialised when the object is constructed, so it is already set
        // when initTitle passes it here.
        addRightItemText("保存", saveListener);
    }

    @Override
    protected void initFragment() {
        fragment = (ResumeAddFragment) getFormFragment();
    }

    @Override
    protected FormFragment createFormFragment() {
        return new ResumeAddFragment();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ResumeAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Ignores an empty list. Otherwise it stores the definitions and replaces the fragment's
     * models with their converted copies, in the same order.
     */
    @Override
    public void onFinish(List<DBFormField> formFields) {
        if (ListUtils.isEmpty(formFields)){
            return;
        }
        this.formFields = formFields;
        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field : this.formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            models.add(model);
        }
        fragment.setFieldModels(models);
    }

    View.OnClickListener saveListener = new ResumeAddSaveClickListener(this);

    /**
     * Values are mapped onto the request by key, so their keys must match the request's property
     * names; ResumeAddCallback handles the reply.
     */
    void submitResume(HashMap<String , Object> values){
        ResumeAddRequest request = CommonUtils.mapToObject(values, ResumeAddRequest.class);
        showLoading();
        HRDataManager.getInstance().addResume(request, new ResumeAddCallback(this));
    }
}
