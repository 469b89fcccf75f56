/*
 * Passes the result of a database query for form fields to a CandidateDetailFragment. A non-empty
 * list is stored on the fragment and, once a candidate is loaded, built into form views with the
 * candidate's form rule. Errors go to DatabaseCallbackUtils.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;

import java.util.List;

class CandidateFieldsListener implements DMListener<List<DBFormField>> {
    final CandidateDetailFragment fragment;

    CandidateFieldsListener(CandidateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(List<DBFormField> formFields) {
        // A result that ListUtils reports as empty leaves the fragment's earlier fields in place.
        if (ListUtils.isEmpty(formFields)) {
            return;
        }
        fragment.formFields = formFields;
        if (fragment.candidate != null)
        fragment.buildFormFields(fragment.formFields, fragment.candidate.getForm_rule());
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
