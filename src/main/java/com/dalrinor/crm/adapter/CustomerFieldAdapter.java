/*
 * Builds one row per form field. Each row shows the field title and, only when the field has input
 * tips, an edit box with the tips as its hint. The holder also looks up a select text view and a
 * container for each row. A focus listener on each shown edit box logs the box's text when it
 * gains focus. No typed text is written back to the Field.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CustomerFieldAdapter extends BaseAdapter {
    private Context context;
    private List<Field> list = new ArrayList<>();

    public CustomerFieldAdapter(Context context1, List<Field> list) {
        this.context = context1;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder1 = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_customer_field, null);
            holder1 = new ViewHolder();
            holder1.rlIntentView = convertView.findViewById(R.id.rl_intent_view);
            holder1.fieldTitle = convertView.findViewById(R.id.tv_customer_field_name);
            holder1.inputContent = convertView.findViewById(R.id.edit_input_add_customer);
            holder1.tvSelectContent = convertView.findViewById(R.id.tv_select_add_customer);
            convertView.setTag(holder1);
        } else {
            holder1 = (ViewHolder) convertView.getTag();
        }
        // Logs every field on every bind.
        Field field = (Field) getItem(position);
        log.e("field   :  " + field);
        // A null title clears the text so a recycled row does not show another field's title.
        if (field.getTitle() != null) {
            holder1.fieldTitle.setText(field.getTitle());
        } else {
            holder1.fieldTitle.setText("");
        }
        // Null or empty tips hide the edit box. Non-empty tips show it with the tips as hint text.
        if (field.getInput_tips() == null || field.getInput_tips().equals("")) {
            holder1.inputContent.setVisibility(View.GONE);
        } else {
            holder1.inputContent.setVisibility(View.VISIBLE);
            holder1.inputContent.setHint(field.getInput_tips());
            // setOnFocusChangeListener replaces any earlier listener, so a recycled row carries
            // only one. The listener refers to this row's own edit box.
            holder1.inputContent.setOnFocusChangeListener(new FocusChangeListener(holder1.inputContent));
        }

        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter, only to the edit box it watches.
     */
    private static class FocusChangeListener implements View.OnFocusChangeListener {
        private EditText editText;

        public FocusChangeListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Logs two lines with the box's current text each time it gains focus. Losing focus
            // does nothing.
            if (hasFocus) {
                log.e("失去焦点       ： ");
                log.e("内容           ： " + editText.getText());
            }
        }
    }

    /**
     * Caches the row's views after the first inflate so binding avoids repeated lookups.
     */
    static class ViewHolder {
        TextView fieldTitle;
        EditText inputContent;
        TextView tvSelectContent;
        RelativeLayout rlIntentView;
    }
}
