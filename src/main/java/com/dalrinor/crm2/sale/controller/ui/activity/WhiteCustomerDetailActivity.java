/*
 * Shows a white-list customer's detail: a header with name, operator, time and move-in reason, six
 * customer tabs, and a move-out footer shown only with permission. The screen opens either with a
 * WhiteListBiz record or with a customer id alone; in the id case initIntent starts loading the
 * extend data. onFooterViewClicked calls moveOut, which either picks a reason in
 * DispatchReasonActivity and continues in onActivityResult, or shows a confirmation.
 * moveOutWhiteList then sends the request.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDetailFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerActiveFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerContactFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerDetailLogFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerExecutionFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerFeeFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CustomerOrderFragment;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.WhiteListManager;
import com.dalrinor.crm2.sale.model.bean.CustomerExtend;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleWhiteList;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteCustomerDetailActivity extends CRMBaseCustomerDetailActivity {


    @Override
    protected int getHeadLayout() {
        return R.layout.view_crm2_white_customer_info_head;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.view_crm2_white_customer_info_footer;
    }


    /**
     * Holds the record passed under white_model. It stays null here when the screen is started by
     * customer id, and onFragmentsReady fills the header only when it is set.
     */
    protected WhiteListBiz whiteListBiz;

    public static void start(Context context, WhiteListBiz s) {
        Intent starter = new Intent(context, WhiteCustomerDetailActivity.class);
        starter.putExtra("white_model", s);
        context.startActivity(starter);
    }

    /**
     * When the rules require a move-out reason, the reason picker opens with request code 11 and
     * options built from the rules' reason list, and the choice returns through onActivityResult.
     * Otherwise a confirmation dialog is shown whose listeners follow the button order, cancel
     * first and confirm second.
     */
    protected void moveOut(){
        DBRuleWhiteList rules = WhiteListManager.getInstance().getWhiteListRules();
        if (rules.getTo_is_using()) {
            DispatchReasonActivity.startForResult(this, 11, "选择转出原因", SaleMenuUtils.getPropertyModelsWithOther(rules.getToReasonList()));
        }else {
            NormalDialog dialog = CommonUtils.showMessageDialog(this, "确定转出白名单？");
            dialog.isTitleShow(false);
            dialog.contentGravity(Gravity.CENTER);
            dialog.btnText(new String[]{"取消", "确定"});
            dialog.setOnBtnClickL(new OnBtnClickL[]{new WhiteCustomerCancelDialogListener(this,dialog), new WhiteCustomerRemarkDialogListener(this,dialog)});
        }
    }

    /**
     * Shows the loading state and asks CustomerDataManager for this customer's extend data; the
     * result arrives in the given listener.
     */
    protected void loadCustomerExtend(long customer_id, DMListener<CustomerExtend> listener){
        showLoading();
        CustomerDataManager.getInstance().getCustomerExtend(customer_id, 2, listener);
    }

    private DMListener<CustomerExtend> customerExtendListener = new WhiteCustomerLoadListener(this);

    /**
     * A passed record wins and supplies customerId. Otherwise customerId comes from the
     * customer_id extra (0 if absent) and the extend load starts at once. Every fragment in
     * createFragmentMap gets this customerId.
     */
    @Override
    protected void initIntent() {
        whiteListBiz = (WhiteListBiz) getIntent().getSerializableExtra("white_model");
        if (whiteListBiz != null){
            customerId = whiteListBiz.customer_id;
        }else {
            customerId = getIntent().getLongExtra("customer_id",0L);
            loadCustomerExtend(customerId,customerExtendListener);
        }
    }


    /**
     * Runs the base setup first, then sets up the edit menu with this title and hides its edit
     * item. The footer is hidden when the move-out permission is missing.
     */
    @Override
    protected void onSetup() {
        super.onSetup();
        initMenu(R.menu.menu_crm_edit, "白名单客户", this);
        getMenu().findItem(R.id.crm_action_edit).setVisible(false);
        if (!hasMoveOutPermission()){
            footerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    /**
     * Undoes the registration made in register.
     */
    @Override
    protected void onReleaseResources() {
        CustomerDataManager.getInstance().unregister(this);
    }


    /**
     * These header and footer views are assigned by the view binding and set back to null on
     * unbind.
     */
    ImageView ivCrmWhiteCusHeadArrow;

    TextView tvMoveInReason;

    TextView tvUpdateTime;

    TextView tvUpdateUser;

    TextView tvWhiteCustomer;

    LinearLayout rlWhiteCustomerMoveOut;


    /**
     * Only an OK result with data is used, and the request code is not checked. A non-empty
     * return_value starts the move-out with that reason; an empty one only shows the no-reason
     * toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null){
            return;
        }
        String s = data.getStringExtra("return_value");
        if (!s.isEmpty()){
            // 转出白名单
            moveOutWhiteList(s);
        }else {
            ToastUtils.showToast(getText(R.string.text_un_select_reason));
        }
    }

    public void onFooterViewClicked() {
        // 转出白名单
        moveOut();
    }

    @Override
    protected void refreshCooperators() {}


    public void onHeadArrowViewClicked() {
        WhiteCustomerFormDetailActivity.start(this, whiteListBiz);
    }

    @Override
    protected void onFragmentsReady() {
        // The header text needs the record. When the screen is opened by id only, these views are
        // not set here until the record is loaded. The name is the customer's once that is loaded
        // (the record or the customer may come first).
        if (whiteListBiz != null) {
            if (customer != null) {
                whiteListBiz.name = customer.getName();
            }
            tvWhiteCustomer.setText(whiteListBiz.name);
            // The operator is update_uid resolved to a member name, and the time uses the pattern
            // yyyy.MM.dd HH:mm.
            tvUpdateUser.setText(String.format("操作人  %s", UserManager.getInstance().getUserDataManager().getMemberName(whiteListBiz.update_uid)));
            tvUpdateTime.setText(String.format("操作时间  %s", TimeUtils2.formatTimeWithPattern(whiteListBiz.update_time,"yyyy.MM.dd HH:mm")));
            // A null or empty comment shows 无 instead.
            tvMoveInReason.setText(String.format("转入原因  %s", TextUtils.isEmpty(whiteListBiz.comment)?"无":whiteListBiz.comment));
        }
    }

    @Override
    public void register() {
        CustomerDataManager.getInstance().register(this);
    }

    /**
     * Six tabs are keyed "0" to "5". The first five take the White customer type and customerId;
     * the log fragment takes customerId only.
     */
    @Override
    protected Map<String, CRMDetailFragment> createFragmentMap() {
        Map<String, CRMDetailFragment> map = new HashMap<>();

        map.put("0", CustomerActiveFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        map.put("1", CustomerExecutionFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        map.put("2", CustomerContactFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        map.put("3", CustomerOrderFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        map.put("4", CustomerFeeFragment.newInstance(CRMDetailFragment.CustomerType.White, customerId));
        map.put("5", CustomerDetailLogFragment.newInstance(customerId));
        return map;
    }

    /**
     * Move-out is allowed only when the permission result for operation 7071 equals
     * sPermissionAllow; any other result denies it.
     */
    protected boolean hasMoveOutPermission(){
        return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7071L)) == PermissionDataManager.sPermissionAllow.intValue();
    }

    /**
     * Opens the screen by id alone. The value is stored under customer_id, which initIntent reads
     * when no record is passed.
     */
    public static void start(Context context, long space_id) {
        Intent starter = new Intent(context, WhiteCustomerDetailActivity.class);
        starter.putExtra("customer_id", space_id);
        context.startActivity(starter);
    }


    /**
     * The visible argument is not used: visibility follows the permission check, and nothing
     * happens before footerContainer exists.
     */
    @Override
    public void setFooterVisible(boolean visible) {
        if (footerContainer == null) {
            return;
        }
        footerContainer.setVisibility(hasMoveOutPermission()?View.VISIBLE:View.GONE);
    }

    /**
     * Shows the loading state, then sends a one-element list holding the record's customer_id
     * together with the chosen reason; WhiteCustomerDetailCallback receives the result.
     */
    protected void moveOutWhiteList(String reason){
        List<Long> customerIds = new ArrayList<>();
        customerIds.add(whiteListBiz.customer_id);
        showLoading();
        WhiteListManager.getInstance().CustomerMoveOutWhiteList(customerIds, reason, new WhiteCustomerDetailCallback(this));
    }


}
