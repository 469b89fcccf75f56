/*
 * Renders the summary header of the import-result list by claiming any ImportResultHeadModel item
 * and writing its success and failure counts into a single text view.
 */
package com.dalrinor.workspace.third.kittys.controller.delegate;

import com.dalrinor.R;
import com.dalrinor.workspace.third.kittys.model.bean.ImportResultHeadModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 头部信息
 */
public class ImportResultHeadDelegate implements ItemViewDelegate {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.head_import_result;
    }

    @Override
    public boolean isForViewType(Object object, int position) {
        if (object instanceof ImportResultHeadModel) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object model, int position) {
        // The cast holds because isForViewType hands this delegate only ImportResultHeadModel
        // items.
        ImportResultHeadModel headModel = (ImportResultHeadModel) model;
        // Font tags wrap the success count and the failure count so that each can be coloured
        // separately when the string is rendered as HTML.
        holder.setText(R.id.tv_import_result_head, "共为您成功导入数据<font color=\"#00A0FF\"> "
                + headModel.getSccessNum() + " </font>条，未成功导入：<font color=\"#FF5656\">" + headModel.getErrorNum() + "</font> 条");
    }
}
