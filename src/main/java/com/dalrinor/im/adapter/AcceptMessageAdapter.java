/*
 * Shows a list of members with an avatar, a name and a selection marker, and lets rows be tapped
 * to mark them only when the constructor's boolean argument is true. getView binds each row and
 * fills a recycled view holder, while SelectMemberListener flips the marker and updates
 * selectedMembers. Those two share the set: the listener writes it and getView reads it back
 * whenever a row is rebound.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBMember;
import com.telnozo.utils.log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AcceptMessageAdapter extends BaseAdapter {

	private Context context;
	private List<DBMember> members;
	private boolean isRead = false;
	/**
	 * Holds the members tapped so far; HashSet lookups use DBMember's equals and hashCode.
	 */
	private Set<DBMember> selectedMembers = new HashSet<>();

	public AcceptMessageAdapter(Context _context, List<DBMember> _members, boolean isUnread) {
		context = _context;
		members = _members;
		isRead = isUnread;
		log.e("isRead   : " + isRead);
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		MyViewHolder viewHolder;
		if (converView == null) {
			viewHolder = new MyViewHolder();
			// Inflated without a parent, so the layout's root parameters are not applied.
			converView = LayoutInflater.from(context).inflate(R.layout.item_im_msgread_list, null);
			viewHolder.ivPic = converView.findViewById(R.id.circle_pic);
			viewHolder.ivSelect = (ImageView)converView.findViewById(R.id.ivSelected);
			viewHolder.tvName = (TextView)converView.findViewById(R.id.tvMemberName);
			converView.setTag(viewHolder);
		} else {
			viewHolder = (MyViewHolder) converView.getTag();
		}
		// Rebinding the holder's member matters because the listener reads it at click time, and a
		// recycled view must act on its current row.
		viewHolder.member = members.get(position);
		// The marker is restored from the set on every bind; a recycled row would otherwise keep
		// the marker of the row it showed before.
		viewHolder.ivSelect.setVisibility(selectedMembers.contains(viewHolder.member) ? View.VISIBLE : View.GONE);
		// 显示头像 姓名
		if (null != members.get(position)) {
			UserInfoManager.getInstance().displayFaceImage(viewHolder.ivPic, members.get(position).getUid());
			String name = members.get(position).getName();
			viewHolder.tvName.setText(name == null ? "" : name);
		}
		if (isRead ) {
			converView.setOnClickListener(new SelectMemberListener(viewHolder));
		}else{
			// Cleared so that a recycled view does not keep a listener from an earlier bind.
			converView.setOnClickListener(null);
		}
		return converView;
	}

	private class SelectMemberListener implements View.OnClickListener{

		private MyViewHolder viewHolder;
		public SelectMemberListener(MyViewHolder _viewHolder) {
			viewHolder = _viewHolder;
		}

		@Override
		public void onClick(View v) {
			// The visibility shown on screen decides the toggle, so the set and the marker must
			// stay in step.
			if (viewHolder.ivSelect.isShown()) {
				selectedMembers.remove(viewHolder.member);
				viewHolder.ivSelect.setVisibility(View.GONE);
			}else{
				selectedMembers.add(viewHolder.member);
				viewHolder.ivSelect.setVisibility(View.VISIBLE);
			}
		}
	}

	public class MyViewHolder{
		private View ivPic;
		private TextView tvName;
		private ImageView ivSelect;
		private DBMember member;

	}
}
