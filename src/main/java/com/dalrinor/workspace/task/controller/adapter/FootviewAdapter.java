/*
 * Binds file-attachment rows in a list, with a name, size, time, type icon and up to two action
 * icons. Subclasses supply each row's data through the protected set* hooks, whose base versions
 * return null, 0 or "". Integer operation codes pick each action icon's image and click behaviour:
 * 1 download, 2 and 3 delete, 4 view. Clicking a row either opens the local file or starts
 * InformationDetailActivity. While startDownloadAll is set, every row bound shows a spinning
 * loader on its second icon and calls download for its position.
 */
package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.utils.FileOpenUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.BaseFootviewAdapter;

public class FootviewAdapter<T> extends BaseFootviewAdapter<T> {

	/**
	 * Kept in a field so the confirm callback in deletefile can dismiss the same dialog.
	 */
	private NormalDialog dialog;
	private boolean openOperate2 = false;
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	private ListItemView listItemView = null;
	/**
	 * Checked on each getView, so a row that is bound again after scrolling also calls download
	 * again.
	 */
	private boolean startDownloadAll = false;

	public FootviewAdapter(Context mContext, ListView mListView) {
		super(mContext, mListView);
	}

	public void setStartDownloadAll(boolean startDownloadAll) {
		this.startDownloadAll = startDownloadAll;
	}

	public void setOpenOperate2(boolean openOperate2) {
		this.openOperate2 = openOperate2;
	}

