/*
 * A selection delegate that hides the check icon and records taps by wechat id through
 * WcUserWechatSelectClickListener rather than by relation id. The rest of the row is still bound
 * by WcUserSelectItemDelegate.convert, and the ids go into the same selectedIds list.
 */
package com.dalrinor.workspace.card.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.WCBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WcUserNoCheckItemDelegate extends WcUserSelectItemDelegate {

    public WcUserNoCheckItemDelegate(Context context, boolean selectable, MultiItemTypeAdapter mMultiItemTypeAdapter) {
        super(context, selectable, mMultiItemTypeAdapter);
    }


    @Override
    protected void bindSelection(ViewHolder holder, Object data, int position, WCBean wcBean) {
        holder.setVisible(R.id.img_select, false);
        holder.getConvertView().setOnClickListener(new WcUserWechatSelectClickListener(this, wcBean, data, position));
    }

}
