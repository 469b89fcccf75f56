/*
 * Edits one resume: it fetches the resume at start, renders the form's field definitions as models
 * in an editable fragment, and saves through HRDataManager when the toolbar save item is tapped.
 * initIntent has to run before initData, because the fetch uses resumeId. saveResume converts the
 * form's values into an edit request, stamps it with the resume id and sends it. The load and save
 * listeners are given this activity to handle the replies.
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
import com.dalrinor.hr.controller.fragment.ResumeEditFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.Resume;
import com.dalrinor.hr.model.request.ResumeEditRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResumeEditActivity extends BaseHRFormTypeActivity {
    public static String extraResumeId = "RESUME_ID";

    private long resumeId;
    Resume resume;
    ResumeEditFragment fragment;
    HashMap<String, Object> formValues;
    List<DBFormField> formFields;


    @Override
    protected FormFragment createFormFragment() {
        return new ResumeEditFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        HRDataManager.getInstance().getResume(resumeId, new ResumeEditLoadListener(this));
    }


    @Override
    protected void initFragment() {
        fragment = (ResumeEditFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        // A missing id extra yields -1.
        resumeId = getIntent().getLongExtra(extraResumeId, -1L);
    }

    @Override
    protected void initTitle() {
        setTitle("简历编辑");
        addRightItemText("保存", saveListener);
    }

    /**
     * Field initializers run at construction, so this listener already exists when initTitle
     * attaches it to the save item.
     */
    View.OnClickListener saveListener = new ResumeSaveClickListener(this);

    /**
     * 保存请求
     */
    final void saveResume(HashMap<String, Object> formValues) {
        // The id is set after the conversion, so it always comes from the intent rather than from
        // the form values.
        ResumeEditRequest request = CommonUtils.mapToObject(formValues, ResumeEditRequest.class);
        request.id = resumeId;

        showLoading();
        HRDataManager.getInstance().editResume(request, new ResumeEditSaveListener(this));
    }

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, ResumeEditActivity.class);
        intent.putExtra(extraResumeId, id);
        context.startActivity(intent);
    }

    @Override
    protected long getFormId() {
        return 17L;
    }

    @Override
    public void onFinish(List<DBFormField> formFields) {
        // Unlike the detail screen, fields are rendered as soon as they arrive, without waiting
        // for the resume, and no deleted fields are appended.
        if (ListUtils.isEmpty(formFields))
            return;

        this.formFields = formFields;
        List<FormFieldModel> formFieldModels = new ArrayList<>();
        for (DBFormField dbFormField : this.formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            formFieldModels.add(model);
        }
        fragment.setFieldModels(formFieldModels);
    }
}
