/*
 * Handles the retry text, calling the activity's cancelUpload for the md5 only when the flag,
 * which the adapter fills with the unfinished state, is set and the md5 is not null.
 */
package com.dalrinor.file.controller.adapter;

import android.view.View;

import com.dalrinor.common.bean.FilePath;

class RetryUploadClickListener implements View.OnClickListener {

    final FileListAdapter adapter;
    final boolean hasMd5;
    final FilePath filePath;

    RetryUploadClickListener(FileListAdapter adapter, boolean hasMd5, FilePath filePath) {
        this.adapter = adapter;
        this.hasMd5 = hasMd5;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        if(hasMd5 && filePath.getMd5() != null) adapter.activity.cancelUpload(filePath.getMd5());
    }
}
