/*
 * Follow-up record list with group switching, filtering, sorting, paging, multi-select and
 * deletion. bindListAdapters restores the saved group, resets sorting to newest insert_time first
 * and installs two row delegates: the normal one enabled, and the selection one disabled. loadList
 * builds every request from the shared fields groupId, filterId, filterConditions, sortConditions
 * and pageInfo, then hands it to loadActiveList with listCallback. Refresh, group change, filter
 * change and ActiveChangeListener notifications clear isLoadMore first, so they restart paging.
 * Deletion stores the selected ids in deleteIds and later sends them with a reason that arrives
 * through onActivityResult.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.FollowedItemType;
import com.dalrinor.crm2.sale.controller.type.FollowedSelectItemType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogActiveFragment;
import com.dalrinor.crm2.sale.interfaces.notify.ActiveChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.bean.FollowSingleBean;
import com.dalrinor.crm2.sale.model.request.ActiveListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 跟进记录列表界面
 */
public class ActiveListActivity extends CRMListActivity implements Toolbar.OnMenuItemClickListener, PopCenterView.PopViewItemClickListener, ActiveChangeListener {
    /**
     * Button texts that updateSelectState switches between, depending on allSelected.
     */
    protected static final String selectAllText = "全部选择";
    protected static final String cancelSelectAllText = "取消全选";
    protected FollowedSelectItemType selectAdapter;

    protected TextView selectAllButton;

    protected View footerView;

    protected MenuItemData currentGroup;

    /**
     * Selected ids joined into one string by onViewClicked. deleteFollowed reads it, so it must be
     * set before a reason comes back.
     */
    protected String deleteIds;

    protected FollowedItemType listAdapter;

    /**
     * Entries offered by the title popup opened in toolbar_title. Picking one comes back through
     * onItemClick.
     */
    protected List<MenuItemData> groupItems = new ArrayList<>();

    // 列表类型
    protected long groupId = 1L;
    // 帅选条件
    protected long filterId = -1L;
    // 是否加载更多
    protected boolean isLoadMore = false;
    // 排序条件
    protected List<ConditionSoreModel> sortConditions = new ArrayList<>();
    // 帅选条件
    protected List<ConditionFilterModel> filterConditions = new ArrayList<>();

    /**
     * Recomputed by updateSelectState, which compares the selected count with the size of
     * followedModels.
     */
    protected boolean allSelected = false;//是否全选
    /**
     * Loaded records that the select-all check counts against.
     */
    List<FollowedModel> followedModels = new ArrayList<>();

    // Views
    TextView tvActiveDelete;

