package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.ArrayList;
import java.util.List;

public class ViewAdvanceSort extends RelativeLayout implements ViewBaseAction {

	private OnSelectListener selectListener;
	private AdvanceSortAdapter sortAdapter;
	private List<List<AdvanceBean>> sortData;
	private String[] titles;
	private int selectedContactType = 0;
	public long startTime=0,endTime=0,dueStartTime=0,dueEndTime=0;
	private boolean hasSub;
	/** The row of picked people: several may be checked, and its add button opens the picker. */
	int multiSelectIndex = -1;
	private boolean canAdd;
	private String addText;
	private AdvanceSortPanel panel;

	/**
	 * titles[i] labels sortData.get(i); the beans carry their checked state. multiSelectIndex is the
	 * row of people (-1 for none); with canAdd that row gets an add button showing addText, which
	 * picks people (from the subordinates when the contact type is 1) and appends them to the row.
	 * A "自定义" option of a time row ("到期时间:" the due one) asks for a date range when checked:
	 * see AdvanceSortPanel.
	 */
	public ViewAdvanceSort(Context context, boolean hasSub, String[] titles, List<List<AdvanceBean>> sortData, int multiSelectIndex, boolean canAdd, String addText, ExpandTabView tabView) {
		super(context);
		this.hasSub = hasSub;
		this.titles = titles;
		this.sortData = sortData;
		this.multiSelectIndex = multiSelectIndex;
		this.canAdd = canAdd;
		this.addText = addText;
		sortAdapter = new AdvanceSortAdapter();
		panel = new AdvanceSortPanel(this, titles, sortData, sortAdapter, new AdvanceSortPanel.Host() {
			@Override
			public boolean isMultiSelect(int group) {
				return group == ViewAdvanceSort.this.multiSelectIndex;
			}

			@Override
			public String getAddText(int group) {
				return group == ViewAdvanceSort.this.multiSelectIndex && ViewAdvanceSort.this.hasSub && ViewAdvanceSort.this.canAdd ? ViewAdvanceSort.this.addText : null;
			}

			@Override
			public boolean isDueGroup(int group) {
				return ViewAdvanceSort.this.titles[group].equals("到期时间:");
			}

			@Override
			public void setRange(boolean due, boolean end, long time) {
				if (due) {
					if (end) dueEndTime = time; else dueStartTime = time;
				} else {
					if (end) endTime = time; else startTime = time;
				}
			}

			@Override
			public int getContactType() {
				return selectedContactType;
			}

			@Override
			public void onComplete() {
				// null means a custom range is missing or reversed; the toast has told the user.
				List<List<AdvanceBean>> selected = getSelectedData();
				if (selected != null && selectListener != null) {
					selectListener.getValue(selected);
				}
			}
		});
	}

	/**
	 * Unchecks every option and forgets the custom ranges; the picked people stay listed.
	 */
	public void initData() {
		panel.reset();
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
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return panel.getRowView(position, convertView);
		}

	}
}
