/*
 * Shows a filter panel of titled groups of string options, keeping each checkbox state apart from
 * the strings in selectionStates, one index-to-flag map per group. init first fills
 * selectionStates through resetSelection. It then inflates the shared sort layout, wires the reset
 * and complete buttons to listener classes given this view, and sets CrmGroupAdapter, which backs
 * each row's grid with a CrmOptionAdapter for that group index. The group at multiSelectIndex is
 * labelled multi-select and, with multiSelect, shows an add button. The two picker methods open
 * UserManager pickers preloaded with selectedUsers.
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
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewCrmSort extends RelativeLayout implements ViewBaseAction {
	OnSelectListener selectListener;
	/**
	 * Parallel to data: selectionStates.get(g).get(i) is the checked flag of data.get(g).get(i).
	 * Each map must hold every index of its group, since a missing key returns null and unboxing
	 * it in the option adapter throws.
	 */
	List<Map<Integer,Boolean>> selectionStates = new ArrayList<>();
	private List<List<String>> data;
	private String[] titles;
	private ListView listView;
	CrmGroupAdapter sortAdapter;
	private Button resetButton;
	private Button completeButton;
	int multiSelectIndex;
	private boolean multiSelect;
	private Context context;
	int selectedContactType = 0;
	OnAddCustomerOwnerListener ownerListener;
	/**
	 * Users picked so far; both pickers receive this list as their preselection, and
	 * clearSelection empties it.
	 */
	List<UserItem> selectedUsers = new ArrayList<UserItem>();
	/**
	 * Must not be null, as it is compared with equals. When non-empty it replaces the add button's
	 * text and, with any "+" removed, titles the pickers.
	 */
	private String customTitle;
	private boolean defaultCleared;
	public CrmGroupAdapter getSortAdapter() {
		return sortAdapter;
	}
	/**
	 * Copies the entries into the existing list instead of keeping the caller's list, so later
	 * changes to users do not reach this view.
	 */
	public void setAlreadySelected(List<UserItem> users){
		selectedUsers.clear();
		selectedUsers.addAll(users);
	}
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.selectListener = onSelectListener;
	}
	public void setOwnerListener(OnAddCustomerOwnerListener listener) {
		this.ownerListener = listener;
	}
	public void setSeletedContactType(int seletedContactType) {
		this.selectedContactType = seletedContactType;
	}
	/**
	 * defaultCleared stays false here, so the start state and every reset check all of group 0.
	 */
	public ViewCrmSort(Context context, String[] title, List<List<String>> item, int multiSelectIndex, boolean multiSelect, String customTitle) {
		super(context);
		this.data = item;
		this.titles = title;
		this.multiSelectIndex = multiSelectIndex;
		this.multiSelect = multiSelect;
		this.customTitle =  customTitle;
		init(context);
	}
	/**
	 * As above; defaultCleared true makes the start state and reset uncheck every group instead of
	 * checking all of group 0.
	 */
	public ViewCrmSort(Context context, String[] title, List<List<String>> item, int multiSelectIndex, boolean multiSelect, String customTitle, boolean defaultCleared) {
		super(context);
		this.data = item;
		this.titles = title;
		this.multiSelectIndex = multiSelectIndex;
		this.multiSelect = multiSelect;
		this.customTitle =  customTitle;
		this.defaultCleared = defaultCleared;
		init(context);
	}
	/**
	 * Rebuilds the checked states after the caller changed the options in data, back to the reset
	 * state. Call it before notifying the sort adapter.
	 */
	public void initData(){
		resetSelection();
	}
	/**
	 * Deletes group 0's option strings and the picked users, only when multiSelect is set and
	 * group 0 is not empty; selectionStates is left as is until initData rebuilds it.
	 */
	final void clearSelection(){
		if(multiSelect) {
			if (!data.get(0).isEmpty()) {
				data.get(0).clear();
				selectedUsers.clear();
			}
		}
	}
	/**
	 * Both branches rebuild every map from the current option counts, so this also realigns
	 * selectionStates after the option lists change.
	 */
	final void resetSelection(){
		if(defaultCleared)
			clearAll();
		else
			selectDefault();
	}
	private void init(Context context) {
		this.context = context;
		// Must come before the adapter is set, because the option adapters read selectionStates on
		// their first bind.
		resetSelection();
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_crm_sort, this, true);
		resetButton = (Button) this.findViewById(R.id.bt_reset);
		resetButton.setOnClickListener(new CrmSortConfirmClickListener(this));

		completeButton = (Button) this.findViewById(R.id.bt_complete);
		completeButton.setOnClickListener(new CrmSortSelectClickListener(this));
		listView = (ListView) this.findViewById(R.id.listView);
		sortAdapter = new CrmGroupAdapter(context);
		listView.setAdapter(sortAdapter);
	}
	/**
	 * The three framework constructors skip init, leaving no layout, adapter, data or selection
	 * maps.
	 */
	public ViewCrmSort(Context context) {
		super(context);
	}

	public ViewCrmSort(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewCrmSort(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	/**
	 * Example: groups with 3 and 2 options give [{0:false,1:false,2:false},{0:false,1:false}].
	 */
	public void clearAll(){
		selectionStates.clear();
		for(int i = 0;i<data.size();i++){
			Map<Integer,Boolean> map = new HashMap<>();
			int count = data.get(i).size();
			for (int j=0;j<count;j++){
				map.put(j,false);
			}
			selectionStates.add(map);
		}
	}
	/**
	 * Same shape as clearAll, but with group 0 all checked: groups of 3 and 2 options give
	 * [{0:true,1:true,2:true},{0:false,1:false}].
	 */
	public void selectDefault(){
		selectionStates.clear();
		for(int i = 0;i<data.size();i++){
			Map<Integer,Boolean> map = new HashMap<>();
			int count = data.get(i).size();
			if(i==0) {
				for (int j = 0; j < count; j++) {
					map.put(j, true);
				}
			}else{
				for (int j = 0; j < count; j++) {
					map.put(j, false);
				}
			}
			selectionStates.add(map);
		}
	}
	@Override
	public void hide() {


	}

	@Override
	public void show() {

	}

	public interface OnSelectListener {
		public void getValue(List<Map<Integer,Boolean>> showText);
	}
	public interface OnAddCustomerOwnerListener {
		public void onAddClick(List<String> selectedData);
	}

	public class CrmGroupAdapter extends BaseAdapter{
		final ViewCrmSort outer = ViewCrmSort.this;

		private Context context;
		public CrmGroupAdapter(Context context) {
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
			CrmGroupHolder groupHolder = null;
			if (convertView == null) {
				groupHolder = new CrmGroupHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_crm_sort_listview, null);
				groupHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
				groupHolder.grid = (CRMGridView) convertView.findViewById(R.id.gv_content);
				groupHolder.addButton = (TextView) convertView.findViewById(R.id.tv_add_customer);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (CrmGroupHolder) convertView.getTag();
			}
			// With an empty customTitle the add button keeps the text from the layout.
			if (!customTitle.equals("")) {
				groupHolder.addButton.setText(customTitle);
			}
			if(position == multiSelectIndex){
				// Html.fromHtml renders the title followed by a grey "(可多选)" note, marking this
				// row as multi-select.
				groupHolder.title.setText(Html.fromHtml(""+titles[position] +"<font color="+"\"#939395\""+">(可多选)</font> "));
				if(multiSelect){
					groupHolder.addButton.setVisibility(View.VISIBLE);
					groupHolder.addButton.setOnClickListener(new CrmSortResetClickListener(this));
				}else{
					groupHolder.addButton.setVisibility(View.GONE);
				}
			}else {
				groupHolder.title.setText(titles[position]);
				groupHolder.addButton.setVisibility(View.GONE);
			}
			// An empty title hides the title view; visibility is set both ways because a recycled
			// row may have had it hidden.
			if (titles[position].equals("")) {
				groupHolder.title.setVisibility(View.GONE);
			} else {
				groupHolder.title.setVisibility(View.VISIBLE);
			}

			// A new option adapter per bind ties the grid to this row's group index, so a recycled
			// row shows the right group's options.
			CrmOptionAdapter adapter = new CrmOptionAdapter(context, position);
			groupHolder.grid.setAdapter(adapter);

			return convertView;
		}
		public class CrmGroupHolder {
			TextView title;
			TextView addButton;
			GridView grid;
		}
	}
	public class CrmOptionAdapter extends BaseAdapter{
		final ViewCrmSort outer = ViewCrmSort.this;
		private Context context;
		int groupIndex;
		public CrmOptionAdapter(Context context,int groupIndex) {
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
			CrmOptionHolder optionHolder = null;
			if (convertView == null) {
				optionHolder = new CrmOptionHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_crm_sort_gridview, null);
				optionHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_sort);
				convertView.setTag(optionHolder);
			} else {
				optionHolder = (CrmOptionHolder) convertView.getTag();
			}
			// Set again on each bind with the current position, since a recycled checkbox may have
			// served another option.
			optionHolder.checkBox.setOnClickListener(new CrmAdvanceItemClickListener(this,position));
			optionHolder.checkBox.setText(data.get(groupIndex).get(position));
			// Reads the flag from selectionStates rather than from the option text, so a toggle
			// has to update that map to survive redraws.
			optionHolder.checkBox.setChecked(selectionStates.get(groupIndex).get(position));
			return convertView;
		}
		public class CrmOptionHolder {
			CheckBox checkBox;
		}
	}
	/**
	 * 查所有联系人
	 * @param listener 监听回调
	 */
	void showCheckedPicker(final OnAddCustomerOwnerListener listener){
		UserOptions options = new UserOptions();
		// Passes the same list object, not a copy, as the preselected users.
		options.setSelecteds(selectedUsers);
		if (customTitle.equals("")) {
			options.setTitle("客户负责人");
		} else {
			// Strips every "+", so a customTitle of "+Owner" gives the title "Owner".
			options.setTitle(customTitle.replace("+", ""));
		}
		UserManager.getInstance().intentToChecked(context, options, new CrmOwnerCheckedListener(this,listener));
	}

	/**
	 * 查下属联系人
	 * @param listener 监听回调
	 */
	final void showSubordinatePicker(final OnAddCustomerOwnerListener listener){
		UserOptions options = new UserOptions();
		options.setSelecteds(selectedUsers);
		if (customTitle.equals("")) {
			options.setTitle("客户负责人");
		} else {
			options.setTitle(customTitle.replace("+", ""));
		}
		// Unlike showCheckedPicker, this asks for the subordinates of the current user id and
		// sends the result to CrmOwnerRefreshCheckedListener.
		UserManager.getInstance().intentToSubordinate(context, UserManager.getInstance().getUserId(), options, new CrmOwnerRefreshCheckedListener(this,listener));
	}
}
