/*
 * Binds cloud disk entries (ObjectModel) into rows of item_clouddisk_list for a BaseQuickAdapter
 * list. Each call to convert sets up the row's expand arrow and action bar, its permission-gated
 * action buttons, its edit-mode checkbox and slide state, and the icon and subtitle for a folder
 * (otype 2) or a file. Two pieces of adapter state drive every row: selectedPosition picks the
 * single row whose action bar is expanded, and editMode shows checkboxes on non-folder rows.
 * setEditMode animates the rows currently on screen, then rebinds everything 400 ms later so that
 * every row, including off-screen ones, picks up the new state in convert.
 */
package com.dalrinor.workspace.clouddisk.controller.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.TimeUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.clouddisk.model.response.ObjectModel;
import com.dalrinor.workspace.clouddisk.view.SlideRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Describe: 云盘列表适配器
 */
public class CloudDiskListAdapter extends BaseQuickAdapter<ObjectModel, BaseViewHolder> {

    /**
     * Adapter position of the one row whose action bar (ll_clouddisk_controller) is shown; -1
     * means no row is expanded. convert compares each row's position against it.
     */
    int selectedPosition = -1;
    private boolean editMode = false;
    /**
     * When -1, the expand arrow is hidden on every row.
     */
    private long folderId;
    /**
     * When 7, the expand arrow is hidden and the subtitle shows the entry's parent path instead.
     */
    private int listType;

    private final int typeNone = -1;
    private final int typeOne = 1;
    /**
     * Otype value treated as a folder: such rows get folder icons, no size, no expand arrow and no
     * usable checkbox.
     */
    private final int typeTwo = 2;
    private final int typeThree = 3;

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Switches edit mode and collapses any expanded action bar. Rows on screen are animated
     * directly: entering edit mode slides the content open and shows the checkbox except on folder
     * rows, and leaving it slides the content closed. Data index i is looked up at position i + 1.
     * A row with no bound view gives null and is skipped, and the delayed full rebind sets its
     * state instead.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedPosition = -1;
        for (int i = 0; i < getData().size(); i++) {
            SlideRelativeLayout slideRelativeLayout = (SlideRelativeLayout) getViewByPosition(i + 1, R.id.rl_cloud_disk_content);
            CheckBox checkBox = (CheckBox) getViewByPosition(i + 1, R.id.cb_clouddisk_list_check);
            if (null == slideRelativeLayout || null == checkBox) {
                continue;
            }
            ObjectModel objectModel = getData().get(i);
            if (editMode) {
                if (objectModel.getOtype() == typeTwo) {
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
                slideRelativeLayout.slideOpen();
            } else {
                slideRelativeLayout.slideClose();
            }
        }
        //延迟400ms后刷新整个列表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 400);
    }

    /**
     * Rebinds the currently expanded row so that it collapses, then clears the selection.
     */
    public void clearSelectedPosition() {
        notifyItemChanged(selectedPosition);
        selectedPosition = -1;
        notifyItemChanged(selectedPosition);
    }


    public CloudDiskListAdapter(List<ObjectModel> data, long folderId, int listType) {
        super(R.layout.item_clouddisk_list, data);
        this.folderId = folderId;
        this.listType = listType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ObjectModel item) {
        // Registers these child views with BaseQuickAdapter so that their taps reach the adapter's
        // item-child click callback with the clicked view's id.
        helper
                .addOnClickListener(R.id.tv_download)
                .addOnClickListener(R.id.tv_resend)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_more)
                .addOnClickListener(R.id.iv_open_controller);

