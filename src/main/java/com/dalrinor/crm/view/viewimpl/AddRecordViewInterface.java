/*
 * Add-record screen callbacks: close the view, or receive an uploaded picture attachment.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.crm.bean.ActivityAttachment;

public interface AddRecordViewInterface extends ViewCommonInterface {
    void viewClose();
    void upLoadPicResult(ActivityAttachment activityAttachment);
}
