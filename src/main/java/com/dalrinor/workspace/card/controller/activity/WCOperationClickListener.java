/*
 * Builds and shows the operations sheet for the user on the detail screen. Four operation
 * permissions and the bean's relation state decide which labels appear. The resulting array is
 * shared with OperationItemClickListener, which dispatches on those labels. Nothing is shown until
 * the detail bean exists.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.common.user.CurrentUser;

import java.util.ArrayList;
import java.util.List;

class WCOperationClickListener implements View.OnClickListener {
    final CardWCDetailActivity activity;

    WCOperationClickListener(CardWCDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.wcBean == null) {
            return;
        }

        // Each flag is true only when the lookup returns exactly sPermissionAllow.
        boolean canEdit = PermissionDataManager.getInstance().hasOperationPermissionForId(7313L)
                == PermissionDataManager.sPermissionAllow;
        boolean canShare = PermissionDataManager.getInstance().hasOperationPermissionForId(7314L)
                == PermissionDataManager.sPermissionAllow;
        boolean canRelate = PermissionDataManager.getInstance().hasOperationPermissionForId(7315L)
                == PermissionDataManager.sPermissionAllow;
        boolean canRelateDel = PermissionDataManager.getInstance().hasOperationPermissionForId(7316L)
                == PermissionDataManager.sPermissionAllow;

        List<String> list = new ArrayList<>();
        // The owner gets the full menu, trimmed by permissions and relation state
        if (activity.wcBean.getWechat_owner() == CurrentUser.getUserId()) {
            String[] items = {"管理所属分组", "备注", "关联客户", "取消关联", "领取客户", "分享他人", "编辑标签", "编辑手机"};
            for (int i = 0; i < items.length; i++) {
                list.add(items[i]);
            }

            // Removing by value drops the matching label, and does nothing if it is already gone.
            if (!canEdit) {
                list.remove("备注");
                list.remove("编辑标签");
                list.remove("编辑手机");
            }

            // A non-zero customer id means related: relating is hidden, cancelling needs its
            // permission, and fetching needs hasCustomer. Example: an unrelated user with edit off
            // and relate and share allowed ends with group management, relate customer and share.
            if (activity.wcBean.getCustomer_id() != 0) {
                list.remove("关联客户");
                if (!canRelateDel) {
                    list.remove("取消关联");
                }
                if (!activity.hasCustomer) {
                    list.remove("领取客户");
                }
            } else {
                list.remove("取消关联");
                list.remove("领取客户");
                if (!canRelate) {
                    list.remove("关联客户");
                }
            }

            if (!canShare) {
                list.remove("分享他人");
            }
        } else {
            // Non-owners get at most two entries: group management, plus sharing when it is
            // permitted.
            list.clear();
            list.add("管理所属分组");
            if (canShare) {
                list.add("分享他人");
            }
        }

        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = list.get(i);
        }
        ActionSheetDialog listDialog = new ActionSheetDialog(activity, items, null);
        // The item listener is attached after show and receives this same array, so row positions
        // map straight to labels.
        listDialog.isTitleShow(false).show();
        listDialog.setOnOperItemClickL(new OperationItemClickListener(this, items, listDialog));
    }
}
