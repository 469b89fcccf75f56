/*
 * Binds a list of collected messages to rows in one of three layouts: text, file or image. The
 * layout comes from the position given to the constructor, not from each row, so one adapter
 * instance draws every row with the same layout. getView inflates that layout and caches its views
 * in the matching holder through setTag, or reads the holder back from a recycled view. It then
 * fills the holder from the row's CollectMessage and the first CollectInfo in its data. Sender
 * name, date and body are written in a user lookup callback, while avatars and the file icon are
 * set straight away.
 */
package com.dalrinor.im2.oldcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.bean.CollectInfo;
import com.dalrinor.im2.model.bean.CollectMessage;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表的三种布局：文本、文件、图片
 */
public class InformationAdapter extends BaseAdapter{
	/**文本类型*/
	private final int COLLECTION_MESSAGE_TYPE = 0;
	/**文件类型*/
	private final int COLLECTION_FILE_TYPE = 1;
	/**图片类型*/
	private final int COLLECTION_IMAGE_TYPE = 2;
	private Context context;
	/**接收传递过来的position，决定所有条目的布局类型*/
	private int position;
	/**接收传递过来的msgCollList*/
	private List<CollectMessage> msgCollList = new ArrayList<CollectMessage>();
	
	
	
	/**
	 * Keeps the caller's list by reference, not a copy. _position must be 1 or 2 to select the
	 * file or image layout; any other value falls back to the text layout.
	 */
	public InformationAdapter(Context _context,int _position,List<CollectMessage> list){
		context = _context;
		position = _position;
		msgCollList = list;
	}
	
	
	@Override
	public int getCount() {
		return msgCollList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgCollList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Maps 0 to text, 1 to file and 2 to image; any other value, for example 5, keeps the
		// default text type.
		int type = COLLECTION_MESSAGE_TYPE;
		if(position == 0){
			type = COLLECTION_MESSAGE_TYPE;
		}else if(position == 1){
			type = COLLECTION_FILE_TYPE;
		}else if(position == 2){
			type = COLLECTION_IMAGE_TYPE;
		}
		return type;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover the three type constants 0 to 2, since list views require each view type to
		// be below this count.
		return 3;
	}
	
	class ViewHolderMessage{
		TextView collMsgSender;
		TextView collMsgTime;
		TextView collMsgContent;
		RoundImageView collMsgSenderPic;
	}
	
	class ViewHolderFile{
		TextView collFileSender;
		TextView collFileTime;
		TextView collFileName;
		TextView collFileLength;
		ImageView collFileIcon;
	}
	
	class ViewHolderImage{
		TextView collImageSender;
		TextView collImageTime;
		ImageView collImageContent;
		RoundImageView collImageSenderPic;
	}
	
