/*
 * Delivers sales records tagged with their type flag, or an error message.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.SalesRecord;

import java.util.List;

public interface OnRecordListListener {
    void getRecords(List<SalesRecord> result, boolean isCRMType);

    void onFailure(String error);
}
