/*
 * Group settings screen: it shows the group's name and a horizontal strip of member names, and
 * opens the rename activity. The DBGroup is handed in through setDbGroup before the view is built,
 * or restored from the saved state under "group". initView reads it to set the title and to build
 * ShowMembersAdapter. While the view exists, the fragment is registered on EventBus, and a
 * "chat.group.name" event swaps in the renamed group and updates the title.
 */
package com.dalrinor.im.view.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.view.view.activity.ChangGroupNameActivity;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GroupMsgSettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared by every getInstance caller. It is created lazily and never cleared here, so a group
     * set on it stays until replaced.
     */
    private static GroupMsgSettingFragment instance = null;
    private RecyclerView recyclerView;
    private TextView tv_group_name;

    private LinearLayout chang_name_ly, delete_member_ly;
    private Button btn_add_member;

    private DBGroup group;

    private ShowMembersAdapter adapter;

    @SuppressLint("ValidFragment")
    public GroupMsgSettingFragment() {
    }

    public static GroupMsgSettingFragment getInstance() {
        if (instance == null)
            instance = new GroupMsgSettingFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_msg_setting, container, false);
        // A restored state overwrites any group set earlier through setDbGroup.
        if (savedInstanceState != null) {
            group = (DBGroup) savedInstanceState.getSerializable("group");
        }
        initView(view);
        // Registered on each view creation; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {
        chang_name_ly = (LinearLayout) view.findViewById(R.id.change_groupName);
        delete_member_ly = (LinearLayout) view.findViewById(R.id.rl_delete_member);
        btn_add_member = (Button) view.findViewById(R.id.btn_add_toGroup);
        tv_group_name = (TextView) view.findViewById(R.id.group_name);
        recyclerView = (RecyclerView) view.findViewById(R.id.show_member_rv);

        log.w(" Group --" + group);
        log.w(" member --" + group.getMember());
        log.w(" Group_ids --" + group.getMemberIds());

        // Shows GName when present and falls back to the plain name when GName is null.
        if (group != null) {
            if (group.getGName() != null) {
                tv_group_name.setText(group.getGName());
            } else {
                tv_group_name.setText(group.getName());
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The adapter copies the member ids when it is constructed, so it reflects the group as it
        // is at this moment.
        recyclerView.setAdapter(adapter = new ShowMembersAdapter(getActivity(), group));
        btn_add_member.setOnClickListener(this);
        chang_name_ly.setOnClickListener(this);
        delete_member_ly.setOnClickListener(this);
    }

    public void setDbGroup(DBGroup _group) {
        group = _group;
    }

    public DBGroup getDbGroup() {
        return group != null ? group : null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_groupName:
                // Passes the shown name, with the same GName-then-name fallback as initView, and
                // the group id to ChangGroupNameActivity.
                Intent intent = new Intent(getActivity(), ChangGroupNameActivity.class);
                intent.putExtra("GroupName", group.getGName() != null ? group.getGName() : group.getName());
                intent.putExtra("GroupId", group.getGroupId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the renamed group from the event container and shows its GName, without the name
     * fallback. notifyDataSetChanged redraws the adapter's existing id list and does not reread
     * the new group's member ids.
     */
    @Subscriber(tag = "chat.group.name")
    public void changeGroupNameEvent(ServiceEvents<DBGroup> event) {
        log.e("DbgroupEvent-->" + event);
        if (event != null) {
            group = event.getContainer();
            tv_group_name.setText(group.getGName());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreateView can restore it; the cast there relies on DBGroup being
        // Serializable.
        outState.putSerializable("group", group);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 成员
     */

    private class MemberViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.group_member_name);
        }
    }


    /**
     * 用户Adapter
     */
    private class ShowMembersAdapter extends RecyclerView.Adapter<MemberViewHolder> {

        private LayoutInflater inflater;
        /**
         * Holds member ids, not names; each row resolves its name in showName when it is bound.
         */
        private List<String> member_namelist = new ArrayList<>();
        private Context context;
        private DBGroup group;

        public ShowMembersAdapter(Context _context, DBGroup _Group) {
            this.context = _context;
            this.group = _Group;
            initData();
        }

        private void initData() {
            member_namelist.clear();
            // Copies the group's member ids in order; an empty id list leaves the adapter with
            // zero rows.
            if (!(group.getMemberIds().isEmpty()) && group.getMemberIds().size() > 0) {
                member_namelist.addAll(group.getMemberIds());
            }
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_item_group, parent, false);
            MemberViewHolder viewHolder = new MemberViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            // Holders are recycled, so the text is cleared first. A member with a null name then
            // shows a blank row instead of the previous row's name.
            holder.textView.setText("");
            showName(member_namelist.get(position), holder.textView);
        }

        @Override
        public int getItemCount() {
            return member_namelist.size();
        }

        /**
         * 显示名字
         *
         * @param sid 用户Id
         * @param tv  textView；
         */
        private void showName(String sid, TextView tv) {
            // Looks the member up in DBMemberModel on every bind; nothing is cached in the
            // adapter.
            DBBaseMember member = DBMemberModel.getInstance().getBaseMemberInfo(sid);
            if (member.getName() != null) {
                tv.setText(member.getName());
            }
        }
    }

}
