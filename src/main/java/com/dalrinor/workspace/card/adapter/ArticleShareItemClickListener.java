/*
 * Forwards a tap on a row bound by ArticleShareItemDelegate to that delegate's item click
 * listener, with the bean and position captured at bind time.
 */
package com.dalrinor.workspace.card.adapter;

import android.view.View;

import com.dalrinor.workspace.card.model.bean.ArticleShareBean;

class ArticleShareItemClickListener implements View.OnClickListener {
    final ArticleShareItemDelegate owner;
    final ArticleShareBean bean;
    final int position;
    ArticleShareItemClickListener(ArticleShareItemDelegate articleShareItemDelegate, ArticleShareBean articleShareBean, int position) { this.owner = articleShareItemDelegate; this.bean = articleShareBean; this.position = position; }

    public void onClick(View view) {
        // Read at click time; if no listener is set, the tap is ignored.
        if(owner.onItemClickListener!=null)
            owner.onItemClickListener.OnItemViewClick(bean,position);
    }
}
