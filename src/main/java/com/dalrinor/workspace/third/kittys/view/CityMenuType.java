/*
 * Supplies the city filter of a drop-down menu. It loads a city tree asynchronously, shows it in
 * an inner RecyclerView and expands child rows inline. DataCallback fills items and
 * CityMenuAdapter draws it, so expanding or collapsing edits that same list and then notifies the
 * adapter by position. Tapping a row saves its id under the sub-menu key, or removes the key for
 * the -1 entry.
 */
package com.dalrinor.workspace.third.kittys.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.dropdownmenu.submenu.type.BaseMenuType;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils.SubMenuFilterInputType;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.workspace.third.kittys.model.KittyDataManager;
import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CityMenuType extends BaseMenuType implements ItemViewDelegate<Object> {

    /**
     * Flat display list: the top-level entries plus the children of each expanded entry, placed
     * right after their parent.
     */
    protected ArrayList<KittyShrinkBean> items = new ArrayList<>();

    /**
     * Set on bind and read by DataCallback and onItemClick; it is null until convert has run once.
     */
    protected RecyclerView tabRecyclerView;

    /**
     * Keyed by id, so two beans with the same id share one expanded state.
     */
    Map<String, KittyShrinkBean> expandedItems = new HashMap<>();



    public CityMenuType(MenuView menuView) {
        super(menuView);
        loadCityData();
    }

    protected KittyShrinkBean createAllItem(){
        KittyShrinkBean bean = new KittyShrinkBean();
        bean.setId("-1");
        bean.setName("全部");
        return bean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_kitty_city_menu;
    }

    @Override
    public void convert(ViewHolder viewHolder, Object item, int position) {
        if (item instanceof SubMenuBean) {
            SubMenuBean bean = (SubMenuBean) item;
            RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.tab_recycle_view);
            // A fresh view has no layout manager, so the divider is added only on the first bind
            // and does not pile up on later binds.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.addItemDecoration(new DividerItemDecoration(viewHolder.getConvertView().getContext(), 0));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.getConvertView().getContext()));
            // bean.getKey() becomes the adapter's selectedId, the key used to save and read this
            // menu's choice.
            MultiItemTypeAdapter adapter = createItemAdapter(viewHolder.getConvertView().getContext(), bean.getKey(), recyclerView);
            final View progressBar = viewHolder.getView(R.id.pb_process);
            // When DataCallback later calls notifyDataSetChanged, this observer hides the spinner
            // once items is not empty.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    hideProgressIfLoaded(progressBar);
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            this.tabRecyclerView = recyclerView;

            // Handles data that arrived before the bind: the spinner is hidden at once when items
            // already holds rows.
            if (items.size() > 0) {
                viewHolder.getView(R.id.pb_process).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.pb_process).setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideProgressIfLoaded(View progressBar) {
        if (items.size() > 0) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof SubMenuBean && ((SubMenuBean) item).getInputType().equals(SubMenuFilterInputType.FILTER_INPUT_TYPE_KITTY_CITY_CHECK.toString());
    }

    protected void loadCityData() {

        //异步获取城市
           KittyDataManager.getInstance().asyncFetchCityData(new DataCallback(this));
    }

    private MultiItemTypeAdapter createItemAdapter(final Context context, final String selectedId, RecyclerView recyclerView) {

        CityMenuAdapter mCommonAdapter = new CityMenuAdapter(this,context, R.layout.tab_item_single_menu, items, selectedId);
        return mCommonAdapter;
    }

    private void expandItem(KittyShrinkBean item, int position, RecyclerView recyclerView) {
        expandedItems.put(item.getId(), item);
        if (item.getChilds() != null && item.getChilds().size() > 0) {
            // Example: with the parent at 2 and three children, the children fill positions 3 to 5
            // and the rows after them shift down by three.
            items.addAll(position + 1, item.getChilds());
            recyclerView.getAdapter().notifyItemChanged(position);
            recyclerView.getAdapter().notifyItemRangeInserted(position + 1, item.getChilds().size());
        }
    }


    private void collapseItem(KittyShrinkBean item, int position, RecyclerView recyclerView) {
        expandedItems.remove(item.getId());
        if (item.getChilds() != null && item.getChilds().size() > 0) {
            // Removes from the far end toward the parent so the indices still to be removed do not
            // shift: with the parent at 2 and three children, it removes 5, then 4, then 3.
            for (int i = item.getChilds().size(); i > 0; i--) {
                items.remove(position + i);
            }
            recyclerView.getAdapter().notifyItemChanged(position);
            recyclerView.getAdapter().notifyItemRangeRemoved(position + 1, item.getChilds().size());
        }
    }


    protected void onItemSelected(KittyShrinkBean item, String selectedId) {
        // The -1 entry clears the saved value, so no city is selected; any other entry stores its
        // own id.
        if (item.getId().equals("-1")) {
            removeValue(selectedId);
        } else {
            saveValueForKey(selectedId, item.getId());
        }
        reloadView();
    }

    protected void onItemClick(KittyShrinkBean item) {
        KittyShrinkBean expandItem = expandedItems.get(item.getId());
        int index = items.indexOf(item);
        if (expandItem == null) {
            expandItem(item, index, tabRecyclerView);
        } else {
            collapseItem(item, index, tabRecyclerView);
        }

    }



}
