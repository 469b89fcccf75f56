/*
 * Feeds an animated expandable list whose groups are InterviewList entries and whose children are
 * the candidates in each group. getGroupView shows each group's title and count, and
 * getRealChildView fills a candidate row from its bean; both reuse views through holders kept in
 * the view tags. Each child row shows the interview step that belongs to the signed-in user. It
 * also starts a position-name lookup answered by PositionNameListener and opens candidate details
 * through InterviewClickListener. The groups list is held by reference and read again on every
 * call.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppUtils2;
import com.dalrinor.R;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.hr.model.bean.InterviewList;
import com.dalrinor.hr.model.bean.InterviewListResponse;
import com.dalrinor.hr.model.enumeration.CandidateProcessStatusEnum;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

public class InterviewExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListBaseAdapter {

    Context context;
    List<InterviewList> groups;

    public InterviewExpandableAdapter(Context context, List<InterviewList> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combines group and child positions into one id with the expandable-adapter helper, so
        // the id changes whenever positions shift.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A group with a null child list reports 0 children instead of failing; an empty groups
        // list also gives 0.
        return groups.size() > 0 && groups.get(groupPosition).getList() != null ? groups.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null; rows are built straight from groups by position, not through getGroup or
        // getChild.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // On first use, inflates item_report_group2 and caches its views in a GroupHolder on the
        // view's tag; a recycled convertView reuses that holder.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2, parent, false);
            groupHolder.indicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            groupHolder.groupLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // New layout params with a 3dp bottom margin are applied on every bind, replacing whatever
        // the inflated layout set.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AppUtils2.DimensionUtils.dpToPx(context, 3));
        groupHolder.groupLayout.setLayoutParams(layoutParams);
        groupHolder.indicator.setExpandedState(isExpanded, true);
        // The title is the group title followed by its count in parentheses, so a title T with
        // count 5 reads T(5).
        groupHolder.titleView.setText(groups.get(groupPosition).getGroupTitle() + "(" + groups.get(groupPosition).getCount() + ")");

        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_interview, parent, false);
            childHolder.nameView = (TextView) convertView.findViewById(R.id.tv_interview_name);
            childHolder.stateView = (TextView) convertView.findViewById(R.id.tv_interview_state);
            childHolder.interviewerView = (TextView) convertView.findViewById(R.id.tv_interview_interviewer);
            childHolder.timeView = (TextView) convertView.findViewById(R.id.tv_interview_time);
            childHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_interview_phone);
            childHolder.bornView = (TextView) convertView.findViewById(R.id.tv_interview_born);
            childHolder.positionView = (TextView) convertView.findViewById(R.id.tv_interview_position);
            childHolder.salaryView = (TextView) convertView.findViewById(R.id.tv_interview_salary);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The bean is read directly from groups, not through getChild, which returns null.
        InterviewListResponse.InterviewListBean bean = groups.get(groupPosition).getList().get(childPosition);

        childHolder.nameView.setText(bean.getName());
        Drawable sexImg = context.getResources().getDrawable(bean.getOption_title().getSex().equals("男") ? R.mipmap.male_hr : R.mipmap.female_hr);
        sexImg.setBounds(0, 0, sexImg.getMinimumWidth(), sexImg.getMinimumHeight());
        childHolder.nameView.setCompoundDrawablePadding(4);
        childHolder.nameView.setCompoundDrawables(null, null, sexImg, null);
        // State, interviewer and time are cleared before the loop; otherwise a recycled row would
        // keep the previous candidate's values when no step matches.
        childHolder.stateView.setCompoundDrawables(null, null, null, null);
        childHolder.stateView.setText("");
        childHolder.interviewerView.setText("");
        childHolder.timeView.setText("");
        if (bean.getInterview_process() != null) {
            // Every process step owned by the signed-in user overwrites the fields, and there is
            // no break, so when several match, the last one's values remain.
            for (int i = 0; i < bean.getInterview_process().size(); i++) {
                if (bean.getInterview_process().get(i).getUid() == UserManager.getInstance().getUserId()) {
                    int drawble = CandidateProcessStatusEnum.statusOf(bean.getInterview_process().get(i).getInterview_status()).getDrawable();
                    // As in the swipe list, a step that uses the WAITING icon but already has a
                    // time is shown with in_review.
                    if (bean.getInterview_process().get(i).getInterview_time() != 0 && drawble == CandidateProcessStatusEnum.WAITING.getDrawable()) {
                        drawble = R.mipmap.in_review;
                    }
                    // Padding is set only when an icon exists; a drawable of 0 clears the left
                    // icon.
                    if (drawble != 0) {
                        Drawable stateImg = context.getResources().getDrawable(drawble);
                        stateImg.setBounds(0, 0, stateImg.getMinimumWidth(), stateImg.getMinimumHeight());
                        childHolder.stateView.setCompoundDrawables(stateImg, null, null, null);
                        childHolder.stateView.setCompoundDrawablePadding(4);
                    } else {
                        childHolder.stateView.setCompoundDrawables(null, null, null, null);
                    }
                    childHolder.stateView.setText(CandidateProcessStatusEnum.statusOf(bean.getInterview_process().get(i).getInterview_status()).statusName());
                    childHolder.stateView.setTextColor(CandidateProcessStatusEnum.statusOf(bean.getInterview_process().get(i).getInterview_status()).color());
                    childHolder.interviewerView.setText(UserManager.getInstance().getUserDataManager().getMemberName(bean.getInterview_process().get(i).getUid()));
                    // A time of 0 shows a fixed not-set message instead of a formatted date.
                    childHolder.timeView.setText(bean.getInterview_process().get(i).getInterview_time() == 0 ? "未设置面试时间" : CommonUtils.formatDateTimeLong(bean.getInterview_process().get(i).getInterview_time()));
                }
            }
        }
        // The interviewer text is filled above but always hidden here.
        childHolder.interviewerView.setVisibility(View.INVISIBLE);
        // The state is hidden for the group with that fixed title and shown for all others; both
        // branches run, so recycled rows are reset.
        if (groups.get(groupPosition).getGroupTitle().equals("待面试")) {
            childHolder.stateView.setVisibility(View.INVISIBLE);
        } else {
            childHolder.stateView.setVisibility(View.VISIBLE);
        }
        childHolder.phoneView.setText(bean.getMobile());
        childHolder.bornView.setText(CommonUtils.formatDotDate(bean.getBirthday()) + "生");
        // The requested position id goes on the view's tag before the lookup. PositionNameListener
        // compares the result against it and blanks the text when they differ.
        childHolder.positionView.setTag(bean.getPosition_id());
        HRNotifyManager.getInstance()
                .getDataManager()
                .getPositionById(
                        bean.getPosition_id(),
                        new PositionNameListener(this, childHolder)
                );
        // A new click listener is attached on every bind with the current group and child indices.
        convertView.setOnClickListener(new InterviewClickListener(this, groupPosition, childPosition));
        childHolder.salaryView.setText(bean.getOption_title().getExpected_salary());
        return convertView;
    }

    public class GroupHolder {
        ExpandableItemIndicator indicator;
        TextView titleView;
        RelativeLayout groupLayout;
    }

    /**
     * Cached views of one candidate row, stored in the row's tag and also handed to
     * PositionNameListener.
     */
    public class ChildHolder {
        TextView nameView, stateView, interviewerView, timeView, phoneView, bornView, positionView, salaryView;
    }
}
