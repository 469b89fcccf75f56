/*
 * Turns department records into FolderSwitcher entries of type 3 for a MailSearchEditorFragment's
 * shared folders list. When the database callback finishes, each department from the mail data
 * manager is added. Those found in the returned list are flagged as current-user departments and
 * placed at the front.
 */
package com.dalrinor.mail.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class DepartmentFolderListener implements DMListener<List<DBDepartment>> {
    final List folders;
    final MailSearchEditorFragment fragment;

    DepartmentFolderListener(MailSearchEditorFragment fragment, List list) {
        this.fragment = fragment;
        this.folders = list;
    }

    @Override
    public void onFinish(List<DBDepartment> list) {
        // The loop walks every department known to the mail data manager. The callback's list is
        // used only as the set that decides the current-user flag.
        for (DBDepartment department : MailAccountManager.getInstance().getMailDataManager().getAllDepartmentList()) {
            FolderSwitcher folderswitcher = new FolderSwitcher();
            folderswitcher.setTitle(department.getDept_name());
            folderswitcher.setRelationId("" + department.getId());
            folderswitcher.setType(3);
            boolean flag = this.fragment.containsDepartment(list, "" + department.getId());
            folderswitcher.setCurrentUserOrg(flag);
            // Inserting at index 0 puts matches ahead of the rest in reverse order of discovery:
            // matches A then B end up as B, A, followed by the others.
            if (flag) {
                this.folders.add(0, folderswitcher);
            } else {
                this.folders.add(folderswitcher);
            }
            // The adapter is notified after each addition, not once at the end.
            this.fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
