/*
 * Renders type-7 website template items as two side-by-side halves, each with an image, title and
 * description. The left half reads entry 0 of the content's info list and the right half reads
 * entry 1. The flow matches the type-6 delegate but uses the views whose ids end in 4.
 * super.convert runs first, and the image width is halved so that loaded bitmaps are scaled to fit
 * one half.
 */
package com.dalrinor.workspace.card.adapter.website;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WebsiteDualImageTitleDescVariantDelegate extends EditableItemDelegate {
    @Override
    public boolean isForViewType(WebsiteTemplateBean item, int position) {
        return item.getType() == 7;
    }

    @Override
    public void convert(ViewHolder holder, WebsiteTemplateBean item, int position) {
        super.convert(holder, item, position);

        {
            // Both containers hold children with identical ids, so each search starts from its own
            // container.
            View leftView = holder.getView(R.id.itemTypeLeft);
            ImageView mImageView = (ImageView) leftView.findViewById(R.id.websiteImageView4);
            TextView mTextView = (TextView) leftView.findViewById(R.id.websiteTextView4);
            TextView mSubTextView = (TextView) leftView.findViewById(R.id.websiteSubTextView4);

            // Null content or an empty list leaves the left half as the recycled row last showed
            // it; only the right half has a clearing branch.
            if (item.getContent() != null && item.getContent().getInfoList().size() > 0) {
                WebsiteTemplateInBean bean = item.getContent().getInfoList().get(0);
                loadImage(mImageView.getContext(), bean.getImg(), mImageView);

                mTextView.setText(bean.getTitle());
                mSubTextView.setText(bean.getDescription());
            }
        }

        {
            // Right-hand container, looked up the same way as the left.
            View leftView = holder.getView(R.id.itemTypeRight);
            ImageView mImageView = (ImageView) leftView.findViewById(R.id.websiteImageView4);
            TextView mTextView = (TextView) leftView.findViewById(R.id.websiteTextView4);
            TextView mSubTextView = (TextView) leftView.findViewById(R.id.websiteSubTextView4);

            // The right half needs a second entry. With only one entry, the right half is
            // cleared.
            if (item.getContent() != null && item.getContent().getInfoList().size() > 1) {
                WebsiteTemplateInBean bean = item.getContent().getInfoList().get(1);
                loadImage(mImageView.getContext(), bean.getImg(), mImageView);

                mTextView.setText(bean.getTitle());
                mSubTextView.setText(bean.getDescription());
            } else {
                clearHalf(mImageView, mTextView, mSubTextView);
            }
        }
    }

    // two items share one row, so each image gets half the width
    @Override
    protected Integer getImageWidth(Context context) {
        // For example, a base width of 720 gives 360; odd widths lose the remainder.
        return super.getImageWidth(context) / 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_website_type6;
    }
}
