package com.dalrinor.workspace.card.adapter.website;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A website template block with an edit bar (delete and edit) shown in edit mode. Images are
 * loaded at the delegate's width, keeping their aspect ratio.
 */
public abstract class EditableItemDelegate implements ItemViewDelegate<WebsiteTemplateBean> {

    private boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(ViewHolder holder, WebsiteTemplateBean item, int position) {
        holder.getView(R.id.edit_layout).setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_delete).setOnClickListener(new WebsiteClickZeroListener(this, item));
        holder.getView(R.id.edit).setOnClickListener(new WebsiteClickOneListener(this, item));
    }

    protected Integer getImageWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    protected void loadImage(Context context, String url, ImageView view) {
        view.setTag(url);
        ImageUtils.asyncFetchBitmap(context, url, new WebsiteImageLoadCallback(this, view, url, context));
    }

    /**
     * Empties a half that has no entry. The cleared tag keeps a load still in flight for the old
     * url from filling it again.
     */
    protected void clearHalf(ImageView view, TextView title, TextView desc) {
        view.setImageDrawable(null);
        view.setTag("");
        title.setText("");
        desc.setText("");
    }
}
