/*
 * Shows a candidate's offer as a read-only form, with a header that offers editing or adding.
 * onCreateView detaches the form container from the base over-scroll root, turns editing off,
 * requests the field definitions for form 16 and reads the offer from the arguments. Field models
 * are built only when both an offer and a non-empty formFields list are present. setOfferData can
 * replace the offer later and requests the fields if they are still missing. updateVisibility
 * derives the header controls from the offer and processStatus, so it needs the views that
 * setupHeaderLayout creates.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.hr.model.bean.CandidateOffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateOfferDetailFragment extends BaseHRFormTypeFragment {

    /**
     * Bundle keys that readArguments reads; callers must put values under these exact strings.
     */
    public static String KEY_OFFER = "CANDIDATE_OFFER";
    public static String KEY_PROCESS_STATUS = "PROCESS_STATUS";
    public static String KEY_CANDIDATE_ID = "CANDIDATE_ID";
    public static String KEY_POSITION_ID = "POSITION_ID";

    /**
     * Status 4 is the only value under which the add button or the edit icon can become visible.
     */
    private int processStatus;
    long candidateId;
    long positionId;

    CandidateOffer offer;

    private ImageView editOfferIcon;
    private RelativeLayout addLayout;
    private Button addOfferButton;
    private TextView tipsView;

    /**
     * Field definitions for the offer form. They are package-visible, and while null or empty,
     * readArguments and setOfferData skip building field models.
     */
    List<DBFormField> formFields;

    /**
     * Offer values produced by CandidateOffer.toFormFieldModelMap, used as the form's default
     * values in buildFieldModels.
     */
    private HashMap<String, Object> fieldModelMap;

    /**
     * Runs right after loadFormFields has only started a request. If formFields is still empty at
     * this point, no models are built here, but the header visibility is updated in any case.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        offer = (CandidateOffer) bundle.getSerializable(KEY_OFFER);
        processStatus = bundle.getInt(KEY_PROCESS_STATUS);
        candidateId = bundle.getLong(KEY_CANDIDATE_ID);
        positionId = bundle.getLong(KEY_POSITION_ID);
        if(offer != null) {
            fieldModelMap = offer.toFormFieldModelMap();
            if(!ListUtils.isEmpty(formFields)) {
                buildFieldModels(formFields, offer.getForm_rule());
            }
        }
        updateVisibility();
    }

    /**
     * Requests the fields of form id 16; the result is passed to OfferFormFieldsLoadListener,
     * which holds this fragment.
     */
    private void loadFormFields() {
        long formId = 16L;
        FormManager.getInstance().getFormDataManager().getFieldByFormId(formId, new OfferFormFieldsLoadListener(this));
    }

    /**
     * With no offer, the add section is shown, and its button only when the status is 4. With an
     * offer, the add section is hidden, and the edit icon is shown only for status 4 when
     * is_receipt is null or 0. Example: status 4 with is_receipt 1 hides the icon.
     */
    protected void updateVisibility() {
        if(offer == null) {
            editOfferIcon.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            if(processStatus == 4) {
                addOfferButton.setVisibility(View.VISIBLE);
            } else {
                addOfferButton.setVisibility(View.GONE);
            }
        } else {
            addLayout.setVisibility(View.GONE);
            if(processStatus == 4 && (offer.getIs_receipt() == null || offer.getIs_receipt().intValue() == 0)) {
                editOfferIcon.setVisibility(View.VISIBLE);
            } else {
                editOfferIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null offer only refreshes visibility and leaves the previous fieldModelMap in place. A
     * non-null offer rebuilds the models right away if the fields are loaded, otherwise it
     * requests them.
     */
    public void setOfferData(CandidateOffer offer, int processStatus, long candidateId, long positionId) {
        this.offer = offer;
        this.processStatus = processStatus;
        this.candidateId = candidateId;
        this.positionId = positionId;
        if(offer != null) {
            fieldModelMap = offer.toFormFieldModelMap();
            if(!ListUtils.isEmpty(formFields)) {
                buildFieldModels(formFields, offer.getForm_rule());
            } else {
                loadFormFields();
            }
        }
        updateVisibility();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view is an OverScrollLayout. The form child must be removed from it before it
        // can be returned as this fragment's view, because a view that already has a parent cannot
        // be attached elsewhere.
        OverScrollLayout root = (OverScrollLayout) view;
        View child = root.findViewById(R.id.root_fragment_form);
        root.removeView(child);
        // Editing is turned off before any fields load, so every model built later is
        // display-only.
        mEditable = false;
        loadFormFields();
        readArguments();
        return child;
    }

    /**
     * Builds one model per current field. It then appends a separator titled 已被删除字段, followed by
     * any fields that FormUtils.getHistoryFormFields finds in the offer's form_rule.
     * removeAllValues runs before setupDefaultValues so that values from an earlier offer do not
     * carry over, and the models are set last.
     */
    protected void buildFieldModels(List<DBFormField> formFields, List<DBFormField> formRule) {
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for(DBFormField field : formFields) {
            FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
            fieldModels.add(model);
        }

        List<DBFormField> historyFields = FormUtils.getHistoryFormFields(formFields, formRule);
        if(!ListUtils.isEmpty(historyFields)) {
            FormFieldModel separator = new FormFieldModel();
            separator.mTitleAlign = 2;
            separator.mTitle = "已被删除字段";
            separator.mFieldType = "separator";
            separator.mFieldName = "delete_line";
            fieldModels.add(separator);
            for(DBFormField field : historyFields) {
                FormFieldModel model = FormUtils.dbFormFieldToFormFieldModel(field);
                fieldModels.add(model);
            }
        }

        removeAllValues();
        setupDefaultValues(fieldModelMap);
        setFieldModels(fieldModels);
    }

    @Override
    public void setupHeaderLayout(LinearLayout layout) {
        View offerView = getActivity().getLayoutInflater().inflate(R.layout.view_hr_offer_detail_head, layout, true);
        editOfferIcon = (ImageView) offerView.findViewById(R.id.edit_offer);
        tipsView = (TextView) offerView.findViewById(R.id.tips);
        addLayout = (RelativeLayout) offerView.findViewById(R.id.rl_add);
        addOfferButton = (Button) offerView.findViewById(R.id.bt_add_offer);

        editOfferIcon.setOnClickListener(new OpenOfferEditClickListener(this));
        addOfferButton.setOnClickListener(new QueryPositionClickListener(this));
    }
}
