/*
 * Shows reports from other people as an expandable list grouped by day, where each group is one
 * inner list of DBMyReport and its header title comes from the group's first report. Child rows
 * show the sender name, a type label, a status and an unread dot. They also show comment, like and
 * read counts, taken from a map keyed by report id that arrives later through update. Tapping a
 * child whose status is not 3 opens WorkReportDetailActivity for a result, passing the report and
 * a snapshot of its counts, and marks the in-memory report as read.
 */
package com.dalrinor.oa.report.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.workspace.report.model.response.LogSumResponModel;
import com.dalrinor.oa.report.utils.ReportUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.List;
import java.util.Map;

/**
 * 别人发给我的 ExpandableListView expandableListview
 * 
 */
public class OtherReportSendMeListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	/**
	 * Used both to inflate rows and, cast to Activity, to start the detail screen, so it must be
	 * an Activity.
	 */
	private Context context;
	/**
	 * Outer list is the groups and each inner list is that group's reports; getGroupView reads
	 * element 0, so every inner list must hold at least one report.
	 */
	private List<List<DBMyReport>> data;
	/**
	 * Counts keyed by report id; null until update is called, and while null every child shows
	 * blank counts.
	 */
	private Map<Long,LogSumResponModel> dataLog;
	/**
	 * Snapshot of the tapped report's counts, sent as the "lognum" extra.
	 */
	private LogSumResponModel currentlog;
	/**
	 * Keeps the caller's list reference, so later changes to it show after notifyDataSetChanged.
	 */
	public OtherReportSendMeListViewAdapter(Context context, List<List<DBMyReport>> list) {
		super();
		this.context = context;
		this.data = list;
	}

	/**
	 * Swapping in the map and notifying makes every visible child re-bind and pick up its counts.
	 */
	public void update(Map<Long,LogSumResponModel> datalog) {
		this.dataLog = datalog;
		this.notifyDataSetChanged();
	}

	/**
	 * Returns null and getChildId returns 0; child rows read data directly by position instead.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Inflates and caches views only when convertView is null; a recycled row reuses the
	 * ChildHolder stored in its tag.
	 */
	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
		ViewGroup parent) {

		final ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_myreport_child, parent, false);
			holder.circle_image_head = (RoundImageView) convertView.findViewById(R.id.circle_image_head_commen);
			holder.tv_myreport_title = (TextView) convertView.findViewById(R.id.tv_myreport_title);
			holder.tv_myreport_pinglun = (TextView) convertView.findViewById(R.id.tv_myreport_pinglun);
			holder.tv_myreport_dianzan = (TextView) convertView.findViewById(R.id.tv_myreport_dianzan);
			holder.tv_myreport_chakan = (TextView) convertView.findViewById(R.id.tv_myreport_chakan);
			holder.tv_myreport_date = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
			holder.iv_myreport_icon = (ImageView) convertView.findViewById(R.id.iv_myreport_icon);
			holder.tv_myreport_status = (TextView) convertView.findViewById(R.id.tv_myreport_status);
			holder.ll_myreport_shejiao = (LinearLayout) convertView.findViewById(R.id.ll_myreport_shejiao);
			holder.tv_myreport_buxie = (TextView) convertView.findViewById(R.id.tv_myreport_buxie);
			holder.point = (ImageView) convertView.findViewById(R.id.point);
			holder.iv_lab = (ImageView)convertView.findViewById(R.id.iv_lab);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// groupPosition and childPosition must be in range of data, or get throws.
		final DBMyReport dbMyReport = data.get(groupPosition).get(childPosition);

		// Cleared first because a recycled row still holds the previous report's counts; a report
		// with no map entry would otherwise show another report's numbers.
		holder.tv_myreport_pinglun.setText("");
		holder.tv_myreport_dianzan.setText("");
		holder.tv_myreport_chakan.setText("");
		if(dataLog != null){
			LogSumResponModel bean = dataLog.get(dbMyReport.getId());
			if(bean != null){
				holder.tv_myreport_pinglun.setText(""+bean.getComment_num());
				holder.tv_myreport_dianzan.setText(""+bean.getLike_num());
				holder.tv_myreport_chakan.setText(""+bean.getRead_num());
			}
		}

		holder.tv_myreport_date.setText(Utils.getTime(dbMyReport.getReal_report_time()));
		holder.tv_myreport_date.setVisibility(View.GONE);
		// The dot shows only for unread reports whose status is not 3; for example, status 1 with
		// is_read 0 shows it, while status 3 hides it even when unread.
		if (dbMyReport.getStatus() != 3 && dbMyReport.getIs_read() == 0) {
			log.e(""+dbMyReport.getId());
			holder.point.setVisibility(View.VISIBLE);
		} else {
			holder.point.setVisibility(View.GONE);

		}

		// Statuses 1 and 2 set the same views and differ only in the label text; any other status
		// changes none of these views.
		if (dbMyReport.getStatus() == 1) {
			holder.tv_myreport_buxie.setVisibility(View.GONE);
			holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
			holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
			holder.tv_myreport_status.setText("按时");
			holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
		} else if (dbMyReport.getStatus() == 2) {
			holder.tv_myreport_buxie.setVisibility(View.GONE);
			holder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
			holder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
			holder.tv_myreport_status.setText("补交");
			holder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
		}

		// Title and label are set in the lookup callback, so they appear once the member is found;
		// a null member leaves both unchanged. Type 1 is daily, 2 weekly, and any other value
		// monthly.
		ReportUtils.getMember(dbMyReport.getUid(), new DMListener<DBUserInfo>() {
			@Override
			public void onFinish(DBUserInfo dbMember) {
				if (dbMember != null) {
					if (dbMyReport.getType() == 1) {
						holder.tv_myreport_title.setText(dbMember.getUsername() + "  日报");
						
					} else if (dbMyReport.getType() == 2) {
						holder.tv_myreport_title.setText(dbMember.getUsername() + "  周报");
						
					} else {
						holder.tv_myreport_title.setText(dbMember.getUsername() + "  月报");
					}
					// 日报标签
					if (dbMyReport.getType() == 1) {
						// Daily reports get a today label at a day difference of 0, a yesterday
						// label at 1, and none otherwise; weekly and monthly reports always show
						// their own label.
						if (Utils.getDiffDay(dbMyReport.getReport_time()) == 0) {
							holder.iv_lab.setVisibility(View.VISIBLE);
							holder.iv_lab.setImageResource(R.drawable.lab_today);
						} else if (Utils.getDiffDay(dbMyReport.getReport_time()) == 1) {
							holder.iv_lab.setVisibility(View.VISIBLE);
							holder.iv_lab.setImageResource(R.drawable.lab_yesterday);
						}else {
							holder.iv_lab.setVisibility(View.GONE);
						}
						holder.tv_myreport_title.setText(dbMember.getUsername() + "  日报");
					} else if (dbMyReport.getType() == 2) {
						holder.tv_myreport_title.setText(dbMember.getUsername() + "  周报");
						holder.iv_lab.setVisibility(View.VISIBLE);
						holder.iv_lab.setImageResource(R.drawable.lab_week);
					} else {
						holder.tv_myreport_title.setText(dbMember.getUsername() + "  月报");
						holder.iv_lab.setVisibility(View.VISIBLE);
						holder.iv_lab.setImageResource(R.drawable.lab_month);
					}
				}
			}
		});

		ReportUtils.displayHeadImage(holder.circle_image_head, dbMyReport.getUid());

		// The listener is replaced on every bind, so it always refers to the report now shown in
		// this row.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WorkReportDetailActivity.class);
				// The id goes through a string into Integer, so an id of 42 becomes 42, and an id
				// outside int range throws NumberFormatException.
				intent.putExtra("work_id",  Integer.valueOf("" + dbMyReport.getId()));
				// A status 3 report builds the intent but never starts the activity, so tapping it
				// does nothing visible.
				if (dbMyReport.getStatus() != 3) {
					intent.putExtra("data", dbMyReport);

					// Makes a fresh snapshot when counts are loaded; if the map has no entry for
					// this id, the snapshot keeps its default counts.
					if(dataLog != null){
						LogSumResponModel bean = dataLog.get(dbMyReport.getId());
						currentlog = new LogSumResponModel();
						if(bean != null) {
							currentlog.setComment_num(bean.getComment_num());
							currentlog.setLike_num(bean.getLike_num());
							currentlog.setRead_num(bean.getRead_num());
						}
					}
					if(currentlog != null){
						intent.putExtra("lognum", currentlog);
					}
					// isRead carries the state before this tap. The local report is then marked
					// read so the dot is gone the next time the row binds.
					intent.putExtra("isRead", dbMyReport.getIs_read() == 1 ? true:false);
					if (dbMyReport.getIs_read() != 1) {
						dbMyReport.setIs_read(1);
					}

					((Activity)context).startActivityForResult(intent, 0);
				}
			}
		});
		return convertView;
	}

	/**
	 * Returns 0 when there are no groups or the group's inner list is null.
	 */
	@Override
	public int getRealChildrenCount(int groupPosition) {
		return data.size() > 0&&data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
	}

	@Override
	public int getGroupCount() {
		// The ternary yields data.size() in both cases, so an empty data gives 0 groups.
		return data.size() > 0 ? data.size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_report_group2, parent, false);
			holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
			holder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
			holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// Fresh params on each bind give the group row a 3dp bottom margin, converted to pixels
		// for the device density.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, com.telnozo.utils.Utils.DensityUtil.dip2px(context, 3.0f));
		holder.rl_group.setLayoutParams(lp);
		holder.mIndicator.setExpandedState(isExpanded, true);

		// The header uses the first report's report_time: a day difference of 1 gives 昨天, 0 gives
		// 今天, and anything else gives the weekday from Utils.getWeek. The result is appended after
		// getGroupTimeTitle2 with a space.
		String str="";
		if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 1) {
			str = "昨天";
		}else if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 0){
			str = "今天";
		}else {
			str = Utils.getWeek(data.get(groupPosition).get(0).getReport_time());
		}
		holder.tv_report_group_title.setText(Utils.getGroupTimeTitle2(data.get(groupPosition).get(0).getReport_time()) + " " + str);
		return convertView;
	}

	/**
	 * Children are not selectable; taps are handled by the click listener set on each child row.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	/**
	 * View references cached in a child row's tag so findViewById runs once per inflated row.
	 */
	public class ChildHolder {
		RoundImageView circle_image_head;
		TextView tv_myreport_title;
		TextView tv_myreport_pinglun;
		TextView tv_myreport_dianzan;
		TextView tv_myreport_chakan;
		TextView tv_myreport_date;
		ImageView iv_myreport_icon;
		TextView tv_myreport_status;
		LinearLayout ll_myreport_shejiao;
		TextView tv_myreport_buxie;
		ImageView point;
		ImageView iv_lab;
	}

	/**
	 * View references cached in a group row's tag, mirroring ChildHolder.
	 */
	public class GroupHolder {
		TextView tv_report_group_title;
		ExpandableItemIndicator mIndicator;
		RelativeLayout rl_group;
		
	}
}
