/*
 * A list adapter for form attachments, built on FormFileAdapter. Each row shows a file-type icon,
 * replaced by a loaded image when the file type has an image suffix, plus the file name and
 * formatted size. The base class sets up each row's loading, refresh and delete views by position.
 * Tapping a row wraps its FilePath in a FileMessageEntity and opens InformationDetailActivity with
 * it.
 */
package com.dalrinor.form.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.utils.CommonUtils;

/**
 * 附件列表Adapter
 */
public class FormAttachmentAdapter extends FormFileAdapter {


    public FormAttachmentAdapter(Context context, ListView listView) {
        super(context,listView);
    }

    /**
     * Caches a row's child views; it is stored as the row view's tag and read back when the row is
     * reused.
     */
    public static class ViewHolder {
        RelativeLayout backLayout;
        ImageView imgIcon;
        TextView textTitle;
        TextView textSize;

        ProgressBar imgAudioProgress;
        ImageView imgAudioRefresh;
        ImageView imgAudioDelete;
    }

    /**
     * The generic icon is set from the file name first; only image types then get a transparent
     * background and an image loaded from the URL built from the file's md5.
     */
    private void setupLeftImageIcon(ImageView leftImageView, int position) {
        FilePath filePath = getItem(position);
        if (filePath != null) {
            FileUtils.setFileIcon(leftImageView, filePath.getFile_name());
            if (filePath.getFile_type() != null && FileUtils.isImageSuffix(filePath.getFile_type())) {
                leftImageView.setBackgroundResource(R.color.Transparent);
                String url = FileUtils.getFileUrl(filePath.getMd5());
                ImageUtils.display(mContext, leftImageView, url);
            }
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        View rowView = view;
        // A new row is inflated only when there is no view to reuse.
        if (rowView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.item_form_attachment_list, null);
            holder.backLayout = (RelativeLayout) rowView
                    .findViewById(R.id.rl_back_layout);
            holder.imgIcon = (ImageView) rowView
                    .findViewById(R.id.iv_detail_file_img);
            holder.textSize = (TextView) rowView
                    .findViewById(R.id.tv_detail_file_size);
            holder.textTitle = (TextView) rowView
                    .findViewById(R.id.tv_detail_file_name);
            holder.imgAudioRefresh = (ImageView) rowView
                    .findViewById(R.id.img_audio_refresh);
            holder.imgAudioProgress = (ProgressBar) rowView
                    .findViewById(R.id.img_audio_loading);
            holder.imgAudioDelete = (ImageView) rowView
                    .findViewById(R.id.img_audio_delete);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        final FilePath attachment = mAllObjects.get(position);
        setupLeftImageIcon(holder.imgIcon, position);
        holder.textTitle.setText(attachment.getFile_name());
        holder.textSize.setText(CommonUtils.formatFileSize(attachment.getFile_size()));
        // The listener is set on every bind, so a reused row opens the file it now shows rather
        // than the one it held before.
        holder.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starDetailActivity(attachment);
            }
        });
        setupLoadingView(holder.imgAudioProgress, position);
        setupRefreshView(holder.imgAudioRefresh, position);
        setupDelView(holder.imgAudioDelete, position);
        return rowView;
    }
    /**
     * Maps a FilePath to a FileMessageEntity: md5 becomes the file id, and url becomes the file
     * path.
     */
    private void starDetailActivity(FilePath info) {
        FileMessageEntity fileInfo = new FileMessageEntity();
        fileInfo.setFileId(info.getMd5());
        fileInfo.setFileName(info.getFile_name());
        fileInfo.setFileSize(info.getFile_size());
        fileInfo.setFilePath(info.getUrl());
        Intent intent = new Intent(mContext, InformationDetailActivity.class);
        // Two extras are passed: containAttachment set to true, and the file entity under
        // FILE_INFO.
        intent.putExtra("containAttachment", true);
        intent.putExtra("FILE_INFO", fileInfo);
        mContext.startActivity(intent);
    }


}
