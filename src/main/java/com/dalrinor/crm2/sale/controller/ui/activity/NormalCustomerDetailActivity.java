/*
 * Shows one customer's detail screen: it reads the customer id from the launching intent, fills
 * the header, the tab fragments and the money totals, and offers edit, quick-add and operation
 * actions. It registers with seven data managers while alive and reloads the customer or its data
 * when they report new contacts, activities, executions, orders, business chances or fee changes.
 * Operations that may need a reason open a reason page with request code 1, 2 or 3.
 * onActivityResult then routes the returned reason to the white list, open-sea or delete request,
 * and request code 4 (edit) closes the screen on success.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.LogUtil2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.constant.CRMCustomerOperateOptions;
import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerActiveFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerBizChanceFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerContactFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerDetailLogFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerExecutionFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerFeeFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerOrderFragment;
import com.dalrinor.crm2.sale.interfaces.notify.ActiveIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.BizChanceIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.ContactPrimaryChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.ExecutionIncrementListener;
import com.dalrinor.crm2.sale.interfaces.notify.FeeChangeListener;
import com.dalrinor.crm2.sale.interfaces.notify.OrderIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CooperatorManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.ExecutionDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.FeeDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CooperatorBean;
import com.dalrinor.crm2.sale.model.bean.RecycleRuleType;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSeaBack;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.request.CooperatorRequest;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.sale.model.request.CustomerReturnOpenSeaRequest;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.PopupUtils;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.crm2.sale.view.pop.PopQuickAddView;
import com.dalrinor.form.interfaces.FormIconIncrementListener;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通客户详情
 */
