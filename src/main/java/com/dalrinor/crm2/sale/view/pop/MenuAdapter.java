/*
 * Binds MenuItemData rows for a popup menu, marking each row selected from the item's flag and
 * attaching a fresh click listener to the row container on every bind.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.content.Context;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MenuAdapter extends CommonAdapter<MenuItemData> {
    /**
     * Package-private, so classes in this package can read it; null until setItemClickListener is
     * called.
     */
    PopMenuItemClickListener itemClickListener;

    public interface PopMenuItemClickListener{
        void OnItemClick(ViewHolder holder, MenuItemData item, int position);
    }

    public MenuAdapter(Context context, List<MenuItemData> datas) {
        super(context, R.layout.pop_title_item_tab, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MenuItemData menuItemData, final int position) {
        holder.getView(R.id.ll_content_parent).setSelected(menuItemData.selected);
        holder.setText(R.id.tv_content_name, menuItemData.name);
        // Built anew on each bind so it carries the current holder and position, since a recycled
        // row is rebound for a different item.
        holder.getView(R.id.ll_content_parent).setOnClickListener(new MenuItemClickListener(this,menuItemData,holder,position));
    }

    public void setItemClickListener(PopMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
