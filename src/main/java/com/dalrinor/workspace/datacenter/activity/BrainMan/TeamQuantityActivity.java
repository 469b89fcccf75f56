/*
 * Configures the advanced-sort screen for the team-quality module. initData sets the module, the
 * title, four section titles and flags with only the project section enabled. It then adds four
 * lists to sectionItems in title order. Object and project start empty. Time is parsed from a
 * bundled date asset. The reference-line list comes from a second asset and is adjusted by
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

public class TeamQuantityActivity extends AdvancedSortActivity {
    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequest.setModule("biz_team_quantity");
        Gson gson = new Gson();
        Type itemListType = new TeamQuantityItemListType(this).getType();
        titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        title = "团队质量评估";
        // Flags match titles by index; only the project section is enabled.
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
        // Runs on the parsed list before it is stored, so the section holds the adjusted reference
        // lines.
        fillCompanyValue(itemAvrs);
        sectionItems.add(itemAvrs);
        return sectionItems;
    }
}
