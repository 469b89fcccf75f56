/*
 * Shows a paged list of contacts that can be narrowed by group, filter form and sort menu, and
 * reloads it when any of these change. The group id is read from shared preferences under the
 * initHeader key when adapters are bound, and written back on destroy. loadContacts turns groupId,
 * filterConditions, sortConditions and filterId into a ContactListGetRequest and sends it to
 * ContactManager with a ContactListCallback. Refresh, load-more, a group pick and a contact-change
 * notice all lead into it. The protected hooks initEmptyViews, initConditionPanel, initFooter and
 * initHeader supply the default sort, the filter panel, the request object and the preference key.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.crm2.sale.controller.type.ContactItemType;
import com.dalrinor.crm2.sale.controller.ui.fragment.SearchDialogContactFragment;
import com.dalrinor.crm2.sale.interfaces.notify.ContactChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.ContactListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleIncrementStore;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.FormSubMenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuPanel;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuPanel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own toolbar menu handler, group pop-up listener and contact-change listener; the
 * last is registered in register and removed in unregister.
 */
public class ContactListActivity extends CRMListActivity implements Toolbar.OnMenuItemClickListener, PopCenterView.PopViewItemClickListener, ContactChangeListener {

    /**
     * Entries for the group pop-up opened in toolbar_title; the id of the entry picked becomes
     * groupId.
     */
    protected List<MenuItemData> popItems = new ArrayList<>();
    /**
     * Group sent as group_id; starts at 1, which is also the fallback when preferences hold no
     * value.
     */
    protected long groupId = 1;
    /**
     * -1 means no saved filter, so loadContacts leaves filter_id unset.
     */
    protected long filterId = -1;


    /***********************查询排序*******************************/
    protected List<ConditionSoreModel> sortConditions = new ArrayList<>();
    /**
     * Each list is copied into the request only when it is non-empty; otherwise the request's
     * conditions and sort stay as initFooter created them.
     */
    protected List<ConditionFilterModel> filterConditions = new ArrayList<>();


    BaseItemViewType.OnItemViewClickListener itemViewClickListener = new ContactItemViewClickListener(this);
    BaseItemViewType.OnItemChildViewClickListener itemChildViewClickListener = new ContactItemChildClickListener(this);

    private void initTitle() {
        // Hands this activity to a ContactTabLoadListener through
        // CrmSaleUtils.checkHasSubordinate; no result is handled here.
        CrmSaleUtils.checkHasSubordinate(new ContactTabLoadListener(this));
    }


    protected void openContactDetail(ContactModel model) {
        ContactDetailActivity.startDetail(this, model.id, model.customer_id, true);
    }


    @Override
    protected void bindListAdapters() {
        SPUtils sp = SaleIncrementStore.getPreferences();
        // Restores the last chosen group saved under the initHeader key, or 1 when nothing is
        // stored.
        groupId = sp.getLong(initHeader(), 1);


        // Resets sorting to exactly one entry, the initEmptyViews default (contact_pinyin
        // ascending here), so a second bind never stacks sort conditions.
        sortConditions.clear();
        sortConditions.add(initEmptyViews());

        initTitle();

    }


    @Override
    protected void bindContentView() {
        // Binds menu_right with this activity as handler, so its add and search items reach
        // onMenuItemClick.
        initMenu(R.menu.menu_right, "", this);
        ContactItemType itemType = new ContactItemType();
        itemType.setOnItemClickListener(itemViewClickListener);
        itemType.setOnItemChildViewClickListener(itemChildViewClickListener);
        addItemDelegate(itemType);
        getTitleIcon().setVisibility(View.VISIBLE);
    }






    @Override
    protected SubMenuPanel createSubMenuPanel() {

        // The same form id 2 goes to the panel and to its finish listener, so both must change
        // together.
        Long formId = 2L;
        FormSubMenuPanel subMenuPanel = initConditionPanel();
        subMenuPanel.setFormId(formId);
        subMenuPanel.setFilterFinishListener(new ContactFilterFinishListener2(this, formId));
        return subMenuPanel;
    }

