/*
 * Shows a read-only purchase order with its payment and return lists in a two-page ViewPager,
 * whose tabs are a radio group. One PurchaseDetailViewHelper, built in initData from the purchase
 * id, is shared by both fragments and the pager adapter; it loads the detail, fills the form and
 * reports payment and return counts back into the tab labels. The activity reloads the detail
 * whenever PurchaseManager or ReceiveManager notifies it, registering in onCreate and
 * unregistering in onDestroy. Once a detail arrives, the order number, the creator line and, with
 * permission, an edit button leading to DRPEditPurchaseReturnActivity are set up.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.drp.controller.adapter.DRPPurchaseDetailPagerAdapter;
import com.dalrinor.drp.controller.ui.fragment.DRPPurchaseDetailReturnFragment;
import com.dalrinor.drp.controller.ui.fragment.DRPPurchaseDetialFundFragment;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class DRPPurchaseDetailActivity extends EasyActionBarActivity implements DRPEditListener, DRPReceiveOperateListener {

    private long purchaseId;

    DRPPurchaseDetailBean purchaseDetail;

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

    private PurchaseDetailViewHelper purchaseDetailLoader;
    private List<Fragment> fragments;
    private DRPPurchaseDetialFundFragment fundFragment;
    private DRPPurchaseDetailReturnFragment returnFragment;
    private DRPPurchaseDetailPagerAdapter pagerAdapter;
    /**
     * Stays -1 until the first return count arrives.
     */
    private int returnCount = -1;

    /**
     * Caches the layout's original return tab text so that showReturnCount can restore it.
     */
    private CharSequence returnLabel;

    // Gives the detail load callback access to the private showPurchaseDetail
    static void access$6600(DRPPurchaseDetailActivity activity, DRPPurchaseDetailBean bean) {
        activity.showPurchaseDetail(bean);
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_drp_salesdetail;
    }

    @Override
    public void initData() {
        purchaseId = getLong("purchase_id");
        // The loader must exist before initView, since setupPager hands it to both fragments and
        // to the adapter.
        purchaseDetailLoader = new PurchaseDetailViewHelper(purchaseId, this::showPaymentCount, this::showReturnCount);
    }

    @Override
    public void initListener() {
        // Only the two known radio ids move the pager; any other checked id is ignored.
        radioGroup.setOnCheckedChangeListener((radioGroup, resId)->{
            switch (resId){
                case R.id.radioButton1:{
                    viewPager.setCurrentItem(0);
                    break;
                }
                case R.id.radioButton2:{
                    viewPager.setCurrentItem(1);
                    break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void initView() {
        setTitle("进货单");
        drpBaseView.setViewEditable(false);
        setupPager();
        // The pager and its fragments are created before the first load starts.
        loadPurchaseDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets edits and receive changes trigger onEvent and onReceiveChange, which
        // both reload the detail; onDestroy removes both registrations.
        PurchaseManager.getInstance().register(this);
        ReceiveManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PurchaseManager.getInstance().unregister(this);
        ReceiveManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        loadPurchaseDetail();
    }

    @Override
    public void onReceiveChange(Type type, Long aLong) {
        loadPurchaseDetail();
    }

    public void setupPager(){
        // 设置pagerAdapter
        fragments = new ArrayList<>();
        fundFragment = new DRPPurchaseDetialFundFragment(purchaseDetailLoader);
        returnFragment = new DRPPurchaseDetailReturnFragment(purchaseDetailLoader);
        fragments.add(fundFragment);
        fragments.add(returnFragment);
        pagerAdapter = new DRPPurchaseDetailPagerAdapter(purchaseDetailLoader, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void showReturnCount(Integer count){
        // Captured on the first call, before any count overwrites the text, so a later count of
        // zero can bring it back.
        if (returnLabel == null) {
            returnLabel = radioButton2.getText();
        }
        returnCount = count;
        // A count of zero or less restores the layout's original return tab label. The payment tab
        // shows any count, including zero.
        if (returnCount > 0){
            radioButton2.setText("退货单("+count+")");
        } else {
            radioButton2.setText(returnLabel);
        }
    }

    private void showPaymentCount(Integer count){
        radioButton1.setText("款项("+count+")");
    }

    private void loadPurchaseDetail(){
        showLoading();
        // The result comes back through a DetailLoadCallback that holds this activity.
        purchaseDetailLoader.loadPurchaseDetail(purchaseId, new DetailLoadCallback(this));
    }

    private void showPurchaseDetail(DRPPurchaseDetailBean purchaseDetail){
        // A null detail leaves the screen unchanged.
        if (purchaseDetail != null) {
            // The creator's user info is fetched asynchronously by the detail's insert_uid.
            UserDataManager.getInstance().getUserInfo(purchaseDetail.getInsert_uid(), new PurchaseDetailUserListener(this, purchaseDetail));
            order.setText(purchaseDetail.getOrder_no());
            // Long-pressing the order number copies its text to the clipboard and shows a toast.
            order.setOnLongClickListener(v -> {
                ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cbm.setText(order.getText());
                ToastUtils.showToast("复制成功");
                return false;
            });
            // The shared loader fills the read-only form from the loaded detail.
            purchaseDetailLoader.fillView(purchaseDetail, drpBaseView);
            addEditButton();
        }
    }

    public void updateFundStatus(DRPPurchaseDetailBean purchaseDetail){
        // The payment fragment's add entry is visible only while the status is below 3, the same
        // threshold under which the edit screen stays editable.
        fundFragment.setAddEntryVisible(purchaseDetail.getOrder_status() <3);
    }

    public void showCreator(DRPPurchaseDetailBean purchaseDetail, DBUserInfo user){
        // Produces the username, a space, the insert time as yyyy.MM.dd HH:mm:ss, and then the 创建
        // suffix.
        customer.setText(user.getUsername()+" "+ TimeUtils2.formatWithPattern(purchaseDetail.getInsert_time(), "yyyy.MM.dd HH:mm:ss")+" 创建");
    }

    private void addEditButton(){
        // Only an allow result adds the edit button; any other result clears the custom action bar
        // items.
        int permission = PermissionDataManager.getInstance().hasOperationPermissionForId(7169L);
        if (permission == PermissionDataManager.sPermissionAllow.intValue()) {
            addRightItemText("编辑", view->{
                Intent intent = new Intent(this, DRPEditPurchaseReturnActivity.class);
                // The edit activity reads these extras as its "data" bean and its origin id.
                intent.putExtra("data", purchaseDetail);
                intent.putExtra("id", purchaseId);
                startActivity(intent);
            });
        } else {
            getCustomItemsView().removeAllViews();
        }
    }
}
