/*
 * Configures the advanced-sort screen for the recruit module. initData sets the module, the title,
 * four section titles and flags, then appends four lists to sectionItems in title order. Object
 * and project start empty. Time is parsed from a bundled date asset. The reference-line list is
 * parsed from a second asset and passed to fillCompanyValue first. Both assets are parsed with the
 * same List<ItemBean> type.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecruitActivity extends AdvancedSortActivity {
    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequest.setModule("biz_recruit");
        Gson gson = new Gson();
        Type itemListType = new RecruitItemListType(this).getType();
        titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        title = "招聘合理性评估";
        // Only the project section is enabled; each flag lines up with the title at the same
        // index.
        enabledFlags = new Boolean[]{false, true, false, false};
        ArrayList<ItemBean> objectItemBeans = new ArrayList<>();
        sectionItems.add(objectItemBeans);
        ArrayList<ItemBean> projectItemBeans = new ArrayList<>();
        sectionItems.add(projectItemBeans);
        String orgDateConfig = CommonUtils.readAssetText("config/advanceddate.json");
        List<ItemBean> orgDates = gson.fromJson(orgDateConfig,
                itemListType);
        sectionItems.add(orgDates);
        String orgAvrJson = CommonUtils.readAssetText("config/advancedavr.json");
        List<ItemBean> orgAvrs = gson.fromJson(orgAvrJson,
                itemListType);
        // Called before the list is appended, so the stored reference lines carry the adjusted
        // values.
        fillCompanyValue(orgAvrs);
        sectionItems.add(orgAvrs);
        return sectionItems;
    }
}
