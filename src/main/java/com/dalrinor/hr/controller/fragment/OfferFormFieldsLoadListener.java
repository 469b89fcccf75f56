/*
 * Receives the form field definitions for the offer detail screen. An empty or null list returns
 * without touching the fragment. Otherwise formFields is stored, and field models are built from
 * it and the offer's form rule only once offer is set; with no offer yet, only formFields is
 * stored.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;

import java.util.List;

class OfferFormFieldsLoadListener implements DMListener<List<DBFormField>> {

    final CandidateOfferDetailFragment fragment;

    OfferFormFieldsLoadListener(CandidateOfferDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBFormField> entities) {
        if (ListUtils.isEmpty(entities))
            return;
        fragment.formFields = entities;
        if (fragment.offer != null) {
            fragment.buildFieldModels(fragment.formFields, fragment.offer.getForm_rule());
        }
    }

}
