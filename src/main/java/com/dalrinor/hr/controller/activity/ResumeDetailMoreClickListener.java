/*
 * Opens the resume options dialog from the detail screen. It creates the shared list dialog once,
 * reloads the option models on every tap, drops the first option when there is no attachment, and
 * sets the activity's dialogListener as the item handler.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.form.view.field.FormUploadField;
import com.dalrinor.hr.utils.HRDataHandler;

import java.util.ArrayList;

class ResumeDetailMoreClickListener implements View.OnClickListener {
    final ResumeDetailActivity activity;

    ResumeDetailMoreClickListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is shown until the resume has loaded.
        if (activity.resume == null) {
            return;
        }
        if (activity.deleteDialog == null) {
            activity.deleteDialog = new CRMListDialog(activity);
        }
        activity.dialogModels = HRDataHandler.getResumeOptions();
        ArrayList<FilePath> paths = (ArrayList<FilePath>) FormUploadField.formEffectiveValue(activity.resume.getResume_attachment());
        if (paths == null || paths.size() == 0) {
            // The removal is by position, so it depends on getResumeOptions putting the
            // file-dependent option first.
            activity.dialogModels.remove(0);// 没有简历文件，则移除 看简历 选项
        }
        activity.deleteDialog.setItems(activity.dialogModels);
        activity.deleteDialog.setItemClickListener(activity.dialogListener);
        activity.deleteDialog.show();
    }
}
