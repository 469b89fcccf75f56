/*
 * Binds a list of SettingItem rows into the item_about_lv layout. Each row shows only the item's
 * title in tv_about_item, and the base ConvertAdapter calls convert once for each row it draws.
 */
package com.dalrinor.more.adapter;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.more.Bean.SettingItem;

import java.util.List;

public class SecuritySettingAdapter extends ConvertAdapter<SettingItem> {

    @Override
    protected void convert(ViewHolder2 holder, SettingItem item, int position) {
        ((TextView) holder.getView(R.id.tv_about_item)).setText(item.getTitle());
    }

    public SecuritySettingAdapter(Context context, List<SettingItem> list) {
        super(context, R.layout.item_about_lv, list);
    }
}
