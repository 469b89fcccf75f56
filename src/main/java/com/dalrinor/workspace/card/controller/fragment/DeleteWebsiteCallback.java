/*
 * Completes a website delete started by CardWebsiteFragment.onItemAction. On success it drops
 * entry position from both the template list and the response list, keeping them aligned, and
 * notifies the adapter; on failure it shows the error.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteWebsiteCallback implements HttpInterface<Boolean> {

    final Integer position;
    final CardWebsiteFragment fragment;

    DeleteWebsiteCallback(CardWebsiteFragment fragment, Integer position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Boolean response) {
        fragment.dismissLoading();
        // intValue selects List.remove(int), so the entry is removed by index rather than by
        // searching for an equal Integer.
        fragment.websiteTemplates.remove(position.intValue());
        fragment.websiteResponse.getOther().remove(position.intValue());
        fragment.websiteAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onFail(String error) {
        fragment.dismissLoading();
        ToastUtils.showLongToast(error);
    }
}
