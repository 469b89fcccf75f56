/*
 * Sets up the sort screen for the biz_work_rest module: initData() sets the request module, four
 * titles, enabled flags and four section lists. The time and reference-line sections are parsed
 * from the same two JSON assets the other sort screens use, and the first two sections start
 * empty.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class BizWorkRestActivity extends AdvancedSortActivity {
    @Override // com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity
    public List<List<ItemBean>> initData() {
        this.fieldsRequest.setModule("biz_work_rest");
        Gson gson = new Gson();
        List<ItemBean> list = (List) gson.fromJson(CommonUtils.readAssetText("config/advanceddate.json"), new BizWorkRestItemListType(this).getType());
        this.titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        // A fixed screen title, unlike the sibling screens that build theirs from company names.
        this.title = "八小时外";
        Boolean bool = true;
        // The time section at index 2 is the only one disabled.
        this.enabledFlags = new Boolean[]{bool, bool, false, bool};
        this.sectionItems.add(new ArrayList());
        this.sectionItems.add(new ArrayList());
        this.sectionItems.add(list);
        // Reference-line items are parsed separately from the date items, and fillCompanyValue
        // runs on them before they are added as the fourth section.
        List<ItemBean> list2 = (List) gson.fromJson(CommonUtils.readAssetText("config/advancedavr.json"), new BizWorkRestItemListType(this).getType());
        fillCompanyValue(list2);
        this.sectionItems.add(list2);
        return this.sectionItems;
    }
}
