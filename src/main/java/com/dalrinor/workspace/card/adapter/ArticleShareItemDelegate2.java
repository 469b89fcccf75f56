/*
 * Binds an ArticleShareBean into a share row. The first image becomes the thumbnail, then the
 * text, image count, share time and four counters are filled, and a fresh click listener reports
 * the bean and position. isForViewType selects this row by the ArticleShareBean type, which is
 * what lets convert cast the item without checking.
 */
package com.dalrinor.workspace.card.adapter;

import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.utils.DateUtils2;
import com.dalrinor.workspace.card.model.bean.ArticleShareBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 文章分享适配器
 */

public class ArticleShareItemDelegate2 extends BaseItemViewType implements ItemViewDelegate<Object> {


    @Override
    public void convert(ViewHolder holder, Object item, int position) {

        // The cast depends on isForViewType having matched; an item of any other type would throw
        // ClassCastException here.
        ArticleShareBean articleShareBean = (ArticleShareBean) item;

        // Only the first image becomes the thumbnail. A null or empty list clears it.
        ImageView iv_image_share = holder.getView(R.id.iv_image_share);
        if (!ListUtils.isEmpty(articleShareBean.getImages())) {
            ImageUtils.display(holder.getConvertView().getContext(), iv_image_share, articleShareBean.getImages().get(0));
        } else {
            // Rows are recycled, so without this reset a reused view would keep the previous
            // item's thumbnail.
            iv_image_share.setImageDrawable(null);
        }

        holder.setText(R.id.tv_article_detail, articleShareBean.getContent());


        // A null list and an empty list are treated differently: only null shows the no-images
        // text, while an empty list shows a count, e.g. [] gives "共0张".
        if (articleShareBean.getImages() == null) {
            holder.setText(R.id.tv_image_num, "没有图片");
        } else {
            holder.setText(R.id.tv_image_num, "共" + articleShareBean.getImages().size() + "张");
        }

        // The pattern has a space at each end, and "分享" is appended straight after the formatted
        // time.
        holder.setText(R.id.tv_share_time, DateUtils2.formatTime(articleShareBean.getUpdate_time(),
                " yyyy.MM.dd HH:mm:ss ") + "分享");
        holder.setText(R.id.tv_browse_num , articleShareBean.getBrowse_num() + "");
        holder.setText(R.id.tv_relay_num , articleShareBean.getRelay_num() + "");
        holder.setText(R.id.tv_thumb_up_num , articleShareBean.getZan_num() + "");
        holder.setText(R.id.tv_receive_guest_num , articleShareBean.getCustomer_num() + "");


        // A new listener is attached on every bind, so a recycled row reports its current bean and
        // position rather than those from an earlier bind.
        holder.getConvertView().setOnClickListener(new ArticleShareClickListener(this, articleShareBean, position));
    }


    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ArticleShareBean;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_image_share;
    }
}
