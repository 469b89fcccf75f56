/*
 * Builds a form row for province, city or industry fields: a title and a tappable text that shows
 * the name behind a stored id. setData writes the title and, outside add mode, showData resolves
 * the stored id. Industries resolve through IndustryManager; provinces and cities resolve through
 * AreaManager, and a city also loads its parent area to show both names separated by a tab.
 * Tapping opens the matching picker through the SelectCityOrIndustryManager singleton. The chosen
 * Area or Industry is displayed, and its id is stored in the shared map or reported to
 * LayoutDataChangeListener depending on mode. Area names arrive in DMListener callbacks, so the
 * text is set whenever those callbacks run.
 */
package com.dalrinor.crm.tools;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.AreaManager;
import com.dalrinor.common.IndustryManager;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.Industry;
import com.dalrinor.common.db.bean.DBArea;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.telnozo.utils.log;

import java.util.HashMap;
import java.util.List;

public class CRMCityIndustryLayout extends LinearLayout {
    private int mode;
    private TextView tvTitle, tvSelect;
    private HashMap<String, Object> map;
    private Field field;
    private LayoutDataChangeListener changeListener;
    private Activity _context;
    private Fragment fragment;
    private boolean isDetail = false;

    /**
     * Without a change listener, outside customer-edit mode selections are written into the shared
     * map.
     */
    public CRMCityIndustryLayout(Activity context, Fragment _fragment, Field _field, HashMap<String, Object> _map, int _mode) {
        super(context);
        _context = context;
        fragment = _fragment;
        mode = _mode;
        field = _field;
        map = _map;
        initView(context);
        setData(field);
    }

    public CRMCityIndustryLayout(Activity context, Fragment _fragment, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        _context = context;
        fragment = _fragment;
        mode = _mode;
        field = _field;
        changeListener = _changeListener;
        map = _map;
        initView(context);
        setData(field);
    }

    /**
     * These constructors build no child views and set no field, so the other methods cannot be
     * used on such an instance.
     */
    public CRMCityIndustryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CRMCityIndustryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRMCityIndustryLayout(Context context) {
        super(context);
    }

    private boolean isCustomerEdit() {
        return mode == 1092;
    }

    /**
     * The tap handler is attached here; setData or showData may remove it again.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_select_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.crm_input_title);
        tvSelect = (TextView) view.findViewById(R.id.tv_crm_select);
        tvSelect.setOnClickListener(clickListener);
        addView(view);
    }

    /**
     * Copies only the first entry whose key equals the field name into the shared map.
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
     * The title is set first; read-only fields then return before the hint step, and the hint
     * appears only in add mode.
     */
    public void setData(Field _field) {
        if (_field != null) {
            if (_field.getTitle() != null) {
                if (_field.isNotNull()) {
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                } else {
                    tvTitle.setText(_field.getTitle());
                }

            }
            // Read-only fields show their stored value but cannot be selected.
            if (_field.getIs_readonly() == 1) {
                tvSelect.setOnClickListener(null);
                if (!isAddMode()) {
                    showData(_field);
                }
                return;
            }
            if (!isAddMode()) {
                showData(_field);
            }
            if (_field.getInput_tips() != null && (isAddMode())) {
                tvSelect.setHint(_field.getInput_tips());
            }

        }
    }

