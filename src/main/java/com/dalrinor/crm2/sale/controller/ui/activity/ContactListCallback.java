/*
 * Handles one page of contacts for the list screen. Each ContactBean is transformed into a list
 * item, and loadMore decides whether the items replace the list or are added to its end. The
 * activity's shared pageInfo takes the response identity, and its page counter is rolled back when
 * a page comes back empty or the request fails.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.ContactBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

class ContactListCallback extends ResultCallBack<CommonListBean<ContactBean>> {
    final ContactListActivity activity;
    final boolean loadMore;

    ContactListCallback(ContactListActivity activity, boolean z) {
        this.activity = activity;
        this.loadMore = z;
    }

    @Override
    public void onSuccess(CommonListBean<ContactBean> listResult) {
        this.activity.dismissLoading();
        this.activity.pageInfo.identity = listResult.identity;
        ArrayList tmpList = new ArrayList<>();
        if (listResult.list != null) {
            Iterator<ContactBean> it = listResult.list.iterator();
            while (it.hasNext()) {
                tmpList.add(it.next().transform());
            }
        }
        //接口没返回数据，页码-1
        if (ListUtils.isEmpty(tmpList) && this.activity.pageInfo.page > 1) {
            this.activity.pageInfo.page--;
        }
        if (!this.loadMore) {
            this.activity.setItemsAndScrollTo(tmpList, 0);
        } else {
            this.activity.appendItems(tmpList);
        }
        ContactListActivity contactListActivity = this.activity;
        boolean z = true;
        // Only a page of exactly 20 rows passes true. For example, 20 rows gives true, while 7
        // rows or a null list gives false.
        if (listResult.list == null || listResult.list.size() != 20) {
            z = false;
        }
        contactListActivity.setEmptyStateOnUi(z);
    }

    @Override
    public void onFail(String str) {
        super.onFail(str);
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
        // Page 1 is never decremented, so the counter stays at 1 or more.
        if (this.activity.pageInfo.page > 1) {
            this.activity.pageInfo.page--;
        }
    }
}
