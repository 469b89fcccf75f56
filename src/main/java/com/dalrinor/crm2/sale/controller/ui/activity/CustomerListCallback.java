/*
 * Applies one page of a customer list reply to the normal customer list screen. Each bean becomes
 * a display model, a tag matching the selected group type is removed, and map markers are built
 * for customers that have both coordinates. The models then either extend the list or replace it,
 * depending on append. The activity's page counter is stepped back when a later page comes back
 * empty or the request fails. Finally, the empty state is set from whether the server total
 * exceeds the loaded count.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.workspace.track.BaiduOverlayManager;

import java.util.ArrayList;
import java.util.List;

class CustomerListCallback extends ResultCallBack<CommonListBean<CustomerSingleBean>> {

    final CRMCustomerList4NormalActivity activity;

    /**
     * True for loading a further page, and false for a fresh load that replaces the list.
     */
    final boolean append;

    CustomerListCallback(CRMCustomerList4NormalActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(CommonListBean<CustomerSingleBean> bean) {
        activity.dismissLoading();
        activity.pageInfo.identity = bean.identity;
        List<BaseCustomerModel> list = new ArrayList<>();
        // For example, page 3 with no items sets page back to 2, while page 1 is never lowered.
        if (ListUtils.isEmpty(bean.list)) {
            if (activity.pageInfo.page > 1) {
                activity.pageInfo.page = activity.pageInfo.page - 1;
            }
        }
        // A null list is treated as empty, so the loop and the later steps run with no models.
        for (CustomerSingleBean singleBean : bean.list != null ? bean.list : new ArrayList<CustomerSingleBean>()) {
            BaseCustomerModel model = singleBean.transform();
            // Drop the tag that only repeats the currently selected group
            if (activity.currentGroupModel != null && !ListUtils.isEmpty(model.mTags)) {
                // Group type 3 removes only the first lab_subordinate tag and type 4 only the
                // first lab_partake tag. The break stops after one removal, so indices are never
                // reused after the list shifts.
                if (activity.currentGroupModel.group_type == 3) {
                    for (int i = 0; i < model.mTags.size(); i++) {
                        if (model.mTags.get(i).getResource() == R.drawable.lab_subordinate) {
                            model.mTags.remove(i);
                            break;
                        }
                    }
                } else if (activity.currentGroupModel.group_type == 4) {
                    for (int i = 0; i < model.mTags.size(); i++) {
                        if (model.mTags.get(i).getResource() == R.drawable.lab_partake) {
                            model.mTags.remove(i);
                            break;
                        }
                    }
                }
            }
            list.add(model);
        }
        activity.updateTypeSelectable();

        if (activity.showType == CRMCustomerBaseToggleActivity.ShowType.CHOOSE) {
            // In choose mode, a non-empty later page adds rows that are not selected, so the
            // select-all flag is cleared and the button text is reset to the select-all label.
            if (activity.selectMode && activity.pageInfo.page > 1 && !ListUtils.isEmpty(bean.list)) {
                activity.allSelected = false;
                if (activity.selectAllButton != null) {
                    activity.selectAllButton.setText("全部选择");
                }
            }
        }
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Customers without an address, or missing either coordinate, get no marker.
            if (list.get(i).customerAddress != null && list.get(i).customerAddress.latitude != null && list.get(i).customerAddress.longitude != null) {
                overlayOptionsList.add(BaiduOverlayManager.createMarkerOptions(new LatLng(list.get(i).customerAddress.latitude, list.get(i).customerAddress.longitude),
                        R.drawable.icon_map_pressed, null));
            }
        }
        // Called on every reply with this page's markers, including appended pages.
        activity.addOverlays(overlayOptionsList);

        if (append) {
            // An empty appended page leaves the list unchanged.
            if (!ListUtils.isEmpty(list)) {
                activity.customers.addAll(list);
                activity.appendItems(list);
            }
        } else {
            activity.customers.clear();
            activity.customers.addAll(list);
            // markSelected runs on the replaced list before it is shown and scrolled to the top.
            activity.markSelected();
            activity.setItemsAndScrollTo(activity.customers, 0);
        }

        // For example, a total of 45 with 40 loaded passes true, and 40 of 40 passes false.
        activity.setEmptyStateOnUi(bean.total_count > activity.customers.size());
    }

    @Override
    public void onFail(String errMsg) {
        activity.dismissLoading();
        ToastUtils.showToast(errMsg);
        // Uses the same page rollback as an empty reply, and the page is never lowered below 1.
        if (activity.pageInfo.page > 1) {
            activity.pageInfo.page = activity.pageInfo.page - 1;
        }
    }
}
