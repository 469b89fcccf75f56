/*
 * Builds a form row for an attachment field: a title, a select-file trigger and a ListView of
 * FilePath entries backed by TaskListAttacheAdapter. The Field-taking constructors inflate the
 * row, then setData writes the title, loads stored attachments from the shared map outside add
 * mode, and removes the trigger for read-only fields. Tapping the trigger asks the host, through
 * CRMAttachmentLayoutListener, to open attachment selection and registers a callback for the
 * result. The returned list replaces filePaths and is serialized to JSON, then either written into
 * the shared map or sent to LayoutDataChangeListener, depending on mode (273 add, 1092 customer
 * edit).
 */
package com.dalrinor.crm.tools;

import android.content.Context;

import com.dalrinor.core.utils.jsonutil.JsonUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm.view.viewimpl.AttachmentResultListener;
import com.dalrinor.workspace.task.controller.adapter.TaskListAttacheAdapter;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CRMAttachmentLayout extends LinearLayout {
    private static final String TAG = "CRMAttachmentLayout";
    private TextView tvTitle, tvSelect;
    /**
     * Shared field-value map keyed by field name; read in showData and written when a selection is
     * stored directly.
     */
    private HashMap<String, Object> map;
    public static final int ATTACHMENT_RESULT = 10;
    private Field field;
    /**
     * One list instance for the row's lifetime: the adapter and the host receive this same object,
     * so updates clear and refill it instead of reassigning.
     */
    private ArrayList<FilePath> filePaths = new ArrayList<>();
    private LayoutDataChangeListener changeListener;
    private int mode;
    private TaskListAttacheAdapter attacheAdapter;
    CRMAttachmentLayoutListener mAttachmentLayoutListener;

    /**
     * These constructors only call super and build no child views, so tvTitle, tvSelect and field
     * stay null.
     */
    public CRMAttachmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CRMAttachmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRMAttachmentLayout(Context context) {
        super(context);
    }

    private Context _context;

    public CRMAttachmentLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode,
                               LayoutDataChangeListener changeListener,
                               CRMAttachmentLayoutListener attachmentLayoutListener) {
        super(context);
        field = _field;
        map = _map;
        _context = context;
        mode = _mode;
        this.changeListener = changeListener;
        mAttachmentLayoutListener = attachmentLayoutListener;
        initView(context);
        setData(field);

    }

    /**
     * No change listener here, so outside customer-edit mode picked files are always written into
     * the shared map.
     */
    public CRMAttachmentLayout(Context context, Field _field, HashMap<String, Object> _map, int _mode,
                               CRMAttachmentLayoutListener attachmentLayoutListener) {
        super(context);
        field = _field;
        map = _map;
        _context = context;
        mode = _mode;
        mAttachmentLayoutListener = attachmentLayoutListener;
        initView(context);
        setData(field);
    }

    /**
     * The layout is inflated with a null parent and then added to this row. The ListView is
     * created in code and placed inside the ly_select_file container, and the adapter starts bound
     * to the empty filePaths.
     */
    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_atatchment_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.crm_input_title);
        tvSelect = (TextView) view.findViewById(R.id.tv_crm_select_file);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.ly_select_file);
        ListView lv = new ListView(context);
        attacheAdapter = new TaskListAttacheAdapter(context, lv);
        lv.setAdapter(attacheAdapter);
        content.addView(lv);
        addView(view);
        attacheAdapter.setOperate(4);
        attacheAdapter.setAdapterData(filePaths);
        tvSelect.setOnClickListener(clickListener);

    }

    private void setData(Field _field) {
        if (_field != null) {
            if (_field.getTitle() != null) {
                if (_field.isNotNull()) {
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                } else {
                    tvTitle.setText(_field.getTitle());
                }
            }

            // Stored attachments load before the read-only check, so read-only fields still
            // display them.
            if (!isAddMode()) {
                showData(_field);
            }
            if (_field.getIs_readonly() == 1) {
                tvSelect.setOnClickListener(null);
                return;
            }
            // The hint is set only in add mode; read-only fields have already returned and never
            // get it.
            if (_field.getInput_tips() != null && mode == 273) {
                tvSelect.setHint(_field.getInput_tips());
            }

        }
    }

    private boolean isAddMode() {
        return mode == 273;
    }

    private boolean isCustomerEdit() {
        return mode == 1092;
    }

    /**
     * Reattaches the tap handler but leaves add mode and read-only fields unchanged; field must be
     * non-null.
     */
    public void requestFocusable() {
        if (isAddMode() || field.getIs_readonly() == 1) {
            return;
        }
        tvSelect.setOnClickListener(clickListener);
    }

    public void loseFocusable() {
        if (isAddMode() || field.getIs_readonly() == 1) {
            return;
        }
        tvSelect.setOnClickListener(null);
    }

    private void showData(Field field) {
        // mode 546 shows the data without allowing selection
        if (mode == 546) {
            tvSelect.setOnClickListener(null);
        }
        // Custom values are copied into the map under the field name, order_fields first and
        // custom_fields second, so custom_fields wins: if both hold key x, with A and B, the map
        // ends with x = B.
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
        // The stored value must be a String, or the cast throws. It is a JSON list of FilePath
        // with quotes possibly escaped as &quot;, which are restored before parsing. If parsing
        // yields null, the current list is kept.
        if (map.get(field.getField_name()) != null) {
            String string = (String) map.get(field.getField_name());
            string = string.replace("&quot;", "\"");
            log.w(" string vaule " + string);
            ArrayList<FilePath> paths = (ArrayList<FilePath>) JsonUtils.deserialize(string, new TypeToken<ArrayList<FilePath>>() {
            }.getType());
            if (paths != null) {
                filePaths.clear();
                filePaths.addAll(paths);
                attacheAdapter.setAdapterData(filePaths);
            }
        }
    }

    /**
     * Only the first entry whose key equals the field name is copied; each entry's key must be
     * non-null.
     */
    private void setCustomData(List<CustomFields> customFields) {
        for (CustomFields fields : customFields) {
            if (fields.getKey().equals(field.getField_name())) {
                map.put(fields.getKey(), fields.getValue());
                Log.e(TAG, "fields.getKey() = " + fields.getKey() + " ,fields.getValue() = " + fields.getValue());
                break;
            }
        }
    }

    /**
     * True only for a required field with no attachments; an optional field with none gives false.
     */
    public boolean isNull() {
        return field.isNotNull() && filePaths.isEmpty();
    }

    public Field getField() {
        return field;
    }

    /**
     * jumpToAddAttachment gets the live filePaths list, and the result callback is registered
     * right after it, so the host must deliver results to that callback.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mAttachmentLayoutListener.jumpToAddAttachment(filePaths);
            mAttachmentLayoutListener.setAttachmentResultListener(new AttachmentResultListener() {
                @Override
                public void getFiles(List<FilePath> result) {
                    log.w(" FilePath ==> " + result);
                    filePaths.clear();
                    filePaths.addAll(result);
                    attacheAdapter.setAdapterData(filePaths);
                    // This local map shadows the field; the shared map is reached through
                    // CRMAttachmentLayout.this.map.
                    HashMap<String, Object> map;
                    // Customer-edit mode only reports the change and never writes the shared map;
                    // with no listener nothing is recorded beyond filePaths.
                    if (isCustomerEdit()) {
                        map = new HashMap<>();
                        map.put(field.getField_name(), JsonUtils.serialize(filePaths));
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                    } else {
                        // Add mode, or any row without a listener, stores the JSON straight into
                        // the shared map.
                        if (isAddMode() || changeListener == null) {
                            CRMAttachmentLayout.this.map.put(field.getField_name(), JsonUtils.serialize(filePaths));
                            return;
                        }
                        map = new HashMap<>();
                        map.put(field.getField_name(), JsonUtils.serialize(filePaths));
                        if (changeListener != null) {
                            changeListener.onDataChanged(map);
                        }
                    }
                }
            });
        }
    };

    public ArrayList<FilePath> getFilePaths() {
        return filePaths;
    }

    /**
     * Host hooks: open attachment selection with the current list, then accept the callback that
     * receives the chosen files.
     */
    public interface CRMAttachmentLayoutListener {
        void jumpToAddAttachment(ArrayList<FilePath> paths);

        void setAttachmentResultListener(AttachmentResultListener listener);
    }
}
