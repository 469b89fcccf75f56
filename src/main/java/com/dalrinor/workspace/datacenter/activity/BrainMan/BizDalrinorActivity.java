/*
 * Fills the inherited sort-screen state for the biz_dalrinor module in initData(): the request
 * module, four section titles, per-section enabled flags, and four section item lists, two of them
 * parsed from JSON assets. The screen title is the short company name from resources followed by a
 * fixed suffix.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort screen for module "biz_dalrinor". Sections are indexed like titles: object, item, time,
 * reference line.
 */
public class BizDalrinorActivity extends AdvancedSortActivity {
    @Override // com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity
    public List<List<ItemBean>> initData() {
        this.fieldsRequest.setModule("biz_dalrinor");
        Gson gson = new Gson();
        // The time section's choices come from the shared date asset, parsed into ItemBean objects
        // through the type token.
        List<ItemBean> list = (List) gson.fromJson(CommonUtils.readAssetText("config/advanceddate.json"), new BizDalrinorItemListType(this).getType());
        this.titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        this.title = getResources().getString(R.string.company_name_simple) + "使用";
        Boolean bool = true;
        // Only index 2, the time section, is disabled; bool is simply a boxed true for the other
        // three.
        this.enabledFlags = new Boolean[]{bool, bool, false, bool};
        // sectionItems is appended to, not replaced, so each call to initData adds four more lists
        // after whatever it already holds.
        this.sectionItems.add(new ArrayList());
        this.sectionItems.add(new ArrayList());
        this.sectionItems.add(list);
        List<ItemBean> list2 = (List) gson.fromJson(CommonUtils.readAssetText("config/advancedavr.json"), new BizDalrinorItemListType(this).getType());
        // The return value is ignored, so any company data fillCompanyValue supplies must end up
        // in list2 itself before it becomes the reference-line section.
        fillCompanyValue(list2);
        this.sectionItems.add(list2);
        return this.sectionItems;
    }
}
