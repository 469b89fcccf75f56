/*
 * A grid adapter for the popup's form entries: each cell shows an icon chosen by position and the
 * entry's title. A tap on a cell's icon first notifies the GridviewPopWindow listener, which
 * closes the popup and, for the last cell, opens the full list. For every other cell, the holder
 * itself then opens ShenPiCreateActivity with that entry's title and id.
 */
package com.dalrinor.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.oa.controller.activity.ShenPiCreateActivity;
import com.dalrinor.workspace.oa.model.db.bean.DBFormList;

import java.util.ArrayList;
import java.util.List;

class PopBottomAdapter extends RecyclerView.Adapter<PopBottomAdapter.PopBottomAdapterViewHolder> {

	private Context context;
	private List<DBFormList> datalist = new ArrayList<DBFormList>();
	private GridviewPopWindow.ItemOnClickListener listener;
	public PopBottomAdapter(Context context,List<DBFormList> dataList,GridviewPopWindow.ItemOnClickListener itemOnClickListener){
		this.context = context;
		this.datalist.clear();
		// The adapter keeps its own copy of the list. Size checks and lookups below use this copy.
		this.datalist.addAll(dataList);
		this.listener = itemOnClickListener;
		this.notifyDataSetChanged();
	}
	@Override
	public PopBottomAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PopBottomAdapterViewHolder holder =  new PopBottomAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gridpop_bottom,parent,false));
		return holder;
	}

	@Override
	public void onBindViewHolder(PopBottomAdapterViewHolder holder, int position) {
		String namestr = datalist.get(position).getTitle();
		holder.showhead(position,namestr);

	}

	@Override
	public int getItemCount() {
		// If the list is null, the grid shows zero cells.
		return datalist!=null?datalist.size():0;
	}

	public class PopBottomAdapterViewHolder extends RecyclerView.ViewHolder {
		private UserIconImageView view;
		private TextView nametv;
		public PopBottomAdapterViewHolder(View itemView) {
			super(itemView);
			view = (UserIconImageView) itemView.findViewById(R.id.gridpop_image_head);
			nametv = (TextView) itemView.findViewById(R.id.tv_gridpop_name);
			// Only the icon is clickable. Taps on the title text are not handled.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// getAdapterPosition is read at tap time, so it reflects the cell's
						// current position rather than the position it was bound at.
						listener.onItemClick(getAdapterPosition());
					}
					// For example, with 5 cells, positions 0–3 open the create screen with
					// fromType 0, while position 4, the "more" entry, opens nothing here.
					if (getAdapterPosition()!=datalist.size()-1) {
						Intent intent = new Intent(context, ShenPiCreateActivity.class);
						intent.putExtra("fromType", 0);
						intent.putExtra("title_name", datalist.get(getAdapterPosition()).getTitle());
						intent.putExtra("formId", datalist.get(getAdapterPosition()).getId());
						context.startActivity(intent);
					}

				}
			});

		}
		/**
		 * The icon follows position, not content. With 3 forms, the "more" entry sits at position
		 * 3 and gets icon_gonggao. icon_more_normal appears only when there are six cells.
		 * Positions above 5 set no image.
		 */
		public void showhead(int pos, String name){
			if (pos==0){
				view.setImageResource(R.drawable.guangbo);
			}else  if (pos==1){
				view.setImageResource(R.drawable.icon_aite);
			}else if (pos==2){
				view.setImageResource(R.drawable.icon_daibanricheng);
			}else if (pos==3){
				view.setImageResource(R.drawable.icon_gonggao);
			}else if (pos==4){
				view.setImageResource(R.drawable.icon_gongzuohuibao);
			}else if (pos==5){
				view.setImageResource(R.drawable.icon_more_normal);
			}
			view.setTag(pos);
			nametv.setText(name);
		}

		/**
		 * uid must be decimal text, because Long.parseLong throws NumberFormatException otherwise.
		 * The avatar is set when the user lookup calls back.
		 */
		public void displayImage(String uid) {

			UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(uid), new DMListener<DBUserInfo>() {
				@Override
				public void onFinish(DBUserInfo data) {
					UserManager.getInstance().displayUserAvatar(view,data.getId());
				}
			});
		}

	}

}
