/*
 * Detail screen for a customer in the open sea, built on the base detail activity's template
 * hooks. It supplies the head and footer layouts, a six-tab fragment map and the customer fetch.
 * It also fills the header with the name, a WeChat marker, return-to-pool history and the last
 * fetcher. The footer offers receive, which confirms and then claims the customer for the current
 * user, and a "more" list handled by SeaCustomerOperateItemClickListener. Package-private final
 * methods such as transferCustomer, turnToWhiteList and confirmDelete are reachable by the helper
 * listener classes in this package. Each network action shows loading and passes a helper callback
 * that holds this activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerActiveFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerContactFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerDetailLogFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerExecutionFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerFeeFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerOrderFragment;
import com.dalrinor.crm2.sale.interfaces.notify.ContactIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.request.CustomerChangeOwnerRequest;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeaCustomerDetailActivity extends CRMBaseCustomerDetailActivity implements ContactIncrementListener {

    /**
     * Stays null until a rule is assigned. While it is null, transferCustomer does nothing and
     * getOpenSeaRuleId returns 0.
     */
    public DBRuleOpenSea openSeaRule;

    /**
     * Set by SeaCustomerDetailActivity_ViewBinding and set back to null by its unbind.
     */
    TextView tvOpenSeaCustomer;
    ImageView ivWechat;
    TextView tvLastBackToOpenSeaTime;
    TextView tvLastFetchUser;
    TextView fetchOrBackCount;
    TextView tvBackReason;
    ImageView ivCrmSeaCusHeadArrow;
    RelativeLayout rlSeaCustomerReceive;
    RelativeLayout rlSeaCustomerMore;

    protected CRMListDialog moreDialog;
    protected List<ListDialogModel> dialogModels = new ArrayList<>();
    /**
     * Set in loadData. turnToWhiteList reads it without a null check, so it relies on loadData
     * having run.
     */
    protected DBRuleWhiteList whiteListRule;

    /**
     * One instance of each helper is created with the activity and reused for every dialog, picker
     * or callback that uses it.
     */
    private CRMListDialog.DialogOnItemCLickListener moreItemClickListener = new SeaCustomerOperateItemClickListener(this);
    private ResultCallBack<List<Long>> fetchUsersCallback = new SeaCustomerTransferCallback2(this);
    private UserCheckedListener userCheckedListener = new SeaCustomerOwnerChangeListener(this);
    private DispatchReasonActivity.ReasonSelectedListener reasonSelectedListener = new ReasonSelectedHandler(this);

    private void updateMoreVisibility() {
        // The view is null before binding and after unbind.
        if (rlSeaCustomerMore != null) {
            rlSeaCustomerMore.setVisibility(hasMorePermission() ? View.VISIBLE : View.GONE);
        }
    }

    final void receiveCustomer() {
        List<Long> customerIds = new ArrayList<>();
        // The fetch API takes a list, so the single shown customer is wrapped in a one-element
        // list and fetched for the logged-in user.
        customerIds.add(customer.getId());
        this.fetchCustomer3(customerIds, UserManager.getInstance().getUserId());
    }

    final void loadRuleList() {
        RecycleDataManager.getInstance().getRecycleRuleType(
                1,
                new SeaCustomerRecycleRuleListener(this));
    }

    /**
     * A system rule fetches the permitted user ids asynchronously into fetchUsersCallback. Any
     * other rule picks from its own user list, and an empty list only shows a toast.
     */
    final void transferCustomer() {
        if (openSeaRule == null) {
            return;
        }
        if (openSeaRule.getIs_system()) {
            loadFetchUsers(fetchUsersCallback);
        } else {
            ArrayList<Long> uids = (ArrayList<Long>) openSeaRule.getUsers();
            if (ListUtils.isEmpty(uids)) {
                ToastUtils.showToastRes(R.string.text_no_transfer_user);
                return;
            }
            this.showUserPicker(uids);
        }
    }

    private void updateEditMenuVisibility() {
        // Needs the menu built by initMenu, which is why onSetup calls this after it.
        getMenu().findItem(R.id.crm_action_edit).setVisible(hasEditPermission());
    }

    final void refreshCustomer() {
        // Runs the open-sea loading flow of showOwnerDialog, with no reload of the customer here.
        this.showOwnerDialog();
    }

    final void turnToWhiteList() {
        // When the in-rule is in use, the configured reasons, plus an "other" entry, go to a
        // reason picker whose choice reaches ReasonSelectedHandler. Otherwise a plain confirm
        // dialog is used.
        if (whiteListRule.getIn_is_using()) {
            List<String> texts = whiteListRule.getInReasonList();
            DispatchReasonActivity.start(this,
                    getString(R.string.title_turn_to_white_list),
                    SaleMenuUtils.getPropertyModelsWithOther(texts),
                    reasonSelectedListener);
        } else {
            NormalDialog dialog = CommonUtils.showMessageDialog(this, "确定转入白名单？");
            dialog.isTitleShow(false);
            dialog.btnText(new String[]{"取消", "确定"});
            // Listeners follow the button texts in order: the first dismisses (cancel) and the
            // second confirms.
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                    new SeaCustomerDismissListener(this, dialog),
                    new SeaCustomerDetailDialogListener(this, dialog)}
            );
        }
    }

    protected void showOwnerDialog() {
        // Passes the current rule's id, or 0 when no rule is loaded.
        CrmSaleUtils.loadOpenSeas(this, this.getOpenSeaRuleId(), new SeaCustomerOpenSeaCallback(this));
    }

    protected long getOpenSeaRuleId() {
        if (openSeaRule != null) {
            return openSeaRule.getId();
        } else {
            return 0;
        }
    }

    protected void openEditPage() {
        SeaCustomerEditActivity.start(this, customerId);
    }

    protected boolean hasEditPermission() {
        // Allowed only when the manager answers exactly sPermissionAllow for operation 7035. Any
        // other answer hides the edit item.
        int visibility = PermissionDataManager.getInstance().hasOperationPermissionForId(7035L);
        return visibility == PermissionDataManager.sPermissionAllow;
    }

    protected boolean hasMorePermission() {
        int visibility = PermissionDataManager.getInstance().hasOperationPermissionForId(7200L);
        return visibility == PermissionDataManager.sPermissionAllow;
    }

    protected void loadOpenSeaRule() {
        // With no open_sea_id, nothing is loaded and openSeaRule keeps its current value.
        if (customer.getOpen_sea_id() != null) {
            OpenSeaManager.getInstance().loadOpenSeaRuleFromDbById(customer.getOpen_sea_id(), new OpenSeaRuleCallback2(this));
        }
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.view_crm2_customer_detail_sea_footer;
    }

    @Override
    protected int getHeadLayout() {
        return R.layout.view_crm2_open_sea_customer_info_head;
    }

    @Override
    protected void loadData() {
        // The base load runs first. The whitelist rules are then read synchronously from
        // WhiteListManager.
        super.loadData();
        whiteListRule = WhiteListManager.getInstance().getWhiteListRules();
    }

    @Override
    protected void onSetup() {
        // Order matters: the base setup, then the menu, then the two visibility updates that read
        // the menu and the bound view.
        super.onSetup();
        this.initMenu(R.menu.menu_crm_edit, "公海客户详情", this);
        updateEditMenuVisibility();
        updateMoreVisibility();
    }

    @Override
    protected void onReleaseResources() {
        // Mirrors register, which adds this activity to the same two managers.
        CustomerDataManager.getInstance().unregister(this);
        ContactManager.getInstance().unregister(this);
    }

    @Override
    protected void refreshCooperators() {
        // On this screen, refreshing cooperators means reloading the open-sea rule.
        loadOpenSeaRule();
    }

    @Override
    public void onContactIncrementComplete() {
        reloadCustomer();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.crm_action_edit) {
            openEditPage();
        }
        // Returns false for every item, the edit item included.
        return false;
    }

    public void onRlSeaCustomerMoreClicked() {
        // A new dialog and item list are built on each click from getCustomerSourceType, so a
        // subclass returning another source type gets other items.
        moreDialog = new CRMListDialog(this);
        dialogModels = SaleMenuUtils.getSeaCustomerOperateDialogs(getCustomerSourceType());
        moreDialog.setItems(dialogModels);
        moreDialog.setItemClickListener(moreItemClickListener);
        moreDialog.show();
    }

    public void onRlSeaCustomerReceiveClicked() {
        NormalDialog dialog_normal = CommonUtils.showMessageDialog(this, "确定领取这个客户");
        dialog_normal.isTitleShow(false);
        dialog_normal.btnText(new String[]{"取消", "确定"});
        // Buttons are cancel then confirm, matched to the two listeners in that order.
        dialog_normal.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{
                new SeaDialogCancelListener(this, dialog_normal),
                new SeaDialogConfirmListener(this, dialog_normal)});
        dialog_normal.show();
    }

    public void onViewHeadArrowClicked() {
        SeaCustomerInfoActivity.start(this, customer.getId());
    }

    @Override
    protected void onFragmentsReady() {
        // The history rows are only made visible here, never hidden. For example, a back count of
        // 2 shows "退回次数  2" with the return time formatted as yyyy.MM.dd HH:mm.
        if (this.customer != null) {
            tvOpenSeaCustomer.setText(customer.getName());
            if (this.customer.getWechat_relation_id() != null && this.customer.getWechat_relation_id() > 0) {
                ivWechat.setVisibility(View.VISIBLE);
            } else {
                ivWechat.setVisibility(View.GONE);
            }
            if (this.customer.getBack_opensea_count() > 0) {
                tvLastBackToOpenSeaTime.setVisibility(View.VISIBLE);
                fetchOrBackCount.setVisibility(View.VISIBLE);
                tvBackReason.setVisibility(View.VISIBLE);
                tvLastBackToOpenSeaTime.setText(String.format("上次被退回时间  %s", TimeUtils2.formatTimeWithPattern(customer.getBack_opensea_time(), "yyyy.MM.dd HH:mm")));
                fetchOrBackCount.setText(String.format("退回次数  %s", String.valueOf(customer.getBack_opensea_count())));
                tvBackReason.setText(String.format("上次退回原因  %s", customer.getBack_opensea_reason()));
            }
            // A last fetch uid of 0 is taken as no previous fetcher, and the row keeps its layout
            // visibility.
            if (this.customer.getLast_fetch_uid() != 0) {
                tvLastFetchUser.setVisibility(View.VISIBLE);
                tvLastFetchUser.setText(String.format("上一个领取人  %s", UserManager.getInstance().getUserDataManager().getMemberName(customer.getLast_fetch_uid())));
            }
        }
    }

    @Override
    public void register() {
        CustomerDataManager.getInstance().register(this);
        ContactManager.getInstance().register(this);
    }

    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        // Keys are the strings "0" to "5". The first five tabs are created as Sea type, and the
        // log tab takes only the customer id.
        Map<String, CRMDetailFragment> fragmentMap = new HashMap<>();
        fragmentMap.put("0", CustomerActiveFragment.newInstance(CRMDetailFragment.CustomerType.Sea, this.customerId));
        fragmentMap.put("1", CustomerExecutionFragment.newInstance(CRMDetailFragment.CustomerType.Sea, this.customerId));
        fragmentMap.put("2", CustomerContactFragment.newInstance(CRMDetailFragment.CustomerType.Sea, this.customerId));
        fragmentMap.put("3", CustomerOrderFragment.newInstance(CRMDetailFragment.CustomerType.Sea, this.customerId));
        fragmentMap.put("4", CustomerFeeFragment.newInstance(CRMDetailFragment.CustomerType.Sea, this.customerId));
        fragmentMap.put("5", CustomerDetailLogFragment.newInstance(this.customerId));
        return fragmentMap;
    }

    //---------------------------模板方法---------------------------------------
    protected int getCustomerSourceType() { return 1; }
    
    /**
     * Returns an empty request. A subclass can override it to supply its own request.
     */
    protected CustomerChangeOwnerRequest createChangeOwnerRequest() {
        return new CustomerChangeOwnerRequest();
    }

    //--------------------------------------转化处理方法----------------------------
    final void moveToWhiteList(String reason) {
        // The whitelist API takes a batch, so the shown customer's id is wrapped in a one-element
        // list.
        ArrayList<Long> customerIds = new ArrayList<>();
        customerIds.add(customer.getId());
        this.moveInWhiteList(customerIds, reason);
    }

    void showUserPicker(List<Long> uids) {
        // Single selection, limited to the given uids. The cast requires an ArrayList, and the
        // choice arrives at userCheckedListener.
        UserOptions options = new UserOptions();
        options.setTitle(getString(R.string.select_customer_owner));
        options.setSingle(true);
        UserManager.getInstance().intentToCustomUser(this, (ArrayList<Long>) uids, options, userCheckedListener);
    }

    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, SeaCustomerDetailActivity.class);
        // The id goes under the key "customer_id". The edit screen below uses "customerId"
        // instead.
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    final void confirmDelete(String reason) {
        // deleteCustomer reads customer.getId(), so there is no request while no customer is
        // loaded.
        if (null != customer) {
            this.deleteCustomer(reason);
        }
    }

    @Override
    protected void fetchCustomer2(long customerId, DMListener<DBCustomer> listener) {
        // This screen always fetches the customer over HTTP.
        CustomerDataManager.getInstance().getCustomerFromHttp(customerId, listener);
    }

    protected void fetchCustomer3(List<Long> customerIds, long uid) {
        CustomerDataManager.getInstance().customerFetch(customerIds, uid, new SeaCustomerReceiveCallback(this));
    }

    /**
     * Unlike the other actions, this shows no loading indicator.
     */
    protected void loadFetchUsers(ResultCallBack<List<Long>> callback) {
        CustomerDataManager.getInstance().getCustomerPermissionIds(callback);
    }

    protected void changeCustomerOwner(CustomerChangeOwnerRequest request) {
        this.showLoading();
        CustomerDataManager.getInstance().customerChangeOwner(request, new SeaCustomerTransferCallback3(this));
    }

    protected void translateCustomer(long targetUid) {
        this.showLoading();
        // The customer id is sent as a string, with the target user id as a long.
        CustomerDataManager.getInstance().seaCustomerTranslate(String.valueOf(customer.getId()), targetUid, new SeaCustomerTransferCallback(this));
    }

    protected void moveInWhiteList(ArrayList<Long> customerIds, String reason) {
        this.showLoading();
        WhiteListManager.getInstance().CustomerMoveInWhiteList(
                customerIds,
                reason,
                new SeaCustomerMoveCallback(this));
    }

    protected void deleteCustomer(String reason) {
        this.showLoading();
        // The customer id is sent as a string together with the chosen reason.
        CustomerDataManager.getInstance().customerDelete(String.valueOf(customer.getId()), reason, new SeaCustomerDeleteCallback(this));
    }
}
