/*
 * On click, hands the bound template to the hosting CardWebsiteActivity through
 * refreshFragmentItem with the argument 1; under any other context the click does nothing.
 */
package com.dalrinor.workspace.card.adapter.website;

import android.content.Context;
import android.view.View;

import com.dalrinor.workspace.card.controller.activity.CardWebsiteActivity;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;

class WebsiteClickOneListener implements View.OnClickListener {
    final EditableItemDelegate owner;
    final WebsiteTemplateBean bean;

    WebsiteClickOneListener(EditableItemDelegate owner, WebsiteTemplateBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // The view's context must be the activity itself; a wrapped context fails the instanceof
        // test and the click is dropped.
        if (context != null && context instanceof CardWebsiteActivity) {
            CardWebsiteActivity activity = (CardWebsiteActivity) context;
            activity.refreshFragmentItem(1, bean);
        }
    }
}
