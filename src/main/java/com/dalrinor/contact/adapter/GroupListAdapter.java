/*
 * Lists the user's groups in a RecyclerView: search loads groups through DBGroupModel, drops those
 * whose quit type is 1, and refreshes the view. ViewHolder.display binds each row with a section
 * header, the name with an icon for department or enterprise groups, the member count, avatars and
 * a click handler. What a click does depends on UserSelectedManager's contact options at click
 * time. With no options it opens the chat screen. With group selection on it toggles the group in
 * the selection. Otherwise it opens the group's member list. removeGroupById and update let
 * callers change or redraw the rows afterwards.
 */
package com.dalrinor.contact.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.im.view.view.activity.GroupAllMembersActivity;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表
 */

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {

    /**
     * The filtered rows shown by the adapter; search clears and refills it.
     */
    private List<DBGroup> groups = new ArrayList<>();
    private Context context;
    private String viewType;

    public GroupListAdapter(Context context, String viewType){
        this.context = context;
        this.viewType = viewType;
        // An empty search text loads the full group list when the adapter is built.
        search("");
    }

    public void search(String text){
        // The list is emptied here and again inside the callback, so results always replace what
        // the list held rather than adding to it.
        groups.clear();
        DBGroupModel.getInstance().getGroupListSync(null,text, new DMListener<List<DBGroup>>() {
            @Override
            public void onFinish(List<DBGroup> data) {
                log.w("data-----group------>"+data);
                if(data != null){
                    groups.clear();
                    for(int i=0;i<data.size();i++){
                        // Keeps a group when its quit type is null or any value other than 1; for
                        // quit types null, 0 and 1, only the first two are kept.
                        if(data.get(i).getQuitType() == null || data.get(i).getQuitType()!=1) {
                            groups.add(data.get(i));
                        }
                    }
                    // When data is null, the list was already cleared at the start of search but
                    // no change is announced from here.
                    notifyDataSetChanged();
                }
            }
        });
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses group_list_items; the int viewType argument is not consulted.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.group_list_items, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final  int position) {
        // The whole list is passed so display can compare this row with the one before it when
        // deciding on a header.
        holder.display(groups, position);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    /**
     * Looks up the row's child views once so that rebinding a recycled row only changes their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private View itemView;
        private TextView groupName;
        private TextView groupNumber;
        private View headImageGroup1;
        private View headImageGroup2;
        private View circleHeadImage;
        private View headGroup;
        private ImageView imgCheck;
        private LinearLayout ll_title;
        private TextView tv_title;
        private View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            groupName = (TextView)itemView.findViewById(R.id.tv_group_name);
            groupNumber = (TextView)itemView.findViewById(R.id.tv_group_number);
            headImageGroup1 = itemView.findViewById(R.id.headimage_group_1);
            headImageGroup2 = itemView.findViewById(R.id.headimage_group_2);
            circleHeadImage = itemView.findViewById(R.id.include_circle_head);
            headGroup = itemView.findViewById(R.id.rl_image_head);
            imgCheck = (ImageView)itemView.findViewById(R.id.img_check);
            ll_title = (LinearLayout)itemView.findViewById(R.id.ll_title);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            view_line = itemView.findViewById(R.id.view_line);

        }

        public void display(final List<DBGroup> groups, final int position){
            try {
                // The check mark is drawn first, so it reflects the current selection even if a
                // later step throws.
                displayCheck(groups.get(position));

                // A header appears on row 0, and on the first type-1 row after a non-type-1 row;
                // for group types [2, 2, 1, 1] headers show on rows 0 ("系统生成群") and 2 ("讨论组"). The
                // position-0 test short-circuits, so index -1 is never read.
                if (position == 0 || (isGroupTypeOne(groups.get(position))&&!isGroupTypeOne(groups.get(position - 1)))) {
                    ll_title.setVisibility(View.VISIBLE);

                    if (isGroupTypeOne(groups.get(position))) {
                        tv_title.setText("讨论组");
                        view_line.setVisibility(View.VISIBLE);
                    }else {
                        tv_title.setText("系统生成群");
                        view_line.setVisibility(View.GONE);
                    }

                }else {
                    // Recycled holders may still show another row's header, so it is hidden
                    // explicitly.
                    ll_title.setVisibility(View.GONE);
                }


                groupName.setText(groups.get(position).getName());

                // The department test comes first, so a group that is both department and
                // enterprise gets the department icon.
                if (groups.get(position).isDepartGroup()) {// 部门群
                    Drawable mDrawable = context.getResources().getDrawable(R.drawable.department);
                    // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                    // taken from the drawable's minimum size.
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    groupName.setCompoundDrawables(null, null, mDrawable, null);
                } else if (groups.get(position).isEnterPriseGroup()) {// 企业群
                    Drawable mDrawable = context.getResources().getDrawable(R.drawable.enterprise);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    groupName.setCompoundDrawables(null, null, mDrawable, null);
                } else {// 其他--讨论组
                    // Clearing the icon matters because the holder may come from a department or
                    // enterprise row.
                    groupName.setCompoundDrawables(null, null, null, null);
                }
                // Shows the member id count in brackets, e.g. 5 ids give "(5)"; a null list shows
                // "(0)".
                groupNumber.setText("("+(groups.get(position).getMemberIds() == null ? 0 : groups.get(position).getMemberIds().size())+")");
                // The listener reads the contact options when tapped, not when bound, so a mode
                // change after binding still takes effect.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactOptions selecter = UserSelectedManager.getInstance().getContactOptions();
                        if (selecter == null) {// 进入聊天页面
                            Intent it = new Intent(context, ChatViewActivity.class);
                            it.putExtra("MEMBER_ID", groups.get(position).getGroupId());
                            context.startActivity(it);
                        } else {
                            if (selecter.isSelectGroup()) {
                                // Groups are stored in the selection with kind 3; the same id and
                                // kind are used for the lookup, the removal and the addition.
                                if (UserSelectedManager.getInstance().contains(groups.get(position).getId(), 3)) {
                                    UserSelectedManager.getInstance().remove(new UserInfoSelected(groups.get(position).getId(), 3));
                                } else {
                                    UserSelectedManager.getInstance().add(new UserInfoSelected(groups.get(position).getId(), 3));
                                }
                                // Only this row's check mark is redrawn; the adapter is not
                                // notified.
                                displayCheck(groups.get(position));
                                // Announces the selection change to other parts of the app through
                                // Utils.postEvent.
                                Utils.postEvent("com.dalrinor.contact.select.member");
                            } else {// 进入群成员列表 选择用户
                                Intent it = new Intent(context, GroupAllMembersActivity.class);
                                // Navigation uses getGroupId, while the selection branch above
                                // keys on getId.
                                it.putExtra("groupId", groups.get(position).getGroupId());
                                it.putExtra("type", "com.dalrinor.group.user.add");
                                context.startActivity(it);
                            }
                        }
                    }
                });
                displayImage(groups.get(position));
            }catch (Exception e){
                // Any exception while binding is caught and only getStackTrace is called, so
                // nothing is logged and later steps for this row are skipped.
                e.getStackTrace();
            }
        }


        /**
         * A null group type counts as not type 1.
         */
        private boolean isGroupTypeOne(DBGroup dbGroup){
            return dbGroup.getGroupType() != null && dbGroup.getGroupType() == 1;
        }

        private void displayCheck(DBGroup dbGroup){

            ContactOptions selecter = UserSelectedManager.getInstance().getContactOptions();

            // The check icon is shown only in group selection mode. It is filled when the group's
            // id is among the selected groups and empty otherwise.
            if(selecter!=null&&selecter.isSelectGroup()){
                List<String> ids = UserSelectedManager.getInstance().getGroups();
                if (ids.contains(dbGroup.getId())) {
                    imgCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.yixuan));
                } else {
                    imgCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.weixuan));
                }

                imgCheck.setVisibility(View.VISIBLE);
            }
            else{
                imgCheck.setVisibility(View.GONE);
            }
        }

        /**
         * One member shows that member's face in the single circle, and two or more show the first
         * two faces side by side. An empty member list shows the default group icon, and so does a
         * null list, because size() then throws into the catch.
         */
        private void displayImage(DBGroup dbGroup){

            try {
                ArrayList<String> members = dbGroup.getMemberIds();

                if (members.size() == 1) {
                    headGroup.setVisibility(View.GONE);
                    circleHeadImage.setVisibility(View.VISIBLE);
                    UserInfoManager.getInstance().displayFaceImage(circleHeadImage,members.get(0));

                } else if(members.size()>=2){
                    headGroup.setVisibility(View.VISIBLE);
                    circleHeadImage.setVisibility(View.GONE);
                    UserInfoManager.getInstance().displayFaceImage(headImageGroup1, members.get(0));
                    UserInfoManager.getInstance().displayFaceImage(headImageGroup2, members.get(1));

                }else {
                    headGroup.setVisibility(View.GONE);
                    circleHeadImage.setVisibility(View.VISIBLE);
                    CircleHeader.display(circleHeadImage, R.drawable.icon_group);
                }
            }catch (Exception e){
                e.getStackTrace();
                headGroup.setVisibility(View.GONE);
                circleHeadImage.setVisibility(View.VISIBLE);
                CircleHeader.display(circleHeadImage, R.drawable.icon_group);
            }
        }
    }

    /**
     * 移除群组
     * @param gid
     */
    public void removeGroupById(String gid){
        // With an empty list the database lookup is skipped. Otherwise the group fetched by gid is
        // removed via List.remove, which matches entries by equals.
        try {
            if(!groups.isEmpty()){
                DBGroup group = DBGroupModel.getInstance().getInfo(gid);
                groups.remove(group);
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    public void update(){
        // Redraws the rows from the current list without querying the database again, e.g. to
        // refresh check marks.
        notifyDataSetChanged();
    }

}
