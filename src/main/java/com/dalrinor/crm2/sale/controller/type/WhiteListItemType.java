/*
 * Renders a WhiteListBiz as a customer whitelist row through app.recycler's ViewHolder2. The model
 * is converted to a BaseCustomerModel for CustomerView, with the name highlighted in red against
 * the current keyword when one is set. The dispatch area is shown only if the permission type
 * allows it. Taps on the customer view and on the dispatch area go to separate listeners, each
 * carrying the model and the adapter position.
 */
package com.dalrinor.crm2.sale.controller.type;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.WhiteListBiz;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.dalrinor.permission.data.PermissionDataManager;

/**
 * @Description: 客户白名单列表item
 */
public class WhiteListItemType extends BaseItemViewType implements ItemViewDelegate<WhiteListBiz> {
    protected Context context;
    /**
     * Only the values 1 and 2 lead to a permission check; any other value hides the dispatch area.
     */
    private int permissionType;
    private String keyword;

    /**
     * Read only in convert, so rows already on screen change only after they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public WhiteListItemType(Context context, int permissionType) {
        this.context = context;
        this.permissionType = permissionType;
    }

    @Override
    public void convert(ViewHolder2 holder, WhiteListBiz model, final int adapterPos) {

        holder.setVisible(R.id.rl_white_dispatch, hasDispatchPermission());

        CustomerView cv = (CustomerView) holder.getView(R.id.cv_customer);
        BaseCustomerModel customerModel = model.biz2CustomerModel();
        // With no primary mobile, a placeholder replaces the contact name on the converted model,
        // and CustomerView shows that text.
        if (TextUtils.isEmpty(customerModel.primaryContactMobile)) {
            customerModel.primaryContactName = "暂无主要联系人和联系方式";
        }
        // With no keyword, this empty SpannableString is passed in place of a highlighted name.
        SpannableString spannable = new SpannableString("");
        cv.setValues(customerModel, false, !TextUtils.isEmpty(keyword)
                ? matcherString(holder.getConvertView().getContext(), R.color.crm_tag_text_red, customerModel.name, keyword)
                : spannable);

        //这个地方可以添加点击事件
        cv.setOnClickListener(new WhiteListItemClickListener(this, model, adapterPos));

        holder.getView(R.id.rl_white_dispatch).setOnClickListener(new WhiteListChildClickListener(this, model, adapterPos));
    }

    /**
     * Each permission type checks its own operation id. The method returns true only when
     * PermissionDataManager reports the allow value, and it runs on every bind.
     */
    private boolean hasDispatchPermission() {
        if (permissionType == 1) {
            return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7071L)) == PermissionDataManager.sPermissionAllow.intValue();
        } else if (permissionType == 2) {
            return PermissionDataManager.getInstance().hasOperationPermissionForId(Long.valueOf(7221L)) == PermissionDataManager.sPermissionAllow.intValue();
        }
        return false;
    }

    @Override
    public boolean isForViewType(WhiteListBiz item, int position) {
        // Null items are refused, so this delegate never binds a null entry.
        return item != null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_customer_white_list;
    }

}
