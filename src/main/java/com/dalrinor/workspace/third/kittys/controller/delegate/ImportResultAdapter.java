/*
 * Binds a mixed Object list to rows through two delegates chosen by runtime type:
 * ImportResultHeadModel items get the summary header, and KittyUploadFailBean items get a failure
 * row.
 */
package com.dalrinor.workspace.third.kittys.controller.delegate;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 类名称：ImportResultAdapter
 * 类描述：导入结果
 */
public class ImportResultAdapter extends MultiItemTypeAdapter<Object> {

    public ImportResultAdapter(Context context, List<Object> datas) {
        super(context, datas);

        //头部信息
        addItemViewDelegate(new ImportResultHeadDelegate());
        //item部分信息
        addItemViewDelegate(new ImportFailItemDelegate());
    }

}
