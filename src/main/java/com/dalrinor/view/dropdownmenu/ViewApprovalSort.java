/*
 * Shows a filter panel of titled groups, each a grid of checkbox options backed by AdvanceBean
 * objects whose select flags hold the checked state. The constructor stores the groups and titles.
 * init then unchecks group 0, inflates the shared sort layout, wires the reset and complete
 * buttons to listener classes that receive this view, and sets ApprovalGroupAdapter on the list.
 * That adapter draws one row per group and gives each row's grid a fresh ApprovalOptionAdapter
 * bound to the group index. showOwnerPicker opens the user picker through UserManager.
 */
package com.dalrinor.view.dropdownmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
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
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.List;

public class ViewApprovalSort extends RelativeLayout implements ViewBaseAction  {
	OnSelectListener selectListener;
	/**
	 * One list per group, parallel to titles: titles[i] labels data.get(i), and each bean's select
	 * flag is its checkbox state, read again on every bind.
	 */
	List<List<AdvanceBean>> data;
	private String[] titles;
	private ListView listView;
	public ApprovalGroupAdapter sortAdapter;
	private Button resetButton;
	private Button completeButton;
	/**
	 * Row index of the group labelled as multi-select; a value matching no row gives no group that
	 * label.
	 */
	int multiSelectIndex;
	/**
	 * With this set, the multi-select group shows its add button, and clearSelected is allowed to
	 * empty group 0.
	 */
	private boolean multiSelect;
	private Context context;

	OnAddCustomerOwnerListener ownerListener;
	public ApprovalGroupAdapter getSortAdapter() {
		return sortAdapter;
	}
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.selectListener = onSelectListener;
	}

	public void setOwnerListener(OnAddCustomerOwnerListener listener) {
		this.ownerListener = listener;
	}

	/**
	 * item must hold at least one group, since init reads data.get(0) at once; titles needs an
	 * entry for every group the adapter draws.
	 */
	public ViewApprovalSort(Context context, String[] title, List<List<AdvanceBean>> item, int multiSelectIndex, boolean multiSelect) {
		super(context);
		this.data = item;
		this.titles = title;
		this.multiSelectIndex = multiSelectIndex;
		this.multiSelect = multiSelect;
		init(context);
	}
	/**
	 * Removes every option from group 0 rather than unchecking them, and only when multiSelect is
	 * set; the adapter then needs notifyDataSetChanged for the grid to redraw.
	 */
	final void clearSelected(){
		if(multiSelect) {
			if (!data.get(0).isEmpty()) {
				data.get(0).clear();
			}
		}
	}
	private void init(Context context) {
		this.context = context;
		// Runs before the layout exists, so it only touches the beans; group 0 starts unchecked
		// while later groups keep whatever flags the caller set.
		deselectAll();
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_crm_sort, this, true);
		resetButton = (Button) this.findViewById(R.id.bt_reset);
		// Both button listeners get this view, so they act on the same data and listeners.
		resetButton.setOnClickListener(new ApprovalSortConfirmClickListener(this));

		completeButton = (Button) this.findViewById(R.id.bt_complete);
		completeButton.setOnClickListener(new ApprovalSortSelectClickListener(this));
		listView = (ListView) this.findViewById(R.id.listView);
		sortAdapter = new ApprovalGroupAdapter(context);
		listView.setAdapter(sortAdapter);
	}
	/**
	 * The three framework constructors skip init, leaving no layout, adapter or data; only the
	 * long constructor yields a working panel.
	 */
	public ViewApprovalSort(Context context) {
		super(context);
	}

	public ViewApprovalSort(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewApprovalSort(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Unchecks group 0 only; an empty data list makes data.get(0) throw.
	 */
	public void deselectAll(){
		for(int i = 0; i <data.get(0).size(); i++) {
			data.get(0).get(i).setSelect(false);
		}
	}

	@Override
	public void hide() {


	}

	@Override
	public void show() {

	}

	public interface OnSelectListener {
		public void getValue(List<List<AdvanceBean>> showText);
	}
	public interface OnAddCustomerOwnerListener {
		public void onAddClick(List<String> selectedData);
	}

	public class ApprovalGroupAdapter extends BaseAdapter{
		/**
		 * Gives code that holds only this adapter a way to reach the enclosing view.
		 */
		final ViewApprovalSort outer = ViewApprovalSort.this;

		private Context context;
		public ApprovalGroupAdapter(Context context) {
			this.context = context;
		}
		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@SuppressLint("InflateParams") @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row by reading its views back from the tag instead of finding them
			// again.
			ApprovalGroupHolder groupHolder = null;
			if (convertView == null) {
				groupHolder = new ApprovalGroupHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_crm_sort_listview, null);
				groupHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
				groupHolder.grid = (CRMGridView) convertView.findViewById(R.id.gv_content);
				groupHolder.addButton = (TextView) convertView.findViewById(R.id.tv_add_customer);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (ApprovalGroupHolder) convertView.getTag();
			}
			if(position == multiSelectIndex){
				// Html.fromHtml renders the title followed by a grey "(可多选)" note, marking this
				// row as multi-select.
				groupHolder.title.setText(Html.fromHtml(""+titles[position] +"<font color="+"\"#939395\""+">(可多选)</font> "));
				if(multiSelect){
					groupHolder.addButton.setVisibility(View.VISIBLE);
					groupHolder.addButton.setOnClickListener(new ApprovalSortResetClickListener(this));
				}else{
					groupHolder.addButton.setVisibility(View.GONE);
				}
			}else {
				groupHolder.title.setText(titles[position]);
				groupHolder.addButton.setVisibility(View.GONE);
			}

			// A new option adapter per bind ties the grid to this row's group index, so a recycled
			// row shows the right group's options.
			ApprovalOptionAdapter adapter = new ApprovalOptionAdapter(context, position);
			groupHolder.grid.setAdapter(adapter);

			return convertView;
		}
		public class ApprovalGroupHolder {
			TextView title;
			TextView addButton;
			GridView grid;
		}
	}
	public class ApprovalOptionAdapter extends BaseAdapter{
		final ViewApprovalSort outer = ViewApprovalSort.this;
		private Context context;
		int groupIndex;
		public ApprovalOptionAdapter(Context context,int groupIndex) {
			this.context = context;
			this.groupIndex = groupIndex;
		}
		@Override
		public int getCount() {
			return data.get(groupIndex).size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ApprovalOptionHolder optionHolder = null;
			if (convertView == null) {
				optionHolder = new ApprovalOptionHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_crm_sort_gridview, null);
				optionHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_sort);
				convertView.setTag(optionHolder);
			} else {
				optionHolder = (ApprovalOptionHolder) convertView.getTag();
			}
			// Set again on each bind with the current position, since a recycled checkbox may have
			// served another option.
			optionHolder.checkBox.setOnClickListener(new ApprovalAdvanceItemClickListener(this,position));
			optionHolder.checkBox.setText(data.get(groupIndex).get(position).getName());
			// The checked state comes from the bean, so a toggle has to be written back to the
			// bean to survive scrolling and redraws.
			optionHolder.checkBox.setChecked(data.get(groupIndex).get(position).isSelect());
			return convertView;
		}
		public class ApprovalOptionHolder {
			CheckBox checkBox;
		}
	}
	void showOwnerPicker(final OnAddCustomerOwnerListener listener){
		UserOptions options = new UserOptions();
		// The picker starts from default UserOptions, with no preselected users or title; its
		// result goes to ApprovalOwnerCheckedListener together with the given listener.
		UserManager.getInstance().intentToChecked(context, options, new ApprovalOwnerCheckedListener(this, listener));

	}
}
