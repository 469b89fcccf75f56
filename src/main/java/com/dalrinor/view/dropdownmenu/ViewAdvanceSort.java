package com.dalrinor.view.dropdownmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ViewAdvanceSort extends RelativeLayout implements ViewBaseAction {

	private OnSelectListener selectListener;
	private AdvanceSortAdapter sortAdapter;
	private List<List<AdvanceBean>> sortData;
	private String[] titles;
	private int selectedContactType = 0;
	public long startTime=0,endTime=0,dueStartTime=0,dueEndTime=0;
	private Context context;
	private boolean hasSub;
	/** The row of picked people: several may be checked, and its add button opens the picker. */
	int multiSelectIndex = -1;
	private boolean canAdd;
	private String addText;

	/**
	 * titles[i] labels sortData.get(i); the beans carry their checked state. multiSelectIndex is the
	 * row of people (-1 for none); with canAdd that row gets an add button showing addText, which
	 * picks people (from the subordinates when the contact type is 1) and appends them to the row.
	 * A "自定义" option of a time row asks for a date range when checked; the pickers are
	 * dialogs, so they show above the drop-down of tabView, which stays open.
	 */
	public ViewAdvanceSort(Context context, boolean hasSub, String[] titles, List<List<AdvanceBean>> sortData, int multiSelectIndex, boolean canAdd, String addText, ExpandTabView tabView) {
		super(context);
		this.context = context;
		this.hasSub = hasSub;
		this.titles = titles;
		this.sortData = sortData;
		this.multiSelectIndex = multiSelectIndex;
		this.canAdd = canAdd;
		this.addText = addText;
		LayoutInflater.from(context).inflate(R.layout.view_crm_sort, this, true);
		Button resetButton = (Button) findViewById(R.id.bt_reset);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		Button completeButton = (Button) findViewById(R.id.bt_complete);
		completeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// null means a custom range is missing or reversed; the toast has told the user.
				List<List<AdvanceBean>> selected = getSelectedData();
				if (selected != null && selectListener != null) {
					selectListener.getValue(selected);
				}
			}
		});
		ListView listView = (ListView) findViewById(R.id.listView);
		sortAdapter = new AdvanceSortAdapter();
		listView.setAdapter(sortAdapter);
	}

	/**
	 * Unchecks every option and forgets the custom ranges; the picked people stay listed.
	 */
	public void initData() {
		for (List<AdvanceBean> group : sortData) {
			for (AdvanceBean bean : group) {
				bean.setSelect(false);
			}
		}
		startTime = endTime = dueStartTime = dueEndTime = 0;
		if (sortAdapter != null) {
			sortAdapter.notifyDataSetChanged();
		}
	}

	final void onOptionClick(int group, int child) {
		List<AdvanceBean> row = sortData.get(group);
		boolean selected = !row.get(child).isSelect();
		if (group != multiSelectIndex) {
			// single choice: the rest of the row is unchecked
			for (AdvanceBean bean : row) {
				bean.setSelect(false);
			}
		}
		row.get(child).setSelect(selected);
		sortAdapter.notifyDataSetChanged();
		if (selected && "自定义".equals(row.get(child).getName())) {
			pickCustomRange(titles[group].equals("到期时间:"));
		}
	}

	/** Asks for the start date, then the end date, of a custom range. */
	private void pickCustomRange(final boolean due) {
		showDatePicker(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date start) {
				if (due) {
					dueStartTime = start.getTime();
				} else {
					startTime = start.getTime();
				}
				showDatePicker(new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date end) {
						if (due) {
							dueEndTime = end.getTime();
						} else {
							endTime = end.getTime();
						}
					}
				});
			}
		});
	}

	private void showDatePicker(TimePickerView.OnTimeSelectListener listener) {
		TimePickerView picker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
		Calendar calendar = Calendar.getInstance();
		picker.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) + 100);
		picker.setTime(new Date());
		picker.setCyclic(false);
		picker.setCancelable(true);
		picker.setOnTimeSelectListener(listener);
		picker.show();
	}

	/**
	 * Opens the people picker and appends the picked people, not yet listed, to the people row as
	 * beans with the user id and name.
	 */
	final void showPeoplePicker() {
		UserOptions options = new UserOptions();
		options.setTitle(addText.replace("+", ""));
		UserCheckedListener listener = new UserCheckedListener() {
			@Override
			public void onChecked(List<UserItem> list, Context context) {
				List<AdvanceBean> row = sortData.get(multiSelectIndex);
				for (UserItem user : list) {
					boolean listed = false;
					for (AdvanceBean bean : row) {
						if (user.getId().equals(bean.getId())) {
							listed = true;
							break;
						}
					}
					if (!listed) {
						AdvanceBean bean = new AdvanceBean();
						bean.setId(user.getId());
						bean.setName(UserManager.getInstance().getUserDataManager().getMemberName(Long.parseLong(user.getId())));
						row.add(bean);
					}
				}
				sortAdapter.notifyDataSetChanged();
				UserManager.getInstance().checkedComplete();
			}
		};
		if (selectedContactType == 1) {
			UserManager.getInstance().intentToSubordinate(context, UserManager.getInstance().getUserId(), options, listener);
		} else {
			UserManager.getInstance().intentToChecked(context, options, listener);
		}
	}

	/**
	 * Returns one list per group, in group order, holding only the selected beans. A group with
	 * nothing selected still gets an empty list, so indexes stay aligned with sortData. Returns
	 * null after showing a toast when a custom range is selected but unset or reversed, so callers
	 * must handle null.
	 */
	private List<List<AdvanceBean>> getSelectedData() {
		List<List<AdvanceBean>> selectedData = new ArrayList<List<AdvanceBean>>();
		List<AdvanceBean> groupData;
		for (int group = 0; group < sortData.size(); group++) {
			groupData = new ArrayList<AdvanceBean>();
			for (int child = 0; child < sortData.get(group).size(); child++) {
				if (sortData.get(group).get(child).isSelect()) {

					// a custom range is passed on as "start,end" in the bean's id
					if((titles[group].equals("创建时间:")||titles[group].equals("跟进时间:")) && sortData.get(group).get(child).getName().equals("自定义")){
						// A value of 0 counts as "not picked", so both ends must be set. Equal
						// start and end are accepted.
						if(startTime!=0&&endTime!=0){
							if(startTime>endTime){
								ToastUtils.show("开始时间不能大于结束时间");
								return	null;
							}
							Log.e("aaa","in ViewAdvanceSort = "+startTime+" , "+endTime);
							// This writes into the shared bean, so the id stays changed after
							// returning. For example, start 100 and end 200 give the id "100,200".
							sortData.get(group).get(child).setId(startTime + "," + endTime);
							groupData.add(sortData.get(group).get(child));
						}else{
							ToastUtils.show("请选择时间");
							return	null;
						}
					}else if(titles[group].equals("到期时间:") && sortData.get(group).get(child).getName().equals("自定义")){
						if(dueStartTime!=0&&dueEndTime!=0){
							if(dueStartTime>dueEndTime){
								ToastUtils.show("开始时间不能大于结束时间");
								return	null;
							}
							sortData.get(group).get(child).setId(dueStartTime + "," + dueEndTime);
							Log.e("aaa","getId = "+sortData.get(group).get(child).getId());
							groupData.add(sortData.get(group).get(child));
						}else{
							ToastUtils.show("请选择时间");
							return	null;
						}
					}else {
						groupData.add(sortData.get(group).get(child));
					}
				}
			}
			selectedData.add(groupData);
		}
		return selectedData;
	}


	public AdvanceSortAdapter getSortAdapter() {
		return sortAdapter;
	}
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.selectListener = onSelectListener;
	}
	public void setSeletedContactType(int seletedContactType) {
		this.selectedContactType = seletedContactType;
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}



	public ViewAdvanceSort(Context context) {
		super(context);
	}

	public ViewAdvanceSort(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewAdvanceSort(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}


	public interface OnSelectListener {
		public void getValue(List<List<AdvanceBean>> showText);
	}

	public class AdvanceSortAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return sortData.size();
		}
		@Override
		public Object getItem(int position) {
			return sortData.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_sort_listview, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.tv_title);
			GridView grid = (CRMGridView) convertView.findViewById(R.id.gv_content);
			TextView addButton = (TextView) convertView.findViewById(R.id.tv_add_customer);
			if (position == multiSelectIndex) {
				title.setText(Html.fromHtml(titles[position] + "<font color=\"#939395\">(可多选)</font> "));
			} else {
				title.setText(titles[position]);
			}
			// Visibility is set both ways because rows are recycled.
			if (position == multiSelectIndex && hasSub && canAdd) {
				addButton.setVisibility(View.VISIBLE);
				if (addText != null && !addText.equals("")) {
					addButton.setText(addText);
				}
				addButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPeoplePicker();
					}
				});
			} else {
				addButton.setVisibility(View.GONE);
			}
			grid.setAdapter(new AdvanceOptionAdapter(position));
			return convertView;
		}
	}

	class AdvanceOptionAdapter extends BaseAdapter {
		final int groupIndex;
		AdvanceOptionAdapter(int groupIndex) {
			this.groupIndex = groupIndex;
		}
		@Override
		public int getCount() {
			return sortData.get(groupIndex).size();
		}
		@Override
		public Object getItem(int position) {
			return sortData.get(groupIndex).get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_sort_gridview, null);
			}
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_sort);
			AdvanceBean bean = sortData.get(groupIndex).get(position);
			checkBox.setText(bean.getName());
			checkBox.setChecked(bean.isSelect());
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onOptionClick(groupIndex, position);
				}
			});
			return convertView;
		}
	}
}
