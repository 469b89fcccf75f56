/*
 * Builds the settings screen for one chat, either a one-to-one contact or a group, from the member
 * passed to the constructor or setMember and from the local group, member and session stores.
 * initView reads those stores to decide which rows and buttons are visible and fills the member
 * grid. It also loads the session whose top and disturb flags set the two slide switches, and the
 * switch listeners write changes back to that session. Clicks open the rename, member list and
 * transfer screens, or confirm quit and dismiss requests sent through IMGroup. While the view
 * exists the fragment is on the event bus: group change events reload the member and rerun
 * initView, and manage or delete-success events close the host activity.
 */
package com.dalrinor.im.view.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.User;
import com.dalrinor.im.adapter.AddToGroupAdapter;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBSessionModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.IMGroup;
import com.dalrinor.im.view.view.activity.ChangGroupNameActivity;
import com.dalrinor.im.view.view.activity.ChatMessageSettingActivity;
import com.dalrinor.im.view.view.activity.GroupAllMembersActivity;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.CustomGridView;
import com.dalrinor.view.SildeButton;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The host must be a ChatMessageSettingActivity, because onAttach casts the attaching activity to
 * it.
 */
public class ChatMessageSetUpFragment extends Fragment implements View.OnClickListener {
	private View view;
	private CustomGridView gridViewMembers;
	private RelativeLayout gname;
    private TextView tvGname;
	private Button btnDelete;
	private SildeButton btnTop;
	private SildeButton btnDisturb;
	private ChatMessageSettingActivity activity;
	/**
	 * The chat whose settings are shown; most branches of initView run only when it is non-null.
	 */
	private DBBaseMember member = null;
	/**
	 * Set only in initView, and checked in onClick to block the rename screen.
	 */
	private boolean isDev = false;   // 是否为部门群或企业群
	/**
	 * Loaded in initView by the member id; when no session row exists it stays null and the switch
	 * listeners save nothing.
	 */
	private DBSession session = null;  // 手动点击toggle button，则设session状态
    /**
     * Replaced on every initView run and on a request-code-2 result.
     */
    private AddToGroupAdapter adapter;

	public ChatMessageSetUpFragment() {
	}

