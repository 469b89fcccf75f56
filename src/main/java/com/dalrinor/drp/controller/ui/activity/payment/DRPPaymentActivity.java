/*
 * Lists bills awaiting receipt (tab 1) or awaiting payment (tab 2) in a paged, pull-to-refresh
 * list, and lets the user tick bills and hand them to DRPBalanceActivity for settlement. initView
 * picks the starting tab from permissions, builds one adapter with a delegate for each bill kind,
 * and requests page 1 through paymentLoader. So initData must run before initView, and initView
 * before initListener, which wires the delegates initView creates. refreshList replaces the rows
 * and appendList extends them; both share items, pageIndex and the two selection copies with the
 * tab and selection handlers. Registration with PaymentManager lasts from onCreateView to
 * onDestroy, so onAddPamentSuccess can reset and reload the screen.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.drp.controller.adapter.items.ReceivableBillSelectAdapter;
import com.dalrinor.drp.controller.adapter.items.SalesBillSelectAdapter;
import com.dalrinor.drp.manager.dataManager.PaymentManager;
import com.dalrinor.drp.manager.notify.DRPAddPaymentListener;
import com.dalrinor.drp.model.bean.DRPPaymentBean;
import com.dalrinor.drp.model.bean.DRPPaymentReceiveBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.view.EmptyView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DRPPaymentActivity extends EasyActionBarActivity implements DRPAddPaymentListener {

    OverScrollLayout overScrollLayout;
    RecyclerView recyclerView;
    TextView payment;
    TextView total;
    TextView result;
    EmptyView emptyView;

    /**
     * Found in the title view inflated from drpsalestitle in initView. It is hidden when the user
     * may open only one tab.
     */
    private RadioGroup radioGroup;
    private LinearLayoutManager layoutManager;
    private ReceivableBillSelectAdapter receiveDelegate;
    /**
     * Copy of the ticked tab-2 bills, sent as the "list" extra on settle; selectedReceives below
     * does the same for tab 1.
     */
    private ArrayList<DRPPaymentBean.DataBean> selectedPayments = new ArrayList<>();
    private ArrayList<DRPPaymentReceiveBean.DataBean> selectedReceives = new ArrayList<>();

    /**
     * 1 is the receivable tab (left radio) and 2 the payable tab (right radio); it decides which
     * selection onSettleClick sends and which empty message shows.
     */
    private int tabType = 1;
    private SalesBillSelectAdapter paymentDelegate;
    /**
     * Backing list shared with the adapter. It holds DRPPaymentBean.DataBean or
     * DRPPaymentReceiveBean.DataBean items, and the adapter uses, per item, whichever of the two
     * delegates accepts it.
     */
    private List items = new ArrayList();
    /**
     * Next page number to request: 1 before anything loads, 2 after refreshList, then one more for
     * each non-empty page appended.
     */
    private int pageIndex = 1;
    private PaymentRequestDispatcher paymentLoader;

    /**
     * The registration is undone in onDestroy; while it lasts, PaymentManager can call
     * onAddPamentSuccess on this activity.
     */
    @Override
    public int onCreateView() {
        PaymentManager.getInstance().register(this);
        return R.layout.activity_drp_payment;
    }

    @Override
    public void initData() {
        paymentLoader = new PaymentRequestDispatcher();
    }

    @Override
    public void initListener() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group,checkedId));
        result.setOnClickListener(this::onSettleClick);
        paymentDelegate.setSelectionListener(this::updateSelectedPayments);
        receiveDelegate.setSelectionListener(this::updateSelectedReceives);
        overScrollLayout.setOnRefreshListener(new PaymentRefreshListener(this));
    }

    @Override
    public void initView() {
        setTitle("");
        OverScrollHelper.setup(overScrollLayout);
        View view = LayoutInflater.from(this).inflate(R.layout.drpsalestitle, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        RadioButton radioLeft = (RadioButton) view.findViewById(R.id.radioleft);
        RadioButton radioRight = (RadioButton) view.findViewById(R.id.radioright);
        radioLeft.setText("待收款");
        radioRight.setText("待付款");
        getCustomTitleView().addView(view);
        // Trace: 7130 and 7134 both allowed gives tab 1 with the switcher shown. 7130 allowed but
        // 7134 not gives tab 1 alone, with the switcher hidden and the title set. 7130 not allowed
        // gives tab 2 alone, whatever 7134 says.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7130l) ==
                PermissionDataManager.sPermissionAllow) {
            this.tabType = 1;
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7134l) !=
                    PermissionDataManager.sPermissionAllow) {
                setTitle("待收款");
                radioGroup.setVisibility(View.GONE);
            }
        } else {
            this.tabType = 2;
            this.setTitle("待付款");
            radioGroup.setVisibility(View.GONE);
        }

        // Each delegate gets the same permission check that refreshList uses for the settle button
        // of its bill kind: 7136 for DRPPaymentBean items, 7132 for receivable items.
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<Object>(this, items);
        paymentDelegate = new SalesBillSelectAdapter(PermissionDataManager.getInstance().hasOperationPermissionForId(7136l) ==
                PermissionDataManager.sPermissionAllow);
        adapter.addItemViewDelegate(paymentDelegate);
        receiveDelegate = new ReceivableBillSelectAdapter(PermissionDataManager.getInstance().hasOperationPermissionForId(7132l) ==
                PermissionDataManager.sPermissionAllow);
        adapter.addItemViewDelegate(receiveDelegate);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first page and the tab total are requested together; paymentLoader must already
        // exist here, which is why initData creates it.
        this.showLoading();
        paymentLoader.dispatch(this.tabType, this.pageIndex, new PaymentSaveCallback(this));
        this.loadTabCount(this.tabType);
    }

    /**
     * Called through PaymentManager after a payment is added. It drops all ticks, resets the
     * settle label, and reloads page 1 and the total of the current tab.
     */
    @Override
    public void onAddPamentSuccess() {
        this.showLoading();
        this.receiveDelegate.clearSelection();
        this.paymentDelegate.clearSelection();
        this.result.setText("结算(0)");
        this.pageIndex = 1;
        this.reloadFirstPage();
        this.loadTabCount(this.tabType);
    }

    /**
     * Asks for the page pageIndex points at. The index only advances in appendList when rows
     * arrive, so after an empty page the next call asks for the same page again.
     */
    final void loadNextPage() {
        paymentLoader.dispatch(this.tabType, this.pageIndex, new PaymentDeleteCallback(this));
    }

    final void reloadFirstPage() {
        this.pageIndex = 1;
        paymentLoader.dispatch(this.tabType, 1, new PaymentUpdateCallback(this));
    }

    /**
     * Adds a loaded page to the end of items. A null argument adds nothing but still updates the
     * empty hint, and any object that is not a DRPPaymentBean is cast to DRPPaymentReceiveBean.
     */
    void appendList(Object paymentData) {
        if (paymentData != null) {
            if (paymentData instanceof DRPPaymentBean) {
                List<DRPPaymentBean.DataBean> list =  (((DRPPaymentBean) paymentData).getData());
                if (list != null && list.size() > 0) {
                    // finishLoadMore gets false when rows came back and true when the page was
                    // empty or null.
                    this.pageIndex++;
                    this.items.addAll(list);
                    this.overScrollLayout.finishLoadMore(false);
                } else {
                    this.overScrollLayout.finishLoadMore(true);
                }
            } else {
                List<DRPPaymentReceiveBean.DataBean> list = ( (DRPPaymentReceiveBean)paymentData).getData();
                if (list != null && list.size() > 0) {
                    this.pageIndex++;
                    this.items.addAll(list);
                    this.overScrollLayout.finishLoadMore(false);
                } else {
                    this.overScrollLayout.finishLoadMore(true);
                }
            }
        }

        // The hint reflects the whole list, not this page, so an empty later page keeps the
        // earlier rows visible.
        if (items.size() == 0) {
            showEmptyHint();
        } else {
            hideEmpty();
        }

    }

    /**
     * Replaces items with a freshly loaded first page. Ticks are cleared even when paymentData is
     * null; in that case the old rows stay, but the refresh indicator is still stopped.
     */
    void refreshList(Object paymentData) {
        this.receiveDelegate.clearSelection();
        this.paymentDelegate.clearSelection();
        selectedPayments.clear();
        selectedReceives.clear();
        if (paymentData != null) {
            // Page 1 is now on screen, so the next load-more requests page 2.
            this.pageIndex = 2;
            this.result.setText("结算(0)");
            if (paymentData instanceof DRPPaymentBean) {
                // The bean type decides the labels. A DRPPaymentBean gets the payable-amount label
                // and a settle button shown under 7136; a receive bean gets the receivable label
                // and a button under 7132.
                this.result.setVisibility(PermissionDataManager.getInstance().hasOperationPermissionForId(7136l) ==
                        PermissionDataManager.sPermissionAllow ? View.VISIBLE : View.GONE);
                this.payment.setText("待付金额");
                List<DRPPaymentBean.DataBean> list =  (((DRPPaymentBean) paymentData).getData());
                // A null list leaves the previous rows in place, while an empty list clears them
                // and leads to the empty hint.
                if (list != null) {
                    this.items.clear();
                    this.items.addAll(list);
                    this.layoutManager.scrollToPositionWithOffset(0, 0);
                }
            } else {
                this.result.setVisibility(PermissionDataManager.getInstance().hasOperationPermissionForId(7132l) ==
                        PermissionDataManager.sPermissionAllow ? View.VISIBLE : View.GONE);
                this.payment.setText("待收金额");
                List<DRPPaymentReceiveBean.DataBean> list = ( (DRPPaymentReceiveBean)paymentData).getData();
                if (list != null) {
                    this.items.clear();
                    this.items.addAll(list);
                    this.layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }

        this.overScrollLayout.finishRefresh();

        if (items.size() == 0) {
            showEmptyHint();
        } else {
            hideEmpty();
        }
    }

    /**
     * The message is chosen by tabType alone, not by the bean type of the loaded data.
     */
    private void showEmptyHint() {
        if (this.tabType == 2) {
            this.emptyView.showMessage("暂无待付款单记录", R.mipmap.search_no_record_gray);
        } else {
            this.emptyView.showMessage("暂无待收款单记录", R.mipmap.search_no_record_gray);
        }
    }

    private void hideEmpty() {
        emptyView.hide();
    }

    /**
     * Selection callback from paymentDelegate. It shows the count on the settle button (three
     * ticked bills give "结算(3)") and keeps its own copy of the ticked beans for onSettleClick.
     */
    private void updateSelectedPayments(List<DRPPaymentBean.DataBean> selectedPayments) {
        result.setText("结算(" + selectedPayments.size() + ")");
        this.selectedPayments.clear();
        this.selectedPayments.addAll(selectedPayments);
    }

    private void updateSelectedReceives(List<DRPPaymentReceiveBean.DataBean> selectedReceives) {
        result.setText("结算(" + selectedReceives.size() + ")");
        this.selectedReceives.clear();
        this.selectedReceives.addAll(selectedReceives);
    }

    /**
     * An unknown id keeps the current tabType but still reloads. The total, the page index, both
     * delegates' ticks and both copies are reset before page 1 is requested.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioleft:
                this.tabType = 1;
                break;
            case R.id.radioright:
                this.tabType = 2;
                break;
            default:
                break;
        }
        this.loadTabCount(this.tabType);
        this.pageIndex = 1;
        this.paymentDelegate.clearSelection();
        this.receiveDelegate.clearSelection();
        selectedPayments.clear();
        selectedReceives.clear();
        this.showLoading();
        paymentLoader.dispatch(this.tabType, this.pageIndex, new PaymentSubmitCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PaymentManager.getInstance().unregister(this);
    }

    /**
     * PaymentTotalCallback receives the tab it was requested for, along with this activity.
     */
    private void loadTabCount(int tab) {
        PaymentManager.getInstance().getMoneyAmount(tab, new PaymentTotalCallback(this, tab));
    }

    /**
     * Settles only when the current tab has ticked bills: tab 1 sends selectedReceives and tab 2
     * sends selectedPayments, with "balance_type" set to the tab. With no ticks a toast asks the
     * user to choose; any other tabType value does nothing.
     */
    private void onSettleClick(View view) {
        switch (tabType) {
            case 1:
                if (selectedReceives.size() > 0) {
                    Intent intent = new Intent(DRPPaymentActivity.this, DRPBalanceActivity.class);
                    intent.putExtra("balance_type", tabType);
                    // An ArrayList goes through the Serializable overload of putExtra, so the
                    // beans inside must be Serializable.
                    intent.putExtra("list", selectedReceives);
                    startActivity(intent);
                } else {
                    ToastUtils.postToast("请选择待收款的订单");
                }
                break;
            case 2:
                if (selectedPayments.size() > 0) {
                    Intent intent = new Intent(DRPPaymentActivity.this, DRPBalanceActivity.class);
                    intent.putExtra("balance_type", tabType);
                    intent.putExtra("list", selectedPayments);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请选择待付款的订单");
                }
                break;
        }
    }

}
