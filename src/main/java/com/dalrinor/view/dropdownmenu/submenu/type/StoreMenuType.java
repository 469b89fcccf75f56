/*
 * Multi-select row type for store entries. Each row shows the store title and a check icon that
 * reflects whether the store's id is in selectedIds. Tapping the icon toggles that id through
 * StoreToggleClickListener, which then asks the shared adapter to rebind the row. getSelectedIds
 * returns the live list, not a copy.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.content.Context;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreMenuType extends BaseItemViewType implements ItemViewDelegate<Object> {
    Context context;

    /**
     * Shared with StoreToggleClickListener, which adds and removes ids directly.
     */
    List<Long> selectedIds = new ArrayList<>();

    public StoreMenuType(Context context, MultiItemTypeAdapter adapter) {
        this.context = context;
        setMultiItemTypeAdapter(adapter);
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_menu_store;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int pos) {
        DBDRPStore store = (DBDRPStore) o;
        holder.setText(R.id.tv_name, store.getStorage_title());
        ImageView img_status = holder.getView(R.id.img_status);

        if(selectedIds.contains(store.getId())){
            img_status.setImageResource(R.drawable.check2);
        }else{
            img_status.setImageResource(R.drawable.check0);
        }

        setupCheckListener(holder);
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof DBDRPStore;
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    private void setupCheckListener(ViewHolder holder) {
        ImageView imageView = holder.getView(R.id.img_status);
        // A view keeps its listener across rebinds, so only one listener is attached per holder.
        // That listener looks up the position at click time instead of capturing it at bind.
        if (!imageView.hasOnClickListeners()) {
            imageView.setOnClickListener(new StoreToggleClickListener(this, holder));
        }
    }
}
