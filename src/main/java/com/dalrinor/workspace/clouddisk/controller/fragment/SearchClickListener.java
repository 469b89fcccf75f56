/*
 * Opens CloudDiskSearchActivity, passing the fragment's folderId as the "id" extra; the activity
 * is started through the fragment itself rather than its context.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final CloudDiskListFragment fragment;

    SearchClickListener(CloudDiskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.fragment.context, CloudDiskSearchActivity.class);
        intent.putExtra("id", this.fragment.folderId);
        this.fragment.startActivity(intent);
    }
}
