/*
 * Shows DBWCGroup rows whose selection is kept in one map keyed by group id, which
 * WcGroupClickListener also toggles. setSelectedIds seeds the map, convert reads it to set each
 * row's selected state, and getSelectedIds gathers the ids mapped to true. Because the state lives
 * in the map rather than in the views, selection survives row recycling.
 */
package com.dalrinor.workspace.card.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.card.model.db.bean.DBWCGroup;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WcGroupSelectItemDelegate extends BaseItemViewType implements ItemViewDelegate<Object> {
    /**
     * Package-private so the click listener can write to it; a key mapped to false stays in the
     * map and means unselected.
     */
    Map<Long, Boolean> selectedMap;

    public WcGroupSelectItemDelegate() {
        selectedMap = new HashMap<>();
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        DBWCGroup group = (DBWCGroup) item;
        TextView content = (TextView) holder.getView(R.id.tv_content);
        ImageView image = (ImageView) holder.getView(R.id.img_select);

        content.setText(group.getName());

        // The null check keeps a missing entry from being unboxed, which would throw
        // NullPointerException.
        image.setSelected(selectedMap.get(group.getId()) != null && selectedMap.get(group.getId()));

        holder.getConvertView().setOnClickListener(new WcGroupClickListener(this, group));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof DBWCGroup;
    }

    public void setSelectedIds(List<Long> ids) {
        // Clearing first makes this a replacement rather than an addition; it does not refresh the
        // list, so visible rows change only when they are next bound.
        selectedMap.clear();

        for (Long id : ids) {
            selectedMap.put(id, true);
        }

    }

    public List<Long> getSelectedIds() {
        List<Long> list = new ArrayList<>();

        if (selectedMap != null && !selectedMap.isEmpty()) {
            for (Long key : selectedMap.keySet()) {
                // Keys set to false are skipped, and the order follows HashMap iteration, which is
                // unspecified.
                if (selectedMap.get(key)) {
                    list.add(key);
                }
            }
        }
        return list;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_wc_group_relation_select;
    }
}
