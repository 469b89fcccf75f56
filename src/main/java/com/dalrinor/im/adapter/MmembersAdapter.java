/*
 * Holds the members of one group, resolved once in the constructor. The group's member ids come
 * from DBGroupModel, and each id becomes a DBMember through DBMemberModel. Callers get a member by
 * row with getDbMember and the group id with getGroupId. getView inflates or reuses a
 * group_list_items row.
 */
package com.dalrinor.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrinor.R;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;

import java.util.ArrayList;
import java.util.List;

public class MmembersAdapter extends BaseAdapter{
    private Context context;
    private List<DBMember> members;
    private String gid;
    public MmembersAdapter(Context _context,String _gid){
        members=new ArrayList<>();
        context=_context;
        gid=_gid;
        getMembersById(gid);
    }
    /**
     * Clears the list, then adds one entry per id in order, keeping duplicates and any null that
     * getInfo returns. An unknown gid leaves the list empty, so getCount returns 0.
     */
    private void getMembersById(String gid){
        DBGroup group= DBGroupModel.getInstance().getInfo(gid);
        members.clear();
        if(group!=null){
            List<String> memberids=group.getMemberIds();
            for(String id:memberids){
                DBMember member=DBMemberModel.getInstance().getInfo(id);
                members.add(member);
            }
        }
    }
    public DBMember getDbMember(int position){
        return members.get(position);
    }

    public String getGroupId(){
        return gid;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not a member; getDbMember gives the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView=null;
        // Reuses the recycled row when one is passed in, otherwise inflates a new one with no
        // parent.
        if(view==null){
            itemView= LayoutInflater.from(context).inflate(R.layout.group_list_items,null);
        }else{
            itemView=view;
        }
        DBMember member=members.get(position);

        return itemView;
    }

}