	@SuppressLint("InflateParams") @Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolderMessage holderMsg = null;
		ViewHolderFile holderFile = null;
		ViewHolderImage holderImage = null;
		// Reads the constructor's position field rather than index, so every row takes the same
		// branch below. The reuse branch relies on a recycled view carrying a holder of that same
		// type.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case COLLECTION_MESSAGE_TYPE:
				holderMsg = new ViewHolderMessage();
				// Inflating with a null parent drops the root layout params from the XML, which is
				// what the InflateParams suppression covers.
				convertView = LayoutInflater.from(context).inflate(R.layout.item_im_coll_msg, null);
				holderMsg.collMsgSender = (TextView)convertView.findViewById(R.id.tv_coll_msg_sender_name);
				holderMsg.collMsgTime = (TextView)convertView.findViewById(R.id.tv_coll_msg_sender_time);
				holderMsg.collMsgContent = (TextView)convertView.findViewById(R.id.tv_coll_msg_content);
				holderMsg.collMsgSenderPic = (RoundImageView)convertView.findViewById(R.id.round_image_view_send);
				convertView.setTag(holderMsg);
				break;
			case COLLECTION_FILE_TYPE:
				holderFile = new ViewHolderFile();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_im_coll_file, null);
				holderFile.collFileLength = (TextView)convertView.findViewById(R.id.tv_coll_file_length);
				holderFile.collFileName = (TextView)convertView.findViewById(R.id.tv_coll_file_name);
				holderFile.collFileSender = (TextView)convertView.findViewById(R.id.tv_coll_file_sender);
				holderFile.collFileTime = (TextView)convertView.findViewById(R.id.tv_coll_file_send_time);
				holderFile.collFileIcon = (ImageView)convertView.findViewById(R.id.file_coll_icon);
				convertView.setTag(holderFile);
				break;
			case COLLECTION_IMAGE_TYPE:
				holderImage = new ViewHolderImage();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_im_coll_image, null);
				holderImage.collImageSender = (TextView)convertView.findViewById(R.id.tv_coll_image_sender);
				holderImage.collImageTime = (TextView)convertView.findViewById(R.id.tv_coll_image_time);
				holderImage.collImageContent = (ImageView)convertView.findViewById(R.id.tv_coll_image_content);
				holderImage.collImageSenderPic = (RoundImageView)convertView.findViewById(R.id.round_image_view_send);
				convertView.setTag(holderImage);
				break;

			default:
				break;
			}
			
		}else{
			switch (type) {
			case COLLECTION_MESSAGE_TYPE:
				holderMsg = (ViewHolderMessage)convertView.getTag();
				break;
			case COLLECTION_FILE_TYPE:
				holderFile = (ViewHolderFile)convertView.getTag();
				break;
			case COLLECTION_IMAGE_TYPE:
				holderImage = (ViewHolderImage)convertView.getTag();

			default:
				break;
			}
		}
		
		final CollectMessage collectMessage = msgCollList.get(index);
		// The message's data must hold at least one entry, since only the first is read and shown.
		final CollectInfo collectInfo = collectMessage.getData().get(0);
        
        switch (type) {
		case COLLECTION_MESSAGE_TYPE:
			final ViewHolderMessage finalMessageHolder = holderMsg;
			// Sender name, date and text are written only when the user lookup calls back, so the
			// holder is copied into a final local for the anonymous listener. The avatar below is
			// requested at once.
			IMUserUtils.getUserInfoById(collectMessage.getFromUid(), new DMListener<DBUserInfo>() {
				@Override
				public void onFinish(DBUserInfo data) {
					finalMessageHolder.collMsgSender.setText(data.getUsername());
					// Only the text layout prefixes the date with 发表于; the file and image rows
					// show the bare date.
					finalMessageHolder.collMsgTime.setText(String.format("发表于%s",
							TimeUtil.getYearMonthAndDay(collectMessage.getMsgSendTime())));
					finalMessageHolder.collMsgContent.setText(collectInfo.getText());
				}
			});
			IMUserUtils.displayUserAvatar(holderMsg.collMsgSenderPic, collectMessage.getFromUid());
			break;
		case COLLECTION_FILE_TYPE:
			final ViewHolderFile finalFileHolder = holderFile;
			IMUserUtils.getUserInfoById(collectMessage.getFromUid(), new DMListener<DBUserInfo>() {
				@Override
				public void onFinish(DBUserInfo data) {
					finalFileHolder.collFileSender.setText(data.getUsername());
					finalFileHolder.collFileTime.setText(TimeUtil.getYearMonthAndDay(collectMessage.getMsgSendTime()));
					finalFileHolder.collFileName.setText(collectInfo.getName());
					finalFileHolder.collFileLength.setText(IMTools.fileSizeByStr(collectInfo.getFile_size()));
				}
			});
			// The file icon depends only on the file name, so it is set immediately rather than
			// inside the callback.
			IMTools.showFileIcon(holderFile.collFileIcon, collectInfo.getName());
			break;
		case COLLECTION_IMAGE_TYPE:
			
			final ViewHolderImage finalImageHolder = holderImage;
			IMUserUtils.getUserInfoById(collectMessage.getFromUid(), new DMListener<DBUserInfo>() {
				@Override
				public void onFinish(DBUserInfo data) {
					finalImageHolder.collImageSender.setText(data.getUsername());
					finalImageHolder.collImageTime.setText(TimeUtil.getYearMonthAndDay(collectMessage.getMsgSendTime()));
					// The image is loaded only after the user lookup returns, and the entry's md5
					// value is passed to displayImage as its url argument.
					displayImage(finalImageHolder.collImageContent,collectInfo.getMd5());
				}
			});
			IMUserUtils.displayUserAvatar(holderImage.collImageSenderPic, collectMessage.getFromUid());
			break;
		default:
			break;
		}
		return convertView;
	}
	
	//显示图片
		private void displayImage(ImageView imageview, String url){
			// Both the incoming string and its abbreviated form are logged at error level. The
			// abbreviated url is then loaded into the view at a 200 by 200 size.
			log.e("text :  "+url);
			String imageUrl = Utils.abbreviationImageUrl(url);
			log.e("url  : "+imageUrl);
			Utils.displayImageSetSize(imageUrl, imageview, 200, 200);
		}
	
}
