package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.workspace.oa.model.bean.ApprovalInfoBean;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.bean.ApprovalUserInfoBean;

import java.util.List;

/**
 * Reduces the approval chain to one current step before passing it on.
 */
class ApprovalInfoCallback implements HttpInterface<ApprovalUserInfoBean> {

    final OrderManager manager;
    final ResultCallBack callback;

    ApprovalInfoCallback(OrderManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApprovalUserInfoBean data) {
        // A null payload or an empty chain reaches neither onSuccess nor onFail, so the caller
        // gets no answer.
        if (data != null && !data.getApprove_info().isEmpty()) {
            List<ApprovalInfoBean> list = data.getApprove_info();
            // The list is non-empty here, so get(size - 1) is safe. The last step is
            // the fallback when every step has another status.
            ApprovalInfoBean temp = list.get(list.size() - 1);
            // Take the first step that is not started, running, rejected or cancelled; otherwise keep the last one
            for (ApprovalInfoBean pb : list) {
                // Status is compared as text, so getStatus() is turned into a String to match the
                // enum codes.
                String st = String.valueOf(pb.getStatus());
                if (st.equals(ApprovalStatusENum.NOSTART.getCode())) {
                    temp = pb;
                    break;
                } else if (st.equals(ApprovalStatusENum.RUNNING.getCode())) {
                    temp = pb;
                    break;
                } else if (st.equals(ApprovalStatusENum.REJECT.getCode())) {
                    temp = pb;
                    break;
                } else if (st.equals(ApprovalStatusENum.CANCEL.getCode())) {
                    temp = pb;
                    break;
                }
            }
            if (callback != null) {
                callback.onSuccess(temp);
            }
        }
    }

    @Override
    public void onFail(String msg) {
        if(callback != null) {
            callback.onFail(msg);
        }
    }
}
