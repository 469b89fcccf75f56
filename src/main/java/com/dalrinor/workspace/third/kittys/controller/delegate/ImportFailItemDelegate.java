/*
 * Renders one failed-import record in a multi-type recycler list, claiming any KittyUploadFailBean
 * item and filling the row with the record's value and the reason it failed.
 */
package com.dalrinor.workspace.third.kittys.controller.delegate;

import com.dalrinor.R;
import com.dalrinor.workspace.third.kittys.model.bean.KittyUploadFailBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 导入失败记录
 */
public class ImportFailItemDelegate implements ItemViewDelegate {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_import_result;
    }

    @Override
    public boolean isForViewType(Object object, int position) {
        if(object instanceof KittyUploadFailBean){
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object model, int position) {
        // The cast holds because isForViewType hands this delegate only KittyUploadFailBean items.
        KittyUploadFailBean bean = (KittyUploadFailBean) model;
        holder.setText(R.id.tv_name, bean.getValue());
        // The state column gets a fixed caption; only the name and content columns come from the
        // bean.
        holder.setText(R.id.tv_state, "导入失败原因");
        holder.setText(R.id.tv_content, bean.getReason());
    }
}
