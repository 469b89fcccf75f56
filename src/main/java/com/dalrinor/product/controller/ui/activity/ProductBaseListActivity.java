/*
 * Base screen for product lists. onCreate sets a shared layout and binds views, then builds a
 * RecyclerView whose item delegates come from subclasses. It then adds an optional bar of sort,
 * category and form-filter tabs. Each tab's panel reports through a small listener class that
 * calls onConditionChanged, onSelectionChanged or onFilterChanged; the base versions only reset
 * the tab bar, so subclasses override them to reload data. Back press, swipe-back and activity
 * finish all call onExit.
 */
package com.dalrinor.product.controller.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.dropdownmenu.submenu.view.CategorySelectPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.TabBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class ProductBaseListActivity extends ProductBasicBarActivity {
    protected LinearLayout condition_layout;
    protected RecyclerView recyclerView;
    protected LinearLayout foot_layout;
    protected EmptyView emptyView;
    protected CategorySelectPanel categoryPanel;
    protected TextView search_result;
    protected ConditionView conditionView;
    public MultiItemTypeAdapter<Object> adapter;
    /**
     * The same list object is given to the adapter in initRecyclerView, so subclasses should
     * change its contents; assigning a new list here would leave the adapter on the old one.
     */
    public List items = new ArrayList<Object>();
    protected Toolbar toolbar;

    /**
     * 代理回调
     */
    protected abstract void addItemDelegate(MultiItemTypeAdapter<Object> adapter);

    /**
     * Called from onCreate with the bound footer layout; does nothing by default.
     */
    protected void initFootLayout(LinearLayout linearLayout) { }

    protected abstract void initTitleAndList();

    /**
     * Returning 0 skips the condition bar entirely, leaving conditionView unset.
     */
    protected abstract int getLayoutResId();

    protected void initConditionLayout() {
        if (getLayoutResId() == 0) return;

        View conditionView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        condition_layout.addView(conditionView);
        this.conditionView = conditionView.findViewById(R.id.product_tabs);
        initConditionView(this.conditionView);

        // Must follow initConditionView, because setManageVisible uses categoryPanel, which
        // getCategoryPanel creates during that call.
        boolean allowsSecondaryPermission = allowsSecondaryPermission();
        setManageVisible(allowsSecondaryPermission);
    }

    private void initConditionView(ConditionView conditionView) {
        // 排序，分类，筛选
        List<TabBean> beans = SaleMenuUtils.getSortClassifyFilterTabs();
        // The three panels are passed to setValues as one list alongside the tab beans.
        ArrayList<View> popupViews = new ArrayList<>();
        MenuPanel sortPanel = createSortMenuPanel();
        CategorySelectPanel categoryPanel = getCategoryPanel();
        SubMenuPanel formPanel = createFormPanel();
        popupViews.add(sortPanel);
        popupViews.add(categoryPanel);
        popupViews.add(formPanel);
        conditionView.setValues(beans, popupViews);
    }

    protected FormSubMenuPanel createFormSubMenuPanel() {
        return new FormSubMenuPanel(this);
    }

    protected SubMenuPanel createFormPanel() {
        // The same form id goes to the panel and to FormFilterListener, so the conditions it
        // builds refer to the form the panel shows.
        Long formId = 4L;
        FormSubMenuPanel formPanel = createFormSubMenuPanel();
        formPanel.setFormId(formId);
        formPanel.setFilterFinishListener(new FormFilterListener(this, formId));
        return formPanel;
    }

    protected CategorySelectPanel getCategoryPanel() {
        // Created once and cached, so setManageVisible and later calls reach the same panel the
        // bar shows.
        if (categoryPanel == null) {
            categoryPanel = new CategorySelectPanel(this);
            categoryPanel.setFilterFinishListener(new SelectionFilterListener(this));
            categoryPanel.setCategorySelectViewClickListener(new CategoryClickListener(this));
        }
        return categoryPanel;
    }

    protected void setManageVisible(boolean allow) {
        categoryPanel.setManageVisible(allow);
    }

    /**
     * Subclasses may override this; createSortMenuPanel uses its field name to choose the
     * preselected sort entry.
     */
    protected ConditionSoreModel getDefaultSortCondition() {
        String key = "update_time";
        return new ConditionSoreModel(key, "Desc");
    }

    protected MenuPanel createSortMenuPanel() {
        String[] titles = {"按最后更新时间倒序", "按最后更新时间正序"};
        String key = "sore";
        String[] keys = {"update_time", "update_time"};
        String[] values = {"Desc", "Asc"};
        // indexOf returns the first match, so the default update_time gives index 0, the Desc
        // entry; a field name not in keys gives -1.
        int index = Arrays.asList(keys).indexOf(getDefaultSortCondition().field_name);
        List beans = TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(titles, key);
        MenuPanel sortPanel = new MenuPanel(this);
        sortPanel.setDefaultValue(key, index);
        sortPanel.reloadView(beans);
        // The listener maps a chosen index back to keys[index] and values[index], so titles, keys
        // and values must stay the same length and order.
        sortPanel.setFilterFinishListener(new SortFilterListener(this, key, keys, values));
        return sortPanel;
    }

    private void initRecyclerView() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps items directly; delegates are added before setAdapter so the list has
        // them from its first layout.
        adapter = new MultiItemTypeAdapter<Object>(this, items);
        addItemDelegate(adapter);
        recyclerView.setAdapter(adapter);
    }

    protected abstract void registerListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initRecyclerView and initConditionLayout use them, and the list
        // and bar exist before subclasses set titles and register listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_base);
        ButterKnife.bind(this);
        initRecyclerView();
        initConditionLayout();
        initFootLayout(foot_layout);
        initTitleAndList();
        registerListeners();
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        super.onSwipeBackLayoutExecuted();
        // onExit is reached from swipe-back, back press and activityDidFinish, each time after the
        // base handling.
        onExit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onExit();
    }

    /**
     * 退出页面标记
     */
    protected void onExit() { }

    /**
     * Each base change handler only resets the tab bar; subclasses override them to apply the new
     * filter, sort or categories.
     */
    protected void onFilterChanged(List<ConditionFilterModel> conditions, Long id) {
        conditionView.reset();
    }

    protected void onConditionChanged(ConditionSoreModel model) {
        conditionView.reset();
    }

    protected void onSelectionChanged(HashSet<Long> categories) {
        conditionView.reset();
    }

    @Override
    protected void activityDidFinish() {
        super.activityDidFinish();
        onExit();
    }

    protected void openCategoryManager() {

    }

    public void showEmptyMessage(String message) {
        emptyView.showMessage(message, R.drawable.search_no_product);
    }

    public void hideEmptyView() {
        emptyView.hide();
    }

    public void showSearchResult(int count, String keyword) {
        // count is inserted as given; for 3 and the keyword shoe the text reads 已为您找到3个包含“shoe”的产品
        // with shoe bold and in the given color.
        search_result.setVisibility(View.VISIBLE);
        // The keyword is escaped before going into the markup, so "a<b" is sent as a&lt;b and
        // still shows as a<b. A null keyword shows as "null".
        String safeKeyword = TextUtils.htmlEncode(String.valueOf(keyword));
        String msg = "已为您找到" + count + "个包含“<strong><font color=\"#ff5656\">" + safeKeyword + "</font></strong>”的产品";
        search_result.setText(StringUtils.fromHtml(msg));
    }

    public void hideSearchResult() {
        search_result.setVisibility(View.GONE);
    }

    /**
     * Adds getAvailable over every inventory as a double; an empty list gives 0.
     */
    protected double sumAvailable(List<DBInventory> inventories) {
        double sum = 0;
        for (DBInventory inventory : inventories) {
            sum += inventory.getAvailable();
        }
        return sum;
    }
}
