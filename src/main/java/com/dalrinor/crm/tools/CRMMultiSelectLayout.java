/*
 * Shows a titled grid of checkboxes for one multi-choice form field and writes the ids of the
 * ticked options back as one joined string. The constructors that take a field inflate the view
 * and then call setData, which loads the options asynchronously through FieldManager. In add mode
 * (273) the grid starts empty; otherwise showData pulls the saved value from the shared map, ticks
 * the matching options and reports them to the change listener. The outer selectMap, keyed by grid
 * position, is shared with the inner adapter: the adapter seeds it, getView reads it, and click
 * handlers update it before calling setParams. Mode 1092 always makes the boxes clickable, while
 * other non-add modes need edit mode, set by mode 819 or by requestFocusable.
 */
package com.dalrinor.crm.tools;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalrinor.view.dropdownmenu.CRMGridView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.FieldManager;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.Options;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRMMultiSelectLayout extends LinearLayout {

    private TextView tvTitle;
    private CRMGridView gvMulti;
    /**
     * Position-to-ticked state, shared by every adapter this view creates; each new adapter
     * overwrites entries 0..n-1 but never removes entries.
     */
    private HashMap<Integer, Boolean> selectMap = new HashMap<>();
    private Context _context;
    private Field field;
    /**
     * Form values keyed by field name, shared with the caller; it is read for the saved selection
     * and may be written by setCustomData and setParams.
     */
    private HashMap<String, Object> map;
    private int mode;
    private boolean isEditMode = false;
    /**
     * Filled once, in the options callback; the same list instance is handed to every adapter, so
     * all adapters index the same positions.
     */
    private List<Options> optionsList = new ArrayList<>();
    private MultiGridViewAdapter adapter;
    /**
     * Optional; when it is null, setParams falls back to writing into map outside mode 1092.
     */
    private  LayoutDataChangeListener changeListener;

    public CRMMultiSelectLayout(Context context) {
        super(context);
    }

    public CRMMultiSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRMMultiSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The field-taking constructors must assign field, map and mode before setData runs, because
     * the options callback reads all three.
     */
    public CRMMultiSelectLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode) {
        super(context);
        _context = context;
        field = _field;
        map = _map;
        mode = _mode;
        initView(context);
        setData(field);
    }

    public CRMMultiSelectLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        _context = context;
        field = _field;
        changeListener = _changeListener;
        map = _map;
        mode = _mode;
        initView(context);
        setData(field);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Changing this alone does not re-render; requestFocusable and loseFocusable also refresh the
     * adapter so getView reattaches or removes the click listeners.
     */
    public void setEditMode(boolean editmode) {
        this.isEditMode = editmode;
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the root's layout params from XML are not applied;
        // addView then uses this layout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_muliti_select_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.multi_select_title);
        gvMulti = (CRMGridView) view.findViewById(R.id.multi_select_content);
        addView(view);
    }

    private void setData(Field _field) {
        if (_field != null) {
            if (_field.getTitle() != null) {
                // Required fields get a leading asterisk, e.g. title "Tags" becomes "*Tags".
                if (_field.isNotNull()) {
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                } else {
                    tvTitle.setText(_field.getTitle());
                }
            }

            // Read-only fields never load options, so no adapter is created and the grid stays
            // empty.
            if (_field.getIs_readonly() != 1) {
                FieldManager.getInstance().getOptionsByFieldId(field.getId(), new DMListener<List<Options>>() {
                    @Override
                    public void onFinish(List<Options> data) {
                        // Runs when FieldManager finishes; the adapter is built here because no
                        // options exist before this point.
                        optionsList.addAll(data);
                        // Only add mode builds an empty-selection adapter here; other modes get
                        // their adapter from showData, which also applies the saved selection.
                        if (optionsList != null && isAddMode()) {
                            adapter = new MultiGridViewAdapter(optionsList);
                            gvMulti.setAdapter(adapter);
                        } else {
                            log.w(" 没有子选项 ==> ");
                        }

                        if (!isAddMode()) {
                            showData(_field);
                        }
                    }
                });
            }
        }
    }

    private void showData(Field field) {
        // Mode 819 opens the field already editable, so rows get click listeners without a call to
        // requestFocusable.
        if (mode == 819) {
            setEditMode(true);
        }

        // Custom fields keep their values in the "order_fields" and "custom_fields" lists rather
        // than under their own key, so those values are copied into map first. When both lists
        // hold the key, the later copy from "custom_fields" wins.
        if (field.isCustom()) {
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

        // The string "0" counts as no selection, the same as a missing value; any other value is
        // split into ids with Utils.stringToList.
        if (map.get(field.getField_name()) != null && !map.get(field.getField_name()).toString().equals("0")) {
            log.w(" 多选的返回值 ===>  " + map.get(field.getField_name()).toString());
            log.w(" 多选的列表   ===>  " + Utils.stringToList(map.get(field.getField_name()).toString()));

            List<String> listIds = Utils.stringToList(map.get(field.getField_name()).toString());
            if (optionsList != null) {
                HashMap<String, Object> mapParams = new HashMap<>();
                // The parsed ids are joined again and reported right away, so the listener holds
                // the preloaded selection even if the user never taps a box.
                mapParams.put(field.getField_name(), Utils.listToString(listIds));
                if (changeListener!=null) {
                    changeListener.onDataChanged(mapParams);
                }
                adapter = new MultiGridViewAdapter(optionsList, listIds);
                gvMulti.setAdapter(adapter);
            }
        } else {
            if (optionsList != null) {
                adapter = new MultiGridViewAdapter(optionsList);
                gvMulti.setAdapter(adapter);
            }
        }
    }

    /**
     * Copies only the first entry whose key equals this field's name; when no entry matches, the
     * key is set to an empty string so later lookups find a present but empty value.
     */
    private void setCustomData(List<CustomFields> customFields) {
        for (CustomFields fields : customFields) {
            if (fields.getKey().equals(field.getField_name())) {
                map.put(fields.getKey(), fields.getValue());
                break;
            }
        }
        if (!map.containsKey(field.getField_name())) {
            map.put(field.getField_name(), "");
        }
    }

    private boolean isAddMode() {
        return (mode == 273);
    }


    /**
     * 拿到已选项的标题，用逗号分隔
     */
    public String getTitles(){
        StringBuilder builder = new StringBuilder();
        String s = "";
        if (adapter != null && adapter.optionsSelect.size() > 0) {
            for (int i = 0; i < adapter.optionsSelect.size(); i++) {
                builder.append(adapter.optionsSelect.get(i).getTitle());
                if (i != adapter.optionsSelect.size() - 1) {
                    builder.append(",");
                }
            }

            s = builder.toString();
        }
        return s;
    }

    private boolean isCustomerEdit() {
        return mode == 1092;
    }

    /**
     * Turns the ticked options into a single joined id string under this field's name, using an
     * empty string when nothing is ticked. Mode 1092 reports only through the listener. Other
     * modes report through the listener or, when there is none, write straight into map.
     */
    private void setParams(List<Options> optionsSelect) {
        List<String> ids = new ArrayList<>();
        ids.clear();
        for (Options options : optionsSelect) {
            ids.add(String.valueOf(options.getId()));
        }
        log.w(" ids ==> " + ids);

        HashMap<String, Object> mapParams = new HashMap<>();
        log.w(" ids 2 ==> " + Utils.listToString(ids));
        if (!ids.isEmpty()){
            mapParams.put(field.getField_name(), Utils.listToString(ids));
        }else{
            mapParams.put(field.getField_name(), "");
        }

        if (isCustomerEdit()) {
            if (changeListener!=null) {
                changeListener.onDataChanged(mapParams);
            }

        } else {
            if (changeListener!=null) {
                changeListener.onDataChanged(mapParams);
            }else{
                map.put(field.getField_name(), Utils.listToString(ids));
            }

        }
    }

    /**
     * Binds the shared options list to checkbox cells and keeps optionsSelect, the ticked options
     * in tick order, in step with selectMap.
     */
    private class MultiGridViewAdapter extends BaseAdapter {
        private List<Options> options = new ArrayList<>();
        private List<Options> optionsSelect = new ArrayList<>();

        /**
         * Stays empty when the one-argument constructor is used, which makes initMap mark every
         * position unticked.
         */
        private List<String> selectIds = new ArrayList<>();

        public MultiGridViewAdapter(List<Options> _options, List<String> _selectIds) {
            options = _options;
            selectIds = _selectIds;
            initMap();
        }

        public MultiGridViewAdapter(List<Options> _options) {
            options = _options;
            initMap();
        }

        /**
         * Compares ids as strings; for example, saved ids ["3","7"] against options with ids 7 and
         * 9 tick position 0 only.
         */
        private void initMap() {
            if (!selectIds.isEmpty()) {
                log.w(" 选择的ID ==> " + selectIds);
                for (int i = 0; i < options.size(); i++) {
                    selectMap.put(i, false);
                    for (String id : selectIds) {
                        if (id.equals(String.valueOf(options.get(i).getId()))) {
                            selectMap.put(i, true);
                        }
                    }
                }
                //将已经选择的数据加入 list 中
                initDetailDataToList();

            } else {
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        selectMap.put(i, false);
                    }
                }
            }
            log.w(" selectMap ==> " + selectMap);
        }

        //将已经选择的数据加入 list 中
        private void initDetailDataToList() {
            // In add mode nothing is preloaded, so optionsSelect starts empty and fills only
            // through clicks.
            if (!isAddMode()) {
                for (Map.Entry<Integer, Boolean> entry : selectMap.entrySet()) {
                    if (entry.getValue()) {
                        optionsSelect.add(options.get(entry.getKey()));
                    }
                }
            }
        }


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
            final Holder holder;
            // Reuses the holder kept in the cell's tag so the checkbox is not looked up again for
            // recycled cells.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(_context).inflate(R.layout.item_crm_mulit_girdview, null);
                holder.cb_sort = (CheckBox) convertView.findViewById(R.id.cb_mulit_sort);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.cb_sort.setText(options.get(position).getTitle());
            // Checked state comes from selectMap on every bind, so recycled cells always show the
            // state stored for their own position.
            holder.cb_sort.setChecked(selectMap.get(position));

            if (holder.cb_sort.isChecked()) {
                holder.cb_sort.setBackgroundResource(R.drawable.shape_button_sort_check);
                holder.cb_sort.setTextColor(getResources().getColor(R.color.file_coll_normal));
            } else {
                holder.cb_sort.setBackgroundResource(R.drawable.shape_button_sort_uncheck);
                holder.cb_sort.setTextColor(getResources().getColor(R.color.chat_content_text_color));
            }

            // Add mode and mode 1092 always allow toggling; other modes allow it only while
            // isEditMode is true.
            if (isAddMode() || isCustomerEdit()){
                holder.cb_sort.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle flips the stored state, not the checkbox's own state, so
                        // selectMap stays the single source of truth.
                        boolean isSelected = selectMap.get(position);
                        if (!isSelected) {
                            isSelected = true;
                        } else {
                            isSelected = false;
                        }

                        holder.cb_sort.setChecked(isSelected);
                        selectMap.put(position, isSelected);

                        log.w(" selectMap : " + selectMap);
                        //刷新一下列表
                        notifyDataSetChanged();

                        //将选中的id放到map里面去
                        if (selectMap.get(position)) {
                            // Removal uses equals on Options, so unticking drops the matching
                            // entry from optionsSelect.
                            optionsSelect.add(options.get(position));
                        } else {
                            optionsSelect.remove(options.get(position));
                        }

                        setParams(optionsSelect);
                    }
                });
            } else {
                if (!isEditMode) {
                    holder.cb_sort.setFocusable(false);
                    // Clearing the listener and clickability is needed because a recycled cell may
                    // still hold a listener from an earlier editable bind.
                    holder.cb_sort.setOnClickListener(null);
                    holder.cb_sort.setClickable(false);
                } else{
                    holder.cb_sort.setFocusable(true);
                    holder.cb_sort.requestFocus();
                    holder.cb_sort.requestFocusFromTouch();

                    holder.cb_sort.setClickable(true);

                    holder.cb_sort.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isSelected = selectMap.get(position);
                            if (!isSelected) {
                                isSelected = true;
                            } else {
                                isSelected = false;
                            }

                            holder.cb_sort.setChecked(isSelected);
                            selectMap.put(position, isSelected);

                            //刷新一下列表
                            notifyDataSetChanged();

                            //将选中的id放到map里面去
                            if (selectMap.get(position)) {
                                optionsSelect.add(options.get(position));
                            } else {
                                optionsSelect.remove(options.get(position));
                            }

                            setParams(optionsSelect);
                        }
                    });
                }

            }

            return convertView;
        }
    }


    /**
     * Has no effect in add mode or for read-only fields; otherwise it enables editing and re-binds
     * every cell so click listeners are attached.
     */
    public void requestFocusable(){
        if (!isAddMode()){
            if (field.getIs_readonly() != 1){
                setEditMode(true);
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void loseFocusable(){
        if (!isAddMode()){
            if (field.getIs_readonly() != 1){
                setEditMode(false);
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public Field getField() {
        return field;
    }

    /**
     * Checks only map, so a missing value or an empty string counts as not selected.
     */
    public boolean isNotSelected() {
        return map.get(field.getField_name()) == null || map.get(field.getField_name()).toString().equals("");
    }

    public static class Holder {
        CheckBox cb_sort;
    }

}
