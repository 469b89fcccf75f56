/*
 * Shows the payment records of one sales order, with an optional first row for adding a payment.
 * Rows share one raw list of the add entry, DRPPaymentListBean.DataBean items, or "empty". Paging
 * goes through presenter.loadPaymentList: onRefresh resets to page 1 and showPayments rebuilds the
 * list, while loadMore requests pageIndex and appendPayments adds to the end. The add entry needs
 * both the permission flag read at construction and setAddEntryVisible(true). Clicks reach this
 * class two ways: through the delegate listeners and through the adapter's own
 * OnItemClickListener, which is this class. SalesDataManager and ReceiveManager events both
 * trigger a refresh.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.controller.adapter.AddReceiveItemDelegate;
import com.dalrinor.drp.controller.adapter.SalesFundItemDelegate;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.payment.DRPSalesPaymentDetailActivity;
import com.dalrinor.drp.controller.ui.activity.receive.DRPReceiveAddActivity;
import com.dalrinor.drp.controller.ui.activity.sales.SalesDetailPresenter;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.permission.data.PermissionDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 款项（回款）
 */
@SuppressLint("ValidFragment")
public class DRPSalesDetailFundFragment extends DRPBaseFragment implements DRPEditListener,
    DRPReceiveOperateListener, MultiItemTypeAdapter.OnItemClickListener {

  private MultiItemTypeAdapter adapter;
  private SalesFundItemDelegate paymentDelegate;
  private AddReceiveItemDelegate addDelegate;
  private EmptyStateAdapter titleDelegate;
  /**
   * Next page to request. It starts at 1 and onRefresh sets it back to 1.
   */
  private int pageIndex = 1;
  private List items = new ArrayList<>();
  private SalesDetailPresenter presenter;
  /**
   * The caller's last request from setAddEntryVisible, read by resetItems so that the entry
   * survives a refresh.
   */
  private boolean addEntryVisible = false;
  private AddReceiveItemDelegate.TextItem addEntry = new AddReceiveItemDelegate
      .TextItem("添加回款");

  /**
   * Evaluated once when the fragment is constructed; later permission changes are not picked up.
   */
  private boolean permissionAllowed = PermissionDataManager.getInstance()
      .permissionAllow(7368L);

  public DRPSalesDetailFundFragment(SalesDetailPresenter presenter) {

    this.presenter = presenter;
  }

  /**
   * Clears the rows and, when both flags hold, puts the add entry back at row 0 before payments
   * are appended.
   */
  private void resetItems() {
    items.clear();
    if (permissionAllowed && addEntryVisible) {
      items.add(addEntry);
    }
  }

  @Override
  void prepareData() {
    resetItems();
  }

  @Override
  void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new MultiItemTypeAdapter(getContext(), items);
    // Row clicks go to onItemClick below, in addition to the delegate listeners set at the end of
    // this method.
    adapter.setOnItemClickListener(this);
    paymentDelegate = new SalesFundItemDelegate(getContext());
    addDelegate = new AddReceiveItemDelegate(getContext());
    titleDelegate = new EmptyStateAdapter(getContext(), 0, "款项");
    adapter.addItemViewDelegate(paymentDelegate);
    adapter.addItemViewDelegate(titleDelegate);
    if (permissionAllowed) {
      adapter.addItemViewDelegate(addDelegate);
    }
    recyclerView.setAdapter(adapter);
    // The first load calls the presenter directly with SalesFundCallback at the current pageIndex,
    // rather than going through onRefresh.
    presenter.loadPaymentList(pageIndex, new SalesFundCallback(this));

    paymentDelegate.setOnItemClickListener((item, position) -> openPaymentDetail(item, position));
    addDelegate.setOnItemClickListener((item, position) -> openReceiveAdd(item, position));
  }

  @Override
  void loadMore() {
    // Requests pageIndex without resetting it, and uses the append callback so the rows are added
    // rather than replaced.
    presenter.loadPaymentList(pageIndex, new SalesFundAppendCallback(this));
  }

  // 第一项是否为添加入口
  public boolean setupRefresh() {

    // True only when row 0 is the add entry. For example, [addEntry, payment] gives true, and
    // ["empty"] gives false.
    return !ListUtils.isEmpty(items) && items.get(0)
        .equals(addEntry);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Registered so that sales edits and receive changes both call onRefresh; onDestroy removes
    // both registrations.
    SalesDataManager.getInstance()
        .register(this);
    ReceiveManager.getInstance()
        .register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SalesDataManager.getInstance()
        .unregister(this);
    ReceiveManager.getInstance()
        .unregister(this);
  }

  @Override
  public void onEvent() {
    onRefresh();
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves long presses unconsumed.
    return false;
  }

  /**
   * Only row 0, when it is the add entry, reacts. It launches the add screen with receive_type 3, as
   * openReceiveAdd does, and other rows are ignored here.
   */
  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    if (position == 0 && setupRefresh()) {
      Intent intent = new Intent(getContext(), DRPReceiveAddActivity.class);
      intent.putExtra("order_id", presenter.getSalesId());
      intent.putExtra("receive_type", 3);
      startActivity(intent);
    }
  }

  @Override
  public void onReceiveChange(Type type, Long order_id) {
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // Always restarts at page 1. For example, after loading pages 1 and 2 the index is 3, and a
    // refresh brings it back to 1.
    pageIndex = 1;
    presenter.loadPaymentList(pageIndex, new SalesFundRefreshCallback(this));
  }

  void showPayments(DRPPaymentListBean bean) {
    resetItems();
    // Only a non-null data list is required here, unlike appendPayments. An empty list adds
    // nothing but still moves pageIndex from 1 to 2.
    if (bean != null && bean.getData() != null) {
      items.addAll(bean.getData());
      pageIndex++;
    }
    // With the entry visible and no data, the list is [addEntry] and "empty" is not added; with
    // the entry hidden, it is ["empty"].
    if (items.size() == 0) {
      items.add("empty");
    }
    overScrollLayout.finishRefresh();
  }

  final void appendPayments(DRPPaymentListBean bean) {
    // Keeps the existing rows. finishLoading gets false when rows arrived and true when the page
    // was null or empty, and pageIndex stays unchanged in that case.
    if (bean != null && bean.getData() != null && bean.getData()
        .size() > 0) {
      items.addAll(bean.getData());
      pageIndex++;
      overScrollLayout.finishLoading(false);
    } else {
      overScrollLayout.finishLoading(true);
    }
    if (items.size() == 0) {
      items.add("empty");
    }
  }

  @Override
  void registerListeners() {

  }

  private void openPaymentDetail(Object object, int position) {
    // Assumes the clicked row is a DRPPaymentListBean.DataBean; any other type throws
    // ClassCastException.
    DRPPaymentListBean.DataBean temp = (DRPPaymentListBean.DataBean) object;
    Intent intent = new Intent(getContext(), DRPSalesPaymentDetailActivity.class);
    intent.putExtra("data", temp);
    startActivity(intent);
  }

  public void setAddEntryVisible(boolean show) {
    // Without permission this is a no-op, including the notify.
    if (permissionAllowed) {
      addEntryVisible = show;
      if (addEntryVisible) {
        // setupRefresh prevents a second entry from being inserted, and prevents a payment at row
        // 0 from being removed.
        if (!setupRefresh()) {
          items.add(0, addEntry);
        }
      } else {
        if (setupRefresh()) {
          items.remove(0);
        }
      }
      adapter.notifyDataSetChanged();
    }
  }

  private void openReceiveAdd(Object item,int position){

    Intent intent = new Intent(getContext(), DRPReceiveAddActivity.class);
    // Uses the sales id from the presenter as order_id, with receive_type 3.
    intent.putExtra("order_id", presenter.getSalesId());
    intent.putExtra("receive_type", 3);
    startActivity(intent);
  }
}
