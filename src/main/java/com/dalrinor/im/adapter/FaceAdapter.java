/*
 * Fills one page of an emoji picker grid. Each page shows ChatUtil.NUM entries from the shared
 * Emotions.DATA array, offset by the page index, plus one extra final cell that shows an image
 * instead of emoji text. A static hook lets a caller register a send-message callback.
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.im.tools.ChatUtil;
import com.dalrinor.im2.utils.tools.Emojicon;
import com.dalrinor.im.tools.Emotions;
import com.dalrinor.view.EmojiconTextView;
import com.telnozo.utils.log;

public class FaceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int currentPage = 0;
	private Emojicon[] data;
	public FaceAdapter(Context c,  int currentPage) {
		inflater = LayoutInflater.from(c);
		this.currentPage=currentPage;
		initData();
	}

	private void initData(){
		try {
			data = Emotions.DATA;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
			// There is always one more cell than emoji per page. With NUM of 20, positions 0 to 19
			// show emoji and position 20 is the image cell.
			return ChatUtil.NUM + 1;
	}

	@Override
	public Object getItem(int position) {
		// Maps a page-local position to a global array index. On page 2 with NUM of 20, position 5
		// reads data[45].
		return data[(currentPage * ChatUtil.NUM) + position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.chat_face_send,parent, false);
			viewHolder.faceIV = (EmojiconTextView) convertView.findViewById(R.id.face_iv);
			viewHolder.face = (ImageView) convertView.findViewById(R.id.iv_face);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both views get their visibility set on every bind because a recycled cell may come from
		// either kind of position.
		if(position == ChatUtil.NUM){
			viewHolder.face.setVisibility(View.VISIBLE);
			viewHolder.faceIV.setVisibility(View.GONE);
		}else{
			viewHolder.face.setVisibility(View.GONE);
			viewHolder.faceIV.setVisibility(View.VISIBLE);
			// Uses the same index formula as getItem. Page 1 with NUM of 20 at position 3 reads
			// data[23].
			int count = ChatUtil.NUM*currentPage + position;
			log.i("count-->"+count);
			Emojicon emoji = data[count];
			viewHolder.faceIV.setText(emoji.getEmoji());
		}
		return convertView;
	}

	public static class ViewHolder {
		EmojiconTextView faceIV;
		ImageView face;
	}

	/**
	 * Static, so one listener is shared by every FaceAdapter instance and the last one registered
	 * replaces any earlier one.
	 */
	public static OnSendMessageListener listener;

	public interface OnSendMessageListener {
		public void sendMessage();
	}

	public static void setOnSendMessageListener(OnSendMessageListener listener) {
		FaceAdapter.listener = listener;
	}

}
