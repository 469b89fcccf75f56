/*
 * Backs a list of users and maps rows to first-letter sections for SectionIndexer. The mode set in
 * the constructor picks the row layout: 0 shows names only, and 1 shows name and mail with a
 * header block above the first row. Rows reuse recycled views through the ViewHolder2 stored as
 * each view's tag.
 */
package com.dalrinor.view.sortListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class SortListAdapter2 extends BaseAdapter implements SectionIndexer {

	private List<DBUserInfo> users = null;

	private Context context;
	private int mode=0; //模式为0是 按照人员显示，为1是按照邮箱显示

	public SortListAdapter2(Context context, List<DBUserInfo> list,int mode) {
		this.context = context;
		this.users = list;
		this.mode=mode;
	}

	/** 
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void setData(List<DBUserInfo> list,int modes) {

		this.users = list;
		notifyDataSetChanged();
	}

	/**
	 * Inflates the row on first use and caches its TextViews in the tag, while recycled views go
	 * straight to binding. The catalog label is always hidden in this layout.
	 */
	public View getMemberItemView(int position, View convertView, ViewHolder2 holder){
		final ViewHolder2 viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_member, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}
		viewHolder.titleView.setText(this.users.get(position).getUsername());
		viewHolder.catalogView.setVisibility(View.GONE);
		return convertView;
	}

	public View getMailItemView(int position, View convertView, ViewHolder2 holder){
		final ViewHolder2 viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mail_fragment_search, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.mailView = (TextView) convertView.findViewById(R.id.mail);
			viewHolder.contactLayout=(LinearLayout)convertView.findViewById(R.id.contacat);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}
		getSectionForPosition(position);
		// Only the first row shows the contact header, and the else branch is needed because a
		// recycled view may still have it visible.
		if(position==0){
			viewHolder.contactLayout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.contactLayout.setVisibility(View.GONE);
		}
		viewHolder.titleView.setText(this.users.get(position).getUsername());
		viewHolder.mailView.setText(this.users.get(position).getEmailForSearchCascade());
		return convertView;
	}


	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// A mode other than 0 or 1 returns the incoming view unchanged.
		if(mode==1)
			view=getMailItemView(position,view,null);
		if(mode==0)
			view=getMemberItemView(position,view,null);
		return view;
	}




	@Override
	public int getCount() {
		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static final class ViewHolder2 {
		TextView catalogView;
		TextView titleView;
		TextView mailView;
		LinearLayout contactLayout;
	}


	/**
	 * Scans linearly for the first user whose pinyin, upper-cased, starts with the char whose code
	 * is sectionIndex, e.g. 90 ('Z') matches "zhang"; returns -1 if none does.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			DBUserInfo user = this.users.get(i);
			String py = user == null ? null : user.getPinyin();
			if (py != null && py.length() > 0 && py.toUpperCase().charAt(0) == sectionIndex)
				return i;
		}
		return -1;
	}
	@Override
	public int getSectionForPosition(int position) {
		DBUserInfo user = this.users.get(position);
		if(user!=null){
			    String py=user.getPinyin();
				if(py!=null&&py.length()>0)
					  return py.charAt(0);
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// Returns null, so sections are addressed only by the char codes above.
		return null;
	}


}
