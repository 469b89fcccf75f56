/*
 * An abstract screen for choosing statistics filters and opening a data sheet with them.
 * Subclasses fill titles and sectionItems, two parallel lists in which each title names a section
 * and each section holds checkable ItemBean entries. SortListAdapter2 draws one row per section
 * and SortGridAdapter draws that section's entries as checkboxes, and the look of each row comes
 * from words in its title. Members or departments picked through the user pickers, and custom
 * dates from DatePickActivity or an activity result, are added as new entries, with section 0
 * taken as the member section. The complete button runs startStatistics, which walks every
 * section, turns the checked entries into a StatisticsRequestModel and starts DataSheetActivity
 * with it, or stops with a toast when a required section has nothing checked.
 */
package com.dalrinor.workspace.datacenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.datePickerActivity.DatePickActivity;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.dropdownmenu.CRMGridView;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.workspace.datacenter.model.request.FieldsRequestModel;
import com.dalrinor.workspace.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.hub.WorkspaceManager;
import com.dalrinor.workspace.hub.user.MemberHelper;
import app.log.LogUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Advanced search
 */
public abstract class AdvancedSortActivity extends BasicBarActivity {
    /**
     * Section titles, index-aligned with sectionItems. titles[i] decides both how row i is drawn
     * and how startStatistics reads section i, by whether it contains words such as 对象 (object),
     * 项目 (item), 时间 (time), 类型 (type), 参考标准线 or 筛选. A title equal to "" hides the row's heading.
     */
    protected java.lang.String[] titles;
    protected java.lang.String title = "高级搜索";
    /**
     * Four flags read by index in the object row: 0 member, 1 department, 2 subordinate, 3 leader
     * radio. Each true flag makes its radio visible, and a false one leaves the radio as the
     * layout has it. The array therefore needs at least four entries whenever a title contains 对象.
     */
    protected java.lang.Boolean[] enabledFlags;
    /**
     * One list of checkable entries per title. The adapters, the reset button, startStatistics and
     * the picker callbacks all read and change these same lists in place. Index 0 is treated as
     * the member or department section by containsKey, addDepartments, handleOwnerSelection and
     * the owner listener.
     */
    protected List<List<ItemBean>> sectionItems = new ArrayList<>();
    protected SortListAdapter2 adapter;
    private Button bt_reset;
    private Button bt_complete;
    /**
     * Whether the add button appears
     */
    private boolean showAddButton = true;
    /**
     * Request sent by loadFields. changeType changes its type, and startStatistics copies its
     * module and type into the statistics request.
     */
    protected FieldsRequestModel fieldsRequest = new FieldsRequestModel();
    private ListView listView;
    /**
     * Time type of the latest custom date as a decimal string, "1" day through "4" year. It is set
     * by addDateItem or onActivityResult and parsed in startStatistics when a custom time entry is
     * checked.
     */
    private String dateType = "";
    int sortType = 1;
    /**
     * Text to add
     */
    String addMemberText = "+选择更多人员";
    /**
     * Select personnel text
     */
    String selectMemberText = "选择人员";
    /**
     * True until the object row is first bound. That first bind checks the first visible radio and
     * records it; later binds restore the choice from checkedRadios instead.
     */
    private boolean firstLoad = true;
    /**
     * When true, rows whose title contains 类型 are drawn with the empty layout and offer no
     * choices.
     */
    boolean hasNoType = false;
    /**
     * Which of the four object-row radios is chosen, in the same order as enabledFlags.
     * selectRadio keeps at most one flag true, and getView uses the first true flag to re-check a
     * radio on each rebuild.
     */
    private Boolean[] checkedRadios = new Boolean[]{
            false, false, false, false
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. EventBus holds on to registered
        // subscribers, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        // The order matters. initIntent runs first so a subclass can read its extras. initData
        // must set titles, sectionItems and enabledFlags before initView builds the adapter,
        // because onCreate does not use the returned list and the adapters read the fields.
        // loadFields runs after the views exist.
        initIntent();
        initData();
        setContentView(R.layout.activity_advanced_sort);
        setTitle(title);
        initView();
        loadFields();
    }

    /**
     * Initialize data
     */
    public abstract List<List<ItemBean>> initData();

    private void loadFields() {
        // Asynchronous: the result goes to StatisticsFieldsCallback, which is given this activity,
        // and nothing here waits for it.
        WorkspaceManager.getInstance().getDataManager().getFields(fieldsRequest, new StatisticsFieldsCallback(AdvancedSortActivity.this));
    }

    /**
     * Hook for subclasses that runs before initData; it is empty by default.
     */
    protected void initIntent() {

    }

