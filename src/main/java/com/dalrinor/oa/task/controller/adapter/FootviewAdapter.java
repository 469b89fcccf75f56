/*
 * A generic attachment-list adapter that leaves item data to subclasses through hook methods such
 * as setText, setSize, setTime, setLocalPath, setServerPath and download, which default here to
 * null, zero, an empty string or no-ops. Each row shows a name, size, time and icon, plus one or
 * two operate icons. Each icon's look and click action come from an integer code: 1 downloads, 2
 * and 3 delete after confirmation, 4 opens the local file, and any other code hides the icon. The
 * first icon's code is getOperate() for every position. The second icon's code is getOperateType2,
 * which returns 0 here, so it stays hidden unless overridden. The inflater, mContext and
 * mAllObjects come from BaseFootviewAdapter.
 */
package com.dalrinor.oa.task.controller.adapter;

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
import com.dalrinor.im2.oldcode.adapter.activity.InformationDetailActivity;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.utils.FileOpenUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.BaseFootviewAdapter;

/**
 * 功能:封装listview 适配器的公共部分 ， 使listview 只需要处理 增减对象的方法
 */
public class FootviewAdapter<T> extends BaseFootviewAdapter<T> {
	/**
	 * Holds the latest delete prompt so its button handler can dismiss it; each deletefile call
	 * replaces it.
	 */
	private NormalDialog dialog;
	public FootviewAdapter(Context ctx, ListView lv) {
		super(ctx, lv);
	}

	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call.
	 */
	private ListItemView listItemView = null;
	private boolean openOperate2 = false;
	/**
	 * While this is true, every bound row starts a spinner and a download on its second icon,
	 * including rows rebound by scrolling.
	 */
	private boolean startDownloadAll = false;
	
	public void setStartDownloadAll(boolean isstart){
		this.startDownloadAll=isstart;
	}
    protected void setOperateImage(ImageView view , int position){
    	int result = 0 ;
    	// The code source is chosen by view id. For example, img_operate2 with the default
    	// getOperateType2 gets 0, which falls to default, clears the image and sets GONE.
    	if(view.getId() == R.id.img_operate2){
    		result = getOperateType2(position);
    	}else{
    		result = getOperateType( position);
    	}
		switch (result) {
		case 1:
			view.setImageResource(R.drawable.download);
			break;
		case 2:  
			view.setImageResource(R.drawable.icon_del_1_normal);
			break;
		case 3:
			view.setImageResource(R.drawable.del_4);
			break;
		case 4:
			view.setImageResource(R.drawable.right_2);
			break;
		default:
			view.setImageResource(0);
			view.setVisibility(View.GONE);
			break;
		}
    } 
	
	/**
	 * 设置是否开启 图片的第二个操作功能
	 */
	public void setOpenOperate2(boolean openOperate2) {
		this.openOperate2 = openOperate2;
	}
	
