/*
 * Shows one resume as a read-only form and, unless opened read-only, adds a "more" toolbar item.
 * initIntent reads the id and read-only flag, initFragment locks the form fragment, and initData
 * starts an asynchronous resume fetch through the shared HRDataManager. onFinish receives the
 * form's field definitions and renders them only once a resume is present, adding fields derived
 * from the resume's form rule after a separator. Registering with HRDataManager lets
 * onResumeChange fetch the resume again when it changes, and unregister undoes that registration.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.controller.fragment.ResumeDetailFragment;
import com.dalrinor.hr.interfaces.ResumeDataChangeListener;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.Resume;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResumeDetailActivity extends BaseHRFormTypeActivity implements ResumeDataChangeListener {
    /**
     * Intent extra keys; start only puts the id, so a screen opened through start always has
     * readOnly false.
     */
    public static String extraResumeId = "resume_id";
    public static String extraReadOnly = "READ_ONLY";

    long resumeId;
    private boolean readOnly;
    Resume resume;
    List<DBFormField> formFields;
    HashMap<String, Object> formValues;
    private ResumeDetailFragment fragment;

    @Override
    protected FormFragment createFormFragment() {
        return new ResumeDetailFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        loadResume();
    }

    /**
     * The loading state is shown before the request, and the listener is given this activity so it
     * can deliver the fetched resume back here.
     */
    private void loadResume() {
        showLoading();
        HRDataManager.getInstance().getResume(resumeId, new ResumeDetailLoadListener(this));
    }


    @Override
    protected void initFragment() {
        fragment = (ResumeDetailFragment) getFormFragment();
        // Marks the form fragment as not editable, so this screen only displays values.
        fragment.mEditable = false;
    }

    @Override
    protected void initIntent() {
        // A missing id extra yields -1, and a missing read-only extra yields false.
        resumeId = getIntent().getLongExtra(extraResumeId, -1L);
        readOnly = getIntent().getBooleanExtra(extraReadOnly, false);
    }

    @Override
    protected void initTitle() {
        setTitle("简历详情");
        if (!readOnly) {
            addRightItemText("更多", new ResumeDetailMoreClickListener(this));
        }
    }

    @Override
    public void onResumeChange() {
        loadResume();
    }

    @Override
    protected void register() {
        super.register();
        HRDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        super.unregister();
        HRDataManager.getInstance().unregister(this);
    }

    CRMListDialog deleteDialog;
    List<ListDialogModel> dialogModels;

    /**
     * Builds a confirmation dialog with its title hidden and its text centered; both the cancel
     * and the confirm listener receive the dialog along with this activity.
     */
    final void showDeleteDialog() {
        com.flyco.dialog.widget.NormalDialog messageDialog = CommonUtils.showMessageDialog(this, "是否删除简历?");
        messageDialog.isTitleShow(false);
        messageDialog.contentGravity(Gravity.CENTER);
        messageDialog.setOnBtnClickL(new OnBtnClickL[]{new ResumeDetailCancelListener(this, messageDialog),
                new ResumeDeleteConfirmListener(this, messageDialog)});
    }


    CRMListDialog.DialogOnItemCLickListener dialogListener = new ResumeDetailOptionListener(this);


    public static void start(Context context, long id) {
        Intent intent = new Intent(context, ResumeDetailActivity.class);
        intent.putExtra(extraResumeId, id);
        context.startActivity(intent);
    }

    @Override
    protected long getFormId() {
        return 17L;
    }

    /**
     * Builds the models in display order: every current field first, then, only if FormUtils finds
     * history fields for formFields and deleteFields, a separator model followed by one model per
     * history field.
     */
    protected void showFields(List<DBFormField> formFields, List<DBFormField> deleteFields) {
        List<FormFieldModel> formFieldModels = new ArrayList<>();

        for (DBFormField dbFormField : formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(dbFormField);
            formFieldModels.add(model);
        }

        List<DBFormField> historyFormFields = FormUtils.getHistoryFormFields(formFields, deleteFields);
        if (!ListUtils.isEmpty(historyFormFields)) {
            FormFieldModel separatorModel = new FormFieldModel();
            separatorModel.mTitleAlign = 2;
            separatorModel.mTitle = "已被删除字段";
            separatorModel.mFieldType = "separator";
            separatorModel.mFieldName = "delete_line";
            formFieldModels.add(separatorModel);

            // 已删除字段
            for (DBFormField historyFormField : historyFormFields) {
                FormFieldModel deleteModel = FormUtils.dbFormFieldToFormFieldModel(historyFormField);
                formFieldModels.add(deleteModel);
            }
        }

        // Old values are removed before formValues are seeded and the models are set, so values
        // from an earlier load are dropped first.
        fragment.removeAllValues();
        fragment.setupDefaultValues(formValues);
        fragment.setFieldModels(formFieldModels);
    }

    @Override
    public void onFinish(List<DBFormField> formFields) {
        // A null or empty field list returns early and leaves the screen unchanged.
        if (ListUtils.isEmpty(formFields))
            return;

        this.formFields = formFields;
        // If the resume has not arrived yet, the fields are only stored in this.formFields and
        // nothing is displayed here.
        if (resume != null) {
            showFields(this.formFields, resume.getForm_rule());
        }
    }
}