    // 服务器返回数据处理
    private ResultCallBack<CommonListBean<FollowSingleBean>> listCallback = new ActiveListCallback(this);

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.view_crm_active_list_footer;
    }

    @Override
    protected int getConditionLayoutRes() {
        return R.layout.view_crm2_tab_normal;
    }

    @Override
    protected void unregister() {
        ActiveManager.getInstance().unregister(this);
    }

    @Override
    protected void register() {
        ActiveManager.getInstance().register(this);
    }

    /**
     * Starts incremental refreshes of recycle, white-list, permission, group, filter, open-sea,
     * product, form and sale-process data. null is passed wherever a listener parameter exists.
     */
    @Override
    protected void prepareData() {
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
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack)null);
    }

    @Override
    protected void bindContentView() {
        ActiveManager.getInstance().register(this);
        initMenu(R.menu.menu_right, "", this);
        getTitleIcon().setVisibility(View.VISIBLE);
        // The delete footer stays hidden outside selection mode.
        footerView.setVisibility(View.GONE);
    }

    /**
     * Supplies the blank request that loadList fills in. A subclass can override it to start from
     * a different request.
     */
    protected ActiveListGetRequest initEmptyViews() {
        return new ActiveListGetRequest();
    }

    /**
     * Default sort is newest first on insert_time. createMenuPanel also uses it to find which sort
     * option to mark as the default.
     */
    protected ConditionSoreModel initConditionPanel() {
        return new ConditionSoreModel("insert_time", "desc");
    }

    @Override
    protected void bindListAdapters() {
        // Restores the group last saved by onDestroy under the initFooter key. It falls back to
        // group 1 on first use.
        groupId = SaleIncrementStore.getPreferences().getLong(initFooter(), 1L);
        isLoadMore = false;
        // Clearing before adding keeps exactly one sort condition, the default.
        sortConditions.clear();
        sortConditions.add(initConditionPanel());
        initTitle();
        initViews();

    }

    private void initTitle() {
        CrmSaleUtils.checkHasSubordinate(new ActiveListFilterListener(this));
    }

    protected void initViews() {
        listAdapter = new FollowedItemType();
        listAdapter.setOnItemClickListener(initHeader());
        listAdapter.setOnItemLongClickListener(createItemLongClickListener());
        addItemDelegate(listAdapter);
        
        // The selection delegate shares the list adapter but starts disabled, so only listAdapter
        // renders rows. initPullLayout restores this same arrangement.
        selectAdapter = new FollowedSelectItemType(adapter);
        selectAdapter.setEnabled(false);
        selectAdapter.setOnItemClickListener(createGroupItemClickListener());
        addItemDelegate(selectAdapter);
    }

    @NonNull
    protected BaseItemViewType.OnItemViewClickListener initHeader() {
        return new ActiveListItemClickListener(this);
    }

    @NonNull
    private BaseItemViewType.OnItemViewClickListener createGroupItemClickListener() {
        return new ActiveListItemClickListener2(this);
    }

    @NonNull
    private BaseItemViewType.OnItemViewLongClickListener createItemLongClickListener() {
        return new ActiveListLongClickListener(this);
    }

    /**
     * Returns the screen from selection mode to the normal list. It re-enables refresh, hides the
     * footer, swaps the delegates back, shows the condition panel and menu items, and restores the
     * title popup click. currentGroup must be non-null because its name becomes the title.
     */
    public void initPullLayout() {
        setRefreshEnabled(true);
        footerView.setVisibility(View.GONE);
        listAdapter.setEnabled(true);
        selectAdapter.setEnabled(false);
        setTitle(currentGroup.name);
        LinearLayout conditionPanel = this.conditionPanel;
        if (conditionPanel != null) {
            conditionPanel.setVisibility(View.VISIBLE);
        }
        showDefaultBackView();
        getTitleIcon().setVisibility(View.VISIBLE);
        getCustomItemsView().removeAllViews();
        findMenuItem(R.id.crm_search).setVisible(true);
        findMenuItem(R.id.crm_add).setVisible(true);
        getCustomTitleView().setOnClickListener(null);
        getCustomTitleView().setOnClickListener(new ActiveListTitleClickListener(this));
    }

    /**
     * A group picked in the title popup becomes the current group. Paging is reset so the new
     * group loads from its first page.
     */
    @Override
    public void onItemClick(ViewHolder holder, MenuItemData data, int positon) {
        isLoadMore = false;
        setTitle(data.name);
        currentGroup = data;
        groupId = data.id;
        loadList();
    }

    final void loadList() {
        ActiveListGetRequest request = initEmptyViews();
        request.group_id = groupId;
        // A filterId of -1 means no saved filter, so filter_id is left unset on the request.
        if (filterId != -1) {
            request.filter_id = filterId;
        }
        if (!ListUtils.isEmpty(filterConditions)) {
            request.conditions = filterConditions;
        }
        if (!ListUtils.isEmpty(sortConditions)) {
            request.sort = sortConditions;
        }
        // Paging only advances for a load-more over a non-empty list. For example, after the first
        // page, each onLoadMore adds one to pageInfo.page. Every other case replaces pageInfo with
        // a new PageInfoModel(20, 1, 0).
        if (isLoadMore && items.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0);
        }
        request.page_info = pageInfo;
        loadActiveList(request,listCallback);
    }

    /**
     * Kept separate so a subclass can fetch the list through another source while reusing
     * loadList's request building.
     */
    protected void loadActiveList(ActiveListGetRequest request, ResultCallBack<CommonListBean<FollowSingleBean>> callback) {
        ActiveManager.getInstance().getActiveList(request, callback);
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        super.onLoadMore(view);
        isLoadMore = true;
        loadList();
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        super.onRefresh(view);
        isLoadMore = false;
        loadList();
    }

    /**
     * Builds two single-level filters: follower (a user check on create_uid) and follow-up time (a
     * date interval on insert_time, shown as yyyy.MM.dd). titles, keys and inputTypes are aligned
     * by index.
     */
    @Override
    protected SubMenuPanel createSubMenuPanel() {
        String[] titles = new String[]{"跟进人", "跟进时间"};
        String[] keys = new String[]{"create_uid", "insert_time"};
        String[] inputTypes = new String[]{
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_USER_CHECK.toString(),
                MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_INTERVAL_DATE.toString(),
        };
        SubMenuPanel subMenuPanel = new SubMenuPanel(this);
        List<SubMenuBean> listBeans = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            List<SubMenuBean> items = new ArrayList<>();
            SubMenuBean bean = new SubMenuBean(0, titles[i], inputTypes[i], keys[i]);
            bean.setDateFormat("yyyy.MM.dd");
            items.add(bean);
            // Each bean lists itself as its only child, making a one-entry submenu.
            bean.setChildren(items);
            listBeans.add(bean);

        }
        subMenuPanel.reloadView(listBeans);
        subMenuPanel.setFilterFinishListener(conditionList -> {
            // Matched by index with keys, so create_uid is converted as "employee" and insert_time
            // as "datetime".
            String[] types = new String[]{
                    "employee",
                    "datetime"
            };
            List<ConditionFilterModel> filterModels = ConditionFilterModel.createConditionModels(conditionList, Arrays.asList(keys), Arrays.asList(types));
            // Clearing first means new filters replace earlier ones instead of piling up. An empty
            // result removes all filtering.
            filterConditions.clear();
            if (!ListUtils.isEmpty(filterModels)) {
                filterConditions.addAll(filterModels);
            }
            loadList();
            // The condition view is reset only after the reload request has been issued.
            conditionView.reset();
        });
        return subMenuPanel;
    }

    @Override
    protected MenuPanel createMenuPanel() {
        // titles, keys and orders are aligned by index. For example, option 0 sorts insert_time
        // desc and option 1 sorts insert_time asc.
        String[] titles = new String[]{"按创建时间从近到远", "按创建时间从远到近"};
        String[] keys = new String[]{"insert_time", "insert_time"};
        String[] orders = new String[]{"desc", "asc"};
        String field_name = "sore";
        // initConditionPanel's field is insert_time, and its first position in keys is 0. The
        // newest-first option is therefore marked as the default.
        int index = Arrays.asList(keys).indexOf(initConditionPanel().field_name);
        MenuPanel menuPanel = super.createMenuPanel();
        menuPanel.setDefaultValue(field_name, index);
        menuPanel.reloadView(TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(titles, field_name));
        menuPanel.setFilterFinishListener(new ActiveFilterFinishListener(this, field_name, keys, orders));
        return menuPanel;
    }

    /**
     * Search opens a dialog and add opens quick creation. The method returns false for every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.crm_search:
                SearchDialogActiveFragment searchDialogActiveFragment = new SearchDialogActiveFragment();
                searchDialogActiveFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                searchDialogActiveFragment.show(getSupportFragmentManager());
                break;
            case R.id.crm_add:
                ActiveCreateActivity.start(this, ActiveCreateActivity.CreateMode.QUICK_CREATE);
                break;
        }
        return false;
    }

    /**
     * Opens the group popup under the toolbar. The chosen group is handled by onItemClick, because
     * this activity is the popup's item listener.
     */
    public void toolbar_title() {
        PopCenterView popView = new PopCenterView(context);
        popView.show(toolbar, groupItems, this);
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }

    /**
     * Preference key under which groupId is saved in onDestroy and restored in bindListAdapters.
     */
    protected String initFooter() {
        return "crm_sale_active_group";
    }

    /**
     * The title shows the selected count. allSelected becomes true once the selected count reaches
     * the loaded count. For example, 20 selected of 20 loaded shows the cancel text, while 19 of
     * 20 shows select all. With nothing loaded, 0 of 0 also counts as all selected.
     */
    final void updateSelectState() {
        Map<Long, FollowedModel> followedMap = selectAdapter.getFollowedMap();
        setTitle("已选" + followedMap.size() + "项");
        if (followedMap.size() < followedModels.size()) {
            allSelected = false;
        } else {
            allSelected = true;
        }
        if (selectAllButton != null) {
            selectAllButton.setText(allSelected ? cancelSelectAllText : selectAllText);
        }
    }

    @Override
    public void onActiveChangeSuccess() {
        // A change made elsewhere reloads the first page rather than appending to the current one.
        isLoadMore = false;
        loadList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tvActiveDelete and the title and delete click handlers through
        // ActiveListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 底部按钮删除跟进记录
     */
    public void onViewClicked() {
        // With nothing selected, a prompt is shown and no delete flow starts.
        Map<Long, FollowedModel> followedMap = selectAdapter.getFollowedMap();
        if (followedMap == null || followedMap.isEmpty()) {
            ToastUtils.showToast("请选择跟进记录");
            return;
        }
        List<Long> keys = new ArrayList<>(followedMap.keySet());
        // The ids are kept in a field because deletion finishes only after a reason is returned in
        // onActivityResult.
        deleteIds = CommonUtils.joinList(keys);
        RecycleDataManager.getInstance().getRecycleRuleType(3, new BizDialogHost(this));
    }

    @Override
    protected void onFooterAttached(View view) {
        super.onFooterAttached(view);
        // The attached footer view is the one that holds the delete button.
        // It stays hidden until selection mode.
        this.footerView = view;
        footerView.setVisibility(View.GONE);
    }

    protected void openDetail(FollowedModel followedModel) {
        CRMActiveDetailActivity.start(this, followedModel.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the current group so the next bindListAdapters reopens it.
        SaleIncrementStore.getPreferences().putLong(initFooter(), groupId);
    }

    protected void deleteFollowed(String reason) {
        // Loading is shown here, and ActiveListDeleteCallback handles the server result.
        showLoading();
        ActiveManager.getInstance().followActiveDelete(deleteIds, reason, new ActiveListDeleteCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deletion runs only for RESULT_OK, non-null data, a non-empty "return_value" and request
        // code 0. Every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                String transferReson = data.getStringExtra("return_value");
                if (!TextUtils.isEmpty(transferReson)) {
                    switch (requestCode) {
                        case 0:
                            deleteFollowed(transferReson);
                            break;
                    }
                }
            }
        }
    }
}
