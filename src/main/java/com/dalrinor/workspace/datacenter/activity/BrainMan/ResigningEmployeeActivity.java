/*
 * Configures the advanced-sort screen for resigning staff, with five sections instead of four.
 * initData sets the module, title and titles. It then appends lists in title order: object and
 * project start empty, and type, time and reference line are each parsed from their own bundled
 * JSON asset. The reference-line list uses a different asset from the sibling screens and is
 * passed through fillCompanyValue before it is added.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ResigningEmployeeActivity extends AdvancedSortActivity {
    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequest.setModule("biz_fire");
        Gson gson = new Gson();
        Type itemListType = new ResigningEmployeeItemListType(this).getType();
        titles = new String[]{"对象:", "项目:", "类型:", "时间:", "参考标准线:"};
        title = "离职人员分析";
        enabledFlags = new Boolean[]{false, true, true, false};
        ArrayList<ItemBean> objectItemBeans = new ArrayList<>();
        sectionItems.add(objectItemBeans);
        ArrayList<ItemBean> projectItemBeans = new ArrayList<>();
        sectionItems.add(projectItemBeans);
        // The extra type section is why five titles are set here; its entries come from a
        // dedicated asset.
        String typeConfig = CommonUtils.readAssetText("config/resigning_type.json");
        List<ItemBean> types = gson.fromJson(typeConfig,
                itemListType);
        sectionItems.add(types);
        String orgDateConfig = CommonUtils.readAssetText("config/advanceddate.json");
        List<ItemBean> orgDates = gson.fromJson(orgDateConfig,
                itemListType);
        sectionItems.add(orgDates);
        String orgAvrJson = CommonUtils.readAssetText("config/CRMavr.json");
        List<ItemBean> orgAvrs = gson.fromJson(orgAvrJson,
                itemListType);
        // Adjusts the reference-line items in place before they become the fifth section.
        fillCompanyValue(orgAvrs);
        sectionItems.add(orgAvrs);
        return sectionItems;
    }
}
