/*
 * Acts on the option picked in the resume detail dialog. It reads the chosen model's id instead of
 * using the position, so it still works after ResumeDetailMoreClickListener has removed an entry,
 * and converts that id to a ResumeOption. The options open the first attachment in the file
 * viewer, fetch share info for forwarding to colleagues, open the editor, or show the delete
 * confirmation.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.view.field.FormUploadField;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.request.ShareInfoGetRequest;
import com.dalrinor.hr.utils.HRDataHandler;
import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;

import java.util.ArrayList;

class ResumeDetailOptionListener implements CRMListDialog.DialogOnItemCLickListener {
    final ResumeDetailActivity activity;

    ResumeDetailOptionListener(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        int id = activity.dialogModels.get(position).id;
        switch (HRDataHandler.ResumeOption.getValueOfCode(id)) {
            case LookResume:// 查看简历原件
                if (activity.resume == null) break;
                // Only the first attachment is opened. An empty or null list skips straight to the
                // dismiss below.
                ArrayList<FilePath> filePaths = (ArrayList<FilePath>) FormUploadField.formEffectiveValue(activity.resume.getResume_attachment());
                if (ListUtils.isEmpty(filePaths)) break;// 没有附件
                FilePath filePath = filePaths.get(0);
                // Copies the attachment's md5, name, size and url into the entity that the file
                // viewer reads from the FILE_INFO extra.
                FileMessageEntity fileInfo = new FileMessageEntity();
                fileInfo.setFileId(filePath.getMd5());
                fileInfo.setFileName(filePath.getFile_name());
                fileInfo.setFileSize(filePath.getFile_size());
                fileInfo.setFilePath(filePath.getUrl());
                Intent intent = new Intent(activity, InformationDetailActivity.class);
                intent.putExtra("containAttachment", true);
                intent.putExtra("FILE_INFO", fileInfo);
                activity.startActivity(intent);
                break;
            case TransToColleague:// 转发给同事
                // A missing resume returns here, which skips the dismiss at the end; the break
                // above does not.
                if (activity.resume == null) return;
                // Requests share info for this resume id with 3 as the second argument.
                // ShareInfoCallback then goes on to colleague selection.
                ShareInfoGetRequest request = new ShareInfoGetRequest(activity.resume.getId(), 3);
                HRDataManager.getInstance().getShareInfo(request, new ShareInfoCallback(this));
                break;
            case EditResume:// 编辑简历
                ResumeEditActivity.start(activity,activity.resumeId);
                break;
            case DeleteResume:// 删除简历
                activity.showDeleteDialog();
                break;
        }
        // Runs after every case that ends with break, closing the list dialog.
        activity.deleteDialog.dismiss();
    }
}
