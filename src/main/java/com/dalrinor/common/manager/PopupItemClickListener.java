/*
 * Handles a click on a dropdown menu whose rows are the DropdownItem entries in items. It restores
 * the window alpha, reads the clicked item's type, then either switches the mail list through
 * MailSelectionManager.switchFolder2 or opens MailSearchEditorActivity.
 */
package com.dalrinor.common.manager;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalrinor.mail.activity.MailSearchEditorActivity;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail.manager.MailFolderManager;
import com.telnozo.view.dropdown.DropdownItem;
import com.telnozo.view.dropdown.DropdownMenu;

import java.util.List;

final class PopupItemClickListener implements DropdownMenu.DropdownMenuListener {
    /**
     * Raw list in which each element must be a DropdownItem; position indexes it directly, so its
     * order must match the menu rows.
     */
    final List items;
    final Context context;

    PopupItemClickListener(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onItemClick(DropdownMenu v, int position, int selectedPosition, String selectedItem, TextView textView) {
        // Alpha is reset before dispatch, so this happens for every type, including folder items
        // that do nothing else.
        WSManager.setWindowAlpha(1f);
        DropdownItem item = (DropdownItem) items.get(position);
        int type = item.getType();
        if (type == MailFolderManager.folderItemType) {
            // nothing to do for this item type
        } else if (type == MailFolderManager.mailSearchItemType) {
            FolderSwitcher switcher = new FolderSwitcher();
            switcher.setTitle(item.getTitle());
            // Search items use switcher type 1 and department items type 3; both carry the item's
            // title and relation id.
            switcher.setType(1);
            switcher.setRelationId(item.getRelationId());
            MailSelectionManager.getInstance().switchFolder2(switcher);
        } else if (type == MailFolderManager.departmentItemType) {
            FolderSwitcher switcher = new FolderSwitcher();
            switcher.setTitle(item.getTitle());
            switcher.setRelationId(item.getRelationId());
            switcher.setType(3);
            MailSelectionManager.getInstance().switchFolder2(switcher);
        } else if (type == MailFolderManager.filterItemType) {
            Intent intent = new Intent(context, MailSearchEditorActivity.class);
            // The activity starts from the context given at construction.
            context.startActivity(intent);
        }
    }
}
