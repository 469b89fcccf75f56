/*
 * Shows one row per DBDRPStore, in list order, putting the store's storage title into
 * tv_store_name.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DRPStoreListAdapter extends CommonAdapter<DBDRPStore> {
    public DRPStoreListAdapter(Context context, List<DBDRPStore> datas) {
        super(context, R.layout.item_store, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBDRPStore dbDRPStore, int position) {
        holder.setText(R.id.tv_store_name, dbDRPStore.getStorage_title());
    }
}
