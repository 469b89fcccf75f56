/*
 * Fills the industry picker's second-level menu by fetching child industries of the chosen
 * parent's id from IndustryManager and converting them with the owning activity's convertList.
 */
package com.dalrinor.common.industry.controller;

import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.industry.sync.IndustryManager;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.util.List;

class IndustryMenuDataSource implements SubMenuView.SubMenuDataSourceListener {
    final IndustrySelectActivity activity;

    IndustryMenuDataSource(IndustrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public List menuSubDataForSuperBean(SubMenuBean superBean) {
        // getId() must be non-null, because longValue unboxes it.
        List<DBIndustry> industries = IndustryManager.getInstance().getIndustriesByParentId(superBean.getId().longValue());
        return activity.convertList(industries);
    }
}
