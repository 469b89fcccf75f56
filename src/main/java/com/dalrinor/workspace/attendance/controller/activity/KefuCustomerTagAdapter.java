/*
 * Flow-layout adapter for kefu customer tags that delegates each tag view to
 * OutsideWorkRelateActivity.createRelationView, reached through the listener that created it.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class KefuCustomerTagAdapter extends BaseFlowLayoutAdapter<BaseCustomerModel> {
  final KefuCustomerChooseListener owner;

  KefuCustomerTagAdapter(KefuCustomerChooseListener owner1, List datas) {
    super(datas);
    owner = owner1;
  }

  @Override
  public View getView(FlowLayout parent, int position, BaseCustomerModel bean) {
    // The activity's live kefuCustomerList is passed, not the constructor's list.
    // KefuCustomerChooseListener passes that same list object, so the two agree.
    return owner.activity.createRelationView(
        owner.activity.llRelateKefuCustomer, owner.activity.kefuCustomerList, bean
    );
  }
}
