package com.dalrinor.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im2.view.GroupAvatorView;

import java.util.List;

/**
 * Group list used for search and selection, in the rows of {@link MemberSortAdapter}: the group
 * avatar, its name and, unless flag is 1, the selection check box.
 */
public class GroupSortAdapter extends BaseAdapter {

    private Context mContext;
    private List<DBGroup> list;
    private int flag;

    public GroupSortAdapter(Context mContext, List<DBGroup> list, int flag) {
        this.mContext = mContext;
        this.list = list;
        this.flag = flag;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.circleView = view.findViewById(R.id.circle_image_head_commen);
            viewHolder.groupHead = (GroupAvatorView) view.findViewById(R.id.rl_image_head);
            viewHolder.tv_org = (TextView) view.findViewById(R.id.tv_org);
            viewHolder.check_box = (CheckBox) view.findViewById(R.id.check_box);
            viewHolder.img_dial = (ImageView) view.findViewById(R.id.img_dial);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DBGroup group = list.get(position);
        viewHolder.tv_org.setVisibility(View.GONE);
        viewHolder.img_dial.setVisibility(View.GONE);
        viewHolder.circleView.setVisibility(View.GONE);
        viewHolder.groupHead.setVisibility(View.VISIBLE);
        viewHolder.groupHead.setUsers(group.getMember());
        viewHolder.tvTitle.setText(group.getName());
        if (flag == 1) {
            viewHolder.check_box.setVisibility(View.GONE);
        } else {
            viewHolder.check_box.setVisibility(View.VISIBLE);
            boolean checked = UserSelectedManager.getInstance().contains(group.getGroupId(), 2);
            viewHolder.check_box.setChecked(checked);
            viewHolder.check_box.setButtonDrawable(checked ? R.drawable.selected : R.drawable.weixuan);
        }
        return view;
    }

    static final class ViewHolder {
        TextView tvTitle;
        View circleView;
        GroupAvatorView groupHead;
        TextView tv_org;
        CheckBox check_box;
        ImageView img_dial;
    }
}
