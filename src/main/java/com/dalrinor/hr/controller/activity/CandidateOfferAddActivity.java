/*
 * Screen for creating a candidate offer on form 16; the base form activity hosts a
 * CandidateOfferEditFragment, and this class fills its defaults, builds its field models and
 * submits the result. Intent extras give the candidate and department ids, initData seeds the
 * department id when it is positive and the current time, and onFinish turns the loaded
 * DBFormField rows into models for the fragment. The save item is wired to
 * CandidateOfferSubmitListener, while showSaveDialog gives its dialog listener the form values.
 * submitOffer maps those values into a CandidateOfferAddRequest, which is sent through
 * HRDataManager with OfferAddCallback handling the reply.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.hr.controller.fragment.CandidateOfferEditFragment;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.request.CandidateOfferAddRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateOfferAddActivity extends BaseHRFormTypeActivity {
    /**
     * Extra keys written by start and read by initIntent.
     */
    public static String EXTRA_CANDIDATE_ID = "CANDIDATE_ID";
    public static String EXTRA_DEPARTMENT_ID = "DEPARTMENT_ID";

    /**
     * Holds -1 when the extra is absent, because initIntent uses that as its default.
     */
    private long candidateId;
    private long departmentId;
    CandidateOfferEditFragment editFragment;

    List<DBFormField> formFields;

    View.OnClickListener saveClickListener = new CandidateOfferSubmitListener(this);

    @Override
    protected FormFragment createFormFragment() {
        return new CandidateOfferEditFragment();
    }

    @Override
    protected void initData() {
        HashMap<String, Object> values = new HashMap<>();
        // Both a missing extra (-1) and an explicit 0 fail this test, so the department default is
        // set only for positive ids; for example, departmentId 7 prefills 7.
        if (departmentId > 0) {
            values.put("positive_department_id", departmentId);
        }
        // Defaults the offer time to now, in epoch milliseconds.
        values.put("positive_time", System.currentTimeMillis());
        editFragment.setupDefaultValues(values);
    }

    @Override
    protected void initFragment() {
        // The cast assumes the fragment is the one createFormFragment returned; initData depends
        // on this field being set first.
        editFragment = (CandidateOfferEditFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        candidateId = getIntent().getLongExtra(EXTRA_CANDIDATE_ID, -1);
        departmentId = getIntent().getLongExtra(EXTRA_DEPARTMENT_ID, -1);
    }

    @Override
    protected void initTitle() {
        setTitle("新增候选人Offer");
        addRightItemText("保存", saveClickListener);
    }

    public static void start(Context context, long candidateId, long departmentId) {
        Intent intent = new Intent(context, CandidateOfferAddActivity.class);
        intent.putExtra(EXTRA_CANDIDATE_ID, candidateId);
        intent.putExtra(EXTRA_DEPARTMENT_ID, departmentId);

        context.startActivity(intent);
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // A null or empty result leaves both formFields and the fragment untouched.
        if (ListUtils.isEmpty(dbFormFields)) return;
        this.formFields = dbFormFields;
        List<FormFieldModel> fieldModelList = new ArrayList<>();
        for (DBFormField field : formFields) {
            fieldModelList.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
        editFragment.setFieldModels(fieldModelList);
    }

    /**
     * Builds three ListDialogModel items with ids 0, 1 and 2; only the last has its final flag set
     * to true. The click listener receives the values and the dialog so it can act on the chosen
     * item.
     */
    final void showSaveDialog(final HashMap<String, Object> values) {
        List<ListDialogModel> list = new ArrayList<>();
        list.add(new ListDialogModel(0, "保存并发送Offer短信", R.color.black, 15, false, false));
        list.add(new ListDialogModel(1, "仅保存", R.color.black, 15, false, false));
        list.add(new ListDialogModel(2, "取消", R.color.black, 15, false, true));
        CRMListDialog dialog = new CRMListDialog(this);
        dialog.setItems(list);
        dialog.setItemClickListener(new OfferAddDialogClickListener(this, values, dialog));
        dialog.show();
    }

    final void submitOffer(boolean sendSms, HashMap<String, Object> values) {
        // CommonUtils.mapToObject turns the map keys into request fields; the candidate id and the
        // SMS flag are then set on top of whatever the map held.
        CandidateOfferAddRequest request = CommonUtils.mapToObject(values,
                CandidateOfferAddRequest.class);
        request.setId(candidateId);
        // true maps to 1 and false to 0.
        request.setSend_sms(sendSms ? 1 : 0);
        HRDataManager.getInstance().addCandidateOffer(request, new OfferAddCallback(this));
    }

    @Override
    protected long getFormId() {
        // Form id reported to BaseHRFormTypeActivity; the edit screen returns the same value.
        return 16;
    }

}
