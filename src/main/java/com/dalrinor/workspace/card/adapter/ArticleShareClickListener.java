/*
 * Forwards a tap on an article share row to the owning ArticleShareItemDelegate2's item click
 * listener, passing the bean and position captured when the row was bound.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

import com.dalrinor.workspace.card.model.bean.ArticleShareBean;

class ArticleShareClickListener implements View.OnClickListener {
    final ArticleShareItemDelegate2 owner;
    final ArticleShareBean bean;
    final int position;
    ArticleShareClickListener(ArticleShareItemDelegate2 articleShareItemDelegate2, ArticleShareBean articleShareBean, int position) { this.owner = articleShareItemDelegate2; this.bean = articleShareBean; this.position = position; }

    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets the tap; with
        // none set the tap does nothing.
        if(owner.onItemClickListener!=null)
            owner.onItemClickListener.OnItemViewClick(bean,position);
    }
}
