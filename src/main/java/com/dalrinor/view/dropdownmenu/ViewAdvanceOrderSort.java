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

/**
 * options and titles are parallel by index: titles[i] labels the group options.get(i).
 */
public class ViewAdvanceOrderSort extends RelativeLayout implements ViewBaseAction {
    private List<List<AdvanceBean>> options;

    private int selectedType = 0;
    private String[] titles;

    private Context context;
    private boolean hasSub;
    /** Rows of picked people; addTexts[i] labels the add button of peopleRows.get(i). */
    private List<Integer> peopleRows;
    /** Rows where several options may be checked (the people rows are too). */
    private List<Integer> multiSelectPositions;
    private boolean canAdd;
    private String[] addTexts;

    public ViewAdvanceOrderSort(Context context) {
        super(context);
    }

    /**
     * titles[i] labels options.get(i); the beans carry their checked state. With hasSub and canAdd
     * each row of peopleRows gets an add button labelled by the matching addTexts entry, which picks
     * people (from the subordinates when the contact type is 1) and appends them to that row. A
     * "自定义" option of a time row asks for a date range when checked; the pickers are dialogs, so
     * they show above the drop-down of tabView, which stays open.
     */
    public ViewAdvanceOrderSort(Context context, boolean hasSub, String[] titles, List<List<AdvanceBean>> options, List<Integer> peopleRows, List<Integer> multiSelectPositions, boolean canAdd, String[] addTexts, ExpandTabView tabView) {
        super(context);
        this.context = context;
        this.hasSub = hasSub;
        this.titles = titles;
        this.options = options;
        this.peopleRows = peopleRows;
        this.multiSelectPositions = multiSelectPositions;
        this.canAdd = canAdd;
        this.addTexts = addTexts;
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
                if (selected != null && listener != null) {
                    listener.getValue(selected);
                }
            }
        });
        ListView listView = (ListView) findViewById(R.id.listView);
        sortAdapter = new SortAdapter();
        listView.setAdapter(sortAdapter);
    }

    /**
     * Unchecks every option and forgets the custom ranges; the picked people stay listed.
     */
    public void initData() {
        for (List<AdvanceBean> group : options) {
            for (AdvanceBean bean : group) {
                bean.setSelect(false);
            }
        }
        customStart = customEnd = dueStart = dueEnd = 0;
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
    }

    private boolean isMultiSelect(int group) {
        return multiSelectPositions.contains(group) || peopleRows.contains(group);
    }

    final void onOptionClick(int group, int child) {
        List<AdvanceBean> row = options.get(group);
        boolean selected = !row.get(child).isSelect();
        if (!isMultiSelect(group)) {
            // single choice: the rest of the row is unchecked
            for (AdvanceBean bean : row) {
                bean.setSelect(false);
            }
        }
        row.get(child).setSelect(selected);
        sortAdapter.notifyDataSetChanged();
        if (selected && "自定义".equals(row.get(child).getName())) {
            pickCustomRange(titles[group].equals("到期时间:") || titles[group].equals("订单服务结束时间:"));
        }
    }

    /** Asks for the start date, then the end date, of a custom range. */
    private void pickCustomRange(final boolean due) {
        showDatePicker(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date start) {
                if (due) {
                    dueStart = start.getTime();
                } else {
                    customStart = start.getTime();
                }
                showDatePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date end) {
                        if (due) {
                            dueEnd = end.getTime();
                        } else {
                            customEnd = end.getTime();
                        }
                    }
                });
            }
        });
    }

    private void showDatePicker(TimePickerView.OnTimeSelectListener timeListener) {
        TimePickerView picker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        picker.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) + 100);
        picker.setTime(new Date());
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(timeListener);
        picker.show();
    }

    /**
     * Opens the people picker and appends the picked people, not yet listed, to the given row as
     * beans with the user id and name.
     */
    final void showPeoplePicker(final int group, String addText) {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle(addText.replace("+", ""));
        UserCheckedListener checkedListener = new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> list, Context context) {
                List<AdvanceBean> row = options.get(group);
                for (UserItem user : list) {
                    boolean listed = false;
                    for (AdvanceBean bean : row) {
                        if (user.getId().equals(bean.getId())) {
                            listed = true;
                            break;
                        }
                    }
                    if (!listed) {
                        row.add(new AdvanceBean(user.getId(), UserManager.getInstance().getUserDataManager().getMemberName(Long.parseLong(user.getId())), false));
                    }
                }
                sortAdapter.notifyDataSetChanged();
                UserManager.getInstance().checkedComplete();
            }
        };
        if (selectedType == 1) {
            UserManager.getInstance().intentToSubordinate(context, UserManager.getInstance().getUserId(), userOptions, checkedListener);
        } else {
            UserManager.getInstance().intentToChecked(context, userOptions, checkedListener);
        }
    }

    public SortAdapter getSortAdapter() {
        return sortAdapter;
    }

   

    private SortAdapter sortAdapter;

    private OnSelectListener listener;

    /**
     * Returns one list per group, in group order, holding only the selected items. A group with
     * nothing selected still gets an empty list, so indices stay aligned. Returns null after a
     * toast when a custom time range is incomplete or reversed. Groups are matched by exact title
     * text, including the trailing colon.
     */
    private List<List<AdvanceBean>> getSelectedData(){
        List<List<AdvanceBean>> result = new ArrayList<List<AdvanceBean>>();
        for (int i = 0; i < options.size(); i++) {
            List<AdvanceBean> sub = new ArrayList<AdvanceBean>();
            for(int j = 0 ; j < options.get(i).size() ; j++){
                if(options.get(i).get(j).isSelect()){

                    // The custom option under the creation and follow-up time groups needs
                    // customStart and customEnd both nonzero with start no later than end. Its id
                    // is then overwritten as "start,end", for example "1000,2000".
                    if( (titles[i].equals("创建时间:") || titles[i].equals("跟进时间:")) && options.get(i).get(j).getName().equals("自定义") ){
                        if( customStart == 0 || customEnd == 0 ) {
                            ToastUtils.showToast("请选择时间");
                            return null;
                        }else{
                            if( customStart > customEnd ) {
                                ToastUtils.showToast("开始时间不能大于结束时间");
                                return null;
                            }else{
                                Log.e("ViewAdvanceOrderSort","in ViewAdvanceSort = " + customStart + " , " + customEnd );
                                options.get(i).get(j).setId(customStart + "," + customEnd);
                                sub.add(options.get(i).get(j));
                            }
                        }
                    }else  if( (titles[i].equals("到期时间:")) && options.get(i).get(j).getName().equals("自定义") ){
                        if( dueStart == 0 || dueEnd == 0 ) {
                            ToastUtils.showToast("请选择时间");
                            return null;
                        }else{
                            if( dueStart > dueEnd ) {
                                ToastUtils.showToast("开始时间不能大于结束时间");
                                return null;
                            }else{
                                options.get(i).get(j).setId(dueStart + "," + dueEnd);
                                Log.e("ViewAdvanceOrderSort","getId = " + options.get(i).get(j).getId());
                                sub.add(options.get(i).get(j));
                            }
                        }
                    }else  if( (titles[i].equals("订单服务结束时间:")) && options.get(i).get(j).getName().equals("自定义") ){
                        if( dueStart == 0 || dueEnd == 0 ) {
                            ToastUtils.showToast("请选择时间");
                            return null;
                        }else{
                            if( dueStart > dueEnd ) {
                                ToastUtils.showToast("开始时间不能大于结束时间");
                                return null;
                            }else{
                                options.get(i).get(j).setId(dueStart + "," + dueEnd);
                                Log.e("ViewAdvanceOrderSort","getId = " + options.get(i).get(j).getId());
                                sub.add(options.get(i).get(j));
                            }
                        }
                    }

                    else {
                        sub.add(options.get(i).get(j));
                    }
                }
            }
            result.add(sub);
        }
        return result;
    }


    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSeletedContactType(int selectedType) {
        this.selectedType = selectedType;
    }

    public ViewAdvanceOrderSort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewAdvanceOrderSort(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    public interface OnSelectListener {
        void getValue(List<List<AdvanceBean>> elementData );
    }

    /**
     * 0 means no time has been chosen, and getSelectedData rejects it.
     */
    public long customStart = 0 ; //自定义时间
    public long customEnd = 0 ;

    public long dueStart = 0 ; //自定义到期时间
    public long dueEnd = 0 ;

    public class SortAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_sort_listview, null);
            }
            TextView title = (TextView) convertView.findViewById(R.id.tv_title);
            GridView grid = (CRMGridView) convertView.findViewById(R.id.gv_content);
            TextView addButton = (TextView) convertView.findViewById(R.id.tv_add_customer);
            if (isMultiSelect(position)) {
                title.setText(Html.fromHtml(titles[position] + "<font color=\"#939395\">(可多选)</font> "));
            } else {
                title.setText(titles[position]);
            }
            // Visibility is set both ways because rows are recycled.
            final int peopleIndex = peopleRows.indexOf(position);
            if (peopleIndex >= 0 && hasSub && canAdd && peopleIndex < addTexts.length) {
                addButton.setVisibility(View.VISIBLE);
                addButton.setText(addTexts[peopleIndex]);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPeoplePicker(position, addTexts[peopleIndex]);
                    }
                });
            } else {
                addButton.setVisibility(View.GONE);
            }
            grid.setAdapter(new OptionAdapter(position));
            return convertView;
        }
    }

    class OptionAdapter extends BaseAdapter {
        final int groupIndex;

        OptionAdapter(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        @Override
        public int getCount() {
            return options.get(groupIndex).size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(groupIndex).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_sort_gridview, null);
            }
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_sort);
            AdvanceBean bean = options.get(groupIndex).get(position);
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
