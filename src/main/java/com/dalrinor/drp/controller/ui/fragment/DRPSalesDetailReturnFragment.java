/*
 * Lists sales return records (DRPSalesReturnListByIdBean) loaded in one request through the
 * presenter passed to the constructor. initView makes the first load with SalesReturnListCallback,
 * and later reloads from onRefresh use SalesReturnListReloadCallback. showReturnList rebuilds the
 * rows, adding "empty" when there are none. SalesDataManager change events, received between
 * onCreateView and onDestroy, call onRefresh.
 */
package com.dalrinor.drp.controller.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.drp.controller.adapter.SalesReturnItemConverter;
import com.dalrinor.drp.controller.adapter.items.EmptyStateAdapter;
import com.dalrinor.drp.controller.ui.activity.sales.SalesDetailPresenter;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPSalesReturnListByIdBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 销售退货单
 */
@SuppressLint("ValidFragment")
public class DRPSalesDetailReturnFragment extends DRPBaseFragment implements DRPEditListener {

  private MultiItemTypeAdapter adapter;
  private SalesDetailPresenter presenter;
  /**
   * Mixes return beans with the placeholder string "empty", hence the raw List.
   */
  private List items = new ArrayList<>();

  public DRPSalesDetailReturnFragment(SalesDetailPresenter presenter) {

    this.presenter = presenter;
  }

  @Override
  void prepareData() {
  }

  @Override
  void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new MultiItemTypeAdapter<>(getActivity(), items);
    // Registers the two row types: the return row and the empty-state row.
    adapter.addItemViewDelegate(new SalesReturnItemConverter(getContext()));
    adapter.addItemViewDelegate(
        new EmptyStateAdapter(getActivity(), 0, "销售退货单"));
    recyclerView.setAdapter(adapter);

    // The first load uses its own callback type, separate from the reload path in onRefresh.
    presenter.loadReturnList(new SalesReturnListCallback(this));
  }

  @Override
  void loadMore() {

  }

  @Override
  void registerListeners() {
    // Only the footer and load-more are turned off, which is why loadMore can stay empty. The
    // header and refresh are not changed here.
    overScrollLayout.setFooterView(null);
    overScrollLayout.setLoadMoreEnable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Registration pairs with the unregister in onDestroy; while registered, each event reloads
    // through onEvent.
    SalesDataManager.getInstance()
        .register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();


    SalesDataManager.getInstance()
        .unregister(this);
  }

  @Override
  public void onEvent() {
    onRefresh();
  }

  @Override
  void onRefresh() {
    presenter.loadReturnList(new SalesReturnListReloadCallback(this));
  }

  /**
   * Clears and refills the rows. For example, null or an empty list gives ["empty"], and 2 returns
   * give 2 rows.
   */
  final void showReturnList(List<DRPSalesReturnListByIdBean> list) {
    items.clear();
    if(list != null && list.size()>0){
      items.addAll(list);
    }
    if (items.size() == 0) {
      items.add("empty");
    }
    overScrollLayout.finishRefresh();
  }
}
