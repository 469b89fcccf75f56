/*
 * Shows the activity's FilePath list as rows with an icon or image thumbnail, the name, an upload
 * status and actions. Each bind asks the activity for the file's upload state by md5, sets texts
 * and icons from it, and attaches three listeners that call back into the activity through the
 * adapter's package-visible fields. The clickable flag is read at bind time and again inside the
 * delete listener at click time.
 */
package com.dalrinor.file.controller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.controller.activity.FileListActivity;
import com.dalrinor.file.utils.FileUtils;

import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter {

    FileListActivity activity;

    /**
     * The list passed in is stored as is, so changes the caller makes to it appear once the
     * adapter is notified.
     */
    ArrayList<FilePath> files;
    /**
     * Chooses between the OSS URL and the image URL for thumbnails and is forwarded to the detail
     * screen.
     */
    public boolean containAttachment = true;
    /**
     * When false, rows show the right_2 icon with no delete listener, and delete listeners already
     * attached ignore taps.
     */
    public boolean clickable = true;

    private FileListAdapter(){

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;

        // The type icon is set first; image files then get a transparent background and a remote
        // image over it.
        FileUtils.setFileIcon(fileViewHolder.thumbnail, this.files.get(i).getFile_name());
        fileViewHolder.nameText.setText(this.files.get(i).getFile_name());

        FilePath filePath = this.files.get(i);
        boolean isImage = false;
        if(filePath.getFile_type() != null)
          isImage = FileUtils.isImageSuffix(filePath.getFile_type());

        // The local names differ from the calls: isUnfinished holds the uploading state and
        // uploadFailure holds the activity's unfinished state.
        boolean isUnfinished = activity.isUploading(filePath.getMd5());
        boolean uploadFailure = activity.isUnfinished(filePath.getMd5());
        boolean uploadFinished = activity.isUploaded(filePath.getMd5());

        if(isImage) {
            fileViewHolder.thumbnail.setBackgroundResource(R.color.Transparent);
            ImageUtils.display(activity, fileViewHolder.thumbnail, containAttachment ? FileUtils.getFileOssUrl(filePath.getMd5()) : FileUtils.getImageUrl(filePath.getMd5()));
        }
        if(isUnfinished) {
            fileViewHolder.operateIcon.setImageResource(R.drawable.del_4);
            fileViewHolder.statusText.setText("正在上传...");
            fileViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.text_gray));
            fileViewHolder.actionText.setText("");
        } else {
            fileViewHolder.operateIcon.setImageResource(R.drawable.del_4);
            // A null md5 counts as failed with a retry action, while an md5 that is neither
            // unfinished nor uploaded leaves the status and action texts as the recycled view had
            // them.
            if(filePath.getMd5() != null) {
                if(uploadFailure) {
                    fileViewHolder.statusText.setText("上传失败");
                    fileViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.red_light));
                    fileViewHolder.actionText.setText("重新上传");
                    fileViewHolder.actionText.setTextColor(activity.getResources().getColor(R.color.text_blue));
                } else if(uploadFinished){
                    fileViewHolder.statusText.setText("上传成功");
                    fileViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.text_gray));
                    fileViewHolder.actionText.setText("");
                }
            } else {
                fileViewHolder.statusText.setText("上传失败");
                fileViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.red_light));
                fileViewHolder.actionText.setText("重新上传");
                fileViewHolder.actionText.setTextColor(activity.getResources().getColor(R.color.text_blue));
            }
        }

        // The delete listener gets the uploading state so it cancels the running task, and the
        // retry listener gets the unfinished state.
        fileViewHolder.operateIcon.setOnClickListener(new FileItemActionListener(this, isUnfinished, filePath));
        fileViewHolder.actionText.setOnClickListener(new RetryUploadClickListener(this, uploadFailure, filePath));

        // This runs after the listeners are set so it can replace the icon and drop the delete
        // listener.
        if(!clickable) {
            fileViewHolder.operateIcon.setImageResource(R.drawable.right_2);
            fileViewHolder.operateIcon.setOnClickListener(null);
        }

        // The holder, not i, is passed so the click resolves the position later.
        fileViewHolder.itemView.setOnClickListener(new FileItemClickListener(this, holder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_task_upload_fujian, viewGroup, false);

        return new FileViewHolder(view);
    }

    public FileListAdapter(FileListActivity activity, ArrayList<FilePath> files) {
        this.activity=activity;
        this.files=files;
    }

    private class FileViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView nameText;
        TextView actionText;
        TextView statusText;
        ImageView operateIcon;

        private FileViewHolder(View itemView) {
            super(itemView);
            this.thumbnail=(ImageView) itemView.findViewById(R.id.iv_task_detail_filenimg);
            this.operateIcon =(ImageView) itemView.findViewById(R.id.img_operate);
            this.nameText=(TextView) itemView.findViewById(R.id.tv_task_detail_filename);
            this.actionText =(TextView) itemView.findViewById(R.id.tv_task_detail_filesize);
            this.statusText =(TextView) itemView.findViewById(R.id.tv_file_time);

        }

    }


}
