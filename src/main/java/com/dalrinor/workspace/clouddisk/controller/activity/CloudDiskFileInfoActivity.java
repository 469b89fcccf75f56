/*
 * File detail screen built on the chat file detail activity, adding cloud-disk behaviour driven by
 * operation permissions. A download records a history entry and queues the transfer model passed
 * in the intent. The 更多 action builds an action sheet filtered by permission that can offer 转发 and
 * 删除: 转发 relays the file to chat and 删除 opens a confirmation dialog.
 */
package com.dalrinor.workspace.clouddisk.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.clouddisk.controller.fragment.CloudDiskListFragment;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件详情
 */
public class CloudDiskFileInfoActivity extends InformationDetailActivity {

    /**
     * Options shown in the action sheet; rebuilt on every 更多 tap and read again by the item click
     * handler to map a position to its label.
     */
    String fileOptions [] = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideFindFileWithoutPermission();
        // Each tap recomputes the options, so a permission change between taps is reflected.
        addRightItemText("更多", (v) -> {
            getFileType();
        });
    }

    @Override
    public void startDownload() {
        // The superclass download runs first; afterwards a history entry is recorded and the
        // intent's transport model is queued separately.
        super.startDownload();

        ObjectModel  objectModel =new ObjectModel();
        objectModel.setName(fileMessage.getFileName());
        objectModel.setObject_md5(fileMessage.getFileId());
        objectModel.setObject_size(fileMessage.getFileSize());
        // Object type is 2 when FileUtils reports an image name and 4 otherwise.
        objectModel.setObject_type(FileUtils.isImageFile(fileMessage.getFileName())?2:4);
        objectModel.setOtype(1);
        objectModel.setId(fileMessage.getId());
        objectModel.setAction_time(System.currentTimeMillis());
        CloudDiskManager.getInstance().getDataManager().addHistoryData(objectModel);
        List<FileTransportModel> fileList = new ArrayList<>();
        // Queues the model passed as the fileTransportModel extra as a one-element list.
        fileList.add((FileTransportModel) getIntent().getSerializableExtra("fileTransportModel"));
        CloudDiskManager.getInstance().getDataManager().downLoadFile(fileList, false);
    }
    public void getFileType(){
        // from_type defaults to 0 when absent; only 2 limits the sheet to 转发, while any other
        // value may offer both options.
        int from_type = getIntent().getIntExtra("from_type", 0);
        if (from_type == 2){//聊天消息进来只有转发操作
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7002L) == PermissionDataManager.sPermissionAllow.intValue()) {
                fileOptions = new String[]{"转发"};
            } else {
                // An empty array leads to the 暂无操作项 toast instead of a sheet.
                fileOptions = new String[]{};
            }
        }else {
            List<String> strings = new ArrayList<>();
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7002L) == PermissionDataManager.sPermissionAllow.intValue()) {
                strings.add("转发");
            }
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7001L) == PermissionDataManager.sPermissionAllow.intValue()) {
                strings.add("删除");
            }
            // Order is 转发 then 删除, so with both allowed, position 0 forwards and position 1
            // deletes.
            fileOptions = strings.toArray(new String[]{});
        }
        // This check runs in onCreate and again on each tap of 更多.
        hideFindFileWithoutPermission();
        // The dialog is constructed even when there are no options, but it is only shown when at
        // least one exists.
        ActionSheetDialog dialog = new ActionSheetDialog(this, fileOptions,null);
        if (fileOptions.length>0) {
            dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
            dialog.setOnOperItemClickL((parent, view1, position, id) -> {
                // Only 转发 and 删除 can be in the array, so any label other than 转发 means delete.
                if (fileOptions[position].equals("转发")) {
                    List<ObjectModel> objectModelList = new ArrayList<>();
                    ObjectModel objectModel = new ObjectModel();
                    // The relayed model carries only the size, the file id as md5 and the name,
                    // all taken from the displayed file message.
                    objectModel.setObject_size(fileMessage.getFileSize());
                    objectModel.setObject_md5(fileMessage.getFileId());
                    objectModel.setName(fileMessage.getFileName());
                    objectModelList.add(objectModel);
                    new CloudDiskListFragment.ChatFileSender(objectModelList).relayMessage(this, null);
                    dialog.dismiss();
                }else {
                    dialog.dismiss();
                    showDeleteConfirm();
                }
            });
        }else {
            ToastUtils.showToast("暂无操作项");
        }
    }
    private void showDeleteConfirm() {
        // Builds a two-button confirmation whose listeners are matched to the button texts by
        // array position, so 取消 cancels and 确定 runs the delete listener.
        final NormalDialog dialog = CommonUtils.showMessageDialog(this, "确定删除该文件？") ;
        // Tapping outside does not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText(new String[]{"取消","确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new FileInfoCancelListener(this,dialog),new DeleteConfirmListener(this,dialog)});
        dialog.show();
    }

    @Override
    public void openDownloadedFile(String fileName, String fileId) {
        super.openDownloadedFile(fileName, fileId);
    }

    /**
     * The find-file button is hidden only while its text contains 下载 and 7003 is not allowed.
     */
    private void hideFindFileWithoutPermission() {
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7003L) != PermissionDataManager.sPermissionAllow.intValue() && findFileButton.getText().toString().contains("下载")) {
            findFileButton.setVisibility(View.GONE);
        }
    }
}
