/*
 * Lists the members under one person as rows with a head, a name and a count of that member's own
 * subordinates. A row with subordinates opens UnderMemberActivity one level down, carrying the
 * member uid, the children from UnderSearchManager as JSON and the current ContactOptions. A row
 * without subordinates toggles the member's selection instead. The check box and the head always
 * toggle selection through checkItem, which writes only to UserSelectedManager, while the box's
 * state comes from the member's own isCheck flag on each bind.
 */
package com.dalrinor.contact.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.contact.activity.UnderMemberActivity;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UnderMember;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.manager.UnderSearchManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.utils.CircleHeader;

import java.util.ArrayList;
import java.util.List;

public class UnderMemberAdapter extends RecyclerView.Adapter<UnderMemberAdapter.ViewHolder> {

    /**
     * Starts empty, but the constructor and setData replace it with the caller's list, which is
     * then shared, not copied.
     */
    private List<DBMember> list = new ArrayList<DBMember>();
    private Context context;
    private UnderMember underMember;

    /**
     * Unlike the constructor, this also redraws the rows.
     */
    public void setData(List<DBMember> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public List<DBMember> getData(){
        return list;
    }

    public UnderMemberAdapter(Context context,List<DBMember> list){
        this.context = context;
        this.list = list;
    }

    public void setUnderMember(UnderMember underMember){
        this.underMember = underMember;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_under_member,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final DBMember dbMember = list.get(position);
        //显示图标
        CircleHeader.display(holder.head, dbMember);
        holder.name.setText(dbMember.getUsername());
        // A count of zero or less is treated as a leaf: no number, no arrow, and a tap on the row
        // selects instead of drilling down.
        if (dbMember.getUnderNumber() > 0) {
            holder.number.setText(String.valueOf(dbMember.getUnderNumber()));
            holder.next.setVisibility(View.VISIBLE);

            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(context, UnderMemberActivity.class);
                        intent.putExtra("uid", dbMember.getUid());
                        // The children travel as a Gson JSON string keyed by the UnderMember class
                        // name. The options go as a Serializable extra keyed by the ContactOptions
                        // class name, so the receiving screen must read the same keys.
                        intent.putExtra(UnderMember.class.getName(),
                                new Gson().toJson(UnderSearchManager.getInstance().getChildrenMember(dbMember.getUid())));
                        intent.putExtra(ContactOptions.class.getName(), UserSelectedManager.getInstance().getContactOptions());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Any failure while building or starting the intent is only printed, and
                        // the tap then does nothing.
                        e.printStackTrace();
                    }
                }
            });

        } else {
            holder.number.setText("");
            holder.next.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkItem(dbMember);
                }
            });
        }
        //选中
        if (dbMember.isCheck()) {
            // Both states are set explicitly so a recycled box never keeps the previous row's
            // state.
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkItem(dbMember);
            }
        });

        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkItem(dbMember);
            }
        });
    }

    private void checkItem(DBMember dbMember){
        // Single mode applies only when the manager is editable and its options ask for
        // SELECT_SINGLE. It hands the pick over as a type 1 entry built from getId, while the
        // multi path keys on getUid.
        if (UserSelectedManager.getInstance().isEditabled() && UserSelectedManager.getInstance().getContactOptions().isSingle()) {
            UserSelectedManager.getInstance().onClickBySingle(new UserInfoSelected(dbMember.getId(), 1));
        } else {
            // This is a toggle: a uid already in the manager's list is removed and any other is
            // added, so two taps return to the start. The adapter does not redraw after the
            // change.
            List<String> uids = UserSelectedManager.getInstance().getUsers();
            if (uids.contains(dbMember.getUid())) {
                UserSelectedManager.getInstance().removeUser(dbMember.getUid());
            } else {
                UserSelectedManager.getInstance().addUser(dbMember.getUid());
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public CheckBox checkBox; //选择框
        public TextView name; //员工名称
        public TextView number; //下级员工数量
        public View head;
        public ImageView next;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            number = (TextView) itemView.findViewById(R.id.tv_number);
            next = (ImageView) itemView.findViewById(R.id.img_next);
            head = itemView.findViewById(R.id.circle_image_head_commen);
        }
    }

}
