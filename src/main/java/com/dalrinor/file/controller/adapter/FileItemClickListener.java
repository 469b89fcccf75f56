/*
 * Opens InformationDetailActivity for the tapped row, packing its md5, name, size and URL into a
 * FileMessageEntity and forwarding the adapter's containAttachment flag.
 */
package com.dalrinor.file.controller.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;

class FileItemClickListener implements View.OnClickListener {

    final FileListAdapter adapter;
    final RecyclerView.ViewHolder holder;

    FileItemClickListener(FileListAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read from the holder at click time, so a row that moved after binding
        // still maps to its current file.
        int position = holder.getLayoutPosition();
        FileMessageEntity file = new FileMessageEntity();
        // The md5 becomes the entity's file id and the URL its file path.
        file.setFileId(adapter.files.get(position).getMd5());
        file.setFileName(adapter.files.get(position).getFile_name());
        file.setFileSize(adapter.files.get(position).getFile_size());
        file.setFilePath(adapter.files.get(position).getUrl());
        Intent intent = new Intent(adapter.activity, InformationDetailActivity.class);
        intent.putExtra("containAttachment", adapter.containAttachment);
        intent.putExtra("FILE_INFO", file);
        adapter.activity.startActivity(intent);
    }
}
