/*
 * Screen for editing an existing candidate offer; it uses form 16 and the same fragment type as
 * the add screen. The CandidateOffer arrives as an intent extra, initData turns it into fragment
 * defaults through toFormFieldModelMap, and onFinish builds field models from the loaded
 * DBFormField list. Saving is wired to CandidateOfferEditClickListener, and showSaveDialog passes
 * the form values to its dialog listener. submitOffer builds a CandidateOfferEditRequest from
 * those values plus the offer's candidate and offer ids, shows loading and sends the request
 * through HRDataManager, with OfferEditCallback handling the reply.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Context;
import android.content.Intent;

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
import com.dalrinor.hr.model.bean.CandidateOffer;
import com.dalrinor.hr.model.request.CandidateOfferEditRequest;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateOfferEditActivity extends BaseHRFormTypeActivity {

    /**
     * Key for the CandidateOffer that start puts in and initIntent reads with
     * getSerializableExtra.
     */
    public static String EXTRA_CANDIDATE_OFFER = "CANDIDATE_OFFER";

    CandidateOfferEditFragment editFragment;
    List<DBFormField> formFields;

    private HashMap<String, Object> formValues;
    /**
     * Null when the extra is missing; initData then skips prefilling.
     */
    private CandidateOffer candidateOffer;


    @Override
    public FormFragment createFormFragment() {
        return new CandidateOfferEditFragment();
    }

    @Override
    protected void initData() {
        // The superclass initData runs before the offer values are applied.
        super.initData();
        if (candidateOffer != null) {
            // The converted map is kept in formValues as well as handed to the fragment.
            formValues = candidateOffer.toFormFieldModelMap();
            editFragment.setupDefaultValues(formValues);
        }

    }

    @Override
    protected void initFragment() {
        editFragment = (CandidateOfferEditFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        // The cast requires the extra to be a CandidateOffer; any other Serializable type throws
        // ClassCastException.
        candidateOffer = (CandidateOffer) getIntent().getSerializableExtra(EXTRA_CANDIDATE_OFFER);
    }

    @Override
    protected void initTitle() {
        setTitle("编辑Offer");
        addRightItemText("保存", new CandidateOfferEditClickListener(this));
    }

    // Lets the dialog click listener reach the private submitOffer
    static void callSubmitOffer(CandidateOfferEditActivity activity, boolean sendSms, HashMap map) {
        activity.submitOffer(sendSms, map);
    }

    public static void start(Context context, CandidateOffer candidateOffer) {
        Intent intent = new Intent(context, CandidateOfferEditActivity.class);
        intent.putExtra(EXTRA_CANDIDATE_OFFER, candidateOffer);
        context.startActivity(intent);
    }

    @Override
    protected long getFormId() {
        return 16;
    }


    final void showSaveDialog(final HashMap<String, Object> values) {
        List<ListDialogModel> list = new ArrayList<>();
        list.add(new ListDialogModel(0, "保存并发送Offer短信", R.color.black, 15, false, false));
        list.add(new ListDialogModel(1, "仅保存", R.color.black, 15, false, false));
        list.add(new ListDialogModel(2, "取消", R.color.black, 15, false, true));
        CRMListDialog dialog = new CRMListDialog(this);
        dialog.setItems(list);
        dialog.setItemClickListener(new OfferEditDialogClickListener(this, values, dialog));
        dialog.show();
    }

    void submitOffer(boolean sendSms, HashMap<String, Object> values) {
        CandidateOfferEditRequest request = CommonUtils.mapToObject(values,
                CandidateOfferEditRequest.class);
        // Both ids come from the offer passed to start, so candidateOffer must be non-null here;
        // they overwrite any same-named values that came from the map.
        request.setCandidate_id(candidateOffer.getCandidate_id());
        request.setOffer_id(candidateOffer.getId());
        // true maps to 1 and false to 0.
        request.setSend_sms(sendSms ? 1 : 0);
        // The loading indicator is shown before the request goes out.
        showLoading();
        HRDataManager.getInstance().editCandidateOffer(request, new OfferEditCallback(this));
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // A null or empty result leaves formFields and the fragment unchanged.
        if (ListUtils.isEmpty(dbFormFields)) return;
        this.formFields = dbFormFields;

        List<FormFieldModel> fieldModelList = new ArrayList<>();
        for (DBFormField field : formFields) {
            fieldModelList.add(FormUtils.dbFormFieldToFormFieldModel(field));
        }
        editFragment.setFieldModels(fieldModelList);
    }


}
