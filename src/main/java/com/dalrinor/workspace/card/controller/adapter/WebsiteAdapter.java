/*
 * Shows website template items in a multi-type list, with one delegate per item layout registered
 * in the constructor. The edit-mode flag lives in the adapter and is pushed into each registered
 * delegate that implements EditableItemDelegate, so those delegates can bind their rows by mode. A
 * change of mode triggers a full rebind.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.content.Context;

import com.dalrinor.workspace.card.adapter.website.EditableItemDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteDualImageTitleDescDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteDualImageTitleDescVariantDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteHeaderDualItemDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteImageTitleDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteImageTitleDescDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteImageTitleDescVariantDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteTemplateDelegate;
import com.dalrinor.workspace.card.adapter.website.WebsiteTitleDescDelegate;
import com.dalrinor.workspace.card.model.bean.WebsiteTemplateBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.List;

public class WebsiteAdapter extends MultiItemTypeAdapter<WebsiteTemplateBean> {

    private boolean editMode;
    /**
     * Each added delegate is given its own view type by the delegate manager; a new item layout
     * needs its delegate added here, or items of that layout match no delegate.
     */
    public WebsiteAdapter(Context context, List<WebsiteTemplateBean> datas) {
        super(context, datas);
        this.addItemViewDelegate(new WebsiteTemplateDelegate());
        this.addItemViewDelegate(new WebsiteImageTitleDelegate());
        this.addItemViewDelegate(new WebsiteImageTitleDescDelegate());
        this.addItemViewDelegate(new WebsiteTitleDescDelegate());
        this.addItemViewDelegate(new WebsiteImageTitleDescVariantDelegate());
        this.addItemViewDelegate(new WebsiteDualImageTitleDescDelegate());
        this.addItemViewDelegate(new WebsiteDualImageTitleDescVariantDelegate());
        this.addItemViewDelegate(new WebsiteHeaderDualItemDelegate());
    }

    public void setEditMode(boolean editMode){

        // Setting the same value again returns without touching the delegates or refreshing the
        // list.
        if(this.editMode != editMode) {
            this.editMode = editMode;
            final int typeCount = mItemViewDelegateManager.getItemViewDelegateCount();
            for (int i = 0; i < typeCount; i++) {
                ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(i);
                // Delegates that do not implement EditableItemDelegate are skipped and receive no
                // edit flag.
                if(itemViewDelegate instanceof EditableItemDelegate){
                    EditableItemDelegate editableItemDelegate = (EditableItemDelegate) itemViewDelegate;
                    editableItemDelegate.setEditMode(editMode);
                }
            }
            // Rebinds every row, so rows already on screen pick up the new mode.
            this.notifyDataSetChanged();
        }
    }
}