        //展开项
        helper.getView(R.id.iv_open_controller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps at most one row expanded. For example, with row 3 expanded, a tap on row 5
                // rebinds 3 (now collapsed), sets selectedPosition to 5 and rebinds 5 (now
                // expanded). A second tap on row 3 instead rebinds it and sets selectedPosition
                // back to -1.
                if (selectedPosition == -1) {
                    selectedPosition = helper.getAdapterPosition();
                } else {
                    notifyItemChanged(selectedPosition);
                    if (selectedPosition == helper.getAdapterPosition()) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = helper.getAdapterPosition();
                    }
                }
                notifyItemChanged(selectedPosition);
            }
        });
        // Visibility is recomputed on every bind, so it is notifyItemChanged that actually expands
        // or collapses a row.
        if (helper.getAdapterPosition() == selectedPosition) {//展开
            helper.getView(R.id.ll_clouddisk_controller).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_clouddisk_controller).setVisibility(View.GONE);
        }


        /************* 底部功能栏菜单权限控制 start*************/

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7003L) != PermissionDataManager.sPermissionAllow) {
            //下载
            helper.setVisible(R.id.tv_download, false);
        } else {
            //下载
            helper.setVisible(R.id.tv_download, true);
        }

        // As with the download button above, each action button is shown only when
        // PermissionDataManager returns sPermissionAllow for its operation id, and any other
        // result hides it. The checks run on every bind, so a permission change shows at the next
        // rebind.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7002L) != PermissionDataManager.sPermissionAllow) {
            //重新发送
            helper.setVisible(R.id.tv_resend, false);
        } else {
            //重新发送
            helper.setVisible(R.id.tv_resend, true);
        }

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7001L) != PermissionDataManager.sPermissionAllow) {
            //删除
            helper.setVisible(R.id.tv_delete, false);
        } else {
            //删除
            helper.setVisible(R.id.tv_delete, true);
        }

        // The more button is hidden only when neither 7192 nor 7193 is allowed; either one alone
        // keeps it visible.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7192L) != PermissionDataManager.sPermissionAllow
                && PermissionDataManager.getInstance().hasOperationPermissionForId(7193L) != PermissionDataManager.sPermissionAllow) {
            //更多
            helper.setVisible(R.id.tv_more, false);
        } else {
            //更多
            helper.setVisible(R.id.tv_more, true);
        }

        /************* 底部功能栏菜单权限控制 end*************/


        //选中列表项
        ((CheckBox) helper.getView(R.id.cb_clouddisk_list_check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This listener is replaced on every bind before the checkbox is set from
            // item.getCheck() below. Because of that order, on a recycled row the restored state
            // is written into the current item and not into the item bound before.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the tick in the model, which is where each bind reads the row's checked
                // state from.
                item.setCheck(isChecked);
                ((CheckBox) helper.getView(R.id.cb_clouddisk_list_check)).setChecked(isChecked);
            }
        });
        // Folder rows keep a disabled checkbox that is INVISIBLE, so it still takes up space and
        // their content lines up with file rows. The slide is applied without animation because
        // this is a rebind, not a mode change.
        if (editMode) {
            if (item.getOtype() == typeTwo) {
                helper.getView(R.id.cb_clouddisk_list_check).setEnabled(false);
                helper.getView(R.id.cb_clouddisk_list_check).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.cb_clouddisk_list_check).setEnabled(true);
                helper.getView(R.id.cb_clouddisk_list_check).setVisibility(View.VISIBLE);
            }
            ((SlideRelativeLayout) helper.getView(R.id.rl_cloud_disk_content)).slideOpenImmediately();
        } else {
            // Outside edit mode the checkbox is GONE and the slide layout is returned to its
            // resting state.
            helper.getView(R.id.cb_clouddisk_list_check).setVisibility(View.GONE);
            ((SlideRelativeLayout) helper.getView(R.id.rl_cloud_disk_content)).reset();
        }
        ((CheckBox) helper.getView(R.id.cb_clouddisk_list_check)).setChecked(item.getCheck());


        //设置列表所需控件Visible状态
        if (item.getOtype() == typeTwo || folderId == -1 || listType == 7) {
            // The arrow is hidden for folders, when folderId is -1, or when listType is 7, so
            // those rows cannot open the action bar.
            helper.getView(R.id.iv_open_controller).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_open_controller).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_file_name, item.getName());
        if (item.getOtype() == typeTwo) {//文件夹
            helper.setVisible(R.id.tv_file_size, false);
            //设置文件夹图标和副标题
            if (item.getCategory() == -1) { //最近使用
                helper.setImageResource(R.id.iv_file_icon, R.drawable.file_recently);
                helper.setText(R.id.tv_file_subname, item.getAction_time() == 0 ? "无记录"
                        : TimeUtils.milliseconds2String(item.getAction_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
                helper.setVisible(R.id.tv_file_subname, false);
            } else if (item.getCategory() == 1) {//公司
                helper.setImageResource(R.id.iv_file_icon, R.drawable.file_c_folder);
                helper.setText(R.id.tv_file_subname, UserManager.getInstance().getCompanyOrganizationTitle() + "文件夹");
                helper.setVisible(R.id.tv_file_subname, true);
            } else if (item.getCategory() == 2) {//部门
                helper.setImageResource(R.id.iv_file_icon, R.drawable.file_d_folder);
                helper.setText(R.id.tv_file_subname, "部门文件夹");
                helper.setVisible(R.id.tv_file_subname, true);
            } else {
                // Any other folder category gets the plain folder icon and no subtitle.
                helper.setImageResource(R.id.iv_file_icon, R.drawable.file_folder);
                helper.setVisible(R.id.tv_file_subname, false);
            }
        } else { //文件
            // File rows show the action time as yyyy-MM-dd HH:mm in the device's default locale,
            // along with the formatted object size.
            helper.setVisible(R.id.tv_file_size, true);
            helper.setVisible(R.id.tv_file_subname, true);
            helper.setText(R.id.tv_file_subname, TimeUtils.milliseconds2String(item.getAction_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            helper.setText(R.id.tv_file_size, ChatFileUtils.formatFileSize(item.getObject_size()));
            // object_type is boxed, so it is null-checked first to avoid an unboxing
            // NullPointerException. Type 2 entries load a remote thumbnail whose query asks OSS
            // image processing for a 105 by 105 filled image. Other files get an icon chosen from
            // the file name.
            if (item.getObject_type() != null && item.getObject_type() == 2) {
                ImageUtils.display(mContext, (ImageView) helper.getView(R.id.iv_file_icon), FileUtils.getFileUrl(item.getObject_md5(), FileUtils.FileType.FILE_TYPE_PAN) + "?x-oss-process=image/resize,m_fill,h_105,w_105");
            } else {
                FileUtils.setFileIcon((ImageView) helper.getView(R.id.iv_file_icon), item.getName());
            }
        }
        // Runs after both branches, so for listType 7 the parent path replaces whatever subtitle
        // text was set above. The subtitle's visibility is left as set above.
        if (listType == 7) {
            helper.setText(R.id.tv_file_subname, item.getParent_path());
        }

    }
}
