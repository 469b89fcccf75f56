/*
 * Lists per-conversation message search counts from SearchMessageCount, each row naming the chat
 * partner or group and showing how many matching records it holds. A row is one-to-one when uid
 * and vid are both known members, and then shows vid's member name and avatar. Otherwise the
 * non-member id is looked up as a group. A missing member name or group record leaves the title
 * empty instead of failing, and rows end with count text built from getNumber.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.utils.CircleHeader;

import java.util.ArrayList;
import java.util.List;

public class MessageSortAdapter extends BaseAdapter {

	private Context mContext;
	private List<SearchMessageCount> list = null;
	private int flag = 0;

	public MessageSortAdapter(Context mContext, List<SearchMessageCount> list, int flag) {
		this.mContext = mContext;
		this.list = list;
		this.flag = flag;
	}

	public void updateListView(List<SearchMessageCount> list, int flag) {
		this.list = list;
		this.flag = flag;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		SearchMessageCount countModel = list.get(position);

		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_search_message, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_search_content);

			viewHolder.rl_image_head = view.findViewById(R.id.rl_image_head);
			viewHolder.headimage_group_1 = view.findViewById(R.id.headimage_group_1);
			viewHolder.headimage_group_2 = view.findViewById(R.id.headimage_group_2);

			viewHolder.circleView = view
					.findViewById(R.id.circle_image_head_commen);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		String uid = list.get(position).getUid();
		String vid = list.get(position).getVid();


		if(DBMemberModel.getInstance().isMember(uid) && DBMemberModel.getInstance().isMember(vid)) {
			// 点对点聊天显示 vid 信息
			viewHolder.circleView.setVisibility(View.VISIBLE);
			viewHolder.rl_image_head.setVisibility(View.GONE);
			DBMember dbMember = DBMemberModel.getInstance().getInfo(vid);
			// If the member record or its name is missing, the title is cleared.
			if(dbMember!=null&&dbMember.getName()!=null){
				viewHolder.tvTitle.setText(dbMember.getName());
			} else {
				viewHolder.tvTitle.setText("");
			}
			UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView, vid);
		} else {
			// At least one id is a non-member here, so one lookup runs; uid is used first when
			// both are non-members.
			DBGroup dbGroup = null;
			if (!DBMemberModel.getInstance().isMember(uid)){
				// uid 非人员
				dbGroup =DBGroupModel.getInstance().getInfo(uid);
			} else if (!DBMemberModel.getInstance().isMember(vid)) {
				// vid 非人员
				dbGroup =DBGroupModel.getInstance().getInfo(vid);
			}

			// With no group record the row returns early with an empty title and the count text,
			// and the avatar views keep whatever visibility and image they had before.
			if(dbGroup==null){
				viewHolder.tvTitle.setText("");
				viewHolder.tvLetter.setText(list.get(position).getNumber() + "条相关聊天记录");
				return view;
			}
			ArrayList<String> memberIdList = dbGroup.getMemberIds();
			// A null or empty member list leaves the avatar views untouched. One member shows the
			// group drawable; two or more show the first two members' faces.
			if(memberIdList!=null&&memberIdList.size()>=1) {
				if(memberIdList.size() == 1) {
					viewHolder.circleView.setVisibility(View.VISIBLE);
					viewHolder.rl_image_head.setVisibility(View.GONE);
					CircleHeader.display(viewHolder.circleView, R.drawable.qun);
				} else if(memberIdList.size() >= 2) {
					viewHolder.circleView.setVisibility(View.GONE);
					viewHolder.rl_image_head.setVisibility(View.VISIBLE);
					UserInfoManager.getInstance().displayFaceImage(viewHolder.headimage_group_1,  memberIdList.get(0));
					UserInfoManager.getInstance().displayFaceImage(viewHolder.headimage_group_2,  memberIdList.get(1));
				}
			}


			viewHolder.tvTitle.setText(dbGroup.getName());
		}
		// The count text is the number followed by a related-chat-records label, so a count of 3
		// shows 3 then that label.
		viewHolder.tvLetter.setText(list.get(position).getNumber() + "条相关聊天记录");
		return view;
	}

	/**
	 * Looks up the base member record for sid and returns its group flag; the record must not be
	 * null.
	 */
	private boolean isGroup(String sid) {
		DBBaseMember dm = DBMemberModel.getInstance().getBaseMemberInfo(sid);
		return dm.isGroup();
	}

	final static class ViewHolder {
		TextView tvTitle;
		TextView tvLetter;

		View circleView;
		View rl_image_head;
		View headimage_group_1;
		View headimage_group_2;

	}
}
