/*
 * Removes a row's file from the activity when the operate icon is tapped and the adapter is
 * clickable, cancelling its md5 task first if the flag holds.
 */
package com.dalrinor.file.controller.adapter;

import android.view.View;

import com.dalrinor.common.bean.FilePath;

class FileItemActionListener implements View.OnClickListener {

    final FileListAdapter adapter;
    /**
     * FileListAdapter passes its uploading state here.
     */
    final boolean hasMd5;
    final FilePath filePath;

    FileItemActionListener(FileListAdapter adapter, boolean hasMd5, FilePath filePath) {
        this.adapter = adapter;
        this.hasMd5 = hasMd5;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        if(adapter.clickable){
            if(hasMd5) adapter.activity.cancelTask(filePath.getMd5());
            adapter.activity.removeFile(filePath);
        }
    }
}
