/*
 * Runnable that plays the fly animation on each row whose flag in checkedList is true, fetching
 * that row's content view through the fragment's adapter.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.widget.RelativeLayout;

import com.dalrinor.R;

import java.util.List;

class CheckedRowsUpdater implements Runnable {
    final CloudDiskListFragment fragment;
    final List checkedList;

    CheckedRowsUpdater(CloudDiskListFragment fragment, List checkedList) {
        this.fragment = fragment;
        this.checkedList = checkedList;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.checkedList.size(); i++) {
            if ((Boolean) this.checkedList.get(i)) {
                // List index i maps to adapter position i + 1, the same offset
                // ItemChildClickListener uses for its download animation, so index 0 animates the
                // row at position 1.
                RelativeLayout listItemView = (RelativeLayout) this.fragment.adapter.getViewByPosition(i + 1, R.id.rl_cloud_disk_content);
                this.fragment.playFlyAnimation(listItemView);
            }
        }
    }
}
