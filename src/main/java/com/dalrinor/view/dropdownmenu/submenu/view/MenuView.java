/*
 * A LinearLayout that inflates a layout, finds a head, a footer and a RecyclerView, and drives the
 * RecyclerView with a multi-type adapter over mObjects. It also keeps a key-to-value map of
 * selections. setValue and setDefaultValues write to the map and then pass the whole map to the
 * finish listener, while removeValue and clearValue change it without notifying. Item types are
 * added in configType, which runs during construction.
 */
package com.dalrinor.view.dropdownmenu.submenu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.interfaces.ViewFilterFinish;
import com.dalrinor.view.dropdownmenu.submenu.type.SingleChoiceMenuType;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuView extends LinearLayout implements MultiItemTypeAdapter.OnItemClickListener {
    protected Context mContext;
    /**
     * The adapter holds this same list, so reloadView(List) clears and refills it in place instead
     * of replacing it.
     */
    protected List mObjects;
    protected ViewFilterFinish mFilterFinish;
    protected View mFooterView;
    protected View mHeadView;
    private RecyclerView mMainRecyclerView;
    protected MultiItemTypeAdapter<Object> types;
    /**
     * Shared with callers: fetchAllValues and the finish listener get this live map, and
     * FormSubMenuPanel prunes it directly.
     */
    protected Map<String, Object> valueMap;

    public MenuView(Context context) {
        super(context);
        // mObjects and valueMap are assigned before configRootView because configRecyclerView
        // hands mObjects to the adapter.
        this.mObjects = new ArrayList();
        this.valueMap = new HashMap();
        configRootView(context);
    }

    public MenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mObjects = new ArrayList();
        this.valueMap = new HashMap();
        configRootView(context);
    }

    public MenuView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mObjects = new ArrayList();
        this.valueMap = new HashMap();
        configRootView(context);
    }

    protected void addItemType(ItemViewDelegate<Object> delegate) {
        if (delegate != null) {
            this.types.addItemViewDelegate(delegate);
        }
    }

    public void clearValue() {
        this.valueMap.clear();
    }

    protected void configRecyclerView(RecyclerView recyclerView) {
        // types must exist before configType adds delegates to it.
        this.types = new MultiItemTypeAdapter<>(this.mContext, this.mObjects);
        this.types.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        recyclerView.setAdapter(this.types);
        configType();
    }

    /**
     * Runs from the constructors, so overrides of getRootResourceID, configView and configType
     * execute before a subclass's own field initializers.
     */
    protected void configRootView(Context context) {
        this.mContext = context;
        // Inflating with this as root attaches the layout to this view; the returned view is
        // searched for the head, footer and list.
        configView(LayoutInflater.from(context).inflate(getRootResourceID(), this));
    }

    protected void configType() {
        addItemType(new SingleChoiceMenuType(this));
    }

    protected void configView(View view) {
        this.mHeadView = view.findViewById(R.id.ll_menu_head);
        this.mFooterView = view.findViewById(R.id.ll_menu_footer);
        this.mMainRecyclerView = (RecyclerView) view.findViewById(R.id.rv_menu_main);
        configRecyclerView(this.mMainRecyclerView);
    }

    public Map<String, Object> fetchAllValues() {
        return this.valueMap;
    }

    public RecyclerView fetchMainRecyclerView() {
        return this.mMainRecyclerView;
    }

    protected View getFooterView() {
        return this.mFooterView;
    }

    protected View getHeadView() {
        return this.mHeadView;
    }

    public Object getValueForKey(String str) {
        return this.valueMap.get(str);
    }

    protected int getRootResourceID() {
        return R.layout.tab_menu;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        return false;
    }

    protected void reloadView(List list) {
        this.mObjects.clear();
        this.mObjects.addAll(list);
        reloadView();
    }

    public void removeValue(String str) {
        this.valueMap.remove(str);
    }

    protected void saveValueDidFinish() {
        // Skipped when no listener is set.
        if (this.mFilterFinish != null) {
            this.mFilterFinish.onFilterDidFinish(this.valueMap);
        }
    }

    public void setDefaultValues(Map<String, Object> map) {
        this.valueMap.putAll(map);
        saveValueDidFinish();
    }

    public void setFilterFinishListener(ViewFilterFinish viewFilterFinish) {
        this.mFilterFinish = viewFilterFinish;
    }

    public void setValue(String str, Object obj) {
        this.valueMap.put(str, obj);
        saveValueDidFinish();
    }

    public void reloadView() {
        // Redraws every item, so a value change shows even when the item list is the same.
        this.types.notifyDataSetChanged();
    }
}
