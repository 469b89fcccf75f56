/*
 * Candidate-add screen for when a resume already supplies the basic personal fields. initIntent
 * reads the Resume extra and stores its name, mobile, sex, birthday, attachment and email in
 * prefilledValues. setupFieldModels leaves those six fields out of the form, and submitCandidate
 * merges the stored values back in before CandidateAddActivity submits. start also puts a status
 * under CandidateAddActivity's processStatusExtra key.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.model.bean.Resume;
import com.dalrinor.hr.utils.HRDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateSupplementaryActivity extends CandidateAddActivity {

    public static String EXTRA_RESUME = "RESUME";

    private Resume resume;
    /**
     * Starts empty and is filled only when a resume extra is present.
     */
    private HashMap<String, Object> prefilledValues = new HashMap<>();

    public static void start(Context context, Resume resume, int status) {
        Intent intent = new Intent(context, CandidateSupplementaryActivity.class);
        intent.putExtra(EXTRA_RESUME, resume);
        intent.putExtra(CandidateAddActivity.processStatusExtra, status);
        context.startActivity(intent);
    }

    @Override
    protected void setupFieldModels() {
        List<FormFieldModel> models = new ArrayList<>();
        // fields and fragment come from CandidateAddActivity; every field except the six resume
        // fields becomes a model.
        for (DBFormField field : fields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            // Fields already taken from the resume are not shown again
            if (field.getField_name().equals("name")
                    || field.getField_name().equals("mobile")
                    || field.getField_name().equals("sex")
                    || field.getField_name().equals("birthday")
                    || field.getField_name().equals("email")
                    || field.getField_name().equals("resume_attachment")) {
                continue;
            }
            // The radio options for process_status are replaced with those from HRDataHandler.
            if (model.mFieldName.equals("process_status")) {
                model.mRadios = HRDataHandler.getRadioOptions();
            }
            models.add(model);
        }
        fragment.setFieldModels(models);
    }


    @Override
    protected void initIntent() {
        // super runs first so the parent reads its own extras before the resume is read.
        super.initIntent();
        resume = (Resume) getIntent().getSerializableExtra(EXTRA_RESUME);
        // With no resume, prefilledValues stays empty and submitCandidate adds nothing.
        if (resume != null) {
            prefilledValues.put("name", resume.getName());
            prefilledValues.put("mobile", resume.getMobile());
            prefilledValues.put("sex", resume.getSex());
            prefilledValues.put("birthday", resume.getBirthday());
            prefilledValues.put("resume_attachment", resume.getResume_attachment());
            prefilledValues.put("email", resume.getEmail());
        }
    }

    @Override
    protected void initTitle() {
        setTitle("补充应聘信息");
        addRightItemText("保存", saveClickListener);
    }

    @Override
    protected void submitCandidate(HashMap<String, Object> values) {
        // putAll overwrites any entry with the same key, so resume values win; for example, a
        // "name" already in values is replaced by the resume's name.
        values.putAll(prefilledValues);
        super.submitCandidate(values);
    }

}
