/*
 * Drives the member grid on a chat settings screen: member tiles come first, then an "add" tile
 * and, for some groups, a "delete" tile. The constructor fills members, which is shown and capped,
 * and memberIds, which holds every id, from the group record or from the single chat partner.
 * getCount decides how many extra tiles follow the members, and getView maps each position to a
 * member, the add action or the delete action. The add tile opens contact selection with memberIds
 * preselected, and it posts a sticky id-to-name map.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.User;
import com.dalrinor.contact.activity.ContactSelectedActivity;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.view.view.activity.ChatMessageSettingActivity;
import com.dalrinor.im.view.view.activity.GroupAllMembersActivity;
import com.dalrinor.im.view.view.activity.UserInfoActivity;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Event;
import com.dalrinor.utils.WActivityManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class AddToGroupAdapter extends BaseAdapter{
	
	private ChatMessageSettingActivity instance;
	/**
	 * Read once at construction; if it is null, initData adds nothing and the grid shows only
	 * action tiles.
	 */
	private User user = WApplication.spLogin.getObject("user", User.class);
	private List<DBBaseMember> members;;
	private String leader;
	private ArrayList<String> memberIds;
	private DBBaseMember dbmember;

	public AddToGroupAdapter(ChatMessageSettingActivity _instance,DBBaseMember _member) {
		super();
		this.instance = _instance;
		members = new ArrayList<>();
		memberIds = new ArrayList<String>();
		dbmember = _member;
		initData();
		getMap(members);
	}
	
	private void initData()
	{
		if (null != user) {
			DBMemberModel.getInstance().getBaseMemberInfo(user.getUid());
			// Group chats list the creator first, unless the creator id is the literal "25".
			if (dbmember.isGroup()) {//添加群成员需要判断群类型
				DBGroup group = DBGroupModel.getInstance().getInfoSync(dbmember.getId());
				leader = group.getCreator();//获取创建者
				if (!leader.equals("25")) {
					memberIds.add(leader);
					DBMember dbMember = DBMemberModel.getInstance().getInfo(leader);
					if (dbMember != null) {
						members.add(dbMember);
					}
				}
				// The cap counts the creator too: a normal group with 30 members shows the creator
				// plus 17 others, while memberIds still receives all 30 ids.
				int number = 18;//普通群最多展示18个成员
				if (group.isDepartGroup() || group.isEnterPriseGroup()) {//企业群和部门群
					number = 20;
				}
				List<String> list = group.getMemberIds();
				for (String id :list) {
					if (!leader.equals(id)) {//过滤掉群主
						memberIds.add(id);
						DBBaseMember member = DBMemberModel.getInstance().getBaseMemberInfo(id);
						// Every non-creator id goes into memberIds, but only the first entries
						// under the cap become tiles.
						if (members.size() < number ) {//最多展示number个成员
							members.add(member);
						}
					}
				}
				
			}else {
				// A one-to-one chat shows just the partner.
				memberIds.add(dbmember.getId());
				members.add(dbmember);
			}
		}
	}

	/**
	 * Builds an id-to-name map and skips null entries; a repeated id keeps the last name.
	 */
	private Map<String,String> getMap(List<DBBaseMember> _members)
	{
		Map<String, String> map = new HashMap<>();
		if (!_members.isEmpty()) {
			for (DBBaseMember dbMember : _members) {
				 if (dbMember != null) {
						map.put(dbMember.getId(), dbMember.getName());
				}
			}
		}
		return map;
	}

	public List<DBBaseMember> getMembers() {
		return members;
	}

	@Override
	public int getCount() {
		// Example: a normal group with 10 shown members gives 12 (add and delete tiles); an
		// enterprise, department, left or quitType 1 group gives 10; a one-to-one chat gives
		// members plus 1 (add only).
		if (dbmember.isGroup()) {
			DBGroup group = DBGroupModel.getInstance().getInfo(dbmember.getId());
			if (group.isEnterPriseGroup() || group.isDepartGroup() || DBGroupModel.getInstance().isOutOfGroup(dbmember.getId()) 
					|| group.getQuitType() == 1) {//企业群 部门群 退出群聊 已经不是群成员
				return members.size();
			}else {
				return members.size() + 2;
			}
		}
		return members.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the member.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(instance).inflate(R.layout.group_setting_item, parent, false);
		}
		final View circleImage = Utils.ViewHolder.get(convertView, R.id.circle_image_head_commen);
		TextView member_name = (TextView) Utils.ViewHolder.get(convertView, R.id.gv_textview_item);
		if (position < members.size()) {
			final DBMember member = (DBMember) members.get(position);
			if (member != null) {
				CircleHeader.display(circleImage, member);
				// The creator's avatar gets the group-leader badge.
				if (member.getUid().equals(leader)) {
					CircleHeader.setGroupLeader(circleImage, true);
				}		
				member_name.setText(member.getName());
				circleImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The profile is opened from whichever activity is current at click time.
						Context context = WActivityManager.getInstance().currentActivity();
						Intent intent = new Intent(context, UserInfoActivity.class);
						intent.putExtra("uid", member.getUid());
						context.startActivity(intent);

					}
				});
			}	
		}else {
			// The position just after the members is the add tile.
			if (position == members.size()) {
				CircleHeader.display(circleImage, R.drawable.icon_add_circle);
				member_name.setText(null);
				circleImage.setOnClickListener(new AddMemberToGroupListener(dbmember,getMap(members)));
			}if (position == (members.size() + 1)) {
				
				member_name.setText(null);
				CircleHeader.display(circleImage, R.drawable.icon_delete);
				circleImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DBGroup mcurrentRoom = DBGroupModel.getInstance().getInfo(dbmember.getId());
						// Only the creator may open the member list in delete mode, and the shared
						// selection is reset before that.
						if(mcurrentRoom.isCreator())
						{
							UserSelectedManager.getInstance().reset();
							Intent it = new Intent(instance,GroupAllMembersActivity.class);
							it.putExtra("groupId", dbmember.getId());
							it.putExtra("type", "delete");
							instance.startActivity(it);
							
						}else{
							ToastView.toast(instance, "只有群主才能删人", "s");
						}
					}
				});
			}
		}
		return convertView;
	}
	
	private class AddMemberToGroupListener implements View.OnClickListener {
		
		private DBBaseMember member;
		private Intent intent;
		/**
		 * Replaced in the constructor with the map taken when the tile was bound.
		 */
		private Map<String,String> map = new Hashtable<>();
		
		public AddMemberToGroupListener(DBBaseMember _member,Map<String,String> _map) {
			super();
			this.member = _member;
			this.map = _map;
		}
		
		@Override
		public void onClick(View v) {
		intent = new Intent(instance,ContactSelectedActivity.class);
		intent.setAction("tag.chat.view");
		ContactOptions selecter = new ContactOptions();
			// For a group, the existing members are preselected, and a confirmed selection is
			// added to the chat.
			if (member.isGroup()) {
				selecter.setGroupId(member.getId());
				
				selecter.setHasSelectMembers(memberIds);
				
				UserSelectedManager.getInstance().setListener(new SelecterListener() {
	
					@Override
					public void onResult(List<UserInfoSelected> sels) {
						UserSelectedManager.getInstance().addUserByChat();
					}
				}).intent(selecter);
			}if (!member.isGroup()) {
				List<String> uids = new ArrayList<String>();
				uids.addAll(memberIds);
				uids.add(com.dalrinor.utils.Utils.getUserId());
				selecter.setHasSelectMembers(uids);
				UserSelectedManager.getInstance().setListener(new SelecterListener() {

					@Override
					public void onResult(List<UserInfoSelected> sels) {
						UserSelectedManager.getInstance().createGroup();
						UserSelectedManager.getInstance().onSuccess();
					}
				}).intent(selecter);
			}
			// Posted sticky so that a subscriber registering after this click still receives the
			// member names.
			EventBus.getDefault().postSticky(new Event(map));
		}				
		
	}
}
