/*
 * Sets up the advanced-sort screen for the org module. initData sets the module, the title, four
 * section titles and flags that leave only the project section enabled. It then fills sectionItems
 * in title order. The object and project lists start empty. The time list is parsed from a bundled
 * date asset. The reference-line list comes from a second asset and passes through
 * fillCompanyValue before being added.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrgQuantityActivity extends AdvancedSortActivity {
    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequest.setModule("biz_org");
        Gson gson = new Gson();
        Type itemListType = new OrgQuantityItemListType(this).getType();
        titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        title = "组织结构合理评估";
        // Flags follow titles position by position: object off, project on, time off, reference
        // line off.
        enabledFlags = new Boolean[]{false, true, false, false};
        ArrayList<ItemBean> objectItemBeans = new ArrayList<>();
        sectionItems.add(objectItemBeans);
        ArrayList<ItemBean> projectItemBeans = new ArrayList<>();
        sectionItems.add(projectItemBeans);
        String dateConfig = CommonUtils.readAssetText("config/advanceddate.json");
        List<ItemBean> dates = gson.fromJson(dateConfig,
                itemListType);
        sectionItems.add(dates);
        String advancedAvrJson = CommonUtils.readAssetText("config/advancedavr.json");
        List<ItemBean> itemAvrs = gson.fromJson(advancedAvrJson,
                itemListType);
        // Adjusts the parsed reference lines in place before they join sectionItems.
        fillCompanyValue(itemAvrs);
        sectionItems.add(itemAvrs);
        return sectionItems;
    }
}
