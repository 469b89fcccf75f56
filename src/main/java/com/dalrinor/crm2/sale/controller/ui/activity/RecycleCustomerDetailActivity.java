/*
 * Shows a recycle-bin customer through the shared customer detail screen, with its own head and
 * footer layouts, a reduced tab set, and restore and delete actions. initIntent takes the customer
 * id from the filter bean passed by startWithFilter; otherwise it reads the customer_id extra and
 * loads the customer extension at once. Footer buttons are shown according to
 * SalePermissionChecker results for getRecycleType, and each click wraps recycleId in a one-item
 * list and opens a confirm dialog. With a filter bean, the head shows who removed the customer,
 * when and why.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerActiveFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerContactFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerDetailLogFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerExecutionFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerOrderFragment;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.crm2.sale.model.bean.RecycleCommonFilterBean;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecycleCustomerDetailActivity extends CRMBaseCustomerDetailActivity {

    /**
     * View fields are set by RecycleCustomerDetailActivity_ViewBinding and cleared again on
     * unbind.
     */
    TextView tvRecycleCustomer;
    TextView tvRecycleUpdateUser;
    TextView tvRecycleUpdateTime;
    TextView tvRecycleDeleteReason;
    ImageView ivCrmRecycleCusHeadArrow;
    RelativeLayout rlRecycleFooterRecovery;
    RelativeLayout rlRecycleFooterDelete;

    /**
     * Id sent with recover and delete requests; -1 when the intent carried no recycleId.
     */
    protected long recycleId;
    /**
     * Recycle entry passed by startWithFilter; null when opened through start.
     */
    protected RecycleCommonFilterBean filterBean;

    /**
     * Receives the customer extension requested by initIntent when no filter bean was passed.
     */
    private DMListener<CustomerExtend> customerListener = new RecycleCustomerDetailListener(this);

    /**
     * The given id is stored under recycleId, while the customer id itself is read later from
     * filterBean.relation_id.
     */
    public static void startWithFilter(Context context, long customerId, RecycleCommonFilterBean filterBean) {
        Intent intent = new Intent(context, RecycleCustomerDetailActivity.class);
        intent.putExtra("FILTER_BEAN", filterBean);
        intent.putExtra("recycleId", customerId);
        context.startActivity(intent);
    }

    /**
     * Opens without a filter bean, so initIntent loads the customer extension itself and the head
     * texts stay unset.
     */
    public static void start(Context context, long customerId) {
        Intent intent = new Intent(context, RecycleCustomerDetailActivity.class);
        intent.putExtra("customer_id", customerId);
        context.startActivity(intent);
    }

    @Override
    protected int getHeadLayout() {
        return R.layout.view_crm2_recycle_customer_info_head;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.view_crm2_recycle_detail_footer;
    }

    @Override
    protected void initIntent() {
        recycleId = getIntent().getLongExtra("recycleId", -1);
        filterBean = (RecycleCommonFilterBean) getIntent().getSerializableExtra("FILTER_BEAN");
        // With a filter bean the customer id is its relation_id, and no extension load starts
        // here.
        if (filterBean != null) {
            this.customerId = filterBean.relation_id;
        } else {
            this.customerId = getIntent().getLongExtra("customer_id", -1);
            loadCustomerExtend(customerId, customerListener);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false, so menu clicks are not handled here.
        return false;
    }

    @Override
    protected void refreshCooperators() {
        //do nothing
    }

    @Override
    protected void onSetup() {
        super.onSetup();
        initMenu(R.menu.menu_crm_edit, "回收站客户", this);
        // The shared edit menu is loaded, but its edit item is hidden.
        getMenu().findItem(R.id.crm_action_edit).setVisible(false);

        // Recovery follows hasServicePermission and delete follows hasOrderPermission, both for
        // getRecycleType; with neither, the whole footer container is hidden.
        rlRecycleFooterRecovery.setVisibility(SalePermissionChecker.hasServicePermission(getRecycleType()) ? View.VISIBLE : View.GONE);
        rlRecycleFooterDelete.setVisibility(SalePermissionChecker.hasOrderPermission(getRecycleType()) ? View.VISIBLE : View.GONE);

        if (!SalePermissionChecker.hasServicePermission(getRecycleType()) && !SalePermissionChecker.hasOrderPermission(getRecycleType())) {
            footerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFooterVisible(boolean isVisible) {
        // Returns early until the footer container exists; visibility then follows the same
        // permission check as onSetup.
        if (footerContainer==null) return;
        footerContainer.setVisibility(SalePermissionChecker.hasServicePermission(getRecycleType()) || SalePermissionChecker.hasOrderPermission(getRecycleType()) ? View.VISIBLE : View.GONE);
    }

    public void onFooterViewClicked(View view) {
        // Both actions act on a single-item list holding recycleId; clicks from other views do
        // nothing.
        List<Long> ids = new ArrayList<>();
        ids.add(recycleId);
        switch (view.getId()) {
            case R.id.rl_recycle_footer_recovery:
                showRecoveryConfirm(ids);
                break;
            case R.id.rl_recycle_footer_delete:
                showDeleteConfirm(ids);
                break;
            default:
        }
    }

    public void onHeadViewViewClicked() {
        // Opens the recycle data detail screen in CUSTOMER mode for the same entry and filter.
        RecycleDataDetailActivity.startWithFilter(this, recycleId, filterBean, RecycleDataDetailActivity.ShowType.CUSTOMER);
    }

    @Override
    protected void onFragmentsReady() {
        // Header texts are filled only for entries opened with a filter bean; the name also needs
        // the customer to be loaded.
        if (filterBean != null) {
            if (customer!=null) {
                tvRecycleCustomer.setText(customer.getName());
            }

            tvRecycleUpdateUser.setText(String.format("操作人  %s", UserManager.getInstance().getUserDataManager().getMemberName(filterBean.update_uid)));
            // update_time is formatted as year.month.day hour:minute.
            tvRecycleUpdateTime.setText(String.format("操作时间  %s", TimeUtils2.formatTimeWithPattern(filterBean.update_time, "yyyy.MM.dd HH:mm")));
            tvRecycleDeleteReason.setText(String.format("删除原因  %s", filterBean.comment));
        }
    }

    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        // Keys run from "0" to "4"; all but the log fragment are created in Recycle customer mode
        // for customerId.
        Map<String, CRMDetailFragment> fragmentsMap = new HashMap<String, CRMDetailFragment>();
        fragmentsMap.put("0", CustomerActiveFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentsMap.put("1", CustomerExecutionFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentsMap.put("2", CustomerContactFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentsMap.put("3", CustomerOrderFragment.newInstance(CRMDetailFragment.CustomerType.Recycle, customerId));
        fragmentsMap.put("4", CustomerDetailLogFragment.newInstance(customerId));
        return fragmentsMap;
    }

    @Override
    protected List<TabModel> loadTabs() {
        // FEE and BIZ_CHANCE tabs are removed in place, and after a removal i steps back so the
        // element shifted into slot i is checked too; for example, [A, FEE, BIZ_CHANCE, B] becomes
        // [A, B].
        List<TabModel> tabModels = SaleMenuUtils.getCustomerTabs();
        for (int i = 0; i < tabModels.size(); i++) {
            if (tabModels.get(i).getTabID() == CRMCustomerTabs.FEE.getRelateId() || tabModels.get(i).getTabID() == CRMCustomerTabs.BIZ_CHANCE.getRelateId()) {
                tabModels.remove(i);
                i--;
            }
        }
        return tabModels;
    }

    /**
     * Permission scope for both footer checks; an override changes which permissions gate them.
     */
    protected int getRecycleType() {
        return 1;
    }

    protected void loadCustomerExtend(long customerId, DMListener<CustomerExtend> listener) {
        // The loading indicator is shown before the asynchronous extension request, and the
        // listener gets the result.
        showLoading();
        CustomerDataManager.getInstance().getCustomerExtend(customerId, 1, listener);
    }

    protected void showRecoveryConfirm(List<Long> ids) {
        // The dialog has no title and centred text; the first button listener dismisses it, and
        // the second carries the ids to restore.
        NormalDialog dialog = CommonUtils.showMessageDialog(this, "确定要恢复?");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        RecycleCustomerDismissListener dismissListener = new RecycleCustomerDismissListener(this, dialog);
        RestoreConfirmListener confirmListener = new RestoreConfirmListener(this, dialog, ids);
        dialog.setOnBtnClickL(dismissListener, confirmListener);
    }

    protected void deleteData(List<Long> ids, ResultCallBack<String> callBack) {
        // Delegates deletion of the given ids to RecycleDataManager; the callback receives the
        // outcome.
        RecycleDataManager.getInstance().deleteData(ids, callBack);
    }

    protected void showDeleteConfirm(List<Long> ids) {
        // Same layout as the recovery dialog, with the delete confirm listener holding the ids.
        NormalDialog dialog = CommonUtils.showMessageDialog(this, "确定要删除?");
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        DialogDismissListener dismissListener = new DialogDismissListener(this, dialog);
        RecycleCustomerDeleteConfirmListener confirmListener = new RecycleCustomerDeleteConfirmListener(this, dialog, ids);
        dialog.setOnBtnClickL(dismissListener, confirmListener);
    }

    protected void recoverData(List<Long> ids, ResultCallBack<String> callBack) {
        // Delegates recovery of the given ids to RecycleDataManager.
        RecycleDataManager.getInstance().recoveryData(ids, callBack);
    }
}
