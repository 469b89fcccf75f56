/*
 * Configures the advanced search form for task data. It sets the module to "task", defines four
 * titled sections and adds a matching list for each, in title order.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.google.gson.Gson;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TaskAdvancedSearchActivity extends AdvancedSortActivity {


    @Override
    public List<List<ItemBean>> initData() {

        fieldsRequest.setModule("task");
        Gson gson = new Gson();
        Type type2 = new TaskItemListType(this).getType();

        titles = new String[]{"对象:", "项目:",  "时间:", "参考标准线:"};

        title = "任务数据";
        enabledFlags = new Boolean[]{true, true, false, true};

        List<ItemBean> items = new ArrayList<>();
        List<ItemBean> items1 = new ArrayList<>();


        // The object and item lists stay empty here and are filled later by the user lookup and
        // the fields lookup.
        sectionItems.add(items);
        sectionItems.add(items1);


        // Time options and reference-line options come from shared JSON assets, and only the
        // reference-line options pass through fillCompanyValue.
        String type1Json = CommonUtils.readAssetText("config/advanceddate.json");
        List<ItemBean> item3 = gson.fromJson(type1Json, type2);
        sectionItems.add(item3);
        type1Json = CommonUtils.readAssetText("config/advancedavr.json");
        List<ItemBean> item4 = gson.fromJson(type1Json, type2);
        fillCompanyValue(item4);
        sectionItems.add(item4);
        return sectionItems;
    }


}
