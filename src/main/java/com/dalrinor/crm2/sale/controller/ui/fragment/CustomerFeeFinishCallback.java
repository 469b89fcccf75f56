/*
 * Applies the result of a customer fee-list request to CustomerFeeFragment: both outcomes end the
 * refresh, a failure also shows the error as a toast, and success replaces the fee rows in the
 * fragment's shared items list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class CustomerFeeFinishCallback extends ResultCallBack<List<FeeListBean>> {

    final CustomerFeeFragment fragment;

    CustomerFeeFinishCallback(CustomerFeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        ToastUtils.showToast(error);
        fragment.finishRefresh();
    }

    @Override
    public void onSuccess(List<FeeListBean> feeListBeans) {
        fragment.finishRefresh();
        // The old fee rows and any earlier empty placeholder are removed first so that repeated
        // refreshes replace rather than append; any other entries in items stay in place.
        fragment.items.removeAll(fragment.feeList);
        fragment.items.remove(fragment.emptyModel);
        fragment.feeList.clear();
        if (ListUtils.isEmpty(feeListBeans)) {
            // An empty result shows a placeholder with the no-record icon instead of an empty
            // list.
            fragment.emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无费用");
            fragment.items.add(fragment.emptyModel);
        } else {
            fragment.feeList.addAll(feeListBeans);
            fragment.items.addAll(fragment.feeList);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
