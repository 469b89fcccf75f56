/*
 * Switches the mail view to the folder tapped in the drawer. The group and child positions index
 * into the fragment's groups list, MailSelectionManager switches to that FolderSwitcher, and the
 * drawer is toggled.
 */
package com.dalrinor.mail.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.edit.MailSelectionManager;

class FolderChildClickListener implements ExpandableListView.OnChildClickListener {
    final NavigationDrawerFragment fragment;

    FolderChildClickListener(NavigationDrawerFragment navigationdrawerfragment) {
        this.fragment = navigationdrawerfragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
        // Both positions must be in range for groups and its switchers, or get throws.
        FolderSwitcher folderswitcher = fragment.groups.get(i).getSwitchers().get(j);
        MailSelectionManager.getInstance().switchFolder2(folderswitcher);
        MainTabManager.getInstance().toggleDrawer();
        // Returning true marks the child click as handled.
        return true;
    }
}
