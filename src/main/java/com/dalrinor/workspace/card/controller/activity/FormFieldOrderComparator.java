/*
 * Sorts form fields in ascending order of their getOrder value by delegating to that value's own
 * compareTo, for use when a field list is sorted.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;

import java.util.Comparator;

class FormFieldOrderComparator implements Comparator<DBFormField> {
    final CardFormDetailActivity activity;

    FormFieldOrderComparator(CardFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(DBFormField o1, DBFormField o2) {
        return o1.getOrder().compareTo(o2.getOrder());
    }
}
