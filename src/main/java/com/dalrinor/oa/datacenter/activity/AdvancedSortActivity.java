/*
 * Builds an advanced-search screen for statistics and turns the user's choices into a
 * StatisticsRequestModel that it hands to DataSheetActivity. A subclass supplies parallel arrays:
 * title holds the row headings and data holds one list of ItemBean choices per row. A row's
 * behaviour comes from substrings of its title: object, item, type/product, time and
 * reference-line rows. onCreate wires the list and fetches the item fields. The object row's radio
 * buttons, the contacts picker and the custom-time screen all rewrite rows of data. The complete
 * button then folds every checked item into the request and leaves the screen.
 */
package com.dalrinor.oa.datacenter.activity;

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
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.view.dropdownmenu.CRMGridView;
import com.dalrinor.oa.datacenter.model.DataCenterDataManager;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;
import com.dalrinor.workspace.datacenter.model.request.FieldsRequestModel;
import com.dalrinor.oa.datacenter.model.request.StatisticsRequestModel;
import com.dalrinor.workspace.datacenter.model.response.StatisticsFields;
import com.dalrinor.oa.datacenter.utils.DataCenterUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 高级搜索页面
 *
 */

public abstract class AdvancedSortActivity extends BaseActionBarActivity {
    /**
     * Row headings, index-aligned with data; substrings such as "对象", "项目", "类型", "时间" and "参考标准线"
     * choose how each row is drawn and how its checked items map into the request.
     */
    protected String[] title;
    protected ListViewAdapter adapter;
    private Button bt_reset, bt_complete;
    private ListView mListView;
    /**
     * One list of choices per row; row 0 is treated as the object row by the radio handlers, the
     * picker listener and onSelectContacts.
     */
    protected List<List<ItemBean>> data = new ArrayList<>();
    /**
     * Shown in the action bar and passed as the "title" extra to DataSheetActivity.
     */
    protected String titleBarContent = "高级搜索";
    private boolean isShowAddConditionButton = true;  //为true时在标题含“对象”的一栏显示添加按钮
    /**
     * Receives the picker result in onSelectContacts; initView installs the one that refills row
     * 0.
     */
    private OnAddCustomerOwnerListener ownerListener;
    /**
     * Carries module and type for the field fetch in getHttpData; both are also copied into the
     * outgoing request, and the radio handlers change its type through refreshObjectData.
     */
    protected FieldsRequestModel fieldsRequestModel = new FieldsRequestModel();
    /**
     * Integer string set from the custom-time result and parsed as the time type when a custom
     * time entry is checked.
     */
    private String dateType = "";
    /**
     * Type code last chosen by an object-row radio: 1 member, 2 department, 4
     * subordinate/dismissed, 3 leader.
     */
    private int nowSelectType = 1;
    /**
     * Text of the add button on the object row; the radio handlers swap it to match the chosen
     * mode.
     */
    private String conditionButtonText = "+选择更多人员";
    /**
     * Passed to onSelectContacts, where its substrings ("主管", "离职", "部门") pick which picker opens.
     */
    private String selectTitle = "选择人员";
    /**
     * Visibility flags for the four object-row radios (member, department, subordinate, leader).
     * It is not assigned in this class, so it must hold four entries before the object row is
     * drawn.
     */
    protected Boolean[] checkbox;
    /**
     * Stays true until the first draw of the object row picks the default radio, so that default
     * is applied only once.
     */
    private boolean isCheck = true;
    /**
     * True while the subordinate radio is chosen; a type row is then drawn with the collapsed
     * empty layout.
     */
    private boolean isLiZhi = false;

    /**
     * One-hot record of which object-row radio is selected, so the choice can be restored each
     * time the row is re-inflated.
     */
    private Boolean[] checkData = {
            false, false, false, false
    };

    /**
     * Callback for the contacts picker; it receives the chosen users or departments.
     */
    public interface OnAddCustomerOwnerListener {
        void onAddClick(List<UserItem> ids);
    }


