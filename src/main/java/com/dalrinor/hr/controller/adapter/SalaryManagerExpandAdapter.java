/*
 * Feeds an ExpandableListView where each group is a ManagerSalary and each child is an entry of
 * its getSubs() list. Group rows show the name, an optional section title on the first row of a
 * block, and either a confirmation count for sent salaries or an expand arrow for unsent ones.
 * Child rows are action rows whose send, rename and delete layouts get listeners built from the
 * group's salary, with send and delete hidden by permission checks. Listeners receive this
 * adapter, whose expandMenuListener is set through setExpandMenuListener.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.ManagerSalary;
import com.dalrinor.hr.model.bean.ManagerSalarySub;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.ArrayList;
import java.util.List;

public class SalaryManagerExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ManagerSalary> salaries = new ArrayList<ManagerSalary>();

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear once the
     * view refreshes; a null list makes getGroupCount throw.
     */
    public SalaryManagerExpandAdapter(Context ctx, List<ManagerSalary> salarys) {
        context = ctx;
        salaries = salarys;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return salaries.get(groupPosition).getSubs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids come from hashCode, which need not be unique or stable, in line with hasStableIds
        // returning false.
        return salaries.get(groupPosition).getSubs().get(childPosition).hashCode();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Reuses the convert view's ChildViewHolder from its tag; a new view is inflated and
        // tagged only when none is given.
        ChildViewHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hr_wages_un_send_content, null);
            childHolder.sendLayout = (LinearLayout) convertView.findViewById(R.id.ly_wages_send);
            childHolder.renameLayout = (LinearLayout) convertView.findViewById(R.id.ly_wages_rename);
            childHolder.delLayout = (LinearLayout) convertView.findViewById(R.id.ly_wages_del);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7016L)) != PermissionDataManager.sPermissionAllow.intValue())
            childHolder.sendLayout.setVisibility(View.GONE);
        else
            childHolder.sendLayout.setVisibility(View.VISIBLE);

        if (PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7017L)) != PermissionDataManager.sPermissionAllow.intValue())
            childHolder.delLayout.setVisibility(View.GONE);
        else
            childHolder.delLayout.setVisibility(View.VISIBLE);

        // Every child of a group binds to the group's salary, not to its own sub entry, so all
        // children of one group trigger the same actions.
        ManagerSalary salary = salaries.get(groupPosition);
        childHolder.sendLayout.setOnClickListener(new SalarySendClickListener2(this, salary));
        childHolder.renameLayout.setOnClickListener(new SalaryRenameClickListener(this, salary));
        childHolder.delLayout.setOnClickListener(new SalaryDeleteClickListener(this, salary));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A group whose subs list is null reports 0 children instead of throwing.
        return salaries.get(groupPosition).getSubs()!= null ? salaries.get(groupPosition).getSubs().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return salaries.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return salaries.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return salaries.get(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hr_wages_manager, null);
            groupHolder.salaryNameView = (TextView) convertView.findViewById(R.id.tv_salary_name);
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title_manager);
            groupHolder.sureView = (TextView) convertView.findViewById(R.id.tv_sure);
            groupHolder.arrowView = (ImageView) convertView.findViewById(R.id.imageView2);
            groupHolder.salaryLayout = (RelativeLayout) convertView.findViewById(R.id.rl_salary);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        ManagerSalary salary = salaries.get(groupPosition);
        // Sent salaries show a right arrow and a count; unsent ones hide the count and point the
        // arrow up when expanded and down when collapsed.
        if (salary.isSend()) {
            groupHolder.arrowView.setBackgroundResource(R.drawable.hr_arrow_right);
            groupHolder.sureView.setVisibility(View.VISIBLE);
            int total = salary.getDetail_total();
            // With 5 details and 3 sure the text reads 3/5; when sure equals the total a fixed
            // label replaces the count.
            groupHolder.sureView.setText(salary.getSure() == total ? "已确认" : salary.getSure() + "/" + total);
        } else {
            groupHolder.sureView.setVisibility(View.GONE);
            if (isExpanded) {
                groupHolder.arrowView.setBackgroundResource(R.drawable.hr_arrow_up);
            } else {
                groupHolder.arrowView.setBackgroundResource(R.drawable.hr_arrow_down);
            }
        }
        // The title appears only on a row flagged as first position, worded by whether that salary
        // is sent; every other row hides it, which also clears a title left on a recycled view.
        if (salary.isFirstPosition()) {
            groupHolder.titleView.setVisibility(View.VISIBLE);
            if (salary.isSend()){
                groupHolder.titleView.setText("已发送");}
            else{
                groupHolder.titleView.setText("未发送");}
        } else
            groupHolder.titleView.setVisibility(View.GONE);

        groupHolder.salaryNameView.setText(salary.getName());

        // The click listener sits on the salary layout and carries this adapter and the salary.
        groupHolder.salaryLayout.setOnClickListener(new SalaryItemClickListener2(this, salary));

        return convertView;
    }

    public void setExpandMenuListener(ExpandMenuOnClickListener expandMenuListener) {
        this.expandMenuListener = expandMenuListener;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the group row's child views in the row's tag so findViewById runs only on inflation.
     */
    private static class GroupViewHolder {
        TextView salaryNameView;
        TextView titleView;
        TextView sureView;
        ImageView arrowView;
        RelativeLayout salaryLayout;
    }


    private static class ChildViewHolder {
        LinearLayout sendLayout;
        LinearLayout renameLayout;
        LinearLayout delLayout;
    }

    public interface ExpandMenuOnClickListener {
        void clickItem(ManagerSalary salary);

        void delSalary(ManagerSalary salary);

        void reNameSalary(ManagerSalary salary);

        void sendSalary(ManagerSalary salary);
    }

    /**
     * Set through setExpandMenuListener and null until then.
     */
    ExpandMenuOnClickListener expandMenuListener;
}
