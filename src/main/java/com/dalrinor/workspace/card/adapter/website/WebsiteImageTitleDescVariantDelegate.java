/*
 * Renders type-4 website template items as one image with a title and a description from the first
 * info-list entry. It uses the views whose ids end in 4. super.convert runs first, and
 * getImageWidth is not overridden, so images use the base width. Any entries after the first are
 * not shown.
 */
package com.dalrinor.workspace.card.adapter.website;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WebsiteImageTitleDescVariantDelegate extends EditableItemDelegate {
    @Override
    public boolean isForViewType(WebsiteTemplateBean item, int position) {
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, WebsiteTemplateBean item, int position) {
        super.convert(holder, item, position);

        // Views are looked up directly on the holder, since this layout has a single set of these
        // ids.
        ImageView mImageView = (ImageView) holder.getView(R.id.websiteImageView4);
        TextView mTextView = (TextView)  holder.getView(R.id.websiteTextView4);
        TextView mSubTextView = (TextView) holder.getView(R.id.websiteSubTextView4);

        // Without content or entries, the image and both texts keep their earlier values.
        if (item.getContent() != null && item.getContent().getInfoList().size() > 0) {
            WebsiteTemplateInBean bean = item.getContent().getInfoList().get(0);
            loadImage(mImageView.getContext(), bean.getImg(), mImageView);

            mTextView.setText(bean.getTitle());
            mSubTextView.setText(bean.getDescription());
        }

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_website_type4;
    }
}
