package com.dalrinor.view.dropdownmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.telnozo.view.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The filter panel of both advance-sort views (ViewAdvanceSort, ViewAdvanceOrderSort):
 * view_crm_sort's list of option groups under their titles, single or multiple choice per group,
 * an add button on a group of people that appends the people picked to it, a date range asked
 * for when a time group's "自定义" is checked, and reset and complete. The pickers are dialogs,
 * so they show above the drop-down, which stays open. The view says, through its Host, what
 * differs between the two.
 */
final class AdvanceSortPanel {

    interface Host {
        boolean isMultiSelect(int group);

        /** The add button's text of a group of people, or null for a group without the button. */
        String getAddText(int group);

        /** True when the group's custom range is the due range, false for the other range. */
        boolean isDueGroup(int group);

        /** Keeps an end of the chosen custom range; 0 means not chosen. */
        void setRange(boolean due, boolean end, long time);

        /** The contact type: 1 picks people from the user's subordinates. */
        int getContactType();

        /** Complete was tapped: hand the selection on. */
        void onComplete();
    }

    private final Context context;
    private final String[] titles;
    private final List<List<AdvanceBean>> groups;
    private final BaseAdapter rowAdapter;
    private final Host host;

    /** Inflates view_crm_sort into the view, with rowAdapter (whose rows come from getRowView) on its list. */
    AdvanceSortPanel(ViewGroup view, String[] titles, List<List<AdvanceBean>> groups, BaseAdapter rowAdapter, Host host) {
        this.context = view.getContext();
        this.titles = titles;
        this.groups = groups;
        this.rowAdapter = rowAdapter;
        this.host = host;
        LayoutInflater.from(context).inflate(R.layout.view_crm_sort, view, true);
        Button resetButton = (Button) view.findViewById(R.id.bt_reset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        Button completeButton = (Button) view.findViewById(R.id.bt_complete);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvanceSortPanel.this.host.onComplete();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(rowAdapter);
    }

    /**
     * Unchecks every option and forgets the custom ranges; the picked people stay listed.
     */
    void reset() {
        for (List<AdvanceBean> group : groups) {
            for (AdvanceBean bean : group) {
                bean.setSelect(false);
            }
        }
        host.setRange(false, false, 0);
        host.setRange(false, true, 0);
        host.setRange(true, false, 0);
        host.setRange(true, true, 0);
        rowAdapter.notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    View getRowView(final int position, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_sort_listview, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        GridView grid = (CRMGridView) convertView.findViewById(R.id.gv_content);
        TextView addButton = (TextView) convertView.findViewById(R.id.tv_add_customer);
        if (host.isMultiSelect(position)) {
            title.setText(Html.fromHtml(titles[position] + "<font color=\"#939395\">(可多选)</font> "));
        } else {
            title.setText(titles[position]);
        }
        // Visibility is set both ways because rows are recycled.
        final String addText = host.getAddText(position);
        if (addText != null) {
            addButton.setVisibility(View.VISIBLE);
            if (!addText.equals("")) {
                addButton.setText(addText);
            }
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPeoplePicker(position, addText);
                }
            });
        } else {
            addButton.setVisibility(View.GONE);
        }
        grid.setAdapter(new OptionAdapter(position));
        return convertView;
    }

    private void onOptionClick(int group, int child) {
        List<AdvanceBean> row = groups.get(group);
        boolean selected = !row.get(child).isSelect();
        if (!host.isMultiSelect(group)) {
            // single choice: the rest of the row is unchecked
            for (AdvanceBean bean : row) {
                bean.setSelect(false);
            }
        }
        row.get(child).setSelect(selected);
        rowAdapter.notifyDataSetChanged();
        if (selected && "自定义".equals(row.get(child).getName())) {
            pickCustomRange(host.isDueGroup(group));
        }
    }

    /** Asks for the start date, then the end date, of a custom range. */
    private void pickCustomRange(final boolean due) {
        showDatePicker(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date start) {
                host.setRange(due, false, start.getTime());
                showDatePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date end) {
                        host.setRange(due, true, end.getTime());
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
     * Opens the people picker and appends the picked people, not yet listed, to the group as
     * beans with the user id and name.
     */
    private void showPeoplePicker(final int group, String addText) {
        UserOptions options = new UserOptions();
        options.setTitle(addText.replace("+", ""));
        UserCheckedListener listener = new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> list, Context context) {
                List<AdvanceBean> row = groups.get(group);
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
                rowAdapter.notifyDataSetChanged();
                UserManager.getInstance().checkedComplete();
            }
        };
        if (host.getContactType() == 1) {
            UserManager.getInstance().intentToSubordinate(context, UserManager.getInstance().getUserId(), options, listener);
        } else {
            UserManager.getInstance().intentToChecked(context, options, listener);
        }
    }

    private class OptionAdapter extends BaseAdapter {
        final int groupIndex;

        OptionAdapter(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        @Override
        public int getCount() {
            return groups.get(groupIndex).size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(groupIndex).get(position);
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
            AdvanceBean bean = groups.get(groupIndex).get(position);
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