    private void showData(Field _field) {
        // mode 546 shows the data without allowing selection
        if (mode == 546)
            tvSelect.setOnClickListener(null);
        // Custom values are copied in, order_fields first and custom_fields second, so a key
        // present in both ends with the custom_fields value.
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
        // A missing value, or one whose text is exactly "0", clears the display. For example,
        // Integer 0 clears it, while Double 0.0 prints as "0.0" and goes on to a lookup.
        if (map.get(_field.getField_name()) == null || map.get(_field.getField_name()).toString().equals("0")) {
            tvSelect.setText("");
            return;
        }
        // An empty value leaves whatever text is already shown.
        if (map.get(_field.getField_name()).toString().equals("")) {
            return;
        }
        String type = _field.getField_type();
        String value = map.get(_field.getField_name()).toString();
        if (value.equals(""))
            return;
        // The field type must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "industry_category":
                DBIndustry dbIndustry = IndustryManager.getInstance().loadByKey(value);
                if (dbIndustry != null) {
                    tvSelect.setText(dbIndustry.getName());
                } else {
                    tvSelect.setText("");
                }
                break;
            case "province":
            case "city":
                int id;
                // A Double such as 110000.0 is truncated to 110000; any other value must print as
                // a plain integer such as "110000", or parseInt throws NumberFormatException.
                if (map.get(_field.getField_name()) instanceof Double)
                    id = (int) Double.parseDouble(map.get(_field.getField_name()).toString());
                else
                    id = Integer.parseInt(map.get(_field.getField_name()).toString());
                AreaManager.getInstance().loadByKey(id, new DMListener<DBArea>() {
                    @Override
                    public void onFinish(final DBArea area) {
                        if (area != null) {
                            // A province shows its own full name, while a city looks up its parent
                            // area and shows "parent\tcity". An unknown id or a missing parent
                            // leaves the text unchanged.
                            if (type.equals("province")) {
                                tvSelect.setText(area.getFullName());
                            } else {
                                AreaManager.getInstance().loadByKey(area.getParentId().intValue(), new DMListener<DBArea>() {
                                    @Override
                                    public void onFinish(DBArea data) {
                                        if (data != null)
                                            tvSelect.setText(String.format("%s\t%s", data.getFullName(), area.getFullName()));
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            // Other field types leave the text as it was.
            default:

                break;
        }
    }

    private boolean isAddMode() {
        return mode == 273;
    }

    public Field getField() {
        return field;
    }

    public TextView getTextView() {
        return tvSelect;
    }

    /**
     * True when the shown text is empty.
     */
    public boolean isTextNull() {
        return tvSelect.getText().toString().equals("") || tvSelect.getText().toString().length() <= 0;
    }

    /**
     * Incomplete industries are ignored. The name is shown at once, then the category id is
     * stored: customer-edit mode only reports it to the listener, and add mode writes it into the
     * shared map. Other modes report it when a listener exists and otherwise write the map.
     */
    public void onIndustrySelected(Industry industry) {
        if (industry == null || industry.getName() == null || industry.getCategoryId() == null) {
            return;
        }
        tvSelect.setText(industry.getName());
        if (isCustomerEdit()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(field.getField_name(), industry.getCategoryId());
            if (changeListener != null) {
                changeListener.onDataChanged(map);
            }
        } else {
            if (isAddMode()) {
                map.put(field.getField_name(), industry.getCategoryId());
                return;
            }
            if (changeListener != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(field.getField_name(), industry.getCategoryId());
                if (changeListener != null) {
                    changeListener.onDataChanged(map);
                }
                return;
            }
            map.put(field.getField_name(), industry.getCategoryId());
        }
    }

    public void onAreaSelected(final Area area) {
        if (area == null)
            return;
        // A parentId of 0 marks a top-level area shown by its own name; otherwise the province
        // name is fetched and shown before it, separated by a tab.
        if (area.getParentId() == 0) {
            tvSelect.setText(area.getFullName());
        } else {
            AreaManager.getInstance().getProvinceNameSync((int) area.getParentId(), new DMListener<String>() {
                @Override
                public void onFinish(String data) {
                    tvSelect.setText(String.format("%s\t%s", data, area.getFullName()));
                }
            });
        }
        // The id is stored right away, without waiting for the name lookup; the mode rules match
        // onIndustrySelected.
        if (isCustomerEdit()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(field.getField_name(), area.getId());
            if (changeListener != null) {
                changeListener.onDataChanged(map);
            }
        } else {
            if (isAddMode()) {
                map.put(field.getField_name(), area.getId());
                return;
            }
            if (changeListener != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put(field.getField_name(), area.getId());
                if (changeListener != null) {
                    changeListener.onDataChanged(map);
                }
                return;
            }
            map.put(field.getField_name(), area.getId());
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker depends on the field type, and any other type makes a tap do nothing. The
            // singleton is configured with this field before opening and is reset once the result
            // has been handled.
            switch (field.getField_type()) {
                case "province":
                case "city":
                    SelectCityOrIndustryManager.getInstance().setField(field).selectArea().setAreaResultListener(new SelectCityOrIndustryManager.SelectAreaResultListener() {
                        @Override
                        public void areaResult(Area area) {
                            log.w(" Area     ==> " + area);
                            onAreaSelected(area);
                            SelectCityOrIndustryManager.getInstance().reset();
                        }
                    });
                    break;
                case "industry_category":
                    SelectCityOrIndustryManager.getInstance().setField(field).selectIndustry().setIndustryListener(new SelectCityOrIndustryManager.SelectIndustryListener() {
                        @Override
                        public void industryResult(Industry industry) {
                            log.w(" industry ==> " + industry);
                            onIndustrySelected(industry);
                            SelectCityOrIndustryManager.getInstance().reset();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Reattaches the tap handler unless in add mode or the field is read-only; field must be
     * non-null.
     */
    public void requestFocusable() {
        if (isAddMode() || field.getIs_readonly() == 1) {
            return;
        }
        tvSelect.setOnClickListener(clickListener);
    }

    /**
     * Removes the tap handler under the same conditions as requestFocusable.
     */
    public void loseFocusable() {
        if (isAddMode() || field.getIs_readonly() == 1) {
            return;
        }
        tvSelect.setOnClickListener(null);
    }
}
