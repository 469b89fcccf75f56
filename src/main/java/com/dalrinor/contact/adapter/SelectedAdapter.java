/*
 * Shows a contact picker's current picks as a row of removable chips, one per UserInfoSelected:
 * type 1 draws a member head, type 2 a department name and type 3 a group head built from two
 * member faces. Every bind reads the members list, which setMembers rebuilds from
 * UserSelectedManager; when the manager is editable, it refreshes each entry's database row first.
 * A tap on any chip goes through setOnClick, which removes the pick from the manager, reloads the
 * list, redraws and posts an app event. The manager's ContactOptions decide whether departments
 * stay in the list and whether chips show an arrow.
 */
package com.dalrinor.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBOrgInfoModel;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.ViewHolder> {

    private Context context;
    /**
     * The list bound to the rows. It is the caller's list until setMembers runs, and after that it
     * may be a filtered list built there. Its size sets getItemCount and the last-position test
     * for the arrow.
     */
    private List<UserInfoSelected> members;

    public SelectedAdapter(Context context, List<UserInfoSelected> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and parent is still
        // passed so the layout params from the item XML apply.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contactor_selected, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Passing position lets display hide the arrow on the last chip.
        display(holder, members.get(position), position);
    }

    /**
     * Each known type shows one of the three containers and hides the other two, and unknown types
     * hide all three. Holders are recycled, so a holder that last showed a group must not keep its
     * group view visible when bound to a member.
     */
    public void display(ViewHolder holder, final UserInfoSelected userInfoSelected, int position) {

        if (userInfoSelected.getType() == 1) {//联系人

            final String userId = userInfoSelected.getId();

            // The cached item is used first. When it is null, the member is fetched from
            // UserInfoManager by id.
            DBMember dbMember = (DBMember) userInfoSelected.getItem();
            if(dbMember == null){
                dbMember = UserInfoManager.getInstance().getInfo(userInfoSelected.getId());
            }

            holder.dept_view.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
            holder.groupView.setVisibility(View.GONE);
            CircleHeader.display(holder.view, dbMember);
            CircleHeader.setCancel(holder.view, true);
            // The listener is set again on each bind because the holder may have carried another
            // entry before, and the closure captures this entry.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClick(userInfoSelected);
                }
            });
        } else if (userInfoSelected.getType() == 2) {//部门

            holder.view.setVisibility(View.GONE);
            holder.groupView.setVisibility(View.GONE);
            holder.dept_view.setVisibility(View.VISIBLE);
            // Departments are always looked up by id rather than read from the cached item. A
            // missing row gives an empty name instead of a crash.
            DBOrgInfo dbOrgInfo = DBOrgInfoModel.getInstance().getInfo(userInfoSelected.getId());
            holder.tv_dept_name.setText(dbOrgInfo != null ? dbOrgInfo.getOrgName() : "");
            holder.dept_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setOnClick(userInfoSelected);

                }
            });

        } else if (userInfoSelected.getType() == 3) {//群组
            holder.dept_view.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
            holder.groupView.setVisibility(View.VISIBLE);
            holder.imgDel.setVisibility(View.VISIBLE);
            // Groups use the same fallback as members: the cached DBGroup first, then a lookup by
            // id. If both are null, groupMembers is null and the heads are hidden below.
            DBGroup dbGroup = (DBGroup) userInfoSelected.getItem();
            if (dbGroup == null) {
                dbGroup = DBGroupModel.getInstance().getInfo(userInfoSelected.getId());
            }
            List<String> groupMembers = dbGroup != null ? dbGroup.getMemberIds() : null;
            // The group face shows the first two members. With fewer than two members, both
            // heads are hidden.
            if (groupMembers != null && groupMembers.size() >= 2) {
                holder.group1.setVisibility(View.VISIBLE);
                holder.group2.setVisibility(View.VISIBLE);
                UserInfoManager.getInstance().displayFaceImage(holder.group1, groupMembers.get(0));
                UserInfoManager.getInstance().displayFaceImage(holder.group2, groupMembers.get(1));
            } else {
                holder.group1.setVisibility(View.INVISIBLE);
                holder.group2.setVisibility(View.INVISIBLE);
            }
            holder.groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setOnClick(userInfoSelected);
                }
            });
        } else {
            // Unknown types draw nothing, but the arrow step below still runs for this row and
            // sets img_next again.
            holder.view.setVisibility(View.GONE);
            holder.groupView.setVisibility(View.GONE);
            holder.dept_view.setVisibility(View.GONE);
            holder.imgDel.setVisibility(View.GONE);
            holder.img_next.setVisibility(View.GONE);
        }

        //设置是否显示箭头
        if (position >= members.size() - 1) {

            // The last chip never gets an arrow. With 3 chips, positions 0 and 1 can show one,
            // while position 2 hides it because 2 >= 3 - 1.
            holder.img_next.setVisibility(View.GONE);

        } else {

            // For the other chips, the arrow shows only when options exist and ask for it. Null
            // options hide it.
            ContactOptions options = UserSelectedManager.getInstance().getContactOptions();

            if (options != null && options.isShowArrow()) {

                holder.img_next.setVisibility(View.VISIBLE);

            } else {
                holder.img_next.setVisibility(View.GONE);
            }

        }


    }

    /**
     * The order matters. The pick leaves the manager first, then members is rebuilt from the
     * manager's remaining picks, then the rows redraw, so notifyDataSetChanged sees the shorter
     * list. Listeners must match the event name string exactly.
     */
    private void setOnClick(UserInfoSelected userInfoSelected) {
        UserSelectedManager.getInstance().remove(userInfoSelected);
        setMembers(UserSelectedManager.getInstance().getAll());
        update();

        Utils.postEvent("com.dalrinor.contact.select.member");
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Entries are refreshed and departments may be filtered only in editable mode. Otherwise the
     * given list is stored as it is. Entries with types other than 1, 2 and 3 are kept without a
     * refresh.
     */
    public void setMembers(List<UserInfoSelected> members) {
        try {
            Log.e("userselect", "start add select adapter data.");
            if (UserSelectedManager.getInstance().isEditabled()) {
                List<UserInfoSelected> list = new ArrayList<UserInfoSelected>();
                for (UserInfoSelected userInfoSelected : members) {
                    if (userInfoSelected.getType() == 1) {
                        // setItem writes onto the passed objects themselves, so the caller's
                        // entries carry the refreshed rows too.
                        userInfoSelected.setItem(UserInfoManager.getInstance().getInfo(userInfoSelected.getId()));
                    } else if (userInfoSelected.getType() == 3) {
                        userInfoSelected.setItem(DBGroupModel.getInstance().getInfo(userInfoSelected.getId()));
                    } else if (userInfoSelected.getType() == 2) {
                        // Null options keep the department. If an exception occurs, the list
                        // passed in is used as it is.
                        ContactOptions options = UserSelectedManager.getInstance().getContactOptions();
                        if (options != null && options.getContactType() ==
                                ContactOptions.CONTACT_MEMBER_ONLY) {
                            // Skipping here keeps departments out of a member-only picker. With
                            // CONTACT_MEMBER_ONLY, a list of member, dept, group becomes member,
                            // group.
                            continue;
                        }
                        userInfoSelected.setItem(DBOrgInfoModel.getInstance().getInfo(userInfoSelected.getId()));
                    }
                    list.add(userInfoSelected);
                }

                this.members = list;
            } else {
                this.members = members;
            }

            Log.e("userselect", "complete add select adapter data.");
        } catch (Exception e) {
            Log.e("userselect", "failed to add select adapter data.", e);
            // Entries refreshed before the failure keep their new items.
            this.members = members;
        }
    }


    public void update() {
        // Redraws every row, which also re-evaluates each chip's arrow, since the last position
        // may have moved.
        notifyDataSetChanged();
    }

    /**
     * Each container is looked up once. group1, group2 and imgDel are searched inside groupView,
     * and tv_dept_name inside dept_view, so those containers must exist in the item layout or the
     * constructor fails with a NullPointerException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private View groupView;
        private View group1;
        private View group2;
        private ImageView imgDel;

        private View dept_view;
        private TextView tv_dept_name;

        private ImageView img_next;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.circle_image_head_commen);
            groupView = itemView.findViewById(R.id.circle_image_head_group);
            group1 = groupView.findViewById(R.id.headimage_group_1);
            group2 = groupView.findViewById(R.id.headimage_group_2);
            imgDel = (ImageView) groupView.findViewById(R.id.img_del);

            dept_view = itemView.findViewById(R.id.circle_image_head_dept);
            tv_dept_name = (TextView) dept_view.findViewById(R.id.tv_dept_name);

            img_next = (ImageView) itemView.findViewById(R.id.img_next);

        }
    }

}
