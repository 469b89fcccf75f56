/*
 * Shows topic search results as rows and opens ConversationCreateActivity for the tapped topic.
 * When a search keyword has been set through setTitle, each bound row highlights that keyword in
 * its title. It also tells the MatcherListener whether the keyword equals the whole filtered
 * title. Rows reuse their views through a static holder kept in the view's tag.
 */
package com.dalrinor.im2.oldcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.ConversationCreateActivity;
import com.dalrinor.im2.model.http.response.TopicSearchResponse;
import com.dalrinor.im2.utils.IMUserUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.KeywordUtil;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter{
	private List<TopicSearchResponse> dataList = new ArrayList<TopicSearchResponse>();
	private MatcherListener listener;
	private Context context;
	private String title;
	
	/**
	 * Keeps the caller's list by reference, so setEmpty clears the caller's list as well.
	 */
	public TopicAdapter(Context context, List<TopicSearchResponse> dataList){
		this.context = context;
		this.dataList = dataList;
	}
	
	public void setListener(MatcherListener listener){
		this.listener = listener;
	}
	
	public void setEmpty(){
		dataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Only stores the keyword and triggers no refresh. Rows already on screen keep their old title
	 * until they are bound again.
	 */
	public void setTitle(String title){
		this.title = title;
	}
	
	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "SetTextI18n", "InflateParams" }) 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TopicSearchResponse info = dataList.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_im_conversation, null);
			viewHolder.circleView = (RoundImageView)convertView.findViewById(R.id.round_image_view_send);
			viewHolder.tvTitleName = (TextView)convertView.findViewById(R.id.tv_title_name);
			viewHolder.tvUserName = (TextView)convertView.findViewById(R.id.tv_username);
			viewHolder.tvTopicDate = (TextView)convertView.findViewById(R.id.tv_topic_date);
			viewHolder.tvContent = (TextView)convertView.findViewById(R.id.tv_cv_content);
			viewHolder.tvPersonNumber = (TextView)convertView.findViewById(R.id.tv_person_number);
			viewHolder.tvCommentNumber = (TextView)convertView.findViewById(R.id.tv_comment_number);
			viewHolder.left = (TextView)convertView.findViewById(R.id.tv_tag_left);
			viewHolder.right = (TextView)convertView.findViewById(R.id.tv_tag_right);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Highlighting needs both a keyword and a title. Otherwise the two tag views are hidden
		// and the title is wrapped in hashes: a title Sports with no keyword shows #Sports#.
		if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(info.getTitle())){
			SpannableString spannableString= KeywordUtil.matcherSearchTitle(context.getResources().getColor(R.color.light_blue), info.getTitle(), title);
			viewHolder.left.setVisibility(View.VISIBLE);
			viewHolder.right.setVisibility(View.VISIBLE);
			viewHolder.tvTitleName.setText(spannableString);
			
			// The listener is called on every bind. A row whose filtered title equals the keyword
			// sends true with its item, and any other row sends false with null, so the last row
			// bound decides what the listener last received.
			if(title.equals(Utils.StringFilter(info.getTitle()))){
				if(listener != null){
					listener.isMatcher(true,info);
				}
			}else{
				if(listener != null){
					listener.isMatcher(false,null);
				}
			}
			
		}else{
			viewHolder.left.setVisibility(View.GONE);
			viewHolder.right.setVisibility(View.GONE);
			viewHolder.tvTitleName.setText("#"+info.getTitle()+"#");
		}
		IMUserUtils.displayUserAvatar(viewHolder.circleView, info.getUid());
		viewHolder.tvTopicDate.setText(TimeUtil.getMonthAndDayStick(info.getInsert_time()));
		// The canyuren string resource is a format pattern filled with the topic's participant
		// count.
		String personfm = String.format(context.getResources().getString(R.string.canyuren), info.getActor_num());
		viewHolder.tvPersonNumber.setText(personfm);
		
		// A new click listener is set on each bind so a recycled view opens the topic it now
		// shows. The intent passes that topic's title, its id as stickid and its group id as
		// groupid.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context,ConversationCreateActivity.class);
				it.putExtra("title", info.getTitle());
				it.putExtra("stickid", info.getId());
				it.putExtra("groupid", info.getGroup_id());
				context.startActivity(it);
			}
		});
		
		return convertView;
	}
	
	
	final static class ViewHolder{
		RoundImageView circleView;
		TextView tvTitleName;
		TextView tvUserName;
		TextView tvTopicDate;
		TextView tvContent;
		TextView tvPersonNumber;
		TextView tvCommentNumber;
		TextView left;
		TextView right;
		
	}
	
	//搜索标题是否与话题完全匹配的监听
	public interface MatcherListener{
		/**
		 * Receives whether the keyword exactly matches a row's filtered title, with that row's
		 * item on a match and null otherwise.
		 */
		void isMatcher(boolean isMatcher,TopicSearchResponse info);
	}
		
}
