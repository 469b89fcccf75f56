/*
 * Turns one CRM form field into a tappable row that shows a title and the current value, and lets
 * the user pick a new value from a date picker, a list dialog or a person selector, depending on
 * the field type. Construction inflates the row, fills in the title and formats any stored value
 * from the shared map. Each pick then either writes the new value back into that map, when mode is
 * 273, or sends a one-entry map to the LayoutDataChangeListener in every other mode. Option titles
 * and user names are loaded through asynchronous callbacks, and the row text is set once they
 * return.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.Options;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMStage;
import com.dalrinor.crm.db.model.DBCRMStageModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pickerview.TimePickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CRMSelectLayout extends LinearLayout {
    private Field field;
    private TextView tvTitle;
    private TextView tvSelect;

    /**
     * Set only in showData for a sale_stage field, from the stored stage's isPreOrDealStage. While
     * true, a click on the row shows a toast and no stage list.
     */
    private boolean isNotClickable = false;
    /**
     * Starts as a day picker. setType, showDateValue and setTextValue overwrite it from the
     * field's display format, and showDateValue also reads it back when there is no format.
     */
    private TimePickerView.Type pickType = TimePickerView.Type.YEAR_MONTH_DAY;
    private Context _context;
    /**
     * Shared with the caller and never copied. Values are read from it under each field name, and
     * in add mode (mode 273) picks are written straight into it.
     */
    private HashMap<String, Object> map;
    private List<Stage> stages;
    private DBUserInfo mDBUserInfo;
    /**
     * Compared against fixed values: 273 is add mode, 1092 is customer edit and 546 turns clicks
     * off in showData. Any other value counts as non-add.
     */
    private int mode;
    /**
     * Set when the instance is created, before any constructor body runs. setData reads it to pick
     * the owner_uid title.
     */
    private boolean isCrm = CRMConstant.isCRMModule();
    /**
     * Can be null. Every notification checks it first, so in non-add modes a pick then changes
     * only the text on screen.
     */
    private LayoutDataChangeListener changeListener;

    /**
     * The framework constructors store no field, map or context and inflate no child view. Only
     * the constructors that take a Field build a working row.
     */
    public CRMSelectLayout(Context context) {
        super(context);
    }

    public CRMSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRMSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * All four field constructors store their arguments, then call initView before setData.
     * setData writes to tvTitle and tvSelect, which exist only after inflation. This one has no
     * stages, so a sale_stage field shows nothing and its list never opens.
     */
    public CRMSelectLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode) {
        super(context);
        _context = context;
        field = _field;
        this.map = _map;
        mode = _mode;
        mDBUserInfo = new DBUserInfo();
        initView(context);
        setData(field);
    }

    /**
     * Same as the four-argument form, but edits made outside add mode are also reported to
     * _changeListener.
     */
    public CRMSelectLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        _context = context;
        field = _field;
        changeListener = _changeListener;
        this.map = _map;
        mode = _mode;
        mDBUserInfo = new DBUserInfo();
        initView(context);
        setData(field);
    }

    /**
     * Takes the stage list that both the sale_stage display in showData and the stage dialog
     * depend on.
     */
    public CRMSelectLayout(Context context, Field _field, HashMap<String, Object> _map, List<Stage> _stages, int _mode) {
        super(context);
        _context = context;
        field = _field;
        this.map = _map;
        this.stages = _stages;
        mode = _mode;
        mDBUserInfo = new DBUserInfo();
        initView(context);
        setData(field);
    }

    /**
     * Takes both the stage list and the change listener, so stage picks made outside add mode
     * reach the listener.
     */
    public CRMSelectLayout(Context context, Field _field, HashMap<String, Object> _map, List<Stage> _stages, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        _context = context;
        field = _field;
        changeListener = _changeListener;
        this.map = _map;
        this.stages = _stages;
        mode = _mode;
        mDBUserInfo = new DBUserInfo();
        initView(context);
        setData(field);
    }

    private boolean isCustomerEdit() {
        return mode == 1092;
    }

    /**
     * The inflated view is added as the only child. Only the select text gets the click listener.
     * clickListener is a field initializer, so it is already set when this runs from a
     * constructor.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_crm_select_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.crm_input_title);
        tvSelect = (TextView) view.findViewById(R.id.tv_crm_select);
        tvSelect.setOnClickListener(clickListener);
        addView(view);
    }

    /**
     * Chooses a picker from the field type. Types that match no case do nothing on click.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the soft keyboard first, so it does not cover the picker or dialog that opens
            // next.
            CrmUtils.closeSoftKeyBoard(tvSelect);
            switch (field.getField_type()) {
                case "datetime":
                    showDate();
                    break;
                case "employees":
                case "employee":
                    selectPerson();
                    break;
                case "radio":
                case "droplist":
                    // Options are loaded by field id through a callback. The titles are built in
                    // the same order as data, so a dialog position maps straight back to the
                    // matching Options entry.
                    FieldManager.getInstance().getOptionsByFieldId(field.getId(), new DMListener<List<Options>>() {
                        @Override
                        public void onFinish(List<Options> data) {
                            log.w(" droplist ==> " + data);
                            if (data != null && !data.isEmpty()) {
                                List<String> names = new ArrayList<>();
                                for (Options options : data) {
                                    names.add(options.getTitle());
                                }
                                String[] itemName = names.toArray(new String[names.size()]);
                                showSelectDialog(itemName, data, null);
                            } else {
                                ToastView.toast(_context, "该字段没有选择项");
                            }
                        }
                    });
                    break;
                case "sale_stage":
                    log.w(" isNotClickable " + isNotClickable);
                    if (isNotClickable) {
                        ToastView.toast(_context, "该阶段下客户不允许调整阶段!");
                        return;
                    }
                    // With no stages list the click does nothing. Stage names keep the list order,
                    // so the chosen position indexes the same Stage.
                    if (stages != null) {
                        List<String> stageNames = new ArrayList<>();
                        for (Stage stage : stages) {
                            stageNames.add(stage.getStageName());
                        }
                        String[] itemName = stageNames.toArray(new String[stageNames.size()]);
                        showSelectDialog(itemName, null, stages);
                    }
                    break;
            }
        }
    };

    /**
     * Copies the value of the first entry whose key equals this field's name into map under that
     * key. showData calls it for order_fields and then custom_fields, so a match in custom_fields
     * overwrites one from order_fields.
     */
    private void setCustomData(List<CustomFields> customFields) {
        for (CustomFields fields : customFields) {
            if (fields.getKey().equals(field.getField_name())) {
                map.put(fields.getKey(), fields.getValue());
                break;
            }
        }
    }

    /**
     * Sets the title, shows any stored value unless in add mode, and then either removes clicks
     * for read-only fields or applies add-mode defaults.
     */
    private void setData(Field _field) {
        if (_field == null) {
            return;
        }

        if (_field.getTitle() != null) {
            // Required fields get a leading asterisk. For example, the title "Source" becomes
            // "*Source".
            if (_field.isNotNull()) {
                //非CRM模块下 owner_uid 字段的标题显示为"客服负责人"
                if (!isCrm && _field.getField_name().equals("owner_uid")) {
                    tvTitle.setText(String.format("*%s", "客服负责人"));
                } else {
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                }
            } else {
                if (!isCrm && _field.getField_name().equals("owner_uid")) {
                    tvTitle.setText("客服负责人");
                } else {
                    tvTitle.setText(_field.getTitle());
                }
            }
        }

        if (!isAddMode()) {
            showData(_field);
        }

        // A read-only field loses its click listener. requestFocusable and loseFocusable also skip
        // read-only fields, so they never give it back.
        if (_field.getIs_readonly() == 1) {
            tvSelect.setOnClickListener(null);
        } else {
            // In add mode a completion_time field starts at the current time. The raw millisecond
            // value goes into map right away, so the form holds a value even if the user never
            // opens the picker.
            if (_field.getField_name().equals("completion_time") && isAddMode()) {
                long currentTime = System.currentTimeMillis();
                tvSelect.setText(TimeUtil.getCompleteTime(currentTime));
                map.put(field.getField_name(), currentTime);
            }

            // The input hint is applied only in add mode, where the row starts empty.
            if (_field.getInput_tips() != null && mode == 273) {
                tvSelect.setHint(_field.getInput_tips());
            }
        }
    }

    private boolean isAddMode() {
        return mode == 273;
    }

    /**
     * Formats the stored value for this field into tvSelect. The value is looked up in map by
     * field name, after custom-field lists have been merged in.
     */
    private void showData(Field _field) {
        // Mode 546 shows the value but drops the click listener, so the row cannot be changed.
        if (mode == 546) {
            tvSelect.setOnClickListener(null);
        }

        // Custom fields keep their values in the order_fields and custom_fields lists. These are
        // copied into map first, so the lookups below find them under the field name.
        if (_field.isCustom()) {
            List<CustomFields> customFieldsList = (List<CustomFields>) map.get("order_fields");
            List<CustomFields> customFields = (List<CustomFields>) map.get("custom_fields");
            log.w("自定义字段 1===>  " + customFieldsList);
            log.w("自定义字段 2===>  " + customFields);

            if (customFieldsList != null) {
                setCustomData(customFieldsList);
            }

            if (customFields != null) {
                setCustomData(customFields);
            }
        }


        // A missing value or the string "0" clears the text. An empty string returns without
        // touching the text, so any hint stays visible.
        if (map.get(_field.getField_name()) == null || map.get(_field.getField_name()).toString().equals("0")) {
            tvSelect.setText("");
            return;
        }

        if (map.get(_field.getField_name()).toString().equals("")) {
            return;
        }

        String type = _field.getField_type();

        switch (type) {
            case "radio":
                log.w(" radio ==> " + field.getTitle());
                // Custom values may come back as decimal text, so they are parsed as double and
                // truncated. For example, "3.0" becomes 3. Built-in values must be plain integer
                // text for Integer.parseInt.
                if (_field.isCustom()) {
                    double value = Double.parseDouble(map.get(_field.getField_name()).toString().trim());
                    int result = (int) value;
                    // The option title arrives by callback, so the row text is set only after the
                    // lookup finishes.
                    FieldManager.getInstance().optionsName(result, new DMListener<String>() {
                        @Override
                        public void onFinish(String data) {
                            tvSelect.setText(data);
                        }
                    });

                } else {
                    FieldManager.getInstance().optionsName(Integer.parseInt(map.get(_field.getField_name()).toString().trim()), new DMListener<String>() {
                        @Override
                        public void onFinish(String data) {
                            tvSelect.setText(data);
                        }
                    });
                }
                break;
            case "droplist":
                if (_field.isCustom()) {
                    double value = Double.parseDouble(map.get(_field.getField_name()).toString().trim());
                    int result = (int) value;
                    FieldManager.getInstance().optionsName(result, new DMListener<String>() {
                        @Override
                        public void onFinish(String data) {
                            tvSelect.setText(data);
                        }
                    });

                } else {
                    FieldManager.getInstance().optionsName(Integer.parseInt(map.get(_field.getField_name()).toString().trim()), new DMListener<String>() {
                        @Override
                        public void onFinish(String data) {
                            tvSelect.setText(data);
                        }
                    });
                }


                break;
            case "datetime":
                // Custom timestamps may be in double or exponent form. DecimalFormat("#") turns
                // them into whole-number text: "1.7E12" becomes "1700000000000", and "0.0" becomes
                // "0", which is then skipped.
                if (_field.isCustom()) {
                    double s = Double.valueOf(map.get(_field.getField_name()).toString());
                    DecimalFormat format = new DecimalFormat("#");
                    String result = format.format(s);
                    log.w(" result " + result);
                    if (!result.equals("0")) {
                        // completion_time always shows date and time. Other fields use
                        // showDateValue, which picks the text format from display_format and
                        // updates pickType to match.
                        if (_field.getField_name().equals("completion_time")) {
                            tvSelect.setText(TimeUtil.getCompleteTime(Long.valueOf(result)));
                        } else {
                            showDateValue(tvSelect, Long.valueOf(result));
                        }
                    }
                } else {
                    if (!map.get(_field.getField_name()).toString().equals("0")) {
                        if (_field.getField_name().equals("completion_time")) {
                            long time = Long.valueOf(map.get(_field.getField_name()).toString());
                            tvSelect.setText(TimeUtil.getCompleteTime(Long.valueOf(map.get(_field.getField_name()).toString())));
                        } else {
                            showDateValue(tvSelect, Long.valueOf(map.get(_field.getField_name()).toString()));
                        }
                    }
                }
                break;
            case "employees":
                log.w("employees ==>  " + map.get(_field.getField_name()).toString());
                // The stored value is a comma-separated id list such as "5,7". Each id is resolved
                // with getMemberName. Ids with no name are dropped, and commas go only between
                // kept names, so if 7 has no name the text is just the name for 5.
                String values = map.get(_field.getField_name()).toString();

                if (values != null && values.length() > 0) {
                    String[] names = values.split(",");
                    log.w(" members ==> " + Arrays.toString(names));
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < names.length; i++) {
                        String name = CrmUtils.getMemberName(Long.parseLong(names[i]));
                        if (!TextUtils.isEmpty(name)) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(name);
                        }
                    }
                    tvSelect.setText(builder.toString());
                }
                break;
            case "employee":

                // The user is loaded by id through a callback. mDBUserInfo is replaced only when a
                // user with a name is found. An unknown owner_uid shows the fixed label below, and
                // any other unknown user shows empty text.
                CrmUtils.getUserInFo(Long.parseLong(map.get(_field.getField_name()).toString()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        String userName = "";
                        if (data != null && !TextUtils.isEmpty(data.getUsername())) {
                            mDBUserInfo = data;
                            userName = data.getUsername();
                        } else {
                            if (_field.getField_name().equals("owner_uid")) {
                                userName = "公海客户";
                            }
                        }

                        tvSelect.setText(userName);
                    }
                });
                break;
            case "sale_stage":
                // The stage name comes from the local stage table by id. That record also decides
                // isNotClickable. With no stages list, or no matching record, the text stays
                // unchanged.
                if (stages != null) {
                    long id = Long.parseLong(map.get(_field.getField_name()).toString().trim());
                    DBCRMStage dbcrmStage = DBCRMStageModel.getInstance().loadByKey(id);
                    if (dbcrmStage != null) {
                        tvSelect.setText(dbcrmStage.getStage_name());
                        isNotClickable = dbcrmStage.isPreOrDealStage();
                        log.w(" isNotClickable " + isNotClickable);
                    }
                }
                break;
        }
    }

    private void showDate() {
        // setType always reassigns pickType from the display format. A completion_time field
        // then picks both date and time, as its text shows them.
        setType();

        if (field.getField_name().equals("completion_time")) {
            pickType = TimePickerView.Type.ALL;
        }

        IMTools.timePicker(_context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The founding-time field rejects any date within one day of now. For example, if
                // now is noon and the picker returns today at midnight, adding 24 hours gives
                // tomorrow's midnight, which is at least now, so it is refused. Yesterday at
                // midnight plus 24 hours is today's midnight, which is before noon, so it is
                // accepted.
                if (field.getTitle().equals(CRMConstant.TITLE_CUSTOMER_FOUNDED_TIME)) {
                    long currentTime = System.currentTimeMillis();
                    if (date.getTime() + (24 * 60 * 60 * 1000l) >= currentTime) {
                        ToastView.toast(_context, "公司成立时间不能大于等于今天");
                        return;
                    }
                }

                if (field.getField_name().equals("completion_time")) {
                    tvSelect.setText(TimeUtil.getCompleteTime(date.getTime()));
                } else {
                    setTextValue(tvSelect, date.getTime());
                }
                // The customer-edit branch and the non-add branch do the same thing here: each
                // sends a one-entry map holding the raw millisecond time. Only add mode writes
                // into the shared map.
                if (isCustomerEdit()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(field.getField_name(), date.getTime());
                    if (changeListener != null) {
                        changeListener.onDataChanged(map);
                    }
                } else if (!isAddMode()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(field.getField_name(), date.getTime());
                    if (changeListener != null) {
                        changeListener.onDataChanged(map);
                    }
                } else {
                    CRMSelectLayout.this.map.put(field.getField_name(), date.getTime());
                }
            }
        }, pickType, null);
    }

    /**
     * Exactly one of optionsList and _stages is non-null from the two callers. Item positions line
     * up with that list, so the clicked position picks the matching entry.
     */
    private void showSelectDialog(final String[] items, final List<Options> optionsList, final List<Stage> _stages) {
        final NormalListDialog dialog = new NormalListDialog(_context, items);
        dialog.isTitleShow(false)//
                .itemPressColor(Color.parseColor("#218dff"))//
                .itemTextColor(Color.parseColor("#303030"))//
                .itemTextSize(15)//
                .cornerRadius(2)//
                .widthScale(0.75f)//
                .layoutAnimation(null)//
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For options, the stored value is the option id, not its title.
                if (optionsList != null) {
                    Options options = optionsList.get(position);
                    log.e(" Options ==> " + options);
                    tvSelect.setText(options.getTitle());

                    // In customer-edit mode the dialog is dismissed and the method returns early.
                    // This matters only for the options path.
                    if (isCustomerEdit()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(field.getField_name(), options.getId());
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                        dialog.dismiss();
                        return;
                    }

                    if (!isAddMode()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(field.getField_name(), options.getId());
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                    } else {
                        CRMSelectLayout.this.map.put(field.getField_name(), options.getId());
                    }
                }

                if (_stages != null) {
                    Stage stage = _stages.get(position);
                    // A stage whose order is -2 shows a toast, and the method returns before
                    // dismiss. The dialog stays open, and neither the text nor the value changes.
                    if (stage.getOrder() == -2) {
                        ToastView.toast(_context, "暂不支持直接添加成交客户", "s");
                        return;
                    } else {
                        tvSelect.setText(items[position]);
                    }
                    if (isCustomerEdit()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(field.getField_name(), stage.getId());
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                        dialog.dismiss();
                        return;
                    }

                    if (!isAddMode()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(field.getField_name(), stage.getId());
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                    } else {
                        CRMSelectLayout.this.map.put(field.getField_name(), stage.getId());
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the person selector. Multi-select is used only for the employees type. The ids stored
     * for the field are pre-selected.
     */
    private void selectPerson() {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle("选择人员");
        if (field.getField_type().equals("employees")) {
            userOptions.setSingle(false);
        } else {
            userOptions.setSingle(true);
        }
        String value;
        if (map.get(field.getField_name()) != null) {
            // The stored value is filtered and then split into ids. Each id becomes a contact
            // item, so people picked earlier show as already checked.
            value = Utils.StringFilter(Utils.StringBlankFilter(map.get(field.getField_name()).toString()));
            if (!TextUtils.isEmpty(value)) {
                List<String> ids = Utils.stringToList(value);
                log.e("ids -->" + ids);
                ArrayList<UserItem> selectedItems = new ArrayList<>();
                for (String id : ids) {
                    UserItem userItem = UserItem.createContact(id);
                    selectedItems.add(userItem);
                }
                userOptions.setSelecteds(selectedItems);
            }
        }

        CrmUtils.intentToUserSelect(_context, userOptions, new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> list, Context context) {
                log.w(" UserItemSelected ==> " + list);
                if (list != null) {
                    // A single pick looks up the user by id through a callback. It stores one id
                    // string, not a list, even for an employees field. mDBUserInfo is updated only
                    // when a named user is found.
                    if (list.size() == 1) {
                        final UserItem userItem = list.get(0);
                        CrmUtils.getUserInFo(Long.parseLong(userItem.getId()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo data) {
                                String userName = "";
                                if (data != null && !TextUtils.isEmpty(data.getUsername())) {
                                    mDBUserInfo = data;
                                    userName = data.getUsername();
                                }
                                tvSelect.setText(userName);
                                if (isCustomerEdit()) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put(field.getField_name(), userItem.getId());
                                    if (changeListener != null) {
                                        changeListener.onDataChanged(map);
                                    }
                                } else {
                                    if (!isAddMode()) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put(field.getField_name(), userItem.getId());
                                        if (changeListener != null) {
                                            changeListener.onDataChanged(map);
                                        }
                                    } else {
                                        CRMSelectLayout.this.map.put(field.getField_name(), userItem.getId());
                                    }

                                    // Called only in the non-customer-edit branch, once the user
                                    // lookup has finished.
                                    CrmUtils.checkedComplete();
                                }
                            }
                        });

                    } else if (list.size() > 1) {
                        List<String> ids = new ArrayList<>();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            ids.add(list.get(i).getId());
                            String name = CrmUtils.getMemberName(Long.parseLong(list.get(i).getId()));
                            if (!TextUtils.isEmpty(name)) {
                                builder.append(name);
                                if (i != list.size() - 1) {
                                    builder.append(",");
                                }
                            }
                        }

                        log.e("ids-->" + ids);
                        tvSelect.setText(builder.toString());

                        // In customer-edit mode this returns before the checkedComplete call
                        // below, so that call is skipped for multiple picks.
                        if (isCustomerEdit()) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put(field.getField_name(), ids);
                            if (changeListener != null) {
                                changeListener.onDataChanged(map);
                            }
                            return;
                        }

                        if (!isAddMode()) {
                            HashMap<String, Object> _map = new HashMap<>();
                            _map.put(field.getField_name(), ids);
                            if (changeListener != null) {
                                changeListener.onDataChanged(_map);
                            }
                        } else {
                            CRMSelectLayout.this.map.put(field.getField_name(), ids);
                        }


                    }

                    // Runs for any non-null result, including an empty list and a single pick
                    // whose user lookup has not yet finished.
                    CrmUtils.checkedComplete();
                }
            }
        });
    }

    public Field getField() {
        return field;
    }

    /**
     * Holds the last user loaded for an employee field, or the empty DBUserInfo made in the
     * constructor if none has loaded.
     */
    public DBUserInfo getDBUserInfo() {
        return mDBUserInfo;
    }

    public void setDBUserInfo(DBUserInfo DBUserInfo) {
        mDBUserInfo = DBUserInfo;
    }

    public TextView getTextView() {
        return tvSelect;
    }

    /**
     * True when the row shows no text. A hint does not count, since only getText is checked.
     */
    public boolean isTextNull() {
        return tvSelect.getText().toString().equals("") || tvSelect.getText().toString().length() <= 0 ? true : false;
    }


    /**
     * Gives the click listener back outside add mode for editable fields. loseFocusable removes it
     * under the same conditions, so callers can switch between viewing and editing.
     */
    public void requestFocusable() {
        if (!isAddMode()) {
            if (field.getIs_readonly() != 1) {
                tvSelect.setOnClickListener(clickListener);
            }
        }
    }

    public void loseFocusable() {
        if (!isAddMode()) {
            if (field.getIs_readonly() != 1) {
                tvSelect.setOnClickListener(null);
            }
        }
    }


    /**
     * Picks the text format from display_format and sets pickType to the matching picker type, so
     * a later pick uses the same detail level. With no format, a pickType already set to ALL shows
     * date and time, and anything else shows the date only.
     */
    private void showDateValue(TextView tv, long time) {
        if (field.getDisplay_format() == null) {
            if (pickType == TimePickerView.Type.ALL) {
                tv.setText(TimeUtil.getCompleteTime(time));
            } else {
                tv.setText(TimeUtil.getYearMonthAndDay(time));
            }
        } else {
            switch (field.getDisplay_format()) {
                // The four listed patterns map to month, date-time and hour-minute. Any other
                // non-null pattern falls back to year, month and day.
                case "yyyy.MM":
                    pickType = TimePickerView.Type.YEAR_MONTH;
                    tv.setText(TimeUtil.getYearAndMonth(time));
                    break;
                case "yyyy.MM.dd HH:mm":
                case "YYYY-MM-dd HH:mm":
                    pickType = TimePickerView.Type.ALL;
                    tv.setText(TimeUtil.getCompleteTime(time));
                    break;
                case "HH:mm":
                    pickType = TimePickerView.Type.HOURS_MINS;
                    tv.setText(TimeUtil.getHourAndMin24(time));
                    break;
                default:
                    pickType = TimePickerView.Type.YEAR_MONTH_DAY;
                    tv.setText(TimeUtil.getYearMonthAndDay(time));
                    break;
            }
        }
    }

    //根据显示格式确定时间选择器的类型
    private void setType() {
        // Unlike showDateValue, a null format always resets to the day picker here, whatever
        // pickType held before.
        if (field.getDisplay_format() != null) {
            switch (field.getDisplay_format()) {
                case "yyyy.MM":
                    pickType = TimePickerView.Type.YEAR_MONTH;
                    break;
                case "yyyy.MM.dd HH:mm":
                case "YYYY-MM-dd HH:mm":
                    pickType = TimePickerView.Type.ALL;
                    break;
                case "HH:mm":
                    pickType = TimePickerView.Type.HOURS_MINS;
                    break;
                default:
                    pickType = TimePickerView.Type.YEAR_MONTH_DAY;
                    break;
            }
        } else {
            pickType = TimePickerView.Type.YEAR_MONTH_DAY;
        }
    }

    //设置时间value
    private void setTextValue(TextView tv, long time) {
        // Formats a freshly picked time by display_format. With no format it writes the date
        // straight to tvSelect. showDate, the only caller, passes tvSelect too, so the same view
        // is updated.
        if (field.getDisplay_format() != null) {
            switch (field.getDisplay_format()) {
                case "yyyy.MM":
                    tv.setText(TimeUtil.getYearAndMonth(time));
                    break;
                case "yyyy.MM.dd HH:mm":
                case "YYYY-MM-dd HH:mm":
                    pickType = TimePickerView.Type.ALL;
                    tv.setText(TimeUtil.getCompleteTime(time));
                    break;
                case "HH:mm":
                    pickType = TimePickerView.Type.HOURS_MINS;
                    tv.setText(TimeUtil.getHourAndMin24(time));
                    break;
                default:
                    pickType = TimePickerView.Type.YEAR_MONTH_DAY;
                    tv.setText(TimeUtil.getYearMonthAndDay(time));
                    break;
            }
        } else {
            tvSelect.setText(TimeUtil.getYearMonthAndDay(time));
        }
    }
}
