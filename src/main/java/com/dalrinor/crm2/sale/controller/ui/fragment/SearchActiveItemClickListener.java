/*
 * Opens the follow-up detail for a tapped search result; the item is read from the AdapterView's
 * adapter at the clicked position and cast to FollowFilterBean, so that adapter must hold that
 * type.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.crm2.sale.model.bean.FollowFilterBean;

class SearchActiveItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDialogActiveFragment fragment;

    SearchActiveItemClickListener(SearchDialogActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        FollowFilterBean followFilterBean = (FollowFilterBean) parent.getAdapter().getItem(position);
        fragment.openFollowDetail(followFilterBean);
    }
}