public class NormalCustomerDetailActivity extends CRMBaseCustomerDetailActivity implements
        CRMListDialog.DialogOnItemCLickListener,
        PopQuickAddView.OnPopupItemClickListener,
        FormIconIncrementListener,
        ContactIncrementListener,
        ContactPrimaryChangeListener,
        ActiveIncrementListener,
        ExecutionIncrementListener,
        OrderIncrementListener,
        BizChanceIncrementListener,
        FeeChangeListener {



    ImageView ivCrm2HeadArrow;
    TextView tvCustomerName;
    TextView tvOwnerName;
    ImageView ivWeChat;
    TextView tvCooperatorName;
    /**
     * These three amount views, together with tvOrderMoney, are filled only in onTabsLoaded from
     * totalBean; they keep their layout text until the totals arrive.
     */
    TextView tvReceiveMoney;
    TextView tvOrderMoney;
    TextView tvUnreceiveMoney;
    /**
     * Visibility is first set in onSetup from the work-method permission alone, then recomputed in
     * onCooperatorsLoaded once owner and cooperator rights are known.
     */
    protected RelativeLayout rl_crm2_work_method;
    /**
     * Rebuilt on every showListDialog call; onItemClick returns early while it is still null and
     * dismisses it after handling a pick.
     */
    protected CRMListDialog listDialog;
    /**
     * Each position matches the list dialog row at the same position; onItemClick turns the row id
     * into an operation option through this list.
     */
    protected List<ListDialogModel> dialogModelList;
    /**
     * Created lazily on the first work-method tap and reused after that; onBackPressed closes it
     * before the activity handles back.
     */
    protected PopQuickAddView quickAddView;

    /**
     * Shared with the quick-add popup; onPopupFirstLevelItemClick indexes it as level times 12
     * plus position, so its order must match what the popup shows.
     */
    public List<TabModel> tabModels = new ArrayList<>();
    /**
     * Cached by loadData; changeToWhiteList reads it without a null check, so loadData must have
     * run before the white-list option is offered.
     */
    protected DBRuleWhiteList whiteListRule;


    /**
     * When the intent has no customer_id extra, customerId falls back to -1.
     */
    @Override
    protected void initIntent() {
        customerId = getIntent().getLongExtra("customer_id", -1L);
    }

    /**
     * Opens the full information page for the same customerId this screen was started with.
     */
    public void iv_crm2_head_arrow() {
        CustomerInfoDetailActivity.start(this, customerId);
    }

    /**
     * menu
     */
    @Override
    protected void onSetup() {
        // The base setup runs first; the edit item and the work-method row are then adjusted for
        // permissions.
        super.onSetup();

        initMenu(R.menu.menu_crm_edit, "客户详情", this);
        MenuItem item = findMenuItem(R.id.crm_action_edit);
        // Uses the customer as loaded at this point; onCooperatorsLoaded checks again after
        // cooperators arrive, because ownership or cooperation can grant edit rights.
        item.setVisible(hasEditPermission());

        rl_crm2_work_method.setVisibility(hasWorkMethodPermission()? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onReleaseResources() {
        // Mirrors register() manager for manager, so no data manager keeps notifying this activity
        // after it is released.
        CustomerDataManager.getInstance().unregister(this);
        ContactManager.getInstance().unregister(this);
        ActiveManager.getInstance().unregister(this);
        ExecutionDataManager.getInstance().unregister(this);
        OrderManager.getInstance().unregister(this);
        BizChanceDataManager.getInstance().unregister(this);
        FeeDataManager.getInstance().unregister(this);
    }


    @Override
    public void onActiveCommentIncrementComplete() {

    }

    @Override
    public void onActiveIncrementComplete() {
        reloadCustomer();
    }

    @Override
    public void onActivePraiseIncrementComplete() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled reason page or edit leaves the screen
        // as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String reason = data.getStringExtra("return_value");
                // A result with a missing or empty return_value starts no operation, even for
                // request codes 1 to 3.
                if (!TextUtils.isEmpty(reason)) {
                    switch (requestCode) {
                        case 1:
                            moveInWhiteListWithReason(reason);
                            break;

                        case 2:
                            returnOpenSeaWithReason(reason);
                            break;

                        case 3:
                            deleteCustomer(reason);
                            break;

                        default:
                            break;
                    }
                }
            }

            // Request code 4 comes from editCustomerInfo and is checked outside the data and
            // reason checks, so a successful edit closes the screen even when no result intent was
            // returned.
            if(requestCode == 4) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the quick-add popup is open, back only closes the popup and keeps the activity.
        if (quickAddView != null && quickAddView.isShowing()) {
            quickAddView.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBizChanceIncrementSuccess() {
        reloadCustomer();
    }

    @Override
    public void onContactIncrementComplete() {
        // Logs the identity hash before reloading, which tells apart several detail screens alive
        // at once.
        LogUtil2.logWarning("crm 客服详情页" + this.hashCode());
        reloadCustomer();
    }

    @Override
    public void onContactPrimaryChange() {
        // A change of primary contact runs the full loadData (form status, white-list rule, then
        // the base load) rather than only reloadCustomer.
        loadData();
    }

    @Override
    public void onExecutionCommentIncrementComplete() {

    }

    @Override
    public void onExecutionIncrementComplete() {
        reloadCustomer();
    }

    @Override
    public void onExecutionPraiseIncrementComplete() {

    }

    @Override
    public void onFeeChange(Type type) {
        // Only additions and deletions of fees reload the customer; any other change type is
        // ignored here.
        if (type == Type.Add || type == Type.Delete) {
            reloadCustomer();
        }
    }

    @Override
    public void onFormIconIncrementSuccess(Long relateId) {
        // relateId is not used; any form icon increment refreshes the execution form status as a
        // whole.
        loadExecutionFormStatus();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onItemClick(int position) {
        if (listDialog == null)
            return;
        // Maps the tapped row to an operation by the id stored in dialogModelList, not by its
        // position, so the order of rows can change without changing the behaviour.
        CRMCustomerOperateOptions option = CRMCustomerOperateOptions.getValueOfCode(dialogModelList.get(position).id);

        switch (option) {
            case CustomerOwnerSetting:
                selectOwner();
                break;
            case CooperatorSetting:
                selectCooperator();
                break;
            case CustomerChange:
                // Changing the customer first loads the customer's open-sea rule; the work
                // continues in the OpenSeaRuleCallback.
                loadOpenSeaRule();

                break;
            case CustomerGroupSetting:
                showGroupSetting();
                break;

            case BackToOpenSea:
                backToOpenSea();
                break;
            case ChangeToWhiteList:
                changeToWhiteList();
                break;
            case CustomerDelete:
                // Deleting first fetches the recycle rule; handleRecycleRule then decides between
                // a reason page and a plain confirmation.
                loadDeleteRules();
                break;
        }

        // Dismissed after the chosen operation has started, including options that open another
        // page or run a request.
        listDialog.dismiss();
    }



    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only the edit item is handled; returning false leaves the event unconsumed for any
            // other handler.
            case R.id.crm_action_edit:
                editCustomerInfo();
                break;
        }
        return false;
    }


    @Override
    public void onOrderIncrementComplete() {
        reloadCustomer();
    }

    @Override
    public void onPopupFirstLevelItemClick(int level, int position) {
        // The popup pages its items twelve per level, so level 1 with position 3 reads tabModels
        // index 1 * 12 + 3 = 15.
        TabModel model = tabModels.get(level * 12 + position);
        openExecutionCreate(model.getTabID(),model.getTabDes());
    }

    @Override
    public void onPopupSecondLevelItemClick(int firstLevelPosition, int secondLevelPosition) {

    }

    /**
     * The business-chance tab is dropped when the user lacks the recycle permission, which keeps
     * the tab list in step with the fragment keys in createFragmentMap.
     */
    @Override
    protected List<TabModel> loadTabs() {
        List<TabModel> tabs = SaleMenuUtils.getCustomerTabs();
        for(int i = 0; i < tabs.size(); ++i) {
            if(tabs.get(i).getTabID() == CRMCustomerTabs.BIZ_CHANCE.getRelateId()
                    && !SalePermissionChecker.hasRecyclePermission())
            {
                // After the removal, i is stepped back so the element that shifted into slot i is
                // also checked.
                tabs.remove(i);
                i--;
            }
        }
        return tabs;
    }

    @Override
    protected void onFragmentsReady() {
        // Runs only when a customer is loaded; otherwise the header views keep their previous
        // text.
        if(customer != null) {
           tvCustomerName.setText(customer.getName());

            String ownerName = "";
            if(customer.getOwner_uid() != null){
                ownerName = CrmSaleUtils.getUserDataManager2().getMemberName(customer.getOwner_uid());
            }

            String creatorName = "";
            if(customer.getCrm_uid() != null){
                creatorName = CrmSaleUtils.getUserDataManager2().getMemberName(customer.getCrm_uid());
            }
            // Names that are missing or unresolved show the placeholder 暂无, so formatOwnerText
            // always gets non-empty parts.
            ownerName = TextUtils.isEmpty(ownerName)? "暂无": ownerName;
            creatorName = TextUtils.isEmpty(creatorName)? "暂无": creatorName;
            this.tvOwnerName.setText(formatOwnerText(ownerName, creatorName));

            // The WeChat icon shows only for a positive relation id; null, 0 and negative ids hide
            // it.
            boolean isShowWechat = !(customer.getWechat_relation_id() == null
                    || customer.getWechat_relation_id() <= 0);
            ivWeChat.setVisibility(isShowWechat ? View.VISIBLE : View.GONE);

            List<String> list = new ArrayList<>();
            String cooperatorName = "";
            if(customer.getCooperator() != null) {
                // Cooperators whose member name resolves to empty are skipped; the joined text is
                // rebuilt after each one, so the last pass holds every resolved name.
                for(CooperatorBean cooperatorBean: customer.getCooperator()){
                    String name = CrmSaleUtils.getUserDataManager2().getMemberName(cooperatorBean.cooperator_id);
                    if (!StringUtils.isEmpty(name)) {
                        list.add(name);
                    }
                    cooperatorName = CommonUtils.joinList(list);
                }
            }
            cooperatorName = TextUtils.isEmpty(cooperatorName)? "暂无": cooperatorName;
            tvCooperatorName.setText(cooperatorName);
        }

    }

    @Override
    public void register() {
        // Paired with onReleaseResources; each manager notifies this activity through the listener
        // interfaces it implements.
        CustomerDataManager.getInstance().register(this);
        ContactManager.getInstance().register(this);
        ActiveManager.getInstance().register(this);
        ExecutionDataManager.getInstance().register(this);
        OrderManager.getInstance().register(this);
        BizChanceDataManager.getInstance().register(this);
        FeeDataManager.getInstance().register(this);
    }

    public void rl_crm2_more_action() {
        if(customer != null) {
            DBUserInfo userInfo = CrmSaleUtils.getUserDataManager2().getUserInfo(customer.getOwner_uid());


            // When the owner's user record is flagged as deleted, no menu is shown; the leader
            // check runs first and its listener takes over.
            if(userInfo != null && userInfo.getIs_delete() == 1) {
                 CrmSaleUtils.getUserDataManager2().checkLeader(customer.getOwner_uid(), new NormalCustomerDetailLoadListener(this));
            } else {
                // The operation list depends on the detail type, whether an owner may be added
                // (add_owner equal to 1), and whether the current user is self or leader of the
                // owner or of a cooperator.
                dialogModelList = SaleMenuUtils.getCustomerOperateDialogs(getDetailType(),
                        customer.getAdd_owner() != null && customer.getAdd_owner() == 1,
                        CrmSaleUtils.isSelfOrLeader(customer.getOwner_uid()),
                        CrmSaleUtils.isSelfOrLeaderById(customer.getCooperator_ids())
                );

                showListDialog();
            }
        }
    }

    public void rl_crm2_work_method() {
        if (quickAddView == null) {
            // Built once with this activity's tabModels and 4 passed to the popup; later calls
            // only show the existing popup again.
            quickAddView = new PopQuickAddView(this, tabModels, 4);
            quickAddView.setCurrentLevel(2);
            quickAddView.setInfoVisible(false);
            quickAddView.setOnPopupItemClickListener(this);
        }
        // Shown over the content root with a blurred snapshot of the current screen as backdrop.
        quickAddView.showPopup(getWindow().getDecorView().findViewById(android.R.id.content), PopupUtils.getBlurBitmap(this));
    }

    public void rl_normal_customer_phone_icon() {
        DBContact contact = getPrimaryContact();
        if (contact != null) {
            // Uses the primary contact's mobile list when it parses to at least one number, and
            // shows the phone choice dialog for those numbers right away.
            List<String> params = CommonUtils.parseStringList(contact.getMobile());
            if (!ListUtils.isEmpty(params)) {
                CommonUtils.showPhoneChoiceDialog(this, params);
                return;
            }
        }

        // With no primary contact or no parsed number, the customer's contact list is loaded from
        // ContactManager and the callback carries on.
        loadCustomerContacts(new NormalCustomerDetailSuccessCallback(this));
    }

    @Override
    protected void onTabsLoaded() {
        // totalBean may be absent; the three amount views then keep their old values.
        if(totalBean != null) {
            tvReceiveMoney.setText(StringUtils.decimal(totalBean.getReceive_money()));
            tvOrderMoney.setText(StringUtils.decimal(totalBean.getOrder_money()));
            tvUnreceiveMoney.setText(StringUtils.decimal(totalBean.getUnreceive_money()));
        }
    }

    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        // Keys are tab positions in order, so when the business-chance tab is hidden, order, fee
        // and log shift down by one key, matching the list from loadTabs.
        Map<String, CRMDetailFragment> map = new HashMap<>();
        map.put("0", CustomerActiveFragment.newInstance(customerId));
        map.put("1", CustomerExecutionFragment.newInstance(customerId));
        map.put("2", CustomerContactFragment.newInstance(customerId));
        if(SalePermissionChecker.hasRecyclePermission()) {
            map.put("3", CustomerBizChanceFragment.newInstance(customerId));
            map.put("4", CustomerOrderFragment.newInstance(customerId));
            map.put("5", CustomerFeeFragment.newInstance(customerId));
            map.put("6", CustomerDetailLogFragment.newInstance(customerId));
        } else {
            map.put("3", CustomerOrderFragment.newInstance(customerId));
            map.put("4", CustomerFeeFragment.newInstance(customerId));
            map.put("5", CustomerDetailLogFragment.newInstance(customerId));
        }

        return map;
    }

    @Override
    protected CooperatorRequest createCooperatorRequest() {
        // Returns an empty request; the caller fills it before insertCooperator2 sends it.
        return new CooperatorRequest();
    }

    @Override
    protected void onCooperatorsLoaded() {
        // Edit visibility is checked again now that cooperators are known, since cooperator rights
        // make hasEditPermission pass.
        MenuItem item = findMenuItem(R.id.crm_action_edit);
        item.setVisible(hasEditPermission());
        if(customer != null) {
            // The work-method row is shown to the owner, a cooperator (or their leaders) and
            // anyone holding the work-method operation permission.
            if(CrmSaleUtils.isSelfOrLeader(customer.getOwner_uid())
                    || CrmSaleUtils.isSelfOrLeaderById(customer.getCooperator_ids())
                    || hasWorkMethodPermission()) {
                rl_crm2_work_method.setVisibility(View.VISIBLE);
            }else {
                rl_crm2_work_method.setVisibility(View.GONE);
            }
        }
    }

    //region ///////调用的方法


    final void showListDialog() {
        // A new dialog is built on each call from the current dialogModelList, so the rows always
        // reflect the latest permission checks.
        listDialog = new CRMListDialog(this);
        listDialog.setItems(dialogModelList);
        listDialog.setItemClickListener(this);
        listDialog.show();
    }

    protected void selectCooperator() {
        // Fetches the ids the user may pick from; the CooperatorSelectCallback then carries the
        // flow on.
        CustomerDataManager.getInstance().getCustomerPermissionIds(new CooperatorSelectCallback(this));
    }

    protected void selectOwner() {
        CustomerDataManager.getInstance().getCustomerPermissionIds(new CustomerOwnerSelectCallback(this));
    }

    private void returnOpenSeaWithReason(String reason) {
        CustomerReturnOpenSeaRequest request = createReturnOpenSeaRequest();

        List<Long> ids = new ArrayList<>();
        // The open-sea request takes a list of customer ids; this screen always sends a list with
        // just its own customer.
        ids.add(getCustomerId());

        request.customer_ids = ids;
        // TextUtils.isEmpty is true only for null or zero length, so a confirmation with no reason
        // leaves reason unset while the single-space value from a null rule is sent.
        if (!TextUtils.isEmpty(reason)) {
            request.reason = reason;
        }

        returnOpenSea(request);
    }

    protected CustomerReturnOpenSeaRequest createReturnOpenSeaRequest() {
        return new CustomerReturnOpenSeaRequest();
    }

    /**
     * Puts the id under customer_id, the key that initIntent reads back.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, NormalCustomerDetailActivity.class);
        intent.putExtra("customer_id", id);
        context.startActivity(intent);
    }

    private void moveInWhiteListWithReason(String reason) {
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(getCustomerId());

        moveInWhiteList(ids, reason);
    }

    protected void moveInWhiteList(ArrayList<Long> ids, String reason) {
        // The white-list request takes a list of ids with one shared reason; the
        // MoveToWhiteListCallback handles the result.
        WhiteListManager.getInstance().CustomerMoveInWhiteList(ids, reason, new MoveToWhiteListCallback(this));
    }

    private void loadCustomerContacts(ResultCallBack<String> callback) {
        // With no customer loaded, nothing is requested and the callback is never called.
        if(customer != null)
            ContactManager.getInstance().getCustomerContactList(customer.getId(),
                new ContactMobileLoadCallback(this, callback));
    }

    protected void showDeleteReasonPage(List<String> propertyList) {
        // Request code 3 routes the chosen reason to deleteCustomer in onActivityResult.
        DispatchReasonActivity.startForResult(
                NormalCustomerDetailActivity.this,
                3,
                "选择删除原因",
                SaleMenuUtils.getPropertyModelsWithOther(propertyList));
    }

    protected String formatOwnerText(String ownerName, String creatorName) {

        // Example: ownerName "A" and creatorName 暂无 give "A(销售)/暂无(客服)".
        return ownerName + "(销售)" + "/" + creatorName + "(客服)";
    }

    protected void loadExecutionFormStatus() {
        // The NormalCustomerFormCallback handles the status when it comes back.
        FormDataManager.getInstance().getExecutionFormStatus(new NormalCustomerFormCallback(this));
    }

    public void chooseCooperators(List<Long> crmPermissionGroup, Context context) {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle(getString(R.string.select_customer_cooperator));
        userOptions.setSingle(false);
        // Multi-select, with the current cooperators pre-checked so the user edits the existing
        // set.
        userOptions.setSelecteds(ModelConverter.toUserItems(cooperators));
        // The id list is cast to ArrayList, so callers must pass an ArrayList or the cast throws.
        UserManager.getInstance().intentToCustomUser(context, (ArrayList<Long>) crmPermissionGroup, userOptions, cooperatorListener);
    }


    public void chooseOwner(List<Long> crmPermissionGroup) {
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle(getString(R.string.select_customer_owner));
        // Single-select; the new owner is handed to ownerListener. The same ArrayList precondition
        // as chooseCooperators holds.
        userOptions.setSingle(true);
        UserManager.getInstance().intentToCustomUser(this, (ArrayList<Long>) crmPermissionGroup, userOptions, ownerListener);
    }

    protected void backToOpenSea() {
        // The rule is fetched asynchronously; openSeaBackListener receives it and the flow goes on
        // in confirmBackToOpenSea.
        requestBackToOpenSeaRule(openSeaBackListener);
    }

    protected void requestBackToOpenSeaRule(final DMListener<DBRuleOpenSeaBack> callback) {
        OpenSeaManager.getInstance().getBackToOpenSeaRuleAsync(callback);
    }

    public void confirmBackToOpenSea(DBRuleOpenSeaBack rule) {
        if (rule != null) {
            // A rule in use demands a reason: its reason strings, plus an option for another
            // reason, go to a reason page under request code 2.
            if (rule.getIs_using()) {
                List<String> list = new ArrayList<>();
                list.addAll(rule.getReasonStrList());

                DispatchReasonActivity.startForResult(NormalCustomerDetailActivity.this, 2, "选择退回原因", SaleMenuUtils.getPropertyModelsWithOther(list));
            } else {
                //是否确认退回公海
                // builder return to open sea dialog
                NormalDialog confirmDialog = CommonUtils.showMessageDialog(this, "确定退回公海？");

                confirmDialog.contentGravity(Gravity.CENTER);
                confirmDialog.isTitleShow(false);
                confirmDialog.btnText(new String[]{"取消", "确定"});
                confirmDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                        confirmDialog::dismiss,
                        () -> {
                            // Sent with an empty reason, which returnOpenSeaWithReason leaves
                            // unset on the request.
                            returnOpenSeaWithReason("");
                            confirmDialog.dismiss();
                        }
                });
            }
        } else {
            // With no rule at all, the customer is returned at once, with a single space as
            // reason.
            returnOpenSeaWithReason(" ");
        }
    }

    protected void returnOpenSea(CustomerReturnOpenSeaRequest request) {
        // The CustomerPublicReturnCallback handles the result of the return request.
        CustomerDataManager.getInstance().customerReturnOpenSea(request, new CustomerPublicReturnCallback(this));
    }

    protected void insertCooperator2(CooperatorRequest request) {
        // Uses the shared cooperatorInsertCallback field, not a new callback per call.
        CooperatorManager.getInstance().insertCooperator(request, this.cooperatorInsertCallback);

    }

    protected  void changeOwner(CustomerChangeOwnerRequest request) {
        // The NormalCustomerTransferCallback handles the result of the owner change.
        CustomerDataManager.getInstance().customerChangeOwner(request, new NormalCustomerTransferCallback(this));
    }

    protected  void showGroupSetting() {
        // Reads customer without a null check, so a customer must be loaded; the parsed group ids
        // are cast to ArrayList for the target activity.
        List<Long> list = CommonUtils.parseLongList(customer.getGroup_ids());
        GroupRelationControlActivity.startRelationControl(this, customerId, (ArrayList<Long>) list);
    }

    protected CustomerChangeOwnerRequest createChangeOwnerRequest() {
        return new CustomerChangeOwnerRequest();
    }

    protected void changeToWhiteList() {
        // A rule with in-reasons active opens the reason page with request code 1; otherwise a
        // confirmation dialog moves the customer with an empty reason.
        if(whiteListRule.getIn_is_using()) {
            List<String> list = whiteListRule.getInReasonList();

            DispatchReasonActivity.startForResult(NormalCustomerDetailActivity.this,1,getString(R.string.title_turn_to_white_list),SaleMenuUtils.getPropertyModelsWithOther(list));
        } else {
            //builder white list dialog
            NormalDialog confirmDialog = CommonUtils.showMessageDialog(this, "确定转入白名单？");

            confirmDialog.isTitleShow(false);
            confirmDialog.btnText(new String[]{"取消", "确定"});
            confirmDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                    confirmDialog::dismiss,
                    () -> {
                        moveInWhiteListWithReason("");
                        confirmDialog.dismiss();
                    }
            });
        }
    }

    protected DBContact getPrimaryContact() {
        // Null when no customer is loaded or it has no primary contact id; otherwise the contact
        // is read from the local database and may itself be null.
        if(customer != null && customer.getPrimary_contact_id() != null) {
            return ContactManager.getInstance().getContactFromDB(customer.getPrimary_contact_id());
        }

        return null;
    }

    protected void loadOpenSeaRule() {
        // Needs a loaded customer; the rule is looked up by the customer's open-sea id and handled
        // in OpenSeaRuleCallback.
        OpenSeaManager.getInstance().loadOpenSeaRuleFromDbById(customer.getOpen_sea_id(), new OpenSeaRuleCallback(this));
    }

    protected void loadDeleteRules() {
        // The NormalCustomerRecycleRuleListener receives the result, and the flow goes on in
        // handleRecycleRule.
        RecycleDataManager.getInstance().getRecycleRuleType(1, new NormalCustomerRecycleRuleListener(this));
    }

    protected boolean hasEditPermission() {
        // Owner or cooperator, or their leader, can always edit; anyone else needs operation
        // permission 7027 to be set to allow.
        if (customer != null && (CrmSaleUtils.isSelfOrLeader(customer.getOwner_uid())
                || CrmSaleUtils.isSelfOrLeaderById(customer.getCooperator_ids()))) {
            return true;
        }
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7027L)
                == PermissionDataManager.sPermissionAllow.intValue();
    }

    protected boolean hasWorkMethodPermission() {
        // Only the operation permission matters here; ownership is added in onCooperatorsLoaded.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7067L)
                == PermissionDataManager.sPermissionAllow.intValue();
    }

    protected void handleRecycleRule(RecycleRuleType rule) {
        // With no rule, the delete goes ahead with a single-space reason and no prompt.
        if (rule == null) {
            deleteCustomer(" ");
            return;
        }
        if (rule.is_reason) {
            // Each rule reason's text is collected in order and shown on the reason page, whose
            // result comes back under request code 3.
            List<RecycleRuleType.RuleReason> reasons = rule.rule_reason;
            List<String> list = new ArrayList<>();
            for (RecycleRuleType.RuleReason r : reasons) {
                list.add(r.reason);
            }
            showDeleteReasonPage(list);
        }else {
            NormalDialog confirmDialog = CommonUtils.showMessageDialog(this, getString(R.string.text_delete_sure));
            confirmDialog.isTitleShow(false);
            confirmDialog.btnText(new String[]{"取消", "确定"});
            confirmDialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                    confirmDialog::dismiss,
                    () -> {
                        deleteCustomer("");
                        confirmDialog.dismiss();
                    }
            });
        }
    }

    protected void deleteCustomer(String reason) {
        // The loading indicator is shown before the customer check, and the delete callback is
        // given the customer id as a string.
        showLoading();
        if(customer != null)
            CustomerDataManager.getInstance().customerDelete(String.valueOf(customer.getId()),
                reason, new NormalCustomerDeleteCallback(this));
    }

    protected void editCustomerInfo() {
        // Request code 4 makes onActivityResult finish this screen when the edit page returns OK.
        CustomerInfoEditActivity.startForCrm(this, customerId, 4);
    }
    //endregion

    @Override
    public void getSecondLevelData(ResultCallBack<List<TabModel>> callback, int firstLevelPosition, int secondLevelPosition) {
        // The quick-add popup has no second level here; every request fails at once with an empty
        // message.
        callback.onFail("");
    }


    @Override
    protected void loadData() {
        // The form status and white-list rule are fetched before the base load, so whiteListRule
        // is set before any action needs it.
        loadExecutionFormStatus();
        whiteListRule = WhiteListManager.getInstance().getWhiteListRules();
        super.loadData();
    }

    @Override
    public void setCooperators(List<CooperatorBean> cooperators) {
        // The base class stores the list first; the cooperator line is then rebuilt the same way
        // onFragmentsReady does it, with 暂无 when no name resolves.
        super.setCooperators(cooperators);

        List<String> list = new ArrayList<>();
        String cooperatorName = "";
        for(CooperatorBean cooperatorBean: cooperators){
            String name = CrmSaleUtils.getUserDataManager2().getMemberName(cooperatorBean.cooperator_id);
            if (!StringUtils.isEmpty(name)) {
                list.add(name);
            }
            cooperatorName = CommonUtils.joinList(list);
        }
        cooperatorName = TextUtils.isEmpty(cooperatorName)? "暂无": cooperatorName;
        tvCooperatorName.setText(cooperatorName);
    }

    protected void openExecutionCreate(long relateId,String workMethod){
        // Opens execution creation in normal mode for the chosen method, tied to this customer.
        ExecutionCreateActivity.launch(this, relateId,workMethod, ExecutionCreateActivity.CreateMode.NORMAL_CREATE, getCustomerId());
    }

    /**
     * Listener fields are built at construction with a reference to this activity, so they exist
     * before any flow that uses them starts.
     */
    protected DMListener<DBRuleOpenSeaBack> openSeaBackListener = new NormalCustomerDetailCallback(this);


    private UserCheckedListener cooperatorListener = new CooperatorSelectListener(this);

    protected ResultCallBack cooperatorInsertCallback = new ParticipantSetCallback(this);

    private UserCheckedListener ownerListener = new CustomerOwnerChangeListener(this);

    @Override
    protected int getHeadLayout() {
        return R.layout.view_crm2_customer_head;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.view_crm2_customer_detail_normal_footer;
    }

    protected int getDetailType() {
        // Passed to SaleMenuUtils.getCustomerOperateDialogs to choose the operation rows;
        // subclasses can return another type.
        return 1;
    }
}
