/*
 * Shows a filter panel of titled groups of AdvanceBean options, each group a grid of checkboxes
 * whose checked state lives in the beans' select flags. The constructor stores groups and titles.
 * init then unchecks group 0, inflates the shared sort layout, wires the reset and complete
 * buttons to listener classes given this view, and sets LoanGroupAdapter. That adapter draws one
 * row per group with its add button hidden and gives the row's grid a LoanOptionAdapter bound to
 * the group index.
 */
package com.dalrinor.view.dropdownmenu;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.List;

public class ViewLoanSort extends RelativeLayout implements ViewBaseAction  {
	OnSelectListener selectListener;
	/**
	 * One list per group, parallel to titles: titles[i] labels data.get(i), and each bean's select
	 * flag is its checkbox state.
	 */
	List<List<AdvanceBean>> data;
	private String[] titles;
	private ListView listView;
	public LoanGroupAdapter sortAdapter;
	private Button resetButton;
	private Button completeButton;
	private Context context;

	public LoanGroupAdapter getSortAdapter() {
		return sortAdapter;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.selectListener = onSelectListener;
	}

	/**
	 * item must hold at least one group, since init reads data.get(0) at once; titles needs one
	 * entry per group.
	 */
	public ViewLoanSort(Context context, String[] title, List<List<AdvanceBean>> item) {
		super(context);
		this.data = item;
		this.titles = title;
		init(context);
	}
	/**
	 * Leaves each group with only its first option checked, and skips an empty group because its
	 * inner loop never runs. Example: flags [false,true,true] become [true,false,false].
	 */
	final void selectFirstOnly(){
		for(int i = 0; i <data.size(); i++) {
			for(int j = 0; j <data.get(i).size(); j++) {
				if (j==0){
					data.get(i).get(0).setSelect(true);
				}else {
					data.get(i).get(j).setSelect(false);
				}
			}
		}
	}
	private void init(Context context) {
		this.context = context;
		// Runs before inflation and touches only the beans; groups after 0 keep the flags the
		// caller set.
		deselectAll();
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_crm_sort, this, true);
		resetButton = (Button) this.findViewById(R.id.bt_reset);
		resetButton.setOnClickListener(new LoanSortConfirmClickListener(this));

		completeButton = (Button) this.findViewById(R.id.bt_complete);
		completeButton.setOnClickListener(new LoanSortSelectClickListener(this));
		listView = (ListView) this.findViewById(R.id.listView);
		sortAdapter = new LoanGroupAdapter(context);
		listView.setAdapter(sortAdapter);
	}
	/**
	 * The three framework constructors skip init, leaving no layout, adapter or data.
	 */
	public ViewLoanSort(Context context) {
		super(context);
	}

	public ViewLoanSort(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewLoanSort(Context context, AttributeSet attrs, int defStyle) {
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

	public class LoanGroupAdapter extends BaseAdapter{

		private Context context;
		public LoanGroupAdapter(Context context) {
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
			LoanGroupHolder groupHolder = null;
			if (convertView == null) {
				groupHolder = new LoanGroupHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_crm_sort_listview, null);
				groupHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
				groupHolder.grid = (CRMGridView) convertView.findViewById(R.id.gv_content);
				groupHolder.addButton = (TextView) convertView.findViewById(R.id.tv_add_customer);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (LoanGroupHolder) convertView.getTag();
			}
			groupHolder.title.setText(titles[position]);
			// Hidden on every bind: this panel has no add action, so no row, recycled or new,
			// shows the button.
			groupHolder.addButton.setVisibility(View.GONE);

			// A new option adapter per bind ties the grid to this row's group index, so a recycled
			// row shows the right group's options.
			LoanOptionAdapter adapter = new LoanOptionAdapter(context, position);
			groupHolder.grid.setAdapter(adapter);

			return convertView;
		}
		public class LoanGroupHolder {
			TextView title;
			TextView addButton;
			GridView grid;
		}
	}
	public class LoanOptionAdapter extends BaseAdapter{
		final ViewLoanSort outer = ViewLoanSort.this;
		private Context context;
		int groupIndex;
		public LoanOptionAdapter(Context context,int groupIndex) {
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
			LoanOptionHolder optionHolder = null;
			if (convertView == null) {
				optionHolder = new LoanOptionHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_crm_sort_gridview, null);
				optionHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_sort);
				convertView.setTag(optionHolder);
			} else {
				optionHolder = (LoanOptionHolder) convertView.getTag();
			}
			// Set again on each bind with the current position, since a recycled checkbox may have
			// served another option.
			optionHolder.checkBox.setOnClickListener(new LoanAdvanceItemClickListener(this,position));
			optionHolder.checkBox.setText(data.get(groupIndex).get(position).getName());
			// The checked state comes from the bean, so a toggle has to be written back to the
			// bean to survive redraws.
			optionHolder.checkBox.setChecked(data.get(groupIndex).get(position).isSelect());
			return convertView;
		}
		public class LoanOptionHolder {
			CheckBox checkBox;
		}
	}
}
