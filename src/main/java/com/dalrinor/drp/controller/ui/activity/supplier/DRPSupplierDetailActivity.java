/*
 * Shows one supplier's header figures and a two-page pager, and offers either edit or delete
 * depending on permissions. initData reads supplierId from the Intent and, when an id is present,
 * builds the purchase-bill presenter and loads the supplier. initView then hands that presenter to
 * the pager adapter, and initListener registers for change events and links the radio group to the
 * pager. Change events for this supplier, and edit events through onEvent, fetch it again.
 * deliverSupplier and onSupplierLoaded both draw it with showSupplier. Tapping the header opens
 * the form detail screen for the same id.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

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
import com.dalrinor.drp.controller.adapter.DRPSupplierDetailPagerAdapter;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.SupplierInfoChangeListener;
import com.dalrinor.drp.model.db.bean.DBSupplier;
import com.dalrinor.permission.data.PermissionDataManager;

public class DRPSupplierDetailActivity extends EasyActionBarActivity implements SupplierInfoChangeListener, DRPEditListener {
    /**
     * Set to -1 when the Intent carried no id; in that case no presenter is built and nothing is
     * loaded.
     */
    private long supplierId;
    View head;
    TextView supplier;
    TextView tv_contact;
    TextView phone;
    TextView purchase_money;
    TextView purchase_count;
    TextView payed_money;
    TextView waitpay_money;

    ViewPager viewPager;
    RadioGroup radioGroup;
    RadioButton radioButton1;
    RadioButton radioButton2;
    /**
     * Stays null when supplierId is -1, and is still passed to the pager adapter in that case.
     */
    SupplierPurchaseBillPresenter detailData;

    void showSupplier(DBSupplier supplier2) {
        // A null supplier leaves the text already on screen unchanged.
        if (supplier2 != null) {
            supplier.setText(supplier2.getSupplier_name());
            tv_contact.setText(supplier2.getContact_name());
            phone.setText(supplier2.getContact_mobile());
            // The totals must not be null, because each one is unboxed before formatting.
            purchase_money.setText("进货金额 ￥" + (StringUtils.decimal(supplier2.getTotal_receivable_amount().doubleValue())));
            payed_money.setText("已付金额 ￥" + (StringUtils.decimal(supplier2.getTotal_payed_amount().doubleValue())));
            waitpay_money.setText("待付金额 ￥" + (StringUtils.decimal(supplier2.getTotal_payable_amount().doubleValue())));
            purchase_count.setText("进货单数 " + (StringUtils.decimal(supplier2.getTotal_order_count().intValue(), "##,###.##")));
        }
    }

    private void loadSupplier() {
        SupplierDataManager.getInstance().loadSupplierDetail(supplierId, new SupplierDetailCallback(this));
    }

    @Override
    public void initData() {
        supplierId = getIntent().getLongExtra("supplierId", -1);
        if (this.supplierId != -1) {
            // The order-count and amount results from the presenter go to two handlers whose
            // bodies are empty.
            detailData = new SupplierPurchaseBillPresenter(supplierId, data -> onOrderCountLoaded(data), data -> onAmountLoaded(data));
            loadSupplier();
        }
    }

    @Override
    public void initListener() {
        SupplierDataManager.getInstance().register(this);
        viewPager.addOnPageChangeListener(new SupplierPageChangeListener(this));
        // Radio buttons 1 and 2 select pager pages 0 and 1, and SupplierPageChangeListener is also
        // attached to the pager.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioButton1:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.radioButton2:
                    viewPager.setCurrentItem(1);
                    break;
            }
        });
        head.setOnClickListener(v -> {
            Intent intent = new Intent(DRPSupplierDetailActivity.this, DRPSupplierFormDetailActivity.class);
            intent.putExtra("supplier_id", supplierId);
            startActivity(intent);
        });
    }

    @Override
    public void initView() {
        setTitle("供应商详情");
        // Edit (permission 7159) takes precedence: delete (7160) appears only for users who lack
        // 7159, so at most one right-hand item is added.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7159L) == PermissionDataManager.sPermissionAllow.intValue()) {
            addRightItemText("编辑", (v) -> DRPSupplierEditActivity.start(DRPSupplierDetailActivity.this, supplierId));
        } else if (PermissionDataManager.getInstance().hasOperationPermissionForId(7160L) == PermissionDataManager.sPermissionAllow.intValue()) {
            addRightItemText("删除", v -> {
                final String[] stringItems = {"确定"};
                // The sheet has a single item; choosing it shows loading, starts the delete with
                // DeleteSupplierDetailCallback, and closes the sheet.
                ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
                dialog.title("确认删除？")
                        .titleTextSize_SP(16).titleTextColor(Color.BLACK)
                        .show();
                dialog.setOnOperItemClickL((parent, view1, position, id) -> {
                    showLoading();
                    SupplierDataManager.getInstance().deleteSupplier(supplierId, new DeleteSupplierDetailCallback(this));
                    dialog.dismiss();
                });
            });
        }

        viewPager.setAdapter(new DRPSupplierDetailPagerAdapter(getSupportFragmentManager(), detailData));
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_drpsupplier_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SupplierDataManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        // An edit event reuses the change path with this screen's own id, so the id check always
        // passes.
        onSupplierInfoChange(supplierId);
    }

    @Override
    public void onSupplierInfoChange(Long supplierId) {
        // The Long is unboxed for the comparison with the primitive field; events for other
        // suppliers are ignored.
        if (supplierId != null && supplierId == this.supplierId) {
            SupplierDataManager.getInstance().findSupplierAsync(supplierId, new SupplierDetailListener(this));
        }
    }

    // Lets the detail callback reach the private display method.
    static void deliverSupplier(DRPSupplierDetailActivity activity, DBSupplier supplier) {
        activity.showSupplier(supplier);
    }

    public void onSupplierLoaded(DBSupplier s) {
        // A null result closes the screen instead of drawing.
        if (s != null) {
            showSupplier(s);
        } else {
            finish();
        }
    }

    private void onOrderCountLoaded(Integer s) {
    }

    private void onAmountLoaded(Integer s) {
    }
}
