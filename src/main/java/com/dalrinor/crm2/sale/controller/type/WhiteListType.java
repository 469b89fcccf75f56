/*
 * Binds whitelist rows for every non-null WhiteListBiz by converting it into a customer model for
 * the CustomerView. The dispatch area is shown only when the user holds the operation permission
 * selected by the constructor's type. The dispatch area and the whole row each get their own click
 * forwarder.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.dalrinor.permission.data.PermissionDataManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 我的 - 白名单
 *
 */
public class WhiteListType extends BaseItemViewType implements ItemViewDelegate<WhiteListBiz> {

    /**
     * Selects the permission that gates dispatch: 1 and 2 each map to one permission id, and any
     * other value hides the area.
     */
    private int type;

    public WhiteListType(int type){
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_customer_white_list;
    }

    @Override
    public boolean isForViewType(WhiteListBiz item, int position) {
        return item != null;
    }

    @Override
    public void convert(ViewHolder holder, WhiteListBiz item, int position) {
        //客户白名单没有"领取"或"分配"的权限
        holder.setVisible(R.id.rl_white_dispatch, hasDispatchPermission());
        CustomerView cv_customer = holder.getView(R.id.cv_customer);
        // The placeholder is written into the item itself before biz2CustomerModel runs, so the
        // converted model carries it and later binds see it.
        if (TextUtils.isEmpty(item.primary_contact_name) && TextUtils.isEmpty(item.primary_contact_mobile)) {
            item.primary_contact_name = "暂无主要联系人和联系方式";
        }
        cv_customer.setValues(item.biz2CustomerModel(), false);

        // The listener is attached even when the dispatch area is hidden.
        holder.getView(R.id.rl_white_dispatch).setOnClickListener(new WhiteListChildClickListener2(this, item, position));
        holder.itemView.setOnClickListener(new WhiteListItemClickListener2(this, item, position));
    }

    /**
     * 判断领取权限
     */
    private boolean hasDispatchPermission(){
        if (type == 1){
            // Counts as granted only when the result equals sPermissionAllow.
            return PermissionDataManager.getInstance().hasOperationPermissionForId(
                    Long.valueOf(7071L)) == PermissionDataManager.sPermissionAllow;
        } else if (type == 2){
            return PermissionDataManager.getInstance().hasOperationPermissionForId(
                    Long.valueOf(7221L)) == PermissionDataManager.sPermissionAllow;
        }
        // Types other than 1 and 2 fall through to here and get no dispatch area.
        return false;
    }
}
