/*
 * Lists the attachments picked for a task, showing each file's icon, its name, and either its size
 * or an uploading note. The list is the caller's own ArrayList, stored without copying, so
 * removals made by the delete button change the caller's data too. Tapping a row opens the file
 * detail screen. Tapping the operate icon removes the entry, and for a file still uploading it
 * first cancels the HTTP request.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.OkHttpUtil;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.view.view.activity.InformationDetailActivity;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;

/**
 * @ClassName: AttachmentListAdapter
 * @Description: 任务详情 选中附件列表
 */
public class AttachmentListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The empty list created here is replaced by the constructor's argument.
     */
    private ArrayList<FilePath> filePaths=new ArrayList<>();

    public AttachmentListAdapter(Context context, ArrayList<FilePath> objects) {
        this.mContext = context;
        this.filePaths = objects;
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_task_detail_fujian, null);
            holder.iv_task_detail_filenimg = (ImageView) view.findViewById(R.id.iv_task_detail_filenimg);
            holder.img_operate = (ImageView) view.findViewById(R.id.img_operate);
            holder.tv_task_detail_filename = (TextView) view.findViewById(R.id.tv_task_detail_filename);
            holder.tv_task_detail_filesize = (TextView) view.findViewById(R.id.tv_task_detail_filesize);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        IMTools.showFileIcon(holder.iv_task_detail_filenimg, filePaths.get(position).getFile_name());
        holder.tv_task_detail_filename.setText(filePaths.get(position).getFile_name());
        // An uploaded file shows a delete icon and its size. A file still uploading shows a
        // different icon and a progress note in the size slot.
        if (filePaths.get(position).isUploaded()) {
            holder.img_operate.setImageResource(R.drawable.icon_del_1_normal);
            holder.tv_task_detail_filesize.setText(Utils.convertFileSize(filePaths.get(position).getFile_size()));
        } else {
            holder.img_operate.setImageResource(R.drawable.del_4);
            holder.tv_task_detail_filesize.setText("正在上传...");
        }
        holder.img_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消上传网络请求
                if (!filePaths.get(position).isUploaded()) {
                    // The pending upload request is looked up by the file's md5, which serves as
                    // its key.
                    new OkHttpUtil().cancelHttp(filePaths.get(position).getMd5());
                }
                // Position was captured when the row was bound. notifyDataSetChanged makes every
                // row rebind, so the remaining rows pick up their shifted positions before the
                // next click.
                filePaths.remove(position);
                notifyDataSetChanged();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileMessageEntity information = new FileMessageEntity();
                // The md5 doubles as the file id that the detail screen receives.
                information.setFileId(filePaths.get(position).getMd5());
                information.setFileName(filePaths.get(position).getFile_name());
                information.setFileSize(filePaths.get(position).getFile_size());
                Intent intent = new Intent(mContext, InformationDetailActivity.class);
                intent.putExtra("FILE_INFO",information);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    static final class ViewHolder {
        ImageView iv_task_detail_filenimg;
        ImageView img_operate;
        TextView tv_task_detail_filename;
        TextView tv_task_detail_filesize;
    }
}
