/*
 * Base screen for a paged list with pull-to-refresh and a condition bar holding a sort panel and a
 * filter panel. onCreate binds the views, builds the condition bar, pull layout and recycler view,
 * then starts an automatic refresh on the pull layout. Refresh resets paging and load-more
 * increments it; both end in fetchPage, which hands a ConditionListLoadListener to fetchData.
 * Subclasses supply the data and rows by overriding fetchData, bindAdapter, setupItemTypes and the
 * key and item hooks. In this class those hooks do nothing or return empty values.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.dalrinor.workspace.card.helper.CardStatusFormatter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：条件列表
 */
public class CardConditionListActivity extends BasicBarActivity implements PullLayoutView.PullListener {

    /**
     * Assigned by CardConditionListActivity_ViewBinding during ButterKnife.bind in onCreate; null
     * before that.
     */
    ConditionView conditionView;
    EmptyView emptyView;
    RecyclerView recyclerListView;
    PullLayoutView plCardForm;


    /**
     * The list passed to the adapter in initRecyclerView.
     */
    protected ArrayList dataList = new ArrayList();
    protected MultiItemTypeAdapter adapter;

    /**
     * Page number starting at 1: reload sets it back to 1 and onLoadMore raises it before each
     * fetch. cursorId is reset to 0 by reload and is not advanced in this class.
     */
    protected int page = 1;
    protected long cursorId;

    /**
     * Selected positions shown as defaults when the sort and filter panels are built;
     * setFilterValue changes filterIndex.
     */
    protected int sortIndex = 0;
    protected int filterIndex = 0;


    /**
     * The page is copied into the listener when the request starts, so the listener knows which
     * page it was for. Example: onLoadMore on page 2 makes page 3, and the listener gets 3.
     */
    private void fetchPage() {
        int fetchPage = page;
        fetchData(new ConditionListLoadListener(this, fetchPage));
    }

    /**
     * Hook for subclasses; here it loads nothing and never calls the callback.
     */
    protected void fetchData(DMListener<List> callback) {
    }


    /**
     * Refresh and load-more are both on, but load-more does not start on its own.
     */
    private void initPullLayout() {
        plCardForm.setPullListener(this);
        plCardForm.setPullLayoutLoadMoreEnable(true);
        plCardForm.setPullLayoutRefreshEnable(true);
        plCardForm.setAutoLoadMore(false);
    }

    /**
     * bindAdapter and setupItemTypes run after the adapter exists but before it is attached to the
     * recycler view.
     */
    private void initRecyclerView() {
        adapter = new MultiItemTypeAdapter<>(this, dataList);
        recyclerListView.setLayoutManager(new LinearLayoutManager(this));
        bindAdapter(adapter);
        setupItemTypes();
        recyclerListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    protected void bindAdapter(MultiItemTypeAdapter adapter) {
    }

    protected void setupItemTypes() {

    }

    /**
     * All three steps use the bound view fields, so this must run after ButterKnife.bind.
     */
    private void initViews() {
        setupConditionView();

        initPullLayout();

        initRecyclerView();
    }

    /**
     * The value for key is turned into text and parsed as an integer. Example: a value of 2 or "2"
     * gives filterIndex 2. A missing key throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    protected void setFilterValue(String key, Map<String, Object> map) {
        filterIndex = Integer.valueOf(map.get(key).toString());
    }


    /**
     * The panel starts at filterIndex and shows getFilterItems(key), which is null in this class;
     * its finish listener gets the same key.
     */
    protected MenuPanel createFilterPanel() {
        final String key = getFilterKey();
        MenuPanel filterPanel1 = new MenuPanel(this);
        filterPanel1.setDefaultValue(key, filterIndex);
        filterPanel1.reloadView(getFilterItems(key));
        filterPanel1.setFilterFinishListener(new ConditionFilterDismissListener(this, key));
        return filterPanel1;
    }

    /**
     * Same as the filter panel, but it uses sortIndex, getSortItems and a
     * ConditionFilterFinishListener.
     */
    protected MenuPanel createSortPanel() {
        final String key = getSortKey();
        MenuPanel sortPanel = new MenuPanel(this);
        sortPanel.setDefaultValue(key, sortIndex);
        sortPanel.reloadView(getSortItems(key));
        sortPanel.setFilterFinishListener(new ConditionFilterFinishListener(this, key));
        return sortPanel;
    }

    /**
     * Both key hooks return an empty string unless a subclass overrides them.
     */
    protected String getFilterKey() {
        return "";
    }

    protected String getSortKey() {
        return "";
    }

    protected List<SubMenuBean> getSortItems(String key) {
        return null;
    }

    protected List<SubMenuBean> getFilterItems(String key) {
        return null;
    }

    /**
     * Turns load-more back on, resets the page to 1 and the cursor to 0, then fetches the first
     * page.
     */
    protected void reload() {
        plCardForm.setPullLayoutLoadMoreEnable(true);
        page = 1;
        cursorId = 0L;
        fetchPage();
    }

    @Override
    public void onRefresh(PullLayoutView pullLayoutView) {
        reload();
    }

    /**
     * Example: from page 3 the request is for page 4.
     */
    @Override
    public void onLoadMore(PullLayoutView pullLayoutView) {
        page++;
        fetchPage();
    }

    /**
     * Starts an automatic refresh on the pull layout; onCreate calls it once the views are ready.
     */
    public void finishRefresh() {
        plCardForm.autoRefresh();
    }

    /**
     * The sort panel is added before the filter panel, and setValues receives them in that order
     * with the tabs from CardStatusFormatter.
     */
    protected void setupConditionView() {
        List<TabBean> tabs = CardStatusFormatter.getConditionTabs();
        ArrayList<View> menuViews = new ArrayList<>();
        MenuPanel sortPanel = createSortPanel();
        MenuPanel filterPanel = createFilterPanel();
        menuViews.add(sortPanel);
        menuViews.add(filterPanel);
        conditionView.setValues(tabs, menuViews);
    }

    /**
     * Returns false, so the base class is told not to set up a support action bar.
     */
    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    /**
     * The layout must be set before bind, and bind must come before initViews, which uses the
     * bound fields. The refresh comes last, after the adapter is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_condition_list);
        ButterKnife.bind(this);

        initViews();

        finishRefresh();
    }


    /**
     * Default text for an empty list; subclasses can override it.
     */
    protected String getEmptyText() {
        return "暂无记录";
    }
}
