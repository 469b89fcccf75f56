/*
 * Opens the file info screen when the user taps a transport row in CloudDiskActivity's list. The
 * tapped position is mapped to a key in the activity's fileTransportList. The cloud disk data
 * manager turns that key into a FileTransportModel. Only models in state 2 become a
 * FileMessageEntity, which is passed as the FILE_INFO extra.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

class CloudDiskItemClickListener implements AdapterView.OnItemClickListener {

    final CloudDiskActivity activity;

    CloudDiskItemClickListener(CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first two rows are not transport entries; row 2 maps to fileTransportList index 0.
        if (position < 2) return;
        // With the offset of two, position 5 reads fileTransportList index 3.
        FileTransportModel model = CloudDiskManager.getInstance().getDataManager().getFileTransportModelByKey(activity.fileTransportList.get(position - 2));
        // Taps on rows in any state other than 2 do nothing.
        if (model.getState() == 2) {
            FileMessageEntity entity = new FileMessageEntity();
            entity.setFileId(model.getMd5());
            entity.setFileName(model.getFileName());
            entity.setFileSize(model.getContentLength());
            // The file path comes from the md5, which is also used as the file id.
            entity.setFilePath(FileUtils.getPanUrl(model.getMd5()));
            // from_type 2 is a value that DeleteConfirmListener turns into no ids, since it only
            // handles 0 and 1.
            Intent intent = new Intent(activity,CloudDiskFileInfoActivity.class);
            intent.putExtra("containAttachment",false);
            intent.putExtra("containPan",true);
            intent.putExtra("from_type", 2);
            intent.putExtra("FILE_INFO", entity);
            activity.startActivity(intent);
        }
    }
}
