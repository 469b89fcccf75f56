/*
 * Shows a flat list of task beans inside an animated expandable list that has exactly one group,
 * whose header shows only an expand indicator. Each child row shows a status label, a read-only
 * follow checkbox, the due date, the title, and a reminder icon. The title is struck through and
 * grey when status is 2. Tapping a row opens TaskDetailActivity with the task id and follow flag.
 * Because there is only one group, children are looked up in data by childPosition alone, and
 * groupPosition is ignored.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.task.OtherTaskListResponseModel;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.task.activity.TaskDetailActivity;
import com.dalrinor.utils.Utils;

import java.util.List;

public class OtherTaskListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{

	private Context context;
	private List<OtherTaskListResponseModel.TaskBean> data;
	public  OtherTaskListAdapter(Context context,List<OtherTaskListResponseModel.TaskBean> data){
		this.context = context;
		// The list is kept as given, not copied, and every bind reads it again, so rows show
		// whatever the list holds at bind time.
		this.data = data;
	}
	@Override
	public View getRealChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row carries its
		// ChildHolder in its tag, so the findViewById calls run once per view.
		if(convertView ==null){
			holder = new ChildHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_task_mytask_list,parent,false);
            holder.tv_mytask_list_title = (TextView) convertView.findViewById(R.id.tv_mytask_list_title);
            holder.tv_mytask_list_status = (TextView) convertView.findViewById(R.id.tv_mytask_list_status);
            holder.tv_mytask_list_endtime = (TextView) convertView.findViewById(R.id.tv_mytask_list_endtime);
            holder.cb_mytask_list_shoucang = (CheckBox) convertView.findViewById(R.id.cb_mytask_list_shoucang);
            holder.cb_mytask_list = (CheckBox) convertView.findViewById(R.id.cb_mytask_list);
            holder.iv_mytask_list_tixing = (ImageView) convertView.findViewById(R.id.iv_mytask_list_tixing);
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder) convertView.getTag();
		}
		

		int status = data.get(childPosition).getStatus();
    	// Codes 1 to 6 each pick their own label; any other code falls through to default, which
    	// shows the same label as code 1.
    	switch(status){
    	case 1:
    		holder.tv_mytask_list_status.setText("·未开始");
    		break;
    	case 2:
    		holder.tv_mytask_list_status.setText("·完成");
    		break;
    	case 3:
    		holder.tv_mytask_list_status.setText("·进行中");
    		break;
    	case 4:
    		holder.tv_mytask_list_status.setText("·暂停");
    		break;
    	case 5:
    		holder.tv_mytask_list_status.setText("·取消");
    		break;
    	case 6:
    		holder.tv_mytask_list_status.setText("·延期");
    		break;
    	default:
    		holder.tv_mytask_list_status.setText("·未开始");
    	}
    	// The follow box only mirrors is_follow == 1 and is then disabled, so this list shows
    	// follow state but never changes it.
    	if(data.get(childPosition).getIs_follow() ==1){
    		holder.cb_mytask_list_shoucang.setChecked(true);
    	}else{
    		holder.cb_mytask_list_shoucang.setChecked(false);
    	}
    	holder.cb_mytask_list_shoucang.setEnabled(false);
    	holder.tv_mytask_list_endtime.setText("到期："+(Utils.getFullDate(data.get(childPosition).getEnd_time())));
        // Both branches set the checkbox and the title, because a recycled view may still hold the
        // previous row's check state and spans.
        if(data.get(childPosition).getStatus() ==2){
        	holder.cb_mytask_list.setChecked(true);
        	SpannableString ss = new SpannableString(data.get(childPosition).getTitle());
        	// The strikethrough and grey spans each cover the whole title, from 0 to its length; a
        	// five-character title gets spans over 0 to 5.
        	ss.setSpan(new StrikethroughSpan(),  
        		       0,  
        		       data.get(childPosition).getTitle().length(),  
        		       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        	ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0,  
        		       data.get(childPosition).getTitle().length(),  
        		       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        	holder.tv_mytask_list_title.setText(ss); 
        }else{
        	holder.cb_mytask_list.setChecked(false);
        	holder.tv_mytask_list_title.setText(data.get(childPosition).getTitle());
        }
        // A non-zero remind id shows the reminder icon; GONE otherwise, so the icon takes no
        // space.
        if(data.get(childPosition).getRemind().getId() !=0){
        	holder.iv_mytask_list_tixing.setVisibility(View.VISIBLE);
        }else{
        	holder.iv_mytask_list_tixing.setVisibility(View.GONE);
        }
		
		// The listener is replaced on every bind, so a tap on a recycled view uses the
		// childPosition from this bind, not an earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转任务详情界面
				Intent intent = new Intent(context, TaskDetailActivity.class);
				intent.putExtra("taskId", data.get(childPosition).getTask_id());
				intent.putExtra("isFollow",data.get(childPosition).getIs_follow() ==1);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Holds one child row's views, stored as that row view's tag.
	 */
	public class ChildHolder{
        TextView tv_mytask_list_title;//标题
        TextView tv_mytask_list_status;//状态
        TextView tv_mytask_list_endtime;//结束时间时间
        CheckBox cb_mytask_list_shoucang;
        CheckBox cb_mytask_list;
        ImageView iv_mytask_list_fujian;//附件
        ImageView iv_mytask_list_tixing;//提醒
	}
	
	@Override
	public int getRealChildrenCount(int groupPosition) {
		// An empty list gives zero children, while getGroupCount still reports one group, so the
		// header shows with nothing under it.
		return data.size()>0?data.size():0;
	}

	@Override
	public int getGroupCount() {
		return 1;
	}

	/**
	 * No item objects or ids are exposed; rows are bound straight from data by position.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		if(convertView ==null){
			holder = new GroupHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_report_group2,parent,false);
			holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
			convertView.setTag(holder);
			
		}else{
			holder = (GroupHolder) convertView.getTag();
		}
		 // Each bind brings the indicator in line with the group's current expanded state, since a
		 // recycled header may show a different state.
		 holder.mIndicator.setExpandedState(isExpanded, true);
		return convertView;
	}
	
	public class GroupHolder{
		ExpandableItemIndicator mIndicator;//展开collapsed
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable through the list; taps are handled by the click listener each
		// row view sets in getRealChildView.
		return false;
	}

}
