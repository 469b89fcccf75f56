/*
 * Backs the animated expandable folder list: each group is a FolderSource and its children are
 * that source's FolderSwitcher entries. Rows are recycled through GroupHolder and ChildHolder
 * stored as view tags, and styling is chosen by position, with group 0 and its first seven
 * children getting their own icons. setData replaces the contents of the held list and notifies
 * the view.
 */
package com.dalrinor.mail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.folder.FolderSource;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.mail.bean.FolderSwitcher;

import java.util.ArrayList;
import java.util.List;

public class FolderExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListBaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list is kept without copying, so setData later clears and refills that same
     * list object.
     */
    private List<FolderSource> dataList;

    public FolderExpandableAdapter(List<FolderSource> dataList, Context context) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Cached view lookups for one group row, stored as the row view's tag.
     */
    public static class GroupHolder {
        TextView title;
        ImageView icon;
        TextView count;
        View groupLayout;
        ExpandableItemIndicator indicator;
    }

    /**
     * Child rows hold the same lookups minus the indicator and layout.
     */
    public static class ChildHolder {
        TextView title;
        ImageView icon;
        TextView count;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getSwitchers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs group and child positions into one id, so children of different
        // groups do not collide.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A fresh row is inflated and its views looked up once; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.expandable_item_child, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.foldrName);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.count = (TextView) convertView.findViewById(R.id.child_count);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        bindChildView(holder, groupPosition, childPosition);
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A group whose switcher list is null shows no children.
        return dataList.get(groupPosition).getSwitchers() == null ? 0 : dataList.get(groupPosition).getSwitchers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.expandable_item_group, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.mail);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_group);
            holder.indicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.groupLayout = convertView.findViewById(R.id.group_rel);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        String count = "";
        // Blank for zero or negative totals, e.g. 0 shows nothing and 12 shows "12".
        if(dataList.get(groupPosition).getTotalCount()>0){
            count += dataList.get(groupPosition).getTotalCount();
        }
        holder.count.setText(count);
        holder.title.setText(dataList.get(groupPosition).getTitle());
        // Position 0 and any position of 4 or more fall to the default email icon with a blue
        // title; positions 1 to 3 get their own icons with white titles.
        switch (groupPosition) {
            default:
            	holder.icon.setImageResource(R.drawable.icon_email);
            	// Default title colour is blue, parsed from a hex string on each bind.
            	holder.title.setTextColor(Color.parseColor("#3296ff"));
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.icon_file_pressed);
            	holder.title.setTextColor(Color.WHITE);
                break;
            case 2:
				holder.icon.setImageResource(R.drawable.icon_organization_pressed);
				holder.title.setTextColor(Color.WHITE);
                break;
            case 3:
				holder.icon.setImageResource(R.drawable.icon_attention_normal);
				holder.title.setTextColor(Color.WHITE);
                break;
        }
        // Background is reset on every bind so recycled rows all look alike.
        holder.groupLayout.setBackgroundResource(R.color.expandable_item_group_press_color);
        // Indicator follows the group's expanded flag on every bind, since a recycled row carries
        // its previous state.
        holder.indicator.setExpandedState(isExpanded, true);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child clicks reach the list's listener.
        return true;
    }

    public void bindChildView(ChildHolder holder, int groupPosition, int childPosition) {
        // Only the first group's children get per-position icons; positions above 6 leave the icon
        // as the previous bind set it.
        if (groupPosition == 0) {
            switch (childPosition) {
                case 0:
                    holder.icon.setImageResource(R.drawable.icon_inbox_pressed);
                    break;
                case 1:
                    holder.icon.setImageResource(R.drawable.icon_star_normal);
                    // The count visibility set in these cases is overridden below, where a
                    // non-zero count is always shown.
                    holder.count.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.icon.setImageResource(R.drawable.icon_draft_normal);
                    holder.count.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.icon.setImageResource(R.drawable.icon_send_normal);
                    holder.count.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.icon.setImageResource(R.drawable.icon_mail_sending);
                    holder.count.setVisibility(View.GONE);
                    break;
                case 5:
                    holder.icon.setImageResource(R.drawable.icon_del_normal);
                    holder.count.setVisibility(View.GONE);
                    break;
                case 6:
                    holder.icon.setImageResource(R.drawable.icon_dustbin_normal);
                    break;
            }
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // Children of the other groups show no icon.
            holder.icon.setVisibility(View.GONE);
            holder.icon.setImageResource(R.drawable.setting);
        }
        String title = dataList.get(groupPosition).getSwitchers().get(childPosition).getTitle();
        holder.title.setText(title);
        long count = dataList.get(groupPosition).getSwitchers().get(childPosition).getCount();
        // Zero hides the count; any other value, e.g. 5, is shown as "5".
        if(count != 0){
        	String countStr = String.valueOf(count);
        	holder.count.setText(countStr);
        	holder.count.setVisibility(View.VISIBLE);
        }else{
        	holder.count.setVisibility(View.GONE);
        }
    }

    public void setData(List<FolderSource> list) {
        // A null list, possible only if the constructor got null, is replaced by a new one.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }


}