	/**
	 * A fragment recreated by the system goes through the empty constructor instead, so it starts
	 * with a null member unless setMember is called.
	 */
	@SuppressLint("ValidFragment")
	public ChatMessageSetUpFragment(DBBaseMember member) {
		this.member = member;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host of any other activity type makes this cast throw ClassCastException; the stored
		// activity is later used as the adapter's context.
		this.activity = (ChatMessageSettingActivity) activity;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so no layout params from the container apply, which is what the
		// lint suppression covers.
		view = inflater.inflate(R.layout.fragment_message_setup, null);
		initView();
		// Registration comes after initView, so subscribers that call initView again only run once
		// the views exist; onDestroyView unregisters.
		EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Finds every view and sets its visibility from the chat kind and the user's role; subscribers
	 * call this again, so each run finds the views again and sets new listeners and a new adapter.
	 */
	private void initView() {
		gridViewMembers = (CustomGridView) view.findViewById(R.id.gv_group_members);
		gname = (RelativeLayout) view.findViewById(R.id.lly_group_gname);
        RelativeLayout layoutAllMembers = (RelativeLayout) view.findViewById(R.id.rl_all_members);

        ImageView img_group_name_more = (ImageView) view.findViewById(R.id.img_group_name_more);  // 修改群组名称入口箭头
        ImageView iv_tag = (ImageView) view.findViewById(R.id.iv_tag_dev);//  企业群和部门群图标

		if(member != null){
            // 部门群，企业群不可改名
            isDev = DBGroupModel.getInstance().isDevOrEnterPrise(member.getId());
            // The rename arrow shows only to the creator of a normal group; for a one-to-one chat
            // isGroupLeader returns false, so the arrow is hidden.
            if (isGroupLeader(member) && !isDev) {
                img_group_name_more.setVisibility(View.VISIBLE);
            } else {
                img_group_name_more.setVisibility(View.GONE);
            }

            if (isDev) {
                iv_tag.setVisibility(View.VISIBLE);
                DBGroup group = DBGroupModel.getInstance().getInfo(member.getId());
                // Enterprise is checked before department, so a group that reports both gets the
                // enterprise icon; if it reports neither, the tag is visible and this code sets no
                // background on it.
                if (group.isEnterPriseGroup()) {
                    iv_tag.setBackgroundResource(R.drawable.enterprise);
                }else if (group.isDepartGroup()) {
                    iv_tag.setBackgroundResource(R.drawable.department);
                }
            }
        }

        RelativeLayout layoutGroupLeader = (RelativeLayout) view.findViewById(R.id.rl_group_leader);
        TextView tvGroupLeader = (TextView) view.findViewById(R.id.tv_group_leader);
        Button BtnTransfer = (Button) view.findViewById(R.id.btn_transfer);
        BtnTransfer.setOnClickListener(this);
        Button dismissBtn = (Button) view.findViewById(R.id.btn_dismiss);
        dismissBtn.setOnClickListener(this);
        LinearLayout layoutOperaBtn = (LinearLayout) view.findViewById(R.id.ll_leader_operate);

        LinearLayout layoutGroupDelete = (LinearLayout) view.findViewById(R.id.ll_delete_group);
		
		RelativeLayout disturb = (RelativeLayout) view.findViewById(R.id.cv_disturb);
        // The do-not-disturb row is hidden for one-to-one chats.
        if (member != null && !member.isGroup()) {
            disturb.setVisibility(View.GONE);
        }
		btnTop = (SildeButton) view.findViewById(R.id.toggle_button_top);
		btnDisturb = (SildeButton) view.findViewById(R.id.toggle_button_disturb);
		tvGname = (TextView) view.findViewById(R.id.group_gname);
		btnDelete = (Button) view.findViewById(R.id.btn_delete_group);

        layoutAllMembers.setOnClickListener(this);
		gname.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		btnTop.setSlideListener(topListener);
		btnDisturb.setSlideListener(disturbListener);

		if (member != null) {
			session = getDBSession(member.getId());
			// showSildeButtonState only turns switches on, so a false flag leaves a switch in
			// whatever state it already has.
			showSildeButtonState();
			if (member.isGroup()) {
                DBGroup group = DBGroupModel.getInstance().getInfo(member.getId());
                String name = group.getGName();
                gname.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
                layoutOperaBtn.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(name)) {
                    tvGname.setText(name);
                } else {
                    tvGname.setText(group.getMembersName());
                }

                TextView tvMemberCount = (TextView) view.findViewById(R.id.tv_members_count);
                // More than 18 members shows the all-members row: 19 ids show it and 18 hide it,
                // while the count label shows the full size either way.
                if (group.getMemberIds().size() <= 18) {
                    layoutAllMembers.setVisibility(View.GONE);
                } else {
                    layoutAllMembers.setVisibility(View.VISIBLE);
                }

                tvMemberCount.setText(String.valueOf(group.getMemberIds().size()));
                // The creator gets the transfer and dismiss buttons, and everyone else gets the
                // quit area.
                if (isGroupLeader(member)) {
                    layoutOperaBtn.setVisibility(View.VISIBLE);
                    layoutGroupDelete.setVisibility(View.GONE);
                } else {
                    layoutOperaBtn.setVisibility(View.GONE);
                    layoutGroupDelete.setVisibility(View.VISIBLE);
                }

                // 被踢或者群已解散，隐藏退出群按钮
                if (DBGroupModel.getInstance().isOutOfGroup(member.getId())
                        || group.getQuitType() != 0) {
                    layoutGroupDelete.setVisibility(View.GONE);
                    // The top and disturb rows are also forced visible in this case.
                    RelativeLayout top = (RelativeLayout) view.findViewById(R.id.cv_top);
                    top.setVisibility(View.VISIBLE);
                    disturb.setVisibility(View.VISIBLE);
                }

                // Runs after the leader and quit checks, so enterprise and department groups hide
                // both the leader buttons and the quit area whatever the user's role.
                if (group.isEnterPriseGroup() || group.isDepartGroup()) {
                    layoutOperaBtn.setVisibility(View.GONE);
                    layoutGroupDelete.setVisibility(View.GONE);
                }

                // A creator id equal to the literal "25" gets a fixed administrator label instead
                // of a member lookup; if the lookup finds no member, the leader text is left
                // unchanged.
                if (group.getCreator().equals("25")) {
                    tvGroupLeader.setText("系统管理员");
                } else {
                    DBMember groupLeader = DBMemberModel.getInstance().getInfo(group.getCreator());
                    if (groupLeader != null) {
                        tvGroupLeader.setText(groupLeader.getName());
                        tvGroupLeader.setVisibility(View.VISIBLE);
                    }
                }

			} else {
                gname.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                layoutAllMembers.setVisibility(View.GONE);
                layoutGroupLeader.setVisibility(View.GONE);
                layoutOperaBtn.setVisibility(View.GONE);
                layoutGroupDelete.setVisibility(View.VISIBLE);
			}
		}

       // The adapter is built even when member is null, and each run puts a new adapter in place
       // of the previous one in the grid.
       adapter = new AddToGroupAdapter(activity, member);
		gridViewMembers.setAdapter(adapter);
        adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.rl_all_members:
                Intent intent = new Intent(getActivity(), GroupAllMembersActivity.class);
                intent.putExtra("groupId", member.getId());
                intent.putExtra("type", "view");
                startActivity(intent);
                break;

			// Rename opens only for the creator of a normal group who is still in it and whose
			// quit type is 0; request code 0 sends the returned name to onActivityResult.
			case R.id.lly_group_gname:
                if (!isDev && !DBGroupModel.getInstance().isOutOfGroup(member.getId())) {
                    DBGroup group = DBGroupModel.getInstance().getInfo(member.getId());
                    if (group.getQuitType() != 0) break;

                    if (isGroupLeader(member)) {
                        Intent it = new Intent(getActivity(), ChangGroupNameActivity.class);
                        it.putExtra("change_group_id",member.getId());
                        it.putExtra("change_group_name",member.getName());
                        startActivityForResult(it, 0);
                    }
                }
				break;

            case R.id.btn_transfer:
                // Leadership is checked again at click time, and a non-leader gets a no-permission
                // toast instead.
                if (isGroupLeader(member)) {
                    Intent it = new Intent(getActivity(), GroupAllMembersActivity.class);
                    it.putExtra("groupId", member.getId());
                    it.putExtra("type", "transfer");
                    startActivity(it);
                } else {
                    ToastView.toast(getActivity(), "对不起！您没有权限进行操作", "s");
                }

                break;

            case R.id.btn_dismiss:
                if (isGroupLeader(member)) {
                    showDialog();
                } else {
                    ToastView.toast(getActivity(), "对不起！您没有权限进行操作", "s");
                }
                break;

			// Quit asks for confirmation first: the first dialog button only dismisses, and the
			// second sends the quit request for this member id.
			case R.id.btn_delete_group:
                final NormalDialog dialogByDelete = Utils.dialog(getActivity(), "您确定要退出该群吗？");
                dialogByDelete.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogByDelete.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        IMGroup.getInstance().reqQuitGroup(member.getId());
                        dialogByDelete.dismiss();
                    }
                });
				break;
			default:
				break;
		}
	}

	/**
	 * Changes the views only if called before onCreateView or before a later initView run.
	 */
	public void setMember(DBBaseMember member) {
		this.member = member;
	}

	public DBBaseMember getMember() {
		return member;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			case 0:
				tvGname.setText(data.getStringExtra("CHANGD_NAME"));
				break;
            case 2: {
                log.w(" 添加新成员 ==> ");
                String groupId = data.getStringExtra("GroupId");
                DBBaseMember member = DBMemberModel.getInstance().getBaseMemberInfo(groupId);
                adapter = new AddToGroupAdapter(activity, member);
                gridViewMembers.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
                break;
			default:
				break;
			}
		}
	}

	@Subscriber (tag = "chat.group.manage.add")
	public void updateGroup(ServiceEvents<DBGroup> evevnt) {
        log.i("FLAG －－ 添加新成员事件－－－" + evevnt.getContainer());
        member = DBMemberModel.getInstance().getBaseMemberInfo(member.getId());
        initView();
	}

    @Subscriber (tag = "chat.group.transfer")
    public void update(ServiceEvents events) {
        member = DBMemberModel.getInstance().getBaseMemberInfo(member.getId());
        initView();
    }

	@Subscriber(tag = "chat.group.manage")
	public void onCreateGroupSuccess(ServiceEvents events) {
		getActivity().finish();
	}
	
	@Subscriber(tag = "chat.group.transfer")
	public void quitGroup(ServiceEvents events) {
        member = DBMemberModel.getInstance().getBaseMemberInfo(member.getId());
        initView();
	}

	
	/**
	 * Uses the same confirm pattern as quit: the first button only dismisses, and the second sends
	 * the dismiss request for this group id.
	 */
	private void showDialog() {
        final NormalDialog dialog = Utils.dialog(getActivity(), "解散该群后，所有成员将失去和群友的联系");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                IMGroup.getInstance().requestDissmissGroup(member.getId());
                dialog.dismiss();
            }
        });

	}

    /**
     * Returns true only for a group whose creator equals the uid of the logged-in user, which is
     * read from stored login preferences under "user"; it is always false for a one-to-one chat.
     */
    private boolean isGroupLeader(DBBaseMember member) {
        if (member.isGroup()) {
            DBGroup group = DBGroupModel.getInstance().getInfo(member.getId());
            // 只有群主有解散和转让的权限
            User user = WApplication.spLogin.getObject("user", User.class);
            if (group.getCreator().equals(user.getUid())) {
                return true;
            }
        }

        return false;
    }

	@Subscriber(tag = "chat.group.manage.delete.success")
	public void gpDeleteSuccess(ServiceEvents<DBGroup> event){
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the register in onCreateView, so a destroyed view no longer gets events that
		// call initView.
		EventBus.getDefault().unregister(this);
	}
	
	private void showSildeButtonState(){
		log.e("dbsession    :"+session);
		if(session!=null){
			if(session.isTop()){
				btnTop.setState(true);
			}
			if(session.isDisturb()){
				btnDisturb.setState(true);
			}
		}
	}
	

	private DBSession getDBSession(String sessionId) {
		return DBSessionModel.getInstance().getConversation(sessionId);
	}
	
	/**
	 * Writes 1 or 0 into the cached session and saves it before posting the change event; with no
	 * session, nothing is saved or posted.
	 */
	private void setSessionDisturb(int statusCode){
		if (session != null) {
			session.setIsDisturb(statusCode);
			DBSessionModel.getInstance().updateSession(session);
			
			Utils.postEvent("message.set.disturb");
		}
	}
	
	/**
	 * Passes the member id, the on/off value and whether the chat is a group to the member's
	 * disturb config; this does not depend on the session, so it runs even when no session exists.
	 */
	private void setDisturbSync(boolean isAdd){
		if (member != null) {
			member.setDisturbConfig(member.getId(), isAdd,
					member.isGroup());
		}
	}
	
	/**
	 * Uses the same write, save and post order as setSessionDisturb, applied to the top flag.
	 */
	private void setSessionTop(int statusCode) {
		if (session != null) {
			session.setIsTop(statusCode);
			DBSessionModel.getInstance().updateSession(session);
			
			Utils.postEvent("message.set.top");
		}
	}
	
	/**
	 * Sliding open pins the chat with 1, and closing unpins it with 0.
	 */
	private SildeButton.SlideListener topListener = new SildeButton.SlideListener() {
		@Override
		public void open() {
			setSessionTop(1);
		}
		
		@Override
		public void close() {
			setSessionTop(0);
		}
	};
	
	/**
	 * Each disturb change updates the local session first and then the member's disturb config.
	 */
	private SildeButton.SlideListener disturbListener = new SildeButton.SlideListener() {
		@Override
		public void open() {
		     setSessionDisturb(1);
		     setDisturbSync(true);
		}
		
		@Override
		public void close() {
             setSessionDisturb(0);
             setDisturbSync(false);
		}
	};
}
