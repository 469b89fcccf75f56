/*
 * Shows service forms in pages, narrowed by service group, sort order and filter conditions.
 * onCreate builds the group options, sets the title from the selected group and registers for
 * form-change notices, and each notice calls reload(). Each fetch builds a CardFormListRequest
 * from the inherited page, cursor id and sort index plus the stored group id and conditions. It
 * passes the supplied listener on through CardFormListCallback. setFilterValue only stores
 * conditions, so they take effect on the next fetch.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.bean.PageInfo;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.workspace.card.adapter.FormListItemDelegate;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.http.request.CardFormListRequest;
import com.dalrinor.workspace.card.model.interfaces.CardFormNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardFormListActivity extends CardConditionListActivity implements CardFormNotify {

    /**
     * Filled once by loadServiceOptions. updateTitle iterates it, so it must be set before
     * initView runs.
     */
    List<MenuItemData> serviceOptions;
    /**
     * Sent as group_id with each request and matched against the option ids. The start value 1
     * selects the first option.
     */
    long selectedGroupId = 1;  // 默认为all

    private void initView() {
        setRightTitleIconVisibility(View.VISIBLE);
        getCustomTitleView().setOnClickListener(createTitleClickListener());
        updateTitle();

        barInflateMenu(R.menu.menu_search);
        barSetOnMenuItemClickListener(new FormListSearchMenuListener(this));
    }

    /**
     * Takes the state at call time. For example, page 2 with the base cursor id and group 1 gives
     * page_info {page 2, limit 20, identity cursorId} and group_id 1.
     */
    private CardFormListRequest buildRequest(){
        PageInfo page_info = new PageInfo();
        page_info.page = page;
        page_info.limit = 20;
        page_info.identity = cursorId;

        CardFormListRequest request = new CardFormListRequest();
        request.page_info = page_info;
        request.group_id = selectedGroupId;
        request.sort = CardStatusFormatter.buildSort(sortIndex);
        // A missing or empty condition map is sent as null rather than as an empty condition set.
        if(conditions == null || conditions.size() == 0){
            request.conditions = null;
        }else {
            request.conditions = CardStatusFormatter.buildConditions(conditions);
        }

        return request;
    }

    private List<MenuItemData> loadServiceOptions(){
        // Builds the list only when ListUtils reports it empty. Later calls return the same list,
        // and its selected flags are not recomputed from selectedGroupId.
        if(ListUtils.isEmpty(serviceOptions)){
            String[] names = {"全部服务","我的服务","下属服务"};
            Long[] values = {1L,2L,3L};

            serviceOptions = new ArrayList<>();

            for (int i = 0; i < names.length; i++) {
                MenuItemData item = new MenuItemData();
                item.id = values[i];
                item.name = names[i];
                // Only the option whose id equals selectedGroupId is marked. With the start value
                // 1, the first of the three options is selected.
                if (item.id == selectedGroupId) {
                    item.selected = true;
                } else {
                    item.selected = false;
                }
                serviceOptions.add(item);
            }
        }
        return serviceOptions;
    }

    private View.OnClickListener createTitleClickListener() {
        return new FormListFilterClickListener(this);
    }

    /**
     * Uses the name of the first option whose id matches. If none matches, the title stays as it
     * was.
     */
    final void updateTitle() {
        for (final MenuItemData item : serviceOptions) {
            if (item.id == selectedGroupId) {
                setTitle(item.name);
                break;
            }
        }
    }

    @Override
    protected MenuPanel createFilterPanel() {
        List<SubMenuBean> filtersBeans = CardStatusFormatter.filterPanelItems();

        MenuPanel panel = new SubMenuPanel(this);

        panel.reloadView(filtersBeans);
        panel.setFilterFinishListener(new FormFilterFinishListener(this));
        return panel;
    }

    @Override
    protected void setupItemTypes() {
        recyclerListView.addItemDecoration(new DividerItemDecoration(this , 0,10, Color.parseColor("#EEEEEE")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView, because initView calls updateTitle, which loops over
        // serviceOptions.
        serviceOptions = loadServiceOptions();
        initView();

        // Paired with unregister in onDestroy, so notices stop once the activity is gone.
        CardDataManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        CardDataManager.getInstance().unregister(this);
    }

    @Override
    public void onWCFormDidChange(Type type) {
        reload();
    }

    @Override
    protected List<SubMenuBean> getSortItems(String sortKey) {
        return CardStatusFormatter.sortItems(sortKey);
    }

    @Override
    protected List<SubMenuBean> getFilterItems(String filterKey) {
        return CardStatusFormatter.filterItems(filterKey);
    }

    @Override
    protected void bindAdapter(MultiItemTypeAdapter adapter) {
        adapter.addItemViewDelegate(new FormListItemDelegate());
    }

    @Override
    protected String getSortKey() {
        return "order";
    }
    @Override
    protected String getFilterKey() {
        return "source";
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    @Override
    protected String getEmptyText() {
        return "暂无服务";
    }

    private Map<String, Object> conditions;
    @Override
    protected void setFilterValue(String key, Map<String, Object> conditions) {
        this.conditions = conditions;
    }

    @Override
    protected void fetchData(final DMListener<List> dmListener) {
        // The request reflects filter, sort and page state at this moment. A later filter change
        // needs another fetch to apply.
        CardFormListRequest request = buildRequest();

        CardManager.getInstance().getDataManager().asyncFetchFormList(request, new CardFormListCallback(
                this, dmListener));
    }
}
