/*
 * Lists fees page by page through FeeDataManager, with a group picker popup on the title, a sort
 * menu and a form-based filter panel. Every reload goes through loadFees, which builds a
 * FeeListRequest from groupId, filterId, filterConditions, sortConditions and pageInfo. groupId is
 * kept in SaleIncrementStore preferences under the "crm_sale_fee_group" key: bindListAdapters
 * reads it and onDestroy writes it. Refresh, fee and approval change notifications and group picks
 * reload the first page, while load-more asks for the next page. The protected fields and loadFees
 * are package-visible, so the helper listener classes that get this activity can use them.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.FeeListItemType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogFeeFragment;
import com.dalrinor.crm2.sale.interfaces.notify.FeeApproveChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.request.FeeListRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeeListActivity extends CRMListActivity implements Toolbar.OnMenuItemClickListener,
        PopCenterView.PopViewItemClickListener, FeeChangeListener, FeeApproveChangeListener {

    /**
     * The item delegate that draws each FeeListBean row; its clicks go to FeeItemClickListener.
     */
    private FeeListItemType adapter4;

    /**
     * Starts at 1 and is replaced by the saved preference in bindListAdapters.
     */
    protected long groupId = 1L;
    /**
     * -1 means no saved filter, and loadFees then leaves request.filter_id unset.
     */
    protected long filterId = -1L;

    /**
     * Entries shown by the title popup in toolbar_title; the popup reports the picked entry to
     * onItemClick.
     */
    protected List<MenuItemData> popItems = new ArrayList<>();
    protected List<ConditionSoreModel> sortConditions = new ArrayList<>();
    protected List<ConditionFilterModel> filterConditions = new ArrayList<>();

    private void initTitle() {
        // Asks whether the current user has subordinates and passes the answer to
        // FeeListResultListener.
        CrmSaleUtils.checkHasSubordinate(new FeeListResultListener(this));
    }

    private ConditionSoreModel defaultSortModel() {
        // Newest update first; createMenuPanel looks up this field name to preselect a sort entry.
        return new ConditionSoreModel("update_time", "desc");
    }

    @NonNull
    private BaseItemViewType.OnItemViewClickListener<FeeListBean> createItemClickListener() {
        return new FeeItemClickListener(this);
    }

    @Override
    protected void bindListAdapters() {
        // Restores the last chosen group, or 1 when none was saved, and resets the sort to the
        // default so each screen opens sorted by update time, newest first.
        groupId = SaleIncrementStore.getPreferences().getLong(initConditionPanel(), 1L);
        sortConditions.clear();
        sortConditions.add(defaultSortModel());
        initTitle();
    }

    @Override
    protected void bindContentView() {
        initMenu(R.menu.menu_right, "", this);
        getTitleIcon().setVisibility(View.VISIBLE);
        MenuItem addItem = findMenuItem(R.id.crm_add);
        // The add action is shown only when the permission check passes.
        addItem.setVisible(SalePermissionChecker.hasPermissionForId(7302L));
        adapter4 = new FeeListItemType();
        adapter4.setOnItemClickListener(createItemClickListener());
        addItemDelegate(adapter4);
    }

    @Override
    protected SubMenuPanel createSubMenuPanel() {
        // Form 26 defines the fields that can be filtered; FeeListFilterListener gets the same id.
        Long formId = 26L;
        FormSubMenuPanel panelFilter = new FormSubMenuPanel(this);
        panelFilter.setFormId(formId);
        panelFilter.setFilterFinishListener(new FeeListFilterListener(this, formId));
        return panelFilter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved under the same key read in bindListAdapters, so the next visit reopens on this
        // group.
        SaleIncrementStore.getPreferences().putLong(initConditionPanel(), groupId);
    }

    @Override
    public void onFeeApproveChange() {
        loadFees(false);
    }

    @Override
    public void onFeeChange(Type type) {
        loadFees(false);
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, MenuItemData data, int pos) {
        // The picked entry's name becomes the title and its id the group; the list then reloads
        // from the first page.
        setTitle(data.name);
        groupId = data.id;
        loadFees(false);
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        super.onLoadMore(view);
        loadFees(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Search opens a title-less dialog fragment; both actions return false.
            case R.id.crm_search:
                SearchDialogFeeFragment searchDialogFragment = new SearchDialogFeeFragment();
                searchDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                searchDialogFragment.show(getSupportFragmentManager());
                break;
            case R.id.crm_add:
                Intent intent = new Intent(this, FeeAddActivity.class);
                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        super.onRefresh(view);
        loadFees(false);
    }

    @Override
    protected MenuPanel createMenuPanel() {
        // The three arrays run in parallel: entry i sorts by headers[i] in direction nums[i]. For
        // example, index 2 means insert_time desc.
        String[] items = new String[]{"按修改时间(从近到远)", "按修改时间(从远到近)", "按创建时间(从近到远)", "按创建时间(从远到近)"};
        String[] headers = new String[]{"update_time", "update_time", "insert_time", "insert_time"};
        String[] nums = new String[]{"desc", "asc", "desc", "asc"};
        String key_sorted = "sore";
        List<String> list = Arrays.asList(headers);
        // indexOf returns the first match, so the default "update_time" gives 0 and preselects
        // "按修改时间(从近到远)" under the "sore" key.
        int header_index = list.indexOf(this.defaultSortModel().field_name);
        MenuPanel menuPanel = super.createMenuPanel();
        menuPanel.setDefaultValue(key_sorted, header_index);
        menuPanel.reloadView(TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(items, key_sorted));
        menuPanel.setFilterFinishListener(new FeeFilterFinishListener(this, key_sorted, headers, nums));
        return menuPanel;
    }

    @Override
    protected void prepareData() {
        // Starts incremental refreshes of many shared data sets (rules, groups, filters, products,
        // forms, sale process) without waiting on any of them.
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        CustomerGroupManager.getInstance().getGroupIncrement();
        TopicManager.getInstance().getFilterDataManager().asyncFetchCommonFilterIncrement(null, null);
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(null, null);
        OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();
        OpenSeaManager.getInstance().getOpenSeaListIncrement();

        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        FormDataManager.getInstance().getFormIncrement();
        FormDataManager.getInstance().getFormIconIncrement(11L);
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    @Override
    protected void register() {
        FeeDataManager.getInstance().register(this);
    }

    /**
     * Bound to the toolbar title view's click by FeeListActivity_ViewBinding.
     */
    public void toolbar_title() {
        final PopCenterView pop = new PopCenterView(context);
        pop.show(this.toolbar, this.popItems, this);
    }

    @Override
    protected void unregister() {
        FeeDataManager.getInstance().unregister(this);
    }

    /**
     * Conditions, sort and filter id are sent only when set, so empty lists and -1 leave those
     * request fields untouched.
     */
    final void loadFees(boolean loadMore) {
        FeeListRequest request = new FeeListRequest();
        request.group_id = groupId;
        if (filterId != -1L) {
            request.filter_id = filterId;
        }
        if (!ListUtils.isEmpty(filterConditions)) {
            request.conditions = filterConditions;
        }
        if (!ListUtils.isEmpty(sortConditions)) {
            request.sort = sortConditions;
        }
        // Load-more advances the page only when items are already shown. A refresh, or load-more
        // on an empty list, starts over with new PageInfoModel(20, 1, 0L). Example: a refresh
        // followed by two load-mores increments page twice from that fresh model.
        if (loadMore && items.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0L);
        }
        request.page_info = pageInfo;
        showLoading();
        // FeeListCallback receives the loadMore flag together with this activity.
        FeeDataManager.getInstance().getFeeList(request, new FeeListCallback(this, loadMore));
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    @Override
    protected int getConditionLayoutRes() {
        return R.layout.view_crm2_tab_normal;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    public String initConditionPanel() {
        // Preference key that holds the saved group id.
        return "crm_sale_fee_group";
    }

}
