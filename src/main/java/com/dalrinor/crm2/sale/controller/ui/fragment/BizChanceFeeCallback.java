/*
 * Applies the result of a business chance fee list request to the fee fragment's shared items
 * list. The refresh indicator ends on both outcomes. On failure the message is toasted and the
 * current rows stay. On success the old fee rows and any empty-state row are swapped for the new
 * fees or a fresh empty-state row.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.model.vo.CRMEmptyTypeModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.List;

class BizChanceFeeCallback extends ResultCallBack<List<FeeListBean>> {
    final BizChanceDetailFeeFragment feeFragment;

    BizChanceFeeCallback(BizChanceDetailFeeFragment feeFragment) {
        this.feeFragment = feeFragment;
    }


    @Override
    public void onFail(String text) {
        super.onFail(text);
        ToastUtils.showToast(text);
        feeFragment.finishRefresh();
    }

    @Override
    public void onSuccess(List<FeeListBean> args) {
        feeFragment.finishRefresh();
        // The old fee rows are removed from items before feeList is cleared, because removeAll
        // uses feeList to know which rows to drop.
        feeFragment.items.removeAll(feeFragment.feeList);

        feeFragment.items.remove(feeFragment.emptyModel);
        feeFragment.feeList.clear();

        // Example: a reply with no fees leaves items holding one new empty-state row. A reply with
        // three fees adds those three rows and no empty-state row.
        if (ListUtils.isEmpty(args)) {
            feeFragment.emptyModel = new CRMEmptyTypeModel(R.drawable.search_no_record_gray, "暂无费用");
            feeFragment.items.add(feeFragment.emptyModel);
        } else {
            feeFragment.feeList.addAll(args);
            feeFragment.items.addAll(feeFragment.feeList);
        }

        feeFragment.adapter.notifyDataSetChanged();
    }
}
