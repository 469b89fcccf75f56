/*
 * Renders customer groups as selectable rows and tracks selected group ids in a map keyed by id.
 * Binding draws the name and check state and attaches a CustomerGroupClickListener that flips the
 * map entry. setSelection seeds the map and getSelectedIds reads it back.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerGroupSelectItemType extends BaseItemViewType implements ItemViewDelegate<Object> {

    /**
     * Values are true or false; convert and the click listener both treat an id missing from the
     * map as unselected.
     */
    Map<Long, Boolean> selectionMap = new HashMap<>();

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        CustomerGroupModel item = (CustomerGroupModel) o;
        TextView tvContent = holder.getView(R.id.tv_content);
        ImageView imgSelect = holder.getView(R.id.img_select);


        tvContent.setText(item.name);
        imgSelect.setSelected(selectionMap.get(item.id) != null && selectionMap.get(item.id));
        holder.getConvertView().setOnClickListener(new CustomerGroupClickListener(this, item));
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof CustomerGroupModel;
    }

    /**
     * Replaces the whole selection rather than adding to it: for example ids [3, 7] leave only 3
     * and 7 selected.
     */
    public void setSelection(List<Long> ids) {
        selectionMap.clear();
        for (Long id : ids) {
            selectionMap.put(id, true);
        }
    }

    public List<Long> getSelectedIds() {
        List<Long> selected = new ArrayList<>();
        if (selectionMap == null || selectionMap.isEmpty()) {
            return selected;
        }
        for (Long id : selectionMap.keySet()) {
            // Entries toggled off stay in the map as false and are skipped here.
            if (selectionMap.get(id)) {
                selected.add(id);
            }
        }
        return selected;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_group_relation_select;
    }
}
