/*
 * Puts one page of orders onto ServiceMineOrderListActivity and keeps its paging state in step
 * with what the server returned.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class OrderListCallback
    extends ResultCallBack<CommonListBean<OrderSingleBean>> {

  final ServiceMineOrderListActivity activity;
  final boolean refresh;

  OrderListCallback(ServiceMineOrderListActivity activity, boolean refresh) {
    this.activity = activity;
    this.refresh = refresh;
  }

  @Override
  public void onSuccess(CommonListBean<OrderSingleBean> bean) {
    this.activity.dismissLoading();
    // The identity is copied before anything else, even when the page is empty.
    this.activity.pageInfo.identity = bean.identity;
    List models = new ArrayList<>();
    if (!ListUtils.isEmpty(bean.list)) {
      models.addAll(ModelConverter.toOrderModelsFromSingle(bean.list));
    } else if (this.activity.pageInfo.page > 1) {
      --this.activity.pageInfo.page;
    }
    // When refresh is true the rows are appended to the current list; when it is false they
    // replace the list and the view scrolls to the top.
    if (this.refresh) {
      this.activity.appendItems(models);
    } else {
      this.activity.setItemsAndScrollTo(models, 0);
    }
    // The argument is true only when this page held exactly 20 orders; a page of 19 or 0 passes
    // false.
    this.activity.setEmptyStateOnUi(models.size() == 20);
  }

  @Override
  public void onFail(String err) {
    this.activity.dismissLoading();
    super.onFail(err);
    ToastUtils.showToast(err);
    // A failed load rolls the page back the same way an empty page does.
    if (this.activity.pageInfo.page > 1) {
      --this.activity.pageInfo.page;
    }
  }
}
