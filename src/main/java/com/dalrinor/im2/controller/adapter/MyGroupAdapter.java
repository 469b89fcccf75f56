/*
 * Lists the user's groups with name, member count, member avatar mosaic, a type icon for company
 * and department groups, and a checkbox when selectMode is 1. Each row's click goes to
 * GroupItemClickListener, built with the adapter and the group. A section header appears on the
 * first row and on any temporary group that follows a non-temporary one. Keeping temporary groups
 * together after the rest therefore gives one header per section.
 */
package com.dalrinor.im2.controller.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrinor.R;
import com.dalrinor.core.adapter.BasicAdapter;
import com.dalrinor.core.views.WidgetCheckBox;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.view.GroupAvatorView;

import java.util.List;

public class MyGroupAdapter extends BasicAdapter<DBGroup, BaseViewHolder> {
    SelectGroupListener selectListener;
    /**
     * 1 shows the checkboxes; any other value hides them.
     */
    int selectMode;
    public MyGroupAdapter(List<DBGroup> datas,int selectMode) {
        super(R.layout.item_im_my_group, datas);
        this.selectMode = selectMode;
    }

    private void setAvatorView(BaseViewHolder holder, DBGroup item) {
        GroupAvatorView avatorView = (GroupAvatorView) holder.getConvertView().findViewById(R.id.group_avator_view);
        avatorView.setGroupUsers(item.getCreator(), item.getMembers());
        //群组成员列表布局显示
        avatorView.setVisibility(View.VISIBLE);
    }
    public void setSelectListener(SelectGroupListener listener){
        selectListener = listener;
    }
    @Override
    protected void convert(BaseViewHolder holder, DBGroup item) {
        // The count is shown in parentheses; 12 members gives "(12)".
        holder.setText(R.id.tv_im_group_name,item.getGName())
                .setText(R.id.tv_im_group_number,"("+String.valueOf(item.getMembers().size())+")");
        //筛选群组成员显示方式
        setAvatorView(holder, item);
        //设置群组标识图标
        TextView tvName = (TextView) holder.getView(R.id.tv_im_group_name);
        if (item.getGroupType() == DBGroup.GROUP_TYPE_COMPANY) {
            Drawable up = mContext.getResources().getDrawable(R.drawable.enterprise);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, up, null);
        } else if (item.getGroupType() == DBGroup.GROUP_TYPE_DEPART) {
            Drawable up = mContext.getResources().getDrawable(R.drawable.department);
            up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, up, null);
        } else {
            // Cleared for other types so a recycled row does not keep the previous group's icon.
            tvName.setCompoundDrawables(null, null, null, null);
        }
        //是否可选择
        WidgetCheckBox imgCheck = (WidgetCheckBox) holder.getView(R.id.img_check);
        if (selectMode == 1) { //显示checkbox
            imgCheck.setVisibility(View.VISIBLE);
            if (item.isSelected()){
                imgCheck.setChecked(true);
            } else {
                imgCheck.setChecked(false);
            }
        } else {
            imgCheck.setVisibility(View.GONE);
        }
        holder.getConvertView().setOnClickListener(new GroupItemClickListener(this, item));
        //是否显示标题
        List<DBGroup> dataSet = getData();
        // indexOf uses DBGroup.equals and returns the first match.
        int pos = dataSet.indexOf(item);
        // For types [company, depart, temp, temp], headers show on rows 0 and 2. pos == 0 is
        // tested first, so pos - 1 is never read on the first row.
        if (pos == 0 || (dataSet.get(pos).getGroupType() == DBGroup.GROUP_TYPE_TEMP && dataSet.get(pos - 1).getGroupType() != DBGroup.GROUP_TYPE_TEMP)) {
            holder.setVisible(R.id.ll_title,true);
            // The temporary-group header also shows the divider line; the top header does not.
            if (dataSet.get(pos).getGroupType() == DBGroup.GROUP_TYPE_TEMP) {
                holder.setText(R.id.tv_title,"");
                holder.setVisible(R.id.view_line,true);
            } else {
                holder.setText(R.id.tv_title,"");
                holder.setVisible(R.id.view_line,false);
            }
        } else {
            holder.setVisible(R.id.ll_title,false);
        }
    }
    public interface SelectGroupListener{
        void onSelected(DBGroup group);
    }
}
