/*
 * Shows one sales order as read-only, with a header and a two-tab pager holding the fund and
 * return fragments. initData reads sales_id and builds a SalesDetailPresenter whose two count
 * callbacks relabel the tabs. initView creates the fragments and calls refreshData, which loads
 * the order through the presenter, and showSalesDetail fills the header and base view and stores
 * the order for editing. Between onCreate and onDestroy the activity is registered with
 * SalesDataManager and ReceiveManager, and their sales and receipt events reload the order. The
 * radio group and the pager keep each other's selection in step.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.drp.controller.adapter.DRPSalesDetailPagerAdapter;
import com.dalrinor.drp.controller.ui.fragment.DRPSalesDetailFundFragment;
import com.dalrinor.drp.controller.ui.fragment.DRPSalesDetailReturnFragment;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.bean.DRPSalesDetailBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.model.UserDataManager;

import java.util.ArrayList;
import java.util.List;

public class DRPSalesDetailActivity extends EasyActionBarActivity implements DRPEditListener, DRPReceiveOperateListener {

    DRPBaseView drpBaseView;
    RadioGroup radioGroup;
    ViewPager viewPager;
    RadioButton radioButton1;
    RadioButton radioButton2;
    TextView order;
    TextView customer;
    TextView tv2Value;
    TextView tv2;
    TextView tv3Value;
    TextView tv3;
    TextView tv4Value;
    TextView tv4;

    private long salesId;
    /**
     * Holds the last order shown, which the edit menu passes to the edit screen as the "data"
     * extra.
     */
    DRPSalesDetailBean salesDetail;
    private SalesDetailPresenter presenter;

    private DRPSalesDetailPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private DRPSalesDetailFundFragment fundFragment;
    private DRPSalesDetailReturnFragment returnFragment;

    /**
     * Stays -1 until the presenter first reports a return count.
     */
    private int returnCount = -1;

    /**
     * The layout's original return tab text, captured once so that a count of zero can restore it.
     */
    private CharSequence returnLabel;

    void showSalesDetail(DRPSalesDetailBean data) {
        // Null data leaves the header, the base view and the menu unchanged.
        if (data != null) {
            order.setText(data.getOrder_no());
            // A long press copies the order number to the clipboard. Returning false means the
            // long click is not consumed.
            order.setOnLongClickListener(v -> {
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                final CharSequence m = order.getText();
                manager.setText(m);
                ToastUtils.showToast("复制成功");
                return false;
            });
            String s = TimeUtils2.formatTimeWithPattern(data.getInsert_time(), "yyyy.MM.dd HH:mm:ss");
            // The creator's username is followed directly by the time in yyyy.MM.dd HH:mm:ss
            // format and the created suffix, with no separator between them.
            customer.setText(UserDataManager.getInstance().getUserInfo(data.getInsert_uid()).getUsername() + s + "创建");
            // 填写内容信息
            presenter.fillSalesView(data, drpBaseView);
            // Stored before updateEditMenu so that the edit intent carries the order just shown.
            this.salesDetail = data;

            updateEditMenu();
        }
    }

    private void updateEditMenu() {
        // The edit item is added only when the permission check returns the allow value; any other
        // result clears the custom items.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7167L) == PermissionDataManager.sPermissionAllow) {
            addRightItemText("编辑", (v) -> {
                Intent intent = new Intent(DRPSalesDetailActivity.this, DRPEditSalesReturnActivity.class);
                intent.putExtra("data", salesDetail);
                startActivity(intent);
            });
        } else {
            getCustomItemsView().removeAllViews();
        }
    }

    private void refreshData() {
        showLoading();
        // 获取销售主信息
        presenter.loadSalesDetail(new SalesDetailBindListener(DRPSalesDetailActivity.this));
    }

    public void initFragments() {
        fragments = new ArrayList<>();

        // Both fragments share the presenter, and adding them in this order makes fund page 0 and
        // return page 1, matching the radio buttons.
        fundFragment = new DRPSalesDetailFundFragment(presenter);
        returnFragment = new DRPSalesDetailReturnFragment(presenter);

        fragments.add(fundFragment);
        fragments.add(returnFragment);

        pagerAdapter = new DRPSalesDetailPagerAdapter(presenter, getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData() {
        // The id is read before the presenter is built, because the presenter is constructed with
        // it.
        this.salesId = getLong("sales_id");
        presenter = new SalesDetailPresenter(salesId, this::showFundCount, this::showReturnCount);
    }

    @Override
    public void initListener() {
        // 滑动设置监听
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Selecting a radio button moves the pager to the matching page.
            switch (checkedId) {
                case R.id.radioButton1:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.radioButton2:
                    viewPager.setCurrentItem(1);
                    break;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动时
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping checks the matching radio button, which in turn sets the pager to the
                // page it already shows.
                switch (position) {
                    case 0:
                        radioButton1.setChecked(true);
                        break;
                    case 1:
                        radioButton2.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initView() {
        setTitle("销售单");
        // The detail view is always read-only; editing happens in DRPEditSalesReturnActivity.
        drpBaseView.setViewEditable(false);
        // 初始化Fragment
        initFragments();

        // Loading starts after initFragments, so the fragments and adapter exist when the data
        // arrives.
        refreshData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by unregistration in onDestroy, so events reach only a live
        // activity.
        SalesDataManager.getInstance().register(this);
        ReceiveManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
        ReceiveManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        // Any sales edit event reloads the whole order.
        refreshData();
    }

    @Override
    public void onReceiveChange(Type type, Long orderId) {
        // 收款变更后重新拉取数据
        refreshData();
    }

    public void updateFundEditable(DRPSalesDetailBean data) {
        // New fund entries can be added only while the order's status is below 3.
        fundFragment.setAddEntryVisible(data.getOrder_status() < 3);
    }

    private void showFundCount(Integer count) {
        // For example, a count of 2 gives "款项(2)".
        radioButton1.setText("款项(" + count + ")");
    }

    private void showReturnCount(Integer count) {
        if (returnLabel == null) {
            returnLabel = radioButton2.getText();
        }
        returnCount = count;
        // A count of zero restores the layout's original return tab label.
        if (returnCount > 0) {
            // For example, a count of 3 gives "退货(3)".
            radioButton2.setText("退货(" + count + ")");
        } else {
            radioButton2.setText(returnLabel);
        }
    }

    @Override
    public int onCreateView() {
        // Layout that holds the header texts, the base view, the radio group and the pager.
        return R.layout.activity_drp_salesdetail;
    }
}