	public boolean isOpenOperate2() {
		return openOperate2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// New rows inflate the layout and store their holder in the view tag, while recycled rows
		// reuse the stored holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_task_detail_fujian, parent, false);
			listItemView = new ListItemView();
			creatView(convertView, listItemView);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.tv_task_detail_filename.setText(setText(position));
		listItemView.tv_task_detail_filesize.setText(Utils.convertFileSize(setSize(position)));
		listItemView.tv_file_time.setText(setTime(position));
		// The file-type icon is chosen from the file name that setText returns.
		IMTools.showFileIcon(listItemView.iv_task_detail_filenimg, setText(position));

		setOperateImage(listItemView.img_operate, position);
		// The second icon shows only when openOperate2 is set, and its code comes from
		// getOperateType2.
		if (openOperate2) {
			listItemView.img_operate2.setVisibility(View.VISIBLE);
			setOperateImage(listItemView.img_operate2, position);
		} else {
			listItemView.img_operate2.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 2 opens the local copy. Any other code opens the detail screen with a
				// FileMessageEntity built from the server path, name and size.
				if (getOperateType(position) == 2) {
					viewfile(position);
				} else {
					FileMessageEntity fileMessageEntity = new FileMessageEntity();
					fileMessageEntity.setFileId(setServerPath(position));
					fileMessageEntity.setFileName(setText(position));
					fileMessageEntity.setFileSize(setSize(position));
					Intent intent = new Intent(mContext, InformationDetailActivity.class);
					intent.putExtra("FILE_INFO", fileMessageEntity);
					mContext.startActivity(intent);
				}
			}
		});

		listItemView.img_operate2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is read when the click happens, not when the row is bound.
				int type = getOperateType2(position);
				initImageOperateEvent((ImageView) v, type, position);
			}
		});

		if (startDownloadAll) {
			startLoading(listItemView.img_operate2);
			download(position, listItemView.img_operate2);
		}
		return convertView;
	}

	private void startLoading(ImageView imageView) {
		imageView.setImageResource(R.drawable.common_loading3_0);
		// A full turn around the view's own centre takes 3000 ms and repeats until the animation
		// is replaced.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setDuration(3000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		imageView.setAnimation(rotateAnimation);
		rotateAnimation.startNow();
	}

	public int getOperateType(int position) {
		// The position is ignored, so every row gets the base adapter's single getOperate() value
		// unless a subclass overrides this.
		int operateType = getOperate();
		return operateType;
	}

	public int getOperateType2(int position) {
		// 0 hits the default branch of setOperateImage, which hides the second icon; subclasses
		// override this to enable actions.
		return 0;
	}

	private void initImageOperateEvent(ImageView img_operate, int type, int position) {
		switch (type) {
			case 1:
				// The loading image is set before download runs, so the hook can later replace it
				// with its own image.
				img_operate.setImageResource(R.drawable.common_loading4_0);
				download(position, img_operate);
				break;
			case 2:
				deletefile(position);
				break;
			case 3:
				deletefile(position);
				break;
			case 4:
				viewfile(position);
				break;
			default:
				break;
		}
	}


	protected void setOperateImage(ImageView img_operate, int position) {
		int operateType;
		// The view id tells which code to use, so one method serves both icons.
		if (img_operate.getId() == R.id.img_operate2) {
			operateType = getOperateType2(position);
		} else {
			operateType = getOperateType(position);
		}
		switch (operateType) {
			case 1:
				img_operate.setImageResource(R.drawable.download);
				break;
			case 2:
				img_operate.setImageResource(R.drawable.icon_del_1_normal);
				break;
			case 3:
				img_operate.setImageResource(R.drawable.del_4);
				break;
			case 4:
				img_operate.setImageResource(R.drawable.right_2);
				break;
			default:
				// Any code outside 1–4 clears and hides the icon, and cases 1–4 leave visibility
				// as it is.
				img_operate.setImageResource(0);
				img_operate.setVisibility(View.GONE);
				break;
		}
	}

	private void creatView(View rowView, ListItemView holder) {
		holder.fujian_layout = rowView.findViewById(R.id.fujian_layout);
		holder.tv_task_detail_filename = (TextView) rowView.findViewById(R.id.tv_task_detail_filename);
		holder.tv_task_detail_filesize = (TextView) rowView.findViewById(R.id.tv_task_detail_filesize);
		holder.iv_task_detail_filenimg = (ImageView) rowView.findViewById(R.id.iv_task_detail_filenimg);
		holder.tv_file_time = (TextView) rowView.findViewById(R.id.tv_file_time);
		holder.img_operate = (ImageView) rowView.findViewById(R.id.img_operate);
		holder.img_operate2 = (ImageView) rowView.findViewById(R.id.img_operate2);
	}

	protected String setText(int position) {
		return null;
	}

	protected long setSize(int position) {
		return 0;
	}

	protected String setLocalPath(int position) {
		return null;
	}

	protected String setServerPath(int position) {
		return null;
	}

	protected String setTime(int position) {
		return "";
	}


	protected void setDownloading(TextView tv_file_time, int position) {
		tv_file_time.setText(setTime(position));
	}

	protected void setUploading(ImageView img_operate, int position) {

	}

	protected void viewfile(int position) {
		try {
			String absolutePath = setLocalPath(position).replace("file://", "");
			Intent intent = FileOpenUtil.openFile(absolutePath);
			mContext.startActivity(intent);
		} catch (Exception e) {
			ToastView.toast(mContext, "无法打开该文件", "s");
		}
	}

	protected void deletefile(final int position) {
		// The row is only removed after the user confirms in the prompt dialog.
		dialog = DialogUtil.PromptDialogCustomAttr(mContext, "确认删除此附件？", new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				// The position captured when the row was bound is removed, then setAdapterData
				// pushes the shortened list back to the adapter.
				mAllObjects.remove(position);
				setAdapterData(mAllObjects);
				dialog.dismiss();
			}
		});
	}

	/**
	 * The base version does nothing; subclasses perform the transfer and update the passed view.
	 */
	protected void download(int position, View view) {

	}

	protected boolean isDownloadComplete(int position) {
		return false;
	}

	/**
	 * Holder of the row's subviews, created once per inflated row and kept in its tag.
	 */
	public class ListItemView {
		public ImageView iv_task_detail_filenimg;
		public TextView tv_task_detail_filename;
		public TextView tv_task_detail_filesize;
		public ImageView img_operate;
		public ImageView img_operate2;
		public TextView tv_file_time;
		private View fujian_layout;
	}

}
