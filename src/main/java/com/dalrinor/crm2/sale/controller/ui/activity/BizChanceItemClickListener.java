/*
 * Opens the detail screen of a tapped business-chance row, passing its customer id and its own id.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.bean.BizChanceBean;

/*
 * <p> 列表点击 </p>
 */
class BizChanceItemClickListener implements BaseItemViewType.OnItemViewClickListener {

    final BizChanceListActivity activity;

    BizChanceItemClickListener(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemViewClick(Object data, int position) {
        // Every item routed here must be a BizChanceBean, or the cast throws ClassCastException.
        BizChanceBean bizChanceBean = (BizChanceBean) data;
        BizChanceDetailActivity.start(activity, bizChanceBean.getCustomer_id(), bizChanceBean.getId());
    }

}
