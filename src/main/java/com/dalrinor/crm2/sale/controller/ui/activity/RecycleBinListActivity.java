/*
 * Shows a recycle bin list for three kinds of deleted records (customers, contacts and follow
 * records), with the kind chosen from a popup menu under the toolbar title. loadByType reads
 * currentItem and sends each load to a per-kind loader, which pages through RecycleDataManager
 * using type codes 1, 2 and 3. In edit mode the item types show selection, and each model's status
 * field (1 = checked) feeds getSelectedIds. The footer's recover and delete buttons turn those ids
 * into confirmation dialogs. Registered with RecycleDataManager, the activity reloads the current
 * kind from page one after any recover or delete notice.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.constant.RecycleMenuOptions;
import com.dalrinor.crm2.sale.controller.type.ContactRecycleItemType;
import com.dalrinor.crm2.sale.controller.type.CustomerRecycleType;
import com.dalrinor.crm2.sale.controller.type.FollowRecycleItemType;
import com.dalrinor.crm2.sale.controller.ui.fragment.RecycleSearchActiveFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.RecycleSearchContactFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.RecycleSearchCustomerFragment;
import com.dalrinor.crm2.sale.interfaces.CommonListener;
import com.dalrinor.crm2.sale.interfaces.RecycleItemClickListener;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataDeleteListener;
import com.dalrinor.crm2.sale.interfaces.notify.RecycleDataRecoverListener;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;
import com.dalrinor.crm2.sale.model.bean.RecycleContactBean;
import com.dalrinor.crm2.sale.model.bean.RecycleCustomerBean;
import com.dalrinor.crm2.sale.model.bean.RecycleFollowBean;
import com.dalrinor.crm2.sale.model.request.RecycleDataRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.ContactModel4Recycle;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;
import com.dalrinor.crm2.sale.model.vo.FollowModel4Recycle;
import com.dalrinor.crm2.sale.model.vo.OrderModel4Recycle;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;
import com.dalrinor.crm2.sale.view.pop.PopCenterView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.PullLayoutView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecycleBinListActivity extends CRMListActivity implements PopCenterView.PopViewItemClickListener,
        View.OnClickListener,
        RecycleDataRecoverListener,
        RecycleDataDeleteListener {

    protected TextView titleText;

    /**
     * Per-kind backing lists handed to setItems; each model's status is 1 when checked and 0
     * otherwise, read by getSelectedIds and written by applyStatusToAll and toggleEditMode.
     */
    protected List<CustomerModel4Recycle> customerList = new ArrayList<>();
    protected List<FollowModel4Recycle> followList     = new ArrayList<>();
    protected List<ContactModel4Recycle> contactList   = new ArrayList<>();
    protected List<OrderModel4Recycle> orderList       = new ArrayList<>();
    /**
     * True while selection is active; loaders pass it to the current item type's setEnabled, and
     * toolbar_title ignores taps while it is set.
     */
    protected boolean editMode                         = false;

    protected RelativeLayout recoveryFooter;
    protected RelativeLayout deleteFooter;

    /**
     * Filled by initTitle from SaleMenuUtils.getRecycleMenuItems; the same list is shown in the
     * title popup.
     */
    protected List<MenuItemData> typeItems = new ArrayList<>();
    /**
     * applyStatusToAll maps true to status 1 and false to status 0 for every row of the current
     * kind.
     */
    protected boolean selectAll            = false;

    /**
     * Its id, cast to int and passed to RecycleMenuOptions.getValueOfRelateId, picks the Customer,
     * Contact or Active branch in every switch here; set by initTitle and onItemClick.
     */
    protected MenuItemData currentItem;

    /**
     * Paging cursors, one per kind: replaced with a fresh page-1 model on refresh, advanced in
     * place on load more.
     */
    protected PageInfoModel customerPageInfo = new PageInfoModel();
    protected PageInfoModel contactPageInfo  = new PageInfoModel();
    protected PageInfoModel followPageInfo   = new PageInfoModel();

    /**
     * One list delegate per record kind, built in initManagers on the shared adapter with the
     * module type from initEmptyViews.
     */
    private CustomerRecycleType customerController;
    private FollowRecycleItemType activeController;
    private ContactRecycleItemType contactController;

    /**
     * Each kind gets its own item-click listener and per-kind callback, while commonCallback below
     * is the alt listener shared by all three item types.
     */
    private RecycleItemClickListener customerItemListener = new RecycleBinClickListener2(this);
    private RecycleItemClickListener contactItemListener = new ContactRecycleClickListener(this);
    private RecycleItemClickListener activeItemListener = new FollowRecycleClickListener(this);
    private RecycleItemClickListener orderItemListener = new RecycleBinItemClickListener(this);

    private CommonListener<CustomerModel4Recycle> customerCallback = new RecycleBinCustomerCallback(this);
    private CommonListener<Long> contactCallback = new RecycleBinCallback(this);
    private CommonListener<Long> activeCallback = new RecycleBinSingleCallback(this);
    private CommonListener<Long> orderCallback = new RecycleBinRestoreCallback(this);

    private CommonListener commonCallback = new RecycleBinRefreshCallback(this);

    /**
     * Creates the three item types on the adapter inherited from CRMListActivity, wires their
     * listeners, and registers them as delegates in the order customer, follow, contact.
     */
    private void initManagers() {
        customerController = new CustomerRecycleType(adapter, initEmptyViews());
        customerController.setItemClickListener(customerItemListener);
        customerController.setCommonListener(customerCallback);
        customerController.setAltListener(commonCallback);

        activeController = new FollowRecycleItemType(adapter, initEmptyViews());
        activeController.setItemClickListener(activeItemListener);
        activeController.setCommonListener(activeCallback);
        activeController.setAltListener(commonCallback);

        contactController = new ContactRecycleItemType(adapter, initEmptyViews());
        contactController.setItemClickListener(contactItemListener);
        contactController.setCommonListener(contactCallback);
        contactController.setAltListener(commonCallback);

        addItemDelegate(customerController);
        addItemDelegate(activeController);
        addItemDelegate(contactController);
    }

    /**
     * Shows the count of checked rows in the current kind, e.g. two checked contacts give the
     * title "已选2项" (2 selected).
     */
    final void updateSelectedTitle() {
        setTitle("已选" + getSelectedIds().size() + "项");
    }


    /**
     * Flips editMode and enables or disables only the current kind's item type; on leaving edit
     * mode it resets status to 0 for that kind so selections do not carry over, then calls
     * setItems so rows redraw.
     */
    final void toggleEditMode() {
        this.editMode = !this.editMode;
        RecycleMenuOptions option = RecycleMenuOptions.getValueOfRelateId((int) currentItem.id);
        switch (option) {
            case Customer:
                customerController.setEnabled(editMode);
                if (!editMode) {
                    for (int i=0; i<customerList.size(); i++) {
                        customerList.get(i).status = 0;
                    }
                }
                setItems(customerList);
                break;
            case Contact:
                contactController.setEnabled(editMode);
                if (!editMode) {
                    for (int i=0; i<contactList.size(); i++) {
                        contactList.get(i).status = 0;
                    }
                }
                setItems(contactList);
                break;
            case Active:
                activeController.setEnabled(editMode);
                if (!editMode) {
                    for (int i=0; i<followList.size(); i++) {
                        followList.get(i).status = 0;
                    }
                }
                setItems(followList);
                break;
        }
        footerPanel.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Entering edit mode swaps the title icon for the selected count and adds a "全部选择" (select
        // all) text action; leaving it restores the kind name and the search icon and clears the
        // custom back view.
        if (editMode) {
            getTitleIcon().setVisibility(View.GONE);
            updateSelectedTitle();
            addRightItemText("全部选择", new RecycleBinSelectAllListener(this));
        } else {
            getTitleIcon().setVisibility(View.VISIBLE);
            setTitle(currentItem.name);
            addSearchButton();
            getBackCustomItemView().removeAllViews();
        }
    }

    /**
     * Search icon in the toolbar's right slot; its taps go to RecycleBinMenuClickListener.
     */
    private void addSearchButton() {
        addRightItemImageResource(R.drawable.icon_search_normal, new RecycleBinMenuClickListener(this));
    }

    /**
     * The title comes from the selected menu item instead of the launching intent.
     */
    @Override
    protected boolean isUseIntentTitle() {
        return false;
    }


    /**
     * shouldRefresh true restarts the current kind at page 1; false requests the page after the
     * last loaded row.
     */
    final void loadByType(boolean shouldRefresh) {
        RecycleMenuOptions option = RecycleMenuOptions.getValueOfRelateId((int) currentItem.id);
        switch (option) {
            case Customer:
                loadCustomers(shouldRefresh);
                break;
            case Contact:
                loadContacts(shouldRefresh);
                break;
            case Active:
                loadFollows(shouldRefresh);
                break;
        }
    }

    /**
     * Gathers recycle_id from rows with status 1 in the current kind only, so checks made under
     * another kind are not included; returns an empty list when nothing is checked.
     */
    private List<Long> getSelectedIds() {
        List<Long> idList = new ArrayList<>();

        RecycleMenuOptions option = RecycleMenuOptions.getValueOfRelateId((int) currentItem.id);
        switch (option) {
            case Customer:
                for (CustomerModel4Recycle customer: customerList) {
                    if (customer.status == 1) {
                        idList.add(customer.recycle_id);
                    }
                }
                break;
            case Contact:
                for (ContactModel4Recycle contact: contactList) {
                    if (contact.status == 1) {
                        idList.add(contact.recycle_id);
                    }
                }
                break;
            case Active:
                for (FollowModel4Recycle active: followList) {
                    if (active.status == 1) {
                        idList.add(active.recycle_id);
                    }
                }
                break;
        }
        return idList;
    }

    /**
     * Sets every row of the current kind to the same status, then calls setItems so all checkboxes
     * redraw together.
     */
    final void applyStatusToAll() {
        int status = this.selectAll ? 1 : 0;
        RecycleMenuOptions option = RecycleMenuOptions.getValueOfRelateId((int) currentItem.id);
        switch (option) {
            case Customer:
                for (CustomerModel4Recycle customer : customerList) {
                    customer.status = status;
                }
                setItems(customerList);
                break;
            case Contact:
                for (ContactModel4Recycle contact : contactList) {
                    contact.status = status;
                }
                setItems(contactList);
                break;
            case Active:
                for (FollowModel4Recycle active : followList) {
                    active.status = status;
                }
                setItems(followList);
                break;
        }
    }

    /**
     * Turns off pull-to-refresh, flips editMode through toggleEditMode, and adds a cancel button
     * handled by RecycleBinBackClickListener.
     */
    final void refreshEditState() {
        setRefreshEnabled(false);
        toggleEditMode();
        addCancelButton(new RecycleBinBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds RecycleBinListActivity_ViewBinding, which routes taps on the toolbar title view to
        // toolbar_title.
        ButterKnife.bind(this);
    }

    /**
     * Takes the first menu item flagged selected as currentItem and uses its name as the title; if
     * none is flagged, currentItem stays unset.
     */
    private void initTitle() {
        typeItems = SaleMenuUtils.getRecycleMenuItems();
        for (int i = 0; i < typeItems.size(); i++) {
            if(typeItems.get(i).selected) {
                currentItem = typeItems.get(i);
                setTitle(typeItems.get(i).name);
                break;
            }
        }
    }

    @Override
    protected void bindContentView() {
        // initTitle must set currentItem before any load, and both footers must be looked up
        // before initConditionPanel changes their visibility.
        addSearchButton();
        initTitle();
        initManagers();

        //去掉状态更新的动画
        ((SimpleItemAnimator) this.listView.getItemAnimator()).setSupportsChangeAnimations(false);

        footerPanel.setVisibility(View.GONE);
        getTitleIcon().setVisibility(View.VISIBLE);

        recoveryFooter = (RelativeLayout) footerPanel.findViewById(R.id.rl_recycle_footer_recovery);
        deleteFooter = (RelativeLayout) footerPanel.findViewById(R.id.rl_recycle_footer_delete);

        recoveryFooter.setOnClickListener(this);
        deleteFooter.setOnClickListener(this);

        initConditionPanel();
    }

    /**
     * Shows the recovery footer only when hasServicePermission passes for this module type, and
     * the delete footer only when hasOrderPermission passes.
     */
    protected void initConditionPanel() {

        if (SalePermissionChecker.hasServicePermission(initEmptyViews())) {
            recoveryFooter.setVisibility(View.VISIBLE);
        } else {
            recoveryFooter.setVisibility(View.GONE);
        }

        if (SalePermissionChecker.hasOrderPermission(initEmptyViews())) {
            deleteFooter.setVisibility(View.VISIBLE);
        } else {
            deleteFooter.setVisibility(View.GONE);
        }

    }

    /**
     * Called from the view binding when the title is tapped; outside edit mode it opens the type
     * menu, and the chosen entry comes back through onItemClick.
     */
    public void toolbar_title() {
        if (!editMode) {
            PopCenterView popCenterView = new PopCenterView(context);
            popCenterView.show(toolbar, typeItems, this);
        }
    }

    /**
     * Switches to the picked kind, clears editMode and reloads that kind from page 1.
     */
    @Override
    public void onItemClick(ViewHolder holder, MenuItemData data, int position) {
        currentItem = data;
        setTitle(currentItem.name);
        editMode = false;
        loadByType(true);
    }

    /**
     * Subscribes this activity for the recover and delete notices handled at the end of the class.
     */
    @Override
    protected void register() {
        RecycleDataManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        RecycleDataManager.getInstance().unregister(this);
    }

    /**
     * Starts incremental fetches across the sale, filter, open-sea, product, form and
     * sales-process managers; null callbacks mean no result is handled here.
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
        BizChanceDataManager.getInstance().fetchSaleProcessIncrement((ResultCallBack) null);
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        // This footer holds the recovery and delete buttons looked up in bindContentView.
        return R.layout.view_crm2_recycle_detail_footer;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    /**
     * First load of the current kind, from page 1.
     */
    @Override
    protected void bindListAdapters() {
        loadByType(true);
    }

    /**
     * A refresh, or an empty list, starts a new cursor at page 1 with limit 20 and id 0; otherwise
     * the cursor takes the last loaded row's recycle_id and the next page number. For example,
     * after a first page whose last recycle_id is 587, the next request sends id 587 and page 2.
     */
    protected void loadCustomers(boolean shouldRefresh) {
        if (ListUtils.isEmpty(customerList) || shouldRefresh) {
            customerPageInfo = new PageInfoModel();
            customerPageInfo.id = 0L;
            customerPageInfo.page = 1;
            customerPageInfo.limit = 20;
            customerPageInfo.identity = 0L;
        } else {
            customerPageInfo.id = customerList.get(customerList.size() - 1).recycle_id;
            customerPageInfo.page++;
        }

        customerController.setEnabled(editMode);
        this.showLoading();
        fetchCustomerPage(customerPageInfo, new RecycleBinListLoadCallback(this));
    }

    /**
     * Requests customer recycle rows with type code 1 and the given cursor.
     */
    protected void fetchCustomerPage(PageInfoModel pageInfoModel, ResultCallBack<CommonListBean<RecycleCustomerBean>> callBack) {
        RecycleDataRequest request = RecycleDataRequest.fetchRecycleData(1L, pageInfoModel);
        RecycleDataManager.getInstance().getCustomerRecycleList(request, callBack);
    }

    /**
     * Same paging rules as loadCustomers, applied to follow records and followPageInfo.
     */
    protected void loadFollows(boolean shouldRefresh) {
        if (ListUtils.isEmpty(followList) || shouldRefresh) {
            followPageInfo = new PageInfoModel();
            followPageInfo.id = 0L;
            followPageInfo.page = 1;
            followPageInfo.limit = 20;
            followPageInfo.identity = 0L;
        } else {
            followPageInfo.id = followList.get(followList.size() - 1).recycle_id;
            followPageInfo.page++;
        }

        activeController.setEnabled(editMode);
        this.showLoading();
        fetchFollowPage(followPageInfo, new RecycleFollowListCallback(this));
    }

    /**
     * Requests follow-record recycle rows with type code 3.
     */
    protected void fetchFollowPage(PageInfoModel pageInfoModel, ResultCallBack<CommonListBean<RecycleFollowBean>> callBack) {
        RecycleDataRequest request = RecycleDataRequest.fetchRecycleData(3L, pageInfoModel);
        RecycleDataManager.getInstance().getFollowRecycleList(request, callBack);
    }

    /**
     * Opens customer recycle detail for one recycle id together with the filter bean.
     */
    protected void openCustomerDetail(long recycleId, RecycleCommonFilterBean filterBean) {
        RecycleCustomerDetailActivity.startWithFilter(this, recycleId, filterBean);
    }

    /**
     * Opens the generic recycle detail screen, with showType choosing how the record is presented.
     */
    protected void openDataDetail(long recycleId, RecycleCommonFilterBean filterBean, RecycleDataDetailActivity.ShowType showType) {
        RecycleDataDetailActivity.startWithFilter(this, recycleId, filterBean, showType);
    }

    /**
     * Shows the customer recycle search fragment using the processDialog style.
     */
    protected void initViews() {
        RecycleSearchCustomerFragment f = new RecycleSearchCustomerFragment();
        f.setStyle(1, R.style.processDialog);
        f.show(getSupportFragmentManager());
    }

    /**
     * Shows the contact recycle search fragment using the same style.
     */
    protected void initHeader() {
        RecycleSearchContactFragment f = new RecycleSearchContactFragment();
        f.setStyle(1, R.style.processDialog);
        f.show(getSupportFragmentManager());
    }

    /**
     * Shows the follow-record recycle search fragment using the same style.
     */
    protected void initFooter() {
        RecycleSearchActiveFragment f = new RecycleSearchActiveFragment();
        f.setStyle(1, R.style.processDialog);
        f.show(getSupportFragmentManager());
    }


    @Override
    public void onClick(View view) {
        // Selection is checked before the button id, so a click with nothing selected only shows
        // the "please select at least one" toast and opens no dialog.
        List<Long> recycleIds = getSelectedIds();
        if (recycleIds.size() == 0) {
            ToastUtils.showToast("请至少选择一条数据");
            return;
        }

        switch (view.getId()) {
            case R.id.rl_recycle_footer_recovery:
                confirmRecover(recycleIds);
                break;
            case R.id.rl_recycle_footer_delete:
                confirmDelete(recycleIds);
                break;
        }
    }

    /**
     * Asks for confirmation before restoring; the listener array follows the button text order, so
     * the first listener handles cancel and the second acts on the selected ids.
     */
    protected void confirmRecover(List<Long> recycleIds) {
        com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, "是否确认要恢复已选数据？");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new RecycleBinDismissListener(this, dialog), new RecycleBinDeleteClickListener(this, dialog, recycleIds)});
    }

    /**
     * Same dialog layout as confirmRecover, with a warning that permanent deletion cannot be
     * undone; cancel is first and confirm is second.
     */
    protected void confirmDelete(List<Long> recycleIds) {
        com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, "是否确认要彻底删除已选数据?\n(该操作不可恢复)");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{"取消", "确定"});
        dialog.setOnBtnClickL(new OnBtnClickL[]{new RecycleBinCancelClickListener(this, dialog), new RecycleBinConfirmListener(this, dialog, recycleIds)});
    }

    /**
     * Sends the selected recycle ids to RecycleDataManager for restore, with the outcome reported
     * to callback.
     */
    protected void recoverRecycleData(List<Long> recycleIds, ResultCallBack<String> callback) {
        RecycleDataManager.getInstance().recoveryData(recycleIds, false, callback);
    }

    /**
     * Sends the selected recycle ids to RecycleDataManager for permanent deletion, with the
     * outcome reported to callback.
     */
    protected void deleteRecycleData(List<Long> recycleIds, ResultCallBack<String> callback) {
        RecycleDataManager.getInstance().deleteData(recycleIds, false, callback);
    }

    /**
     * Same paging rules as loadCustomers, applied to contacts and contactPageInfo.
     */
    protected void loadContacts(boolean shouldRefresh) {
        if (ListUtils.isEmpty(contactList) || shouldRefresh) {
            contactPageInfo = new PageInfoModel();
            contactPageInfo.id = 0L;
            contactPageInfo.page = 1;
            contactPageInfo.limit = 20;
            contactPageInfo.identity = 0L;
        } else {
            contactPageInfo.id = contactList.get(contactList.size() - 1).recycle_id;
            contactPageInfo.page++;
        }

        contactController.setEnabled(editMode);
        this.showLoading();
        fetchContactPage(contactPageInfo, new RecycleContactListCallback(this));
    }

    /**
     * Requests contact recycle rows with type code 2.
     */
    protected void fetchContactPage(PageInfoModel list, ResultCallBack<CommonListBean<RecycleContactBean>> callBack) {
        RecycleDataRequest request = RecycleDataRequest.fetchRecycleData(2L, list);
        RecycleDataManager.getInstance().getContactRecycleList(request, callBack);
    }

    @Override
    public void onLoadMore(PullLayoutView view) {
        super.onLoadMore(view);
        // Pulling up asks for the next page of the current kind.
        loadByType(false);
    }

    @Override
    public void onRefresh(PullLayoutView view) {
        super.onRefresh(view);
        // Pulling down reloads the current kind from page 1.
        loadByType(true);
    }

    // module type passed to the item types and the permission checks
    public int initEmptyViews() {
        return 1;
    }


    /**
     * Reloads the current kind from page 1 so rows removed elsewhere drop out of the list.
     */
    @Override
    public void onRecycleDataDelete() {
        loadByType(true);
    }

    @Override
    public void onRecycleDataRecover() {
        loadByType(true);
    }
}
