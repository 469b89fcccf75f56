/*
 * Binds a fee record row: the fee number, creator and creation date, amount, fee type, owner,
 * customer name and approval-status tags. A third layout section is shown or hidden by a flag set
 * on the type.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.FeeListBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

public class FeeListItemType2 extends CustomerDetailBaseType implements ItemViewDelegate<Object> {

    /**
     * Applies to every row this type binds and takes effect only when rows are bound again.
     */
    private boolean showLayout3 = false;

    public void setShowLayout3(boolean showLayout3) {
        this.showLayout3 = showLayout3;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        super.convert(holder, o, position);
        FeeListBean item = (FeeListBean) o;

        holder.setText(R.id.fee_tv_number, item.getFee_number());
        // Creator and owner are looked up by user id; either may be missing, and a missing user
        // renders as an empty name.
        DBUserInfo createUser = CrmSaleUtils.getUserDataManager2().getUserInfo(item.getCreate_uid());
        DBUserInfo userInfo = CrmSaleUtils.getUserDataManager2().getUserInfo(item.getOwner_uid()); // owner
        // An unknown creator leaves a leading space before the dotted date.
        String create = String.format("%s %s 创建",createUser == null ? "":createUser.getUsername(),TimeUtils2.formatTimeWithPattern(item.getInsert_time(),"yyyy.MM.dd"));

        holder.setText(R.id.fee_tv_creator, create);
        holder.setText(R.id.fee_tv_money,CommonUtils.trimTrailingZeros(item.getFee_money()));
        holder.setText(R.id.fee_tv_type,(String) item.getOption_title().get("fee_type"));
        holder.setText(R.id.fee_tv_owner,userInfo != null ? userInfo.getUsername() : "" );
        holder.setText(R.id.fee_tv_customer,item.getCustomer_name());

        // The approval status becomes a tag list that TagLayoutUtils draws into the status
        // container.
        TagLayoutUtils.renderTagIcons(CrmSaleUtils.createLabelTags(item.getApprove_status()),holder.getView(R.id.fee_layout_status_tag));
        holder.setVisible(R.id.fee_layout_3,showLayout3);
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof FeeListBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm_fee_list;
    }

}