    /**
     * initData runs before setContentView and initView because the adapter reads title and data.
     * getHttpData runs last because its callback refreshes adapter, which must already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
        setContentView(R.layout.activity_advanced_sort);
        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText(titleBarContent).setBackText("返回");
        initView();
        getHttpData();
    }

    /**
     * Must populate title and data, and checkbox for screens with an object row. onCreate ignores
     * the returned list.
     */
    public abstract List<List<ItemBean>> initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置StatisticsRequestModel并跳转页面
     */
    public void getStatisticsRequestModel(List<List<ItemBean>> isSelected) {
        //遍历TitleCount
        StatisticsRequestModel statisticsRequestModel = new StatisticsRequestModel();
        // Module and type come from fieldsRequestModel, so a radio change made through
        // refreshObjectData is reflected here.
        statisticsRequestModel.setModule(fieldsRequestModel.getModule());
        statisticsRequestModel.setType(fieldsRequestModel.getType());
        statisticsRequestModel.setDataSortFormat(1);

        // Each row is read by the first title test it matches, so a title containing both "对象" and
        // "项目" is treated only as an object row.
        for (int i = 0; i < title.length; i++) {
            //!-->当前遍历的是对象的地方
            if (title[i].contains("对象")) {
                // Checked keys are joined with commas, for example keys "12" and "15" give
                // "12,15"; when nothing is checked setIds is not called at all.
                String uids = "";
                for (int a = 0; a < isSelected.get(i).size(); a++) {
                    if (isSelected.get(i).get(a).getIsCheck()) {
                        if (uids.equals("")) {
                            uids = isSelected.get(i).get(a).getKey();
                        } else {
                            uids += "," + isSelected.get(i).get(a).getKey();
                        }
                    }
                }
                if (!uids.equals("")) {
                    statisticsRequestModel.setIds(uids);
                }
            } else if (title[i].contains("项目")) {
                // Same comma-joining as the object row, but the result goes to the index fields.
                String fields = "";
                for (int a = 0; a < isSelected.get(i).size(); a++) {
                    if (isSelected.get(i).get(a).getIsCheck()) {
                        if (fields.equals("")) {
                            fields = isSelected.get(i).get(a).getKey();
                        } else {
                            fields += "," + isSelected.get(i).get(a).getKey();
                        }
                    }
                }
                if (!fields.equals("")) {
                    statisticsRequestModel.setIndexFields(fields);
                }
            } else if (title[i].contains("类型") || title[i].contains("产品")) {
                //!---)当前遍历的是类型的地方
                for (int a = 0; a < isSelected.get(i).size(); a++) {
                    if (isSelected.get(i).get(a).getIsCheck()) {
                        statisticsRequestModel.setItype(isSelected.get(i).get(a).getKey());
                        break;
                    }
                }
            } else if (title[i].contains("时间")) {
                //!--->当前遍历的是时间的地方
                for (int a = 0; a < isSelected.get(i).size(); a++) {
                    if (isSelected.get(i).get(a).getIsCheck()) {
                        if (isSelected.get(i).get(a).getKey().equals("1")) {
                            // 86400000 ms is 24 × 60 × 60 × 1000, one day, so this yields
                            // yesterday formatted as yyyyMMdd.
                            long lTime = Long.parseLong("86400000");
                            long lTimeNow = new Date().getTime();
                            long lTimeYesterDay = lTimeNow - lTime;
                            String strYesterDay = Utils.dateFormatToString(lTimeYesterDay, "yyyyMMdd");
                            statisticsRequestModel.setTimeType(1);
                            statisticsRequestModel.setTimeValue(strYesterDay);
                        } else if (isSelected.get(i).get(a).getKey().equals("2")) {
                            Calendar c = Calendar.getInstance();
                            c.clear();
                            // With Monday as the first day and at least 7 days required, week 1 is
                            // the first Monday-to-Sunday week lying wholly inside the year.
                            // Earlier days count in the previous year's last week.
                            c.setFirstDayOfWeek(Calendar.MONDAY);
                            c.setMinimalDaysInFirstWeek(7);
                            c.setTime(new Date());
                            // This matches the grid label, which shows "本周" as "上周" on a Monday,
                            // so the sent week and the label agree.
                            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {//周一时取上一周
                                c.add(Calendar.WEEK_OF_YEAR, -1);
                            }
                            // Step back to the Monday of this week, so the year read below is the
                            // year the week belongs to.
                            c.setTimeInMillis(Utils.getWeekFirstDay(c.getTimeInMillis()));
                            // The value is the year followed by a two-digit week, for example week
                            // 5 gives the year then "05".
                            String strLastWeek = c.get(Calendar.YEAR) + "" + (c.get(Calendar.WEEK_OF_YEAR) < 10 ? ("0" + c.get(Calendar.WEEK_OF_YEAR)) : (c.get(Calendar.WEEK_OF_YEAR)));
                            statisticsRequestModel.setTimeType(2);
                            statisticsRequestModel.setTimeValue(strLastWeek);

                        } else if (isSelected.get(i).get(a).getKey().equals("3")) {
                            Calendar c = new GregorianCalendar();
                            c.clear();
                            c.setFirstDayOfWeek(Calendar.MONDAY);
                            c.setMinimalDaysInFirstWeek(7);
                            c.setTime(new Date());
                            // On the first of the month the previous month is sent, matching the
                            // "上个月" label in the grid.
                            if (c.get(Calendar.DAY_OF_MONTH) == 1) {
                                c.add(Calendar.MONTH, -1);
                            }
                            // MONTH is zero-based, so 1 is added before padding; MONTH 2 gives
                            // "03".
                            String lastMonth = c.get(Calendar.YEAR) + "" + (c.get(Calendar.MONTH) + 1 < 10 ? ("0" + (c.get(Calendar.MONTH) + 1)) : (c.get(Calendar.MONTH) + 1));
                            statisticsRequestModel.setTimeType(3);
                            statisticsRequestModel.setTimeValue(lastMonth);
                        } else if (isSelected.get(i).get(a).getKey().equals("4")) {
                            Calendar c = new GregorianCalendar();
                            c.clear();
                            c.setFirstDayOfWeek(Calendar.MONDAY);
                            c.setMinimalDaysInFirstWeek(7);
                            c.setTime(new Date());
                            // On the first day of the year the previous year is sent, matching the
                            // "去年" label.
                            if (c.get(Calendar.DAY_OF_YEAR) == 1) {
                                c.add(Calendar.YEAR, -1);
                            }
                            String lastYear = c.get(Calendar.YEAR) + "";
                            statisticsRequestModel.setTimeType(4);
                            statisticsRequestModel.setTimeValue(lastYear);
                        } else {
                            // Custom entries come from onActivityResult, whose key is the picked
                            // date, and dateType must by then hold an integer string or parseInt
                            // throws.
                            statisticsRequestModel.setTimeType(Integer.parseInt(dateType));
                            statisticsRequestModel.setTimeValue(isSelected.get(i).get(a).getKey());
                        }
                    }
                }
            } else if (title[i].contains("参考标准线")) {
                // Unlike the other rows, every known key writes a flag, so an unchecked top3 or
                // company item explicitly sends 0.
                for (int a = 0; a < isSelected.get(i).size(); a++) {
                    if (isSelected.get(i).get(a).getKey().equals("top3")) {
                        if (isSelected.get(i).get(a).getIsCheck()) {
                            statisticsRequestModel.setShowTopAver(1);
                        } else {
                            statisticsRequestModel.setShowTopAver(0);
                        }
                    }
                    if (isSelected.get(i).get(a).getKey().equals("company")) {
                        if (isSelected.get(i).get(a).getIsCheck()) {
                            statisticsRequestModel.setShowCompanyAver(1);
                        } else {
                            statisticsRequestModel.setShowCompanyAver(0);
                        }
                    }
                }
            }
        }
        //跳转页面
        Intent intent = new Intent(this, DataSheetActivity.class);
        // The request model is passed as an extra, so it must be serializable or parcelable for
        // putExtra to accept it.
        intent.putExtra("data", statisticsRequestModel);
        intent.putExtra("title", titleBarContent);
        startActivity(intent);
        // The search screen closes once the result screen starts, so going back does not return
        // here.
        finish();
    }

