/*
 * Declares loading follow ways, saving a sales or service record, and uploading a picture file.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.crm.bean.SalesRecord;

import java.io.File;

public interface AddFollowRecordPresenter {
    void loadFollowWay();

    void AddSalesRecord(SalesRecord record);

    void addServiceSalesRecord(SalesRecord record);

    void upLoadPic(File compress);
}
