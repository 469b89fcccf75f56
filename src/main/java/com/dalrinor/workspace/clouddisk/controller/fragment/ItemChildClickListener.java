/*
 * Handles taps on the buttons inside a cloud-disk row, choosing the action by the tapped view's
 * id. Download builds one FileTransportModel from the row's ObjectModel, passes it to the hosting
 * CloudDiskActivity and plays the fly animation on the row. More opens an action sheet of the
 * fragment's operation labels, handled by MoreOperationClickListener. Delete opens a two-button
 * dialog wired to CancelClickListener and DeleteItemClickListener. Resend relays the single object
 * through the fragment's ChatFileSender.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;

import java.util.ArrayList;
import java.util.List;

class ItemChildClickListener implements BaseQuickAdapter.a_2 {
    final CloudDiskListFragment fragment;

    ItemChildClickListener(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Selection is cleared before the switch, so it is reset even for a view id that no case
        // handles.
        this.fragment.adapter.clearSelectedPosition();
        List list = adapter.getData();
        switch (view.getId()) {
            case R.id.tv_download:
                // downloadFiles takes a list, so a one-element list is built even for a single
                // file.
                List<FileTransportModel> checkedList = new ArrayList<>();
                FileTransportModel fileTransportModel = new FileTransportModel();
                fileTransportModel.setFileName(((ObjectModel) list.get(position)).getName());
                fileTransportModel.setMd5(((ObjectModel) list.get(position)).getObject_md5());
                fileTransportModel.setId(((ObjectModel) list.get(position)).getId());
                fileTransportModel.setViewType(0);
                fileTransportModel.setContentLength(((ObjectModel) list.get(position)).getObject_size());
                fileTransportModel.setType(2);
                fileTransportModel.setPid(this.fragment.folderId);
                fileTransportModel.setState(1);
                // The key is md5, file name and parent folder id joined as strings; for example
                // md5 "ab12", name "a.txt" and pid 7 give "ab12a.txt7", so the same file listed in
                // two folders gets two keys.
                fileTransportModel.setKey(fileTransportModel.getMd5() + fileTransportModel.getFileName() + fileTransportModel.getPid());
                checkedList.add(fileTransportModel);
                ((CloudDiskActivity) this.fragment.context).downloadFiles(checkedList, false);
                // Row views are looked up at position + 1, the same offset CheckedRowsUpdater
                // uses, so the animation starts from the tapped row.
                RelativeLayout listItemView = (RelativeLayout) adapter.getViewByPosition(position + 1, R.id.rl_cloud_disk_content);
                this.fragment.playFlyAnimation(listItemView);
                break;
            case R.id.tv_more:
                // The labels are copied into one array that both the sheet and
                // MoreOperationClickListener use, so the tapped index maps to the same label in
                // both.
                String[] options = this.fragment.operationLabels.toArray(new String[this.fragment.operationLabels.size()]);
                ActionSheetDialog listDialog = new ActionSheetDialog(this.fragment.context, options, null);
                listDialog.isTitleShow(false);
                listDialog.itemTextColor(Color.BLACK);
                listDialog.cancelText(Color.BLACK);
                listDialog.show();
                listDialog.setOnOperItemClickL(new MoreOperationClickListener(this, options, list, position, listDialog));
                break;
            case R.id.tv_delete:
                NormalDialog dialog = CommonUtils.showMessageDialog(this.fragment.context, "确定删除文件？");
                dialog.setCanceledOnTouchOutside(false);
                // Button texts and listeners are matched by position, so the first text goes with
                // CancelClickListener and the second with DeleteItemClickListener.
                dialog.btnText(new String[]{"取消", "确定"});
                dialog.setOnBtnClickL(new OnBtnClickL[]{new CancelClickListener(this, dialog),
                        new DeleteItemClickListener(this, list, position, dialog)});
                dialog.show();
                break;
            case R.id.tv_resend:
                List<ObjectModel> sendList = new ArrayList<>();
                sendList.add((ObjectModel) list.get(position));
                new CloudDiskListFragment.ChatFileSender(sendList).relayMessage(this.fragment.context, null);
                break;
            default:
                break;
        }
        return false;
    }
}
