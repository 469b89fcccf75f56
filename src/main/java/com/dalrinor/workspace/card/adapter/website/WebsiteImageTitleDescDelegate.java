/*
 * Renders type-3 website template items as one image with a title and a description, all drawn
 * from the first entry of the content's info list. super.convert runs first. The image is loaded
 * through the inherited loadImage at the base width, since getImageWidth is not overridden.
 * Entries after the first are ignored.
 */
package com.dalrinor.workspace.card.adapter.website;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WebsiteImageTitleDescDelegate extends EditableItemDelegate {
    @Override
    public boolean isForViewType(WebsiteTemplateBean item, int position) {
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, WebsiteTemplateBean item, int position) {
        super.convert(holder, item, position);

        ImageView mImageView = (ImageView) holder.getView(R.id.websiteImageView2);
        TextView mTextView = (TextView)  holder.getView(R.id.websiteTextView2);
        // This row uses the views whose ids end in 2, the same ids the type-6 halves use inside
        // their containers.
        TextView mSubTextView = (TextView) holder.getView(R.id.websiteSubTextView2);

        // A null content or empty list skips the whole block, leaving all three views as they
        // were.
        if (item.getContent() != null && item.getContent().getInfoList().size() > 0) {
            WebsiteTemplateInBean bean = item.getContent().getInfoList().get(0);
            loadImage(mImageView.getContext(), bean.getImg(), mImageView);

            mTextView.setText(bean.getTitle());
            mSubTextView.setText(bean.getDescription());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_website_type2;
    }
}
