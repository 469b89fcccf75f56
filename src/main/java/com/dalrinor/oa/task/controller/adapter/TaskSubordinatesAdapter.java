/*
 * Lists per-subordinate task counts. Each row shows a head image, a user name looked up
 * asynchronously, total, done and undone counts and a completion percent. A click opens
 * TaskSubordinatesListActivity for that row's uid. Rows reuse views through a ViewHolder stored as
 * the view tag. The data list is kept by reference and not copied, so changes to it show once the
 * list redraws.
 */
package com.dalrinor.oa.task.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.task.controller.activity.TaskSubordinatesListActivity;
import com.dalrinor.common.http.response.task.TaskSubordinatesResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;

import java.util.List;

public class TaskSubordinatesAdapter extends BaseAdapter {
	private Context mContext;
	private List<TaskSubordinatesResponseModel> data;
	/**
	 * Passed unchanged to TaskSubordinatesListActivity on every row click.
	 */
	private boolean isRelateOutWork;
	public TaskSubordinatesAdapter(Context mContext,List<TaskSubordinatesResponseModel> data,boolean isRelateOutWork){
		this.mContext=mContext;
		this.data=data;
		this.isRelateOutWork=isRelateOutWork;
	}
	@Override
	public int getCount() {
		// A null list shows as an empty list.
		return data!=null?data.size():0;
	}

	@Override
	public Object getItem(int i) {
		// Rows have no item object or id; getView reads the list directly by position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final ViewHolder viewHolder;
		if (convertView == null || position == 0) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_subordinates,null);
			viewHolder.circle_image_head= (RoundImageView) convertView.findViewById(R.id.circle_image_head);
			viewHolder.tv_username= (TextView) convertView.findViewById(R.id.tv_username);
			viewHolder.tv_count= (TextView) convertView.findViewById(R.id.tv_count);
			viewHolder.tv_finished= (TextView) convertView.findViewById(R.id.tv_finished);
			viewHolder.tv_unfinished= (TextView) convertView.findViewById(R.id.tv_unfinished);
			viewHolder.tv_wanchenglv= (TextView) convertView.findViewById(R.id.tv_wanchenglv);
			viewHolder.title= (RelativeLayout) convertView.findViewById(R.id.title);
			viewHolder.child= (RelativeLayout) convertView.findViewById(R.id.child);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Odd rows are white and even rows from 2 on are grey. Row 0 always gets a new view, so it
		// keeps the layout's own background.
		if(position%2==1){
			viewHolder.child.setBackgroundColor(Color.WHITE);
		}else if(position!=0){
			viewHolder.child.setBackgroundColor(Color.parseColor("#f3f5f7"));
		}
		// The title section is hidden on every row, reused or new.
		viewHolder.title.setVisibility(View.GONE);
		TaskUtils.displayHeadImage(viewHolder.circle_image_head,data.get(position).getUid());
		// The name is filled in when the lookup finishes. With no user or no name, the text view
		// stays empty.
		final Object rowUid = data.get(position).getUid();
		viewHolder.tv_username.setText("");
		// Tags the name view with this row's uid. A lookup that finishes after the view was reused
		// for another row then sees a different tag and leaves the text alone.
		viewHolder.tv_username.setTag(rowUid);
		TaskUtils.getMember(data.get(position).getUid(), new DMListener<DBUserInfo>() {
			@Override
			public void onFinish(DBUserInfo mmber) {
				if(mmber!=null&&mmber.getUsername()!=null&&rowUid.equals(viewHolder.tv_username.getTag())){
					viewHolder.tv_username.setText(mmber.getUsername());
				}
			}
		});
		viewHolder.tv_count.setText(""+data.get(position).getTotal());
		viewHolder.tv_finished.setText(""+data.get(position).getDone());
		viewHolder.tv_unfinished.setText(""+data.get(position).getUndone());
		// Example: done 3 of total 4 gives 0.75 * 100 = 75, so "75%". The cast truncates, so 2 of
		// 3 shows "66%". With total 0 and done 0, NaN casts to 0 and shows "0%".
		viewHolder.tv_wanchenglv.setText((int) ((data.get(position).getDone() / (double) data.get(position).getTotal())*100)+"%");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The uid's string form must parse as an int, or Integer.parseInt throws
				// NumberFormatException when the row is clicked.
				TaskSubordinatesListActivity.doStartActivity(mContext,"com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity",isRelateOutWork,Integer.parseInt(""+data.get(position).getUid()));
			}
		});
		return convertView;
	}
	
	
	/**
	 * Holds the row's child views so that reused rows skip findViewById.
	 */
	static final class ViewHolder {
		public RelativeLayout title;
		public RelativeLayout child;
		public com.dalrinor.user.view.RoundImageView circle_image_head;
		public TextView tv_username;
		public TextView tv_count;
		public TextView tv_finished;
		public TextView tv_unfinished;
		public TextView tv_wanchenglv;
	}
}
