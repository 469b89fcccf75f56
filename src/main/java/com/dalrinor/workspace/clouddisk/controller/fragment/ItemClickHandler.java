/*
 * Handles a tap on a whole row. In edit mode it toggles the check flag of rows whose otype is not
 * 2, then redraws the list; rows with otype 2 cannot be checked. Outside edit mode, an otype 2 row
 * opens CloudDiskMoveFileActivity when tabType is 5, or a nested CloudDiskActivity otherwise. Any
 * other row opens CloudDiskFileInfoActivity with a FileMessageEntity and a FileTransportModel
 * built from the row.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskFileInfoActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskMoveFileActivity;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;

import java.util.List;

class ItemClickHandler implements BaseQuickAdapter.OnItemClickListener {
    final CloudDiskListFragment fragment;

    ItemClickHandler(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.fragment.adapter.isEditMode()) {
            List list = adapter.getData();
            if (((ObjectModel) list.get(position)).getOtype() != 2) {
                if (((ObjectModel) list.get(position)).getCheck()) {
                    ((ObjectModel) list.get(position)).setCheck(false);
                } else {
                    ((ObjectModel) list.get(position)).setCheck(true);
                }
            }
            // The whole list is redrawn even when the tapped row was not toggled.
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            List list = adapter.getData();
            if (((ObjectModel) list.get(position)).getOtype() == 2) {
                // In tabType 5 the move_data argument and sourceId are passed on to the next
                // screen; getArguments() must be non-null on this tab.
                if (this.fragment.tabType == 5) {
                    Intent intent = new Intent(this.fragment.context, CloudDiskMoveFileActivity.class);
                    intent.putExtra("id", ((ObjectModel) list.get(position)).getId());
                    intent.putExtra("sourceId", this.fragment.sourceId);
                    intent.putExtra("title", ((ObjectModel) list.get(position)).getName());
                    intent.putExtra("move_data", this.fragment.getArguments().getSerializable("move_data"));
                    this.fragment.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.fragment.context, CloudDiskActivity.class);
                    // Category -1 marks the recent entry RootListCallback prepends, which is given
                    // no id, so -1 is sent as a long id in its place.
                    if (((ObjectModel) list.get(position)).getCategory() == -1) {
                        intent.putExtra("id", Long.parseLong("-1"));
                    } else {
                        intent.putExtra("id", ((ObjectModel) list.get(position)).getId());
                    }
                    intent.putExtra("title", ((ObjectModel) list.get(position)).getName());
                    this.fragment.context.startActivity(intent);
                }
            } else {
                FileMessageEntity fileMessageEntity = new FileMessageEntity();
                fileMessageEntity.setFileId(((ObjectModel) list.get(position)).getObject_md5());
                fileMessageEntity.setFileName(((ObjectModel) list.get(position)).getName());
                fileMessageEntity.setFileSize(((ObjectModel) list.get(position)).getObject_size());
                fileMessageEntity.setFilePath(FileUtils.getPanUrl(((ObjectModel) list.get(position)).getObject_md5()));
                fileMessageEntity.setId(((ObjectModel) list.get(position)).getId());
                Intent intent = new Intent(this.fragment.context, CloudDiskFileInfoActivity.class);
                intent.putExtra("containAttachment", false);
                intent.putExtra("containPan", true);
                // from_type is 1 only when the fragment's folderId is -1, the same id sent for the
                // recent entry above, and 0 for any other folder.
                if (this.fragment.folderId == -1) {
                    intent.putExtra("from_type", 1);
                } else {
                    intent.putExtra("from_type", 0);
                }
                intent.putExtra("FILE_INFO", fileMessageEntity);
                // This model is filled exactly as in ItemChildClickListener's download case, key
                // included, so a row yields the same transport key from either path.
                FileTransportModel fileTransportModel = new FileTransportModel();
                fileTransportModel.setFileName(((ObjectModel) list.get(position)).getName());
                fileTransportModel.setMd5(((ObjectModel) list.get(position)).getObject_md5());
                fileTransportModel.setId(((ObjectModel) list.get(position)).getId());
                fileTransportModel.setViewType(0);
                fileTransportModel.setContentLength(((ObjectModel) list.get(position)).getObject_size());
                fileTransportModel.setType(2);
                fileTransportModel.setPid(this.fragment.folderId);
                fileTransportModel.setState(1);
                fileTransportModel.setKey(fileTransportModel.getMd5() + fileTransportModel.getFileName() + fileTransportModel.getPid());
                intent.putExtra("fileTransportModel", fileTransportModel);
                this.fragment.context.startActivity(intent);
            }
        }
    }
}