    @Override
    public void onContactChangeSuccess() {
        // Any change reported by ContactManager reloads from the first page, not as a load-more.
        loadContacts(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils sp = SaleIncrementStore.getPreferences();
        // Saves the current group under the same key bindListAdapters reads, so the next launch
        // reopens that group.
        sp.putLong(initHeader(), groupId);
    }

    @Override
    public void onItemClick(ViewHolder holder, MenuItemData data, int groupId) {
        setTitle(data.name);
        // The field is set from data.id, and the groupId parameter does not reach the request;
        // loadContacts(false) then restarts paging.
        this.groupId = data.id;
        loadContacts(false);
    }


    @Override
    public void onLoadMore(PullLayoutView refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Passes true, but loadContacts still starts from a fresh page when the list is empty.
        loadContacts(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.crm_add:
                ContactCreateActivity.startQuickCreate(this);
                break;
            case R.id.crm_search:
                SearchDialogContactFragment searchDialogFragment = new SearchDialogContactFragment();
                searchDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                searchDialogFragment.show(getSupportFragmentManager());
                break;
        }
        return false;
    }

    @Override
    public void onRefresh(PullLayoutView refreshLayout) {
        super.onRefresh(refreshLayout);
        loadContacts(false);
    }

    @Override
    protected MenuPanel createMenuPanel() {
        // The three arrays are parallel: index i pairs a label with a sort field and a direction,
        // so an entry must be added or removed in all three at once.
        String[] sortNames = new String[]{"按联系人A-Z排序", "按最后修改时间(从近到远)", "按最后修改时间(从远到近)", "按创建时间(从近到远)", "按创建时间(从远到近)"};
        String[] sortKeys = new String[]{"contact_pinyin", "update_time", "update_time", "insert_time", "insert_time"};
        String[] sortVals = new String[]{"asc", "desc", "asc", "desc", "asc"};

        // Takes the first key that matches the default field; for contact_pinyin that is 0.
        // update_time and insert_time each appear twice, so a default on either picks its first,
        // descending, entry (1 or 3), and a field not listed yields -1.
        int defVal = Arrays.asList(sortKeys).indexOf(initEmptyViews().field_name);

        MenuPanel sortPanel = super.createMenuPanel();
        // "sore" is the key for the default value, the menu beans and the finish listener alike;
        // all three must match.
        sortPanel.setDefaultValue("sore", defVal);
        sortPanel.reloadView(TopicManager.getInstance().getFilterDataManager().factorySortMenuBeans(sortNames, "sore"));
        sortPanel.setFilterFinishListener(new ContactFilterFinishListener(this, "sore", sortKeys, sortVals));

        return sortPanel;
    }


    /**
     * Starts incremental refreshes of cached data across many managers; nothing here waits for
     * them, and the calls that take callbacks get null.
     */
    @Override
    protected void prepareData() {
        /**
         * 初始化回收规则
         */
        RecycleDataManager.getInstance().loadRuleRecycleIncrement();
        /**
         * 初始化客户白名单
         */
        WhiteListManager.getInstance().getWhiteListRuleIncrement();
        /**
         * 获取客户字段权限
         */
        CustomerDataManager.getInstance().incrementCustomerInfoPermission();
        /**
         * 获取客户分组
         */
        CustomerGroupManager.getInstance().getGroupIncrement();
        /**
         * 联系人筛选
         */
        TopicManager.getInstance().getFilterDataManager().asyncFetchCommonFilterIncrement(null, null);
        TopicManager.getInstance().getFilterDataManager().asyncFetchFilterIncrement(null, null);
        /**
         * 前往公海规则
         */
        OpenSeaManager.getInstance().getBackToOpenSeaRuleIncrement();
        /**
         * 前往公海列表
         */
        OpenSeaManager.getInstance().getOpenSeaListIncrement();
        //增量产品模块
        ProductManager.getInstance().getProductDataManager().refreshProducts();
        ProductManager.getInstance().getProductDataManager().refreshCategories();
        //增量表单
        FormDataManager.getInstance().getFormIncrement();
        FormDataManager.getInstance().getFormIconIncrement(11L);
        //增量获取销售流程列表
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    /**
     * 注册
     */
    @Override
    protected void register() {
        ContactManager.getInstance().register(this);
    }

    protected ConditionSoreModel initEmptyViews() {
        // Default sort, contact_pinyin ascending, which is index 0 of the sort menu.
        return new ConditionSoreModel("contact_pinyin", "asc");
    }


    protected FormSubMenuPanel initConditionPanel() {
        return new FormSubMenuPanel(this);
    }

    public void toolbar_title() {
        // Opens the group pop-up over the toolbar with popItems; a pick calls onItemClick on this
        // activity.
        new PopCenterView(context).show(toolbar, popItems, this);
    }

    protected void callContactMobile(ContactModel model) {
        // The mobile field may hold several numbers; a non-empty parsed list opens a choice
        // dialog, otherwise a toast says there is no mobile.
        List<String> mobiles = CommonUtils.parseStringList(model.mobile);
        if (!ListUtils.isEmpty(mobiles)) {
            CommonUtils.showPhoneChoiceDialog(this, mobiles);
        } else {
            ToastUtils.showToast(getString(R.string.text_error_contact_no_mobile));
        }
    }

    protected ContactListGetRequest initFooter() {
        // Called on every loadContacts, so each load builds a new request object.
        return new ContactListGetRequest();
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


    protected String initHeader() {
        // Preferences key for the saved group; a subclass returning another key keeps its own
        // stored group.
        return "crm_sale_contact_group";
    }


    /**
     * 注销
     */
    @Override
    protected void unregister() {
        ContactManager.getInstance().unregister(this);
    }

    final void loadContacts(boolean loadmore) {
        ContactListGetRequest listGetRequest = initFooter();
        listGetRequest.group_id = groupId;

        if (!ListUtils.isEmpty(filterConditions)) {
            listGetRequest.conditions = filterConditions;
        }
        if (!ListUtils.isEmpty(sortConditions)) {
            listGetRequest.sort = sortConditions;
        }
        if (filterId != -1) {
            listGetRequest.filter_id = filterId;
        }

        // Load-more raises the inherited pageInfo.page by one only when items are already shown; a
        // refresh, or a load-more on an empty list, starts over with a new PageInfoModel.
        if (loadmore && items.size() != 0) {
            pageInfo.page++;
        } else {
            pageInfo = new PageInfoModel(20, 1, 0);
        }
        // The activity keeps this same pageInfo and sends it with the request, so the next
        // load-more continues from it.
        listGetRequest.page_info = pageInfo;
        showLoading();

        // showLoading runs before the request; ContactListCallback receives this activity and the
        // loadmore flag.
        ContactManager.getInstance().getContactList(listGetRequest, new ContactListCallback(this, loadmore));
    }

    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }
}
