/*
 * Renders ArticleShareBean rows in a multi-type RecyclerView adapter. isForViewType claims
 * ArticleShareBean items, convert fills the title, a formatted share time and four counters into
 * item_article_share, and each row's tap goes through ArticleShareItemClickListener to the
 * delegate's item listener.
 */
package com.dalrinor.workspace.card.adapter;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 文章分享
 */

public class ArticleShareItemDelegate extends BaseItemViewType implements ItemViewDelegate<Object> {


    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The cast relies on the adapter calling convert only for items this delegate accepted in
        // isForViewType.
        ArticleShareBean bean = (ArticleShareBean) item;
        holder.setText(R.id.tv_article_title, bean.getTitle());
        holder.setText(R.id.tv_share_time, TimeUtils2.formatTimeWithPattern(bean.getUpdate_time(), " yyyy.MM.dd HH:mm:ss ")+"推荐");
        // Concatenating with an empty string turns each count into the String that
        // ViewHolder.setText takes.
        holder.setText(R.id.tv_browse_num, ""+bean.getBrowse_num());
        holder.setText(R.id.tv_relay_num, ""+bean.getRelay_num());
        holder.setText(R.id.tv_thumb_up_num, ""+bean.getZan_num());
        holder.setText(R.id.tv_receive_guest_num, ""+bean.getCustomer_num());
        // A new listener per bind captures this row's bean and position, replacing the one left by
        // the view's previous item.
        holder.getConvertView().setOnClickListener(new ArticleShareItemClickListener(this,bean, position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (item instanceof ArticleShareBean) {
            return true;
        } else {
            return false;

        }

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article_share;
    }


}
