/*
 * Callback run when a permission lookup finishes. Only when the result equals the allow code does
 * it pick how to fill the fragment's list, based on the fragment's tab type and folder id. The
 * loadMore flag is passed through to whichever loader is chosen.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.disk.CloudDiskManager;

class PermissionLoadListener implements DMListener<Integer> {
    final CloudDiskListFragment fragment;
    final boolean loadMore;

    PermissionLoadListener(CloudDiskListFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish(Integer result) {
        // A null result, or any other code, does nothing, so the list keeps its current state.
        if (result != null && result == PermissionDataManager.sPermissionAllow) {
            if (fragment.tabType == 0 || fragment.tabType == 5) {
                fragment.empty_layout.showLoading();
                // Folder 0 loads the user's root and -1 shows the history list. Any other id loads
                // that folder's objects.
                if (fragment.folderId == 0) {
                    fragment.loadUserRootObject(loadMore);
                } else if (fragment.folderId == -1) {//历史记录文件夹
                    fragment.setData(CloudDiskManager.getInstance().getDataManager().getHistoryList());
                    // The history list is set in one piece, so paging is marked finished at once.
                    fragment.adapter.loadMoreEnd();
                } else {
                    fragment.loadObjectList(loadMore);
                }
            } else if (fragment.tabType == 1 || fragment.tabType == 2 || fragment.tabType == 3 || fragment.tabType == 4) {
                fragment.empty_layout.showLoading();
                fragment.searchObject2(null, loadMore);
            } else if (fragment.tabType == 6 || fragment.tabType == 7) {
                // Tabs 6 and 7 skip loading on the very first call, then search by the fragment's
                // keyword. isFirst is cleared either way, so every later call searches.
                if (!fragment.isFirst) {
                    fragment.empty_layout.showLoading();
                    fragment.searchObject2(fragment.keyword, loadMore);
                }
                fragment.isFirst = false;
            }
        }
    }

    @Override
    public void onError(String message) {
        // Errors go to the shared callback helper along with this listener.
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
