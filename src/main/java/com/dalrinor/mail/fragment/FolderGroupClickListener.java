/*
 * Routes drawer group taps to the fragment's selectGroup.
 */
package com.dalrinor.mail.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class FolderGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final NavigationDrawerFragment fragment;

    FolderGroupClickListener(NavigationDrawerFragment navigationdrawerfragment) {
        this.fragment = navigationdrawerfragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        fragment.selectGroup(i);
        // Returning true stops the list's default expand or collapse, leaving selectGroup to
        // animate it.
        return true;
    }
}
