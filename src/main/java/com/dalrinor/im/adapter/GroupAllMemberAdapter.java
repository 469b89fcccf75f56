/*
 * Reads a group's creator and member ids from the local database, filters and orders the members
 * for the current mode, and binds each row to an avatar, a leader badge, a name and a check mark.
 * The list is first filled from a local search and filled again when UserInfoManager's updateList
 * callback fires. A click, depending on the mode, does one of three things: toggles the uid in
 * UserSelectedManager and posts "com.dalrinor.contact.select.member", asks to confirm a creator
 * transfer, or opens the member's profile.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.contact.interfaces.UserInfoListener;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.manager.IMGroup;
import com.dalrinor.im.view.view.activity.UserInfoActivity;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Utils;
import com.dalrinor.utils.WActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists a group's members. The type string picks the click behaviour: "delete", "transfer", "at",
 * "com.dalrinor.group.user.add" or "view". Selections live in UserSelectedManager, not in this
 * adapter.
 */
public class GroupAllMemberAdapter extends BaseAdapter {
    private Context context;
    private List<DBMember> members = new ArrayList<DBMember>();
    private HashMap<String, DBMember> deleteMembers = new HashMap<String, DBMember>();
    private String groupId;
    private String type;
    /**
     * Holds the group creator's uid. search, showLeader, setImageChecked and setOnClickByDelete
     * all compare against it, so it must be set before the first search.
     */
    private String leader;

    public GroupAllMemberAdapter(Context context, String groupId, String type) {
        this.context = context;
        this.groupId = groupId;
        this.type = type;
        init();
    }

