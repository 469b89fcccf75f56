/*
 * Base screen for CRM lists: a fixed layout with optional header, condition bar and footer slots,
 * an empty/loading panel, and a pull-to-refresh RecyclerView fed by a multi-type adapter over
 * items. onCreate runs a fixed sequence of hooks, so subclasses plug in by overriding initIntent,
 * prepareData, register, unregister and the abstract layout and binding methods instead of
 * onCreate. A layout id of 0 from a slot getter skips that slot. setItems, appendItems and
 * setItemsAndScrollTo change the shared items list, notify the adapter and update the empty panel.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class CRMListActivity extends CRMBaseActivity implements PullLayoutView.PullListener {
    //screen view
    protected LinearLayout headPanel;     //head panel attached by head layout xml
    /**
     * Each optional slot panel stays null when its layout getter returns 0.
     */
    protected LinearLayout conditionPanel;   //condition panel layout attached by condition layout xml
    protected LinearLayout footerPanel;//foot panel attached by foot layout xml
    protected LinearLayout emptyLayout;
    protected ImageView emptyImage;//empty list view panel
    protected TextView emptyText;

    protected RelativeLayout contentPanel; //just a content holder, containing basic windows style with toolbar and other
    protected Toolbar toolbar;          //may not used
    protected RecyclerView listView;    //list for showing

    protected PullLayoutView pullLayout;

    /**
     * Built in bindViews over items; the delegates added to it decide how each item is rendered.
     */
    protected MultiItemTypeAdapter<Object> adapter;       //for more items using delegation
    protected LinearLayoutManager layoutManager;
    protected ConditionView conditionView;

    protected boolean refreshEnabled = true;
    /**
     * The adapter's data; setItemsAndRefresh and appendItems change this list in place.
     */
    protected List<Object> items = new ArrayList<>();

    public PageInfoModel pageInfo = new PageInfoModel();

    protected Context context;

    /**
     * condition panel inflated with custom layout file.
     * find view of condition {@link ConditionView} by id of pp_tabs
     */
    private void initConditionPanel() {
        // A 0 layout id returns early and leaves conditionPanel and conditionView null.
        if (getConditionLayoutRes() == 0) return;

        conditionPanel = (LinearLayout) findViewById(R.id.ll_condition_panel);
        android.view.LayoutInflater.from(this).inflate(getConditionLayoutRes(), conditionPanel);

        conditionView = (ConditionView) findViewById(R.id.pp_tabs);
        setupConditionPanel(conditionView);

    }

    private void initEmptyViews() {

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty_data);
        emptyImage = (ImageView) findViewById(R.id.img_empty_data);
        emptyText = (TextView) findViewById(R.id.text_empty_data);

    }

    private void initFooter() {
        if (getFooterLayoutRes() == 0) return;
        footerPanel = (LinearLayout) findViewById(R.id.ll_list_footer_panel);
        // inflate with a non-null parent attaches the layout and returns that parent, so
        // onFooterAttached receives footerPanel itself; initHeader does the same with headPanel.
        onFooterAttached(android.view.LayoutInflater.from(this).inflate(getFooterLayoutRes(), footerPanel));
    }

    private void initHeader() {
        if (getHeaderLayoutRes() == 0) return;
        headPanel = (LinearLayout) findViewById(R.id.ll_list_head_panel);
        onHeaderAttached(android.view.LayoutInflater.from(this).inflate(getHeaderLayoutRes(), headPanel));
    }


    /**
     * Runs after bindViews, so bindListAdapters can use adapter and listView. ButterKnife.bind
     * comes after the header, condition and footer layouts are inflated, so annotated views inside
     * them can be bound.
     */
    private void initViews() {
        //head layout
        initHeader();
        //custom condition layout
        initConditionPanel();
        //footer layout
        initFooter();
        //empty view layout
        initEmptyViews();
        //bind annotated views
        ButterKnife.bind(this);
        //custom layout file in content panel
        bindContentView();
        //bind list adapters
        bindListAdapters();
    }

    /**
     * Depends on pullLayout having been found in bindViews.
     */
    private void initPullLayout() {
        pullLayout.setPullListener(this);
        //是否开启上拉刷新
        pullLayout.setPullLayoutLoadMoreEnable(true);
        //是否开启下拉刷新
        pullLayout.setPullLayoutRefreshEnable(true);
        //是否自动加载更多
        pullLayout.setAutoLoadMore(false);
    }

    /**
     * Called last in initViews, after the empty views and the content view are in place.
     */
    protected abstract void bindListAdapters();

    /*--------------------------------------------------*/
    /*---------------    abstract method   ----------------------*/
    /*--------------------------------------------------*/

    protected abstract void bindContentView();

    /**
     * Returning 0 from any of these three getters skips that slot.
     */
    protected abstract int getConditionLayoutRes();

    protected abstract int getFooterLayoutRes();

    protected abstract int getHeaderLayoutRes();

    /*--------------------------------------------------*/
    /*---------------    public  method   ----------------------*/
    /*--------------------------------------------------*/
    //empty image
    protected int getEmptyImageRes() {
        return R.drawable.search_no_record;
    }

    //loading image
    protected int getLoadingImageRes() {
        return R.drawable.empty_loading;
    }

    protected void showEmptyState(boolean shouldShow) {
        // If getEmptyImageRes returns 0, this does nothing and emptyLayout stays as it was.
        // Otherwise it always resets the image and hint text, even when hiding the panel.
        if (getEmptyImageRes() == 0) return;
        emptyImage.setImageResource(getEmptyImageRes());
        emptyLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        emptyText.setText(R.string.element_empty_hint);
    }

    protected void showLoading2() {

        // Shares emptyLayout with the empty state, so the next showEmptyState call replaces the
        // loading image and text.
        if (getLoadingImageRes() == 0) return;
        emptyImage.setImageResource(getLoadingImageRes());
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.loading_element_hint);
    }

    protected void showLoadingIfEmpty() {
        // Loading is shown only over an empty list; when rows are present nothing changes.
        if (items.size() == 0) {
            showLoading2();
        }
    }

    public void setEmptyStateOnUi(boolean toggleLayer) {
        // Can be called from any thread, because ListRefreshRunnable is posted to the UI thread.
        runOnUiThread(new ListRefreshRunnable(this, toggleLayer));
    }

    protected void setRefreshEnabled(boolean enabled) {
        // refreshEnabled records the flag alongside the pull layout setting.
        refreshEnabled = enabled;
        pullLayout.setPullLayoutRefreshEnable(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        pullLayout.setPullLayoutLoadMoreEnable(enabled);
    }




    /*--------------------------------------------------*/
    /*---------------    Life cycle   ----------------------*/
    /*--------------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register runs before setContentView, and unregister runs after super.onDestroy. The
        // order below matters: bindViews finds pullLayout and builds the adapter before
        // initPullLayout and initViews use them, and initIntent and prepareData run before any
        // list view exists.
        register();
        setContentView(R.layout.activity_crm2_base);
        contentPanel = (RelativeLayout) findViewById(R.id.rl_list_content_panel);
        context = this;
        initIntent();
        prepareData();
        bindViews();
        initPullLayout();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * Empty hook for subclasses, paired with unregister in onDestroy.
     */
    protected void register() {

    }

    protected void unregister() {

    }

    /*--------------------------------------------------*/
    /*---------------     protected method     -----------------*/
    /*--------------------------------------------------*/
    protected void prepareData() {

    }

    protected void initIntent() {

    }

    /**
     * Creates the adapter over items with no delegates; subclasses add them through
     * addItemDelegate.
     */
    protected void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (RecyclerView) findViewById(R.id.rv_crm_list);
        pullLayout = (PullLayoutView) findViewById(R.id.chat_recycler_view_frame);
        adapter = new MultiItemTypeAdapter<>(this, items);

        layoutManager =new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    protected MenuPanel createMenuPanel() {
        return new MenuPanel(this);
    }

    protected SubMenuPanel createSubMenuPanel() {
        return new SubMenuPanel(this);
    }

    //set up condition panel. including sort filter tabs, and filter panel views
    protected void setupConditionPanel(ConditionView conditionView) {
        // Tab order must match subMenuViews: sort menu first, then filter panel. Override
        // createMenuPanel or createSubMenuPanel to swap either panel.
        List<TabBean> tabBeans = SaleMenuUtils.getSortFilterTabs();
        ArrayList<View> subMenuViews = new ArrayList<>();
        MenuPanel sort = createMenuPanel();
        SubMenuPanel filterPanel = createSubMenuPanel();
        subMenuViews.add(sort);
        subMenuViews.add(filterPanel);

        conditionView.setValues(tabBeans, subMenuViews);
    }

    //绑定适配器
    protected void addItemDelegate(ItemViewDelegate itemViewDelegate) {
        adapter.addItemViewDelegate(itemViewDelegate);
    }
    //设置列表的适配器
    protected void setListAdapter(RecyclerView.Adapter listAdapter) {
        // After this call, setItems and appendItems still notify the adapter field, not
        // listAdapter.
        listView.setAdapter(listAdapter);
    }

    protected void setItemsAndRefresh(List<?> newItems, boolean refresh) {
        // Clears and refills the same list object instead of replacing it, because adapter was
        // built over items. When refresh is false, the empty panel is left as it was.
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
        if (refresh) {
            showEmptyState(items.size() == 0);
        }
    }

    public void setItems(List<?> newItems) {
        setItemsAndRefresh(newItems, true);
    }

    //列表追加数据
    public void appendItems(List<?> newItems) {
        // There is no flag here: the empty panel is always updated, so appending nothing to an
        // empty list shows it.
        this.items.addAll(newItems);
        adapter.notifyDataSetChanged();
        showEmptyState(items.size() == 0);
    }

    public void setItemsAndScrollTo(List<?> newItems, int position) {
        // setItems updates the empty panel before the scroll.
        setItems(newItems);
        listView.scrollToPosition(position);
    }

    //load more
    @Override
    public void onLoadMore(PullLayoutView view) {

    }


    //刷新加载
    @Override
    public void onRefresh(PullLayoutView view) {

    }

    /**
     * attach head layout, called by {@link CRMListActivity#initHeader()}
     * @param view custom head layout inflated
     */
    protected void onHeaderAttached(View view) {

    }

    /**
     * attach footer layout, called by {@link CRMListActivity#initFooter()}
     * @param view custom foot layout inflated
     */
    protected void onFooterAttached(View view) {

    }

}
