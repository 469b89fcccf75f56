/*
 * Shows one customer's DRP summary (names, phone, sales and receivable amounts, order count) above
 * a three-tab pager. The pager's pages share a CustomerDetailLoader for this customer. initData
 * reads the customer id, builds the loader and fetches the detail through CustomerDetailCallback;
 * renderDetail fills the header from a detail bean. The screen listens to four data managers from
 * onCreateView until onDestroy and refetches when customers or contacts change. Depending on
 * permissions, the action bar offers edit or delete.
 */
package com.dalrinor.drp.controller.ui.activity.customer;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoDetailActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoEditActivity;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.drp.controller.adapter.DRPCustomDetailPagerAdapter;
import com.dalrinor.drp.manager.dataManager.DRPContactDataManager;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPContactDataChangeListener;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPCustomerDetailBean;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.CommonUtils;

/**
 * 客户详情页
 */
public class DRPCustomerDetailActivity extends EasyActionBarActivity implements DRPEditListener, CustomerChangeListener, DRPContactDataChangeListener {

    TextView customer;
    TextView contact;
    TextView phone;
    TextView sales_money;
    TextView receive_money;
    TextView not_receive_money;
    TextView sales_count;
    RadioGroup radioGroup;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    ViewPager viewPager;
    View head;
    private long customerId;
    private CustomerDetailLoader loader;
    public DRPCustomerDetailBean customerDetail;

    @Override
    public int onCreateView() {
        // Registered here and unregistered in onDestroy, one for one; the imported
        // CustomerDataManager is the crm2 sale manager, not the DRP one used for deletion.
        SalesDataManager.getInstance().register(this);
        PurchaseManager.getInstance().register(this);
        CustomerDataManager.getInstance().register(this);
        DRPContactDataManager.getInstance().register(this);
        return R.layout.activity_drp_customdetail;
    }

    @Override
    public void initData() {
        customerId = getLong("customer_id");
        // initData also runs from onEvent and onCustomerChangeSuccess, each time building a new
        // loader for the same id and refetching.
        loader = new CustomerDetailLoader(customerId,
                this::onCountChange,
                this::onTotalChange,
                this::onAmountChange);
        refreshDetail();
    }

    private void refreshDetail() {
        loader.loadCustomerDetail(new CustomerDetailCallback(this));
    }

    @Override
    public void initListener() {
        head.setOnClickListener(v -> CustomerInfoDetailActivity.startFromDrp(this, customerId));

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> switchTab(group, checkedId));

        viewPager.addOnPageChangeListener(new CustomerPageChangeListener(this));
    }

    @Override
    public void initView() {
        setTitle("客户详情");
        // Edit takes precedence: the delete button appears only when the edit permission is not
        // granted and the delete permission is.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7152L) == PermissionDataManager.sPermissionAllow) {
            TextView editView = new TextView(this);
            editView.setTextSize(14);
            editView.setText("编辑");
            editView.setOnClickListener(v -> CustomerInfoEditActivity.startForDrp(DRPCustomerDetailActivity.this, customerId));
            addRightItemView(editView);
        } else if (PermissionDataManager.getInstance().hasOperationPermissionForId(7153L) == PermissionDataManager.sPermissionAllow) {
            TextView editView = new TextView(this);
            editView.setTextSize(14);
            editView.setText("删除");
            addRightItemView(editView);
            editView.setOnClickListener(v -> {
                // A single-option action sheet acts as the delete confirmation; nothing is deleted
                // unless its item is clicked.
                String[] listArr = {"确定"};
                ActionSheetDialog customList = new ActionSheetDialog(this, listArr, null);
                customList.title("确认删除？")
                        .titleTextSize_SP(16)
                        .titleTextColor(Color.BLACK)
                        .show();
                customList.setOnOperItemClickL((parent, view, position, id) -> {
                    customList.dismiss();
                    showLoading();
                    // The DRP CustomerDataManager is named in full because the import refers to
                    // the crm2 sale manager; the id is sent as a string.
                    com.dalrinor.drp.manager.dataManager.CustomerDataManager.getInstance().deleteCustomers("" + customerId, new CustomerDeleteCallback(this));
                });
            });
        }
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(6);
        // loader must already have been created by initData, since it is handed to the adapter
        // here.
        viewPager.setAdapter(new DRPCustomDetailPagerAdapter(loader, getSupportFragmentManager()));
    }

    @Override
    public void onEvent() {
        // An event reruns the full initData, rebuilding the loader and refetching the detail.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
        PurchaseManager.getInstance().unregister(this);
        CustomerDataManager.getInstance().unregister(this);
        DRPContactDataManager.getInstance().unregister(this);
    }

    private void onCountChange(Integer data) {

    }

    private void onTotalChange(Integer data) {

    }

    private void onAmountChange(Integer data) {

    }

    @Override
    public void onCustomerChangeSuccess() {
        initData();
    }

    @Override
    public void onDRPContactChangeSuccess() {
        // A contact change only refetches the detail; the loader and pages stay as they are.
        refreshDetail();
    }

    void renderDetail(DRPCustomerDetailBean detail) {
        // A null detail leaves the header unchanged; otherwise customer and contact must be
        // non-null, and the bean is stored only after every view is set.
        if (detail == null) return;
        customer.setText(detail.getCustomer().getName());
        contact.setText(detail.getContact().getName());
        phone.setText(CommonUtils.normalizeListString(detail.getContact().getMobile()));
        sales_money.setText("销售金额  " + StringUtils.decimal(detail.getSaled_amount()) + "（元）");
        receive_money.setText("已收金额  " + StringUtils.decimal(detail.getReceived_amount()) + "（元）");
        not_receive_money.setText("待收金额  " + StringUtils.decimal(detail.getNot_received_amount()) + "（元）");
        sales_count.setText("销售单数  " + detail.getOrder_count());
        this.customerDetail = detail;
    }

    public String getCustomerName() {
        // Reads the displayed text rather than customerDetail, so it returns the view's initial
        // text until renderDetail has run.
        return customer.getText().toString();
    }

    private void switchTab(RadioGroup group, int checkedId) {
        // Maps the three radio buttons to pages 0 to 2; any other id leaves the pager alone.
        switch (checkedId) {
            case R.id.radioButton1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radioButton2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.radioButton3:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to request code 100 closes this screen; other replies are ignored.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
