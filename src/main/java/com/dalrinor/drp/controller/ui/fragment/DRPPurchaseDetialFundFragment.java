/*
 * Shows the payment records of one purchase order, with an optional first row that opens the
 * screen for adding a payment. Rows share one raw list: the add entry, DRPPaymentListBean.DataBean
 * items, or the string "empty". Loading is paged through the presenter. onRefresh restarts at page
 * 1 and showPayments rebuilds the list, while loadMore requests pageIndex and appendPayments adds
 * to the end; pageIndex advances only when a page brings rows. The add entry shows only when the
 * permission flag read at construction is true and setAddEntryVisible(true) has been called.
 * PurchaseManager and ReceiveManager change events both trigger a refresh.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.controller.adapter.AddReceiveItemDelegate;
import com.dalrinor.drp.controller.adapter.SalesFundItemDelegate;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.payment.DRPPurchasePaymentDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.PurchaseDetailViewHelper;
import com.dalrinor.drp.controller.ui.activity.receive.DRPReceiveAddActivity;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.dataManager.ReceiveManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.manager.notify.DRPReceiveOperateListener;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.permission.data.PermissionDataManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DRPPurchaseDetialFundFragment extends DRPBaseFragment implements DRPEditListener,
    DRPReceiveOperateListener {

  private MultiItemTypeAdapter adapter;
  private SalesFundItemDelegate        paymentDelegate = new SalesFundItemDelegate(getContext());
  private AddReceiveItemDelegate       addDelegate = new AddReceiveItemDelegate(getContext());
  private EmptyStateAdapter            titleDelegate = new EmptyStateAdapter(getContext(), 0, "款项");
  /**
   * Next page to request. onRefresh sets it to 1, and each page that brings rows adds one.
   */
  private int pageIndex              = 1;
  /**
   * Rows handed to the adapter in initView, in this order: the add entry first when shown, then
   * payments, or "empty" when there is neither.
   */
  private List items              = new ArrayList<>();
  /**
   * The caller's last request from setAddEntryVisible. resetItems reads it so that the entry
   * survives a refresh.
   */
  private boolean addEntryVisible = false;
  private AddReceiveItemDelegate.TextItem addEntry = new AddReceiveItemDelegate
      .TextItem("添加付款");
  private PurchaseDetailViewHelper presenter;
  /**
   * Read once when the fragment is constructed; a later permission change is not seen by this
   * instance.
   */
  private boolean permissionAllowed = PermissionDataManager.getInstance()
      .permissionAllow(7372L);

  public DRPPurchaseDetialFundFragment(PurchaseDetailViewHelper presenter) {

    this.presenter = presenter;
  }

  /**
   * Clears the rows and, when both flags hold, puts the add entry back at row 0. This keeps the
   * entry first across refreshes, before the payments are appended.
   */
  private void resetItems() {
    items.clear();
    if (permissionAllowed && addEntryVisible) {
      items.add(addEntry);
    }
  }

  @Override
  protected void initView() {
    // Delegates are created again here with the current context, replacing those built when the
    // fields were initialised.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new MultiItemTypeAdapter(getContext(), items);
    paymentDelegate = new SalesFundItemDelegate(getContext());
    addDelegate = new AddReceiveItemDelegate(getContext());
    titleDelegate = new EmptyStateAdapter(getContext(), 0, "款项");
    adapter.addItemViewDelegate(paymentDelegate);
    adapter.addItemViewDelegate(titleDelegate);
    if (permissionAllowed) {
      adapter.addItemViewDelegate(addDelegate);
    }
    adapter.addItemViewDelegate(addDelegate);
    recyclerView.setAdapter(adapter);

    // A click on a payment row opens its detail, and a click on the add row opens the add screen
    // for this order.
    paymentDelegate.setOnItemClickListener((item, position) -> openPaymentDetail(item, position));
    addDelegate.setOnItemClickListener((item, position) -> openReceiveAdd(item, position));

    onRefresh();
  }

  @Override
  void prepareData() {
    // Before any data arrives, the list holds just the add entry, or nothing.
    resetItems();
  }

  @Override
  void loadMore() {
    // Unlike onRefresh, this keeps pageIndex and requests the next page. For example, after a
    // refresh that returned rows, pageIndex is 2, so page 2 is requested.
    presenter.loadPayments(pageIndex,new PurchaseFundAppendCallback(this));
  }

  // 第一项是否为添加入口
  public boolean setupRefresh() {

    // True only when row 0 is the add entry. For example, [addEntry, payment] gives true, and
    // ["empty"] or an empty list gives false.
    return !ListUtils.isEmpty(items) && items.get(0)
        .equals(addEntry);
  }

  /*
  *
  * --------------------------------
  * Interfaces
  * --------------------------------
  *
  * */

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Listens to both managers so that purchase edits and receive changes each call onRefresh;
    // onDestroy removes both registrations.
    PurchaseManager.getInstance()
        .register(this);
    ReceiveManager.getInstance()
        .register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ReceiveManager.getInstance()
        .unregister(this);
    PurchaseManager.getInstance()
        .unregister(this);
  }

  @Override
  public void onEvent() {
    onRefresh();
  }

  @Override
  public void onReceiveChange(Type type, Long id) {
    onRefresh();
  }

  @Override
  protected void onRefresh() {
    // Reset before the request, so a refresh always fetches page 1 even after load-more has
    // advanced the index, for example from 3 back to 1.
    pageIndex = 1;
    presenter.loadPayments(pageIndex,new PurchaseFundCallback(this));
  }

  void showPayments(DRPPaymentListBean bean) {
    // Rebuilds from resetItems, so the add entry stays first. For example, with the entry visible
    // and 5 payments the result is [addEntry, p1 to p5], and pageIndex goes from 1 to 2.
    resetItems();
    if (bean != null && bean.getData()!=null && bean.getData().size() > 0) {
      items.addAll(bean.getData());
      pageIndex++;
    }
    // "empty" is added only when there is neither an entry nor a payment. With the entry visible
    // and no data, the list is just [addEntry].
    if (items.size() == 0) {
      items.add("empty");
    }
    overScrollLayout.finishRefresh();
  }

  final void appendPayments(DRPPaymentListBean bean) {
    // Adds to the existing rows without resetting them. finishLoading gets false when the page
    // brought rows and true when it was null or empty; pageIndex does not move in that case.
    if (bean != null && bean.getData()!=null && bean.getData().size() > 0) {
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
  protected void registerListeners() {

  }

  private void openPaymentDetail(Object item, int position) {
    // Assumes the clicked row is a DRPPaymentListBean.DataBean; any other type throws
    // ClassCastException.
    DRPPaymentListBean.DataBean data = (DRPPaymentListBean.DataBean) item;
    Intent intent = new Intent(getContext(), DRPPurchasePaymentDetailActivity.class);
    intent.putExtra("data", data);
    startActivity(intent);
  }

  public void setAddEntryVisible(boolean show) {
    // Without permission this does nothing, not even a notify, and the entry can never appear.
    if (permissionAllowed) {
      addEntryVisible = show;
      if (addEntryVisible) {
        // setupRefresh guards against a duplicate. For example, showing the entry twice leaves one
        // entry, and hiding it when row 0 is a payment removes nothing.
        if (!setupRefresh()) {
          items.add(0, addEntry);
        }
      } else {
        if (setupRefresh()) {
          items.remove(0);
        }
      }
      // The adapter is redrawn in full because a row was inserted or removed at index 0.
      adapter.notifyDataSetChanged();
    }
  }


  private void openReceiveAdd(Object object, int position) {
    Intent intent = new Intent(getContext(), DRPReceiveAddActivity.class);
    // Passes the purchase id from the presenter as order_id, with receive_type 1.
    intent.putExtra("order_id", presenter.getPurchaseId());
    intent.putExtra("receive_type", 1);
    startActivity(intent);
  }
}
