/*
 * Opens the customer detail for a tapped white-list entry, first storing itemList.get(position) as
 * the fragment's selectedItem and then calling openCustomerDetail.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.core.utils.BaseItemViewType;

class WhiteListItemClickListener implements BaseItemViewType.OnItemViewClickListener {
    final SearchDialogWhiteListFragment fragment;

    WhiteListItemClickListener(SearchDialogWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnItemViewClick(Object data, int position) {
        fragment.selectedItem = fragment.itemList.get(position);
        fragment.openCustomerDetail();
    }
}
