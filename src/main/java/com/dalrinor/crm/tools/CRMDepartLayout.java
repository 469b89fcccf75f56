/*
 * Shows one department-selection form field: a title and a tappable text inflated from
 * view_crm_select_layout. The field-taking constructors store the Field, the shared value map and
 * a mode, then inflate before setData fills the title and, outside add mode, resolves the stored
 * department id to a name asynchronously. Tapping opens a single-department picker; the chosen id
 * goes to changeListener as a one-entry map in non-add modes, or into the shared map in add mode.
 * requestFocusable and loseFocusable switch tapping on and off outside add mode.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.bean.Field;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.List;

public class CRMDepartLayout extends LinearLayout {

    private Context _context;
    private Field field;
    private LayoutDataChangeListener changeListener;
    private TextView tvTitle, tvSelect;
    private HashMap<String, Object> map;
    /**
     * Selects behaviour: 273 add, 546 read-only detail, 1092 customer edit; any other value acts
     * like a non-add edit.
     */
    private int mode;

    /**
     * Only select_department fields react to a tap; other field types ignore it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (field.getField_type()) {
                case "select_department":
                    selectDepart();
            }
        }
    };

    // mode 1092: customer edit
    private boolean isCustomerEdit() {
        return mode == 1092;
    }

    /**
     * The three standard constructors neither inflate the row nor set field, map or mode; only the
     * field-taking constructors build a working row.
     */
    public CRMDepartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public CRMDepartLayout(Context context) {
        super(context);
    }

    public CRMDepartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CRMDepartLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode) {
        super(context);
        this._context = context;
        field = _field;
        map = _map;
        mode = _mode;
        // initView must run before setData, which writes into tvTitle and tvSelect.
        initView(context);
        setData(field);
    }

    /**
     * Same as the constructor above plus a listener that receives changes in non-add modes;
     * without it those changes are dropped.
     */
    public CRMDepartLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        this._context = context;
        field = _field;
        changeListener = _changeListener;
        map = _map;
        mode = _mode;
        initView(context);
        setData(field);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_select_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.crm_input_title);
        tvSelect = (TextView) view.findViewById(R.id.tv_crm_select);

        tvSelect.setOnClickListener(clickListener);
        this.addView(view);
    }

    private void setData(Field _field) {
        if (_field != null) {
            if (_field.getTitle() != null) {
                if (_field.isNotNull()) {
                    // Required fields get a star prefix, so a title of Department shows as
                    // *Department.
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                } else {
                    tvTitle.setText(_field.getTitle());
                }
            }

            // In add mode there is no stored value to show, so the text stays empty.
            if (!isAddMode()) {
                showData(_field);
            }
            // Read-only fields lose the tap listener set in initView; the input hint is shown only
            // in add mode.
            if (_field.getIs_readonly() == 1) {
                tvSelect.setOnClickListener(null);
            } else {
                if (_field.getInput_tips() != null && mode == 273) {
                    tvSelect.setHint(_field.getInput_tips());
                }
            }
        }
    }

    /**
     * Copies the first entry whose key equals this field's name into the shared map; it runs for
     * order_fields and then custom_fields, so when both hold the key the custom_fields value wins.
     */
    private void setCustomData(List<CustomFields> customFields) {
        for (CustomFields fields : customFields) {
            if (fields.getKey().equals(field.getField_name())) {
                map.put(fields.getKey(), fields.getValue());
                break;
            }
        }
    }

    private void showData(Field _field) {
        // mode 546: detail view, not editable
        if (mode == 546) {
            tvSelect.setOnClickListener(null);
        }
        // Custom field values sit in nested lists, so they are copied into the map under the field
        // name before the lookup below.
        if(_field.isCustom()) {
            List<CustomFields> customFieldsList = (List) map.get("order_fields");
            List<CustomFields> customFields = (List) map.get("custom_fields");
            log.w("自定义字段 1===>  " + customFieldsList);
            log.w("自定义字段 2===>  " + customFields);
            if (customFieldsList != null) setCustomData(customFieldsList);
            if (customFields != null) setCustomData(customFields);
        }
        // A missing value or 0 means no department, so the text is cleared; an empty string
        // returns without touching the text.
        if (map.get(_field.getField_name()) == null || map.get(_field.getField_name()).toString().equals("0")) {
            tvSelect.setText("");
            return;
        }
        if (map.get(_field.getField_name()).toString().equals("")) return;
        switch (_field.getField_type()) {
            case "select_department":
                log.w(" radio ==> " + field.getTitle());
                // Custom values are looked up as a department by id; other values are parsed as an
                // int and named through FieldManager. Both results arrive in callbacks that set
                // the text.
                if (_field.isCustom()) {
                    // Parsing as double then casting lets a stored value such as 12.0 become
                    // department id 12.
                    double value = Double.parseDouble(map.get(_field.getField_name()).toString().trim());
                    CrmUtils.getDepartmentWithDeptID((long) value, new DMListener<DBDepartment>() {
                        @Override
                        public void onFinish(DBDepartment data) {
                            String deptName = "";
                            if (data != null && !TextUtils.isEmpty(data.getDept_name())) deptName = data.getDept_name();
                            tvSelect.setText(deptName);
                        }
                    });
                } else
                    FieldManager.getInstance().optionsName(Integer.parseInt(map.get(_field.getField_name()).toString().trim()),new DMListener<String>() {
                        @Override
                        public void onFinish(String data) {
                            tvSelect.setText(data);
                        }
                    });
                break;

        }
    }

    // mode 273: adding a new record
    private boolean isAddMode() {
        return mode == 273;
    }

    /**
     * Opens the user picker limited to a single department, then looks up the first picked item's
     * id to get its name.
     */
    private void selectDepart() {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle("选择部门");
        userOptions.setSingle(true);
        userOptions.setCheckUser(false);
        userOptions.setCheckDept(true);
        CrmUtils.intentToUserSelect(_context, userOptions, new UserCheckedListener() {
            @Override
            public void onChecked(List<UserItem> data, Context context) {
                if (data != null && !data.isEmpty()) {
                    CrmUtils.getDepartmentWithDeptID(Long.parseLong(data.get(0).getId()), new DMListener<DBDepartment>() {
                        @Override
                        public void onFinish(DBDepartment department) {
                            log.w(" department ==> " + department);
                            if (department != null) {
                                if (!TextUtils.isEmpty(department.getDept_name())) {
                                    tvSelect.setText(department.getDept_name());
                                }
                                // Customer edit and other non-add modes both report a fresh
                                // one-entry map of field name to department id; add mode instead
                                // writes into the shared map for the caller to read later.
                                if (isCustomerEdit()) {
                                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                    hashMap.put(field.getField_name(), department.getId());
                                    if (changeListener != null) {
                                        changeListener.onDataChanged(hashMap);
                                    }
                                } else if (!isAddMode()) {
                                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                    hashMap.put(field.getField_name(), department.getId());
                                    if (changeListener != null) {
                                        changeListener.onDataChanged(hashMap);
                                    }
                                } else {
                                    map.put(field.getField_name(), department.getId());
                                }
                            }
                            // Runs after every lookup, even when no department was found.
                            CrmUtils.checkedComplete();
                        }
                    });
                }
            }
        });
    }

    public Field getField() {
        return field;
    }

    public TextView getTextView() {
        return tvSelect;
    }

    /**
     * True when the displayed text is empty, for example when nothing was chosen or the stored
     * value was 0.
     */
    public boolean isTextNull() {
        return tvSelect.getText().toString().equals("") || tvSelect.getText().toString().length() <= 0;
    }

    /**
     * Outside add mode, re-enables tapping for editable fields; read-only fields stay inert and
     * add mode keeps its initial setup.
     */
    public void requestFocusable() {
        if (!isAddMode()) {
            if (field.getIs_readonly() == 1) {

            } else {
                tvSelect.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Counterpart of requestFocusable: outside add mode, disables tapping for editable fields.
     */
    public void loseFocusable() {
        if (!isAddMode()) {
            if (field.getIs_readonly() == 1) {
            } else {
                tvSelect.setOnClickListener(null);
            }
        }
    }


}