	public boolean isOpenOperate2(){
		return this.openOperate2;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		if (arg1 == null) {
			// The row is inflated against the list so its layout params apply, but it is not
			// attached, because the list adds the returned view itself.
			arg1 = inflater.inflate(R.layout.item_task_detail_fujian, arg2, false);
			listItemView = new ListItemView();
			this.creatView(arg1, listItemView);
			arg1.setTag(listItemView);
		} else {
			listItemView = (ListItemView) arg1.getTag();
		}

		listItemView.tv_task_detail_filename.setText(setText(position));
		listItemView.tv_task_detail_filesize.setText(Utils.convertFileSize(setSize(position)));
		listItemView.tv_file_time.setText(setTime(position));
		IMTools.showFileIcon(listItemView.iv_task_detail_filenimg, setText(position));
		setOperateImage(listItemView.img_operate , position);
		
		// VISIBLE is set before setOperateImage, so a code outside 1 to 4 still leaves the second
		// icon GONE.
		if(openOperate2){
			listItemView.img_operate2.setVisibility(View.VISIBLE);
			 setOperateImage(listItemView.img_operate2 , position);
		}else{
			listItemView.img_operate2.setVisibility(View.GONE);
		}
		
		arg1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With code 2 a row tap opens the local copy; any other code opens the detail
				// screen with the server path as the file id.
				if(getOperateType(position) == 2){
					// 打开文件
					viewfile(position);
				}else{
					FileMessageEntity message = new FileMessageEntity();
					message.setFileId(setServerPath(position));
					message.setFileName(setText(position));
					message.setFileSize(setSize(position));
					Intent intent = new Intent(mContext, InformationDetailActivity.class);
					intent.putExtra("FILE_INFO", message);
					mContext.startActivity(intent);
				}
			}
		});

		listItemView.img_operate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The code is read when the icon is clicked rather than when the row is bound, so
				// the current getOperate value decides the action.
				int result = getOperateType(position);
				initImageOperateEvent((ImageView) v ,result , position);
			}
		});
		
		listItemView.img_operate2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int result = getOperateType2(position);
				initImageOperateEvent((ImageView) v , result , position);
				
			}
		});
		
		if(startDownloadAll){
			// The spinner replaces the second icon's image before download runs against that same
			// view.
			startLoading(listItemView.img_operate2);
			download(position , listItemView.img_operate2);
		}
		return arg1;
	}
	
	private void startLoading(ImageView mimg){
		mimg.setImageResource(R.drawable.common_loading3_0);
		 // The icon turns a full circle about its own centre every 3000 ms and repeats until the
		 // animation is replaced.
		 RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f,
		            Animation.RELATIVE_TO_SELF, 0.5f,
		            Animation.RELATIVE_TO_SELF, 0.5f);
		        rotateAnimation.setDuration(3000);//三秒旋转一周  
		        rotateAnimation.setRepeatCount(Animation.INFINITE);  
		        mimg.setAnimation(rotateAnimation);  
		        rotateAnimation.startNow();  
	}
	
	/**
	 * The position is ignored, so every row shares getOperate()'s result unless a subclass
	 * overrides this.
	 */
	public int getOperateType(int position){
		int result = getOperate();
		return result;
	}
	public int getOperateType2(int position){
		return 0;
	}
	
	/**
	 * Code 1 swaps in a loading image before download; codes 2 and 3 take the same delete path;
	 * unknown codes do nothing.
	 */
	private void initImageOperateEvent(ImageView mimg , int result , int position){
		switch (result) {
		case 1:
			mimg.setImageResource(R.drawable.common_loading4_0);
			download(position , mimg);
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

	private void creatView(View v, ListItemView listItemView) {
		listItemView.fujian_layout = v.findViewById(R.id.fujian_layout);
		listItemView.tv_task_detail_filename = (TextView) v.findViewById(R.id.tv_task_detail_filename);
		listItemView.tv_task_detail_filesize = (TextView) v.findViewById(R.id.tv_task_detail_filesize);
		listItemView.iv_task_detail_filenimg = (ImageView) v.findViewById(R.id.iv_task_detail_filenimg);
		listItemView.tv_file_time = (TextView) v.findViewById(R.id.tv_file_time);
		listItemView.img_operate = (ImageView) v.findViewById(R.id.img_operate);
		listItemView.img_operate2 = (ImageView) v.findViewById(R.id.img_operate2);
	}
	
	public class ListItemView {
		private View fujian_layout;
		public TextView tv_task_detail_filename;
		public TextView tv_task_detail_filesize;
		public TextView tv_file_time;
		public ImageView iv_task_detail_filenimg;
		public ImageView img_operate;
		public ImageView img_operate2;
	}
	

	protected String setText(int position) {
		return null;
	}


	protected long setSize(int position) {
		return 0 ;
	}

	protected String setLocalPath(int position){
		return null;
	}
	
	protected String setServerPath(int position){
		return null;
	}

	protected String setTime(int position) {
		return "";
	}

	/**
	 * By default the time text is shown in place of any progress.
	 */
	protected void setDownloading(TextView text, int position) {
		text.setText(setTime(position));
	}

	protected void setUploading(ImageView view, int position) {

	}

	protected boolean isDownloadComplete(int position) {
		return false;
	}
	
	protected void viewfile(int postion){
		Intent intent = null;
		try {
			String path = setLocalPath(postion).replace("file://", "");
			 intent  = FileOpenUtil.openFile(path);
			 mContext.startActivity(intent);
		} catch (Exception e) {
			ToastView.toast(mContext, "无法打开该文件" , "s");
		}
		
	}
	protected void deletefile(final int position){
		// The entry is removed only if the confirm button is pressed, using the position captured
		// when the row was bound.
		dialog = DialogUtil.PromptDialogCustomAttr(mContext, "确认删除此附件？", new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				// The entry is removed from the base list, which is then handed back through
				// setAdapterData.
				mAllObjects.remove(position);
				setAdapterData(mAllObjects);
				dialog.dismiss();
			}
		});
	}
	/**
	 * A no-op here; subclasses supply the download and any progress shown on the given view.
	 */
	protected void download(int position , View view){
		
	}
	
}
