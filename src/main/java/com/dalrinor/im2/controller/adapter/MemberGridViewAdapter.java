/*
 * Feeds a grid of group members, where each item is a user id string, together with "+" and "-"
 * tiles for managing members. setMembers builds the list with the group creator first, keeps at
 * most 15 members, and adds the two tiles only for non-company groups. convert binds each item: an
 * id tile gets an avatar, a name that arrives asynchronously and an admin flag when it is the
 * creator, while a "+" or "-" tile gets an icon and a tap action.
 */
package com.dalrinor.im2.controller.adapter;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.views.recycleview.BaseViewHolder;
import com.dalrinor.im2.controller.activity.GroupMembersActivity;
import com.dalrinor.im2.model.database.entity.DBGroup;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberGridViewAdapter extends BasicAdapter<String, BaseViewHolder> {

    /**
     * These sentinel items sit among numeric user ids. They are not numbers, so convert must check
     * for them before it parses an item as a long.
     */
    private static final String GRID_VIEW_ADD_ID = "+";
    private static final String GRID_VIEW_DEL_ID = "-";
    private String groupId;
    /**
     * Stays null until setMembers has run; convert compares each item with it to flag the
     * creator's tile.
     */
    private String adminId;


    public MemberGridViewAdapter(String groupId, List<String> list) {
        super(R.layout.item_im_group_members_grid,list);
        this.groupId = groupId;
    }

    public void setMembers(DBGroup group){
        List<String> list = new ArrayList<>();
        list.addAll(group.getMembers());
        // Removing the creator and then inserting it at index 0 moves it to the front. For
        // example, members [a, b, c] with creator b become [b, a, c]. A creator who is not in the
        // member list is still added.
        list.remove(group.getCreator());
        list.add(0,group.getCreator());
        adminId = group.getCreator();
        if (list.size() > 0) {
            if (group.getGroupType() == DBGroup.GROUP_TYPE_COMPANY) {
                // Company groups show at most 15 members and no management tiles.
                if (list.size() > 15)
                    list = list.subList(0, 15);
            } else {
                // For example, 20 members become the first 15 plus "+" and "-", which makes 17
                // tiles.
                if (list.size() > 15)
                    list = list.subList(0, 15);
                list.add(GRID_VIEW_ADD_ID);
                list.add(GRID_VIEW_DEL_ID);
            }
            setNewData(list);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String item) {
        UserIconImageView userIconImageView = (UserIconImageView)holder.getConvertView().findViewById(R.id.round_image_view);
        // The sentinels are tested first because Long.parseLong would throw NumberFormatException
        // on "+" or "-".
        if (item.equals(GRID_VIEW_ADD_ID) || item.equals(GRID_VIEW_DEL_ID)) {
            userIconImageView.setImageResource(item.equals(GRID_VIEW_ADD_ID) ? R.drawable.icon_add_circle : R.drawable.icon_delete);
            holder.setText(R.id.tv_username,"");
            userIconImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.equals(GRID_VIEW_ADD_ID)) {
                        addUser();
                    } else {
                        delUser();
                    }
                }
            });
        } else {
            UserManager.getInstance().displayUserAvatar(userIconImageView, Long.parseLong(item));
            UserManager.getInstance().getUserDataManager().getUserInfo(Long.parseLong(item), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo dbUserInfo) {
                    // When no user info is found, the name is cleared so that a recycled tile does
                    // not show the previous user's name.
                    if (dbUserInfo != null) {
                        holder.setText(R.id.tv_username,dbUserInfo.getUsername());
                    }else{
                        holder.setText(R.id.tv_username,"");
                    }
                }
            });
            // The flag is reset on every bind, so a recycled tile shows the admin mark only for
            // the creator.
            userIconImageView.setGroupAdmin(item.equals(adminId));
            // The add or delete listener is replaced with an empty one, so a tile recycled from a
            // "+" or "-" item no longer runs that action.
            userIconImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Collects every real member id, skipping the two sentinels, as a type-1 UserItem, and puts
     * the result into the disabled list of a UserOptions.
     */
    private void addUser() {
        UserOptions options = new UserOptions();
        List<UserItem> uids = new ArrayList<>();
        for (String id : this.getData()) {
            if (!id.equals(GRID_VIEW_ADD_ID) && !id.equals(GRID_VIEW_DEL_ID)){
                UserItem userItem = new UserItem();
                userItem.setType(1);
                userItem.setId(id);
                uids.add(userItem);
            }
        }
        options.setDisabled(uids);

    }

    private void delUser() {
        // Opens the member list for this group in mode 2; mContext comes from BasicAdapter.
        GroupMembersActivity.start(mContext,groupId,2);
    }

}
