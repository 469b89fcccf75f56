/*
 * Shows exams in an expandable list where each group title comes from groups and its child rows
 * come from the list at the same index in children, so the two lists must line up. Group rows show
 * the title and an arrow turned to match the expanded state. Child rows show name, time span,
 * creator, answer count and icons, and open the exam's score screen on tap. Both row kinds reuse
 * recycled views through holder objects stored as view tags.
 */
package com.dalrinor.exam.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.exam.controller.activity.ExamScoreActivity;
import com.dalrinor.exam.model.bean.responsebean.ExamListBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExamExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groups;
    private List<List<ExamListBean.ListBean>> children;

    /**
     * Read once at construction and used by isThisYear to decide whether a date needs its year
     * shown; it is not refreshed while the adapter lives.
     */
    private int currentYear;

    public ExamExpandableAdapter(Context context, List<String> groups, List<List<ExamListBean.ListBean>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        currentYear = calendar.get(Calendar.YEAR);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs children to hold a list for every group index; a null children gives zero rows for
        // each group.
        return children != null ? children.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids only count within a group, so the same id repeats across groups; hasStableIds
        // returning false keeps the list from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A fresh view has its subviews looked up once and cached in the tag; a recycled view
        // reuses that holder, so every field below is set on each bind to overwrite the previous
        // group.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_list, null);
            holder = new GroupViewHolder();

            holder.arrowView = (ImageView) convertView.findViewById(R.id.exma_arror);
            holder.stateView = (TextView) convertView.findViewById(R.id.exam_tv_state);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Only the last group loses its divider; with three groups, position 2 hides it.
        if (groupPosition == groups.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }


        if (isExpanded) {
            // 180 degrees flips the arrow while the group is open, and 0 restores it when
            // collapsed.
            holder.arrowView.setRotation(180f);
        } else {
            holder.arrowView.setRotation(0f);
        }
        holder.stateView.setText(groups.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        ExamListBean.ListBean data = children.get(groupPosition).get(childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_list_child2, null);

            holder = new ChildViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.exam_time);
            holder.numImage = (ImageView) convertView.findViewById(R.id.exam_num);
            holder.stateImage = (ImageView) convertView.findViewById(R.id.exam_state_image);
            holder.answerCountView = (TextView) convertView.findViewById(R.id.answer_count);
            holder.totalCountView = (TextView) convertView.findViewById(R.id.answer_count_total);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            holder.creatorView = (TextView) convertView.findViewById(R.id.exam_creater);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        // Hides the divider under the last child of its own group, for example child 4 of a
        // five-child group.
        if (children.get(groupPosition).size() - 1 == childPosition) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(data.getName());
        holder.numImage.setImageResource(data.getExam_num() == 0 ? R.mipmap.lab_unlimited : R.mipmap.lab_once);
        // Times in the current year drop the year and show month.day hour:minute, while other
        // years use the full year.month.day form. Each end is judged on its own, so a span
        // crossing years can mix both forms.
        String startTime = TimeUtils2.formatWithPattern(data.getStart_time(), isThisYear(data.getStart_time()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm");
        String endTime = TimeUtils2.formatWithPattern(data.getEnd_time(), isThisYear(data.getEnd_time()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm");
        holder.timeView.setText(String.format("%s~%s", startTime, endTime));

        // The creator id goes through Long.valueOf and is looked up directly through
        // UserDataManager; the username is greyed with HTML font markup.
        holder.creatorView.setText(StringUtils.fromHtml("发起人 <font color=\"#6E6E6E\">" + UserDataManager.getInstance().getUserInfo(Long.valueOf(data.getCreate_uid())).getUsername() + "</font>"));

        // The listener is replaced on every bind, so a recycled row opens the exam it now shows,
        // passed as the exam_id extra.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExamScoreActivity.class);
            intent.putExtra("exam_id", data.getId());
            context.startActivity(intent);
        });

        // The state icon appears only when the exam status equals 4.
        holder.stateImage.setVisibility(data.getExam_status() == 4 ? View.VISIBLE : View.GONE);
        holder.answerCountView.setText(String.valueOf(data.getActive_number()));
        // Answered and total sit side by side, so 7 and 20 read as 7/20.
        holder.totalCountView.setText(String.format("/%s", data.getTotal_number()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return super.getCombinedGroupId(groupId);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    class GroupViewHolder {

        ImageView arrowView;
        TextView stateView;
        View bottomLine;
    }


    class ChildViewHolder {

        TextView nameView;
        TextView timeView;
        ImageView numImage;
        ImageView stateImage;
        TextView answerCountView;
        TextView totalCountView;
        View bottomLine;
        TextView creatorView;
    }

    /**
     * Builds a calendar from the millisecond time in the default time zone and compares only its
     * year with the one captured at construction.
     */
    private boolean isThisYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return currentYear == calendar.get(Calendar.YEAR);
    }
}