    private void initView() {
        bt_reset = (Button) findViewById(R.id.bt_reset);
        // Reset only unchecks entries. Entries added from pickers or custom dates stay in their
        // sections.
        bt_reset.setOnClickListener(view -> {
            clearChecks();
            adapter.notifyDataSetChanged();
        });
        bt_complete = (Button) findViewById(R.id.bt_complete);
        // Passes the live sections, so startStatistics reads the check states as they are at the
        // moment of the tap.
        bt_complete.setOnClickListener(view -> startStatistics(sectionItems));
        listView = (ListView) findViewById(R.id.listView);
        adapter = new SortListAdapter2(AdvancedSortActivity.this);
        // An empty 48dp footer view pads the end of the list.
        View foot = new View(this);
        foot.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 48)));
        listView.addFooterView(foot);
        listView.setAdapter(adapter);
        // Receives the picker result. Section 0 is emptied first and then refilled asynchronously.
        // The type of the first picked item decides the path for the whole list: 1 means users
        // looked up through MemberHelper.getUserList3, and 2 means departments through
        // getDepartmentList2. A null or empty result, or any other type, leaves section 0 empty.
        // Ids are parsed with Long.parseLong, so a non-numeric id throws NumberFormatException.
        setOwnerListener(selectsId -> {
            LogUtil2.logWarning(" select ids ==> " + selectsId);
            sectionItems.get(0).clear();
            if (selectsId != null && selectsId.size() > 0) {
                if (selectsId.get(0).getType() == 1) {
                    List<Long> uList = new ArrayList<>();
                    for (UserItem item : selectsId) {
                        uList.add(Long.parseLong(item.getId()));
                    }
                    MemberHelper.getUserList3(uList, new UserListListener(AdvancedSortActivity.this));
                } else if (selectsId.get(0).getType() == 2) {
                    List<Long> dList = new ArrayList<>();
                    for (UserItem item : selectsId) {
                        dList.add(Long.parseLong(item.getId()));
                    }
                    MemberHelper.getDepartmentList2(dList, new AdvancedSortListener(this));
                }
            }
        });
    }


    /**
     * Unchecks every entry in every section. The caller must refresh the adapter afterwards, as
     * the reset button does.
     */
    public void clearChecks() {
        for (int j = 0; j < sectionItems.size(); j++) {
            for (int k = 0; k < sectionItems.get(j).size(); k++) {
                sectionItems.get(j).get(k).setIsCheck(false);
            }
        }
    }

    /**
     * The key of the week holding the day, as startStatistics keys 本周: the year and week of its
     * Monday, weeks Monday first, a year's first week all seven days, the week in two digits.
     */
    private static String weekKey(long day) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(7);
        cal.setTime(new Date(day));
        // Worked example: Calendar.MONDAY is 2 and DAY_OF_WEEK runs from 1 (Sunday) to 7
        // (Saturday). Adding 2 minus the day moves a Wednesday (4) back two days, and a Sunday (1)
        // forward one day onto the Monday after it. Reading YEAR from that Monday gives the year
        // its week belongs to, because week 1 starts on the year's first Monday.
        cal.add(Calendar.DATE, Calendar.MONDAY - cal.get(Calendar.DAY_OF_WEEK));
        // Week 5 yields the year followed by "05", and week 23 the year followed by "23".
        // addDateItem later splits the key after its first four characters.
        return cal.get(Calendar.YEAR) + (cal.get(Calendar.WEEK_OF_YEAR) < 10 ? "0" : "") + cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Adds a custom date from DatePickActivity to the first section whose title contains 时间 and
     * makes it the only checked entry there. Nothing happens when no title contains 时间. type is 0
     * day, 1 week, 2 month or 3 year, and an endValue of 0 means a single period rather than a
     * range.
     */
    private void addDateItem(long startValue, long endValue, int type) {
        int position = -1;

        for (int i = 0; i < titles.length; i++) {
            if (titles[i].contains("时间")) {
                position = i;
                break;
            }
        }

        if (position == -1) return;

        // Stored one higher, so the picker's 0 to 3 becomes the time types 1 to 4 that
        // startStatistics sends.
        dateType = "" + (type + 1);

        ItemBean item = null;
        switch (type) {
            case 0://day
                // For a range the key joins both ends with "-"; a day range, for example, is the
                // start yyyyMMdd, a dash, then the end yyyyMMdd. startStatistics sends any key
                // containing a dash without padding.
                if (endValue == 0) {
                    item = new ItemBean(TimeUtils2.formatWithPattern(startValue, "yyyyMMdd"), TimeUtils2.formatWithPattern(startValue, "yyyy年MM月dd日"), true);
                } else {
                    String keyStart = TimeUtils2.formatWithPattern(startValue, "yyyyMMdd");
                    String keyEnd = TimeUtils2.formatWithPattern(endValue, "yyyyMMdd");
                    String valueStart = TimeUtils2.formatWithPattern(startValue, "yyyy年MM月dd日");
                    String valueEnd = TimeUtils2.formatWithPattern(endValue, "yyyy年MM月dd日");
                    String keyTmp = keyStart + "-" + keyEnd;
                    String valueTmp = valueStart + "-" + valueEnd;
                    item = new ItemBean(keyTmp, valueTmp, true);
                }
                break;
            case 1://week
                // The picker's rows run Sunday to Saturday; a week is keyed from its row's Monday (weekKey).
                String week = weekKey(startValue);
                // Splits the key after four characters into the year and the two-digit week, so a
                // key of year Y and week 07 is shown as Y年07周.
                String weekLabel = week.substring(0, 4) + "年" + week.substring(4) + "周";
                if (endValue == 0) {
                    item = new ItemBean(week, weekLabel, true);
                } else {
                    String weekEnd = weekKey(endValue);
                    item = new ItemBean(week + "-" + weekEnd, weekLabel + "-" + weekEnd.substring(0, 4) + "年" + weekEnd.substring(4) + "周", true);
                }
                break;
            case 2://month
                if (endValue == 0) {
                    item = new ItemBean(TimeUtils2.formatWithPattern(startValue, "yyyyMM"), TimeUtils2.formatWithPattern(startValue, "yyyy年MM月"), true);
                } else {
                    String keyStart = TimeUtils2.formatWithPattern(startValue, "yyyyMM");
                    String keyEnd = TimeUtils2.formatWithPattern(endValue, "yyyyMM");
                    String valueStart = TimeUtils2.formatWithPattern(startValue, "yyyy年MM月");
                    String valueEnd = TimeUtils2.formatWithPattern(endValue, "yyyy年MM月");
                    String keyTmp = keyStart + "-" + keyEnd;
                    String valueTmp = valueStart + "-" + valueEnd;
                    item = new ItemBean(keyTmp, valueTmp, true);
                }
                break;
            case 3://year
                if (endValue == 0) {
                    item = new ItemBean(TimeUtils2.formatWithPattern(startValue, "yyyy"), TimeUtils2.formatWithPattern(startValue, "yyyy年"), true);
                } else {
                    String keyStart = TimeUtils2.formatWithPattern(startValue, "yyyy");
                    String keyEnd = TimeUtils2.formatWithPattern(endValue, "yyyy");
                    String valueStart = TimeUtils2.formatWithPattern(startValue, "yyyy年");
                    String valueEnd = TimeUtils2.formatWithPattern(endValue, "yyyy年");
                    String keyTmp = keyStart + "-" + keyEnd;
                    String valueTmp = valueStart + "-" + valueEnd;
                    item = new ItemBean(keyTmp, valueTmp, true);
                }
                break;

        }
        // Earlier entries in the time section, presets and older custom dates alike, are unchecked
        // so that the new entry is the only checked time.
        for (int i = 0; i < sectionItems.get(position).size(); i++) {
            sectionItems.get(position).get(i).setIsCheck(false);
        }
        sectionItems.get(position).add(item);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Relabels the first entry keyed "company" with the organization title followed by 均值
     * (average), then stops. The list is changed in place and the same list is returned, so the
     * call can be used inline when building a section.
     */
    protected List<ItemBean> fillCompanyValue(List<ItemBean> list) {
        for (ItemBean bean : list) {
            if (bean.getKey().equals("company")) {
                bean.setValue(UserManager.getInstance().getCompanyOrganizationTitle() + "均值");
                break;
            }
        }
        return list;
    }

    /**
     * Switches the request type and fetches the fields again; this method does not rebuild the
     * sections.
     */
    void changeType(int type) {
        fieldsRequest.setType(type);
        loadFields();
    }

    /**
     * Outer list adapter with one row per section. The count comes from sectionItems, so titles
     * must be at least as long as sectionItems.
     */
    public class SortListAdapter2 extends BaseAdapter {
        final AdvancedSortActivity activity = AdvancedSortActivity.this;
        private Context context;

        public SortListAdapter2(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return sectionItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row whatever convertView holds. It uses the empty layout
            // when the title contains 类型 and hasNoType is set, and the full row layout otherwise.
            ItemViewHolder viewHolder = null;
            EmptyViewHolder emptyViewHolder = null;
            if (titles[position].contains("类型") && hasNoType) {
                emptyViewHolder = new EmptyViewHolder();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.item_crm_sort_listview_empty, null);
                emptyViewHolder.emptyText = (TextView) convertView.findViewById(R.id.tv_empty);
                convertView.setTag(emptyViewHolder);
            } else {
                viewHolder = new ItemViewHolder();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.item_crm_sort_listview, null);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.gridView = (CRMGridView) convertView.findViewById(R.id.gv_content);
                viewHolder.addCustomerText = (TextView) convertView.findViewById(R.id.tv_add_customer);
                viewHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.rg_data);
                viewHolder.memberRadio = (RadioButton) convertView.findViewById(R.id.rb_data_member);
                viewHolder.deptRadio = (RadioButton) convertView.findViewById(R.id.rb_data_dept);
                viewHolder.subordinateRadio = (RadioButton) convertView.findViewById(R.id.rb_data_subordinate);
                viewHolder.leaderRadio = (RadioButton) convertView.findViewById(R.id.rb_data_leader);
                convertView.setTag(viewHolder);
            }
            // Empty rows show nothing: their only text is hidden.
            if (titles[position].contains("类型") && hasNoType) {
                emptyViewHolder.emptyText.setVisibility(View.GONE);
            } else {
                // Object row. Html.fromHtml lets the title carry markup, the add text opens member
                // picking through SortMoreClickListener, and the four radios choose how members
                // are picked.
                if (titles[position].contains("对象")) {
                    viewHolder.titleText.setText(Html.fromHtml(titles[position]));
                    if (showAddButton) {
                        viewHolder.addCustomerText.setVisibility(View.VISIBLE);
                        viewHolder.addCustomerText.setText(addMemberText);
                        viewHolder.addCustomerText.setOnClickListener(new SortMoreClickListener(this));
                    } else {
                        viewHolder.addCustomerText.setVisibility(View.GONE);
                    }
                    viewHolder.radioGroup.setVisibility(View.VISIBLE);
                    if (enabledFlags[0]) {//员工
                        viewHolder.memberRadio.setVisibility(View.VISIBLE);
                    }
                    if (enabledFlags[1]) {//部门
                        viewHolder.deptRadio.setVisibility(View.VISIBLE);
                    }
                    if (enabledFlags[2]) {//下属
                        viewHolder.subordinateRadio.setVisibility(View.VISIBLE);
                    }
                    if (enabledFlags[3]) {//上级
                        viewHolder.leaderRadio.setVisibility(View.VISIBLE);
                    }
                    // Restores the saved choice before any listener is attached to this new view,
                    // so re-checking here does not fire them. If no flag is set, no radio is
                    // checked.
                    if (checkedRadios[0]) {
                        viewHolder.memberRadio.setChecked(true);
                    } else if (checkedRadios[1]) {
                        viewHolder.deptRadio.setChecked(true);
                    } else if (checkedRadios[2]) {
                        viewHolder.subordinateRadio.setChecked(true);
                    } else if (checkedRadios[3]) {
                        viewHolder.leaderRadio.setChecked(true);
                    }
                    viewHolder.memberRadio.setOnCheckedChangeListener(new SortPersonCheckedListener(this));
                    viewHolder.deptRadio.setOnCheckedChangeListener(new DepartmentModeCheckListener(this));
                    viewHolder.subordinateRadio.setOnCheckedChangeListener(new ResignedModeCheckListener(this));
                    viewHolder.leaderRadio.setOnCheckedChangeListener(new SupervisorModeCheckListener(this));
                    // Runs only on the very first bind. It checks the first visible radio in child
                    // order, and that order must match checkedRadios for selectRadio(i) to record
                    // the right one. The listeners are already attached, so this setChecked call
                    // fires the chosen radio's listener.
                    if (firstLoad) {
                        for (int i = 0; i < viewHolder.radioGroup.getChildCount(); i++) {
                            if (((RadioButton) viewHolder.radioGroup.getChildAt(i)).getVisibility() == View.VISIBLE) {
                                ((RadioButton) viewHolder.radioGroup.getChildAt(i)).setChecked(true);
                                selectRadio(i);
                                break;
                            }
                        }
                        firstLoad = false;
                    }
                } else if (titles[position].contains("项目")) {
                    // 项目 and 参考标准 rows add a grey (可多选) note, meaning several entries may be
                    // chosen.
                    viewHolder.titleText.setText(Html.fromHtml(titles[position] + "<font color=\"#939395\">(可多选)</font> "));
                    viewHolder.addCustomerText.setVisibility(View.GONE);
                    viewHolder.radioGroup.setVisibility(View.GONE);
                } else if (titles[position].contains("参考标准")) {
                    viewHolder.titleText.setText(Html.fromHtml(titles[position] + "<font color=\"#939395\">(可多选)</font> "));
                    viewHolder.addCustomerText.setVisibility(View.GONE);
                    viewHolder.radioGroup.setVisibility(View.GONE);
                } else if (titles[position].contains("时间")) {
                    viewHolder.radioGroup.setVisibility(View.GONE);
                    viewHolder.titleText.setText(Html.fromHtml(titles[position]));
                    viewHolder.addCustomerText.setVisibility(View.VISIBLE);
                    viewHolder.addCustomerText.setText("+自定义时间");
                    viewHolder.addCustomerText.setOnClickListener(view -> DatePickActivity.start(context, true, (startTime, endTime, type) -> {
                        addDateItem(startTime, endTime, type);
                    }));

                } else if (titles[position].contains("类型") && hasNoType) {
                    viewHolder.radioGroup.setVisibility(View.GONE);
                    viewHolder.titleText.setText(Html.fromHtml(titles[position] + "<font color=\"#939395\">(无需选择)</font> "));
                    viewHolder.addCustomerText.setVisibility(View.GONE);
                } else {
                    viewHolder.radioGroup.setVisibility(View.GONE);
                    viewHolder.titleText.setText(titles[position]);
                    viewHolder.addCustomerText.setVisibility(View.GONE);
                }
                // An empty title hides the heading but still shows the grid.
                if (titles[position].equals("")) {
                    viewHolder.titleText.setVisibility(View.GONE);
                } else {
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                }
                // A new grid adapter is made on every bind, tied to this row's section index.
                SortGridAdapter gridAdapter = new SortGridAdapter(context, position);
                viewHolder.gridView.setAdapter(gridAdapter);

            }
            return convertView;
        }

        public class ItemViewHolder {
            TextView titleText;
            GridView gridView;
            TextView addCustomerText;
            RadioGroup radioGroup;
            RadioButton memberRadio;
            RadioButton deptRadio;
            RadioButton subordinateRadio;
            RadioButton leaderRadio;
        }

        public class EmptyViewHolder {
            TextView emptyText;
        }
    }

    /**
     * Inner grid adapter for one section: one checkbox per entry, with text from the entry's value
     * and check state from getIsCheck.
     */
    public class SortGridAdapter extends BaseAdapter {
        final AdvancedSortActivity activity = AdvancedSortActivity.this;
        int position;
        private Context context;

        public SortGridAdapter(Context context, int p) {
            this.context = context;
            position = p;
        }

        @Override
        public int getCount() {
            return sectionItems.get(position).size();
        }

        @Override
        public Object getItem(int p) {
            return null;
        }

        @Override
        public long getItemId(int p) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int p, View convertView, ViewGroup arg2) {
            ViewHolder2 viewHolder;
            // Grid cells reuse convertView through ViewHolder2. The click listener, text and check
            // state are therefore set again on every bind for the current position p.
            if (convertView == null) {
                viewHolder = new ViewHolder2();
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.item_crm_sort_gridview, null);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_sort);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            viewHolder.checkBox.setOnClickListener(new SortItemClickListener(this, p));
            if (titles[position].contains("时间")) {
                Calendar calendar = new GregorianCalendar();
                // Display-only relabels for preset time entries. On a Monday the 本周 (this week)
                // entry reads 上周 (last week), and on the first day of the year 今年 (this year)
                // reads 去年 (last year). startStatistics steps back a week for key 2 on Mondays and
                // a year for key 4 on day one, so the label and the request agree.
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && sectionItems.get(position).get(p).getValue().equals("本周")) {
                    viewHolder.checkBox.setText("上周");
                } else if (calendar.get(Calendar.DAY_OF_YEAR) == 1 && sectionItems.get(position).get(p).getValue().equals("今年")) {
                    viewHolder.checkBox.setText("去年");
                } else {
                    viewHolder.checkBox.setText(sectionItems.get(position).get(p).getValue());
                }
            } else {
                viewHolder.checkBox.setText(sectionItems.get(position).get(p).getValue());
            }
            viewHolder.checkBox.setChecked(sectionItems.get(position).get(p).getIsCheck());
            return convertView;
        }

        public class ViewHolder2 {
            CheckBox checkBox;
        }

    }

    /**
     * Builds the request from the checked entries, section by section in title order, then opens
     * DataSheetActivity. Each title is handled by the first branch whose word it contains, so the
     * order of the checks matters; for example, a title containing both 类型 and 时间 is read as a
     * type. An early return after a toast opens no screen and drops the partly filled model.
     */
    public void startStatistics(List<List<ItemBean>> mlist) {
        StatisticsRequestModel model = new StatisticsRequestModel();
        model.setModule(fieldsRequest.getModule());
        model.setType(fieldsRequest.getType());
        model.setDataSortFormat(1);

        for (int i = 0; i < titles.length; i++) {
            if (titles[i].contains("对象")) {
                // Checked keys are joined with commas in list order; for example, checked keys 12
                // and 34 give "12,34". If none is checked, a toast asks for an object and the
                // method stops.
                String key = "";
                for (int j = 0; j < mlist.get(i).size(); j++) {
                    if (mlist.get(i).get(j).getIsCheck()) {
                        if (key.equals("")) {
                            key = mlist.get(i).get(j).getKey();
                        } else {
                            key = key + "," + mlist.get(i).get(j).getKey();
                        }
                    }
                }
                if (key.equals("")) {
                    ToastUtils.showToast("请选择对象");
                    return;
                } else {
                    model.setIds(key);
                }
            } else if (titles[i].contains("项目")) {
                // Same joining as for objects, sent as index fields. If none is checked, a toast
                // asks for an item and the method stops.
                String key = "";
                for (int j = 0; j < mlist.get(i).size(); j++) {
                    if (mlist.get(i).get(j).getIsCheck()) {
                        if (key.equals("")) {
                            key = mlist.get(i).get(j).getKey();
                        } else {
                            key = key + "," + mlist.get(i).get(j).getKey();
                        }
                    }
                }
                if (key.equals("")) {
                    ToastUtils.showToast("请选择项目");
                    return;
                } else {
                    model.setIndexFields(key);
                }
            } else if (titles[i].contains("类型") || titles[i].contains("产品")) {
                // Only the first checked entry is used; if none is checked, itype stays unset.
                for (int j = 0; j < mlist.get(i).size(); j++) {
                    if (mlist.get(i).get(j).getIsCheck()) {
                        model.setItype(mlist.get(i).get(j).getKey());
                        break;
                    }
                }
            } else if (titles[i].contains("时间")) {
                for (int j = 0; j < mlist.get(i).size(); j++) {
                    if (mlist.get(i).get(j).getIsCheck()) {
                        // Preset key 1 sends the day before now: 86,400,000 ms is one day,
                        // formatted as yyyyMMdd with time type 1.
                        if (mlist.get(i).get(j).getKey().equals("1")) {
                            String preWeek = CommonUtils.formatDateWithPattern(new Date().getTime() - Long.parseLong("86400000"), "yyyyMMdd");
                            model.setTimeType(1);
                            model.setTimeValue(preWeek);
                        } else if (mlist.get(i).get(j).getKey().equals("2")) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            calendar.setFirstDayOfWeek(Calendar.MONDAY);
                            calendar.setMinimalDaysInFirstWeek(7);
                            calendar.setTime(new Date());
                            // DAY_OF_WEEK 2 is Monday. On Mondays the request asks for the
                            // previous week, matching the 上周 label the grid shows that day.
                            if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
                                calendar.add(Calendar.WEEK_OF_YEAR, -1);
                            }
                            // The year read below is that of the week's Monday, the year the week belongs to.
                            calendar.setTimeInMillis(CommonUtils.getWeekStartMillis(calendar.getTimeInMillis()));
                            // The week number is zero-padded to two digits after the year, as in
                            // weekKey; week 3, for example, becomes the year followed by 03.
                            String week = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.WEEK_OF_YEAR) < 10 ? "0" + calendar.get(Calendar.WEEK_OF_YEAR) : calendar.get(Calendar.WEEK_OF_YEAR));
                            model.setTimeType(2);
                            model.setTimeValue(week);
                        } else if (mlist.get(i).get(j).getKey().equals("3")) {
                            GregorianCalendar calendar = new GregorianCalendar();
                            calendar.clear();
                            calendar.setFirstDayOfWeek(Calendar.MONDAY);
                            calendar.setMinimalDaysInFirstWeek(7);
                            calendar.setTime(new Date());
                            // Only an entry labelled 上月 (last month) moves back one month. MONTH
                            // is zero-based, so adding 1 gives 1 to 12, padded to two digits.
                            if (mlist.get(i).get(j).getValue().equals("上月")) {
                                calendar.add(Calendar.MONTH, -1);
                            }
                            String month = calendar.get(Calendar.YEAR) + "" + ((calendar.get(Calendar.MONTH) + 1) < 10 ? "0"
                                    + (calendar.get(Calendar.MONTH) + 1) : (calendar.get(Calendar.MONTH) + 1));

                            model.setTimeType(3);
                            model.setTimeValue(month);
                        } else if (mlist.get(i).get(j).getKey().equals("4")) {
                            GregorianCalendar calendar = new GregorianCalendar();
                            calendar.clear();
                            calendar.setFirstDayOfWeek(Calendar.MONDAY);
                            calendar.setMinimalDaysInFirstWeek(7);
                            calendar.setTime(new Date());
                            // On the first day of the year the previous year is sent, matching the
                            // 去年 label.
                            if (calendar.get(Calendar.DAY_OF_YEAR) == 1) {
                                calendar.add(Calendar.YEAR, -1);
                            }
                            String year = "" + calendar.get(Calendar.YEAR);
                            model.setTimeType(4);
                            model.setTimeValue(year);
                        } else {
                            // Custom dates fall through to here. The time type comes from
                            // dateType, which addDateItem or onActivityResult set. A numeric key
                            // below 10 gets a leading zero; a range ("start-end") is sent as it is.
                            model.setTimeType(Integer.parseInt(dateType));
                            // Integer.parseInt throws NumberFormatException when dateType is not a
                            // number, and when a key without a dash is not a plain number.
                            model.setTimeValue(!mlist.get(i).get(j).getKey().contains("-") && Integer.parseInt(mlist.get(i).get(j).getKey()) < 10 ? "0" + mlist.get(i)
                                    .get(j).getKey() : mlist.get(i).get(j).getKey());
                        }
                    }
                }
                // The check runs after the loop, so any checked time entry passes it. If several
                // are checked, the last one in list order sets the values.
                if (model.getTimeValue() == null || model.getTimeValue().equals("")) {
                    ToastUtils.showToast("请选择时间");
                    return;
                }
            } else if (titles[i].contains("参考标准线")) {
                // Flags are set from the top3 and company entries whether or not they are checked:
                // 1 when checked, 0 otherwise. If neither key is present, both flags stay unset.
                for (int j = 0; j < mlist.get(i).size(); j++) {
                    if (mlist.get(i).get(j).getKey().equals("top3")) {
                        if (mlist.get(i).get(j).getIsCheck()) {
                            model.setShowTopAver(1);
                        } else {
                            model.setShowTopAver(0);
                        }
                    }
                    if (mlist.get(i).get(j).getKey().equals("company")) {
                        if (mlist.get(i).get(j).getIsCheck()) {
                            model.setShowCompanyAver(1);
                        } else {
                            model.setShowCompanyAver(0);
                        }
                    }
                }
            } else if (titles[i].contains("筛选")) {
                // Matched by label: 按创建人 (by creator) gives customer type 1 and 按负责人 (by owner)
                // gives 2. If both are checked, the later one in the list wins.
                for (int j = 0; j < mlist.get(i).size(); j++) {
                    if (mlist.get(i).get(j).getValue().equals("按创建人") && mlist.get(i).get(j).getIsCheck()) {
                        model.setCustomerType(1);
                    }
                    if (mlist.get(i).get(j).getValue().equals("按负责人") && mlist.get(i).get(j).getIsCheck()) {
                        model.setCustomerType(2);
                    }
                }
            }
        }

        // DataSheetActivity receives the model under "data" and this screen's title under "title".
        Intent intent = new Intent(this, DataSheetActivity.class);
        intent.putExtra("data", model);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Stores the callback that receives picked users or departments; initView sets it.
     */
    public void setOwnerListener(OnAddCustomerOwnerListener ownerListener) {
        this.ownerListener = ownerListener;
    }

    /**
     * Callback after adding multiple people
     */
    OnAddCustomerOwnerListener ownerListener;

    /**
     * Receives the picked items. The type of each UserItem, 1 for a user or 2 for a department,
     * decides how initView's listener looks them up.
     */
    public interface OnAddCustomerOwnerListener {
        void onAddClick(List<UserItem> items);
    }


    /**
     * Linear search of section 0 comparing string keys, so an id matches only an entry whose key
     * is its decimal text. addDepartments uses it to avoid adding a department twice.
     */
    boolean containsKey(Long id) {
        boolean flag = false;
        for (ItemBean b : sectionItems.get(0)) {
            if (b.getKey().equals("" + id)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the result code this screen treats as a picked date. A new unchecked entry built
        // from the "date" and "value" extras goes into the first time section, and the "type"
        // extra becomes dateType. Unlike addDateItem, this leaves the other entries' checks as
        // they are.
        if (resultCode == 200) {
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("时间")) {
                    ItemBean item = new ItemBean(data.getStringExtra("date"), data.getStringExtra("value"), false);
                    sectionItems.get(i).add(item);
                    getAdapter().notifyDataSetChanged();
                    break;
                }
            }
            dateType = data.getStringExtra("type");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears all four flags and then sets one, so exactly one choice is recorded. An index of 4 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    final void selectRadio(int index) {
        for (int i = 0; i < checkedRadios.length; i++) {
            checkedRadios[i] = false;
            LogUtil2.logError(i + "," + checkedRadios[i]);
        }
        checkedRadios[index] = true;
        LogUtil2.logError(enabledFlags.toString());
    }

    /**
     * Opens the picker that fits the label type, with the keys in section 0 preselected. 主管
     * (supervisor) opens the leader picker and 离职 (resigned) the resigned-staff picker. 部门
     * (department) opens the member picker in department mode with type-2 items; any other label
     * opens it in user mode with type-1 items and check-all turned off. Each picker wraps
     * ownerListener in its own listener class.
     */
    void handleOwnerSelection(OnAddCustomerOwnerListener ownerListener, java.lang.String type) {
        if (type.contains("主管")) {
            List<UserItem> uList = new ArrayList<>();
            for (int i = 0; i < sectionItems.get(0).size(); i++) {
                UserItem userItem = new UserItem();
                userItem.setId(sectionItems.get(0).get(i).getKey());
                uList.add(userItem);
            }
            UserOptions options = new UserOptions();
            options.setSelecteds(uList);
            showLeaderPicker(options, new CustomerOwnerPickListener(this, ownerListener));
        } else if (type.contains("离职")) {
            List<UserItem> uList = new ArrayList<>();
            for (int i = 0; i < sectionItems.get(0).size(); i++) {
                UserItem userItem = new UserItem();
                userItem.setId(sectionItems.get(0).get(i).getKey());
                uList.add(userItem);
            }
            UserOptions options = new UserOptions();
            options.setSelecteds(uList);
            showDismissionPicker(options, new CustomerOwnerPickAltListener(this, ownerListener));
        } else {
            UserOptions options = new UserOptions();
            if (type.contains("部门")) {
                options.setCheckDept(true);
                options.setCheckUser(false);
                List<UserItem> uList = new ArrayList<>();
                for (int i = 0; i < sectionItems.get(0).size(); i++) {
                    UserItem userItem = new UserItem();
                    userItem.setId(sectionItems.get(0).get(i).getKey());
                    userItem.setType(2);
                    uList.add(userItem);
                }
                options.setSelecteds(uList);
            } else {
                options.setCheckDept(false);
                options.setCanCheckAll(false);
                List<UserItem> uList = new ArrayList<>();
                if (sectionItems.size() > 0 && sectionItems.get(0) != null) {
                    for (int i = 0; i < sectionItems.get(0).size(); i++) {
                        UserItem userItem = new UserItem();
                        userItem.setId(sectionItems.get(0).get(i).getKey());
                        userItem.setType(1);
                        uList.add(userItem);
                    }
                }
                options.setSelecteds(uList);
            }
            // Only the member picker gets the label as its title.
            options.setTitle(type);
            showMemberPicker(options, new CustomerOwnerPickAltListener2(this, ownerListener));
        }
    }

    /**
     * Protected, so a subclass may open its own picker. By default each of the three show methods
     * goes through UserManager with this activity as the context.
     */
    protected void showDismissionPicker(UserOptions userOptions, UserCheckedListener objectListener){
        UserManager.getInstance().intentToDismission(this, userOptions, objectListener);
    }

    protected void showLeaderPicker(UserOptions options, UserCheckedListener listener){
        UserManager.getInstance().intentToLeader(this, options, listener);
    }

    protected void showMemberPicker(UserOptions userOptions, UserCheckedListener userListener){
        UserManager.getInstance().intentToChecked(this, userOptions, userListener);
    }

    /**
     * Takes a raw list whose elements must be DBDepartment, or the loop throws ClassCastException.
     * Departments with a null name, or whose id is already in section 0, are skipped. The rest are
     * added to section 0 as checked entries keyed by id, and then the list is redrawn.
     */
    public void addDepartments(List deptList) {
        List<DBDepartment> tmpList = deptList;
        String name;
        for (DBDepartment dept : tmpList) {
            name = dept.getDept_name();
            if (name != null && !containsKey(dept.getId())) {
                ItemBean _item = new ItemBean("" + dept.getId(), name, true);
                sectionItems.get(0).add(_item);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the list adapter created in initView; it is null before initView runs.
     */
    public SortListAdapter2 getAdapter() {
        return adapter;
    }
}
