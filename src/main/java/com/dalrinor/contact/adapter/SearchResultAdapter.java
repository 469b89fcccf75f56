package com.dalrinor.contact.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.utils.CircleHeader;

import java.util.List;

/**
 * 联系人搜索结果: 点击切换选择
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private Context context;
    private List<DBMember> members;

    public SearchResultAdapter(Context context, List<DBMember> members) {
        this.context = context;
        this.members = members;
    }

    public void setMembers(List<DBMember> members) {
        this.members = members;
    }

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_under_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DBMember dbMember = members.get(position);
        CircleHeader.display(holder.head, dbMember);
        holder.name.setText(dbMember.getUsername());
        holder.number.setText("");
        holder.next.setVisibility(View.GONE);
        holder.checkBox.setChecked(UserSelectedManager.getInstance().getUsers().contains(dbMember.getUid()));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> uids = UserSelectedManager.getInstance().getUsers();
                if (uids.contains(dbMember.getUid())) {
                    UserSelectedManager.getInstance().removeUser(dbMember.getUid());
                } else {
                    UserSelectedManager.getInstance().addUser(dbMember.getUid());
                }
                notifyDataSetChanged();
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.checkBox.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView name;
        public TextView number;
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
