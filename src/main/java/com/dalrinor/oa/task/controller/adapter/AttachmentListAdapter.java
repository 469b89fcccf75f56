/*
 * Binds a list of FilePath attachments to rows that show a type icon, the name, and either a
 * formatted size or an uploading label. Tapping a row's operate icon removes that entry and
 * refreshes the list. If the entry has not finished uploading, the HTTP request keyed by its md5
 * is cancelled first. Tapping the row itself opens InformationDetailActivity with a
 * FileMessageEntity built from the same entry. The constructor keeps the caller's list reference,
 * so removals made here also change the caller's list.
 */
package com.dalrinor.oa.task.controller.adapter;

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
import com.dalrinor.im2.oldcode.adapter.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;

public class AttachmentListAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * The constructor always replaces this default, so the adapter and its owner share one list; a
	 * null argument makes getCount throw.
	 */
	private ArrayList<FilePath> filePaths = new ArrayList<FilePath>();

	public AttachmentListAdapter(Context mContext, ArrayList<FilePath> filePaths) {
		super();
		this.mContext = mContext;
		this.filePaths = filePaths;
	}

	@Override
	public int getCount() {
		// The row count follows the shared list, so any removal shows once notifyDataSetChanged
		// runs.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		// The four views are looked up only for a new row; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_detail_fujian, null);

			viewHolder.iv_task_detail_filenimg = 
					(ImageView) convertView.findViewById(R.id.iv_task_detail_filenimg);
			viewHolder.img_operate = (ImageView) convertView.findViewById(R.id.img_operate);
			viewHolder.tv_task_detail_filename = 
					(TextView) convertView.findViewById(R.id.tv_task_detail_filename);
			viewHolder.tv_task_detail_filesize = 
					(TextView) convertView.findViewById(R.id.tv_task_detail_filesize);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		IMTools.showFileIcon(viewHolder.iv_task_detail_filenimg, filePaths.get(position).getFile_name());
		viewHolder.tv_task_detail_filename.setText(filePaths.get(position).getFile_name());
		// Uploaded entries get one icon and their converted size; pending entries get another icon
		// and a fixed "uploading..." label in place of a size.
		if (filePaths.get(position).isUploaded()) {
			viewHolder.img_operate.setImageResource(R.drawable.icon_del_1_normal);
			viewHolder.tv_task_detail_filesize.setText(Utils.convertFileSize(filePaths.get(position).getFile_size()));
		}else {
			viewHolder.img_operate.setImageResource(R.drawable.del_4);
			viewHolder.tv_task_detail_filesize.setText("正在上传...");
		}
		// Listeners are set on every bind, so a recycled row acts on the position it now shows.
		viewHolder.img_operate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an unfinished upload has a request to cancel, and the entry's md5 is the
				// key cancelHttp receives.
				if (!filePaths.get(position).isUploaded()) {
					new OkHttpUtil().cancelHttp(filePaths.get(position).getMd5());
				}
				// Removal shifts later entries down by one, and notifyDataSetChanged rebinds the
				// rows so their listeners capture the new positions.
				filePaths.remove(position);
				notifyDataSetChanged();
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The md5 serves as the file id, and it is sent with the name and size under the
				// "FILE_INFO" extra.
				FileMessageEntity message = new FileMessageEntity();
				message.setFileId(filePaths.get(position).getMd5());
				message.setFileName(filePaths.get(position).getFile_name());
				message.setFileSize(filePaths.get(position).getFile_size());
				Intent intent = new Intent(mContext, InformationDetailActivity.class);
				intent.putExtra("FILE_INFO", message);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's view lookups and lives in that row's tag.
	 */
	static final class ViewHolder {
		ImageView iv_task_detail_filenimg;
		TextView tv_task_detail_filename;
		TextView tv_task_detail_filesize;
		ImageView img_operate;
	}
}
