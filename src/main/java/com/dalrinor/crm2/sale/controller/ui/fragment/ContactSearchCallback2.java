/*
 * Applies one page of contact search results to the search fragment. pageInfo.id set to 0 marks a
 * first load, which replaces the list and redraws the count header. Any other value is treated as
 * a load-more, which appends rows and ends the load-more state. The page counter steps back when a
 * page comes back empty or fails, so the next request asks for that page again. Mobile strings are
 * normalized before the rows are stored.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.utils.CommonUtils;

class ContactSearchCallback2 extends ResultCallBack<ContactFilterListBean> {
    final SearchDialogContactFragment searchFragment;

    ContactSearchCallback2(SearchDialogContactFragment searchFragment1) {
        this.searchFragment  = searchFragment1;
    }


    @Override
    public void onSuccess(ContactFilterListBean listBean) {

        // nothing more on this page: step back so the next load asks for it again
        if (ListUtils.isEmpty(listBean.list)) {
            // Example: page 3 returns no rows, page becomes 2, and the next load-more asks for
            // page 3 again. Page 1 is never lowered.
            if (searchFragment.pageInfo.page > 1) {
                searchFragment.pageInfo.page--;
            }
        }

        if (!ListUtils.isEmpty(listBean.list)) {
            // Each row's mobile is rewritten in place with CommonUtils.normalizeListString before
            // the row enters contactList.
            for (int i = 0; i < listBean.list.size(); i++) {
                listBean.list.get(i).mobile = CommonUtils.normalizeListString(listBean.list.get(i).mobile);
            }
        }

        // The identity from the reply is kept in pageInfo, so the next page request carries it.
        searchFragment.pageInfo.identity = listBean.identity;
        // Only a first load drops the earlier rows. A load-more keeps them and appends.
        if (searchFragment.pageInfo.id == 0) {
            searchFragment.contactList.clear();
        }
        searchFragment.contactList.addAll(listBean.list);


        // The empty state is judged on the whole accumulated list, not on this page alone.
        if (searchFragment.contactList.isEmpty()) {
            searchFragment.tvCustomerCount.setText("");
            searchFragment.ptrlCmSerch.setVisibility(View.GONE);
            searchFragment.tvCustomerCount.setVisibility(View.GONE);
            searchFragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            // The count header and view visibility change only on a first load, so a load-more
            // leaves the total count shown at the start.
            if (searchFragment.pageInfo.id == 0) {
                searchFragment.tvCustomerCount.setVisibility(View.VISIBLE);
                searchFragment.tvCustomerCount.setText(searchFragment.getTipTitle(searchFragment.searchType, listBean.total_count));
                searchFragment.ptrlCmSerch.setVisibility(View.VISIBLE);
                searchFragment.llyEmptyViewSearch.setVisibility(View.GONE);
            }
        }
        // The keyword and search type are passed to the adapter before the refresh, so the redrawn
        // rows highlight the current search.
        searchFragment.adapter.setKeyword(searchFragment.searchKeyword);
        searchFragment.adapter.setHighlightType(searchFragment.searchType);
        searchFragment.adapter.notifyDataSetChanged();


        // The load-more state is ended only for a load-more, matching the id test used elsewhere
        // in this method.
        if (searchFragment.pageInfo.id != 0) {
            searchFragment.ptrlCmSerch.loadMoreFinish(0);
        }
    }

    @Override
    public void onFail(String text) {
        super.onFail(text);
        if (searchFragment.pageInfo.id != 0) {
            searchFragment.ptrlCmSerch.loadMoreFinish(1);
        }

        // Example: the request for page 2 fails, page returns to 1, and a retry asks for page 2
        // again.
        if (searchFragment.pageInfo.page > 1) {
            searchFragment.pageInfo.page--;
        }
    }
}