    private void initView() {

        bt_reset = (Button) findViewById(R.id.bt_reset);
        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unchecks items and keeps them listed; the refresh then redraws every grid.
                resetData();
                adapter.notifyDataSetChanged();
            }
        });
        bt_complete = (Button) findViewById(R.id.bt_complete);
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStatisticsRequestModel(data);
            }
        });
        mListView = (ListView) findViewById(R.id.listView);
        adapter = new ListViewAdapter(this);
        mListView.setAdapter(adapter);
        // Installs the handler for picker results, which replaces the contents of row 0 with the
        // chosen people or departments.
        setOwnerListener(new AdvancedSortActivity.OnAddCustomerOwnerListener() {
            @Override
            public void onAddClick(List<UserItem> ids) {
                log.w(" select ids ==> " + ids);
                // The row is emptied before the lookup, and the names are added later in the async
                // callbacks.
                data.get(0).clear();
                // The first item's type decides how all ids are read: 1 as users, 2 as
                // departments. Any other type leaves row 0 empty, and an empty result list would
                // fail at get(0).
                if (ids.get(0).getType() == 1) {
                    List<Long> list = new ArrayList<>();
                    for (UserItem id : ids) {
                        // Ids must be numeric strings or parseLong throws.
                        list.add(Long.parseLong(id.getId()));
                    }
                    DataCenterUtils.getMemberList(list, new DMListener<List<DBUserInfo>>() {
                        @Override
                        public void onFinish(List<DBUserInfo> data_) {
                            for (DBUserInfo temp : data_) {
                                String name = temp.getUsername();
                                if (name != null) {
                                    if (!data.get(0).contains(name)) {
                                        // Each looked-up person is added already checked, so it is
                                        // included when the search completes.
                                        ItemBean bean = new ItemBean(temp.getId() + "", name, true);
                                        data.get(0).add(bean);
                                    }
                                }
                            }
                            // Redraws through getSortAdapter because the callback runs after the
                            // lookup finishes.
                            getSortAdapter().notifyDataSetChanged();
                        }
                    });
                } else if (ids.get(0).getType() == 2) {
                    List<Long> list = new ArrayList<>();
                    for (UserItem id : ids) {
                        list.add(Long.parseLong(id.getId()));
                    }
                    DataCenterUtils.getDepartmentList(list, new DMListener<List<DBDepartment>>() {
                        @Override
                        public void onFinish(List<DBDepartment> data_) {
                            for (DBDepartment temp : data_) {
                                String name = temp.getDept_name();
                                if (name != null) {
                                    if (!data.get(0).contains(name)) {
                                        // Departments are added checked with the department id as
                                        // key.
                                        ItemBean bean = new ItemBean(temp.getId() + "", name, true);
                                        data.get(0).add(bean);
                                    }
                                }
                            }
                            getSortAdapter().notifyDataSetChanged();
                        }
                    });
                }

            }

        });
    }

    /**
     * 获取统计项目字段并刷新列表
     */
    private void getHttpData() {
        // Uses the current module and type, so it is rerun by refreshObjectData when the object
        // radio changes.
        DataCenterDataManager.getFields(fieldsRequestModel, new HttpInterface<List<StatisticsFields>>() {
            @Override
            public void onSuccess(List<StatisticsFields> fields) {
                for (int i = 0; i < title.length; i++) {
                    if (title[i].contains("项目")) {
                        // Clearing first keeps repeated fetches from stacking duplicate items.
                        data.get(i).clear();//为了防止重复的操作，每次都需要先清空上一次操作过的数据
                        for (int j = 0; j < fields.size(); j++) {
                            // Each fetched field is added already checked, so by default all
                            // fields are requested.
                            ItemBean bean = new ItemBean(fields.get(j).getKey(), fields.get(j).getName(), true);
                            data.get(i).add(bean);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // On failure the item rows keep whatever they held before and only a toast is
                // shown.
                ToastView.toast(AdvancedSortActivity.this, error, "");
            }
        });
    }

    /**
     * 数据重置
     */
    public void resetData() {
        // Covers every row, including the object row and any custom time entries.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                data.get(i).get(j).setIsCheck(false);
            }
        }
    }

    /**
     * 记录选择的条件
     *
     * @param position
     */
    private void setCheckData(int position) {
        // Makes the flags one-hot; position must be within 0–3 or the assignment below throws.
        for (int i = 0; i < checkData.length; i++) {
            checkData[i] = false;
            log.e(i + "," + checkData[i]);
        }
        checkData[position] = true;
        log.e(checkbox.toString());
    }

    /**
     * 从新获取Type下的Fields
     *
     * @param isMyData
     */

    private void refreshObjectData(int isMyData) {
        // Switching type changes which fields the server returns, so the item row is refetched
        // straight away.
        fieldsRequestModel.setType(isMyData);
        getHttpData();
    }

    /**
     * Used by async callbacks to redraw the whole list.
     */
    public ListViewAdapter getSortAdapter() {
        return adapter;
    }


    /**
     * Draws one row per entry in data; each row holds a title, an optional add button, the object
     * radios and a grid of choices.
     */
    public class ListViewAdapter extends BaseAdapter {

        private Context context;

        public ListViewAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The row count comes from data, so title must be at least as long as data.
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

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row view rather than reusing convertView. Listeners and
            // radio states below are therefore rebuilt on every redraw, which is why checkData is
            // kept outside the view.
            Holder holder = null;
            ViewHolder2 holder2 = null;
            // While dismissed-staff mode is on, a type row gets the empty layout and is hidden
            // entirely.
            if (title[position].contains("类型") && isLiZhi) {
                holder2 = new ViewHolder2();
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_crm_sort_listview_empty, null);
                holder2.tv_empty = (TextView) convertView.findViewById(R.id.tv_empty);
                convertView.setTag(holder2);
            } else {
                holder = new Holder();
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_crm_sort_listview, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.gv_content = (CRMGridView) convertView.findViewById(R.id.gv_content);
                holder.tv_add_customer = (TextView) convertView.findViewById(R.id.tv_add_customer);
                holder.rg_data = (RadioGroup) convertView.findViewById(R.id.rg_data);
                holder.rb_data_member = (RadioButton) convertView.findViewById(R.id.rb_data_member);
                holder.rb_data_dept = (RadioButton) convertView.findViewById(R.id.rb_data_dept);
                holder.rb_data_subordinate = (RadioButton) convertView.findViewById(R.id.rb_data_subordinate);
                holder.rb_data_leader = (RadioButton) convertView.findViewById(R.id.rb_data_leader);

                convertView.setTag(holder);
            }

            if (title[position].contains("类型") && isLiZhi) {
                holder2.tv_empty.setVisibility(View.GONE);
            } else {
                if (title[position].contains("对象")) {
                    // Html.fromHtml lets titles carry inline markup such as the grey hints used
                    // below.
                    holder.tv_title.setText(Html.fromHtml(title[position]));
                    if (isShowAddConditionButton) {
                        holder.tv_add_customer.setVisibility(View.VISIBLE);
                        holder.tv_add_customer.setText(conditionButtonText);
                        holder.tv_add_customer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onSelectContacts(ownerListener, selectTitle);
                            }
                        });
                    } else {
                        holder.tv_add_customer.setVisibility(View.GONE);
                    }
                    holder.rg_data.setVisibility(View.VISIBLE);
                    // Radios are only ever made visible here, so hidden ones keep the layout's
                    // default visibility.
                    if (checkbox[0]) {
                        holder.rb_data_member.setVisibility(View.VISIBLE);
                    }
                    if (checkbox[1]) {
                        holder.rb_data_dept.setVisibility(View.VISIBLE);
                    }
                    if (checkbox[2]) {
                        holder.rb_data_subordinate.setVisibility(View.VISIBLE);
                    }
                    if (checkbox[3]) {
                        holder.rb_data_leader.setVisibility(View.VISIBLE);
                    }
                    //初始化选中数据。
                    if (checkData[0]) {
                        holder.rb_data_member.setChecked(true);
                    } else if (checkData[1]) {
                        holder.rb_data_dept.setChecked(true);
                    } else if (checkData[2]) {
                        holder.rb_data_subordinate.setChecked(true);
                    } else if (checkData[3]) {
                        holder.rb_data_leader.setChecked(true);
                    }

                    holder.rb_data_member.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Member mode sets type 1 and shows only the current user, added
                            // checked.
                            if (isChecked) {
                                setCheckData(0);
                                isLiZhi = false;
                                refreshObjectData(1);
                                nowSelectType = 1;
                                selectTitle = "选择人员";
                                conditionButtonText = "+选择一个或者多个同事查询";
                                // Row 0 is cleared at once, and the user's own entry arrives in
                                // the async callback.
                                data.get(0).clear();
                                DataCenterUtils.getUserInfo(DataCenterUtils.getUserId(), new DMListener<DBUserInfo>() {
                                    @Override
                                    public void onFinish(DBUserInfo data_) {
                                        ItemBean bean = new ItemBean(data_.getId() + "", data_.getUsername(), true);
                                        data.get(0).add(bean);
                                        getSortAdapter().notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
                    holder.rb_data_dept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Department mode sets type 2 and fills row 0 with the current user's
                            // departments. If there are none the row stays empty and no redraw
                            // happens here.
                            if (isChecked) {
                                setCheckData(1);
                                isLiZhi = false;
                                refreshObjectData(2);
                                nowSelectType = 2;
                                selectTitle = "选择部门";
                                conditionButtonText = "+选择一个或者多个部门查询";
                                data.get(0).clear();
                                DataCenterUtils.getDeptByUid(DataCenterUtils.getUserId(), new DMListener<List<DBDepartment>>() {
                                    @Override
                                    public void onFinish(List<DBDepartment> orginfos) {
                                        if (orginfos.size() > 0) {
                                            for (int i = 0; i < orginfos.size(); i++) {
                                                ItemBean bean = new ItemBean(orginfos.get(i).getId() + "", orginfos.get(i).getDept_name(), true);
                                                data.get(0).add(bean);
                                            }
                                            getSortAdapter().notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    holder.rb_data_subordinate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Subordinate mode sets type 4 and dismissed-staff mode; row 0 is left
                            // empty until people are picked.
                            if (isChecked) {
                                setCheckData(2);
                                isLiZhi = true;
                                refreshObjectData(4);
                                nowSelectType = 4;
                                selectTitle = "选择离职人员";
                                conditionButtonText = "+选择一个或者多个离职人员";
                                data.get(0).clear();
                            }
                        }
                    });
                    holder.rb_data_leader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Leader mode sets type 3 and shows the first leader returned, falling
                            // back to the current user when there is none.
                            if (isChecked) {
                                setCheckData(3);
                                isLiZhi = false;
                                refreshObjectData(3);
                                nowSelectType = 3;
                                selectTitle = "选择主管";
                                conditionButtonText = "+选择一个或者多个主管查询";
                                UserManager.getInstance().getUserDataManager().getMyLeader(new DMListener<List<DBUserInfo>>() {
                                    @Override
                                    public void onFinish(List<DBUserInfo> data_) {
                                        if (data_ != null && data_.size() > 0) {
                                            // Row 0 is cleared only when results arrive, so until
                                            // then it keeps the previous mode's entries.
                                            data.get(0).clear();
                                            ItemBean bean = new ItemBean(data_.get(0).getId() + "", data_.get(0).getUsername(), true);
                                            data.get(0).add(bean);
                                            getSortAdapter().notifyDataSetChanged();
                                        } else {
                                            //代表你需要获取自己的名字
                                            DataCenterUtils.getUserInfo(DataCenterUtils.getUserId(), new DMListener<DBUserInfo>() {
                                                @Override
                                                public void onFinish(DBUserInfo data_) {
                                                    data.get(0).clear();
                                                    ItemBean bean = new ItemBean(data_.getId() + "", data_.getUsername(), true);
                                                    data.get(0).add(bean);
                                                    getSortAdapter().notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // 用于默认判断哪一个Radio被选中
                    if (isCheck) {
                        // The first visible radio is checked, and because its listener is already
                        // attached this also loads that mode's default data. Each child must be a
                        // RadioButton, and its index must line up with checkData.
                        for (int i = 0; i < holder.rg_data.getChildCount(); i++) {
                            if (((RadioButton) holder.rg_data.getChildAt(i)).getVisibility() == View.VISIBLE) {
                                ((RadioButton) holder.rg_data.getChildAt(i)).setChecked(true);
                                setCheckData(i);
                                break;
                            }
                        }
                        // Cleared so later redraws restore from checkData instead of forcing the
                        // default again.
                        isCheck = false;
                    }
                } else if (title[position].contains("项目") || title[position].contains("参考标准")) {
                    // Multi-select rows get a grey "(可多选)" hint after the title.
                    holder.tv_title.setText(Html.fromHtml(title[position] + "<font color=\"#939395\">(可多选)</font> "));
                    holder.tv_add_customer.setVisibility(View.GONE);
                    holder.rg_data.setVisibility(View.GONE);
                } else if (title[position].contains("时间")) {
                    holder.rg_data.setVisibility(View.GONE);
                    holder.tv_title.setText(Html.fromHtml(title[position]));
                    holder.tv_add_customer.setVisibility(View.VISIBLE);
                    // Opens the custom time picker with request code 0; its result is added to
                    // this row in onActivityResult.
                    holder.tv_add_customer.setText("+自定义时间");
                    holder.tv_add_customer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(AdvancedSortActivity.this, CustomPickerTimeActivity.class);
                            startActivityForResult(intent, 0);
                        }
                    });
                } else if (title[position].contains("类型") && isLiZhi) {
                    holder.rg_data.setVisibility(View.GONE);
                    // Cannot be reached, because the earlier branch of getView already handled
                    // type rows in dismissed-staff mode.
                    holder.tv_title.setText(Html.fromHtml(title[position] + "<font color=\"#939395\">(无需选择)</font> "));
                    holder.tv_add_customer.setVisibility(View.GONE);
                } else {
                    holder.rg_data.setVisibility(View.GONE);
                    holder.tv_title.setText(title[position]);
                    holder.tv_add_customer.setVisibility(View.GONE);
                }
                // An empty title hides the heading, leaving only the grid.
                if (title[position].equals("")) {
                    holder.tv_title.setVisibility(View.GONE);
                } else {
                    holder.tv_title.setVisibility(View.VISIBLE);
                }
                // A fresh grid adapter is bound to this row's index, so the grid always reads the
                // current contents of data.
                GridViewAdapter adapter = new GridViewAdapter(context, position);
                holder.gv_content.setAdapter(adapter);
            }

            return convertView;
        }

        public class Holder {
            TextView tv_title, tv_add_customer;
            GridView gv_content;
            RadioGroup rg_data;
            RadioButton rb_data_member, rb_data_dept, rb_data_subordinate, rb_data_leader;
        }

        public class ViewHolder2 {
            TextView tv_empty;
        }
    }

    /**
     * Shows one row's choices as checkboxes and enforces single or multi selection for that row.
     */
    public class GridViewAdapter extends BaseAdapter {
        private Context context;
        private int ListViewPisition;

        /**
         * With this constructor the row index stays 0, so the grid shows the object row.
         */
        public GridViewAdapter(Context context) {
            this.context = context;

        }

        public GridViewAdapter(Context context, int ListViewPisition) {
            this.context = context;

            this.ListViewPisition = ListViewPisition;
        }

        @Override
        public int getCount() {

            // Reads the live list, so items added by callbacks appear on the next redraw.
            return data.get(ListViewPisition).size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_crm_sort_gridview, null);
                holder.cb_sort = (CheckBox) convertView.findViewById(R.id.cb_sort);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            //处理多选和单选
            holder.cb_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean cu = false;
                    // Object, item and reference rows toggle the clicked item; all other rows are
                    // single-select.
                    if (title[ListViewPisition].contains("项目") ||  //项目可选择多个
                            title[ListViewPisition].contains("参考标准") ||  //参考标准可多选
                            title[ListViewPisition].contains("对象")) {      //搜索对象可多选

                        cu = !data.get(ListViewPisition).get(position).getIsCheck();
                        data.get(ListViewPisition).get(position).setIsCheck(cu);
                    } else {
                        // cu is computed but not used afterwards.
                        if (!data.get(ListViewPisition).get(position).getIsCheck()) {
                            cu = true;
                        }
                        // Clears the row and checks only the clicked item, so clicking an already
                        // checked item keeps it checked.
                        for (ItemBean bean : data.get(ListViewPisition)) {
                            bean.setIsCheck(false);
                        }
                        data.get(ListViewPisition).get(position).setIsCheck(true);
                    }
                    // Redraws only this grid, which is enough because other rows are unaffected.
                    notifyDataSetChanged();
                }
            });
            //时间项在周一、每月一日、每年第一天时显示为上一周期
            if (title[ListViewPisition].contains("时间")) {
                // Only the label changes; the item's key stays the same, and
                // getStatisticsRequestModel applies the same step back when it builds the time
                // value.
                Calendar c = new GregorianCalendar();
                if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
                        && data.get(ListViewPisition).get(position).getValue().equals("本周")) {
                    holder.cb_sort.setText("上周");
                } else if (c.get(Calendar.DAY_OF_MONTH) == 1
                        && data.get(ListViewPisition).get(position).getValue().equals("本月")) {
                    holder.cb_sort.setText("上个月");
                } else if (c.get(Calendar.DAY_OF_YEAR) == 1
                        && data.get(ListViewPisition).get(position).getValue().equals("今年")) {
                    holder.cb_sort.setText("去年");
                } else {
                    holder.cb_sort.setText(data.get(ListViewPisition).get(position).getValue());
                }
            } else {
                holder.cb_sort.setText(data.get(ListViewPisition).get(position).getValue());
            }
            // Set after the listener, and from the model, so a reused view never shows a stale
            // check.
            holder.cb_sort.setChecked(data.get(ListViewPisition).get(position).getIsCheck());
            return convertView;
        }

        public class Holder {
            CheckBox cb_sort;
        }
    }

    /**
     * Empties the object row, but only when the add button is in use.
     */
    private void clearCustomerOwner() {
        if (isShowAddConditionButton && !data.get(0).isEmpty()) {
            data.get(0).clear();
        }
    }

    public void setOwnerListener(OnAddCustomerOwnerListener ownerListener) {
        this.ownerListener = ownerListener;
    }

    /**
     * 选择联系人
     */
    private void onSelectContacts(final OnAddCustomerOwnerListener listener, String title) {
        // Each branch prefills the picker with the current keys of row 0, so existing choices
        // appear selected.
        if (title.contains("主管")) {
            List<UserItem> leaders = new ArrayList<>();
            for (int i = 0; i < data.get(0).size(); i++) {
                UserItem item = new UserItem();
                item.setId(data.get(0).get(i).getKey());
                leaders.add(item);
            }
            UserOptions userOptions = new UserOptions();
            userOptions.setSelecteds(leaders);
            // Every picker forwards its result to listener and then calls checkedComplete, whether
            // or not a listener is set.
            UserManager.getInstance().intentToLeader(this, userOptions, new UserCheckedListener() {
                @Override
                public void onChecked(List<UserItem> data, Context checkedContext) {
                    if (listener != null) {
                        listener.onAddClick(data);
                    }
                    UserManager.getInstance().checkedComplete();
                }
            });
        } else if (title.contains("离职")) {
            List<UserItem> offines = new ArrayList<>();
            for (int i = 0; i < data.get(0).size(); i++) {
                UserItem item = new UserItem();
                item.setId(data.get(0).get(i).getKey());
                offines.add(item);
            }
            UserOptions userOptions = new UserOptions();
            userOptions.setSelecteds(offines);
            UserManager.getInstance().intentToDismission(this, userOptions, new UserCheckedListener() {
                @Override
                public void onChecked(List<UserItem> data, Context checkedContext) {
                    if (listener != null) {
                        listener.onAddClick(data);
                    }
                    UserManager.getInstance().checkedComplete();
                }
            });
        } else {
            UserOptions userOptions = new UserOptions();
            // The department picker tags preselected items with type 2 and the user picker with
            // type 1. The result handler reads these types to decide how to look up names.
            if (title.contains("部门")) {
                userOptions.setCheckDept(true);
                userOptions.setCheckUser(false);
                List<UserItem> depts = new ArrayList<>();
                for (int i = 0; i < data.get(0).size(); i++) {
                    UserItem item = new UserItem();
                    item.setId(data.get(0).get(i).getKey());
                    item.setType(2);
                    depts.add(item);
                }
                userOptions.setSelecteds(depts);
            } else {
                List<UserItem> users = new ArrayList<>();
                for (int i = 0; i < data.get(0).size(); i++) {
                    UserItem item = new UserItem();
                    item.setId(data.get(0).get(i).getKey());
                    item.setType(1);
                    users.add(item);
                }
                userOptions.setSelecteds(users);
            }
            userOptions.setTitle(title);
            UserManager.getInstance().intentToChecked(this, userOptions, new UserCheckedListener() {
                @Override
                public void onChecked(List<UserItem> list, Context checkedContext) {
                    if (listener != null) {
                        listener.onAddClick(list);
                    }
                    UserManager.getInstance().checkedComplete();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //自定义时间返回后，加入到时间一栏
        if (resultCode == 200) {
            for (int i = 0; i < title.length; i++) {
                if (title[i].contains("时间")) {
                    // The picked date becomes the key and the display text the label. The item
                    // starts unchecked, so the user must tick it.
                    ItemBean bean = new ItemBean(data.getStringExtra("date"), data.getStringExtra("value"), false);
                    // The parameter shadows the data field, hence this.data; only the first time
                    // row receives the entry.
                    this.data.get(i).add(bean);
                    getSortAdapter().notifyDataSetChanged();
                    break;
                }
            }
            // Stored even when no time row exists, and read only when a custom time item is
            // checked.
            dateType = data.getStringExtra("type");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
