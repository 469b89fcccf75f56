/*
 * Comparator that sorts DBFormField objects by ascending getOrder value using its compareTo; a
 * field whose order is null makes compare throw NullPointerException.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;

import java.util.Comparator;

class FormFieldOrderComparator implements Comparator<DBFormField> {
  final ApprovalDetailViewActivity activity;

  FormFieldOrderComparator(ApprovalDetailViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public int compare(DBFormField o1, DBFormField o2) {
    return o1.getOrder().compareTo(o2.getOrder());
  }
}
