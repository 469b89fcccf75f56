/*
 * Configures the advanced search form for report data with five sections: object, item, report
 * type, time and reference line. Each title gets its list at the same index. The report type list,
 * read from its own asset, sits between the empty object and item lists and the shared date and
 * reference-line lists.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReportAdvancedSearchActivity extends AdvancedSortActivity {


    @Override
    public List<List<ItemBean>> initData() {
        fieldsRequest.setModule("report");

        Gson gson = new Gson();
        Type type2 = new ReportItemListType(this).getType();

        titles = new String[]{"对象:", "项目:", "类型:", "时间:", "参考标准线:"};

        title = "汇报数据";
        enabledFlags = new Boolean[]{true, true, false, true};

        List<ItemBean> items = new ArrayList<>();
        List<ItemBean> items2 = new ArrayList<>();


        sectionItems.add(items);
        sectionItems.add(items2);

        String type1Json = CommonUtils.readAssetText("config/report_type.json");
        List<ItemBean> item2 = gson.fromJson(type1Json, type2);
        sectionItems.add(item2);
        type1Json =  CommonUtils.readAssetText("config/advanceddate.json");
        List<ItemBean> item3 = gson.fromJson(type1Json, type2);
        sectionItems.add(item3);
        type1Json = CommonUtils.readAssetText("config/advancedavr.json");
        List<ItemBean> item4 = gson.fromJson(type1Json, type2);
        // Only the reference-line list goes through fillCompanyValue before it is added.
        fillCompanyValue(item4);
        sectionItems.add(item4);


        return sectionItems;
    }

}
