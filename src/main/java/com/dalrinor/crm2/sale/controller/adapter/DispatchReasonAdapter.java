/*
 * Lists dispatch reasons with a selection icon on each row. A free-text input is shown only under
 * the checked row whose value is the fixed "other" label, and that input is remembered so the
 * caller can read it through getOtherReasonInput.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.PropertyModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DispatchReasonAdapter extends CommonAdapter<PropertyModel> {

    /**
     * Null until a checked "other" row has been bound. After that it keeps the last such input,
     * even when later binds hide it.
     */
    private EditText otherReasonInput;

    public DispatchReasonAdapter(Context context, List<PropertyModel> datas) {
        super(context, R.layout.item_white_dispatch_reason, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PropertyModel propertyModel, int position) {
        holder.setText(R.id.tv_white_list_dispatch_reason, propertyModel.getValues());
        holder.getView(R.id.iv_white_list_dispatch_icon).setSelected(propertyModel.isChecked());
        EditText otherReasonInput = holder.getView(R.id.et_dispatch_reason);
        if (propertyModel.isChecked() && propertyModel.getValues().equals("其他")) {
            otherReasonInput.setVisibility(View.VISIBLE);
            this.otherReasonInput = otherReasonInput;
        } else {
            otherReasonInput.setVisibility(View.GONE);
        }
    }

    public EditText getOtherReasonInput() {
        return otherReasonInput;
    }
}
