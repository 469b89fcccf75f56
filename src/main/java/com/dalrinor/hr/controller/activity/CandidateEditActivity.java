/*
 * Screen that loads one candidate by id, shows it in an edit form and sends the edited values
 * back. The id comes from the launching intent. initData shows a loading state and asks
 * HRDataManager for the candidate. onFinish turns form field definitions into models for
 * CandidateEditFragment. Saving starts from the listener on the title bar item, and submitEdit
 * builds the request and hands the reply to CandidateEditCallback.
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
import com.dalrinor.hr.controller.fragment.CandidateEditFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.Candidate;
import com.dalrinor.hr.model.request.CandidateEditRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateEditActivity
    extends BaseHRFormTypeActivity {

    public static String EXTRA_CANDIDATE_ID = "CANDIDATE_ID";
    private long candidateId;
    CandidateEditFragment editFragment;
    Candidate candidate;
    HashMap<String, Object> formValues;
    List<DBFormField> formFields;

    /**
     * Built during field initialization with this activity. initTitle attaches it to the
     * right-hand title item.
     */
    View.OnClickListener saveClickListener = new CandidateSaveClickListener(this);

    @Override
    protected FormFragment createFormFragment(){
        return new CandidateEditFragment();
    }

    @Override
    protected long getFormId() {
        // A fixed value, not taken from the candidate or the intent.
        return 15;
    }

    @Override
    protected void initData() {
        // The base class's loading runs first. The candidate request follows, with a loading state
        // shown until the callback answers.
        super.initData();
        showLoading();
        HRDataManager.getInstance().getCandidate(candidateId, new CandidateLoadCallback(this));
    }

    @Override
    protected void initFragment() {
         // The cast relies on getFormFragment returning the CandidateEditFragment that
         // createFormFragment builds.
         editFragment = (CandidateEditFragment)getFormFragment();
    }

    @Override
    protected void initIntent() {
        // If the extra is absent, -1 is kept, and that value goes unchanged to getCandidate and to
        // the edit request.
        candidateId = getIntent().getLongExtra(EXTRA_CANDIDATE_ID, -1L);
    }

    @Override
    protected void initTitle() {
        setTitle("候选人编辑");
        addRightItemText("保存", saveClickListener);
    }

    /**
     * Puts the id under EXTRA_CANDIDATE_ID, the same key that initIntent reads back.
     */
    public static void start(Context context, long candidateId) {
        Intent intent = new Intent(context, CandidateEditActivity.class);
        intent.putExtra(EXTRA_CANDIDATE_ID, candidateId);
        context.startActivity(intent);
    }

    @Override
    public void onFinish(List<DBFormField> formFields ){
        // An empty list returns early and leaves the fragment's field models as they were.
        if (ListUtils.isEmpty(formFields)){
            return;
        }

        this.formFields = formFields;
        List<FormFieldModel> models = new ArrayList<>();
        for (DBFormField field:this.formFields){
            FormFieldModel formFieldModel = FormUtils.dbFormFieldToFormFieldModel(field);
            // the position cannot be changed here
            if(formFieldModel.mFieldName.equals("position_id")){
                formFieldModel.mIsReadOnly = true;
            }
            models.add(formFieldModel);
        }
        editFragment.setFieldModels(models);
   }

    /**
     * Converts the map into a CandidateEditRequest. setId then writes the intent's id over
     * whatever id the map may have supplied, so the edit targets the loaded candidate.
     */
    final void submitEdit(HashMap<String, Object> formValues){
        CandidateEditRequest request = CommonUtils.mapToObject(formValues, CandidateEditRequest.class);
        request.setId(candidateId);
        showLoading();
        HRDataManager.getInstance().editCandidate(request, new CandidateEditCallback(this));
    }

}
