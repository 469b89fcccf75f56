/*
 * Renders type-2 website template items as a single image with a title, both from the first entry
 * of the content's info list. The image goes through the inherited loadImage. With no
 * getImageWidth override, loaded images take the full base width.
 */
package com.dalrinor.workspace.card.adapter.website;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateInBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WebsiteImageTitleDelegate extends EditableItemDelegate {
    @Override
    public boolean isForViewType(WebsiteTemplateBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, WebsiteTemplateBean item, int position) {
        // Runs the shared EditableItemDelegate binding before this row's own views are filled.
        super.convert(holder, item, position);

        ImageView mImageView = (ImageView) holder.getView(R.id.websiteImageType1);
        TextView mTextView = (TextView)  holder.getView(R.id.websiteTextView1);

        // If content is null or the list is empty, neither view is updated, so a recycled row
        // keeps what the previous item set.
        if (item.getContent() != null && item.getContent().getInfoList().size() > 0) {
            WebsiteTemplateInBean bean = item.getContent().getInfoList().get(0);
            loadImage(mImageView.getContext(), bean.getImg(), mImageView);

            mTextView.setText(bean.getTitle());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_website_type1;
    }
}