    /**
     * The order matters. The list is cleared, the group is loaded, the leader is set, and only
     * then does the search run, so that leader placement works. If loading fails, the exception is
     * caught and the list stays empty.
     */
    private void init() {
        final ArrayList<String> ids;
        try {
            members.clear();
            DBGroup dbGroup = DBGroupModel.getInstance().getInfoSync(groupId);
            this.setLeader(dbGroup.getCreator());
            ids = dbGroup.getMemberIds();
            members = search(ids, "");
            notifyDataSetChanged();
            // The callback first assigns the fetched members, then replaces them with a fresh
            // search over the same ids. The final list therefore gets the mode filtering and
            // leader-first ordering again.
            UserInfoManager.getInstance().updateList(ids, new UserInfoListener<List<DBMember>>() {
                @Override
                public void onSuccess(List<DBMember> data) {
                    members = data;
                    notifyDataSetChanged();
                    members = search(ids, "");
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Asks DBMemberModel for members among uids that match text, drops those that showMember
     * hides, and moves the leader to the front. For example, in "view" mode with leader u2 and a
     * database order of [u1, u2, u3], the result is [u2, u1, u3]. In "transfer" mode the leader
     * keeps its database position.
     */
    public LinkedList<DBMember> search(ArrayList<String> uids, String text) {
        LinkedList<DBMember> result = new LinkedList<DBMember>();
        List<DBMember> members = DBMemberModel.getInstance().search(uids, text);
        for (DBMember dbMember : members) {
            String uid = dbMember.getUid();
            if (showMember(dbMember)) {
                if (uid.equals(leader) && showLeader(dbMember)) {
                    result.addFirst(dbMember);
                } else {
                    result.add(dbMember);
                }
            }
        }
        return result;
    }

    /**
     * Returns false only for the leader in "transfer" mode. It is consulted only for the leader's
     * row, so its only effect is to stop the move to the front.
     */
    private boolean showLeader(DBMember dbMember) {
        String uid = dbMember.getUid();
        boolean mark = true;
        if (type.equals("transfer") && uid.equals(leader)) {
            mark = false;
        }
        return mark;
    }

    /**
     * Hides the signed-in user in "at" and "transfer" modes, so a user cannot mention themselves
     * or transfer the group to themselves.
     */
    private boolean showMember(DBMember dbMember) {
        boolean mark = true;
        String uid = dbMember.getUid();
        if (type.equals("at") && uid.equals(Utils.getUserId())) {
            mark = false;
        }
        if (type.equals("transfer") && uid.equals(Utils.getUserId())) {
            mark = false;
        }
        return mark;
    }

    /**
     * Does not notify the list, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setMembers(List<DBMember> members) {
        this.members = members;
    }

    /**
     * Reloads everything from the database. init already notifies, and a second notify follows
     * here.
     */
    public void update() {
        init();
        notifyDataSetChanged();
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
    public View getView(final int position, View view, ViewGroup parent) {
        // The inflated view is reused, but its children are looked up again on each bind because
        // this adapter keeps no holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_im_group_member, null);
        }
        View circleView = view.findViewById(R.id.circle_image_head_commen);
        final TextView name = (TextView) view.findViewById(R.id.memberName);
        final DBMember dbMember = members.get(position);
        if (dbMember == null) {
            view = null;
        } else {
            CircleHeader.display(circleView, dbMember);
            // The badge is set on and off explicitly because a recycled row may still show the
            // previous member's badge.
            if (leader.equals(dbMember.getUid())) {
                CircleHeader.setLeader(circleView, true);
            } else {
                CircleHeader.setLeader(circleView, false);
            }
            name.setText(dbMember.getName());
            setImageChecked(view, dbMember);
            final ImageView imageView = (ImageView) view.findViewById(R.id.img_check);
            // Rebound on every call so the click acts on the member currently shown. The mode
            // string picks the action, and an unknown mode makes the click do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type.equals("delete")) { //这个是应该删除的人员
                        setOnClickByDelete(dbMember, imageView);
                    }
                    if (type.equals("transfer")) { //这个是转让群的人员
                        // The first button only dismisses the dialog. The second sends the creator
                        // change, closes the current activity as soon as that call returns, and
                        // posts "chat.group.transfer".
                        final NormalDialog dialog = Utils.dialog(context, "确定把群转让给 " + dbMember.getName());
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                IMGroup.getInstance().requestSetGroupCreator(groupId, dbMember.getUid());
                                dialog.dismiss();
                                WActivityManager.getInstance().currentActivity().finish();
                                Utils.postEvent("chat.group.transfer");
                            }
                        });

                    }
                    if (type.equals("at")) { // 这个是@应用
                        setOnClickByAt(dbMember, imageView);
                    }
                    // Add mode reuses the delete toggle. The leader guard inside it applies only
                    // in "delete" mode, so in add mode the leader can be toggled.
                    if (type.equals("com.dalrinor.group.user.add")) { //这个是添加成员
                        setOnClickByDelete(dbMember, imageView);
                    }
                    if (type.equals("view")) {// 查看成员信息
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("uid", dbMember.getUid());
                        context.startActivity(intent);
                    }
                }
            });
        }
        return view;
    }

    /**
     * The check mark is managed only in the "delete", add and "at" modes. In other modes it stays
     * as inflated. The leader's mark is hidden in "delete" mode, and a disabled member gets its
     * own drawable, which takes precedence over the selected state.
     */
    private void setImageChecked(View view, DBMember dbMember) {
        ImageView imageView = (ImageView) view.findViewById(R.id.img_check);
        if (type.equals("delete") || type.equals("com.dalrinor.group.user.add") || type.equals("at")) { //需要勾选成员的类型
            if (dbMember.getUid().equals(leader) && type.equals("delete")) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
            if (UserSelectedManager.getInstance().getDisabledMembers().contains(dbMember.getUid())) {
                setHasChecked(imageView);
            } else {
                if (UserSelectedManager.getInstance().getUsers().contains(dbMember.getUid())) {
                    setChecked(imageView);
                } else {
                    setUnChecked(imageView);
                }
            }
        }
    }

    /**
     * Ignores the leader in "delete" mode and any disabled member. Otherwise it flips the uid in
     * UserSelectedManager, updates the icon to match, and posts the selection event.
     */
    private void setOnClickByDelete(DBMember dbMember, ImageView imageView) {
        if(dbMember.getUid().equals(leader)&&type.equals("delete")){
            return;
        }
        if(UserSelectedManager.getInstance().getDisabledMembers().contains(dbMember.getUid())){
            return;
        }
        if (UserSelectedManager.getInstance().getUsers().contains(dbMember.getUid())) {
            setUnChecked(imageView);
            UserSelectedManager.getInstance().removeUser(dbMember.getUid());
        } else {
            setChecked(imageView);
            UserSelectedManager.getInstance().addUser(dbMember.getUid());
        }
        Utils.postEvent("com.dalrinor.contact.select.member");
    }

    /**
     * Works like the delete toggle but without the leader and disabled-member checks, so any shown
     * member can be toggled.
     */
    private void setOnClickByAt(DBMember dbMember, ImageView imageView) {
        if (UserSelectedManager.getInstance().getUsers().contains(dbMember.getUid())) {
            setUnChecked(imageView);
            UserSelectedManager.getInstance().removeUser(dbMember.getUid());
        } else {
            setChecked(imageView);
            UserSelectedManager.getInstance().addUser(dbMember.getUid());
        }
        Utils.postEvent("com.dalrinor.contact.select.member");
    }

    public HashMap getDeleteMembers() {
        return this.deleteMembers;
    }

    private void setChecked(ImageView imageView) {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.yixuan));
    }

    private void setUnChecked(ImageView imageView) {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.weixuan));
    }

    private void setHasChecked(ImageView imageView) {
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.yixuan_));
    }


    /**
     * Changing the leader after loading does not reorder the rows until the next search.
     */
    public void setLeader(String uid) {
        this.leader = uid;
    }
}
