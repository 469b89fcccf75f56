/*
 * Sets up an advanced-sort screen for the employee module. initData sets the request module, the
 * screen title, four section titles and their enabled flags. It then fills sectionItems with one
 * list per title: two lists that start empty, a date list parsed from a bundled JSON asset, and a
 * reference-line list parsed from another asset. fillCompanyValue adjusts the reference-line list
 * before it is added.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExcellentEmployeeActivity extends AdvancedSortActivity {
    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequest.setModule("biz_employee");
        Gson gson = new Gson();
        Type itemListType = new ExcellentEmployeeItemListType(this).getType();
        titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
        title = "优秀员工评估";
        // One flag per title, in the same order; only the time section is off here.
        enabledFlags = new Boolean[]{true, true, false, true};
        ArrayList<ItemBean> objectItemBeans = new ArrayList<>();
        // Lists go in the order of titles (object, project, time, reference line), so position
        // ties each list to its heading.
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
        // Runs before the list is added, so the section already holds the adjusted items.
        fillCompanyValue(itemAvrs);
        sectionItems.add(itemAvrs);
        return sectionItems;
    }
}
